/*
 * Holds one conference participant's state, filled from the JSON keys named by the @SerializedName
 * annotations and changed afterwards through setters. Status, channel and flag fields are plain
 * values. Device on/off state is kept in a private UserDeviceInfo keyed by device type, and
 * permission checks go to an AuthInfo. Some setters keep related fields consistent: setUserStatus
 * clears the away reason, and the monitoring flags can be set and read as one bit mask. Channel
 * lookups choose between the main channel and the group channel by group number.
 */
package com.valbetro.mvm.model.user;

import com.google.gson.annotations.SerializedName;
import com.valbetro.common.util.MVUtil;
import com.valbetro.mvm.model.SubstituteInfo;
import com.valbetro.mvm.model.auth.AuthInfo;

import org.json.JSONObject;

public class ConfUser
{
	/**
	 * INVALID_VALUE is the default until setAcceptState is called, and only ACCEPT makes isAccept
	 * true.
	 */
	public enum CONFIRM_STATE
	{
		INVALID_VALUE,
		ACCEPT,
		DEFER,
		REJECT,
		FACE2FACE
	}

	@SerializedName("userIndex")
	private int userIndex;
	@SerializedName("channel")
	private int channel;
	@SerializedName("userType")
	private int userType;
	@SerializedName("userStatus")
	private int userStatus;
	@SerializedName("isEnter")
	private boolean isEnter;
	@SerializedName("isRejoin")
	private boolean isRejoin;
	@SerializedName("userID")
	private String userID;
	@SerializedName("userName")
	private String userName;
	@SerializedName("userAlias")
	private String userAlias;
	@SerializedName("departNo")
	private int departNo;
	@SerializedName("isJoinConfirmRequired")
	private boolean isJoinConfirmRequired;
	private String department = "";
	private boolean isScreenShare;
	private boolean isShowDevice = false; // 디바이스 상태창 표시 유무
	/**
	 * Holds 65535 whenever the status is not 6, because setUserStatus resets it. A reason set
	 * before a status change away from 6 is lost.
	 */
	private int awayReason = 65535; // 부재중 사유 (65535 : 없음)

	@SerializedName("clientType")
	private int clientType;
	@SerializedName("audioState")
	private int audioState;
	@SerializedName("videoState")
	private int videoState;
	@SerializedName("secondVideoState")
	private int secondVideoState;
	@SerializedName("userTypeName")
	private String userTypeName;
	@SerializedName("joinTime")
	private String joinTime;
	@SerializedName("isMyInfo")
	private boolean isMyInfo;
	private boolean isPresider;
	private int	selectedState;
	private CONFIRM_STATE acceptState = CONFIRM_STATE.INVALID_VALUE;

	@SerializedName("score")
	private int score;
	@SerializedName("avatarFileID")
	private long avatarFileID;
	@SerializedName("avatarOn")
	private boolean avatarOn;
	@SerializedName("groupNo")
	private int groupNo;
	@SerializedName("groupChannel")
	private int groupChannel;

	@SerializedName("authInfo")
	public JSONObject authInfo;
	/**
	 * Starts as an empty AuthInfo so hasBaseAuth and hasBaseAuth_bit can be called before any auth
	 * data arrives. They dereference it directly, so it has to stay non-null.
	 */
	private AuthInfo mBaseAuth = new AuthInfo();

	private SubstituteInfo mSubstituteInfo;
	/**
	 * Final and created per instance, so each ConfUser owns its own device map. The copy
	 * constructor does not copy it, so a copy starts with no device entries, and those read as
	 * unavailable.
	 */
	private final UserDeviceInfo mUserDeviceInfo = new UserDeviceInfo();
	
	private boolean bRefuse = false;  // 화상회의 거부 상태.
	private boolean bPersonalRejectVideo = false; 	// 개인 거부 비디오
	private boolean bPersonalRejectAudio = false; 	// 개인 거부 오디오
	private boolean bMonitoringAudio = false;		// 감시 오디오
	private boolean bMonitoringVideo = false;		// 감시 비디오
	private boolean bMonitoringChat = false;		// 감시 채팅
	private boolean isFixedSeat = false;			// 고정 석 표시 여부
	private boolean isPacketDropState = false;		// 패킷 드랍 상태

	public PeakMeterDetector mPeakMeterDetector = new PeakMeterDetector();
	public boolean isVoiceState = false;
	public boolean isSelected = false;

	public ConfUser() {};

	/**
	 * Copies field by field. mBaseAuth and mPeakMeterDetector are assigned by reference, so the
	 * copy and the source share those objects. Fields not listed here keep their declaration
	 * defaults in the copy.
	 */
	public ConfUser(ConfUser confuser) {
		userIndex = confuser.userIndex;
		channel = confuser.channel;
		userType = confuser.userType;
		userStatus = confuser.userStatus;
		isEnter = confuser.isEnter;
		isRejoin = confuser.isRejoin;
		userID = confuser.userID;
		userName = confuser.userName;
		userAlias = confuser.userAlias;
		isScreenShare = confuser.isScreenShare;
		clientType = confuser.clientType;
		audioState = confuser.audioState;
		videoState = confuser.videoState;
		secondVideoState = confuser.secondVideoState;
		userTypeName = confuser.userTypeName;
		joinTime = confuser.joinTime;
		isMyInfo = confuser.isMyInfo;
		isPresider = confuser.isPresider;
		selectedState = confuser.selectedState;
		mBaseAuth = confuser.mBaseAuth;
		mPeakMeterDetector = confuser.mPeakMeterDetector;
		score = confuser.score;
		avatarFileID = confuser.avatarFileID;
		avatarOn = confuser.avatarOn;
		groupNo = confuser.groupNo;
		acceptState = confuser.acceptState;
	}
	
	public void setPresider(boolean isPresider)	{ this.isPresider = isPresider; }

	public int getUserIndex()	{ return userIndex; }
	public void setUserIndex(int userIndex)	{ this.userIndex = userIndex; }

	public int getUserType()	{ return userType; }
	public void setUserType(int userType)	{ this.userType = userType; }

	public int getChannel()	{ return channel; }
	public void setChannel(int channel)
	{
		this.channel = channel;
	}

	public boolean isShowDevice() { return isShowDevice;	}
	public void setShowDevice(boolean isShowDevice) {
		this.isShowDevice = isShowDevice;
	}

	/**
	 * Status value 6 is the only one treated as away. setUserStatus uses the same value to decide
	 * whether to keep the away reason.
	 */
	public boolean isAwayUser() {
		if (userStatus == 6) {
			return true;
		}
		return false;
	}
	public int getUserStatus()	{ return userStatus; }

	/**
	 * Any status other than 6 resets awayReason to 65535, so a reason set while away is dropped as
	 * soon as the status changes. For example, status 6 with reason 3, then status 1, leaves
	 * awayReason at 65535.
	 */
	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
		if (userStatus != 6) {
			setAwayReason(65535);
		}
	}

	public int getAwayReason()	{ return awayReason; }
	public void setAwayReason(int reason) {
		awayReason = reason;
	}


	public boolean isEnter() { return isEnter; }
	public void setEnter(boolean isEnter)
	{
		this.isEnter = isEnter;
	}

	public boolean isRejoin()	{ return isRejoin;	}

	public boolean isJoinConfirmRequired() {return isJoinConfirmRequired; }

	public void setRejoin(boolean isRejoin)
	{
		this.isRejoin = isRejoin;
	}

	public String getUserID()	{ return userID; }
	public void setUserID(String userID)	{ this.userID = userID; }

	public String getUserName()	{ return userName; }
	public void setUserName(String userName)	{ this.userName = userName; }

	public boolean isScreenShare()	{ return isScreenShare; }
	public void setScreenShare(boolean screenShare)	{  isScreenShare = screenShare; }

	public int getClientType()	{ return clientType; }
	public void setClientType(int clientType)	{ this.clientType = clientType; }

	public int getDepartNo()	{ return departNo; }
	public void setDepartNo(int departNo)	{ this.departNo = departNo; }

	public int getAudioState()	{ return audioState; }
	public void setAudioState(int audioState)	{ this.audioState = audioState; }

	public int getVideoState()	{ return videoState; }
	public void setVideoState(int videoState)	{ this.videoState = videoState; }

	public int getGroupNo()	{ return groupNo; }
	public void setGroupNo(int groupNo) { this.groupNo = groupNo; }

	public int getGroupChannel()	{ return groupChannel; }
	public void setGroupChannel(int groupChannel) { this.groupChannel = groupChannel; }

	public int getSecondVideoState()	{ return secondVideoState; }
	public String getUserTypeName()	{ return userTypeName; }

	public void setSecondVideoState(int secondVideoState)	{ this.secondVideoState = secondVideoState; }

	public String getUserAlias()	{ return userAlias; }
	public void setUserAlias(String userAlias)
	{
		this.userAlias = userAlias;
	}

	public String getJoinTime()	{ return joinTime; }
	public void setJoinTime(String joinTime)	{ this.joinTime = joinTime; }

	public int getScore() 		{ return score; }
	public void setScore(int score) { this.score = score; }

	/**
	 * Both the getter and the setter pass the value through MVUtil.parseUInt, so the value is
	 * stored and returned in that function's form.
	 */
	public long getAvatarFileID() { return MVUtil.parseUInt(avatarFileID); }
	public void setAvatarFileID(long avatarFileID) { this.avatarFileID = MVUtil.parseUInt(avatarFileID); }

	public boolean isAvatarOn()	{ return avatarOn; }
	public void setAvatarOn(boolean avatarOn) { this.avatarOn = avatarOn; }

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public CONFIRM_STATE getAcceptState() { return acceptState; }
	public boolean isAccept() { return acceptState == CONFIRM_STATE.ACCEPT;	}

	public boolean isNotAccept() { return !isAccept();	}
	public void setAcceptState(CONFIRM_STATE state) { this.acceptState = state; }

	public boolean isMe()		{ return isMyInfo;	}
	public boolean isNotMe()	{ return !isMe();	}

	public void setIsMe(boolean isMyInfo) { this.isMyInfo = isMyInfo; }
	
	public void setRefuse(boolean isRefuse) { this.bRefuse = isRefuse; }
	public boolean isRefuse()				{ return this.bRefuse; 	  }

	public void setPersonalRejectVideo(boolean isReject) { this.bPersonalRejectVideo = isReject; }
	public boolean isPersonalRejectVideo()				 { return this.bPersonalRejectVideo; 	}

	public void setPersonalRejectAudio(boolean isReject){ this.bPersonalRejectAudio = isReject; }
	public boolean isPersonalRejectAudio() 			   { return this.bPersonalRejectAudio; 	}
	
	public void setMonitoringAudio(boolean bMonitoring) { this.bMonitoringAudio = bMonitoring; }
	public boolean isMonitoringAudio()				 { return this.bMonitoringAudio; 	}
	
	public void setMonitoringVideo(boolean bMonitoring) { this.bMonitoringVideo = bMonitoring; }
	public boolean isMonitoringVideo()				 { return this.bMonitoringVideo; 	}	
	
	public void setMonitoringChat(boolean bMonitoring) { this.bMonitoringChat = bMonitoring; }
	public boolean isMonitoringChat()				 { return this.bMonitoringChat; 	}
	
	public void monitoringStop()
	{
		this.bMonitoringAudio = false;
		this.bMonitoringVideo = false;
		this.bMonitoringChat = false;
	}
	
	/**
	 * Decodes a bit mask where 0x1 sets audio, 0x2 video and 0x4 chat monitoring, and higher bits
	 * are ignored. Each flag is overwritten, so 5 (0x1 | 0x4) turns audio and chat on and video
	 * off.
	 */
	public void setMonitoringType(int monitoringType)
	{
		bMonitoringAudio = (monitoringType & 0x0001) == 0x0001 ? true : false;
		bMonitoringVideo = (monitoringType & 0x0002) == 0x0002 ? true : false;
		bMonitoringChat	 = (monitoringType & 0x0004) == 0x0004 ? true : false;		
	}
	
	/**
	 * Reverses setMonitoringType by adding each set flag's bit, so with audio and chat on it
	 * returns 1 + 4 = 5. Bits above 0x4 passed to setMonitoringType are not kept, so only the low
	 * three bits come back.
	 */
	public int getMonitoringTypeBit()
	{
		int monitoringType = 0;
		monitoringType += isMonitoringAudio() ? 0x0001 : 0;
		monitoringType += isMonitoringVideo() ? 0x0002 : 0;
		monitoringType += isMonitoringChat()  ? 0x0004 : 0;
		
		return monitoringType;
	}

	/**
	 * Returns the raw int selectedState, not a boolean. The public isSelected field is separate
	 * and is not touched here.
	 */
	public int isSelected()	{ return selectedState; }
	public void setSelected(int selectedState)	{ this.selectedState = selectedState; }

	public boolean isFixedSeat() { return this.isFixedSeat; }
	public void setIsFixedSeat(boolean isFixedSeat) {
		this.isFixedSeat = isFixedSeat;
	}
	public boolean getPacketDropState() { return this.isPacketDropState; }
	public void setPacketDropState(boolean isPacketDropState) {
		this.isPacketDropState = isPacketDropState;
	}


	/**
	 * Writes to channel when the groupNo argument is 0 and to groupChannel otherwise. It goes by
	 * the argument, not by this user's own groupNo.
	 */
	public void setChannelByGroup(int channelNo, int groupNo)
	{
		if(groupNo==0) {
			channel = channelNo;
		}
		else
			groupChannel = channelNo;
	}

	/**
	 * Chooses by this user's own groupNo. With groupNo 2, channel 3 and groupChannel 7 it returns
	 * 7, and with groupNo 0 it returns 3.
	 */
	public int getChannelByGroup()
	{
		return (groupNo == 0? channel:groupChannel);
	}

	/**
	 * Makes the same choice by the given group number, so a caller can read either channel
	 * whatever group this user is in.
	 */
	public int getChannelByGroup(int group_no)
	{
		return (group_no == 0? channel:groupChannel);
	}

	public AuthInfo getBaseAuth()			{ return this.mBaseAuth; }
	public void setBaseAuth(AuthInfo baseAuth)	{ this.mBaseAuth = baseAuth; }
	public boolean hasBaseAuth(int authType)			{ return this.mBaseAuth.hasAuth(authType); }
	public boolean hasBaseAuth_bit(int authType)		{ return this.mBaseAuth.hasAuth_bit(authType); }
	
	public void setSubstitute(SubstituteInfo substituteInfo) { this.mSubstituteInfo = substituteInfo; }
	public SubstituteInfo getSubstituteInfo() { return this.mSubstituteInfo; }
	/**
	 * Each substitute file ID getter returns 0 when no SubstituteInfo has been set.
	 */
	public int getNoCamFileID() 	{ return this.mSubstituteInfo == null ? 0 : this.mSubstituteInfo.noCam; }
	public int getCamStopFileID() 	{ return this.mSubstituteInfo == null ? 0 : this.mSubstituteInfo.camStop; }
	public int getCamAwayFileID()	{ return this.mSubstituteInfo == null ? 0 : this.mSubstituteInfo.camAway; }
	public int getRefuseFileID()	{ return this.mSubstituteInfo == null ? 0 : this.mSubstituteInfo.refuse; }
	public int getRejectFileID()	{ return this.mSubstituteInfo == null ? 0 : this.mSubstituteInfo.reject; }
	public int getSubGroupFileID()	{ return this.mSubstituteInfo == null ? 0 : this.mSubstituteInfo.subGroup; }
	public int getCastOptionFileID(){ return this.mSubstituteInfo == null ? 0 : this.mSubstituteInfo.castOption; }
	
	public boolean isMainGroup() { return this.groupNo == 0; }
	/**
	 * User types 2 to 5 inclusive are non-attender types. Every other value, including 0, 1 and
	 * types above 10, counts as an attender.
	 */
	public boolean isNotAttenderType() { return 2 <= this.userType && this.userType <= 5; }
	public boolean isAttenderType()	{ return !isNotAttenderType(); }
	/**
	 * Types 4 and 5 lie inside the non-attender range, so an observer is never an attender.
	 */
	public boolean isObserverType() { return this.userType == 4 || this.userType == 5; }

	// 디바이스 타입 : 0 카메라, 1 마이크, 2 스피커
	public boolean isCamOn() {
		// A device type that was never added reads as state 2 in UserDeviceInfo, so a camera with
		// no entry reports not on.
		return mUserDeviceInfo.isOn(0);
	}
	public boolean isMicOn() {
		return mUserDeviceInfo.isOn(1);
	}
	public boolean isSpkOn() {
		return mUserDeviceInfo.isOn(2);
	}
	
	/**
	 * Client types 3 through 6 count as mobile, and any other client type does not.
	 */
	public boolean isClientMobile()
	{
		return this.clientType == 3
			|| this.clientType == 4
			|| this.clientType == 5
			|| this.clientType == 6;
	}
	
	/**
	 * Updates device type 1, the microphone, and returns UserDeviceInfo.update's change flag. It
	 * is true when the stored state differs from the previous one, and a missing entry counts as
	 * -1.
	 */
	public boolean changeMicState(int state) { return mUserDeviceInfo.update(1, state); }
	
	public void addUserDeviceInfo(int deviceType, int newStatus) {
		mUserDeviceInfo.add(deviceType, newStatus);
	}
	public boolean updateUserDeviceInfo(int deviceType, int newStatus) {
		return mUserDeviceInfo.update(deviceType, newStatus);
	}
	
	public int getDeviceState(int deviceType) {
		return mUserDeviceInfo.getState(deviceType);
	}
	
	public boolean isDeviceAvailable(int deviceType) {
		return mUserDeviceInfo.isAvailable(deviceType);
	}
	
	public boolean isDeviceOn(int deviceType) {
		return mUserDeviceInfo.isOn(deviceType);
	}

	public boolean isDeviceOff(int deviceType) {
		return mUserDeviceInfo.isOff(deviceType);
	}

	/**
	 * When mic_on_onlySpeakInLayout is true, the microphone counts as on only if isSpeakInLayout
	 * is also true. Otherwise the layout flag is ignored.
	 */
	public boolean isMicOnWithParamLayout(boolean mic_on_onlySpeakInLayout, boolean isSpeakInLayout) {
		boolean isMicOn = mUserDeviceInfo.isOn(1);
		if(mic_on_onlySpeakInLayout)
			return isMicOn && isSpeakInLayout;
		else
			return isMicOn;
	}
	
	public boolean hasAlias() { return this.userAlias != null && !this.userAlias.isEmpty(); }
	public boolean hasTypeName() { return this.userTypeName != null && !this.userTypeName.isEmpty(); }
	/**
	 * User types above 10 are treated as custom, and values up to 10 are not.
	 */
	public boolean isCustomUserType() { return this.userType > 10;	}
	
	@Override
	public String toString() {
		// Lists only a subset of the fields. mUserDeviceInfo appears through its own toString as
		// type:state pairs.
		return "ConfUser{" +
				"userIndex=" + userIndex +
				", channel=" + channel +
				", userType=" + userType +
				", isEnter=" + isEnter +
				", isRejoin=" + isRejoin +
				", userID='" + userID + '\'' +
				", userName='" + userName + '\'' +
				", userAlias='" + userAlias + '\'' +
				", isScreenShare=" + isScreenShare +
				", clientType=" + clientType +
				", audioState=" + audioState +
				", videoState=" + videoState +
				", groupNo=" + groupNo +
				", groupChannel=" + groupChannel +
				", secondVideoState=" + secondVideoState +
				", joinTime='" + joinTime + '\'' +
				", isMyInfo=" + isMyInfo +
				", isPresider=" + isPresider +
				", selectedState=" + selectedState +
				", mBaseAuth=" + mBaseAuth +
				", mUserDeviceInfo=" + mUserDeviceInfo +
				", score=" + score +
				'}';
	}
}
