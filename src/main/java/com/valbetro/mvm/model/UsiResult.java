package com.valbetro.mvm.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the simple-invite request (the link itself is read as "inviteLink").
 */
public class UsiResult {

    @SerializedName("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
