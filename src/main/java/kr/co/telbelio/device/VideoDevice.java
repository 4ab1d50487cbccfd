package kr.co.telbelio.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.nio.ByteBuffer;

import kr.co.telbelio.RtpDbgMsg;
import kr.co.telbelio.RtpManager;

/**
 * The video view of one RTP channel. The native layer writes each decoded (mixed) frame as RGBA
 * into a render buffer taken from RtpManager's pool and then reports it through
 * RtpManager.jniDrawOpenGL, which calls onDrawRender. The view can be zoomed and moved by touch.
 * View changes are posted to the main thread, so the methods may be called from any thread.
 */
public class VideoDevice {
    /**
     * The view of a channel was shown or hidden (showVideo/hideVideo, addVideo/removeVideo).
     */
    public interface IVideoListener {
        void onVideoShown(int channelIndex, boolean shown);
    }

    /**
     * The decoded frame size changed (the first frame included).
     */
    public interface ISizeChangedListener {
        void onSizeChanged(int channelIndex, int width, int height);
    }

    /**
     * The render view was laid out with a new size (see getRenderWidth/getRenderHeight).
     */
    public interface IRenderDeviceListener {
        void onRenderSizeChanged(int channelIndex, int width, int height);
    }

    private static final float MAX_ZOOM = 4f;

    private final RtpManager mRtpManager;
    private final int mChannelIndex;
    private final int mRtpKey;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private RelativeLayout mParent;
    private RenderDeviceGL mRenderDevice;
    private ByteBuffer mRenderBuffer;
    private boolean mKeepDecSizeRatio;
    private boolean mAdded = true;
    private boolean mHidden = false;

    private int mFrameWidth = 0;
    private int mFrameHeight = 0;
    private int mRenderWidth = 0;
    private int mRenderHeight = 0;
    private int mMediaWidth = 0;
    private int mMediaHeight = 0;

    private IVideoListener mIVideoListener;
    private ISizeChangedListener mISizeChangedListener;
    private IRenderDeviceListener mIRenderDeviceListener;

    // touch zoom: pan is in view pixels, of the frame centre from the view centre
    private float mZoom = 1f;
    private float mPanX = 0f;
    private float mPanY = 0f;
    private float mLastX;
    private float mLastY;
    private float mStartDistance;
    private float mStartZoom;

    private void printLog(String msg) {
        RtpDbgMsg.printDbgMsg(4096, "VideoDevice[" + mChannelIndex + "]. " + msg);
    }

    public VideoDevice(RtpManager rtpManager, int channelIndex, int rtpKey, Context context, RelativeLayout parent, boolean fullScreen) {
        mRtpManager = rtpManager;
        mChannelIndex = channelIndex;
        mRtpKey = rtpKey;
        mContext = context;
        mParent = parent;
        mKeepDecSizeRatio = !fullScreen;
        printLog("created. parent:" + String.valueOf(parent) + ", fullScreen:" + fullScreen);
    }

    public void setVideoListener(IVideoListener listener) {
        mIVideoListener = listener;
    }

    public void setSizeChangedListener(ISizeChangedListener listener) {
        mISizeChangedListener = listener;
    }

    public void setRenderDeviceListener(IRenderDeviceListener listener) {
        mIRenderDeviceListener = listener;
    }

    /**
     * Takes a render buffer, hands it to the native layer and puts the render view into the
     * parent. Does nothing while decoding is already started.
     */
    public void startDec() {
        synchronized (this) {
            if (mRenderBuffer != null) {
                return;
            }
            mRenderBuffer = mRtpManager.allocateRenderBuffer();
            nativeSetRenderBuffer(mRtpKey, mChannelIndex, mRenderBuffer, mRenderBuffer.capacity());
        }
        printLog("startDec");
        mHandler.post(this::createRenderView);
    }

    /**
     * Detaches the native layer from the render buffer, returns it to the pool and removes the
     * view.
     */
    public void stopDec() {
        final RenderDeviceGL renderDevice;
        synchronized (this) {
            if (mRenderBuffer == null) {
                return;
            }
            nativeSetRenderBuffer(mRtpKey, mChannelIndex, null, 0);
            mRtpManager.freeRenderBuffer(mRenderBuffer);
            mRenderBuffer = null;
            renderDevice = mRenderDevice;
            mRenderDevice = null;
            mFrameWidth = 0;
            mFrameHeight = 0;
        }
        printLog("stopDec");
        if (renderDevice != null) {
            mHandler.post(() -> {
                if (renderDevice.getParent() != null) {
                    ((ViewGroup) renderDevice.getParent()).removeView(renderDevice);
                }
            });
        }
    }

    private void createRenderView() {
        RenderDeviceGL renderDevice;
        synchronized (this) {
            if (mRenderBuffer == null || mRenderDevice != null) {
                return;
            }
            renderDevice = new RenderDeviceGL(mContext, false, mRenderBuffer, mFrameWidth, mFrameHeight);
            mRenderDevice = renderDevice;
        }
        renderDevice.setParent(mParent);
        renderDevice.setKeepRatio(mKeepDecSizeRatio);
        if (mMediaWidth > 0 && mMediaHeight > 0) {
            renderDevice.setContentSize(mMediaWidth, mMediaHeight);
        }
        renderDevice.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        renderDevice.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> onRenderLayout(r - l, b - t));
        if (mHidden) {
            renderDevice.setVisibility(View.INVISIBLE);
        }
        applyZoom();
        if (mAdded && mParent != null) {
            // below the parent's other children (covers, name tags)
            mParent.addView(renderDevice, 0);
        }
    }

    private void onRenderLayout(int width, int height) {
        if (width == mRenderWidth && height == mRenderHeight) {
            return;
        }
        mRenderWidth = width;
        mRenderHeight = height;
        printLog("render size " + width + "x" + height);
        if (mIRenderDeviceListener != null) {
            mIRenderDeviceListener.onRenderSizeChanged(mChannelIndex, width, height);
        }
    }

    /**
     * A frame of width x height was written into the render buffer (native thread).
     */
    public void onDrawRender(final int width, final int height) {
        RenderDeviceGL renderDevice;
        boolean sizeChanged = false;
        synchronized (this) {
            if (width != mFrameWidth || height != mFrameHeight) {
                mFrameWidth = width;
                mFrameHeight = height;
                sizeChanged = true;
                if (mRenderDevice != null) {
                    mRenderDevice.setBuffer(mRenderBuffer, width, height);
                }
            }
            renderDevice = mRenderDevice;
        }
        if (sizeChanged) {
            printLog("frame size " + width + "x" + height);
            mHandler.post(() -> {
                if (mISizeChangedListener != null) {
                    mISizeChangedListener.onSizeChanged(mChannelIndex, width, height);
                }
            });
        }
        if (renderDevice != null) {
            renderDevice.updateRequest();
        }
    }

    /**
     * Size of the shared media inside the frame; its ratio is kept instead of the frame's.
     */
    public void putMediaRenderSize(int width, int height) {
        printLog("putMediaRenderSize " + width + "x" + height);
        mMediaWidth = width;
        mMediaHeight = height;
        RenderDeviceGL renderDevice = mRenderDevice;
        if (renderDevice != null) {
            renderDevice.setContentSize(width, height);
        }
    }

    public void setKeepDecSizeRatio(boolean keep) {
        mKeepDecSizeRatio = keep;
        RenderDeviceGL renderDevice = mRenderDevice;
        if (renderDevice != null) {
            renderDevice.setKeepRatio(keep);
        }
    }

    public int getRenderWidth() {
        return mRenderWidth;
    }

    public int getRenderHeight() {
        return mRenderHeight;
    }

    public void showVideo() {
        mHidden = false;
        mHandler.post(() -> {
            if (mRenderDevice != null) {
                mRenderDevice.show();
            }
            notifyShown(mAdded);
        });
    }

    public void hideVideo() {
        mHidden = true;
        mHandler.post(() -> {
            if (mRenderDevice != null) {
                mRenderDevice.hide();
            }
            notifyShown(false);
        });
    }

    public void addVideo() {
        mAdded = true;
        mHandler.post(() -> {
            if (mRenderDevice != null && mRenderDevice.getParent() == null && mParent != null) {
                mParent.addView(mRenderDevice, 0);
            }
            notifyShown(!mHidden);
        });
    }

    public void removeVideo() {
        mAdded = false;
        mHandler.post(() -> {
            if (mRenderDevice != null && mRenderDevice.getParent() != null) {
                ((ViewGroup) mRenderDevice.getParent()).removeView(mRenderDevice);
            }
            notifyShown(false);
        });
    }

    private void notifyShown(boolean shown) {
        if (mIVideoListener != null) {
            mIVideoListener.onVideoShown(mChannelIndex, shown);
        }
    }

    /**
     * Detaches and re-attaches the render view, which gives it a new surface.
     */
    public void restartVideo() {
        printLog("restartVideo");
        mHandler.post(() -> {
            if (mRenderDevice != null && mRenderDevice.getParent() != null) {
                ViewGroup parent = (ViewGroup) mRenderDevice.getParent();
                parent.removeView(mRenderDevice);
                parent.addView(mRenderDevice, 0);
            }
        });
    }

    public void changeParent(final RelativeLayout parent) {
        printLog("changeParent. " + String.valueOf(parent));
        mHandler.post(() -> {
            mParent = parent;
            if (mRenderDevice == null) {
                return;
            }
            if (mRenderDevice.getParent() != null) {
                ((ViewGroup) mRenderDevice.getParent()).removeView(mRenderDevice);
            }
            mRenderDevice.setParent(parent);
            if (mAdded && parent != null) {
                parent.addView(mRenderDevice, 0);
            }
        });
    }

    /**
     * One finger moves a zoomed frame, two fingers zoom between 1x and 4x.
     */
    public void putOnTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    mStartDistance = distance(event);
                    mStartZoom = mZoom;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger that stays continues the move from where it is
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(stay);
                mLastY = event.getY(stay);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    if (mStartDistance > 0) {
                        mZoom = Math.max(1f, Math.min(MAX_ZOOM, mStartZoom * distance(event) / mStartDistance));
                    }
                } else {
                    mPanX += event.getX() - mLastX;
                    mPanY += event.getY() - mLastY;
                    mLastX = event.getX();
                    mLastY = event.getY();
                }
                applyZoom();
                break;
            default:
                break;
        }
    }

    public void resetTouch() {
        mZoom = 1f;
        mPanX = 0f;
        mPanY = 0f;
        applyZoom();
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private void applyZoom() {
        // the frame may move only as far as its zoomed edges still cover the view
        float maxX = mRenderWidth * (mZoom - 1f) / 2f;
        float maxY = mRenderHeight * (mZoom - 1f) / 2f;
        mPanX = Math.max(-maxX, Math.min(maxX, mPanX));
        mPanY = Math.max(-maxY, Math.min(maxY, mPanY));
        RenderDeviceGL renderDevice = mRenderDevice;
        if (renderDevice != null && mRenderWidth > 0 && mRenderHeight > 0) {
            renderDevice.setZoom(mZoom, mPanX * 2f / mRenderWidth, -mPanY * 2f / mRenderHeight);
        }
    }

    native void nativeSetRenderBuffer(int rtpKey, int channelIndex, ByteBuffer buffer, int bufferSize);
}
