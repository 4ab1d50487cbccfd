package kr.co.telbelio.model;

import android.widget.RelativeLayout;

/**
 * Camera preview parameters (RtpManager.startPreview). RtpManager keeps the object and rebuilds the
 * camera from it on restart.
 */
public class RtpStartPreviewParam {
    /** Layout the preview view is added to; null shows no preview. */
    public RelativeLayout mParent = null;
    public int mFrameRate = 15;
    public boolean mFrontCameraUse = true;
    public int mCaptureWidth = 0;
    public int mCaptureHeight = 0;
    /** Fill the parent instead of keeping the capture ratio. */
    public boolean mPreviewFullScreen = false;
    public boolean mPreviewMirror = true;
    public boolean mHide = false;
    public PreviewEncoderParam mPreviewEncoderParam = new PreviewEncoderParam();
}
