/*
 * Plain data holder that Gson maps to and from JSON. It carries a message type, a controlling and
 * a target user index, microphone and speaker volumes, pause flags for microphone, speaker and
 * video, and a frame rate. It has no logic beyond accessors and toString.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.device;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills the fields directly; any key missing from the JSON leaves its field at 0 or false.
 */
public class DeviceInfo {

    @SerializedName("msgType")
    int msgType;

    @SerializedName("controlUserIndex")
    int controlUserIndex;

    @SerializedName("targetUserIndex")
    int targetUserIndex;

    @SerializedName("micVolume")
    int micVolume;

    @SerializedName("spkVolume")
    int spkVolume;

    @SerializedName("isPauseMic")
    boolean isPauseMic;

    @SerializedName("isPauseSpk")
    boolean isPauseSpk;

    @SerializedName("isPauseVideo")
    boolean isPauseVideo;

    @SerializedName("framerate")
    int framerate;

    public int getMsgType() {
        return this.msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getControlUserIndex() {
        return this.controlUserIndex;
    }

    public void setControlUserIndex(int index) {
        this.controlUserIndex = index;
    }

    public int getTargetUserIndex() {
        return this.targetUserIndex;
    }

    public void setTargetUserIndex(int index) {
        this.targetUserIndex = index;
    }

    public int getMicVolume() {
        return this.micVolume;
    }

    /**
     * Setters store values exactly as given, with no range check on volumes or frame rate.
     */
    public void setMicVolume(int vol) {
        this.micVolume = vol;
    }

    public int getSpkVolume() {
        return this.spkVolume;
    }

    public void setSpkVolume(int vol) {
        this.spkVolume = vol;
    }

    public boolean isPauseMic() {
        return this.isPauseMic;
    }

    public void setPauseMic(boolean pause) {
        this.isPauseMic = pause;
    }

    public boolean isPauseSpk() {
        return this.isPauseSpk;
    }

    public void setPauseSpk(boolean pause) {
        this.isPauseSpk = pause;
    }

    public boolean isPauseVideo() {
        return this.isPauseVideo;
    }

    public void setPauseVideo(boolean pause) {
        this.isPauseVideo = pause;
    }

    public int getFramerate() {
        return this.framerate;
    }

    public void setFramerate(int rate) {
        this.framerate = rate;
    }

    @Override
    public String toString() {
        // Renders every field as name=value in declaration order, for example "DeviceInfo
        // [msgType=0, controlUserIndex=0, ...]".
        return "DeviceInfo [msgType=" + this.msgType + ", controlUserIndex=" + this.controlUserIndex + ", targetUserIndex="
                + targetUserIndex + ", micVolume=" + micVolume + ", spkVolume=" + spkVolume + ", isPauseMic=" + isPauseMic
                + ", isPauseSpk=" + isPauseSpk + ", isPauseVideo=" + isPauseVideo + ", framerate=" + framerate + "]";
    }
}
