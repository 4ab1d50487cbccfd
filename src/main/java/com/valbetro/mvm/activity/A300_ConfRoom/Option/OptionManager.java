/*
 * Copies the conference's numeric option arrays, fetched from the activity's library manager by
 * key, into the fields of one WebOption, and then has the activity's UI redraw from it.
 * updateWebOption reads each value through getConfOption or getConfBooleanOption, which pick one
 * element of a key's array. Packed values are split by getArrayFromBinary (low bits first) and
 * getDocConvertOption (decimal digits, ones first). The WebOption built in the constructor is
 * filled in place on each update, so code holding it sees the new values. cr must already have
 * mMvLibManager and ui set when updateWebOption runs.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.Option;

import android.util.Log;

import com.valbetro.common.MvConstants;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;

import java.util.ArrayList;
import java.util.List;

public class OptionManager {

    /**
     * Set once in the constructor and then changed only field by field, so references handed out
     * earlier stay current after each update.
     */
    public WebOption option;
    
    /**
     * Supplies the option arrays (mMvLibManager), the tablet check and the ui that is refreshed at
     * the end of each update.
     */
    A300_ConfRoomActivity cr = null;
    public OptionManager(A300_ConfRoomActivity cr) {
        this.cr = cr;
        this.option = new WebOption(cr);
    }

    /**
     * Each getConfOption call fetches the key's whole array again, so one update fetches the same
     * key many times, once per field taken from it.
     */
    public void updateWebOption() {
        Log.d("SHMV", "updateWebOption");

        // Without this clear the list would grow by eight entries on every refresh.
        option.mRoomMode.clear();
        // Indices 1 to 8 of the key fill the list in order; index 0 is kept apart as
        // mFirstRoomMode.
        for(int i=0;i<8;i++) {
            int r = getConfOption(4112, i+1);
            option.mRoomMode.add(r);
        }
        option.mFirstRoomMode = getConfOption(4112, 0);
        
        option.mWindowMode = getConfOption(4128, 0);
        option.mWindowColor = getConfOption(4128, 1);
        int windowMenuBit = getConfOption(4128, 4);
        int windowButtonDock = getConfOption(4128, 5);
        // Only the low two bits are used; a value of 2 gives "00000010" and so {0,1}, meaning
        // entry 0 is off and entry 1 is on.
        int windowMenuTmp[] = getArrayFromBinary(windowMenuBit, 2);
        // windowMenu is the same array object as option.mWindowFixMenu, so these writes land in
        // the option directly; the array needs at least three slots.
        int windowMenu[] = option.mWindowFixMenu;
        windowMenu[0] = windowMenuTmp[0];
        windowMenu[1] = windowMenuTmp[1];
        windowMenu[2] = windowButtonDock;
        // On a non-tablet device all three entries are zeroed, whatever the configured bits or
        // dock value were.
        if(!cr.isTablet()) {
            option.mWindowFixMenu[0] = 0;
            option.mWindowFixMenu[1] = 0;
            option.mWindowFixMenu[2] = 0;
        }

        option.mTextButton_bottom = getConfBooleanOption(4129, 0);
        option.mTextButton_custom = getConfBooleanOption(4129, 1);

        option.bLayoutAsync = getConfBooleanOption(4192, 0);
        option.bLayoutScroll = getConfBooleanOption(4192, 3);

        option.bOpenDeviceSettingWhenJoin = getConfOption(4144, 0);
        option.mMicStateWhenJoin = getConfOption(4144, 1);
        option.mCamStateWhenJoin = getConfOption(4144, 2);
        option.bNoCamNoSeatWhenJoin = getConfOption(4144, 3);
        option.bSelfViewWhenJoin = getConfBooleanOption(4144, 4);

        option.bJoinConfirmVideoHide = getConfBooleanOption(8591, 0);

        option.mConfStartTime = getConfOption(4160, 0);
        option.mConfEndTime = getConfOption(4160, 1);
        option.mConfAutoCloseCondition = getConfOption(4160, 2);
        // Goes into a static constant shared across the app, not into option.
        MvConstants.CONF_STATE = getConfOption(8256,0);

        option.bConfPauseUse = getConfBooleanOption(4944, 0);
        int timePauseCondition = getConfOption(4944, 1); // 3가지 조건
        // Bit 0 lands at index 0, so a value of 5 gives {1,0,1}.
        option.mTimePauseCondition = getArrayFromBinary(timePauseCondition, 3);

        option.bPresiderChange = getConfBooleanOption(4352, 0);
        option.bPresiderAutoChange = getConfBooleanOption(4352, 1);

        option.mVideoQuality = getConfOption(4256, 0);
        option.bVideoLayoutLimitVoiceUse = getConfBooleanOption(4256, 1);
        option.bVideoFloatUse = getConfBooleanOption(4256, 2);
        option.bOneVideoUse = getConfBooleanOption(4256, 3);

        option.bPeakmeterOnVideo = getConfBooleanOption(4260, 0);
        option.bHighlightSpeakerNameTag = getConfBooleanOption(4260, 1);
        option.bIndicateSpeakerOnUserList = getConfBooleanOption(4260, 2);

        option.bOneVideoOneVoiceUse = getConfBooleanOption(4262, 0);
        option.bOneVideoOneVoiceOn = getConfBooleanOption(4262, 1);

        option.mDocQuality = getConfOption(4272, 0);
        option.mDocViewRate = getConfOption(4272, 1);
        option.mDocUploadBandwidth = getConfOption(4272, 2);
        option.mDocShareType = getConfOption(4272, 6);
        int imageSizeOrg = getConfOption(4273, 0);
        // The product is an int, so it stays exact only while the configured value is at most
        // 2147.
        option.mDocImageSize = imageSizeOrg * 1000000; // 원본PDF 용량제한
        option.bDocSelectiveDownload = getConfBooleanOption(4274, 0);

        option.mDocConvertType = getDocConvertOption();

        option.mBoardDefaultTool = getConfOption(4240, 0);

        option.mMediaQuality = getConfOption(4288, 0);
        option.bMediaContinueWhenModeChange = getConfBooleanOption(4288, 1);
        option.bMediaUseVideoFile = getConfBooleanOption(4288, 2);
        option.bMediaUseAudioFile = getConfBooleanOption(4288, 3);

        option.mDesktopQuality = getConfOption(4320, 0);
        option.mDesktopColor = getConfOption(4320, 1);
        option.bDesktopVideoMode = getConfBooleanOption(4320, 2);
        option.bDesktopAudioShare = getConfBooleanOption(4320, 3);
        option.bDesktopControl = getConfBooleanOption(4321, 0);

        option.bWebVideoMode = getConfBooleanOption(4304, 0);

        option.bLeftButtonCamera = getConfBooleanOption(4211, 0);
        option.bLeftButtonMic = getConfBooleanOption(4211, 1);
        option.bLeftButtonDraw = getConfBooleanOption(4211, 2);
        option.bLeftButtonChat = getConfBooleanOption(4211, 3);

        option.mUserListSortType = getConfOption(4220, 0);
        option.bUserSortDescend = getConfBooleanOption(4220, 1);

        int mTagmode = getConfOption(4224, 0);
        // Three low bits for the tag mode, while the next value keeps only two bits for the tag
        // position.
        option.mTagMode = getArrayFromBinary(mTagmode, 3);
        int mTagPosition = getConfOption(4224, 1);
        option.mTagPosition = getArrayFromBinary(mTagPosition, 2);
        option.mTagVideoPosition = getConfOption(4224, 2);
        option.bTagShowID = getConfBooleanOption(4224, 3);
        option.bTagShowRole = getConfBooleanOption(4224, 4);
        // The one-argument read takes element 0 without a length check, so an empty array for this
        // key throws.
        option.bRoomOnyHostChangeAlias = (getConfOption(4225) == 1) ? true : false; // 사용자 별칭 설정

        option.bAuthRequest = getConfBooleanOption(4176, 0);
        option.bAuthWithMic = getConfBooleanOption(4177, 0);

        option.bLeftLayoutAsync = getConfBooleanOption(4208, 0);
        option.mLeftVideoCount = getConfOption(4208, 1);
        option.mLeftVideoQuality = getConfOption(4208, 2);

        option.bCallHWUse = getConfBooleanOption(4720, 0);
        option.bMCUConf = getConfBooleanOption(4720, 1); // 다자간 SIP화상통신 옵션
        option.bMRSChat = getConfBooleanOption(4720, 2); // MRS전송용 채팅내용 로깅 옵션

        option.bChatUse = getConfBooleanOption(4336, 0);
        option.bChatAnonymous = getConfBooleanOption(4336, 1);
        option.bChatNoticeShow = getConfBooleanOption(4336, 2);
        option.bChatHideOthers = getConfBooleanOption(4336, 3);
        option.bChatAutoTranslate = getConfBooleanOption(4336, 4);
        option.bChatRoleHighLight = getConfBooleanOption(4336, 5);

        option.bClientRecordUse = getConfOption(4512, 0);
        option.bClientRecordAutoStart = getConfOption(4512, 1);
        option.bClientRecordFormat = getConfOption(4512, 2);

        option.bServerRecordUse = getConfBooleanOption(4624, 0);
        option.mServerRecordStart = getConfOption(4624, 1);
        // Any nonzero value counts as true here, while getConfBooleanOption treats only exactly 1
        // as true; a stored 2 is true here and false there.
        option.bServerRecordAutoStart = (getConfOption(4624, 2)==0) ? false : true;
        option.bServerRecordAutoEnd = (getConfOption(4624, 3)==0) ? false : true;
        option.mServerRecordFileType = getConfOption(4624, 4);

        String systemInfo[] = getSystemOption(128);
        // With fewer than three entries mInviteURL is not assigned, so it keeps whatever value it
        // held before this update.
        if (systemInfo != null && systemInfo.length >= 3)
            option.mInviteURL = systemInfo[2].trim();
        option.mInviteUserType = getConfOption(4400, 2);	// 참가초대시 초대하고자 하는 사용자타입 설정

        option.bFileUse = getConfBooleanOption(4480, 0);

        option.bPresenterUse = getConfBooleanOption(4368, 0);
        option.bPresenterWithMic = getConfBooleanOption(4368, 2);
        option.bPresenterGetFree = getConfBooleanOption(4368, 3);

        option.bDRMUse = (getConfOption(4384, 0) == 1) ? true : false;
        option.mDRMMode = getConfOption(4384, 1);

        option.bRemoteCaptureCameraUse = getConfBooleanOption(4656, 1);

        option.bMixingUse = getConfOption(4592, 0);
        option.bMixingOn = getConfOption(4592, 1);
        option.mMixingQuality = getConfOption(4592, 2);

        option.bRotationUse = getConfBooleanOption(4608, 0);
        option.bRotationOn =  getConfBooleanOption(4608, 1);
        option.mRotationNum =  getConfOption(4608, 2);
        option.mRotationStartPos =  getConfOption(4608, 3);
        option.mRotationEndPos =  getConfOption(4608, 4);
        // A stored 0 is treated as unset and replaced by 72.
        if(option.mRotationEndPos==0) option.mRotationEndPos=60+12;

        option.bCaptionUse = getConfBooleanOption(4704, 0);
        option.mCaptionID = getConfOption(4704, 1);

        option.bHideBackgroundUse = getConfBooleanOption(4752, 0);
        option.bHideBackgroundOn = getConfBooleanOption(4752, 1);
        option.mHideType = getConfOption(4752, 2);
        option.mHideArea = getConfOption(4752, 3);
        option.mHideImage = getConfOption(4752, 4);
        option.bHideBackgroundPrivateUse = getConfBooleanOption(4754);

        option.bStickerUse = getConfBooleanOption(4896,0);

        option.bChatEmoticonUse = getConfBooleanOption(4912,0);

        option.mDefaultToolPosDoc = getConfOption(4992, 0);
        option.mDefaultToolPosMedia = getConfOption(4992, 1);
        option.mDefaultToolPosWeb = getConfOption(4992, 2);
        option.mDefaultToolPosDesktop = getConfOption(4992, 3);
        option.mDefaultToolPosSecond = getConfOption(4992, 4);
        option.mDrawToolPosDoc = getConfOption(4993, 0);
        option.mDrawToolPosMedia = getConfOption(4993, 1);
        option.mDrawToolPosWeb = getConfOption(4993, 2);
        option.mDrawToolPosDesktop = getConfOption(4993, 3);
        option.mDrawToolPosSecond = getConfOption(4993, 4);

        option.bScoreUse = getConfBooleanOption(5140, 0);
        option.mJoinNoticeType = getConfOption(5160);
        
        option.bSoundEffectUse = getConfBooleanOption(4784, 0);
        option.m_unSoundEffectGroupID = getConfOption(4784, 1);
        option.bStampUse = getConfBooleanOption(4800, 0);
        option.m_unStampGroupID = getConfOption(4800, 1);
        option.bProhibitWordUse = getConfBooleanOption(4816, 0);
        option.mNoticeWindowType = getConfOption(4848, 0);

        option.bPersonalMessageUse = getConfBooleanOption(4464, 0);

        option.bPersonalWhiteBoardUse = getConfOption(4672, 0);

        option.bCastOption = getConfBooleanOption(5056, 0);

        option.bFillChannelUse = getConfBooleanOption(8544, 0);
        option.bFillChannelOn = getConfBooleanOption(8544, 1);

        option.mSimpleQuizType = getConfOption(8610, 0);
        option.mSimpleQuizModify = getConfOption(8610, 1);
        option.mSimpleQuizShortAnswer = getConfOption(8610, 2);

        option.mVoteType = getConfOption(8620, 0);

        option.bHideSetting_Button_Tutorial = getConfBooleanOption(5122);

        // Runs last so the UI sees the complete, updated option set.
        cr.ui.refreshItemsWithWebOption(option);
    }

    // 문서변환타입 옵션값을 1의 자리부터 한 자리씩 분리하여 목록으로 반환
    public List<Integer> getDocConvertOption() {
        // Always returns six entries, ones digit first; a stored 120345 gives [5,4,3,0,2,1].
        // Digits above the sixth are dropped, and a negative value yields negative digits, since
        // Java's % keeps the sign.
        List<Integer> newList = new ArrayList<Integer>();

        int cvtType = getConfOption(4276);

        int form = cvtType;
        int first = form % 10; // 1의자리

        // Each add index equals the current size, so every add appends and list order matches
        // digit position.
        newList.add(0, first);
        form = cvtType / (int) Math.pow(10, 1);
        int second = form % 10; // 10의자리

        newList.add(1, second);

        form = cvtType / (int) Math.pow(10, 2);
        int third = form % 10; // 100의자리

        newList.add(2, third);

        form = cvtType / (int) Math.pow(10, 3);
        int fourth = form % 10; // 1000의 자리

        newList.add(3, fourth);

        form = cvtType / (int) Math.pow(10, 4);
        int fifth = form % 10; // 10000의 자리

        newList.add(4, fifth);

        form = cvtType / (int) Math.pow(10, 5);
        int sixth = form % 10; // 100000의 자리

        newList.add(5, sixth);

        return newList;
    }


    /**
     * Reads element 0 with no length check; an empty array throws ArrayIndexOutOfBoundsException
     * and a null array throws NullPointerException.
     */
    public int getConfOption(int arg1) {
        int result[] = cr.mMvLibManager.getConfOptionArray(arg1);
        return result[0];
    }

    /**
     * An index at or past the array's end returns 0 rather than throwing, so keys with short
     * arrays default to 0 (false through the boolean form).
     */
    public int getConfOption(int arg1, int index) {
        int[] result = cr.mMvLibManager.getConfOptionArray(arg1);
        if(result.length<=index) {
            return 0;
        }
        return result[index];
    }

    /**
     * Only exactly 1 maps to true; 0, 2 or any other value gives false.
     */
    public boolean getConfBooleanOption(int arg1) {
        return getConfOption(arg1)==1?true:false;
    }

    /**
     * Same rule as the one-argument form, but an index past the end gives 0 and so false.
     */
    public boolean getConfBooleanOption(int arg1, int index) {
        return getConfOption(arg1, index)==1?true:false;
    }

    public String[] getSystemOption(int arg1) {
        return cr.mMvLibManager.getSystemOptionArray(arg1);
    }

    public int[] getConfOptionArray(int arg1) {
        return cr.mMvLibManager.getConfOptionArray(arg1);
    }

    /**
     * int field 를 binary 로 변환하여 { }로 표시된 array(value)가 유효한 값인지 판단하기 위한 코드. e.g., contrlConfButton =
     * 57 => 111001 => array[6] = {1,0,0,1,1,1} 상기 array index에따라서 원문 값값이
     * 참이면1/거짓이면 0 이 담겨있는 array로 변환됨. 상기 데이터값은 index 가 뒤에서부터 읽음.
     * 
     * @param: binaryValue
     * @param: arraySize
     */
    public int[] getArrayFromBinary(int binaryValue, int arraySize) {
        // Java zero-fills a new int array, so the early return yields all zeros.
        int array[] = new int[arraySize];
        // Values above 255 are rejected because the padded string below holds eight binary digits.
        if (binaryValue > Math.pow(2, 8) - 1) {
            Log.e("SHMV", "getArrayFromBinary : binaryValue is must under 2^8.");
            return array;
        }
        // The binary digits are parsed as a decimal number only to zero-pad them to eight
        // characters. A negative input passes the check above, but its 32-character binary string
        // cannot be parsed as an int, so parseInt throws NumberFormatException.
        String str = String.format("%08d", Integer.parseInt(Integer.toBinaryString(binaryValue)));
        int len = str.length();
        int count = 0;
        // Walks from the rightmost character, so index 0 holds the lowest bit; 6 with size 3 reads
        // "00000110" into {0,1,1}. arraySize must be at most 8, or charAt gets a negative index
        // and throws.
        for (int ix = len - 1; ix >= len - arraySize; ix--) {
            Character a = str.charAt(ix);
            // Subtracting 48, the code of '0', turns the characters '0' and '1' into the ints 0
            // and 1.
            int b = a - 48;
            array[count++] = b;
        }

        return array;
    }
}
