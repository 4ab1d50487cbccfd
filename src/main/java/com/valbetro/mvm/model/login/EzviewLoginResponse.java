/*
 * Holds a login response: a success flag, the issued token and any error message, all read from
 * JSON by Gson.
 */
package com.valbetro.mvm.model.login;

import com.google.gson.annotations.SerializedName;

public class EzviewLoginResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("token")
    public String token;

    @SerializedName("errorMessage")
    public String errorMessage;


}
