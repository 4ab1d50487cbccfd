/*
 * Maps the company lookup response that Gson reads from JSON. It holds the success flag and
 * connection URL, login page settings, the service code and theme color, error details, and idle
 * auto-logout settings.
 */
package com.valbetro.mvm.model.login;

import com.google.gson.annotations.SerializedName;

public class CompanyInfoResponse {

    @SerializedName("companyId")
    public String companyId;

    @SerializedName("success")
    public boolean success;

    @SerializedName("connectUrl")
    public String connectUrl;

    /**
     * Starts as an empty instance, so the field is not null when the key is absent. In that case
     * loginPageType is 0 and loginPageUrl is null.
     */
    @SerializedName("appLoginPage")
    public apploginPage appLoginPage = new apploginPage();

    public class apploginPage {
        @SerializedName("loginPageType")
        public int loginPageType ;

        @SerializedName("loginPageUrl")
        public String loginPageUrl;
    }


    @SerializedName("serviceCode")
    public int serviceCode;

    @SerializedName("serviceCodeThemeColor")
    public String serviceCodeThemeColor;

    @SerializedName("errorCode")
    public String errorCode;

    @SerializedName("errorMessage")
    public String errorMessage;

    /**
     * Same default as appLoginPage: when the key is absent, use is false and idleTime is 0.
     */
    @SerializedName("appUnusedAutoLogout")
    public appUnusedAutoLogout appUnusedAutoLogout = new appUnusedAutoLogout();

    public class appUnusedAutoLogout {
        @SerializedName("use")
        public boolean use;

        @SerializedName("idleTime")
        public int idleTime;
    }

}
