/*
 * Loads nine localized meeting-system message strings from app resources once, in the constructor,
 * into public fields that callers read directly. The context must be non-null. The strings are not
 * reloaded later, so a locale change after construction leaves the old text in place.
 */
package com.valbetro.mvm.model;

import android.content.Context;

import com.valbetro.ezViewX.R;

public class SystemResourceString { // 회의 시스템 메시지 문자열 리소스
	public String name;
	public String ask_start;
	public String end;
	public String alert_start;
	public String ask_end;
	public String ask_end_close;
	public String ask_pause;
	public String ask_exit;
	public String paused;

	/**
	 * Assignment order differs from field order. ask_exit takes resource string 4, paused takes
	 * string 8, and ask_pause comes from string 100 rather than 9.
	 */
	public SystemResourceString(Context context){
		name = context.getResources().getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_1); // DATA_MULTIROOM_NAME
		ask_start =  context.getResources().getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_2);// DATA_STARTASK_MSG
		ask_end =  context.getResources().getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_3);// DATA_ENDASK_MSG
		ask_exit =  context.getResources().getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_4);
		end =  context.getResources().getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_5);// DATA_END_MSG
		alert_start =  context.getResources().getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_6); // DATA_ALERTSTART_MSG
		ask_end_close =  context.getResources().getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_7);// DATA_CLOSE_MSG
		paused =  context.getResources().getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_8);
		ask_pause =  context.getResources().getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_100);// DATA_PAUSE_MSG
	}
}
