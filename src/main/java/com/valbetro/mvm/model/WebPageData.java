/*
 * Gson-mapped holder for web page settings: each public field is read from and written to the JSON
 * key named in its SerializedName annotation, and a key missing from the JSON leaves its field at
 * zero, false or null.
 */
package com.valbetro.mvm.model;

import com.google.gson.annotations.SerializedName;

public class WebPageData {
	@SerializedName("url")
	public String url;

	/* 웹페이지 타입 */
	@SerializedName("webPageType")	
	public int webPageType;

	/* 윈도우 크기 */
	@SerializedName("windowWidth")
	public int windowWidth;
	@SerializedName("windowHeight")
	public int windowHeight;

	@SerializedName("recvUserIndex")
	public int recvUserIndex;

	/* 사용자 이름 필요여부 */
	@SerializedName("needUserID")
	public boolean needUserID;
	@SerializedName("needUserName")
	public boolean needUserName;
	@SerializedName("needTitle")
	public boolean needTitle;
	@SerializedName("needConfCode")
	public boolean needConfCode;
}
