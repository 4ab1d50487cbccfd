/*
 * Message codes for web loading failures and alerts sent to the activity's handler.
 */
package com.valbetro.mvm.activity.A200_Lobby;

public class WebMessageCode {
	public static final int WEB_URL_LOADING_FAIL = 50008;
	public static final int WEB_ALERT = 50009;
}
