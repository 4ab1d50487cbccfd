package com.valbetro.mvm.net.retrofit.model;

import com.google.gson.annotations.SerializedName;

import java.io.File;

/**
 * Multipart request of the common file uploads (chat auto-save, video captures).
 * RetrofitClient.convertRequestBodyMap sends each declared field but the file as a part named
 * after the field.
 */
public class ReqCommonSendFileVo {

    @SerializedName("companyCode")
    public int companyCode;

    @SerializedName("roomCode")
    public String roomCode;

    @SerializedName("userId")
    public String userId;

    @SerializedName("regDate")
    public String regDate;

    @SerializedName("fileType")
    public int fileType;                 // 1: join-confirm capture, 2: room video capture, 3: chat, 4: targeted join-confirm capture

    @SerializedName("file")
    public File file;                 // MultipartFile

    public void setCompanyCode(int companyCode) {
        this.companyCode = companyCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
