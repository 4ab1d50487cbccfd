/*
 * Holds the company skin response as Gson reads it. The login logo and the background image each
 * come as a URL and a file id, alongside the success flag and error details. success stays false
 * when its key is missing.
 */
package com.valbetro.mvm.model.login;

import com.google.gson.annotations.SerializedName;

public class CompanySkinResponse {

    @SerializedName("companyId")
    public String companyId;

    @SerializedName("success")
    public boolean success;

    @SerializedName("loginLogoImgUrl")
    public String loginLogoImgUrl;

    @SerializedName("backgroundImgUrl")
    public String backgroundImgUrl;

    @SerializedName("loginLogoImgFileId")
    public String loginLogoImgFileId;

    @SerializedName("backgroundImgFileId")
    public String backgroundImgFileId;

    @SerializedName("errorCode")
    public String errorCode;

    @SerializedName("errorMessage")
    public String errorMessage;


}
