/*
 * Mutable bean describing a login outcome: a success flag, user index, level, group code, error
 * code, and the cps address and port. The fields are declared after their accessors and hold
 * false, 0 or null until a setter runs.
 */
package com.valbetro.mvm.model;

public class LoginResult {
	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public int getUserIndex() {
		return userIndex;
	}

	public void setUserIndex(int userIndex) {
		this.userIndex = userIndex;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	public int getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(int groupCode) {
		this.groupCode = groupCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getCpsPort() {
		return cpsPort;
	}

	public void setCpsPort(int cpsPort) {
		this.cpsPort = cpsPort;
	}

	public String getCpsAddress() {
		return cpsAddress;
	}

	public void setCpsAddress(String cpsAddress) {
		this.cpsAddress = cpsAddress;
	}

	/**
	 * The field is named isSuccess, so the accessor pair is isSuccess and setSuccess, and it stays
	 * false if never set.
	 */
	private boolean isSuccess;
	private int userIndex;
	private int userLevel;
	private int groupCode;
	/**
	 * Defaults to 0. Nothing in this class links it to isSuccess, so each value must be set on its
	 * own.
	 */
	private int errorCode;
	private int cpsPort;
	private String cpsAddress;
		 
	/**
	 * A cpsAddress that was never set prints as "null".
	 */
	@Override
	public String toString() {
		return "LoginResult [isSuccess=" + isSuccess + ", userIndex="
				+ userIndex + ", userLevel=" + userLevel + ", groupCode="
				+ groupCode + ", errorCode=" + errorCode + ", cpsPort="
				+ cpsPort + ", cpsAddress=" + cpsAddress + "]";
	}

}
