/*
 * Wraps a native RTP engine and connects it to the Android camera, audio routing, video renderers
 * and phone call state. The engine is addressed by the integer key that nativeCreateRtpHandler
 * returns. A caller runs createRtpManager first, then starts the preview, audio, video or app-data
 * channels; the start methods for these return false while mRtpKey is 0. Native code calls the
 * jni* methods, which post Messages to mHandler so that listener calls and view updates run on the
 * Handler's thread. Per-channel state lives in the two-entry mRtpChannelMgr array, while the
 * camera, headset flags and face-to-face buffers are fields shared by all channels. stopRtp tears
 * down the media and devices, and deleteRtpManager then frees the native handle.
 */
package kr.co.telbelio;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothHealth;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.telbelio.codec.MediaCodecDecoder;
import kr.co.telbelio.codec.ViewSharer;
import kr.co.telbelio.device.AudioDevice;
import kr.co.telbelio.device.CameraDeviceGL;
import kr.co.telbelio.device.VideoDevice;
import kr.co.telbelio.model.RtpStartAppParam;
import kr.co.telbelio.model.RtpStartAudioParam;
import kr.co.telbelio.model.RtpStartPreviewParam;
import kr.co.telbelio.model.RtpStartVideoParam;
import kr.co.telbelio.model.interfaces.CallAppStatus;
import kr.co.telbelio.model.interfaces.CallAudioStatus;
import kr.co.telbelio.model.interfaces.CallVideoStatus;
import kr.co.telbelio.model.interfaces.IMediaRecvListener;
import kr.co.telbelio.model.interfaces.IMediaStream;
import kr.co.telbelio.model.interfaces.IRequestIFrameListener;
import kr.co.telbelio.model.interfaces.IRtpCallStateListener;
import kr.co.telbelio.model.interfaces.IRtpDeviceErrorListener;
import kr.co.telbelio.model.interfaces.IRtpExternalSendListener;
import kr.co.telbelio.model.interfaces.IRtpFirstDataRecvListener;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.ParseException;

public class RtpManager extends PhoneStateListener {
	/**
	 * One entry in the render-buffer pool. mUse is true while allocateRenderBuffer has lent the
	 * buffer out, and false again once freeRenderBuffer returns it.
	 */
	private static class BufferMgr {
		public boolean mUse;
		public ByteBuffer mByteBuffer;
	}
	
	/**
	 * Holds the state of one RTP channel, indexed 0 or 1. The start methods fill in its devices,
	 * parameters and started flags, and the stop methods clear them for every index at once.
	 */
	private class RtpChannelMgr {		
		public AudioDevice mAudioDevice;
		public boolean mStartedAudio = false;
		public boolean mStartedVideo = false;
		public boolean mStartedApp = false;

		/**
		 * jniWriteAudioData sets this to false on the first decoded audio of the channel, so the
		 * first-audio message is posted once per channel. Nothing in this class sets it back to
		 * true, not even a later restart.
		 */
		public boolean mRtpFirstAudioRecvWait = true;		// 최초 오디오 수신 체크
		public boolean mRtpFirstVideoRecvWait = true;		// 최초 비디오 수신 체크
		
		/**
		 * A direct buffer of 8192 bytes whose address nativeSetRtpAppPtr hands to native code.
		 * jniOnRecvApp rewinds it and copies each received payload out of it.
		 */
		public ByteBuffer mRtpAppBuffer;
		/**
		 * A heap array with the same capacity as mRtpAppBuffer. jniOnRecvApp reuses it for every
		 * payload and passes it to the listener, so a listener must copy the bytes before the next
		 * callback overwrites them.
		 */
		public byte[] mRtpAppData;

		public VideoDevice mVideoDevice;
		/**
		 * startRtpVideo sets this to the opposite of mRendererFullScreen, and setKeepDecSizeRatio
		 * can change it later. It is pushed to the VideoDevice whenever one exists.
		 */
		public boolean mKeepDecSizeRatio = true;
		
		/**
		 * Start parameters are kept for later reads. For example, startMediaStream takes the audio
		 * sample rate from channel 0's audio parameters, or -1 when audio was never started.
		 */
		public RtpStartAudioParam mRtpStartAudioParam;
		public RtpStartVideoParam mRtpStartVideoParam;
		public RtpStartAppParam mRtpStartAppParam;
	}
	
	/**
	 * setOrientation maps each value to a native orientation code from 0 to 3 and a camera
	 * rotation in degrees.
	 */
	public enum eOrientationType {
		eOrientationPortrait,
		eOrientationLandscapeRight,
		eOrientationLandscapeLeft,
		eOrientationPortraitUpDown
	}

	/**
	 * Audio codec identifiers for callers. This class never interprets codec types itself; it
	 * passes mCodecType from the parameter objects straight to native code.
	 */
	public static final int e_audiocodec_g711u = 0;
	public static final int e_audiocodec_g711a = 8;
	public static final int e_audiocodec_g722 = 9;
	/* audio codec */
	public static final int e_audiocodec_speex = 97;	// 3rd party
	public static final int e_audiocodec_aac = 103;
	public static final int e_audiocodec_opus = 104;


	/* video codec */
	public static final int e_videocodec_h264 = 110;
	
	/**
	 * Values for mAudioDeviceMode. The routing timer in startRtpAudio and the Bluetooth profile
	 * listener set them, and setEchoCancel acts at once only in the SPEAKER mode.
	 */
	public static final int AUDIO_DEVICE_MODE_WIRED_HEADSET = 0;
	public static final int AUDIO_DEVICE_MODE_BLUETOOTH_SCO = 1;
	public static final int AUDIO_DEVICE_MODE_SPEAKER = 2;
	
	public static final int BACKGROUND_HIDE_BLUR = 1;
	public static final int BACKGROUND_HIDE_IMAGE_OVERLAY = 2;
	
	/**
	 * Camera ids for Camera.open in getCameraTable. MAIN_CAMERA is also the id that createCamera
	 * passes to CameraDeviceGL.
	 */
	public static final int MAIN_CAMERA = 0;
	public static final int SECOND_CAMERA = 1;
	
	private Context mContext;
	
	private IRtpExternalSendListener mIRtpExternalSendListener;
	private IRtpFirstDataRecvListener mIRtpFirstDataRecvListener;
	private IRtpDeviceErrorListener mIRtpDeviceErrorListener;
	private IRtpCallStateListener mIRtpCallStateListener;
	private IMediaRecvListener mIMediaRecvListener;
	private IRequestIFrameListener mIRequestIFrameListener;
	private IMediaStream mIMediaStream;
	
	private MediaCodecDecoder mMediaShareDecoder;
	private ViewSharer mViewSharer;
	
	/**
	 * Native orientation code from 0 to 3, stored even before the engine exists. createRtpManager
	 * forwards it only when it is above 0, and setOrientation forwards it at once when the engine
	 * is live.
	 */
	private int mOrientation;
	private boolean mNativeAudioUse = false;		// Native Audio용
	/**
	 * Passed to CameraDeviceGL.startEncoder by both createCamera and startRtpVideo.
	 */
	private boolean mUseHWCodec = false;			// HW Codec 사용여부
	private boolean mKeepPreviewSizeRatio = true;
	
	/**
	 * The native engine key. It is 0 before createRtpManager and after deleteRtpManager, and
	 * nearly every public method tests it before calling native code.
	 */
	public int mRtpKey = 0;
	/**
	 * The ByteBuffer that nativeGetRtpHandle returns for the current key. It is set once in
	 * createRtpManager and is not cleared on delete.
	 */
	public ByteBuffer mRtpHandle = null;
	
	private CameraDeviceGL mCameraDevice;

	private boolean mUseCameraStopThread = false;		// true이면 stopRtp에서 Camera stop을 별도 스레드로 처리한다.
	/**
	 * The last preview parameters. createCamera(null) and HANDLER_RESTART_CAMERA rebuild the
	 * camera from them, so hidePreview, changePreviewLayout and changePreviewEncInfo write their
	 * changes here as well.
	 */
	private RtpStartPreviewParam mCameraParam;

	/**
	 * The channel index that startEtcShare gives to ViewSharer.
	 */
	public static final int ETC_SHARE_CHANNEL_INDEX = 1;
	/**
	 * The size of mRtpChannelMgr. Channel arguments of 2 or more are rejected before the array is
	 * indexed.
	 */
	private static final int MAX_RTP_CHANNEL_COUNT = 2;
	/**
	 * Lies outside the channel array on purpose. jniDrawOpenGL tests for this value before its
	 * range check and sends such frames to the face-to-face image view instead of a VideoDevice.
	 */
	private static final int FACE2FACE_RTP_CHANNEL = 2;
	
	private int mMyUserIndex = -1;
	/**
	 * createCamera puts the camera preview on top only when this equals 4.
	 */
	private int mClientType;
	
	private RtpChannelMgr mRtpChannelMgr[];
	
	/**
	 * These pause flags mirror the last value sent to native code and are what the getters return.
	 * createRtpManager resets all three to false.
	 */
	private boolean mIsPausedRecvVideo = false;
	private boolean mIsPausedSendAudio = false;
	private boolean mIsPausedRecvAudio = false;
	private boolean mEnableEchoCancel = true;
	private boolean mUseVoiceCallMode = false;
	
	private boolean mPauseDevice = false;			// onPause에서 true로, onResume에서 false로 RTP를 종료하지 않고, 카메라, 마이크, 스피커 device만 종료 및 재시작 하도록 한다.
	
	private int mFilterType = 0;
	/**
	 * Set by createVideoMixer and passed to the camera. HANDLER_CLEAR_FACE2FACE_VIDEO fills the
	 * cleared frame with it. The value is an ARGB int, so 0 is black with zero alpha.
	 */
	private int mBgColor = 0;			// Black

	private int mDeviceSampleRate = 16000;		// 스피커 재시작을 위한 데이터
	
	/**
	 * The output route last chosen by the routing timer or the Bluetooth profile listener.
	 * setEchoCancel reads it.
	 */
	private int mAudioDeviceMode = AUDIO_DEVICE_MODE_SPEAKER;
	/**
	 * The broadcast receiver, startRtpAudio, the profile listener and the routing timer all write
	 * these flags. The routing timer and the call-end timer read them when they pick an output.
	 */
	private boolean mBluetoothHeadsetConnected = false;
	private boolean mWiredHeadsetConnected = false;
	/**
	 * The receiver registered by startRtpAudio. While it is non-null, further startRtpAudio calls
	 * neither register another receiver nor schedule another routing timer. stopRtpAudio
	 * unregisters it and sets it back to null.
	 */
	private BroadcastReceiver mHeadsetPlugin = null;	
	/**
	 * Rotation in degrees derived by setOrientation. createCamera applies it after startCamera,
	 * and setOrientation applies it to a live camera.
	 */
	private int mCameraRotateDegree;

	/**
	 * The one-shot timer that chooses audio routing after startRtpAudio. Its task cancels it and
	 * sets it to null in a finally block.
	 */
	private Timer mTimer = null;
	private TimerTask mTimerTask = null;	
	
	/**
	 * The default Bluetooth adapter. getProfiles and closeProfiles use it to open and close
	 * profile proxies.
	 */
	private final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();    
	private final List<BluetoothDevice>	mVoicerecognizing = Collections.synchronizedList(new ArrayList<BluetoothDevice>());
	/**
	 * Profile proxies delivered to mProfileListener. Each is replaced when a new proxy for the
	 * same profile arrives, and closeProfiles releases all three.
	 */
	private BluetoothHeadset mBluetoothHeadset;
	private BluetoothA2dp mBluetoothA2dp;
	private BluetoothHealth mBluetoothHealth;
    
	/**
	 * Obtained in the constructor. While the engine lives it delivers call-state changes to
	 * onCallStateChanged, and deleteRtpManager unregisters that listener.
	 */
	private TelephonyManager mTelMgr = null;
	/**
	 * The last call state seen. It lets the return to IDLE trigger an audio restore only after a
	 * ringing or off-hook state.
	 */
	private int mPrevCallState = TelephonyManager.CALL_STATE_IDLE;	
	/**
	 * Holds the one pending 2000 ms restore task after a phone call ends. A new call end cancels
	 * any pending one first.
	 */
	private Timer mCallBluetoothRestartTimer = null;

	
	/**
	 * Message codes for mHandler. Each code that carries arguments passes them in msg.obj as an
	 * ArrayList, in the order the posting method adds them.
	 */
	private final int HANDLER_ON_RECV_FIRST_RTP_AUDIO = 1000;
	private final int HANDLER_ON_RECV_FIRST_RTP_VIDEO = 1001;
	private final int HANDLER_ON_RECV_CALL_STATE_INFO = 1002;
	private final int HANDLER_RESTART_CAMERA = 1003;
	private final int HANDLER_AUDIO_DEVICE_ERROR = 1004;
	private final int HANDLER_CAMERA_DEVICE_ERROR = 1005;
	private final int HANDLER_UPDATE_FACE2FACE_VIDEO = 1006;
	private final int HANDLER_CLEAR_FACE2FACE_VIDEO = 1007;
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs RtpManager, so
	 * construction must happen on a thread that has a Looper. Every listener callback and view
	 * update in this class is funneled through it.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch(msg.what)
			{
				// 최초 프레임이 수신되면, 해상도 정보를 얻기 위해서 이 핸들러를 타게 된다.
				case HANDLER_ON_RECV_FIRST_RTP_AUDIO: 
				{
					// The list holds the channel and the decoded length, in that order. For
					// example, a first write of 320 bytes on channel 0 arrives as [0, 320].
					ArrayList<Integer> userData = (ArrayList<Integer>)msg.obj;
					int ch = userData.get(0);
					int len = userData.get(1);
					
					if(mIRtpFirstDataRecvListener != null)
					{
						mIRtpFirstDataRecvListener.onRecvFirstRtpAudio(ch, len);
					}
				} break;

				case HANDLER_ON_RECV_FIRST_RTP_VIDEO:
				{
					// The list holds the channel, width and height. A first frame of 640x480 on
					// channel 1 arrives as [1, 640, 480].
					ArrayList<Integer> userData = (ArrayList<Integer>)msg.obj;
					int ch = userData.get(0);						
					int recv_width = userData.get(1);
					int recv_height = userData.get(2);
					
					if(mIRtpFirstDataRecvListener != null)
					{

						mIRtpFirstDataRecvListener.onRecvFirstRtpVideo(ch, recv_width, recv_height);
					}
				} break;
				
				case HANDLER_ON_RECV_CALL_STATE_INFO:
				{
					// Parsing only happens when a call-state listener is registered. The three
					// strings are JSON arrays, and jniRtpStatusInfo has already turned null into
					// an empty string, which skips that block.
					if(mIRtpCallStateListener != null)
					{
						ArrayList<String> userData = (ArrayList<String>)msg.obj;
						String audioStat = userData.get(0);
						String videoStat = userData.get(1);
						String appStat = userData.get(2);

						
						ArrayList<CallAudioStatus> audioStatus = new ArrayList<CallAudioStatus>();
						// Each audio element must supply all five numeric fields as strings,
						// because no defaults are applied here. Only the ParseException from the
						// JSON parse itself is caught. For example, "sendBandwidth":"64.5" gives
						// mSendBandwidth 64.5.
						if(audioStat != null && audioStat.length() > 0)			// Audio
						{
							try {
								JSONArray aArray = (JSONArray)JSONValue.parseWithException(audioStat);

								for(int i = 0; i < aArray.size(); i++)
								{
									JSONObject statObj = (JSONObject)aArray.get(i);
									CallAudioStatus audioStatObj = new CallAudioStatus();
									audioStatObj.mSendBandwidth = Float.parseFloat((String)statObj.get("sendBandwidth"));
									audioStatObj.mRecvBandwidth = Float.parseFloat((String)statObj.get("recvBandwidth"));
									audioStatObj.mRecvTotalPacket = Integer.parseInt((String)statObj.get("recvTotalPacket"));
									audioStatObj.mRecvLossPacket = Integer.parseInt((String)statObj.get("recvLossPacket"));
									audioStatObj.mRecvRateOfPacketLoss = Float.parseFloat((String)statObj.get("recvRateOfPacketLoss"));
									audioStatObj.mSendCodec = (String)statObj.get("sendCodec");
									audioStatObj.mRecvCodec = (String)statObj.get("recvCodec");
									audioStatus.add(audioStatObj);
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
						
						ArrayList<CallVideoStatus> videoStatus = new ArrayList<CallVideoStatus>();
						// Video fields that are absent default to "0". The send bandwidth is read
						// from the key vendBandwidth. Bandwidths and frame rates go through
						// Integer.parseInt, so a value such as "512.5" throws
						// NumberFormatException.
						if(videoStat != null && videoStat.length() > 0)			// Video
						{
							try {
								JSONArray vArray = (JSONArray)JSONValue.parseWithException(videoStat);
								for(int i = 0; i < vArray.size(); i++)
								{
									JSONObject statObj = (JSONObject)vArray.get(i);
									CallVideoStatus videoStatObj = new CallVideoStatus();
									// Worked example: an element without vendBandwidth gets the
									// fallback "0", so mSendBandwidth becomes 0.
									videoStatObj.mSendBandwidth = Integer.parseInt(statObj.get("vendBandwidth")==null ? "0":(String)statObj.get("vendBandwidth"));
									videoStatObj.mRecvBandwidth = Integer.parseInt(statObj.get("recvBandwidth")==null ? "0":(String)statObj.get("recvBandwidth"));
									videoStatObj.mSendFramerate = Integer.parseInt(statObj.get("sendFramerate")==null ? "0":(String)statObj.get("sendFramerate"));	
									videoStatObj.mRecvFramerate = Integer.parseInt(statObj.get("recvFramerate")==null ? "0":(String)statObj.get("recvFramerate"));
									videoStatObj.mSendSize = (String)statObj.get("sendSize");
									videoStatObj.mRecvSize = (String)statObj.get("recvSize");
									videoStatObj.mRecvTotalPacket = Integer.parseInt(statObj.get("recvTotalPacket")==null ? "0":(String)statObj.get("recvTotalPacket"));
									videoStatObj.mRecvLossPacket = Integer.parseInt(statObj.get("recvLossPacket")==null ? "0":(String)statObj.get("recvLossPacket"));
									videoStatObj.mRecvRateOfPacketLoss = Float.parseFloat(statObj.get("recvRateOfPacketLoss")==null ? "0":(String)statObj.get("recvRateOfPacketLoss"));
									videoStatObj.mSendCodec = (String)statObj.get("sendCodec");
									videoStatObj.mRecvCodec = (String)statObj.get("recvCodec");
									videoStatus.add(videoStatObj);
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
						
						ArrayList<CallAppStatus> appStatus = new ArrayList<CallAppStatus>();
						// App elements follow the same rule as audio: every numeric field must be
						// present as a string, or parseFloat and parseInt throw.
						if(appStat != null && appStat.length() > 0)			// App
						{
							try {
								JSONArray appArray = (JSONArray)JSONValue.parseWithException(appStat);
								for(int i = 0; i < appArray.size(); i++)
								{
									JSONObject statObj = (JSONObject)appArray.get(i);
									CallAppStatus appStatObj = new CallAppStatus();
									appStatObj.mSendBandwidth = Float.parseFloat((String)statObj.get("sendBandwidth"));
									appStatObj.mRecvBandwidth = Float.parseFloat((String)statObj.get("recvBandwidth"));
									appStatObj.mRecvTotalPacket = Integer.parseInt((String)statObj.get("recvTotalPacket"));
									appStatObj.mRecvLossPacket = Integer.parseInt((String)statObj.get("recvLossPacket"));
									appStatObj.mRecvRateOfPacketLoss = Float.parseFloat((String)statObj.get("recvRateOfPacketLoss"));
									appStatObj.mSendCodec = (String)statObj.get("sendCodec");
									appStatObj.mRecvCodec = (String)statObj.get("recvCodec");
									appStatus.add(appStatObj);
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
						
						// Any of the three lists may be empty, when its string was empty or its
						// JSON failed to parse.
						mIRtpCallStateListener.onRecvCallState(audioStatus, videoStatus, appStatus);
					}
					
				} break;

				// 카메라 재시작
				case HANDLER_RESTART_CAMERA:
				{
					// Restarting means stopping the old camera and then building a new one.
					// createCamera(mCameraParam) reuses the stored parameters, including the
					// parent view, hide flag and mirror.
					if(mCameraDevice != null) 
					{
						mCameraDevice.stopCamera();
						mCameraDevice = null;
					}
					
					createCamera(mCameraParam);
				} break;
				
				// 오디오 장치 에러 핸들링
				case HANDLER_AUDIO_DEVICE_ERROR:
				{
					if(mIRtpDeviceErrorListener != null)
					{
						// The list holds a single error code, added by the camera error callback
						// or the audio path.
						ArrayList<Integer> data = (ArrayList<Integer>)msg.obj;
						int errCode = data.get(0).intValue();
						mIRtpDeviceErrorListener.onAudioDeviceError(errCode);
					}
				} break;
				
				// 카메라 장치 에러 핸들링
				case HANDLER_CAMERA_DEVICE_ERROR:
				{
					if(mIRtpDeviceErrorListener != null)
					{
						ArrayList<Integer> data = (ArrayList<Integer>)msg.obj;
						int errCode = data.get(0).intValue();
						mIRtpDeviceErrorListener.onCameraDeviceError(errCode);
					}
				} break;

				// F2F Update
				case HANDLER_UPDATE_FACE2FACE_VIDEO:
				{
					// The list holds the width and height of the frame that jniDrawOpenGL has just
					// copied into mF2FBufferFront.
					ArrayList<Integer> data = (ArrayList<Integer>)msg.obj;
					int w = data.get(0);
					int h = data.get(1);
					
					// The frame is dropped when the face-to-face view has been removed or the size
					// is invalid.
					if(mF2FParent == null || mF2FImage == null || w <= 0 || h <= 0)
					{
						break;
					}					
					
					synchronized(RtpManager.this) {
						// This lock on the RtpManager instance is the same lock that jniDrawOpenGL
						// holds, so mF2FBufferFront cannot be replaced in the middle of this copy.
						// A new bitmap is made only when the size changes.
						if(mF2FWidth != w || mF2FHeight != h)
						{
							mF2FBitmap = null;
							mF2FWidth = w;
							mF2FHeight = h;
							
							mF2FBitmap = Bitmap.createBitmap(mF2FWidth, mF2FHeight, Bitmap.Config.ARGB_8888);
						}
					
						// The frame is skipped when the front buffer no longer matches the size in
						// this message. That happens when a newer frame of another size replaced
						// it after this message was posted. For example, 640x480 needs 1,228,800
						// bytes.
						if(mF2FBufferFront.length == w*h*4)
						{
							mF2FBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mF2FBufferFront));
							mF2FImage.setImageBitmap(mF2FBitmap);
						}
					}
				} break;

				// F2F Clear
				case HANDLER_CLEAR_FACE2FACE_VIDEO:
				{
					// The clear frame needs both the parent layout and the image view from
					// changeF2FLayout.
					if(mF2FParent == null || mF2FImage == null)
					{
						break;
					}

					// The clear frame is a fixed 640x480 bitmap filled with mBgColor. It is not
					// tied to the size of the last received frame.
					Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
					
					int[] buf = new int[640*480];
					int  A =   (mBgColor & 0xff000000) >> 24;
					int  R =   (mBgColor & 0x00ff0000) >> 16;
					int  G =   (mBgColor & 0x0000ff00) >> 8;
					int  B =    mBgColor & 0x000000ff;
					// mBgColor is split into bytes and re-packed as R, G, B, A from the high byte
					// down. The & 0xff masks undo the sign extension that the arithmetic shift
					// gives A. Example: 0xFF102030 yields A = -1 before masking, then color
					// 0x102030FF.
					int color = (R & 0xff) << 24 | (G & 0xff) << 16 | (B & 0xff) << 8 | (A & 0xff);
					for(int i = 0; i < buf.length; i++)
						buf[i] = color;

					ByteBuffer bb = ByteBuffer.allocate(640*480*4);
					IntBuffer iBuf = bb.asIntBuffer();
					// The IntBuffer view of a heap ByteBuffer is big-endian, so each pixel goes
					// into the buffer high byte first. With the example color the bytes are 10 20
					// 30 FF.
					iBuf.put(buf);		
					
					bitmap.copyPixelsFromBuffer(bb);
					mF2FImage.setImageBitmap(bitmap);
				} break;
			}
		}
	};
	
	/**
	 * Logs through RtpDbgMsg with the same level argument that most logging calls in this class
	 * use.
	 */
	private void printLog(String str)
	{
		RtpDbgMsg.printDbgMsg(8192, str);
	}

    /**
     * Reacts to phone calls while the engine is registered. When the phone rings, Bluetooth SCO is
     * stopped. Returning to IDLE after any other state schedules a restore of the audio route 2000
     * ms later.
     */
    @Override
    public void onCallStateChanged(int state, String incomingNumber) 
    {
    	RtpDbgMsg.printDbgMsg(8192, "onCallStateChanged. state:" + state);
    	switch (state) 
        {
    		case TelephonyManager.CALL_STATE_RINGING:
    		{
    			RtpDbgMsg.printDbgMsg(8192, "CALL_STATE_RINGING");

    			// 전화가 울리면 BluetoothSco를 끊는다. 그래야 종료시 다시 처리할 수 있음
    	        AudioManager audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
    	        if(audioManager.isBluetoothScoOn())
    	        {
	        		audioManager.setBluetoothScoOn(false);
					audioManager.stopBluetoothSco();
    	        }

    			// The recorded state lets the IDLE branch tell a finished call apart from a
    			// repeated IDLE report.
    			mPrevCallState = state;
    		} break;
    		
    		case TelephonyManager.CALL_STATE_OFFHOOK:
    		{
    			RtpDbgMsg.printDbgMsg(8192, "CALL_STATE_OFFHOOK");// 통화중
    			mPrevCallState = state;
    		} break;
    		
    		case TelephonyManager.CALL_STATE_IDLE:
    		{
    			RtpDbgMsg.printDbgMsg(8192, "CALL_STATE_IDLE");// 전화 끊었을 때
    			// IDLE after IDLE does nothing, so only the end of a ringing or off-hook period
    			// schedules the restore.
    			if(mPrevCallState != TelephonyManager.CALL_STATE_IDLE) 
    			{
					// Any pending restore is cancelled first, so at most one restore task is
					// queued.
					if(mCallBluetoothRestartTimer != null)
    				{
    					mCallBluetoothRestartTimer.cancel();
    					mCallBluetoothRestartTimer = null;
    				}
    				
    				mCallBluetoothRestartTimer = new Timer();
					mCallBluetoothRestartTimer.schedule(new TimerTask() {
						
						@Override
						public void run() {
							try
							{
								// A wired headset leaves the route alone. Otherwise SCO is started
								// again when a Bluetooth headset is marked connected, and if not,
								// the speakerphone is switched off and back on.
								if(!mWiredHeadsetConnected) {
									AudioManager audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
									if(audioManager != null) {
										if(mBluetoothHeadsetConnected)
										{
											audioManager.setBluetoothScoOn(true);
											audioManager.startBluetoothSco();
										}
										else
										{
											audioManager.setSpeakerphoneOn(false);
											audioManager.setSpeakerphoneOn(true);
										}
									}
								}
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
							finally
							{
								// The timer cancels itself and clears the field once its single
								// run is done, so the next call end creates a fresh timer.
								if(mCallBluetoothRestartTimer != null)
								{
									mCallBluetoothRestartTimer.cancel();
									mCallBluetoothRestartTimer = null;
								}
							}
						}
					}, 2000);
	        	}
    			
    			mPrevCallState = state;
    		} break;
    		
    		default:break;
        }
    }
    
	/**
	 * The two-slot channel array is built before anything else can index it. The constructor
	 * registers for call-state events at once, so onCallStateChanged can fire before
	 * createRtpManager. mHandler's thread is fixed here as well.
	 */
	public RtpManager(Context context, IRtpExternalSendListener externalSendListener,
			IRtpFirstDataRecvListener firstRtpRecvListener, IRtpDeviceErrorListener deviceErrorListener,
			boolean enableEchoCancel, boolean useNativeAudio, boolean useVoiceCallMode)
	{
		printLog("RtpManager. created. nativeAudioUse:" + useNativeAudio + ", enableEchoCancel:" + enableEchoCancel + ", useVoiceCallMode:" + useVoiceCallMode);
		
		mContext = context;
		mRtpChannelMgr = new RtpChannelMgr[MAX_RTP_CHANNEL_COUNT];
		for(int i = 0; i < MAX_RTP_CHANNEL_COUNT; i++)
			mRtpChannelMgr[i] = new RtpChannelMgr();
		
		mIRtpExternalSendListener = externalSendListener;
		mIRtpFirstDataRecvListener = firstRtpRecvListener;
		mIRtpDeviceErrorListener = deviceErrorListener;
		mNativeAudioUse = useNativeAudio;
		mEnableEchoCancel = enableEchoCancel;	
		mUseVoiceCallMode = useVoiceCallMode;
		
        // getSystemService can return null, so registration is skipped in that case.
        mTelMgr = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE); 
        if(mTelMgr != null)
    		mTelMgr.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
	}
	
	/**
	 * The listener is needed before call-state JSON is parsed, because
	 * HANDLER_ON_RECV_CALL_STATE_INFO drops the data when it is null.
	 */
	public void setOnIRtpCallStateListener(IRtpCallStateListener callStateListener) 
	{
		mIRtpCallStateListener = callStateListener;
	}
	
	/**
	 * Delegates with useNativeAudio set to true, so startRtpAudio creates no Java AudioDevice.
	 */
	public RtpManager(Context context, IRtpExternalSendListener externalSendListener,
			IRtpFirstDataRecvListener firstRtpRecvListener, IRtpDeviceErrorListener deviceErrorListener,
			boolean enableEchoCancel, boolean useVoiceCallMode)
	{
		this(context, externalSendListener, firstRtpRecvListener, deviceErrorListener, enableEchoCancel, true, useVoiceCallMode);
	}	

	/**
	 * Delegates with no device-error listener and native audio on, so device error messages are
	 * handled but not reported.
	 */
	public RtpManager(Context context, IRtpExternalSendListener externalSendListener,
			IRtpFirstDataRecvListener firstRtpRecvListener, boolean enableEchoCancel, boolean useVoiceCallMode)
	{
		this(context, externalSendListener, firstRtpRecvListener, null, enableEchoCancel, true, useVoiceCallMode);
	}
	
	/**
	 * Delegates with native audio on and voice-call mode off, so updateEchoCanceller will select
	 * MODE_NORMAL.
	 */
	public RtpManager(Context context, IRtpExternalSendListener externalSendListener,
			IRtpFirstDataRecvListener firstRtpRecvListener, boolean enableEchoCancel)
	{
		this(context, externalSendListener, firstRtpRecvListener, null, enableEchoCancel, true, false);
	}
	
	/**
	 * The listener receives audio, video and app-data callbacks. Audio and video callbacks pass
	 * null data with only a length or a size.
	 */
	public void setMediaRecvListener(IMediaRecvListener iMediaRecvListener) {
		mIMediaRecvListener = iMediaRecvListener;
	}

	/**
	 * Returns false without changes when a key already exists. Otherwise it creates the native
	 * engine, registers for call state again (deleteRtpManager removes that registration), resets
	 * the pause flags and applies the stored orientation and echo-cancel setting.
	 */
	public boolean createRtpManager()
	{
		if(mRtpKey != 0)
		{
			printLog("createRtpManager. Already been created");
			return false;
		}
		
		RtpDbgMsg.printDbgMsg(8192, "createRtpManager. mEnableEchoCancel:" + mEnableEchoCancel);
		
		// Handle를 생성한다.
		mRtpKey = nativeCreateRtpHandler();
		// The handle belongs to the new key. Both stay valid until deleteRtpManager.
		mRtpHandle = nativeGetRtpHandle(mRtpKey);
		if(mTelMgr != null)
			mTelMgr.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
		
		// Pause flags from an earlier session do not carry over to a new engine.
		mIsPausedRecvVideo = false;
		mIsPausedSendAudio = false;
		mIsPausedRecvAudio = false;
		
		// A code of 0 is not sent, so only a non-portrait orientation stored before creation
		// reaches native code here.
		if(mOrientation > 0)
			nativeSetOrientation(mRtpKey, mOrientation);
		
		// Echo cancelling starts on channel 0 when enabled. The routing timer in startRtpAudio
		// later turns it off for a wired headset and back on for the speaker.
		if(mEnableEchoCancel)
			nativeSetEnableEchoCancel(mRtpKey, 0, true);

		RtpDbgMsg.printDbgMsg(8192, "Build.BOARD = " + android.os.Build.BOARD);
		RtpDbgMsg.printDbgMsg(8192, "Build.BRAND = " + android.os.Build.BRAND);
		RtpDbgMsg.printDbgMsg(8192, "Build.CPU_ABI = " + android.os.Build.CPU_ABI);
		RtpDbgMsg.printDbgMsg(8192, "Build.DEVICE = " + android.os.Build.DEVICE);
		RtpDbgMsg.printDbgMsg(8192, "Build.DISPLAY = " + android.os.Build.DISPLAY);
		RtpDbgMsg.printDbgMsg(8192, "Build.FINGERPRINT = " + android.os.Build.FINGERPRINT);
		RtpDbgMsg.printDbgMsg(8192, "Build.HOST = " + android.os.Build.HOST);
		RtpDbgMsg.printDbgMsg(8192, "Build.ID = " + android.os.Build.ID);
		RtpDbgMsg.printDbgMsg(8192, "Build.MANUFACTURER = " + android.os.Build.MANUFACTURER);
		RtpDbgMsg.printDbgMsg(8192, "Build.MODEL = " + android.os.Build.MODEL);
		RtpDbgMsg.printDbgMsg(8192, "Build.PRODUCT = " + android.os.Build.PRODUCT);
		RtpDbgMsg.printDbgMsg(8192, "Build.TAGS = " + android.os.Build.TAGS);
		RtpDbgMsg.printDbgMsg(8192, "Build.TYPE = " + android.os.Build.TYPE);
		RtpDbgMsg.printDbgMsg(8192, "Build.USER = " + android.os.Build.USER);
		RtpDbgMsg.printDbgMsg(8192, "Build.VERSION.RELEASE = " + android.os.Build.VERSION.RELEASE);
		RtpDbgMsg.printDbgMsg(8192, "Build.SERIAL = " + android.os.Build.SERIAL);
		
		if(android.os.Build.DEVICE.equalsIgnoreCase("rk30sdk"))
		{
			mUseHWCodec = false;
		}
		return true;
	}
	
	/**
	 * Clears mRtpKey before freeing the native engine, so methods that test the key stop using the
	 * key being freed. The render-buffer pool is dropped in the same step. Call stopRtp first,
	 * because stopRtp's own stop steps return early once the key is 0.
	 */
	public void deleteRtpManager()
	{
		RtpDbgMsg.printDbgMsg(8192, "deleteRtpManager. try.");
		if(mRtpKey != 0) 
		{
			int rtpKey = mRtpKey;
			mRtpKey = 0;
			nativeDeleteRtpHandler(rtpKey);
			destroyRenderBuffer();
		}
		// Stops call-state callbacks even when no engine existed.
		if(mTelMgr != null)
			mTelMgr.listen(this, PhoneStateListener.LISTEN_NONE);
		RtpDbgMsg.printDbgMsg(8192, "deleteRtpManager. done.");
	}
	
	/**
	 * Native code calls this with the length of decoded audio that is ready for playback. Only
	 * channel 0 ever holds an AudioDevice, so on other channels only the notifications run.
	 */
	public void jniWriteAudioData(int ch, int len) {
		if(ch >= MAX_RTP_CHANNEL_COUNT) {
			printLog("jniWriteAudioData. channel is invalid");
			return;
		}

		if(mRtpChannelMgr[ch].mAudioDevice != null) {
			mRtpChannelMgr[ch].mAudioDevice.writeAudioTrack(len);
		}

		// The first audio on a channel posts [channel, length] once, so the listener runs on the
		// Handler's thread and not on the calling thread.
		if(mRtpChannelMgr[ch].mRtpFirstAudioRecvWait)
  		{
			mRtpChannelMgr[ch].mRtpFirstAudioRecvWait = false;

	    	Message msg = new Message();
			msg.what = HANDLER_ON_RECV_FIRST_RTP_AUDIO;
	    	ArrayList<Integer> userData = new ArrayList<Integer>();
	    	userData.add(new Integer(ch));
	    	userData.add(new Integer(len));
			msg.obj = userData;
			mHandler.sendMessage(msg);
  		}
		
		// The media listener gets a null array with the length, because the samples went to the
		// AudioDevice and not to Java.
		if(mIMediaRecvListener != null) {
			mIMediaRecvListener.onRecvAudio(ch, null, len);
		}
	}
	
	/**
	 * Posts the first-audio message on every call and leaves mRtpFirstAudioRecvWait untouched.
	 * Native code decides when it counts as the first.
	 */
	public void jniRecvFirstAudioData(int ch, int len) {
		if(ch >= MAX_RTP_CHANNEL_COUNT) {
			printLog("jniRecvFirstAudioData. channel is invalid");
			return;
		}
		
    	Message msg = new Message();
		msg.what = HANDLER_ON_RECV_FIRST_RTP_AUDIO;
    	ArrayList<Integer> userData = new ArrayList<Integer>();
    	userData.add(new Integer(ch));
    	userData.add(new Integer(len));
		msg.obj = userData;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Frames for channel 2 are face-to-face RGBA frames. Under the lock, width*height*4 bytes are
	 * copied from the shared direct buffer, and the Handler is asked to show them. Other channels
	 * signal their first frame once and tell their VideoDevice to draw.
	 */
	public void jniDrawOpenGL(int ch, int width, int height, int mixerID) {
		if(ch == FACE2FACE_RTP_CHANNEL) {
			synchronized(this)
			{
				// The frame is dropped until changeF2FLayout has set a view and
				// jniF2FRequestByteBuffer has supplied the shared buffer.
				if(mF2FParent == null || mF2FImage == null || mF2FBuffer == null || mF2FBuffer.capacity() <= 0)
				{
					return;
				}
				
				// 데이터 복사 및 UI 반영을 위한 핸들러
				if(mF2FBufferFront == null || mF2FBufferFront.length != width*height*4)
				{
					// The front array is resized when the frame size changes. For example, 320x240
					// needs 320*240*4 = 307,200 bytes, and mF2FBuffer must hold at least that
					// many, or get throws BufferUnderflowException.
					printLog("jniDrawOpenGL F2F Video. size:" + width + "x" + height + ", buflen:" + mF2FBuffer.capacity());
					mF2FBufferFront = null;
					mF2FBufferFront = new byte[width*height*4];
				}
				
				((Buffer)mF2FBuffer).rewind();
				// The buffer is rewound before the copy so it starts at byte 0, and again after it
				// so the next frame starts there too.
				mF2FBuffer.get(mF2FBufferFront, 0, width*height*4);
				((Buffer)mF2FBuffer).rewind();
				
				// Only the size travels in the message. The Handler reads the pixels from
				// mF2FBufferFront under the same lock.
				Message msg = new Message();
				msg.what = HANDLER_UPDATE_FACE2FACE_VIDEO;
				ArrayList<Integer> userData = new ArrayList<Integer>();
				userData.add(new Integer(width));
				userData.add(new Integer(height));
				msg.obj = userData;
				mHandler.sendMessage(msg);
			}
		} else {
			// Normal channels are range-checked only after the face-to-face case, since channel 2
			// would fail this test.
			if(ch >= MAX_RTP_CHANNEL_COUNT) {
				printLog("jniDrawOpenGL. channel is invalid");
				return;
			}
			

			// A mixerID of -1 marks the main renderer. Only that renderer can trigger the one-time
			// first-frame message.
			if(mixerID == -1 && mRtpChannelMgr[ch].mRtpFirstVideoRecvWait)
			{
				mRtpChannelMgr[ch].mRtpFirstVideoRecvWait = false;

		    	Message msg = new Message();
				msg.what = HANDLER_ON_RECV_FIRST_RTP_VIDEO;
		    	ArrayList<Integer> userData = new ArrayList<Integer>();
		    	userData.add(new Integer(ch));
		    	userData.add(new Integer(width));
		    	userData.add(new Integer(height));
				msg.obj = userData;
				mHandler.sendMessage(msg);
			}

			if(mixerID == -1)	{	// mixer video data is checked only main renderer.
				if(mRtpChannelMgr[ch].mVideoDevice != null) {
					mRtpChannelMgr[ch].mVideoDevice.onDrawRender(width, height);
				}

				if(mIMediaRecvListener != null) {
					mIMediaRecvListener.onRecvVideo(ch, null, width, height);
				}
			}
		}
	}
	
	/**
	 * Forwards data that native code wants sent outside the engine, tagged with its external id. A
	 * listener must be set, or the data is dropped.
	 */
	public void jniOnSendExternalData(int ch, int externalID, byte[] data) {
		if(mIRtpExternalSendListener != null) {
			Log.d("###", "########### externalId:" + externalID + ", len:" + data.length);
        	mIRtpExternalSendListener.onSendExternalData(externalID, data);
        }
	}
	
	/**
	 * A non-null param replaces the stored one, and null reuses it, as the restart path does.
	 * Returns false only when no parameters were ever stored. Errors during creation are caught
	 * and printed, and the method still returns true.
	 */
	private boolean createCamera(RtpStartPreviewParam param) {
		if(param != null)
			mCameraParam = param;
		
		if(mCameraParam == null)
			return false;
		
		RtpDbgMsg.printDbgMsg(8192, "createMainCamera. try to create cameraDevice.");
		
		try {
			// 전체 모드가 아닌 경우에는 해상도 비율을 유지해 주어야 한다.
			mKeepPreviewSizeRatio = !mCameraParam.mPreviewFullScreen;
			// The camera object is built with the current engine key, so it must be created after
			// createRtpManager.
			mCameraDevice = new CameraDeviceGL(mRtpKey, mContext, MAIN_CAMERA, mCameraParam.mParent, mKeepPreviewSizeRatio);
			if(mClientType == 4) 
			{
				// client type 4인 경우에만 카메라 preview를 제일 위로 올린다.
				mCameraDevice.setPreviewOnTop();
			}
		
			// add callback for camera error
			mCameraDevice.setCameraErrorCallback(new CameraDeviceGL.CameraErrorCallback() {
				
				@Override
				public void onCameraError(int error) {
					// Camera errors are posted to the Handler, so onCameraDeviceError runs on its
					// thread.
					Message msg = new Message();
					msg.what = HANDLER_CAMERA_DEVICE_ERROR;
					ArrayList<Integer> userData = new ArrayList<Integer>();
					userData.add(new Integer(error));
					msg.obj = userData;
					mHandler.sendMessage(msg);
				}
			});
			
			mCameraDevice.setKeepPreviewSizeRatio(mKeepPreviewSizeRatio);
			// The camera starts before the encoder check below. startRtpVideo starts the encoder
			// only when a camera exists, and this method only when channel 0 video has started, so
			// whichever of the two runs second starts it.
			mCameraDevice.startCamera(mCameraParam);
			mCameraDevice.setCameraRotateDegree(mCameraRotateDegree);
			mCameraDevice.setPreviewMirror(mCameraParam.mPreviewMirror);			// 최초 실행 값은 param에 의존한다.
			
			// 카메라 프레임이 생성되었으므로, 비디오 카메라도 사용중일 경우에는 여기서 인코더를 시작한다.
			if(mRtpChannelMgr[0].mStartedVideo)
				mCameraDevice.startEncoder(mUseHWCodec);
			
			// 사용될 해상도를 알려준다.
			Camera.Size size = mCameraDevice.getCameraSize(null, mCameraParam.mCaptureWidth, mCameraParam.mCaptureHeight);
			// getCameraSize may pick a supported size that differs from the requested one, so
			// native code is told the size actually chosen.
			nativeSetCaptureVideoSize(mRtpKey, 0, size.width, size.height);
			
			RtpDbgMsg.printDbgMsg(8192, "    preview hide:" + mCameraParam.mHide);
			// The stored hide flag is applied, so a recreated camera keeps the visibility that
			// hidePreview last set.
			if(mCameraParam.mHide)
				mCameraDevice.hidePreview();
			else
				mCameraDevice.showPreview();			
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return true;
	}
	
	/**
	 * Requires a live engine and allows one camera at a time. The given param becomes the stored
	 * preview parameters.
	 */
	public boolean startPreview(RtpStartPreviewParam param) {
		if(mRtpKey == 0)
		{
			printLog("startPreview. handler not prepared. createRtpManager call first.");
			return false;
		}
		
		if(mCameraDevice != null) 
		{
			printLog("startPreview. already been started.");
			return false;
		}
		
		RtpDbgMsg.printDbgMsg(8192, "startPreview. frameRate:" + param.mFrameRate + ", fullScreen:" + param.mPreviewFullScreen);
		createCamera(param);
		
		return true;
	}
	
	/**
	 * Writes the flag into mCameraParam as well, so a restart through HANDLER_RESTART_CAMERA keeps
	 * the preview hidden or shown.
	 */
	public boolean hidePreview(boolean hide) {
		if(mRtpKey == 0)
		{
			printLog("hidePreview. handler not prepared. createRtpManager call first.");
			return false;
		}

		RtpDbgMsg.printDbgMsg(4096, "hidePreview. hide:" + hide);
		if(mCameraDevice != null) {
			mCameraParam.mHide = hide;			// preview 관련 정보를 유지해야 한다.
			if(hide)
				mCameraDevice.hidePreview();
			else
				mCameraDevice.showPreview();
		}
		
		return true;
	}

	/**
	 * Forwards to the camera without touching the stored parameters.
	 */
	public void reloadPreview() {
		RtpDbgMsg.printDbgMsg(4096, "reloadPreview.");
		if(mCameraDevice != null) {
			mCameraDevice.reloadPreview();
		}
	}

	/**
	 * Returns null when no camera exists, even when a parent is still stored.
	 */
	public RelativeLayout getPreviewParent()
	{
		if(mCameraDevice == null || mCameraParam.mParent == null)
		{
			return null;
		}
		else
		{
			return mCameraParam.mParent;
		}
	}
	
	/**
	 * Fails when there is no engine or no camera. Otherwise it asks the camera to add or remove
	 * its preview from the view, with no change to the stored parameters.
	 */
	public boolean addPreview(boolean add) {
		if(mRtpKey == 0)
		{
			printLog("addPreview. handler not prepared. createRtpManager call first.");
			return false;
		}

		if(mCameraDevice == null) {
			printLog("addPreview. no camera device created.");
			return false;
		}
		
		RtpDbgMsg.printDbgMsg(4096, "addPreview. add:" + add);
		if(add)
			mCameraDevice.addPreviewFromView();
		else
			mCameraDevice.removePreviewFromView();
		
		return true;
	}
	
	/**
	 * Needs a live engine, a valid channel and a renderer on that channel, and returns false
	 * otherwise.
	 */
	public boolean hideVideo(int ch, boolean hide) {
		if(mRtpKey == 0)
		{
			printLog("hideVideo. handler not prepared. createRtpManager call first.");
			return false;
		}		
		
		if(ch >= MAX_RTP_CHANNEL_COUNT) {
			printLog("hideVideo. channelIndex is invalid. " + ch);
			return false;
		}

		if(mRtpChannelMgr[ch].mVideoDevice == null) {
			printLog("hideVideo. video device is not prepared.");
			return false;
		}

		RtpDbgMsg.printDbgMsg(4096, "hideVideo. channelIndex:" + ch + ", hide:" + hide);
		if(hide)
			mRtpChannelMgr[ch].mVideoDevice.hideVideo();
		else
			mRtpChannelMgr[ch].mVideoDevice.showVideo();
		
		return true;
	}

	/**
	 * Uses the same three checks as hideVideo, then adds the channel's video to its view or
	 * removes it.
	 */
	public boolean addVideo(int ch, boolean add) {
		if(mRtpKey == 0)
		{
			printLog("addVideo. handler not prepared. createRtpManager call first.");
			return false;
		}

		if(ch >= MAX_RTP_CHANNEL_COUNT) {
			printLog("addVideo. channelIndex is invalid. " + ch);
			return false;
		}
		
		if(mRtpChannelMgr[ch].mVideoDevice == null) {
			printLog("addVideo. video device is not prepared.");
			return false;
		}
		
		RtpDbgMsg.printDbgMsg(4096, "addVideo. channelIndex:" + ch + ", add:" + add);
		if(add)
			mRtpChannelMgr[ch].mVideoDevice.addVideo();
		else
			mRtpChannelMgr[ch].mVideoDevice.removeVideo();
		
		return true;
	}	
	
    /**
     * Asks every existing renderer to restart. Channels without a VideoDevice are skipped.
     */
    public void restartVideo() {
		if(mRtpKey == 0)
		{
			printLog("restartVideo. handler not prepared. createRtpManager call first.");
			return;
		}
		
    	for(int i = 0; i < MAX_RTP_CHANNEL_COUNT; i++)
    	{
    		if(mRtpChannelMgr[i].mVideoDevice != null) {
    			mRtpChannelMgr[i].mVideoDevice.restartVideo();
    		}
    	}
    }
	
	/**
	 * Mapping from type to code and camera rotation: portrait gives 0 and 0, landscape right gives
	 * 1 and 270, upside-down portrait gives 2 and 180, landscape left gives 3 and 90. The values
	 * are stored even without an engine or camera, so createRtpManager and createCamera can apply
	 * them later.
	 */
	public void setOrientation(eOrientationType type) {
		switch(type)
		{
		case eOrientationPortrait:			// normal
		{
			mOrientation = 0;
			mCameraRotateDegree = 0;
		} break;
		case eOrientationLandscapeRight:		// right
		{
			mOrientation = 1;
			mCameraRotateDegree = 270;
		} break;
		case eOrientationPortraitUpDown:
		{
			mOrientation = 2;
			mCameraRotateDegree = 180;
		} break;
		case eOrientationLandscapeLeft:		// left
		{
			mOrientation = 3;
			mCameraRotateDegree = 90;
		} break;
      	default: break;
        }
		
		// Sent at once only when the engine exists. Otherwise createRtpManager sends it, provided
		// it is not 0.
		if(mRtpKey != 0)
			nativeSetOrientation(mRtpKey, mOrientation);
		
		if(mCameraDevice != null) {
			mCameraDevice.setCameraRotateDegree(mCameraRotateDegree);
		}
	}
	
	
	/**
	 * Sets the rotation for decoded media in native code. Fails without an engine.
	 */
	public boolean setMediaDecRotateDegree(int decRotateDegree)
	{
		if(mRtpKey == 0)
		{
			printLog("setMediaDecRotateDegree. handler not prepared. createRtpManager call first.");
			return false;
		}
		
		RtpDbgMsg.printDbgMsg(8192, "setMediaDecRotateDegree. decRotateDegree:" + decRotateDegree);
		nativeSetMediaDecRotateDegree(mRtpKey, decRotateDegree);
		return true;
	}

	/**
	 * Returns the native string for the received size of the channel, or null without an engine.
	 */
	public String getRecvVideoSize(int ch) {
		if(mRtpKey == 0) {
			printLog("getRecvVideoSize. handler not prepared. createRtpManager call first.");
			return null;
		}
		
		RtpDbgMsg.printDbgMsg(8192, "getRecvVideoSize");
		return nativeGetVideoRecvSize(mRtpKey, ch);
	}
	
	/**
	 * Mirror and rotation setters act only on a live camera and are not stored. A recreated camera
	 * starts again from mCameraParam.mPreviewMirror and mCameraRotateDegree.
	 */
	public void setPreviewMirror(boolean mirror) {
		if(mCameraDevice != null) 
			mCameraDevice.setPreviewMirror(mirror);
	}
	
	/**
	 * preview의 mirror정보,  전송영상의 mirror정보, preview rotate값, send video rotate값을
	 *  각 각 동작시킬 수 있도록 한다.
	 */
	public void setSendVideoMirror(boolean mirror)
	{
		if(mCameraDevice != null) 
			mCameraDevice.setSendVideoMirror(mirror);
	}
    
	/**
	 * Not stored, so a camera rebuilt by restartCamera or pauseDevice loses this preview rotation.
	 */
	public void setPreviewRotateDegree(int degree) {
		if(mCameraDevice != null)
			mCameraDevice.setPreviewRotateDegree(degree);
	}
	
	/**
	 * Not stored either, so it must be sent again after the camera is recreated.
	 */
	public void setSendVideoRotateDegree(int degree) {
		if(mCameraDevice != null)
			mCameraDevice.setSendVideoRotateDegree(degree);		
	}	  
	
	/**
	 * Starts native video on a channel, then the encoder if a camera exists, then a renderer if a
	 * parent view is given. The frame rate comes from the preview parameters, or 15 when there are
	 * none. A channel that already has a renderer is refused.
	 */
	public boolean startRtpVideo(int ch, RtpStartVideoParam param, IRequestIFrameListener iRequestIFrameListener) {
		if(mRtpKey == 0)
		{
			printLog("startRtpVideo. handler not prepared. createRtpManager call first.");
			return false;
		}		
		
		if(ch >= MAX_RTP_CHANNEL_COUNT) {
			printLog("startRtpVideo. channel is invalid");
			return false;
		}
		
		if(mRtpChannelMgr[ch].mVideoDevice != null) {
			printLog("startRtpVideo[" + ch + "]. already been started.");
			return false;
		}

		// One key-frame listener is shared by all channels, and the last start call replaces it.
		mIRequestIFrameListener = iRequestIFrameListener;
		// For example, without startPreview the engine runs at 15 fps, and after startPreview with
		// mFrameRate 30 it runs at 30.
		int fps = 15;	//default value
		
		// preview 파라미터가 있으면 그 프레임레이트를 사용한다.
		if(mCameraParam != null)
			fps = mCameraParam.mFrameRate;
		
		RtpDbgMsg.printDbgMsg(8192, "startRtpVideo[" + ch + "]");
		RtpDbgMsg.printDbgMsg(8192, "    localRtpPort:" + param.mLocalRtpPort + ", localRtcpPort:" + param.mLocalRtcpPort);
		RtpDbgMsg.printDbgMsg(8192, "    peerAddr:" + param.mPeerAddress + ", peerRtpPort:" + param.mPeerRtpPort + ", peerRtcpPort:" + param.mPeerRtcpPort);
		RtpDbgMsg.printDbgMsg(8192, "    frameRate:" + fps + ", packet reordring:" + param.mUsePacketReordering);
		RtpDbgMsg.printDbgMsg(8192, "    transportMode:" + param.mTransportMode);

		// The frame rate is set before nativeStartRtpVideo, so the stream starts at that rate.
		nativeSetRtpFrameRate(mRtpKey, fps);
		
		nativeStartRtpVideo(mRtpKey, ch, param.mCodecType, param.mClockRate, param.mPayloadIndex, 
				param.mLocalRtpPort, param.mLocalRtcpPort, param.mPeerRtpPort, param.mPeerRtcpPort, param.mPeerAddress, 
				param.mPacketizationMode, param.mSearchKeyFrameInPacketLoss, param.mKeepAliveTimeout, param.mHolePunching, 
				param.mGopPeriod, param.mBitrate, param.mSpropParameterSets, param.mEnableEnc, param.mEnableDec,
				param.mExternalMode, param.mExternalRtp, param.mExternalRtcp, param.mUsePacketReordering, param.mTransportMode,
				param.mKeyFrameRequestInterval, param.mRtcpSenderReportDuration, param.mRtcpReceiverReportDuration, param.mEncInputSize);

		// 카메라가 없을 때는 encoder를 시작하지 않는다. 카메라가 생성되면 시작해 준다.
		if(mCameraDevice != null)
			mCameraDevice.startEncoder(mUseHWCodec);
		
		// Video Renderer
		mRtpChannelMgr[ch].mRtpStartVideoParam = param;
		// Without a parent view no renderer is made. The channel still counts as started, and
		// jniDrawOpenGL then skips drawing for it.
		if(param.mParent != null)
		{
			mRtpChannelMgr[ch].mVideoDevice = new VideoDevice(this, ch, mRtpKey, mContext, param.mParent, param.mRendererFullScreen);
			// Full-screen rendering drops the aspect ratio, and any other mode keeps it.
			// setKeepDecSizeRatio can change this later.
			mRtpChannelMgr[ch].mKeepDecSizeRatio = !param.mRendererFullScreen;
			mRtpChannelMgr[ch].mVideoDevice.setKeepDecSizeRatio(mRtpChannelMgr[ch].mKeepDecSizeRatio);
			mRtpChannelMgr[ch].mVideoDevice.startDec();
		}
		
		// 인코딩 일시정지 요청 처리
		if(param.mPauseEnc)
		{
			// The encoder pause only reaches a camera that already exists. createCamera does not
			// apply mPauseEnc.
			if(mCameraDevice != null)
				mCameraDevice.setPauseEnc(true);
		}
				
		// createCamera reads this flag on channel 0 to decide whether to start the encoder.
		mRtpChannelMgr[ch].mStartedVideo = true;

		RtpDbgMsg.printDbgMsg(8192, "startRtpVideo. Done.");
		return true;
	}
	
	/** 비디오 레이아웃(mixer) 생성
	 * @param channelIndex - 사용중인 채널의 최대 인덱스
	 * @param maxChannelCount
	 * @param frameRate
	 * @param width
	 * @param height
	 * @param pause
	 * @param bgColor
	 * @param maxLeftVideoCount
	 * @param disableLeftVideoMode
	 * @param useScrollLayout
	 * @param useOriginalRatio
	 * @param useAsyncVideo
	 * @param useAsyncLeft
	 * @param bgFilePath
	 * @param noCamFilePath
	 * @param stopCamFilePath
	 * @param appBgCamFilePath
	 */
	public void createVideoMixer(int channelIndex, int maxChannelCount, 
								 int frameRate, 
								 int width, int height, boolean pause, int bgColor, 
								 int maxLeftVideoCount, boolean disableLeftVideoMode, boolean useScrollLayout, 
								 boolean useOriginalRatio, boolean useAsyncVideo, boolean useAsyncLeft, 
								 String bgFilePath, String noCamFilePath, String stopCamFilePath, String appBgCamFilePath) {
		
		RtpDbgMsg.printDbgMsg(8192, "createVideoMixer. channelIndex:" + channelIndex +
													    ", maxChannelCount:" + maxChannelCount +
																", size:" + width+"x"+height +
																", pause:" + pause +
															  ", bgColor:" + bgColor +
														  ", framerate:" + frameRate +
										", maxLeftVideoCount:" + maxLeftVideoCount +
								", disableLeftVideoMode:" + disableLeftVideoMode +
									   ", useScrollLayout:" + useScrollLayout +
									   ", useOriginalRatio:" + useOriginalRatio +
										   ", useAsyncVideo:" + useAsyncVideo +
										   ", useAsyncLeft:" + useAsyncLeft +
					", bgFilePath:" + bgFilePath +
			   ", noCamFilePath:" + noCamFilePath +
			  ", stopCamFilePath:" + stopCamFilePath +
			  			", appBgCamFilePath:" + appBgCamFilePath);
		
		// Dereferences mCameraDevice without a null check, so startPreview must have created the
		// camera before this call.
		mBgColor = bgColor;
		mCameraDevice.setBgColor(mBgColor); 
		
		nativeCreateVideoMixer(mRtpKey, channelIndex, maxChannelCount, frameRate,
							   width, height, pause, bgColor,
							   maxLeftVideoCount, disableLeftVideoMode,
							   useScrollLayout, useOriginalRatio, useAsyncVideo, useAsyncLeft,
							   bgFilePath, noCamFilePath, stopCamFilePath, appBgCamFilePath);
	}

	/**
	 * Forwards the pause state of the mixer to native code, whose result is returned.
	 */
	public boolean setPauseVideoMixer(int channelIndex, boolean isPause) {
		RtpDbgMsg.printDbgMsg(8192, "setPauseVideoMixer. channelIndex:" + channelIndex + ", isPause:" + isPause);
		return nativeSetPauseVideoMixer(mRtpKey, channelIndex, isPause);
	}

	/**
	 * Moves a channel's renderer to another parent. Fails for a bad channel or a missing renderer.
	 */
	public boolean changeDecLayout(int ch, RelativeLayout parent)
	{
		if(ch >= MAX_RTP_CHANNEL_COUNT) {
			return false;
		}

		if(mRtpChannelMgr[ch].mVideoDevice == null) {
			return false;
		}
		
		mRtpChannelMgr[ch].mVideoDevice.changeParent(parent);
		
		return true;
	}

	/**
	 * Works only while a camera exists. The new parent is stored too, so a camera created later
	 * uses it.
	 */
	public void changePreviewLayout(RelativeLayout previewParent)
	{
		if(mCameraDevice != null) {
			mCameraDevice.changePreviewParent(previewParent);
			mCameraParam.mParent = previewParent;		// 재시작 및 다른 요청에 의해서 다시 생성시 이 값을 사용할 수 있도록 유지한다.
		}
	}
	
	/**
	 * Starts channel 0 and replaces any key-frame listener with null.
	 */
	public boolean startRtpVideo(RtpStartVideoParam param) {
		return startRtpVideo(0, param, null);
	}
	
	/**
	 * Stops every renderer, then native video, then frees the app-data buffers of both channels.
	 * stopRtp calls this last, after stopRtpApp, so the buffers outlive the app channel until this
	 * point. A later startRtpApp allocates new ones.
	 */
	private boolean stopRtpVideo() {
		if(mRtpKey == 0)
		{
			printLog("stopRtpVideo. handler not prepared. createRtpManager call first.");
			return false;
		}		

		RtpDbgMsg.printDbgMsg(8192, "stopRtpVideo. trying");
		
		// 카메라 preview 창을 파괴하므로, 생성된 복원용 변수도 초기화 해 주어야 한다.
		if(mCameraParam != null && mCameraParam.mParent != null) {
			mCameraParam.mParent = null;
		}

		// Renderers are stopped before nativeStopRtpVideo. Each channel with a renderer also has
		// its started flag cleared.
		for(int i = 0; i < MAX_RTP_CHANNEL_COUNT; i++)
		{
			if(mRtpChannelMgr[i].mVideoDevice != null) {
				mRtpChannelMgr[i].mVideoDevice.stopDec();
				mRtpChannelMgr[i].mVideoDevice = null;
				mRtpChannelMgr[i].mStartedVideo = false;
			}			
		}
		
		nativeStopRtpVideo(mRtpKey);
		
		// The app buffers are released here and not in stopRtpApp. Their fields are set to null so
		// startRtpApp allocates again.
		for(int i = 0; i < MAX_RTP_CHANNEL_COUNT; i++)
		{
			destroyBuffer(mRtpChannelMgr[i].mRtpAppBuffer);
			mRtpChannelMgr[i].mRtpAppBuffer = null;
		}

		RtpDbgMsg.printDbgMsg(8192, "stopRtpVideo. done");
		return true;
	}
	
	/**
	 * Waits 1000 ms on a separate thread, then posts HANDLER_RESTART_CAMERA, so the camera is
	 * stopped and rebuilt on the Handler's thread.
	 */
	public void restartCamera()
	{
		RtpDbgMsg.printDbgMsg(8192, "restartCamera");
		Thread t = new Thread() {
            public void run() {
            	try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
            	
            	Message msg = new Message();
            	msg.what = HANDLER_RESTART_CAMERA;            	
            	mHandler.sendMessage(msg);
            }
        };
        t.start();
	}
	
	/**
	 * Stops every decoder at once, then starts them again after delay milliseconds on a background
	 * thread, not on the Handler. Renderers added in the meantime are also started.
	 */
	public void restartRender(final int delay)
	{
		RtpDbgMsg.printDbgMsg(8192, "restartRender");

		for(int i = 0; i < MAX_RTP_CHANNEL_COUNT; i++)
		{
			if(mRtpChannelMgr[i].mVideoDevice != null) {
				mRtpChannelMgr[i].mVideoDevice.stopDec();
			}
		}
		
		Thread t = new Thread() {
            public void run() {
            	try {
					Thread.sleep(delay);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
            	
            	for(int i = 0; i < MAX_RTP_CHANNEL_COUNT; i++)
        		{
    				if(mRtpChannelMgr[i].mVideoDevice != null) {
    					mRtpChannelMgr[i].mVideoDevice.startDec();
    				}
        		}                
            }
        };
        t.start();
		
	}
	
	/**
	 * Ignores the channel and pauses or resumes the one camera encoder. Does nothing without a
	 * camera.
	 */
	public void setPauseSendRtpVideo(int ch, boolean pause) {
		RtpDbgMsg.printDbgMsg(8192, "setPauseSendRtpVideo. channelIndex:" + ch + ", pause:" + pause);
		if(mCameraDevice != null) {
			if(pause) {
				mCameraDevice.setPauseEnc(true);
			} else {
				mCameraDevice.setPauseEnc(false);
			}
		}
	}

	/**
	 * Returns false when no camera exists. Otherwise it returns the camera's own pause state.
	 */
	public boolean getPauseSendRtpVideo() {
		if(mCameraDevice == null)
			return false;
		return mCameraDevice.getPauseEnc();
	}	
	
	/**
	 * Sends the pause to native code for the channel. The returned flag is shared by all channels,
	 * so it holds whatever the last call set.
	 */
	public boolean setPauseRecvRtpVideo(int ch, boolean pause) {
		if(mRtpKey == 0)
		{
			printLog("setPauseRecvRtpVideo. handler not prepared. createRtpManager call first.");
			return false;
		}
		
		RtpDbgMsg.printDbgMsg(8192, "setPauseRecvRtpVideo. channelIndex:" + ch + ", pause:" + pause);
		nativeSetPauseRecvVideo(mRtpKey, ch, pause);
		mIsPausedRecvVideo = pause;
		return true;
	}

	public boolean getPauseRecvRtpVideo() {
		return mIsPausedRecvVideo;
	}
	
	/**
	 * Returns false when there is no camera. Otherwise it pauses the preview without stopping the
	 * camera.
	 */
	public boolean pauseRtpVideoPreview() {
		if(mCameraDevice != null) {
			RtpDbgMsg.printDbgMsg(8192, "pauseRtpVideoPreview");
			mCameraDevice.setPausePreview(true);
			return true;
		}
		return false;
	}

	public boolean resumeRtpVideoPreview() {
		if(mCameraDevice != null) {
			RtpDbgMsg.printDbgMsg(8192, "resumeRtpVideoPreview");
			mCameraDevice.setPausePreview(false);
			return true;
		}
		return false;
	}
	
	/**
	 * Switches between cameras only while one is live. The choice is not stored in mCameraParam.
	 */
	public void setFrontCamUse(boolean use) {
		if(mCameraDevice != null) {
			RtpDbgMsg.printDbgMsg(8192, "setFrontCamUse. use:" + use);
			mCameraDevice.setFrontCamUse(use);
		}
	}	

	// 인코더 정보를 dynamic 하게 수정한다.
	public void changePreviewEncInfo(int encWidth, int encHeight, int encFPS, int encBitrate, int rotateDegree) {

		// The stored preview parameters are updated even without a camera, so the next
		// createCamera uses the new size, frame rate and bitrate. mPreviewEncoderParam must be
		// non-null.
		if(mCameraParam != null) {
			mCameraParam.mFrameRate = encFPS;
			mCameraParam.mPreviewEncoderParam.mEncWidth = encWidth;
			mCameraParam.mPreviewEncoderParam.mEncHeight = encHeight;
			mCameraParam.mPreviewEncoderParam.mEncFramerate = encFPS;
			mCameraParam.mPreviewEncoderParam.mEncBitrate = encBitrate;
		}
		
		// A live camera gets the change at once, including the rotation, which is not stored.
		if(mCameraDevice != null) {
			RtpDbgMsg.printDbgMsg(8192, "changePreviewEncInfo. width:" + encWidth + ", height:" + encHeight + ", framerate:" + encFPS + ", bitrate:" + encBitrate + ", rotateDegree:" + rotateDegree);
			mCameraDevice.changePreviewEncInfo(encWidth, encHeight, encFPS, encBitrate, rotateDegree);
		}
	}
	
	/**
	 * Opens camera 1 when front is requested and falls back to camera 0. It lists the supported
	 * preview sizes from smallest to largest and, when view bounds are given, crops each size to
	 * the view's aspect ratio. Returns null when no camera opens. The camera is released before
	 * returning.
	 */
	public List<Camera.Size> getCameraTable(boolean front, int maxViewWidth, int maxViewHeight)
	{
		Camera camera = null;

		if(front)
		{
			try {
				camera = Camera.open(SECOND_CAMERA);		// YOU MUST RELEASE CAMERA OBJECT
			} catch(RuntimeException e) {
				camera = null;
			}
		}

		// Also covers a failed front open, so a device with one camera still returns its sizes.
		if(camera == null) 
		{
			try {
				camera = Camera.open(MAIN_CAMERA);
			} catch(RuntimeException e) {
				camera = null;
			}
		}
		
		if(camera == null) {
			printLog("execStartPreview. Cannot open the camera.");
			return null;
		}

		ArrayList<Camera.Size> ret_list = new ArrayList<Camera.Size>();	
		// The order of the list is checked by comparing its first and last widths, so the loop
		// below yields small to big either way.
		List<Camera.Size> list = camera.getParameters().getSupportedPreviewSizes();
		Camera.Size smallSize = list.get(0);
		Camera.Size bigSize = list.get(list.size() -1);
		
		for(int i = 0; i < list.size(); i++)
		{
			Camera.Size size = null;
			if(smallSize.width < bigSize.width) {
				size = list.get(i);		// small to big
			} else {
				size = list.get(list.size() - 1 - i);		// big to small
			}
		
			// Worked example: 1280x720 with a 480x640 view gives 1280*640/480 = 1706, which is
			// above 720, so the width becomes 720*480/640 = 540, giving 540x720. The Camera.Size
			// objects are changed in place.
			if(maxViewWidth > 0 && maxViewHeight > 0) {
				// 해상도가 보기 창이 높이에 비해 크면 보기 종횡비율에 맞춤
				if((size.width * maxViewHeight / maxViewWidth) > size.height) {
					// Integer division truncates, so the result can be a pixel short of the exact
					// ratio.
					size.width = size.height * maxViewWidth / maxViewHeight;		// 뷰어 비율에 맞게 너비 수정
				} else {
					size.height = size.width * maxViewHeight / maxViewWidth;		// 뷰어 비율에 맞게 높이 수정
				}
			}
			
			ret_list.add(size);
		}		

		// The camera is released so that startPreview can open it later.
		camera.release();
		
		return ret_list;
	}
	
    /**
     * 요청된 전송 프레임타입을 IFrame으로 변경합니다.
     */
	public void reserveIFrame() {
		if(mCameraDevice != null) {
			mCameraDevice.reserveIFrame();
		}
	}
	
	/**
	 * Sets only the AudioManager mode: MODE_IN_COMMUNICATION in voice-call mode, otherwise
	 * MODE_NORMAL. setMode is called only when the mode differs. The echo-cancel state itself is
	 * changed elsewhere through nativeSetEnableEchoCancel.
	 */
	private void updateEchoCanceller() 
	{		
		{
			printLog("updateEchoCanceller. " + " mDeviceSampleRate:" + mDeviceSampleRate + ", mUseVoiceCallMode:" + mUseVoiceCallMode + ", mWiredHeadsetConnected:" + mWiredHeadsetConnected + ", mBluetoothHeadsetConnected:" + mBluetoothHeadsetConnected);
			AudioManager audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
			if(audioManager != null) 
			{
				if(mUseVoiceCallMode)
				{
					if(audioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION)
					{
						audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
						printLog("updateEchoCanceller. set AudioManager.MODE_IN_COMMUNICATION");
					}
			    } 
				else
				{
					if(audioManager.getMode() != AudioManager.MODE_NORMAL) 
					{
						audioManager.setMode(AudioManager.MODE_NORMAL);
						printLog("updateEchoCanceller. set AudioManager.MODE_NORMAL");
					}
				}
			}
	    }
	}	
	
	/**
	 * getProfiles requests proxies, and they arrive here asynchronously. A newer proxy for a
	 * profile closes the older one. For headset or A2DP proxies, each connected device that either
	 * proxy reports connected starts SCO and sets the route to Bluetooth. HEALTH proxies are only
	 * stored.
	 */
	private final BluetoothProfile.ServiceListener mProfileListener = new BluetoothProfile.ServiceListener() {
        public void onServiceConnected(int profile, BluetoothProfile proxy) 
        {
        	String strProfile = null;
            if (profile == BluetoothProfile.HEADSET) 
            {
            	strProfile = "Headset";
                if(mBluetoothHeadset != null && mBluetoothHeadset != proxy)
                    mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
                mBluetoothHeadset = (BluetoothHeadset)proxy;
            } 
            else if (profile == BluetoothProfile.A2DP) 
            {
            	strProfile = "A2DP";
                if(mBluetoothA2dp != null && mBluetoothA2dp != proxy)
                    mBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, mBluetoothA2dp);
                mBluetoothA2dp = (BluetoothA2dp)proxy;
            } 
            else if (profile == BluetoothProfile.HEALTH) 
            {
            	strProfile = "Health";
                if(mBluetoothHealth != null && mBluetoothHealth != proxy)
                    mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEALTH, mBluetoothHealth);
                mBluetoothHealth = (BluetoothHealth)proxy;
            } 
            RtpDbgMsg.printDbgMsg(8192, "onServiceConnected = " + strProfile);
            
            // Devices are read from the proxy that just connected. The connection check below may
            // use either stored proxy.
            AudioManager audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
            List<BluetoothDevice> devices = proxy.getConnectedDevices();
            String[] data = new String[devices.size()];
            for(int i = 0 ; i < data.length ; i++)
            {
            	BluetoothDevice device = devices.get(i);
            	data[i] = strProfile + "\n" + device.getName() + "\n" + device.getAddress();

            	/*
            	 *  주의!! : 본 루틴은 BluetoothAdapter.CONNECTED 이면서 동시에, headset 인 경우에 startBluetoothSco 처리를 해야 하므로, A2DP 프로파일만 접속한 경우에는
            	 *  startBluetoothSco 처리가 되지 않음(startBluetoothSco(), 비동기 처리,  connected broadcast 발생)
            	 */
            	if( (strProfile.equals("Headset") || strProfile.equals("A2DP")) && 
            		((mBluetoothA2dp != null && mBluetoothA2dp.getConnectionState(device) == BluetoothAdapter.STATE_CONNECTED) ||
            		  (mBluetoothHeadset != null && mBluetoothHeadset.getConnectionState(device) == BluetoothAdapter.STATE_CONNECTED) ) &&
            		audioManager != null)
            	{
		            RtpDbgMsg.printDbgMsg(8192, "startRtpAudio. Bluetooth Headset");
		            audioManager.setBluetoothScoOn(true);
		            audioManager.startBluetoothSco();
		            
		            // bt headset 연결
					{
						mBluetoothHeadsetConnected = true;
						
						// audio mode를 설정해 준다.
						mAudioDeviceMode = AUDIO_DEVICE_MODE_BLUETOOTH_SCO;
						RtpDbgMsg.printDbgMsg(8192, "AudioDeviceMode:AUDIO_DEVICE_MODE_BLUETOOTH_SCO, WiredHeadsetConnected:" + mWiredHeadsetConnected + ", BluetoothHeadsetConnected:" + mBluetoothHeadsetConnected);					
					}
            	}
            }
        }

        // Dropping the reference lets the next onServiceConnected store a fresh proxy without
        // closing anything.
        public void onServiceDisconnected(int profile) 
        {
            if (profile == BluetoothProfile.HEADSET)
            {
                mBluetoothHeadset = null;
            } 
            else if (profile == BluetoothProfile.A2DP) {
                mBluetoothA2dp = null;
            } 
            else if (profile == BluetoothProfile.HEALTH) 
            {
                mBluetoothHealth = null;
            } 
        }
    };

    /**
     * All three requests return at once. Their results reach mProfileListener later, which is why
     * SCO is started there and not here.
     */
    private void getProfiles() 
    {
        mBluetoothAdapter.getProfileProxy(mContext, mProfileListener, BluetoothProfile.HEADSET);
        mBluetoothAdapter.getProfileProxy(mContext, mProfileListener, BluetoothProfile.A2DP);
        mBluetoothAdapter.getProfileProxy(mContext, mProfileListener, BluetoothProfile.HEALTH);
    }
    
    /**
     * Closes and clears each stored proxy. stopRtpAudio calls this last.
     */
    private void closeProfiles() 
    {
    	if (mBluetoothHeadset != null) {
            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
            mBluetoothHeadset = null;
        }

        if (mBluetoothA2dp != null) {
            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, mBluetoothA2dp);
            mBluetoothA2dp = null;
        }

        if (mBluetoothHealth != null) {
            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEALTH, mBluetoothHealth);
            mBluetoothHealth = null;
        }
    }
	
    /**
     * Sets up audio for a channel in this order: the Bluetooth check, speaker or wired routing,
     * the audio mode, the native start, the Java AudioDevice on channel 0, and, once per session,
     * a broadcast receiver plus a routing timer that fires after 1000 ms.
     */
    public boolean startRtpAudio(int ch, RtpStartAudioParam param)
	{
		if(mRtpKey == 0)
		{
			printLog("startRtpAudio. handler not prepared. createRtpManager call first.");
			return false;
		}
		
		if(ch >= MAX_RTP_CHANNEL_COUNT)
		{
			printLog("startRtpAudio. channel is invalid");
			return false;
		}
		
		// Only channel 0 ever gets an AudioDevice, so this check refuses a repeat start only
		// there, and does so without logging.
		if(mRtpChannelMgr[ch].mAudioDevice != null) {
			return false;
		}
		
		RtpDbgMsg.printDbgMsg(8192, "startRtpAudio [" + ch + "]");
		RtpDbgMsg.printDbgMsg(8192, "    localRtpPort:" + param.mLocalRtpPort);
		RtpDbgMsg.printDbgMsg(8192, "    localRtcpPort:" + param.mLocalRtcpPort);
		RtpDbgMsg.printDbgMsg(8192, "    peerAddr:" + param.mPeerAddress + ", peerRtpPort:" + param.mPeerRtpPort + ", peerRtcpPort:" + param.mPeerRtcpPort);
		RtpDbgMsg.printDbgMsg(8192, "    enc:" + param.mEnableEnc + ", dec:" + param.mEnableDec);
		RtpDbgMsg.printDbgMsg(8192, "    transportMode:" + param.mTransportMode);
		
		// The parameters are stored before anything else, so startMediaStream can read the sample
		// rate.
		mRtpChannelMgr[ch].mRtpStartAudioParam = param;
		// Bluetooth headset 초기화
	    BluetoothAdapter mBtAdapter;
	    mBtAdapter = BluetoothAdapter.getDefaultAdapter();
	    // Bluetooth being disabled clears the headset flag. Being enabled changes nothing here.
	    if(mBtAdapter != null)
	    {
	    	if(!mBtAdapter.isEnabled())
	    	{
	    		mBluetoothHeadsetConnected = false;
				RtpDbgMsg.printDbgMsg(8192, "Bluetooth disabled.");
	    	}
	    }
	    
		// A wired headset turns the speakerphone off, and otherwise the speakerphone is turned on.
		// The routing timer refines this choice later.
		AudioManager audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);				
		if(audioManager != null) 
		{
			// wired headset 처리
			if(isWiredHeadsetOn(mContext))
			{
				RtpDbgMsg.printDbgMsg(8192, "startRtpAudio. Wired Headset");
				audioManager.setSpeakerphoneOn(false);
				mWiredHeadsetConnected = true;
			}
			else
			{
				RtpDbgMsg.printDbgMsg(8192, "startRtpAudio. Device Speaker");
				audioManager.setSpeakerphoneOn(true);
				mWiredHeadsetConnected = false;
			}
			
			// Bluetooth presence only sets the flag here. SCO starts later, through the routing
			// timer and the profile listener.
			if(isBluetoothHeadsetOn(mContext))
			{
				mBluetoothHeadsetConnected = true;
			}
		}
		
	    // The audio mode is set before the native start, so native audio opens in the mode that
	    // mUseVoiceCallMode selects.
	    updateEchoCanceller();
	    
	    // Every channel starts native audio, whether or not it gets a Java AudioDevice below.
	    nativeStartRtpAudio(mRtpKey, ch, 
							mNativeAudioUse, param.mCodecType, param.mSampleRate, param.mPayloadIndex, 
							param.mDtmfPayloadType, param.mPTime, param.mLocalRtpPort, param.mLocalRtcpPort,
							param.mPeerRtpPort, param.mPeerRtcpPort, param.mPeerAddress, param.mKeepAliveTime, param.mHolePunchingUse, 
							param.mEnableEnc, param.mEnableDec, param.mExternalMode, param.mExternalRtp, param.mExternalRtcp, 
							param.mUsePacketReordering, param.mTransportMode, param.mSendSSRC, param.mDisableWhiteNoise,
							param.mRtcpSenderReportDuration, param.mRtcpReceiverReportDuration,
							mUseVoiceCallMode, param.mFrameCount);
	    
		mRtpChannelMgr[ch].mStartedAudio = true;
	    
		// 오디오 디바이스는 0번 채널에서만 관리한다.
		if(ch == 0 && !mNativeAudioUse && (param.mEnableEnc || param.mEnableDec)) {
			// The sample rate is kept in mDeviceSampleRate. The microphone opens only when
			// encoding is on, and the speaker only when decoding is on.
			mRtpChannelMgr[ch].mAudioDevice = new AudioDevice(this, param.mPTime, param.mSampleRate, mUseVoiceCallMode);
			mDeviceSampleRate = param.mSampleRate;

			if(param.mEnableEnc) {
				mRtpChannelMgr[ch].mAudioDevice.startAudioMic();
			}
			
			if(param.mEnableDec) {
				mRtpChannelMgr[ch].mAudioDevice.startAudioSpk();
			}
		}
		
		// 디바이스 상태를 확인한다. BluetoothHeadset... BroadcastReceiver
		if(mHeadsetPlugin == null)
		{
			// The AudioManager is captured for the receiver. Only the Bluetooth disconnect branch
			// uses it.
			final AudioManager am = audioManager;
			
			// The receiver mostly updates the headset flags. It changes routing only on a
			// Bluetooth disconnect, where it stops SCO and turns on the speaker. Wired plug events
			// change flags that the timers read, but do not reroute by themselves.
			BroadcastReceiver mReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(final Context context, Intent intent) {
					RtpDbgMsg.printDbgMsg(8192, "BroadcastReceiver:" + intent);
		            String action = intent.getAction(); 
		            if (action.equalsIgnoreCase(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) // 헤드셋 connection
		            {
		            	// A missing extra reads as 0, which the switch does not match, so the
		            	// event is ignored.
		            	int newState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, 0); 
		            	switch(newState)
		            	{
		            	case BluetoothHeadset.STATE_DISCONNECTED:
		            	{      
							RtpDbgMsg.printDbgMsg(8192, "BlueTooth Headset DEVICE disconnected");

							// Bluetooth가 끊어지면 무조건 spk로 처리하도록
		            		mBluetoothHeadsetConnected = false;
		    	    	    // SCO is stopped and the speaker turned on only when SCO was active,
		    	    	    // so a disconnect while on the speaker leaves the route as it is.
		    	    	    if(am.isBluetoothScoOn())
		    	    	    {
		    	    	        am.setBluetoothScoOn(false);
		    	    			am.stopBluetoothSco();
		    	    			am.setSpeakerphoneOn(true);
		    	    	    }
		            	} break;
		            	case BluetoothHeadset.STATE_CONNECTED:
		            	{
							RtpDbgMsg.printDbgMsg(8192, "BlueTooth Headset DEVICE connected");
		            		// A new connection requests the profile proxies, and SCO starts when
		            		// mProfileListener receives them.
		            		mBluetoothHeadsetConnected = true;
		            		getProfiles ();
		            	} break;
		            	default:break;
		            	}
		            }
		            else if (action.equalsIgnoreCase(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)) 
		            { 
		            	int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED); 
		            	switch(state)
		            	{
		            	case BluetoothHeadset.STATE_AUDIO_CONNECTED:
		            	{
							RtpDbgMsg.printDbgMsg(8192, "BlueTooth Headset STATE_AUDIO connected");
		            	} break;
		            	case BluetoothHeadset.STATE_AUDIO_DISCONNECTED:
		            	{
							RtpDbgMsg.printDbgMsg(8192, "BlueTooth Headset STATE_AUDIO disconnected");
		            	} break;
		            	default:break;
		            	}
		            }
		            else if( action.equalsIgnoreCase(Intent.ACTION_HEADSET_PLUG)) { 
		            	// The plug state 0 means unplugged and 1 means plugged in. Other values,
		            	// or a missing extra, leave the flag unchanged.
		            	if (intent.hasExtra("state")){
							if (intent.getIntExtra("state", 0) == 0){
								RtpDbgMsg.printDbgMsg(8192, "Headset plugged out");
								mWiredHeadsetConnected = false;
							} else if (intent.getIntExtra("state", 0) == 1){
								RtpDbgMsg.printDbgMsg(8192, "Headset plugged in");
								mWiredHeadsetConnected = true;
							}
						}
		            }
				}
			};


  	    	// Any earlier routing timer is cancelled, so only the latest start schedules a routing
  	    	// pass.
  	    	if(mTimer != null)
  	    	{
  	    		mTimer.cancel();
  	    		mTimer = null;
  	    	}
  	    	mTimer = new Timer();
  	    	// Runs once, 1000 ms after start. Priority goes wired headset, then Bluetooth, then
  	    	// speaker. Echo cancelling is turned off for the wired headset and on for the speaker
  	    	// when enabled. Bluetooth leaves it as it was.
  	    	mTimerTask = new TimerTask()
			{				
				@Override
				public void run() 
				{
					try
					{
	  	    	    	RtpDbgMsg.printDbgMsg(8192, "AudioDevice update timer enter.");
					AudioManager audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
					String audioDeviceMode = "AUDIO_DEVICE_MODE_SPEAKER";
					if(audioManager != null) {
						// 우선순위 : 유선 헤드셋 -> BT 헤드셋 -> Speaker
	      					if(mWiredHeadsetConnected)		// 유선헤드셋
	      					{
	      						// The wired headset has top priority, so SCO and the speakerphone
	      						// are both stopped.
	      						mAudioDeviceMode = AUDIO_DEVICE_MODE_WIRED_HEADSET;
	      						audioDeviceMode = "AUDIO_DEVICE_MODE_WIRED_HEADSET";
		            	        if(audioManager.isBluetoothScoOn())
		            	        {
		            	            audioManager.setBluetoothScoOn(false);
		            				audioManager.stopBluetoothSco();
		            	        }
	      						audioManager.setSpeakerphoneOn(false);
	      						
	      						if(mEnableEchoCancel)
									nativeSetEnableEchoCancel(mRtpKey, 0, false);
	 	      				}
	      					else if(mBluetoothHeadsetConnected)
	      					{
	      						mAudioDeviceMode = AUDIO_DEVICE_MODE_BLUETOOTH_SCO;
	      						audioDeviceMode = "AUDIO_DEVICE_MODE_BLUETOOTH_SCO_GET_PROFILE";
	      		    	    	// The assignment re-checks for Bluetooth output and stores the
	      		    	    	// result in the flag. Proxies are requested only when it is still
	      		    	    	// present, and SCO starts in mProfileListener once they arrive.
	      		    	    	if(mBluetoothHeadsetConnected = isBluetoothHeadsetOn(mContext))
	      		    	    	{
	      							// startBluetoothSco는 비동기이므로, profile 연결 후 처리한다.
	      							getProfiles ();
	      					    }	
	      					}
	      					else
	      					{
	      						// The speaker is the fallback: SCO is stopped if it was on and the
	      						// speakerphone is forced on.
	      						mAudioDeviceMode = AUDIO_DEVICE_MODE_SPEAKER;
	      						audioDeviceMode = "AUDIO_DEVICE_MODE_SPEAKER";
	      						if(audioManager.isBluetoothScoOn())
	            				{
	        	        			audioManager.setBluetoothScoOn(false);
	            					audioManager.stopBluetoothSco();
	            				}
	      						
	      						audioManager.setSpeakerphoneOn(true);
	      						
	      						if(mEnableEchoCancel)
									nativeSetEnableEchoCancel(mRtpKey, 0, true);
	  	      				}
					}
					
					// The audio mode is applied again after the route changes.
					updateEchoCanceller();
					
					RtpDbgMsg.printDbgMsg(8192, "AudioDeviceMode:" + audioDeviceMode + ", WiredHeadsetConnected:" + mWiredHeadsetConnected + ", BluetoothHeadsetConnected:" + mBluetoothHeadsetConnected);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					finally
					{
						// The timer cancels itself and clears mTimer, from the timer's own thread,
						// after its single run.
						mTimer.cancel();
  	    	    		mTimer = null;
					}
				}
			};

			// Delays the first routing decision by 1000 ms after the native audio start.
			mTimer.schedule(mTimerTask, 1000);
			
			try
			{
				// The receiver listens for wired plug changes and Bluetooth headset connection
				// changes.
				IntentFilter iF = new IntentFilter();
				iF.addAction(Intent.ACTION_HEADSET_PLUG);
				iF.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
				mContext.registerReceiver(mReceiver, iF);
				RtpDbgMsg.printDbgMsg(8192, "registerReceiver to plug mode change. " + mReceiver);       			
				// Stored only after a successful registration, so a failed one is retried by the
				// next startRtpAudio.
				mHeadsetPlugin = mReceiver;
        			}catch(Exception e) 
        			{
        				e.printStackTrace();
        			}
        		}

        		RtpDbgMsg.printDbgMsg(8192, "startRtpAudio. Done.");
		return true;
	}
	
	/**
	 * Starts audio on channel 0, the only channel that can get a Java AudioDevice.
	 */
	public boolean startRtpAudio(RtpStartAudioParam param) {
		return startRtpAudio(0, param);
	}
	
	/**
	 * Stops native audio before closing the Java microphone and speaker. It then unregisters the
	 * receiver, sets MODE_NORMAL, stops SCO and closes the Bluetooth proxies. Every channel's
	 * started flag is cleared.
	 */
	private boolean stopRtpAudio() {
		if(mRtpKey == 0)
		{
			printLog("stopRtpAudio. handler not prepared. createRtpManager call first.");
			return false;
		}		

		RtpDbgMsg.printDbgMsg(8192, "stopRtpAudio. trying");

		nativeStopRtpAudio(mRtpKey);

		for(int i = 0; i < MAX_RTP_CHANNEL_COUNT; i++)
		{
			if(mRtpChannelMgr[i].mAudioDevice != null) {
				mRtpChannelMgr[i].mAudioDevice.stopAudioMic();
				mRtpChannelMgr[i].mAudioDevice.stopAudioSpk();
				mRtpChannelMgr[i].mAudioDevice = null;
			}
			
			mRtpChannelMgr[i].mStartedAudio = false;
		}
		
		// The field is cleared before unregistering, so a failed unregister is not tried again and
		// the next startRtpAudio registers a new receiver.
		if(mHeadsetPlugin != null)
		{
			BroadcastReceiver broadcastReceiver = mHeadsetPlugin;
			mHeadsetPlugin = null;
			try
			{
				RtpDbgMsg.printDbgMsg(8192, "unregisterReceiver to plug mode change. " + broadcastReceiver);
				mContext.unregisterReceiver(broadcastReceiver);
			}catch(Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		// A pending routing timer is not cancelled here, so it can still run after this cleanup.
		AudioManager audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
		if(audioManager != null) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
	        if(audioManager.isBluetoothScoOn())
	        {
	            audioManager.setBluetoothScoOn(false);
				audioManager.stopBluetoothSco();
	        }
		}
		
		closeProfiles();
		
		RtpDbgMsg.printDbgMsg(8192, "stopRtpAudio. done");
		return true;
	}

    /**
     * Below API 23 it asks AudioManager directly. From API 23 it scans the output devices for a
     * wired headset or wired headphones.
     */
    private boolean isWiredHeadsetOn(Context context) 
    {
    	AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		if(am == null)
			return false;
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) 
		{
			return am.isWiredHeadsetOn();
        } 
		else 
		{
        	AudioDeviceInfo[] devices = am.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        	for(AudioDeviceInfo info : devices)
        	{
        		if(info.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET)
        			return true;
        		if(info.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES)
        			return true;
        	}
        	return false;
        }
    }

    /**
     * Below API 23 either SCO or A2DP counts. From API 23 any Bluetooth A2DP or SCO output device
     * counts.
     */
    private boolean isBluetoothHeadsetOn(Context context) 
    {
	    AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		if(audioManager == null)
			return false;
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) 
		{
			return audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn();
        } 
		else 
		{
        	AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        	for (AudioDeviceInfo device : devices) {
            	if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                	return true;
            	}
            	else if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                	return true;
            	}
        	}
        	return false;
        }
    }

	/**
	 * Sends the pause to native code for the channel. The returned flag is shared by all channels
	 * and holds the last value set.
	 */
	public boolean setPauseSendRtpAudio(int ch, boolean pause) {
		if(mRtpKey == 0)
		{
			printLog("setPauseSendRtpAudio. handler not prepared. createRtpManager call first.");
			return false;
		}
		
		RtpDbgMsg.printDbgMsg(8192, "setPauseSendRtpAudio. channelIndex:" + ch + ", pause:" + pause);
		
		nativeSetPauseSendAudio(mRtpKey, ch, pause);
		mIsPausedSendAudio = pause;
		return true;
	}

	public boolean getPauseSendRtpAudio() {
		return mIsPausedSendAudio;
	}	
	
	/**
	 * Sends the pause to native code for the channel. Like the send flag, the stored flag is
	 * shared across channels.
	 */
	public boolean setPauseRecvRtpAudio(int ch, boolean pause) {
		if(mRtpKey == 0)
		{
			printLog("setPauseRecvRtpAudio. handler not prepared. createRtpManager call first.");
			return false;
		}
		
		RtpDbgMsg.printDbgMsg(8192, "setPauseRecvRtpAudio. channelIndex:" + ch + ", pause:" + pause);
		
		nativeSetPauseRecvAudio(mRtpKey, ch, pause);
		mIsPausedRecvAudio = pause;
		return true;
	}

	public boolean getPauseRecvRtpAudio() {
		return mIsPausedRecvAudio;
	}	
	
	/**
	 * 프리뷰 화면의 원비율 유지 여부를 설정한다.
	 * @param strRatio
	 */
	public void setKeepPreviewSizeRatio(boolean strRatio)
	{
		// The value is stored even without a camera, but createCamera replaces it with the
		// opposite of mPreviewFullScreen.
		RtpDbgMsg.printDbgMsg(8192, "setKeepPreviewSizeRatio. keep:" + strRatio);
		mKeepPreviewSizeRatio = strRatio;
		if(mCameraDevice != null)
		{
			mCameraDevice.setKeepPreviewSizeRatio(mKeepPreviewSizeRatio);
		}
	}
	
	/**
	 * 디코딩 화면 크기 조절.
	 * 원비율 유지/비율조절 가능하도록 설정하는 함수.
	 * @param strRatio
	 */
	public void setKeepDecSizeRatio(int ch, boolean strRatio) 
	{
		// The value is stored per channel, and a live renderer also gets it at once.
		if(ch >= MAX_RTP_CHANNEL_COUNT) {
			printLog("setKeepDecSizeRatio. channel is invalid");
			return;
		}

		RtpDbgMsg.printDbgMsg(8192, "setKeepDecSizeRatio. keep:" + strRatio);
		mRtpChannelMgr[ch].mKeepDecSizeRatio = strRatio;
		if(mRtpChannelMgr[ch].mVideoDevice != null)
			mRtpChannelMgr[ch].mVideoDevice.setKeepDecSizeRatio(strRatio);
	}
	
	/**
	 * Native code calls this with three JSON status strings. Null becomes an empty string, so the
	 * Handler skips parsing that part.
	 */
	public void jniRtpStatusInfo(String audioStatus, String videoStatus, String appStatus)
	{
    	Message msg = new Message();
		msg.what = HANDLER_ON_RECV_CALL_STATE_INFO;
		
    	ArrayList<String> userData = new ArrayList<String>();
    	userData.add((audioStatus == null) ? "":audioStatus);
    	userData.add((videoStatus == null) ? "":videoStatus);
    	userData.add((appStatus == null) ? "":appStatus);
    	
		msg.obj = userData;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Copies len bytes out of the channel's direct buffer into the reused array and hands them to
	 * the listener. len must not exceed 8192, and startRtpApp must have created the buffer.
	 */
	public void jniOnRecvApp(int ch, int len)
	{
		if(mIMediaRecvListener != null && ch < MAX_RTP_CHANNEL_COUNT) {		
			((Buffer)mRtpChannelMgr[ch].mRtpAppBuffer).rewind();
			mRtpChannelMgr[ch].mRtpAppBuffer.get(mRtpChannelMgr[ch].mRtpAppData, 0, len);			
			mIMediaRecvListener.onRecvApp(ch, mRtpChannelMgr[ch].mRtpAppData, len);
		}
	}
	
	/**
	 * Runs on the calling thread and reports the channel to the key-frame listener set by
	 * startRtpVideo.
	 */
	public void jniOnRequestKeyFrame(int ch) {
		RtpDbgMsg.printDbgMsg(8192, "jniOnRequestKeyFrame. channel_index:" + ch);
		if(mIRequestIFrameListener != null) {
			mIRequestIFrameListener.onRequestedIFrame(ch);
		}
	}

	/**
	 * Pauses the encoder, then stops the camera, the media stream, the view sharing, native RTP,
	 * and finally the app, audio and video channels in that order. The native engine stays alive
	 * for deleteRtpManager. Always returns true.
	 */
	public boolean stopRtp() {
		printLog("stopRtp. trying");
		if(mCameraDevice != null) {
			mCameraDevice.setPauseEnc(true);

			// With this flag the camera stops on a new thread and mCameraDevice is cleared there.
			// In this class the flag stays false.
			if(mUseCameraStopThread)
			{
				Thread t = new Thread() {
		            public void run() {
		            	try {
							mCameraDevice.stopCamera();
							mCameraDevice = null;
						} catch (Exception e) {
							e.printStackTrace();
						}
		            	
		            }
		        };
		        t.start();
			}
			else
			{
				mCameraDevice.stopCamera();
				mCameraDevice = null;
			}
		}
		
		// Media streaming and view sharing are stopped before nativeStopRtp.
		stopMediaStream();		
		stopEtcShare();
		
		if(mRtpKey != 0)
		{
			nativeStopRtp(mRtpKey);
		}
		
		// Any exception from these three steps stops the later ones. It is caught and printed.
		try {
			this.stopRtpApp();
			this.stopRtpAudio();
			this.stopRtpVideo();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		printLog("stopRtp. done");
		return true;
	}

	/**
	 * Always uses channel 0.
	 */
	public void putExternalSendData(byte externalId, byte[] data) {
		nativePutExternalSendData(mRtpKey, 0, externalId, data);
	}

	/**
	 * Starts native app data for a channel. The receive buffer is allocated once and reused, and
	 * its address is handed to native code on every start.
	 */
	public boolean startRtpApp(int ch, RtpStartAppParam param)
	{
		if(mRtpKey == 0)
		{
			printLog("startRtpApp. handler not prepared. createRtpManager call first.");
			return false;
		}
		
		if(ch >= MAX_RTP_CHANNEL_COUNT)
		{
			printLog("startRtpApp. channel is invalid");
			return false;
		}		
		
		RtpDbgMsg.printDbgMsg(8192, "startRtpApp [" + ch + "]");
		RtpDbgMsg.printDbgMsg(8192, "    localRtpPort:" + param.mLocalRtpPort);
		RtpDbgMsg.printDbgMsg(8192, "    localRtcpPort:" + param.mLocalRtcpPort);
		RtpDbgMsg.printDbgMsg(8192, "    peerAddr:" + param.mPeerAddress + ", peerRtpPort:" + param.mPeerRtpPort + ", peerRtcpPort:" + param.mPeerRtcpPort);
		RtpDbgMsg.printDbgMsg(8192, "    transportMode:" + param.mTransportMode);
		
		mRtpChannelMgr[ch].mRtpStartAppParam = param;
		nativeStartRtpApp(mRtpKey, ch, param.mCodecType, param.mSampleRate, param.mPayloadIndex, 
				param.mLocalRtpPort, param.mLocalRtcpPort, param.mPeerRtpPort, param.mPeerRtcpPort, param.mPeerAddress, 
				param.mKeepAliveTimeout, param.mHolePunchingUse, param.mExternalMode, param.mExternalRtp, param.mExternalRtcp, 
				param.mUsePacketReordering, param.mTransportMode, param.mRtcpSenderReportDuration, param.mRtcpReceiverReportDuration);
		
		// A buffer is allocated only when none exists, so a restart after stopRtpApp reuses the
		// buffer that stopRtpVideo has not yet freed.
		if(mRtpChannelMgr[ch].mRtpAppBuffer == null) {
			mRtpChannelMgr[ch].mRtpAppBuffer = allocateByteBuffer(mRtpChannelMgr[ch].mRtpAppBuffer, 8192);
			mRtpChannelMgr[ch].mRtpAppData = new byte[mRtpChannelMgr[ch].mRtpAppBuffer.capacity()];
		}
		nativeSetRtpAppPtr(mRtpKey, ch, mRtpChannelMgr[ch].mRtpAppBuffer, mRtpChannelMgr[ch].mRtpAppBuffer.capacity());
		
		mRtpChannelMgr[ch].mStartedApp = true;
		return true;
	}
	
	/**
	 * Stops native app data and clears both channels' started flags. The buffers stay allocated
	 * until stopRtpVideo.
	 */
	private boolean stopRtpApp()
	{
		if(mRtpKey == 0)
		{
			printLog("stopRtpApp. handler not prepared. createRtpManager call first.");
		}		
		
		RtpDbgMsg.printDbgMsg(8192, "stopRtpApp. trying");
		nativeStopRtpApp(mRtpKey);
		for(int i = 0; i < MAX_RTP_CHANNEL_COUNT; i++)
		{
			mRtpChannelMgr[i].mStartedApp = false;
		}
		RtpDbgMsg.printDbgMsg(8192, "stopRtpApp. done");
		return true;
	}
	
	/**
	 * Sends len bytes from data on the channel. Does nothing without an engine.
	 */
	public void sendRtpApp(int ch, byte data[], int len)
	{
		if(mRtpKey == 0)
		{
			printLog("sendRtpApp. handler not prepared. createRtpManager call first.");
			return;
		}		
		nativeSendRtpApp(mRtpKey, ch, data, len);
	}
	
	/**
	 * Sets the engine-wide frame rate, which is the same setting startRtpVideo applies at start.
	 */
	public boolean changeFrameRate(int frameRate) 
	{
		if(mRtpKey == 0)
		{
			printLog("changeFrameRate. handler not prepared. createRtpManager call first.");
			return false;
		}
		nativeSetRtpFrameRate(mRtpKey, frameRate);
		
		return true;
	}
	
	/**
	 * Returns 0 without an engine.
	 */
	public int getFrameRate() 
	{
		if(mRtpKey == 0)
		{
			printLog("getFrameRate. handler not prepared. createRtpManager call first.");
			return 0;
		}
		return nativeGetRtpFrameRate(mRtpKey);
	}	
	
	/**
	 * Sets the engine-wide bitrate. Fails without an engine.
	 */
	public boolean changeBitrate(int bitrate) 
	{
		if(mRtpKey == 0)
		{
			printLog("changeBitrate. handler not prepared. createRtpManager call first.");
			return false;
		}
		nativeSetRtpBitrate(mRtpKey, bitrate);
		return true;
	}

	public int getBitrate() 
	{
		if(mRtpKey == 0)
		{
			printLog("getBitrate. handler not prepared. createRtpManager call first.");
			return 0;
		}
		return nativeGetRtpBitrate(mRtpKey);		
	}
	
	/**
	 * Sets the encoder size in native code. Fails without an engine.
	 */
	public boolean changeEncSize(int width, int height)
	{
		if(mRtpKey == 0)
		{
			printLog("changeEncSize. handler not prepared. createRtpManager call first.");
			return false;
		}
		nativeSetRtpVideoEncSize(mRtpKey, width, height);
		return true;
	}
	
	/**
	 * Returns null without an engine. Native code can return null as well.
	 */
	public String getEncSize() 
	{
		if(mRtpKey == 0)
		{
			printLog("getEncSize. handler not prepared. createRtpManager call first.");
			return null;
		}		
		return nativeGetRtpVideoEncSize(mRtpKey);
	}
	
	/**
	 * Does nothing without a camera.
	 */
	public void setCameraFlash(boolean use) {
		if(mCameraDevice != null) {
			mCameraDevice.setFlash(use);
		}
	}
	
	/**
	 * Reaches only renderers that already exist, so call it after startRtpVideo. A renderer made
	 * later does not get the listener.
	 */
	public boolean setVideoListener(VideoDevice.IVideoListener iVideoListener) {
    	for(int i = 0; i < MAX_RTP_CHANNEL_COUNT; i++)
    	{
    		if(mRtpChannelMgr[i].mVideoDevice != null) {
    			mRtpChannelMgr[i].mVideoDevice.setVideoListener(iVideoListener);
    		}
    	}
		return true;
	}	
	
	/**
	 * Works like setVideoListener: only renderers that exist now get the listener.
	 */
	public boolean setSizeChangedListener(VideoDevice.ISizeChangedListener iSizeChangedListener)
	{
    	for(int i = 0; i < MAX_RTP_CHANNEL_COUNT; i++)
    	{
    		if(mRtpChannelMgr[i].mVideoDevice != null) {
    			mRtpChannelMgr[i].mVideoDevice.setSizeChangedListener(iSizeChangedListener);
    		}
    	}
		return true;
	}
	
	/**
	 * Sends a DTMF event as RFC 2833 through native code, passing both the numeric and text forms.
	 */
	public void sendDtmfRfc2833(int ch, int dtmf, String textDtmf) {
		if(mRtpKey == 0)
		{
			printLog("sendDtmfRfc2833. handler not prepared. createRtpManager call first.");
			return;
		}
		
		printLog("sendDtmfRfc2833. channelIndex:" + ch + ", event:" + dtmf + ", strEvent:" + textDtmf);
		nativeSendDtmfRfc2833(mRtpKey, ch, dtmf, textDtmf);
	}
	
	/**
	 * There is no null check, so the channel must have a renderer from startRtpVideo.
	 */
	public void putOnTouchEvent(int ch, MotionEvent mMotionEvent)
	{
		if(ch >= MAX_RTP_CHANNEL_COUNT)
			return;

		mRtpChannelMgr[ch].mVideoDevice.putOnTouchEvent(mMotionEvent);
	}
	
	/**
	 * Like putOnTouchEvent, this needs a renderer on the channel.
	 */
	public void resetTouch(int ch)
	{
		if(ch >= MAX_RTP_CHANNEL_COUNT)
			return;

		mRtpChannelMgr[ch].mVideoDevice.resetTouch();
	}
	
	/**
	 * Sets the microphone volume for a channel in native code. Fails without an engine.
	 */
	public boolean setMicVolume(int ch, int volume) {
		if(mRtpKey == 0)
		{
			printLog("setMicVolume. handler not prepared. createRtpManager call first.");
			return false;
		}
		
		printLog("setMicVolume. channelIndex:" + ch + ", volume:" + volume);
		nativeSetMicVolume(mRtpKey, ch, volume);
		return true;
	}
	
	/**
	 * Returns 0 without an engine, otherwise the native value, which is also logged.
	 */
	public int getMicVolume(int ch) {
		if(mRtpKey == 0)
		{
			printLog("getMicVolume. handler not prepared. createRtpManager call first.");
			return 0;
		}		
		
		int ret = nativeGetMicVolume(mRtpKey, ch);
		printLog("getMicVolume. channelIndex:" + ch + ", volume:" + ret);
		return ret;
	}
	
	/**
	 * Sets the speaker volume for a channel in native code. Fails without an engine.
	 */
	public boolean setSpkVolume(int ch, int volume) {
		if(mRtpKey == 0)
		{
			printLog("setSpkVolume. handler not prepared. createRtpManager call first.");
			return false;
		}
		
		printLog("setSpkVolume. channelIndex:" + ch + ", volume:" + volume);
		nativeSetSpkVolume(mRtpKey, ch, volume);
		return true;
	}
	
	/**
	 * Returns 0 without an engine, otherwise the native value, which is also logged.
	 */
	public int getSpkVolume(int ch) {
		if(mRtpKey == 0)
		{
			printLog("getSpkVolume. handler not prepared. createRtpManager call first.");
			return 0;
		}		
		
		int ret = nativeGetSpkVolume(mRtpKey, ch);
		printLog("getSpkVolume. channelIndex:" + ch + ", volume:" + ret);
		return ret;
	}
	
	// Media 레이아웃 타입 변경
	public boolean changeMixerLayoutType(int layoutType) 
	{
		// Every mixer call here addresses native mixer channel 0.
		if(mRtpKey == 0)
		{
			printLog("changeMixerLayoutType. handler not prepared. createRtpManager call first.");
			return false;
		}
		
		printLog("changeMixerLayoutType. type:" + layoutType);
		nativeChangeMixerLayout(mRtpKey, 0, layoutType);
		return true;
	}
	
	/**
	 * Returns null without an engine, otherwise the native size string for mixer 0.
	 */
	public String getVideoMixerSize()
	{
		if(mRtpKey == 0) {
			printLog("getVideoMixerSize. handler not prepared. createRtpManager call first.");
			return null;
		}

		printLog("getVideoMixerSize.");
		return nativeGetVideoMixerSize(mRtpKey, 0);
	}
	
	/**
	 * Fails without an engine, otherwise returns the native result.
	 */
	public boolean changeMixerSize(int width, int height)
	{
		if(mRtpKey == 0) {
			printLog("changeMixerSize. handler not prepared. createRtpManager call first.");
			return false;
		}
		
		printLog("changeMixerSize. size:" + width + "x" + height);
		return nativeChangeMixerSize(mRtpKey, 0, width, height);
	}
	
	/**
	 * Fails without an engine, otherwise returns the native result.
	 */
	public boolean changeMixerFramerate(int framerate)
	{
		if(mRtpKey == 0) {
			printLog("changeMixerFramerate. handler not prepared. createRtpManager call first.");
			return false;
		}
		
		printLog("changeMixerFramerate. framerate:" + framerate);
		return nativeChangeMixerFramerate(mRtpKey, 0, framerate);
	}
	
	/**
	 * 0번 채널 비디오렌더러의 화면크기를 mixer 크기에 적용한다.
	 */
	public boolean updateMixerSize() {
		// Copies channel 0's render size to the mixer. A renderer reporting 1080x1920 leads to
		// changeMixerSize(1080, 1920), while a width or height of 0 returns false and calls
		// nothing.
		if(mRtpKey == 0) {
			printLog("updateMixerSize. handler not prepared. createRtpManager call first.");
			return false;
		}

    	if(mRtpChannelMgr[0].mVideoDevice == null) {
    		return false;
    	}

		int width = mRtpChannelMgr[0].mVideoDevice.getRenderWidth();
		int height = mRtpChannelMgr[0].mVideoDevice.getRenderHeight();
		
		if(width == 0 || height == 0)
		{
			return false;
		}
		
		return changeMixerSize(width, height);
	}
	
	/**
	 * Returns -1 without an engine, so callers can tell it apart from a count of 0.
	 */
	public int getMixerUnitCount()
	{
		if(mRtpKey == 0) {
			printLog("getMixerUnitCount. handler not prepared. createRtpManager call first.");
			return -1;
		}

		printLog("getMixerUnitCount.");
		return nativeGetMixerUnitCount(mRtpKey, 0);		
	}
		
	/**
	 * Returns null without an engine, otherwise the position string for the mixer id.
	 */
	public String getMixerUnitPositionFromID(int mixerID) {
		if(mRtpKey == 0) {
			printLog("getMixerUnitPositionFromID. handler not prepared. createRtpManager call first.");
			return null;
		}
		
		printLog("getMixerUnitPositionFromID. mixerID:" + mixerID);
		return nativeGetMixerUnitPositionFromID(mRtpKey, 0, mixerID);
	}
	
	/**
	 * Returns null without an engine, otherwise the position string for the mixer channel.
	 */
	public String getMixerUnitPositionFromCH(int mixerCH) {
		if(mRtpKey == 0) {
			printLog("getMixerUnitPositionFromCH. handler not prepared. createRtpManager call first.");
			return null;
		}

		printLog("getMixerUnitPositionFromCH. mixerCH:" + mixerCH);
		return nativeGetMixerUnitPositionFromCH(mRtpKey, 0, mixerCH);
	}	

	/**
	 * Returns null without an engine, otherwise the raw bytes for the mixer channel.
	 */
	public byte[] getMixerUnitDataFromCH(int mixerCH) {
		if(mRtpKey == 0) {
			printLog("getMixerUnitDataFromCH. handler not prepared. createRtpManager call first.");
			return null;
		}

		printLog("getMixerUnitDataFromCH. mixerCH:" + mixerCH);
		return nativeGetMixerUnitDataFromCH(mRtpKey, 0, mixerCH);
	}
	
	/**
	 * Read by createCamera, so it must be set before the preview starts to affect it.
	 */
	public void setClientType(int clientType)
	{
		mClientType = clientType;
	}
	
	public void setMixerUserIndex(int localCH)
	{
		mMyUserIndex = localCH;
	}
	
	/**
	 * Like the other listener setters, this reaches only renderers that already exist.
	 */
	public void setRenderDeviceListener(VideoDevice.IRenderDeviceListener iRenderDeviceListener)
	{
    	for(int i = 0; i < MAX_RTP_CHANNEL_COUNT; i++)
    	{
    		if(mRtpChannelMgr[i].mVideoDevice != null) {
    			mRtpChannelMgr[i].mVideoDevice.setRenderDeviceListener(iRenderDeviceListener);
    		}
    	}
	}
	
	public static void destroyBuffer(Buffer buffer)
	{
		if(buffer != null)
		{
			buffer.isDirect();
		}
	}

	/**
	 * Always returns a new direct buffer of size bytes. Any old buffer is first passed to
	 * destroyBuffer, and the caller must drop its own reference to it.
	 */
	public static ByteBuffer allocateByteBuffer(Buffer buffer, int size)
	{
		if(buffer != null)
		{
			destroyBuffer(buffer);
		}
		
		return ByteBuffer.allocateDirect(size);
	}
	
	/**
	 * A pool of large direct buffers for rendering. It grows on demand and is emptied only by
	 * deleteRtpManager.
	 */
	private ArrayList<BufferMgr> mBufferMgr = new ArrayList<BufferMgr>();
	/**
	 * Lends the first free buffer, or adds a new one of 1920*1080*6 = 12,441,600 bytes when every
	 * buffer is in use. The lock on mBufferMgr makes lending and returning exclusive.
	 */
	public ByteBuffer allocateRenderBuffer() {
		printLog("@#@# allocateRenderBuffer");
		synchronized(mBufferMgr) {
			ByteBuffer ret = null;
			for(BufferMgr data:mBufferMgr) {
				if(!data.mUse) {
					data.mUse = true;
					ret = data.mByteBuffer;
					break;
				}
			}
			
			if(ret == null) {
				BufferMgr mgr = new BufferMgr();
				mgr.mUse = true;
				mgr.mByteBuffer = ByteBuffer.allocateDirect(1920*1080*6);
				mBufferMgr.add(mgr);
				
				ret = mgr.mByteBuffer;
			}
			
			return ret;
		}
	}
	
	/**
	 * Matches by identity, not by contents. A buffer not from this pool is ignored.
	 */
	public void freeRenderBuffer(ByteBuffer byteBuffer) {
		printLog("@#@# freeRenderBuffer");

		synchronized(mBufferMgr) {
			for(BufferMgr data:mBufferMgr) {
				if(data.mByteBuffer == byteBuffer) {
					data.mUse = false;
					break;
				}
			}
		}
	}
	
	/**
	 * Drops every pooled buffer, whether or not it is still lent out.
	 */
	private void destroyRenderBuffer() {
		printLog("@#@# destroyRenderBuffer");		
		synchronized(mBufferMgr) {
			for(BufferMgr data:mBufferMgr) {
				destroyBuffer(data.mByteBuffer);
			}
			
			mBufferMgr.clear();
		}
	}
	
	/**
	 * Stops or restarts only the devices, leaving the RTP sessions running. A repeat call with the
	 * same value returns true and does nothing.
	 */
	public boolean pauseDevice(boolean pause) {
		RtpDbgMsg.printDbgMsg(8192, "pauseDevice:" + pause);
		if(mPauseDevice == pause) {
			RtpDbgMsg.printDbgMsg(8192, "ignore request.");
			return true;
		}

		mPauseDevice = pause;
		
		// Pause stops the camera and keeps mCameraParam, pauses native devices, and sets
		// MODE_NORMAL.
		if(pause) {
			if(mCameraDevice != null)
			{
				mCameraDevice.stopCamera();
				mCameraDevice = null;
			}
			
			if(mRtpKey != 0) {
				nativeSetPauseDevice(mRtpKey, pause);
			}
			
			AudioManager audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);			
			if(audioManager != null)
			{
				audioManager.setMode(AudioManager.MODE_NORMAL);
			}
		} else {		
			// Resume rebuilds the camera 1000 ms later through the Handler, restores the audio
			// mode, and then resumes native devices.
			restartCamera();
			updateEchoCanceller();
			
			if(mRtpKey != 0) {
				// Returns false when the native resume fails. mPauseDevice is already false by
				// then, so repeating the resume call is ignored.
				boolean bRet = nativeSetPauseDevice(mRtpKey, pause);
				if(!bRet) {
					RtpDbgMsg.printDbgMsg(8192, "nativeSetPauseDevice() failed.");
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Native code reports the render size for a channel, and it is passed to the renderer when one
	 * exists.
	 */
	public void jniPutMediaRenderSize(int ch, int nW, int nH) {
		if(mRtpChannelMgr[ch].mVideoDevice != null) {
			mRtpChannelMgr[ch].mVideoDevice.putMediaRenderSize(nW, nH);
		}
	}
	
	/**
	 * Resets the channel's AudioTrack, when there is one, and passes the message to the
	 * media-stream listener.
	 */
	public void jniEndOfStream(int ch, String message)
	{
		if(ch >= MAX_RTP_CHANNEL_COUNT) {
			printLog("jniEndOfStream. channel is invalid");
			return;
		}

		if(mRtpChannelMgr[ch].mAudioDevice != null) {
			mRtpChannelMgr[ch].mAudioDevice.resetAudioTrack();
		}
		
		if(mIMediaStream != null) {
			mIMediaStream.onEndOfStream(message);
		}
	}
	
	/**
	 * Native code reports that the media closed, and the full stream cleanup runs.
	 */
	public void jniClosedMedia()
	{
		stopMediaStream();
	}
	
	/**
	 * Only the first raw frame on a channel matters here. It posts the same first-video message as
	 * jniDrawOpenGL.
	 */
	public void jniVideoRawStream(int ch, byte[] data, int len, int width, int height) {	

		if(ch >= MAX_RTP_CHANNEL_COUNT) {
			printLog("jniVideoRawStream. channel is invalid");
			return;
		}
		
		if(mRtpChannelMgr[ch].mRtpFirstVideoRecvWait)
  		{
			mRtpChannelMgr[ch].mRtpFirstVideoRecvWait = false;

	    	Message msg = new Message();
			msg.what = HANDLER_ON_RECV_FIRST_RTP_VIDEO;
	    	ArrayList<Integer> userData = new ArrayList<Integer>();
	    	userData.add(new Integer(ch));
	    	userData.add(new Integer(width));
	    	userData.add(new Integer(height));
			msg.obj = userData;
			mHandler.sendMessage(msg);
  		}
	}
	
	
	/**
	 * Plays a file into the session. Needs a live engine, a running audio or video device on
	 * channel 0, and no stream already playing. The decoder is created before the native start and
	 * stopped again if the start fails.
	 */
	public boolean startMediaStream(int ch, String fileName, boolean repeatFile, boolean audioOnly, int frameRate, int bitrate, int scaleDown) {
		if(mRtpKey == 0)
		{
			printLog("startMediaStream. handler not prepared. createRtpManager call first.");
			return false;
		}
		
		// Audio 또는 Video가 둘 중 하나라도 사용중일 때만 사용한다.
		if(mRtpChannelMgr[0].mAudioDevice == null && mRtpChannelMgr[0].mVideoDevice == null) {
			// Only channel 0 devices are checked, whatever channel is passed in.
			printLog("startMediaStream. Audio and Video not started.");
			return false;
		}

		if(mMediaShareDecoder != null) {
			printLog("startMediaStream. MediaShare already started.");
			return false;
		}
		
		// Only the scales 100, 75, 50 and 25 are accepted, and any other value becomes 100. For
		// example, 60 becomes 100.
		if(	scaleDown != 100 &&		// 1배
			scaleDown != 75 &&		// 3/4 배
			scaleDown != 50 && 		// 1/2 배
			scaleDown != 25) {		// 1/4 배
			scaleDown = 100;
		}
		
		mMediaShareDecoder = new MediaCodecDecoder(mRtpKey, ch, 2147483393, frameRate, bitrate);

		int sampleRate = -1;
		// Without audio parameters on channel 0, native code gets -1 as the sample rate.
		if(mRtpChannelMgr[0].mRtpStartAudioParam == null) {
			sampleRate = -1;
		} else {
			sampleRate = mRtpChannelMgr[0].mRtpStartAudioParam.mSampleRate;
		}
		
		boolean bRet = nativeStartMediaStream(mRtpKey, ch, fileName, repeatFile, audioOnly, frameRate, bitrate, scaleDown, sampleRate);
		// On failure the decoder is stopped and the field cleared, so a later start can try again.
		if(!bRet) {
			mMediaShareDecoder.stop();
			mMediaShareDecoder = null;
		}
		
		return bRet;
	}
	
	/**
	 * Both duration getters pass the key straight through, even when it is 0.
	 */
	public int getMediaTotalDuration() {
		return nativeGetMediaTotalDuration(mRtpKey);
	}
	
	public int getMediaCurDuration() {
		return nativeGetMediaCurDuration(mRtpKey);
	}
	
	/**
	 * Seconds become milliseconds, so 12 is sent as 12000.
	 */
	public void seekToMediaStream(int seekSec)
	{
		nativeSeekToMediaStream(mRtpKey, seekSec*1000);
	}
	
	public void setPauseMediaStream(boolean pause)
	{
		nativeSetPauseMediaStream(mRtpKey, pause);
	}
	
	/**
	 * Passes the speed and the fileAudio flag to native code unchanged.
	 */
	public void setPlaySpeedMediaStream(float playSpeed, boolean fileAudio)
	{
		nativeSetPlaySpeedMediaStream(mRtpKey, playSpeed, fileAudio);
	}
	
	public void repeatMediaStream(boolean repeat)
	{
		nativeSetRepeatMediaStream(mRtpKey, repeat);
	}
	
	/**
	 * Stops the native stream when an engine exists, then the decoder, and clears the
	 * end-of-stream listener. Always returns true, so stopRtp can call it unconditionally.
	 */
	public boolean stopMediaStream()
	{
		printLog("stopStream. trying");

		if(mRtpKey != 0)
		{
			nativeStopStream(mRtpKey);
		}
		
		if(mMediaShareDecoder != null) {
			mMediaShareDecoder.stop();
			mMediaShareDecoder = null;
		}
		mIMediaStream = null;
		printLog("stopStream. done");

		return true;
	}	
	
	/**
	 * Shares a view on ETC_SHARE_CHANNEL_INDEX. Only one sharer can run at a time. mViewSharer
	 * stays set even when start returns false, so later calls log that sharing has already started
	 * until stopEtcShare clears it.
	 */
	public boolean startEtcShare(View view, boolean usePixelCopy, final int width, final int height, int frameRate, int bitrate) 
	{
		boolean ret = false;
		if(mViewSharer == null)
		{
			// Built with the current key, which can be 0 because this method does not check it.
			mViewSharer = new ViewSharer(mRtpKey, ETC_SHARE_CHANNEL_INDEX, 2147483395);
			if(mViewSharer != null) {
				boolean bRet = mViewSharer.start(view, usePixelCopy, width, height, frameRate, bitrate);
				
				if(bRet)
				{
					ret = true;
				}
			}
		}
		else
		{
			printLog("startEtcShare start failed. Already started.");
		}
		
		printLog("startEtcShare. ret:" + ret);
		return ret;		
	}
	
	/**
	 * Does nothing when no sharer is running. stopRtp calls it on every stop.
	 */
	public void stopEtcShare() {
		if(mViewSharer != null) {
			mViewSharer.stop();
			mViewSharer = null;
			printLog("stopEtcShare");
		}
	}
	
	/**
	 * Returns false without an engine, otherwise the native result.
	 */
	public boolean startBackgroundHide(int hideType, String imgPath, int blurRate) {
		if(mRtpKey == 0) {
			return false;
		} else {
			return nativeStartBackgroundHide(mRtpKey, hideType, imgPath, blurRate);
		}		
	}
	
	public boolean stopBackgroundHide() {
		if(mRtpKey == 0) {
			return false;
		} else {
			return nativeStopBackgroundHide(mRtpKey);
		}
	}	

	/**
	 * Returns false without an engine, otherwise the native result.
	 */
	public boolean startSticker(String imgPath, int scaleRatio, int positionRatio) {
		if(mRtpKey == 0) {
			return false;
		} else {
			return nativeStartSticker(mRtpKey, imgPath, scaleRatio, positionRatio);
		}		
	}
	
	public boolean stopSticker() {
		if(mRtpKey == 0) {
			return false;
		} else {
			return nativeStopSticker(mRtpKey);
		}
	}	
	
	/**
	 * The setting is always stored. It reaches native code at once only in speaker mode. In other
	 * modes the stored value is applied when the routing timer next selects the speaker.
	 */
	public void setEchoCancel(boolean use) {
		mEnableEchoCancel = use;
		
		if(mAudioDeviceMode == AUDIO_DEVICE_MODE_SPEAKER) {
			nativeSetEnableEchoCancel(mRtpKey, 0, use);
		}
	}
	
	// face2face
	private RelativeLayout mF2FParent;
	/**
	 * The Handler paints the face-to-face view with mBgColor.
	 */
	public void clearF2FLayout() {
		Message msg = new Message();
		msg.what = HANDLER_CLEAR_FACE2FACE_VIDEO;
		mHandler.sendMessage(msg);
	}	
	
	/**
	 * Runs under the same lock as jniDrawOpenGL. It removes the old image view, then either stops
	 * face-to-face in native code when parent is null, or adds a new full-size CENTER_CROP
	 * ImageView and starts it. It touches views, so it must be called on the thread that owns
	 * them.
	 */
	public void changeF2FLayout(RelativeLayout parent)
	{
		synchronized(this)
		{
			// 기존 레이아웃 삭제
			if(mF2FParent != null && mF2FImage != null)
			{
				// The old image view is removed before mF2FParent changes, because only the old
				// parent holds it.
				mF2FParent.removeView(mF2FImage);
				mF2FImage = null;
			}
			
			mF2FParent = parent;
			if(mF2FParent == null)
			{
				nativeSetF2FStart(mRtpKey, false);
			}
			else
			{
				mF2FImage = new ImageView(mContext);
				mF2FImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				mF2FImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				mF2FParent.addView(mF2FImage);
				nativeSetF2FStart(mRtpKey, true);
			}
		}
	}
	/**
	 * The size of mF2FBitmap. When it changes, the Handler makes a new bitmap.
	 */
	private int mF2FWidth;
	private int mF2FHeight;
	/**
	 * The view that shows face-to-face frames. It exists only while a parent is set.
	 */
	private ImageView mF2FImage;
	private Bitmap mF2FBitmap;
	/**
	 * A heap copy of the latest frame. It is written by jniDrawOpenGL and read by the Handler,
	 * both under the lock on this.
	 */
	private byte[] mF2FBufferFront;
	/**
	 * A direct buffer shared with native code through nativeSetF2FBuffer, which writes RGBA frames
	 * into it.
	 */
	private ByteBuffer mF2FBuffer;
	/**
	 * Native code asks for a buffer of bufferLen bytes. A new one is allocated on every request
	 * and registered again, so later frames use only the newest buffer.
	 */
	public void jniF2FRequestByteBuffer(int bufferLen) 
	{
		synchronized(this)
		{
			printLog("jniF2FRequestByteBuffer. bufferLen:" + bufferLen);
			if(mF2FBuffer != null)
			{
				mF2FBuffer = null;
			}
			
			mF2FBuffer = ByteBuffer.allocateDirect(bufferLen);
			nativeSetF2FBuffer(mRtpKey, mF2FBuffer, mF2FBuffer.capacity());
		}
	}
	
	public void startAudioDeivceCheckTimer()
	{
	}
	
	/**
	 * Native entry points. Every one except nativeCreateRtpHandler takes the key it returned,
	 * which is why the Java methods check for 0 first.
	 */
	native int nativeCreateRtpHandler();
	native void nativeDeleteRtpHandler(int rtpKey);
	native ByteBuffer nativeGetRtpHandle(int rtpKey);
	
	native boolean nativeStopRtp(int rtpKey);
	
	/**
	 * Receives every field of RtpStartAudioParam plus the class-wide native-audio and voice-call
	 * flags, in the order startRtpAudio passes them.
	 */
	native void nativeStartRtpAudio(int rtpKey, int channelIndex, boolean nativeAudioUse, 
			int audioCodec, int sampleRate, int payloadIndex, int dtmfPayloadType, int ptime,
			int localRtpPort, int localRtcpPort, int peerRtpPort, int peerRtcpPort, String peerAddress, int keepAliveTime, boolean holePunching,
			boolean enableEnc, boolean enableDec, boolean externalMode, int externalRtp, int externalRtcp, boolean usePacketReordering, int networkType,
			int sendSSRC, boolean disableWhiteNoise, int rtcpSenderReportDuration, int rtcpReceiverReportDuration, boolean useVoiceCallMode, int frameCount);
	native void nativeStopRtpAudio(int rtpKey);
	
	native void nativeSendDtmfRfc2833(int rtpKey, int channelIndex, int event, String strEvent);

	native void nativeSetMicVolume(int rtpKey, int channelIndex, int value);
	native int nativeGetMicVolume(int rtpKey, int channelIndex);
	native void nativeSetSpkVolume(int rtpKey, int channelIndex, int value);
	native int nativeGetSpkVolume(int rtpKey, int channelIndex);
	
	native void nativeSetPauseSendAudio(int rtpKey, int channelIndex, boolean pause);
	native void nativeSetPauseRecvAudio(int rtpKey, int channelIndex, boolean pause);
	
	/**
	 * Receives the video start fields in the order startRtpVideo passes them. Frame rate is not
	 * among them and is set separately before this call.
	 */
	native void nativeStartRtpVideo(int rtpKey, int channelIndex, 
			int videoCodec, int videoClock, int payloadIndex, 
			int localRtpPort, int localRtcpPort, int peerRtpPort, int peerRtcpPort, String peerAddress,
			int packetization, boolean h264KeyfrargeSearchInPacketLoss, int keepAliveTime, boolean holePunching, 
			int gopPeriod, int videoBitrate, String spropParameterSets, boolean enableEnc, boolean enableDec,
			boolean externalMode, int externalRtp, int externalRtcp, boolean usePacketReordering, int networkType, 
			int keyFrameRequestInterval, int rtcpSenderReportDuration, int rtcpReceiverReportDuration, boolean encInputSize);
	native void nativeSetPauseSendVideo(int rtpKey, int channelIndex, boolean pause);
	native void nativeSetPauseRecvVideo(int rtpKey, int channelIndex, boolean pause);
	native void nativeStopRtpVideo(int rtpKey);
	
	native void nativePutExternalSendData(int rtpKey, int channelIndex, byte externalId, byte[] data);
	
	/**
	 * Shared by startRtpVideo and changeFrameRate.
	 */
	native void nativeSetRtpFrameRate(int rtpKey, int frameRate);
	native int nativeGetRtpFrameRate(int rtpKey);
	native void nativeSetRtpBitrate(int rtpKey, int bitrate);
	native int nativeGetRtpBitrate(int rtpKey);
	native void nativeSetRtpVideoEncSize(int rtpKey, int width, int height);
	native String nativeGetRtpVideoEncSize(int rtpKey);		// null일 경우도 있다. 해당 루틴 호출시 예외처리 필수
	
	// Mixer
	native boolean nativeCreateVideoMixer(int rtpKey, int channelIndex, 
											int maxChannelCount, int frameRate,
											int width, int height, boolean pause, int bgColor, 
											int maxLeftVideoCount, boolean disableLeftVideoMode, 
											boolean useScrollLayout, boolean useOriginalRatio, boolean useAsyncVideo, boolean useAsyncLeft, 
											String bgFilePath, String noCamFilePath, String stopCamFilePath, String appBgCamFilePath);
	native boolean nativeSetPauseVideoMixer(int rtpKey, int channelIndex, boolean isPause);
	native boolean nativeChangeMixerLayout(int rtpKey, int channelIndex, int layoutType);
	native String nativeGetVideoMixerSize(int rtpKey, int channelIndex);
	native boolean nativeChangeMixerSize(int rtpKey, int channelIndex, int width, int height);
	native boolean nativeChangeMixerFramerate(int rtpKey, int channelIndex, int framerate);
	native int nativeGetMixerUnitCount(int rtpKey, int channelIndex);
	native String nativeGetMixerUnitPositionFromID(int rtpKey, int channelIndex, int mixerID);
	native String nativeGetMixerUnitPositionFromCH(int rtpKey, int channelIndex, int mixerCH);
	native byte[] nativeGetMixerUnitDataFromCH(int rtpKey, int channelIndex, int mixerCH);
	
	native String nativeGetVideoRecvSize(int rtpKey, int channelIndex);				// recv해상도.		
	native void nativeSetDecodeSize(int rtpKey, int channelIndex, int width, int height);
	
	native boolean nativeShowPrevMixer(int rtpKey, int userIndex, int x, int y, int width, int height);
	native boolean nativeHidePrevMixer(int rtpKey);
	
	native void nativeStartRtpApp(int rtpKey, int channelIndex, 
			int codecType, int sampleRate, int payloadIndex,
			int localRtpPort, int localRtcpPort, int peerRtpPort, int peerRtcpPort, String peerAddress, int keepAliveTimeout, boolean holePunchingUse,
			boolean externalMode, int externalRtp, int externalRtcp, 
			boolean usePacketReordering, int networkType, int rtcpSenderReportDuration, int rtcpReceiverReportDuration);
	native void nativeStopRtpApp(int rtpKey);
	native void nativeSendRtpApp(int rtpKey, int channelIndex, byte[] buffer, int bufferLen);
	/**
	 * Gives native code the address and capacity of a channel's app-data buffer.
	 */
	native void nativeSetRtpAppPtr(int rtpKey, int channelIndex, ByteBuffer byteBuffer, int bufferLen);
	
	/**
	 * Returns false when a resume fails, and pauseDevice reports that failure.
	 */
	native boolean nativeSetPauseDevice(int rtpKey, boolean pause);

	/**
	 * Takes the 0 to 3 code that setOrientation derives.
	 */
	native void nativeSetOrientation(int rtpKey, int orientation);
	native void nativeSetMediaDecRotateDegree(int rtpKey, int decRotateDegree);

	native void nativeSetEnableEchoCancel(int rtpKey, int channelIndex, boolean use);
	
	// Face2Face
	native void nativeSetF2FStart(int rtpKey, boolean start);
	/**
	 * Gives native code the address and length of the face-to-face buffer.
	 */
	native void nativeSetF2FBuffer(int rtpKey, ByteBuffer byteBuffer, int bufferLen);
	
	/**
	 * Called from createCamera with the size that getCameraSize chose, always on channel 0.
	 */
	native void nativeSetCaptureVideoSize(int rtpKey, int channelIndex, int width, int height);
	
	native boolean nativeStartBackgroundHide(int rtpKey, int hideType, String strImgPath, int blurRatio);
	native boolean nativeStopBackgroundHide(int rtpKey);
	
	native boolean nativeStartSticker(int rtpKey, String strImgPath, int scaleRatio, int positionRatio);
	native boolean nativeStopSticker(int rtpKey);	
	
	// 미디어 스트리밍
	native boolean nativeStartMediaStream(int rtpKey, int channelIndex, String fileName, boolean repeatFile, boolean audioOnly, int frameRate, int bitrate, int scaleDown, int audioDeviceSampleRate);
	/**
	 * Takes milliseconds, which seekToMediaStream converts from seconds.
	 */
	native void nativeSeekToMediaStream(int rtpKey, int positionMs);
	native void nativeSetPauseMediaStream(int rtpKey, boolean pause);
	native void nativeSetPlaySpeedMediaStream(int rtpKey, float speed, boolean fileAudio);
	native void nativeSetRepeatMediaStream(int rtpKey, boolean repeat);
	/**
	 * Called by stopMediaStream only while the engine exists.
	 */
	native boolean nativeStopStream(int rtpKey);
	native int nativeGetMediaCurDuration(int rtpKey);
	native int nativeGetMediaTotalDuration(int rtpKey);
}
