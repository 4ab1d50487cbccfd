/*
 * Holds four color palettes, each parsed from a bundled raw JSON file into a map from key name to
 * color string, and applies those colors and named drawables to Android views. A lazily created
 * singleton loads every palette once in its constructor, so setTheme only swaps which loaded map
 * getColor reads and does no file work. The static helpers build five-state selectors for text
 * colors, tints and image sources, recolor GradientDrawable backgrounds and seek bar layers, and
 * resolve drawables by resource name through a Context kept in a static field. initThemeImages
 * walks a fixed set of view ids in the given activity and assigns each its themed icon or
 * selector.
 */
package com.valbetro.mvm.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.valbetro.android.common.util.Log;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;

import java.util.LinkedHashMap;

public class ThemeManager {
    /**
     * Shared by every static helper and filled by setContext, by getDraw's fallback or by
     * initThemeImages; getDraw resolves drawable names against this context's package.
     */
    private static Context mContext;
    /**
     * Created by the first getInstance call and reused after that; the constructor is public too,
     * so a direct new ThemeManager() builds a separate instance that the static helpers never
     * read.
     */
    private static ThemeManager instance;
    private static final String TAG = "SHMV_THEME";

    /**
     * Theme numbers are 1-based and become fileRawId positions by subtracting one, so BLACK 1
     * reads index 0 and BROWN 4 reads index 3; a new theme needs an entry here and a file in
     * fileRawId at the matching position.
     */
    public static final int CLIENT_INFO_THEME_BLACK = 1;
    public static final int CLIENT_INFO_THEME_BLUE = 2;
    public static final int CLIENT_INFO_THEME_GREEN = 3;
    public static final int CLIENT_INFO_THEME_BROWN = 4;

    /**
     * The first call pays for reading and parsing all four palette files, because the constructor
     * does that work up front.
     */
    public static ThemeManager getInstance() {
        if( instance == null )
            instance = new ThemeManager();
        return instance;
    }

    /**
     * Palette files in theme-number order; a file's position in this array plus one is the theme
     * value setTheme accepts for it.
     */
    private final int[] fileRawId = {
            R.raw.mobile_color_pack_black,
            R.raw.mobile_color_pack_blue,
            R.raw.mobile_color_pack_green,
            R.raw.mobile_color_pack_brown
    };
    /**
     * Starts at 1 so the constructor's setTheme call selects the black palette.
     */
    public int mCurrentTheme = 1;
    /**
     * The palette getColor reads; after construction it always refers to one of the mapList
     * entries.
     */
    private LinkedHashMap map;
    /**
     * One parsed palette per fileRawId entry, index i holding the contents of fileRawId[i].
     */
    private LinkedHashMap[] mapList;

    public ThemeManager() {
        mapList = new LinkedHashMap[fileRawId.length];
        for (int i = 0; i < fileRawId.length; i++) {
            // Each raw file is read whole into a string before parsing.
            String jsonStr = MVUtil.getStringFromRawFile(fileRawId[i]);
            // getColor later casts each looked-up value to String, so palette values are expected
            // to be JSON strings such as "#RRGGBB".
            mapList[i] = new Gson().fromJson(jsonStr, LinkedHashMap.class);
        }
        // Must run after the loop so map points at an already filled palette; with mCurrentTheme
        // at 1 it selects index 0.
        setTheme(mCurrentTheme);
    }

    /**
     * Replaces the static context getDraw uses for resource lookups; it stays held for the life of
     * the process.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    //-----------------------------------------------------------
    // 테마 설정을 할 수 있는 메소드
    //-----------------------------------------------------------
    public void setTheme(int theme) {
        // Only 2 to 4 are stored as given; 1, 0, negatives and anything above 4 all become black.
        // For example setTheme(3) stores 3 and reads mapList[2], the green file, while setTheme(9)
        // stores 1 and reads mapList[0].
        if( CLIENT_INFO_THEME_BLUE <= theme
                && theme <= CLIENT_INFO_THEME_BROWN ){
            mCurrentTheme = theme;
        } else {
            mCurrentTheme = CLIENT_INFO_THEME_BLACK;    // 기본 : 블랙
        }
        map = mapList[mCurrentTheme-1];    // CLIENT_INFO_THEME_BLACK의 값은 1
    }
    public int getTheme() {
        return mCurrentTheme;
    }

    //-----------------------------------------------------------
    // Json 컬러 가져오는 메소드
    //-----------------------------------------------------------
    public int getColor(T.color key) {
        try {
            // The key is looked up by its name() string in the active palette; a missing key or a
            // NullPointerException, such as from a null key, both end in opaque black, so callers
            // always get a usable color.
            if(map.containsKey(key.name())) {
                return parse((String) map.get(key.name()));
            }
        } catch(NullPointerException e) {
            Log.exceptionLog(this, "get", e);
        }
        return Color.BLACK;
    }

    /**
     * Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of color names; "#80FF0000" yields
     * 0x80FF0000, half-transparent red, while a five-digit "#12345" throws
     * IllegalArgumentException and becomes Color.BLACK.
     */
    private int parse(String json) {
        int color;
        try {
            color = Color.parseColor(json);
        }catch(IllegalArgumentException e){
            Log.exceptionLog(this, "parse", e);
            color = Color.BLACK;
        }
        return color;
    }

    //-----------------------------------------------------------
    // View 배경 Shape 설정할 때 사용하는 메소드
    //-----------------------------------------------------------
    public static void setShapeDrawable(View view, int bgColor, int strokeColor, int strokeWidth) {
        // Recolors the view's existing background object in place instead of replacing it, so that
        // background must already be a GradientDrawable, such as a shape drawable, or the cast
        // throws ClassCastException; strokeWidth is in pixels.
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setColor(bgColor);
        drawable.setStroke(strokeWidth, strokeColor);
    }

    /**
     * Same as the int form but reads both colors from the active palette, so the result follows
     * the theme set at call time; a later setTheme does not repaint views already styled.
     */
    public static void setShapeDrawable(View view, T.color bgColor, T.color strokeColor, int strokeWidth) {
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setColor(ThemeManager.getInstance().getColor(bgColor));
        drawable.setStroke(strokeWidth, ThemeManager.getInstance().getColor(strokeColor));
    }

    public static void setShapeDrawableAlpha(View view, int bgColor, int strokeColor, int strokeWidth, float alpha) {
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setColor(bgColor);
        drawable.setStroke(strokeWidth, strokeColor);
        // alpha is a 0 to 1 fraction scaled to 0-255 and truncated, so 0.5 gives 127 and 1.0 gives
        // 255; it fades fill and stroke together.
        drawable.setAlpha((int) (255 * alpha));
    }

    //-----------------------------------------------------------
    // TextView 글자색 셀렉터 설정
    //-----------------------------------------------------------
    private static ColorStateList makeColorSeletor( int dis, int sel, int press, int focus, int ena ) {
        // ColorStateList uses the color of the first state set the view matches, so this order is
        // the priority: disabled beats everything, selected beats pressed and focused, and the
        // plain enabled entry last catches every other enabled state. Pressed and focused also
        // require not-selected, so a selected view that is pressed still shows sel.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{android.R.attr.state_selected}, // selected
                new int[]{android.R.attr.state_pressed, -android.R.attr.state_selected},  // press
                new int[]{android.R.attr.state_focused, -android.R.attr.state_selected},  // focus
                new int[]{android.R.attr.state_enabled}, // enabled
        };
        // Colors are matched to states by index, so this array must keep the same order as states.
        int[] colors = new int[]{
                dis,
                sel,
                press,
                focus,
                ena
        };

        return new ColorStateList(states, colors);
    }
    public static void setTextColorSelector( TextView tv, int dis, int sel, int press, int focus, int ena ) {
        // Pass the same value to several slots when those states should share a color.
        tv.setTextColor(makeColorSeletor( dis, sel, press, focus, ena ));
    }
    public static void setBgColorSelector( View tv, int dis, int sel, int press, int focus, int ena ) {
        // Sets the background tint list instead of replacing the background, so the existing
        // background keeps its shape and is tinted per state.
        tv.setBackgroundTintList(makeColorSeletor( dis, sel, press, focus, ena ));
    }

    //-----------------------------------------------------------
    // ImageView 이미지 설정
    //-----------------------------------------------------------
    public static void setImageDrawable(ImageView view, T.drawable drawableRes) {
        // Resolves the image by resource name through getDraw, so an unknown name shows the
        // fallback drawable instead of throwing.
        view.setImageDrawable(getDraw(drawableRes.getName()));
    }

    //-----------------------------------------------------------
    // Drawable 셀렉터 설정
    //-----------------------------------------------------------
    private static StateListDrawable makeDrawableSeletor(Drawable dis, Drawable sel, Drawable press, Drawable focus, Drawable ena) {
        // StateListDrawable also picks the first matching entry in insertion order, so these
        // addState calls keep the same priority as makeColorSeletor: disabled, selected, pressed,
        // focused, then enabled.
        StateListDrawable colorDrawable = new StateListDrawable();
        colorDrawable.addState( new int[]{-android.R.attr.state_enabled}, dis);
        colorDrawable.addState( new int[]{android.R.attr.state_selected}, sel);
        colorDrawable.addState( new int[]{android.R.attr.state_pressed, -android.R.attr.state_selected}, press);
        colorDrawable.addState( new int[]{android.R.attr.state_focused, -android.R.attr.state_selected}, focus);
        colorDrawable.addState( new int[]{android.R.attr.state_enabled}, ena);
        return colorDrawable;
    }
    public static void setDrawableSelectorSrc(ImageView tv, T.drawable drawableRes) {
        // Each entry supplies only two images: the normal one serves disabled and plain enabled,
        // and the selected one serves selected, pressed and focused. A tap therefore shows the
        // selected image while held, and setSelected(true) keeps it shown.
        Drawable dis = getDraw(drawableRes.getNor());
        Drawable sel = getDraw(drawableRes.getSel());
        Drawable press = sel;
        Drawable focus = sel;
        Drawable ena = dis;
        setDrawableSelectorSrc( tv, dis, sel, press, focus, ena );
    }
    public static void setDrawableSelectorSrc(ImageView tv, Drawable dis, Drawable sel, Drawable press, Drawable focus, Drawable ena) {
        tv.setImageDrawable(makeDrawableSeletor(dis, sel, press, focus, ena));
    }
    //-----------------------------------------------------------
    // Drawable 셀렉터 설정
    //-----------------------------------------------------------
    public static void setDrawableSelectorBg(View view, Drawable dis, Drawable sel, Drawable press, Drawable focus, Drawable ena) {
        // Builds the same five-state selector as setDrawableSelectorSrc but installs it as the
        // background, replacing any existing one.
        view.setBackground(makeDrawableSeletor(dis, sel, press, focus, ena));
    }
    //-----------------------------------------------------------
    // SeekBar Style 설정
    //-----------------------------------------------------------
    public static void setSeekBar(LayerDrawable layerDrawable, int backgroundId, int progressId, T.color backColor, T.color progressColor) {
        // Layers are found by id in the given LayerDrawable; the background layer is mutated so
        // its color filter does not reach other drawables sharing its constant state, and it must
        // be a GradientDrawable or the cast fails.
        GradientDrawable backDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(backgroundId).mutate();
        // getCurrent returns the drawable the progress layer is actually showing, which must be a
        // ClipDrawable or the cast throws ClassCastException.
        ClipDrawable progressDrawable = (ClipDrawable) layerDrawable.findDrawableByLayerId(progressId).getCurrent();
        // Both Porter-Duff modes keep the layer's own alpha as the shape, so with an opaque theme
        // color each layer is filled with that color while keeping its outline.
        backDrawable.setColorFilter(ThemeManager.getInstance().getColor(backColor), PorterDuff.Mode.SRC_ATOP);
        progressDrawable.setColorFilter(ThemeManager.getInstance().getColor(progressColor), PorterDuff.Mode.SRC_IN);
    }


    //-----------------------------------------------------------
    // Drawble 객체 가져오기, 리소스 값으로 가져오기
    //-----------------------------------------------------------
    public static Drawable getDraw(String name) {
        // Falls back to MVUtil.getContext when no context was set and stores it, so later calls
        // skip this step.
        if(mContext == null)
            mContext = MVUtil.getContext();
        try {
            // getIdentifier returns 0 when no drawable of that name exists in the package, and
            // ContextCompat.getDrawable then throws Resources.NotFoundException; the catch swaps
            // in popup_notice_delete, so a misspelled name shows that placeholder icon.
            int id = mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName());
            return ContextCompat.getDrawable(mContext, id);
        } catch (Resources.NotFoundException e) {
            return ContextCompat.getDrawable(mContext, R.drawable.popup_notice_delete);
        }
    }
    public static Drawable getDraw(T.drawable id) {
        // Uses the entry's single-image name; two-image entries are resolved with getNor or getSel
        // instead.
        return getDraw(id.getName());
    }


    //-----------------------------------------------------------
    // 이미지값 가져와서 정해주기
    //-----------------------------------------------------------
    public static void initThemeImages(A300_ConfRoomActivity cr) {
        // Takes the activity's application context only when none is set yet, so an earlier
        // setContext call keeps precedence. Every id below must exist in the activity's current
        // layout, because each findViewById result is cast and used with no null check.
        if( mContext == null )
            mContext = cr.getApplicationContext();

        /*********************************************************
         * 상단바
         *********************************************************/
        setImageDrawable( (ImageView) cr.findViewById(R.id.conf_btn_setting_img), T.drawable.menu_top_setting );
        setImageDrawable( (ImageView) cr.findViewById(R.id.conf_btn_leave_img), T.drawable.menu_top_system_exit );

        /*********************************************************
         * 커스텀 메뉴 : 기본
         *********************************************************/
        setImageDrawable( (ImageView) cr.findViewById(R.id.conf_menu_custom_button_001_notice_img), T.drawable.menu_custom_notice );
        setImageDrawable( (ImageView) cr.findViewById(R.id.conf_menu_custom_button_011_video_layout_img), T.drawable.menu_custom_video_layout );
        // Start and pause use two-image selectors so their selected state can show the alternate
        // image; the other basic custom menu icons are single images.
        setDrawableSelectorSrc( (ImageView) cr.findViewById(R.id.conf_menu_custom_button_012_conf_start_img), T.drawable.menu_custom_conf_start );
        setDrawableSelectorSrc( (ImageView) cr.findViewById(R.id.conf_menu_custom_button_013_conf_pause_img), T.drawable.menu_custom_conf_pause );

        /*********************************************************
         * 커스텀 메뉴 : 관리자
         *********************************************************/
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_menu_custom_button_101_server_record_img), T.drawable.menu_custom_server_record );
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_menu_custom_button_102_presenter_img), T.drawable.menu_custom_presenter );
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_menu_custom_button_108_self_view_img), T.drawable.menu_custom_self_view );
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_menu_custom_button_113_mic_off_all_img), T.drawable.menu_custom_mic_off_all );
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_menu_custom_button_114_camera_capture_img), T.drawable.menu_custom_camera_capture );
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_menu_custom_button_115_camera_upload_img), T.drawable.menu_custom_camera_upload );
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_menu_custom_button_117_mcu_video_password_img), T.drawable.menu_custom_mcu_video_password );
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_menu_custom_button_118_call_hw_codec_img), T.drawable.menu_custom_call_hw_codec );

        /*********************************************************
         * 커스텀 메뉴 : 공통
         *********************************************************/
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_menu_custom_button_121_avatar_img), T.drawable.menu_custom_avatar );
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_menu_custom_button_122_sticker_img), T.drawable.menu_custom_sticker );
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_menu_custom_button_123_hide_background_img), T.drawable.menu_custom_blur_background );
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_menu_custom_button_124_invite_img), T.drawable.menu_custom_invite );
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_menu_custom_button_125_simple_quiz_issue_img), T.drawable.menu_custom_simple_quiz_issue );
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_menu_custom_button_126_simple_quiz_result_img), T.drawable.menu_custom_simple_quiz_result );
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_menu_custom_button_127_vote_issue_img), T.drawable.menu_custom_vote_issue );
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_menu_custom_button_128_vote_result_img), T.drawable.menu_custom_vote_result );
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_menu_custom_button_129_timer_img), T.drawable.menu_custom_timer );
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_menu_custom_button_130_present_pause_img), T.drawable.menu_custom_timer );
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_menu_custom_button_131_simple_invite_img), T.drawable.menu_custom_simple_invite );
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_menu_custom_button_133_mode_capture_img), T.drawable.menu_custom_mode_capture );
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_menu_custom_button_135_qna_img), T.drawable.menu_custom_qna_start );
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_menu_custom_button_137_web_img), T.drawable.menu_custom_web );

        /*********************************************************
         * 하단바 : 왼쪽
         *********************************************************/
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_btn_userlist_img), T.drawable.menu_bottom_left_user );
        // The left panel buttons use selectors, so each can show its selected image while that
        // state is set.
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_btn_chat_img), T.drawable.menu_bottom_left_chat );
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_btn_leftVideo_img), T.drawable.menu_bottom_left_video );
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_btn_docList_img), T.drawable.menu_bottom_left_agenda );

        /*********************************************************
         * 하단바 : 모드바
         *********************************************************/
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_btn_video_mode_img), T.drawable.menu_bottom_video );
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_btn_board_mode_img), T.drawable.menu_bottom_doc );
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_btn_media_mode_img), T.drawable.menu_bottom_media );
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_btn_web_mode_img), T.drawable.menu_bottom_web );
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_btn_desktop_mode_img), T.drawable.menu_bottom_desktop );
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_btn_second_video_mode_img), T.drawable.menu_bottom_video_2 );
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_btn_recv_video_mode_img), T.drawable.menu_bottom_view );

        /*********************************************************
         * 하단바 : 오른쪽
         *********************************************************/
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_btn_pen_mode_img), T.drawable.menu_bottom_pen );
        // The pen passes its two images swapped: selected shows the normal image, while disabled,
        // pressed, focused and plain enabled all show the selected image.
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_btn_pen_img)
                , getDraw(T.drawable.menu_bottom_device_pen.getSel()), getDraw(T.drawable.menu_bottom_device_pen.getNor())
                , getDraw(T.drawable.menu_bottom_device_pen.getSel()), getDraw(T.drawable.menu_bottom_device_pen.getSel()), getDraw(T.drawable.menu_bottom_device_pen.getSel()) );
        // Camera, microphone and speaker also swap their images, but differently from the pen:
        // selected, pressed and focused show the normal image, while disabled and plain enabled
        // show the selected image.
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_btn_cam_img)
                , getDraw(T.drawable.menu_bottom_device_cam.getSel()), getDraw(T.drawable.menu_bottom_device_cam.getNor())
                , getDraw(T.drawable.menu_bottom_device_cam.getNor()), getDraw(T.drawable.menu_bottom_device_cam.getNor()), getDraw(T.drawable.menu_bottom_device_cam.getSel()) );
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_btn_mic_img)
                , getDraw(T.drawable.menu_bottom_device_mic.getSel()), getDraw(T.drawable.menu_bottom_device_mic.getNor())
                , getDraw(T.drawable.menu_bottom_device_mic.getNor()), getDraw(T.drawable.menu_bottom_device_mic.getNor()), getDraw(T.drawable.menu_bottom_device_mic.getSel()) );
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_btn_speaker_img)
                , getDraw(T.drawable.menu_bottom_device_speaker.getSel()), getDraw(T.drawable.menu_bottom_device_speaker.getNor())
                , getDraw(T.drawable.menu_bottom_device_speaker.getNor()), getDraw(T.drawable.menu_bottom_device_speaker.getNor()), getDraw(T.drawable.menu_bottom_device_speaker.getSel()) );
        // The chat badge receives its image as a background rather than an image source, replacing
        // whatever background it had.
        cr.findViewById(R.id.conf_bottom_left_chat_badge).setBackground( getDraw(T.drawable.menu_bottom_chat_alarm) );


        /*********************************************************
         * 미디어 모드
         *********************************************************/
        setImageDrawable( (ImageView)cr.findViewById(R.id.iv_pause_media_mode), T.drawable.mode_media );
        // Play, repeat and volume use selectors so their selected state can show the alternate
        // image; stop, rewind and fast forward keep one image.
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.mediashare_btn_start), T.drawable.toolbar_media_play);
        setImageDrawable( (ImageView) cr.findViewById(R.id.mediashare_btn_stop), T.drawable.toolbar_media_stop );
        setImageDrawable( (ImageView) cr.findViewById(R.id.mediashare_btn_rewind), T.drawable.toolbar_media_rew );
        setImageDrawable( (ImageView) cr.findViewById(R.id.mediashare_btn_fastforword), T.drawable.toolbar_media_ff );
        setDrawableSelectorSrc( (ImageView) cr.findViewById(R.id.mediashare_btn_repeat), T.drawable.toolbar_media_repeat );
        setDrawableSelectorSrc( (ImageView) cr.findViewById(R.id.mediashare_btn_spk), T.drawable.toolbar_media_vol );

        /*********************************************************
         * 데스크탑 모드
         *********************************************************/
        setImageDrawable( (ImageView)cr.findViewById(R.id.iv_pause_desktop_mode), T.drawable.mode_desktop );  // 데스크탑
        // Finger and cursor use selectors, so whichever button is selected shows its selected
        // image.
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_mediaLayer_screen_btn_hand), T.drawable.toolbar_desktop_finger );    // 손가락
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_mediaLayer_screen_btn_mouse), T.drawable.toolbar_desktop_cursor );  // 마우스

        /*********************************************************
         * 듀얼 모드
         *********************************************************/
        setImageDrawable( (ImageView)cr.findViewById(R.id.iv_pause_video2_mode), T.drawable.mode_video_2 );

        /*********************************************************
         * 보안 모드
         *********************************************************/
        setImageDrawable( (ImageView)cr.findViewById(R.id.secure_image_view), T.drawable.mode_mobile_secure );

        // The chat search button gets a single image, so it has no selected or pressed look from
        // this call.
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_btn_chat_search), T.drawable.left_title_search );   // 채팅 검색

        /*********************************************************
         * 타이틀바 아이콘 메소드
         *********************************************************/
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_leftLayer_doclist_open_btn_img), T.drawable.left_title_open );   // 열기
        // Open and delete are single images, while the sync button below uses a selector so its
        // selected state can show the alternate image.
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_leftLayer_doclist_all_delete_btn_img), T.drawable.left_title_delete );   // 삭제
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_leftLayer_doclist_async_img), T.drawable.left_title_async );   // 동기화 및 비동기


        /*********************************************************
         * 채팅 관련된 부분
         *********************************************************/
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_chat_emoticon_img), T.drawable.left_edit_emoticon );
        // Every chat input and search control here is a single image with no state selector.
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_chat_send_img), T.drawable.left_edit_send );
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_chat_search_close_btn), T.drawable.left_edit_close );
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_chat_search_control_up), T.drawable.left_edit_before );
        setImageDrawable( (ImageView)cr.findViewById(R.id.conf_chat_search_control_down), T.drawable.left_edit_next );

        /*********************************************************
         * 환경 설정 arrow more 아이콘 들어가는 부분
         *********************************************************/
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_setting_device_more_img), T.drawable.left_setting_more );
        // The same two-image entry is resolved again for each row, so every ImageView gets its own
        // StateListDrawable built from freshly fetched drawables.
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_setting_display_more_img), T.drawable.left_setting_more );
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_setting_custom_more_img), T.drawable.left_setting_more );
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_setting_multi_room_more_img), T.drawable.left_setting_more );
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_setting_quality_more_img), T.drawable.left_setting_more );
        setDrawableSelectorSrc((ImageView) cr.findViewById(R.id.conf_setting_layout_more_img), T.drawable.left_setting_more);

        /*********************************************************
         * 환경 설정 상단에 이미지 넣은 부분
         *********************************************************/
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_setting_device_img), T.drawable.left_setting_device );
        // The settings header icons use selectors, so each row's icon follows its selected,
        // pressed or focused state.
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_setting_display_img), T.drawable.left_setting_display );
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_setting_custom_img), T.drawable.left_setting_custom );
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_setting_multi_room_img), T.drawable.left_setting_room );
        setDrawableSelectorSrc( (ImageView)cr.findViewById(R.id.conf_setting_quality_img), T.drawable.left_setting_quality );
        setDrawableSelectorSrc((ImageView) cr.findViewById(R.id.conf_setting_layout_img), T.drawable.left_setting_layout);
    }
}
