/*
 * Keeps the app's settings in one process-wide object backed by two SharedPreferences files. The
 * fixed "MVM_SETTING" file is read into fields by loadDefaultData, which the constructor runs, and
 * is written back by saveDefaultData. A per-template file is named by setTemplateKey, opened by
 * loadTemplate, read by loadTemplateDataAll and written by the smaller save methods. Callers
 * change fields through setters or directly and then call a save method; nothing is written before
 * that, and every save ends with apply. Some template values go into static MvConstants fields
 * rather than into this object.
 */
package com.valbetro.mvm.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.valbetro.android.common.util.Log;
import com.valbetro.common.MvApplication;
import com.valbetro.common.MvConstants;
import com.valbetro.common.util.KISA_SEED.SeedUtil;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.chat.LanguageList;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

/**
 * Callers share one instance through getInstance. The save methods and load methods are
 * synchronized on it, but the plain getters and setters are not.
 */
public final class Setting {
    public static final String LOGIN_PW_KEY = "loginPwd";
    public static final String LOGIN_ID_KEY = "loginId";
    public static final String MIC_ON_KEY = "micOn";
    public static final String SPEAKER_ON_KEY = "speakerOn";
    public static final String MIC_VOLUME_KEY = "micVolume";
    public static final String SPEAKER_VOLUME = "speakerVolume";
    public static final String LANGUAGE_FOR_CHAT_KEY = "mLanguageForChat";
    public static final String TOAST_SHOW_TIME_KEY = "toastShowTime";
    public static final String PREV_SCHEME_DATA_KEY = "mPrevSchemeData";
    public static final String APP_START_KEY = "bAppStart";
    public static final String APP_END_KEY = "bAppEnd";
    public static final String CAMERA_STATUS_KEY = "cameraStatus";
    public static final String COLORS_KEY = "colors";
    public static final String COLOR_LAST_KEY = "color_last";
    public static final String HIDE_BLUR_DENSITY_KEY = "hideBlurDensity";
    public static final String HIDE_IMAGE_ID_KEY = "hideImageID";
    public static final String AVATAR_FILE_ID_KEY = "avatarFileID";
    public static final String AVATAR_STATE_KEY = "avatarState";
    public static final String STICKER_ID_KEY = "stickerID";
    public static final String LOGO_FILE_PATH_KEY = "mLogoFilePath";
    public static final String LOGO_FILE_ID_KEY = "mLogoFileId";
    public static final String BG_FILE_PATH_KEY = "mBgFilePath";
    public static final String BG_FILE_ID_KEY = "mBgFileId";
    public static final String SAVE_LOGININFO = "loginInfo";
    public static final String VIDEO_MODE_FIX_LIST_KEY = "mVideoModeFixList";
    public static final String SHARE_MODE_FIX_LIST_KEY = "mShareModeFixList";
    public static final String RESET_ZOOM_WHEN_PAGE_CHANGED = "resetZoomWhenPageChanged";
    public static final String AUTO_LOGIN_KEY = "isAutoLogin";
    public static final String SAVE_ID_KEY = "isSaveId";
    public static final String ENCRYPTION_KEY = "isEncryption";
    public static final String SERVER_INPUT_URL_KEY = "mWebServerInputUrl";
    public static final String SERVER_CONNECT_URL_KEY = "mWebServerConnectUrl";
    public static final String SERVICE_CODE_KEY = "mWebServerServiceCode";
    public static final String SERVICE_THEME_COLOR_KEY = "mWebServerServiceCodeThemeColor";
    public static final String SERVER_COMPANY_KEY = "mWebServerCompanyId";
    public static final String HW_CODEC_MODE_DATE_TIME_KEY = "mHWCodecModDatetime";
    public static final String HW_CODEC_LIST_DATA_KEY = "mHWCodecListData";
    public static final String INVITE_NAME_KEY = "mInviteName";
    public static final String INVITE_NAME_DO_NOT_SEE_AGAIN_KEY = "bInviteNameDoNotSeeAgain";
    public static final String PREV_COMMAND_KEY = "mPrevCommand";
    public static final String DEVICEINFO_KEY = "deviceInfo";

    public static final String SERVICE_UNUSED_AUTOLOGOUT = "UnusedAutoLogout";
    public static final String SERVICE_UNUSED_AUTOLOGOUT_IDLE = "UnusedAutoLogoutIdel";

    public static final String STATUSBAR_ENABLE_KEY = "statusbar_enable";
    public static final String FONT_SCALE_KEY = "font_scale";
    public static final String USE_MY_MARK_KEY = "use_my_mark";
    public static final String HIDE_TITLE_USE_KEY = "hidetitle_use";
    public static final String PERSONAL_MSG_ALARM_USE_KEY = "personal_msg_alarm_use";

    public static final String NOTE_TOOL_INFO_KEY = "noteToolInfoKey";
    public static final String DOC_TOOL_INFO_KEY = "docToolInfoKey";

    /**
     * Values for mCameraStatus. Only CAMERA_OFF has a special meaning here, because it is what
     * makes mCamOn false.
     */
    public static final int CAMERA_BACK = 0;
    public static final int CAMERA_FRONT = 1;
    public static final int CAMERA_OFF = 2;

    /**
     * PREFERENCE_TEMPLATE_KEY starts equal to this name, so until setTemplateKey is called the
     * template preferences and the main preferences are the same file.
     */
    private final String PREFERENCE_NAME = "MVM_SETTING";
    public String PREFERENCE_TEMPLATE_KEY = PREFERENCE_NAME;

    private static Setting instance;
    private Context mContext;

    /**
     * Used as the stored default for both mic and speaker volume. The MAX value is the upper clamp
     * in both volume getters.
     */
    public final static int MIC_VOLUME_DEF = 120;
    public final static int MIC_VOLUME_MAX = 150;

    public String mWebServerInputUrl;
    public String mWebServerConnectUrl;
    public int mWebServerServiceCode;
    public String mWebServerServiceCodeThemeColor;
    public String mWebServerCompanyId;
    public boolean bAppEnd = true;
    public String mAppCrashDate = null;
    public String mAppStartDate;
    public long mLastWebLoadTime;
    public String mPrevSchemeData;
    public String mPrevCommandForQCTest;
    public String mLoginToken = "";
    public String mRoomPw = "";
    public Bitmap mLogoBitmap = null;
    public Bitmap mBgBitmap = null;
    public String mLogoFilePath;
    public String mLogoFileId;
    public String mBgFilePath;
    public String mBgFileId;
    public String mConfInfoEx_InviteUsers = null;
    public String mChatGoogleTranslateKey;
    public LanguageList mLanguageList = new LanguageList();
    public String mLanguageForChat;
    public boolean bChatAutoTranslateOn = false;
    public boolean appUnusedAutoLogout = false;
    public int appUnusedAutoLogout_idle = 0;

    public int mToastShowTime;
    public String mColors;
    public int mColorLast;

    public int mHideBlurDensity;
    public int mHideImageID;
    /**
     * Kept private so reads and writes go through MVUtil.parseUInt in the accessors, although the
     * hide-data load, the hide-data save and makeClientJoinAvatarState use the raw field.
     */
    private long mAvatarFileID;
    public int mAvatarState;
    public int mStickerID;

    public String mHWCodecModDatetime;
    public String mHWCodecListData;
    /**
     * Null until loadWindowState reads the template file, and null again if nothing was stored
     * there. saveWindowState turns null into "" before writing.
     */
    private String mVideoModeFixList = null;
    private String mShareModeFixList = null;

    public boolean bShowAlertAskMic = true;
    public boolean bShowAlertAskSpeaker = true;
    public String alertMicOff = "";
    public String alertSpkOff = "";

    public String docToolInfo;
    public String noteToolInfo;

    public static final int CONFSET_CAMERA_CAPTURE_WIDTH = 640;
    public static final int CONFSET_CAMERA_CAPTURE_HEIGHT = 480;
    public static final int CONFSET_CAMERA_FRAME_RATE = 10;

    private int mCameraStatus = CAMERA_FRONT;
    /**
     * Holds the last camera status that was not CAMERA_OFF, so setCamOn(true) can restore it. It
     * starts as CAMERA_FRONT.
     */
    private int mTempCamStatusWhenOffCam = CAMERA_FRONT;
    private boolean mCamOn = true;

    private boolean mMicOn = true;
    public boolean mMicStateOnPresenter = true;

    public boolean mIsMicStateSave = false;

    private boolean mSpeakerOn = true;
    public boolean maintainZoomWhenPageChanged = false;

    /**
     * Null until loadTemplate runs, so every template load and save method needs loadTemplate
     * first.
     */
    public SharedPreferences mTemplatePref;
    public SharedPreferences mPref;
    public String mLanguage;

    private boolean mIsAutoLogin;
    private boolean mIsSaveId;
    private boolean bIsEncryption;
    /**
     * Holds the value returned by SeedUtil.encryptByService, never the plain text. getLoginId and
     * getLoginPwd pass it back through decryptByService.
     */
    private String mLoginId;
    private String mLoginPwd;
    private String mLoginInfo;

    private int mMicVolume;
    private int mSpeakerVolume;

    private String mDeviceInfo;
    private String mInviteName = "";
    private boolean bInviteNameDoNotSeeAgain = false;




    /**
     * Lazy singleton with no locking. If the constructor throws NameNotFoundException, the error
     * is logged and null is returned, and the next call tries again.
     */
    public static Setting getInstance(Context context) {
        if(instance == null) {
            try {
                instance = new Setting(context);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("error", "setting load error",e);
            }
        }
        return instance;
    }

    /**
     * loadDefaultData runs last so that mPref is already open when it reads.
     */
    private Setting(Context context) throws PackageManager.NameNotFoundException {
        mContext = context;
        mLanguage = MvApplication.getSystemLanguage();
        mPref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        loadDefaultData();
    }

    public void setAvatarFileID(long fileid) { mAvatarFileID = MVUtil.parseUInt(fileid); }

    public long getAvatarFileID() {return MVUtil.parseUInt(mAvatarFileID); }

    /**
     * Reads every main-file value and falls back to a default when a key is missing. For example,
     * volumes default to 120, toast time to 3 and the service code to 1.
     */
    synchronized
    public void loadDefaultData(){
        mPrevSchemeData = mPref.getString(PREV_SCHEME_DATA_KEY, "");
        mAppStartDate = mPref.getString(APP_START_KEY, null);
        bAppEnd = mPref.getBoolean(APP_END_KEY, true);
        mCameraStatus = mPref.getInt(CAMERA_STATUS_KEY, CAMERA_FRONT);
        // Derives the camera flag from the stored status, so a saved CAMERA_OFF comes back as
        // camera off.
        mCamOn = mCameraStatus != CAMERA_OFF;

        alertMicOff = mPref.getString(ALERT_MIC_OFF, "");
        alertSpkOff = mPref.getString(ALERT_SPK_OFF, "");
        // Needs to run after both alert strings above are read. It sets the two prompt flags from
        // whichever template key is current at this moment.
        getPersonalSetting();

        docToolInfo = mPref.getString(DOC_TOOL_INFO_KEY, "");
        noteToolInfo = mPref.getString(NOTE_TOOL_INFO_KEY, "");

        mMicOn = mPref.getBoolean(MIC_ON_KEY, true);
        mSpeakerOn = mPref.getBoolean(SPEAKER_ON_KEY, true);
        mMicVolume = mPref.getInt(MIC_VOLUME_KEY, MIC_VOLUME_DEF);
        mSpeakerVolume = mPref.getInt(SPEAKER_VOLUME, MIC_VOLUME_DEF);
        mToastShowTime = mPref.getInt(TOAST_SHOW_TIME_KEY, 3);
        maintainZoomWhenPageChanged = mPref.getBoolean(RESET_ZOOM_WHEN_PAGE_CHANGED, false);

        mIsAutoLogin = mPref.getBoolean(AUTO_LOGIN_KEY, false);
        mIsSaveId = mPref.getBoolean(SAVE_ID_KEY, false);

        bIsEncryption = mPref.getBoolean(ENCRYPTION_KEY, false);
        // When the flag is already set, the stored id and password are taken as they are. When it
        // is not set, the stored values are passed through encryptByService and the flag is turned
        // on, so both fields always hold the encrypted form. The flag reaches the file only when
        // saveDefaultData writes it under the save-id or auto-login branch.
        if (bIsEncryption){
            mLoginId = mPref.getString(LOGIN_ID_KEY, "");
            mLoginPwd = mPref.getString(LOGIN_PW_KEY, "");
        } else {
            mLoginId = SeedUtil.encryptByService(mPref.getString(LOGIN_ID_KEY, ""));
            mLoginPwd = SeedUtil.encryptByService(mPref.getString(LOGIN_PW_KEY, ""));
            bIsEncryption = true;
        }
        mLoginInfo = mPref.getString(SAVE_LOGININFO, "");

        mWebServerInputUrl = mPref.getString(SERVER_INPUT_URL_KEY, "");
        mWebServerConnectUrl = mPref.getString(SERVER_CONNECT_URL_KEY, MvConstants.SERVER_ADDR);
        mWebServerCompanyId = mPref.getString(SERVER_COMPANY_KEY, "");
        mWebServerServiceCode = mPref.getInt(SERVICE_CODE_KEY, 1);
        // Masks off the alpha byte and formats the remaining 24 bits as six hex digits. For
        // example, 0xFF1A73E8 becomes "#1A73E8". This is used only when no theme colour is stored.
        String DefaultServiceThemeColor = String.format("#%06X", (0xFFFFFF)&(MvApplication.getAppContext().getResources().getColor(R.color.multiview_blue)));
        mWebServerServiceCodeThemeColor = mPref.getString(SERVICE_THEME_COLOR_KEY, DefaultServiceThemeColor);
        mLogoFilePath = mPref.getString(LOGO_FILE_PATH_KEY, "");
        mLogoFileId = mPref.getString(LOGO_FILE_ID_KEY, "");
        mBgFilePath = mPref.getString(BG_FILE_PATH_KEY, "");
        mBgFileId = mPref.getString(BG_FILE_ID_KEY, "");

        appUnusedAutoLogout = mPref.getBoolean(SERVICE_UNUSED_AUTOLOGOUT, false);
        appUnusedAutoLogout_idle = mPref.getInt(SERVICE_UNUSED_AUTOLOGOUT_IDLE, 0);

        mInviteName = mPref.getString(INVITE_NAME_KEY, "");
        bInviteNameDoNotSeeAgain = mPref.getBoolean(INVITE_NAME_DO_NOT_SEE_AGAIN_KEY, false);

        mPrevCommandForQCTest = mPref.getString(PREV_COMMAND_KEY, "");
        mDeviceInfo = mPref.getString(DEVICEINFO_KEY, "");
    }

    synchronized
    public void saveDefaultData(){
        SharedPreferences.Editor editor = mPref.edit();

        editor.putString(PREV_SCHEME_DATA_KEY, mPrevSchemeData);
        editor.putString(APP_START_KEY, mAppStartDate);
        editor.putBoolean(APP_END_KEY, bAppEnd);
        editor.putInt(CAMERA_STATUS_KEY, mCameraStatus);
        editor.putBoolean(MIC_ON_KEY, mMicOn);
        editor.putBoolean(SPEAKER_ON_KEY, mSpeakerOn);
        editor.putInt(MIC_VOLUME_KEY, mMicVolume);
        editor.putInt(SPEAKER_VOLUME, mSpeakerVolume);
        editor.putInt(TOAST_SHOW_TIME_KEY, mToastShowTime);
        editor.putBoolean(RESET_ZOOM_WHEN_PAGE_CHANGED, maintainZoomWhenPageChanged);

        editor.putBoolean(AUTO_LOGIN_KEY, mIsAutoLogin);
        editor.putBoolean(SAVE_ID_KEY, mIsSaveId);

        // The id is written only when save-id or auto-login is on, and the password only when
        // auto-login is on. When both are off, the editor leaves the previously stored id and
        // password untouched, because nothing here removes them.
        if(mIsSaveId) {
            editor.putString(LOGIN_ID_KEY, mLoginId);
            editor.putBoolean(ENCRYPTION_KEY, bIsEncryption);
        }
        if(mIsAutoLogin) {
            editor.putString(LOGIN_ID_KEY, mLoginId);
            editor.putString(LOGIN_PW_KEY, mLoginPwd);
            editor.putBoolean(ENCRYPTION_KEY, bIsEncryption);
        }
        editor.putString(SAVE_LOGININFO, mLoginInfo);

        editor.putString(SERVER_INPUT_URL_KEY, mWebServerInputUrl);
        editor.putString(SERVER_CONNECT_URL_KEY, mWebServerConnectUrl);
        editor.putString(SERVER_COMPANY_KEY, mWebServerCompanyId);
        editor.putInt(SERVICE_CODE_KEY, mWebServerServiceCode);
        editor.putString(SERVICE_THEME_COLOR_KEY, mWebServerServiceCodeThemeColor);
        editor.putString(LOGO_FILE_PATH_KEY, mLogoFilePath);
        editor.putString(LOGO_FILE_ID_KEY, mLogoFileId);
        editor.putString(BG_FILE_PATH_KEY, mBgFilePath);
        editor.putString(BG_FILE_ID_KEY, mBgFileId);
        editor.putBoolean(SERVICE_UNUSED_AUTOLOGOUT, appUnusedAutoLogout);
        editor.putInt(SERVICE_UNUSED_AUTOLOGOUT_IDLE, appUnusedAutoLogout_idle);

        editor.putString(INVITE_NAME_KEY, mInviteName);
        editor.putBoolean(INVITE_NAME_DO_NOT_SEE_AGAIN_KEY, bInviteNameDoNotSeeAgain);

        // Must run before the two alert strings are written, because it appends the current
        // template key to them when its prompt flag is off.
        setPersonalSetting();
        editor.putString(ALERT_SPK_OFF, alertSpkOff);
        editor.putString(ALERT_MIC_OFF, alertMicOff);

        editor.putString(DOC_TOOL_INFO_KEY, docToolInfo);
        editor.putString(NOTE_TOOL_INFO_KEY, noteToolInfo);

        editor.putString(PREV_COMMAND_KEY, mPrevCommandForQCTest);
        editor.putString(DEVICEINFO_KEY, mDeviceInfo);

        editor.apply();
    }

    public static final String ALERT_MIC_OFF = "alertMicOff";
    public static final String ALERT_SPK_OFF = "alertSpkOff";

    /**
     * Each alert string is a comma-separated list of template keys whose prompt is switched off. A
     * key is added only when the flag is false and the key is not already listed. For example, ""
     * with key "MVM_SETTING_a" becomes "MVM_SETTING_a", and adding "MVM_SETTING_b" then gives
     * "MVM_SETTING_a,MVM_SETTING_b". This method only ever adds keys.
     */
    public void setPersonalSetting(){
        //alertMicOff : add the current template key if it is not listed yet
        if(bShowAlertAskMic == false && Arrays.asList(alertMicOff.split(",")).stream().noneMatch(a -> a.equals(PREFERENCE_TEMPLATE_KEY))) {
            if(StringUtils.isEmpty(alertMicOff)) {
                alertMicOff += PREFERENCE_TEMPLATE_KEY;
            } else {
                alertMicOff += "," + PREFERENCE_TEMPLATE_KEY;
            }
        }

        //alertSpkOff : add the current template key if it is not listed yet
        if(bShowAlertAskSpeaker == false && Arrays.asList(alertSpkOff.split(",")).stream().noneMatch(a -> a.equals(PREFERENCE_TEMPLATE_KEY))) {
            if(StringUtils.isEmpty(alertSpkOff))
                alertSpkOff += PREFERENCE_TEMPLATE_KEY;
            else
                alertSpkOff += "," + PREFERENCE_TEMPLATE_KEY;
        }
    }

    /**
     * A flag is true unless the current template key appears in its list. An empty string splits
     * into one empty element, which never matches, because the key is never empty.
     */
    public void getPersonalSetting(){
        bShowAlertAskMic = Arrays.asList(alertMicOff.split(",")).stream().noneMatch(a -> a.equals(PREFERENCE_TEMPLATE_KEY));
        bShowAlertAskSpeaker = Arrays.asList(alertSpkOff.split(",")).stream().noneMatch(a -> a.equals(PREFERENCE_TEMPLATE_KEY));
    }

    /**
     * Gives the template file its name, such as "MVM_SETTING_x" for template_key "x". It also
     * changes the key used by the alert lists. loadTemplate must be called after this to open the
     * new file.
     */
    public void setTemplateKey(String template_key) {
        PREFERENCE_TEMPLATE_KEY = PREFERENCE_NAME + '_' + template_key;
    }

    public void loadTemplate(){
        mTemplatePref = mContext.getSharedPreferences(PREFERENCE_TEMPLATE_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Reads all template-file sections in turn. mTemplatePref must have been opened by
     * loadTemplate first.
     */
    synchronized public void loadTemplateDataAll() {
        loadTemplateBaseData();
        loadStatusbarData();
        loadHideData();
        loadNotificationSound();
        loadWindowState();
        loadHWCodecData();
    }

    synchronized
    private void loadTemplateBaseData(){
        // The default chat language is the code value of the list entry that matches the system
        // language. It is used only when the template file has no stored value.
        String default_code_value = mLanguageList.getLangByCode(MvApplication.getSystemLanguage()).codeValue;
        mLanguageForChat = mTemplatePref.getString(LANGUAGE_FOR_CHAT_KEY, default_code_value);

        mColors = mTemplatePref.getString(COLORS_KEY, "");
        mColorLast = mTemplatePref.getInt(COLOR_LAST_KEY, 0);
    }

    synchronized
    private void loadStatusbarData(){
        MvConstants.SETTING_STATUSBAR_CONTENT_ENABLE = mTemplatePref.getBoolean(STATUSBAR_ENABLE_KEY, true);
        MvConstants.SETTING_STATUSBAR_TEXT_SCALE = mTemplatePref.getFloat(FONT_SCALE_KEY, 0.5f);
        // Scales the resource pixel size and adds 10. For example, a 40 px dimension with the
        // default scale of 0.5 gives 40 * 0.5 + 10 = 30.
        MvConstants.SETTING_STATUSBAR_TEXT_SIZE = (mContext.getResources().getDimensionPixelSize(R.dimen.statusbar_text_size) * MvConstants.SETTING_STATUSBAR_TEXT_SCALE) + 10;
        MvConstants.SETTING_STATUSBAR_USE_MY_MARK = mTemplatePref.getBoolean(USE_MY_MARK_KEY, true);
        MvConstants.SETTING_HIDETITLE_USE = mTemplatePref.getBoolean(HIDE_TITLE_USE_KEY, true);
    }

    synchronized
    private void loadHideData(){
        mHideBlurDensity = mTemplatePref.getInt(HIDE_BLUR_DENSITY_KEY, 0);
        mHideImageID = mTemplatePref.getInt(HIDE_IMAGE_ID_KEY, 0);
        // If the key holds a value stored as another type, getLong throws ClassCastException, and
        // the ID falls back to 0.
        try {
            mAvatarFileID = mTemplatePref.getLong(AVATAR_FILE_ID_KEY, (long)0);
        } catch (ClassCastException e) {
            mAvatarFileID = 0;
        }
        mAvatarState = mTemplatePref.getInt(AVATAR_STATE_KEY, 2);
    }
    
    synchronized
    private void loadWindowState(){
        mVideoModeFixList = mTemplatePref.getString(VIDEO_MODE_FIX_LIST_KEY, null);
        mShareModeFixList = mTemplatePref.getString(SHARE_MODE_FIX_LIST_KEY, null);
    }

    synchronized
    private void loadHWCodecData(){
        mHWCodecModDatetime = mTemplatePref.getString(HW_CODEC_MODE_DATE_TIME_KEY, "");
        mHWCodecListData = mTemplatePref.getString(HW_CODEC_LIST_DATA_KEY, "");
    }

    synchronized
    private void loadNotificationSound(){
        MvConstants.SETTING_PERSONAL_MSG_ALARM_USE = mTemplatePref.getBoolean(PERSONAL_MSG_ALARM_USE_KEY, true);
    }

    synchronized
    public void saveTemplateBaseData(){
        SharedPreferences.Editor editor = mTemplatePref.edit();
        editor.putString(LANGUAGE_FOR_CHAT_KEY, mLanguageForChat);

        editor.putString(COLORS_KEY, mColors);
        editor.putInt(COLOR_LAST_KEY, mColorLast);

        editor.apply();
    }

    synchronized
    public void saveStatusbarData(){
        SharedPreferences.Editor editor = mTemplatePref.edit();
        editor.putBoolean(STATUSBAR_ENABLE_KEY, MvConstants.SETTING_STATUSBAR_CONTENT_ENABLE);
        editor.putFloat(FONT_SCALE_KEY, MvConstants.SETTING_STATUSBAR_TEXT_SCALE);
        editor.putBoolean(USE_MY_MARK_KEY, MvConstants.SETTING_STATUSBAR_USE_MY_MARK);
        editor.putBoolean(HIDE_TITLE_USE_KEY, MvConstants.SETTING_HIDETITLE_USE);
        editor.apply();
    }

    synchronized
    public void saveHideData(){
        SharedPreferences.Editor editor = mTemplatePref.edit();
        editor.putInt(HIDE_BLUR_DENSITY_KEY, mHideBlurDensity);
        editor.putInt(HIDE_IMAGE_ID_KEY, mHideImageID);
        editor.putLong(AVATAR_FILE_ID_KEY, mAvatarFileID);
        editor.putInt(AVATAR_STATE_KEY, mAvatarState);
        editor.apply();
    }
    
    synchronized
    public void saveWindowState(){
        // Null fields are replaced with "" before writing, so the field no longer reads as null
        // after a save.
        SharedPreferences.Editor editor = mTemplatePref.edit();
        if (mVideoModeFixList == null)
            mVideoModeFixList = "";
        if (mShareModeFixList == null)
            mShareModeFixList = "";
        editor.putString(VIDEO_MODE_FIX_LIST_KEY, mVideoModeFixList);
        editor.putString(SHARE_MODE_FIX_LIST_KEY, mShareModeFixList);
        editor.apply();
    }

    synchronized
    public void saveHWCodecData() {
        SharedPreferences.Editor editor = mTemplatePref.edit();
        editor.putString(HW_CODEC_MODE_DATE_TIME_KEY, mHWCodecModDatetime);
        editor.putString(HW_CODEC_LIST_DATA_KEY, mHWCodecListData);
        editor.apply();
    }

    synchronized
    public void saveNotificationSound() {
        SharedPreferences.Editor editor = mTemplatePref.edit();
        editor.putBoolean(PERSONAL_MSG_ALARM_USE_KEY, MvConstants.SETTING_PERSONAL_MSG_ALARM_USE);
        editor.apply();
    }

    public int getCameraStatus() {
        return mCameraStatus;
    }

    /**
     * Keeps mCamOn consistent with the status. Setting CAMERA_OFF here does not update
     * mTempCamStatusWhenOffCam, so a later setCamOn(true) restores whatever status was remembered
     * before.
     */
    public void setCameraStatus(int mCameraStatus) {
        this.mCameraStatus = mCameraStatus;
        this.mCamOn = (mCameraStatus != CAMERA_OFF);
    }

    public boolean isCamOn() {
        return mCamOn;
    }

    /**
     * Turning the camera off remembers the current status and sets CAMERA_OFF. Turning it on
     * restores the remembered status only if the camera is currently off. For example, with FRONT,
     * calling false and then true returns to FRONT.
     */
    public void setCamOn(boolean mCamOn) {
        if(mCamOn == false) {
           if(mCameraStatus != CAMERA_OFF) {
               mTempCamStatusWhenOffCam = mCameraStatus;
           }
           mCameraStatus = CAMERA_OFF;
        } else {
            if(mCameraStatus == CAMERA_OFF) {
                mCameraStatus = mTempCamStatusWhenOffCam;
            }
        }
        this.mCamOn = mCamOn;
    }

    public boolean isMicOn() {
        return mMicOn;
    }

    public void setMicOn(boolean mMicOn) {
        this.mMicOn = mMicOn;
    }

    public boolean isSpeakerOn() {
        return mSpeakerOn;
    }

    public void setSpeakerOn(boolean mSpeakerOn) {
        this.mSpeakerOn = mSpeakerOn;
    }

    /**
     * Clamps the stored field itself into 0..150, so the next saveDefaultData writes the clamped
     * value. For example, 200 becomes 150 and -5 becomes 0.
     */
    public int getMicVolume() {
        if(mMicVolume < 0) mMicVolume = 0;
        else if(mMicVolume >= (MIC_VOLUME_MAX + 1)) mMicVolume = MIC_VOLUME_MAX;
        return mMicVolume;
    }

    public void setMicVolume(int volume) {
        this.mMicVolume = volume;
    }

    /**
     * Uses the same 0..150 range and the same write-back as the mic volume.
     */
    public int getSpeakerVolume() {
        if(mSpeakerVolume < 0) mSpeakerVolume = 0;
        else if(mSpeakerVolume >= (MIC_VOLUME_MAX + 1)) mSpeakerVolume = MIC_VOLUME_MAX;
        return mSpeakerVolume;
    }

    public void setSpeakerVolume(int volume) {
        this.mSpeakerVolume = volume;
    }

    /**
     * Appends the path to the stored connect URL, which defaults to MvConstants.SERVER_ADDR. A URL
     * ending in "/" therefore yields "//rest".
     */
    public String getConferenceListUrl() {
        return mWebServerConnectUrl + "/rest/api/login";
    }

    public String getDeviceInfo() {
        return mDeviceInfo;
    }

    public void setDeviceInfo(String info) {
        this.mDeviceInfo = info;
    }

    public boolean isAutoLogin() {
        return mIsAutoLogin;
    }

    public void setAutoLogin(boolean isAutoLogin) {
        this.mIsAutoLogin = isAutoLogin;
    }

    public boolean isSaveId() {
        return mIsSaveId;
    }

    public void setSaveId(boolean isSaveId) {
        this.mIsSaveId = isSaveId;
    }

    public String getLoginId() {
        return SeedUtil.decryptByService(mLoginId);
    }

    /**
     * The value is stored in encrypted form at once, so saveDefaultData writes the encrypted text
     * and never the argument itself.
     */
    public void setLoginId(String loginId) {
        this.mLoginId = SeedUtil.encryptByService(loginId);
    }

    public String getLoginPwd() {
        return SeedUtil.decryptByService(mLoginPwd);
    }

    public void setLoginPwd(String loginPwd) {
        this.mLoginPwd = SeedUtil.encryptByService(loginPwd);
    }

    public String getLoginInfo() {
        return mLoginInfo;
    }

    public void setLoginInfo(String LoginInfo) {
        mLoginInfo = LoginInfo;
    }

    public String getCanvasSetting() {
        return mColors;
    }

    public void setCanvasSetting(String colors) {
        mColors = colors;
    }

    public int getColorLast() {
        return mColorLast;
    }

    public void setColorLast(int mColorLast) {
        this.mColorLast = mColorLast;
    }

    public String getVideoModeFixList() {
        Log.d("LeftLayout", "getVideoModeFixList ===\n pref video: " + mVideoModeFixList);
        return mVideoModeFixList;
    }

    public void setVideoModeFixList(String mVideoModeFixList) {
        Log.d("LeftLayout", "setVideoModeFixList ===\n pref video: " + mVideoModeFixList);
        this.mVideoModeFixList = mVideoModeFixList;
    }

    /**
     * When the field is null or empty, the built-in default string is stored in it and returned,
     * so it persists on the next saveWindowState.
     */
    public String getShareModeFixList() {
        Log.d("LeftLayout", "getShareModeFixList ===\n pref share: " + mShareModeFixList);
        if (StringUtils.isEmpty(mShareModeFixList)) {
            mShareModeFixList = "1,0,0,3000,10000";
            Log.d("LeftLayout", "getShareModeFixList SET First State ===\n pref share: " + mShareModeFixList);
        }
        return mShareModeFixList;
    }

    public void setShareModeFixList(String mShareModeFixList) {
        Log.d("LeftLayout", "setShareModeFixList ===\n pref share: " + mShareModeFixList);
        this.mShareModeFixList = mShareModeFixList;
    }

    public String getInviteName() {
        return mInviteName;
    }

    public void setInviteName(String mInviteName) {
        this.mInviteName = mInviteName;
    }

    public boolean getInviteNameDoNotSeeAgain() {
        return bInviteNameDoNotSeeAgain;
    }

    public void setInviteNameDoNotSeeAgain(boolean isChecked) {
        this.bInviteNameDoNotSeeAgain = isChecked;
    }

    /**
     * Joins the avatar state and the raw file ID with a comma. For example, state 2 with ID 15
     * gives "2,15". It reads the field directly instead of going through getAvatarFileID.
     */
    public String makeClientJoinAvatarState() {
        return mAvatarState + "," + mAvatarFileID;
    }
}
