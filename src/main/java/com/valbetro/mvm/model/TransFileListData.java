/*
 * Gson-mapped entry for one transferable file: its ID, path, original name, uploader index and
 * size.
 */
package com.valbetro.mvm.model;

import com.google.gson.annotations.SerializedName;

/* 선택적 파일 전송 */
public class TransFileListData {
	@SerializedName("fileID") public  long fileID;
	@SerializedName("path") public  String path;
	@SerializedName("orgFileName") public  String orgFileName;
	@SerializedName("uploadUserIndex") public  int uploadUserIndex;
	/**
	 * Kept as an int, so it holds at most Integer.MAX_VALUE, while fileID is a long.
	 */
	@SerializedName("totalSize") public  int totalSize;
	public TransFileListData() {}
} // TransFileListData
