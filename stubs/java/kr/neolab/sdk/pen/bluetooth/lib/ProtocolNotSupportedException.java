package kr.neolab.sdk.pen.bluetooth.lib;

/**
 * Stand-in for the NeoLAB pen SDK's exception (the SDK is not served by any registry): the pen's
 * protocol version does not offer the asked request.
 */
public class ProtocolNotSupportedException extends Exception {

    public ProtocolNotSupportedException(String message) {
        super(message);
    }
}
