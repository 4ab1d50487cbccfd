/*
 * Gson-mapped lock reply for a note agenda; isLock and lockType are plain ints whose values the
 * caller interprets.
 */
package com.valbetro.mvm.response;

import com.google.gson.annotations.SerializedName;

public class NoteResUserLockResponse {
	@SerializedName("isOK")
	public boolean isOK; // TODO 의미 불명

	@SerializedName("agendaNo")
	public int agendaNo;

	@SerializedName("isLock")
	public int isLock;

	@SerializedName("lockType")
	public int lockType;

	@SerializedName("lockUserIndex")
	public int lockUserIndex;
}
