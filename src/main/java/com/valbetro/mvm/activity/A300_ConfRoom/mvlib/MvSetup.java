/*
 * Handles conference-room setup callbacks and sends file upload requests. It applies log options,
 * custom buttons, layout and video-quality lists, and role and type permissions from the server.
 * It also handles multicast reject results, ETC resource file lists with their download and upload
 * states, file-transfer start and state events, system resource strings, and title and password
 * changes. ETC events look files up by fileID in cr.mEtcFileManager, so onEtcFileList or
 * sendRequestFileUpload must register a file before its state events arrive. onTransFileStartInfo
 * prepares the shared FileTransmitUtil that onTransFileState later updates, and mCustomImageFileID
 * links an avatar upload request to its completion event.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.mvlib;

import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.site.SiteOptions;
import com.valbetro.common.util.FileTransmitUtil;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.EtcFileData;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.LogOption;
import com.valbetro.mvm.model.RoleType;
import com.valbetro.mvm.model.SystemResourceString;
import com.valbetro.mvm.model.TransFileListData;
import com.valbetro.mvm.model.VideoQualityInfo;
import com.valbetro.mvm.model.auth.RoleAuthInfo;
import com.valbetro.mvm.model.auth.TypeAuthInfo;
import com.valbetro.mvm.model.user.ConfUser;
import com.valbetro.mvm.setting.LogFileManager;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MvSetup extends MvLibPart
{
	/**
	 * Set to the library's upload ID by sendRequestFileUpload when isAvatar is true;
	 * onEtcFileUploadState matches completed uploads against it. It stays 0 until the first avatar
	 * upload.
	 */
	public long mCustomImageFileID = 0;
	public String mFirstPresiderID;

	public MvSetup(A300_ConfRoomActivity a) {
		super(a);
	}

	/**
	 * Applies the first matching entry of the form "1,val,filter,maxsize,maxhistory", and later
	 * matching entries overwrite earlier ones. For "|1,1,3,10,5|" the result is filter 3, maxSize
	 * 10, maxHistory 5. A val of "0" returns before any log setting changes, and a non-numeric
	 * number field throws NumberFormatException to the caller. If no entry matches, the
	 * LogOption's default values are applied.
	 */
	public void onLogOption(
			String aVal) {
		// ===================================================================================
		// 사용법
		// :  filter="|1,val,filter,maxsize,maxhistory|"
		//
		// filter 값을 서버에서 받은 값으로 결정
		// -----------------------------------------------------------------------------------
		LogOption option = new LogOption();
		// The pipe is escaped because split takes a regex. Leading or trailing pipes yield
		// single-item entries, which the length check skips.
		String[] entries = aVal.split("\\|");
		
		for( String entry : entries ) {
			String[] items = entry.split(",");
			if( items.length >= 5 ) {
				if( items[0].equals("1") ) {
					if( items[1].equals("0") ) //사용하지 않는 옵션
						return;

					option.filter = Integer.parseInt(items[2]);
					option.maxSize = Integer.parseInt(items[3]);
					option.maxHistory = Integer.parseInt(items[4]);
				}
			}
		}
		// This check comes after parsing, so when logging is disabled the parsed values are
		// discarded and nothing is applied.
		if( SiteOptions.App.DO_NOT_LOG )
			return;
		procLogOption(option.filter, option.maxSize, option.maxHistory);
	}
	
	// 커스텀 버튼 설정값
	public void onCustomButtonInfo( String str ) {
		if (str == null)
			return;
		
		cr.mCustomButtonManager.parse(str);
		cr.mCustomButtonManager.loadSettingFromServer();
		this.ui.mSettingLayerAdt.mCustomAdt.setViewAlign();
		this.ui.mCustomButtonAdapter.setViewAlign();
	}

	// 설정 가능한 화상회의 형식
	public void onSupportMvConfType(String typeListStr) {
		// <param type="string">Json String Data</para>
		if (StringUtils.isEmpty(typeListStr))
			return;

		// A null or empty string is ignored, which keeps the current layout list.
		cr.mLayoutManager.setLayoutInfo(typeListStr);
	}
	
	/**
	 * A null or empty string is ignored; otherwise the parsed array replaces the quality choices
	 * in the settings quality tab.
	 */
	public void onSupportVideoQuality(String jsonString) {
		if (StringUtils.isEmpty(jsonString))
			return;

		VideoQualityInfo[] info = VideoQualityInfo.parseVideoQualityJsonArrayData(jsonString);
		this.ui.mSettingLayerAdt.mQualityAdt.setVideoQualityInfo(info);
	}

	/**
	 * Entries for RoleType.참석자 are stored as type permissions, keyed by that role's value; every
	 * other role is stored as a role permission. A failed or empty result leaves the stored
	 * permissions unchanged.
	 */
	public void onConfRoleAuthInfo(boolean IsSuccess, String strRoleAuthArray) {
		
		if (IsSuccess == true && !StringUtils.isEmpty(strRoleAuthArray))
		{
			java.util.List<RoleAuthInfo> roleAuthArray = MVUtil.parseRoleAuthArray(strRoleAuthArray);
			for (RoleAuthInfo info : roleAuthArray) {
				if (info.getRoleType() == RoleType.참석자) {
					TypeAuthInfo authInfo = new TypeAuthInfo(info.getRoleType().getValue(), info);
					mRoom.addTypeAuth(authInfo.getType(), authInfo);
				} else {
					mRoom.addRoleAuth(info.getRoleType(), info);
				}
			}
		}
	}

	/**
	 * Each parsed entry is added under its own type, so a repeated type goes through addTypeAuth
	 * again.
	 */
	public void onConfUserTypeAuthInfo(boolean IsSuccess, String strTypeAuthArray) {
		if (IsSuccess && !StringUtils.isEmpty(strTypeAuthArray)) {
			for (TypeAuthInfo info : MVUtil.parseTypeAuthArray(strTypeAuthArray)) {
				mRoom.addTypeAuth(info.getType(), info);
			}
		}
	}

	/**
	 * Only a return code of 1 with a non-empty index list changes anything. Users not found in the
	 * container are skipped, and commands other than the two handled here are ignored.
	 */
	public void onMulticastResult(int iRetCode, int iCastCmd, boolean bCancel , int    iMulticastKind , int iTargetCount , int[] piUserIndex)
	{
		if (null == piUserIndex)
			return;
		// <param name="int iRetCode">0:실패, 1:성공</param>
		if (0 == piUserIndex.length)
			return;

		if (iRetCode == 1) {
			// 성공
			switch (iCastCmd) {
				case 49152: {	// 화상
					int piUserIMax = piUserIndex.length;
					for (int i = 0; i < piUserIMax; i++) {
						int iUserIndex = piUserIndex[i];
						ConfUser user = cr.mRoom.getUserContainer().getUser(iUserIndex);
						if (user != null) {
							// With kind 5 the reject flag equals bCancel, and with any other kind
							// it is the opposite. For example, kind 5 with bCancel false clears
							// the reject flag.
							if (iMulticastKind == 5) { // 5 = 오프
								user.setPersonalRejectVideo(bCancel);
							} else {
								user.setPersonalRejectVideo(!bCancel);
							}
							this.ui.mStatusBarLayer.updateAllViews();
						}
					}

					// The list adapter refreshes once after the loop, while the status bar
					// refreshes once per user found.
					cr.mConfUserListAdapter.notifyDataSetChanged();
					break;
				}
				case 32768: {	// 음성
					int piUserIMax = piUserIndex.length;
					for (int i = 0; i < piUserIMax; i++) {
						int iUserIndex = piUserIndex[i];
						ConfUser user = cr.mRoom.getUserContainer().getUser(iUserIndex);
						if (user != null) {
							if (iMulticastKind == 5) { // 5 = 오프
								user.setPersonalRejectAudio(bCancel);
							} else {
								user.setPersonalRejectAudio(!bCancel);
							}
							this.ui.mStatusBarLayer.updateAllViews();
						}
					}

					cr.mConfUserListAdapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	//-------------------------------------------------------------------------------------------------------------------
	/**
	 * 서버에서 받은 ETC 리소스가 있을 때
	 * 
	 * @param etcFileList ETC 리소스 json (EtcFileData)
	 */
	public void onEtcFileList(String etcFileList)
	{
		//--------------------------------------------------------------------------------------------------
		// [ ETC File 관련 처리 ]
		//--------------------------------------------------------------------------------------------------
		if (etcFileList == null)
			return;
		
		// 1) : ETC File 정보 생성 (json String to object)
		Object[] objList = MVUtil.parseJsonArrayData(etcFileList, EtcFileData.class);
		
		// 2) 첨부파일 정보를 Map에 등록
		for (int i = 0 ; i < objList.length ; i++)
		{
			// Each file goes into the manager's map that onEtcFileDownloadState and
			// onEtcFileUploadState later search by fileID.
			EtcFileData file = (EtcFileData)objList[i];
			cr.mEtcFileManager.addMap(file);
		}
	}
	
	/**
	 * etc 파일 다운로드 상태 처리
	 * 
	 * @param fileID			다운로드한 etc 파일 ID
	 * @param iDownloadState	다운로드 상태 (1 : 완료, 2 : 진행중)
	 */
	public void onEtcFileDownloadState(long fileID, int iDownloadState)
	{
		// An unknown fileID skips the state update, but the completion check below still runs.
		EtcFileData data = cr.mEtcFileManager.etc_all.get(fileID);
		
		//--------------------------------------------------------------------------------------------------
		// [ ETC 파일 다운로드 상태 처리 ]
		//--------------------------------------------------------------------------------------------------
		if (data != null)
		{
			
			data.downloadState = iDownloadState;
			
			// State 2 only marks downloading; state 1 increments downloadingCount, the same
			// counter that sendRequestFileUpload increments.
			if (iDownloadState == 2)
			{
				cr.mEtcFileManager.isDownloading = true;
			}
			if (iDownloadState == 1)
			{
				// 1) 다운완료 시
				cr.mEtcFileManager.downloadingCount++;
			}
		}
		
		// 2) 다운로드 중인 파일 없으면 완료 처리
		if (cr.mEtcFileManager.isDownloadDone())
		{
			// The completion steps run on every state event for which isDownloadDone is true, so
			// they can repeat. They show the tutorial, set agenda images and emoticons, and reload
			// images in the display and custom button tabs.
			cr.mEtcFileManager.isDownloading = false;
			TraceLog.d("ETC_FILE", TraceLog.LogEventType.MV_MSG, "all download done.");
			cr.mTutorialManager.show(1);
			cr.mvDocument.setAgendaImage();
			cr.mChatManager.setEmoticonList();

			
			// 2-1) Display 탭 이미지 설정
			this.ui.mSettingLayerAdt.mDisplayAdt.loadWithoutSetting();
			
			// 2-2) 커스텀 버튼 설정 이미지 설정
			this.ui.mCustomButtonAdapter.loadWithoutSetting();
			
			// 2-3) 상태바 갱신
			this.ui.mStatusBarLayer.updateAllViews();
		}
	}
	
	/**
	 * etc 파일 업로드 상태 처리
	 * 
	 * @param fileID 업로드한 etc 파일 ID
	 * @param iUploadState 업로드 상태 (1 : 완료)
	 */
	public void onEtcFileUploadState(long fileID, int iUploadState)
	{
		//--------------------------------------------------------------------------------------------------
		// [ ETC 파일 업로드 요청을 보낸 후, 업로드 상태값 받은 후 처리 ]
		//--------------------------------------------------------------------------------------------------
		
		// 업로드 성공 처리
		if (iUploadState == 1)
		{
			// Only completion (state 1) is handled; other states return without effect.
			EtcFileData data = cr.mEtcFileManager.etc_all.get(fileID);
			
			if (data == null)
			{
				TraceLog.w("Not found file.. fileID = " + fileID);
				return;
			}
			
			// 1) 반환된 fileID가 Avatar fileID와 동일하면 업로드 성공 후 처리
			if (mCustomImageFileID == fileID && data.fileType == 7)
			{
				// The avatar is applied only when the ID matches the pending avatar request and
				// the file type is 7. Other completed uploads only pass the lookup.
				cr.mvProcess.setAvatar(data);
				cr.ui.mCustomButtonAdapter.mListener.updateAvatarMenu();
			}
		}
	}
	
	/**
	 * Transfer 시작정보 수신
	 * 
	 * @param info 전송파일정보
	 */
	public void onTransFileStartInfo(String info)
	{
		//--------------------------------------------------------------------------------------------------
		// [ 파일 전송 시작 상태 수신처 ]
		// 시작하면 파일 정보를 서버에서 받아와서 파일 받을 준비
		//--------------------------------------------------------------------------------------------------
		if (info == null)
			return;
		
		// 1) 전송받는 파일 정보
		TransFileListData file = MVUtil.parseJsonData(info, TransFileListData.class);
		// A string that does not parse returns without registering a file or touching the transmit
		// util.
		if (file == null)
			return;
		
		// The file is registered before the shared FileTransmitUtil is set to receive it, because
		// onTransFileState reports progress and state to that same util.
		cr.mTransFileManager.addFile(file);		
		cr.mTransFileManager.mFileTransmitUtil.initSettings(file, FileTransmitUtil.Direction.RECEIVE);
		
		//--------------------------------------------------------------------------------------------------
	}
	
	/**
	 * Transfer 상태정보 수신
	 * 
	 * @param info 전송파일상태정보
	 */
	public void onTransFileState(String info)
	{
		// The local user is needed to tell whether this event is an upload of our own or a
		// download from another user.
		if (cr.me() == null) {
			return;
		}

		//--------------------------------------------------------------------------------------------------
		// [ 파일 전송 상태 수신 처리 ]
		//--------------------------------------------------------------------------------------------------
		if (StringUtils.isEmpty(info))
			return;
		
		// 1) : 전송 파일 상태 정보 생성
		// 		- eventUserIndex : 파일 전송 이벤트를 일으킨 사용자 인덱스
		//		- fileID : 같은 이름의 파일을 여러번 보내기 때문에 상태를 보내주기 위해서는 fileID가 필요함
		//		- state : 0 실패, 1 완료, 2 진행중, 3 취소
		try
		{
			// All four keys are required; a missing one throws JSONException, which is logged
			// below and leaves all transfer state unchanged.
			JSONObject root = new JSONObject(info);
			
			int userIndex = root.getInt("eventUserIndex");
			int fileID = root.getInt("fileID");			
			int status = root.getInt("state");
			int progress = root.getInt("progress"); // 0~100
			
			// 2) : 진행상태 값 처리
			// 		여기서는 TransmitUtil이 처리함. 설정값만 알려줌
			if (status == 2)
			{
				// Progress events only move the progress value. Every other state is passed to the
				// util and then routed by sender.
				cr.mTransFileManager.mFileTransmitUtil.setProgress(progress);
			}
			else
			{
				cr.mTransFileManager.mFileTransmitUtil.setState(status);
				
				// 3) : 전송 완료 값 처리
				// - 내가 보낸 경우와 상대가 보낸 경우를 구분
				if (cr.me().getUserIndex() == userIndex) // userIndex는 파일 전송 이벤트를 발생 시킨 사용자 인덱스
				{
					if (status == 1)
						cr.mTransFileManager.uploadCompleted(fileID);
					else if (status == 3)
						cr.mTransFileManager.uploadCanceled(fileID);
					else if (status == 0)
						cr.mTransFileManager.uploadFailed(fileID);
				}
				else
				{
					if (status == 1)
						cr.mTransFileManager.downCompleted(fileID);
					else if (status == 3)
						cr.mTransFileManager.downCanceled(fileID);
					else if (status == 0)
						cr.mTransFileManager.downFailed(fileID);
				}
			}
		}
		catch (JSONException e)
		{
			cr.logE("onTransFileState jsonException error : " + e.getMessage());
		}
		//--------------------------------------------------------------------------------------------------
	}
	
	/**
	 * Sets the same filter on the log file manager, the library manager and TraceLog, then prunes
	 * log files by size and count. The return value is always true and the caller ignores it.
	 */
	private boolean procLogOption(int filter, int maxSize, int maxHistory) {
		LogFileManager.getInstance().setLogLevel(filter);
		mMvLibManager.setLogLevel(filter);
		TraceLog.setLevel(filter);
		LogFileManager.getInstance().DeleteLogFileOverMax(maxSize, maxHistory);
		return true;
	}
		
	// 리소스 설정값
	// resource : name=...&ask_start=...&ask_end=...&ask_exit=...&end=...&alert_start=...&ask_end_close=...&paused=...
	public void onSystemResource(String sResultValue) 
	{
		if (StringUtils.isEmpty(sResultValue))
			return;
		
		try
		{
			JSONObject root = new JSONObject(sResultValue);
			// The value is discarded, but getString still throws if "index" is missing, which
			// aborts the update.
			root.getString("index");
			String sResource = root.getString("resource");
  	
			// A new object is created on every call, so any field missing from this message falls
			// back to the constructor's default.
			this.ui.mSystemResourceString = new SystemResourceString(cr.getApplicationContext());
			
			// 자원값 파싱 : 항목 순서대로 대입
			String resources[] = sResource.split("&");// name / ask_start /ask_end / ask_exit/ end / alert_start/ ask_end_close / paused 
			
			// Fields are assigned by position, not by key. "name=Room&ask_start=Go" sets name to
			// "Room" and ask_start to "Go". A segment without '=' or with an empty value is
			// skipped but still uses up its position, and segments after the eighth are ignored.
			for (int i = 0 ; i < resources.length ; i++)
			{
				String resource = resources[i];
				String value[] = resource.split("=");
				
				if (value.length >= 2)
				{
					switch(i)
					{
						case 0: this.ui.mSystemResourceString.name = value[1]; break;
						case 1: this.ui.mSystemResourceString.ask_start = value[1]; break;
						case 2: this.ui.mSystemResourceString.ask_end = value[1]; break;
						case 3: this.ui.mSystemResourceString.ask_exit = value[1]; break;
						case 4: this.ui.mSystemResourceString.end = value[1]; break;
						case 5: this.ui.mSystemResourceString.alert_start = value[1]; break;
						case 6: this.ui.mSystemResourceString.ask_end_close = value[1]; break;
						case 7: this.ui.mSystemResourceString.paused = value[1]; break;
					}
				}
			}
			
			// The room property label is the resource name followed by the localized suffix.
			String text = String.format("%s %s", this.ui.mSystemResourceString.name , this.cr.getString(R.string.LANG_CHANGE2ROOMPROPERTY));
			this.ui.mSettingLayerAdt.mMultiRoomAdt.mRoomNameTv.setText(text);
		}
		catch (JSONException e)
		{
			Log.exceptionLog(this, "onSystemResource", e);
		}
	}
	
	public void onTitlePwdChanged(String sResultValue) {
		if (StringUtils.isEmpty(sResultValue))
			return;
		
		try {
			JSONObject root = new JSONObject(sResultValue);
			// Both keys must be present. The title is applied only when non-empty, but the
			// password is always stored and shown, even when empty.
			String project = root.getString("title");
			String savedPassword = root.getString("pwd");

			if (StringUtils.isNotEmpty(project)) {
				mRoom.setTitle(project);
				cr.mConfRoomConfig.setTitle(mRoom.getTitle());
				ui.mSettingLayerAdt.mMultiRoomAdt.mNameEdt.setText(cr.mConfRoomConfig.getTitle());
			}

			cr.mConfRoomConfig.setPassword(savedPassword);
			ui.mSettingLayerAdt.mMultiRoomAdt.mPasswordEdt.setText(cr.mConfRoomConfig.getPassword());
		} catch (JSONException e) {
			Log.exceptionLog(this, "onTitlePwdChanged", e);
		}
	}
	
	//=============================================================================================================================
	// SEND REQUEST
	//=============================================================================================================================
	public void sendRequestFileUpload(int nFileType, String sUploadFilePath, String strUploadFileName, boolean isAvatar) {
		// The local record uses the ID returned by the library before the server confirms the
		// upload. It is added to the custom image list and counted in downloadingCount, so
		// isDownloadDone treats it like a downloaded resource.
		long uploadID = cr.mMvLibManager.sendRequestFileUpload(nFileType, sUploadFilePath, strUploadFileName);

		EtcFileData avatar = new EtcFileData();
		avatar.setfileID(uploadID);
		avatar.fileType = nFileType;
		avatar.orgFileName = strUploadFileName;
		avatar.path = sUploadFilePath;

		if (isAvatar)
			mCustomImageFileID = uploadID;

		cr.mEtcFileManager.addCustomImage(avatar);
		cr.mEtcFileManager.downloadingCount++;
	}
}
