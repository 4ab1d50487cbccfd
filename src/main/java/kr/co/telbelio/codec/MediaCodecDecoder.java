/*
 * Decodes H.264 frames for one channel with a hardware MediaCodec and passes each decoded picture
 * to native code. The constructor starts a thread running nativeStartMediaCodecDecoder. Decoding
 * needs two earlier calls: jniRequestByteBuffer creates the direct input and share buffers and
 * registers them natively, and jniOnCreateMidiaCodec builds the decoder from SPS and PPS. Each
 * jniOnDecodeRequest then queues the bytes in the input buffer and copies at most one decoded
 * frame into the share buffer before calling nativeMediaCodecDecodedData. For MEDIA_SHARE_CODEC_ID
 * the frame is also re-encoded through MediaCodecEncoder. Creating, deleting and decoding all lock
 * on the instance, so the decoder is not swapped during a frame.
 */
package kr.co.telbelio.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import kr.co.telbelio.RtpDbgMsg;

public class MediaCodecDecoder {
    /**
     * Used by printLog for both logcat and the RtpDbgMsg output.
     */
    private static String TAG = "MediaCodecDecoder";

    /**
     * Among these IDs, only MEDIA_SHARE_CODEC_ID is tested in this class, where it turns on
     * re-encoding of rendered frames; every ID is passed unchanged to the native calls.
     */
    public static final int PREVIEW_CODEC_ID = 0x7FFFFF00;
    public static final int MEDIA_SHARE_CODEC_ID = 0x7FFFFF01;
    public static final int SECOND_CHANNEL_CODEC_ID = 0x7FFFFF02;
    public static final int ETC_SHARE_CODEC_ID = 0x7FFFFF03;
    public static final int MIXING_VIDEO_CODEC_ID = 0x7FFFFF04;

    /**
     * These limits size mOutData for one YUV 4:2:0 frame: 4096 * 2560 * 3 / 2 = 15,728,640 bytes.
     */
    public static final int MAX_VIDEO_WIDTH = 4096;
    public static final int MAX_VIDEO_HEIGHT = 2560;

    private static final String MIME_TYPE = "video/avc"; // H.264 Advanced Video
    /**
     * Annex B start code, put in front of the SPS and PPS before they are stored as csd-0 and
     * csd-1.
     */
    private static final byte[] H264_PREFIX =  {(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x01};
    private static final String CSD0 = "csd-0";
    private static final String CSD1 = "csd-1";

    /**
     * findH264HwDecoder accepts a decoder only if its name starts with one of these prefixes;
     * which matching decoder wins is decided by the system codec list order, not by this array.
     */
    private static final String[] supportedHwCodecPrefixes = {"OMX.Nvidia.", "OMX.Exynos.", "OMX.Intel.", "OMX.qcom.", "OMX.rk.", "OMX.MTK.", "OMX.SEC.", "OMX.google." };
    // List of supported HW coded colors
    private static final int[] supportedColorList = {
            2141391876, // QCOM YUV420 packed semi-planar 32m
            CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
            CodecCapabilities.COLOR_FormatYUV420Planar,
            CodecCapabilities.COLOR_FormatYUV420Flexible,
            CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar
    };

    // MediaFormat object key
    private static final String MEDIA_FORMAT_KEY_STRIDE = "stride";
    /**
     * Output-format keys read on INFO_OUTPUT_FORMAT_CHANGED; crop-right and crop-bottom are
     * inclusive last-pixel indexes, so one is added to get a size.
     */
    private static final String MEDIA_FORMAT_KEY_SLICE_HEIGHT = "slice-height";
    private static final String MEDIA_FORMAT_KEY_CROP_RIGHT = "crop-right";
    private static final String MEDIA_FORMAT_KEY_CROP_BOTTOM = "crop-bottom";

    private static final int COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m = 2141391876;
    private static final int COLOR_FormatYUV420Flexible = CodecCapabilities.COLOR_FormatYUV420Flexible;

    /**
     * Direct buffer shared with native code; decodeFrame rewinds it and copies it into a codec
     * input buffer, queueing only frameLen bytes of it.
     */
    private ByteBuffer mInputByteBuffer;
    /**
     * Direct buffer that receives each rendered decoded frame before nativeMediaCodecDecodedData
     * is called.
     */
    private ByteBuffer mShareByteBuffer;
    /**
     * Null until createMediaDecoder succeeds and again after deleteMediaDecoder; decodeFrame
     * returns false while it is null.
     */
    private MediaCodec mDecoder;
    /**
     * Created lazily on the first rendered media-share frame and dropped by deleteMediaDecoder.
     */
    private MediaCodecEncoder mEncoder;
    /**
     * Input format; its color format decides the needColorConvert flag passed with every decoded
     * frame.
     */
    private MediaFormat mDecoderFormat;

    /**
     * Scratch copy of the decoded output, reused as the encoder's input for media share.
     */
    private byte mOutData[] = new byte[MAX_VIDEO_WIDTH * MAX_VIDEO_HEIGHT * 3 / 2];

    /**
     * Stride and slice height come from the codec output format; source size is the cropped
     * visible picture.
     */
    private int mStrideWidth;
    private int mSliceHeight;
    private int mSrcWidth;
    private int mSrcHeight;

    /**
     * Decoded size is the source size after rotation; encoder size is that size after scaling and
     * alignment.
     */
    private int mDecWidth;
    private int mDecHeight;
    private int mEncWidth;
    private int mEncHeight;

    /**
     * SPS and PPS with start codes, kept so reset can rebuild the decoder with the same csd
     * buffers.
     */
    private byte mBufSPS[];
    private byte mBufPPS[];

    /**
     * These three values identify this decoder in every native call.
     */
    private int mRtpKey;
    private int mChannelIndex;
    private int mCodecID;
    /**
     * Set only by stop; nothing in this class sets it back, so decodeFrame refuses all later
     * frames.
     */
    private boolean mStopped = false;
    /**
     * Set by codecPause; while true, jniOnDecodeRequest returns true without decoding.
     */
    private boolean mPause = false;

    /**
     * Scale percentage applied to the encoder size; 100 leaves the size unchanged.
     */
    private int mScaleMode = 100;
    private int mRotateDegree = 0;

    /**
     * Overwritten by the constructor and passed to createMediaEncoder.
     */
    private int mDstFramerate = 10;
    private int mDstBitrate = 512;

    /**
     * Time of the last frame handed to native code, used by the frame-skip rule in decodeFrame.
     */
    private long mPrevRenderTime = 0;
    /**
     * Frames processed since the last framerate log and when that 5-second window began.
     */
    private long mFramerateCheckTime = 0;
    private int mProcFramerate = 0;

    /**
     * All fields are set before the thread starts, because nativeStartMediaCodecDecoder reads them
     * from another thread; the constructor returns without waiting for that call to finish.
     */
    public MediaCodecDecoder(int rtpKey, int channelIndex, int codecID, int framerate, int bitrate) {
        printLog("MediaCodecDecoder. this:" + this + ", channelIndex:" + channelIndex + ", codecID:" + codecID);
        mRtpKey = rtpKey;
        mChannelIndex = channelIndex;
        mCodecID = codecID;
        mDstFramerate = framerate;
        mDstBitrate = bitrate;

        new Thread() {
            @Override
            public void run() {
                // Inside the anonymous Thread, "this" is the Thread object, so these two log lines
                // print the thread rather than the decoder.
                printLog("nativeStartMediaCodecDecoder start. this:" + this + ", codec_ID:" + mCodecID);
                nativeStartMediaCodecDecoder(mRtpKey, mChannelIndex, mCodecID);
                printLog("nativeStartMediaCodecDecoder end. this:" + this + ", codec_ID:" + mCodecID);
            }

        }.start();
    }

    /**
     * Sends the same message to logcat and to RtpDbgMsg.
     */
    private static void printLog(String msg) {
        Log.d(TAG, msg);
        RtpDbgMsg.printDbgMsg(8192, TAG + " " + msg);
    }

    /**
     * Scale and rotation are stored before the decoder exists, because decodeFrame reads them when
     * the output format arrives; returns false if a decoder already exists or none can be made.
     */
    public boolean jniOnCreateMidiaCodec(byte []sps, byte []pps, int scaleMode, int rotateDegree) {
        printLog("jniOnCreateMidiaCodec. this:" + this + ", scaleMode:" + scaleMode + ", rotateDegree:" + rotateDegree);

        mScaleMode = scaleMode;
        mRotateDegree = rotateDegree;

        return createMediaDecoder(sps, pps);
    }

    /* On Create decoder
     * Create new hardware H264 decoder instance.
     * @return true if created, false otherwise
     */
    private boolean createMediaDecoder(byte []sps, byte []pps) {
        // Same lock as decodeFrame and deleteMediaDecoder, so a decode never sees a half-built
        // decoder.
        synchronized (this) {
            // A second create without a delete keeps the current decoder and returns false; reset
            // deletes first.
            if (mDecoder != null) {
                printLog("createMediaDecoder. alerady been created.");
                return false;
            }

            try {
                printLog("createMediaDecoder. this:" + this);

                // Supplies both the codec name and the color format to request.
                DecoderProperties properties = findH264HwDecoder();

                if (properties == null) {
                    printLog("createMediaDecoder. H264 HW decoder not found.");
                    return false;
                }

                // The width and height here are not read again; decodeFrame takes the frame size
                // from INFO_OUTPUT_FORMAT_CHANGED.
                mDecoderFormat = MediaFormat.createVideoFormat(MIME_TYPE, 320, 240);
                // decodeFrame later compares this value with YUV420Planar to choose
                // needColorConvert.
                mDecoderFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, properties.colorFormat);

                // If either array is null, no csd buffers are set and mBufSPS and mBufPPS keep
                // their earlier values. For example, a 10-byte SPS becomes a 14-byte mBufSPS.
                if (sps != null && pps != null) {
                    // Save csd-0 and csd-1 buffer
                    mBufSPS = new byte[H264_PREFIX.length + sps.length];
                    System.arraycopy(H264_PREFIX, 0, mBufSPS, 0, H264_PREFIX.length);
                    System.arraycopy(sps, 0, mBufSPS, H264_PREFIX.length, sps.length);

                    mBufPPS = new byte[H264_PREFIX.length + pps.length];
                    System.arraycopy(H264_PREFIX, 0, mBufPPS, 0, H264_PREFIX.length);
                    System.arraycopy(pps, 0, mBufPPS, H264_PREFIX.length, pps.length);

                    // Logs each byte as two hex digits followed by a space.
                    String tmpMsg = "";
                    for (int index = 0; index < mBufSPS.length; index++) {
                        tmpMsg = tmpMsg + String.format("%02x ", mBufSPS[index]);
                    }
                    printLog("this:" + this + ", SPS. " + tmpMsg);

                    tmpMsg = "";
                    for (int index = 0; index < mBufPPS.length; index++) {
                        tmpMsg = tmpMsg + String.format("%02x ", mBufPPS[index]);
                    }
                    printLog("this:" + this + ", PPS. " + tmpMsg);

                    // ByteBuffer.wrap shares the arrays, so the format refers to mBufSPS and
                    // mBufPPS themselves.
                    mDecoderFormat.setByteBuffer(CSD0, ByteBuffer.wrap(mBufSPS));
                    mDecoderFormat.setByteBuffer(CSD1, ByteBuffer.wrap(mBufPPS));
                }
                // A null surface makes the codec deliver output to ByteBuffers, which decodeFrame
                // reads; flags 0 configures a decoder.
                mDecoder = MediaCodec.createByCodecName(properties.codecName);
                mDecoder.configure(mDecoderFormat, null, null, 0);
                mDecoder.start();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                printLog("createMediaDecoder. this:" + this + ", error:" + e.getMessage());
                return false;
            }
        }
    }

    /* delete decoder */
    private void deleteMediaDecoder() {
        // Also drops the media-share encoder, so a rebuilt decoder starts with a fresh encoder.
        printLog("deleteMediaDecoder. this:" + this);

        synchronized (this) {
            try {
                if (mDecoder != null) {
                    // A failing stop is caught on its own, so release still runs and mDecoder is
                    // cleared.
                    try {
                        mDecoder.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mDecoder.release();
                    mDecoder = null;
                }

                if (mEncoder != null) {
                    mEncoder.stop();
                    mEncoder = null;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getDecoderID() {
        return mCodecID;
    }
    public int getChannelIndex() {
        return mChannelIndex;
    }

    /**
     * Returns false only when decodeFrame does: after stop, with no decoder, or with no free input
     * buffer within 100 ms. Pausing and any thrown exception both return true.
     */
    public boolean jniOnDecodeRequest(int len, boolean needFlush, int queueCount, int timeStamp) {
        if(mPause) {
            return true;
        }

        try {
            return decodeFrame(len, needFlush, queueCount, timeStamp);
        }
        catch (Exception e) {
            e.printStackTrace();
            printLog("decode error:" + e.getMessage());
            return true;
        }
    }

    /* request byte buffer
     * request buffer for input data and decoded data.
     * @param maxInputSize : input byte buffer len
     * @param maxOutputSize : decoded data byte buffer len
     * @return nothing
     */
    public void jniRequestByteBuffer(int maxInputSize, int maxOutputSize) {
        // Replaces both buffers and registers the new ones with native code; decodeFrame needs
        // both buffers, so this must run before the first decode request.
        printLog("jniRequestByteBuffer. this:" + this + ", codecID:" + mCodecID + ", inputLen:" + maxInputSize + ", shareLen:" + maxOutputSize);
        if (mInputByteBuffer != null) {
            mInputByteBuffer = null;
        }
        if (mShareByteBuffer != null) {
            mShareByteBuffer = null;
        }

        // Direct allocation gives native code a stable address for each buffer.
        mInputByteBuffer = ByteBuffer.allocateDirect(maxInputSize);
        mShareByteBuffer = ByteBuffer.allocateDirect(maxOutputSize);

        // Hand both buffers to the native side
        nativeSetMediaCodecDecoderBuffer(mRtpKey, mChannelIndex, mCodecID, mInputByteBuffer, mInputByteBuffer.capacity(), mShareByteBuffer, mShareByteBuffer.capacity());
    }

    /**
     * True on API 16 or later when findH264HwDecoder finds a matching decoder.
     */
    private static boolean isPlatformSupported() {
        if (Build.VERSION.SDK_INT < 16) {
            return false;
        }

        DecoderProperties properties = findH264HwDecoder();
        if (properties == null) {
            return false;
        }

        return true;
    }

    /**
     * Pairs the chosen codec name with the first matching color format from supportedColorList.
     */
    private static class DecoderProperties {
        public final String codecName; // OpenMax component name for H264 codec.
        public final int colorFormat;    // Color format supported by OpenMax component.

        DecoderProperties(String codecName, int colorFormat) {
            this.codecName = codecName;
            this.colorFormat = colorFormat;
        }
    }

    /**
     * Walks the system codec list in order, skipping encoders and codecs without video/avc, and
     * returns the first whose name matches a prefix and that reports a listed color. Colors are
     * tried in supportedColorList order, so a codec offering both YUV420Planar and
     * YUV420SemiPlanar gets SemiPlanar, which comes first.
     */
    private static DecoderProperties findH264HwDecoder() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return null;
        }

        // Find the first supported H264 HW decoder
        for (int i = 0; i < MediaCodecList.getCodecCount(); ++i) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (info.isEncoder()) {
                continue;
            }

            String name = null;
            for (String mimeType : info.getSupportedTypes()) {
                if (mimeType.equals(MIME_TYPE)) {
                    name = info.getName();
                    break;
                }
            }

            if (name == null) {
                continue;
            }  // No H.264/MIME_TYPE support in this codec.

            printLog("Found candidate decoder " + name);

            // Check if codec supported by HW.
            CodecCapabilities capabilities = info.getCapabilitiesForType(MIME_TYPE);
            // Logs every color the candidate reports, before any filtering.
            for (int codecSupportedColor : capabilities.colorFormats) {
                printLog("   Color: 0x" + Integer.toHexString(codecSupportedColor));
            }

            // A codec whose name matches but that shares no color with the list falls through to
            // the next codec.
            for (String hwCodecPrefix : supportedHwCodecPrefixes) {
                if (!name.startsWith(hwCodecPrefix)) {
                    continue;
                }
                // Check if codec supports known HW decoder color formats.
                for (int supportedColor : supportedColorList) {
                    for (int codecColor : capabilities.colorFormats) {
                        if (codecColor == supportedColor) {
                            printLog("Found target decoder " + name +
                                    ". Color: 0x" + Integer.toHexString(codecColor));
                            return new DecoderProperties(name, codecColor);
                        }
                    }
                }
            }
        }

        return null; // No HW decoder.
    }

    /**
     * Rebuilds the decoder from the saved SPS and PPS, keeping scale, rotation and known sizes;
     * mStopped and mPause are left as they are.
     */
    public void reset() {
        deleteMediaDecoder();
        createMediaDecoder(mBufSPS, mBufPPS);
    }

    /**
     * Each call queues one input frame and dequeues at most one output without waiting, so output
     * can lag input by several calls. Returns false when stopped, without a decoder, or without a
     * free input buffer; otherwise true.
     */
    private boolean decodeFrame(int frameLen, boolean needResetDecoder, int queueCount, int timeStamp) {
        synchronized (this) {
            if (mStopped) {
                printLog("MediaCodecDecoder. decode. stopped. this:" + this + ". codecID:" + mCodecID);
                return false;
            }

            if (mDecoder == null) {
                printLog("MediaCodecDecoder.decode. not prepared. this:" + this + ". codecID:" + mCodecID);
                return false;
            }

            try {
                // Flushing drops every pending input and output buffer before the new frame is
                // queued.
                if (needResetDecoder) {
                    printLog("this:" + this + ", Decoder flush. codecID:" + mCodecID);
                    mDecoder.flush();
                }

                ByteBuffer[] inputArray = mDecoder.getInputBuffers();
                ByteBuffer[] outputArray = mDecoder.getOutputBuffers();
                // A bounded timeout waits up to 100 ms for an input buffer to free up, so this
                // call does not block the caller forever.
                long timeoutUs = 100 * 1000;
                int inputIndex = mDecoder.dequeueInputBuffer(timeoutUs);
                if (inputIndex >= 0) {
                    ByteBuffer buffer = inputArray[inputIndex];
                    // put copies from the source position to its limit, so rewinding starts at
                    // byte 0 and copies up to the allocated capacity.
                    mInputByteBuffer.rewind();
                    buffer.put(mInputByteBuffer);
                    // Every frame is queued with timestamp 0 and no flags.
                    long presentationTimeUs = 0;
                    int sampleFlag = 0;
                    mDecoder.queueInputBuffer(inputIndex, 0, frameLen, presentationTimeUs, sampleFlag);
                } else {
                    printLog("this:" + this + ", inputBufferIndex:" + inputIndex);
                    return false;
                }

                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                // A zero timeout returns at once with INFO_TRY_AGAIN_LATER if no output is ready.
                long timeoutUs2 = 0;
                int outputBufferIndex = mDecoder.dequeueOutputBuffer(info,timeoutUs2);

                if (outputBufferIndex >= 0) {
                    ByteBuffer buffer = outputArray[outputBufferIndex];
                    // Limits the buffer to the valid region so get copies exactly info.size bytes.
                    buffer.position(info.offset);
                    buffer.limit(info.offset + info.size);
                    buffer.get(mOutData, 0, info.size);

                    if (info.size == 0) {
                        printLog("Decode frame size 0. codecID:" + mCodecID);
                    }
                    else {
                        int skipTime = 1 * 1000;
                        // Rendering is skipped when more than two frames are queued and the last
                        // render was under 1000 ms ago. With queueCount 3 it skips at 400 ms and
                        // renders at 1200 ms. Skipped frames still count toward the framerate and
                        // are still released.
                        if (queueCount > 2 && (System.currentTimeMillis() - mPrevRenderTime) < skipTime) {
                            printLog("this:" + this + ", codecID:" + mCodecID + ", Render Skip Frame. QueueCount:" + queueCount);
                        }
                        else {
                            mShareByteBuffer.rewind();
                            mShareByteBuffer.put(mOutData, 0, info.size);

                            // needColorConvert is false only for YUV420Planar; every other color
                            // format sends true.
                            if (mDecoderFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT) == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                                nativeMediaCodecDecodedData(mRtpKey, mChannelIndex, mCodecID, mStrideWidth, mSliceHeight, mSrcWidth, mSrcHeight, false, mRotateDegree);
                            }
                            else {
                                nativeMediaCodecDecodedData(mRtpKey, mChannelIndex, mCodecID, mStrideWidth, mSliceHeight, mSrcWidth, mSrcHeight, true, mRotateDegree);
                            }

                            mShareByteBuffer.rewind();

                            mPrevRenderTime = System.currentTimeMillis();

                            // The encoder is built on the first rendered frame using the rotated
                            // decode size as its source and the scaled size as its output. If
                            // creation fails, mEncoder stays null and the next rendered frame
                            // tries again.
                            if (mCodecID == MEDIA_SHARE_CODEC_ID) {
                                if (mEncoder == null) {
                                    mEncoder = new MediaCodecEncoder(mRtpKey, mChannelIndex, mCodecID);
                                    mEncoder.setSrcSize(mDecWidth, mDecHeight);
                                    if (mEncoder.createMediaEncoder(mEncWidth, mEncHeight, mDstFramerate, mDstBitrate, 0) == false) {
                                        mEncoder.stop();
                                        mEncoder = null;
                                        printLog("codecID:" + mCodecID + ", MEDIA_SHARE encoder create failed.");
                                    }
                                }

                                if (mEncoder != null) {
                                    mShareByteBuffer.rewind();
                                    // Reads decWidth * decHeight * 3 / 2 bytes back from the share
                                    // buffer after the native call; 1280x720 gives 1,382,400
                                    // bytes.
                                    mShareByteBuffer.get(mOutData, 0, mDecWidth * mDecHeight * 3 / 2);
                                    mEncoder.pushVideoFrame(mOutData, mDecWidth * mDecHeight * 3 / 2, mDecWidth, mDecHeight, false);
                                    mShareByteBuffer.rewind();
                                }
                            }
                        }

                        mProcFramerate++;
                        long curTime = System.currentTimeMillis();

                        // The first call logs at once because the check time is 0. After that, a
                        // log comes after more than 5 s, showing the count divided by 5; 50 frames
                        // logs 10.
                        if (mFramerateCheckTime == 0 || (curTime - mFramerateCheckTime > 1000 * 5)) {
                            printLog("this:" + this + ", codecID:" + mCodecID + ", Process framerate:" + mProcFramerate/5);
                            mFramerateCheckTime = curTime;
                            mProcFramerate = 0;
                        }
                    }

                    // Released without rendering because no surface was configured.
                    mDecoder.releaseOutputBuffer(outputBufferIndex, false /* render */);
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    printLog("this:" + this + ", INFO_OUTPUT_BUFFERS_CHANGED. ");
                    outputArray = mDecoder.getOutputBuffers();
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat format = mDecoder.getOutputFormat();
                    printLog("this:" + this + ", INFO_OUTPUT_FORMAT_CHANGED: " + format);

                    // Crop values override the plain size; crop-right 1279 gives width 1280.
                    // crop-left and crop-top are not read.
                    int newWidth = format.getInteger(MediaFormat.KEY_WIDTH);
                    int newHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
                    int newStrideWidth = -1;
                    int newSliceHeight = -1;
                    if (format.containsKey(MEDIA_FORMAT_KEY_STRIDE)) {
                        newStrideWidth = format.getInteger(MEDIA_FORMAT_KEY_STRIDE);
                    }
                    if (format.containsKey(MEDIA_FORMAT_KEY_SLICE_HEIGHT)) {
                        newSliceHeight = format.getInteger(MEDIA_FORMAT_KEY_SLICE_HEIGHT);
                    }
                    if (format.containsKey(MEDIA_FORMAT_KEY_CROP_RIGHT)) {
                        newWidth = format.getInteger(MEDIA_FORMAT_KEY_CROP_RIGHT) + 1;
                    }
                    if (format.containsKey(MEDIA_FORMAT_KEY_CROP_BOTTOM)) {
                        newHeight = format.getInteger(MEDIA_FORMAT_KEY_CROP_BOTTOM) + 1;
                    }

                    // Sizes are recomputed only when the visible size changes; an existing encoder
                    // is not rebuilt here.
                    if ((newWidth > 0 && mSrcWidth != newWidth)
                            || (newHeight > 0 && mSrcHeight != newHeight)) {
                        mSrcWidth = newWidth;
                        mSrcHeight = newHeight;
                        printLog("this:" + this + ", SrcWidth:" + mSrcWidth + ", SrcHeight:" + mSrcHeight);

                        // A 90 or 270 degree rotation swaps width and height for the decoded and
                        // encoder sizes.
                        if (mRotateDegree == 90 || mRotateDegree == 270) {
                            mDecWidth = newHeight;
                            mDecHeight = newWidth;
                            mEncWidth = newHeight;
                            mEncHeight = newWidth;

                            if (mScaleMode != 100) {
                                // Encoder width is rounded down to a multiple of 16 after adding
                                // 15, and height to an even number after adding 1.
                                mEncWidth = (((newHeight * mScaleMode / 100) + 15) / 16) * 16; // Scaling
                                mEncHeight = (((newWidth * mScaleMode / 100) + 1) / 2) * 2; // Scaling
                            }
                        }
                        else {
                            mDecWidth = newWidth;
                            mDecHeight = newHeight;
                            mEncWidth = newWidth;
                            mEncHeight = newHeight;

                            if (mScaleMode != 100) {
                                // Example: 720x480 at scale 50 gives 360 and 240; (360 + 15) / 16
                                // * 16 = 368 and (240 + 1) / 2 * 2 = 240.
                                mEncWidth = (((newWidth * mScaleMode / 100) + 15) / 16) * 16; // Scaling
                                mEncHeight = (((newHeight * mScaleMode / 100) + 1) / 2) * 2; // Scaling
                            }
                        }

                    }

                    // Stride and slice height are assigned together, so if only one key is
                    // present, the other is stored as -1 when an update happens.
                    if ((newStrideWidth > 0 && mStrideWidth != newStrideWidth)
                            || (newSliceHeight > 0 && mSliceHeight != newSliceHeight)) {
                        mStrideWidth = newStrideWidth;
                        mSliceHeight = newSliceHeight;
                        printLog("this:" + this + ", StrideWidth:" + mStrideWidth + ", SliceHeight:" + mSliceHeight);
                    }
                } else if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // No output available yet
                } else {
                    printLog("this:" + this + ", outputBufferIndex:" + outputBufferIndex);
                }
            }
            catch (IllegalStateException e) {
                printLog("this:" + this + ", IllegalStateException error.");

                reset();

                e.printStackTrace();
            }
        }

        return true;
    }

    /**
     * The flag is set before the delete, so a decode waiting on the lock sees mStopped and returns
     * false instead of using a new decoder.
     */
    public void stop() {
        mStopped = true;
        deleteMediaDecoder();
        nativeStopMediaCodecDecoder(mRtpKey, mChannelIndex, mCodecID);
    }

    /**
     * Frees the decoder but keeps the buffers; nothing in this class clears mPause, so decode
     * requests stay ignored afterwards.
     */
    public void codecPause() {
        mPause = true;
        deleteMediaDecoder();
    }

    /* get max codec instance count
    * return  max instance count.
    */
    public static int getMaxCodecInstanceByName() {
        ArrayList<MediaCodec> codecList = new ArrayList<MediaCodec>();
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, 640, 480);

        for(int i=0; i < 100; i++) {
            MediaCodec codec = null;
            boolean added = false;

            try {
                findH264HwDecoder();
                codec = MediaCodec.createDecoderByType(MIME_TYPE);
                codec.configure(format, null, null, 0);
                codec.start();
                codecList.add(codec);
                added = true;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                break;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            } finally {
                // A codec that failed to start is released here;
                // started codecs stay alive until counting is done.
                if (!added && codec != null) {
                    codec.release();
                }
            }
        }

        // The count is taken before release, since the list is cleared afterwards.
        int maxCount = codecList.size();
        for(MediaCodec codec : codecList) {
            codec.release();
        }
        codecList.clear();

        return maxCount;
    }

    /**
     * needColorConvert is true for every color format except YUV420Planar; the frame itself is in
     * the registered share buffer.
     */
    native boolean nativeMediaCodecDecodedData(int rtpKey, int channelIndex, int codecID, int strideWidth, int sliceHeight, int srcWidth, int srcHeight, boolean needColorConvert, int rotateDegree);
    native void nativeSetMediaCodecDecoderBuffer(int rtpKey, int channelIndex, int codecID, ByteBuffer inputBuffer, int inputBufferLen, ByteBuffer shareBuffer, int shareBufferLen);
    native void nativeStartMediaCodecDecoder(int rtpKey, int channelIndex, int codecID);
    native void nativeStopMediaCodecDecoder(int rtpKey, int channelIndex, int codecID);
}
