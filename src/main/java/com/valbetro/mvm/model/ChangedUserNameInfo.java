/*
 * Gson fills the user index and the new name from the JSON keys userIndex and userName, and the
 * class only exposes them for reading.
 */
package com.valbetro.mvm.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user's changed name (onChangedAlias).
 */
public class ChangedUserNameInfo {

    @SerializedName("userIndex")
    private int userIndex;

    @SerializedName("userName")
    private String userName;

    public int getUserIndex() {
        return userIndex;
    }

    public String getUserName() {
        return userName;
    }
}
