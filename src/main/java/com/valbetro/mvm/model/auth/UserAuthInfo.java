/*
 * Permission flags tagged with a user index read from the userIndex JSON key; there is no setter.
 */
package com.valbetro.mvm.model.auth;

import com.google.gson.annotations.SerializedName;

public class UserAuthInfo extends AuthInfo {
	
	// 사용자 권한 정보
	@SerializedName("userIndex")
	private int mUserIndex;
	
	public int getUserIndex() {
		return mUserIndex;
	}
}
