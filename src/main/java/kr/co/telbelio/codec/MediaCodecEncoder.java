/*
 * Encodes raw YUV 4:2:0 frames to H.264 with an Android hardware MediaCodec and hands the output
 * to native code through one shared direct ByteBuffer. pushVideoFrame throttles incoming frames,
 * copies them and puts them on a bounded queue. A dedicated thread takes frames from that queue
 * and calls encodeFrame, which can have native code scale and rotate the frame, feeds the codec,
 * drains its output and puts SPS/PPS in front of the first packet after start and after each key
 * frame. setSrcSize should come before createMediaEncoder, because the target size is clamped to
 * the source size; createMediaEncoder starts the thread, and changeEncInfo and deleteMediaEncoder
 * tear down or rebuild it under the instance lock. Watchdogs and codec errors set a flag that
 * isAliveEncoder reports.
 */
package kr.co.telbelio.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import kr.co.telbelio.RtpDbgMsg;

public class MediaCodecEncoder {
    private static String TAG = "MediaCodecEncoder";

	private static final String MIME_TYPE = "video/avc";	
	/**
	 * Key-frame interval in seconds, applied only to the preview codec on Lollipop and later;
	 * every other case uses 5.
	 */
	private static final int IFRAME_INTERVAL = 30;
	
	private static final String CSD0 	= "csd-0";
	private static final String CSD1 	= "csd-1";

	private static final byte[] H264_PREFIX = new byte[] {0x00, 0x00, 0x00, 0x01};
	/**
	 * These maximums size mOutData and so the shared buffer: 3840 * 2160 * 3 / 2 = 12,441,600
	 * bytes, one 4:2:0 frame at that size.
	 */
	public static final int MAX_VIDEO_WIDTH = 3840;
	public static final int MAX_VIDEO_HEIGHT = 2160;
	public static final int LOG_TIME = 5000;	// 5sec
	
	/**
	 * Passed to every native call to select the stream; PREVIEW_CODEC_ID also picks the longer
	 * I-frame interval and the 5-second sync-frame watchdog.
	 */
	public static final int PREVIEW_CODEC_ID = 0x7FFFFF00;
	public static final int MEDIA_SHARE_CODEC_ID = 0x7FFFFF01;
	public static final int SECOND_CHANNEL_CODEC_ID = 0x7FFFFF02;
	public static final int ETC_SHARE_CODEC_ID = 0x7FFFFF03;
	public static final int MIXING_VIDEO_CODEC_ID = 0x7FFFFF04;
	
	// Parameters for the encoder
	private static final String[] supportedHwCodecPrefixes = { "OMX.Nvidia.", "OMX.Exynos.", "OMX.Intel.", "OMX.qcom.", "OMX.rk.", "OMX.MTK.", "OMX.SEC.", "OMX.google." };
	/**
	 * Order is preference: findH264HwEncoder loops over this list first and returns on the first
	 * format the codec also lists, so semi-planar wins over planar.
	 */
	private static final int[] supportedColorList = {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
			MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
			MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible,
			MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar};
	private static final int COLOR_FormatYUV420Flexible = 0x7F420888;
	private static final int COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m  = 0x7FA30C04;
	
	private android.media.MediaCodec mEncoder;
	/**
	 * Receives one codec output buffer at a time; its length also fixes the capacity of
	 * mShareByteBuffer.
	 */
	private byte[] mOutData = new byte[MAX_VIDEO_WIDTH * MAX_VIDEO_HEIGHT * 3 / 2]; 
	/**
	 * Direct buffer registered with native code; it carries frames in and out of the scaler and
	 * carries H.264 data out, and each use rewinds it to position 0.
	 */
	private ByteBuffer mShareByteBuffer;
	/**
	 * Set by stop(); no method in this class clears it, so encodeFrame then returns false for
	 * good.
	 */
	private boolean mStopped = false;
	private ByteBuffer mSPS;
	private ByteBuffer mPPS;
	/**
	 * csd-0 followed by csd-1, built on INFO_OUTPUT_FORMAT_CHANGED; while it is null, encoded
	 * output is dropped.
	 */
	private byte[] mBufSPS_PPS;
	/**
	 * Multiplied by 1024 for KEY_BIT_RATE, so 512 becomes 524,288 bps.
	 */
	private int mBitrate;
	private int mFramerate;
	private int mSrcWidth;
	private int mSrcHeight;
	private int mDstWidth;
	private int mDstHeight;
	/**
	 * False means the next packet sent is prefixed with mBufSPS_PPS; a key frame resets it.
	 */
	private boolean mSentSPS_PPS = false;
	private boolean mUseSrcRatio = false;
	/**
	 * 90 or 270 swaps the encoder width and height; the value is also passed to the native scaler.
	 */
	private int mRotateDegree = 0;
	private MediaFormat mEncoderFormat;
	
	private int mCodecID;
	/**
	 * Milliseconds per frame by integer division: 15 fps gives 66, 30 gives 33.
	 */
	private int mFrameTime = 0;
	private long mLastEncodeTime = 0;
	/**
	 * Time of the first INFO_TRY_AGAIN_LATER that came with no output; any output or encoder
	 * creation clears it, and pushVideoFrame raises the failure flag once it is over 2000 ms old.
	 */
	private long mTryAgainTime = 0;
	
	private int mRtpKey;
	private int mChannelIndex;
	/**
	 * Counts frames queued to the codec; it sets pts and the periodic log, and createMediaEncoder
	 * does not reset it.
	 */
	private int mFrameIndex = 0;
	private int mPrevFrameIndex = 0;
	private long mPrevFrameTime = 0;
    private boolean mReserveIFrame = false;
    private long mPrevLogTime = 0;			// 로그 출력용.
    /**
     * When a sync frame was requested; cleared when a key frame comes out.
     */
    private long mReserveIFrameTime = 0;
    private boolean mNeedNativeEncoder = false;
    
    /**
     * Created by startEncoderThread and nulled by stopEncoderThread; a null queue ends the thread
     * loop.
     */
    private BlockingQueue<FrameInfo> mVideoQueue;
    private Thread mEncoderThread;
    private final int ARRAY_BLOCK_QUEUE_COUNT = 30;	// 1초당 30Frame을 보내는데 1초동안 대기

	/**
	 * Allocates and registers the shared buffer right away; no codec exists until
	 * createMediaEncoder.
	 */
	public MediaCodecEncoder(int rtpKey, int channelIndex, int codecID) {
		printLog("MediaCodecEncoder. this:" + this + ", channelIndex:" + channelIndex + ", codecID:" + codecID);
		mRtpKey = rtpKey;
		mChannelIndex = channelIndex;
		mCodecID = codecID;
		createEncoderShareBuffer(mOutData.length);
	}
	
    private static void printLog(String text) {
    	RtpDbgMsg.printDbgMsg(8192, TAG + " " + text);
    }
    
    /**
     * Only channel 0 honours the request, through reserveIFrame.
     */
    public void jniReserveIFrame() 		// 직접접근용.(Jni전용)
    {
    	printLog("jniReserveIFrame. codecID:" + mCodecID);
    	reserveIFrame();
    }

	/**
	 * createMediaEncoder and changeEncInfo clamp the target size to these values.
	 */
	public void setSrcSize(int srcWidth, int srcHeight) {
		printLog("this:" + this + ", setSrcSize. width:" + srcWidth + ", height:" + srcHeight);
		synchronized (this) {
			mSrcWidth = srcWidth;
			mSrcHeight = srcHeight;
		}
	}
	
	public int getSrcWidth()
	{
		return mSrcWidth;
	}
	
	public int getSrcHeight()
	{
		return mSrcHeight;
	}
	
	/*
	 * 설정값을 변경해야 할 경우에 한쪽에서 값을 일괄변경함.
	 * 엔코더가 재생성됨.
	 */
	public void changeEncInfo(int dstWidth, int dstHeight, int framerate, int bitrate, int rotateDegree)
	{
		// Does nothing until an encoder exists; the lock is held across the whole
		// delete-and-create so no frame is encoded in between.
		synchronized (this) {
			if(mEncoder == null)
				return;
			int beforeDstWidth = mDstWidth;
			int beforeDstHeight = mDstHeight;
			int beforeFramerate = mFramerate;
			int beforeBitrate = mBitrate;
			int beforeRotateDegree = mRotateDegree;
			
			// 너비는 16의 배수, 높이는 2의 배수로 맞춤
			int width  = dstWidth / 16 * 16;
			// Example: a request of 1282x721 becomes 1280x720; a non-positive or unchanged size
			// keeps the current one.
			int height = (dstHeight/2)*2;
			
	        if( (width > 0) && (height > 0) && ((width != beforeDstWidth) || (height != beforeDstHeight)))
	        {
		        // Src보다 커지는 경우 Src크기로 교체
		        if(width > mSrcWidth || height > mSrcHeight)
		        {
		        	width = mSrcWidth;
		        	height = mSrcHeight;
		        }
		        else
		        {
		            if(mUseSrcRatio)
		            {
		            	// With source 1920x1080 and width 640: 640 * 0.5625 = 360, plus 1 is 361,
		            	// rounded down to even is 360.
		            	height = (int)((float)width * ((float)mSrcHeight / (float)mSrcWidth) + 1) / 2 * 2;
		            }	        	
		        }
	        }
	        else
	        {
	        	width = beforeDstWidth;
	        	height = beforeDstHeight;
	        }
			// Non-positive or unchanged framerate and bitrate keep the current values; rotation
			// accepts 0 but a negative value keeps the current one.
			if((framerate > 0) && (framerate != beforeFramerate)){
				framerate = framerate;
			}
			else{
				framerate = beforeFramerate;
			}
			
			if((bitrate > 0) && (bitrate != beforeBitrate)){
				bitrate = bitrate;
			}
			else{
				bitrate = beforeBitrate;
			}
			
			if((rotateDegree >= 0) && (rotateDegree != beforeRotateDegree)){
				rotateDegree = rotateDegree;
			}
			else{
				rotateDegree = beforeRotateDegree;
			}
			
			// The encoder size depends on the rotation, so size, framerate, bitrate or
			// rotation changes trigger a recreate.
			if(rotateDegree != beforeRotateDegree){
		    	mRotateDegree = rotateDegree;
			}
	        
	        // Any difference rebuilds the encoder; deleteMediaEncoder clears the queue, so frames
	        // still waiting are lost.
	        if( (width != beforeDstWidth) || (height != beforeDstHeight) || (framerate != beforeFramerate) || (bitrate != beforeBitrate) || (rotateDegree != beforeRotateDegree))
	        {
	        	printLog("this:" + this + ", changeEncInfo. Encoder recreate. width:" + width + ", height:" + height + ", framerate:" + framerate + ", bitrate:" + bitrate + ", rotateDegree:" + rotateDegree);
	        	deleteMediaEncoder();
	        	createMediaEncoder(width, height, framerate, bitrate, rotateDegree);
	        }
		}
	}
	
	/**
	 * Native code keeps a reference to this buffer, so it must be re-registered whenever it is
	 * replaced.
	 */
	private void createEncoderShareBuffer(int shareLen) {
		if(mShareByteBuffer != null) {
			mShareByteBuffer = null;
		}
		mShareByteBuffer = ByteBuffer.allocateDirect(shareLen);		
		nativeSetMediaCodecEncoderBuffer(mRtpKey, mChannelIndex, mCodecID, mShareByteBuffer, mShareByteBuffer.capacity());
	}
	
	/**
	 * 안드로이드 플랫폼에서 하드웨어 인코더를 지원하는지 여부.
	 * @return true if H.264 is supported.
	 */
	private static boolean isPlatformSupported() {
	    return findH264HwEncoder() != null;
	}
	
	/**
	 * H.264 하드웨어 가속 인코더를 찾음.
	 *
	 * If no HW H.264 encoder is found, returns null.
	 */
	private static EncoderProperties findH264HwEncoder() {
	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) return null;     // MediaCodec was added in 4.1
	    // Returns the first codec in list order that encodes video/avc, has an allowed name prefix
	    // and offers a listed color format.
	    for(int i = 0; i < MediaCodecList.getCodecCount(); i++) {
	        MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
	        if (!info.isEncoder()) continue;
	        String name = null;
	        for(String mimeType : info.getSupportedTypes()) {
	            if (mimeType.equals(MIME_TYPE)) {
	                name = info.getName();
	                break;
	            }
	        }
	        if (name == null) continue;                                       // No HW H.264 encoder on this codec

	        printLog("Found candidate encoder " + name);
	        MediaCodecInfo.CodecCapabilities capabilities =
	                info.getCapabilitiesForType(MIME_TYPE);
	        for (int color : capabilities.colorFormats) {
	        	printLog("   Color: 0x" + Integer.toHexString(color));
	        }

	        // Check the codec name prefix.
	        boolean supportedCodec = false;
	        for (String codecPrefix : supportedHwCodecPrefixes) {
	            if (name.startsWith(codecPrefix)) {
	                supportedCodec = true;
	                break;
	            }
	        }
	        if (!supportedCodec) continue;
	        
	        // Check the color support.
	        for (int supportedColor : supportedColorList) {
	            // The codec's own color format is returned, and encodeFrame checks it to decide on
	            // the planar split.
	            for (int codecColor : capabilities.colorFormats) {
	                if (codecColor == supportedColor) {
	                    printLog("Found target encoder " + name + ". Color: 0x" + Integer.toHexString(codecColor));
	                    return new EncoderProperties(name, codecColor);
	                }
	            }
            }
	    }
	    return null;  // No HW encoder found
	}

	/**
	 * Returns false if an encoder already exists. Example with source 1280x720: a request of
	 * 1270x714 becomes 1264x714, which is within 16 pixels, so it snaps to 1280x720; a request of
	 * 1920x1080 is clamped to 1280x720.
	 */
	public boolean createMediaEncoder(int dstWidth, int dstHeight, int framerate, int bitrate, int rotateDegree) {
		synchronized (this) {
			if(mEncoder != null) {
				printLog("createMediaEncoder. alerady been created.");
				return false;
			}
			try {
				printLog("createMediaEncoder. this:" + this + ", dstWidth:" + dstWidth + ", dstHeight:" + dstHeight + ", framerate:" + framerate + ", bitrate:" + bitrate + ", rotateDegree:" + rotateDegree);
				
				if((dstWidth > mSrcWidth) || (dstHeight > mSrcHeight)) {	// Src보다 커지면 Src크기로 교체
					mDstWidth = mSrcWidth  / 16 * 16;
					mDstHeight = mSrcHeight / 2 * 2;
				}
				else {
					mDstWidth  = dstWidth / 16 * 16;
		            if(mUseSrcRatio) {
						mDstHeight = (int)((float)dstWidth * ((float)mSrcHeight / (float)mSrcWidth) + 1) / 2 * 2;
		            }
		            else {
		            	mDstHeight = dstHeight / 2 * 2;
		            }

		            // 16pixel 오차 범위 내이면 원본 크기와 동일하게 맞춤.
		            if(Math.abs(mDstWidth - mSrcWidth) <= 16 && Math.abs(mDstHeight - mSrcHeight) <= 16) {
		            	mDstWidth = mSrcWidth;
		            	mDstHeight = mSrcHeight;
		            }
				}
				
				mFramerate = framerate;
				mBitrate = bitrate;
				mRotateDegree = rotateDegree;
				mTryAgainTime = 0;

				printLog("createMediaEncoder. this:" + this + ", channelIndex:" + mChannelIndex + ", srcSize[" + mSrcWidth + "x" + mSrcHeight + "] dstSize[" + mDstWidth + "x" + mDstHeight + "] framerate[" + mFramerate + "] bitrate[" + mBitrate + "] rotateDegree[" + mRotateDegree + "]");
		        if(mFramerate > 0) {
		        	// A framerate of 0 leaves mFrameTime at its previous value.
		        	mFrameTime = (int)((float)(1000 / mFramerate));
		        }
				
		        // Select a 'safe' H.264 encoder.
		        EncoderProperties entprops = findH264HwEncoder();
		        if (entprops == null) {
		            printLog("createMediaEncoder. H264 HW encoder not found.");
		            return false;
		        }
		        // Example: target 1280x720 with rotation 90 configures the codec as 720x1280.
		        if((mRotateDegree == 0) || (mRotateDegree == 180)) {
					mEncoderFormat = MediaFormat.createVideoFormat(MIME_TYPE, mDstWidth, mDstHeight);
		        }
		        else {
					mEncoderFormat = MediaFormat.createVideoFormat(MIME_TYPE, mDstHeight, mDstWidth);
		        }

				// Input frames must match this layout; encodeFrame supplies NV12 and splits it for
				// the planar format.
				mEncoderFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, entprops.colorFormat);
				mEncoderFormat.setInteger(MediaFormat.KEY_BIT_RATE, mBitrate * 1024);			// 단위는 'bits per second'
				mEncoderFormat.setInteger(MediaFormat.KEY_FRAME_RATE, mFramerate);
				// Preview on Lollipop and later gets IFRAME_INTERVAL seconds between key frames;
				// everything else gets 5.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mCodecID == PREVIEW_CODEC_ID) {
					mEncoderFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL);
				}
				else {
					mEncoderFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5);	// 5sec
				}

				mEncoder = android.media.MediaCodec.createByCodecName(entprops.codecName);
				if(mEncoder != null) {
					// The codec is started before the thread, so the first queued frame finds a
					// running encoder.
					mEncoder.configure(mEncoderFormat, null, null, android.media.MediaCodec.CONFIGURE_FLAG_ENCODE);
					mEncoder.start();
					startEncoderThread();
					return true;
				}
				else {
					printLog("this:" + this + ", createMediaEncoder fail.");
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				printLog("this:" + this + ", createMediaEncoder error:" + e.getMessage());
				return false;
			}
		}
	}
	
	/**
	 * The thread is stopped first so no frame reaches the codec mid-teardown; release runs in
	 * finally even if flush or stop throws, and any exception is only printed.
	 */
	private void deleteMediaEncoder() {
		printLog("deleteMediaEncoder. this:" + this);
		synchronized (this) {
			try {
				stopEncoderThread();

				if(mEncoder != null) {
					try {
						mEncoder.flush();
						mEncoder.stop();
					} finally {
						mEncoder.release();
						mEncoder = null;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
	}
	
	/**
	 * Requests on other channels are ignored.
	 */
	public void reserveIFrame() {
        printLog("this:" + this + ", Reserve I-Frame.");
        if(mChannelIndex == 0)
        {
        	mReserveIFrame = true;
        }
	}
	
	/**
	 * Always returns true, including for skipped or dropped frames.
	 */
	public boolean pushVideoFrame(byte[] data, int length, int width, int height, boolean bNV12) {
        try
        {
	        long time = System.currentTimeMillis();
	        if(mPrevFrameTime == 0)
	        	mPrevFrameTime = time;
	        else if(time - mPrevFrameTime < 10)	// 10Msec 미만 간격으로 들어오는 프레임은 건너뜀.
    		{
	        	mPrevFrameTime = time;
	        	printLog("this:" + this + ", skip capture frame.");
	        	return true;
    		}
	        else
	        	mPrevFrameTime = time;
	        
	        if(mTryAgainTime > 0) {
	        	if(time - mTryAgainTime > 2000) {
		        	printLog("this:" + this + ", encoder error. change native encoder.");
		        	mNeedNativeEncoder = true;
	        	}
	        }

	        boolean skipFrame = false;
	        if(mFramerate < 30 && mFramerate > 0) {
		        time = System.currentTimeMillis();
				long delay = time - mLastEncodeTime;
				// Example at 15 fps (66 ms): a 50 ms delay gives 66 - 50 = 16, which is under 22,
				// so the frame is encoded; a 40 ms delay gives 26, so it is skipped.
				if(delay > mFrameTime || mFrameTime-Math.abs(delay) < mFrameTime/3.0f) {	// 지연된 시간이 FrameTime보다 크거나 FrameTime에 가까우면 인코딩함. 그 외에는 건너뜀.
					mLastEncodeTime = time;
				}
				else {
					skipFrame = true;
				}
	        }
			if(skipFrame == false) {
				// The constructor clones data, so the caller can reuse its array at once.
				FrameInfo frameInfo = new FrameInfo(data, length, width, height, bNV12);
				// A full queue rebuilds the encoder, which also replaces the queue with an empty
				// one, so the put below does not block; a null queue (no encoder yet, or after
				// stop) throws a NullPointerException that is caught and the frame is dropped.
				if(mVideoQueue.size() >= ARRAY_BLOCK_QUEUE_COUNT) {
					printLog("this:" + this + ", encoder queue count over. encoder recreate.");
					deleteMediaEncoder();
					createMediaEncoder(mDstWidth, mDstHeight, mFramerate, mBitrate, mRotateDegree);
				}
				mVideoQueue.put(frameInfo);
			}
        } catch (NullPointerException e) {
        	
        } catch (InterruptedException e) {
			e.printStackTrace();
		}
        return true;
	}

	/**
	 * Returns true once a frame has been queued to the codec or an IllegalStateException was
	 * handled, and false when stopped, when there is no encoder or when no input buffer was
	 * obtained.
	 */
	private boolean encodeFrame(FrameInfo frameInfo) {
		int inputBufferIndex;
		int outputBufferIndex;
		synchronized (this) {
			try {
				if(mStopped) {
		            printLog("this:" + this + ", encode. stopped.");
					return false;
				}
				if(mEncoder == null) {
		            printLog("this:" + this + ", encode. not prepared.");
					return false;
				}

				// Native code reads the source frame from the shared buffer and leaves the result
				// at its start; for 1280x720 the result is 1280 * 720 * 3 / 2 = 1,382,400 bytes,
				// copied back over mData.
				if( mDstWidth <= mSrcWidth && mDstHeight <= mSrcHeight	// 해상도가 원본 이하일 때만 Scale 
						&& (mDstWidth != mSrcWidth || mDstHeight != mSrcHeight || mRotateDegree != 0 || !frameInfo.mIsNV12) // 해상도가 원본과 같아도 회전하거나 NV12가 아니면 변환 
				    ) {
					mShareByteBuffer.rewind();
					mShareByteBuffer.position(0);
					mShareByteBuffer.put(frameInfo.mData, 0, frameInfo.mLength);
		            nativeMediaCodecEncoderScaleData(mRtpKey, mChannelIndex, mCodecID, mSrcWidth, mSrcHeight, mDstWidth, mDstHeight, frameInfo.mIsNV12, mRotateDegree); // 회전각까지 고려함.
		            mShareByteBuffer.rewind();    
	                mShareByteBuffer.get(frameInfo.mData, 0, mDstWidth * mDstHeight * 3 / 2);
					frameInfo.mLength = mDstWidth * mDstHeight * 3 / 2;
                    mShareByteBuffer.rewind();
				}

				// The frame is NV12 here. A planar encoder takes U and V as two planes, so the
				// interleaved UV plane is split: its even bytes to U, its odd bytes to V.
				if(mEncoderFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT) == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
					// Example: 1,382,400 bytes gives a 921,600-byte Y plane and 460,800 UV bytes,
					// so U and V each get 230,400; the UV bytes are copied first because the
					// writes overwrite that region.
					int ySize = frameInfo.mLength * 2 / 3;
					byte[] uv = Arrays.copyOfRange(frameInfo.mData, ySize, frameInfo.mLength);
					for (int i = 0; i < uv.length / 2; i++) {
						frameInfo.mData[ySize + i] = uv[i * 2];
						frameInfo.mData[ySize + uv.length / 2 + i] = uv[i * 2 + 1];
					}
				}
		        
	        	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					if(mReserveIFrame) {
						Bundle param = new Bundle();
						param.putInt(mEncoder.PARAMETER_KEY_REQUEST_SYNC_FRAME , 0);
						mEncoder.setParameters(param);
						mReserveIFrame = false;
						mReserveIFrameTime = System.currentTimeMillis();
						printLog("this:" + this + ", ReserveIFrame");
					}
					
					// A preview sync frame that has not arrived within 5000 ms of the request
					// raises the failure flag.
					if(mCodecID == PREVIEW_CODEC_ID && mReserveIFrameTime > 0 && System.currentTimeMillis() - mReserveIFrameTime > 5000) {
			        	printLog("this:" + this + ", ReserveIFrameTime over "+(5000/1000)+"sec. change native encoder.");
			        	mNeedNativeEncoder = true;
					}
		        }
	        	
				ByteBuffer[] inputBuffers = mEncoder.getInputBuffers();
				ByteBuffer[] outputBuffers = mEncoder.getOutputBuffers();
				// A timeout of -1 waits until an input buffer is free, and the instance lock is
				// held all that time.
				inputBufferIndex = mEncoder.dequeueInputBuffer(-1);
				if (inputBufferIndex >= 0) {
					ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
					inputBuffer.clear();
					inputBuffer.put(frameInfo.mData, 0, frameInfo.mLength);
					inputBuffer.rewind();

					// pts in microseconds from the frame count rather than the clock: frame 45 at
					// 15 fps gives 3,000,000.
					long pts = (long)mFrameIndex * 1000000 / mFramerate;
					mEncoder.queueInputBuffer(inputBufferIndex, 0, frameInfo.mLength, pts, 0);
					mFrameIndex++;

					MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
					// Output is polled without waiting until the codec has nothing ready.
					boolean drained = false;
					boolean gotOutput = false;
					// A timeout of 0 drains every output that is ready now; later output is picked
					// up on the next frame.
					while (!drained) {
					outputBufferIndex = mEncoder.dequeueOutputBuffer(bufferInfo, 0);

					if (outputBufferIndex >= 0) {
						mTryAgainTime = 0;
						gotOutput = true;
						
						ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
						outputBuffer.position(bufferInfo.offset);
						outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
						outputBuffer.get(mOutData, 0, bufferInfo.size);
						if (bufferInfo.size == 0) {
				            printLog("this:" + this + ", Encode frame size 0.");						
						} else if (mBufSPS_PPS == null) {
							printLog("this:" + this + ", SPS & PPS not prepared.");
						} else {
							boolean sendPackets = true;
							// Byte 4 is the NAL header after a 4-byte start code, and its low 5
							// bits are the NAL type; type 5 is an IDR frame.
							if( (mOutData[4] & 0x1F) == 5) {
								printLog("Encoder Key Frame Create");
								// Key Frame가 생성되면 SPS_PPS정보도 함께 복사해서 보내야 한다.
								mSentSPS_PPS = false;
								mReserveIFrameTime = 0;
							}
							
							// SPS(7), PPS(8) NAL은 따로 보내지 않음
							if( (mOutData[4] & 0x1F) == 7 || (mOutData[4] & 0x1F) == 8)
								sendPackets = false;
							else 
								sendPackets = true;
							
							if(sendPackets) {
								// Once SPS/PPS has gone out, only the frame is sent and spsLength
								// is 0.
								if(mSentSPS_PPS) {
									mShareByteBuffer.rewind();
									mShareByteBuffer.put(mOutData, 0, bufferInfo.size);			
									int spsLength = 0;
				                	nativeSendMediaCodecEncoderH264Data(mRtpKey, mChannelIndex, mCodecID, bufferInfo.size, spsLength);
									mShareByteBuffer.rewind();
								}
								else {
									// Example: 30 bytes of SPS/PPS and a 5000-byte frame are sent
									// as dataLength 5030 with spsLength 30, so native code can
									// tell the two apart.
									mShareByteBuffer.rewind();
									mShareByteBuffer.put(mBufSPS_PPS, 0, mBufSPS_PPS.length);	
									mShareByteBuffer.put(mOutData, 0, bufferInfo.size);	
									int spsLength = mBufSPS_PPS.length;
				                	nativeSendMediaCodecEncoderH264Data(mRtpKey, mChannelIndex, mCodecID, bufferInfo.size + mBufSPS_PPS.length, spsLength);
									mShareByteBuffer.rewind();
									mSentSPS_PPS = true;
								}
							}
						}
						mEncoder.releaseOutputBuffer(outputBufferIndex, false);
					} else if (outputBufferIndex == android.media.MediaCodec.INFO_TRY_AGAIN_LATER) {
						drained = true;
						// The timestamp is set only on a call that produced no output at all, and
						// is kept from the first such call.
						if(!gotOutput) {
							printLog("this:" + this + ", INFO_TRY_AGAIN_LATER");
							if(mTryAgainTime == 0) {
								mTryAgainTime = System.currentTimeMillis();
							}
						}
					} else if (outputBufferIndex == android.media.MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
						printLog("this:" + this + ", INFO_OUTPUT_BUFFERS_CHANGED");
						outputBuffers = mEncoder.getOutputBuffers();
					} else if (outputBufferIndex == android.media.MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
						MediaFormat outputFormat = mEncoder.getOutputFormat();
						printLog("this:" + this + ", INFO_OUTPUT_FORMAT_CHANGED: " + outputFormat);
						// Once we have the MediaFormat, lets parse out the SPS and PPS headers
						if(outputFormat.containsKey(CSD0)) {
			                mSPS = outputFormat.getByteBuffer(CSD0); 
						}
						if(outputFormat.containsKey(CSD1)) {
			                mPPS = outputFormat.getByteBuffer(CSD1);
						}
						
						if(mBufSPS_PPS != null) {
				            mBufSPS_PPS = null;
						}
				        // Combines the two headers by capacity, reading each from its current
				        // position.
				        mBufSPS_PPS = new byte[mSPS.capacity() + mPPS.capacity()];
		                mSPS.get(mBufSPS_PPS, 0, mSPS.capacity());
		                mPPS.get(mBufSPS_PPS, mSPS.capacity(), mPPS.capacity());
		                
						String txt = "";
						for (int i = 0; i < mBufSPS_PPS.length; i++) {
			                txt += String.format("%02x ", mBufSPS_PPS[i]);
						}
						printLog("this:" + this + ", SPS_PPS " + txt);			
					} else {
						printLog("this:" + this + ", outputBufferIndex:" + outputBufferIndex);
						// Any other negative code also ends the drain loop.
						drained = true;
					}
					}
					return true;
				} else {
					printLog("this:" + this + ", inputBufferIndex:" + inputBufferIndex);
				}
			} catch (IllegalStateException e) {
				printLog("this:" + this + ", IllegalStateException error. " + e.toString());
				e.printStackTrace();
				// An IllegalStateException from the codec is logged and reported through isAliveEncoder().
				mNeedNativeEncoder = true;
				return true;
			}
		}
		return false;
	}
		
	// stop후에는 mStopped가 설정되어 더 이상 인코딩하지 않음.
	public void stop() {
		// Set before teardown, so any later encodeFrame call returns false at once.
		mStopped = true;
		deleteMediaEncoder();
	}
	
	private void stopEncoderThread() {
        printLog("this:" + this + ", stopEncoderThread. mEncoderThread:" + mEncoderThread);
	    synchronized (this) {
			try {
				// Exceptions are swallowed because the thread and queue are null whenever no
				// encoder has been started.
				mEncoderThread.interrupt();
			} catch (Exception e) {
			}
		    try {
				mVideoQueue.clear();
			} catch (Exception e) {
			}
	    	mVideoQueue = null;
	    	mEncoderThread = null;
	    }
	}
	
    private void startEncoderThread() {
    	stopEncoderThread();
    	
    	// Asks for a sync frame so the new encoder's first output can be decoded on its own.
    	mReserveIFrame = true;
    	printLog("this:" + this + ", startEncoderThread");
    	mVideoQueue = new ArrayBlockingQueue<FrameInfo>(ARRAY_BLOCK_QUEUE_COUNT);
    	
    	mEncoderThread  = new Thread(new Runnable() {
    		@Override
			public void run() {
				while(mVideoQueue != null) {
					if(Thread.currentThread().isInterrupted()) {
						break;
					}
					try {
						// Polls with a 1 ms sleep in finally instead of blocking in take.
						if(mVideoQueue.size() > 0) {
							FrameInfo frameInfo = mVideoQueue.take();
							// A new source size rebuilds the encoder from this thread; the rebuild
							// interrupts this thread, so it encodes the current frame with the new
							// codec and then exits when the sleep in finally throws, leaving the
							// new thread in charge.
							if(frameInfo.mWidth != mSrcWidth || frameInfo.mHeight != mSrcHeight) {	// Source size changed
								setSrcSize(frameInfo.mWidth, frameInfo.mHeight);
								deleteMediaEncoder();
								createMediaEncoder(mDstWidth, mDstHeight, mFramerate, mBitrate, mRotateDegree);
							}
							encodeFrame(frameInfo);
						}
					} catch (InterruptedException e) {
						break;
					} catch (Exception e2) {
						// Ends the loop if the encoder was torn down; otherwise waits 100 ms and
						// retries.
						if(mVideoQueue == null || Thread.currentThread().isInterrupted()) {
							break;
						} else {
							try {
								Thread.sleep(100, 0);
							} catch (InterruptedException e1) {
								Thread.currentThread().interrupt();
							}
						}
					} finally {
						try {
							// LOG
							if(mPrevLogTime == 0 || System.currentTimeMillis() - mPrevLogTime > (LOG_TIME)) {
								mPrevLogTime = System.currentTimeMillis();
								printLog("this:" + this + ", channelIndex:" + mChannelIndex + ", encoding count:" + (mFrameIndex - mPrevFrameIndex)+"("+(LOG_TIME/1000)+"sec)");
								mPrevFrameIndex = mFrameIndex;
							}
							Thread.sleep(1, 0);
						} catch (InterruptedException e3) {
							Thread.currentThread().interrupt();
						}						
					}					
				}
			}
    	});
    	mEncoderThread.setPriority(Thread.MAX_PRIORITY); 
    	mEncoderThread.setName("EncoderThread");
    	mEncoderThread.start();
    }

	/**
	 * This turns false once a watchdog fires or the codec fails, and nothing shown resets it.
	 */
	public boolean isAliveEncoder() {
		// The flag is set by three paths: an unanswered try-again lasting over 2000 ms, a preview
		// sync frame not seen within 5000 ms, and an IllegalStateException from the codec.
		return !mNeedNativeEncoder;
	}
	
    native void  nativeSetMediaCodecEncoderBuffer(int rtpKey, int channelIndex, int codecID, ByteBuffer mMediaCodecEncoderBuffer, int length);
    /**
     * Sends dataLength bytes from the start of the shared buffer, of which the first spsLength
     * bytes are SPS/PPS.
     */
    native void  nativeSendMediaCodecEncoderH264Data(int rtpKey, int channelIndex, int codecID, int dataLength, int spsLength);
    /**
     * The return value is ignored; the caller reads the scaled frame from the start of the shared
     * buffer.
     */
    native boolean nativeMediaCodecEncoderScaleData(int rtpKey, int channelIndex, int codecID, int srcWidth, int srcHeight, int dstWidth, int dstHeight, boolean nv12, int rotateDegree);
    
	/**
	 * 안드로이드 플랫폼에서 사용가능한 H.264 HW Encoder 정보
	 *
	 */
	private static class EncoderProperties {
	    public EncoderProperties(String codecName, int colorFormat) {
	        this.codecName = codecName;
	        this.colorFormat = colorFormat;
	    }
	    public final String codecName; // OpenMAX component name for H.264 codec.
	    public final int colorFormat;  // Color format supported by codec.
	}
	
	/**
	 * encodeFrame overwrites mData in place with scaled or planar data and updates mLength to
	 * match.
	 */
	public class FrameInfo {
		public byte[] mData;
		public int mLength;
		public int mWidth;
		public int mHeight;
		public boolean mIsNV12;
		
		FrameInfo (byte[] data, int length, int width, int height, boolean isNV12) 
		{
			mWidth = width;
			mHeight = height;
			mIsNV12 = isNV12;
			mLength = length;
			mData = data.clone();
		}		
	}
	
}
