/*
 * Holds one user's device report, identified by channel and user index, with device type and state
 * codes. Gson fills the private fields directly through @SerializedName, while code builds
 * instances through the four-argument constructor and reads them back through the getters.
 * toString exists for logging and renders the two codes through MVUtil instead of printing them
 * raw.
 */
package com.valbetro.mvm.response;

import com.google.gson.annotations.SerializedName;
import com.valbetro.common.util.MVUtil;

public class UserDeviceInfoResponse {
	
	public int getChannel() {
		return channel;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}
	
	public int getUserIndex() {
		return userIndex;
	}
	public void setUserIndex(int userIndex) {
		this.userIndex = userIndex;
	}
	
	public int getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
	
	public int getDeviceState() {
		return deviceState;
	}
	public void setDeviceState(int deviceState) {
		this.deviceState = deviceState;
	}
	
	/**
	 * Fields are private, so outside code reaches them only through the getters and setters above.
	 */
	@SerializedName("channel")
	private int channel;
	@SerializedName("userIndex")
	private int userIndex;
	@SerializedName("deviceType")
	private int deviceType;
	@SerializedName("deviceState")
	private int deviceState;
	
	public UserDeviceInfoResponse(int channel, int userIndex, int deviceType, int deviceState) {
		super();
		this.channel = channel;
		this.userIndex = userIndex;
		this.deviceType = deviceType;
		this.deviceState = deviceState;
	}
	
	@Override
	public String toString() {
		// The type and state codes are passed through MVUtil.getDeviceName and
		// MVUtil.getDeviceStateName; channel and userIndex print as numbers.
		return  "UserDeviceInfoResponse [channel = " 	+ channel + ", " 
										 + "userIndex = " + userIndex + ", "
										 + "deviceType = " + MVUtil.getDeviceName(deviceType) + ", "
										 +"deviceState = " + MVUtil.getDeviceStateName(deviceState) + "]";
	}
}
