package com.valbetro.mvm.activity;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dd.ShadowLayout;
import com.valbetro.android.common.util.Log;
import com.valbetro.common.MvConstants;
import com.valbetro.common.util.BannerUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.CustomButton.CustomButtonAdapter;
import com.valbetro.mvm.activity.A300_ConfRoom.LeftWindow.OnTouchLeftLayerTitleListener;
import com.valbetro.mvm.activity.A300_ConfRoom.RClickMenu.RClickMenuDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.ShareMode.OnTouchScreenListener;
import com.valbetro.mvm.activity.A300_ConfRoom.document.CanvasFragment;
import com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.DocListManager;
import com.valbetro.mvm.activity.A300_ConfRoom.document.files.DataUpDownDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.document.notelist.NoteListManager;
import com.valbetro.mvm.activity.A300_ConfRoom.layout.StatusBarLayer;
import com.valbetro.mvm.adapter.ConfUserListAdapter;
import com.valbetro.mvm.base.CustomAlertDialog;
import com.valbetro.mvm.setting.SettingAdapter;
import com.valbetro.mvm.widget.CrossScrollListener;
import com.valbetro.mvm.widget.CustomHorizontalScrollView;
import com.valbetro.mvm.widget.CustomScrollView;
import com.valbetro.mvm.widget.NonScrollExpandableListView;
import com.valbetro.mvm.widget.RootGestureView;
import com.valbetro.mvm.widget.ZoomableRelativeLayout;
import java.util.Timer;

/**
 * Holds the view references and listener wiring of the conference room screen. The public fields
 * stay null until initComponent has run.
 */
public class A300_ConfRoomUI {

    public ViewGroup mBtnVideo;
    public ViewGroup mBtnBoard;
    public ViewGroup mBtnMedia;
    public ViewGroup mBtnWeb;
    public ViewGroup mBtnDesktop;
    public ViewGroup mBtnSecondVideo;
    public ViewGroup mBtnRecvVideo;
    public ViewGroup mBtnPen;
    public ViewGroup mBtnCallInfo;

    public ViewGroup mBtnHelp;
    public ViewGroup mBtnLeave;
    public ViewGroup mBtnSetting;
    public ViewGroup mBtnUserList;
    public ViewGroup mBtnChat;
    public ViewGroup mBtnLeftVideo;
    public ViewGroup mBtnDocList;

    public ViewGroup mDeviceBtnContainer;
    public ViewGroup mDeviceBtnPen;
    public ViewGroup mDeviceBtnMic;
    public ViewGroup mDeviceBtnCam;
    public ViewGroup mDeviceBtnSpeaker;

    public ViewGroup mConfTopMenu;
    public TextView mConfTitleTv;
    public ViewGroup mConfNotice;
    public TextView mConfNoticeTv;
    public ViewGroup mConfBottomLayer;
    public ViewGroup mConfBottomMenu;
    public ViewGroup mCustomButtonMenu;

    public CustomButtonAdapter mCustomButtonAdapter;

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

    public ScrollView mLeftLayerDocListScrollView;
    public ScrollView mLeftLayerNoteListScrollView;

    public ViewGroup mLeftLayerQuestionSheetParent;
    public ViewGroup mLeftLayerAnswerSheetParent;
    public ViewGroup mLeftLayerAnswerSheetCover;
    public ImageView mLeftLayerAnswerSheetReloadTcmtrl;

    public ViewGroup mLeftLayerUserListTitle;
    public ViewGroup mLeftLayerChatTitle;
    public ViewGroup mLeftLayerVideoTitle;
    public ViewGroup mLeftLayerDocTitle;

    public DocListManager mDocListManager;

    public Timer mHideSubLayerTimer;

    public ViewGroup mLeftLayerUserListFixBtn;
    public ViewGroup mLeftLayerChatFixBtn;
    public ViewGroup mLeftLayerVideoFixBtn;
    public ImageView mLeftLayerDocFixBtn;

    public CanvasFragment mCanvasFragment;
    public ViewGroup mCanvasLayer;

    public CustomAlertDialog mErrMsgDialog;

    public EditText mChat;
    public ViewGroup mChatSendBtn;

    public ViewGroup mChatTranslateBox;
    public ViewGroup mChatTranslateBoxBg;
    public TextView mChatTranslateText;

    public ViewGroup mChatColor;
    public ViewGroup mChatGridColor;
    public ImageView mChatSearch;
    public ImageButton mChantBtn1;
    public ImageButton mChantBtn2;
    public ImageButton mChantBtn3;
    public ImageButton mChantBtn4;
    public ImageButton mChantBtn5;
    public ImageButton mChantBtn6;
    public ImageButton mChantBtn7;
    public ImageButton mChantBtn8;
    public ImageView mChatColorImage;
    public TextView mChatColorTv;
    public ViewGroup mChatBar;

    public TextView mBadgeTv;

    // 업로드, 다운로드
    public DataUpDownDialog mDataUpDownDialog;

    public BannerUtil mBannerUtil;

    /* 하단 미디어 박스 */
    public ViewGroup mMediaInfoBar;

    public ViewGroup mMediaLayout;
    public ViewGroup mMediaPlayBar;
    public TextView mMediaFileName;
    public ImageButton mMediaFastforwordBtn;
    public ImageButton mMediaOpenBtn;
    public ViewGroup mIvPauseCover;
    private int mMediaWidth;
    private int mMediaHeight;

    public ShadowLayout mLocalVideoParent;
    public RelativeLayout mLocalVideoLayout;
    public RelativeLayout mLocalVideoView;

    public ViewGroup mCallInfoLayerContainer;
    public ViewGroup mCallInfoLayer;

    /* 키보드 관련 레이아웃 */
    public FrameLayout mForKeyboardLayout;

    /**
     * Looks up every view, sets its starting visibility and attaches listeners, in that order. Any
     * missing view or unset field ends in a NullPointerException, which the signature declares.
     * Listener wiring is grouped near the end so that every view it touches has already been
     * found.
     */
    private void initComponent() throws NullPointerException {

		// A new java.util.Timer starts its own background thread right away, so each call to this
		// method creates another one.
		mHideSubLayerTimer = new Timer();

        /**
       	 * Initilaize MainLayout
       	 */
        mRootLayout = (RootGestureView) cr.findViewById(R.id.conference_room_layout);
        // A single tap is forwarded to cr.onClickRootView(). A left swipe is received but ignored.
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
                onRootLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));

        /* 제스쳐 이벤트가 처리될 뿐만 아니라 키보드 대응을 위한 레이아웃*/
        mForKeyboardLayout = (FrameLayout) cr.findViewById(R.id.conf_layout_for_keyboard);

        mModeLayer = (ViewGroup) cr.findViewById(R.id.conf_mode_layer);
        // Layout callbacks fire on every layout pass, not only on resizes. Comparing against the
        // stored mShareWidth/mShareHeight limits the refresh work to real size changes. If this
        // runs on the UI thread, these callbacks come in a later pass, after fields assigned
        // further down (mStatusBarLayer, mRemoteVideoCover) are set.
        mModeLayer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                int beforeWidth  = mShareWidth;
                int beforeHeight = mShareHeight;

                int nowWidth  = view.getWidth();
                int nowHeight = view.getHeight();

                // Example: a pass at 1920x1080 after a stored 1920x1080 does nothing. A pass at
                // 1080x1920 stores the new size and refreshes.
                if ((beforeWidth != nowWidth) || (beforeHeight != nowHeight)) {

                    mShareWidth  = view.getWidth();
                    mShareHeight = view.getHeight();

                    Log.d("SHMV", "SHSCREEN : ShareMode : " + mShareWidth + " , " + mShareHeight);

                    cr.refreshVideoWithSize();

                    // Video positions, the status bar size and the remote video cover are only
                    // updated when cr.mMode is 0. Other modes only get the canvas refresh below.
                    if(cr.mMode == 0) {

                        /*
                         * 절대윈도우 좌표값이 변경됨에 따라서
                         * 비디오 관련 윈도우의 표시 좌표를 갱신한다.
                         */
                        cr.calcEachUserVideoPosition();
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
        // INVISIBLE, unlike GONE, keeps the view in layout with its measured size. Its bounds stay
        // valid while it is hidden.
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
        // Selecting the TextView lets a marquee ellipsize scroll the file name. An unselected
        // TextView does not scroll.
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
        // Same change test as the share layer, using mMediaWidth/mMediaHeight. Those start at 0,
        // so the first layout with a non-zero size always calls resizeMediaView(). A 0x0 pass does
        // not.
        mMediaViewParent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {

                int beforeW = mMediaWidth;
                int beforeH = mMediaHeight;

                int nowW = view.getWidth();
                int nowH = view.getHeight();

                // Example: 1280x720 followed by 1280x720 is skipped. 1280x720 followed by 720x1280
                // resizes.
                if ((beforeW != nowW) || (beforeH != nowH)) {

                    mMediaWidth   = view.getWidth ();
                    mMediaHeight  = view.getHeight();

                    Log.d("SHMV", "SHSCREEN : MediaMode : " + mMediaWidth + " , " + mMediaHeight);

                    resizeMediaView();

                }

            }
        });

        mMediaView = (ZoomableRelativeLayout) cr.findViewById(R.id.conf_mediaView);
        mMediaView.setVisibility(View.VISIBLE);
        // The zoom callback is empty and zoom is switched off on the next line, so scaling has no
        // effect here.
        mMediaView.setScaleCallback(() -> {

        }); /* 줌발생시 콜백이벤트 설정 */
        mMediaView.setEnableZoom(false);
        /* view 의 사이즈가 변경될때 발생하는 이벤트 */
        mMediaView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Compares widths and heights (right - left, bottom - top), not positions. A pure
                // move of the view does not log.
                if ((right - left != oldRight - oldLeft) || (bottom - top != oldBottom - oldTop)) {

                    Log.d("SHMV", "SHSCREEN : MediaView : " + mMediaView.getWidth() + " , " + mMediaView.getHeight());
                }
            }
        });

        // Both scroll views share mMediaView's getSGD() and start with scrolling off and touches
        // passed through. Gestures therefore reach the media view rather than being consumed by
        // the scrollers.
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

        // Ties the vertical and horizontal scroll views together. It starts disabled and shares
        // the same getSGD() as the two views.
        mMediaViewCrossScroll = new CrossScrollListener(mMediaViewScrollVertical, mMediaViewScrollHorizontal);
        mMediaViewCrossScroll.setEnableScrolling(false);
        mMediaViewCrossScroll.setSGD(mMediaView.getSGD());

        /***** 컨텐츠 줌 영역 지정하기 *****/
        mMediaViewZoomListener = (v, e) -> onTouchMediaViewZoom(v, e);
        mMediaViewZoom = (RelativeLayout) cr.findViewById(R.id.conf_mediaView_zoom);
        mMediaViewZoom.setOnTouchListener(null);

        /* 컨텐츠 터치 방지 */
        mIvPauseCover = (ViewGroup) cr.findViewById(R.id.iv_pause_cover);
        // The pause cover starts GONE and takes no space until it is shown.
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


        mRemoteVideoParent = (RelativeLayout) cr.findViewById(R.id.conf_remote_video_parent);
        mRemoteVideoView   = (RelativeLayout) cr.findViewById(R.id.conf_remote_video);
        mRemoteVideoCover  = (RelativeLayout) cr.findViewById(R.id.conf_remote_video_cover);

        // The status bar layer is built in code and added into the remote video parent.
        // updateStatusBarLayoutSize() in the mode-layer callback relies on it.
        mStatusBarLayer = StatusBarLayer.createView(cr);
        mRemoteVideoParent.addView(mStatusBarLayer);

        /**
         * Initoalize TopMenu
         */
        mConfTopMenu = (ViewGroup) cr.findViewById(R.id.conf_top_menu);
        // The top menu and notice start GONE and take no layout space until shown.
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
        // The bottom layer itself is visible, but both menus inside it start GONE.
        mConfBottomLayer.setVisibility(View.VISIBLE);
        
        mConfBottomMenu = (ViewGroup) cr.findViewById(R.id.conf_bottom_menu);
        mConfBottomMenu.setVisibility(View.GONE);

        mCustomButtonMenu = (ViewGroup) cr.findViewById(R.id.conf_custom_button_menu);
        mCustomButtonMenu.setVisibility(View.GONE);
        mCustomButtonAdapter = new CustomButtonAdapter(cr, mCustomButtonMenu);

        // Must run before the left-layer title listeners and the listener wiring below. Those
        // dereference left-layer fields (titles, containers, mLeftLayerVideo, mLeftLayerDocList,
        // fix buttons) that this method does not assign.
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
            // Runs after the chat views above are found and before mChatSendBtn and mChat are
            // looked up.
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
        // Turns off the suggestion bar for chat input.
        mChat.setRawInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Caps chat input at 1024 characters. Longer typed or pasted text is truncated, e.g. a
        // 1500-character paste keeps the first 1024.
        mChat.setFilters(new InputFilter.LengthFilter[] {new InputFilter.LengthFilter(1024)});
        mChat.setFocusableInTouchMode(true);

        // Only when SITE_ID() is 1 does the keyboard show a send action with no extract UI. Other
        // sites keep the default IME action and get no editor listener.
        if(MvConstants.SITE_ID() == 1) {
            mChat.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEND);
            mChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

                    // SITE_ID() is checked again on every event. If it no longer returns 1, the
                    // action falls through to default handling.
                    if(MvConstants.SITE_ID() == 1) {

                        // event is null when the action comes from the IME button, hence the null
                        // check before reading the key code.
                        if (actionId == EditorInfo.IME_ACTION_SEND ||
                                (
                                        (event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                                )
                        ) {

                            // Goes through the send button's own click listener, so IME sends and
                            // button taps share one path. The button's listener is attached
                            // further down, well before any key event can arrive.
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

        mUserListView = (ExpandableListView) cr.findViewById(R.id.conf_userlist_view);
        // The adapter is stored on cr, and its listener is set before it is attached to the list.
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
        // The mic and speaker buttons start in the selected state taken from cr.mSetting. The
        // camera button gets no starting state here.
        mDeviceBtnMic.setSelected(cr.mSetting.isMicOn());

        mDeviceBtnCam = (ViewGroup) cr.findViewById(R.id.conf_btn_cam);
        mDeviceBtnSpeaker = (ViewGroup) cr.findViewById(R.id.conf_btn_speaker);
        mDeviceBtnSpeaker.setSelected(cr.mSetting.isSpeakerOn());

        /** Initialize FunctionButton */
        ((TextView) cr.findViewById(R.id.conf_userListTv)).setText(R.string.LANG_MENU_USER_LIST);

        // video
        mLeftLayerScrollView = (ScrollView) cr.findViewById(R.id.conf_leftLayer_video_scroll);

        // mLeftLayerVideo is not assigned in this method and must already be non-null here.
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


        createCanvasFragment();
        createPenFragment();
        addWebShareFragment();
        addCallInfoFragment();
        setLeftLayoutSpinner();

        /* 리스너 설정 부분 */
        mLeftLayerAnswerSheetReloadTcmtrl .setOnClickListener(v -> reloadAnswerSheet(v));
        // From here on, listeners are only attached. A null view at this point throws a
        // NullPointerException.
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

        // Help and leave use onClickWithSubLayer, not cr's general click handler used by the mode
        // and device buttons above.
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
        // Doc list reordering is passed to onDocListDragAndDrop. Note list reordering below is
        // received and ignored.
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
        // Cancelling the transfer dialog is routed to onCancelDataUpDownDialog.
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
        mSettingLayer .setOnClickListener(cr.onClickSubLayerScreen);
        mBtnCallInfo  .setOnClickListener(cr.onClickWithSubLayer);
        mCallInfoLayer.setOnClickListener(cr.onClickSubLayerScreen);

        // All four fix buttons share one handler, which has to tell them apart by the view it
        // receives.
        mLeftLayerUserListFixBtn.setOnClickListener(cr.onClickFixBtn);
        mLeftLayerChatFixBtn    .setOnClickListener(cr.onClickFixBtn);
        mLeftLayerVideoFixBtn   .setOnClickListener(cr.onClickFixBtn);
        mLeftLayerDocFixBtn     .setOnClickListener(cr.onClickFixBtn);

    } // end of initComponent()
}
