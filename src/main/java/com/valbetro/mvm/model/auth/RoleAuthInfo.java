/*
 * Permission flags tagged with a role type read from the roleType JSON key; the role has a getter
 * but no setter.
 */
package com.valbetro.mvm.model.auth;

import com.google.gson.annotations.SerializedName;
import com.valbetro.mvm.model.RoleType;

public class RoleAuthInfo extends AuthInfo {
	
	// 권한 역할 정보
	@SerializedName("roleType")
	private RoleType mRoleType;
	
	public RoleType getRoleType() {
		return mRoleType;
	}
}
