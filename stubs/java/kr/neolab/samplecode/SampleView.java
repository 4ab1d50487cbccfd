package kr.neolab.samplecode;

/**
 * Stand-in for the sample app's drawing view of the NeoLAB pen SDK (not served by any registry);
 * the app uses only its zoom-fit names.
 */
public class SampleView {

    public enum ZoomFitType {
        FIT_WIDTH
    }
}
