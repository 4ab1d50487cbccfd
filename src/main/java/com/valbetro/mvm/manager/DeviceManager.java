/*
 * Switches the local user's camera (0), microphone (1) and speaker (2) on or off, and keeps audio
 * pausing in step with the settings and the phone state. The constructor records whether the
 * context is a lobby or a conference-room activity, and set() branches on that. In the lobby only
 * the stored setting changes. In the room, set_conf also checks layout and authority rules, pauses
 * or resumes media through MvLibManager and updates the local user's device info.
 * setSpeakerChanged and setMicChanged recompute audio pausing from the pause flags, phone state
 * and stored settings, and do nothing outside the conference room.
 */
package com.valbetro.mvm.manager;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.MvConstants;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvlib.MvLibManager;
import com.valbetro.mvm.activity.A000_BaseActivity;
import com.valbetro.mvm.activity.A200_LobbyActivity;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.setting.Setting;

public class DeviceManager {
    private Context mContext;
    private Setting mSetting;
    private A000_BaseActivity mActivity = null;
    private A200_LobbyActivity la = null;
    private A300_ConfRoomActivity cr = null;
    /**
     * Public and written from outside. While it equals CALL_STATE_OFFHOOK, both setSpeakerChanged
     * and setMicChanged keep audio paused.
     */
    public int mPhoneState = TelephonyManager.CALL_STATE_IDLE;

    public DeviceManager(Context context, Setting setting) {
        mContext = context;
        mSetting = setting;
        // mActivity is set for any base activity, while la and cr are exclusive: the lobby type is
        // checked first, so at most one of them is non-null.
        if(context instanceof  A000_BaseActivity) {
            mActivity = (A000_BaseActivity) context;
        }
        if(context instanceof A200_LobbyActivity) {
            la = (A200_LobbyActivity) context;
        }else if(context instanceof A300_ConfRoomActivity) {
            cr = (A300_ConfRoomActivity) context;
        }
    }

    public void setSpeakerChanged(boolean isPause) {
        if(cr == null) return;
        // Receive audio is paused if any one of the four conditions holds, and resumed only when
        // none does.
        if(	isPause 						// pause 인 경우에는 무조건 pause 상태
            || MvConstants.isPause()		// 뮤트인 경우에도 무조건 pause
            || mPhoneState == TelephonyManager.CALL_STATE_OFFHOOK // 전화중은 출력 불가
            || !mSetting.isSpeakerOn() )	// 스피커가 off 상태면 출력 pause
        {
            cr.mMvLibManager.pauseRecvAudio(true);		// 음성 수신 pause
        } else {
            cr.mMvLibManager.pauseRecvAudio(false);		// 음성 수신 resume
        }
    }

    public void setMicChanged(boolean isPause) {
        if(cr == null) return;
        cr.logD("setMicChanged isPause = " + isPause);
        // The mic button mirrors the stored mic setting even when the conditions below keep
        // sending paused.
        cr.ui.mDeviceBtnMic.setSelected(mSetting.isMicOn());
        // 동작 조건
        if( !isPause						// pause 인 경우에는 무조건 pause 상태
            && !MvConstants.isPause() 		// 뮤트인 경우에도 무조건 pause
            && mPhoneState != TelephonyManager.CALL_STATE_OFFHOOK // 전화중은 입력 불가
            && mSetting.isMicOn() ) 		// 마이크가 on 상태 일 때만 음성 전송
        {
            // Even with every condition met, sending stays paused unless the user holds authority
            // 16399.
            cr.mMvLibManager.pauseSendAudio(
                    !cr.mRoom.hasMyAuth(16399));		// 음성 송신 resume
        } else {
            cr.mMvLibManager.pauseSendAudio(true);		// 음성 송신 pause
        }
    }

    // 설정 값 저장만 한다.
    //    device : 0 카메라, 1 마이크, 2 스피커
    private boolean set_main(int device, boolean bOn) {
        // Each known device saves its setting at once. Any other device value changes nothing, and
        // true is returned in every case.
        switch(device) {
            case 0:
                mSetting.setCamOn(bOn);
                mSetting.saveDefaultData();
                break;

            case 1:
                mSetting.setMicOn(bOn);
                mSetting.saveDefaultData();
                break;

            case 2:
                mSetting.setSpeakerOn(bOn);
                mSetting.saveDefaultData();
                break;
        }
        return true;
    }

    // 회의실 set 함수
    private boolean set_conf(int device,
                             boolean bOn,
                             boolean showToast,
                             boolean bFixSetting,
                             boolean isF2F
    ) {
        // Every branch that passes its checks reports the device as 1 when the stored setting is
        // off and 0 when it is on. So with bFixSetting false, the report follows the stored
        // setting, not bOn.
        switch(device) {
            case 0:
                if(bFixSetting) {
                    mSetting.setCamOn(bOn);
                    mSetting.saveDefaultData();
                }
                // Face-to-face mode skips pausing the video stream but still updates the device
                // info.
                if(cr.mMvLibManager != null && !isF2F) cr.mMvLibManager.pauseSendVideo(!bOn);
                cr.mRoom.getMe().updateUserDeviceInfo(0, !mSetting.isCamOn() ? 1 : 0);
                break;

            case 1:
                // The layout limit is checked only after the conference is ready, and it is
                // bypassed while the face-to-face dialog is showing.
                if(cr.mvConnect.bConfReadyDone){
                    boolean restricted = cr.mOptionManager.option.bVideoLayoutLimitVoiceUse;
                    boolean isOtherLayer = !cr.mRoom.getUserContainer().isInLayout(cr.me());
                    if(restricted && isOtherLayer && !cr.ui.mFaceToFaceDialog.isShowing()){
                        cr.showBaseToast(cr.getString(R.string.LANG_NO_MIC_OUTSIDE_LAYOUT));
                        return false;
                    }
                }
                // Turning the mic on needs authority 16394; turning it off does not. The
                // availability check below applies either way. Each refusal shows a toast and
                // returns false before any setting changes.
                if(!cr.mRoom.hasMyAuth(16394) && bOn)  {
                    cr.showBaseToast(mContext.getString(R.string.LANG_NO_MIC_CONTROL));
                    return false;
                }
                if(!cr.mRoom.getMe().isDeviceAvailable(1)){
                    cr.showBaseToast(mContext.getString(R.string.LANG_NO_MIC_CONTROL));
                    return false;
                }
                if(bFixSetting) {
                    mSetting.setMicOn(bOn);
                    mSetting.saveDefaultData();
                }
                if(cr.mMvLibManager != null && !isF2F) cr.mMvLibManager.pauseSendAudio(!bOn);
                cr.mRoom.getMe().updateUserDeviceInfo(1, !mSetting.isMicOn() ? 1 : 0);
                break;

            case 2:
                if(bFixSetting) {
                    mSetting.setSpeakerOn(bOn);
                    mSetting.saveDefaultData();
                }

                MvLibManager mMvLibManager = cr.mMvLibManager;
                // Without an RTP manager neither receive path is paused, yet the setting and
                // device info below still change.
                if(mMvLibManager != null && mMvLibManager.getRtpManager() != null){
                    cr.mMvLibManager.pauseRecvAudio(!bOn);
                    // A false result means the RTP manager could not apply the pause, and it is
                    // only logged.
                    if( !cr.mMvLibManager.getRtpManager().setPauseRecvRtpAudio(1, !bOn) ){
                        cr.logE("setPauseRecvRtpAudio. handler not prepared. createRtpManager call first.");
                    }
                }
                cr.mRoom.getMe().updateUserDeviceInfo(2, !mSetting.isSpeakerOn() ? 1 : 0);
                break;
        }
        return true;
    }

    // device : 0 카메라, 1 마이크, 2 스피커
    // 자신의 각 장비에 대한 ON/OFF 설정
    public boolean set(int device, boolean bOn, boolean showToast, boolean isF2F) {
        TraceLog.d("DEVICE_SET", "device = " + MVUtil.getDeviceName(device) + ", isOn = " + bOn);
        // The lobby path only stores the setting, while the conference path always persists it
        // because bFixSetting is true. The matching device list is refreshed only on success, and
        // false is returned when the context is neither activity.
        if(la != null) {
            boolean bRet = set_main(device, bOn);
            if(bRet) {
                la.refreshDeviceItems();
            }
            return bRet;
        } else if(cr != null) {
            boolean bRet = set_conf(device, bOn, showToast, true, isF2F);
            if(bRet) {
                cr.ui.refreshDeviceItems();
            }
            return bRet;
        }
        return false;
    }

    /**
     * Chains to set(device, bOn, false), which calls set(device, bOn, true, false), passing
     * showToast true and isF2F false.
     */
    public boolean set(int device, boolean bOn) { return set(device, bOn, false);}

    public boolean set(int device, boolean bOn, boolean isF2F)
    {
        return set(device, bOn, true, isF2F);
    }

    /**
     * Any RuntimeException from the flash call resets the flash UI to off. This includes a
     * NullPointerException when there is no library or RTP manager.
     */
    public void setFlash(boolean bOn) {
        if(cr != null && cr.ui != null) {
            try {
                cr.mMvLibManager.getRtpManager().setCameraFlash(bOn);
                cr.ui.mSettingLayerAdt.mDeviceAdt.setFlashUI(bOn);
            }catch(RuntimeException e) {
                cr.ui.mSettingLayerAdt.mDeviceAdt.setFlashUI(false);
            }
        }
    }
}
