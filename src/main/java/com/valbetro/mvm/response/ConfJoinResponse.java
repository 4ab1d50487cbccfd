/*
 * Gson-mapped result of a room join, carrying the success flag, error code, room spec and revision
 * numbers, timer state, group and whiteboard settings. Several options arrive as ints rather than
 * booleans. The helper methods turn those ints into yes/no answers, so callers test a helper
 * instead of comparing raw codes themselves.
 */
package com.valbetro.mvm.response;

import com.google.gson.annotations.SerializedName;

public class ConfJoinResponse {

	@SerializedName("confCode")
	public String mConfCode;

	@SerializedName("roomIndex")
	public int mRoomIndex;

	@SerializedName("roomType")
	public int mRoomType;

	/**
	 * Read mIsSuccess before relying on the room fields; mErrorCode carries the failure reason.
	 */
	@SerializedName("isSuccess")
	public boolean mIsSuccess;

	@SerializedName("errorCode")
	public int mErrorCode;

	@SerializedName("roomSpecVersion")
	public int roomSpecVersion;

	@SerializedName("roomRevisionVersion")
	public int roomRevisionVersion;

	@SerializedName("timerUse")
	public int timerUse;

	@SerializedName("noteMode")
	public int noteMode;

	@SerializedName("timerState")
	public int timerState;

	@SerializedName("timerNo")
	public int timerNo;

	@SerializedName("elapsedTime")
	public int elapsedTime;

	@SerializedName("timerTotalTime")
	public int timerTotalTime;

	@SerializedName("timerElapsedTime")
	public int timerElapsedTime;

	@SerializedName("startTime")
	public String startTime;

	@SerializedName("estimatedEndTime")
	public int estimatedEndTime;
	
	@SerializedName("joinAfterConfirmType")
	public int joinAfterConfirmType;

	@SerializedName("neoPenUse")
	public int neoPenUse;

	@SerializedName("groupCode")
	public int groupCode;

	@SerializedName("groupCount")
	public int groupCount;

	@SerializedName("templateID")
	public int templateID;

	/**
	 * 방장 또는 외부 사회자 ID <br>
	 * 빈 문자열이면 방장도 외부 사회자도 없음.
	 */
	@SerializedName("firstPresiderID")
	public String firstPresiderID;

	@SerializedName("addWhiteboardUse")
	public int addWhiteboardUse;

	@SerializedName("whiteBoardSizeX")
	public int whiteBoardSizeX;

	@SerializedName("whiteBoardSizeY")
	public int whiteBoardSizeY;
	
	@SerializedName("bitmapDrawUse")
	public int bitmapDrawUse;
	
	@SerializedName("isBridge")
	public boolean isBridge;

	/**
	 * Only the value 1 counts as enabled; 0, 2 or any other value returns false.
	 */
	public boolean isAddWhiteboardUse() {
		return addWhiteboardUse == 1;
	}

	public boolean isNeoPenUse() {
		return neoPenUse == 1;
	}

	/**
	 * True only when mErrorCode is exactly 1102; every other code, including 0, returns false.
	 */
	public boolean needToShowDialogForForceLogin() {
		return mErrorCode == 1102;
	}

}
