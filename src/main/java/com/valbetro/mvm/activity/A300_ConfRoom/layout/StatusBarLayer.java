/*
 * Keeps one StatusBar overlay per visible video channel and repaints each from the seat map the
 * activity supplies. createView builds the full-size container; setLayoutVideoCount or revalidate
 * rebuild the bars through initStatusLayout, which asks the activity for each position's channel
 * and VideoPosition. saveSeatList pushes seat and user references into the existing bars, and
 * updateAllViews clears every bar and then redraws each seated channel through updateStatusbar.
 * The per-event methods (packet drop, score, peak meter, mic info, join timer) find one bar by
 * channel and do nothing if it is absent. While bShowOneVideo is set, the layout calls show only
 * the chosen user's bar, stretched over the whole layer.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.valbetro.common.site.SiteOptions;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.RoleType;
import com.valbetro.mvm.model.VideoPosition;
import com.valbetro.mvm.model.seat.ConfSeat;
import com.valbetro.mvm.model.user.ConfUser;

import java.util.HashMap;
import java.util.Map;

public class StatusBarLayer extends RelativeLayout {
    private final Context mContext;
    public LayoutInfo mLayoutInfo;

    /**
     * Keyed by channel and replaced as a whole by saveSeatList, so it is the caller's own map
     * object; updateAllViews redraws only the channels present here.
     */
    public Map<Integer, ConfSeat> mConfSeatList = new HashMap<>();
    /**
     * Keyed by the channels cr.getChannelByPosition returns; emptied and refilled only by
     * initStatusLayout.
     */
    public Map<Integer, StatusBar> mStatusBarList = new HashMap<>();
    public A300_ConfRoomActivity cr;
    /**
     * -1 marks that no count has been set yet, so the first setLayoutVideoCount call always builds
     * the bars.
     */
    private int mVideoCount = -1;

    /**
     * Fingers currently down on any bar of this layer: the touch listener raises it on ACTION_DOWN
     * and lowers it on ACTION_UP or ACTION_CANCEL, and a drag is not started while it is above 1.
     */
    public int mTouchCount = 0;
    private boolean mIsVadMode = false;
    private int mVadChannel = -1;
    private ConfUser mVadUserOriginalInfo; // vad 모드 진입 시의 사용자 정보
    public Bitmap mVideoLogoBitmap = null;

    /*화면 한개만 보기*/
    public boolean bShowOneVideo = false;
    /**
     * User index of the single shown video; stopOneVideo resets it to 0.
     */
    public int mShowOneVideoUserIndex = 0;

    /**
     * cr is set only when the context is the conference activity; most methods below dereference
     * cr, so other contexts leave it null.
     */
    private StatusBarLayer(Context c) {
        super(c);
        mContext = c;
        if (c instanceof A300_ConfRoomActivity) {
            cr = (A300_ConfRoomActivity) c;
        }
    }

    public static StatusBarLayer createView(Context c) {
        StatusBarLayer v = new StatusBarLayer(c);
        v.setVisibility(View.VISIBLE);
        v.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        RelativeLayout.LayoutParams params = null;
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        v.setLayoutParams(params);

        return v;
    }

    /**
     * The touch listener reads bYourChannelLayout from mLayoutInfo when a drag starts, so this
     * must have run before the user can drag a bar.
     */
    public void saveLayoutInfo(int layoutID) {
        this.mLayoutInfo = cr.mLayoutManager.getLayoutInfo(layoutID);
    }

    /**
     * Only updates the seat and user held by bars that already exist; bars are neither added nor
     * removed, and nothing is repainted until updateStatusbar or updateAllViews runs.
     */
    public void saveSeatList(Map<Integer, ConfSeat> seatList) {
        this.mConfSeatList = seatList;

        for (Map.Entry<Integer, StatusBar> entry : mStatusBarList.entrySet()) {
            int channel = entry.getKey();
            StatusBar statusBar = entry.getValue();
            if (seatList.containsKey(channel)) {
                statusBar.mConfSeat = seatList.get(channel);
                statusBar.mConfUser = seatList.get(channel).getUser();
            } else {
                statusBar.mConfSeat = null;
                statusBar.mConfUser = null;
            }
        }
    }

    /**
     * Bars are rebuilt only on the first call or when the count changes: 4 then 4 keeps the
     * existing bars, 4 then 6 rebuilds them.
     */
    public void setLayoutVideoCount(int videoCount) {
        if (mVideoCount == -1 || !(mVideoCount == videoCount)) {
            mVideoCount = videoCount;
            initStatusLayout(videoCount);
        }
        else{
            mVideoCount = videoCount;
        }
    }

    /**
     * Always rebuilds, even with an unchanged count, then repaints; if no count was ever set, the
     * count of -1 builds no bars.
     */
    public synchronized void revalidate() {
        initStatusLayout(mVideoCount);
        updateAllViews();
    }

    /**
     * In one-video mode the bar map is left as it is and only the selected bar is shown again;
     * otherwise every bar and child view is dropped and count new bars are made, one per position
     * in order.
     */
    private void initStatusLayout(int count) {
        if (bShowOneVideo) {
            showOneVideo(mShowOneVideoUserIndex);
            return;
        }
        removeAllViews();
        mStatusBarList.clear();

        for (int i = 0; i < count; i++) {
            int channel = cr.getChannelByPosition(i);
            VideoPosition videoPos = cr.mVideoPositionList.get(channel);
            StatusBar statusBar = new StatusBar(mContext, this, channel, videoPos, mConfSeatList.get(channel));
            statusBar.init();
            mStatusBarList.put(channel, statusBar);
            this.addView(statusBar.rl);
        }
    }

    /**
     * Moves existing bars to their current VideoPosition; the loop stops at the first position
     * whose bar or position is missing, so later positions keep their old placement.
     */
    public void updateStatusBarLayoutSize() {
        if (bShowOneVideo) {
            showOneVideo(mShowOneVideoUserIndex);
            return;
        }

        for (int i = 0; i < mVideoCount; i++) {
            int channel = cr.getChannelByPosition(i);

            VideoPosition vp = null;
            vp = cr.mVideoPositionList.get(channel);
            StatusBar statusBar = mStatusBarList.get(channel);

            if (statusBar == null || vp == null) {
                break;
            }

            statusBar.updateVideoPosition(vp);
        }
    }

    public void clearAllViews() {
        if (mStatusBarList == null) {
            return;
        }

        for (int channel : mStatusBarList.keySet()) {
            clearStatusbar(channel);
        }
    }

    // 모든 유저 화면 업데이트
    public void updateAllViews() {
        // Clearing first resets bars whose channel has no seat any more, since the loop below only
        // reaches channels still in mConfSeatList.
        clearAllViews();
        for (int channel : this.mConfSeatList.keySet()) {
            updateStatusbar(channel);
        }
    }

    // 패킷드랍 상태 설정
    public void setPacketDropState(int seatChannel, boolean bDrop) {
        // No effect for a channel without a bar.
        if (mStatusBarList.get(seatChannel) != null) {
            StatusBar statusBar = mStatusBarList.get(seatChannel);
            statusBar.setPacketDropState(bDrop);
        }
    }

    // 유저 이름 박스 업데이트
    public void updateResizeNameContainer() {
        // Bars without a user keep their old name text but still get their peak meter container
        // resized and interpreter view refreshed.
        for (Map.Entry<Integer, StatusBar> entry : mStatusBarList.entrySet()) {
            int channel = entry.getKey();
            StatusBar statusBar = entry.getValue();

            ConfUser confUser = statusBar.mConfUser;
            if (confUser != null) {
                statusBar.updateNameView(cr.mRoom.getNameTag(4226, confUser));
            }

            statusBar.resizePeakmeterContainer();
            statusBar.updateInterpreterView();
        }
    }

    // 응답속도 업데이트
    public void updateScore(int seatChannel) {
        if (mStatusBarList.get(seatChannel) != null) {
            StatusBar statusBar = mStatusBarList.get(seatChannel);
            statusBar.updateScore();
        }
    }

    /**
     * Resets one bar to its empty look; the join timer is stopped only when the bar holds no seat.
     */
    public void clearStatusbar(final int channel) {
        if (mStatusBarList == null) {
            return;
        }

        StatusBar statusBar = mStatusBarList.get(channel);
        if (statusBar == null) {
            return;
        }

        statusBar.setPresenterBoxVisibility(View.GONE);

        if (statusBar.mConfSeat == null) {
            statusBar.stopJoinTimer();
        }

        statusBar.setBackground();
        statusBar.setMarkViewBackground(RoleType.NONE);
        statusBar.setPacketDropState(false);
        statusBar.updateScore();
        statusBar.hideNameView();
        statusBar.changeNameViewColor();
        statusBar.hideMicInfoUI();
        statusBar.updateInterpreterView();
    }

    // 특정 statusBar 업데이트
    public void updateStatusbar(final int channel) {
        // A missing bar or root view ends the call, and a channel with no seat is reset through
        // clearStatusbar instead of painted.
        StatusBar statusBar = mStatusBarList.get(channel);
        ConfSeat confSeat = mConfSeatList.get(channel);
        if (statusBar == null) {
            return;
        }
        RelativeLayout rl = statusBar.rl;
        if (rl == null) {
            return;
        }

        if (confSeat == null) {
            clearStatusbar(channel);
            return;
        }

        // Measures with unspecified size; a bar measuring 0 in both width and height is left
        // untouched and none of the steps below run.
        rl.measure(0, 0);
        if (rl.getMeasuredWidth() == 0 && rl.getMeasuredHeight() == 0) {
            return;
        }

        // 패킷드랍 업데이트
        if (confSeat.getUser() != null && confSeat.getUser().getPacketDropState()) {
            rl.findViewById(R.id.statusbar_packet_drop).setVisibility(View.VISIBLE);
        } else {
            rl.findViewById(R.id.statusbar_packet_drop).setVisibility(View.GONE);
        }

        // 역할 마크 업데이트
        statusBar.setMarkViewBackground(confSeat.getRoleType());

        // In mode 0 a seat on channel 65533 shows cr.mRoom.getYou(); with no such user the bar is
        // blanked and the return skips the presenter, score and interpreter steps.
        if (cr.mMode == 0 && confSeat.getChannel() == 65533) {
            ConfUser confUser = cr.mRoom.getYou();
            if (confUser == null) {
                statusBar.setBackground();
                statusBar.hideNameView();
                statusBar.hideMicInfoUI();
                statusBar.changeNameViewColor();
                return;
            } else {
                statusBar.setBackground();
                statusBar.updateNameView(cr.mRoom.getNameTag(4226, confUser));
                statusBar.updateMicInfoUI();
                statusBar.changeNameViewColor();
            }
        } else if (confSeat.getChannel() == 65534) {
            // Channel 65534 always shows cr.mRoom.getMe(), with no null check on that user.
            ConfUser confUser = cr.mRoom.getMe();
            statusBar.setBackground();
            statusBar.updateNameView(cr.mRoom.getNameTag(4226, confUser));
            statusBar.updateMicInfoUI();
            statusBar.changeNameViewColor();
        } else {
            // For other channels an empty seat hides name and mic and returns early, though a
            // fixed seat still shows its stored user name.
            statusBar.setBackground();
            if (confSeat.hasNoUser()) {
                statusBar.hideNameView();
                statusBar.hideMicInfoUI();
                statusBar.changeNameViewColor();
                if (confSeat.isFixed()) {
                    statusBar.updateNameView(confSeat.getUserName());
                }
                return;
            } else {
                if (statusBar.mConfUser != null) {
                    statusBar.updateNameView(cr.mRoom.getNameTag(4226, statusBar.mConfUser));
                }

                statusBar.updateMicInfoUI();
                statusBar.changeNameViewColor();
            }
        }

        // 프레젠터 박스 업데이트
        if (SiteOptions.Room.SHOW_BOX_PRESENTER) {
            // The presenter box is only ever made visible here; hiding it is left to
            // clearStatusbar, which updateAllViews runs before this.
            ConfUser presenterUser = cr.mRoom.getRoleUser(RoleType.발표자);
            if (presenterUser != null && confSeat.getChannel() == presenterUser.getChannelByGroup()) {
                statusBar.setPresenterBoxVisibility(View.VISIBLE);
            }
        }

        statusBar.updateScore(); // 응답속도 업데이트
        statusBar.updateInterpreterView(); // 통역 업데이트
    }

    // 입장 완료 타이머 시작
    public void startJoinTimer(int channel) {
        // No effect for a channel without a bar.
        if (mStatusBarList.get(channel) != null) {
            StatusBar statusBar = mStatusBarList.get(channel);
            statusBar.startJoinTimer();
        }
    }

    public void updateMicInfoUI(ConfUser confUser) {
        // Finds the bar by the user's group channel; a user with no bar is ignored.
        if (mStatusBarList.get(confUser.getChannelByGroup()) != null) {
            StatusBar statusBar = mStatusBarList.get(confUser.getChannelByGroup());
            statusBar.updateMicInfoUI();
        }
    }

    // 피크미터
    public void updatePeakMeter(final int channel, int peakmeter) {
        // The two options act independently; the name tag is highlighted for any peak value above
        // 0 and unhighlighted at 0.
        StatusBar statusBar = mStatusBarList.get(channel);
        if (statusBar == null) return;
        if (statusBar.rl == null) return;

        if (cr.mOptionManager.option.bPeakmeterOnVideo) {
            statusBar.updatePeakMeter(peakmeter);
        }
        if (cr.mOptionManager.option.bHighlightSpeakerNameTag) {
            statusBar.changeNameViewHightlight(peakmeter > 0);
        }
    }

    /**
     * Works only when the user's video state is 0. With sendVideoState the call only sends the
     * request and changes no local state; without it, the flag and index are set and the bar is
     * shown right away only in mode 0.
     */
    public void startOneVideo(@NonNull ConfUser confUser, boolean sendVideoState) {
        int nowVideoState = confUser.getVideoState();
        if (nowVideoState != 0) {
            return;
        }
        if (sendVideoState) {
            cr.mMvLibManager.sendOneVideo(true, confUser.getUserIndex());
        } else {
            bShowOneVideo = true;
            mShowOneVideoUserIndex = confUser.getUserIndex();

            if (cr.mMode == 0) {
                showOneVideo(mShowOneVideoUserIndex);
            }
        }
    }

    /**
     * If the user is unknown or has no bar, the view stays as it was. Otherwise every child is
     * removed and only this bar is added back with full-size params and zero margins; the other
     * bars stay in mStatusBarList, so per-channel updates keep reaching them while hidden.
     */
    public void showOneVideo(final int userIndex) {
        cr.logD("showOneVideo userIndex : " + userIndex);
        ConfUser confUser = cr.mRoom.getUserContainer().getUser(userIndex);
        if (confUser == null) {
            return;
        }

        int channel = confUser.getChannelByGroup();
        if (mStatusBarList.get(channel) != null) {
            removeAllViews();
            StatusBar statusBar = mStatusBarList.get(channel);
            RelativeLayout rl = statusBar.rl;

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.leftMargin = 0;
            lp.topMargin = 0;
            rl.setLayoutParams(lp);
            this.addView(rl);
        }
    }

    /**
     * The index is sent before being reset to 0; restoring the normal layout is left to
     * notifyStatusBarChange, posted to the handler so it runs after the current message.
     */
    public void stopOneVideo(boolean sendVideoState) {
        cr.logD("stopOneVideo");
        bShowOneVideo = false;
        if (sendVideoState) {
            cr.mMvLibManager.sendOneVideo(false, mShowOneVideoUserIndex);
        }
        mShowOneVideoUserIndex = 0;

        cr.mHandler.post(() -> {
            cr.ui.notifyStatusBarChange();
        });
    }

    /**
     * Only hides name and mic; the bar and its seat reference remain until the next saveSeatList
     * or repaint.
     */
    public void removeUser(ConfUser confUser) {
        int channel = confUser.getChannelByGroup();
        StatusBar statusBar = mStatusBarList.get(channel);
        if (statusBar == null) {
            return;
        }

        statusBar.hideNameView();
        statusBar.hideMicInfoUI();
    }

    // vad 모드 세팅
    public void setVadMode(boolean isVadMode) {
        mIsVadMode = isVadMode;
    }

    public void setVadChannel(int vadChannel) {
        mVadChannel = vadChannel;
    }

    public void setVadUserOriginalInfo(ConfUser vadUserOriginalInfo) {
        mVadUserOriginalInfo = vadUserOriginalInfo;
    }

    /**
     * Acts on the bar of the channel last passed to setVadChannel; while it is still -1 or has no
     * bar, nothing changes.
     */
    public void setVadBoxVisibility(int visibility) {
        if (mStatusBarList.get(mVadChannel) != null) {
            StatusBar statusBar = mStatusBarList.get(mVadChannel);
            if (statusBar.rl != null) {
                statusBar.rl.findViewById(R.id.vad_box).setVisibility(visibility);
            }
        }
    }
}
