/*
 * Mutable holder of the current camera capture size, quality and frame rate. Each value is kept as
 * a String that starts as "0" until a setter replaces it, and the setters accept any text,
 * including null, without checking it.
 */
package com.valbetro.mvm.model;

public class VideoSettingInfo { // 현재 Cam 해상도
	private String captureSize = "0";
	private String quality = "0";
	private String framerate = "0";
	
	public VideoSettingInfo() {

	}
	
	public String getCaptureSize() {
		return captureSize;
	}
	public void setCaptureSize(String captureSize) {
		this.captureSize = captureSize;
	}
	public String getQuality() {
		return quality;
	}
	public void setQuality(String quality) {
		this.quality = quality;
	}
	public String getFramerate() {
		return framerate;
	}
	public void setFramerate(String framerate) {
		this.framerate = framerate;
	}
	@Override
	public String toString() {
		return "VideoSettingInfo [captureSize=" + captureSize + ", quality="
				+ quality + ", framerate=" + framerate + "]";
	}
	

}
