/*
 * Holds one set of conference room settings as plain mutable fields: title, password, user limits,
 * video capture and quality values, on/off switches for features such as audio, board, chat,
 * recording and screen sharing, and audio mixer and echo values. Every accessor reads or writes
 * its field directly, with no validation, range check or side effect, so any int or null string is
 * stored as given. The copy constructor builds a separate object whose later setter calls leave
 * the source untouched, and toString flattens the values into one line for logging.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.status;

public class ConfRoomConfig {
	
	/**
	 * Stays null until setTitle or the copy constructor sets it, as do password and the three
	 * string video fields below.
	 */
	private String title;
	private String password;
	/**
	 * The room and selection limits are plain ints that default to 0, and nothing here checks one
	 * against the other.
	 */
	private int maxuser;
	private int maxSelectUserCount;
	
	/**
	 * Capture size, quality and frame rate are kept as text exactly as set; the int fields
	 * videoDefinition and videoFrame are separate values and are not derived from them.
	 */
	private String captureSize;
	private String quality;
	private String framerate;
	
	private int videoDefinition;	//이미지 전송 품질
	private int videoFrame;			//프레임	
	private int mediaAuthOption;	//미디어권한
	
	private boolean	frameAdj;		//프레임조절
	private boolean isAudio;
	private boolean isBoard;
	private boolean isTextChat;
	private boolean eraseAll;
	private boolean isHostClose;
	
	private boolean	isRecord;	//녹화
	private boolean	isSaveAndPrint;	//저장및인쇄
	private boolean	share;
	private boolean	message;
	private boolean	isScreenShare;
	private boolean	isShareOption;
	
	private int mixerLevel;
	/**
	 * This is the only field with a non-default start value: a new instance reports the mixer
	 * level as checked, while every other boolean starts false.
	 */
	private boolean isMixerLevelChecked = true;
	
	public int getmediaAuthOption() {
		return mediaAuthOption;
	}
	public void setmediaAuthOption(int mediaAuthOption) {
		this.mediaAuthOption = mediaAuthOption;
	}
	
	public boolean isRecord() {
		return isRecord;
	}
	public void setRecord(boolean isRecord) {
		this.isRecord = isRecord;
	}

	public boolean isSaveAndPrint() {
		return isSaveAndPrint;
	}
	public void setSaveAndPrint(boolean isSaveAndPrint) {
		this.isSaveAndPrint = isSaveAndPrint;
	}
	
	public boolean isScreenShare() {
		return isScreenShare;
	}
	public void setScreenShare(boolean isScreenShare) {
		this.isScreenShare = isScreenShare;
	}
	public boolean isShareOption() {
		return isShareOption;
	}
	public void setShareOption(boolean isShareOption) {
		this.isShareOption = isShareOption;
	}
	/**
	 * Declared apart from the other fields but handled like them: the copy constructor and
	 * toString both include it.
	 */
	private int echoCancel;			//에코캔슬
  
	public int getMaxSelectUserCount() {
		return maxSelectUserCount;
	}
	public void setMaxSelectUserCount(int maxSelectUserCount) {
		this.maxSelectUserCount = maxSelectUserCount;
	}
	/**
	 * Leaves every field at its Java default except isMixerLevelChecked, so callers fill the
	 * object through setters.
	 */
	public ConfRoomConfig(){
		
	}
	/**
	 * Copies all 25 fields of p one by one, and a null p throws NullPointerException at the first
	 * getter call. Strings are shared, which is harmless since they cannot change, and primitives
	 * are copied by value, so later edits to either object stay local.
	 */
	public ConfRoomConfig(ConfRoomConfig p)
	{
		this.title = p.getTitle();
		this.password= p.getPassword();
		this.maxuser = p.getMaxuser();
		this.maxSelectUserCount = p.getMaxSelectUserCount();
		this.captureSize = p.getCaptureSize();
		this.quality = p.getQuality();
		this.framerate = p.getFramerate();
		this.videoDefinition = p.getVideoDefinition();
		this.videoFrame = p.getVideoFrame();
		
		this.frameAdj = p.isFrameAdj();
		this.isAudio = p.isAudio();
		this.isBoard = p.isBoard();
		this.isTextChat = p.isTextChat();
		this.eraseAll = p.isEraseAll();		
		
		// From here fields are read directly rather than through getters; the result is the same
		// because each getter only returns its field.
		this.isHostClose = p.isHostClose;
		this.mediaAuthOption = p.mediaAuthOption;
		this.isRecord = p.isRecord;
		this.isSaveAndPrint = p.isSaveAndPrint;
		
		this.share = p.share;
		this.message = p.message;
		this.isScreenShare = p.isScreenShare;
		this.isShareOption = p.isShareOption;
		
		this.mixerLevel = p.getMixerLevel();
		this.isMixerLevelChecked = p.isMixerLevelChecked();
		
		this.echoCancel = p.getEchoCancel();
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public int getMaxuser() {
		return maxuser;
	}
	public void setMaxuser(int maxuser) {
		this.maxuser = maxuser;
	}
	public String getCaptureSize() {
		return captureSize;
	}
	public void setCaptureSize(String captureSize) {
		this.captureSize = captureSize;
	}
	 
	public int getVideoDefinition() {
		return videoDefinition;
	}
	public void setVideoDefinition(int videoDefinition) {
		this.videoDefinition = videoDefinition;
	}
	public int getVideoFrame() {
		return videoFrame;
	}
	public void setVideoFrame(int videoFrame) {
		this.videoFrame = videoFrame;
	}
	public boolean isFrameAdj() {
		return frameAdj;
	}
	public void setFrameAdj(boolean frameAdj) {
		this.frameAdj = frameAdj;
	}
	public boolean isAudio() {
		return isAudio;
	}
	public void setAudio(boolean isAudio) {
		this.isAudio = isAudio;
	}
	public boolean isBoard() {
		return isBoard;
	}
	public void setBoard(boolean isBoard) {
		this.isBoard = isBoard;
	}
	public boolean isTextChat() {
		return isTextChat;
	}
	public void setTextChat(boolean isTextChat) {
		this.isTextChat = isTextChat;
	}
	public boolean isEraseAll() {
		return eraseAll;
	}
	public void setEraseAll(boolean eraseAll) {
		this.eraseAll = eraseAll;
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
	public boolean isHostClose() {
		return isHostClose;
	}
	public void setHostClose(boolean isHostClose) {
		this.isHostClose = isHostClose;
	}
	
	public int getMixerLevel() {
		return mixerLevel;
	}
	public void setMixerLevel(int mixerLevel) {
		this.mixerLevel = mixerLevel;
	}
	
	public boolean isMixerLevelChecked() {
		return isMixerLevelChecked;
	}
	public void setMixerLevelChecked(boolean isMixerLevelChecked) {
		this.isMixerLevelChecked = isMixerLevelChecked;
	}
	
	public int getEchoCancel() {
		return echoCancel;
	}
	public void setEchoCancel(int echoCancel) {
		this.echoCancel = echoCancel;
	}
	/**
	 * Builds the text by plain concatenation, so null strings appear as the word null.
	 */
	@Override
	public String toString() {
		return "ConfRoomConfig [title=" + title + ", password=" + password
				+ ", maxuser=" + maxuser + ", maxSelectUserCount="
				+ maxSelectUserCount + ", captureSize=" + captureSize
				+ ", quality=" + quality + ", framerate=" + framerate
				+ ", videoDefinition=" + videoDefinition + ", videoFrame="
				+ videoFrame + ", mediaAuthOption=" + mediaAuthOption
				+ ", frameAdj=" + frameAdj + ", isAudio=" + isAudio
				+ ", isBoard=" + isBoard + ", isTextChat=" + isTextChat
				+ ", eraseAll=" + eraseAll + ", isHostClose=" + isHostClose
				+ ", isRecord=" + isRecord + ", isSaveAndPrint="
				+ isSaveAndPrint + ", isScreenShare=" + isScreenShare
				+ ", mixerLevel=" + mixerLevel + ", isMixerLevelChecked="
				+ isMixerLevelChecked + ", isShareOption=" + isShareOption
				+ ", echoCancel=" + echoCancel + "]";
	}
	public void setShare(boolean share) {
		this.share = share;
	}
	public void setMessage(boolean message) {
		this.message = message;
	}
	public boolean isShare() {
		return share;
	}
	public boolean isMessage() {
		return message;
	}
	
   
}
