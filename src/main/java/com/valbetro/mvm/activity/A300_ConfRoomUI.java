/*
 * Builds and drives the conference room screen for A300_ConfRoomActivity. The constructor finds
 * the layout's views through the activity and hands most clicks and touches back to the activity's
 * listeners. It also applies ThemeManager colours, loads the slide animations, and creates the
 * dialogs and the canvas, web share and call info fragments. Afterwards the activity calls in to
 * switch the share area between video, document, media, web, desktop and pen views, to show or
 * auto-hide the top, bottom and right menus, and to open, close, fix or unfix the left side panels
 * through LeftLayoutAdapter. The selected state of the menu and tab buttons records which mode or
 * panel is open, and many branches read the activity's mMode, mMediaState, room permissions and
 * web option.
 */
package com.valbetro.mvm.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.dd.ShadowLayout;
import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.MvConstants;
import com.valbetro.common.site.SiteOptions;
import com.valbetro.common.util.BannerUtil;
import com.valbetro.common.util.ImageUtil;
import com.valbetro.common.util.MVUtil;
import com.valbetro.common.util.MvManagerSingleton;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A000_Base.PasswordDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.CaptionViewer;
import com.valbetro.mvm.activity.A300_ConfRoom.CustomButton.CustomButtonAdapter;
import com.valbetro.mvm.activity.A300_ConfRoom.LeftWindow.OnTouchLeftLayerTitleListener;
import com.valbetro.mvm.activity.A300_ConfRoom.MRS.MrsCallDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.Option.WebOption;
import com.valbetro.mvm.activity.A300_ConfRoom.RClickMenu.FixSeatDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.RClickMenu.RClickMenuDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.ShareMode.OnTouchScreenListener;
import com.valbetro.mvm.activity.A300_ConfRoom.ShareMode.WebShareFragment;
import com.valbetro.mvm.activity.A300_ConfRoom.chat.LanguageItem;
import com.valbetro.mvm.activity.A300_ConfRoom.connection.ConnectDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.connection.FaceToFace.FaceToFaceDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.dialog.NoticeMsgDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.document.CanvasFragment;
import com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.DocListManager;
import com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model.AgendaListPageInfo;
import com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model.BoardOrder;
import com.valbetro.mvm.activity.A300_ConfRoom.document.draw.BoardData;
import com.valbetro.mvm.activity.A300_ConfRoom.document.files.DataUpDownDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.document.notelist.NoteListManager;
import com.valbetro.mvm.activity.A300_ConfRoom.layout.StatusBarLayer;
import com.valbetro.mvm.activity.A300_ConfRoom.mvlib.MvConnect;
import com.valbetro.mvm.activity.A300_ConfRoom.status.CallInfoFragment;
import com.valbetro.mvm.adapter.ConfUserListAdapter;
import com.valbetro.mvm.adapter.LeftLayoutAdapter;
import com.valbetro.mvm.base.CustomAlertDialog;
import com.valbetro.mvm.base.CustomAlertInputDialog;
import com.valbetro.mvm.base.CustomEditDialog;
import com.valbetro.mvm.base.SelectListDialog;
import com.valbetro.mvm.manager.MessageAlarmManager;
import com.valbetro.mvm.model.RoleType;
import com.valbetro.mvm.model.SystemResourceString;
import com.valbetro.mvm.model.auth.UserAuthInfo;
import com.valbetro.mvm.model.user.ConfUser;
import com.valbetro.mvm.setting.SettingAdapter;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;
import com.valbetro.mvm.widget.AnimListener;
import com.valbetro.mvm.widget.CrossScrollListener;
import com.valbetro.mvm.widget.CustomHorizontalScrollView;
import com.valbetro.mvm.widget.CustomScrollView;
import com.valbetro.mvm.widget.NonScrollExpandableListView;
import com.valbetro.mvm.widget.RootGestureView;
import com.valbetro.mvm.widget.ShareModeGestureListener;
import com.valbetro.mvm.widget.ZoomableRelativeLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds the conference room views and the animations that slide its menus and side layers in and
 * out. Every slide-in shows its view when it starts, and every slide-out hides it with GONE only
 * when it ends, so a layer stays visible while it moves off screen.
 */
// Menu ids: 10 user list, 11 chat, 12 video, 13 document list, 14 answer sheet,
// 20 setting, 21 call info.
// Fixed child keys: "1" video, "2" document list, "3" user list, "4" chat, "5" answer sheet.
public class A300_ConfRoomUI {

    /**
     * Mode buttons of the bottom menu. setMenuButtonSelected marks at most one of them, by mode
     * index 0 (video) through 7 (pen), together with mBtnSecondVideo and mBtnRecvVideo declared
     * further down.
     */
    public ViewGroup mBtnVideo;
    public ViewGroup mBtnBoard;
    public ViewGroup mBtnMedia;
    public ViewGroup mBtnWeb;
    public ViewGroup mBtnDesktop;
    public ViewGroup mBtnPen;
    public ViewGroup mBtnCallInfo;

    /**
     * Help and leave are wired to cr.onClickWithSubLayer, the same listener as the left tab
     * buttons, rather than to the activity's plain click handler.
     */
    public ViewGroup mBtnHelp;
    public ViewGroup mBtnLeave;
    public ViewGroup mBtnSetting;
    /**
     * Left tab buttons. showSubLayer and hideSubLayer read their selected state as "panel is open"
     * and return early when it already matches. Setting it elsewhere therefore changes which later
     * open or close calls are ignored.
     */
    public ViewGroup mBtnUserList;
    public ViewGroup mBtnChat;
    public ViewGroup mBtnLeftVideo;
    public ViewGroup mBtnDocList;

    /**
     * Device buttons. At start the mic and speaker buttons take their selected state from
     * cr.mSetting, and refreshDeviceItems keeps camera, mic and speaker in step afterwards.
     * setMenuAndButtonAppMode can move mDeviceBtnContainer to another parent.
     */
    public ViewGroup mDeviceBtnContainer;
    public ViewGroup mDeviceBtnPen;
    public ViewGroup mDeviceBtnMic;
    public ViewGroup mDeviceBtnCam;
    public ViewGroup mDeviceBtnSpeaker;

    /**
     * The top menu starts GONE. showMenu slides it in and out, and the listeners attached in
     * setAnimation switch its visibility when those slides start or end.
     */
    public ViewGroup mConfTopMenu;
    public TextView mConfTitleTv;
    public ViewGroup mConfNotice;
    public TextView mConfNoticeTv;
    /**
     * mConfBottomLayer is the whole bottom area and stays visible at start. mConfBottomMenu inside
     * it starts GONE and is the part that showMenu animates.
     */
    public ViewGroup mConfBottomLayer;
    public ViewGroup mConfBottomMenu;

    /**
     * Owns the right-hand custom button strip. showMenu reads its mShowBtnCount and skips the
     * right menu animation when no button is shown.
     */
    public CustomButtonAdapter mCustomButtonAdapter;

    /**
     * Each left panel has two views. The outer layer (mLeftLayerX) is shown while the panel floats
     * over the screen. The RootGestureView container is the part that slides, takes swipe
     * gestures, and can be fixed into mLeftLayout through mLeftLayoutAdt.
     */
    public ScrollView mLeftLayerScrollView;
    public ViewGroup mLeftLayerUserList;
    public RootGestureView mLeftLayerUserListContainer;
    public ViewGroup mLeftLayerChat;
    public RootGestureView mLeftLayerChatContainer;
    public ViewGroup mLeftLayerVideo;
    public RootGestureView mLeftLayerVideoContainer;
    public ViewGroup mLeftLayerDocList;
    public RootGestureView mLeftLayerDocListContainer;
    public ViewGroup mLeftLayerVideoParent;
    public ViewGroup mLeftLayerDocListParent;
    public ViewGroup mLeftLayerDocListSaveBtn;
    public ViewGroup mLeftLayerDocListOpenBtn;
    public ViewGroup mLeftLayerDocListAllDeleteBtn;
    public ViewGroup mLeftLayerDocListAsyncBtn;
    public NonScrollExpandableListView mLeftLayerDocListView;
    public NonScrollExpandableListView mLeftLayerNoteListView;

    /**
     * Only one of these two lists is visible at a time: setPenModeView shows the note list scroll
     * view and hides the document list scroll view.
     */
    public ScrollView mLeftLayerDocListScrollView;
    public ScrollView mLeftLayerNoteListScrollView;

    /**
     * The question sheet parent is set GONE at start. The answer sheet cover and reload button
     * belong to the answer sheet panel (menu id 14).
     */
    public ViewGroup mLeftLayerQuestionSheetParent;
    public ViewGroup mLeftLayerAnswerSheetParent;
    public ViewGroup mLeftLayerAnswerSheetCover;

    public ViewGroup mLeftLayerUserListTitle;
    public ViewGroup mLeftLayerChatTitle;
    public ViewGroup mLeftLayerVideoTitle;
    public ViewGroup mLeftLayerDocTitle;

    public DocListManager mDocListManager;

    /**
     * A java.util.Timer cannot schedule tasks once cancelled. That is why showMenu replaces it
     * with a new Timer right after cancelling, before startAutoHideTimer schedules on it.
     */
    public Timer mHideSubLayerTimer;

    /**
     * The selected state of each fix button means its panel is fixed in the left layout.
     * setLeftFixed sets it, hideWithUnfix clears it, and closeLeftFixLayerAll and
     * setLeftBottomMenuButton read it.
     */
    public ViewGroup mLeftLayerUserListFixBtn;
    public ViewGroup mLeftLayerChatFixBtn;
    public ViewGroup mLeftLayerVideoFixBtn;
    public ImageView mLeftLayerDocFixBtn;

    /**
     * Built once in initComponent and dismissed at once, so showErrDialog only swaps the message
     * and shows it again. Its listener ends the conference, or the app when the launch came
     * through a scheme.
     */
    public CustomAlertDialog mErrMsgDialog;

    /**
     * The chat input is limited to 1024 characters by a LengthFilter. On site 1 the keyboard's
     * Send key also submits it.
     */
    public EditText mChat;
    public ViewGroup mChatSendBtn;

    public ViewGroup mChatTranslateBox;
    public TextView mChatTranslateText;

    public ViewGroup mChatColor;
    public ViewGroup mChatGridColor;
    public ImageView mChatSearch;
    /**
     * The eight palette buttons for chat text colour, in the order black, blue, red, green,
     * purple, orange, brown and deep blue of their ids. All are handled by the activity's click
     * listener.
     */
    public ImageButton mChantBtn1;
    public ImageButton mChantBtn2;
    public ImageButton mChantBtn3;
    public ImageButton mChantBtn4;
    public ImageButton mChantBtn5;
    public ImageButton mChantBtn6;
    public ImageButton mChantBtn7;
    public ImageButton mChantBtn8;
    public TextView mChatColorTv;
    public ViewGroup mChatBar;

    // 업로드, 다운로드
    public DataUpDownDialog mDataUpDownDialog;

    public BannerUtil mBannerUtil;

    /* 하단 미디어 박스 */
    public ViewGroup mMediaInfoBar;

    public ViewGroup mMediaLayout;
    public TextView mMediaFileName;
    public ImageButton mMediaOpenBtn;
    public ViewGroup mIvPauseCover;
    /**
     * The last measured size of mMediaViewParent. resetScale receives these values whenever the
     * zoom view is re-added, hidden or resized.
     */
    private int mMediaWidth;
    private int mMediaHeight;

    /**
     * The local preview frame. It stays INVISIBLE until setLocalVideoViewVisibility(true), and its
     * right and bottom margins are a tenth of the root size (setLocalVideoViewMargin).
     */
    public ShadowLayout mLocalVideoParent;
    public RelativeLayout mLocalVideoLayout;
    public RelativeLayout mLocalVideoView;

    /**
     * Call info panel views. They are made VISIBLE when the slide-in starts and GONE when the
     * slide-out ends, through the listeners in setAnimation.
     */
    public ViewGroup mCallInfoLayerContainer;
    public ViewGroup mCallInfoLayer;

    /* 키보드 관련 레이아웃 */
    public FrameLayout mForKeyboardLayout;

    /**
     * The root view's size is tracked in mScreenWidth and mScreenHeight. A tap on it goes to
     * cr.onClickRootView.
     */
    public RootGestureView mRootLayout;
    public ViewGroup mModeLayer;
    /**
     * The last measured size of mModeLayer. The layout listener compares the new size against
     * these to skip passes where nothing changed.
     */
    public int mShareWidth;
    public int mShareHeight;
    public ViewGroup mShareLayerParent;
    public CustomHorizontalScrollView mMediaViewScrollHorizontal;
    public CustomScrollView mMediaViewScrollVertical;
    public ViewGroup mModeBtnContainer;

    /**
     * Header touch helpers for the four left panels. Each takes the title view and the container
     * that header belongs to.
     */
    public OnTouchLeftLayerTitleListener mTouchTitleListener_chat;
    public OnTouchLeftLayerTitleListener mTouchTitleListener_user;
    public OnTouchLeftLayerTitleListener mTouchTitleListener_video;
    public OnTouchLeftLayerTitleListener mTouchTitleListener_doc;

    public ViewGroup mUserListCount;
    public ExpandableListView mUserListView;
    public TextView mUserSelectedCancel;
    public RClickMenuDialog mRClickMenuDialog;
    public NoteListManager mNoteListManager;

    // Assigned by other classes.
    public SystemResourceString mSystemResourceString;
    public NoticeMsgDialog mNoticeDialog;
    public MrsCallDialog mMrsCallDialog;
    public CustomAlertDialog mRequestAttenderDialog;
    public FixSeatDialog mFixSeatDialog;

    /**
     * Built by A300_ConfRoomActivity once its content view is set: finds and wires the views,
     * then themes them, loads the animations and creates the face-to-face dialog.
     */
    public A300_ConfRoomUI(A300_ConfRoomActivity cr) {
        // cr has to be set before any init step, because every view lookup goes through
        // cr.findViewById.
        this.cr = cr;
        mContext = cr;
        // initComponent must run before initTheme. initTheme dereferences fields that only
        // initComponent assigns, such as mVideoSeekbar, mRemoteVideoCover, mChatColorImage and
        // mLeftLayerAnswerSheetReloadTcmtrl.
        initComponent();
        initTheme();
        // The animation fields stay null until setAnimation has run, so swipes, showMenu and
        // toggleSubLayer can only work after the constructor finishes.
        setAnimation();
        // The face-to-face dialog is the last thing created. refreshDeviceItems still null-checks
        // it before use.
        createFaceToFaceDialog();
    }

    /**
     * Looks up views, sets their starting visibility and attaches listeners, mostly pointing at
     * the activity. The order matters: initLeftLayout assigns the left tab buttons, layers, titles
     * and fix buttons that later steps use. A missing id leaves a field null, and the first call
     * on it throws.
     */
    private void initComponent() throws NullPointerException {

		// The auto-hide timer exists from the start, so showMenu and startAutoHideTimer never meet
		// a null timer in the normal flow.
		mHideSubLayerTimer = new Timer();

        /**
       	 * Initilaize MainLayout
       	 */
        mRootLayout = (RootGestureView) cr.findViewById(R.id.conference_room_layout);
        // A single tap on the root background goes to the activity. A swipe left on the root does
        // nothing, unlike on the left panel containers.
        mRootLayout.init(cr, "mRootLayout", new RootGestureView.OnRootTouchListener(){
            @Override
            public void onSingleTapEvent() {
                cr.onClickRootView();
            }

            @Override
            public void onSwipeLeft(float start_x, float start_y) {

            }

        });

        /* mRootLayout 의 사이즈가 바뀔때마다 이벤트 */
        mRootLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                onScreenSizeChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));

        /* 제스쳐 이벤트가 처리될 뿐만 아니라 키보드 대응을 위한 레이아웃*/
        mForKeyboardLayout = (FrameLayout) cr.findViewById(R.id.conf_layout_for_keyboard);

        mModeLayer = (ViewGroup) cr.findViewById(R.id.conf_mode_layer);
        // Reacts only when mModeLayer's size differs from the stored mShareWidth and mShareHeight.
        // For example, a turn from 1280x720 to 720x1280 stores the new size and refreshes video
        // and canvases, while a relayout at 720x1280 again does nothing.
        mModeLayer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                int beforeWidth  = mShareWidth;
                int beforeHeight = mShareHeight;

                int nowWidth  = view.getWidth();
                int nowHeight = view.getHeight();

                if ((beforeWidth != nowWidth) || (beforeHeight != nowHeight)) {

                    mShareWidth  = view.getWidth();
                    mShareHeight = view.getHeight();

                    Log.d("SHMV", "SHSCREEN : ShareMode : " + mShareWidth + " , " + mShareHeight);

                    // The video is resized for the new share area in every mode. The extra
                    // position and status bar work below runs in mode 0 only.
                    cr.refreshVideoWithSize();

                    if(cr.mMode == 0) {

                        /*
                         * 절대윈도우 좌표값이 변경됨에 따라서
                         * 비디오 관련 윈도우의 표시 좌표를 갱신한다.
                         */
                        cr.calcEachUserVideoPosition();
                        // The status bar layer sits inside mRemoteVideoParent, so its size is
                        // recomputed after the video positions.
                        mStatusBarLayer.updateStatusBarLayoutSize();

                        /* 원격 비디오 커버를 숨긴다 */
                        cr.mHandler.postDelayed(() -> {

                            mRemoteVideoCover.setVisibility(View.INVISIBLE);

                        }, 100);
                    }

                    /**
                     * 캔버스 윈도우 작업영역 사이즈 변경시
                     * !! Normal Mode 에서도 적용요
                     */
                    cr.mHandler.postDelayed(() -> {
                        // Both canvases are refreshed on every size change, whatever the current
                        // mode, so their shown area stays in step with the new layer size.
                        mCanvasFragment    .mCvs.refreshShowingRect();
                        mNoteCanvasFragment.mCvs.refreshShowingRect();
                    }, 100);

                }
            }
        });

        mBannerUtil = new BannerUtil(cr);

        /**
       	 * Initialize VideoLayout
       	 */
        mVideoScrollLayer = (CustomScrollView) cr.findViewById(R.id.conf_video_scroll);
        mVideoScrollLayer.setVisibility(View.VISIBLE);
        mVideoScrollLayer.setEnableScrolling(true);

        mVideoLayer = (FrameLayout) cr.findViewById(R.id.conf_videoLayer);
        mVideoLayer.setVisibility(View.VISIBLE);

        /**
       	 * 화이트보드
       	 */
        /* 실제 캔버스를 포함하고 있는 부분 */
        mShareLayerParent = (ViewGroup) cr.findViewById(R.id.conf_shareLayer_parent);
        mShareLayerParent.setVisibility(View.VISIBLE);

        /* 화이트보드를 구성한다.*/
        mCanvasLayer = (ViewGroup) cr.findViewById(R.id.conf_canvasLayer);
        mCanvasLayer.setVisibility(View.INVISIBLE);

        /**
       	 * 펜입력기
       	 */
        mPenCanvasLayer = (ViewGroup) cr.findViewById(R.id.pen_canvasLayer);
        mPenCanvasLayer.setVisibility(View.INVISIBLE);

        /**
       	 * Initialize MediaLayout
       	 */
        mMediaLayout = (ViewGroup) cr.findViewById(R.id.conf_mediaLayer);
        mMediaLayout.setVisibility(View.INVISIBLE);

        // 미디어 최하단 플레이바 세팅
        mMediaPlayBar = (ViewGroup) cr.findViewById(R.id.media_playbar);
        mMediaPlayControlBar = (ViewGroup) cr.findViewById(R.id.mediashare_playbar_bg);
        mMediaFileName = (TextView) cr.findViewById(R.id.mediashare_file_name);
        mMediaFileName.setSelected(true);
        mMediaStartTime = (TextView) cr.findViewById(R.id.mediashare_startTime);
        mMediaTotalTime = (TextView) cr.findViewById(R.id.mediashare_totalTime);
        mMediaStartBtn = (ImageButton) cr.findViewById(R.id.mediashare_btn_start);
        mMediaStopBtn = (ImageButton) cr.findViewById(R.id.mediashare_btn_stop);
        mMediaRewindBtn = (ImageButton) cr.findViewById(R.id.mediashare_btn_rewind);
        mMediaFastforwordBtn = (ImageButton) cr.findViewById(R.id.mediashare_btn_fastforword);
        mMediaRepeatBtn = (ImageButton) cr.findViewById(R.id.mediashare_btn_repeat);
        mMediaOpenBtn = (ImageButton) cr.findViewById(R.id.mediashare_btn_open);
        mMediaSpeakBtn = (ImageButton) cr.findViewById(R.id.mediashare_btn_spk);

        /* 컨텐츠 공유 레이아웃 */
        mMediaViewParent = (RelativeLayout) cr.findViewById(R.id.conf_mediaView_parent);
        // Same pattern as the mode layer: the new size of mMediaViewParent is stored and the zoom
        // view is rescaled only when width or height changed. mMediaWidth and mMediaHeight start
        // at 0, so the first real layout always counts as a change.
        mMediaViewParent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {

                int beforeW = mMediaWidth;
                int beforeH = mMediaHeight;

                int nowW = view.getWidth();
                int nowH = view.getHeight();

                if ((beforeW != nowW) || (beforeH != nowH)) {

                    mMediaWidth   = view.getWidth ();
                    mMediaHeight  = view.getHeight();

                    Log.d("SHMV", "SHSCREEN : MediaMode : " + mMediaWidth + " , " + mMediaHeight);

                    resizeMediaView();

                }

            }
        });

        // Pinch zoom starts disabled. setEnableScreenHand also keeps it off, so nothing in this
        // class turns it on.
        mMediaView = (ZoomableRelativeLayout) cr.findViewById(R.id.conf_mediaView);
        mMediaView.setVisibility(View.VISIBLE);
        mMediaView.setScaleCallback(() -> {

        }); /* 줌발생시 콜백이벤트 설정 */
        mMediaView.setEnableZoom(false);
        /* view 의 사이즈가 변경될때 발생하는 이벤트 */
        mMediaView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if ((right - left != oldRight - oldLeft) || (bottom - top != oldBottom - oldTop)) {

                    Log.d("SHMV", "SHSCREEN : MediaView : " + mMediaView.getWidth() + " , " + mMediaView.getHeight());
                }
            }
        });

        // Both scroll views share the media view's scale gesture detector, have scrolling
        // disabled, and pass touches through to the views below them.
        mMediaViewScrollHorizontal = (CustomHorizontalScrollView)
                cr.findViewById(R.id.conf_mediaView_scroll_horizontal);
        mMediaViewScrollHorizontal
                .setSGD(mMediaView.getSGD());
        mMediaViewScrollHorizontal.setEnableScrolling(false);
        mMediaViewScrollHorizontal.setPassTouch(true);

        mMediaViewScrollVertical = (CustomScrollView)
                cr.findViewById(R.id.conf_mediaView_scroll_vertical);
        mMediaViewScrollVertical
                .setSGD(mMediaView.getSGD());
        mMediaViewScrollVertical.setEnableScrolling(false);
        mMediaViewScrollVertical.setPassTouch(true);

        // The cross listener couples the vertical and horizontal scroll views. It starts disabled
        // and setEnableScreenHand keeps it disabled.
        mMediaViewCrossScroll = new CrossScrollListener(mMediaViewScrollVertical, mMediaViewScrollHorizontal);
        mMediaViewCrossScroll.setEnableScrolling(false);
        mMediaViewCrossScroll.setSGD(mMediaView.getSGD());

        /***** 컨텐츠 줌 영역 지정하기 *****/
        mMediaViewZoomListener = (v, e) -> onTouchMediaViewZoom(v, e);
        mMediaViewZoom = (RelativeLayout) cr.findViewById(R.id.conf_mediaView_zoom);
        mMediaViewZoom.setOnTouchListener(null);

        /* 컨텐츠 터치 방지 */
        mIvPauseCover = (ViewGroup) cr.findViewById(R.id.iv_pause_cover);
        mIvPauseCover.setVisibility(View.GONE);

        /* 컨텐츠 공유 화면 핸들러(버튼 & 마우스 이동) 레이아웃 */
        mTouchScreenListener = (OnTouchScreenListener) cr.findViewById(R.id.conf_mediaLayer_screen_listener);
        // 컨펀룸에서도 터치 핸들러로 처리하도록 넘겨준다
        mTouchScreenListener.mTouchScreenEvent = cr.onTouchScreenShareModeEvent;

        mMediaScreenBtns = (ViewGroup) cr.findViewById(R.id.conf_mediaLayer_screen_btns);
        mMediaScreenBtnHand = (ImageButton) cr.findViewById(R.id.conf_mediaLayer_screen_btn_hand);
        mMediaScreenBtnMouse = (ImageButton) cr.findViewById(R.id.conf_mediaLayer_screen_btn_mouse);

        /**
       	 * Initialize SettingLayer
       	 */
        mSettingLayer = (ViewGroup) cr.findViewById(R.id.conf_settingLayer);
        mSettingLayer.setVisibility(View.GONE);
        mSettingLayerAdt = new SettingAdapter(mContext, mSettingLayer);

        /**
       	 * Initilaize CallInfoLayer
       	 */
        mCallInfoLayer = (ViewGroup) cr.findViewById(R.id.conf_callinfoLayer);
        mCallInfoLayerContainer = (ViewGroup) cr.findViewById(R.id.conf_callinfo_container);

        /**
       	 * 웹공유
       	 */
        mWebShareLayer = (ViewGroup) cr.findViewById(R.id.conf_webShareLayer);
        mWebShareLayer.setVisibility(View.INVISIBLE);

        /** 
       	 * Initilaize StatusBarLayer
       	 */
        mLocalVideoParent = (ShadowLayout) cr.findViewById(R.id.conf_local_video_parent);
        mLocalVideoParent.setVisibility(View.INVISIBLE);
        mLocalVideoLayout = (RelativeLayout) cr.findViewById(R.id.conf_local_video_layout);
        mLocalVideoView   = (RelativeLayout) cr.findViewById(R.id.conf_local_video);


        // mRemoteVideoParent moves between mVideoLayer and the left video panel in setModeUI.
        // mRemoteVideoCover is shown while the left video panel closes and hidden again once it
        // opens.
        mRemoteVideoParent = (RelativeLayout) cr.findViewById(R.id.conf_remote_video_parent);
        mRemoteVideoView   = (RelativeLayout) cr.findViewById(R.id.conf_remote_video);
        mRemoteVideoCover  = (RelativeLayout) cr.findViewById(R.id.conf_remote_video_cover);

        // The status bar layer is added inside mRemoteVideoParent, so it moves with the remote
        // video whenever setModeUI re-parents it.
        mStatusBarLayer = StatusBarLayer.createView(cr);
        mRemoteVideoParent.addView(mStatusBarLayer);

        /**
         * Initoalize TopMenu
         */
        mConfTopMenu = (ViewGroup) cr.findViewById(R.id.conf_top_menu);
        mConfTopMenu.setVisibility(View.GONE);

        mRunningTimeView = (TextView) cr.findViewById(R.id.conf_runningTime);
        mConfTitleTv = (TextView) cr.findViewById(R.id.conf_title);
        mConfTitleTv.setSelected(true);

        mConfNotice = (ViewGroup) cr.findViewById(R.id.conf_notice);
        mConfNotice.setVisibility(View.GONE);
        mConfNoticeTv = (TextView) cr.findViewById(R.id.conf_notice_tv);
        ((TextView) cr.findViewById(R.id.conf_notice_tv2)).setText(
                String.format("[%s]", getString(R.string.LANG_NOTICE))
        );

        /**
       	 * Initilaize BottomMenu
       	 */
        mConfBottomLayer = (ViewGroup) cr.findViewById(R.id.conf_bottom_menu_layer);
        mConfBottomLayer.setVisibility(View.VISIBLE);
        
        mConfBottomMenu = (ViewGroup) cr.findViewById(R.id.conf_bottom_menu);
        mConfBottomMenu.setVisibility(View.GONE);

        mCustomButtonMenu = (ViewGroup) cr.findViewById(R.id.conf_custom_button_menu);
        mCustomButtonMenu.setVisibility(View.GONE);
        mCustomButtonAdapter = new CustomButtonAdapter(cr, mCustomButtonMenu);

        // Must run here. The chat, user list, video and document list code below uses the titles,
        // containers, layers and tab buttons that initLeftLayout assigns.
        initLeftLayout();

        /* ScrollView Menu */
        mModeBtnContainer = (ViewGroup) cr.findViewById(R.id.conf_mode_btn_container);

        mBtnVideo = (ViewGroup) cr.findViewById(R.id.conf_btn_video_mode);
        mBtnBoard = (ViewGroup) cr.findViewById(R.id.conf_btn_board_mode);
        mBtnMedia = (ViewGroup) cr.findViewById(R.id.conf_btn_media_mode);
        mBtnWeb = (ViewGroup) cr.findViewById(R.id.conf_btn_web_mode);
        mBtnDesktop = (ViewGroup) cr.findViewById(R.id.conf_btn_desktop_mode);
        mBtnSecondVideo = (ViewGroup) cr.findViewById(R.id.conf_btn_second_video_mode);
        mBtnRecvVideo = (ViewGroup) cr.findViewById(R.id.conf_btn_recv_video_mode);
        mBtnPen = (ViewGroup) cr.findViewById(R.id.conf_btn_pen_mode);
        mBtnCallInfo = (ViewGroup) cr.findViewById(R.id.conf_btn_callinfo);

        mBtnHelp = (ViewGroup) cr.findViewById(R.id.conf_btn_help);
        mBtnLeave = (ViewGroup) cr.findViewById(R.id.conf_btn_leave);
        mBtnSetting = (ViewGroup) cr.findViewById(R.id.conf_btn_setting);

        // 채팅창 컴포넌트
        mTouchTitleListener_chat = new OnTouchLeftLayerTitleListener(mContext, mLeftLayerChatTitle, mLeftLayerChatContainer);
        mChatTranslateBox = (ViewGroup) cr.findViewById(R.id.conf_chatting_translate_language_box);
        mChatTranslateBoxBg = (ViewGroup) cr.findViewById(R.id.conf_chatting_translate_language_box_bg);
        mChatColor = (ViewGroup) cr.findViewById(R.id.conf_btn_chat_color);
        mChatGridColor = (ViewGroup) cr.findViewById(R.id.chat_color_menu);
        mChatGridColor.setVisibility(View.GONE);
        mChatSearch = (ImageView) cr.findViewById(R.id.conf_btn_chat_search);
        mChantBtn1 = (ImageButton) cr.findViewById(R.id.chat_btn_color_black);
        mChantBtn2 = (ImageButton) cr.findViewById(R.id.chat_btn_color_blue);
        mChantBtn3 = (ImageButton) cr.findViewById(R.id.chat_btn_color_red);
        mChantBtn4 = (ImageButton) cr.findViewById(R.id.chat_btn_color_green);
        mChantBtn5 = (ImageButton) cr.findViewById(R.id.chat_btn_color_pupple);
        mChantBtn6 = (ImageButton) cr.findViewById(R.id.chat_btn_color_orange);
        mChantBtn7 = (ImageButton) cr.findViewById(R.id.chat_btn_color_brown);
        mChantBtn8 = (ImageButton) cr.findViewById(R.id.chat_btn_color_deep_blue);
        mChatColorImage = (ImageView) cr.findViewById(R.id.conf_chat_color_image);
        mChatColorTv = (TextView) cr.findViewById(R.id.conf_chat_color_tv);
        mChatTranslateText = (TextView) cr.findViewById(R.id.conf_chatting_translate_language_txt);

        mChatBar = (ViewGroup) cr.findViewById(R.id.conf_chatting_bar);

        // chat setting
        {
            // The chat, web cast and file transfer managers find their own views. Each block is a
            // separate call into the activity's managers.
            cr.mChatManager.initComponent();
        }

        // web cast setting
        {
            cr.mWebCastManager.initComponent();
        }

        // file transfer setting
        {
            /* 파일 업로드, 다운로드 */
            cr.mTransFileManager.mFileTransmitUtil.initView();
        }

        mChatSendBtn = (ViewGroup) cr.findViewById(R.id.conf_chat_sendBtn);

        mChat = (EditText) cr.findViewById(R.id.conf_chat_et);
        // Raw input type without suggestions. The LengthFilter cuts typed or pasted text at 1024
        // characters.
        mChat.setRawInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        mChat.setFilters(new InputFilter.LengthFilter[] {new InputFilter.LengthFilter(1024)});
        mChat.setFocusableInTouchMode(true);

        // On site 1 the keyboard shows a Send action without the full-screen extract editor. Send,
        // or an Enter key event, is turned into mChatSendBtn.performClick(), so sending has one
        // path through the button's listener. event is null for plain IME actions, hence the null
        // test, and returning false leaves other actions to default handling.
        if(MvConstants.SITE_ID() == 1) {
            mChat.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEND);
            mChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

                    if(MvConstants.SITE_ID() == 1) {

                        if (actionId == EditorInfo.IME_ACTION_SEND ||
                                (
                                        (event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                                )
                        ) {

                            mChatSendBtn.performClick();
                            return true;
                        }

                    }
                    return false;
                }
            });
        }

        // 유저 리스트 해더 부분
        mTouchTitleListener_user = new OnTouchLeftLayerTitleListener(mContext, mLeftLayerUserListTitle, mLeftLayerUserListContainer);

        // The adapter is stored on the activity (cr.mConfUserListAdapter), not here.
        // refreshDeviceItems later calls notifyDataSetChanged through that activity field.
        mUserListView = (ExpandableListView) cr.findViewById(R.id.conf_userlist_view);
        cr.mConfUserListAdapter = new ConfUserListAdapter(cr, R.layout.item_conf_userlist);
        cr.mConfUserListAdapter.setConfUserListAdapterListener(cr.mConfUserListAdapterListener);
        mUserListView.setAdapter(cr.mConfUserListAdapter);
        mUserListView.setOnChildClickListener(cr.onUserListChildClicklistener);
        mUserListView.setOnItemLongClickListener(cr.onUserListItemLongClickListener);

        mUserListCount = (ViewGroup) cr.findViewById(R.id.conf_leftLayer_userlist_count);

        mUserSelectedCancel = (TextView) cr.findViewById(R.id.conf_userlist_selected_cancel);
        mUserSelectedCancel.setOnClickListener(cr);

        mRClickMenuDialog = new RClickMenuDialog(cr);

        mDeviceBtnPen = (ViewGroup) cr.findViewById(R.id.conf_btn_pen);
        mDeviceBtnContainer = (ViewGroup) cr.findViewById(R.id.conf_device_btn_container);

        mDeviceBtnMic = (ViewGroup) cr.findViewById(R.id.conf_btn_mic);
        // The mic and speaker buttons start with the state saved in cr.mSetting. The camera button
        // is first set in refreshDeviceItems.
        mDeviceBtnMic.setSelected(cr.mSetting.isMicOn());

        mDeviceBtnCam = (ViewGroup) cr.findViewById(R.id.conf_btn_cam);
        mDeviceBtnSpeaker = (ViewGroup) cr.findViewById(R.id.conf_btn_speaker);
        mDeviceBtnSpeaker.setSelected(cr.mSetting.isSpeakerOn());

        /** Initialize FunctionButton */
        ((TextView) cr.findViewById(R.id.conf_userListTv)).setText(R.string.LANG_MENU_USER_LIST);

        // video
        mLeftLayerScrollView = (ScrollView) cr.findViewById(R.id.conf_leftLayer_video_scroll);

        // mLeftLayerVideo was assigned in initLeftLayout. A tap on the floating video layer goes
        // to cr.onClickSubLayerScreen like the other floating layers.
        mLeftLayerVideo.setOnClickListener(cr.onClickSubLayerScreen);

        mLeftLayerVideoParent = (ViewGroup) cr.findViewById(R.id.conf_leftLayer_video_parent);

        // 비디오 해더 부분
        mTouchTitleListener_video = new OnTouchLeftLayerTitleListener(mContext, mLeftLayerVideoTitle, mLeftLayerVideoContainer);

        // 문서함
        // doc list
        mLeftLayerDocList.setOnClickListener(cr.onClickSubLayerScreen);

        mLeftLayerDocListParent = (ViewGroup) cr.findViewById(R.id.conf_leftLayer_doclist_parent);
        mLeftLayerDocListSaveBtn = (ViewGroup) cr.findViewById(R.id.conf_leftLayer_doclist_save_btn);
        mLeftLayerDocListOpenBtn = (ViewGroup) cr.findViewById(R.id.conf_leftLayer_doclist_open_btn);
        mLeftLayerDocListAllDeleteBtn = (ViewGroup) cr.findViewById(R.id.conf_leftLayer_doclist_all_delete_btn);
        mLeftLayerDocListAsyncBtn = (ViewGroup) cr.findViewById(R.id.conf_leftLayer_doclist_async_btn);
        mLeftLayerDocListView = (NonScrollExpandableListView) cr.findViewById(R.id.conf_leftLayer_doclist_listView);

        mLeftLayerNoteListView = (NonScrollExpandableListView) cr.findViewById(R.id.conf_leftLayer_notelist_listView);

        mLeftLayerDocListScrollView  = (ScrollView) cr.findViewById(R.id.conf_doclist_scrollview);
        mLeftLayerNoteListScrollView = (ScrollView) cr.findViewById(R.id.conf_notelist_scrollview);

        // 문서함 해더 부분
        mTouchTitleListener_doc = new OnTouchLeftLayerTitleListener(mContext, mLeftLayerDocTitle, mLeftLayerDocListContainer);

        // init sheet slider
        mLeftLayerQuestionSheetParent = (ViewGroup) cr.findViewById(R.id.conf_leftLayer_question_sheet_parent);
        mLeftLayerQuestionSheetParent.setVisibility(View.GONE);

        mLeftLayerAnswerSheetParent = (ViewGroup) cr.findViewById(R.id.conf_leftLayer_answer_sheet_parent);
        mLeftLayerAnswerSheetCover = (ViewGroup) cr.findViewById(R.id.conf_leftLayer_answer_sheet_cover);
        mLeftLayerAnswerSheetReloadTcmtrl = (ImageView) cr.findViewById(R.id.item_leftLayer_answer_sheet_reload_tcmtrl);

        // chat badge
        mBadgeTv = (TextView) cr.findViewById(R.id.conf_bottom_left_chat_badge);
        mBadgeTv.setVisibility(View.GONE);

        // 미디어 Play bar
        mMediaInfoBar = (ViewGroup) cr.findViewById(R.id.media_info_bar);
        mMediaInfoBar.setVisibility(View.GONE);
        mVideoSeekbar = (SeekBar) cr.findViewById(R.id.video_seekbar);
        mVideoSeekbar.setOnSeekBarChangeListener(cr.mVideoSeekbarListener);

        /**
         * Init Dialog
         */
        createConnectDialog();
        createJoinConfirmDialog();
        createJoinConfirmReasonDialog();
        createExitDialog();


        // The canvas fragments are added with commit(), which runs the transaction later on the
        // main thread. Their canvases are used only from delayed or later calls, such as the mode
        // layer listener.
        createCanvasFragment();
        createPenFragment();
        addWebShareFragment();
        addCallInfoFragment();
        setLeftLayoutSpinner();

        /* 리스너 설정 부분 */
        mLeftLayerAnswerSheetReloadTcmtrl .setOnClickListener(v -> reloadAnswerSheet(v));
        mLeftLayerVideoParent             .setOnTouchListener(cr);
        mLeftLayerDocListSaveBtn          .setOnClickListener(cr.onClickLeftLayer);
        mLeftLayerDocListOpenBtn          .setOnClickListener(cr.onClickLeftLayer);
        mLeftLayerDocListAllDeleteBtn     .setOnClickListener(cr.onClickLeftLayer);
        mLeftLayerDocListAsyncBtn         .setOnClickListener(cr.onClickLeftLayer);
        mVideoLayer                       .setOnTouchListener(cr);
        mMediaLayout                      .setOnTouchListener(cr);
        mRunningTimeView                  .setOnTouchListener(cr);
        mWebShareLayer                    .setOnTouchListener(cr);
        mLocalVideoParent                 .setOnTouchListener(cr);

        // Mode and device buttons go to the activity's own click handler. Help and leave go to
        // onClickWithSubLayer.
        mBtnVideo         .setOnClickListener(cr);
        mBtnBoard         .setOnClickListener(cr);
        mBtnMedia         .setOnClickListener(cr);
        mBtnWeb           .setOnClickListener(cr);
        mBtnDesktop       .setOnClickListener(cr);
        mBtnSecondVideo   .setOnClickListener(cr);
        mBtnRecvVideo     .setOnClickListener(cr);
        mBtnPen           .setOnClickListener(cr);

        mDeviceBtnPen     .setOnClickListener(cr);
        mDeviceBtnMic     .setOnClickListener(cr);
        mDeviceBtnCam     .setOnClickListener(cr);
        mDeviceBtnSpeaker .setOnClickListener(cr);

        mBtnHelp          .setOnClickListener(cr.onClickWithSubLayer);
        mBtnLeave         .setOnClickListener(cr.onClickWithSubLayer);

        /* 미디어 플레이바 */
        mMediaStartBtn     .setOnClickListener(cr.mVideoBottomBarClickListener);
        mMediaStopBtn      .setOnClickListener(cr.mVideoBottomBarClickListener);
        mMediaRewindBtn    .setOnClickListener(cr.mVideoBottomBarClickListener);
        mMediaFastforwordBtn.setOnClickListener(cr.mVideoBottomBarClickListener);
        mMediaRepeatBtn    .setOnClickListener(cr.mVideoBottomBarClickListener);
        mMediaOpenBtn      .setOnClickListener(cr.mVideoBottomBarClickListener);
        mMediaSpeakBtn     .setOnClickListener(cr.mVideoBottomBarClickListener);

        /* 화면제어 버튼 */
        mMediaScreenBtnHand .setOnClickListener(v -> onClickMediaScreenBtnHand(v));
        mMediaScreenBtnMouse.setOnClickListener(v -> onClickMediaScreenBtnMouse(v));

        /* 드래그 앤 드롭 이벤트 */
        cr.findViewById(R.id.conference_room_layout).setOnDragListener(cr.mDragListener);

        /* 문서함 동적 추가부분 */
        mDocListManager = new DocListManager(cr, mLeftLayerDocListView, cr.mDocListAdapterListener);
        mDocListManager.setDragAndDropListener(order -> onDocListDragAndDrop(order));

        // 필기장
        mNoteListManager = new NoteListManager(cr, mLeftLayerNoteListView, cr.mNoteListAdapterListener);
        mNoteListManager.setDragAndDropListener(boardOrder -> {

        });

        /* ERROR ALERT DIALOG */
        mErrMsgDialog = cr.showBaseAlertDialog("", di -> onDismissErrMsgDialog(di), null);
        mErrMsgDialog.dismiss();

        /* 데이터 업/다운로드 다이얼 */
        mDataUpDownDialog = new DataUpDownDialog(cr);
        mDataUpDownDialog.setOnCancelListener(di -> onCancelDataUpDownDialog(di));

        /* onClickListener */
        mBtnUserList      .setOnClickListener(cr.onClickWithSubLayer);
        mBtnChat          .setOnClickListener(cr.onClickWithSubLayer);
        mBtnLeftVideo     .setOnClickListener(cr.onClickWithSubLayer);
        mBtnDocList       .setOnClickListener(cr.onClickWithSubLayer);
        mLeftLayerUserList.setOnClickListener(cr.onClickSubLayerScreen);
        mLeftLayerChat    .setOnClickListener(cr.onClickSubLayerScreen);
        mChatSendBtn      .setOnClickListener(cr.onClickWithSubLayer);
        mChatBar          .setOnClickListener(cr);

        mChatTranslateBox.setOnClickListener(cr);
        mChatColor       .setOnClickListener(cr);
        mChatGridColor   .setOnClickListener(cr);
        mChatSearch      .setOnClickListener(cr);
        mChantBtn1       .setOnClickListener(cr);
        mChantBtn2       .setOnClickListener(cr);
        mChantBtn3       .setOnClickListener(cr);
        mChantBtn4       .setOnClickListener(cr);
        mChantBtn5       .setOnClickListener(cr);
        mChantBtn6       .setOnClickListener(cr);
        mChantBtn7       .setOnClickListener(cr);
        mChantBtn8       .setOnClickListener(cr);

        cr.findViewById(R.id.chat_btn_color_default).setOnClickListener(cr);

        mBtnSetting   .setOnClickListener(cr.onClickWithSubLayer);
        // Settings and call info use the same pair of listeners as the left tabs. Only their slide
        // animations differ.
        mSettingLayer .setOnClickListener(cr.onClickSubLayerScreen);
        mBtnCallInfo  .setOnClickListener(cr.onClickWithSubLayer);
        mCallInfoLayer.setOnClickListener(cr.onClickSubLayerScreen);

        // All four fix buttons share cr.onClickFixBtn.
        mLeftLayerUserListFixBtn.setOnClickListener(cr.onClickFixBtn);
        mLeftLayerChatFixBtn    .setOnClickListener(cr.onClickFixBtn);
        mLeftLayerVideoFixBtn   .setOnClickListener(cr.onClickFixBtn);
        mLeftLayerDocFixBtn     .setOnClickListener(cr.onClickFixBtn);

    } // end of initComponent()


    /**
     * The last root size seen by onScreenSizeChanged. setLocalVideoViewMargin derives the preview
     * margins from it.
     */
    public int mScreenWidth;
    public int mScreenHeight;

    // 좌측 사이드 Layout
    public ViewGroup mLeftLayout;
    public ViewGroup mBlankPanel1;
    public ViewGroup mBlankPanel2;

    /**
     * mLeftLayoutShadow holds a snapshot of a closing panel. mLeftLayoutOffAnim slides that
     * snapshot away and clears it at the end, while the real container is hidden underneath.
     */
    public ViewGroup mLeftLayoutBlank;
    public ImageView mLeftLayoutShadow;
    public Animation mLeftLayoutOffAnim;

    /**
     * Manages the fixed left panels, keyed "1" to "5" as listed in the class comment.
     * hasFixedChild accepts either the key or the container view.
     */
    public LeftLayoutAdapter mLeftLayoutAdt;

    // 화면공유 컨트롤
    public ImageButton mMediaScreenBtnHand;
    public ImageButton mMediaScreenBtnMouse;

    /**
     * The overlay over shared screens. Hand and mouse mode show it, and setMediaView hides it.
     */
    public OnTouchScreenListener mTouchScreenListener;

    // 여러개의 좌측 Layer를 위한 Parent Layout
    public ViewGroup mLeftLayerAnswerSheet;

    public RootGestureView mLeftLayerAnswerSheetContainer;

    /**
     * Acts only when the root size changed. For example, a root of 1920x1080 gives the local
     * preview a right margin of 192 and a bottom margin of 108 pixels.
     */
    private void onScreenSizeChanged(View view, int position, int position1, int position2, int position3, int oldposition, int oldposition1, int oldposition2, int oldposition3) {
        int pWidth = mScreenWidth, pHeight = mScreenHeight;
        int cWidth = view.getWidth(), cHeight = view.getHeight();

        if( ( pWidth != cWidth ) || ( pHeight != cHeight )) {
            mScreenWidth = view.getWidth();
            mScreenHeight = view.getHeight();
            cr.logD("SHSCREEN : " + mScreenWidth + " , " + mScreenHeight);
            setLocalVideoViewMargin();
        }
    }

    // 화면공유(모드 4, 5)가 시작된 상태에서만 터치 이벤트를 전달
    private boolean onTouchMediaViewZoom(View view, MotionEvent event) {
        // Returning true consumes the touch after passing it to the RTP manager with 1 as its
        // first argument. Returning false lets the zoom view handle the touch normally.
        if((cr.mMode == 4 && cr.mScreenShareStart)
                || (cr.mMode == 5 && cr.mScreenSecondShareStart)) {

            cr.mMvLibManager.getRtpManager().putOnTouchEvent(1, event);

            return true;
        }
        return false;
    }

    /**
     * A negative noteHomeworkWebBtnIndex means there is no homework web button, so the reload does
     * nothing. Otherwise the button is disabled around the call to onWebButtonPage and enabled
     * again right after it.
     */
    private void reloadAnswerSheet(View view) {
        if (cr.noteManager.noteHomeworkWebBtnIndex < 0) return;
        MVUtil.setEnabled(view, false);
        cr.mWebCastManager.onWebButtonPage(cr.mOptionManager.option.mWebButtonOption.get(cr.noteManager.noteHomeworkWebBtnIndex));
        MVUtil.setEnabled(view, true);
    }

    /**
     * First tap: only while a first or second screen share runs, it selects hand mode. The overlay
     * is shown with control off, the zoom listener is attached, and mouse mode is deselected. A
     * tap while selected turns hand mode off and removes the overlay.
     */
    private void onClickMediaScreenBtnHand(View view) {
        if(!view.isSelected()){
            if(cr.mScreenShareStart || cr.mScreenSecondShareStart) {
                view.setSelected(true);
                mTouchScreenListener.setVisibility(View.VISIBLE);
                mTouchScreenListener.setControlEnabled(false);
                setEnableScreenHand(true);
                mMediaScreenBtnMouse.setSelected(false);
            }
        }else{
            view.setSelected(false);
            mTouchScreenListener.setVisibility(View.GONE);
            mTouchScreenListener.setControlEnabled(false);
            setEnableScreenHand(false);
        }
    }

    /**
     * Mouse mode needs the first screen share running and the second not running. It shows the
     * overlay with control on and detaches the zoom listener. A tap while selected turns it off
     * the same way as hand mode.
     */
    private void onClickMediaScreenBtnMouse(View view) {
        if(!view.isSelected()){
            if(cr.mScreenShareStart && !cr.mScreenSecondShareStart)
            {
                view.setSelected(true);
                mTouchScreenListener.setVisibility(View.VISIBLE);
                mTouchScreenListener.setControlEnabled(true);
                setEnableScreenHand(false);
                mMediaScreenBtnHand.setSelected(false);
            }
        }else{
            view.setSelected(false);
            mTouchScreenListener.setVisibility(View.GONE);
            mTouchScreenListener.setControlEnabled(false);
            setEnableScreenHand(false);
        }
    }

    /**
     * Sends only the first agenda of the order's agenda set, so the set needs at least one entry
     * or index 0 throws.
     */
    private void onDocListDragAndDrop(BoardOrder boardOrder) {
        String[] agendas = { boardOrder.getAgendaSet()[0].getAgenda() };
        cr.mMvLibManager.sendBoardOrder(boardOrder.getBaseAgenda(), boardOrder.isNext(), boardOrder.getBaseLevel(), boardOrder.getSourceLevel(), agendas);
    }

    /**
     * A launch through a scheme ends the whole app. Otherwise only the conference is exited, with
     * exitConf(true).
     */
    private void onDismissErrMsgDialog(final DialogInterface dialog) {
        if(cr.mWebParam.isScheme()) {
            cr.ExitApp();
        }
        else {
            cr.exitConf(true);
        }
    }

    /**
     * Cancels the pending image upload and tells the user with a toast.
     */
    private void onCancelDataUpDownDialog(final DialogInterface dialog) {
        cr.mMvLibManager.cancelImageUpload();
        cr.showConferenceToast(getString(R.string.LANG_MSG_CANCEL_UPLOAD));
    }

    // ============ 좌측 Layout 최초 초기화 루틴 ================= //
    private void initLeftLayout() {
        // ============== Left Side Main Buttons ================= //
        mLeftLayout = (ViewGroup) cr.findViewById(R.id.conf_left_layout);
        mLeftLayout.setVisibility(View.VISIBLE);

        mLeftLayoutBlank = (ViewGroup) cr.findViewById(R.id.conf_left_layout_blank);
        mLeftLayoutShadow = (ImageView)cr.findViewById(R.id.conf_left_layout_shadow);
        mLeftLayoutAdt = new LeftLayoutAdapter(cr, mLeftLayout);

        // 하단 패널의 여백
        mBlankPanel1 = (ViewGroup) cr.findViewById(R.id.left_layout_panel_1_blank);
        mBlankPanel2 = (ViewGroup) cr.findViewById(R.id.left_layout_panel_2_blank);

        // [버튼영역]
        mBtnUserList = (ViewGroup) cr.findViewById(R.id.conf_btn_userlist);
        mBtnChat = (ViewGroup) cr.findViewById(R.id.conf_btn_chat);
        mBtnLeftVideo = (ViewGroup) cr.findViewById(R.id.conf_btn_leftVideo);
        mBtnDocList = (ViewGroup) cr.findViewById(R.id.conf_btn_docList);


        // ============== 사이드메뉴 레이어들 ================= //

        // 사람 레이어
        mLeftLayerUserList = (ViewGroup) cr.findViewById(R.id.conf_layer_left_userlist);
        mLeftLayerUserList.setVisibility(View.GONE);

        // 채팅 레이어
        mLeftLayerChat = (ViewGroup) cr.findViewById(R.id.conf_layer_left_chatting);
        mLeftLayerChat.setVisibility(View.GONE);

        // 스트리밍 레이어
        mLeftLayerVideo = (ViewGroup) cr.findViewById(R.id.conf_layer_left_video);
        mLeftLayerVideo.setVisibility(View.GONE);

        // 문서목록 레이어
        mLeftLayerDocList = (ViewGroup) cr.findViewById(R.id.conf_layer_left_doclist);
        mLeftLayerDocList.setVisibility(View.GONE);

        // 답안지 레이어
        mLeftLayerAnswerSheet = (ViewGroup) cr.findViewById(R.id.conf_layer_left_answersheet);
        mLeftLayerAnswerSheet.setVisibility(View.GONE);

        mLeftLayerUserListContainer = (RootGestureView) cr.findViewById(R.id.conf_leftLayer_userlist_container);
        // The tag and the name given to init identify the container, the same string as the field
        // name.
        mLeftLayerUserListContainer.setTag("mLeftLayerUserListContainer");
        mLeftLayerUserListContainer.init(cr, "mLeftLayerUserListContainer", new RootGestureView.OnRootTouchListener() {
            @Override
            public void onSingleTapEvent() {
                A300_ConfRoomUI.this.cr.onClickRootView();
            }

            @Override
            public void onSwipeLeft(float x, float y) {
                TraceLog.d(mLeftLayerUserListContainer , "SWIPE_LEFT" );

                // The shadow snapshot is taken before hideSubLayer runs, so the sliding image
                // shows the panel as it looked before it closed.
                if(A300_ConfRoomUI.this.cr.mRoom.hasMyAuth(16403))
                {
                    mLeftLayoutShadow.setImageDrawable(ImageUtil.getShadowDrawable(mLeftLayerUserListContainer));
                    mLeftLayoutShadow.startAnimation(mLeftLayoutOffAnim);
                    hideSubLayer(10);
                }
            }
        });

        mLeftLayerChatContainer = (RootGestureView) cr.findViewById(R.id.conf_leftLayer_chat_container);
        mLeftLayerChatContainer.setTag("mLeftLayerChatContainer");
        mLeftLayerChatContainer.init(cr, "mLeftLayerChatContainer", new RootGestureView.OnRootTouchListener() {
            @Override
            public void onSingleTapEvent() {
                A300_ConfRoomUI.this.cr.onClickRootView();
            }

            @Override
            public void onSwipeLeft(float x, float y) {
                TraceLog.d(mLeftLayerChatContainer , "SWIPE_LEFT" );

                if(A300_ConfRoomUI.this.cr.mRoom.hasMyAuth(16403)) {
                    // With the keyboard open, the keyboard is closed first and the snapshot and
                    // hide run 100 ms later. Without it, they run at once.
                    if (A300_ConfRoomUI.this.cr.isKeyboardShown()) {
                        cr.mChatManager.closeSoftKeyboardALL(cr);
                        
                        // 키보드가 닫힌 뒤 레이어를 숨김
                        mLeftLayoutShadow.postDelayed(() -> {
                            mLeftLayoutShadow.setImageDrawable(ImageUtil.getShadowDrawable(mLeftLayerChatContainer));
                            mLeftLayoutShadow.startAnimation(mLeftLayoutOffAnim);
                            hideSubLayer(11);
                        }, 100);
                    }
                    else
                    {
                        mLeftLayoutShadow.setImageDrawable(ImageUtil.getShadowDrawable(mLeftLayerChatContainer));
                        mLeftLayoutShadow.startAnimation(mLeftLayoutOffAnim);
                        hideSubLayer(11);
                    }
                }
            }
        });

        mLeftLayerVideoContainer = (RootGestureView) cr.findViewById(R.id.conf_leftLayer_video_container);
        mLeftLayerVideoContainer.setTag("mLeftLayerVideoContainer");
        mLeftLayerVideoContainer.init(cr, "mLeftLayerVideoContainer", new RootGestureView.OnRootTouchListener() {
            @Override
            public void onSingleTapEvent() {
                A300_ConfRoomUI.this.cr.onClickRootView();
            }

            @Override
            public void onSwipeLeft(float x, float y) {
                TraceLog.d(mLeftLayerVideoContainer , "SWIPE_LEFT" );

                if(A300_ConfRoomUI.this.cr.mRoom.hasMyAuth(16403))
                {
                    mLeftLayoutShadow.setImageDrawable(ImageUtil.getShadowDrawable(mLeftLayerVideoContainer));
                    mLeftLayoutShadow.startAnimation(mLeftLayoutOffAnim);
                    hideSubLayer(12);
                }
            }
        });

        mLeftLayerDocListContainer = (RootGestureView) cr.findViewById(R.id.conf_leftLayer_doclist_container);
        mLeftLayerDocListContainer.setTag("mLeftLayerDocListContainer");
        mLeftLayerDocListContainer.init(cr, "mLeftLayerDocListContainer", new RootGestureView.OnRootTouchListener() {
            @Override
            public void onSingleTapEvent() {
                A300_ConfRoomUI.this.cr.onClickRootView();
            }

            @Override
            public void onSwipeLeft(float x, float y) {
                TraceLog.d(mLeftLayerDocListContainer , "SWIPE_LEFT" );

                if(A300_ConfRoomUI.this.cr.mRoom.hasMyAuth(16403))
                {
                    mLeftLayoutShadow.setImageDrawable(ImageUtil.getShadowDrawable(mLeftLayerDocListContainer));
                    mLeftLayoutShadow.startAnimation(mLeftLayoutOffAnim);
                    hideSubLayer(13);
                }

            }
        });

        mLeftLayerAnswerSheetContainer = (RootGestureView) cr.findViewById(R.id.conf_leftLayer_answer_sheet_container);
        mLeftLayerAnswerSheetContainer.setTag("mLeftLayerAnswerSheetContainer");
        mLeftLayerAnswerSheetContainer.init(cr, "mLeftLayerAnswerSheetContainer", new RootGestureView.OnRootTouchListener() {
            @Override
            public void onSingleTapEvent() {
                A300_ConfRoomUI.this.cr.onClickRootView();
            }

            // The answer sheet container accepts taps but ignores swipes, so it can only be closed
            // through hideSubLayer(14).
            @Override
            public void onSwipeLeft(float x, float y) {
            }
        });


        // ==================================================== //

        // 상단 타이틀 바
        mLeftLayerUserListTitle = (ViewGroup) cr.findViewById(R.id.conf_leftLayer_userlist_title);
        mLeftLayerChatTitle = (ViewGroup) cr.findViewById(R.id.conf_leftLayer_chat_title);
        mLeftLayerVideoTitle = (ViewGroup) cr.findViewById(R.id.conf_leftLayer_video_title);
        mLeftLayerDocTitle = (ViewGroup) cr.findViewById(R.id.conf_leftLayer_doclist_title);

        mLeftLayerUserListFixBtn = (ViewGroup) cr.findViewById(R.id.conf_leftLayer_userlist_fix);
        mLeftLayerChatFixBtn = (ViewGroup) cr.findViewById(R.id.conf_leftLayer_chat_fix);
        mLeftLayerVideoFixBtn = (ViewGroup) cr.findViewById(R.id.conf_leftLayer_video_fix);
        mLeftLayerDocFixBtn = (ImageView) cr.findViewById(R.id.conf_leftLayer_doclist_fix);
    }


    /**
     * The owning activity. Nearly every method reads mode, media, room permission and option state
     * from it, and many actions are delegated back to it.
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
     * Colours the views found by initComponent with ThemeManager values. It runs after
     * initComponent, and some views are looked up again here by id.
     */
    private void initTheme() {
        ThemeManager tm = ThemeManager.getInstance();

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
        // The media seek bar's progress drawable is expected to be a LayerDrawable with the
        // video_seekbar background and progress ids.
        LayerDrawable seek_bg = (LayerDrawable) mVideoSeekbar.getProgressDrawable();
        ThemeManager.setSeekBar(seek_bg, R.id.video_seekbar_background, R.id.video_seekbar_progress, T.color.MODE_MEDIA_PROGRESS_BACK, T.color.MODE_MEDIA_PROGRESS_STATUS);

        mMediaTotalTime.setTextColor(tm.getColor(T.color.MODE_MEDIA_PROGRESS_TOTAL_TIME_TEXT));
        mMediaStartTime.setTextColor(tm.getColor(T.color.MODE_MEDIA_PROGRESS_CUR_TIME_TEXT));

        // 답안지 새로고침 버튼 색상
        GradientDrawable sheetReloadArea = (GradientDrawable) mLeftLayerAnswerSheetReloadTcmtrl.getBackground();
        sheetReloadArea.setColor(tm.getColor(T.color.FUNC_BTN_BACK));

        // 좌측 레이어 화면
        cr.findViewById(R.id.conf_left_layout).setBackgroundColor(tm.getColor(T.color.LEFT_BACK));
        cr.findViewById(R.id.conf_left_layout_blank).setBackgroundColor(tm.getColor(T.color.LEFT_BACK));

        // The four left panel containers get the same fill and border colour and width, taken from
        // the left_back_border dimension.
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
        imgMask.setColor(Color.TRANSPARENT);
        mChatTranslateBoxBg.setBackground(imgMask);

        // 채팅창 반투명 색에 대한 이미지 적용
        GradientDrawable imgColor = (GradientDrawable) ContextCompat.getDrawable(cr, R.drawable.bg_corner_chatmain_palette);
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

        // The arguments follow the same state order as the text selectors: disabled, pushed,
        // selected and disabled-selected use blue except disabled, which stays white like normal.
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
     * Expects the progress drawable to be a StateListDrawable whose child 0 is the disabled layer
     * list and child 1 the normal one. Both children are recoloured through the container's
     * constant state.
     */
    private void setSeekbarTheme(SeekBar seekbar) {
        StateListDrawable seek_bg_state = (StateListDrawable) seekbar.getProgressDrawable();
        DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) seek_bg_state.getConstantState();
        LayerDrawable seek_bg_dis = (LayerDrawable) drawableContainerState.getChild(0); // disabled
        ThemeManager.setSeekBar(seek_bg_dis, R.id.background_dis, R.id.progress_dis, T.color.FUNC_SETTING_SEEKBAR_BACK, T.color.FUNC_SETTING_SEEKBAR_DIS_PROGRESS);

        LayerDrawable seek_bg_select = (LayerDrawable) drawableContainerState.getChild(1); // normal
        ThemeManager.setSeekBar(seek_bg_select, R.id.background, R.id.progress, T.color.FUNC_SETTING_SEEKBAR_BACK, T.color.FUNC_SETTING_SEEKBAR_NOR_PROGRESS);
    }

    /**
     * The document canvas (setDoc(true)) goes into conf_canvasLayer. createPenFragment puts the
     * note canvas (setDoc(false)) into pen_canvasLayer.
     */
    private void createCanvasFragment() {
        mCanvasFragment = new CanvasFragment();
        mCanvasFragment.setDoc(true);
        FragmentManager fm = cr.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.conf_canvasLayer, mCanvasFragment);
        ft.commit();
    }

    private void createPenFragment() {
        mNoteCanvasFragment = new CanvasFragment();
        mNoteCanvasFragment.setDoc(false);
        FragmentManager fm = cr.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.pen_canvasLayer, mNoteCanvasFragment);
        ft.commit();
    }

    /**
     * The dialog is shown right away while the conference connects. Its callback opens the leave
     * dialog.
     */
    private void createConnectDialog() {
        mConnectDialog = new ConnectDialog(cr, () -> showLeaveDialog());
        mConnectDialog.show();
    }

    private void createJoinConfirmDialog() {
        mJoinConfirmDialog = new CustomAlertDialog(cr, true);
    }

    /**
     * Called last from the constructor, after setAnimation.
     */
    private void createFaceToFaceDialog() {
        mFaceToFaceDialog = new FaceToFaceDialog(cr);
    }

    private void createJoinConfirmReasonDialog() {
        mJoinConfirmReasonDialog = new CustomEditDialog(cr);
    }


    public StatusBarLayer mStatusBarLayer;

    public FrameLayout mVideoLayer;
    public CustomScrollView mVideoScrollLayer;
    public RelativeLayout mRemoteVideoParent;
    public RelativeLayout mRemoteVideoView;

    public CallInfoFragment mCallInfoFragment;
    public WebShareFragment mWebShareFragment;

    /**
     * Slide animations for the top, bottom, badge and right menus, loaded in setAnimation. Their
     * listeners switch visibility: VISIBLE on slide-in start and GONE on slide-out end.
     */
    public Animation mTopMenuDownOnAnim;
    public Animation mTopMenuUpOffAnim;
    public Animation mBottomMenuUpOnAnim;
    public Animation mBottomMenuDownOffAnim;
    public Animation mBottomMenuBadgeUpOnAnim;
    public Animation mBottomMenuBadgeDownOffAnim;

    public Animation mPersonalMenuRightOffAnim;
    public Animation mCustomButtonMenuLeftOnAnim;


    /**
     * The index last given to updateMenuState. restoreMenuState ignores it and selects by cr.mMode
     * instead.
     */
    public int mCurrentMenu = 0;    // default mode

    /**
     * Does nothing when MvConstants.isPause() is true, so mWebShareFragment can stay null. The
     * fragment gets a fixed action bar size of 0 and the bottom menu's current height.
     */
    private void addWebShareFragment() {
        if (MvConstants.isPause()) return;
        FragmentManager fm = cr.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        int actionBarSize = 0;

        mWebShareFragment = WebShareFragment.newInstance(actionBarSize, mConfBottomMenu.getHeight());
        ft.add(R.id.conf_webShareLayer, mWebShareFragment);
        ft.commit();
    }

    /**
     * The fragment is not added through a transaction. It is given the call info container
     * directly. Its close callback deselects all mode buttons, reselects the one for cr.mMode, and
     * returns true.
     */
    private void addCallInfoFragment() {
        if (MvConstants.isPause()) return;
        mCallInfoFragment = new CallInfoFragment();
        mCallInfoFragment.init(cr, cr.findViewById(R.id.conf_callinfo_container));
        mCallInfoFragment.setOnCloseFragmentListener(() -> {
            unCheckMenus();
            restoreMenuState();
            return true;
        });
    }


    /**
     * Makes the labels under the left tab and device buttons visible. It is called when the web
     * option asks for text on bottom buttons.
     */
    public void showBottomMenuText() {
        cr.findViewById(R.id.conf_btn_userlist_text).setVisibility(View.VISIBLE);
        cr.findViewById(R.id.conf_btn_chat_text).setVisibility(View.VISIBLE);
        cr.findViewById(R.id.conf_btn_leftVideo_text).setVisibility(View.VISIBLE);
        cr.findViewById(R.id.conf_btn_docList_text).setVisibility(View.VISIBLE);
        cr.findViewById(R.id.conf_btn_pen_text).setVisibility(View.VISIBLE);
        cr.findViewById(R.id.conf_btn_cam_text).setVisibility(View.VISIBLE);
        cr.findViewById(R.id.conf_btn_mic_text).setVisibility(View.VISIBLE);
        cr.findViewById(R.id.conf_btn_speaker_text).setVisibility(View.VISIBLE);
    }

    public void restoreMenuState() {
        setMenuButtonSelected(cr.mMode);
    }

    public void updateMenuState(int menuIndex) {
        mCurrentMenu = menuIndex;
        setMenuButtonSelected(mCurrentMenu);
    }

    /**
     * -1 matches no case in setMenuButtonSelected, so every mode button ends up deselected.
     */
    public void unCheckMenus() {
        setMenuButtonSelected(-1);
    }


    /**
     * A null key does nothing. The add button needs the whiteboard-add option from the join
     * response, permission 16391 and an existing board for the key. The delete button is hidden
     * for the built-in whiteboard agenda, so that board cannot be removed.
     */
    public void updateWhiteboardAdditionalUI(String wbKey) {
        if (wbKey == null) return;
        BoardData data = cr.mvDocument.mWhiteBoardData.get(wbKey);
        if (cr.mRoom.mJoinResponse.isAddWhiteboardUse() && cr.mRoom.hasMyAuth(16391) && data != null) {
            // Can use
            mCanvasFragment.mBtnWhiteboardAdd.setVisibility(View.VISIBLE);
            if (data.getAgenda().equals(cr.ui.mDocListManager.mBuiltinWhiteboardAgendaKey))
                mCanvasFragment.mBtnWhiteboardDel.setVisibility(View.GONE);
            else
                mCanvasFragment.mBtnWhiteboardDel.setVisibility(View.VISIBLE);
        } else {
            // Can not use
            mCanvasFragment.mBtnWhiteboardAdd.setVisibility(View.GONE);
            mCanvasFragment.mBtnWhiteboardDel.setVisibility(View.GONE);
        }
    }


    /**
     * Clears all eight mode buttons, then selects the one for the index, 0 to 7. Any other index
     * leaves all of them cleared. The mode button labels and icons are refreshed afterwards.
     */
    private void setMenuButtonSelected(int menuIndex) {
        mBtnVideo.setSelected(false);
        mBtnBoard.setSelected(false);
        mBtnMedia.setSelected(false);
        mBtnWeb.setSelected(false);
        mBtnDesktop.setSelected(false);
        mBtnSecondVideo.setSelected(false);
        mBtnRecvVideo.setSelected(false);
        mBtnPen.setSelected(false);

        switch (menuIndex) {
            case 0:
                mBtnVideo.setSelected(true);
                break;
            case 1:
                mBtnBoard.setSelected(true);
                break;
            case 2:
                mBtnMedia.setSelected(true);
                break;
            case 3:
                mBtnWeb.setSelected(true);
                break;
            case 4:
                mBtnDesktop.setSelected(true);
                break;
            case 5:
                mBtnSecondVideo.setSelected(true);
                break;
            case 6:
                mBtnRecvVideo.setSelected(true);
                break;
            case 7:
                mBtnPen.setSelected(true);
                break;
        }

        refreshModeBtn();
    }

    /**
     * The labels are reset first. With permission 16391 but not 16390, only the current mode's
     * document or media button is enabled. In mode 2 media is enabled and the board button keeps
     * its earlier state; in any mode other than 1 or 2 both are disabled. The current one of the
     * two is relabelled with the data-open text.
     */
    public void refreshModeBtn() {
        ((TextView) cr.findViewById(R.id.conf_btn_board_mode_text)).setText(getString(R.string.LANG_MENU_DOCUMENT));
        ((TextView) cr.findViewById(R.id.conf_btn_media_mode_text)).setText(getString(R.string.LANG_MENU_MEDIA));

        if (cr.mRoom.hasMyAuth(16391)) {
            if (!cr.mRoom.hasMyAuth(16390)) {
                switch (cr.mMode) {
                    case 2:
                        mBtnMedia.setEnabled(true);
                        break;
                    case 1:
                        mBtnBoard.setEnabled(true);
                        break;
                    default:
                        mBtnMedia.setEnabled(false);
                        mBtnBoard.setEnabled(false);
                        break;
                }
            }

            switch (cr.mMode) {
                case 2:
                    ((TextView) cr.findViewById(R.id.conf_btn_media_mode_text)).setText(getString(R.string.LANG_DATA_OPEN));
                    break;
                case 1:
                    ((TextView) cr.findViewById(R.id.conf_btn_board_mode_text)).setText(getString(R.string.LANG_DATA_OPEN));
                    break;
            }
            // The file-open icon is used as the pushed and selected image for both the document
            // and media buttons, while each keeps its own normal icon.
            Drawable drawSelected1 = ThemeManager.getDraw(T.drawable.menu_bottom_file_open.getSel());
            Drawable drawNormal1 = ThemeManager.getDraw(T.drawable.menu_bottom_doc.getNor());
            ThemeManager.setDrawableSelectorSrc((ImageView) cr.findViewById(R.id.conf_btn_board_mode_img),
                    drawNormal1, drawSelected1, drawSelected1, drawSelected1, drawNormal1);

            Drawable drawNormal2 = ThemeManager.getDraw(T.drawable.menu_bottom_media.getNor());
            ThemeManager.setDrawableSelectorSrc((ImageView) cr.findViewById(R.id.conf_btn_media_mode_img),
                    drawNormal2, drawSelected1, drawSelected1, drawSelected1, drawNormal2);
        } else {
            // Without permission 16391 both buttons get their ordinary themed selectors back.
            ThemeManager.setDrawableSelectorSrc((ImageView) cr.findViewById(R.id.conf_btn_board_mode_img), T.drawable.menu_bottom_doc);
            ThemeManager.setDrawableSelectorSrc((ImageView) cr.findViewById(R.id.conf_btn_media_mode_img), T.drawable.menu_bottom_media);
        }
    }


    /**
     * In video-layer mode the remote video moves into mVideoLayer; otherwise it moves into the
     * left video panel. It is removed from the old parent first because a view can have only one
     * parent, and index 0 puts it below its siblings. The move happens only when the parent
     * differs, and the left-panel case refreshes video after the next layout pass.
     */
    public void setModeUI(boolean isVideoLayerMode) {
        // Moving the remote video view
        if (isVideoLayerMode) {
            mStatusBarLayer.setGravity(Gravity.LEFT | Gravity.TOP);
            mVideoScrollLayer.setVisibility(View.VISIBLE);
            // Video Mode
            if (mRemoteVideoParent.getParent() != mVideoLayer) {
                mLeftLayerVideoParent.removeView(mRemoteVideoParent);
                mVideoLayer.addView(mRemoteVideoParent, 0);
                setRemoteVideoViewVisibility(true);
            }
        } else {
            mStatusBarLayer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

            mVideoScrollLayer.setVisibility(View.GONE);
            if (mRemoteVideoParent.getParent() != mLeftLayerVideoParent) {
                mVideoLayer.removeView(mRemoteVideoParent);
                mLeftLayerVideoParent.addView(mRemoteVideoParent, 0);

                mLeftLayerVideoParent.post(() -> cr.refreshVideo(0));
            }
        }

        // After the move the left tab buttons are re-evaluated, and the decoder at index 0 is
        // pointed at mRemoteVideoView.
        setLeftBottomMenuButton();
        cr.mMvLibManager.getRtpManager().changeDecLayout(0, mRemoteVideoView);

        // In app mode 5 only the current mode's button is shown
        if (SiteOptions.ClientInfo.CLIENT_INFO_APP_MODE == 5) {
            mBtnVideo.setVisibility(View.GONE);
            mBtnBoard.setVisibility(View.GONE);
            mBtnMedia.setVisibility(View.GONE);
            mBtnWeb.setVisibility(View.GONE);
            mBtnDesktop.setVisibility(View.GONE);
            mBtnSecondVideo.setVisibility(View.GONE);
            mBtnRecvVideo.setVisibility(View.GONE);
            mBtnPen.setVisibility(View.GONE);

            switch (cr.mMode) {
                case 0:
                    mBtnVideo.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mBtnBoard.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mBtnMedia.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mBtnWeb.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    mBtnDesktop.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    mBtnSecondVideo.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    mBtnRecvVideo.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    mBtnPen.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


    /**
     * Request code 5 only shows a toast with the denied permission names. For other codes the
     * requesting user is looked up, and nothing happens if they are gone. Allow sends user option
     * 1L for each of 16394, 16392, 16395 and 16397 that the request holds. Deny sends auth info
     * with code 5.
     */
    public void showRequestAuthDialog(int requestCode, UserAuthInfo authInfo) {
        // 승인하는 부분
        String authText = cr.getAuthNames(authInfo);
        if (requestCode == 5) {
            String msg = String.format(getString(R.string.LANG_REQ_AUTH_DENY), authText);
            cr.showConferenceToast(msg);
        } else {
            ConfUser user = cr.mRoom.mUserContainer.getUser(authInfo.getUserIndex());
            if (user == null) return;
            String remoteName = cr.mRoom.getDisplayName(user);
            String msg = String.format(getString(R.string.LANG_ALERT_REQUEST), remoteName, authText);
            CustomAlertDialog dialog = cr.showBaseAlertDialog(msg, dialog1 -> {
                authInfo.createMvLibAuthInfo();
                if (authInfo.hasAuth(16394))
                    cr.mMvLibManager.sendUserOption(user.getUserIndex(), 16394, 1L);
                if (authInfo.hasAuth(16392))
                    cr.mMvLibManager.sendUserOption(user.getUserIndex(), 16392, 1L);

                if (authInfo.hasAuth(16395))
                    cr.mMvLibManager.sendUserOption(user.getUserIndex(), 16395, 1L);
                if (authInfo.hasAuth(16397))
                    cr.mMvLibManager.sendUserOption(user.getUserIndex(), 16397, 1L);
            }, dialog1 -> {
                cr.mMvLibManager.sendAuthInfo(5, authInfo.createMvLibAuthInfo());
            });
            dialog.setBtnsText(R.string.LANG_AUTH_ALLOW, R.string.LANG_AUTH_DENY);
            dialog.setTitle(getString(R.string.LANG_AUTH_REQUEST));
        }
    }

    /**
     * true starts the slide-down that shows the top menu, and false the slide-up that hides it.
     * Visibility is changed by the animation listeners, not here.
     */
    private void playTopMenuVisibleAnimation(final boolean way) {
        if (null == mConfTopMenu) {
            return;
        }

        if (way) {
            mConfTopMenu.startAnimation(mTopMenuDownOnAnim);
        } else {
            mConfTopMenu.startAnimation(mTopMenuUpOffAnim);
        }
    }

    private void playBottomMenuVisibleAnimation(final boolean way) {
        if (null == mConfBottomMenu) {
            return;
        }

        if (cr.isKeyboardShown()) {
            return; // Keyboard 가 활성되어있으면 아무 동작도 하지 않는다.
        }

        // The badge follows the bottom menu only while it is VISIBLE. A hidden badge stays hidden.
        if (way) {
            mConfBottomMenu.startAnimation(mBottomMenuUpOnAnim);
            if (mBadgeTv.getVisibility() == View.VISIBLE)
                mBadgeTv.startAnimation(mBottomMenuBadgeUpOnAnim);
        } else {
            mConfBottomMenu.startAnimation(mBottomMenuDownOffAnim);
            if (mBadgeTv.getVisibility() == View.VISIBLE)
                mBadgeTv.startAnimation(mBottomMenuBadgeDownOffAnim);
        }
    }

    private void playPersonalMenuVisibleAnimation(final boolean way) {
        if (null == mCustomButtonMenu) {
            return;
        }

        // A hidden right menu always plays the hide animation
        if (!cr.mOptionManager.option.bHideMenu_Right && way) {
            // The slide-in plays only when the right menu is not hidden by option and the call
            // asks to show it.
            mCustomButtonMenu.startAnimation(mCustomButtonMenuLeftOnAnim);
        } else {
            mCustomButtonMenu.startAnimation(mPersonalMenuRightOffAnim);
        }
    }


    /**
     * Animates the view's layout width from its current measured width to END_WIDTH over DURATION
     * ms, writing layoutParams.width on each frame. For example, 300 to 0 over 200 ms shrinks it
     * to nothing. The returned animator has already started.
     */
    private ValueAnimator slideWidthAnimation(final View v, int END_WIDTH, int DURATION) {
        ValueAnimator anim = ValueAnimator.ofInt(v.getMeasuredWidth(), END_WIDTH);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.width = val;
                v.setLayoutParams(layoutParams);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });

        anim.setDuration(DURATION);
        anim.start();
        return anim;
    }

    /**
     * Hiding applies only outside mode 0. In video mode the remote video stays visible when the
     * left video panel closes.
     */
    private void setRemoteVideoViewVisibility(boolean visible) {
        if (visible) {
            mRemoteVideoParent.setVisibility(View.VISIBLE);
        } else {
            if (cr.mMode != 0)
                mRemoteVideoParent.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * The activity's preview is switched the opposite way (hidePreview(!visible)) together with
     * the frame and the view.
     */
    public void setLocalVideoViewVisibility(boolean visible) {
        if (visible) {
            cr.hidePreview(false);
            mLocalVideoParent.setVisibility(View.VISIBLE);
            mLocalVideoView.setVisibility(View.VISIBLE);
        } else {
            cr.hidePreview(true);
            mLocalVideoParent.setVisibility(View.INVISIBLE);
            mLocalVideoView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Each margin is a tenth of the stored root size. For example, 1080x1920 gives 108 right and
     * 192 bottom, integer division.
     */
    private void setLocalVideoViewMargin() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLocalVideoParent.getLayoutParams();
        params.rightMargin = mScreenWidth / 10;
        params.bottomMargin = mScreenHeight / 10;
        mLocalVideoParent.setLayoutParams(params);
    }


    public Context mContext;
    /**
     * Whether the top, bottom and right menus are currently meant to be shown. showMenu does
     * nothing when asked for the state it already has.
     */
    private boolean bShowingMenu;

    public SettingAdapter mSettingLayerAdt;
    public ViewGroup mSettingLayer;


    /**
     * Each panel gets its own Animation instance even where the resource is the same, because
     * setAnimationListener keeps one listener per Animation. The slide-in listeners mostly make
     * views VISIBLE or lock the tab button. The slide-out listeners set GONE only at the end, so a
     * panel stays drawn while it leaves.
     */
    private void setAnimation() {
        // animation setting
        mTopMenuDownOnAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_visible_down);
        mTopMenuUpOffAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_invisible_up);
        mBottomMenuUpOnAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_visible_up);
        mBottomMenuDownOffAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_invisible_down);

        mBottomMenuBadgeUpOnAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_visible_up_badge);
        mBottomMenuBadgeDownOffAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_invisible_down_badge);

        mCustomButtonMenuLeftOnAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_visible_left);
        mPersonalMenuRightOffAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_invisible_right);

        mUserListRightOnAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_visible_right);
        mUserListLeftOffAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_invisible_left);
        mChatRightOnAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_visible_right);
        mChatLeftOffAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_invisible_left);
        mLeftVideoRightOnAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_visible_right);
        mLeftVideoLeftOffAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_invisible_left);
        mDocListRightOnAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_visible_right);
        mDocListLeftOffAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_invisible_left);
        mAnswerSheetRightOnAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_visible_right);
        mAnswerSheetLeftOffAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_invisible_left);
        mSettingRightOnAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_visible_right);
        mSettingLeftOffAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_invisible_left);

        mCallInfoRightOnAnim  = AnimationUtils.loadAnimation(cr, R.anim.translate_visible_right);
        mCallInfoLeftOffAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_invisible_left);

        mSettingRightOnAnim.setAnimationListener(new AnimListener(new AnimListener.StartListener() {
            @Override
            public void onStart(Animation animation) {
                mSettingLayer.setVisibility(View.VISIBLE);
                mSettingLayerAdt.mSettingLayerContainer.setVisibility(View.VISIBLE);
            }
        }));
        mSettingLeftOffAnim.setAnimationListener(new AnimListener(new AnimListener.EndListener() {
            @Override
            public void onEnd(Animation animation) {
                mSettingLayer.setVisibility(View.GONE);
                mSettingLayerAdt.mSettingLayerContainer.setVisibility(View.GONE);
            }
        }));

        mCallInfoRightOnAnim.setAnimationListener(new AnimListener(new AnimListener.StartListener() {
            @Override
            public void onStart(Animation animation) {
                mCallInfoLayer.setVisibility(View.VISIBLE);
                mCallInfoLayerContainer.setVisibility(View.VISIBLE);
            }
        }));

        mCallInfoLeftOffAnim.setAnimationListener(new AnimListener(new AnimListener.EndListener() {
            @Override
            public void onEnd(Animation animation) {
                mCallInfoLayer.setVisibility(View.GONE);
                mCallInfoLayerContainer.setVisibility(View.GONE);
            }
        }));

        mTopMenuDownOnAnim.setAnimationListener(new AnimListener(new AnimListener.StartListener() {
            @Override
            public void onStart(Animation animation) {
                mConfTopMenu.setVisibility(View.VISIBLE);
            }
        }));

        mTopMenuUpOffAnim.setAnimationListener(new AnimListener(new AnimListener.EndListener() {
            @Override
            public void onEnd(Animation animation) {
                mConfTopMenu.setVisibility(View.GONE);
            }
        }));

        mBottomMenuUpOnAnim.setAnimationListener(new AnimListener(new AnimListener.StartListener() {
            @Override
            public void onStart(Animation animation) {
                mConfBottomMenu.setVisibility(View.VISIBLE);
            }
        }));

        mBottomMenuDownOffAnim.setAnimationListener(new AnimListener(new AnimListener.EndListener() {
            @Override
            public void onEnd(Animation animation) {
                mConfBottomMenu.setVisibility(View.GONE);
            }
        }));

        mCustomButtonMenuLeftOnAnim.setAnimationListener(new AnimListener(new AnimListener.StartListener() {
            @Override
            public void onStart(Animation animation) {
                mCustomButtonMenu.setVisibility(View.VISIBLE);
            }
        }));

        mPersonalMenuRightOffAnim.setAnimationListener(new AnimListener(new AnimListener.EndListener() {
            @Override
            public void onEnd(Animation animation) {
                mCustomButtonMenu.setVisibility(View.GONE);
            }
        }));

        // The user list tab is not clickable while its panel slides, so taps on it are ignored
        // until the slide ends.
        mUserListRightOnAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mBtnUserList.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBtnUserList.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        mUserListLeftOffAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mBtnUserList.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBtnUserList.setClickable(true);
                mLeftLayerUserList.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        mChatRightOnAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mBtnChat.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBtnChat.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        mChatLeftOffAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mBtnChat.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBtnChat.setClickable(true);
                mLeftLayerChat.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        mLeftVideoRightOnAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mBtnLeftVideo.setClickable(false);
            }

            // When the left video panel finishes sliding in, video 0 is shown again through
            // hideVideo(0, false).
            @Override
            public void onAnimationEnd(Animation animation) {
                mBtnLeftVideo.setClickable(true);
                cr.hideVideo(0, false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        mLeftVideoLeftOffAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mBtnLeftVideo.setClickable(false);
            }

            // At the end of the slide-out, video 0 is hidden as well unless the current mode
            // counts as a video mode.
            @Override
            public void onAnimationEnd(Animation animation) {
                mBtnLeftVideo.setClickable(true);
                mLeftLayerVideo.setVisibility(View.GONE);
                if (!cr.isVideoMode(cr.mMode))
                    cr.hideVideo(0, true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        mDocListRightOnAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mBtnDocList.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBtnDocList.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        mDocListLeftOffAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mBtnDocList.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBtnDocList.setClickable(true);
                mLeftLayerDocList.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        // The answer sheet has no tab of its own, so its slide-in locks the document list tab
        // instead. Its slide-out locks nothing.
        mAnswerSheetRightOnAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mBtnDocList.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBtnDocList.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        mAnswerSheetLeftOffAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLeftLayerAnswerSheet.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        // At the end of the left-layout slide-out, the shadow snapshot is replaced with an empty
        // colour resource so it no longer covers the screen.
        mLeftLayoutOffAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_invisible_left_layout);
        mLeftLayoutOffAnim.setAnimationListener(new AnimListener(new AnimListener.EndListener() {
            @Override
            public void onEnd(Animation animation) {
                mLeftLayoutShadow.setImageResource(R.color.NULL);
            }
        }));
    }


    public void toggleMenu() {
        if (bShowingMenu)
            showMenu(false);
        else
            showMenu(true);
    }
    public boolean getShowingMenu() {
        return bShowingMenu;
    }

    /**
     * Running animations are cleared so the new slide starts cleanly. The top, right and bottom
     * menus are animated only when not fixed by option, and the right one also needs an app mode
     * other than 5 and at least one custom button. On show, the timer is replaced and, if
     * auto-hide is on, armed with the chosen seconds times 1000, for example 5 s becomes 5000 ms.
     */
    public void showMenu(boolean fg) {
        if (bShowingMenu == fg)
            return;

        bShowingMenu = fg;

        // 현재 돌고 있는 애니메이션이 있을 수 있어서 cancel
        mConfTopMenu.clearAnimation();
        mConfBottomMenu.clearAnimation();
        mBadgeTv.clearAnimation();
        mCustomButtonMenu.clearAnimation();

        // 상단 메뉴 고정이 아니며
        if (cr.mOptionManager.option.isNotFixedTopBar()) {
            playTopMenuVisibleAnimation(bShowingMenu);
        }
        if (cr.mOptionManager.option.isNotFixedRightBar()) {
            // 앱 모드가 5가 아니며
            if (SiteOptions.ClientInfo.CLIENT_INFO_APP_MODE != 5) {
                // (기능이 최소한 하나라도 있으면)개인화 메뉴 가져오고
                if (mCustomButtonAdapter.mShowBtnCount > 0) {
                    playPersonalMenuVisibleAnimation(bShowingMenu);
                }
            }
        }
        if (cr.mOptionManager.option.isNotFixedBottomBar()) {
            playBottomMenuVisibleAnimation(bShowingMenu);
        }
        if (fg) {
            // 메뉴가 보여지면, 그리고 예전 timer 살아있으면 timer 취소후 새 timer 가져와서
            if (mHideSubLayerTimer != null) {
                mHideSubLayerTimer.cancel();
                mHideSubLayerTimer = new Timer();
            }
            // 환경설정에 따른 사용시 일정 시간 지나면 메뉴들 숨김
            if (MvConstants.SETTING_HIDETITLE_USE)
                startAutoHideTimer(MvConstants.SETTING_HIDETITLE_TIME_VALUE[MvConstants.SETTING_HIDETITLE_TIME] * 1000);
        }
    }

    /**
     * The task runs on the timer's thread, so it hops to the UI thread before touching views, and
     * only while CONFROOM_ENTERED is set. A null timer schedules nothing. Tasks already scheduled
     * are dropped only by the timer cancel in showMenu.
     */
    public void startAutoHideTimer(int ms) {
        if (mHideSubLayerTimer != null) {
            mHideSubLayerTimer.schedule(new TimerTask() {
                public void run() {
                    synchronized (this) {
                        if (MvConstants.CONFROOM_ENTERED)
                            cr.runOnUiThread(() -> showMenu(false));
                    }
                }
            }, ms);
        }
    }


    /**
     * Reserves room for fixed bars by setting top and bottom margins on the keyboard layout,
     * keeping its right margin and zeroing the left. For example, fix_top true and fix_bottom
     * false gives a top margin of top_menu_height and a bottom margin of 0.
     */
    public void setMenuFixedTopBottom(boolean fix_top, boolean fix_bottom) {
        int top_height = (fix_top) ? mContext.getResources().getDimensionPixelSize(R.dimen.top_menu_height) : 0;
        int bottom_height = (fix_bottom) ? mContext.getResources().getDimensionPixelSize(R.dimen.bottom_menu_height) : 0;
        FrameLayout.LayoutParams forKeyboardLayout_fl = (FrameLayout.LayoutParams)mForKeyboardLayout.getLayoutParams();
        forKeyboardLayout_fl.setMargins(0, top_height, forKeyboardLayout_fl.rightMargin, bottom_height);
        mForKeyboardLayout.setLayoutParams(forKeyboardLayout_fl);
    }

    /**
     * Fixed with buttons: right margin of personal_menu_width and the menu shown. Fixed with no
     * buttons: right margin 0 and the menu GONE. Not fixed: margins are untouched and the menu is
     * hidden only when there are no buttons.
     */
    public void setMenuFixedRight(boolean fix, int btnCnt) {
        int right_width = 0;
        if (fix) {
            if (btnCnt > 0) {
                right_width = mContext.getResources().getDimensionPixelSize(R.dimen.personal_menu_width);
                mCustomButtonMenu.setVisibility(View.VISIBLE);
            }
            else {
                mCustomButtonMenu.setVisibility(View.GONE);
            }
            FrameLayout.LayoutParams forKeyboardLayout_fl = (FrameLayout.LayoutParams)mForKeyboardLayout.getLayoutParams();
            forKeyboardLayout_fl.setMargins(0, forKeyboardLayout_fl.topMargin, right_width, forKeyboardLayout_fl.bottomMargin);
            mForKeyboardLayout.setLayoutParams(forKeyboardLayout_fl);
        }
        else {
            if (btnCnt == 0)
                mCustomButtonMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Turns all eight mode buttons off together. enableModeBtns turns them back on; refreshModeBtn
     * may then disable the document and media buttons again.
     */
    public void disableModeBtns() {
        mBtnVideo.setEnabled(false);
        mBtnBoard.setEnabled(false);
        mBtnMedia.setEnabled(false);
        mBtnWeb.setEnabled(false);
        mBtnDesktop.setEnabled(false);
        mBtnSecondVideo.setEnabled(false);
        mBtnRecvVideo.setEnabled(false);
        mBtnPen.setEnabled(false);
    }

    public void enableModeBtns() {
        mBtnVideo.setEnabled(true);
        mBtnBoard.setEnabled(true);
        mBtnMedia.setEnabled(true);
        mBtnWeb.setEnabled(true);
        mBtnDesktop.setEnabled(true);
        mBtnSecondVideo.setEnabled(true);
        mBtnRecvVideo.setEnabled(true);
        mBtnPen.setEnabled(true);
    }

    public void setVideoView(){
        cr.refreshVideo(0);
    }

    /**
     * In document-video mode, the document view is used only by the user who changed the mode;
     * everyone else, or a missing self, gets the media view. Share start 1 is the same number
     * setMenuButtonSelected uses for the document button. Outside that mode, sharing starts only
     * while the server records and we changed the mode.
     */
    public void setDocView() {
        // 문서 영상 모드일 경우
        if (cr.mOptionManager.option.isDocVideoMode()) {
            // 자신의 정보가 없거나 자신이 모드변경 사용자가 아니면 미디어 화면으로 전환한다.
            if (cr.me() == null) {
                setMediaView();
                return;
            }

            if (cr.mModeChangeUserIndex != cr.me().getUserIndex()) {
                setMediaView();
                return;
            }

            cr.mvProcess.etcShareStart(1);

            // MCU 공유 사용자가 자신이 아니면 자신의 사용자 인덱스로 공유를 알린다.
            if (cr.isMCU()) {
                if (cr.mMcuMediaBasedShareUserIndex != cr.me().getUserIndex())
                    cr.mMcuManger.sendShareMCUBFCP(true, cr.me().getUserIndex());
            }
        }
        else {
            // 서버 녹화 중이고 자신이 모드변경 사용자이면 공유를 시작한다.
            if (cr.mOptionManager.option.bServerRecording && cr.me() != null && cr.mModeChangeUserIndex == cr.me().getUserIndex()) {
                cr.mvProcess.etcShareStart(1);
            }
        }
        // 백색판 보여준다.
        mCanvasLayer.setVisibility(View.VISIBLE);

        // 펜 캔버스는 숨긴다.
        mPenCanvasLayer.setVisibility(View.INVISIBLE);

        // 아젠다 실제 정보 가져와 백색판에 그린다.
        cr.mvDocument.setAgendaImage();

        // 잠시 후 캔버스를 다시 그린다.
        cr.mHandler.postDelayed(() -> mCanvasFragment.reDraw(), 100);

        // 권한이 있으면 현재 페이지의 아젠다 선택을 보낸다.
        if (cr.mRoom.hasMyAuth(16391)) {
            AgendaListPageInfo mDocListPageInfo = cr.mDocListPageInfo;
            if (mDocListPageInfo != null)
                cr.mvDocument.sendBoardSel(mDocListPageInfo.getCurrentPageAgenda());
        }
        cr.mvDocument.checkShowSwipeToast(true, false, false);

        // 캔버스 도구 정보를 불러온다.
        cr.ui.mCanvasFragment.loadToolInfoMap(1);
    }


    public ZoomableRelativeLayout mMediaView;
    public RelativeLayout mMediaViewParent;
    public RelativeLayout mMediaViewZoom;
    public ImageButton mMediaStartBtn, mMediaStopBtn;
    public ImageButton mMediaRewindBtn, mMediaFastforwordBtn;
    public ImageButton mMediaRepeatBtn, mMediaSpeakBtn;
    public ViewGroup mMediaPlayBar, mMediaPlayControlBar, mMediaScreenBtns;
    public ViewGroup mCanvasLayer, mPenCanvasLayer, mWebShareLayer;

    /**
     * Shows the note canvas over the document canvas. The answer sheet panel is shown when answer
     * management is set up. Adding notes is allowed only when the selected note agenda number is
     * 0. Stamps need permission 16384 and the stamp option, and erase-all is always allowed here.
     * The note list replaces the document list in the left panel.
     */
    public void setPenModeView() {
        mPenCanvasLayer.setVisibility(View.VISIBLE);
        mCanvasLayer.setVisibility(View.INVISIBLE);
        if (cr.noteManager.initAnswerList) {// 답안 관리가 On일경우에만 답안지 버튼 나타냄
            cr.ui.mLeftLayerAnswerSheet.setVisibility(View.VISIBLE);
            cr.ui.mLeftLayerAnswerSheetContainer.setVisibility(View.VISIBLE);
        }
        cr.noteManager.setupMode();
        cr.mHandler.postDelayed(() -> mNoteCanvasFragment.reDraw(), 100);
        cr.ui.mNoteCanvasFragment.mPenCanvasPageNumber.setVisibility(View.VISIBLE);
        // Add page
        cr.ui.mNoteCanvasFragment.mBtnNoteAdd.setVisibility(View.VISIBLE);
        if (cr.noteManager.getSelectedNoteAgendaNumber() == 0) {
            cr.ui.mNoteCanvasFragment.mBtnNoteAdd.setEnabled(true);
        } else {
            cr.ui.mNoteCanvasFragment.mBtnNoteAdd.setEnabled(false);
        }
        cr.ui.mNoteCanvasFragment.mBtnRotate.setVisibility(View.GONE);
        // 권한에 따라 스탬프 버튼 on/off
        if (cr.mRoom.hasMyAuth(16384) && cr.mOptionManager.option.bStampUse) {
            cr.ui.mNoteCanvasFragment.setStampUse(true);
        } else {
            cr.ui.mNoteCanvasFragment.setStampUse(false);
        }
        // 지우기
        cr.ui.mNoteCanvasFragment.setAuthEraseAll(true);
        cr.ui.mNoteCanvasFragment.loadToolInfoMap(7);
        cr.ui.mLeftLayerNoteListScrollView.setVisibility(View.VISIBLE);
        cr.ui.mLeftLayerDocListScrollView.setVisibility(View.GONE);
    }

    public void setScreenShareView() {
        // setMediaView runs first because it makes the media pause image visible. The lines after
        // it swap that image for the desktop one and hide the play bar.
        setMediaView();
        mIvPauseCover.findViewById(R.id.iv_pause_media_mode).setVisibility(View.GONE);
        mIvPauseCover.findViewById(R.id.iv_pause_desktop_mode).setVisibility(View.VISIBLE);
        mIvPauseCover.findViewById(R.id.iv_pause_video2_mode).setVisibility(View.GONE);
        mMediaPlayBar.setVisibility(View.GONE);
    }

    /**
     * Sets up the shared media area per mode. 2 shows the play and info bars. 4 shows the screen
     * buttons, with the mouse button only if desktop video, desktop control and permission 16407
     * are all present. 5 shows the buttons without the mouse. 6 shows none of these. 1 and 3 hide
     * the web layer and show the media view. Other modes only get the common steps.
     */
    public void setMediaView() {
        mIvPauseCover.findViewById(R.id.iv_pause_media_mode).setVisibility(View.VISIBLE);
        mIvPauseCover.findViewById(R.id.iv_pause_desktop_mode).setVisibility(View.GONE);
        mIvPauseCover.findViewById(R.id.iv_pause_video2_mode).setVisibility(View.GONE);
        updateMediaView();

        // 전면에 있는 panel Layout을 Media셋팅 init과동시에 보이지 않게 하기
        mTouchScreenListener.setVisibility(View.GONE);

        if (cr.mMode == 2) {
            mMediaPlayBar.setVisibility(View.VISIBLE);
            mMediaScreenBtns.setVisibility(View.GONE);
            mMediaInfoBar.setVisibility(View.VISIBLE);

            if (cr.isMCU() && cr.me() != null && cr.mMcuMediaBasedShareUserIndex != cr.me().getUserIndex())
                cr.mMcuManger.sendShareMCUBFCP(true, cr.me().getUserIndex());

            if (cr.me() != null && cr.mRoom.hasMyAuth(16391))
                cr.showConferenceToast(getString(R.string.LANG_MSG_HIDE_MENU_GUIDE));
        } else if (cr.mMode == 4) {
            mMediaPlayBar.setVisibility(View.GONE);
            mMediaScreenBtns.setVisibility(View.VISIBLE);
            mMediaInfoBar.setVisibility(View.GONE);
            if (cr.mOptionManager.option.bDesktopVideoMode && cr.mOptionManager.option.bDesktopControl && cr.mRoom.hasMyAuth(16407)) {
                mMediaScreenBtnMouse.setVisibility(View.VISIBLE);
            } else {
                mMediaScreenBtnMouse.setVisibility(View.GONE);
            }
        } else if (cr.mMode == 5) {
            mMediaPlayBar.setVisibility(View.GONE);
            mMediaScreenBtns.setVisibility(View.VISIBLE);
            mMediaInfoBar.setVisibility(View.GONE);
            mMediaScreenBtnMouse.setVisibility(View.GONE);
        } else if (cr.mMode == 6) {
            mMediaPlayBar.setVisibility(View.GONE);
            mMediaScreenBtns.setVisibility(View.GONE);
            mMediaInfoBar.setVisibility(View.GONE);
        } else if (cr.mMode == 3 || cr.mMode == 1) {
            mWebShareLayer.setVisibility(View.GONE);
            showMediaView(true);
            mIvPauseCover.findViewById(R.id.iv_pause_media_mode).setVisibility(View.GONE);
            goneIvPauseCoverDelayed();
            mMediaPlayBar.setVisibility(View.GONE);
            mMediaScreenBtns.setVisibility(View.GONE);
            mMediaInfoBar.setVisibility(View.GONE);
        }
        mMediaLayout.setVisibility(View.VISIBLE);
        // Long press toggles the media play control bar
        final GestureDetector detector = new GestureDetector(cr, new ShareModeGestureListener(cr) {
            @Override
            public void onLongPress(MotionEvent e) {
                // In mode 2, users with permission 16391 or the user sharing the media can toggle
                // the control bar. If the shared media has video, the media view is shown again as
                // well.
                if (cr.mMode == 2) {
                    if (cr.mRoom.hasMyAuth(16391) || cr.me().getUserIndex() == cr.mMediaSharingInfo.userIndex) {
                        if (mMediaPlayControlBar.getVisibility() == View.VISIBLE) {
                            mMediaPlayControlBar.setVisibility(View.GONE);
                        } else {
                            mMediaPlayControlBar.setVisibility(View.VISIBLE);
                        }
                    }
                    if (cr.mMediaSharingInfo.hasVideo) showMediaView(true);
                }
            }
        });
        mMediaLayout.setOnTouchListener((view, motionEvent) -> {
            detector.onTouchEvent(motionEvent);
            return true;
        });
        mVideoLayer.setOnTouchListener(null);
    }

    /**
     * Queues GONE for the pause cover as message 400 with no delay, so it runs after messages
     * already waiting on the handler.
     */
    private void goneIvPauseCoverDelayed() {
        visibilityViewGroup(mIvPauseCover, View.GONE, 0);
    }

    private void showIvPauseCover() {
        visibilityViewGroup(mIvPauseCover, View.VISIBLE, 0);
    }

    // Message 400 asks the activity handler to set the view's visibility (arg1)
    private void visibilityViewGroup(View v, int visibility, int delay) {
        if (cr == null || cr.mHandler == null || v == null)
            return;
        // Removing earlier message 400 for the same view means only the newest request takes
        // effect. For example, a queued VISIBLE followed by a GONE leaves just the GONE. A null
        // activity, handler or view does nothing.
        cr.mHandler.removeMessages(400, v);
        cr.mHandler.sendMessageDelayed(Message.obtain(cr.mHandler, 400, visibility, 0, v), delay);
    }

    /**
     * In web-video mode, users who did not change the mode, or a missing self, get the media view
     * instead. The mode changer starts share 3 and, on MCU, announces itself if it is not yet the
     * share user. Otherwise sharing starts only during server recording. Then both canvases are
     * hidden, the web layer is shown and the URL loaded.
     */
    public void setWebView() {
        if (cr.mOptionManager.option.bWebVideoMode) {
            if (cr.me() == null) {
                setMediaView();
                return;
            } else if (cr.mModeChangeUserIndex == cr.me().getUserIndex()) {
                cr.mvProcess.etcShareStart(3);
                if (cr.isMCU() && cr.mMcuMediaBasedShareUserIndex != cr.me().getUserIndex())
                    cr.mMcuManger.sendShareMCUBFCP(true, cr.me().getUserIndex());
            } else {
                setMediaView();
                return;
            }
        } else if (cr.mOptionManager.option.bServerRecording && cr.me() != null && cr.mModeChangeUserIndex == cr.me().getUserIndex()) {
            cr.mvProcess.etcShareStart(3);
        }
        mCanvasLayer.setVisibility(View.INVISIBLE);
        mPenCanvasLayer.setVisibility(View.INVISIBLE);
        mWebShareLayer.setVisibility(View.VISIBLE);
        mWebShareFragment.loadUrl();
        mVideoLayer.setOnTouchListener(null);
    }

    // 화상공유 수신
    public void setVideoSecondView() {
        // setMediaView runs first, then the second-video pause image replaces the media one and
        // the play bar is hidden.
        setMediaView();
        mIvPauseCover.findViewById(R.id.iv_pause_media_mode).setVisibility(View.GONE);
        mIvPauseCover.findViewById(R.id.iv_pause_desktop_mode).setVisibility(View.GONE);
        mIvPauseCover.findViewById(R.id.iv_pause_video2_mode).setVisibility(View.VISIBLE);
        mMediaPlayBar.setVisibility(View.GONE);
    }

    /**
     * Builds on the second-video setup, then forces the media view visible and queues the pause
     * cover to go away, whatever the media state.
     */
    public void setRecvVideoView() {
        setVideoSecondView();
        showMediaView(true);
        mMediaPlayBar.setVisibility(View.GONE);
        goneIvPauseCoverDelayed();
    }

    /**
     * Stops early when there is no manager singleton, RTP manager or attached remote video view.
     * Layout count -1 is skipped, per the existing note. The position and status bar update runs
     * 100 ms later, and a RuntimeException there is logged rather than thrown.
     */
    public void notifyStatusBarChange() {
        if (MvManagerSingleton.isNull())
            return;
        if (cr.mMvLibManager.getRtpManager() == null)
            return;
        if (mRemoteVideoView.getParent() == null)
            return;
        // 영상에 따른 상태바 정렬
        // 전체 보기에서는 처리 안함
        if (cr.mLayoutManager.mLayoutCountShowing != -1) {
            cr.mHandler.postDelayed(() -> {
                try {
                    cr.calcEachUserVideoPosition();
                    mStatusBarLayer.revalidate();
                } catch (RuntimeException e) {
                    Log.exceptionLog(this, "notifyStatusBarChange", e);
                }
            }, 100);
        }
    }

    /**
     * Media state 0, or mode 2 with no video in the shared media, removes the media view. Every
     * other case shows it and rescales it.
     */
    public void updateMediaView() {
        if (cr.mMediaState == 0)
            hideMediaView();
        else if (cr.mMode == 2
                && !cr.mMediaSharingInfo.hasVideo)
            hideMediaView();
        else
            showMediaView(true);
    }

    /**
     * Re-adds the zoom view as child 1 of the media parent if it is detached, and resets the scale
     * to the stored size. The pause cover is hidden for states 1 and 2 and shown for 0. Any active
     * screen or MCU share then queues GONE, which cancels a queued show. For example, state 0 with
     * a screen share running ends with the cover hidden.
     */
    public void showMediaView(boolean onMeasure) {
        if (mMediaViewZoom.getParent() == null
                || mMediaViewZoom.getParent() != mMediaViewParent) {
            mMediaViewParent.addView(mMediaViewZoom, 1);
            mMediaView.resetScale(mMediaWidth, mMediaHeight);
        }
        if (cr.mMediaState == 2)
            goneIvPauseCoverDelayed();
        else if (cr.mMediaState == 1)
            goneIvPauseCoverDelayed();
        else if (cr.mMediaState == 0)
            showIvPauseCover();
        if (cr.mScreenShareStart)
            goneIvPauseCoverDelayed();
        if (cr.mScreenSecondShareStart) goneIvPauseCoverDelayed();

        if (cr.mMcuMediaBasedShareStart) goneIvPauseCoverDelayed();
        refreshMediaStartBtn();
        if (onMeasure)
            resizeMediaView();
    }

    /**
     * The start button is selected only when the media state is 2.
     */
    public void refreshMediaStartBtn() {
        cr.ui.mMediaStartBtn
                .setSelected(cr.mMediaState == 2);
    }

    private void resizeMediaView() {
        mMediaView.resetScale(mMediaWidth, mMediaHeight);
    }

    /**
     * Resets the scale and detaches the zoom view, so showMediaView re-adds it later. In mode 2
     * the pause cover is shown in its place.
     */
    public void hideMediaView() {
        if (mMediaViewZoom.getParent() != null
                || mMediaViewZoom.getParent() == mMediaViewParent) {
            mMediaView.resetScale(mMediaWidth, mMediaHeight);
            mMediaViewParent.removeView(mMediaViewZoom);
        }
        refreshMediaStartBtn();
        if (cr.mMode == 2) {
            showIvPauseCover();
        }
    }

    /**
     * Resets the elapsed time text and the seek bar range to 0, reapplies the control rules and
     * removes the media view.
     */
    public void setStopMediaUI() {
        mMediaStartTime.setText("00:00:00");
        mVideoSeekbar.setMax(0);
        refreshMediaPlayBar();
        hideMediaView();
    }

    /**
     * Everything is hidden or disabled first. The bar comes back only for the user sharing the
     * media, or, while media state is 0, for users with permission 16391. The play buttons are
     * shown in both of those cases. The seek bar is enabled unless the sharing user index is
     * 65535. For example, state 0 with index 65535 shows the buttons but leaves the seek bar
     * disabled.
     */
    public void refreshMediaPlayBar() {
        if (cr.me() == null)
            return;
        mMediaPlayControlBar.setVisibility(View.GONE);
        // 권한이 없으면 메뉴 안보이게 하기 (미디어)
        mMediaStartBtn.setVisibility(View.INVISIBLE);
        mMediaStopBtn.setVisibility(View.INVISIBLE);
        mMediaRewindBtn.setVisibility(View.INVISIBLE);
        mMediaFastforwordBtn.setVisibility(View.INVISIBLE);
        mMediaRepeatBtn.setVisibility(View.INVISIBLE);
        mMediaSpeakBtn.setVisibility(View.INVISIBLE);
        mMediaStopBtn.setVisibility(View.INVISIBLE);
        mMediaOpenBtn.setEnabled(false);
        mVideoSeekbar.setEnabled(false);
        // 미디어컨트롤은 미디어보내는 사람이나 권한을 가진사람들만 움직일수 있다
        if (cr.mMediaSharingInfo.userIndex == cr.me().getUserIndex()
                || (cr.mMediaState == 0 && cr.mRoom.hasMyAuth(16391))) {

        } else {
            return;
        }
        mMediaPlayControlBar.setVisibility(View.VISIBLE);
        mMediaOpenBtn.setEnabled(true);

        if ((cr.mMediaState == 0)
                || (cr.mMediaSharingInfo.userIndex == cr.me().getUserIndex())) {
            mMediaStartBtn.setVisibility(View.VISIBLE);
            mMediaStopBtn.setVisibility(View.VISIBLE);
            mMediaRewindBtn.setVisibility(View.VISIBLE);
            mMediaFastforwordBtn.setVisibility(View.VISIBLE);
            mMediaRepeatBtn.setVisibility(View.VISIBLE);
            mMediaSpeakBtn.setVisibility(View.VISIBLE);
            if (cr.mMediaSharingInfo.userIndex != 65535) {
                mVideoSeekbar.setEnabled(true);
            }
        }
    }

    // 마우스 모드 초기화
    public void resetScreenView() {
        mMediaScreenBtnHand.setSelected(true);
        mMediaScreenBtnHand.performClick();
        mMediaScreenBtnMouse.setSelected(true);
        mMediaScreenBtnMouse.performClick();
    }

    /**
     * A selected tab means hide. The matching container is snapshotted into the shadow and slid
     * away, and hideSubLayer is posted so it runs after this pass. Otherwise show: refresh the
     * alias box, open the panel, show its tutorial page, and restart the panel's slide-in. Panel
     * sizes are saved afterwards in both cases.
     */
    public void toggleSubLayer(View mLeftButtons, int subLayerId) {
        TraceLog.d(mLeftButtons, mLeftButtons.isSelected() ? "SHOW" : "HIDE");
        if (mLeftButtons.isSelected()) { // Hide
            switch (subLayerId) {
                case 10:
                    mLeftLayoutShadow.setImageDrawable(ImageUtil.getShadowDrawable(mLeftLayerUserListContainer));
                    mLeftLayoutShadow.startAnimation(mLeftLayoutOffAnim);
                    break;

                case 11:
                    mLeftLayoutShadow.setImageDrawable(ImageUtil.getShadowDrawable(mLeftLayerChatContainer));
                    mLeftLayoutShadow.startAnimation(mLeftLayoutOffAnim);
                    break;
                case 12:
                    // The remote video cover goes up before the video panel closes.
                    mRemoteVideoCover.setVisibility(View.VISIBLE);
                    mLeftLayoutShadow.setImageDrawable(ImageUtil.getShadowDrawable(mLeftLayerVideoContainer));
                    mLeftLayoutShadow.startAnimation(mLeftLayoutOffAnim);
                    break;
                case 13:
                    mLeftLayoutShadow.setImageDrawable(ImageUtil.getShadowDrawable(mLeftLayerDocListContainer));
                    mLeftLayoutShadow.startAnimation(mLeftLayoutOffAnim);
                    break;
                case 14: // 답안 관리
                    mLeftLayoutShadow.setImageDrawable(ImageUtil.getShadowDrawable(mLeftLayerAnswerSheetContainer));
                    mLeftLayoutShadow.startAnimation(mLeftLayoutOffAnim);
                    break;
            }
            mRemoteVideoCover.post(() -> hideSubLayer(subLayerId));

        } else { // Show
            cr.ui.mSettingLayerAdt.mDisplayAdt.setAlias_box_Visibility();
            showSubLayer(subLayerId);
            if (subLayerId == 20) {
                cr.mTutorialManager.show(2);
            } else {
                switch (subLayerId) {
                    case 10:
                        cr.mTutorialManager.show(21);
                        mLeftLayerUserListContainer.clearAnimation();
                        mLeftLayerUserListContainer.startAnimation(mUserListRightOnAnim);
                        break;

                    case 11:
                        cr.mTutorialManager.show(22);
                        mLeftLayerChatContainer.clearAnimation();
                        mLeftLayerChatContainer.startAnimation(mChatRightOnAnim);
                        break;

                    case 12:
                        cr.mTutorialManager.show(23);
                        mLeftLayerVideoContainer.clearAnimation();
                        mLeftLayerVideoContainer.startAnimation(mLeftVideoRightOnAnim);
                        // When the cover was already down, video is refreshed on the handler. The
                        // cover is then put down in any case.
                        if (mRemoteVideoCover.getVisibility() != View.VISIBLE)
                            cr.mHandler.post(() -> cr.refreshVideo(0));
                        mRemoteVideoCover.setVisibility(View.INVISIBLE);
                        break;

                    case 13:
                        cr.mTutorialManager.show(24);
                        mLeftLayerDocListContainer.clearAnimation();
                        mLeftLayerDocListContainer.startAnimation(mDocListRightOnAnim);
                        break;
                    case 14: // 답안 관리
                        mLeftLayerAnswerSheetContainer.clearAnimation();
                        mLeftLayerAnswerSheetContainer.startAnimation(mAnswerSheetRightOnAnim);
                        cr.mTutorialManager.show(2);
                        break;
                }
            }
        }
        mLeftLayoutAdt.saveChildViewSize(false);
    }


    public CrossScrollListener mMediaViewCrossScroll;
    public View.OnTouchListener mMediaViewZoomListener;

    /**
     * The count of chat messages not yet seen. Opening or fixing the chat resets it to 0 and hides
     * the badge.
     */
    public int mChatBadgeCnt = 0;          // 미확인 채팅 Badge

    public Animation mUserListRightOnAnim;
    public Animation mChatRightOnAnim;
    public Animation mLeftVideoRightOnAnim;
    public Animation mDocListRightOnAnim;

    public Animation mSettingLeftOffAnim;
    public Animation mUserListLeftOffAnim;
    public Animation mChatLeftOffAnim;
    public Animation mLeftVideoLeftOffAnim;
    public Animation mDocListLeftOffAnim;

    public Animation mAnswerSheetRightOnAnim;
    public Animation mAnswerSheetLeftOffAnim;

    public Animation mSettingRightOnAnim;
    public Animation mCallInfoRightOnAnim;
    public Animation mCallInfoLeftOffAnim;


    /**
     * Hides the menus first. Tab panels return early if their tab is already selected, except the
     * answer sheet. An unfixed panel is first fixed at index 0 with setLeftFixed, so the fixed
     * branch is the usual path. On phones and tablets the other panels are closed even if fixed.
     * The slide-in branch closes only unfixed others and shows the floating layer.
     */
    public void showSubLayer(int type)
    {
        showMenu(false);//The left menu is invisible

        switch (type) {
            case 10:
                {
                    if (mBtnUserList.isSelected())
                        return;
                    mBtnUserList.setSelected(true);

                    if (!mLeftLayoutAdt.hasFixedChild("3"))
                        setLeftFixed(10, -1);    // 사용자 목록은 상시 고정함을 기본값으로 함

                    if (mLeftLayoutAdt.hasFixedChild("3"))
                    {
                        if (isPhone() || isTablet())
                            othersHideSubLayer(10, false);

                        showWithFixedState(10);
                    }
                    else
                    {
                        othersHideSubLayer(10);

                        mLeftLayerUserList.setVisibility(View.VISIBLE);
                        mLeftLayerUserListContainer.clearAnimation();
                        mLeftLayerUserListContainer.startAnimation(mUserListRightOnAnim);
                    }
                }
                break;

            case 11:
                {
                    if (mBtnChat.isSelected())
                        return;
                    mBtnChat.setSelected(true);

                    if (!mLeftLayoutAdt.hasFixedChild("4"))
                        setLeftFixed(11, -1);   // 채팅창은 상시 고정함을 기본값으로 함

                    if (mLeftLayoutAdt.hasFixedChild(mLeftLayerChatContainer))
                    {
                        if (isPhone() || isTablet())
                            othersHideSubLayer(11, false);

                        showWithFixedState(11);
                    }
                    else
                    {
                        othersHideSubLayer(11);

                        mLeftLayerChat.setVisibility(View.VISIBLE);
                        mLeftLayerChatContainer.clearAnimation();
                        mLeftLayerChatContainer.startAnimation(mChatRightOnAnim);
                    }

                    // Opening the chat clears the unread badge. Scrolling to the newest message is
                    // posted, so it runs after the panel's layout changes.
                    mChatBadgeCnt = 0;
                    mBadgeTv.setVisibility(View.GONE);
                    cr.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cr.mChatManager.chatScrollDown();
                        }
                    });
                }
                break;

            case 12:
                {
                    if (mBtnLeftVideo.isSelected())
                        return;
                    mBtnLeftVideo.setSelected(true);

                    if (!mLeftLayoutAdt.hasFixedChild("1"))
                        setLeftFixed(12,-1);

                    if (mLeftLayoutAdt.hasFixedChild(mLeftLayerVideoContainer))
                    {
                        if (isPhone() || isTablet())
                            othersHideSubLayer(12, false);

                        showWithFixedState(12);
                    }
                    else
                    {
                        othersHideSubLayer(12);

                        mLeftLayerVideo.setVisibility(View.VISIBLE);
                        mLeftLayerVideoContainer.clearAnimation();
                        mLeftLayerVideoContainer.startAnimation(mLeftVideoRightOnAnim);

                    }

                    // Video positions are recomputed for the panel, and the remote video parent is
                    // made visible.
                    cr.calcEachUserVideoPosition();
                    setRemoteVideoViewVisibility(true);
                }
                break;

            case 13:
                {
                    if (mBtnDocList.isSelected())
                        return;
                    mBtnDocList.setSelected(true);

                    if (!mLeftLayoutAdt.hasFixedChild("2"))
                        setLeftFixed(13, -1);

                    if (mLeftLayoutAdt.hasFixedChild(mLeftLayerDocListContainer))
                    {
                        if (isPhone() || isTablet())
                            othersHideSubLayer(13, false);

                        showWithFixedState(13);
                    }
                    else
                    {
                        othersHideSubLayer(13);

                        mLeftLayerDocList.setVisibility(View.VISIBLE);
                        mLeftLayerDocListContainer.clearAnimation();
                        mLeftLayerDocListContainer.startAnimation(mDocListRightOnAnim);

                    }
                }
                break;

            case 14:        // 정답지
                {
                    if (!mLeftLayoutAdt.hasFixedChild("5"))
                        setLeftFixed(14, -1);

                    if (mLeftLayoutAdt.hasFixedChild(mLeftLayerAnswerSheetContainer))
                    {
                        if (isPhone() || isTablet())
                            othersHideSubLayer(14, false);

                        showWithFixedState(14);
                    }
                    else
                    {
                        othersHideSubLayer(14);

                        mLeftLayerAnswerSheetContainer.clearAnimation();
                        mLeftLayerAnswerSheetContainer.startAnimation(mAnswerSheetRightOnAnim);

                    }
                }
                break;

            // Settings and call info cannot be fixed. They close the other unfixed panels and
            // slide in over the screen.
            case 20:
                {
                    if (mBtnSetting.isSelected())
                        return;
                    mBtnSetting.setSelected(true);

                    othersHideSubLayer(20);

                    mSettingLayer.setVisibility(View.VISIBLE);
                    mSettingLayerAdt.mSettingLayerContainer.clearAnimation();
                    mSettingLayerAdt.mSettingLayerContainer.startAnimation(mSettingRightOnAnim);
                }
                break;

            case 21:
                {
                    if (mBtnCallInfo.isSelected())
                        return;
                    mBtnCallInfo.setSelected(true);

                    othersHideSubLayer(21);

                    mCallInfoLayer.setVisibility(View.VISIBLE);
                    mCallInfoLayerContainer.clearAnimation();
                    mCallInfoLayerContainer.startAnimation(mCallInfoRightOnAnim);

                    // Call status reporting is switched on while the panel is open. The matching
                    // hide switches it off and clears the fragment's data.
                    cr.mMvLibManager.setCallStatusInfo(true);
                }
                break;
        }
    }

    /**
     * Closes the keyboard first. Tab panels return early if their tab is not selected, except the
     * answer sheet. A fixed panel is unfixed when the room grants permission 16403 and only hidden
     * otherwise, staying fixed. An unfixed panel slides out and becomes GONE when the animation
     * ends.
     */
    public void hideSubLayer(int type)
    {
        if (cr.isKeyboardShown())
            cr.mChatManager.closeSoftKeyboard(cr);

        switch (type) {
            case 10:
                {
                    if (!mBtnUserList.isSelected())
                        return;
                    mBtnUserList.setSelected(false);

                    if (mLeftLayoutAdt.hasFixedChild(mLeftLayerUserListContainer))
                    {
                        if (cr.mRoom.hasMyAuth(16403))
                            hideWithUnfix(10);
                        else
                            hideWithFixedState(10);
                    }
                    else
                    {
                        mLeftLayerUserListContainer.clearAnimation();
                        mLeftLayerUserListContainer.startAnimation(mUserListLeftOffAnim);
                    }
                }
                break;

            case 11:
                {
                    if (!mBtnChat.isSelected())
                        return;
                    mBtnChat.setSelected(false);

                    if (mLeftLayoutAdt.hasFixedChild(mLeftLayerChatContainer))
                    {
                        if (cr.mRoom.hasMyAuth(16403))
                            hideWithUnfix(11);
                        else
                            hideWithFixedState(11);
                    }
                    else
                    {
                        mLeftLayerChatContainer.clearAnimation();
                        mLeftLayerChatContainer.startAnimation(mChatLeftOffAnim);
                    }
                }
                break;

            case 12:
                {
                    if (!mBtnLeftVideo.isSelected())
                        return;
                    mBtnLeftVideo.setSelected(false);

                    // Closing the video panel tells the server this side rejects received video.
                    // setLeftFixed(12) sends false again.
                    if (cr.mMvLibManager != null)
                        cr.mMvLibManager.sendRejectRecvVideo(true);

                    if (mLeftLayoutAdt.hasFixedChild(mLeftLayerVideoContainer))
                    {
                        if (cr.mRoom.hasMyAuth(16403))
                            hideWithUnfix(12);
                        else
                            hideWithFixedState(12);
                    }
                    else
                    {
                        mLeftLayerVideoContainer.clearAnimation();
                        mLeftLayerVideoContainer.startAnimation(mLeftVideoLeftOffAnim);
                    }

                    setRemoteVideoViewVisibility(false);
                }
                break;

            case 13:
                {
                    if (!mBtnDocList.isSelected())
                        return;
                    mBtnDocList.setSelected(false);

                    if (mLeftLayoutAdt.hasFixedChild(mLeftLayerDocListContainer))
                    {
                        if (cr.mRoom.hasMyAuth(16403))
                            hideWithUnfix(13);
                        else
                            hideWithFixedState(13);
                    }
                    else
                    {
                        mLeftLayerDocListContainer.clearAnimation();
                        mLeftLayerDocListContainer.startAnimation(mDocListLeftOffAnim);
                    }
                }
                break;

            case 14:
                {
                    if (mLeftLayoutAdt.hasFixedChild(mLeftLayerAnswerSheetContainer))
                    {
                        if (cr.mRoom.hasMyAuth(16403))
                            hideWithUnfix(14);
                        else
                            hideWithFixedState(14);
                    }
                    else
                    {
                        mLeftLayerAnswerSheetContainer.clearAnimation();
                        mLeftLayerAnswerSheetContainer.startAnimation(mAnswerSheetLeftOffAnim);
                    }
                }
                break;

            case 20:
                {
                    if (!mBtnSetting.isSelected())
                        return;
                    mBtnSetting.setSelected(false);

                    mSettingLayerAdt.mSettingLayerContainer.clearAnimation();
                    mSettingLayerAdt.mSettingLayerContainer.startAnimation(mSettingLeftOffAnim);
                }
                break;

            case 21:
                {
                    if (!mBtnCallInfo.isSelected())
                        return;
                    mBtnCallInfo.setSelected(false);

                    mCallInfoLayerContainer.clearAnimation();
                    mCallInfoLayerContainer.startAnimation(mCallInfoLeftOffAnim);

                    cr.mMvLibManager.setCallStatusInfo(false);
                    mCallInfoFragment.clearData();
                }
                break;
        }
    }

    /**
     * Makes a fixed panel's container visible again without moving it, then lets the adapter
     * refresh the left layout.
     */
    private void showWithFixedState(int type) {
        switch (type) {
            case 10:
                mBtnUserList.setSelected(true);
                mLeftLayerUserListContainer.setVisibility(View.VISIBLE);
                break;
            case 11:
                mBtnChat.setSelected(true);
                mLeftLayerChatContainer.setVisibility(View.VISIBLE);
                break;
            case 12:
                mBtnLeftVideo.setSelected(true);
                mLeftLayerVideoContainer.setVisibility(View.VISIBLE);
                break;
            case 13:
                mBtnDocList.setSelected(true);
                mLeftLayerDocListContainer.setVisibility(View.VISIBLE);
                break;
            case 14:
                mLeftLayerAnswerSheetContainer.setVisibility(View.VISIBLE);
                break;
        }

        mLeftLayoutAdt.refresh();
    }

    /**
     * Hides a fixed panel's container but leaves it in the adapter's fixed set, so
     * showWithFixedState can bring it back in place.
     */
    private void hideWithFixedState(int type) {
        switch (type) {
            case 10:
                mBtnUserList.setSelected(false);
                mLeftLayerUserListContainer.setVisibility(View.GONE);
                break;
            case 11:
                mBtnChat.setSelected(false);
                mLeftLayerChatContainer.setVisibility(View.GONE);
                break;
            case 12:
                mBtnLeftVideo.setSelected(false);
                mLeftLayerVideoContainer.setVisibility(View.GONE);
                break;
            case 13:
                mBtnDocList.setSelected(false);
                mLeftLayerDocListContainer.setVisibility(View.GONE);
                break;
            case 14:
                mLeftLayerAnswerSheetContainer.setVisibility(View.GONE);
                break;
        }

        mLeftLayoutAdt.refresh();
    }

    /**
     * Unfixing by default also saves the panel sizes. closeLeftFixLayerAll uses the two-argument
     * form with false to skip that.
     */
    public void hideWithUnfix(int type)
    {
        hideWithUnfix(type, true);
    }

    /**
     * Clears the tab and fix buttons, sets the floating layer GONE, and makes the container
     * VISIBLE before handing it to unfixChild. Closing the chat also closes every soft keyboard,
     * and closing video refreshes it.
     */
    public void hideWithUnfix(int type, boolean isDataDelete)
    {
        switch (type) {
            case 10:
                mBtnUserList.setSelected(false);
                mLeftLayerUserListFixBtn.setSelected(false);
                mLeftLayerUserList.setVisibility(View.GONE);
                mLeftLayerUserListContainer.setVisibility(View.VISIBLE);
                mLeftLayoutAdt.unfixChild(mLeftLayerUserListContainer, true);
                break;

            case 11:
                mBtnChat.setSelected(false);
                mLeftLayerChatFixBtn.setSelected(false);
                mLeftLayerChat.setVisibility(View.GONE);
                mLeftLayerChatContainer.setVisibility(View.VISIBLE);
                mLeftLayoutAdt.unfixChild(mLeftLayerChatContainer, true);
                cr.mChatManager.closeSoftKeyboardALL(cr);
                break;

            case 12:
                mBtnLeftVideo.setSelected(false);
                mLeftLayerVideoFixBtn.setSelected(false);
                mLeftLayerVideo.setVisibility(View.GONE);
                mLeftLayerVideoContainer.setVisibility(View.VISIBLE);
                mLeftLayoutAdt.unfixChild(mLeftLayerVideoContainer, true);
                cr.refreshVideo(0);
                break;

            case 13:
                mBtnDocList.setSelected(false);
                mLeftLayerDocFixBtn.setSelected(false);
                mLeftLayerDocList.setVisibility(View.GONE);
                mLeftLayerDocListContainer.setVisibility(View.VISIBLE);
                mLeftLayoutAdt.unfixChild(mLeftLayerDocListContainer, true);
                break;

            case 14:
                mLeftLayerAnswerSheet.setVisibility(View.GONE);//Answer sheet doesn't have fixed button
                mLeftLayerAnswerSheetContainer.setVisibility(View.VISIBLE);
                mLeftLayoutAdt.unfixChild(mLeftLayerAnswerSheetContainer, true);
                break;
        }

        if (isDataDelete)
            cr.ui.mLeftLayoutAdt.saveChildViewSize(false);
    }

    /**
     * Selects the tab and fix buttons, hides the floating layer and shows the container. An
     * already fixed panel only refreshes the adapter. Otherwise it is fixed at insertIndex, or at
     * 0 with sizes saved when insertIndex is -1. The chat and video cases return early when
     * already fixed, which skips the badge reset and the video position step.
     */
    public void setLeftFixed(int type, int insertIndex)
    {
        switch (type) {
            case 10:
                mBtnUserList.setSelected(true);
                mLeftLayerUserListFixBtn.setSelected(true);
                mLeftLayerUserList.setVisibility(View.GONE);
                mLeftLayerUserListContainer.setVisibility(View.VISIBLE);

                if (mLeftLayoutAdt.hasFixedChild("3"))
                    mLeftLayoutAdt.refresh();
                else
                {
                    if (insertIndex == -1)
                    {
                        mLeftLayoutAdt.fixChild(0, mLeftLayerUserListContainer);
                        cr.ui.mLeftLayoutAdt.saveChildViewSize(false);
                    }
                    else
                        mLeftLayoutAdt.fixChild(insertIndex, mLeftLayerUserListContainer);
                }

                break;
            case 11:
                mBtnChat.setSelected(true);
                mLeftLayerChatFixBtn.setSelected(true);
                mLeftLayerChat.setVisibility(View.GONE);
                mLeftLayerChatContainer.setVisibility(View.VISIBLE);

                if (mLeftLayoutAdt.hasFixedChild("4"))
                {
                    mLeftLayoutAdt.refresh();
                    return;
                }
                else
                {
                    if (insertIndex == -1)
                    {
                        mLeftLayoutAdt.fixChild(0, mLeftLayerChatContainer);
                        cr.ui.mLeftLayoutAdt.saveChildViewSize(false);
                    }
                    else
                        mLeftLayoutAdt.fixChild(insertIndex, mLeftLayerChatContainer);
                }

                mChatBadgeCnt = 0;
                mBadgeTv.setVisibility(View.GONE);
                break;
            case 12:
                mBtnLeftVideo.setSelected(true);
                mLeftLayerVideoFixBtn.setSelected(true);
                mLeftLayerVideo.setVisibility(View.GONE);
                mLeftLayerVideoContainer.setVisibility(View.VISIBLE);

                // The accept-video message goes out before the already-fixed check, so it is sent
                // even when the method returns early.
                if (cr.mMvLibManager != null)
                    cr.mMvLibManager.sendRejectRecvVideo(false);    // 비디오 리스트에만 있으면 영상을 받도록 함

                if (mLeftLayoutAdt.hasFixedChild("1"))
                {
                    mLeftLayoutAdt.refresh();
                    return;
                }
                else
                {
                    if (insertIndex == -1)
                    {
                        mLeftLayoutAdt.fixChild(0, mLeftLayerVideoContainer);
                        cr.ui.mLeftLayoutAdt.saveChildViewSize(false);
                    }
                    else
                        mLeftLayoutAdt.fixChild(insertIndex, mLeftLayerVideoContainer);
                }

                cr.calcEachUserVideoPosition();
                setRemoteVideoViewVisibility(true);
                break;
            case 13:
                mBtnDocList.setSelected(true);
                mLeftLayerDocFixBtn.setSelected(true);
                mLeftLayerDocList.setVisibility(View.GONE);
                mLeftLayerDocListContainer.setVisibility(View.VISIBLE);

                if (mLeftLayoutAdt.hasFixedChild("2"))
                {
                    mLeftLayoutAdt.refresh();
                }
                else
                {
                    if (insertIndex == -1)
                    {
                        mLeftLayoutAdt.fixChild(0, mLeftLayerDocListContainer);
                        cr.ui.mLeftLayoutAdt.saveChildViewSize(false);
                    }
                    else
                        mLeftLayoutAdt.fixChild(insertIndex, mLeftLayerDocListContainer);
                }

                break;
            case 14:
                // Answer sheet has neither a tab button nor a fix button
                mLeftLayerAnswerSheet.setVisibility(View.GONE);
                mLeftLayerAnswerSheetContainer.setVisibility(View.VISIBLE);

                if (mLeftLayoutAdt.hasFixedChild("5"))
                {
                    mLeftLayoutAdt.refresh();
                }
                else
                {
                    if (insertIndex == -1)
                    {
                        mLeftLayoutAdt.fixChild(0, mLeftLayerAnswerSheetContainer);
                        cr.ui.mLeftLayoutAdt.saveChildViewSize(false);
                    }
                    else
                        mLeftLayoutAdt.fixChild(insertIndex, mLeftLayerAnswerSheetContainer);
                }

                break;
        }
    }

    // 새로 열리는 id 만 남기고 나머지 레이어를 모두 다 감춤
    private void othersHideSubLayer(int exceptId){
        othersHideSubLayer(exceptId,true);
    }

    // 새로 열리는 id 만 남기고 나머지 레이어를 모두 다 감춤
    public void othersHideSubLayer(int exceptId, boolean isFixedLaywerHide)
    {
        int[] btn = {10, 11, 12, 13, 20, 21};
        ViewGroup[] viewBtn = {mBtnUserList, mBtnChat, mBtnLeftVideo, mBtnDocList, mBtnSetting, mBtnCallInfo};
        ViewGroup[] viewContainer = {mLeftLayerUserListContainer, mLeftLayerChatContainer, mLeftLayerVideoContainer, mLeftLayerDocListContainer, mSettingLayerAdt.mSettingLayerContainer, mCallInfoLayerContainer};

        ViewGroup btnLayer;
        for (int i = 0; i<btn.length; i++)
        {
            if (btn[i] == exceptId)
                continue;

            if (isFixedLaywerHide)
            {
                if (mLeftLayoutAdt.hasFixedChild(viewContainer[i]))     // 고정 영역에 있다면 감추지 않음
                {
                    continue;
                }
            }

            btnLayer = viewBtn[i];
            if (btnLayer.isSelected())
            {
                hideSubLayer(btn[i]);
            }
        }
    }

    // 새로 열리는 id 만 남기고 나머지 고정 영역 레이어를 모두 다 감춤
    private void othersHideFixedSubLayer(int exceptId)
    {
        int[] btn = {10, 11, 12, 13};
        ViewGroup[] viewBtn = {mBtnUserList, mBtnChat, mBtnLeftVideo, mBtnDocList};

        ViewGroup btnLayer;
        for (int i = 0; i<btn.length; i++)
        {
            if (btn[i] == exceptId)
                continue;
            btnLayer = viewBtn[i];

            if (btnLayer.isSelected())
                hideSubLayer(btn[i]);
        }
    }

    /**
     * Zoom and cross scrolling stay off in both cases. Hand mode attaches the zoom listener so
     * touches reach the RTP manager, and turning it off detaches the listener.
     */
    private void setEnableScreenHand(boolean enableScreenhand)
    {
        mMediaView.setEnableZoom(false); // screen hand 설정시엔 멀티터치로 줌되지 않게 함
        mMediaViewCrossScroll.setEnableScrolling(false);

        if (enableScreenhand)
            mMediaViewZoom.setOnTouchListener(mMediaViewZoomListener);
        else
            mMediaViewZoom.setOnTouchListener(null);
    }


    public PasswordDialog mInputPasswordDialog;

    public ViewGroup mLeftLayerMaxUserBtn;
    public TextView mLeftLayerMaxUserBtnTextView;


    /**
     * Reuses the dialog built in initComponent: only the message changes before it is shown again.
     */
    public void showErrDialog(String msg) {
        mErrMsgDialog.setMessage(msg);
        mErrMsgDialog.show();
    }


    public CustomAlertDialog mExitDialog;


    /**
     * With a scheme launch the dialog has yes and no. Yes marks a manual exit, leaves with
     * exitConf(false) and ends the app 100 ms later. Otherwise it has three buttons: exit app
     * (same steps as yes), leave with exitConf(true), and cancel. The dialog is created dismissed
     * and cancelable, and showLeaveDialog shows it.
     */
    private void createExitDialog() {

        if (cr.mWebParam.isScheme()) {
            (mExitDialog = cr.showBaseAlertDialog(cr.getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_4), dialog -> {
                TraceLog.d("EXIT_DIALOG_END_APP_BTN");
                cr.mvConnect.bExitManually = true;
                cr.exitConf(false);
                Runnable run = () -> cr.ExitApp();
                cr.mHandler.postDelayed(run, 100);
            }, dialog -> TraceLog.d("EXIT_DIALOG_CANCEL_BTN")))
                    .setBtnsText(getString(R.string.LANG_YES), getString(R.string.LANG_NO));
        } else {
            (mExitDialog = cr.showBaseAlertDialog(cr.getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_4))).setThreeBtn(
                    getString(R.string.LANG_MENU_EXIT_APP), dialog -> {
                        TraceLog.d("EXIT_DIALOG_END_APP_BTN");
                        cr.mvConnect.bExitManually = true;
                        cr.exitConf(false);
                        Runnable run = () -> cr.ExitApp();
                        cr.mHandler.postDelayed(run, 100);
                    },
                    getString(R.string.LANG_MENU_LEAVE), dialog -> {
                        TraceLog.d("EXIT_DIALOG_EXIT_BTN");
                        cr.exitConf(true);
                    },
                    getString(R.string.LANG_CANCEL), dialog -> {
                        TraceLog.d("EXIT_DIALOG_CANCEL_BTN");
                    },
                    true);
        }

        if (mExitDialog != null) {
            mExitDialog.setCancelable(true);
            mExitDialog.dismiss();
        }

    }

    /**
     * A type-1 connect dialog that is showing, or a face-to-face dialog that is showing, gets
     * alarm 16711680 for leaving at once. A non-empty alarm message map gets the alarm flows
     * below. Otherwise the prebuilt exit dialog is used.
     */
    public void showLeaveDialog() {
        boolean noEndTime = (cr.mOptionManager.option.mConfEndTime == 0);

        ConnectDialog connectDialog = cr.ui.mConnectDialog;
        if ((connectDialog.mType == 1 && connectDialog.isShowing()) || cr.ui.mFaceToFaceDialog.isShowing()) {
            cr.mMessageAlarmManager.show(16711680, null, null, dialog -> {
                cr.mvConnect.bExitManually = true;
                cr.exitConf(false);
                Runnable run = () -> cr.exitConf(true);
                cr.mHandler.postDelayed(run, 100);
                dialog.dismiss();
            }, dialog -> dialog.dismiss());
        } else if (cr.mMessageAlarmManager != null && !cr.mMessageAlarmManager.mMsgMap.isEmpty()) {
            // A non-observer with permission 16384, no conference end time (mConfEndTime 0) and a
            // conference not yet ended gets alarm 32818, which can close the whole conference.
            // Leaving exits at once if the presider role changes automatically or only one user
            // remains. Otherwise, with manual presider change enabled, alarm 32802 asks first.
            if (cr.me() != null && !cr.me().isObserverType() && cr.mRoom.hasMyAuth(16384) && noEndTime && !cr.bConfEnded) {

                cr.mMessageAlarmManager.show(32818, null, null, dialog -> {
                    TraceLog.d("LEAVE_DIALOG_CLOSE_BTN");
                    cr.mvConnect.confClose(cr.mWebParam.getConfcode());
                }, dialog -> {
                    if (cr.mOptionManager.option.bPresiderAutoChange || cr.mRoom.mUserContainer.getTotalCount() == 1) {
                        cr.exitConf(true);
                    } else {
                        dialog.dismiss();
                        if (cr.mOptionManager.option.bPresiderChange && !cr.mOptionManager.option.bPresiderAutoChange) {
                            cr.mMessageAlarmManager.show(32802, null, null, qdialog -> {
                                cr.exitConf(true);
                            }, dialog2 -> {
                                dialog2.dismiss();
                            });
                        } else {
                            cr.exitConf(true);
                        }
                    }
                }, dialog -> {
                    TraceLog.d("LEAVE_DIALOG_CANCEL_BTN");
                    dialog.dismiss();
                });
            } else {

                // Other users get alarm 32786. A scheme launch has end-app and cancel; otherwise
                // there are leave, end-app and cancel.
                if (cr.mWebParam.isScheme()) {
                    cr.mMessageAlarmManager.show(32786, null, null, dialog -> {
                        TraceLog.d("EXIT_DIALOG_END_APP_BTN");
                        cr.mvConnect.bExitManually = true;
                        cr.exitConf(false);
                        Runnable run = () -> cr.ExitApp();
                        cr.mHandler.postDelayed(run, 100);
                    }, dialog -> {
                        TraceLog.d("EXIT_DIALOG_CANCEL_BTN");
                        dialog.dismiss();
                    });
                } else {
                    cr.mMessageAlarmManager.show(32786, null, null, dialog -> {
                        TraceLog.d("EXIT_DIALOG_EXIT_BTN");
                        cr.exitConf(true);
                    }, dialog -> {
                        TraceLog.d("EXIT_DIALOG_END_APP_BTN");
                        cr.mvConnect.bExitManually = true;
                        cr.exitConf(false);
                        Runnable run = () -> cr.ExitApp();
                        cr.mHandler.postDelayed(run, 100);
                    }, dialog -> {
                        TraceLog.d("EXIT_DIALOG_CANCEL_BTN");
                        dialog.dismiss();
                    });
                }
            }
        } else {
            mExitDialog.show();
        }

    }

    /**
     * On a bridge close, a reconnect starts silently, the flag is cleared and a forced login is
     * requested next. A finishing activity gets nothing. Otherwise the user chooses reconnect,
     * which marks the reconnect, shows the connect dialog, resets selective document downloads if
     * that option is on and reconnects, or exit.
     */
    public void showReconnectPopup() {
        if (cr.mvConnect.bBridge) {
            TraceLog.d("BRIDGE_CLOSE", TraceLog.LogEventType.MV_MSG, "auto reconnect..");
            cr.mvConnect.bBridge = false;
            cr.openConnection();
            MvConnect.bNeedForceLogin = true;
            return;
        }
        if (cr.isFinishing()) {
            return;
        }

        cr.showBaseAlertDialog(getString(R.string.LANG_MSG_DISCONNECT_NETWORK), dialog -> {
            TraceLog.d("CONF_RECONNECT_DIALOG", TraceLog.LogEventType.USER, "RECONNECT");

            cr.mvConnect.bReconnect = true;
            MvConnect.bNeedForceLogin = true;
            dialog.dismiss();
            mConnectDialog.show();
            if (cr.mOptionManager.option.bDocSelectiveDownload) {
                cr.mExtInfoManager.resetDocDownloadState();
                mDocListManager.agendaReset(false);
            }

            cr.openConnection();
        }, dialog -> {
            TraceLog.d("CONF_RECONNECT_DIALOG", TraceLog.LogEventType.USER, "EXIT");
            cr.exitConf(true);
        }).setBtnsText(getString(R.string.LANG_MSG_RECONNECT), getString(R.string.LANG_MSG_EXIT));
    }


    /**
     * Accepting repeats the open (room open type 0) or the join (type 1, with this user's type)
     * with the force flag set. Other open types do nothing. Logout sets result code 100 and
     * leaves.
     */
    public void showForceLoginDialog() {
        cr.showBaseAlertDialog(getString(R.string.LANG_MSG_FORCE_LOGIN), dialog -> {
            TraceLog.d("FORCE_LOGIN_DIALOG_ACCEPT_BTN");

            int userType = cr.mRoom.getMyUserType();

            if (cr.mRoomOpenType == 0) {
                cr.mvConnect.confOpen(cr.mWebParam.getConfcode(), true);
            }else if (cr.mRoomOpenType == 1) {
                cr.mvConnect.confJoin(cr.mWebParam.getConfcode(), userType, true);
            }

        }, dialog -> {
            TraceLog.d("FORCE_LOGIN_DIALOG_LOGOUT_BTN");
            cr.setResult(100);
            cr.exitConf(true);
        });
    }


    /**
     * Returns if the dialog is already showing. A selected user stands for all selected users;
     * otherwise just that one. For example, three selected users give the "several" message with
     * 3. Accept sends the list. Deny opens a reason dialog, limited to 100 characters, that sends
     * the rejection and removes each user locally. Hold defers them.
     */
    public void showJoinConfirmDialog(ConfUser cu) {
        if (mJoinConfirmDialog.isShowing()) {
            return;
        }

        String msg;
        String confirmStr;
        ArrayList<Integer> userIdxList = new ArrayList<>();

        if (cu.isSelected) {
            for (ConfUser user : cr.mRoom.getSelectedUsers()) {
                userIdxList.add(user.getUserIndex());
            }
        } else {
            userIdxList.add(cu.getUserIndex());
        }

        if (userIdxList.size() == 1) {
            if (cu.isRejoin()) {
                msg = cr.getString(R.string.LANG_JOIN_REQUEST_REJOIN_MSG, cu.getUserName());
                confirmStr = getString(R.string.LANG_REJOIN);
            } else {
                msg = cr.getString(R.string.LANG_JOIN_REQUEST_MSG, cu.getUserName());
                confirmStr = getString(R.string.LANG_ACCEPT);
            }
        } else {
            msg = cr.getString(R.string.LANG_JOIN_REQUEST_SEVERAL_MSG, userIdxList.size());
            confirmStr = getString(R.string.LANG_ACCEPT);
        }

        mJoinConfirmDialog.setMessage(msg);
        mJoinConfirmDialog.setObject(userIdxList);
        mJoinConfirmDialog.setThreeBtn(confirmStr, dialog -> {
            cr.mMvLibManager.sendJoinConfirmAccept(MVUtil.parseIntArray(userIdxList));  // 입장 요청 수락
        }, getString(R.string.LANG_AUTH_DENY), dialog -> {
            mJoinConfirmReasonDialog.setOkListener((_dialog, reason) -> {
                cr.mMvLibManager.sendJoinConfirmReject(MVUtil.parseIntArray(userIdxList), reason); // 입장 요청 거절
                for (int userIdx : userIdxList) {
                    cr.mRoom.leave(userIdx);
                }
                _dialog.dismiss();
                mJoinConfirmReasonDialog.dismiss();
            });
            mJoinConfirmReasonDialog.setCancelListener(DialogInterface::dismiss);
            mJoinConfirmReasonDialog.setEditHint(getString(R.string.LANG_JOIN_REJECT_REASON));
            mJoinConfirmReasonDialog.setEditMaxLength(100);   //100자 제한
            mJoinConfirmReasonDialog.show();
        }, getString(R.string.LANG_HOLD), dialog -> {
            cr.mMvLibManager.sendJoinConfirmDefer(MVUtil.parseIntArray(userIdxList));
        }, false);

        mJoinConfirmDialog.show();
    }


    //네트워크 상태에 따라 아이콘 변경
    public void setCallInfoBtnImage(int callInfoCpu) {
        ImageView btnCallInfo = (ImageView) mBtnCallInfo.findViewById(R.id.conf_btn_callinfo_iv);
        if (callInfoCpu > 80) {
            ThemeManager.setImageDrawable(btnCallInfo, T.drawable.menu_top_network_good);
        } else if (callInfoCpu > 70) {
            ThemeManager.setImageDrawable(btnCallInfo, T.drawable.menu_top_network_normal);
        } else if (callInfoCpu > 60) {
            ThemeManager.setImageDrawable(btnCallInfo, T.drawable.menu_top_network_bad);
        } else {
            ThemeManager.setImageDrawable(btnCallInfo, T.drawable.menu_top_network_worst);
        }
    }

    /**
     * 좌측레이아웃 비디오 개수 선택
     */
    void setLeftLayoutSpinner() {
        mLeftLayerMaxUserBtn = (ViewGroup)cr.findViewById(R.id.conf_leftLayer_max_user_count_btn);
        mLeftLayerMaxUserBtnTextView = (TextView)cr.findViewById(R.id.conf_leftLayer_max_user_count_btn_text);
        mLeftLayerMaxUserBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cr.mRoom.hasMyAuth(16384)) {
                    final SelectListDialog selectList = new SelectListDialog(cr);
                    selectList.setOnContextDialogListener(new SelectListDialog.SelectListListener() {

                        @Override
                        public void onSelect(int idx) {

                            if (idx == 0) {
                                TraceLog.d(mLeftLayerMaxUserBtn, "leftLayoutCount auto");
                                cr.mMvLibManager.sendLeftVideoType(idx);
                            } else {
                                TraceLog.d(mLeftLayerMaxUserBtn, "leftLayoutCount : "+idx);
                                cr.mMvLibManager.sendLeftVideoType(idx);
                            }
                            selectList.dismiss();
                        }
                    });

                    int count = cr.mLayoutManager.getLayoutInfo(cr.mLayoutManager.mLayoutID).getVideoCount();
                    if (count > 11) {
                        count = 11;
                    }

                    List<SelectListDialog.SelectItem> userList = new LinkedList<>();
                    userList.add(new SelectListDialog.SelectItem(0, cr.getString(R.string.LANG_SETTINGAUTOCAPSIZE)));
                    for (int i = 1; i <= count; i++) {
                        userList.add(new SelectListDialog.SelectItem(i, String.valueOf(i)));
                    }

                    selectList.show(userList);
                } else {
                    cr.showBaseToast(getString(R.string.LANG_MSG_DISABLE_HOST));
                }
            }
        });
    }

    /**
     * Applies only outside MCU conferences and once this user is accepted. For the own user with
     * the mic off, permission 16394 and the ask flag set, alarm 49170 offers to turn device 1 on.
     * Both buttons clear the flag and save, so the question comes once. Another user speaking
     * while the speaker is off leads to the speaker question.
     */
    public void showPeakMeterDialog(ConfUser user, boolean bSpeak) {
        if (!cr.mOptionManager.option.bMCUConf && cr.me().getAcceptState().equals(ConfUser.CONFIRM_STATE.ACCEPT)) {
            if (user.isMe()) {
                if (!cr.mSetting.isMicOn() && cr.mRoom.hasMyAuth(16394)) {
                    if (cr.mSetting.bShowAlertAskMic) {
                        MessageAlarmManager alarm = cr.mMessageAlarmManager;
                        if (alarm == null) {
                            return;
                        }
                        alarm.show(49170, null, null, dialog -> {
                            TraceLog.d("MSG_ASK_DIALOG_DEVICE_OK_BTN", "device : " + MVUtil.getDeviceName(1));
                            dialog.dismiss();
                            cr.mDeviceManager.set(1, true);
                            cr.mSetting.bShowAlertAskMic = false;
                            cr.mSetting.saveDefaultData();
                        }, dialog -> {
                            TraceLog.d("MSG_ASK_DIALOG_DEVICE_CANCEL_BTN", "device : " + MVUtil.getDeviceName(1));
                            dialog.dismiss();
                            cr.mSetting.bShowAlertAskMic = false;
                            cr.mSetting.saveDefaultData();
                        });

                    }
                }
            } else if (bSpeak) {
                if (!cr.mSetting.isSpeakerOn()) {
                    showSpeakerAskDialog();
                }
            }
        }
    }

    /**
     * Same pattern for device 2 with alarm 49186. The flag is cleared and saved on either button,
     * so later calls show nothing.
     */
    public void showSpeakerAskDialog() {
        if (cr.mSetting.bShowAlertAskSpeaker) {
            MessageAlarmManager alarm = cr.mMessageAlarmManager;
            if (alarm == null) {
                return;
            }
            alarm.show(49186, null, null, dialog -> {
                TraceLog.d("MSG_ASK_DIALOG_DEVICE_OK_BTN", "device : " + MVUtil.getDeviceName(2));
                dialog.dismiss();
                cr.mDeviceManager.set(2, true);
                cr.mSetting.bShowAlertAskSpeaker = false;
                cr.mSetting.saveDefaultData();
            }, dialog -> {
                TraceLog.d("MSG_ASK_DIALOG_DEVICE_CANCEL_BTN", "device : " + MVUtil.getDeviceName(2));
                dialog.dismiss();
                cr.mSetting.bShowAlertAskSpeaker = false;
                cr.mSetting.saveDefaultData();
            });
        }
    }

    /**
     * Confirming sends a role change for the user with 0xffff and the presider role value. Cancel
     * only closes the dialog.
     */
    public void showReturnPresiderDialog(ConfUser user) {
        cr.showBaseAlertDialog(cr.getString(R.string.LANG_MSG_RETURN_PRESIDER_ROLE), dialog -> {
            cr.mMvLibManager.sendConfRole(user.getUserIndex(), 0xffff, user.getChannel(), RoleType.진행자.getValue(), 1);
        }, dialog -> {
            dialog.dismiss();
        });
    }

    /**
     * The dialog is created on first use with the confirm and cancel handlers below. After a wrong
     * password it shows the error text and an empty field.
     */
    public void showInputPasswordDialog() {
        if (mInputPasswordDialog == null) {
            mInputPasswordDialog = cr.getInputPasswordDialog();
            mInputPasswordDialog.setOkListener(this::confirmPasswordInput);
            mInputPasswordDialog.setCancelListener(this::cancelPasswordInput);
        }

        if (cr.bWrongPassword) {
            mInputPasswordDialog.showErrorText();
            mInputPasswordDialog.setEditText("");
        }
        mInputPasswordDialog.show();
    }


    private static final String TAG = "SHMV";

    // menu
    public ViewGroup mCustomButtonMenu; // 화면의 오른쪽 가로 버튼 영역

    // top menu items

    // media

    // bottom menu items
    public ViewGroup mBtnSecondVideo; // 일반회의 : 제2영상
    public ViewGroup mBtnRecvVideo; // HW 고객용 : 영상통화 영상 레이어

    public TextView mBadgeTv; // 개수카운트 만들기 위한 뷰.

    // device items

    public CaptionViewer mCaptionViewer;

    public TextView mRunningTimeView;

    /**
     * Stores the typed password, reconnects, and sets bWrongPassword. A later call to
     * showInputPasswordDialog then shows the error text and an empty field.
     */
    private void confirmPasswordInput(DialogInterface dlg) {
        cr.mSetting.mRoomPw = mInputPasswordDialog.getEditText();
        cr.openConnection();
        cr.bWrongPassword = true;
        mInputPasswordDialog.dismiss();
    }

    /**
     * 비밀번호 입력 창에서 취소
     *
     * @param dlg 선택된 dialog
     */
    private void cancelPasswordInput(DialogInterface dlg) {
        cr.exitConf(true);
        mInputPasswordDialog.dismiss();
    }

    /**
     * Prefills the current name, limits input to 32 characters and sends the alias change for that
     * user. Cancel does nothing.
     */
    public void showInputUserNameDialog(ConfUser cu) {
        CustomAlertInputDialog dlg = new CustomAlertInputDialog(cr, getString(R.string.LANG_INSERT_USER_NAME), "");
        dlg.setInputType(InputType.TYPE_CLASS_TEXT);
        dlg.setOnInputListener((dialog, input) -> cr.mMvLibManager.sendChangeAlias(cu.getUserIndex(), input));
        dlg.setCancelListener(dialog -> {

        });
        dlg.setText(cu.getUserName());
        dlg.setEditTextMaxLength(32);
        dlg.show();
    }

    /**
     * Shows two inputs with a 20-character limit. Both the input and the cancel listeners are
     * empty, so nothing is sent.
     */
    public void showInputUserInfoForSeat() {
        CustomAlertInputDialog dlg = new CustomAlertInputDialog(cr, getString(R.string.LANG_INSERT_DIRECTLY), getString(R.string.LANG_LOGIN_ID));
        String language = getString(R.string.LANG_LOGIN_NONMEMBER_NAME) + "(" + getString(R.string.LANG_SELECT) + ")";
        dlg.setSubEditText(language);
        dlg.setOnTwoInputListener((dialog, input, input2) -> {

        });
        dlg.setCancelListener(dialog -> {

        });
        dlg.setEditTextMaxLength(20);
        dlg.show();
    }

    /**
     * 회의입장 후 노티스 있을경우, 보여주는 함수
     *
     * @param isshow true : 보여줌 / false : 사라짐
     * @param notice 서버로부터 받은 노티스 텍스트
     */
    public void showTitleNotice(boolean isshow, String notice) {
        // The title and the notice share the bar: showing the notice hides the title, and the
        // notice text is prefixed with one space.
        if (isshow) {
            mConfTitleTv.setVisibility(View.GONE);
            mConfNotice.setVisibility(View.VISIBLE);
            String noticeString = String.format(" %s", notice);
            mConfNoticeTv.setText(noticeString);
        } else {
            mConfTitleTv.setVisibility(View.VISIBLE);
            mConfNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Device Button 과 카메라/마이크/스피커 세부 Item들의 상태를 변경한다.
     */
    public void refreshDeviceItems() {
        Log.d(TAG, "A300_ConfRoomUI:refreshDeviceItems");

        if (cr.me() == null) {
            return;
        }
        boolean isCamOn = cr.mSetting.isCamOn();
        int cameraState = cr.mSetting.getCameraStatus();

        mDeviceBtnCam.setSelected(isCamOn);
        mSettingLayerAdt.mDeviceAdt.mBackCameraBtn.setSelected(false);
        mSettingLayerAdt.mDeviceAdt.mFrontCameraBtn.setSelected(false);
        mSettingLayerAdt.mDeviceAdt.mCameraOffBtn.setSelected(false);

        switch (cameraState) {
            case 0: // 후면 카메라
                mSettingLayerAdt.mDeviceAdt.mBackCameraBtn.setSelected(true);
                break;
            case 1: // 전면 카메라
                mSettingLayerAdt.mDeviceAdt.mFrontCameraBtn.setSelected(true);
                cr.mDeviceManager.setFlash(false);
                break;
            case 2: // 카메라 꺼짐
                mSettingLayerAdt.mDeviceAdt.mCameraOffBtn.setSelected(true);
                cr.mDeviceManager.setFlash(false);
                break;
        }

        setSettingToggleBtnText(mSettingLayerAdt.mDeviceAdt.mBackCameraBtn);
        setSettingToggleBtnText(mSettingLayerAdt.mDeviceAdt.mFrontCameraBtn);
        setSettingToggleBtnText(mSettingLayerAdt.mDeviceAdt.mCameraOffBtn);

        // mic
        boolean supportVoice = cr.mOptionManager.option.bVideoLayoutLimitVoiceUse;
        boolean isLimitVoiceLayout = cr.mRoom.getUserContainer().isInLayout(cr.me());
        boolean isAbleSpk = cr.me().isMicOnWithParamLayout(supportVoice, isLimitVoiceLayout);
        // For example, with the mic setting on but isAbleSpk false, the mic button shows off and
        // the mic bar is disabled.
        boolean isMicOn = (cr.mSetting.isMicOn()) && isAbleSpk;

        mDeviceBtnMic.setSelected(isMicOn);
        mSettingLayerAdt.mDeviceAdt.mMicBtn.setSelected(isMicOn);
        mSettingLayerAdt.mDeviceAdt.mMicBar.setEnabled(isMicOn);
        int micVolume = cr.mSetting.getMicVolume();
        mSettingLayerAdt.mDeviceAdt.mMicBar.setProgress(micVolume);
        if (mFaceToFaceDialog != null) {
            if (mFaceToFaceDialog.isShowing()) {
                mFaceToFaceDialog.refreshMicBtn(isMicOn);
                mFaceToFaceDialog.refreshCamBtn(isCamOn);
            }
        }

        setSettingToggleBtnText(mSettingLayerAdt.mDeviceAdt.mMicBtn);

        //speaker
        boolean isSpeakerOn = cr.mSetting.isSpeakerOn();
        mDeviceBtnSpeaker.setSelected(isSpeakerOn);
        mSettingLayerAdt.mDeviceAdt.mSpeakerBtn.setSelected(isSpeakerOn);
        mSettingLayerAdt.mDeviceAdt.mSpeakerBar.setEnabled(isSpeakerOn);
        int spkVolume = cr.mSetting.getSpeakerVolume();
        mSettingLayerAdt.mDeviceAdt.mSpeakerBar.setProgress(spkVolume);
        setSettingToggleBtnText(mSettingLayerAdt.mDeviceAdt.mSpeakerBtn);

        cr.mConfUserListAdapter.notifyDataSetChanged();

        mStatusBarLayer.updateStatusbar(cr.me().getChannelByGroup());
    }

    /**
     * 시스템 옵션 설정
     *
     * @param option 시스템 옵션 객체
     */
    public void refreshItemsWithWebOption(WebOption option) {
        cr.logD("SHCONNECT refreshItemsWithWebOption START");

        if (!option.bChatUse) {
            mBtnChat.setVisibility(View.GONE);
        }

        // 제목 영역 옵션 설정
        mSettingLayerAdt.mDisplayAdt.loadWebOption(option);

        // stat tag 위치값에 따라, 상태표시바의 위치값을 변경
        final int OPTION_BASE = 0;
        final int OPTION_TOP = 1;
        final int OPTION_SDT = 3;
        switch (option.mTagVideoPosition) {
            case OPTION_BASE: {
                mSettingLayerAdt.mDisplayAdt.loadWithoutSetting();
                break;
            }
            case OPTION_TOP: {
                MvConstants.SETTING_STATUSBAR_CONTENT_LOC = 4;
                break;
            }
            case OPTION_SDT: {
                MvConstants.SETTING_STATUSBAR_CONTENT_LOC = 2;
                break;
            }
            default: {
                MvConstants.SETTING_STATUSBAR_CONTENT_LOC = 5;
                break;
            }
        }

        if (option.bMCUConf) {
            mSettingLayerAdt.mDisplayAdt.loadWithoutSetting();
        }

        mSettingLayerAdt.mMultiRoomAdt.load();
        mSettingLayerAdt.mQualityAdt.refresh();
        mSettingLayerAdt.refresh();

        // refresh menus
        setMenuAndButtonVisiblity(option);

        // refresh generic menus
        setMenuAndButtonAppMode();

        if (option.bCaptionUse) {
            View container = cr.getLayoutInflater().inflate(R.layout.a300_ui_caption_viewer_layout, null);
            mVideoLayer.addView(container);
            mCaptionViewer = new CaptionViewer(cr, container, mVideoLayer.getMeasuredWidth(), mVideoLayer.getMeasuredHeight());
        }

        cr.mChatManager.refresh(option);

        // With the tool position set to 1, the control bar is moved to the end of the play bar,
        // the play bar is pinned to the parent bottom, and the info bar and media view are placed
        // above the play bar instead of below it.
        if (option.mDefaultToolPosMedia == 1) {
            ((RelativeLayout.LayoutParams) mMediaPlayBar.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mMediaPlayBar.removeView(mMediaPlayControlBar);
            mMediaPlayBar.addView(mMediaPlayControlBar);
            ((RelativeLayout.LayoutParams) mMediaInfoBar.getLayoutParams()).removeRule(RelativeLayout.BELOW);
            ((RelativeLayout.LayoutParams) mMediaInfoBar.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.media_playbar);
            ((RelativeLayout.LayoutParams) mMediaViewParent.getLayoutParams()).removeRule(RelativeLayout.BELOW);
            ((RelativeLayout.LayoutParams) mMediaViewParent.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.media_playbar);
        }

        if (option.mDefaultToolPosWeb == 1) {
            // The same switch for web sharing: the controller moves to the bottom and the web view
            // goes above it.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cr.findViewById(R.id.webshare_controller).getLayoutParams();
            lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            RelativeLayout.LayoutParams web_lp = (RelativeLayout.LayoutParams) cr.findViewById(R.id.webshare_webview_layer).getLayoutParams();
            web_lp.removeRule(RelativeLayout.BELOW);
            web_lp.addRule(RelativeLayout.ABOVE, R.id.webshare_controller);
        }
    }

    /**
     * 시스템 옵션에 따라 Top / Bottom / Right Menu 표시하기.
     *
     * @param option 옵션 객체
     */
    private void setMenuAndButtonVisiblity(WebOption option) {
        mConfTopMenu.setVisibility(option.bHideMenu_Top ? View.GONE : View.VISIBLE);
        mConfBottomLayer.setVisibility(option.bHideMenu_Bottom ? View.GONE : View.VISIBLE);
        mConfBottomMenu.setVisibility(option.bHideMenu_Bottom ? View.GONE : View.VISIBLE);
        mCustomButtonMenu.setVisibility(option.bHideMenu_Right ? View.GONE : View.VISIBLE);

        // 상단 메뉴버튼 비활성화
        mBtnLeave.setVisibility(option.bHideMenu_Button_Close ? View.GONE : View.VISIBLE);
        mBtnCallInfo.setVisibility(option.bHideMenu_Button_Opertion_State ? View.GONE : View.VISIBLE);
        mRunningTimeView.setVisibility(option.bHideMenu_Button_Conf_Time ? View.GONE : View.VISIBLE);
        mConfTitleTv.setVisibility(option.bHideMenu_Button_Conf_Title ? View.GONE : View.VISIBLE);

        if (option.bHideMenu_Button_User_List) {
            // With the user list button hidden, the badge is shifted left by one bottom button
            // width. For example, a left margin of 120 with a width of 56 becomes 64.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBadgeTv.getLayoutParams();
            int margin = mContext.getResources().getDimensionPixelSize(R.dimen.bottom_menu_btn_width);
            layoutParams.setMargins(layoutParams.leftMargin - margin, 0, 0, 0);
            mBadgeTv.setLayoutParams(layoutParams);
        }

        // 하단 메뉴버튼 비활성화
        mBtnVideo.setVisibility(option.bHideMenu_Button_Video_Mode ? View.GONE : View.VISIBLE);
        mBtnBoard.setVisibility(option.bHideMenu_Button_Doc_Mode ? View.GONE : View.VISIBLE);
        mBtnMedia.setVisibility(option.bHideMenu_Button_Media_Mode ? View.GONE : View.VISIBLE);
        mBtnWeb.setVisibility(option.bHideMenu_Button_Web_Mode ? View.GONE : View.VISIBLE);
        mBtnDesktop.setVisibility(option.bHideMenu_Button_Desktop_Mode ? View.GONE : View.VISIBLE);
        mBtnSecondVideo.setVisibility(option.bHideMenu_Button_Video2_mode ? View.GONE : View.VISIBLE);
        boolean bHideRcvVideo = !(option.bMCUConf || option.bCallHWUse);
        mBtnRecvVideo.setVisibility(bHideRcvVideo ? View.GONE : View.VISIBLE);
        mBtnPen.setVisibility(option.bHideMenu_Button_Pen_mode ? View.GONE : View.VISIBLE);

        // 장치버튼 비활성화
        mDeviceBtnCam.setVisibility(option.bHideMenu_Button_Camera ? View.GONE : View.VISIBLE);
        mDeviceBtnMic.setVisibility(option.bHideMenu_Button_Mic ? View.GONE : View.VISIBLE);
        mDeviceBtnSpeaker.setVisibility(option.bHideMenu_Button_Speaker ? View.GONE : View.VISIBLE);

        // 설정버튼 비활성화
        mBtnSetting.setVisibility(option.bHideMenu_Button_Setting ? View.GONE : View.VISIBLE);

        if (option.mRoomMode.get(0) == 0) mBtnVideo.setVisibility(View.GONE);
        if (option.mRoomMode.get(1) == 0) mBtnBoard.setVisibility(View.GONE);
        if (option.mRoomMode.get(2) == 0) mBtnMedia.setVisibility(View.GONE);
        if (option.mRoomMode.get(3) == 0) mBtnWeb.setVisibility(View.GONE);
        if (option.mRoomMode.get(4) == 0) mBtnDesktop.setVisibility(View.GONE);
        if (option.mRoomMode.get(5) == 0) mBtnSecondVideo.setVisibility(View.GONE);
        if (option.mRoomMode.get(6) == 0) mBtnPen.setVisibility(View.GONE);

        if (option.mTextButton_bottom) showBottomMenuText();

        boolean usePen = cr.mRoom.mJoinResponse.isNeoPenUse();
        if (!usePen) {
            mDeviceBtnPen.setVisibility(View.GONE);
        }
    }

    /**
     * Returns when there is no self user. With permission 16403, user list and chat follow their
     * options. Mode 0 hides the video and document tabs and layers, mode 7 shows both tabs, and
     * other modes show them by option, reopening a selected panel's floating layer if it is not
     * fixed. Without that permission all four tabs are GONE.
     */
    public void setLeftBottomMenuButton() {
        if (cr.me() == null) {
            return;
        }

        final WebOption OPTION = cr.mOptionManager.option;
        boolean isEasyChat = cr.mMode == 0;
        if (cr.mRoom.hasMyAuth(16403)) {
            mBtnUserList.setVisibility(OPTION.bHideMenu_Button_User_List ? View.GONE : View.VISIBLE);

            if (OPTION.bChatUse) {
                mBtnChat.setVisibility(OPTION.bHideMenu_Button_Chat ? View.GONE : View.VISIBLE);
            }

            if (isEasyChat) {
                mBtnLeftVideo.setVisibility(View.GONE);
                mBtnDocList.setVisibility(View.GONE);
                mLeftLayerVideo.setVisibility(View.GONE);
                mLeftLayerDocList.setVisibility(View.GONE);
                mLeftLayerAnswerSheet.setVisibility(View.GONE);
            } else if (7 == cr.mMode) {
                mBtnLeftVideo.setVisibility(View.VISIBLE);
                mBtnDocList.setVisibility(View.VISIBLE);
            } else {
                if (!cr.mOptionManager.option.bHideMenu_Button_Video) {
                    mBtnLeftVideo.setVisibility(View.VISIBLE);
                    if (mBtnLeftVideo.isSelected()) {
                        if (!mLeftLayerVideoFixBtn.isSelected()) {
                            mLeftLayerVideo.setVisibility(View.VISIBLE);
                        }
                    }
                }

                if (!cr.mOptionManager.option.bHideMenu_Button_Doc_List) {
                    mBtnDocList.setVisibility(View.VISIBLE);
                    if (mBtnDocList.isSelected()) {
                        if (!mLeftLayerDocFixBtn.isSelected()) {
                            mLeftLayerDocList.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else {
            mBtnUserList.setVisibility(View.GONE);
            mBtnChat.setVisibility(View.GONE);
            mBtnLeftVideo.setVisibility(View.GONE);
            mBtnDocList.setVisibility(View.GONE);
        }
    }

    /**
     * APP_MODE 가 5이면 설정/통화정보/커스텀 버튼과 모드 버튼을 숨기고 장치 버튼을 옮긴다.
     */
    private void setMenuAndButtonAppMode() {
        if (SiteOptions.ClientInfo.CLIENT_INFO_APP_MODE == 5) {
            mBtnSetting.setVisibility(View.GONE);
            mBtnCallInfo.setVisibility(View.GONE);

            mCustomButtonMenu.setVisibility(View.GONE);
            cr.findViewById(R.id.conf_bottom_menu_bg).setVisibility(View.GONE);
            ((ViewGroup) cr.findViewById(R.id.conf_device_btn_parent)).removeView(mDeviceBtnContainer);
            ((ViewGroup) cr.findViewById(R.id.conf_device_btn_parent_easy)).addView(mDeviceBtnContainer);

            mBtnVideo.setVisibility(View.GONE);
            mBtnBoard.setVisibility(View.GONE);
            mBtnMedia.setVisibility(View.GONE);
            mBtnWeb.setVisibility(View.GONE);
            mBtnDesktop.setVisibility(View.GONE);
            mBtnSecondVideo.setVisibility(View.GONE);
            mBtnRecvVideo.setVisibility(View.GONE);
            mBtnPen.setVisibility(View.GONE);
        }
    }

    /**
     * 참석자 수를 업데이트한다.
     */
    public void updateUserCountUI() {
        // 참석자 수 TEXT
        int userCount = 0;
        TextView tv = (TextView) cr.findViewById(R.id.current_user_cnt);
        if (cr.isMCU() && cr.mMcuManger != null && cr.mMcuManger.mMcuUserList != null) {
            userCount = cr.mMcuManger.mMcuUserList.size();
        } else {
            userCount = cr.mRoom.getUserContainer().getUserCount();
        }
        tv.setText(String.valueOf(userCount));
    }

    /**
     * The translate box follows the auto-translate option. Auto translation is on unless the chat
     * language code is "none". The label is the showing name of the language item found for that
     * code.
     */
    public void loadChatTranslateUI(WebOption option) {
        // 자동번역 기능 사용 여부
        if (option.bChatAutoTranslate) {
            mChatTranslateBox.setVisibility(View.VISIBLE);
        } else {
            mChatTranslateBox.setVisibility(View.GONE);
        }

        // 자동번역 노출/숨김 상태 설정
        if (cr.mSetting.mLanguageForChat.equals("none")) {
            cr.mSetting.bChatAutoTranslateOn = false;
        } else {
            cr.mSetting.bChatAutoTranslateOn = true;
        }

        // 텍스트 갱신
        LanguageItem item = cr.mSetting.mLanguageList.getLangByCode(cr.mSetting.mLanguageForChat);
        mChatTranslateText.setText(item.showingName);
    }

    /**
     * 왼쪽단에 고정되는 레이어를 설정한다.
     *
     * @param type 왼쪽 레이어 : 1(영상 리스트), 2(문서 리스트), 3(회의 참석자리스트), 4(채팅)
     * @param permit 0 : not permit / 그 외 : permit
     */
    public void loadLeftFixLayer(String type, int permit) {
        // permit 0 becomes insertIndex 0 and any other value becomes 1, so the panel is fixed at
        // position 0 or 1. For example, permit 5 gives 1. Unlike -1, these indexes do not save
        // sizes. An unknown type does nothing.
        int currentPermitStatus = permit == 0 ? 0 : 1;

        // 10 : 참석자리스트, 11 : 채팅, 12 : 영상 리스트, 13 : 문서 리스트
        switch (type) {
            case "1":
                setLeftFixed(12, currentPermitStatus);
                break;
            case "2":
                setLeftFixed(13, currentPermitStatus);
                break;
            case "3":
                setLeftFixed(10, currentPermitStatus);
                break;
            case "4":
                setLeftFixed(11, currentPermitStatus);
                break;
        }
    }

    /**
     * Unfixes only panels whose fix button is selected, without saving sizes. The answer sheet has
     * no fix button and is not touched.
     */
    public void closeLeftFixLayerAll() {
        if (mLeftLayerUserListFixBtn.isSelected()) {
            hideWithUnfix(10, false);
        }

        if (mLeftLayerChatFixBtn.isSelected()) {
            hideWithUnfix(11, false);
        }

        if (mLeftLayerVideoFixBtn.isSelected()) {
            hideWithUnfix(12, false);
        }

        if (mLeftLayerDocFixBtn.isSelected()) {
            hideWithUnfix(13, false);
        }
    }

    /**
     * Both delegate to the activity's device class checks.
     */
    boolean isTablet() { return cr.isTablet(); }
    boolean isPhone() { return cr.isPhone(); }

    String getString(int resId) {
        return cr.getString(resId);
    }

    /**
     * Writes "on" or "off" into the first child, which must be a TextView, according to the view's
     * selected state. A view with no children is left alone, and a NullPointerException is logged
     * instead of thrown.
     */
    public static void setSettingToggleBtnText(View v) {
        try {
            if (((ViewGroup) v).getChildCount() == 0) {
                return;
            }
            TextView btnText = (TextView) ((ViewGroup) v).getChildAt(0);
            btnText.setText(v.isSelected() ? "on" : "off");
        } catch (NullPointerException e) {
            Log.exceptionLog(A300_ConfRoomUI.class.getName(), "setSettingToggleBtnText", e);
        }
    }

    /**
     * 사용자가 지정한 커스텀 버튼에 접근한다.
     *
     * @param id 개인커스텀 버튼 ID
     * @return 뷰객체
     */
    public View getPersonalMenuButton(int id) {
        // Returns null when the adapter or its button map is missing, and otherwise the map's
        // entry for the id, if any.
        if (mCustomButtonAdapter != null && mCustomButtonAdapter.custom_button_map != null) {
            return mCustomButtonAdapter.custom_button_map.get(id);
        }

        return null;
    }
}
