package com.valbetro.mvm.activity.A300_ConfRoom.Option;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.valbetro.android.common.util.AndroidUtil;
import com.valbetro.common.util.HttpUtil;
import com.valbetro.common.util.MVUtil;
import com.valbetro.common.util.ParseUtil;
import com.valbetro.mvm.activity.A300_ConfRoom.EtcFileData;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.WebButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebOption {
	final public static int USER_LIST_SORT_NAME = 0;
	final public static int USER_LIST_SORT_JOIN_TIME = 1;
	final public static int USER_LIST_SORT_CHANNEL = 2;
	final public static int USER_LIST_SORT_USER_TYPE = 3;  //강사님, 팀리더님
	final public static int USER_LIST_SORT_DEPARTMENT = 4; //학과별 정렬
	
	final public static int TOOLBAR_POSITION_TOP = 0;
	final public static int TOOLBAR_POSITION_BOTTOM = 1;
	final public static int TOOLBAR_POSITION_LEFT = 2;
	final public static int TOOLBAR_POSITION_RIGHT = 3;
	
	final public static int JOIN_NOTICE_NONE = 0; //사용안함.
	final public static int JOIN_NOTICE_AFTER_JOIN_SHOW = 1; //참석시 팝업 띄우기
	final public static int JOIN_NOTICE_BEFORE_JOIN_SHOW = 2; //참석 전, 팝업 띄우고 팝업 버튼 클릭으로 참석
	
	public SparseBooleanArray customOptionMap = new SparseBooleanArray();
	
	
	public boolean timerUse;			//today Timer 사용 유무
	
	public boolean bVideoUse = true;	//화상사용유무(웹서버 관리)
	public int mSimpleQuizType = 0;
	public int mSimpleQuizModify = 0; 	//간편 퀴즈 수정 기능
	public int mSimpleQuizShortAnswer = 0; 	//간편 퀴즈 단답형 기능
	public int mVoteType = 0; 			//빠른 투표
	
	public ArrayList<Integer> mRoomMode = new ArrayList<Integer>(); //0 : 문서, 1: 화이트보드(문서), 2:미디어 (음악,동영상), 3:브라우저, 4:데스크탑공유, 5:카메라
	public int mFirstRoomMode = 0; //화상미팅방에 첫 진입시 방모드.
	
	public int mWindowMode = 0;	//0 : normal 1: Larget 2: Full
	public int mWindowColor = 0;	// 1 : white
	/**
	 * Index 0 is the bottom bar, 1 the right bar and 2 the top bar, as read by the isFixed methods
	 * below.
	 */
	public int[] mWindowFixMenu = new int[3]; //0 : 아래 , 1 오른쪽, 2 위쪽 	//1 : true 0 : false
	public boolean mTextButton_bottom = false;
	public boolean mTextButton_custom = false;
	
	public boolean bLayoutAsync = false;
	public boolean bLayoutScroll = true;
	public int bOpenDeviceSettingWhenJoin;	// 0 : false	1 : true
	public int mMicStateWhenJoin;	//0 설정하지 않음.  1: ON,   2:OFF
	public int mCamStateWhenJoin;	//0 설정하지 않음.  1: ON,   2:OFF
	public int bNoCamNoSeatWhenJoin;	//0 설정하지 않음.  1: ON,   2:OFF
	public boolean bSelfViewWhenJoin;	//0 : Show	1 : Hide

	public int mJoinAfterConfirm; 	// 0 : 설정하지 않음, 1: 기본활성화, 2: 영상검사 활성화..
	public boolean bJoinConfirmVideoHide = false; //영상검사창에서 영상을 표시하지 않을지에 대한 정책..
	public boolean isJoinConfirmRequired; // 0 : OFF(default), 1: ON
	public SparseIntArray mJoinConfirmRejoinDirectUserType;
	public boolean bConfJoinConfirm_ai = false;
	public String mConfJoinConfirm_ai_url="";
	public String mConfJoinConfirm_ai_server_url="";
	
	
	//기간 설정.(방 정보에서 사용)
	public int mConfStartTime = 1; // 수업개설 가능한 시작 날짜 . (전 x 일)
	public int mConfEndTime = 1; //   설정하지 않음(default) , 무제한. 1 :현재시간부터 , 2 : 현재시간 ~ 24시(60* 60 * 24)
	
	public int mConfAutoCloseCondition = 0;	// default 0 사용안함. 퇴장후 방자동종료.!
	public boolean bConfPauseUse = false;
	
	public boolean bCastOption = false; // default false
	
	/**
	 * mJoinAfterConfirm 2 is the video check and 1 is the simple confirm. For 0, or any other
	 * value, both of these return false.
	 */
	public boolean isJoinConfirmVideo(){
		return mJoinAfterConfirm == 2;
	}
	public boolean isJoinConfirmSimple(){
		return mJoinAfterConfirm == 1;
	}
	
	public boolean bFillChannelUse = false;  //빈채널 사용여부.
	public boolean bFillChannelOn = false; // 기본 상태 Off.
	
	/**
	 * The null default means no tagging settings have been supplied.
	 */
	public int[] mTagMode = null; //태깅 설정
	public int[] mTagPosition = null;
	
	
	public boolean bPresiderChange = true; //발표자 권한변경
	public boolean bPresiderAutoChange = false; //발표자 권한변경
	
	// Video Option
	public int mVideoQuality = 0; // 0 : default, 720, 480, 360, 240 
	public boolean bVideoLayoutLimitVoiceUse = false; // 최대 발언자 수 제한
	
	public boolean bVideoFloatUse = false;
	
	public boolean bOneVideoUse = false;
	public boolean bPeakmeterOnVideo = false;
	public boolean bHighlightSpeakerNameTag = false;
	public boolean bIndicateSpeakerOnUserList = false;
	public boolean bOneVideoOneVoiceUse = false; //1대1 강제 양방향 허용 옵션
	public boolean bOneVideoOneVoiceOn = false; //1대1 강제 양방향 허용 옵션
	
	// Doc Option     문서 표시 방식
	public int mDocQuality = 0; //0:default,  30, 15, 10, 5
	public int mDocViewRate = 1; //fit,실제,,,,,%단위 치환 //1 맞춤
	public int mDocUploadBandwidth = 0; // 0: 최대속도,  20(mbps), 10, 5, 2
	public int mDocShareType = 0; //0 기본값 종합모드, 1:영상모드,  2:페이지모드
	public boolean bConfDocRotation = true;
	public int mDocImageSize = 0; //0시 최고품질, 낮아질 수록 품질 하락. (picel^2 size)
	public boolean bDocSelectiveDownload = false; //특정 문서 다운로드 하지 않기.
	public List<Integer> mDocConvertType = null; // 교자 자료 관련 변환 
	public int mBoardDefaultTool = 0; // 화이트보드 처음 틀때 도구설정
	
	//Media Option   음악 동영상
	public int mMediaQuality = 0; // 0: default, 33Kbps,60Kbps,200kbps,400Kbps
	public boolean bMediaContinueWhenModeChange = false; //모드 변경시 미디어 계속 재생 원하는경우
	public boolean bMediaUseVideoFile = true;
	public boolean bMediaUseAudioFile = true;
	
	//Desktop Option 데스크탑 공유
	public int mDesktopQuality = 0; // 0: Default, shift + 44444kbps 31000kbps, 16000kbps 8000kpbs 4000kpbs
	public int mDesktopColor = 0; // shift + 0 : default , 1 : 32bit  16,8,4 ,idx:5
	
	public boolean bDesktopAudioShare = false; // 데스크톱 공유 오디오 공유
	public boolean bDesktopVideoMode = false; // 데스크톱 공유 화상 송출 모드
	public boolean bDesktopControl = false; // stretch off, shift + D  //데스크톱 제어기능)

	public boolean bWebVideoMode = false; // shift + C 
	
	
	public boolean bLeftButtonCamera = false;	// 아래 바 카메라 
	public boolean bLeftButtonMic = false;		// 아래 바 마이
	public boolean bLeftButtonDraw = false;		// 아래 바 드로잉
	public boolean bLeftButtonChat = false;		// 아래 바 채팅
	
	
	// UserList Option
	public int mUserListSortType = USER_LIST_SORT_JOIN_TIME; // 1:가입시간순,(room join),  0 :가나다순 .
	public boolean bUserSortDescend = false; // 기본값 Sort 역순
	
	public boolean bDepartmentUse = false; // 학과별 , 채널별 정렬 사용여부. (학교: 학과, 강사: 학과, 아카데미: 과정)
	
	// Tagging Option
	public String mTagVideo = "";
	public String mTagLeftVideo = "";
	public String mTagUserList = "";
	public int mTagVideoPosition =0; //동화상 태그 옵션값. default 0: 1 task numbering,  1: Left Top , 2: Right, 3: Bottom
	
	public String URL_PRIVACY_OPTION_URL = "";
	public boolean bTagShowID = true; //true:기본활성화, false : 이름 숨김
	public boolean bTagShowRole = true; //true:기본활성화, false : 참석대상 숨김	
	
	// Chat 관련 옵션.
	public boolean bRoomChatAutoSaveUse = false; //대화내용 자동 저장
	public String bRoomchatAutoSaveUrl = ""; //채팅파일 저장url
	
	// ACW 자동신고. Dead Video.
	public boolean bRoomVideoCaptureUse = false;
	public int bRoomVideoCaptureInterval = 0;
	public String bRoomVideoCaptureUrl = "";
	
	// JoinConfirm 자동신고. Dead Video.
	public boolean bConfJoinConfirmVideoCaptureUse = false;
	public String bConfJoinConfirmVideoCaptureUrl = "";
	public int bConfJoinConfirmVideoCaptureCount = 0;
	public int bConfJoinConfirmVideoCaptureDelayMs = 0;
	
	
	// 방별명 변경 기능 방장만 가능.
	public boolean bRoomOnyHostChangeAlias = false;
	
	////// 과학 ////////////////////////////////////
	public boolean bAuthRequest = false; // 권한요청(원격판서, 원격제어 가능, )
	public boolean bAuthWithMic = false; //권한요청시 자동으로 마이크 온. 
	
	public boolean bLeftLayoutAsync = false; //마이크 리스트 아이콘으로 보기(일대일 )
	public int mLeftVideoCount = 0; //0: 설정 사용안함 , 1이상 : 보이는 유저 수 지정
	public int mLeftVideoQuality = 0; //약관적용되는 화질 저화질로 표시하게 사용합니다. 0 : 기본값, (175, 350Kbps)
	
	//Chat
	public boolean bChatUse = false;
	public boolean bChatAnonymous = false;
	public boolean bChatNoticeShow = false;
	public boolean bChatHideOthers = false;
	public boolean bChatAutoTranslate = false;
	public boolean bChatRoleHighLight = false; //성명 사용 chat role
	
	//recording
	public int bClientRecordUse = 0; // 0 : Default. 1: Enable:2 :disable
	public int bClientRecordAutoStart = 0; // 0 : Default. 1 :enable
	public int bClientRecordFormat = 0; // 0 : 미팅룸(*.mvl) 1 : Mp4  2:wmv, 
	
	public boolean bServerRecordUse = false; //레코딩
	public int mServerRecordStart = 0; //0 : Default, 1: Auto Start enabled,  2: enable, 3: disable
	public boolean bServerRecordAutoStart = false;
	public boolean bServerRecordAutoEnd = false;
	public int mServerRecordFileType = 0;// 0:mr4, 1:mp4,
	public boolean bServerRecording = false;		// 0:off, 1:on
	
	public boolean bServerRecordPartUse = false;
	public boolean bServerRecordPartOn = false;
	public int mServerRecordPartCycle = 0;	// 0:연속, 1: 1회
	public int mServerRecordPartTime = 0;	// 0:시작~끝, 1: 강사입장~종료
	public int mServerRecordPartCount = 0; // 0:카운트 미표시, 1: 카운트 표시
	public int mServerRecordPartType = 0;	// ---- 추가, 사용하지 않음. 0:동화상만 녹화, 1: 동화상 + 음성만 녹화
	
	
	public String mInviteURL = "";
	public int mInviteUserType = 1; //초대자 기본값
	
	//추가 사용옵션. 코드 최적화 
	public boolean bFileUse = false;
	public boolean bCallHWUse =  false;
	public boolean bMCUConf = false; //MCU 동화상 사용옵션.
	public boolean bMRSChat = false; //채팅 메세지 전체전송 사용 
	
	//발표자 채널 정책.
	public boolean bPresenterUse = false;
	public int mPresenterChannel = 2; //default 0: 전체채널 발표,  1: 수강생만, 2: 강사만발표해야한다.
	public boolean bPresenterGetFree = false;
	public boolean bPresenterWithMic = true;
	
	public boolean bDRMUse = false;
	public int mDRMMode = 0;	// 1: enable  2: disable
	public boolean bRemoteCaptureCameraUse = true; // enable camera use capture screenshot
	
	//mixing
	public int bMixingUse = 0;		// 0:default, 1:enable, 2:disable
	public int bMixingOn = 0;	// 0:default, 1:on, 2:off
	public int mMixingQuality = 0;	// 0:기본, 33, 60, 200, 400
	
	//rotation
	public boolean bRotationUse = false;
	public boolean bRotationOn = false;
	public int mRotationNum = 0; //default 0: 전채채널수 전송, 0이상 : 지정한 채널수 로테이션
	public int mRotationStartPos = 1;
	public int mRotationEndPos = 1;
	
	// caption.
	public boolean bCaptionUse = false;
	public int mCaptionID = 0; // 채널 또는 유저 ID 강의자ID일 경우 채널 1기 설정
	
	// backgrond 미팅룸 자체 설정.
	public boolean bHideBackgroundUse = false;
	public boolean bHideBackgroundOn = false;
	public int mHideType = 1; //1: replace, 2: color
	public int mHideArea = 0; //0 : all, 1: stand, 2: sit
	public int mHideImage = 0; // random
	public boolean bHideBackgroundPrivateUse = false;

	// sticker 미팅룸 자체 설정.
	public boolean bStickerUse = false;
	public int mStickerScaleRatio = 0;	// (url 지정 없는경우, floating icon 기본위치 제어)  0:default (1440x810기준, size 66)
	public int mStickerYPosRatio = 0;	// sticker 높이 영역 (0 : default(중앙), 1 ~ 100 (화면 전체 높이)
	
	// Emoticon 미팅룸 자체 설정.
	public boolean bChatEmoticonUse = false; //이벤트 동화상 채팅은 기본 사용 안함 , 미사용

	public int mDefaultToolPosDoc = 0;
	public int mDefaultToolPosMedia = 0;
	public int mDefaultToolPosWeb = 0;
	public int mDefaultToolPosDesktop = 0;
	public int mDefaultToolPosSecond = 0;
	public int mDrawToolPosDoc = 0;
	public int mDrawToolPosMedia = 0;
	public int mDrawToolPosWeb = 0;
	public int mDrawToolPosDesktop = 0;
	public int mDrawToolPosSecond = 0;
	
	public boolean bScoreUse = false;
	

	public int mJoinNoticeType = 0;	// 0:none			// 1:after Join, 2: before Join
	public String mJoinNoticeContent = "";	// 0:Image url or JSON
	
	
	//학생문제 노트 관련 url
	public String bNoteRestAPIServerUrl = "";
	
	//Resource Option
	public boolean bSoundEffectUse = false;
	public int m_unSoundEffectGroupID = 0;
	
	public boolean bStampUse = false;
	public int m_unStampGroupID = 0;
	
	public boolean bProhibitWordUse = false;

	// 공지창 타입
	public int mNoticeWindowType = 0;	//0:기본, 1:빅보드
	
	public boolean bPersonalMessageUse = false; //개인채팅 사용하기!
	public int bPersonalWhiteBoardUse = 1; //강의자 개인별화이트보드 타입.(0:사용안함 , 1: 화이트보드, 2: 문서) 
	
	//폐쇠형 UI 설정 옵션.
	public boolean bHideMenu_Top= false;
	public boolean bHideMenu_Bottom= false;
	public boolean bHideMenu_Right= false;
	public boolean bHideMenu_Button_Close= false;
	public boolean bHideMenu_Button_Maximize= false;
	public boolean bHideMenu_Button_Minimize= false;
	public boolean bHideMenu_Button_Opertion_State= false;
	public boolean bHideMenu_Button_Notify_Chat= false;
	public boolean bHideMenu_Button_Conf_Time= false;
	public boolean bHideMenu_Button_Conf_Title= false;
	public boolean bHideMenu_Button_Conf_Logo= false;
	
	
	
	public boolean bHideMenu_Button_User_List = false;	//상단 바
	public boolean bHideMenu_Button_Chat = false;
	public boolean bHideMenu_Button_Video = false;
	public boolean bHideMenu_Button_Doc_List = false;
	
	public boolean bHideMenu_Button_Video_Mode = false;
	public boolean bHideMenu_Button_Doc_Mode = false;
	public boolean bHideMenu_Button_Media_Mode = false;
	public boolean bHideMenu_Button_Web_Mode = false;
	public boolean bHideMenu_Button_Desktop_Mode = false;
	public boolean bHideMenu_Button_Video2_mode = false;
	public boolean bHideMenu_Button_Pen_mode = false;
	
	//보임, 오디오 설정
	public boolean bHideMenu_Button_Camera= false;
	public boolean bHideMenu_Button_Mic= false;	
	public boolean bHideMenu_Button_Speaker = false;	//하단 바
	
	public boolean bHideMenu_Button_Setting = false;
	public boolean bHideSetting_Button_Policy = false;
	public boolean bHideSetting_Button_Tutorial = false;
	
	
	
	/**
	 * Only slots 0, 1 and 3 are read here. Slot 2 is filled by setBannerAd but read by nothing in
	 * this class.
	 */
	private final int[] mBannerAdInfo = new int[4];		// 0:view(0:hide, 1:view), 1:position(0:top, 1:bottom), 2:position(0:hide, 1:view), 3:height
	
	public List<Integer> mInterpreterChannels = new ArrayList<Integer>(); //통역 채널.
	
	public SparseArray<Integer> mAvatarStateJoin;
	
	public SparseArray<List<Integer>> canvasToolSize;
	
	public Map<Integer, List<Integer>> mUsertypeSpecifiedChannel = new HashMap<Integer, List<Integer>>();
	
	public ArrayList<WebButton> mWebButtonOption = new ArrayList<WebButton>();
	
	
	public String mSoundEffectFileId_start;
	public String mSoundEffectFileId_effect;
	public String mSoundEffectFileId_end;
	
	/**
	 * The null default means no pause condition has been supplied.
	 */
	public int[] mTimePauseCondition = null; // 0 : 사용 안함.
	
	/**
	 * Only the value 1 counts as fixed. Any other value in the slot reads as not fixed.
	 */
	public boolean isFixedBottomBar(){
		return mWindowFixMenu[0] == 1;
	}
	public boolean isNotFixedBottomBar(){
		return !isFixedBottomBar();
	}
	
	public boolean isFixedRightBar(){
		return mWindowFixMenu[1] == 1;
	}
	public boolean isNotFixedRightBar(){
		return !isFixedRightBar();
	}

	public boolean isFixedTopBar(){
		return mWindowFixMenu[2] == 1;
	}
	public boolean isNotFixedTopBar(){
		return !isFixedTopBar();
	}
	
	
	//스마트 학습 북
	
	public String mHelpUrl = ""; //스마트 학습 북 오픈url.
	
	
	public boolean isDocVideoMode(){
		return this.mDocShareType == 1;
	}
	public boolean isDocPageMode(){
		return this.mDocShareType == 2;
	}
	
	
	/**
	 * This needs at least five comma-separated integers: use flag (1 means on), cycle, time,
	 * count, type. A shorter string leaves every field untouched. A non-numeric field makes
	 * Integer.parseInt throw after the earlier fields are already set.
	 */
	public void setServerRecordData(String data){
		String[] items = data.split(",");
		if(items.length >= 5){
			bServerRecordPartUse = Integer.parseInt(items[0]) == 1;
			mServerRecordPartCycle = Integer.parseInt(items[1]);
			mServerRecordPartTime = Integer.parseInt(items[2]);
			mServerRecordPartCount = Integer.parseInt(items[3]);
			mServerRecordPartType = Integer.parseInt(items[4]);
		}
	}
	
	/**
	 * Slot i takes the i-th comma-separated value. The string must hold at most four values, one
	 * per slot. Fewer values leave the later slots as they were, and 0 is passed as the parse
	 * fallback.
	 */
	public void setBannerAd(String str) {
		if(str == null) return;
		String[] items = str.split(",");
		for(int i = 0; i < items.length; ++i) {
			mBannerAdInfo[i] = MVUtil.parseInt(items[i], 0);
		}
	}
	
	public boolean isBannerUse() {
		return mBannerAdInfo[0] == 1;
	}
	
	public boolean isBannerPositionTop() {
		return mBannerAdInfo[1] == 0;
	}
	
	/**
	 * Slot 3 is the height before MVUtil.getDp. Phones use 85% of the result, truncated: a
	 * converted 100.0 gives 85, while a tablet gets 100.
	 */
	public int getBannerHeight() {
		double density = MVUtil.getDp(mBannerAdInfo[3]);
		return cr.isTablet() ? (int)density : (int)(density * 0.85);
	}
	
	public void setWebButton(String str) {
	    if(str == null) return;
	    // Each call replaces the button list and resets the homework index to -1 before parsing. A
	    // null string leaves both unchanged.
	    mWebButtonOption.clear();
	    cr.noteManager.noteHomeworkWebBtnIndex = -1;
	    
	    // The -1 limit keeps trailing empty entries, so index always counts every "|"-separated
	    // entry in the string. An entry with fewer than 8 fields is skipped but still uses up an
	    // index.
	    String[] strList = str.split("[|]", -1);
	    for (int index = 0; index < strList.length; index++) {
	        String[] items = strList[index].split(",");
	        
	        if(items.length >= 8) {
	            WebButton item = new WebButton();
	            item.title = items[0];
	            item.url = HttpUtil.getCompleteUrl(items[1]);
	            item.userType = ParseUtil.getInt(items[2]);
	            item.authBit = ParseUtil.getInt(items[3]);
	            item.browserType = ParseUtil.getInt(items[4]);
	            item.duplicateUse = ParseUtil.getInt(items[5]) != 0;
	            item.browserWidth = ParseUtil.getInt(items[6]);
	            item.browserHeight = ParseUtil.getInt(items[7]);
	            
	            // The stored index is the entry's position in the string, not its position in
	            // mWebButtonOption. For "x|Home,...,8 fields" the first entry is skipped, so the
	            // index is 1 while the list holds the button at 0. If several entries match, the
	            // last one wins.
	            if(item.url.contains("startQuestion/homework"))
	            	cr.noteManager.noteHomeworkWebBtnIndex = index;
	            
	            mWebButtonOption.add(item);
	        }
	    }
	}

    
    
	/**
	 * Channels arrive 1-based and are stored 0-based: "1|3" adds 0 and 2. Zero and the -1 fallback
	 * are dropped. The list is never cleared here, so repeated calls append and keep duplicates.
	 */
	public void setInterpreterChannel(String str) {
		if(str == null) return;
		String[] items = str.split("[|]", -1);
		for(int i = 0; i < items.length; ++i) {
			int value = MVUtil.parseInt(items[i], -1);
			if(value != -1 && value != 0) {
				mInterpreterChannels.add(value - 1);
			}
		}
	}

	/**
	 * Each call builds a new map keyed by user type. Every entry must be two integers separated by
	 * a comma. Unlike the other parsers there is no per-entry skip, so an empty or one-field entry
	 * throws from parseInt or the array access. A repeated user type keeps the later value.
	 */
	public void setAvatarStateJoin(String str) {
		if(str == null) return;
		String[] items = str.split("[|]", -1);
		if(items != null) {
			mAvatarStateJoin = new SparseArray<Integer>();
			for(int i = 0; i < items.length; ++i) {
				String[] values = items[i].split(",");
				int userType = Integer.parseInt(values[0]);
				int value = Integer.parseInt(values[1]);
				mAvatarStateJoin.put(userType, value);
			}
		}
	}
	
	
	/**
	 * The avatar number passed on is the entry's 1-based position in the string, skipped entries
	 * included. "5,a,b|bad|7,c,d" registers file 5 as avatar 1 and file 7 as avatar 3. Each
	 * accepted file is registered before its download is requested.
	 */
	public void setAvatarFileInfo(String str) {
		if(str == null) return;
		String[] items = str.split("[|]", -1);
		for(int i = 0; i < items.length; ++i) {
			String[] values = items[i].split(",");
			if(values.length == 3) {
				long fileId = MVUtil.parseUInt(values[0]);
				if(fileId != -1) {
					EtcFileData etcFile = cr.mEtcFileManager.makeAvatarEtcFileData(fileId, i + 1, values[1]);
					cr.mEtcFileManager.addMap(etcFile);
                    cr.mMvLibManager.sendRequestFileDownload(fileId);
				}
			}
		}
	}
	
	//채널별 허용하는 사용자 타입
	public void setUsertypeSpecifiedChannel(String str) {
		if(str == null) return;
		String[] items = str.split("[|]", -1);
		for(int i = 0; i < items.length; ++i) {
			String[] values = items[i].split(",");
			if(values.length >= 2) {
				int value0 = MVUtil.parseInt(values[0]);
				if(value0 != -1) {
					int channel = MVUtil.parseInt(values[1]);
					if(channel >= 1) {
						--channel;
						List<Integer> list = mUsertypeSpecifiedChannel.get(channel);
						if(list == null) {
							list = new ArrayList<Integer>();
							mUsertypeSpecifiedChannel.put(channel, list);
						}
						list.add(value0);
					}
				}
			}
		}
	}
	
	/**
	 * mDocImageSize is an area in pixels, and this returns the side length. 1000000 gives 1000,
	 * and 0 stays 0.
	 */
	public int getDocImagePixelSize(){
		return (int) Math.round(Math.sqrt(mDocImageSize));
	}

    //웹 페이지 레이아웃으로 구성이되는가 여부.
    public boolean isUseScrollLayout(){
    	if(cr.isMCU()) return false;
    	
        if(AndroidUtil.isTablet(cr)) return false;
        return bLayoutScroll;
    }
    
    /////////////////////////////////////////////////////////////////
    // 생성자영역.
    public A300_ConfRoomActivity cr;
    /**
     * cr is used by getBannerHeight, setWebButton, setAvatarFileInfo and isUseScrollLayout, so it
     * must be set before any of them runs.
     */
    public WebOption(A300_ConfRoomActivity cr){
        this.cr = cr;
    }
    
}
