/*
 * Holds one snapshot of call statistics, read from or written to JSON by Gson under keys that
 * match the field names. Audio and video each have a codec name, a send and receive bandwidth
 * pair, and a second send/receive pair for the shared stream. One more field holds the send frame
 * rate. Every value is a String, so numbers travel as text and nothing here parses, converts or
 * checks them. A key missing from the JSON leaves its field null.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.status;

import com.google.gson.annotations.SerializedName;

public class CallInfo {

    /**
     * Audio group: the codec name first, then send and receive bandwidth for the main audio
     * stream.
     */
    @SerializedName("audioCodecName")
    private String audioCodecName;

    @SerializedName("audioSendBandwidth")
    private  String audioSendBandwidth;

    @SerializedName("audioRecvBandwidth")
    private String audioRecvBandwidth;

    /**
     * The same send/receive pair for the shared audio stream, kept separate from the main audio
     * figures.
     */
    @SerializedName("shareAudioSendBandwidth")
    private String shareAudioSendBandwidth;

    @SerializedName("shareAudioRecvBandwidth")
    private String shareAudioRecvBandwidth;

    /**
     * The video group follows the audio layout: codec name, then main-stream send and receive
     * bandwidth.
     */
    @SerializedName("videoCodecName")
    private String videoCodecName;

    @SerializedName("videoSendBandwidth")
    private String videoSendBandwidth;

    @SerializedName("videoRecvBandwidth")
    private String videoRecvBandwidth;

    /**
     * Shared video stream bandwidth, mirroring the shared audio pair.
     */
    @SerializedName("shareVideoSendBandwidth")
    private String shareVideoSendBandwidth;

    @SerializedName("shareVideoRecvBandwidth")
    private String shareVideoRecvBandwidth;

    /**
     * Only the sending side has a frame rate; there is no matching receive field.
     */
    @SerializedName("sendFramerate")
    private String sendFramerate;

    public String getAudioCodecName() {
        return audioCodecName;
    }

    public void setAudioCodecName(String audioCodecName) {
        this.audioCodecName = audioCodecName;
    }

    public String getAudioSendBandwidth() {
        return audioSendBandwidth;
    }

    public void setAudioSendBandwidth(String audioSendBandwidth) {
        this.audioSendBandwidth = audioSendBandwidth;
    }

    public String getAudioRecvBandwidth() {
        return audioRecvBandwidth;
    }

    public void setAudioRecvBandwidth(String audioRecvBandwidth) {
        this.audioRecvBandwidth = audioRecvBandwidth;
    }

    public String getShareAudioSendBandwidth() {
        return shareAudioSendBandwidth;
    }

    public void setShareAudioSendBandwidth(String shareAudioSendBandwidth) {
        this.shareAudioSendBandwidth = shareAudioSendBandwidth;
    }

    public String getShareAudioRecvBandwidth() {
        return shareAudioRecvBandwidth;
    }

    public void setShareAudioRecvBandwidth(String shareAudioRecvBandwidth) {
        this.shareAudioRecvBandwidth = shareAudioRecvBandwidth;
    }

    public String getVideoCodecName() {
        return videoCodecName;
    }

    public void setVideoCodecName(String videoCodecName) {
        this.videoCodecName = videoCodecName;
    }

    public String getVideoSendBandwidth() {
        return videoSendBandwidth;
    }

    public void setVideoSendBandwidth(String videoSendBandwidth) {
        this.videoSendBandwidth = videoSendBandwidth;
    }

    public String getVideoRecvBandwidth() {
        return videoRecvBandwidth;
    }

    public void setVideoRecvBandwidth(String videoRecvBandwidth) {
        this.videoRecvBandwidth = videoRecvBandwidth;
    }

    public String getShareVideoSendBandwidth() {
        return shareVideoSendBandwidth;
    }

    public void setShareVideoSendBandwidth(String shareVideoSendBandwidth) {
        this.shareVideoSendBandwidth = shareVideoSendBandwidth;
    }

    public String getShareVideoRecvBandwidth() {
        return shareVideoRecvBandwidth;
    }

    public void setShareVideoRecvBandwidth(String shareVideoRecvBandwidth) {
        this.shareVideoRecvBandwidth = shareVideoRecvBandwidth;
    }

    public String getSendFramerate() {
        return sendFramerate;
    }

    public void setSendFramerate(String sendFramerate) {
        this.sendFramerate = sendFramerate;
    }

    @Override
    public String toString() {
        // Lists all eleven fields in declaration order. An unset field prints as the text null,
        // because string concatenation turns a null reference into "null".
        return "CallInfo [audioCodecName=" + audioCodecName
                + ", audioSendBandwidth=" + audioSendBandwidth
                + ", audioRecvBandwidth=" + audioRecvBandwidth
                + ", shareAudioSendBandwidth=" + shareAudioSendBandwidth
                + ", shareAudioRecvBandwidth=" + shareAudioRecvBandwidth
                + ", videoCodecName=" + videoCodecName
                + ", videoSendBandwidth=" + videoSendBandwidth
                + ", videoRecvBandwidth=" + videoRecvBandwidth
                + ", shareVideoSendBandwidth=" + shareVideoSendBandwidth
                + ", shareVideoRecvBandwidth=" + shareVideoRecvBandwidth
                + ", sendFramerate=" + sendFramerate
                + "]";
    }

}
