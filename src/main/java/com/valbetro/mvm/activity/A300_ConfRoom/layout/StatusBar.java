/*
 * Builds and updates the overlay drawn over one participant's video tile in the conference room.
 * The overlay holds borders, a placeholder or avatar background, a seat-role mark, a packet-drop
 * icon, a score badge, a name tag, a mic icon with peak meter and an interpreter button. The
 * constructor only stores the seat, channel and position. init() must run next: it inflates the
 * layout into rl, attaches the touch listener, looks up the child views and wires the click
 * handlers, and every other method reads those fields. After that the public update methods
 * re-read the ConfUser and the activity's managers and options as room state changes. A Timer
 * thread blinks the join border and shares the instance lock with startJoinTimer and
 * stopJoinTimer.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.layout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbetro.common.MvConstants;
import com.valbetro.common.site.SiteOptions;
import com.valbetro.common.util.ImageUtil;
import com.valbetro.common.util.InterpreterUtil;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvlib.MvLibManager;
import com.valbetro.mvm.activity.A300_ConfRoom.EtcFileData;
import com.valbetro.mvm.activity.A300_ConfRoom.ShareMode.SecureDRM;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.RoleType;
import com.valbetro.mvm.model.VideoPosition;
import com.valbetro.mvm.model.seat.ConfSeat;
import com.valbetro.mvm.model.user.ConfUser;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;
import com.valbetro.mvm.widget.PeakmeterView;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

/**
 * One instance per video channel. A null seat leaves mConfUser null, and most methods treat that
 * as an empty tile, hiding their view or returning early.
 */
public class StatusBar {

    /**
     * Root of the inflated overlay. It is null until init() runs createView(), which is why
     * updateMicInfoUI checks it before touching child views.
     */
    public RelativeLayout rl;

    private Context mContext;
    private StatusBarLayer mParent;
    private A300_ConfRoomActivity cr;

    /**
     * Taken once from the seat at construction; the shown methods never reassign it, so a
     * different occupant has to be set on this public field or given a new instance.
     */
    public ConfUser mConfUser;
    public ConfSeat mConfSeat;

    /**
     * Video channel of this tile; it is compared with the local user's channel and with the
     * interpreter channel list, and passed to the touch listener.
     */
    private int mChannel;
    private VideoPosition mVideoPosition;
    private ViewGroup nameContainer;
    private ViewGroup nameBlank;

    public StatusBar(Context context, StatusBarLayer parent, int channel, VideoPosition vpos, ConfSeat confSeat) {
        mContext      = context;
        mParent       = parent;
        cr            = parent.cr;
        mChannel      = channel;
        mVideoPosition = vpos;
        mConfSeat     = confSeat;
        if (confSeat != null) {
            mConfUser = confSeat.getUser();
        }
    }
    /**
     * Order matters: createView() assigns rl, which the listener and initComponent() need, and
     * setComponent() uses the views that initComponent() looked up.
     */
    public void init() {
        createView();

        rl.setOnTouchListener(new StatusBarTouchListener(cr, mParent, mChannel));

        initComponent();
        setComponent();
    }
    //--------------------------------------------------------------------------------------------
    // 요소 view 정의
    //--------------------------------------------------------------------------------------------
    private ViewGroup my_box;
    private ViewGroup presenter_box;
    private ViewGroup vad_box;
    private ViewGroup join_box;

    private ViewGroup bgContainer;
    private ImageView bgIv;
    private ImageView bgFullIv;
    private ImageView markView;
    private ImageView packet_drop;
    private TextView  starText;

    private ViewGroup nameView;

    private ViewGroup micContainer;
    private ImageView ivMic;
    private PeakmeterView peakMeterView;

    private TextView nameTextView;

    private ViewGroup mInterpreterContainer;
    private ImageView interpreterView;

    //--------------------------------------------------------------------------------------------
    // 요소 view 초기화
    //--------------------------------------------------------------------------------------------
    private void initComponent() {
        // 본인화면 표시 영역
        my_box         = (ViewGroup) this.rl.findViewById(R.id.my_box);
        // 발표자 테두리 영역
        presenter_box  = (ViewGroup) this.rl.findViewById(R.id.presenter_box);
        // 음성인식 테두리 영역
        vad_box        = (ViewGroup) this.rl.findViewById(R.id.vad_box);
        // 접속모드에서 자신의 테두리 영역
        join_box       = (ViewGroup) this.rl.findViewById(R.id.join_box);

        // bgContainer 사용자 아바타 이미지
        bgContainer        = (ViewGroup) this.rl.findViewById(R.id.statusbar_bg);
        // bgIv holds the theme placeholder or the logo and bgFullIv holds a loaded custom bitmap;
        // the background methods clear one whenever they fill the other, so only one layer shows.
        bgIv               = (ImageView) this.rl.findViewById(R.id.statusbar_bg_iv);
        bgFullIv           = (ImageView) this.rl.findViewById(R.id.statusbar_bg_full_iv);

        // 좌석배치정보 표시 뷰
        markView = (ImageView) this.rl.findViewById(R.id.statusbar_seat_mark);
        // These views start GONE and are revealed only by their own setters:
        // setMarkViewBackground, setPacketDropState, updateScore and updateNameView.
        markView.setVisibility(View.GONE);

        // 패킷로스 드랍 표시 뷰
        packet_drop = (ImageView) this.rl.findViewById(R.id.statusbar_packet_drop);
        packet_drop.setVisibility(View.GONE);

        // 별점 노출 뷰
        starText = (TextView) this.rl.findViewById(R.id.statusbar_score_tv);
        starText.setBackground(ThemeManager.getDraw(T.drawable.etc_video_rank));
        starText.setVisibility(View.GONE);

        // 이름 + 마이크 레벨게이지 담고있는 최종 컨테이너
        nameContainer = (ViewGroup) this.rl.findViewById(R.id.statusbar_name_peak_container);
        nameContainer.setVisibility(View.GONE);

        // 가운데 정렬시 필요한 빈공간 뷰
        nameBlank = (ViewGroup) this.rl.findViewById(R.id.statusbar_name_blank);
        nameBlank.setVisibility(View.GONE);
        // With centered names the blank spacer is shown and later given the mic box width in
        // resizePeakmeterContainer, so the row is balanced on both sides of the name.
        if (SiteOptions.Room.SHOW_NAME_CENTER) {
            nameBlank.setVisibility(View.VISIBLE);
        }

        // 이름 컨테이너
        nameView = (ViewGroup) this.rl.findViewById(R.id.statusbar_nameview);
        // 이름 텍스트
        nameTextView = (TextView)this.rl.findViewById(R.id.statusbar_tv);
        nameTextView.setText("");

        // 마이크 컨테이너
        micContainer = (ViewGroup) this.rl.findViewById(R.id.statusbar_peakmeter_container);
        // 마이크 뷰
        ivMic = (ImageView) this.rl.findViewById(R.id.statusbar_mic_img);
        peakMeterView = (PeakmeterView) this.rl.findViewById(R.id.statusbar_peakmeter_view);

        mInterpreterContainer = (ViewGroup) this.rl.findViewById(R.id.status_bar_interpreter_layout);
        interpreterView = (ImageView) this.rl.findViewById(R.id.statusbar_interpreter_img);

    }
    private void setComponent() {
        // Clicking the mic area tries to mute or unmute this tile's user, subject to the checks in
        // toggleMic and changeMic.
        micContainer.setOnClickListener(view-> {
            toggleMic();
        });
        interpreterView.setOnClickListener(view-> {
            // Sends this tile's user to InterpreterUtil; the button can only be clicked while
            // updateInterpreterView has made it visible.
            InterpreterUtil.getInstance(cr).sendInterpreterInfo(mConfUser);
        });
        setContentLoc();
        updateInterpreterView();
    }

    //--------------------------------------------------------------------------------------------
    // interpreter-view
    //--------------------------------------------------------------------------------------------
    public void updateInterpreterView() {
        // Hidden first, so every early return and every channel that does not match leaves the
        // button hidden.
        interpreterView.setVisibility(View.GONE);
        InterpreterUtil util = InterpreterUtil.getInstance(cr);
        // Skipped when interpreter mode is off, when this tile carries the local user's own
        // channel, or when the seat is empty.
        if (!util.isInterpreterMode() || cr.me().getChannel() == mChannel || mConfUser == null) {
            return;
        }

        // Shown only if this channel is in the option's interpreter channel list; the icon depends
        // on whether the user personally rejects audio.
        for(Integer cid: cr.mOptionManager.option.mInterpreterChannels) {
            if (cid == mChannel) {
                if (util.isInterpreterMode()) {
                    if (mConfUser.isPersonalRejectAudio()) {
                        interpreterView.setImageDrawable(ThemeManager.getDraw(T.drawable.etc_video_audio_reject));
                    } else {
                        interpreterView.setImageDrawable(ThemeManager.getDraw(T.drawable.etc_video_audio_resend));
                    }
                } else {
                    interpreterView.setImageResource(0);
                }

                ViewGroup.LayoutParams layoutParams = interpreterView.getLayoutParams();
                if (mVideoPosition != null) {
                    // Sized to a fifth of the tile but never smaller than the name row. A 640x360
                    // tile gives 128x72; if nameContainer measured 80 px tall, both sides become
                    // 80, a square. Before the first layout pass the measured height is 0, so the
                    // fifth is kept.
                    layoutParams.width = (int) mVideoPosition.getWidth() / 5;
                    layoutParams.height = (int) mVideoPosition.getHeight() / 5;
                    if (nameContainer.getMeasuredHeight() > layoutParams.height) {
                        layoutParams.width = layoutParams.height = nameContainer.getMeasuredHeight();
                    }
                }
                interpreterView.setLayoutParams(layoutParams);
                interpreterView.requestLayout();
                interpreterView.setVisibility(View.VISIBLE);
            }
        }
    }
    //--------------------------------------------------------------------------------------------
    // 기본 뷰 생성
    //--------------------------------------------------------------------------------------------
    private void createView() {
        // Inflated without a parent, so the owner has to add rl to its container; position and
        // theme are applied here, before initComponent looks up children.
        rl = (RelativeLayout) View.inflate(mContext, R.layout.a300_conf_statusbar_layer, null);
        updateVideoPosition(mVideoPosition);
        initThemeLayer(rl);
    }

    //--------------------------------------------------------------------------------------------
    // 위치 정보 정의
    //--------------------------------------------------------------------------------------------
    public void updateVideoPosition(VideoPosition vpos) {
        // Callable again after init to move or resize the tile; the stored position is also reused
        // for interpreter button sizing.
        this.mVideoPosition = vpos;

        // A fresh params object on every call; a null position falls back to 100 by 100 pixels at
        // the parent's top-left. The int casts truncate, so a left of 12.8 becomes 12.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
        if (mVideoPosition != null) {
            params.width = (int) mVideoPosition.getWidth();
            params.height = (int) mVideoPosition.getHeight();
            params.leftMargin = (int) mVideoPosition.getLeft();
            params.topMargin = (int) mVideoPosition.getTop();
        }
        rl.setLayoutParams(params);
    }

    //--------------------------------------------------------------------------------------------
    // 테마 정의
    //--------------------------------------------------------------------------------------------
    private void initThemeLayer(RelativeLayout rl) {
        ThemeManager manager = ThemeManager.getInstance();

        // The layout root's background must be a GradientDrawable for this cast; its 1-pixel
        // stroke gives every tile a themed outline.
        GradientDrawable shape = (GradientDrawable) rl.getBackground();
        shape.setStroke(1, manager.getColor(T.color.MODE_VIDEO_BACK_BORDER));

        TextView tv = (TextView)rl.findViewById(R.id.statusbar_tv);
        tv.setTextColor(manager.getColor(T.color.MODE_VIDEO_NAME_TEXT));

        ThemeManager.setShapeDrawable(rl.findViewById(R.id.my_box),       cr.getColor(R.color.NULL), manager.getColor(T.color.MODE_VIDEO_BACK_MY_BORDER),   MVUtil.getDp(5));
        ThemeManager.setShapeDrawable(rl.findViewById(R.id.join_box),      cr.getColor(R.color.NULL), manager.getColor(T.color.MODE_VIDEO_BACK_JOIN_BORDER), MVUtil.getDp(2));
        ThemeManager.setShapeDrawable(rl.findViewById(R.id.presenter_box), cr.getColor(R.color.NULL), manager.getColor(T.color.MODE_VIDEO_BACK_VOICE_BORDER), MVUtil.getDp(2));
    }

    //--------------------------------------------------------------------------------------------
    // 컨텐츠 베치 설정
    //--------------------------------------------------------------------------------------------
    private void setContentLoc() {
        // SETTING_STATUSBAR_CONTENT_LOC picks one of six anchor pairs, top or bottom combined with
        // left, center or right; for example, 5 anchors the name row at bottom center. Any other
        // value leaves rule empty and keeps the inflated layout params.
        int[] rule = new int[] {};
        switch (MvConstants.SETTING_STATUSBAR_CONTENT_LOC) {
            case 1 :
                rule = new int[] { RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT};
                break;

            case 2 :
                rule = new int[] { RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.CENTER_HORIZONTAL};
                break;

            case 3 :
                rule = new int[] { RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT};
                break;

            case 4 :
                rule = new int[] { RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT};
                break;

            case 5 :
                rule = new int[] { RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL};
                break;

            case 6 :
                rule = new int[] { RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT};
                break;
        }
        if (rule.length != 0) {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int r : rule) {
                // -1 is RelativeLayout.TRUE, the value addRule expects for these parent-anchoring
                // verbs. The new WRAP_CONTENT params replace any margins or rules that came from
                // the layout.
                param.addRule(r, -1);
            }
            nameContainer.setLayoutParams(param);
        }
        updateInterpreterView();
    }

    //--------------------------------------------------------------------------------------------
    /** 발표자 테두리 표시 */
    //--------------------------------------------------------------------------------------------
    public void setPresenterBoxVisibility(int visible) {
        presenter_box.setVisibility(visible);
    }

    //--------------------------------------------------------------------------------------------
    /** 접속 테두리 깜빡임 */
    //--------------------------------------------------------------------------------------------
    public Timer mJoinTimer;

    /**
     * Reuses the existing Timer if one is present. The task first fires at once and then every
     * 1000 ms.
     */
    public synchronized void startJoinTimer() {
        if (mJoinTimer == null) {
            mJoinTimer = new Timer();
        }

        mJoinTimer.schedule(new TimerTask() {
            // Ticks 0 to 4 alternate the border starting with visible, so it shows at 0, 2 and 4
            // seconds. The tick at 5 seconds hides it and cancels the timer from inside the task.
            final int mEndTime = 5;
            int mStatusTime = 0;
            boolean strobe = true;
            @Override
            public void run() {
                // This locks the StatusBar, as startJoinTimer() and stopJoinTimer() do. View changes
                // are posted with runOnUiThread because run() executes on the timer thread.
                synchronized (StatusBar.this) {
                    if (mStatusTime < mEndTime) {
                        int visible = strobe ? View.VISIBLE : View.GONE;
                        // visible is fixed per tick, so the posted lambda applies this tick's
                        // state even after strobe is flipped below.
                        cr.runOnUiThread(() -> join_box.setVisibility(visible));

                        strobe = !strobe;
                        mStatusTime++;
                    } else {
                        cr.runOnUiThread(() -> join_box.setVisibility(View.GONE));
                        // A cancelled Timer accepts no new tasks, so the field is cleared under
                        // the same lock and the next startJoinTimer creates a fresh one.
                        mJoinTimer.cancel();
                        mJoinTimer = null;
                    }
                }
            }
        }, 0, 1000);
    }
    /**
     * Cancels any running blink and hides the border at once; it does nothing when no timer is
     * active.
     */
    public synchronized void stopJoinTimer() {
        if (mJoinTimer != null) {
            mJoinTimer.cancel();
            mJoinTimer = null;
            join_box.setVisibility(View.GONE);
        }
    }

    //--------------------------------------------------------------------------------------------
    /** 사용자 배경 표시 */
    //--------------------------------------------------------------------------------------------
    public void setBackground() {
        // An empty seat shows the layer's video logo in the small image if one is loaded, and
        // otherwise clears both images.
        if (mConfUser == null) {
            if (mParent.mVideoLogoBitmap != null) {
                bgIv.setImageBitmap(mParent.mVideoLogoBitmap);
                bgFullIv.setImageResource(0);
            } else {
                bgIv.setImageResource(0);
                bgFullIv.setImageResource(0);
            }
            return;
        }

        // The branches form a priority chain where the first match wins. A user from another group
        // who is also away gets the group image, not the away image. Each case passes a custom
        // file ID and a theme drawable used as the fallback.
        if (mConfUser.getGroupNo() != cr.myGroupNo() && !mConfUser.isMonitoringVideo()) {
            setBackgroundImage(mConfUser.getSubGroupFileID(), T.drawable.etc_video_cam_group);
        } else if (mConfUser != cr.me() && !cr.mCastOptionManager.canMonitoring(mConfUser, 2)) {
            // Cast Option 에 따라서 모니터링이 불가능할 경우 No Cast 이미지 출력
            setBackgroundImage(mConfUser.getCastOptionFileID(), T.drawable.etc_video_cam_no_cast);
        } else if (cr.mCustomButtonManager.mCustomButtonInfos.containsKey(MvLibManager.CUSTOM_BUTTON_AVATAR) && mConfUser.isAvatarOn()) {
            // Applies only when the custom avatar button is registered and the user has the avatar
            // turned on; its fallback is the reject drawable.
            setBackgroundImage(mConfUser.getAvatarFileID(), T.drawable.etc_video_cam_reject);
        } else if (mConfUser.isNotMe() && (mConfUser.isPersonalRejectVideo()
                || (cr.mOptionManager.option.bDRMUse && SecureDRM.isSecureAvailable(16)))) {
            // Only for other users: either they personally reject video, or the DRM option is on
            // and SecureDRM.isSecureAvailable(16) returns true.
            setBackgroundImage(mConfUser.getRejectFileID(), T.drawable.etc_video_cam_reject);
        } else if (mConfUser.isAwayUser()) {
            setBackgroundImage(mConfUser.getCamAwayFileID(), T.drawable.etc_video_cam_away);
        } else if (mConfUser.isDeviceOff(0)) {
            setBackgroundImage(mConfUser.getCamStopFileID(), T.drawable.etc_video_cam_pause);
        } else if (!mConfUser.isDeviceAvailable(0)) {
            setBackgroundImage(mConfUser.getNoCamFileID(), T.drawable.etc_video_cam_nocam);
        } else if (mConfUser.isNotMe() && mConfUser.isRefuse()) {
            setBackgroundImage(mConfUser.getRefuseFileID(), T.drawable.etc_video_cam_refuse);
        } else {
            // No placeholder case matched, so both image layers are cleared and nothing covers the
            // tile.
            bgIv.setImageResource(0);
            bgFullIv.setImageResource(0);
        }
    }

    /**
     * The int overload widens to long so both ID types share one path.
     */
    private void setBackgroundImage(int fileID, T.drawable subImg) { setBackgroundImage((long) fileID, subImg); }
    private void setBackgroundImage(long fileID, T.drawable subImg) {
        EtcFileData data = cr.mEtcFileManager.getEtcFileDataByFileId(fileID);

        // A file ID of 0 or no EtcFileData means there is no custom image, and the theme fallback
        // goes straight into bgIv. Otherwise the file loads through a callback: success fills
        // bgFullIv and clears bgIv, and failure falls back exactly like the else branch.
        if (fileID != 0 && data != null) {
            ImageUtil.getBitmapFromFilePath(cr, data.path, (resource) -> {
                bgIv.setImageResource(0);
                bgFullIv.setImageBitmap(resource);
            }, ()-> {
                bgIv.setImageDrawable(ThemeManager.getDraw(subImg));
                bgFullIv.setImageResource(0);
            });
        } else {
            bgIv.setImageDrawable(ThemeManager.getDraw(subImg));
            bgFullIv.setImageResource(0);
        }
    }

    /**
     * 좌석배치정보 영역 백그라운드 처리
     */
    public void setMarkViewBackground(RoleType type) {
        // With seat marks hidden by the site option, the view keeps the GONE state set in
        // initComponent.
        if (SiteOptions.Room.HIDE_SEAT_MARK) return;

        if (type == RoleType.NONE) {
            markView.setVisibility(View.GONE);
        } else {
            markView.setVisibility(View.VISIBLE);
            // A RoleType without a case here leaves the mark visible with whatever background it
            // had before.
            switch (type) {
                case 참석자 : markView.setBackground(ThemeManager.getDraw(T.drawable.etc_video_seat_user)); break;
                case VIP    : markView.setBackground(ThemeManager.getDraw(T.drawable.etc_video_seat_vip)); break;
                case 진행자  : markView.setBackground(ThemeManager.getDraw(T.drawable.etc_video_seat_presider)); break;
                case 부진행자: markView.setBackground(ThemeManager.getDraw(T.drawable.etc_video_seat_subpresider)); break;
                case 발표자  : markView.setBackground(ThemeManager.getDraw(T.drawable.etc_video_seat_presenter)); break;
                case VAD : markView.setBackground(ThemeManager.getDraw(T.drawable.etc_video_seat_vad)); break;
            }
        }
    }
    /**
     * 영상 막힘 패킷로스 감지 처리 표시
     */
    public void setPacketDropState(boolean drop) {
        packet_drop.setVisibility(drop ? View.VISIBLE : View.GONE);
    }

    public void updateScore() {
        // The badge needs the score option on, a seated user, and hasAuthOfUser(16405) returning
        // false; otherwise it is hidden and its text reset to "0".
        if (!cr.mOptionManager.option.bScoreUse) {
            starText.setVisibility(View.GONE);
            return;
        }
        if (mConfUser == null || cr.mRoom.hasAuthOfUser(mConfUser, 16405)) {
            starText.setVisibility(View.GONE);
            starText.setText("0");
        } else {
            starText.setVisibility(View.VISIBLE);
            starText.setText(String.valueOf(mConfUser.getScore()));
        }
    }

    /**
     * INVISIBLE keeps the name pill's space in the row, unlike the GONE used by updateNameView.
     */
    public void hideNameView() {
        nameTextView.setText("");
        nameView.setVisibility(View.INVISIBLE);
    }
    //--------------------------------------------------------------------------------------------
    /** 이름 조정 */
    //--------------------------------------------------------------------------------------------
    public void updateNameView(String name) {
        // 텍스트 크기조정
        nameTextView.setText(name);
        nameTextView.setTextSize(MvConstants.SETTING_STATUSBAR_TEXT_SIZE);

        // The tag appears only when the room's show-tag option and the content setting are both
        // on. A null or empty name hides just the name pill and keeps the container, so the mic
        // icon and peak meter still show.
        if ((cr.mRoom.getShowTagOption()) && MvConstants.SETTING_STATUSBAR_CONTENT_ENABLE) {
            if (StringUtils.isEmpty(name)) {
                nameView.setVisibility(View.GONE);
                nameContainer.setVisibility(View.VISIBLE);
            } else {
                nameView.setVisibility(View.VISIBLE);
                nameContainer.setVisibility(View.VISIBLE);
            }
        } else {
            nameView.setVisibility(View.GONE);
            nameContainer.setVisibility(View.GONE);
        }
    }

    public void changeNameViewColor() {
        ThemeManager manager = ThemeManager.getInstance();
        // The highlighted pill is used only for the user's own tile with
        // SETTING_STATUSBAR_USE_MY_MARK on. Each branch sets the drawable resource before casting,
        // because the color goes onto the GradientDrawable that resource produces.
        if (mConfUser != null && mConfUser.isMe() && MvConstants.SETTING_STATUSBAR_USE_MY_MARK) {
            nameView.setBackgroundResource(R.drawable.corner_rounded_statusbar_me);
            GradientDrawable shape = (GradientDrawable) nameView.getBackground();
            shape.setColor(manager.getColor(T.color.MODE_VIDEO_NAME_FOCUS_BACK));
            nameTextView.setTextColor(manager.getColor(T.color.MODE_VIDEO_NAME_FOCUS_TEXT));
        } else {
            nameView.setBackgroundResource(R.drawable.corner_rounded_black);
            ((GradientDrawable) nameView.getBackground()).setColor(manager.getColor(T.color.MODE_VIDEO_NAME_BACK));
            nameTextView.setTextColor(manager.getColor(T.color.MODE_VIDEO_NAME_TEXT));
        }
    }

    public void changeNameViewHightlight(boolean noti) {
        ThemeManager manager = ThemeManager.getInstance();
        // Relies on changeNameViewColor having already set a GradientDrawable background. Voice
        // colors apply only while noti is true and the user's mic is on; any other case restores
        // the normal colors.
        if (noti && mConfUser != null && mConfUser.isMicOn()) {
            ((GradientDrawable) nameView.getBackground()).setColor(manager.getColor(T.color.MODE_VIDEO_NAME_VOICE_BACK));
            nameTextView.setTextColor(manager.getColor(T.color.MODE_VIDEO_NAME_VOICE_TEXT));
        } else {
            changeNameViewColor();
        }
    }

    //--------------------------------------------------------------------------------------------
    /** 마이크 처리 **/
    //--------------------------------------------------------------------------------------------
    private void toggleMic() {
        // Ignored for an empty seat, when isDeviceAvailable(1) is false, or when the user
        // personally rejects audio.
        if (mConfUser == null) {
            return;
        } else if(!mConfUser.isDeviceAvailable(1) || mConfUser.isPersonalRejectAudio()) {
            return;
        }

        // A visible mute icon is read as the mic being off, so the click asks changeMic to unmute
        // (isChecked false). The icons swap only when changeMic reports the request was made.
        if (ivMic.getVisibility() == View.VISIBLE) {
            if (changeMic(mConfUser, false)) {
                ivMic.setVisibility(View.GONE);
                peakMeterView.setVisibility(View.VISIBLE);
            }
        } else {
            if (changeMic(mConfUser, true)) {
                ivMic.setVisibility(View.VISIBLE);
                peakMeterView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * isChecked true means mute, and the device or the remote control receives its inverse. For
     * the local user, muting is always allowed and unmuting needs hasMyAuth(16394); for another
     * user either direction needs hasMyAuth(16386) and goes out through sendAuthControl. Returns
     * false when nothing was sent, including when cr.me() is null.
     */
    private boolean changeMic(ConfUser cu, boolean isChecked) {
        if (cu == null || cr.me() == null) {
            return false;
        }

        if (cu.isMe()) {
            // 마이크 끄기, 마이크 켜기 권한
            if (isChecked || cr.mRoom.hasMyAuth(16394)) {
                cr.mDeviceManager.set(1, !isChecked);
                return true;
            }
        } else if (cr.mRoom.hasMyAuth(16386)) {
            cr.mMvLibManager.sendAuthControl(cu.getUserIndex(), 1, !isChecked);
            return true;
        }
        return false;
    }
    public void hideMicInfoUI() {
        ivMic.setVisibility(View.GONE);
        peakMeterView.setVisibility(View.GONE);
    }
    public void updateMicInfoUI() {
        if (rl == null || mConfUser == null) { return; }

        // The icon follows a priority: unavailable device first, then personal audio rejection,
        // and otherwise the mute icon.
        if (!mConfUser.isDeviceAvailable(1)) {
            ivMic.setImageDrawable(ThemeManager.getDraw(T.drawable.etc_video_mic_err));
        } else if (mConfUser.isPersonalRejectAudio()) {
            ivMic.setImageDrawable(ThemeManager.getDraw(T.drawable.etc_video_mic_reject));
        } else {
            ivMic.setImageDrawable(ThemeManager.getDraw(T.drawable.etc_video_mic_mute));
        }

        if (MvConstants.SETTING_STATUSBAR_CONTENT_ENABLE) {
            // With content enabled, a rejecting user always shows the icon. Otherwise exactly one
            // view shows: the icon while the mic is off, the peak meter while it is on.
            if (mConfUser.isPersonalRejectAudio()) {
                ivMic.setVisibility(View.VISIBLE);
                peakMeterView.setVisibility(View.GONE);
            } else {
                ivMic.setVisibility(!mConfUser.isMicOn() ? View.VISIBLE : View.GONE);
                peakMeterView.setVisibility(mConfUser.isMicOn()  ? View.VISIBLE : View.GONE);
            }
        } else {
            ivMic.setVisibility(View.GONE);
            peakMeterView.setVisibility(View.GONE);
        }
        resizePeakmeterContainer();
    }

    public void updatePeakMeter(int level) {
        peakMeterView.setLevel(level);
    }

    //--------------------------------------------------------------------------------------------
    /** 전체적인 크기 조정 **/
    //--------------------------------------------------------------------------------------------
    public void resizePeakmeterContainer() {
        // Derived from the text setting: a text size of 14 gives (int) 21.0 = 21, which is passed
        // to MVUtil.getDp. The same value sizes the mic box width, the center spacer width and the
        // square score badge.
        int size = MVUtil.getDp((int)(MvConstants.SETTING_STATUSBAR_TEXT_SIZE * 1.5f));

        // Edits the existing params object in place rather than assigning new params.
        micContainer.getLayoutParams().width = size;
        if (SiteOptions.Room.SHOW_NAME_CENTER) {
            nameBlank.getLayoutParams().width = size;
        }

        if (cr.mOptionManager.option.bScoreUse) {
            // Score text is three quarters of the name text, so a size of 14 becomes 10.5.
            starText.setTextSize(MvConstants.SETTING_STATUSBAR_TEXT_SIZE * 0.75f);
            ViewGroup.LayoutParams param = starText.getLayoutParams();
            param.width = param.height = size;
        }
    }
}
