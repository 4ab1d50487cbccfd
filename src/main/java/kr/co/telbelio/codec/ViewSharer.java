/*
 * Captures a View's pixels at a fixed frame interval on a background thread, copies each frame
 * into a direct buffer shared with native code, asks native code to scale it, and for one codec ID
 * feeds the scaled bytes to a MediaCodecEncoder. start stops any running capture thread, stores
 * the parameters and launches a new one; stop ends the thread and drops the encoder and buffer.
 * Each tick the thread either requests a PixelCopy of the view's window region or posts a draw of
 * the view onto a Canvas, and both paths hand the bitmap to encodeBitmap. start, stop and
 * encodeBitmap all synchronize on mLock, and encodeBitmap rebuilds the buffers whenever the bitmap
 * size changes.
 */
package kr.co.telbelio.codec;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;

import java.nio.ByteBuffer;

import kr.co.telbelio.RtpDbgMsg;

public class ViewSharer {
    private static String TAG = "ViewSharer";

    private int mBitrate;
    private int mFramerate;
    /**
     * Passed unchanged to every native call and to the encoder constructor.
     */
    private int mRtpKey, mChannelIndex, mCodecID;

    private View mCaptureView;

    /**
     * True selects PixelCopy capture, but only on API 26 or later; otherwise the view draws itself
     * onto mCanvas.
     */
    private boolean mUsePixelCopy;

    /**
     * Size of the bitmap the current buffers were built for; encodeBitmap compares it with each
     * frame to detect a resize.
     */
    private int mSrcWidth, mSrcHeight;
    private int mReqWidth, mReqHeight;
    /**
     * Output size after rounding: width a multiple of 16, height even.
     */
    private int mScaleWidth, mScaleHeight;

    /**
     * Used only by the capture thread to decide when mBitmap must be reallocated for a new view
     * size.
     */
    private int mPrevCaptureWidth, mPrevCaptureHeight;
    private long mPrevCaptureTime;
    private Bitmap mBitmap;
    private Canvas mCanvas;

    /**
     * Direct buffer registered with native code: it receives the ARGB pixels, and after native
     * scaling its first mScaleWidth*mScaleHeight*3/2 bytes are read into mOutData.
     */
    private ByteBuffer mShareByteBuffer;
    private byte[] mOutData;

    private MediaCodecEncoder mEncoder;

    private Thread mViewCaptureThread = null;
    /**
     * Cleared to end the capture loop and to make encodeBitmap drop frames; mThreadStoped is set
     * by the thread itself on exit.
     */
    private volatile boolean mThreadAlive =false;
    private volatile boolean mThreadStoped =true;

    /**
     * Guards buffers, encoder and thread start/stop, and is the monitor stopCaptureThread waits
     * on.
     */
    private Object mLock;

    public ViewSharer(int rtpKey, int channelIndex, int codecID) {
        printLog("ViewSharer");
        mRtpKey = rtpKey;
        mChannelIndex = channelIndex;
        mCodecID = codecID;

        mLock = new Object();
    }

    private static void printLog(String texts) {
        RtpDbgMsg.printDbgMsg(8192, TAG + " " + texts);
    }

    /**
     * Returns false with no thread running when captureView is null, though the other parameters
     * are still stored.
     */
    public boolean start(View captureView, boolean usePixelCopy, int reqWidth, int reqHeight, int framerate, int bitrate)
    {
        printLog("start");

        synchronized (mLock) {
            // Ensures a single capture thread, since startCaptureThread does nothing while
            // mViewCaptureThread is set.
            stopCaptureThread();

            mCaptureView = captureView;

            mUsePixelCopy = usePixelCopy;

            mReqWidth = reqWidth;
            mReqHeight = reqHeight;

            mFramerate = framerate;
            mBitrate = bitrate;

            boolean bRet = false;
            if (mCaptureView != null) {
                bRet = true;

                startCaptureThread();
            }

            return bRet;
        }
    }

    public void stop()
    {
        printLog("stop");

        // Cleared before taking the lock so the loop winds down even while this call waits for a
        // frame in encodeBitmap to finish.
        mThreadAlive = false;

        synchronized (mLock) {
            stopCaptureThread();

            if (mEncoder != null) {
                mEncoder.stop();
                mEncoder = null;
            }

            if (mShareByteBuffer != null) {
                mShareByteBuffer = null;
            }
        }
    }

    /**
     * Example: source 1080x1920, request 720x1280, same ratio 0.5625, so scale is 720x1280,
     * mOutData is 1382400 bytes and the shared buffer 1080*1920*4 = 8294400 bytes.
     */
    private void createViewSharerShareBuffer(int srcWidth, int srcHeight)
    {
        int bufferWidth, bufferHeight, scaleWidth, scaleHeight;

        if (mShareByteBuffer != null) {
            mShareByteBuffer = null;
        }

        mSrcWidth = srcWidth;
        mSrcHeight = srcHeight;

        bufferWidth = (srcWidth > mReqWidth) ? srcWidth : mReqWidth;
        bufferHeight = (srcHeight > mReqHeight) ? srcHeight : mReqHeight;
        scaleWidth = srcWidth;
        scaleHeight = srcHeight;
        // Scaling only applies when both requested sizes are positive and strictly smaller than
        // the source; otherwise the output is the source size, still rounded below.
        if ((mReqWidth > 0) && (mReqHeight > 0) && (mReqWidth < srcWidth) && (mReqHeight < srcHeight)) {
            float srcRatio = (float) srcWidth / (float) srcHeight;
            float scaleRatio = (float) mReqWidth / (float) mReqHeight;
            // Ratios more than 0.1 apart keep the source aspect from the requested width: source
            // 1920x1080 with request 720x720 gives height 720/1.778, about 405, rounded down to
            // even 404.
            if (Math.abs(srcRatio - scaleRatio) > 0.1f) {
                scaleWidth = mReqWidth;
                scaleHeight = (((int) (scaleWidth / srcRatio)) >> 1) << 1;
            } else {
                scaleWidth = mReqWidth;
                scaleHeight = mReqHeight;
            }
        }
        // E.g. width 1000 becomes 992 and height 405 becomes 404.
        mScaleWidth = (scaleWidth >> 4) << 4;
        mScaleHeight = (scaleHeight >> 1) << 1;

        if(mOutData !=null) mOutData = null;
        // Sized at 1.5 bytes per scaled pixel, the length read back from the shared buffer and
        // pushed to the encoder.
        mOutData = new byte[mScaleWidth * mScaleHeight *3/2];

        printLog("sizeChanged. srcSize:[" + mSrcWidth + "x" + mSrcHeight + "], reqSize:[" + mReqWidth + "x" + mReqHeight
                + "], scaleSize:[" + mScaleWidth + "x" + mScaleHeight + "]");

        // Four bytes per pixel, at the larger of source and requested size per dimension, so it
        // fits the ARGB copy.
        mShareByteBuffer = ByteBuffer.allocateDirect(bufferWidth * bufferHeight * 4);

        // Needed after each reallocation so native code writes into the new buffer.
        nativeSetViewSharerShareBuffer(mRtpKey, mChannelIndex, mCodecID, mShareByteBuffer, mShareByteBuffer.capacity());
    }

    native void nativeSetViewSharerShareBuffer(int rtpKey, int channelIndex, int codecID,
                                         ByteBuffer dataByteBuffer, int dataByteBufferSize);

    native boolean nativeViewSharerScaleData(int rtpKey, int channelIndex, int codecID,
                                             int srcWidth, int srcHeight,
                                             int scaleWidth, int scaleHeight,
                                             boolean useF2I, int interpolatMode);

    /**
     * Called from main-thread callbacks; frames arriving after mThreadAlive is cleared are
     * dropped.
     */
    private void encodeBitmap(Bitmap bmp)
    {
        synchronized (mLock) {
            if (mThreadAlive != true) {
                return;
            }

            // Rebuilds on the first frame and on any change of bitmap size.
            if ((mShareByteBuffer == null) || (mSrcWidth != bmp.getWidth()) || (mSrcHeight != bmp.getHeight())) {
                printLog("View sizeChanged.. srcSize:[" + mSrcWidth + "x" + mSrcHeight + "], viewSize:[" + bmp.getWidth() + "x" + bmp.getHeight() + "]");
                createViewSharerShareBuffer(bmp.getWidth(), bmp.getHeight());
            }

            // copyPixelsToBuffer writes from the current position, so the buffer is rewound first.
            mShareByteBuffer.rewind();
            bmp.copyPixelsToBuffer(mShareByteBuffer);

            // A false result drops the frame with nothing encoded.
            if (nativeViewSharerScaleData(mRtpKey, mChannelIndex, mCodecID,
                    bmp.getWidth(), bmp.getHeight(),
                    mScaleWidth, mScaleHeight,
                    true, 0)) {
                // Only the one codec ID checked next goes on to encoding; others stop after native
                // scaling.
                mShareByteBuffer.rewind();

                // media share codec
                if (mCodecID == 2147483395) {
                    // Created lazily on the first scaled frame, at the scale size then current.
                    if (mEncoder == null) {
                        mEncoder = new MediaCodecEncoder(mRtpKey, mChannelIndex, mCodecID);
                        printLog("this:"+this+", codecID:" + mCodecID + ", mEncoder:" + mEncoder);

                        mEncoder.setSrcSize(mScaleWidth, mScaleHeight);
                        // On failure the encoder is discarded, so the next frame tries to create
                        // it again.
                        if(!mEncoder.createMediaEncoder(mScaleWidth, mScaleHeight, mFramerate, mBitrate, 0)) {
                            mEncoder.stop();
                            mEncoder = null;

                            printLog("codecID:" + mCodecID + ", MEDIA_SHARE encoder create failed.");
                        }
                    }

                    if(mEncoder!=null) {
                        mShareByteBuffer.rewind();
                        mShareByteBuffer.get(mOutData, 0, mScaleWidth * mScaleHeight * 3 / 2);

                        mEncoder.pushVideoFrame(mOutData, mScaleWidth * mScaleHeight * 3 / 2, mScaleWidth, mScaleHeight, true);

                        mShareByteBuffer.rewind();
                    }
                }
            }
        }
    }

    /**
     * Does nothing when a thread already exists.
     */
    private void startCaptureThread() {
        printLog("startCaptureThread try");

        if(mViewCaptureThread ==null) {
            mThreadAlive = true;
            mThreadStoped =false;
            mViewCaptureThread = new Thread(new Runnable() {
                public void run() {
                    printLog("startCaptureThread started");

                    while (mThreadAlive && (!Thread.currentThread().isInterrupted())) {
                        try {
                            // Invisible views are skipped, but the loop still sleeps 1 ms per
                            // pass.
                            if (mCaptureView.getVisibility() == View.VISIBLE) {
                                long cur = System.currentTimeMillis();
                                // Frame interval in ms: 15 fps gives 66, 30 fps gives 33; 0 fps
                                // gives Integer.MAX_VALUE, so no frame is ever captured.
                                int framerate = (int) (1000.0f / mFramerate);
                                // The first visible pass only sets the baseline, so the first
                                // capture comes one interval later.
                                if (mPrevCaptureTime == 0L) {
                                    mPrevCaptureTime = cur;
                                }
                                if (cur - mPrevCaptureTime >= framerate) {
                                    mPrevCaptureTime = cur;

                                    if ((Build.VERSION.SDK_INT >= 26) && (mUsePixelCopy)) {
                                        int[] position = new int[2];
                                        mCaptureView.getLocationInWindow(position);
                                        // PixelCopy takes a window rectangle, so the view's bounds
                                        // are offset by its location in the window.
                                        Rect rect = new Rect(position[0], position[1],
                                                position[0] + mCaptureView.getWidth(), position[1] + mCaptureView.getHeight());
                                        // A non-Activity context throws here, and the catch below
                                        // skips the frame.
                                        android.app.Activity activity = (android.app.Activity) mCaptureView.getContext();

                                        if ((mBitmap == null) || (mPrevCaptureWidth != mCaptureView.getWidth()) || (mPrevCaptureHeight != mCaptureView.getHeight())) {
                                            mBitmap = null;
                                            mBitmap = Bitmap.createBitmap(mCaptureView.getWidth(), mCaptureView.getHeight(),
                                                                    Bitmap.Config.ARGB_8888);
                                            mPrevCaptureWidth = mCaptureView.getWidth();
                                            mPrevCaptureHeight = mCaptureView.getHeight();
                                        }
                                        // The bitmap is reused across requests; the callback runs
                                        // on the main looper.
                                        final Bitmap copyBitmap = mBitmap;
                                        PixelCopy.request(activity.getWindow(), rect, copyBitmap,
                                                new PixelCopy.OnPixelCopyFinishedListener() {
                                                    @Override
                                                    public void onPixelCopyFinished(int copyResult) {
                                                        if (copyResult == PixelCopy.SUCCESS) {
                                                            encodeBitmap(copyBitmap);
                                                        }
                                                    }
                                                },
                                                new Handler(Looper.getMainLooper()));
                                    } else {
                                        if ((mBitmap == null) || (mPrevCaptureWidth != mCaptureView.getWidth()) || (mPrevCaptureHeight != mCaptureView.getHeight())) {
                                            mBitmap = null;
                                            mBitmap = Bitmap.createBitmap(mCaptureView.getWidth(), mCaptureView.getHeight(),
                                                    Bitmap.Config.ARGB_8888);
                                            mPrevCaptureWidth = mCaptureView.getWidth();
                                            mPrevCaptureHeight = mCaptureView.getHeight();

                                            mCanvas = null;
                                            mCanvas = new Canvas(mBitmap);
                                        }
                                        final View drawView = mCaptureView;
                                        final Canvas drawCanvas = mCanvas;
                                        final Bitmap drawBitmap = mBitmap;
                                        // Drawing is posted to the view's own thread; canvas and
                                        // bitmap are captured so a later reallocation doesn't
                                        // affect this frame.
                                        drawView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                drawView.draw(drawCanvas);

                                                if (drawBitmap != null) {
                                                    encodeBitmap(drawBitmap);
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Exceptions are swallowed and the loop continues unless the thread
                            // was interrupted.
                            if (Thread.currentThread().isInterrupted()) {
                                break;
                            }
                        } finally {
                            try {
                                // The 1 ms sleep bounds polling, and an interrupt here ends the
                                // loop.
                                Thread.sleep(1);
                            } catch (InterruptedException e) {
                                break;
                            }
                        }
                    }

                    // Releases the wait in stopCaptureThread.
                    mThreadStoped = true;
                    printLog("startCaptureThread stoped");
                }
            });
            mViewCaptureThread.setName("ViewCaptureThread");
            mViewCaptureThread.start();
        }
    }

    /**
     * Must be called holding mLock, because mLock.wait needs the monitor; start and stop both call
     * it inside their synchronized blocks.
     */
    private void stopCaptureThread() {
        printLog("stopCaptureThread");

        mThreadAlive =false;
        // Waits until run exits, releasing mLock while waiting. An interrupt during the wait is
        // ignored, so the wait continues.
        while(!mThreadStoped){
            try {
                mLock.wait(1);
            }catch (InterruptedException e){
            }
        }

        if(mViewCaptureThread !=null) {
            // Interrupted only after the loop has exited, then forgotten so startCaptureThread can
            // make a new one.
            mViewCaptureThread.interrupt();
            mViewCaptureThread = null;
        }
    }
}
