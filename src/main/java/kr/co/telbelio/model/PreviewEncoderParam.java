package kr.co.telbelio.model;

/**
 * Encoder settings of the camera preview. When the hardware encoder is created, zero or negative
 * values are replaced by the camera size, the preview frame rate and a bitrate of 128.
 */
public class PreviewEncoderParam {
    public int mEncWidth = 0;
    public int mEncHeight = 0;
    public int mEncFramerate = 0;
    public int mEncBitrate = 0;
}
