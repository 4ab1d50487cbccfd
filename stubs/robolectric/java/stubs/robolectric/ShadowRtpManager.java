/*
 * Stand-in for the native media engine behind kr.co.telbelio.RtpManager (RTP sockets, codecs and
 * the video mixer), used under Robolectric. Only the natives whose 0/null/false would break the
 * app are answered here; every other RtpManager native stays a no-op (the package is instrumented).
 * It plays a device: a handler key, speaker/mic volume, a mixer of the requested size whose units
 * sit in a grid, one first frame of the conference video after the mixer starts, and a media-file
 * stream that starts when the file can be read.
 * Register in robolectric.properties: shadows=stubs.robolectric.ShadowRtpManager
 */
package stubs.robolectric;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kr.co.telbelio.RtpManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

@Implements(value = RtpManager.class, isInAndroidSdk = false)
public class ShadowRtpManager {
    private static final AtomicInteger sNextKey = new AtomicInteger(1);

    @RealObject
    private RtpManager mRealRtpManager;

    private final Map<Integer, Integer> mMicVolume = new HashMap<>();
    private final Map<Integer, Integer> mSpkVolume = new HashMap<>();

    // mixer 0
    private boolean mMixerCreated = false;
    private int mMixerWidth;
    private int mMixerHeight;
    private int mMixerUnits;
    private int mMixerBgColor;
    private boolean mFirstFrameSent = false;

    // what the camera picture carries: a sticker image, a hidden (blurred or replaced) background
    private String mSticker;
    private String mBackgroundHide;

    @Resetter
    public static void reset() {
        sNextKey.set(1);
    }

    @Implementation
    protected int nativeCreateRtpHandler() {
        return sNextKey.getAndIncrement();
    }

    /** A small buffer holding the key; MvLib is linked to it. */
    @Implementation
    protected ByteBuffer nativeGetRtpHandle(int rtpKey) {
        ByteBuffer handle = ByteBuffer.allocateDirect(4).order(ByteOrder.nativeOrder());
        handle.putInt(0, rtpKey);
        return handle;
    }

    @Implementation
    protected void nativeSetMicVolume(int rtpKey, int channelIndex, int value) {
        mMicVolume.put(channelIndex, value);
    }

    @Implementation
    protected int nativeGetMicVolume(int rtpKey, int channelIndex) {
        Integer value = mMicVolume.get(channelIndex);
        return value == null ? 100 : value;
    }

    @Implementation
    protected void nativeSetSpkVolume(int rtpKey, int channelIndex, int value) {
        mSpkVolume.put(channelIndex, value);
    }

    @Implementation
    protected int nativeGetSpkVolume(int rtpKey, int channelIndex) {
        Integer value = mSpkVolume.get(channelIndex);
        return value == null ? 100 : value;
    }

    /**
     * Keeps the size and background; the first conference frame (channel 0, main renderer) follows
     * on the main looper, once per manager.
     */
    @Implementation
    protected boolean nativeCreateVideoMixer(int rtpKey, int channelIndex, int maxChannelCount, int frameRate,
                                             int width, int height, boolean pause, int bgColor,
                                             int maxLeftVideoCount, boolean disableLeftVideoMode,
                                             boolean useScrollLayout, boolean useOriginalRatio, boolean useAsyncVideo, boolean useAsyncLeft,
                                             String bgFilePath, String noCamFilePath, String stopCamFilePath, String appBgCamFilePath) {
        mMixerCreated = true;
        mMixerWidth = width;
        mMixerHeight = height;
        mMixerUnits = Math.max(1, maxChannelCount);
        mMixerBgColor = bgColor;
        if (!mFirstFrameSent) {
            mFirstFrameSent = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mRealRtpManager.mRtpKey != 0 && mMixerCreated) {
                    mRealRtpManager.jniDrawOpenGL(0, mMixerWidth, mMixerHeight, -1);
                }
            });
        }
        return true;
    }

    @Implementation
    protected boolean nativeChangeMixerSize(int rtpKey, int channelIndex, int width, int height) {
        if (!mMixerCreated || width <= 0 || height <= 0) {
            return false;
        }
        mMixerWidth = width;
        mMixerHeight = height;
        return true;
    }

    @Implementation
    protected String nativeGetVideoMixerSize(int rtpKey, int channelIndex) {
        if (!mMixerCreated) {
            return null;
        }
        return rectJson(0, 0, mMixerWidth, mMixerHeight);
    }

    @Implementation
    protected int nativeGetMixerUnitCount(int rtpKey, int channelIndex) {
        return mMixerCreated ? mMixerUnits : 0;
    }

    /** A channel the mixer does not have gets an empty rect. */
    @Implementation
    protected String nativeGetMixerUnitPositionFromCH(int rtpKey, int channelIndex, int mixerCH) {
        int[] rect = unitRect(mixerCH);
        return rect == null ? rectJson(0, 0, 0, 0) : rectJson(rect[0], rect[1], rect[2], rect[3]);
    }

    @Implementation
    protected String nativeGetMixerUnitPositionFromID(int rtpKey, int channelIndex, int mixerID) {
        return nativeGetMixerUnitPositionFromCH(rtpKey, channelIndex, mixerID);
    }

    /**
     * The unit's picture: width, height and data size as little-endian ints, then an NV21 frame of
     * the mixer background colour (no camera picture runs through this stand-in).
     */
    @Implementation
    protected byte[] nativeGetMixerUnitDataFromCH(int rtpKey, int channelIndex, int mixerCH) {
        int[] rect = unitRect(mixerCH);
        if (rect == null) {
            return null;
        }
        int width = rect[2];
        int height = rect[3];
        int ySize = width * height;
        int size = ySize * 3 / 2;
        ByteBuffer out = ByteBuffer.allocate(12 + size).order(ByteOrder.LITTLE_ENDIAN);
        out.putInt(width).putInt(height).putInt(size);

        int r = Color.red(mMixerBgColor);
        int g = Color.green(mMixerBgColor);
        int b = Color.blue(mMixerBgColor);
        byte y = (byte) clip((int) (0.299 * r + 0.587 * g + 0.114 * b));
        byte u = (byte) clip((int) (-0.169 * r - 0.331 * g + 0.5 * b + 128));
        byte v = (byte) clip((int) (0.5 * r - 0.419 * g - 0.081 * b + 128));
        byte[] data = out.array();
        for (int i = 12; i < 12 + ySize; i++) {
            data[i] = y;
        }
        for (int i = 12 + ySize; i < data.length; i += 2) {
            data[i] = v;        // NV21: V then U
            data[i + 1] = u;
        }
        return data;
    }

    /** The file plays when it can be read; otherwise the start fails like an unsupported file. */
    @Implementation
    protected boolean nativeStartMediaStream(int rtpKey, int channelIndex, String fileName, boolean repeatFile,
                                             boolean audioOnly, int frameRate, int bitrate, int scaleDown,
                                             int audioDeviceSampleRate) {
        if (fileName == null || !new File(fileName).canRead()) {
            return false;
        }
        // the conference engine linked to this one tells the room what plays
        ConfServerStub.current().mediaShareStart(rtpKey, new File(fileName).getName(), mp4Seconds(new File(fileName)), !audioOnly);
        return true;
    }

    @Implementation
    protected void nativeSetPauseMediaStream(int rtpKey, boolean pause) {
        ConfServerStub.current().mediaShareChange(rtpKey, pause, null);
    }

    @Implementation
    protected void nativeSeekToMediaStream(int rtpKey, int positionMs) {
        ConfServerStub.current().mediaShareChange(rtpKey, null, positionMs / 1000);
    }

    /** The play time of an MP4 file in seconds, read from its movie header box (mvhd); 0 without one. */
    static int mp4Seconds(File file) {
        try {
            byte[] b = java.nio.file.Files.readAllBytes(file.toPath());
            ByteBuffer bb = ByteBuffer.wrap(b);
            for (int i = 4; i + 36 <= b.length; i++) {
                if (b[i] == 'm' && b[i + 1] == 'v' && b[i + 2] == 'h' && b[i + 3] == 'd') {
                    // version, flags, then creation and modification times of 4 (version 0) or 8 bytes
                    boolean wide = b[i + 4] == 1;
                    long scale = bb.getInt(i + (wide ? 24 : 16)) & 0xffffffffL;
                    long duration = wide ? bb.getLong(i + 28) : bb.getInt(i + 20) & 0xffffffffL;
                    return scale == 0 ? 0 : (int) (duration / scale);
                }
            }
        } catch (java.io.IOException e) {
            // unreadable: no play time
        }
        return 0;
    }

    /** The sticker image goes on the camera picture when the image can be read. */
    @Implementation
    protected boolean nativeStartSticker(int rtpKey, String strImgPath, int scaleRatio, int positionRatio) {
        if (strImgPath == null || !new File(strImgPath).canRead()) {
            return false;
        }
        mSticker = strImgPath;
        return true;
    }

    @Implementation
    protected boolean nativeStopSticker(int rtpKey) {
        mSticker = null;
        return true;
    }

    /**
     * The background is blurred through a mask image (hide type 1, blurRatio the density in %) or
     * replaced by an image (type 2), when that image can be read.
     */
    @Implementation
    protected boolean nativeStartBackgroundHide(int rtpKey, int hideType, String strImgPath, int blurRatio) {
        if (strImgPath == null || !new File(strImgPath).canRead()) {
            return false;
        }
        mBackgroundHide = (hideType == 1 ? "blur " + blurRatio : "image " + strImgPath);
        return true;
    }

    @Implementation
    protected boolean nativeStopBackgroundHide(int rtpKey) {
        mBackgroundHide = null;
        return true;
    }

    /** The sticker image on the camera picture, or null. */
    public String sticker() {
        return mSticker;
    }

    /** How the camera picture hides its background ("blur 40", "image path"), or null. */
    public String backgroundHide() {
        return mBackgroundHide;
    }

    /**
     * Units in a grid of mMixerUnits cells, row by row; {x, y, width, height} or null for a
     * channel the mixer does not have.
     */
    private int[] unitRect(int mixerCH) {
        if (!mMixerCreated || mixerCH < 0 || mixerCH >= mMixerUnits) {
            return null;
        }
        int cols = (int) Math.ceil(Math.sqrt(mMixerUnits));
        int rows = (mMixerUnits + cols - 1) / cols;
        int unitWidth = (mMixerWidth / cols) & ~1;
        int unitHeight = (mMixerHeight / rows) & ~1;
        return new int[] {(mixerCH % cols) * unitWidth, (mixerCH / cols) * unitHeight, unitWidth, unitHeight};
    }

    private static String rectJson(int x, int y, int width, int height) {
        return "{\"x\":" + x + ",\"y\":" + y + ",\"width\":" + width + ",\"height\":" + height + "}";
    }

    private static int clip(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
