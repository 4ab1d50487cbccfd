package com.valbetro.mvm.response;

import com.google.gson.annotations.SerializedName;

/**
 * BODAPEN관련 필드
 */
public class NoteCmdResponse {
	/** 커맨드 : 학생역할(1024) 전용 */
	@SerializedName("noteID")
	public long noteID;

	@SerializedName("noteAgendaNumber")
	public int noteAgendaNumber;

	@SerializedName("ownerUserIndex")
	public int ownerUserIndex;

	/**
	 * Because pages start at 1, 0 is never a valid page. Gson leaves this at 0 when the key is
	 * missing.
	 */
	@SerializedName("notePageNumber")
	public int notePageNumber; // 1부터 시작한다. 필기 페이지 번호(1 ~ ...)

	/** 추가 필드 TODO 검증 필요 */
	@SerializedName("width")
	public int width;

	/** 추가 필드 TODO 검증 필요 */
	@SerializedName("height")
	public int height;

	/**
	 * stop 커맨드에서만 유효한 값이다.<br>
	 * start 커맨드에서는 유효한 값 아님.
	 */
	@SerializedName("imageFileSize")
	public int imageFileSize;

	/**
	 * stop 커맨드에서만 유효한 값이다.<br> start 커맨드에서는 유효한 값 아님. NULL 이 아니면 이는 이전 노트의 필기
	 * 내역이다.
	 */
	@SerializedName("penFile")
	public String penFile;
}
