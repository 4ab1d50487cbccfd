/*
 * Turns option, user-option and extended-action notifications from the conference library into
 * changes on the WebOption held by mOptionManager, on room and user AuthInfo records, and on the
 * activity's managers and UI adapters. Each public on... entry point switches on a numeric code.
 * Integer codes mostly store a value and reload a settings adapter. String codes are split on ','
 * or '|' and parsed into option fields, or handed on to another manager of the activity. Authority
 * codes are routed through procRoomAuth and procUserAuth, which update AuthInfo objects and
 * refresh the user list. The left-layout helpers turn an '&'-separated part string into a
 * SparseArray keyed by mode plus accumulated offset, and turn it back again, while sendConfOptions
 * patches one slot of an option array before sending it.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.mvlib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.util.MVUtil;
import com.valbetro.common.util.ParseUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvlib.MvLibManager;
import com.valbetro.mvm.activity.A300_ConfRoom.CustomButton.CustomButtonAdapter;
import com.valbetro.mvm.activity.A300_ConfRoom.EtcFileData;
import com.valbetro.mvm.activity.A300_ConfRoom.Option.WebOption;
import com.valbetro.mvm.activity.A300_ConfRoom.time.ConfRemainAlarm;
import com.valbetro.mvm.activity.A300_ConfRoom.time.ServerRecordPart;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.ExtStartResponse;
import com.valbetro.mvm.model.RoleType;
import com.valbetro.mvm.model.auth.AuthInfo;
import com.valbetro.mvm.model.seat.ConfSeat;
import com.valbetro.mvm.model.user.ConfUser;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Uses cr, ui, mRoom, mOptionManager, mMvLibManager and getString without declaring them, so they
 * are reached through MvLibPart.
 */
public class MvOption extends MvLibPart {

	public MvOption(A300_ConfRoomActivity cr) {
		super(cr);
	}
	
	/**
	 * Single-valued options. arg1 is narrowed to int, and flags are set by comparing it with 1, so
	 * any value other than 1 turns a flag off. Every case ends in break, and the range check after
	 * the switch still runs for every code. A code inside 16384..16401 therefore also goes to
	 * procRoomAuth, with etc used as the user type.
	 */
	public void onConfOption(int what, long arg1, int etc, int senderUserIndex, int sendGroupNo) {
		WebOption option = mOptionManager.option;
		
		switch (what) {
		case 4163:		cr.mRoomTimmerManager.onTimerState((int) arg1);
						break;
			
		// Each quality case stores the new value and then calls loadWebOption, so the quality
		// settings page is reloaded from the updated option.
		case 4214: 		option.mLeftVideoQuality = (int) arg1;
						ui.mSettingLayerAdt.mQualityAdt.loadWebOption();
						break;
			
		case 4256: 		option.mVideoQuality = (int) arg1;
						ui.mSettingLayerAdt.mQualityAdt.loadWebOption();
						break;
			
		case 4262: 		option.bOneVideoOneVoiceOn = arg1 == 1;
						ui.mSettingLayerAdt.mMultiRoomAdt.load();
						break;
			
		case 4272: 		option.mDocQuality = (int) arg1;
						ui.mSettingLayerAdt.mQualityAdt.loadWebOption();
						break;
			
		case 4288: 		option.mMediaQuality = (int) arg1;
						ui.mSettingLayerAdt.mQualityAdt.loadWebOption();
						break;
			
		case 4320: 		option.mDesktopQuality = (int) arg1;
						ui.mSettingLayerAdt.mQualityAdt.loadWebOption();
						break;
			
		case 4321:		option.bDesktopControl = arg1 == 1;
						// The mouse button is only touched in mode 4. There it is shown when
						// desktop video mode, desktop control and the local user's 16407 authority
						// all hold, and hidden otherwise.
						if (cr.mMode == 4)
						{
							if (option.bDesktopVideoMode && option.bDesktopControl && cr.mRoom.hasMyAuth(16407))
								ui.mMediaScreenBtnMouse.setVisibility(View.VISIBLE);
							else
								ui.mMediaScreenBtnMouse.setVisibility(View.GONE);
						}
						break;
			
		case 4336: 		option.bChatHideOthers = arg1 == 1;
						break;
			
		case 4608: 		option.bRotationOn = arg1 == 1;
						ui.mSettingLayerAdt.mMultiRoomAdt.load();
						break;
		
		case 5041:
			// etc is passed first and arg1 second. This matches the pair order of the string form
			// of 5041 further down.
			cr.mRoom.mUserContainer.setSubGroupLeader(etc, (int)arg1);
			break;
		
		case 8224:
			cr.mConfRoomConfig.setMaxuser((int)arg1);
			((TextView)cr.findViewById(R.id.max_user_cnt)).setText(String.valueOf(cr.mConfRoomConfig.getMaxuser()));
			break;
			
		case 8544: 		option.bFillChannelOn = arg1 == 1;
						ui.mSettingLayerAdt.mMultiRoomAdt.load();
						break;
			
		// Only reloads the multi-room settings page. No option field is written for this code.
		case 8580:		cr.ui.mSettingLayerAdt.mMultiRoomAdt.load();
						break;
			
		default:
			break;
		}
		// The room-authority range stops at 16401, while onUserOption accepts up to 16407.
		if (16384 <= what && what <= 16401) procRoomAuth(what, (int) arg1, etc);	
	}
	
	/**
	 * Each case reads fixed positions, so iArray must be long enough for that case. 4608 reads
	 * indexes 0 and 1. 4368 reads 0, 2 and 3, skipping 1. 4336 reads 2, and 4144 reads 1. A
	 * shorter array throws ArrayIndexOutOfBoundsException, and codes not listed are ignored.
	 */
	public void onConfOptionArray(int what, int[] iArray) {
		
		WebOption option = mOptionManager.option;
		
		switch (what) {
			case 4608: 
				option.bRotationUse = iArray[0] == 1;
				option.bRotationOn = iArray[1] == 1;											
				ui.mSettingLayerAdt.mMultiRoomAdt.load();
				break;
			
			case 4368:
				option.bPresenterUse = iArray[0] == 1;
				option.bPresenterWithMic = iArray[2] == 1;
				option.bPresenterGetFree = iArray[3] == 1;	
				ui.mSettingLayerAdt.mMultiRoomAdt.load();
				ui.mCustomButtonAdapter.refresh();
				break;
				
			case 4336:
				option.bChatNoticeShow = iArray[2] == 1;
				ui.mSettingLayerAdt.mMultiRoomAdt.load();
				break;
				
			case 4144:
				option.mMicStateWhenJoin = iArray[1];
				ui.mSettingLayerAdt.mMultiRoomAdt.load();
				break;
		}
	}
	
	/**
	 * String-valued options. Cases that split or test sArg1 directly need it non-null, whereas
	 * 4960, 5041 and 5057 check for null first. Cases that use Integer.parseInt throw
	 * NumberFormatException on non-numeric input.
	 */
	public void onConfOptionStr(int what, String sArg1) {
		WebOption option = mOptionManager.option;
	    String strArray[];
	    switch (what)
	    {   
	        case 113:		cr.mvSetup.onLogOption(sArg1);
	        				break;
	        
	        case 256:		cr.mSetting.mChatGoogleTranslateKey = sArg1;
	        				break;
			  
	        // Needs at least two comma fields, and only the second is used. For example, "0,2"
	        // sets the mic state to 2, while a single field changes nothing.
	        case 4144: 		strArray = sArg1.split(",");
	        				if (strArray.length > 1)
	        				{
	        					option.mMicStateWhenJoin = Integer.parseInt(strArray[1]);
	        					ui.mSettingLayerAdt.mMultiRoomAdt.load();
	        				}
	        				break;
	        				
	        case 4161:		cr.mRoomTimmerManager.setRoomTimerOption(sArg1);
	        				break;
	        				
	        case 4162:		cr.mRoomTimmerManager.onTimerSet(sArg1);
	        				break;
	        				
	        case 4215:
	        {
	        	// Parts "11" and "12" are extracted separately. A missing part gives null, and the
	        	// converter turns null into an empty SparseArray, so both activity fields are
	        	// always replaced.
	        	String videoOptions  = getLeft_PartOptionString(sArg1, "11");
	        	String shareOptions  = getLeft_PartOptionString(sArg1, "12");

	        	cr.mLeftData_Room_VideoMode     = convertLeft_OptionString_To_DataArray(videoOptions, true);
	        	cr.mLeftData_Room_ShareMode     = convertLeft_OptionString_To_DataArray(shareOptions, false);
	        	break;
	        }
	        
	        case 4226:		cr.mOptionManager.option.mTagVideo = sArg1;
	        				break;
	        				
	        case 4227:		cr.mOptionManager.option.mTagLeftVideo = sArg1;
	        				break;
	        				
	        case 4228:		cr.mOptionManager.option.mTagUserList = sArg1;
	        				break;
	        
	        case 4241:
	        	// Each '|' item is "key,size1,size2,...". For example, "3,2,4,8" maps key 3 to
	        	// [2,4,8]. Sizes are parsed with 1 given as the fallback argument. The map is
	        	// created anew, so keys from an earlier message are dropped.
	        	strArray = sArg1.split("\\|");
	        	option.canvasToolSize = new SparseArray<List<Integer>>();
				for (String str : strArray) {
		        	String subStrArray[] = str.split(",");

		        	List<Integer> sizeList = new ArrayList<Integer>();
		        	
		        	for (int i=1; i<subStrArray.length; i++) {
		        		sizeList.add(ParseUtil.getInt(subStrArray[i], 1)); 
		        	}
		        	option.canvasToolSize.put(ParseUtil.getInt(subStrArray[0]), sizeList);
	        	}
	        	
	        	break;
	           
	        case 4336:
	        	strArray = sArg1.split(",");
	            // The notice flag is the third field, so at least three fields are required. Fewer
	            // fields leave the flag unchanged.
	            if (strArray.length <= 2) break;            
	            option.bChatNoticeShow = strArray[2].equals("1");
	            ui.mSettingLayerAdt.mMultiRoomAdt.load();
	            
	            break;
	            
	        case 4337:
	        	// Receiving the URL is what enables auto-save. No message here turns it back off.
	        	option.bRoomChatAutoSaveUse = true;
	        	option.bRoomchatAutoSaveUrl = sArg1;
	        	break;
	        	
	        case 4368:
	        	strArray = sArg1.split(",");
	            // Four fields are required because index 3 is read. Index 1 is not used here;
	            // sendConfOptions fills that slot from mPresenterChannel.
	            if (strArray.length > 3)
	            {
		            option.bPresenterUse = strArray[0].equals("1");
		            option.bPresenterWithMic = strArray[2].equals("1");
		            option.bPresenterGetFree = strArray[3].equals("1");
		            ui.mSettingLayerAdt.mMultiRoomAdt.load();	
		            ui.mCustomButtonAdapter.refresh();
		        }
		            
	            break;
	            
	        case 4785:
	        	// Items are "slot,fileId" pairs, and any item without exactly two fields is
	        	// skipped. For example, "1,A|2,B" sets the start file to A and the end file to B
	        	// and leaves the effect file as it was.
	        	strArray = sArg1.split("\\|");
	        	for (String str : strArray)
	        	{
	        		String subStrArray[] = str.split(",");
	        		if (subStrArray.length != 2) continue;
	        		
	        		// 1: 시작, 2: 종료, 3: 효과음 파일 ID
	        		switch (subStrArray[0])
	        		{
	        			case "1":
	        				mOptionManager.option.mSoundEffectFileId_start = subStrArray[1];
	        				break;
	        			case "2":
	        				mOptionManager.option.mSoundEffectFileId_end = subStrArray[1];
	        				break;
	        			case "3":
	        				mOptionManager.option.mSoundEffectFileId_effect = subStrArray[1];
	        				break;
	        			default:
	        				break;
	        		}
	        	}
	        	break;
	        	
	        case 4832:
	        {
	        	// 비트별 메뉴/버튼 숨김 설정
	        	int bits = Integer.parseInt(sArg1);
	        	// Every flag is reassigned on each message, so a bit missing from the new value
	        	// clears its flag. For example, "5" (1|4) hides the top and right menus and clears
	        	// all the others.
	        	option.bHideMenu_Top = isUsingBit(bits, 1);
	        	option.bHideMenu_Bottom = isUsingBit(bits, 2);
	        	option.bHideMenu_Right = isUsingBit(bits, 4);
	        	option.bHideMenu_Button_Close = isUsingBit(bits, 8);
	        	option.bHideMenu_Button_Maximize = isUsingBit(bits, 16);
	        	option.bHideMenu_Button_Minimize = isUsingBit(bits, 32);
	        	option.bHideMenu_Button_Opertion_State = isUsingBit(bits, 64);
	        	option.bHideMenu_Button_Notify_Chat = isUsingBit(bits, 128);
	        	option.bHideMenu_Button_Conf_Time = isUsingBit(bits, 256);
	        	option.bHideMenu_Button_Conf_Title = isUsingBit(bits, 512);
	        	option.bHideMenu_Button_Conf_Logo = isUsingBit(bits, 1024);
	        	option.bHideMenu_Button_User_List = isUsingBit(bits, 2048);
	        	option.bHideMenu_Button_Chat = isUsingBit(bits, 4096);
	        	option.bHideMenu_Button_Video = isUsingBit(bits, 8192);
	        	option.bHideMenu_Button_Doc_List = isUsingBit(bits, 16384);
	        	option.bHideMenu_Button_Video_Mode = isUsingBit(bits, 32768);
	        	option.bHideMenu_Button_Doc_Mode = isUsingBit(bits, 65536);
	        	option.bHideMenu_Button_Media_Mode = isUsingBit(bits, 131072);
	        	option.bHideMenu_Button_Web_Mode = isUsingBit(bits, 262144);
	        	option.bHideMenu_Button_Desktop_Mode = isUsingBit(bits, 524288);
	        	option.bHideMenu_Button_Video2_mode = isUsingBit(bits, 1048576);
	        	option.bHideMenu_Button_Camera = isUsingBit(bits, 2097152);
	        	option.bHideMenu_Button_Mic = isUsingBit(bits, 4194304);
	        	option.bHideMenu_Button_Speaker = isUsingBit(bits, 8388608);
	        	option.bHideMenu_Button_Setting = isUsingBit(bits, 16777216);
	        	break;
	        }
	        	
	        case 4897:
	        	strArray = sArg1.split(",");
	        	if (strArray.length > 1)
	        	{
	        		// Both numbers are parsed before either is stored, so a parse failure on the
	        		// second leaves both old values in place.
	        		int stickerScaleRatio = Integer.parseInt(strArray[0]);
	        		int stickerYPosRatio = Integer.parseInt(strArray[1]);
	        		
	        		option.mStickerScaleRatio = stickerScaleRatio;
	        		option.mStickerYPosRatio = stickerYPosRatio;
	        	}
	        	break;
	        	
	        case 4928:
	        	// The record data is stored before ServerRecordPart is built from the same option.
	        	// A new part object replaces the old one on every message.
	        	option.setServerRecordData(sArg1);
	        	cr.mConfTime.mServerRecordPart = new ServerRecordPart(cr, option);
	        	break;
	        	
	        case 4960:
	        	if (sArg1 != null)
	        	{
	        		// A new ConfRemainAlarm replaces any earlier one before the alarm list from
	        		// sArg1 is applied to it.
	        		cr.mConfTime.mConfRemainAlarm = new ConfRemainAlarm(cr);
	        		cr.mConfTime.mConfRemainAlarm.setEndAlarmList(sArg1);
	        	}
	        	break;
	        	
	        case 5041:
	        	if (sArg1 != null)
	        	{
	        		strArray = sArg1.split("\\|");
	        		for (String str : strArray)
	        		{
	        			String subStrArray[] = str.split(",");
	        			// Only two-field "index,leader" pairs are applied, and malformed items are
	        			// skipped rather than ending the loop.
	        			if (subStrArray.length == 2)
	        				cr.mRoom.mUserContainer.setSubGroupLeader(MVUtil.parseInt(subStrArray[0]), MVUtil.parseInt(subStrArray[1]));
	        		}
	        	}
	        	break;
	        	
	        case 5057:
	        	if (sArg1 != null) cr.mCastOptionManager.setCastOptions(sArg1);
	        	break;
	        	
	        case 5072:
	        	// The banner data is stored before initUseWebView is called on the banner utility.
	        	option.setBannerAd(sArg1);
	           	cr.ui.mBannerUtil.initUseWebView();
	        	break;
	        	
	        case 5121:
	        	cr.mTutorialManager.parseInfo(sArg1);
	        	break;
	
	        case 5161:
	        	option.mJoinNoticeContent = sArg1;
	        	
	        	break;
	        	
	        case 5170:
	        	cr.mMessageBoxManager.setMessageOption(sArg1);
	        	break;
	        	
	        case 5171:
	        	cr.mMessageAlarmManager.setMessageAlarmOption(sArg1);
	        	break;
	        	
	        case 5173:
	        	cr.mMessageAlarmManager.setMessageAlarmTextOption(sArg1);
	        	break;
	        	
	        case 5180:
	        	option.setWebButton(sArg1);
	        	break;
	        	
	        case 5181:
	        	option.mHelpUrl = sArg1;
	        	// The help button is made visible whenever this code arrives, whatever URL it
	        	// carries.
	        	ui.mBtnHelp.setVisibility(View.VISIBLE);
	        	break;
	        	
	        case 5200:
	        	// An empty string leaves the policy settings untouched. Otherwise the hide flag
	        	// and the URL are set together.
	        	if (!sArg1.isEmpty())
	        	{
	        		option.bHideSetting_Button_Policy = true;
	        		option.URL_PRIVACY_OPTION_URL = sArg1;
	        	}
	        	break;
	        	
	        case 5211:
	        	option.bNoteRestAPIServerUrl = sArg1;
	        	break;
	        	
			case 5220:
				
				strArray = sArg1.split("\\|");
				
				int custom;
				
				for (String str : strArray)
				{
					// Entries are parsed with -1 given as the fallback argument. Keys are only
					// ever added as true, so entries from earlier messages stay in the map.
					custom = ParseUtil.getInt(str, -1);   
					mOptionManager.option.customOptionMap.put(custom, true);
				}
				
				break;
				
			case 8481:
				option.setInterpreterChannel(sArg1);
				break;
				
			case 8497:
				option.setAvatarStateJoin(sArg1);
				break;
				
			case 8498:
				option.setAvatarFileInfo(sArg1);
				break;
				
			case 8529:
				option.setUsertypeSpecifiedChannel(sArg1);
				break;
				
			case 8594:
				strArray = sArg1.split(",");
				// The feature flag depends only on whether sArg1 is empty. The server URL is
				// optional, and when it is absent any earlier server URL value is kept.
				option.bConfJoinConfirm_ai = !sArg1.isEmpty();
				if (option.bConfJoinConfirm_ai)
				{
					option.mConfJoinConfirm_ai_url = strArray[0];
					if (strArray.length > 1) option.mConfJoinConfirm_ai_server_url = strArray[1];
				}
				break;
				
			case 8660:
				strArray = sArg1.split("\\|");
				// The array is rebuilt on each message. Every listed user type maps to 1, so the
				// list acts as a set of types.
				option.mJoinConfirmRejoinDirectUserType = new SparseIntArray(strArray.length);
				for (String str : strArray)
				{
					option.mJoinConfirmRejoinDirectUserType.put(ParseUtil.getInt(str, -1), 1);
				}
				break;
				
			default:
				break;
	    }
    }
	
	/**
	 * Authority codes 16384..16407 are handled before the switch, and a code can reach both. 16497
	 * and 16498 both call addScore and differ only in the boolean passed.
	 */
	public void onUserOption(int userIndex, int what, long value) {
		
		if (16384 <= what && what <= 16407) procUserAuth(userIndex, what, (int)value);
		  	
		switch (what) {
			case 16497:		cr.addScore(userIndex,(int)value,true);
							break;
				
			case 16498:		cr.addScore(userIndex,(int)value,false);
							break;
			
			case 16512:		cr.updateUserAvatarImage(userIndex, value);
							break;
		}
		
	}

	/**
	 * The requesting user must be in the no-channel-auth temp container. The user is removed from
	 * it before any dialog appears, and any value other than 1 just drops the request without a
	 * reply. On allow, the local group's RoleType.방청객 seat is checked. If that seat is taken, a
	 * second dialog offers a swap. On deny, a 16464 response of 0 goes back to the requester.
	 */
	public void onRequestUserOption(int userIndex, int what, long value) {	
		ConfUser cu;
		String strReqUserName;
		String strMsg;
		cu = mRoom.mTempContainerNoChannelAuth.getUser(userIndex);
		if (cu == null) return;
		
		strReqUserName = cr.mRoom.getDisplayName(cu);
		mRoom.mTempContainerNoChannelAuth.removeUser(userIndex);
		
		if (value == 1) 
		{
			strMsg = strReqUserName + cr.getString(R.string.LANG_ALERT_REQ_ATTENDER);
			cr.showBaseAlertDialog(strMsg, di -> 
			{		
				ConfSeat seat = mRoom.getSeatContainer(cr.myGroupNo()).getConfSeatOfType(RoleType.방청객);
				boolean isAttend = (seat != null && seat.getUser() != null);
				
				if (isAttend)
				{
					// 이미 앉아 있는 참석자가 있으면 교체 여부를 확인
					cr.showBaseAlertDialog(cr.getString(R.string.LANG_ALERT_CHANGE_ATTENDER_FOR_SEAT), dialog ->
					{			
						ConfUser attend = seat.getUser();
						// The swap sends 2 to the seated user first and then 1 to the requester,
						// so the seat is released before it is granted.
						mMvLibManager.sendUserOption(attend.getUserIndex(), 16464, 2);		
						mMvLibManager.sendUserOption(userIndex, 16464, 1);						
					},
					dialog -> 
					{
						mMvLibManager.sendResponseUserOption(userIndex, 16464, 0);		
					}).setBtnsText(cr.getString(R.string.LANG_YES), cr.getString(R.string.LANG_NO));			
				}
				else
				{
					mMvLibManager.sendUserOption(userIndex, 16464, 1);	
				}
			},
			dialog ->
			{
				mMvLibManager.sendResponseUserOption(userIndex, 16464, 0);		
			}).setBtnsText(cr.getString(R.string.LANG_AUTH_ALLOW), cr.getString(R.string.LANG_AUTH_DENY));
		}
	}
	
	/**
	 * Only a rejection (value 0) of a 16464 request aimed at the local user is handled. The
	 * pending request dialog is dismissed, a notice is shown, and the audience custom button is
	 * re-enabled so the user can ask again.
	 */
	public void onResponseUserOption(int userIndex, int what, long value) {			
		if (what == 16464 && userIndex == cr.me().getUserIndex() && value == 0)
		{
			if (ui.mRequestAttenderDialog != null) ui.mRequestAttenderDialog.dismiss();
			
			cr.showBaseAlertDialog(cr.getString(R.string.LANG_ALERT_REJECT_ATTENDER));
			CustomButtonAdapter cba = ui.mCustomButtonAdapter;
			cba.setBtnEnable(cba.custom_button_map.get(MvLibManager.CUSTOM_BUTTON_AUDIENCE), true);
		}
		
	}

	/**
	 * The map carries a JSON string under "action_info" and optional bytes under "ext_data". A
	 * missing map, a missing action_info, or JSON that MVUtil.parseJsonData returns as null each
	 * log a warning and stop. Otherwise the request is dispatched on actionWhat.
	 */
	public void onExtStart(Map<String, Object> datamap){
		if (datamap == null || datamap.size() == 0) {
			 TraceLog.w("ExtStart datamap is null..");
			return;
		}

		String action_info = null;
		byte[] ext_data = null;

		if(datamap.containsKey("action_info"))
			action_info = (String) datamap.get("action_info");

		if(datamap.containsKey("ext_data"))
			ext_data = (byte[])datamap.get("ext_data");

		if(action_info == null){
			 TraceLog.w("ExtStart data is null..");
			return;
		}

		ExtStartResponse obj = MVUtil.parseJsonData(action_info, ExtStartResponse.class);
		if(obj == null){
			 TraceLog.w("ExtStart data parse error.. data = " + action_info);
			return;
		}

		switch(obj.actionWhat){
			// 필기공유요청
			case 2:{		
				try {
					cr.noteManager.doActionPenShareNote(obj.actionUserIndex, obj.reqUserIndex, obj.actionHow);
				}  catch (JsonSyntaxException | NullPointerException e){
					TraceLog.w("onExtStart ACTION_WHAT_AVATAR data parse error.. data = " + action_info);
				}  catch (Exception e){
					TraceLog.w("onExtStart ACTION_WHAT_AVATAR data parse error.. data = " + action_info);
				}
			}break;

			case 3:{
				try {
					cr.noteManager.doActionPenSharePage(obj.actionUserIndex, obj.reqUserIndex, obj.actionHow);
				}  catch (JsonSyntaxException | NullPointerException e){
					TraceLog.w("onExtStart ACTION_WHAT_AVATAR data parse error.. data = " + action_info);
				}  catch (Exception e){
					TraceLog.w("onExtStart ACTION_WHAT_AVATAR data parse error.. data = " + action_info);
				}
			}break;

			case 1: {
				// The chat panel is toggled through performClick so the button's own click
				// handling runs. actionHow 1 opens the panel only if it is closed, 0 closes it
				// only if it is open, and other values do nothing.
				if(obj.actionHow == 1){
					if(!ui.mBtnChat.isSelected())
						ui.mBtnChat.performClick();
				}else if(obj.actionHow == 0){
					if(ui.mBtnChat.isSelected())
						ui.mBtnChat.performClick();
				}
				
			}break;

			case 7:{
				// ext_data is read as a little-endian int, so bytes 05 00 00 00 give sticker 5.
				// Zero clears the sticker. Otherwise every non-custom sticker whose file ID
				// matches is passed to setSticker.
				int stickerID = MVUtil.toInt(ext_data, ByteOrder.LITTLE_ENDIAN);

				if(stickerID != 0){
					SparseArray<EtcFileData> stickerList = new SparseArray<>();

					for(int i=0; i<cr.mEtcFileManager.etc_sticker.size(); i++){
						EtcFileData data = cr.mEtcFileManager.etc_sticker.valueAt(i);

						if(!cr.mEtcFileManager.isCustomImage(data.getfileID())){
							if(data.getfileID() == stickerID)
								cr.mvProcess.setSticker(data);
						}
					}

				}else{
					cr.mvProcess.setSticker(null);
				}
			}break;

			case 5: {
				try {

					// With actionHow 1 the avatar is applied only when the action targets the
					// local user, taken from etc_all by the user's avatar file ID. Any other
					// actionHow clears the avatar, whoever the target is.
					if (obj.actionHow == 1) {
						if(obj.actionUserIndex == cr.me().getUserIndex()){
							cr.mvProcess.setAvatar(cr.mEtcFileManager.etc_all.get(cr.me().getAvatarFileID()));
						}
					} else {
						cr.mvProcess.setAvatar(null);
					}
				}  catch (JsonSyntaxException | NullPointerException e){
					TraceLog.w("onExtStart ACTION_WHAT_AVATAR data parse error.. data = " + action_info);
				}  catch (Exception e){
					TraceLog.w("onExtStart ACTION_WHAT_AVATAR data parse error.. data = " + action_info);
				}

			}break;

		}
	}

	/**
	 * Parses the map exactly as onExtStart does, but only actionWhat 3 is handled, through
	 * doActionInfoPenSharePage instead of doActionPenSharePage.
	 */
	public void onExtActionInfo(Map<String, Object> datamap){
		String action_info = null;
		byte[] ext_data = null;

		if (datamap == null || datamap.size() == 0) {
			TraceLog.w("onExtActionInfo datamap is null..");
			return;
		}

		if(datamap.containsKey("action_info"))
			action_info = (String) datamap.get("action_info");

		if(datamap.containsKey("ext_data"))
			ext_data = (byte[])datamap.get("ext_data");

		if(action_info == null){
			TraceLog.w("onExtActionInfo data is null..");
			return;
		}

		ExtStartResponse obj = MVUtil.parseJsonData(action_info, ExtStartResponse.class);
		if(obj == null){
			TraceLog.w("ExtStart data parse error.. data = " + action_info);
			return;
		}

		switch(obj.actionWhat){
			case 3:{
				try {
					cr.noteManager.doActionInfoPenSharePage(obj.actionUserIndex, obj.reqUserIndex, obj.actionHow);
				}  catch (JsonSyntaxException | NullPointerException e){
					TraceLog.w("onExtStart ACTION_WHAT_AVATAR data parse error.. data = " + action_info);
				}  catch (Exception e){
					TraceLog.w("onExtStart ACTION_WHAT_AVATAR data parse error.. data = " + action_info);
				}
			}break;
		}
	}
	
	/**
	 * With user type 65535, the type value is passed on as a user index to procUserAuth. Otherwise
	 * the AuthInfo for that user type is looked up in the room.
	 */
	private void procRoomAuth(int what, int value, int userType) {
		// 65535 는 전체 사용자 대상
		if (userType == 65535) procUserAuth(userType, what, value);
		else				   procRoomAuth(mRoom.getTypeAuthInfo(userType), what, value);	
	}
	
	private void procRoomAuth(AuthInfo auth, int what, int value) {
		
		// An unknown user type gives null and is ignored. Only codes 16394, 16395 and 16392 change
		// room authority, and value 1 grants while anything else revokes.
		if (auth == null) return;
		boolean bIsAuth = value == 1;
			
		switch (what)
		{
			case 16394:
				auth.setAudio(bIsAuth);
				break;
								
			case 16395:
				auth.setChat(bIsAuth);
				break;
				
			case 16392:
				auth.setBoard(bIsAuth);
				break;
		}
		
	}

	/**
	 * For 65535, every user in the total list is visited except those for whom hasRole is true.
	 * Users of a non-attender type are only updated when their user type is 2 and what is 7. The
	 * user list adapter is notified on both paths.
	 */
	private void procUserAuth(int userIndex, int what, int value) {
		if (userIndex == 65535)
		{
			for (ConfUser user : mRoom.getUserContainer().getTotalUserList())
			{
				if (mRoom.hasRole(user.getUserIndex())) continue;
				if (user.isNotAttenderType())
				{												
					if (user.getUserType() == 2 && what == 7) procUserAuth(user, what, value);
					continue;
				}
				procUserAuth(user, what, value);
			}			
		}
		else procUserAuth(mRoom.mUserContainer.getUser(userIndex), what, value);
		cr.mConfUserListAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Returns early when the user already has the requested state, so a repeated message gives no
	 * toast and no UI refresh. For 16407 the message stays empty. A mic grant also switches device
	 * 1 on when bAuthWithMic is set and the conference is ready. The UI refresh and the toast
	 * apply only when the user is the local user.
	 */
	private void procUserAuth(ConfUser cu, int what, int value) {
		if (cu == null) return;
		AuthInfo auth = cu.getBaseAuth();
		if (auth == null) return;
		
		boolean bAuth = auth.hasAuth(what);
		boolean bVal = value == 1;
		if (bAuth == bVal) return;
				
		String sMsg = "";
		switch (what)
		{	
			case 16394:
				auth.setAudio(bVal);
				if (mOptionManager.option.bAuthWithMic && bVal)
				{				
					if (cr.mvConnect.bConfReadyStart)
					{
						cr.mDeviceManager.set(1, true, false);
						ui.refreshDeviceItems();
					}
				}							
				sMsg = getString(bVal ? R.string.LANG_MSG_GRANT_MIC : R.string.LANG_MSG_REVOKE_MIC);
				break;
			case 16392:
				auth.setBoard(bVal);
				sMsg = getString(bVal ? R.string.LANG_MSG_GRANT_DRAW : R.string.LANG_MSG_REVOKE_DRAW);
				break;
			
			case 16395:
				auth.setChat(bVal);
				sMsg = getString(bVal ? R.string.LANG_MSG_GRANT_CHAT : R.string.LANG_MSG_REVOKE_CHAT);
				break;
				
			case 16407:
				auth.setDesktopControl(bVal);
				break;
		}
		
		if (cu.isMe())
		{
			cr.updateUIAboutMyAuth();
			ui.mStatusBarLayer.updateMicInfoUI(mRoom.getMe());
			cr.showConferenceToast(sMsg);			
		}			
	}
	
	
	/**
	 * Fetches the stored option array, writes value at index, and sends the whole array. An index
	 * at or beyond the length sends nothing. For 4368, slot 1 is then overwritten with
	 * mPresenterChannel, even when index was 1. For example, index 0 and value 1 give data[0]=1
	 * and data[1]=the channel.
	 */
	public void sendConfOptions(int what, int index, int value) 
	{
		int[] data = cr.mOptionManager.getConfOptionArray(what);
		
		if (index >= data.length) return;
		data[index] = value;
		if (what == 4368) data[1] = mOptionManager.option.mPresenterChannel;
		
		mMvLibManager.sendConfOptions(what, data);
	}
	
	/**
	 * 레이아웃 옵션 문자열에서 지정한 part 의 데이터를 추출
	 * 
	 * @param options   : 문자열로 된 옵션
	 * @param part      : "11" 또는 "12" 
	 * 
	 * @return : {type},0,{누적위치},0,{크기}|... 형식의 문자열, 없으면 null
	 */
	public String getLeft_PartOptionString(String options, String part)
	{
		// The input is "part=type,size|type,size&part=...". For part "11" with input
		// "11=1,20|3,40|4,60", type 1 is skipped, and the output is "3,0,0,0,40|4,0,40,0,60".
		// Skipped items add nothing to the offset. Sizes are summed as floats, and the offset is
		// truncated to int.
		if (StringUtils.isEmpty(options)) return null;
		
		String data = null;
		
		try {
			
			// A limit of -1 keeps trailing empty fields, so the part count matches the '&' count.
			String[] parts = options.split("[&]", -1);
			
			for (int i = 0; i < parts.length; i++)	// parts
			{
				String[] sList = parts[i].split("[=]", -1);
				
				if (part.equals(sList[0]))		// part 정보 일치함
				{
					// A part with no '=' makes sList[1] throw. The exception is caught, and data
					// stays null because it is only assigned after the item loop finishes.
					String[] items = sList[1].split("[|]", -1);
					StringBuilder sb = new StringBuilder();
					float xPer = 0;				// 위치계산용 누적값
					
					for (int j = 0; j < items.length; j++)		// items
					{
						String[] values = items[j].split(",", -1);
						
						String type = values[0];
						
						// "11" part 에서는 타입 1, 2 제외
						if ( "11".equals(part) && ("1".equals(type) || "2".equals(type)) )
						{
							continue;
						}
						
						String offset = Integer.toString((int)xPer);	// 누적 위치값
						String size = values[1];
						
						sb.append(type).append(",").append("0").append(",").append(offset).append(",").append("0").append(",").append(size);
						
						xPer += Float.parseFloat(size);
						
						// 마지막 아이템 다음으로 "|" 삽입 안하기
						if (j != items.length - 1) 	sb.append("|");
						
					}	// end of items
					
					data = sb.toString();
					break;
				}
			}	// end of parts
			

		} catch(NumberFormatException | ArrayIndexOutOfBoundsException e) {
			Log.exceptionLog(this, "getLeft_PartOptionString", e);
		}
		
		
		Log.d("LeftLayout", "getLeft_PartOptionString ===\n"
				+ " options: " + options + "\n"
				+ " part: " + part + "\n"
				+ " data: " + data);
		
		return data;
	}
	
	
	/**
	 * Each item is "mode,_,_,_,size", and size (index 4) must be present. The key is round(mode) +
	 * round(accumulated size)*10000. For example, "3,0,0,0,40|4,0,40,0,60" on a tablet gives keys
	 * 3 and 400004. Because SparseArray keeps keys ascending, entries come out in position order
	 * while mode stays below 10000.
	 */
	public SparseArray<ArrayList<String>> convertLeft_OptionString_To_DataArray(String optionString, boolean is_video_part)
	{
		SparseArray<ArrayList<String>> dataArray = new SparseArray<ArrayList<String>>();
		
		if (StringUtils.isEmpty(optionString)) {
			Log.d("LeftLayout", "convertLeft_OptionString_To_DataArray === " + (is_video_part ? "(Video)" : "(Share)") + "\n"
					+ " optionStr: " + optionString + "\n"
					+ " dataArray: " + dataArray.toString());
			return dataArray;
		}
		
		
		try {

			String[] sList = optionString.split("[|]");
			double xPer = 0;
			
			for (int i=0; i<sList.length; i++) {	// 화면 단위 데이터
				String[] subStrArray = sList[i].split(",");

				ArrayList<String> data = new ArrayList<String>(Arrays.asList(subStrArray));
				
				int mode = (int)Math.round(Double.parseDouble(subStrArray[0]));
				
				// 키 = 화면모드 + 누적 위치 * 10000
				int index = (int)Math.round(xPer);
				mode = mode + index * 10000;
				
				
				// 영상 part 에서는 타입 1, 2 제외
				if ( is_video_part && ("1".equals(subStrArray[0]) || "2".equals(subStrArray[0])) ) continue;
				
				if (!cr.isTablet())	// 태블릿이 아니면 첫 항목만 사용
				{
					// Outside tablets, only the first item that is kept is stored, in reduced
					// form, and the loop ends. A NumberFormatException returns whatever was stored
					// up to that point.
					dataArray.put(mode, getOneSizeAndPosData(subStrArray));
					break;
				}
				
				dataArray.put(mode, data);
				xPer += Double.parseDouble(subStrArray[4]);
			}
			
		} catch(NumberFormatException  e) {
			Log.exceptionLog(this, "convertLeft_OptionString_To_DataArray", e);
		}
		
		Log.d("LeftLayout", "convertLeft_OptionString_To_DataArray === " + (is_video_part ? "(Video)" : "(Share)") + "\n"
				+ " optionStr: " + optionString + "\n"
				+ " dataArray: " + dataArray.toString());

		return dataArray;
	}
	
	
	private ArrayList<String> getOneSizeAndPosData(String[] subStrArray)
	{
		// Keeps mode (index 0) and index 3, and fixes the rest. For example, "4,0,40,0,60" becomes
		// [4,0,0,0,100].
		ArrayList<String> data = new ArrayList<String>();
		data.add(subStrArray[0]);		// 화면모드
		data.add("0");
		data.add("0");
		data.add(subStrArray[3]);
		data.add("100");
		
		return data;
	}
	
	
	/**
	 * Writes each list comma-joined, with the lists '|'-joined in ascending key order. The keys
	 * themselves are not written, and null or empty input gives "".
	 */
	public String convertLeft_DataArray_To_OptionString(SparseArray<ArrayList<String>> dataArray)
	{
		if (dataArray == null || dataArray.size() == 0)
		{
			Log.d("LeftLayout", "convertLeft_DataArray_To_OptionString ===\n"
					+ " dataArray: " + dataArray + "\n"
					+ " optionStr: ");
			
			return "";
		}
		
		
		StringBuilder builder = new StringBuilder();
		
		for (int index=0; index<dataArray.size(); index++)
		{
			if (index != 0)	// 첫번째 아이템이 아닐 경우 "|" 삽입
				builder.append("|");
			
			ArrayList<String> list = dataArray.get(dataArray.keyAt(index));
			for (int i=0; i<list.size(); i++)
			{
				builder.append(list.get(i));
				
				// 마지막 아이템 뒤에는 "," 삽입 안하기
				if (i != list.size()-1)	builder.append(",");
			}
		}
		
		Log.d("LeftLayout", "convertLeft_DataArray_To_OptionString ===\n"
				+ " dataArray: " + dataArray.toString() + "\n"
				+ " optionStr: " + builder.toString());
		
		
		return builder.toString();
	}
	
	
	
	private String[] checkValidOption(String optionStr)
	{
		// A checkCount of -1 can never exceed an array length, so the count check never rejects
		// anything here.
		return checkValidOption(optionStr, -1, ",");
	}
	
	private String[] checkValidOption(String optionStr, String characterForSplit)
	{
		return checkValidOption(optionStr, -1, characterForSplit);
	}
	
	
	
	private String[] checkValidOption(String optionStr, int checkCount, String characterForSplit)
	{
		if (StringUtils.isEmpty(optionStr)) return null;
		// split treats the separator as a regular expression, so '|' has to be passed as "\\|".
		String[] strArray = optionStr.split(characterForSplit);
		if (strArray.length < checkCount) return null;
		
		return strArray;
	}

	/**
	 * option 과 비트연산해서 값을 반환
	 * @param options : 원본 옵션값
	 * @param target : 검사할 옵션값
	 * @return option 과 target 이 비트연산 결과가 0인지를 반환 0이면 false
	 */
	public static boolean isUsingBit(int options, int target){
		// Any shared bit counts. For example, isUsingBit(6, 3) is true because 6 & 3 is 2, while
		// isUsingBit(4, 3) is false.
		return (options & target) != 0;
	}
}
