/*
 * Manages the server-configured custom buttons: which ones exist, what authority each needs, and
 * whether each is shown. The constructor fills a fixed button-to-authority table and derives a
 * preference key for each button from it. parse keeps only the server buttons found in that table
 * and stamps their authority from it. Show states live in bCustomBtnUseMap; they are read from and
 * written to the activity's template SharedPreferences, and loadSettingFromServer can overwrite
 * them with the server's bShow flags. getSettingState, getButtonState and getButtonAuth answer for
 * one button from these maps and the local user.
 */
package com.valbetro.mvm.manager;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.valbetro.android.common.util.Log;
import com.valbetro.mvlib.MvLibManager;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.CustomButtonInfo;
import com.valbetro.mvm.model.user.ConfUser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomButtonManager {
    /**
     * An authority value of zero means the button needs no authority, so getButtonAuth returns
     * true for it.
     */
    private static final int AUTH_NONE = 0x0000;
    private A300_ConfRoomActivity cr;
    public LinkedHashMap<Integer, CustomButtonInfo> mCustomButtonInfos = new LinkedHashMap<>(); //(button id, CustomButtonInfo)
    /**
     * Its key set is the list of supported buttons: parse drops unknown IDs, and setSettingNameMap
     * builds keys only for these.
     */
    private Map<Integer, Integer> mAuthForBtnMap = new HashMap<>(); // (button id, 버튼에 매칭 된 권한 값)
    public Map<Integer, String> mSettingNameMap = new HashMap<>(); // (button id, 버튼의 저장 키 값)
    /**
     * Filled by loadCustomButtonState and loadSettingFromServer. saveCustomButtonState expects an
     * entry here for every key in mSettingNameMap.
     */
    public Map<Integer, Integer> bCustomBtnUseMap = new HashMap<>(); // (button id, 사용 상태 -1: 미설정, 0: 숨김, 1: 표시)

    public CustomButtonManager(A300_ConfRoomActivity cr){
        this.cr = cr;
        setAuthForBtnMap();
        setSettingNameMap();
    }

    /**
     * The authority values are the same numeric IDs that UserInfoDialog lists, and several buttons
     * can share one of them.
     */
    private void setAuthForBtnMap(){
        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_NOTICE, 16384);
        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_SERVER_RECORD, 16384);
        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_VIDEO_LAYOUT, 16400);
        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_CONF_START, 16384);
        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_CONF_PAUSE, 16384);

        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_PRESENTER, 16399);

        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_AUDIENCE, AUTH_NONE);

        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_SELF_VIEW, 16399);

        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_MIC_OFF_ALL, 16384);
        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_CAMERA_CAPTURE, 16384);
        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_CAMERA_UPLOAD, 16391);
        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_MCU_VIDEO_PASSWORD, AUTH_NONE);
        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_CALL_HW_CODEC, 16384);

        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_AVATAR, 16399);
        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_STICKER, 16399);
        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_HIDE_BACKGROUND, 16399);

        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_INVITE, 16387);
        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_SIMPLE_QUIZ_ISSUE, 16384);
        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_SIMPLE_QUIZ_RESULT, AUTH_NONE);
        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_VOTE_ISSUE, 16384);
        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_VOTE_RESULT, AUTH_NONE);

        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_TIMER, 16384);
        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_SIMPLE_INVITE, 16387);
        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_MODE_CAPTURE, 16391);
        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_QNA, 16384);
        mAuthForBtnMap.put(MvLibManager.CUSTOM_BUTTON_WEB, AUTH_NONE);
    }

    /**
     * Must run after setAuthForBtnMap, since it walks that map's keys. A button with ID 5 would
     * get the key "custom_button_5".
     */
    private void setSettingNameMap(){
        for(int key : mAuthForBtnMap.keySet()){
            mSettingNameMap.put(key, "custom_button_"+key);
        }
    }

    /**
     * Each array element is turned back into a JSON string and read by Gson into a
     * CustomButtonInfo, and any mAuthType from the JSON is replaced by the table value. A
     * JSONException aborts the rest of the array but keeps the buttons already stored. A repeated
     * ID replaces the earlier info but keeps its first position in the LinkedHashMap order.
     */
    public void parse(String extendedSetting){
        try {
            JSONArray customBtns = new JSONArray(extendedSetting);
            for(int j=0; j<customBtns.length(); j++){
                JSONObject newButtonJson = customBtns.getJSONObject(j);
                CustomButtonInfo info = new Gson().fromJson(newButtonJson.toString(), CustomButtonInfo.class);

                // Buttons without an entry in the table are not stored, so later lookups for them
                // find no info and return false.
                if (mAuthForBtnMap.get(info.mCustomButtonID) != null){
                    info.mAuthType = mAuthForBtnMap.get(info.mCustomButtonID);
                    mCustomButtonInfos.put(info.mCustomButtonID, info);
                }
            }
        } catch (JSONException e) {
            Log.exceptionLog(this, "parse", e);
        }
    }

    /**
     * Reads a state for every supported button, using -1 when no preference exists yet, so
     * afterwards bCustomBtnUseMap has an entry for each key. It is synchronized on this manager
     * together with saveCustomButtonState.
     */
    public synchronized void loadCustomButtonState(){
        int custombtnID;
        int state;
        String settingName;
        Iterator<Map.Entry<Integer, String>> iter = mSettingNameMap.entrySet().iterator();
        while(iter.hasNext()){
            Map.Entry<Integer, String> entry = iter.next();
            custombtnID = entry.getKey();
            settingName = entry.getValue();
            state = cr.mSetting.mTemplatePref.getInt(settingName,-1);
            bCustomBtnUseMap.put(custombtnID, state);
        }
    }

    /**
     * Writes each supported button's state under its key, and apply() commits asynchronously. A
     * button with no state in bCustomBtnUseMap would throw when its Integer is unboxed, so
     * loadCustomButtonState must have run first.
     */
    public synchronized void saveCustomButtonState(){
        SharedPreferences.Editor pref = cr.mSetting.mTemplatePref.edit();
        String settingName;
        for(Map.Entry<Integer, String> entry : mSettingNameMap.entrySet()){
            int customBtnId = entry.getKey();
            settingName = entry.getValue();
            pref.putInt(settingName, bCustomBtnUseMap.get(customBtnId));
        }
        pref.apply();
    }

    /**
     * Runs only when the window mode is non-zero. Buttons from the server take 1 or 0 from bShow,
     * while the others keep the states loadCustomButtonState read.
     */
    public void loadSettingFromServer(){
        if(mCustomButtonInfos != null
        && cr.mOptionManager.option.mWindowMode != 0){
            for(Map.Entry<Integer, CustomButtonInfo> entry : mCustomButtonInfos.entrySet()){
                int customBtnId = entry.getKey();
                CustomButtonInfo value = entry.getValue();
                bCustomBtnUseMap.put(customBtnId, (value.bShow) ? (1) : (0));
            }
        }
    }

    /**
     * True only for a known, non-static button when a local user exists. A false here marks a
     * button whose state cannot be set by the user.
     */
    public boolean getSettingState(int custombtnID){
        CustomButtonInfo info = mCustomButtonInfos.get(custombtnID);
        ConfUser _me = cr.me();
        if(info == null
        || _me == null){
            return false;
        }
        return !info.bStatic;
    }

    /**
     * Static buttons are always shown. Otherwise a setting of -1 falls back to the server's bShow,
     * 1 shows the button, and 0 or any other value hides it. For example, a non-static button with
     * bShow true and setting 0 is hidden.
     */
    public boolean getButtonState(int custombtnID, int mSettingState){
        CustomButtonInfo info = mCustomButtonInfos.get(custombtnID);
        ConfUser _me = cr.me();
        if(info == null
        || _me == null){
            return false;
        }
        if(info.bStatic){ //  default 값
            return true;
        } else {
            if(mSettingState == -1){
                return info.bShow;
            } else {
                return (mSettingState == 1 ) ? (true) : (false);
            }
        }
    }

    public boolean getButtonAuth(int custombtnID){
        CustomButtonInfo info = mCustomButtonInfos.get(custombtnID);
        if(info == null
        || cr.me() == null){
            return false;
        }

        // Zero needs no check; for any other value the room is asked whether the local user holds
        // that authority.
        if(info.mAuthType == AUTH_NONE){
            return true;
        } else {
            return cr.mRoom.hasMyAuth(info.mAuthType);
        }
    }
}
