/*
 * Drives the device part of the settings panel: front, back and off camera choice, the flash,
 * speaker and mic toggles, and the speaker and mic volume sliders, all found in the given
 * container. It works from either the lobby or the conference room activity; which one it got
 * decides where camera changes are forwarded, and refresh acts only in the room. A camera click
 * updates selection and labels at once, then a posted runnable stores the camera status in
 * Setting, saves it and asks the lobby or room to refresh its device items. Slider values are
 * stored when the touch is released and, in the room, are also pushed to the RTP manager.
 */
package com.valbetro.mvm.setting;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A000_BaseActivity;
import com.valbetro.mvm.activity.A200_LobbyActivity;
import com.valbetro.mvm.activity.A300_ConfRoom.Option.WebOption;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.activity.A300_ConfRoomUI;

public class SettingDeviceAdapter {
    Context mContext;
    ViewGroup mContainer;
    Setting mSetting;
    /**
     * Set for any A000_BaseActivity; the speaker and mic handler uses its device manager.
     */
    A000_BaseActivity mActivity = null;
    A200_LobbyActivity la = null;
    A300_ConfRoomActivity cr = null;

    public ViewGroup mFrontCameraBtn;
    public ViewGroup mBackCameraBtn;
    public ViewGroup mCameraOffBtn;
    public ViewGroup mFlashBtn;
    public ViewGroup mSpeakerBtn;
    public SeekBar mSpeakerBar;
    public ViewGroup mMicBtn;
    public SeekBar mMicBar;

    public SettingDeviceAdapter(Context context, ViewGroup container) {
        mContext = context;
        if(context instanceof A000_BaseActivity){
            mActivity = (A000_BaseActivity)context;
        }
        // At most one of la and cr is set, and the lobby is checked first.
        if(context instanceof A200_LobbyActivity){
            la = (A200_LobbyActivity)mContext;
        }
        else
        if(context instanceof A300_ConfRoomActivity){
            cr = (A300_ConfRoomActivity)context;
        }
        mContainer = container;
        mSetting = Setting.getInstance(context);

        mFrontCameraBtn = (ViewGroup) mContainer.findViewById(R.id.conf_setting_device_front_camera_btn);
        mBackCameraBtn = (ViewGroup) mContainer.findViewById(R.id.conf_setting_device_back_camera_btn);
        mCameraOffBtn = (ViewGroup) mContainer.findViewById(R.id.conf_setting_device_camera_off_btn);
        mFlashBtn = (ViewGroup) mContainer.findViewById(R.id.conf_setting_device_flash_btn);

        mSpeakerBtn = (ViewGroup) mContainer.findViewById(R.id.conf_setting_device_speaker_btn);
        mSpeakerBar = (SeekBar) mContainer.findViewById(R.id.conf_setting_device_speaker_seekbar);
        mMicBtn = (ViewGroup) mContainer.findViewById(R.id.conf_setting_device_mic_btn);
        mMicBar = (SeekBar) mContainer.findViewById(R.id.conf_setting_device_mic_seekbar);

        mFrontCameraBtn.setOnClickListener(onClick);
        mBackCameraBtn.setOnClickListener(onClick);
        mCameraOffBtn.setOnClickListener(onClick);
        mFlashBtn.setOnClickListener(onClick);

        mSpeakerBtn.setOnClickListener(onClick2);
        mMicBtn.setOnClickListener(onClick2);

        mSpeakerBar.setOnSeekBarChangeListener(onSeek);
        mMicBar.setOnSeekBarChangeListener(onSeek);
    }

    /**
     * Does nothing unless it is in the room and both the web option and me() are present.
     */
    public void refresh() {
        if(cr == null){
            return;
        }
        WebOption option = cr.mOptionManager.option;
        if(option == null){
            return;
        }
        if(cr.me() == null){
            return;
        }

        // Both branches use the same hasMyAuth(16399) check. When bVideoUse is false, the
        // conditions in the else branch are always false, so all four camera rows are hidden.
        if(option.bVideoUse){
            setBtnVisible((View)mFrontCameraBtn.getParent(), cr.mRoom.hasMyAuth(16399));
            setBtnVisible((View) mBackCameraBtn.getParent(), cr.mRoom.hasMyAuth(16399));
            setBtnVisible((View)mCameraOffBtn.getParent(), cr.mRoom.hasMyAuth(16399));
            setBtnVisible((View)mFlashBtn.getParent(), cr.mRoom.hasMyAuth(16399));
        }
        else {
            setBtnVisible((View)mFrontCameraBtn.getParent(), option.bVideoUse && cr.mRoom.hasMyAuth(16399));
            setBtnVisible((View) mBackCameraBtn.getParent(), option.bVideoUse && cr.mRoom.hasMyAuth(16399));
            setBtnVisible((View)mCameraOffBtn.getParent(), option.bVideoUse && cr.mRoom.hasMyAuth(16399));
            setBtnVisible((View)mFlashBtn.getParent(), option.bVideoUse && cr.mRoom.hasMyAuth(16399));
        }

        // The mic slider row follows the same permission check; the speaker row is not changed by
        // refresh.
        setBtnVisible((View) mMicBar.getParent(), cr.mRoom.hasMyAuth(16399));
    }

    void setBtnVisible(View v, boolean b) {
        v.setEnabled(b);
        v.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Flips the flash selection and then makes it take effect or undoes it. For example, in the
     * room with camera status 0, selecting the flash calls setFlash(true) and keeps it selected;
     * with status 1 or 2, a toast is shown and the selection is cleared. Deselecting in the room
     * always calls setFlash(false). Without the room, any click shows the toast and clears the
     * selection.
     */
    void onClickFlashBtn() {
        boolean isOnMode = !mFlashBtn.isSelected();
        boolean bFlashLocalUnUse = true;

        mFlashBtn.setSelected(isOnMode);

        if(cr != null){
            if (mFlashBtn.isSelected()) {
                int camera = mSetting.getCameraStatus();
                if (camera != 1 &&	//	1 front, 0 back, 2 off
                        camera != 2) {
                    cr.mDeviceManager.setFlash(true);
                    bFlashLocalUnUse = false;
                }
            }
            else {
                cr.mDeviceManager.setFlash(false);
                bFlashLocalUnUse = false;
            }
        }

        if (bFlashLocalUnUse) {
            MVUtil.showBaseToast(mContext.getString(R.string.LANG_MSG_FLASH_USE));
            mFlashBtn.setSelected(false);
        }

    }

    View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The flash is handled on its own and never changes the camera buttons.
            if (v == mFlashBtn) {
                onClickFlashBtn();
                A300_ConfRoomUI.setSettingToggleBtnText(v);
                return;
            }
            if (v == mBackCameraBtn) {
                // On a device whose model and display strings match these exact values, a back
                // camera click is ignored: nothing is selected, saved or refreshed.
                if (Build.MODEL.equals("HL105")
                        && Build.DISPLAY.equals("SIGONG101-V2.0.12-20190408")) {
                    return;
                }
            }
            // All three are cleared first so exactly one camera choice ends up selected; any other
            // view passed here selects the off button.
            mFrontCameraBtn.setSelected(false);
            mBackCameraBtn.setSelected(false);
            mCameraOffBtn.setSelected(false);
            if (v == mFrontCameraBtn) {
                mFrontCameraBtn.setSelected(true);
            }
            else if (v == mBackCameraBtn) {
                mBackCameraBtn.setSelected(true);
            }
            else {
                mCameraOffBtn.setSelected(true);
            }

            A300_ConfRoomUI.setSettingToggleBtnText(mFrontCameraBtn);
            A300_ConfRoomUI.setSettingToggleBtnText(mBackCameraBtn);
            A300_ConfRoomUI.setSettingToggleBtnText(mCameraOffBtn);

            // Choosing front or off while the flash is selected turns the flash off through the
            // device manager; the flash button's own selection is not cleared here.
            if(v == mFrontCameraBtn || v == mCameraOffBtn){// 전면 카메라, 카메라 끄기를 선택한경우
                if(mFlashBtn.isSelected()){
                    cr.mDeviceManager.setFlash(false);
                }
            }

            // The save and refresh run later from the message queue, after this click returns;
            // setCameraMode reaches this path too.
            mContainer.post(new Runnable() {
                @Override
                public void run() {
                    // Maps the clicked view to the status codes of the flash check: back gives 0
                    // and camera on, front gives 1 and camera on, off gives 2 and camera off.
                    int camera = (v == mFrontCameraBtn) ? 1 : (v == mBackCameraBtn) ? 0 : 2;
                    boolean isOnMode = (camera != 2);
                    mSetting.setCameraStatus(camera);
                    mSetting.setCamOn(isOnMode);
                    mSetting.saveDefaultData();
                    if (la != null) {
                        la.refreshDeviceItems();
                    }
                    else if (cr != null) {
                        cr.setCameraMode(camera);
                        cr.ui.refreshDeviceItems();
                    }
                }
            });
        }
    };

    /**
     * Selection is not changed here; it asks the device manager for the opposite of the current
     * selection, using 2 for the speaker and 1 for the mic, and then relabels the button.
     */
    View.OnClickListener onClick2 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if(v == mSpeakerBtn){
                boolean isSpeakerOn = mSpeakerBtn.isSelected();
                mActivity.mDeviceManager.set(2, !isSpeakerOn);
            }
            else if(v == mMicBtn){
                boolean isSpeakerOn = mMicBtn.isSelected();
                mActivity.mDeviceManager.set(1, !isSpeakerOn);
            }
            A300_ConfRoomUI.setSettingToggleBtnText(v);

        }
    };

    /**
     * Only the release of a touch stores the value, so a drag saves once at its end, and progress
     * set from code is not persisted by this listener.
     */
    SeekBar.OnSeekBarChangeListener onSeek = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (seekBar == mSpeakerBar) {
                mSetting.setSpeakerVolume(seekBar.getProgress());
                mSetting.saveDefaultData();
                if (cr != null) {
                    // Channel index 0 is passed for the speaker, and for the mic below.
                    cr.mMvLibManager.getRtpManager().setSpkVolume(0, seekBar.getProgress());
                }
            }
            else if (seekBar == mMicBar){
                mSetting.setMicVolume(seekBar.getProgress());
                mSetting.saveDefaultData();
                if (cr != null) {
                    cr.mMvLibManager.getRtpManager().setMicVolume(0, seekBar.getProgress());
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }
    };

    /**
     * Updates only the flash button's selection and label; no device manager call is made.
     */
    public void setFlashUI(boolean bLctFlashUse) {
        mFlashBtn.setSelected(bLctFlashUse);
        A300_ConfRoomUI.setSettingToggleBtnText(mFlashBtn);
    }

    /**
     * Mode 0 picks the back camera, 1 the front, and any other value turns the camera off. Going
     * through the click handler means Setting is saved and the lobby or room refreshes, just as
     * with a tap.
     */
    public void setCameraMode(int mode) {
        if (mode == 0) {
            onClick.onClick(mBackCameraBtn);
        }
        else if (mode == 1) {
            onClick.onClick(mFrontCameraBtn);
        }
        else {
            onClick.onClick(mCameraOffBtn);
        }
    }

}
