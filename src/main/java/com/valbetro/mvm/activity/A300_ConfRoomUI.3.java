package com.valbetro.mvm.activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.connection.ConnectDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.connection.FaceToFace.FaceToFaceDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.document.CanvasFragment;
import com.valbetro.mvm.base.CustomAlertDialog;
import com.valbetro.mvm.base.CustomEditDialog;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

/**
 * Holds the conference room activity's views, canvas fragments and dialogs, and applies the theme
 * to them. All view lookups go through cr.
 */
public class A300_ConfRoomUI {
    /**
     * Null until assigned. Every method here dereferences it.
     */
    public A300_ConfRoomActivity cr = null;

    // 미디어 진행도 컨트롤
    public SeekBar mVideoSeekbar;
    public TextView mMediaTotalTime, mMediaStartTime;

    // 비디오 일시정지모드 커버
    public RelativeLayout mRemoteVideoCover;

    // 문서 캔버스 / 필기 캔버스 프래그먼트
    public CanvasFragment mCanvasFragment, mNoteCanvasFragment;

    // 접속 다이얼로그
    public ConnectDialog mConnectDialog;

    // 화상회의 입장 확인 다이얼로그
    public CustomAlertDialog mJoinConfirmDialog;

    // 화상회의 입장 확인 다이얼로그 (입장이유)
    public CustomEditDialog mJoinConfirmReasonDialog;

    // 대면회의 다이얼로그
    public FaceToFaceDialog mFaceToFaceDialog;

    // 채팅창 반투명 색에 대한 이미지 ref
    public ImageView mChatColorImage;
    // 채팅창 반투명 대화내용 목록 배경 ref
    public ViewGroup mChatTranslateBoxBg;

    // 답안지 새로고침 버튼
    public ImageView mLeftLayerAnswerSheetReloadTcmtrl;

    /**
     * Applies ThemeManager colors to the conference screen. cr must be set first, along with
     * mVideoSeekbar, mMediaTotalTime, mMediaStartTime, mRemoteVideoCover,
     * mLeftLayerAnswerSheetReloadTcmtrl, mChatTranslateBoxBg and mChatColorImage. Every id looked
     * up must exist in cr's current layout. Any miss throws NullPointerException partway through
     * and leaves the screen half themed.
     */
    private void initTheme() {
        ThemeManager tm = ThemeManager.getInstance();

        // The room background, the remote video cover and the pause cover all use MODE_BACK, so
        // the covers match the page behind them.
        cr.findViewById(R.id.conference_room_layout).setBackgroundColor(tm.getColor(T.color.MODE_BACK));

        mRemoteVideoCover.setBackgroundColor(tm.getColor(T.color.MODE_BACK));
        cr.findViewById(R.id.iv_pause_cover).setBackgroundColor(tm.getColor(T.color.MODE_BACK)); // 비디오 일시정지 커버

        cr.findViewById(R.id.conf_top_menu).setBackgroundColor(tm.getColor(T.color.MODE_TITLE_BACK));
        cr.findViewById(R.id.conf_bottom_menu_bg).setBackgroundColor(tm.getColor(T.color.MODE_BOTTOM_BACK));
        cr.findViewById(R.id.conf_menu_custom_button_bg).setBackgroundColor(tm.getColor(T.color.MODE_CUSTOM_BACK));

        // 타이틀 바
        ((TextView) cr.findViewById(R.id.conf_title)).setTextColor(tm.getColor(T.color.MODE_TITLE_TEXT));
        ((TextView) cr.findViewById(R.id.conf_notice_tv2)).setTextColor(tm.getColor(T.color.MODE_TITLE_TEXT));
        ((TextView) cr.findViewById(R.id.conf_notice_tv)).setTextColor(tm.getColor(T.color.MODE_TITLE_NOTICE_TEXT));
        ((TextView) cr.findViewById(R.id.conf_runningTime)).setTextColor(tm.getColor(T.color.MODE_TITLE_TEXT));

        // 하단 메뉴 버튼 텍스트 상태 색상
        int disable = tm.getColor(T.color.MODE_BOTTOM_DIS_IMAGE_TEXT);
        // Pushed, selected and disabled-selected all use the push color, so only the disabled and
        // normal text colors differ.
        int push = tm.getColor(T.color.MODE_BOTTOM_PUSH_IMAGE_TEXT);
        int select = tm.getColor(T.color.MODE_BOTTOM_PUSH_IMAGE_TEXT);
        int disableSelect = tm.getColor(T.color.MODE_BOTTOM_PUSH_IMAGE_TEXT);
        int normal = tm.getColor(T.color.MODE_BOTTOM_NOR_IMAGE_TEXT);

        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_btn_userlist_text)), disable, push, select, disableSelect, normal);
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_btn_chat_text)), disable, push, select, disableSelect, normal);
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_btn_leftVideo_text)), disable, push, select, disableSelect, normal);
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_btn_docList_text)), disable, push, select, disableSelect, normal);
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_btn_video_mode_text)), disable, push, select, disableSelect, normal);
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_btn_board_mode_text)), disable, push, select, disableSelect, normal);
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_btn_media_mode_text)), disable, push, select, disableSelect, normal);
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_btn_web_mode_text)), disable, push, select, disableSelect, normal);
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_btn_desktop_mode_text)), disable, push, select, disableSelect, normal);
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_btn_second_video_mode_text)), disable, push, select, disableSelect, normal);
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_btn_recv_video_mode_text)), disable, push, select, disableSelect, normal);
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_btn_pen_mode_text)), disable, push, select, disableSelect, normal);

        ((TextView) cr.findViewById(R.id.conf_btn_pen_text)).setTextColor(normal);
        ((TextView) cr.findViewById(R.id.conf_btn_cam_text)).setTextColor(normal);
        ((TextView) cr.findViewById(R.id.conf_btn_mic_text)).setTextColor(normal);
        ((TextView) cr.findViewById(R.id.conf_btn_speaker_text)).setTextColor(normal);

        // 미디어쉐어 플레이 상태바
        View media_playbar_bg = cr.findViewById(R.id.mediashare_playbar_bg);

        media_playbar_bg.setBackgroundColor(tm.getColor(T.color.MODE_DOC_TOOL_BACK));
        // The progress drawable must be a LayerDrawable holding layers with the
        // video_seekbar_background and video_seekbar_progress ids, otherwise the cast or the
        // lookup fails.
        LayerDrawable seek_bg = (LayerDrawable) mVideoSeekbar.getProgressDrawable();
        ThemeManager.setSeekBar(seek_bg, R.id.video_seekbar_background, R.id.video_seekbar_progress, T.color.MODE_MEDIA_PROGRESS_BACK, T.color.MODE_MEDIA_PROGRESS_STATUS);

        mMediaTotalTime.setTextColor(tm.getColor(T.color.MODE_MEDIA_PROGRESS_TOTAL_TIME_TEXT));
        mMediaStartTime.setTextColor(tm.getColor(T.color.MODE_MEDIA_PROGRESS_CUR_TIME_TEXT));

        // 답안지 새로고침 버튼 색상
        GradientDrawable sheetReloadArea = (GradientDrawable) mLeftLayerAnswerSheetReloadTcmtrl.getBackground();
        // The button background must be a GradientDrawable shape from the layout. setColor
        // replaces only its fill.
        sheetReloadArea.setColor(tm.getColor(T.color.FUNC_BTN_BACK));

        // 좌측 레이어 화면
        cr.findViewById(R.id.conf_left_layout).setBackgroundColor(tm.getColor(T.color.LEFT_BACK));
        cr.findViewById(R.id.conf_left_layout_blank).setBackgroundColor(tm.getColor(T.color.LEFT_BACK));

        // Each left panel gets a shape with a LEFT_BACK fill and a LEFT_BACK_BORDER border. The
        // border width is read in pixels from a dimension resource, so it follows screen density.
        ThemeManager.setShapeDrawable(cr.findViewById(R.id.conf_leftLayer_doclist_container)
                , T.color.LEFT_BACK
                , T.color.LEFT_BACK_BORDER
                , cr.getResources().getDimensionPixelSize(R.dimen.left_back_border));
        ThemeManager.setShapeDrawable(cr.findViewById(R.id.conf_leftLayer_userlist_container)
                , T.color.LEFT_BACK
                , T.color.LEFT_BACK_BORDER
                , cr.getResources().getDimensionPixelSize(R.dimen.left_back_border));
        ThemeManager.setShapeDrawable(cr.findViewById(R.id.conf_leftLayer_chat_container)
                , T.color.LEFT_BACK
                , T.color.LEFT_BACK_BORDER
                , cr.getResources().getDimensionPixelSize(R.dimen.left_back_border));
        ThemeManager.setShapeDrawable(cr.findViewById(R.id.conf_leftLayer_video_container)
                , T.color.LEFT_BACK
                , T.color.LEFT_BACK_BORDER
                , cr.getResources().getDimensionPixelSize(R.dimen.left_back_border));

        cr.findViewById(R.id.conf_leftLayer_doclist_title).setBackgroundColor(tm.getColor(T.color.LEFT_TITLE_BACK));
        cr.findViewById(R.id.conf_leftLayer_userlist_title).setBackgroundColor(tm.getColor(T.color.LEFT_TITLE_BACK));
        cr.findViewById(R.id.conf_leftLayer_chat_title).setBackgroundColor(tm.getColor(T.color.LEFT_TITLE_BACK));
        cr.findViewById(R.id.conf_leftLayer_video_title).setBackgroundColor(tm.getColor(T.color.LEFT_TITLE_BACK));

        // 채팅창 반투명 대화내용 목록 배경
        GradientDrawable imgMask = (GradientDrawable) ContextCompat.getDrawable(cr, R.drawable.bg_corner_chatmain_palette);
        // The fill is set to transparent, so this background contributes only the palette shape's
        // other attributes.
        imgMask.setColor(Color.TRANSPARENT);
        mChatTranslateBoxBg.setBackground(imgMask);

        // 채팅창 반투명 색에 대한 이미지 적용
        GradientDrawable imgColor = (GradientDrawable) ContextCompat.getDrawable(cr, R.drawable.bg_corner_chatmain_palette);
        // This is a separate drawable loaded from the same resource and filled with
        // FUNC_CHAT_BOX_BACK for the color swatch.
        imgColor.setColor(ThemeManager.getInstance().getColor(T.color.FUNC_CHAT_BOX_BACK));
        mChatColorImage.setImageDrawable(imgColor);

        // 비디오 레이아웃 설정 배경
        GradientDrawable videoLayout = (GradientDrawable) ContextCompat.getDrawable(cr, R.drawable.bg_corner_chatmain_palette);
        videoLayout.setColor(ThemeManager.getInstance().getColor(T.color.FUNC_VIDEO_LAYOUT_BOX_BACK));
        ((ImageView)cr.findViewById(R.id.conf_leftLayer_max_user_count_btn_image)).setImageDrawable(videoLayout);

        // 설정
        ThemeManager.setShapeDrawable(cr.findViewById(R.id.conf_callinfo_container)
                , T.color.FUNC_SETTING_BACK
                , T.color.LEFT_BACK_BORDER
                , cr.getResources().getDimensionPixelSize(R.dimen.left_back_border));
        ThemeManager.setShapeDrawable(cr.findViewById(R.id.conf_setting_container)
                , T.color.FUNC_SETTING_BACK
                , T.color.LEFT_BACK_BORDER
                , cr.getResources().getDimensionPixelSize(R.dimen.left_back_border));

        cr.findViewById(R.id.conf_callinfo_title).setBackgroundColor(tm.getColor(T.color.LEFT_TITLE_BACK));
        cr.findViewById(R.id.conf_setting_title).setBackgroundColor(tm.getColor(T.color.LEFT_TITLE_BACK));

        cr.findViewById(R.id.conf_setting_device_btn).setBackgroundColor(tm.getColor(T.color.FUNC_SETTING_CATEGORY_BACK));
        cr.findViewById(R.id.conf_setting_display_btn).setBackgroundColor(tm.getColor(T.color.FUNC_SETTING_CATEGORY_BACK));
        cr.findViewById(R.id.conf_setting_custom_btn).setBackgroundColor(tm.getColor(T.color.FUNC_SETTING_CATEGORY_BACK));
        cr.findViewById(R.id.conf_setting_multi_room_btn).setBackgroundColor(tm.getColor(T.color.FUNC_SETTING_CATEGORY_BACK));
        cr.findViewById(R.id.conf_setting_quality_btn).setBackgroundColor(tm.getColor(T.color.FUNC_SETTING_CATEGORY_BACK));
        cr.findViewById(R.id.conf_setting_layout_btn).setBackgroundColor(tm.getColor(T.color.FUNC_SETTING_CATEGORY_BACK));

        ((TextView) cr.findViewById(R.id.conf_setting_device_text)).setTextColor(tm.getColor(T.color.FUNC_SETTING_CATEGORY_TEXT));
        ((TextView) cr.findViewById(R.id.conf_setting_display_text)).setTextColor(tm.getColor(T.color.FUNC_SETTING_CATEGORY_TEXT));
        ((TextView) cr.findViewById(R.id.conf_setting_custom_text)).setTextColor(tm.getColor(T.color.FUNC_SETTING_CATEGORY_TEXT));
        ((TextView) cr.findViewById(R.id.conf_setting_multi_room_text)).setTextColor(tm.getColor(T.color.FUNC_SETTING_CATEGORY_TEXT));
        ((TextView) cr.findViewById(R.id.conf_setting_quality_text)).setTextColor(tm.getColor(T.color.FUNC_SETTING_CATEGORY_TEXT));
        ((TextView) cr.findViewById(R.id.conf_setting_layout_text)).setTextColor(tm.getColor(T.color.FUNC_SETTING_CATEGORY_TEXT));

        // 설정 토글버튼
        GradientDrawable btnWhite = (GradientDrawable) ContextCompat.getDrawable(cr, R.drawable.rounded_setting_btn_white).mutate();
        GradientDrawable btnBlue = (GradientDrawable) ContextCompat.getDrawable(cr, R.drawable.rounded_setting_btn_blue).mutate();

        btnWhite.setColor(tm.getColor(T.color.FUNC_SETTING_TOGGLE_BTN_NOR_BACK));
        btnBlue.setColor(tm.getColor(T.color.FUNC_SETTING_TOGGLE_BTN_SEL_BACK));

        // White goes in the first and last slots and blue in the three middle ones. The first
        // slot's state therefore shares the normal background, while the text colors below still
        // tell the two apart.
        ThemeManager.setDrawableSelectorBg(cr.findViewById(R.id.conf_setting_device_front_camera_btn), btnWhite, btnBlue, btnBlue, btnBlue, btnWhite);
        ThemeManager.setDrawableSelectorBg(cr.findViewById(R.id.conf_setting_device_back_camera_btn), btnWhite, btnBlue, btnBlue, btnBlue, btnWhite);
        ThemeManager.setDrawableSelectorBg(cr.findViewById(R.id.conf_setting_device_camera_off_btn), btnWhite, btnBlue, btnBlue, btnBlue, btnWhite);
        ThemeManager.setDrawableSelectorBg(cr.findViewById(R.id.conf_setting_device_flash_btn), btnWhite, btnBlue, btnBlue, btnBlue, btnWhite);
        ThemeManager.setDrawableSelectorBg(cr.findViewById(R.id.conf_setting_device_speaker_btn), btnWhite, btnBlue, btnBlue, btnBlue, btnWhite);
        ThemeManager.setDrawableSelectorBg(cr.findViewById(R.id.conf_setting_device_mic_btn), btnWhite, btnBlue, btnBlue, btnBlue, btnWhite);

        ThemeManager.setDrawableSelectorBg(cr.findViewById(R.id.conf_setting_display_alias_confirm), btnWhite, btnBlue, btnBlue, btnBlue, btnWhite);
        ThemeManager.setDrawableSelectorBg(cr.findViewById(R.id.conf_setting_display_userinfo_btn), btnWhite, btnBlue, btnBlue, btnBlue, btnWhite);
        ThemeManager.setDrawableSelectorBg(cr.findViewById(R.id.conf_setting_display_highlight_btn), btnWhite, btnBlue, btnBlue, btnBlue, btnWhite);
        ThemeManager.setDrawableSelectorBg(cr.findViewById(R.id.conf_setting_display_autohide_btn), btnWhite, btnBlue, btnBlue, btnBlue, btnWhite);
        ThemeManager.setDrawableSelectorBg(cr.findViewById(R.id.conf_setting_display_personal_msg_alarm_btn), btnWhite, btnBlue, btnBlue, btnBlue, btnWhite);

        ThemeManager.setDrawableSelectorBg(cr.findViewById(R.id.conf_setting_multi_room_confirm), btnWhite, btnBlue, btnBlue, btnBlue, btnWhite);
        ThemeManager.setDrawableSelectorBg(cr.findViewById(R.id.conf_setting_multi_room_show_notice), btnWhite, btnBlue, btnBlue, btnBlue, btnWhite);
        ThemeManager.setDrawableSelectorBg(cr.findViewById(R.id.conf_setting_multi_room_auto_in_leave_user_btn), btnWhite, btnBlue, btnBlue, btnBlue, btnWhite);
        ThemeManager.setDrawableSelectorBg(cr.findViewById(R.id.conf_setting_multi_room_rotation_btn), btnWhite, btnBlue, btnBlue, btnBlue, btnWhite);
        ThemeManager.setDrawableSelectorBg(cr.findViewById(R.id.conf_setting_multi_room_one_video_one_voice_btn), btnWhite, btnBlue, btnBlue, btnBlue, btnWhite);

        // 설정 토글버튼 글자 색
        int trdisable = tm.getColor(T.color.FUNC_SETTING_TOGGLE_BTN_DIS_TEXT);
        // As with the bottom menu, the three selected-type states share one color. Only disabled
        // and normal differ.
        int trpush = tm.getColor(T.color.FUNC_SETTING_TOGGLE_BTN_SEL_TEXT);
        int trselect = tm.getColor(T.color.FUNC_SETTING_TOGGLE_BTN_SEL_TEXT);
        int trdisableSelect = tm.getColor(T.color.FUNC_SETTING_TOGGLE_BTN_SEL_TEXT);
        int trnormal = tm.getColor(T.color.FUNC_SETTING_TOGGLE_BTN_NOR_TEXT);

        // 장치
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_setting_device_front_camera_btn_txt)), trdisable, trpush, trselect, trdisableSelect, trnormal);
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_setting_device_back_camera_btn_txt)), trdisable, trpush, trselect, trdisableSelect, trnormal);
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_setting_device_camera_off_btn_txt)), trdisable, trpush, trselect, trdisableSelect, trnormal);
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_setting_device_flash_btn_txt)), trdisable, trpush, trselect, trdisableSelect, trnormal);
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_setting_device_speaker_btn_txt)), trdisable, trpush, trselect, trdisableSelect, trnormal);
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_setting_device_mic_btn_txt)), trdisable, trpush, trselect, trdisableSelect, trnormal);
        // 화면표시
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_setting_display_alias_confirm_txt)), trdisable, trpush, trselect, trdisableSelect, trnormal);
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_setting_display_userinfo_btn_txt)), trdisable, trpush, trselect, trdisableSelect, trnormal);
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_setting_display_highlight_btn_txt)), trdisable, trpush, trselect, trdisableSelect, trnormal);
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_setting_display_autohide_btn_txt)), trdisable, trpush, trselect, trdisableSelect, trnormal);
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_setting_display_notification_sound_btn_txt)), trdisable, trpush, trselect, trdisableSelect, trnormal);
        // 다자간 설정
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_setting_multi_room_confirm_txt)), trdisable, trpush, trselect, trdisableSelect, trnormal);
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_setting_multi_room_show_notice_txt)), trdisable, trpush, trselect, trdisableSelect, trnormal);
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_setting_multi_room_auto_in_leave_user_btn_txt)), trdisable, trpush, trselect, trdisableSelect, trnormal);
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_setting_multi_room_rotation_btn_txt)), trdisable, trpush, trselect, trdisableSelect, trnormal);
        ThemeManager.setTextColorSelector(((TextView) cr.findViewById(R.id.conf_setting_multi_room_one_video_one_voice_txt)), trdisable, trpush, trselect, trdisableSelect, trnormal);

        // 설정 시크바
        setSeekbarTheme((SeekBar) cr.findViewById(R.id.conf_setting_device_speaker_seekbar));
        setSeekbarTheme((SeekBar) cr.findViewById(R.id.conf_setting_device_mic_seekbar));
        setSeekbarTheme((SeekBar)cr.findViewById(R.id.conf_setting_display_userinfo_font_seekbar));

        // 채팅 색상표
        cr.findViewById(R.id.chat_btn_color_default).setBackgroundColor(tm.getColor(T.color.MODE_DOC_TOOL_PALETTE_SUB_BTN_BACK));
        ((Button) cr.findViewById(R.id.chat_btn_color_default)).setTextColor(tm.getColor(T.color.MODE_DOC_TOOL_PALETTE_SUB_BTN_TEXT));
        cr.findViewById(R.id.chat_color_menu).setBackgroundColor(tm.getColor(T.color.MODE_DOC_TOOL_SEL_BACK));
    }

    /**
     * Only for seekbars whose progress drawable is a StateListDrawable with at least two
     * LayerDrawable children that carry the layer ids used below. The media seekbar has a plain
     * LayerDrawable and is themed directly in initTheme instead.
     */
    private void setSeekbarTheme(SeekBar seekbar) {
        StateListDrawable seek_bg_state = (StateListDrawable) seekbar.getProgressDrawable();
        // Children are read by position, so the order of the items in the seekbar's selector
        // drawable decides which layer gets which colors. Swapping the items swaps the colors, and
        // a child that is not a LayerDrawable throws ClassCastException.
        DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) seek_bg_state.getConstantState();
        LayerDrawable seek_bg_dis = (LayerDrawable) drawableContainerState.getChild(0); // disabled
        ThemeManager.setSeekBar(seek_bg_dis, R.id.background_dis, R.id.progress_dis, T.color.FUNC_SETTING_SEEKBAR_BACK, T.color.FUNC_SETTING_SEEKBAR_DIS_PROGRESS);

        LayerDrawable seek_bg_select = (LayerDrawable) drawableContainerState.getChild(1); // normal
        ThemeManager.setSeekBar(seek_bg_select, R.id.background, R.id.progress, T.color.FUNC_SETTING_SEEKBAR_BACK, T.color.FUNC_SETTING_SEEKBAR_NOR_PROGRESS);
    }

    /**
     * Adds the document canvas to conf_canvasLayer. commit() only schedules the transaction, so
     * the fragment's views are not ready when this returns. Called after the activity has saved
     * its state, commit() throws IllegalStateException.
     */
    private void createCanvasFragment() {
        mCanvasFragment = new CanvasFragment();
        // The flag is set before the transaction, so it is already in place when the fragment
        // attaches. true marks this instance as the document canvas.
        mCanvasFragment.setDoc(true);
        FragmentManager fm = cr.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.conf_canvasLayer, mCanvasFragment);
        ft.commit();
    }

    /**
     * Same CanvasFragment class with setDoc(false), hosted in pen_canvasLayer. The same commit
     * timing applies.
     */
    private void createPenFragment() {
        mNoteCanvasFragment = new CanvasFragment();
        mNoteCanvasFragment.setDoc(false);
        FragmentManager fm = cr.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.pen_canvasLayer, mNoteCanvasFragment);
        ft.commit();
    }

    /**
     * Unlike the other dialog factories, this one shows its dialog at once. The callback handed to
     * ConnectDialog opens the leave dialog.
     */
    private void createConnectDialog() {
        mConnectDialog = new ConnectDialog(cr, () -> showLeaveDialog());
        mConnectDialog.show();
    }

    /**
     * This and the two factories below only construct their dialogs. Showing them is left to the
     * caller.
     */
    private void createJoinConfirmDialog() {
        mJoinConfirmDialog = new CustomAlertDialog(cr, true);
    }

    private void createFaceToFaceDialog() {
        mFaceToFaceDialog = new FaceToFaceDialog(cr);
    }

    private void createJoinConfirmReasonDialog() {
        mJoinConfirmReasonDialog = new CustomEditDialog(cr);
    }
}
