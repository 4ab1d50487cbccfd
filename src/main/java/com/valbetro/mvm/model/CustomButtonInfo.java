/*
 * Gson-mapped settings for one custom button: its ID, an auth type, and the flags read from the
 * JSON keys "static" and "show".
 */
package com.valbetro.mvm.model;

import com.google.gson.annotations.SerializedName;

public class CustomButtonInfo {
  @SerializedName("customButtonID")
	public int mCustomButtonID;
  public int mAuthType;
  @SerializedName("static")
  public boolean bStatic;
  @SerializedName("show")
  public boolean bShow;
	public CustomButtonInfo() {
	}
}
