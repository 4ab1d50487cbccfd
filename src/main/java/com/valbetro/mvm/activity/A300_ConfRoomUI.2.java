package com.valbetro.mvm.activity;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.util.ImageUtil;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.ShareMode.OnTouchScreenListener;
import com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model.BoardOrder;
import com.valbetro.mvm.adapter.LeftLayoutAdapter;
import com.valbetro.mvm.widget.RootGestureView;

/**
 * Holds the conference screen's view references and their handlers. Every lookup goes through cr,
 * so cr's content view must be set before initLeftLayout runs.
 */
public class A300_ConfRoomUI {

    public A300_ConfRoomActivity cr;

    /**
     * The last width and height seen by onScreenSizeChanged. They stay 0 until the first change.
     */
    public int mScreenWidth;
    public int mScreenHeight;

    // 좌측 사이드 Layout
    public ViewGroup mLeftLayout;
    public ViewGroup mBlankPanel1;
    public ViewGroup mBlankPanel2;
    public ViewGroup mBtnUserList;
    public ViewGroup mBtnChat;
    public ViewGroup mBtnLeftVideo;
    public ViewGroup mBtnDocList;

    public ViewGroup mLeftLayoutBlank;
    public ImageView mLeftLayoutShadow;
    public Animation mLeftLayoutOffAnim;

    public LeftLayoutAdapter mLeftLayoutAdt;

    // 화면공유 컨트롤
    public ImageButton mMediaScreenBtnHand;
    public ImageButton mMediaScreenBtnMouse;

    public OnTouchScreenListener mTouchScreenListener;

    // 여러개의 좌측 Layer를 위한 Parent Layout
    public ViewGroup mLeftLayerChat;
    public ViewGroup mLeftLayerUserList;
    public ViewGroup mLeftLayerVideo;
    public ViewGroup mLeftLayerDocList;
    public ViewGroup mLeftLayerAnswerSheet;

    public RootGestureView mLeftLayerUserListContainer;
    public RootGestureView mLeftLayerChatContainer;
    public RootGestureView mLeftLayerVideoContainer;
    public RootGestureView mLeftLayerDocListContainer;
    public RootGestureView mLeftLayerAnswerSheetContainer;

    public ViewGroup mLeftLayerUserListTitle;
    public ViewGroup mLeftLayerChatTitle;
    public ViewGroup mLeftLayerVideoTitle;
    public ViewGroup mLeftLayerDocTitle;

    public ViewGroup mLeftLayerUserListFixBtn;
    public ViewGroup mLeftLayerChatFixBtn;
    public ViewGroup mLeftLayerVideoFixBtn;
    public ImageView mLeftLayerDocFixBtn;

    /**
     * The parameter list matches View.OnLayoutChangeListener, but the positions are ignored and
     * only the view's own width and height are compared. Layout passes fire often, so the local
     * video margin is recomputed only when the size really changes.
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
    private boolean onScreenTouch(View view, MotionEvent event) {
        if((cr.mMode == 4 && cr.mScreenShareStart)
                || (cr.mMode == 5 && cr.mScreenSecondShareStart)) {

            // Returning true consumes the touch. Outside an active share in mode 4 or 5, false
            // lets other handlers receive it.
            cr.mMvLibManager.getRtpManager().putOnTouchEvent(1, event);

            return true;
        }
        return false;
    }

    private void onHomeworkWebButtonClick(View view) {
        // A negative index means no homework web button is configured, so the click does nothing.
        if (cr.noteManager.noteHomeworkWebBtnIndex < 0) return;
        // The button stays disabled while the page is opened, which blocks repeated taps during
        // the call.
        MVUtil.setEnabled(view, false);
        cr.mWebCastManager.onWebButtonPage(cr.mOptionManager.option.mWebButtonOption.get(cr.noteManager.noteHomeworkWebBtnIndex));
        MVUtil.setEnabled(view, true);
    }

    private void onScreenHandClick(View view) {
        // Hand and mouse are mutually exclusive. Selecting one clears the other, and deselecting
        // either hides the overlay with control off.
        if(!view.isSelected()){
            // Hand mode works with either share and shows the overlay with control disabled.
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

    private void onScreenMouseClick(View view) {
        if(!view.isSelected()){
            // Mouse mode needs the first share running and the second share stopped. Only this
            // mode turns remote control on.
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

    private void onBoardOrder(BoardOrder boardOrder) {
        // Only the first agenda is sent. getAgendaSet() must return at least one element, or
        // indexing it throws.
        String[] agendas = { boardOrder.getAgendaSet()[0].getAgenda() };
        cr.mMvLibManager.sendBoardOrder(boardOrder.getBaseAgenda(), boardOrder.isNext(), boardOrder.getBaseLevel(), boardOrder.getSourceLevel(), agendas);
    }

    private void onExitDialogConfirm(final DialogInterface dialog) {
        // When isScheme() is true, the whole app exits. Otherwise only the conference is left.
        if(cr.mWebParam.isScheme()) {
            cr.ExitApp();
        }
        else {
            cr.exitConf(true);
        }
    }

    private void onCancelUploadConfirm(final DialogInterface dialog) {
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
        // The tag and the name passed to init use the same string for each container.
        mLeftLayerUserListContainer.setTag("mLeftLayerUserListContainer");
        mLeftLayerUserListContainer.init(cr, "mLeftLayerUserListContainer", new RootGestureView.OnRootTouchListener() {
            @Override
            public void onSingleTapEvent() {
                A300_ConfRoomUI.this.cr.onClickRootView();
            }

            @Override
            public void onSwipeLeft(float x, float y) {
                TraceLog.d(mLeftLayerUserListContainer , "SWIPE_LEFT" );

                // Only users holding this room permission can swipe the layer closed. Without it,
                // the swipe is logged and nothing else happens.
                if(A300_ConfRoomUI.this.cr.mRoom.hasMyAuth(16403))
                {
                    // The container's image is painted onto the shadow view and animated away
                    // while the real layer is hidden, so the layer appears to slide off.
                    // mLeftLayoutOffAnim must be assigned before the first swipe.
                    mLeftLayoutShadow.setImageDrawable(ImageUtil.getShadowDrawable(mLeftLayerUserListContainer));
                    mLeftLayoutShadow.startAnimation(mLeftLayoutOffAnim);
                    // Each layer passes its own code (10 user list, 11 chat, 12 video, 13 doc
                    // list) to hideSubLayer.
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

            // The answer sheet layer ignores swipes, so it cannot be dismissed this way.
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
        // Unlike the other fix buttons, this one is an ImageView. The cast must match the layout's
        // view type.
        mLeftLayerDocFixBtn = (ImageView) cr.findViewById(R.id.conf_leftLayer_doclist_fix);
    }

}
