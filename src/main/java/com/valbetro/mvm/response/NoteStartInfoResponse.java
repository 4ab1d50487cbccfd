package com.valbetro.mvm.response;

import com.google.gson.annotations.SerializedName;

/**
 * TODO: object to bean <br>
 * 
 * BODAPEN관련 필드
 */

public class NoteStartInfoResponse {

	@SerializedName("bookCode")
	public int bookCode; // TODO 의미 불명

	@SerializedName("bookPageNumber")
	public int bookPageNumber; // 교재 페이지 번호

	@SerializedName("noteAgendaNumber")
	public int noteAgendaNumber;

	@SerializedName("creatorUserIndex")
	public int creatorUserIndex;

	/**
	 * noteID is an int here but a long in NoteCmdResponse. Keep the two types in mind when
	 * comparing IDs.
	 */
	@SerializedName("noteID") 
	public int noteID;

	/**
	 * Participant numbers run from 1, so this is not a zero-based index into the user list.
	 */
	@SerializedName("orderNumber")
	public int orderNumber; // 0 = 사회자 문제(필기 전달), 1 ~ 접속사용자수 = 참여자 번호로 대응

	@SerializedName("answerSec") 
	public int answerSec; // subjective or/and objective

	@SerializedName("objectiveAnswer")
	public int objectiveAnswer; // 선다형

	@SerializedName("objectiveRight")
	public int objectiveRight;

	@SerializedName("subjectiveAnswer")
	public String subjectiveAnswer; // 주관식 정답

	@SerializedName("subjectiveRight")
	public String subjectiveRight; // TODO 의미 불명

	@SerializedName("answerTime")
	public int answerTime; // Answer time limit(sec)

}
