/*
 * Runs one Android camera (legacy Camera API) for one RTP channel. It opens the front or back
 * camera, picks a preview size, and passes each preview frame to native code and, when enabled, to
 * a hardware MediaCodecEncoder. It also shows the natively rendered preview in a GL view inside a
 * RelativeLayout. startCamera prepares a SurfaceTexture and posts a start message; the Handler
 * then runs _startCamera, which opens and configures the camera, allocates the render buffer
 * shared with native code, posts creation of the render view and starts the preview. Frames flow
 * from mPreviewCallback through processCaptureFrame into processPreview, and a 5-second timer
 * reports an error if no frame arrives. View changes are posted to the Handler so they run on its
 * looper thread, and mCameraLock serializes opening and releasing the camera.
 */
package kr.co.telbelio.device;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.telbelio.RtpDbgMsg;
import kr.co.telbelio.RtpManager;
import kr.co.telbelio.codec.MediaCodecEncoder;
import kr.co.telbelio.model.RtpStartPreviewParam;

/**
 * Several instances can exist, one per channel; mRtpKey and mChannelIndex go first into every
 * native call so native code can tell the channels apart.
 */
public class CameraDeviceGL {
    private Context mContext = null;
    private RelativeLayout mPreviewParent = null;
    private Camera mCamera = null;
    private MediaCodecEncoder mEncoder = null;
    private RtpStartPreviewParam mPreviewParam = null;
    private final int T_CAMERA_FACING_FRONT = 1;
    private final int T_CAMERA_FACING_BACK = 0;
    /**
     * Message codes for mHandler; the other five are offsets from this one, which keeps every code
     * distinct.
     */
    private final int HANDLER_START_CAMERA = 1000;
    private final int HANDLER_CREATE_PREVIEW_DEVICE = HANDLER_START_CAMERA + 1;
    private final int HANDLER_CHANGE_PREVIEW_PARENT = HANDLER_START_CAMERA + 2;
    private final int HANDLER_FIT_PREVIEW_DEVICE = HANDLER_START_CAMERA + 3;
    private final int HANDLER_ADD_PREVIEW_FROM_VIEW = HANDLER_START_CAMERA + 4;
    private final int HANDLER_REMOVE_PREVIEW_FROM_VIEW = HANDLER_START_CAMERA + 5;

    /**
     * Guards opening and releasing the camera in getCameraSize, _startCamera and _stopCamera; it
     * is created in the constructor, so it is never null once the object exists.
     */
    private Object mCameraLock = null;
    private int mRtpKey = 0;
    private int mChannelIndex = 0;
    private int mBgColor = 0;
    /**
     * Capture size computed by _startCamera. It may be cropped from the camera size to keep the
     * requested aspect ratio. It stays -1 until the first start, and onPreviewFrame drops frames
     * while it is not positive.
     */
    public int mCaptureWidth = -1;
    public int mCaptureHeight = -1;
    /**
     * Last size reported to jniDrawOpenGLPreview; a different size makes the render view rebind
     * its buffer with the new dimensions.
     */
    public int mPrevWidth = 0;
    public int mPrevHeight = 0;
    /**
     * When true and the encoder frame rate is between 1 and 15, onPreviewFrame drops frames that
     * arrive within 55 ms of the last frame it kept.
     */
    public boolean mIsSkipFrame = true;
    /**
     * Set by startEncoder. Cleared when MediaCodecEncoder creation fails or the encoder stops
     * being alive, so later frames use the native encoder.
     */
    public boolean mUseHWCodec = false;
    /**
     * Set in _startCamera when the camera lists YV12; it chooses both the preview format and the
     * copy path in processPreview.
     */
    public boolean mSupportYV12 = false;
    public boolean mPreviewOnTop = false;
    /**
     * Preview target the camera requires before startPreview. It is created once in startCamera,
     * reused across restarts and released in stopCamera.
     */
    private SurfaceTexture mSurfaceTexture = null;
    /**
     * Watchdog scheduled after startPreview; it is cancelled by the first preview frame or by
     * stopCamera.
     */
    private Timer mTimerRetryCamera = null;
    private RenderDeviceGL mPreviewDeviceGL = null;
    /**
     * Size of the image native code renders into mRenderBuffer; it equals the capture size and is
     * rounded down to even values in _createRenderView.
     */
    private int mOpenGLRenderWidth;
    private int mOpenGLRenderHeight;
    /**
     * Default 90. At 90 or 270 the render view and encoder get width and height as they are; at 0
     * or 180 the two are swapped.
     */
    private int mCameraRotateDegree = 90;
    /**
     * While true, frames are not passed to native code or the encoder; the preview buffer is
     * cleared to mBgColor instead.
     */
    private boolean mPauseEnc = false;
    private boolean mPausePreview = false;
    /**
     * Set after a successful start and by reserveIFrame(). It goes to native code with the next
     * frame and to the hardware encoder, and is cleared once processPreview accepts a frame.
     */
    private boolean mReserveIFrame = false;
    /**
     * Makes the encoder settings go to native code once per camera start when no hardware encoder
     * exists; _stopCamera sets it back to true.
     */
    private boolean mIsFirstFrame = true;
    private boolean mReserveStartPreview = false;
    /**
     * When true, the render view is letterboxed inside the parent at the render aspect ratio; when
     * false, it fills the parent.
     */
    private boolean mKeepPreviewSizeRatio = true;

    private PreviewRenderCallback mPreviewRenderCallback = null;
    private CameraErrorCallback mCameraErrorCallback = null;
    /**
     * Direct buffer registered with native code through nativeSetCameraBuffer. processPreview
     * writes each repacked frame into it, and it grows whenever a frame needs more room.
     */
    private ByteBuffer mCameraBuffer = null;
    /**
     * Direct buffer for a 4:2:0 image of width*height*3/2 bytes. It is handed to native code
     * through nativeSetPreviewBuffer and to RenderDeviceGL for drawing.
     */
    private ByteBuffer mRenderBuffer = null;

    /**
     * Set by startCamera when no capture size was requested; _startCamera then keeps the preview
     * hidden.
     */
    private boolean mPreviewUse = false;
    /**
     * Starts true, so the preview stays hidden until showPreview is called.
     */
    private boolean mHidePreview = true;
    private boolean mUseNativeScale = true;

    /**
     * Parent layout size recorded by the last fitPreviewDevice. updatePreview and the fit message
     * compare against it to detect a parent resize; while it is 0 no resize is detected.
     */
    private int mPreviewParentWidth = 0;
    private int mPreviewParentHeight = 0;

    /**
     * Actual camera preview size (camSize), unlike mCaptureWidth, which may be cropped; frame byte
     * counts and the encoder source size are derived from these.
     */
    int mCameraWidth;
    int mCameraHeight;

    /**
     * Every debug line goes through RtpDbgMsg with the same category value and a class prefix.
     */
    private void printLog(String msg) {
        RtpDbgMsg.printDbgMsg(65536, "CameraDeviceGL. " + msg);
    }

    /**
     * Letterboxes the render view in the parent. It reads the parent's LayoutParams values, not
     * its measured size, and stores them for later change checks. Example with a 640x480 render
     * (ratio 1.333): a 1000x1000 parent gives 1000/1.333=750, which fits, so the view is 1000x750
     * with top margin 125. A 1000x600 parent gives 750 > 600, so the width becomes 600*1.333=800
     * and the view is 800x600 with left margin 100.
     */
    private void fitPreviewDevice() {
        printLog("fitPreviewDevice");
        if (!mKeepPreviewSizeRatio) {
            return;
        }
        if (mPreviewParent == null) {
            return;
        }
        if (mPreviewDeviceGL == null) {
            return;
        }

        android.view.ViewGroup.LayoutParams parentLayoutParams = mPreviewParent.getLayoutParams();
        int parentWidth = parentLayoutParams.width;
        int parentHeight = parentLayoutParams.height;
        mPreviewParentWidth = parentWidth;
        mPreviewParentHeight = parentHeight;

        // Aspect ratio of the rendered image; it is computed from the unswapped render width and
        // height.
        float widthDivisionHeight = (float)mOpenGLRenderWidth / (float)mOpenGLRenderHeight;
        int scaleWidth = parentWidth;
        if ((int)(parentWidth / widthDivisionHeight) > parentHeight) {
            scaleWidth = (int)(parentHeight * widthDivisionHeight);
        }
        int scaleHeight = (int)(scaleWidth / widthDivisionHeight);
        if (scaleHeight > parentHeight) {
            scaleHeight = parentHeight;
        }
        // Halving the leftover space with a shift centers the view; an odd remainder loses one
        // pixel.
        int leftMargin = (parentWidth - scaleWidth) >> 1;
        int topMargin = (parentHeight - scaleHeight) >> 1;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(scaleWidth, scaleHeight);
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        mPreviewDeviceGL.setLayoutParams(layoutParams);
    }

    /**
     * Must run on the handler thread because it adds views. Odd sizes are rounded down to even, so
     * 641x481 becomes 640x480. The first call creates a RenderDeviceGL around mRenderBuffer. Later
     * calls, after a restart, only rebind the new buffer and size to the existing view.
     */
    private void _createRenderView() {
        if (mOpenGLRenderWidth % 2 == 1 || mOpenGLRenderHeight % 2 == 1) {
            printLog("odd size entered. mOpenGLRenderWidth:" + mOpenGLRenderWidth + ", height:" + mOpenGLRenderHeight);
            mOpenGLRenderWidth = mOpenGLRenderWidth / 2 * 2;
            mOpenGLRenderHeight = mOpenGLRenderHeight / 2 * 2;
        }
        printLog("_createRenderView. OpenGLRenderSize:" + mOpenGLRenderWidth + "x" + mOpenGLRenderHeight + ", CameraRotateDegree:" + mCameraRotateDegree);
        if (mPreviewDeviceGL == null) {
            // At 90 or 270 degrees the render dimensions pass through in order; at 0 or 180 they
            // are swapped.
            if (mCameraRotateDegree != 0 && mCameraRotateDegree != 180) {
                mPreviewDeviceGL = new RenderDeviceGL(mContext, true, mRenderBuffer, mOpenGLRenderWidth, mOpenGLRenderHeight);
            } else {
                mPreviewDeviceGL = new RenderDeviceGL(mContext, true, mRenderBuffer, mOpenGLRenderHeight, mOpenGLRenderWidth);
            }

            mPreviewDeviceGL.setParent(mPreviewParent);
            // The callback returns true when it takes care of attaching the render view itself
            boolean result = false;
            if (mPreviewRenderCallback != null) {
                result = mPreviewRenderCallback.onCreatePreviewRender(mPreviewDeviceGL);
            }
            // When no callback claimed the view, it is sized, given its z-order mode and attached
            // here. It is made invisible right away if the preview is meant to be hidden.
            if (!result) {
                if (!mKeepPreviewSizeRatio) {
                    mPreviewDeviceGL.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    fitPreviewDevice();
                }
                // mPreviewOnTop chooses between placing the surface above the whole window and
                // placing it only above other media surfaces.
                if (mPreviewOnTop) {
                    mPreviewDeviceGL.setZOrderOnTop(true);
                } else {
                    mPreviewDeviceGL.setZOrderMediaOverlay(true);
                }
                mPreviewParent.addView(mPreviewDeviceGL);
                printLog("_createRenderView. mHidePreview:" + mHidePreview);
                if (mHidePreview) {
                    mPreviewDeviceGL.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (mCameraRotateDegree != 0 && mCameraRotateDegree != 180) {
                mPreviewDeviceGL.setBuffer(mRenderBuffer, mOpenGLRenderWidth, mOpenGLRenderHeight);
            } else {
                mPreviewDeviceGL.setBuffer(mRenderBuffer, mOpenGLRenderHeight, mOpenGLRenderWidth);
            }
        }
    }

    /**
     * Frame statistics kept by onPreviewFrame: lastAccess for frame skipping, curCaptureCount and
     * captureFps for frames per one-second window.
     */
    private long lastAccess = 0;
    private int frameTime = 0;
    private int captureFps = 0;
    private int pushCount = 0;
    private int curCaptureCount = 0;
    private long prevCheckFps = 0;
    private long frameIndex = 0;

    /**
     * Bound to the looper of the thread that constructs this object; every view change and every
     * camera start runs in handleMessage on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_START_CAMERA:
                    printLog("HANDLER_START_CAMERA." + String.valueOf(mPreviewParent));
                    // The camera is opened here, on the handler thread, not on the caller of
                    // startCamera or restartCamera.
                    _startCamera();
                    break;
                case HANDLER_CREATE_PREVIEW_DEVICE:
                    printLog("HANDLER_CREATE_PREVIEW_DEVICE.mPreviewParent:" + String.valueOf(mPreviewParent));
                    // Posted by _startCamera after the render buffer exists; without a parent
                    // layout no view is created.
                    if (mPreviewParent != null) {
                        _createRenderView();
                    }
                    break;
                case HANDLER_CHANGE_PREVIEW_PARENT:
                    printLog("HANDLER_CHANGE_PREVIEW_PARENT. OLD:" + String.valueOf(mPreviewParent) + ", NEW:" + (RelativeLayout)msg.obj);
                    // Does nothing until a render view exists. Otherwise it detaches the view from
                    // the old parent and attaches it to the new one, clearing the preview buffer
                    // to mBgColor first. A null parent leaves the view detached.
                    if (mPreviewDeviceGL == null) {
                        break;
                    }
                    if (mPreviewParent != null) {
                        mPreviewParent.removeView(mPreviewDeviceGL);
                    }
                    mPreviewParent = (RelativeLayout)msg.obj;
                    if (mPreviewParent != null) {
                        if (mPreviewOnTop) {
                            mPreviewDeviceGL.setZOrderOnTop(true);
                        }else {
                            mPreviewDeviceGL.setZOrderMediaOverlay(true);
                        }
                        CameraDeviceGL.this.nativeClearPreviewBuffer(mRtpKey, mChannelIndex, mBgColor);
                        mPreviewParent.addView(mPreviewDeviceGL);
                    }
                    break;
                case HANDLER_FIT_PREVIEW_DEVICE:
                    // Refits only when the parent's layout size differs from the size stored by
                    // the last fit.
                    if (mKeepPreviewSizeRatio) {
                        if (mPreviewParent != null) {
                            if (mPreviewParentWidth > 0 && mPreviewParentHeight > 0) {
                                android.view.ViewGroup.LayoutParams parentLayoutParams = mPreviewParent.getLayoutParams();
                                if (parentLayoutParams.width != mPreviewParentWidth || parentLayoutParams.height != mPreviewParentHeight) {
                                    fitPreviewDevice();
                                }
                            }
                        }
                    }
                    break;
                // Reattaches the existing render view to the current parent with the same z-order
                // rules used when it was created.
                case HANDLER_ADD_PREVIEW_FROM_VIEW:
                    if (mPreviewParent != null) {
                        if (mPreviewDeviceGL != null) {
                            if (mPreviewOnTop) {
                                mPreviewDeviceGL.setZOrderOnTop(true);
                            }else {
                                mPreviewDeviceGL.setZOrderMediaOverlay(true);
                            }
                            mPreviewParent.addView(mPreviewDeviceGL);
                        }
                    }
                    break;
                // Detaches the view but keeps it, so addPreviewFromView can attach it again.
                case HANDLER_REMOVE_PREVIEW_FROM_VIEW:
                    if (mPreviewParent != null) {
                        if (mPreviewDeviceGL != null) {
                            mPreviewParent.removeView(mPreviewDeviceGL);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Lets a caller take over attaching the render view; returning true skips the default layout,
     * z-order, attach and hide steps.
     */
    public interface PreviewRenderCallback {
        boolean onCreatePreviewRender(RenderDeviceGL previewRender);
    }

    /**
     * Stores the channel identity and layout settings only; no camera, GL or native work happens
     * until startCamera.
     */
    public CameraDeviceGL(int rtpKey, Context context, final int channelIndex, RelativeLayout previewParent, boolean keepSizeRatio) throws Exception {
        mRtpKey = rtpKey;
        mChannelIndex = channelIndex;
        printLog("[" + mChannelIndex + "] previewParent:" + String.valueOf(previewParent));
        mContext = context;
        mPreviewParent = previewParent;
        mKeepPreviewSizeRatio = keepSizeRatio;
        mCameraLock = new Object();
    }

    /**
     * Counters for checkFrameRate: access marks the start of the current one-second window and
     * frame counts calls within it.
     */
    private long access = 0;
    private int frame = 0;
    /**
     * Set true when an autofocus completes; the sensor listener starts a new autofocus only while
     * it is true, so at most one is pending at a time.
     */
    private boolean mAutoFocus = false;

    private final Camera.AutoFocusCallback mAutoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            printLog("onAutoFocus. success:" + success);
            mAutoFocus = true;
        }
    };

    /**
     * Counts calls per one-second window: once 1000 ms have passed since access, the window
     * restarts and the count resets before this call is counted.
     */
    private void checkFrameRate() {
        long currentTime = System.currentTimeMillis();

        if ((currentTime - access) >= 1000) {
            access = System.currentTimeMillis(); //get current system time
            frame = 0;
        }
        frame ++;
    }

    /**
     * Because the camera is opened on the handler thread, frames arrive on that thread's looper.
     * Each frame is checked, counted and optionally skipped. It may trigger lazy creation of the
     * hardware encoder, and it then goes to processCaptureFrame.
     */
    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Drops frames that arrive before a start finished or after the camera was released.
            if (data == null || camera == null || mCamera == null || mPreviewParam == null) {
                printLog("KKD onPreviewFrame. Failed.");
                return;
            }
            if (mCaptureWidth <= 0 || mCaptureHeight <= 0) {
                printLog("KKD onPreviewFrame. Failed.");
                return;
            }
            // The first frame proves the camera works, so the no-frame watchdog is cancelled here.
            if (mTimerRetryCamera != null) {
                mTimerRetryCamera.cancel();
                mTimerRetryCamera = null;
                printLog("Capture started. Recv First Frame.");
            }
            // One-second FPS window. The first frame only sets the start time. A frame arriving
            // 1000 ms or more later publishes the count into captureFps and starts a new window
            // counting itself as 1. Any other frame increments the count.
            long currentTime = System.currentTimeMillis();
            if (prevCheckFps == 0) {
                prevCheckFps = currentTime;
            }else if ((currentTime - prevCheckFps) >= 1000) {
                captureFps = curCaptureCount;
                prevCheckFps = currentTime;
                curCaptureCount = 1;
                pushCount = 0;
            }else {
                curCaptureCount++;
                frameIndex++;
            }

            // Throttle for low encoder frame rates. Frames closer than 55 ms to the last kept one
            // are dropped, which caps delivery near 1000/55 ≈ 18 frames per second whether the
            // target is 10 or 15.
            if (mIsSkipFrame && mPreviewParam.mPreviewEncoderParam.mEncFramerate > 0 && mPreviewParam.mPreviewEncoderParam.mEncFramerate <= 15) {
                frameTime = 55;

                if (frameTime == 0) {
                    frameTime = 1000;
                }
                if ((currentTime - lastAccess) < frameTime) {
                    return;
                }
                lastAccess = currentTime;
            }
            // The hardware encoder is created lazily on the first delivered frame after
            // startEncoder(true), with a different construction value for channel 0 than for other
            // channels.
            if (mUseHWCodec && mEncoder == null) {
                if (mChannelIndex == 0) {
                    mEncoder = new MediaCodecEncoder(mRtpKey, mChannelIndex, 2147483392);
                }else {
                    mEncoder = new MediaCodecEncoder(mRtpKey, mChannelIndex, 2147483394);
                }

                // The encoder source size follows the same rotation rule as the render view:
                // camera width and height as they are for 90 or 270, swapped for 0 or 180.
                if (mCameraRotateDegree != 0 && mCameraRotateDegree != 180) {
                    mEncoder.setSrcSize(mCameraWidth, mCameraHeight);
                } else {
                    mEncoder.setSrcSize(mCameraHeight, mCameraWidth);
                }
                // Missing encoder settings are filled in and stored back into the preview
                // parameters: size from the camera, frame rate from the capture frame rate,
                // bitrate 128.
                if (mPreviewParam.mPreviewEncoderParam.mEncWidth <= 0 || mPreviewParam.mPreviewEncoderParam.mEncHeight <= 0) {
                    mPreviewParam.mPreviewEncoderParam.mEncWidth = mCameraWidth;
                    mPreviewParam.mPreviewEncoderParam.mEncHeight = mCameraHeight;
                }
                if (mPreviewParam.mPreviewEncoderParam.mEncFramerate <= 0) {
                    mPreviewParam.mPreviewEncoderParam.mEncFramerate = mPreviewParam.mFrameRate;
                }
                if (mPreviewParam.mPreviewEncoderParam.mEncBitrate <= 0) {
                    mPreviewParam.mPreviewEncoderParam.mEncBitrate = 128;
                }
                // On failure the encoder is dropped and mUseHWCodec is cleared, so creation is not
                // retried on later frames.
                if (!mEncoder.createMediaEncoder(mPreviewParam.mPreviewEncoderParam.mEncWidth, mPreviewParam.mPreviewEncoderParam.mEncHeight, mPreviewParam.mPreviewEncoderParam.mEncFramerate, mPreviewParam.mPreviewEncoderParam.mEncBitrate, 0)) {
                    mEncoder.stop();
                    mEncoder = null;
                    mUseHWCodec = false;
                    printLog("MediaCodecEncoder create failed. Change Native Encoder.");
                }
                // With a working hardware encoder, native code is told not to run its own encoder.
                if (mEncoder != null) {
                    CameraDeviceGL.this.nativeSetUseNativeVideoEncoder(mRtpKey, mChannelIndex, false);
                }
            }
            // Without a hardware encoder, native code receives the encoder settings once per
            // camera start.
            if (mEncoder == null) {
                if (mIsFirstFrame) {
                    CameraDeviceGL.this.nativeChangeEncInfo(mRtpKey, mChannelIndex, mPreviewParam.mPreviewEncoderParam.mEncWidth, mPreviewParam.mPreviewEncoderParam.mEncHeight, mPreviewParam.mPreviewEncoderParam.mEncBitrate, mPreviewParam.mPreviewEncoderParam.mEncFramerate);
                    mIsFirstFrame = false;
                }
            }else {
                // Keeps the encoder's source size equal to the current capture size.
                if (mEncoder.getSrcWidth() != mCaptureWidth || mEncoder.getSrcHeight() != mCaptureHeight) {
                    mEncoder.setSrcSize(mCaptureWidth, mCaptureHeight);
                }
            }
            
            processCaptureFrame(data);
        }
    };

    /**
     * When the reported size differs from the last one, the render view gets mRenderBuffer again
     * with the new dimensions before a redraw is requested. The first call always counts as a
     * change because mPrevWidth starts at 0.
     */
    public void jniDrawOpenGLPreview(int width, int height) {
        if (mPrevWidth != width || mPrevHeight != height) {
            printLog("preview size changed. " + width + "x" + height);
            mPrevWidth = width;
            mPrevHeight = height;
            if (mPreviewDeviceGL != null) {
                if (mRenderBuffer != null) {
                    mPreviewDeviceGL.setBuffer(mRenderBuffer, width, height);
                }
            }
        }
        updatePreview();
    }
    
    public int getChannelIndex() {
        return mChannelIndex;
    }

    /**
     * Returns false while no render view exists. A parent resize is not handled here; a fit
     * message is posted so the layout change runs on the handler thread, then a redraw is
     * requested.
     */
    public boolean updatePreview() {
        if (mPreviewDeviceGL == null) {
            return false;
        }
        if (mKeepPreviewSizeRatio) {
            if (mPreviewParent != null) {
                if (mPreviewParentWidth > 0 && mPreviewParentHeight > 0) {
                    android.view.ViewGroup.LayoutParams parentLayoutParams = mPreviewParent.getLayoutParams();
                    if (parentLayoutParams.width != mPreviewParentWidth || parentLayoutParams.height != mPreviewParentHeight) {
                        printLog("VideoControl. preview parent size changing detected.");
                        mHandler.sendEmptyMessage(HANDLER_FIT_PREVIEW_DEVICE);
                    }
                }
            }
        }
        mPreviewDeviceGL.updateRequest();
        return true;
    }

    public void setPreviewRenderCallback(PreviewRenderCallback previewRenderCallback) {
        mPreviewRenderCallback = previewRenderCallback;
    }

    /**
     * Chooses a preview size. With a null camera it opens a temporary one (back unless front use
     * is requested, otherwise front), reads its sizes and releases it; a camera passed in stays
     * open. Comparing the first and last widths tells whether the list is ascending. Both branches
     * try an exact match, then the smallest size at least as large as the request with aspect
     * ratio within 0.2. Otherwise they return the largest size whose width equals the requested
     * height, or the largest size overall.
     */
    public Camera.Size getCameraSize(Camera camera, int captureWidth, int captureHeight) {
        Camera cam = null;
        if (camera == null) {
            // _startCamera already holds this lock when it calls in; Java monitors are reentrant,
            // so this does not block.
            synchronized (mCameraLock) {
                if (mPreviewParam == null || !mPreviewParam.mFrontCameraUse) {
                    try {
                        cam = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                    } catch (RuntimeException e) { e.printStackTrace(); cam = null; }
                }
                if (cam == null) {
                    try {
                        cam = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                    } catch (RuntimeException e) { e.printStackTrace();  if (cam != null) { cam.release(); cam = null; } }
                }
                if (cam == null) {
                    RtpDbgMsg.printDbgErrMsg(65536, "ERROR. _getCameraSize. Cannot open the camera.");
                    return null;
                }
                camera = cam;
            }
        }

        List<Camera.Size> sizeList = camera.getParameters().getSupportedPreviewSizes();
        if (cam != null) {
            cam.release();
        }

        printLog("getPreviewSize");
        printLog("    Supported preview size count:" + sizeList.size() + ", capture width:" + captureWidth + ", height:" + captureHeight);
        for (int i = sizeList.size() - 1; i >= 0; i--) {
            Camera.Size size = sizeList.get(i);
            printLog("    [" + i + "] width:" + size.width + ", height:" + size.height);
        }

        // The orientation value is only logged; it does not affect the choice.
        int orientation = 0;
        if (captureWidth > 0 && captureHeight > 0) {
            if (captureWidth > captureHeight) {
                printLog("Requested captureWidth:" + captureWidth + ", captureHeight:" + captureHeight + ", orientation:horizontal.");
                orientation = 1;
            }else {
                printLog("Requested captureWidth:" + captureWidth + ", captureHeight:" + captureHeight + ", orientation:vertical.");
                orientation = 2;
            }
        }

        if (orientation == 0) {
            printLog("Requested captureWidth:" + captureWidth + ", captureHeight:" + captureHeight + ", orientation is zero.");
        }
        float capRatio = ((float)captureWidth) / ((float)captureHeight);
        Camera.Size minSize = sizeList.get(0);
        Camera.Size maxSize = sizeList.get(sizeList.size() - 1);

        // Ascending list. Example: request 640x480 (ratio 1.333) from 176x144, 320x240, 800x600,
        // 1280x720. There is no exact match; 800x600 covers the request with ratio 1.333 and is
        // returned. 1280x720 would be rejected, since 1.778-1.333 = 0.44.
        if (minSize.width < maxSize.width) {
            for (int i = 0 ; i < sizeList.size() ; i ++) {
                Camera.Size size = sizeList.get(i);
                // A non-positive requested width accepts the first size scanned, which is the
                // smallest.
                if (captureWidth <= 0 || (size.width == captureWidth && size.height == captureHeight)) {
                    return size;
                }
            }
            for (int i = 0 ; i < sizeList.size() ; i ++) {
                Camera.Size size = sizeList.get(i);
                // Remembers the size whose width equals the requested height, as in a portrait
                // request met by a landscape size; the last match scanned, the largest, wins.
                if (size.width == captureHeight) {
                    maxSize = size;
                }
                if (size.width >= captureWidth && size.height >= captureHeight) {
                    float swRatio = ((float)size.width) / ((float)size.height);
                    if (Math.abs(capRatio - swRatio) < 0.2) {
                        return size;
                    }
                }
            }
        }else {
            // Descending (or constant-width) list: the same passes run from the end, so the
            // smallest sizes are still tried first and get(0) is the largest fallback.
            for (int i = sizeList.size() - 1; i >= 0; i--) {
                Camera.Size size = sizeList.get(i);
                if (captureWidth <= 0 || (size.width == captureWidth && size.height == captureHeight)) {
                    return size;
                }
            }
            for (int i = sizeList.size() - 1; i >= 0; i--) {
                Camera.Size size = sizeList.get(i);
                if (size.width == captureHeight) {
                    minSize = size;
                }
                if (size.width >= captureWidth && size.height >= captureHeight) {
                    float swRatio = ((float)size.width) / ((float)size.height);
                    if (Math.abs(capRatio - swRatio) < 0.2) {
                        return size;
                    }
                }
            }
            maxSize = minSize;
        }

        printLog("Not found proper capture size. return width:" + maxSize.width + ", height:" + maxSize.height);
        return maxSize;
    }

    /**
     * Creates one texture name on the EGL context current on the calling thread and sets linear
     * filtering with edge clamping. The id only seeds the SurfaceTexture the camera draws into.
     */
    private static int generateTexture(int target) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        int textureId = textures[0];

        GLES20.glBindTexture(target, textureId);

        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        return textureId;
    }

    /**
     * Runs on the handler thread under mCameraLock. The order matters: open the camera, choose and
     * report the size, allocate and register the render buffer, post view creation, set
     * parameters, attach the SurfaceTexture, register the frame callback, start the preview and
     * arm the watchdog. Each failure path reports a code through mCameraErrorCallback, except a
     * missing size, and returns.
     */
    private void _startCamera() {
        printLog("_startCamera. frontCameraUse:" + mPreviewParam.mFrontCameraUse + ", captureWidth:" + mPreviewParam.mCaptureWidth + ", captureHeight:" + mPreviewParam.mCaptureHeight);
        synchronized (mCameraLock) {
            // The front camera is tried only when requested, and any failure falls back to the
            // back camera. mFrontCameraUse is updated to the camera that actually opened, so
            // mirroring and the native flag match it.
            if (mPreviewParam.mFrontCameraUse) {
                try {
                    mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                    mPreviewParam.mFrontCameraUse = true;
                }catch (RuntimeException e) {
                    e.printStackTrace();
                    if (mCamera != null) {
                        mCamera.release();
                        mCamera = null;
                    }
                }
            }
            if (mCamera == null) {
                try {
                    mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                    mPreviewParam.mFrontCameraUse = false;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    if (mCamera != null) {
                        mCamera.release();
                        mCamera = null;
                    }
                }
            }
            if (mCamera == null) {
                RtpDbgMsg.printDbgErrMsg(65536, "ERROR. _startCamera. Cannot open the camera.");
                if (mCameraErrorCallback != null) {
                    mCameraErrorCallback.onCameraError(1);
                }
                return;
            }

            mCamera.setErrorCallback(mErrorCallback);

            // Only channel 0 negotiates a supported size through getCameraSize; other channels use
            // the requested size as given.
            Camera.Size camSize = mCamera.new Size(mPreviewParam.mCaptureWidth, mPreviewParam.mCaptureHeight);
            if (mChannelIndex == 0) {
                camSize = getCameraSize(mCamera, mPreviewParam.mCaptureWidth, mPreviewParam.mCaptureHeight);
            }

            if (camSize == null) {
                RtpDbgMsg.printDbgErrMsg(65536, "CameraDeviceGL. camSize is null. " + mPreviewParam.mCaptureWidth + ":" + mPreviewParam.mCaptureHeight);
                mCamera.release();
                mCamera = null;
                return;
            }

            printLog("_startCamera. front camera:" + mPreviewParam.mFrontCameraUse + ", cam width:" + camSize.width + ", height:" + camSize.height);

            CameraDeviceGL.this.nativeSetFrontCamUse(mRtpKey, mChannelIndex, mPreviewParam.mFrontCameraUse);
            int width = camSize.width;
            int height = camSize.height;
            // When the requested orientation disagrees with the camera size, the capture area
            // keeps the requested aspect inside the camera frame and its width is rounded down to
            // a multiple of 16. Example: request 480x640 with camera 640x480 gives height
            // 640*640/480 = 853 > 480. So width = 480*480/640 = 360, height = 480, and the width
            // rounds down to 352.
            if (mPreviewParam.mCaptureWidth > 0 && mPreviewParam.mCaptureHeight > 0 && ((mPreviewParam.mCaptureWidth > mPreviewParam.mCaptureHeight && width < height) || (mPreviewParam.mCaptureWidth < mPreviewParam.mCaptureHeight && width > height))) {
                if (mPreviewParam.mCaptureWidth > 0 && mPreviewParam.mCaptureHeight > 0) {
                    mCaptureWidth = width;
                    mCaptureHeight = (int)(width * mPreviewParam.mCaptureHeight / (float)mPreviewParam.mCaptureWidth);
                    if (mCaptureHeight > height) {
                        mCaptureWidth = (int)(height * mPreviewParam.mCaptureWidth / (float)mPreviewParam.mCaptureHeight);
                        mCaptureHeight = height;
                    }
                }else {
                    mCaptureWidth = width;
                    mCaptureHeight = height;
                }
                mCaptureWidth = (mCaptureWidth >> 4) << 4;  // Consider alignment 16
            }else {
                mCaptureWidth = width;
                mCaptureHeight = height;
            }
            printLog("    mCaptureWidth:" + mCaptureWidth + ", mCaptureHeight:" + mCaptureHeight);
            printLog("    camSize width:" + width + ", height:" + height);
            CameraDeviceGL.this.nativeSetCameraCaptureSize(mRtpKey, mChannelIndex, mCaptureWidth, mCaptureHeight);

            mOpenGLRenderWidth = mCaptureWidth;
            mOpenGLRenderHeight = mCaptureHeight;

            // 4:2:0 image size is width*height*3/2, so 640x480 gives 460800 bytes. Native code
            // receives the buffer before the view is created, so both share the same memory.
            ByteBuffer buffer = ByteBuffer.allocateDirect((mOpenGLRenderWidth * mOpenGLRenderHeight * 3) >> 1);
            CameraDeviceGL.this.nativeSetPreviewBuffer(mRtpKey, mChannelIndex, buffer, buffer.capacity());
            // The old buffer reference is replaced; a restart gets a new buffer sized for the new
            // capture area.
            if (mRenderBuffer != null && mRenderBuffer.isDirect()) {
                mRenderBuffer = null;
            }
            mRenderBuffer = buffer;

            // Mirroring applies only to the front camera; the back camera is always unmirrored.
            if (mPreviewParam.mFrontCameraUse) {
                setPreviewMirror(mPreviewParam.mPreviewMirror);
            }else {
                setPreviewMirror(false);
            }

            // _startCamera itself runs inside a handler message, so this view creation runs only
            // after the method returns.
            mHandler.sendEmptyMessage(HANDLER_CREATE_PREVIEW_DEVICE);

            // Set before the preview starts, because the frame callback and processPreview size
            // every frame copy from these.
            mCameraWidth = camSize.width;
            mCameraHeight = camSize.height;

            // The picture size is the exact preview size when it is listed, else the first listed
            // size with exactly the same ratio (double equality), else the preview size itself
            // further down.
            Camera.Parameters parameters = mCamera.getParameters();
            List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
            Camera.Size matchFound = null;
            for(Camera.Size s : pictureSizes) {
                if (s.equals(camSize)) {
                    matchFound = s;
                    break;
                }
            }
            if (matchFound == null) {
                double targetRatio = (double)camSize.width / (double)camSize.height;
                for(Camera.Size s : pictureSizes) {
                    double ratio = (double)s.width / (double)s.height;
                    if (targetRatio == ratio) {
                        matchFound = s;
                        break;
                    }
                }
            }
            if (matchFound != null) {
                parameters.setPictureSize(matchFound.width, matchFound.height);
            }

            // Supported frame-rate ranges are read and logged only; any exception here is ignored.
            try {
                List<int[]> supportedFPSRanges = parameters.getSupportedPreviewFpsRange();
                printLog("support framerate count:" + supportedFPSRanges.size());
                int frameRateMinSet, frameRateMaxSet;
                frameRateMinSet = supportedFPSRanges.get(0)[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
                frameRateMaxSet = supportedFPSRanges.get(0)[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];
                if (supportedFPSRanges.size() > 1) {
                    for (int i = 0 ; i < supportedFPSRanges.size() ; i ++) {
                        printLog("support framerate. [" + i + "] min:" + supportedFPSRanges.get(i)[Camera.Parameters.PREVIEW_FPS_MIN_INDEX] + ", max:" + supportedFPSRanges.get(i)[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
                    }
                }
            } catch(Exception e) {
                printLog("getSupportedPreviewFpsRange exception");
            }

            parameters.setPreviewSize(camSize.width, camSize.height);
            if (matchFound == null) {
                parameters.setPictureSize(camSize.width, camSize.height);
            }

            // The camera cannot preview without a target surface, so a failure here releases it
            // and reports code 4.
            try {
                mCamera.setPreviewTexture(mSurfaceTexture);
            } catch(IOException ioe) {
                // Something bad happened
                mCamera.release();
                mCamera = null;
                mCameraErrorCallback.onCameraError(4);
                return;
            }

            try {
                List<Integer> supportedPreviewFormats = parameters.getSupportedPreviewFormats();
                for (int i = 0 ; i < supportedPreviewFormats.size() ; i ++) {
                    printLog("support imageFormat: [" + i + "] " + supportedPreviewFormats.get(i).toString());
                    if (supportedPreviewFormats.get(i) == ImageFormat.YV12) {
                        printLog("support YV12 color.");
                        mSupportYV12 = true;
                    }
                }
            }catch (Exception e) {
                printLog("getSupportedPreviewFormats exception");
            }

            // YV12 is used whenever the camera lists it; otherwise NV21.
            if(mSupportYV12) {
                parameters.setPreviewFormat(ImageFormat.YV12);
            } else {
                parameters.setPreviewFormat(ImageFormat.NV21);
            }

            // Only channel 0 switches to continuous-video focus, and only when the camera lists
            // it.
            if (mChannelIndex == 0) {
                try {
                    List<String> supportedPreviewFocus = parameters.getSupportedFocusModes();
                    for (int i = 0; i < supportedPreviewFocus.size(); i++) {
                        printLog("support focusMode: [" + i + "] " + supportedPreviewFocus.get(i));
                        if (supportedPreviewFocus.get(i).equals("continuous-video")) {
                            parameters.set("focus-mode", "continuous-video");
                        }
                    }
                } catch (Exception e) {
                    printLog("getSupportedPreviewFormats exception");
                }
            }

            mCamera.setParameters(parameters);
            // The preview stays hidden when it was hidden or when no capture size was requested;
            // only otherwise is it shown.
            if (mHidePreview) {
                hidePreview();
            }else if (mPreviewUse) {
                hidePreview();
            }else {
                showPreview();
            }
            // The frame callback is registered before startPreview so the first frame is not
            // missed. Any exception from either call reports code 3.
            try {
                mCamera.setPreviewCallback(mPreviewCallback);
                mCamera.startPreview();
                printLog("_startCamera. startPreview " + mCamera);

                // A restart replaces any watchdog still pending; after 5000 ms without a frame,
                // code 2 is reported.
                if (mTimerRetryCamera != null) {
                    mTimerRetryCamera.cancel();
                    mTimerRetryCamera = null;
                }
                // Reports an error if no frame arrives in time; cancelled on the first frame
                mTimerRetryCamera = new Timer();
                mTimerRetryCamera.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (mCameraErrorCallback != null) {
                            printLog("_startCamera. error. not captured frame.");
                            mCameraErrorCallback.onCameraError(2);
                        }
                    }
                }, 5000);
            } catch (Exception e) {
                e.printStackTrace();
                printLog(e.toString());
                if (mCameraErrorCallback != null) {
                    printLog("_startCamera. error. startPreview Failed.");
                    mCameraErrorCallback.onCameraError(3);
                }
                return;
            }
            // The first frame after a start asks for an I-frame; code -1 then reports success.
            mReserveIFrame = true;
            
            if (mCameraErrorCallback != null) {
                printLog("_startCamera. Start Camera Success.");
                mCameraErrorCallback.onCameraError(-1);
            }
        }
    }

    /**
     * While encoding is paused, the preview buffer is cleared to the background color and nothing
     * is processed. Otherwise the hardware encoder gets a copy only when native code accepts the
     * frame. Example: a 640x480 frame copies 460800 bytes into a new array each time.
     */
    private void processCaptureFrame(byte[] data) {
        if (mPauseEnc) {
            CameraDeviceGL.this.nativeClearPreviewBuffer(mRtpKey, mChannelIndex, mBgColor);
            return;
        }
        if (processPreview(data)) {
            if (mEncoder != null) {
                if (mReserveIFrame) {
                    mEncoder.reserveIFrame();
                }
                // Channel 0 copies from mCameraBuffer using the processed dimensions reported by
                // native code; other channels use the camera size.
                if (mChannelIndex == 0) {
                    int width = nativeGetCameraProcWidth(mRtpKey, mChannelIndex, 1);
                    int height = nativeGetCameraProcHeight(mRtpKey, mChannelIndex, 1);
                    int size = width * height * 3 / 2;
                    byte[] newData = new byte[size];
                    mCameraBuffer.rewind();
                    mCameraBuffer.get(newData, 0, size);
                    mEncoder.pushVideoFrame(newData, size, width, height, true);
                }else {
                    int size = mCameraWidth * mCameraHeight * 3 / 2;
                    byte[] newData = new byte[size];
                    mCameraBuffer.rewind();
                    mCameraBuffer.get(newData, 0, mCameraWidth * mCameraHeight * 3 / 2);
                    mEncoder.pushVideoFrame(newData, size, mCameraWidth, mCameraHeight, true);
                }
                // A dead encoder is stopped and native encoding is switched back on, so later
                // frames go only through native code.
                if (!mEncoder.isAliveEncoder()) {
                    mEncoder.stop();
                    mEncoder = null;
                    mUseHWCodec = false;
                    printLog("Change Native Encoder.");
                    CameraDeviceGL.this.nativeSetUseNativeVideoEncoder(mRtpKey, mChannelIndex, true);
                }
                // The I-frame request is cleared whether or not a hardware encoder existed,
                // because native code already got it with this frame.
                mReserveIFrame = false;
            } else {
                mReserveIFrame = false;
            }
        }

    }

    /**
     * Copies the camera frame into mCameraBuffer for native code and returns native code's
     * verdict. It returns false while paused or before the camera size is known.
     */
    private boolean processPreview(byte[] data) {
        if (mPauseEnc) {
            return false;
        }
        if(mCameraWidth <= 0 || mCameraHeight <= 0) {
        	printLog("procPreview. invalid capture size detected. ["+mCameraWidth+"x"+mCameraHeight+"]");
        	return false;
        }
        // 4:2:0 frame size: 640x480 gives 460800 bytes.
        int camSize = mCameraWidth * mCameraHeight * 3/2;

        boolean changeCameraBuffer = false;
        if (mCameraBuffer == null) {
            changeCameraBuffer = true;
        }else if (changeCameraBuffer == false && mCameraBuffer.capacity() < camSize) {
            changeCameraBuffer = true;
        }
        // The buffer is reallocated only when missing or too small, with 16 spare bytes, and
        // re-registered because the returned object can differ. A smaller later frame reuses the
        // larger buffer.
        if (changeCameraBuffer) {
            mCameraBuffer = RtpManager.allocateByteBuffer(mCameraBuffer, camSize + 16/* Extra space */);
            nativeSetCameraBuffer(mRtpKey, mChannelIndex, mCameraBuffer, mCameraBuffer.capacity());
        }
        
        mCameraBuffer.rewind();
        
        boolean useHWCodec = false;
	
        // YV12 stores the V plane before the U plane, so the copy is reordered to Y, U, V. For
        // 640x480, y_size is 307200 and c_size is 76800: U is read from offset 384000 and V from
        // offset 307200. Android's YV12 pads rows to a 16-byte stride, so rows are copied one by
        // one without the padding.
        if (mSupportYV12) {
            // YV12 stores V before U; copy as Y, U, V
            int y_stride = ((mCameraWidth + 15) / 16) * 16;
            // Chroma rows use half the luma stride, again rounded up to 16. For width 600: luma
            // stride 608, chroma stride 304, and 300 bytes are copied per chroma row.
            int c_stride = ((y_stride / 2 + 15) / 16) * 16;
            int y_size = y_stride * mCameraHeight;
            int c_size = c_stride * (mCameraHeight / 2);
            int c_width = mCameraWidth / 2;
            for (int row = 0; row < mCameraHeight; row++) {
                mCameraBuffer.put(data, row * y_stride, mCameraWidth);
            }
            for (int row = 0; row < mCameraHeight / 2; row++) {
                mCameraBuffer.put(data, y_size + c_size + row * c_stride, c_width);
            }
            for (int row = 0; row < mCameraHeight / 2; row++) {
                mCameraBuffer.put(data, y_size + row * c_stride, c_width);
            }
            // The hardware-codec flag is reported to native code only for channel 1.
            if (mChannelIndex == 1 && mUseHWCodec) {
                useHWCodec = true;
            }
            return nativeSetCameraData(mRtpKey, mChannelIndex, data.length, mCameraWidth, mCameraHeight, mReserveIFrame, mSupportYV12, useHWCodec);
        }else {
            // NV21 has no row padding to strip, so the frame is copied as one block.
            mCameraBuffer.put(data);
            if (mChannelIndex == 1 && mUseHWCodec) {
                useHWCodec = true;
            }
            return nativeSetCameraData(mRtpKey, mChannelIndex, data.length, mCameraWidth, mCameraHeight, mReserveIFrame, mSupportYV12, useHWCodec);
        }
    }

    /**
     * A null parameter is replaced by defaults, and without a capture size the preview is hidden.
     * The SurfaceTexture is created once and reused. The camera itself opens later on the handler
     * thread, so it is not open when this returns.
     */
    public void startCamera(RtpStartPreviewParam previewParam) {
        mPreviewParam = previewParam;
        if (previewParam == null) {
            mPreviewParam = new RtpStartPreviewParam();
        }
        if (mPreviewParam.mCaptureWidth <= 0 || mPreviewParam.mCaptureHeight <= 0) {
            hidePreview();
            mPreviewUse = true;
        }
        if (mSurfaceTexture == null) {
            int textureID = generateTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
            mSurfaceTexture = new SurfaceTexture(textureID);
        }
        Message msg = new Message();
        msg.what = HANDLER_START_CAMERA;
        mHandler.sendMessage(msg);
    }

    public void setCameraErrorCallback(CameraErrorCallback cb) {
        mCameraErrorCallback = cb;
    }

    /**
     * Stops the preview and detaches both callbacks before release, so no frame or error arrives
     * for a released camera; mCamera ends null even if a call throws. With no camera open, pending
     * messages such as a queued start are dropped. The encoder is stopped and is recreated by the
     * next frame if mUseHWCodec still holds.
     */
    private void _stopCamera() {
        synchronized (mCameraLock) {
            printLog("_stopCamera. " + String.valueOf(mCamera));
            if (mCamera != null) {
                try {
                    mCamera.stopPreview();
                    mCamera.setPreviewCallback(null);
                    mCamera.setErrorCallback(null);
                    mCamera.release();
                    mCamera = null;
                    mIsFirstFrame = true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mCamera = null;
                }
            } else {
                mHandler.removeCallbacksAndMessages(null);
            }

            if (mEncoder != null) {
                mEncoder.stop();
                mEncoder = null;
            }
            printLog("_stopCamera. End");
        }
    }

    /**
     * Full teardown in order: watchdog, camera, the native preview buffer reference, then the view
     * and buffers. The view is detached directly on the calling thread. Releasing the
     * SurfaceTexture makes the next startCamera create a new one.
     */
    public void stopCamera() {
        printLog("stopCamera");

        if (mTimerRetryCamera != null) {
            mTimerRetryCamera.cancel();
            mTimerRetryCamera = null;
        }
        _stopCamera();

        // Native code loses the preview buffer before it is destroyed below.
        CameraDeviceGL.this.nativeSetPreviewBuffer(mRtpKey, mChannelIndex, null, 0);

        if (mPreviewDeviceGL != null) {
            mPreviewParent.removeView(mPreviewDeviceGL);
            mPreviewDeviceGL = null;
        }

        if (mRenderBuffer != null) {
            RtpManager.destroyBuffer(mRenderBuffer);
            mRenderBuffer = null;
        }
        if (mCameraBuffer != null) {
            RtpManager.destroyBuffer(mCameraBuffer);
            mCameraBuffer = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        printLog("stopCamera End");
    }

    /**
     * Stops synchronously and restarts asynchronously. The view, buffers and SurfaceTexture are
     * kept, so _createRenderView only rebinds the new buffer.
     */
    public void restartCamera() {
        printLog("restartCamera. mCamera:" + mCamera);
        _stopCamera();
        Message msg = new Message();
        msg.what = HANDLER_START_CAMERA;
        mHandler.sendMessage(msg);
    }

    /**
     * Only sets the flag; the encoder is created by the next delivered frame.
     */
    public void startEncoder(boolean useHWCodec) {
        mUseHWCodec = useHWCodec;
    }

    public void setPauseEnc(boolean pause) {
        printLog("setPauseEnc. pause:" + pause);
        mPauseEnc = pause;
    }

    public boolean getPauseEnc() {
        return mPauseEnc;
    }

    /**
     * Stops or starts the camera preview directly. Frames stop arriving while paused, but the
     * watchdog is not involved.
     */
    public void setPausePreview(boolean pause) {
        printLog("setPausePreview. pause:" + pause);
        mPausePreview = pause;
        if (mCamera != null) {
            if (pause) {
                mCamera.stopPreview();
            }else {
                mCamera.startPreview();
            }
        }
    }

    /**
     * Restarts only when the choice changes; before startCamera, with no parameters yet, the call
     * is ignored.
     */
    public void setFrontCamUse(boolean use) {
        if (mPreviewParam != null) {
            if (mPreviewParam.mFrontCameraUse != use) {
                mPreviewParam.mFrontCameraUse = use;
                restartCamera();
            }
        }
    }

    public boolean isHidePreview() {
        return mHidePreview;
    }

    /**
     * Updates the flag, the view and native code together; with no view yet, the flag decides
     * visibility when the view is created.
     */
    public void showPreview() {
        printLog("showPreview");
        mHidePreview = false;
        if (mPreviewDeviceGL != null) {
            mPreviewDeviceGL.show();
        }
        nativeHidePreview(mRtpKey, mChannelIndex, false);
    }

    public void hidePreview() {
        printLog("hidePreview");
        mHidePreview = true;
        if (mPreviewDeviceGL != null) {
            mPreviewDeviceGL.hide();
        }
        nativeHidePreview(mRtpKey, mChannelIndex, true);
    }

    /**
     * Has an effect only with the hardware encoder; the flag is consumed by the next accepted
     * frame.
     */
    public void reserveIFrame() {
        printLog("reserveIFrame");
        if (mUseHWCodec) {
            mReserveIFrame = true;
        }
    }

    public void setKeepPreviewSizeRatio(boolean keepSizeRatio) {
        mKeepPreviewSizeRatio = keepSizeRatio;
    }

    /**
     * Only stored; it takes effect at the next render view creation or rebind and the next encoder
     * source-size setup.
     */
    public void setCameraRotateDegree(int degree) {
        if (mCameraRotateDegree == degree) return;
        printLog("setCameraRotateDegree. camera:" + mCamera + ", degree:" + degree);
        mCameraRotateDegree = degree;
    }

    public void setPreviewRotateDegree(int rotateDegree) {
        CameraDeviceGL.this.nativeSetPreviewRotateDegree(mRtpKey, mChannelIndex, rotateDegree);
    }

    public void setSendVideoRotateDegree(int rotateDegree) {
        CameraDeviceGL.this.nativeSetSendVideoRotateDegree(mRtpKey, mChannelIndex, rotateDegree);
    }

    /**
     * Reads mPreviewParam, so it needs a prior startCamera; for the back camera mirroring is
     * always sent as false.
     */
    public void setPreviewMirror(boolean mirror) {
        if (mPreviewParam.mFrontCameraUse) {
            CameraDeviceGL.this.nativeSetPreviewMirror(mRtpKey, mChannelIndex, mirror);
        }else {
            CameraDeviceGL.this.nativeSetPreviewMirror(mRtpKey, mChannelIndex, false);
        }
    }

    public void setSendVideoMirror(boolean mirror) {
        CameraDeviceGL.this.nativeSetSendVideoMirror(mRtpKey, mChannelIndex, mirror);
    }

    public void setPreviewOnTop() {
        mPreviewOnTop = true;
    }

    public void setBgColor(int color) {
        mBgColor = color;
    }

    /**
     * Requires an open camera; torch mode keeps the flash lit continuously.
     */
    public void setFlash(boolean flag) {
        Camera.Parameters parameters = mCamera.getParameters();
        if (flag) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        }else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
        mCamera.setParameters(parameters);
    }

    /**
     * Posted so the view moves on the handler thread; a null parent only detaches the view.
     */
    public void changePreviewParent(RelativeLayout parent) {
        printLog("changePreviewParent.");
        Message msg = new Message();
        msg.what = HANDLER_CHANGE_PREVIEW_PARENT;
        msg.obj = parent;
        mHandler.sendMessage(msg);
    }

    /**
     * Re-posts the current parent, which detaches the view, clears the preview buffer to mBgColor
     * and reattaches it.
     */
    public void reloadPreview() {
        printLog("reloadPreview.");
        if (mPreviewParent != null) {
            Message msg = new Message();
            msg.what = HANDLER_CHANGE_PREVIEW_PARENT;
            msg.obj = mPreviewParent;
            mHandler.sendMessage(msg);
        }
    }

    public RenderDeviceGL getPreviewRender() {
        return mPreviewDeviceGL;
    }

    public void addPreviewFromView() {
        printLog("VideoControl. addPreviewFromView");
        mHandler.sendEmptyMessage(HANDLER_ADD_PREVIEW_FROM_VIEW);
    }

    public void removePreviewFromView() {
        printLog("VideoControl. removePreviewFromView");
        mHandler.sendEmptyMessage(HANDLER_REMOVE_PREVIEW_FROM_VIEW);
    }

    /**
     * Only stored; it becomes the hardware encoder frame rate when none was set at encoder
     * creation.
     */
    public void changeCaptureFramerate(int framerate) {
        mPreviewParam.mFrameRate = framerate;
    }
    
    /**
     * Maps the requested encode size to one of two capture sizes: within 640x512 means 640x480,
     * anything larger means 1280x720. The camera restarts only when the capture size changes; for
     * example, 800x600 moves a 640x480 capture to 1280x720. The restart is asynchronous, so the
     * encoder settings below apply before the camera reopens.
     */
    public void changePreviewEncInfo(final int width, final int height, final int framerate, final int bitrate, final int rotate) {

        printLog("current capture_size[" + mCaptureWidth + "x" + mCaptureHeight + "], req_enc_size[" + width + "x" + height + "]");


        if(width <= 640 && height <= 512) {
            if (640 != mCaptureWidth || 480 != mCaptureHeight) {
                mPreviewParam.mCaptureWidth = 640;
                mPreviewParam.mCaptureHeight = 480;
                printLog("change capture_size[" + mPreviewParam.mCaptureWidth + "x" + mPreviewParam.mCaptureHeight + "]");
                restartCamera();
            }
        } else {
            if (1280 != mCaptureWidth || 720 != mCaptureHeight) {
                mPreviewParam.mCaptureWidth = 1280;
                mPreviewParam.mCaptureHeight = 720;
                printLog("change capture_size[" + mPreviewParam.mCaptureWidth + "x" + mPreviewParam.mCaptureHeight + "]");
                restartCamera();
            }
        }
		
        // The stored settings also feed encoder creation after a restart, so a new hardware
        // encoder uses them.
        mPreviewParam.mPreviewEncoderParam.mEncWidth = width;
        mPreviewParam.mPreviewEncoderParam.mEncHeight = height;
        mPreviewParam.mPreviewEncoderParam.mEncFramerate = framerate;
        mPreviewParam.mPreviewEncoderParam.mEncBitrate = bitrate;
        CameraDeviceGL.this.nativeChangeEncInfo(mRtpKey, mChannelIndex, width, height, bitrate, framerate);
        if (mEncoder != null) {
            if (mUseNativeScale) {
                mEncoder.changeEncInfo(width, height, framerate, bitrate, rotate);
            }else {
                mEncoder.changeEncInfo(width, height, framerate, bitrate, rotate);
            }
        }
    }

    /**
     * Codes passed in this code are -1 on success, 1 when no camera opens, 2 when no frame arrives
     * within 5 s, 3 when starting the preview fails and 4 when attaching the preview surface
     * fails.
     */
    public interface CameraErrorCallback {
        public void onCameraError(int errorCode);
    }
	/**
	 * Only error 100, the platform's server-died code, triggers a restart; other errors are
	 * logged.
	 */
	private Camera.ErrorCallback mErrorCallback = new Camera.ErrorCallback() {

		@Override
		public void onError(int error, Camera camera) {
			printLog("Camera Error:"+error);
			if(error == 100) {
				restartCamera();
			}
		}
	};

    /////////////////////////////////////////
    // SENSOR MOTION
    /////////////////////////////////////////
    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        // Previous reading for each axis; they start at 0, so the first event compares against
        // zero.
        private float mLastX = 0;
        private float mLastY = 0;
        private float mLastZ = 0;

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] currSenser = event.values;

            final float motionSensr = 0.5f;
            float diffX = Math.abs(mLastX - currSenser[0]);
            float diffY = Math.abs(mLastY - currSenser[1]);
            float diffZ = Math.abs(mLastZ - currSenser[2]);

            // A new autofocus starts when any axis moved more than 0.5 since the last event and
            // the previous autofocus has completed.
            if (mAutoFocus && (diffX > motionSensr || diffY > motionSensr || diffZ > motionSensr)) {
                mAutoFocus = false;
                mCamera.autoFocus(mAutoFocusCallback);
            }

            // The reading is stored on every event, so movement is measured between consecutive
            // events, not from the last autofocus.
            mLastX = currSenser[0];
            mLastY = currSenser[1];
            mLastZ = currSenser[2];
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

	//////////////////////////////////////
    // native methods
    //////////////////////////////////////
    native void nativeSetUseNativeVideoEncoder(int rtpKey, int channelIndex, boolean use);
    native void nativeSetCameraCaptureSize(int rtpKey, int channelIndex, int width, int height);
    native void nativeSetCameraBuffer(int rtpKey, int channelIndex, ByteBuffer buffer, int bufferSize);
    /**
     * Receives only sizes and flags. The frame bytes travel through the buffer registered with
     * nativeSetCameraBuffer, which processPreview fills just before this call, and the result
     * decides whether the hardware encoder gets the frame.
     */
    native boolean nativeSetCameraData(int rtpKey, int channelIndex, int size, int width, int height, boolean reserveIFrame, boolean supportYV12, boolean useHWCodec);
    native void nativeSetFrontCamUse(int rtpKey, int channelIndex, boolean frontCamUse);
    native void nativeSetPreviewRotateDegree(int rtpKey, int channelIndex, int rotateDegree);
    native void nativeSetSendVideoRotateDegree(int rtpKey, int channelIndex, int rotateDegree);
    native void nativeSetPreviewMirror(int rtpKey, int channelIndex, boolean mirror);
    native void nativeSetSendVideoMirror(int rtpKey, int channelIndex, boolean mirror);
    native void nativeSetPreviewBuffer(int rtpKey, int channelIndex, ByteBuffer out, int size);
    /**
     * processCaptureFrame calls these with 1 to size the processed frame it copies for the
     * hardware encoder on channel 0.
     */
    native int nativeGetCameraProcWidth(int rtpKey, int channelIndex, int procFlag);
    native int nativeGetCameraProcHeight(int rtpKey, int channelIndex, int procFlag);
    native void nativeChangeEncInfo(final int rtpKey, final int channelIndex, final int width, final int height, final int bitrate, final int framerate);
    native void nativeClearPreviewBuffer(final int rtpKey, final int channelIndex, final int bg_color);
    native void nativeHidePreview(final int rtpKey, final int channelIndex, final boolean isHidePreview);

}
