package kr.neolab.sdk.metadata.structure;

/**
 * Stand-in for the NeoLAB pen SDK's page symbol (the SDK is not served by any registry): a named
 * area of a page, in the page's units.
 */
public class Symbol {

    public String name;
    public float left;
    public float top;
    public float right;
    public float bottom;
}
