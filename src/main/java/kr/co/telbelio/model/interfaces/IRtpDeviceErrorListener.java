package kr.co.telbelio.model.interfaces;

/**
 * Camera and audio device errors. A camera code of -1 reports a successful camera start.
 */
public interface IRtpDeviceErrorListener {
    void onCameraDeviceError(int error);
    void onAudioDeviceError(int error);
}
