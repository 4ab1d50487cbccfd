/*
 * Gson field mapping for a homework file upload request, holding user, room and open-time strings
 * plus a java.io.File; each public field takes its JSON key from @SerializedName, and
 * getFile/setFile simply read and replace the file reference.
 */
package com.valbetro.mvm.net.retrofit.model;

import com.google.gson.annotations.SerializedName;

import java.io.File;

public class ReqHomeWorkSendFileVo {

    @SerializedName("userId")
    public String userId;

    @SerializedName("userName")
    public String userName;

    @SerializedName("roomCode")
    public String roomCode;                 // 저장할 roomCode

    @SerializedName("roomTitle")
    public String roomTitle;

    @SerializedName("openTimestamp")
    public String openTimestamp;

    @SerializedName("file")
    public File file;                 // MultipartFile

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public String toString() {
        return "";
    }
}
