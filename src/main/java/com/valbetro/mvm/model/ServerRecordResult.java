/*
 * Gson target for an asynchronous-invoke reply about server recording. The success and start flags
 * arrive as ints, not booleans.
 */
package com.valbetro.mvm.model;

import com.google.gson.annotations.SerializedName;

public class ServerRecordResult { // AsyncInvoke ok response
	@SerializedName("userIndex") public int 	userIndex;
	@SerializedName("isSuccess") public int 	isSuccess;
	@SerializedName("errorCode") public int 	errorCode;
	@SerializedName("isStart") public int 	isStart;
	public ServerRecordResult() {}
}
