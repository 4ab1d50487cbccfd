/*
 * Runs the conference room's custom-button settings panel. The constructor maps each custom-button
 * ID constant to its toggle view in the given container; when the context is the conference room
 * activity, it also themes each toggle, tags it with its ID and attaches the shared click handler.
 * refresh reads the room's CustomButtonManager use map to show, hide and select the rows, and
 * counts the visible rows to decide whether the whole custom section shows. setViewAlign moves
 * rows to follow the manager's button info order. A toggle click writes 1 or 0 into the use map,
 * saves it and refreshes the room's custom button adapter.
 */
package com.valbetro.mvm.setting;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valbetro.ezViewX.R;
import com.valbetro.mvlib.MvLibManager;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.activity.A300_ConfRoomUI;
import com.valbetro.mvm.manager.CustomButtonManager;
import com.valbetro.mvm.model.CustomButtonInfo;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

import java.util.HashMap;
import java.util.Map;

public class SettingCustomAdapter {
    Context mContext;
    ViewGroup mContainer;
    Setting mSetting;
    /**
     * Incremented by setBtnVisible for each row made visible and reset only at the start of
     * refresh, so after refresh it holds the number of rows shown in that pass.
     */
    private int mShowBtnCount = 0;
    /**
     * Set only when the context is the conference room activity; refresh returns early without it,
     * while setViewAlign and the click handler use it directly.
     */
    A300_ConfRoomActivity cr = null;

    /**
     * Values are the toggle views; their parents are the rows that get shown, hidden and moved.
     * Being a HashMap, its iteration order is not the insertion order.
     */
    public Map<Integer, ViewGroup> conf_setting_custom_map = new HashMap<>();

    public SettingCustomAdapter(Context context, ViewGroup container) {
        mContext = context;
        if (context instanceof A300_ConfRoomActivity) {
            cr = (A300_ConfRoomActivity) context;
        }
        mContainer = container;
        mSetting = Setting.getInstance(context);

        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_NOTICE, mContainer.findViewById(R.id.conf_setting_custom_001_notice_btn));
        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_VIDEO_LAYOUT, mContainer.findViewById(R.id.conf_setting_custom_011_video_layout_btn));
        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_CONF_START, mContainer.findViewById(R.id.conf_setting_custom_012_conf_start_btn));
        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_CONF_PAUSE, mContainer.findViewById(R.id.conf_setting_custom_013_conf_pause_btn));
        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_SERVER_RECORD, mContainer.findViewById(R.id.conf_setting_custom_101_server_record_btn));
        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_PRESENTER, mContainer.findViewById(R.id.conf_setting_custom_102_presenter_btn));
        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_AUDIENCE, mContainer.findViewById(R.id.conf_setting_custom_103_audience_btn));
        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_SELF_VIEW, mContainer.findViewById(R.id.conf_setting_custom_108_self_view_btn));
        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_MIC_OFF_ALL, mContainer.findViewById(R.id.conf_setting_custom_113_mic_off_all_btn));
        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_CAMERA_CAPTURE, mContainer.findViewById(R.id.conf_setting_custom_114_camera_capture_btn));
        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_CAMERA_UPLOAD, mContainer.findViewById(R.id.conf_setting_custom_115_camera_upload_btn));
        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_MCU_VIDEO_PASSWORD, mContainer.findViewById(R.id.conf_setting_custom_117_mcu_video_password));
        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_CALL_HW_CODEC, mContainer.findViewById(R.id.conf_setting_custom_118_call_hw_codec));

        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_AVATAR, mContainer.findViewById(R.id.conf_setting_custom_121_avatar));
        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_STICKER, mContainer.findViewById(R.id.conf_setting_custom_122_sticker));
        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_HIDE_BACKGROUND, mContainer.findViewById(R.id.conf_setting_custom_123_hide_background));
        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_INVITE, mContainer.findViewById(R.id.conf_setting_custom_124_invite));
        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_SIMPLE_QUIZ_ISSUE, mContainer.findViewById(R.id.conf_setting_custom_125_simple_quiz_issue));
        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_SIMPLE_QUIZ_RESULT, mContainer.findViewById(R.id.conf_setting_custom_126_simple_quiz_result));
        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_VOTE_ISSUE, mContainer.findViewById(R.id.conf_setting_custom_127_vote_issue));
        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_VOTE_RESULT, mContainer.findViewById(R.id.conf_setting_custom_128_vote_result));
        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_TIMER, mContainer.findViewById(R.id.conf_setting_custom_129_timer));

        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_SIMPLE_INVITE, mContainer.findViewById(R.id.conf_setting_custom_131_simple_invite));
        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_MODE_CAPTURE, mContainer.findViewById(R.id.conf_setting_custom_133_mode_capture));
        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_QNA, mContainer.findViewById(R.id.conf_setting_custom_135_qna));
        conf_setting_custom_map.put(MvLibManager.CUSTOM_BUTTON_WEB, mContainer.findViewById(R.id.conf_setting_custom_137_web));

        // Outside the conference room the toggles keep their layout look and get no tag or click
        // handler.
        if (cr != null) {
            ThemeManager tm = ThemeManager.getInstance();
            // mutate() gives these drawable instances their own state, so recoloring them does not
            // recolor other users of the same drawable resources.
            GradientDrawable btnWhite = (GradientDrawable) ContextCompat.getDrawable(cr, R.drawable.rounded_setting_btn_white).mutate();
            GradientDrawable btnBlue = (GradientDrawable) ContextCompat.getDrawable(cr, R.drawable.rounded_setting_btn_blue).mutate();

            btnWhite.setColor(tm.getColor(T.color.FUNC_SETTING_TOGGLE_BTN_NOR_BACK));
            btnBlue.setColor(tm.getColor(T.color.FUNC_SETTING_TOGGLE_BTN_SEL_BACK));

            int DisabledText = tm.getColor(T.color.FUNC_SETTING_TOGGLE_BTN_DIS_TEXT);
            int onText = tm.getColor(T.color.FUNC_SETTING_TOGGLE_BTN_SEL_TEXT);
            int offText = tm.getColor(T.color.FUNC_SETTING_TOGGLE_BTN_SEL_TEXT);
            int onText2 = tm.getColor(T.color.FUNC_SETTING_TOGGLE_BTN_SEL_TEXT);
            int offText2 = tm.getColor(T.color.FUNC_SETTING_TOGGLE_BTN_NOR_TEXT);

            for (Map.Entry<Integer, ViewGroup> entry : conf_setting_custom_map.entrySet()) {
                int key = entry.getKey();
                ViewGroup v = entry.getValue();
                // The tag carries the button ID so the click handler can recover it with getTag.
                v.setTag(key);
                TextView tv = null;
                // tv stays null when the first child is missing or is not a TextView, and is
                // passed to the text selector as is.
                if (v.getChildCount() > 0 && v.getChildAt(0) instanceof TextView) {
                    tv = (TextView) v.getChildAt(0);
                }
                ThemeManager.setDrawableSelectorBg(v, btnWhite, btnBlue, btnBlue, btnBlue, btnWhite);
                ThemeManager.setTextColorSelector(tv, DisabledText, offText, onText2, onText, offText2);
                v.setOnClickListener(onClick);
            }
        }
    }

    /**
     * Walks the manager's info map in its own order and moves each matched row to index seq, so
     * matched rows gather at the top in that order; for example, infos for AVATAR then TIMER put
     * the avatar row at 0 and the timer row at 1, and unmatched rows follow in their previous
     * relative order.
     */
    public void setViewAlign() {
        int seq = 0;

        for (Map.Entry<Integer, CustomButtonInfo> entry : cr.mCustomButtonManager.mCustomButtonInfos.entrySet()) {
            CustomButtonInfo info = entry.getValue();
            ViewGroup v = conf_setting_custom_map.get(info.mCustomButtonID);
            if (v != null) {
                ViewGroup p = (ViewGroup) v.getParent();
                // The row must be removed before it is re-added, because Android rejects adding a
                // view that still has a parent.
                mContainer.removeView(p);
                mContainer.addView(p, seq);
                setBtnVisible(p, true);
                seq++;
            }
        }
    }

    public void refresh() {
        if (cr == null || cr.me() == null) {
            return;
        }

        mShowBtnCount = 0;
        for (Map.Entry<Integer, ViewGroup> entry : conf_setting_custom_map.entrySet()) {
            int btn_key = entry.getKey();
            ViewGroup v = entry.getValue();
            ViewGroup p = (ViewGroup) v.getParent();
            CustomButtonManager cm = cr.mCustomButtonManager;
            // A null entry means the button is absent from the use map, so the row's visibility
            // and selection are left as they were; only its label is updated below.
            Integer uset = cm.bCustomBtnUseMap.get(btn_key);
            if(uset != null){
                // For a user whose isNotAttenderType() is true, the presenter toggle is skipped
                // entirely: its row keeps its previous visibility, is not counted, and its label
                // is not updated.
                if (v.getId() == R.id.conf_setting_custom_102_presenter_btn && cr.me().isNotAttenderType()) {
                    continue;
                }
                boolean bSettingState = cm.getSettingState(btn_key);
                boolean bState = cm.getButtonState(btn_key, uset);
                setBtnVisible(p, bSettingState);
                // Selection follows the stored button state on every refresh.
                v.setSelected(bState);
            }
            A300_ConfRoomUI.setSettingToggleBtnText(v);
        }
        // The whole custom section is hidden when no row was made visible in this pass.
        cr.findViewById(R.id.conf_setting_custom).setVisibility(mShowBtnCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Showing a row also enables it, restores full opacity and adds to mShowBtnCount; hiding only
     * disables it and sets it to GONE, without counting.
     */
    void setBtnVisible(View v, boolean b) {
        v.setEnabled(b);
        if (b) {
            v.setAlpha((float) 1.0);
            v.setVisibility(View.VISIBLE);
            mShowBtnCount++;
        }
        else {
            v.setVisibility(View.GONE);
        }
    }

    View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The label is set from the new selection: "on" when selected, "off" otherwise; the
            // cast assumes the first child is a TextView.
            v.setSelected(!v.isSelected());
            boolean bUse = v.isSelected();
            ((TextView)((ViewGroup)v).getChildAt(0)).setText(bUse ? "on" : "off");

            int btn_key = (int) v.getTag();
            // The use map stores 1 for on and 0 for off.
            cr.mCustomButtonManager.bCustomBtnUseMap.put(btn_key, bUse ? 1: 0);

            switch(btn_key){
                case MvLibManager.CUSTOM_BUTTON_SELF_VIEW:
                    // turning the self view setting off also releases the self view button
                    View vg = cr.ui.mCustomButtonAdapter.custom_button_map.get(btn_key);
                    // vg is the matching button from the room's custom button adapter;
                    // performClick runs that button's own handler, so switching the setting off
                    // while it is selected also switches the button off.
                    if (bUse == false && vg.isSelected()) {
                        vg.performClick();
                    }
                    break;
            }

            A300_ConfRoomUI.setSettingToggleBtnText(v);
            // The use map is saved first, then the room's custom button adapter is refreshed so
            // the change shows there.
            cr.mCustomButtonManager.saveCustomButtonState();
            cr.ui.mCustomButtonAdapter.refresh();
        }
    };
}
