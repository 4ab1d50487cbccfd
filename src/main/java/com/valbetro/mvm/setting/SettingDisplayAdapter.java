/*
 * Binds the display section of the conference-room settings panel to the current setting values
 * and saves changes back. The constructor finds every widget in the container, attaches one shared
 * click listener and one seek-bar listener, and then calls load(). load() copies MvConstants
 * static flags and the Setting singleton into the widgets. Each toggle click flips the widget's
 * selected state, writes it to the matching MvConstants or Setting field, saves through a Setting
 * save method and, when hosted by A300_ConfRoomActivity, asks its status bar layer to redraw.
 * loadWithoutSetting, setAlias_box_Visibility and setVisiblity_setting read room and option state
 * from that activity.
 */
package com.valbetro.mvm.setting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valbetro.common.MvApplication;
import com.valbetro.common.MvConstants;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.Option.WebOption;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.activity.A300_ConfRoomUI;
import com.valbetro.mvm.base.CustomAlertDialog;
import com.valbetro.mvm.base.SelectListDialog;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SettingDisplayAdapter {
    // Variable
    Context mContext;
    ViewGroup mContainer;
    /**
     * Set only when the context is A300_ConfRoomActivity and null otherwise. loadWithoutSetting,
     * setAlias_box_Visibility, setVisiblity_setting and the alias, policy and tutorial click
     * branches dereference it without a check, so they need that activity as the context.
     */
    A300_ConfRoomActivity cr = null;
    /**
     * Process-wide Setting singleton; it holds the toast time and the zoom-keeping flag and
     * provides the save methods each click branch calls.
     */
    Setting mSetting;

    public ViewGroup alias_box, alias_confirm;
    public EditText alias_input;
    public ViewGroup userinfo_box, userinfo_btn;
    public ViewGroup highlight_box, highlight_btn;
    public ViewGroup autohide_box, autohide_btn;
    public ViewGroup personal_msg_alarm_use_box, personal_msg_alarm_use_btn;
    public ViewGroup maintain_zoom_page_change_box, maintain_zoom_page_change_btn;
    public ViewGroup toast_delay_box;
    public TextView toast_delay_txt;
    public ViewGroup policy_btn;
    public ViewGroup minos_box;
    public SeekBar userinfo_font_seekbar;
    public TextView version_txt;
    public TextView target_version_txt;
    public ViewGroup tutorial_reset_btn;

    public SettingDisplayAdapter(Context context, ViewGroup container) {
        mContext = context;
        mContainer = container;
        mSetting = Setting.getInstance(context);

        alias_box = (ViewGroup) mContainer.findViewById(R.id.conf_setting_display_alias_box);
        alias_confirm = (ViewGroup) mContainer.findViewById(R.id.conf_setting_display_alias_confirm);
        alias_input = (EditText) mContainer.findViewById(R.id.conf_setting_display_alias_input);
        userinfo_box = (ViewGroup) mContainer.findViewById(R.id.conf_setting_display_userinfo_box);
        userinfo_btn = (ViewGroup) mContainer.findViewById(R.id.conf_setting_display_userinfo_btn);
        highlight_box = (ViewGroup) mContainer.findViewById(R.id.conf_setting_display_highlight_box);
        highlight_btn = (ViewGroup) mContainer.findViewById(R.id.conf_setting_display_highlight_btn);
        autohide_box = (ViewGroup) mContainer.findViewById(R.id.conf_setting_display_autohide_box);
        autohide_btn = (ViewGroup) mContainer.findViewById(R.id.conf_setting_display_autohide_btn);
        personal_msg_alarm_use_box = (ViewGroup) mContainer.findViewById(R.id.conf_setting_display_personal_msg_alarm_box);
        personal_msg_alarm_use_btn = (ViewGroup) mContainer.findViewById(R.id.conf_setting_display_personal_msg_alarm_btn);
        maintain_zoom_page_change_box = (ViewGroup) mContainer.findViewById(R.id.conf_setting_display_maintain_zoom_page_change_box);
        maintain_zoom_page_change_btn = (ViewGroup) mContainer.findViewById(R.id.conf_setting_display_maintain_zoom_page_change_btn);
        toast_delay_box = (ViewGroup) mContainer.findViewById(R.id.conf_setting_display_toast_delay_box);
        toast_delay_txt = (TextView) mContainer.findViewById(R.id.conf_setting_display_toast_delay_txt);
        policy_btn = (ViewGroup) mContainer.findViewById(R.id.conf_setting_display_policy_btn);
        minos_box = (ViewGroup) mContainer.findViewById(R.id.conf_setting_display_target_version);
        tutorial_reset_btn = (ViewGroup) mContainer.findViewById(R.id.conf_setting_tutorial_reset_btn);

        // The policy row starts hidden unless the system language is "ko" or when the site ID is
        // 3. setVisiblity_setting(false) can make it visible again, based only on an option flag.
        if(!MvApplication.getSystemLanguage().equals("ko")) {
            policy_btn.setVisibility(View.GONE);
        }
        if (MvConstants.SITE_ID() == 3)
            policy_btn.setVisibility(View.GONE);

        userinfo_font_seekbar = (SeekBar) mContainer.findViewById(R.id.conf_setting_display_userinfo_font_seekbar);
        version_txt = (TextView) mContainer.findViewById(R.id.conf_setting_display_version_txt);
        target_version_txt = (TextView) mContainer.findViewById(R.id.conf_setting_display_target_version_txt);

        // Listener
        alias_confirm.setOnClickListener(onClick);
        userinfo_btn.setOnClickListener(onClick);
        highlight_btn.setOnClickListener(onClick);
        autohide_btn.setOnClickListener(onClick);
        personal_msg_alarm_use_btn.setOnClickListener(onClick);
        maintain_zoom_page_change_btn.setOnClickListener(onClick);
        toast_delay_box.setOnClickListener(onClick);
        policy_btn.setOnClickListener(onClick);
        tutorial_reset_btn.setOnClickListener(onClick);
        userinfo_font_seekbar.setOnSeekBarChangeListener(onSeek);

        // cr is assigned before load() runs, because load reads cr to decide the zoom toggle's
        // state.
        if (context instanceof A300_ConfRoomActivity) {
            cr = (A300_ConfRoomActivity) context;
        }

        // Runs last so that every widget field is already looked up.
        load();
    }

    /**
     * 설정 데이터 로드
     */
    public void load() {
        // Each toggle's selected state mirrors a static MvConstants flag, and
        // setSettingToggleBtnText is called right after each setSelected in this class.
        userinfo_btn.setSelected(MvConstants.SETTING_STATUSBAR_CONTENT_ENABLE);
        A300_ConfRoomUI.setSettingToggleBtnText(userinfo_btn);
        // The scale is stored as a fraction and the seek bar holds a percentage: 0.8f becomes
        // progress 80. The cast truncates any fractional part.
        float a = MvConstants.SETTING_STATUSBAR_TEXT_SCALE * 100;
        userinfo_font_seekbar.setProgress((int) a);
        // The font-size seek bar can be dragged only while the user-info toggle is on.
        userinfo_font_seekbar.setEnabled(userinfo_btn.isSelected());

        highlight_btn.setSelected(MvConstants.SETTING_STATUSBAR_USE_MY_MARK);
        A300_ConfRoomUI.setSettingToggleBtnText(highlight_btn);

        // Toast (Delay) 시간 설정
        toast_delay_txt.setText(mSetting.mToastShowTime + " " + mContext.getString(R.string.LANG_SECOND));

        // 쪽지 수신알림 사용
        personal_msg_alarm_use_btn.setSelected(MvConstants.SETTING_PERSONAL_MSG_ALARM_USE);
        A300_ConfRoomUI.setSettingToggleBtnText(personal_msg_alarm_use_btn);

        // 화면 줌 상태 유지(화면 넘김)
        maintain_zoom_page_change_btn.setSelected(cr != null && cr.mSetting.maintainZoomWhenPageChanged);
        A300_ConfRoomUI.setSettingToggleBtnText(maintain_zoom_page_change_btn);

        autohide_btn.setSelected(MvConstants.SETTING_HIDETITLE_USE);
        A300_ConfRoomUI.setSettingToggleBtnText(autohide_btn);

        version_txt.setText(MvConstants.VERSION_NAME());
        target_version_txt.setText("API level 24");
    }

    /**
     * 추가적인 설정 데이터가 있다면 여기서 처리.
     */
    public void loadWithoutSetting() {
        // On a tablet with all three bars fixed, the auto-hide row is hidden. Nothing in this
        // method shows it again.
        if(cr.isTablet()
                && cr.mOptionManager.option.isFixedTopBar()
                && cr.mOptionManager.option.isFixedRightBar()
                && cr.mOptionManager.option.isFixedBottomBar()) {
            // 태블릿 환경에서, 전체 화면으로 운영조건 설정시
            // 상태바 자동숨김 비활성화
            autohide_box.setVisibility(View.GONE);
        }

        // 사용자 정보 상태바 표시여부 설정
        boolean bViewOption = cr.mRoom.getShowTagOption();
        // The toggle is on only when the room allows tags and the user's flag is set. If the room
        // disallows tags, the button is also disabled so it cannot be turned on. Example: room
        // false, flag true gives unselected, disabled and a disabled seek bar. The stored flag
        // itself is left unchanged.
        boolean bUse = bViewOption && MvConstants.SETTING_STATUSBAR_CONTENT_ENABLE;
        userinfo_btn.setSelected(bUse);
        userinfo_btn.setEnabled(bViewOption);
        userinfo_font_seekbar.setEnabled(bUse);
        A300_ConfRoomUI.setSettingToggleBtnText(userinfo_btn);
    }

    /**
     * 설정 화면을 갱신한다.
     */
    public void loadWebOption(WebOption webOption) {
        // Delegates to the activity's settings layer refresh; does nothing without an activity
        // host.
        if (cr != null)
            cr.ui.mSettingLayerAdt.refresh();
    }

    public void setAliasText(String aliasName) {
        alias_input.setText(aliasName);
    }

    public void setAlias_box_Visibility() {
        // The alias row is hidden only when the option restricts alias changes and the user lacks
        // auth 16384.
        if (cr.mOptionManager.option.bRoomOnyHostChangeAlias) {
            if (cr.mRoom.hasMyAuth(16384)) {
                alias_box.setVisibility(View.VISIBLE);
            } else {
                alias_box.setVisibility(View.GONE);
            }
        } else {
            alias_box.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In MCU mode, four rows are hidden. Otherwise three rows are shown, and the policy row is
     * shown only when bHideSetting_Button_Policy is true. This overrides the language and site
     * hiding done in the constructor.
     */
    public void setVisiblity_setting(boolean bMcu) {
        if (bMcu) {
            userinfo_box.setVisibility(View.GONE);
            toast_delay_box.setVisibility(View.GONE);
            policy_btn.setVisibility(View.GONE);
            minos_box.setVisibility(View.GONE);
        } else {
            userinfo_box.setVisibility(View.VISIBLE);
            toast_delay_box.setVisibility(View.VISIBLE);
            minos_box.setVisibility(View.VISIBLE);
            if (cr.mOptionManager.option.bHideSetting_Button_Policy) {
                policy_btn.setVisibility(View.VISIBLE);
            } else {
                policy_btn.setVisibility(View.GONE);
            }
        }
    }


    /** 위젯 OnCilck Listener */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Uses the same permission rule as setAlias_box_Visibility. Empty input is ignored,
            // and a non-empty alias is sent for the local user's index.
            if (v == alias_confirm) {
                if ((cr.mOptionManager.option.bRoomOnyHostChangeAlias
                        && cr.mOptionManager.option.bRoomOnyHostChangeAlias
                        && cr.mRoom.hasMyAuth(16384))
                    || (cr.mOptionManager.option.bRoomOnyHostChangeAlias == false)) {
                    String msg = alias_input.getText().toString();
                    if (StringUtils.isEmpty(msg)) return;
                    if (cr != null) {
                        cr.mMvLibManager.sendChangeAlias(cr.me().getUserIndex(), msg);
                    }
                }
            }
            else if (v == userinfo_btn) {
                // Flips first and then reads the new state, so use is the value after the click.
                v.setSelected(!v.isSelected());
                A300_ConfRoomUI.setSettingToggleBtnText(v);
                final boolean use = v.isSelected();
                userinfo_font_seekbar.setEnabled(use);
                // Other code reads the static field as the live value; saveStatusbarData persists
                // it, and updateAllViews redraws the status bar with it.
                MvConstants.SETTING_STATUSBAR_CONTENT_ENABLE = use;
                mSetting.saveStatusbarData();
                if (cr != null)
                    cr.ui.mStatusBarLayer.updateAllViews();
            }
            else if (v == highlight_btn) {
                v.setSelected(!v.isSelected());
                final boolean use = v.isSelected();
                A300_ConfRoomUI.setSettingToggleBtnText(v);
                MvConstants.SETTING_STATUSBAR_USE_MY_MARK = use;
                mSetting.saveStatusbarData();
                if (cr != null)
                    cr.ui.mStatusBarLayer.updateAllViews();
            }
            else if (v == autohide_btn) {
                v.setSelected(!v.isSelected());
                final boolean use = v.isSelected();
                A300_ConfRoomUI.setSettingToggleBtnText(v);
                // Auto-hide and message-alarm changes are saved with saveStatusbarData, but
                // nothing is redrawn here.
                MvConstants.SETTING_HIDETITLE_USE = use;
                mSetting.saveStatusbarData();
            }
            else if (v == personal_msg_alarm_use_btn) {
                v.setSelected(!v.isSelected());
                final boolean use = v.isSelected();
                A300_ConfRoomUI.setSettingToggleBtnText(v);
                MvConstants.SETTING_PERSONAL_MSG_ALARM_USE = use;
                mSetting.saveStatusbarData();
            }
            else if (v == maintain_zoom_page_change_btn) {
                v.setSelected(!v.isSelected());
                final boolean use = v.isSelected();
                A300_ConfRoomUI.setSettingToggleBtnText(v);
                // Writes to this adapter's Setting singleton and persists through
                // saveNotificationSound.
                mSetting.maintainZoomWhenPageChanged = use;
                mSetting.saveNotificationSound();
            }
            else if (v == toast_delay_box) {
                // Toast (Delay) 시간 설정
                List<SelectListDialog.SelectItem> items = new LinkedList<>();
                // Builds one item per whole second from MIN to MAX inclusive; for example, 3 to 5
                // gives three items. Each item's value i is what the dialog listener later
                // receives.
                for (int i = MvConstants.SETTING_TOAST_DELAY_MIN_SEC; i <= MvConstants.SETTING_TOAST_DELAY_MAX_SEC; i++) {
                    SelectListDialog.SelectItem item = new SelectListDialog.SelectItem(i, i + mContext.getString(R.string.LANG_SECOND));
                    items.add(item);
                }
                // The cast requires the context to be an Activity.
                SelectListDialog dialog = new SelectListDialog((Activity) mContext);
                // Stores the chosen seconds, saves them with saveDefaultData, refreshes the label
                // in the same "N seconds" form that load() uses, and then closes the dialog.
                dialog.setOnContextDialogListener(object -> {
                    int second = object;
                    mSetting.mToastShowTime = second;
                    mSetting.saveDefaultData();
                    toast_delay_txt.setText(mSetting.mToastShowTime + " " + mContext.getString(R.string.LANG_SECOND));
                    dialog.dismiss();
                });
                dialog.show(items);
            }
            else if (v == policy_btn) {
                Uri u;
                // A non-empty privacy URL option takes precedence; otherwise the URL is the server
                // address plus the privacy policy path. The option must be non-null, or isEmpty
                // throws.
                if(!cr.mOptionManager.option.URL_PRIVACY_OPTION_URL.isEmpty()){
                    u = Uri.parse(cr.mOptionManager.option.URL_PRIVACY_OPTION_URL);
                }
                else {
                    u = Uri.parse(MvConstants.SERVER_ADDR + MvConstants.URL_PRIVACY_POLICY2);
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, u);
                // An ACTION_VIEW intent opens the URI in whichever app handles it.
                mContext.startActivity(intent);
            }
            else if (v == tutorial_reset_btn) {
                // 튜토리얼 초기화
                // 초기화 하시겠습니까? -> 네 -> 모든 튜토리얼 초기화
                CustomAlertDialog dialog = cr.showBaseAlertDialog(cr.getString(R.string.LANG_TUTORIAL_RESET_ALERT), dialog1 -> cr.mTutorialManager.resetTutorial(), dialog2 -> {});
                dialog.setBtnsText(cr.getString(R.string.LANG_YES), cr.getString(R.string.LANG_NO));
                dialog.show();
            }
        }
    };

    SeekBar.OnSeekBarChangeListener onSeek = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Runs only when the drag ends, so saving happens once per drag. Progress 120 gives a
            // scale of 1.2f. With a 20 px dimension, the text size becomes 20 * 1.2 + 10 = 34.
            float xx = seekBar.getProgress() / 100f;
            MvConstants.SETTING_STATUSBAR_TEXT_SCALE = xx;
            MvConstants.SETTING_STATUSBAR_TEXT_SIZE = mContext.getResources().getDimensionPixelSize(R.dimen.statusbar_text_size) * xx + 10;
            onNameSizeChanged(xx);
        }
    };

    /**
     * Saves the status bar data and asks the activity's status bar layer to resize its name
     * container; only the save happens without an activity host.
     */
    public void onNameSizeChanged(float xx) {
        mSetting.saveStatusbarData();
        if (cr != null)
            cr.ui.mStatusBarLayer.updateResizeNameContainer();
    }
}
