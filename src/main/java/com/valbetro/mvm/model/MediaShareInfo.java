/*
 * Gson-mapped snapshot of multimedia or desktop sharing state: the sharing user, the file, play
 * times, move, mute, speed, play state, volume, and whether audio and video are present. Every
 * field has an initial value, and Gson builds the object through the no-argument constructor, so
 * keys missing from the JSON keep those values.
 */
package com.valbetro.mvm.model;

import com.google.gson.annotations.SerializedName;

/**
 * 멀티미디어/데스크탑 공유 현재 상태 정보
 */
public class MediaShareInfo {
	@SerializedName("userIndex")
	public int userIndex = 65535;

	@SerializedName("totalPlayTime")
	public int totalPlayTime = 0;

	@SerializedName("fileName")
	public String fileName = "";

	@SerializedName("hasVideo")
	public boolean hasVideo = false;

	@SerializedName("currentPlayTime")
	public int	currentPlayTime = 0;

	@SerializedName("isMove")
	public boolean isMove = false;

	@SerializedName("isMute")
	public boolean isMute = false;

	@SerializedName("speed")
	public int	speed = 0;

	@SerializedName("playState")
	public int	playState = 0;

	@SerializedName("volume")
	public int	volume = 0;

	@SerializedName("isState")
	public boolean isState= false;

	@SerializedName("hasAudio")
	public boolean hasAudio= false;
	
	public MediaShareInfo() {}

	/**
	 * The output labels hasVideo as isVideo and leaves out hasAudio.
	 */
	@Override
	public String toString() {
		return "MediaShareInfo [userIndex=" + userIndex + ", totalPlayTime="
				+ totalPlayTime + ", fileName=" + fileName + ", isVideo="
				+ hasVideo + ", currentPlayTime=" + currentPlayTime
				+ ", isMove=" + isMove + ", isMute=" + isMute + ", playState="
				+ playState + ", volume=" + volume + ", speed=" + speed
				+ ", isState=" + isState + "]";
	}
}
