/*
 * Gson-mapped desktop-sharing state: the sharing user's index and the started and paused flags.
 */
package com.valbetro.mvm.model;

import com.google.gson.annotations.SerializedName;

/**
 * 데스크탑 공유 현재 상태 정보 -- Desktop
 */
public class ScreenShareInfo {
	@SerializedName("userIndex")
	public int userIndex = 65535;
	@SerializedName("isStart")
	public boolean isStart= false;
	@SerializedName("isPause")
	public boolean isPause= false;
	
	public ScreenShareInfo() {}

	@Override
	public String toString() {
		return "MediaShareInfo [userIndex=" + userIndex + ", isStart=" + isStart + ", isPause=" + isPause + "]";
	}
}
