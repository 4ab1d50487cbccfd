package com.valbetro.mvm.response;

import com.google.gson.annotations.SerializedName;

/**
 * Version numbers arrive as plain ints. Any that are missing stay at 0, as errorCode does.
 */
public class OpenConnectionResponse {
	
	@SerializedName("isSuccess")
	public boolean isSuccess;	//	대기실(Lobby)에 진입 성공 여부
	
	@SerializedName("errorCode")
	public int errorCode;
	
	@SerializedName("cpsSpecVersion")
	public int cpsSpecVersion;	//	CPS의 접속 스펙버전 
	
	@SerializedName("cpsRevisionVersion")
	public int cpsRevisionVersion;	//	CPS의 접속 개정버전 
	
	@SerializedName("libSpecVersion")
	public int libSpecVersion;	//	LibBODA의 스펙버전 
	
	@SerializedName("libRevisionVersion")
	public int libRevisionVersion;	//	LibBODA의 연결개정 버전	
}
