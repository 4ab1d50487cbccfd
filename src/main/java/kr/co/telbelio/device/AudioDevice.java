/*
 * Captures microphone PCM and plays received PCM for an RTP session, with native code on both
 * ends. On the mic side, startAudioMic creates a 16-bit mono AudioRecord and passes each read of
 * rate*ptime/1000 samples to nativeSendRtpAudio. On API 21 and later it reads on position
 * notifications; below that it reads from its own thread. On the speaker side, startAudioSpk
 * creates the AudioTrack and registers a shared ByteBuffer of length-prefixed frames with native
 * code. Each writeAudioTrack(int) call counts one queued frame, and a paced thread plays queued
 * frames once a small jitter reserve has built up. startAudioSpk takes the recorder's session id,
 * so the mic must be started first.
 */
package kr.co.telbelio.device;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import kr.co.telbelio.RtpDbgMsg;
import kr.co.telbelio.RtpManager;

/**
 * Holds one recorder and one player at a time; the start methods return early when their object
 * already exists, and the stop methods release it and null the field.
 */
public class AudioDevice {
    private RtpManager mRtpManager;
    private int mPTime;
    private int mSamplingRate;
    private boolean mUseVoiceCallMode;

    /** Ref for audioMic. */
    private AudioRecord mAudioRecord;
    /**
     * Set only by the pre-Lollipop start path; _stopAudioMic interrupts and joins it before the
     * recorder is released.
     */
    private Thread mAudioMicThread;
    /**
     * Sized at four times the recorder's minimum buffer, but each read fills only the first
     * mShortsPerNotify entries.
     */
    private short[] mRecordData;
    /**
     * Samples per packet time, so 8000 Hz at 20 ms gives 160; it is used as both the read length
     * and the notification period.
     */
    private int mShortsPerNotify;

    /** Ref for audioSpk. */
    private ByteBuffer mAudioSpkBuffer;
    /**
     * Created with the recorder's audio session id, so that its output shares the recorder's
     * session.
     */
    private AudioTrack mAudioTrack;
    private Thread mThreadAudioTrack;
    /**
     * Frames announced by writeAudioTrack(int) that the playback thread has not yet consumed;
     * guarded by synchronizing on this object.
     */
    private int mThreadAudioTrackTouchCount;
    /**
     * Written by the playback thread and polled by _stopAudioSpk to learn when the thread has
     * finished.
     */
    private volatile boolean mThreadAudioTrackAlived;
    /**
     * Checked by the playback thread on every wait step, so a stop request ends it within about
     * one packet time.
     */
    private volatile boolean mThreadAudioTrackStop;
    /**
     * Frames that must still arrive before playback resumes; each writeAudioTrack(int) call lowers
     * it by one, and an empty queue sets it back to mJitterCount.
     */
    private int mThreadAudioTrackJitterCount;
    /**
     * Jitter reserve size. After the first frame, two more must arrive before playback begins;
     * after an underrun, two frames must arrive.
     */
    private final int mJitterCount;

    /**
     * Created only by setAudioEffect and released in _stopAudioMic together with the recorder.
     */
    AcousticEchoCanceler mAEC;
    NoiseSuppressor mNS;
    AutomaticGainControl mAGC;

    /**
     * The defaults assigned first are overwritten by the arguments below, so only the sampling
     * rate and mode passed in take effect.
     */
    public AudioDevice(RtpManager pRtpManager, int pPTime, int pSamplingRate, boolean pUseVoiceCallMode) {
        mSamplingRate = 8000;
        mUseVoiceCallMode = false;
        mAudioRecord = null;
        mAudioMicThread = null;
        mRecordData = null;
        mShortsPerNotify = 0;
        mAudioTrack = null;
        mThreadAudioTrack = null;
        mThreadAudioTrackTouchCount = 0;
        mThreadAudioTrackAlived = false;
        mThreadAudioTrackStop = false;
        mThreadAudioTrackJitterCount = 0;
        mJitterCount = 2;
        mAEC                      = null;
        mNS                       = null;
        mAGC                      = null;

        RtpDbgMsg.printDbgMsg(32768, "AudioManager. pTime:" + pPTime + ", sampleRate:" + pSamplingRate + ", useVoiceCallMode:" + pUseVoiceCallMode);
        mRtpManager                = pRtpManager;
        mPTime                     = pPTime;
        mSamplingRate              = pSamplingRate;
        mUseVoiceCallMode          = pUseVoiceCallMode;
    }

    /**
     * Forwards to the RtpManager; nothing happens if no manager was given.
     */
    public void jniOnSendExternalData(int pEid, int pType, byte[] pBuf) {
        if(mRtpManager != null) {
            mRtpManager.jniOnSendExternalData(pEid, pType, pBuf);
        }
    }

    /**
     * Drops pending frames and the jitter reserve. On its next tick the playback thread sees an
     * empty queue and requires a fresh reserve before playing.
     */
    public void resetAudioTrack() {
        mThreadAudioTrackTouchCount             = 0;
        mThreadAudioTrackJitterCount            = 0;
    }

    /**
     * Signals that native code has placed one more frame in mAudioSpkBuffer. The first call starts
     * the playback thread, which then runs until _stopAudioSpk or an invalid frame length. Example
     * trace: the first call leaves touch 1 and jitter 2, the second leaves touch 2 and jitter 1,
     * and the third leaves touch 3 and jitter 0, so playing starts with three frames queued.
     */
    public void writeAudioTrack(final int pDataSize) {
        if (mAudioTrack == null || mAudioSpkBuffer == null)
            return;

        synchronized (this) {
            mThreadAudioTrackTouchCount += 1;
            if (0 < mThreadAudioTrackJitterCount)
                mThreadAudioTrackJitterCount -= 1;
        }

        // If the thread has already exited on a bad length, this field is still set, so no new
        // thread starts until _stopAudioSpk clears it.
        if (mThreadAudioTrack == null) {
            mThreadAudioTrackJitterCount = mJitterCount;
            mThreadAudioTrackStop = false;
            mThreadAudioTrack = new Thread() {
                private final String TAG = "AudioManager";
                @Override
                public void run() {
                    long current                = System.currentTimeMillis();
                    mThreadAudioTrackAlived     = true;
                    long count                  = 0;
                    int  dataSize               = 0;
                    byte[] data                 = null;
                    while(mThreadAudioTrackStop == false) {
                        // Tick k is due k*mPTime ms after the thread started. If the thread falls
                        // behind, missed ticks run back to back without sleeping, so the average
                        // rate stays one frame per packet time.
                        while (System.currentTimeMillis() - current < count * mPTime) {
                            if(mThreadAudioTrackStop == true) {
                                mThreadAudioTrackAlived     = false;
                                return;
                            }
                            try { Thread.sleep(mPTime); } catch (InterruptedException e) { e.printStackTrace(); }
                        }
                        // The count advances before the queue check, so skipped ticks still use up
                        // their time slot.
                        count               += 1;

                        synchronized (AudioDevice.this) {
                        // A pending frame is held back while the jitter reserve is unmet. An empty
                        // queue rearms the reserve, except when a rebuild is already under way.
                        if (mThreadAudioTrackTouchCount > 0) {
                            if(mThreadAudioTrackJitterCount > 0)
                                continue;

                            mThreadAudioTrackTouchCount -= 1;
                        } else {
                            if (mThreadAudioTrackJitterCount <= 0)
                                mThreadAudioTrackJitterCount = mJitterCount;
                            continue;
                        }
                        }

                        // Records are an int length followed by that many bytes. When the header
                        // or the payload would not fit before the end of the buffer, reading
                        // restarts at index 0, which assumes the producer wraps at the same
                        // points.
                        if (mAudioSpkBuffer.position() + 4 > mAudioSpkBuffer.capacity()) {
                            ((Buffer) mAudioSpkBuffer).rewind();
                        }

                        dataSize = mAudioSpkBuffer.getInt();
                        if(dataSize <= 0 || dataSize > mAudioSpkBuffer.capacity()) {
                            Log.e(TAG, "ERROR. INVALID DATA SIZE. " + dataSize);
                            break;
                        }

                        if(mAudioSpkBuffer.position() + dataSize > mAudioSpkBuffer.capacity())
                            ((Buffer) mAudioSpkBuffer).rewind();

                        data                = new byte[dataSize];
                        mAudioSpkBuffer.get(data, 0, dataSize);

                        // Shift binds after the multiply, so this is samples per frame times 2
                        // bytes. For example, 8000 Hz at 20 ms gives 8 * 20 * 2 = 320 bytes. Other
                        // sizes are consumed but not played. The rate is multiplied before the divide
                        // by 1000, so 44100 at 20 ms gives 882 samples.
                        if (dataSize == (mSamplingRate * mPTime / 1000) << 1) {
                            mAudioTrack.write(data, 0, data.length);
                        }
                    }

                    mThreadAudioTrackAlived     = false;
                }
            };
            mThreadAudioTrack.setPriority(Thread.MAX_PRIORITY);
            mThreadAudioTrack.setName("AudioTrack");
            mThreadAudioTrack.start();
        }
    }

    /**
     * Writes directly to the track, bypassing the shared buffer and the pacing thread; in stream
     * mode AudioTrack.write blocks until the data is queued.
     */
    public void writeAudioTrack(byte[] pData, int pDataLen) {
        if (mAudioTrack != null) {
            mAudioTrack.write(pData, 0, pDataLen);
        }
    }

    /**
     * Notification-driven capture: the recorder calls mUpdateListener every mShortsPerNotify
     * frames. The samples from the read right after startRecording are not sent.
     */
    private void _startAudioMic() {
        RtpDbgMsg.printDbgMsg(32768, "_startAudioMic");
        if (mAudioRecord == null) {
            createAudioRecord();
            mAudioRecord.setPositionNotificationPeriod(mShortsPerNotify);
            mAudioRecord.setRecordPositionUpdateListener(mUpdateListener);
            mAudioRecord.startRecording();

            mAudioRecord.read(mRecordData, 0, mShortsPerNotify);
        }
    }

    /**
     * Thread-driven capture for older API levels. Each blocking read of up to mShortsPerNotify
     * shorts is sent with the count of shorts actually read.
     */
    private void _startAudioMicThread() {
        RtpDbgMsg.printDbgMsg(32768, "_startAudioMicThread");
        if (mAudioRecord == null) {
            createAudioRecord();
            mAudioRecord.startRecording();

            mAudioMicThread = new Thread() {
                @Override
                public void run() {
                    int readBytes               = 0;
                    while(!Thread.currentThread().isInterrupted()) {
                        if (mAudioRecord == null) {
                            break;
                        }

                        readBytes               = mAudioRecord.read(mRecordData, 0, mShortsPerNotify);
                        if(readBytes > 0)
                            nativeSendRtpAudio((mRtpManager == null ? -1 : mRtpManager.mRtpKey), mRecordData, readBytes);

                        // Re-setting the interrupt flag ends the loop on the next check, whether
                        // the interrupt arrived during the sleep or the read.
                        try { Thread.sleep(1); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
                    }
                }
            };

            mAudioMicThread.setPriority(Thread.MAX_PRIORITY);
            mAudioMicThread.setName("AudioMic");
            mAudioMicThread.start();
        }
    }

    /**
     * Returns early when a recorder exists, so calling it twice does not open a second capture.
     */
    public void startAudioMic() {
        if (mAudioRecord != null) {
            RtpDbgMsg.printDbgErrMsg(32768, "startAudioMic. already been started.");
            return;
        }
        
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RtpDbgMsg.printDbgMsg(32768, "startAudioMic. _startAudioMic()");
            _startAudioMic();
        } else {
            RtpDbgMsg.printDbgMsg(32768, "startAudioMic. _startAudioMicThread()");
            _startAudioMicThread();
        }
    }

    /**
     * The thread is joined before release, so it never reads from a released recorder. The effects
     * are released only when a recorder existed.
     */
    private void _stopAudioMic() {
        if (mAudioMicThread != null) {
            mAudioMicThread.interrupt();
            try { mAudioMicThread.join(); } catch (InterruptedException e) { e.printStackTrace(); }
            mAudioMicThread = null;
        }
        if (mAudioRecord != null) {
            if (mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                mAudioRecord.stop();
            }

            mAudioRecord.release();
            mAudioRecord = null;

            if(mAEC != null) {
                mAEC.release();
                mAEC                = null;
            }
            if(mNS != null) {
                mNS.release();
                mNS                 = null;
            }
            if(mAGC != null) {
                mAGC.release();
                mAGC                = null;
            }
        }
    }

    private void createAudioRecord() {
        if(mAudioRecord == null) {
            // Example: at 8000 Hz with a 20 ms ptime, mShortsPerNotify is 160. The minimum size is
            // quadrupled and passed both as the array length in shorts and as the recorder's
            // buffer size in bytes.
            int minBufferSize = AudioRecord.getMinBufferSize(mSamplingRate, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
            mShortsPerNotify = mSamplingRate * mPTime / 1000;
            minBufferSize = minBufferSize * 4;
            mRecordData = new short[minBufferSize];

            RtpDbgMsg.printDbgMsg(32768, "AudioRecord bufferSize:" + minBufferSize + ", mShortsPerNotify:" + mShortsPerNotify);

            /** SOURCE : {DEFAULT=0x0, MIC=0x1, VOICE_UPLINK=0x2, VOICE_DOWNLINK=0x3, VOICE_CALL=0x4, CAMCORDER=0x5, VOICE_RECOGNITION=0x6, VOICE_COMMUNICATION=0x7} */
            int audioSourceType             = MediaRecorder.AudioSource.MIC;
            // Voice-call mode records from VOICE_COMMUNICATION; otherwise capture uses the plain
            // MIC source.
            if (mUseVoiceCallMode)
                audioSourceType             = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
            RtpDbgMsg.printDbgMsg(32768, "AudioSourceType:" + audioSourceType);

            mAudioRecord = new AudioRecord(audioSourceType, mSamplingRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
        }
    }

    /**
     * Attaches echo cancelling, noise suppression and gain control to the recorder's session, each
     * only where the device reports it available, and only on API 21 and later.
     */
    private void setAudioEffect() {
        if(mAudioRecord == null)
            return;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RtpDbgMsg.printDbgMsg(32768, "AcousticEchoCanceler.isAvailable() " + AcousticEchoCanceler.isAvailable());
            if(AcousticEchoCanceler.isAvailable()) {
                mAEC            = AcousticEchoCanceler.create(mAudioRecord.getAudioSessionId());
                mAEC.setEnabled(true);
                RtpDbgMsg.printDbgMsg(32768, "AcousticEchoCanceler.isEnabled() " + mAEC.getEnabled());
            }
            RtpDbgMsg.printDbgMsg(32768, "NoiseSuppressor.isAvailable() " + NoiseSuppressor.isAvailable());
            if(NoiseSuppressor.isAvailable()) {
                mNS             = NoiseSuppressor.create(mAudioRecord.getAudioSessionId());
                mNS.setEnabled(true);
                RtpDbgMsg.printDbgMsg(32768, "NoiseSuppressor.isEnabled() " + mNS.getEnabled());
            }
            RtpDbgMsg.printDbgMsg(32768, "AutomaticGainControl.isAvailable() " + AutomaticGainControl.isAvailable());
            if(AutomaticGainControl.isAvailable()) {
                mAGC            = AutomaticGainControl.create(mAudioRecord.getAudioSessionId());
                mAGC.setEnabled(true);
                RtpDbgMsg.printDbgMsg(32768, "AutomaticGainControl.isEnabled() " + mAGC.getEnabled());
            }
        }
    }

    /** callback function */
    private AudioRecord.OnRecordPositionUpdateListener mUpdateListener = new AudioRecord.OnRecordPositionUpdateListener() {
        // Reads one packet's worth of samples and sends it with the count of shorts read. It
        // returns early once _stopAudioMic has cleared the recorder.
        public void onPeriodicNotification(AudioRecord recorder) {
            int     readBytes;

            if (mAudioRecord == null) {
                return;
            }

            if(mRecordData == null)
            	return;
            
            readBytes = recorder.read(mRecordData, 0, mShortsPerNotify);
            if(readBytes > 0)
                nativeSendRtpAudio((mRtpManager == null ? -1 : mRtpManager.mRtpKey), mRecordData, readBytes);
        }
        public void onMarkerReached(AudioRecord recorder) {}
    };

    public void stopAudioMic() {
        RtpDbgMsg.printDbgMsg(32768, "stopAudioMic");
        _stopAudioMic();
    }

    private void _startAudioSpk() {
        if(mAudioTrack == null) {
            int minBufferSize               = AudioTrack.getMinBufferSize(mSamplingRate, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
            int shortsPerNotify             = mSamplingRate * mPTime / 1000;
            // Rounds the minimum up to the next multiple of the frame length and then doubles it.
            // A minimum of 1024 with 160 samples per frame gives 1120 and then 2240. An exact
            // multiple still gains one frame: 640 gives 800 and then 1600.
            minBufferSize                   = (minBufferSize + (shortsPerNotify - (minBufferSize % shortsPerNotify))) * 2;
            int mode                        = AudioManager.STREAM_MUSIC;
            if (mUseVoiceCallMode)
                mode                        = AudioManager.STREAM_VOICE_CALL;
            mAudioTrack                     = new AudioTrack(mode, mSamplingRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM, mAudioRecord.getAudioSessionId());
            try {
                mAudioTrack.play();
            } catch(Exception e) {
                Log.e("cm", "AudioDevice Retry AudioTrack Play Test");

                // Destroy the old AudioTrack object, then create a new one.
                mAudioTrack.release();
                // The retry doubles the buffer size and does not catch a second failure.
                mAudioTrack                 = new AudioTrack(mode, mSamplingRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize*2, AudioTrack.MODE_STREAM, mAudioRecord.getAudioSessionId());
                mAudioTrack.play();
            }

            // Sized for 1000 frames of shortsPerNotify 16-bit samples at twice their byte size. At
            // 8000 Hz and 20 ms, that is 640000 bytes.
            mAudioSpkBuffer                 = RtpManager.allocateByteBuffer(mAudioSpkBuffer, shortsPerNotify * 4 * 1000);
            nativeSetAudioSpkBuffer(mRtpManager.mRtpKey, 0, mAudioSpkBuffer, mAudioSpkBuffer.capacity());
        }
    }

    public void startAudioSpk() {
        if (mAudioTrack != null) {
            RtpDbgMsg.printDbgErrMsg(32768, "startAudioSpk. already been started.");
            return;
        }

        RtpDbgMsg.printDbgMsg(32768, "startAudioSpk");
        _startAudioSpk();
    }

    /**
     * Waits for the playback thread to exit before releasing the track and the buffer, so the
     * thread never touches freed objects. If no thread is running, the flag is already false and
     * the wait ends at once.
     */
    private void _stopAudioSpk() {
        mThreadAudioTrackStop           = true;
        while(true) {
            if(mThreadAudioTrackAlived == false)
                break;

            try { Thread.sleep(1); } catch (InterruptedException e) { e.printStackTrace(); }
        }
        mThreadAudioTrack                       = null;

        if(mAudioTrack != null) {
            mAudioTrack.stop();
            mAudioTrack.release();
            mAudioTrack                         = null;
        }

        // Detaches native code from the buffer before it is freed so it stops writing into it.
        nativeSetAudioSpkBuffer(mRtpManager.mRtpKey, 0, null, 0);
        RtpManager.destroyBuffer(mAudioSpkBuffer);
        mAudioSpkBuffer                         = null;
    }

    public void stopAudioSpk() {
        RtpDbgMsg.printDbgMsg(32768, "stopAudioSpk");
        _stopAudioSpk();
    }

    /**
     * Restarts only the sides that are running. The mic always comes back through the
     * notification-driven path, and the playback thread starts again only on the next
     * writeAudioTrack(int) call.
     */
    public void restartAudio() {
        RtpDbgMsg.printDbgMsg(32768, "restartAudio");
        if(mAudioRecord != null) {
            _stopAudioMic();
            _startAudioMic();
        }
        if (mAudioTrack != null) {
            _stopAudioSpk();
            _startAudioSpk();
        }
    }

    /**
     * Passes SSRC 0, and a key of -1 when no manager is set.
     */
    public void sendDtmf(int dtmfType, int payloadType, int packetCount) {
        nativeSendDTMF((mRtpManager == null ? -1 : mRtpManager.mRtpKey), 0, dtmfType, payloadType, packetCount);
    }

    /** JNI native function */
    native void nativeSendRtpAudio(int manager, short[] data, int dataSize);
    /**
     * Sends DTMF events through native code for the given RTP manager key.
     */
    native void nativeSendDTMF(int mRtpKey, int ssrc, int dtmfType, int payloadType, int packetCount);
    /**
     * Registers the shared speaker ring buffer with native code; passing null with size 0 detaches
     * it.
     */
    native void nativeSetAudioSpkBuffer(int manager, int ssrc, ByteBuffer buffer, int bufferSize);
}
