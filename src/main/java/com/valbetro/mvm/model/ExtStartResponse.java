/*
 * Gson target for an asynchronous-invoke success reply, holding four ints copied from JSON keys of
 * the same names.
 */
package com.valbetro.mvm.model;

import com.google.gson.annotations.SerializedName;

public class ExtStartResponse { // AsyncInvoke ok response
	@SerializedName("actionHow")
	public int actionHow;
	@SerializedName("actionWhat")
	public int actionWhat;
	@SerializedName("actionUserIndex")
	public int actionUserIndex;
	@SerializedName("reqUserIndex")
	public int reqUserIndex;
	public ExtStartResponse() {}
}
