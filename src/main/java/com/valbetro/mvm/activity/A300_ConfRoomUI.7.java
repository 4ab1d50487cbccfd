package com.valbetro.mvm.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.valbetro.mvm.activity.A300_ConfRoom.status.CallInfoFragment;
import com.valbetro.mvm.adapter.LeftLayoutAdapter;
import com.valbetro.mvm.setting.SettingAdapter;
import com.valbetro.mvm.widget.CrossScrollListener;
import com.valbetro.mvm.widget.RootGestureView;
import com.valbetro.mvm.widget.ZoomableRelativeLayout;

// Menu ids: 10 user list, 11 chat, 12 video, 13 document list, 14 answer sheet,
// 20 setting, 21 call info.
// Fixed child keys: "1" video, "2" document list, "3" user list, "4" chat, "5" answer sheet.
public class A300_ConfRoomUI{

    public A300_ConfRoomActivity cr;

    public ZoomableRelativeLayout mMediaView;
    public CrossScrollListener mMediaViewCrossScroll;
    public View.OnTouchListener mMediaViewZoomListener;
    public RelativeLayout mMediaViewZoom;

    public TextView mBadgeTv;
    /**
     * This count is reset to 0 whenever chat opens or is freshly fixed, and the badge view is
     * hidden at the same time.
     */
    public int mChatBadgeCnt = 0;          // 미확인 채팅 Badge
    public ImageView mLeftLayerDocFixBtn;

    public LeftLayoutAdapter mLeftLayoutAdt;

    public ViewGroup mBtnUserList;
    public ViewGroup mBtnChat;
    public ViewGroup mBtnLeftVideo;
    public ViewGroup mBtnSetting;
    public ViewGroup mBtnCallInfo;
    public ViewGroup mBtnDocList;

    public ViewGroup mLeftLayerUserList;
    public ViewGroup mLeftLayerChat;
    public ViewGroup mLeftLayerVideo;
    public ViewGroup mLeftLayerDocList;
    public ViewGroup mLeftLayerAnswerSheet;
    public RootGestureView mLeftLayerAnswerSheetContainer;

    public RootGestureView mLeftLayerUserListContainer;
    public RootGestureView mLeftLayerChatContainer;
    public RootGestureView mLeftLayerVideoContainer;
    public RootGestureView mLeftLayerDocListContainer;

    public ViewGroup mLeftLayerUserListFixBtn;
    public ViewGroup mLeftLayerChatFixBtn;
    public ViewGroup mLeftLayerVideoFixBtn;

    public ViewGroup mSettingLayer;
    public SettingAdapter mSettingLayerAdt;

    public ViewGroup mCallInfoLayer;
    public ViewGroup mCallInfoLayerContainer;
    public CallInfoFragment mCallInfoFragment;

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
     * Opens the panel for a menu id. Each id with a button returns at once if that button is
     * already selected, so a repeated tap does nothing. Ids 10 to 14 are fixed into the left
     * layout first if their key is missing. Ids 20 and 21 always slide in as floating layers. An
     * unknown id only hides the left menu.
     */
    public void showSubLayer(int type)
    {
        // This runs before the early returns, so the left menu closes even when the tapped panel
        // is already open.
        showMenu(false);//The left menu is invisible

        switch (type) {
            case 10:
                {
                    if (mBtnUserList.isSelected())
                        return;
                    mBtnUserList.setSelected(true);

                    // The user list is fixed by default. After this call, the floating branch
                    // below runs only if the child is still not fixed.
                    if (!mLeftLayoutAdt.hasFixedChild("3"))
                        setLeftFixed(10, -1);    // 사용자 목록은 상시 고정함을 기본값으로 함

                    if (mLeftLayoutAdt.hasFixedChild("3"))
                    {
                        // On phone or tablet, false makes othersHideSubLayer also close fixed
                        // panels. Elsewhere the one-argument form leaves fixed panels open beside
                        // this one.
                        if (isPhone() || isTablet())
                            othersHideSubLayer(10, false);

                        showWithFixedState(10);
                    }
                    else
                    {
                        othersHideSubLayer(10);

                        mLeftLayerUserList.setVisibility(View.VISIBLE);
                        // Clearing first stops any slide-out still running on this container
                        // before the slide-in starts.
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

                    mChatBadgeCnt = 0;
                    mBadgeTv.setVisibility(View.GONE);
                    // Posting to the handler delays the scroll to a later message-loop turn, after
                    // the visibility change above.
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

                    // Video positions are recomputed before the remote views are shown, whether
                    // the panel opened fixed or floating.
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
                    // The answer sheet has no button, so this id has no early return and repeated
                    // calls run again.
                    if (!mLeftLayoutAdt.hasFixedChild("5"))
                        setLeftFixed(13, -1);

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

                    // This is paired with setCallStatusInfo(false) in hideSubLayer(21). Both run
                    // only when the button's selected state actually flips.
                    cr.mMvLibManager.setCallStatusInfo(true);
                }
                break;
        }
    }

    /**
     * Closes the panel for a menu id. The soft keyboard is closed first for every id, even when
     * the panel is already closed. A fixed panel is unfixed when hasMyAuth(16403) holds, and
     * otherwise is only hidden in place. A floating panel gets its slide-out animation started;
     * its visibility is not changed here.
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
                        // The one-argument hideWithUnfix also saves child view sizes.
                        // hideWithFixedState keeps the child in the fixed layout, so its slot is
                        // kept for the next show.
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

                    // This is paired with sendRejectRecvVideo(false) in setLeftFixed(12). The null
                    // check lets the panel close when mMvLibManager is absent.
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
                    // There is no button for id 14, so this case always proceeds, even when the
                    // sheet is already hidden.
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
                    // Fragment data is cleared after status info is turned off.
                    mCallInfoFragment.clearData();
                }
                break;
        }
    }

    /**
     * Shows a fixed panel in place without animation. The adapter is refreshed for every id,
     * including unknown ones. Id 14 only gets its visibility set, because it has no button.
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
     * Hides a fixed panel with GONE and leaves it in the fixed layout. This lets
     * showWithFixedState bring it back without fixing it again.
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
     * Defaults isDataDelete to true, so child view sizes are saved after the unfix.
     */
    public void hideWithUnfix(int type)
    {
        hideWithUnfix(type, true);
    }

    /**
     * Removes a panel from the fixed layout. The inner layer is set GONE and the container
     * VISIBLE. A later floating show makes the inner layer visible again. Chat also closes every
     * soft keyboard, and video calls refreshVideo(0).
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

        // Only callers passing true, including the one-argument overload, store child sizes after
        // the unfix.
        if (isDataDelete)
            cr.ui.mLeftLayoutAdt.saveChildViewSize(false);
    }

    /**
     * Fixes a panel into the left layout and marks its buttons selected. An insertIndex of -1
     * inserts at index 0 and then saves the child view sizes. Any other index inserts at that
     * position without saving. If the panel's key is already fixed, the layout is only refreshed.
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

                // For chat, an already fixed key returns from the whole method, so the badge reset
                // below runs only when chat is freshly fixed. Video behaves the same way. User
                // list and document list break instead, which has the same effect because nothing
                // follows their switch.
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

                // This is sent before the already-fixed check, so video reception is re-enabled
                // even when the method returns early. It undoes the sendRejectRecvVideo(true) in
                // hideSubLayer(12).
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
        // These three arrays are parallel: index i of btn names the menu id whose button is
        // viewBtn[i] and whose panel is viewContainer[i]. A new menu needs an entry at the same
        // position in all three. Id 14 is not listed, so the answer sheet is never closed here.
        int[] btn = {10, 11, 12, 13, 20, 21};
        ViewGroup[] viewBtn = {mBtnUserList, mBtnChat, mBtnLeftVideo, mBtnDocList, mBtnSetting, mBtnCallInfo};
        ViewGroup[] viewContainer = {mLeftLayerUserListContainer, mLeftLayerChatContainer, mLeftLayerVideoContainer, mLeftLayerDocListContainer, mSettingLayerAdt.mSettingLayerContainer, mCallInfoLayerContainer};

        ViewGroup btnLayer;
        for (int i = 0; i<btn.length; i++)
        {
            if (btn[i] == exceptId)
                continue;

            // When false, fixed panels are closed as well.
            if (isFixedLaywerHide)
            {
                if (mLeftLayoutAdt.hasFixedChild(viewContainer[i]))     // 고정 영역에 있다면 감추지 않음
                {
                    continue;
                }
            }

            btnLayer = viewBtn[i];
            // Only selected buttons are closed, since hideSubLayer would return at once for the
            // others.
            if (btnLayer.isSelected())
            {
                hideSubLayer(btn[i]);
            }
        }
    }

    // 새로 열리는 id 만 남기고 나머지 고정 영역 레이어를 모두 다 감춤
    private void othersHideFixedSubLayer(int exceptId)
    {
        // Unlike othersHideSubLayer, this ignores fixed state and covers only the four left tabs.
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

    private void setEnableScreenHand(boolean enableScreenhand)
    {
        mMediaView.setEnableZoom(false); // screen hand 설정시엔 멀티터치로 줌되지 않게 함
        mMediaViewCrossScroll.setEnableScrolling(false);

        // Zoom and cross-scrolling are disabled for both flag values. Only the touch listener
        // changes, and null removes it.
        if (enableScreenhand)
            mMediaViewZoom.setOnTouchListener(mMediaViewZoomListener);
        else
            mMediaViewZoom.setOnTouchListener(null);
    }

}
