/*
 * Pairs a numeric user type with a copy of another AuthInfo's flags, taken when the object is
 * constructed.
 */
package com.valbetro.mvm.model.auth;

import com.google.gson.annotations.SerializedName;

public class TypeAuthInfo extends AuthInfo {
	
	// 사용자 권한 정보
	@SerializedName("userType")
	private int mUserType;
	
	/**
	 * Flags are copied by value through setAuthInfo, so later changes to authInfo do not reach
	 * this object; a null authInfo throws.
	 */
	public TypeAuthInfo(int userType, AuthInfo authInfo) {
		mUserType = userType;
		setAuthInfo(authInfo);
	}

	public int getType() {
		return mUserType;
	}
}
