/*
 * Turns conference-room engine events into local room state, UI updates and server requests, and
 * uploads captured media. The activity calls each on* method when an event arrives. Most of them
 * parse a JSON string or model, write shared fields on the activity (mode, sharing flags, media
 * state, VAD user) and then refresh the matching views. Several methods read fields that others
 * write: onViewMode sets the current mode and the index of the user who changed it, and
 * onConfServerRecord later uses both to start or stop a capture share. The capture and chat-save
 * methods write a temporary file, post it as a multipart upload, and delete the file in the upload
 * callback.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.mvlib;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.MvConstants;
import com.valbetro.common.callback.CommonCallback;
import com.valbetro.common.util.ImageUtil;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvlib.MvLibManager;
import com.valbetro.mvlib.model.MvLibExtendMsg;
import com.valbetro.mvm.activity.A300_ConfRoom.EtcFileData;
import com.valbetro.mvm.activity.A300_ConfRoom.McuManager;
import com.valbetro.mvm.activity.A300_ConfRoom.ShareMode.SecureDRM;
import com.valbetro.mvm.activity.A300_ConfRoom.chat.ChatMessage;
import com.valbetro.mvm.activity.A300_ConfRoom.dialog.NoticeMsgDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.layout.LayoutManager;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.SelectImageItem;
import com.valbetro.mvm.model.LogCollectOption;
import com.valbetro.mvm.model.MediaShareInfo;
import com.valbetro.mvm.model.ScreenShareInfo;
import com.valbetro.mvm.model.ServerRecordResult;
import com.valbetro.mvm.model.caption.CaptionCommand;
import com.valbetro.mvm.model.caption.CaptionInfo;
import com.valbetro.mvm.model.caption.CaptionText;
import com.valbetro.mvm.model.user.ConfUser;
import com.valbetro.mvm.net.RetrofitClient;
import com.valbetro.mvm.net.retrofit.model.ReqCommonSendFileVo;
import com.valbetro.mvm.net.retrofit.model.ResCommonSendFileVo;
import com.valbetro.mvm.net.retrofit.service.RestAPIService;
import com.valbetro.mvm.setting.LogFileManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Event handler bound to one conference-room activity. It reaches the room model, settings, option
 * manager, UI holder and engine manager through the base part, and it holds no state of its own,
 * so every effect lands in those shared objects.
 */
public class MvProcess extends MvLibPart {

    /**
     * Only hands the activity to the base part; every field used below comes from there.
     */
    public MvProcess(A300_ConfRoomActivity cr) {
        super(cr);
    }

    /**
     * Dispatches an extended command by its number. Unknown numbers fall through and are ignored.
     * The sender is looked up first because cases 501 and 502 act only when the sender is a known
     * user.
     */
    public void onCmdExtend(MvLibExtendMsg msg) {
        // May be null when the sender index is not in the user container; only the 501 and 502
        // branches check it.
        final ConfUser cu = mRoom.mUserContainer.getUser(msg.mSendUserIndex);
        switch (msg.mExtCMD) {
            case 400:
            case 401:
            case 402:
            case 403:
            case 404:
                // Commands 400 to 404 are handed to the MCU manager, which calls back into the
                // listener below to refresh the user list or to switch the view mode.
                cr.mMcuManger.procExtCmd(msg,
                        new McuManager.McuListener() {
                            @Override
                            public void notifyMcuUserList() {
                                cr.mConfUserListAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void startRecvVideoMode() {
                                try {
                                    // Sharing state is recorded before the self check, so the
                                    // sender also keeps the flag and index even though it skips
                                    // the mode change.
                                    cr.mMcuMediaBasedShareStart = true;
                                    cr.mMcuMediaBasedShareUserIndex = msg.mSendUserIndex;
                                    if (cr.mMcuMediaBasedShareUserIndex == cr.me().getUserIndex()) {
                                        return;
                                    }

                                    // Builds the same JSON that onViewMode parses and passes it
                                    // through the activity's listener, so an MCU share start takes
                                    // the normal mode-change path with newMode 6 and group 0.
                                    JSONObject json = new JSONObject();
                                    json.put("userIndex", msg.mSendUserIndex);
                                    json.put("oldMode", cr.mMode);
                                    json.put("newMode", 6);
                                    json.put("groupNo", 0);

                                    cr.mMvLibListener.onViewMode(json.toString());
                                } catch (JSONException e) {
                                    Log.exceptionLog(this, "startRecvVideoMode", e);
                                }
                            }

                            @Override
                            public void stopRecvVideoMode() {
                                try {
                                    // The flag and index are cleared for every user, including the
                                    // sender, before the self check returns early.
                                    cr.mMcuMediaBasedShareStart = false;
                                    cr.mMcuMediaBasedShareUserIndex = -1;
                                    if (msg.mSendUserIndex == cr.me().getUserIndex()) {
                                        return;
                                    }

                                    // Asks for mode 0 through the same JSON path. onViewMode drops
                                    // it if the current mode is already 0 or the group number does
                                    // not match.
                                    JSONObject json = new JSONObject();
                                    json.put("userIndex", msg.mSendUserIndex);
                                    json.put("oldMode", cr.mMode);
                                    json.put("newMode", 0);
                                    json.put("groupNo", 0);

                                    cr.mMvLibListener.onViewMode(json.toString());
                                } catch (JSONException e) {
                                    Log.exceptionLog(this, "stopRecvVideoMode", e);
                                }

                            }
                        });

                break;

            case 300:
                try {
                    //음소거 상태일 경우 음원 재생하지 않게 적용
                    if (!mRoom.getMe().isDeviceAvailable(2)
                        || !mSetting.isSpeakerOn()) {
                        // No sound is played when device 2 is unavailable for me or the speaker
                        // setting is off.
                        return;
                    }

                    // Stops any sound that is still playing so effects do not overlap; the new
                    // player then replaces the reference.
                    if(cr.mMediaPlayer != null)
                        cr.mMediaPlayer.stop();
                    cr.logD("onCmdExtend : playAudio"+cr.mEtcFileManager.etc_sound_effect.get(Integer.parseInt(msg.mStrData)).path);
                    // The string payload is an index into the sound-effect list. A non-numeric
                    // payload, an index out of range or a missing entry is caught below and only
                    // logged.
                    cr.mMediaPlayer = MVUtil.playAudio(cr.mEtcFileManager.etc_sound_effect.get(Integer.parseInt(msg.mStrData)).path);
                } catch (NullPointerException | NumberFormatException | IndexOutOfBoundsException e) {
                    Log.exceptionLog(MvProcess.this, "onCmdExtend", e);
                }
                break;

            case 600:
                if (ui != null)
                    ui.mBannerUtil.refresh();
                break;

            case 501:
                // A camera-change request from another user is shown only while my camera is on.
                // Allowing it flips camera status 0 to 1 or 1 to 0; any other status is left
                // unchanged, and denying does nothing.
                if (cu != null && mSetting.isCamOn()) {
                    cr.showBaseAlertDialog(getString(R.string.LANG_REQ_CAMERA_CHANGE, cr.mRoom.getDisplayName(cu)),
                            dialog -> {
                                if (mSetting.getCameraStatus() == 0) {
                                    ui.mSettingLayerAdt.mDeviceAdt.setCameraMode(1);
                                } else if (mSetting.getCameraStatus() == 1) {
                                    ui.mSettingLayerAdt.mDeviceAdt.setCameraMode(0);
                                }
                            },
                            dialog -> {
                            }
                    ).setBtnsText(getString(R.string.LANG_AUTH_ALLOW), getString(R.string.LANG_AUTH_DENY));
                }
                break;

            case 502: {
                if (cu != null) {
                    // Sets the activity flag before taking the photo so the pause caused by the
                    // camera action can be recognised as one. Request code 202 is handed to the
                    // canvas fragment.
                    cr.mOnPauseWithCameraCMD = true;
                    ui.mCanvasFragment.doTakePhotoAction(202);
                }
                break;
            }
        }
    }

    /**
     * Parses the collection options and runs the file search and upload on a new minimum-priority
     * thread, so the caller is not blocked while log files are listed. A null parse result does
     * nothing.
     */
    public void onLogCollectLastfile(String data) {
        LogCollectOption logCollectOpt = MVUtil.parseJsonData(data, LogCollectOption.class);
        if (logCollectOpt != null) {
            Thread pThread = new Thread(() -> procUploadLogFiles(logCollectOpt.getStartTimeS(), logCollectOpt.getEndTimeS(), logCollectOpt.getLastFile()));
            pThread.setPriority(Thread.MIN_PRIORITY);
            pThread.start();
        }
    }

    /**
     * Applies a view-mode change. It returns early on unparsable JSON, when the engine or my user
     * is not ready, when the change targets another group, or when the mode is unchanged. In that
     * order it then stops any capture share, pauses my own media share, handles the MCU share,
     * records the modes and rebuilds the visible layers.
     */
    public void onViewMode(String jsonString) {
        int userIndex;
        int newMode;
        int groupNo;

        try {
            JSONObject info = MVUtil.parseStringToJSON(jsonString);
            userIndex = info.getInt("userIndex");
            newMode = info.getInt("newMode");
            groupNo = info.getInt("groupNo");

        } catch (JSONException e) {
            Log.exceptionLog(this, "onViewMode", e);
            return;
        }

        if (mMvLibManager == null || mMvLibManager.getRtpManager() == null) return;
        if (cr.me() == null) return;

        if (cr.myGroupNo() != groupNo) {
            return;
        }

        if (cr.mMode == newMode) {
            return;
        }

        // Any running capture-based share belongs to the old mode and is stopped before the
        // switch.
        if (cr.bSharingMediaBased) {
            etcShareStop();
        }

        /*
         * 미디어 공유 중 모드 전환 시 계속 재생 옵션이 없으면 일시정지
         */
        if (cr.mMediaState == 2
                && cr.mMediaSharingInfo.userIndex == mRoom.getMe().getUserIndex()
                && !mOptionManager.option.bMediaContinueWhenModeChange) {
            mMvLibManager.mediaSharePause(true);
            cr.mMediaState = 1;
        }

        /*
         * VMCU 모드이면서, MCU와 RTP 로 자료공유 중일 때 처리
         */
        if (cr.isMCU()){
            if(cr.mMcuMediaBasedShareUserIndex == cr.me().getUserIndex()){   // 발언권이 나에게 와 있는 상태
                // 새로운 모드가 실시간(0) 또는 4 이상이면 자료공유를 중지한다는 BFCP 메시지를 전송한다.
                if(newMode == 0 || newMode >= 4) {
                    cr.mMcuManger.sendShareMCUBFCP(false, cr.me().getUserIndex());
                }
            }
        }

        // The previous mode must be saved before it is overwritten; bShowNotice and the video-mode
        // comparison below both read mOldMode.
        cr.mModeChangeUserIndex = userIndex;
        cr.mOldMode = cr.mMode;
        cr.mMode = newMode;

        // Modes above 2 restore the saved menu state; modes 0 to 2 update the menu for the new
        // mode.
        if (cr.mMode > 2) {
            // 줌 복원
            ui.restoreMenuState();
        } else {
            ui.updateMenuState(newMode);
        }

        // Every share layer is hidden first, so only the layer that the branch below chooses for
        // the new mode becomes visible.
        ui.mCanvasLayer.setVisibility(View.INVISIBLE);
        ui.mPenCanvasLayer.setVisibility(View.INVISIBLE);
        ui.mMediaLayout.setVisibility(View.INVISIBLE);
        ui.mMediaPlayBar.setVisibility(View.GONE);
        ui.hideMediaView();
        ui.mWebShareLayer.setVisibility(View.INVISIBLE);

        // Saves the current web-share URL before its layer goes away, so it can be restored if web
        // mode returns.
        ui.mWebShareFragment.saveUrl();
        ui.mVideoLayer.setOnTouchListener(cr);

        if (newMode == 0) {
            ui.setModeUI(true);
            ui.setVideoView();
            cr.loadLeftLayout(true);
            ui.notifyStatusBarChange();

        } else {
            // True only when leaving mode 0 or the initial -1. The left layout and status bar are
            // then reloaded once, at the end of this branch.
            boolean bShowNotice = (cr.mOldMode == 0) || (cr.mOldMode == -1);
            ui.setModeUI(false);

            // Modes 1 to 6 each pick one view. Mode 7 is handled separately below, and other
            // values pick no view but still get the left-window handling.
            if (newMode == 1) {
                ui.setDocView();

            } else if (newMode == 2) {
                ui.setMediaView();

            } else if (newMode == 3) {
                ui.setWebView();

            } else if (newMode == 4) {
                ui.setScreenShareView();

            } else if (newMode == 5) {
                ui.setVideoSecondView();

            } else if (newMode == 6) {
                ui.setRecvVideoView();
            }

            // 각 모드별 Row 전환
            if (newMode == 7) {
                ui.setPenModeView();
                // In mode 7 the pen device button is shown only when the join response allows that
                // pen; the document list buttons are hidden.
                if (mRoom.mJoinResponse.isNeoPenUse() == false) {
                    ui.mDeviceBtnPen.setVisibility(View.GONE);
                } else {
                    ui.mDeviceBtnPen.setVisibility(View.VISIBLE);
                }

                ui.mLeftLayerDocListAllDeleteBtn.setVisibility(View.GONE);
                ui.mLeftLayerDocListAsyncBtn.setVisibility(View.GONE);
            } else {
                // Every mode other than 7 undoes the mode 7 layout: the answer sheet and pen
                // button are hidden and the document list replaces the note list.
                cr.setLeftWindowShow();

                // 필기/답안지 닫기
                ui.mLeftLayerAnswerSheet.setVisibility(View.GONE);
                ui.mLeftLayerAnswerSheetContainer.setVisibility(View.GONE);

                // 펜 장치 버튼 숨김
                ui.mDeviceBtnPen.setVisibility(View.GONE);

                // 필기 목록 대신 자료 목록 표시
                cr.ui.mLeftLayerNoteListScrollView.setVisibility(View.GONE);
                cr.ui.mLeftLayerDocListScrollView.setVisibility(View.VISIBLE);
            }

            if (bShowNotice) {
                cr.loadLeftLayout(false);
                ui.notifyStatusBarChange();
            }
        }

        // 영상 모드 전환 시 영상 수신 거부/해제
        if (cr.isVideoMode(cr.mMode) != cr.isVideoMode(cr.mOldMode)) {
            if (cr.isVideoMode(cr.mMode)) {
                cr.mMvLibManager.sendRejectRecvVideo(false);

            } else if (!ui.mBtnLeftVideo.isSelected()) {
                // 수신 거부
                cr.mMvLibManager.sendRejectRecvVideo(true);

            }
        }

        // 공유 모드별 DRM 처리
        if (mOptionManager.option.bDRMUse) {
            // With DRM enabled, the secure cover is shown or hidden according to whether the new
            // mode's bit counts as secure.
            boolean isSecureAvailable = SecureDRM.isSecureAvailable(SecureDRM.getModeBit(newMode));

            cr.findViewById(R.id.secure_cover_layout).setVisibility(isSecureAvailable ? View.VISIBLE : View.GONE);
        }

        // Forces the hand button to selected and then fires its click listener, so whatever that
        // listener does with the selected state runs after every mode change.
        ui.mMediaScreenBtnHand.setSelected(true);
        ui.mMediaScreenBtnHand.performClick();
    }
    
    /**
     * Applies a layout change reported by the engine. When the layout id, the video-mode count or
     * the shown count differs, or the keyboard is up, it does a full refresh; otherwise it only
     * repositions the videos and resizes the status bar.
     */
    public void onLayoutTypeChanged(String jsonString) {
        LayoutManager lm = cr.mLayoutManager;

        try {
            JSONObject info = new JSONObject(jsonString);
            int layoutID = info.getInt("layoutID");
            int videoCount = info.getInt("videoCount");
            int videoWidth = info.getInt("videoWidth");
            int videoHeight = info.getInt("videoHeight");
            boolean isLeftVideoMode = info.getBoolean("isLeftVideoMode");

            if (isLeftVideoMode && mOptionManager.option.bLeftLayoutAsync) {
                // In left-video mode with asynchronous left layout enabled, the reported id is
                // replaced by 10000, and the video-mode count below is read for that id.
                layoutID = 10000;
            }

            int videoModeCount = lm.getLayoutInfo(layoutID).getVideoCount();

            // 리스트 모드 안내 Toast 설정
            if (cr.mMode == 0) {
                if (cr.mOptionManager.option.isUseScrollLayout()) {
                    // The hint toast fires only on crossing above 16 while in mode 0 with scroll
                    // layout on. Example: 16 shown and 20 reported gives a toast; 20 shown and 25
                    // reported does not.
                    if (lm.mLayoutCountShowing <= 16 && videoCount > 16) {
                        // 리스트 모드에서 스크롤 모드로 전환된 경우에만 Toast 출력.
                        cr.showColorToast(getString(R.string.LANG_MSG_SCROLL_WITH_TWO_FINGERS), cr.getResources().getColor(R.color.multiview_blue));
                    }
                }
            }

            // 스크롤기능 사용시 변동상황 전달
            ui.mVideoScrollLayer.setMultiTouchScrolling(videoCount > 16);

            // The original video size is stored on every call, even when the layout itself has not
            // changed.
            lm.mVideoOriginSizeWidth = videoWidth;
            lm.mVideoOriginSizeHeight = videoHeight;

            if (lm.mLayoutID != layoutID || lm.mLayoutCountVideoMode != videoModeCount
                    || lm.mLayoutCountShowing != videoCount
                    || cr.mIsKeyboardShown) { // 키보드 표시 중일 때
                // All four layout fields are updated together before any view reads them, so the
                // adapters and the position calculation below see the new layout.
                lm.requestLayoutID = layoutID;
                lm.mLayoutID = layoutID;
                lm.mLayoutCountVideoMode = videoModeCount;
                lm.mLayoutCountShowing = videoCount;
                cr.mConfUserListAdapter.notifyDataSetChanged();

                if(cr.mOptionManager.option.bVideoLayoutLimitVoiceUse) {
                    ui.refreshDeviceItems();
                }

                ui.mSettingLayerAdt.mLayoutAdt.setButtonSelected();

                if (isLeftVideoMode) {
                    // Example: 20 videos shows 11 on the button, while 4 videos shows 4.
                    int maxUserCount = Math.min(videoCount, 11); // 최대 11명까지 표시
                    ui.mLeftLayerMaxUserBtnTextView.setText(Integer.toString(maxUserCount));
                }

                // 본인 화면보기 버튼 상태변경
                ui.mCustomButtonAdapter.refreshSelfViewBtn();

                // Positions must be recalculated before the status bar saves the layout and count
                // that it draws from.
                cr.calcEachUserVideoPosition();

                // 상태바 동작 추가
                ui.mStatusBarLayer.saveLayoutInfo(layoutID);
                ui.mStatusBarLayer.setLayoutVideoCount(videoCount);
                // Seat key 65534 holds my own user while the layout has my channel and is removed
                // otherwise. Seat 65533 is filled the same way from the other user, but only when
                // that user exists.
                if (lm.getLayoutInfo(lm.mLayoutID).hasMyChannel()) {
                    mRoom.getSeatContainer(cr.myGroupNo()).addConfSeat(65534, mRoom.getMe());
                } else {
                    mRoom.getSeatContainer(cr.myGroupNo()).removeConfSeat(65534);
                }

                if (lm.getLayoutInfo(lm.mLayoutID).hasYourChannel() && mRoom.getYou() != null) {
                    mRoom.getSeatContainer(cr.myGroupNo()).addConfSeat(65533, mRoom.getYou());
                } else {
                    mRoom.getSeatContainer(cr.myGroupNo()).removeConfSeat(65533);
                }

                ui.notifyStatusBarChange();

            } else {
                cr.calcEachUserVideoPosition();
                ui.mStatusBarLayer.updateStatusBarLayoutSize();
            }

        } catch (JSONException e) {
            Log.exceptionLog(this, "onLayoutTypeChanged", e);
        }
    }

    /**
     * Moves a user to a new channel in a group after a successful change. Nothing happens for an
     * unknown user, for a failed change, or when either the old or the new channel counts as mine.
     */
    public void onChannelChanged(boolean success, int userIndex, int toChannel, int groupNo) {
        ConfUser cu = mRoom.mUserContainer.getUser(userIndex);
        if (cu == null || !success) {
            return;
        }

        // 방향과 상관없이 remove / add 처리
        int prevChannel = cu.getChannelByGroup(groupNo);
        if (cr.isMyChannel(prevChannel) || cr.isMyChannel(toChannel)) {
            return;
        }

        mRoom.moveUser(cu, toChannel, groupNo);

        if (cu.isMe()) {
            ui.mCustomButtonAdapter.refreshSelfViewBtn();
        }

        cr.mConfUserListAdapter.notifyDataSetChanged();

        if(cr.mOptionManager.option.bVideoLayoutLimitVoiceUse && cr.me().getGroupNo() == groupNo) {
            int myChannel = cr.me().getChannelByGroup();
            if(myChannel == prevChannel
                    || myChannel == toChannel
                    || (cu.isMe() && prevChannel == 65535)  ) {
                ui.refreshDeviceItems();
            }
        }
    }

    /**
     * Adds an incoming chat message. Failed events and unparsable data are dropped, and the color
     * is converted before the message is stored.
     */
    public void onTextChat(boolean success, String data) {
        if (!success) return;

        ChatMessage cMsg = MVUtil.parseJsonData(data, ChatMessage.class);
        if (cMsg == null) return;

        cMsg.color = MVUtil.convertChatColor(cMsg.color);
        cr.logD("cMsg: " + cMsg);

        // 자동번역
        if (mSetting.bChatAutoTranslateOn) {
            if (StringUtils.isNotEmpty(mSetting.mChatGoogleTranslateKey)) {
                cr.mChatManager.addTranslatedChatMessage(cMsg);

            } else {
                cr.mChatManager.addChatMessage(cMsg);

            }

        } else {
            cr.mChatManager.addChatMessage(cMsg);

        }
    }

    /**
     * 화면공유 결과 수신
     */
    public void onScreenShareInfo(String jsonString) {
        // The parsed info is used without a null check, so the data must parse into
        // ScreenShareInfo.
        ScreenShareInfo msg = MVUtil.parseJsonData(jsonString, ScreenShareInfo.class);
        
        if(msg.isStart) {
            cr.mScreenShareUserID = msg.userIndex;
            // While a share is already running, a start message only reports pause or play. A
            // paused start before the share begins leaves mScreenShareStart false, so the next
            // unpaused start message is the one that shows the media view.
            if(cr.mScreenShareStart) {
                if(msg.isPause) {
                    cr.showConferenceToast(getString(R.string.LANG_SCREENSHARE_PAUSE)); // 일시정지
                }else {
                    cr.showConferenceToast(getString(R.string.LANG_SCREENSHARE_PLAY)); // 플레이
                }
            }else {
                if(msg.isPause) {
                    cr.showBaseToast(getString(R.string.LANG_SCREENSHARE_PAUSE)); // 일시정지
                } else {
                    cr.mScreenShareStart = true;
                    ui.showMediaView(true);
                }
            }
        }else {
            // On stop, the sharer index is reset to -1 and the view is cleared before the start
            // flag is cleared.
            cr.mScreenShareUserID = -1;
            ui.hideMediaView();
            ui.resetScreenView();
            cr.mScreenShareStart = false;
        }
    }

    /**
     * 비디오 2차 화면공유 결과수신 
     */
    public void onSecondVideoShare(boolean success, int userIndex) {
        // The success flag doubles as the share-running state: true records the sharer and shows
        // the view, false resets the index to -1 and clears the view.
        cr.mScreenSecondShareStart = success;
        if(success) {
            cr.mScreenSecondShareUserID = userIndex;
            ui.showMediaView(true);
        }else {
            cr.mScreenSecondShareUserID = -1;
            ui.hideMediaView();
            ui.resetScreenView();
        }
    }

    /**
     * 미디어 공유 결과 수신
     */
    public void onMediaShareInfo(boolean success, String data) {
        if (!success) return;
        MediaShareInfo mediaInfo = MVUtil.parseJsonData(data, MediaShareInfo.class);
        if (mediaInfo == null) return;

        cr.logD("mediaInfo.getPlayState() = " + mediaInfo.playState);

        // The new play state is stored before either branch, so the later stop check uses this
        // message's state.
        cr.mMediaState = mediaInfo.playState;
        if (!mediaInfo.isState) {
            if ( cr.mMediaState == 2) {
                cr.mMediaSharingInfo = mediaInfo;
                cr.logD("onMediaShareInfo file : " + mediaInfo.fileName);

                // A viewer takes the file name from the message, while the sharer keeps the name
                // already shown in its own UI and writes it back into the shared info.
                if (cr.mMediaSharingInfo.userIndex != mRoom.getMe().getUserIndex()) {
                    ui.mMediaFileName.setText(mediaInfo.fileName);
                } else  {
                    cr.mMediaSharingInfo.fileName = ui.mMediaFileName.getText().toString();
                }
                ui.refreshMediaPlayBar();

                // 영상의 전체 시간을 설정한다.
                int totalSec = cr.mMediaSharingInfo.totalPlayTime;
                // Example: 3725 seconds gives hour 1, min 2 and sec 5, shown as 01:02:05. Single
                // digits are padded with one zero, and hours above 99 are shown in full.
                int hour = totalSec / 3600;
                int min = (totalSec % 3600) / 60;
                int sec = (totalSec % 3600) % 60;

                String sHour = hour < 10 ? "0" + hour : hour + "";
                String sMin = min < 10 ? "0" + min : min + "";
                String sSec = sec < 10 ? "0" + sec : sec + "";

                ui.mMediaTotalTime.setText(sHour + ":" + sMin + ":" + sSec);

                ui.mVideoSeekbar.setMax(totalSec);

                // A new share always starts at the speed stored at index 1 of the speed list, and
                // the engine is told the same value.
                cr.mMediaShareSpeed = 1;
                mMvLibManager.mediaShareSpeed(cr.mediaShareSpeedList[1]);

                cr.mMediaSharingInfo.hasVideo = mediaInfo.hasVideo;
                // With video, the media view is shown only if the pause cover is visible; without
                // video, the view is hidden only if the cover is gone.
                if( cr.mMediaSharingInfo.hasVideo){
                    if(ui.mIvPauseCover.getVisibility() == View.VISIBLE) {
                        ui.showMediaView(true);
                    }
                }else{
                    if (ui.mIvPauseCover.getVisibility() == View.GONE) {
                        ui.hideMediaView();
                    }
                }
            }
        } else {
            // 재생중인 데이터의 영상 재생시간을 갱신 한다.
            cr.mMediaSharingInfo.currentPlayTime = mediaInfo.currentPlayTime;
            
            // The progress tick uses the same hour, minute and second split as the total time, and
            // the seek bar takes raw seconds.
            int hour = cr.mMediaSharingInfo.currentPlayTime / 3600;
            int min =  (cr.mMediaSharingInfo.currentPlayTime % 3600) / 60;
            int sec =  (cr.mMediaSharingInfo.currentPlayTime %  3600) % 60;

            String sHour = hour < 10 ? "0" + hour : hour + "";
            String sMin = min < 10 ? "0" + min : min + "";
            String sSec = sec < 10 ? "0" + sec : sec + "";

            ui.mMediaStartTime.setText(sHour + ":" + sMin + ":" + sSec);
            ui.mVideoSeekbar.setProgress(cr.mMediaSharingInfo.currentPlayTime);

            // Compares the stored play state with the message's state. The stored state is not
            // updated in this branch, so the start button is refreshed on each tick while the two
            // differ.
            if (cr.mMediaSharingInfo.playState != mediaInfo.playState) {
                ui.refreshMediaStartBtn();
            }
        }

        // While a screen share or second-video share is running, stop handling is skipped
        // entirely.
        if(cr.mScreenShareStart) {
            return;
        }

        if(cr.mScreenSecondShareStart) {
            return;
        }

        if (cr.mMediaState == 0) {
            cr.logD("\nonMediaShareInfo stop"
                + "\nmyUserIndex : " + cr.me().getUserIndex()
                + "\ninfoUser : " + mediaInfo.userIndex
                + "\nmSharingUserIndex : " + cr.mMediaSharingInfo.userIndex);

            // The sharer tells the engine to stop and keeps its info. Other users replace the info
            // with an empty object and reset the labels. Both then switch to the stopped UI.
            if (cr.mMediaSharingInfo.userIndex == cr.me().getUserIndex()) {
                mMvLibManager.mediaShareStop();
                cr.mMediaSharingInfo.playState = mediaInfo.playState;
            } else {
                cr.mMediaSharingInfo = new MediaShareInfo();
                ui.mMediaFileName.setText("");
                ui.mMediaTotalTime.setText("00:00:00");
            }
            ui.setStopMediaUI();
        }
    }

    /**
     * 전자칠판 URL 수신
     */
    public void onBoardUrl(String data) {
        // Loads a board URL into the web-share fragment, clearing child web views first. The layer
        // is made visible only in mode 3 and only when web-video mode is off; otherwise the page
        // loads hidden.
        cr.logD("onBoardUrl : " + data);

        ui.mWebShareFragment.bNeedLoadURL = true;
        ui.mWebShareFragment.clearChildWebView();
        ui.mWebShareFragment.loadUrl(data);
        if (cr.mMode == 3) {
            if (!mOptionManager.option.bWebVideoMode) {
                ui.mWebShareLayer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 웹 페이지 수신
     */
    public void onWebPage(String jsonString) {
        cr.mWebCastManager.onWebPage(jsonString);
    }

    /**
     * 웹 페이지 열기 수신
     */
    public void onOpenWebPage(String jsonString) {
        cr.mWebCastManager.openWebPage(jsonString, true);
    }

    /**
     * VAD 사용자 정보 수신
     */
    public void onVadUser(int userIndex) {
        // Ignored unless VAD mode is on. The status bar keeps the original user, while the VAD
        // user is a copy moved to the VAD channel so the original's channel is left alone.
        if (!cr.mIsVadMode) return;

        cr.mVadUserOriginalInfo = mRoom.mUserContainer.getUser(userIndex);
        ui.mStatusBarLayer.setVadUserOriginalInfo(cr.mVadUserOriginalInfo);

        cr.mVadUser = new ConfUser(cr.mVadUserOriginalInfo);
        cr.mVadUser.setChannel(cr.mVadChannel);
        ui.mStatusBarLayer.setVadBoxVisibility(View.VISIBLE);
        ui.notifyStatusBarChange();
    }

    /**
     * VAD 모드 설정
     */
    public void onVadMode(boolean isVadMode, int vadUserChannel) {
        // Stores the mode and channel that onVadUser later reads. Turning VAD off removes the VAD
        // copy from the status bar, but only if one was created.
        cr.mIsVadMode = isVadMode;
        cr.mVadChannel = vadUserChannel;

        ui.mStatusBarLayer.setVadMode(isVadMode);
        ui.mStatusBarLayer.setVadChannel(vadUserChannel);

        if (!isVadMode && cr.mVadUser != null) {
            ui.mStatusBarLayer.setVadUserOriginalInfo(null);
            ui.mStatusBarLayer.removeUser(cr.mVadUser);
            ui.notifyStatusBarChange();
        }
    }

    /**
     * 수신 영상 크기 변경
     */
    public void onRecvVideoSizeChanged(String data) {
        // The channel, width and height values must be JSON strings holding digits. The cast and
        // parse throw outside the JSONException catch if they are not. Only channel 0 leads to any
        // action.
        try {
            JSONObject json = new JSONObject(data);
            int audioLevelChannel = Integer.parseInt((String)json.get("channel"));
            int channelVideoWidth = Integer.parseInt((String)json.get("width"));
            int channelVideoHeight = Integer.parseInt((String)json.get("height"));

            if (audioLevelChannel == 0) {
                // Looks up the user on channel 0 in my group and makes that user the one-video
                // target; the single view is shown only in mode 0.
                ConfUser meUser = mRoom.getUserContainer().getUserByChannel(audioLevelChannel, cr.myGroupNo());
                if (meUser == null) return;

                cr.ui.mStatusBarLayer.mShowOneVideoUserIndex = meUser.getUserIndex();

                if (cr.mMode == 0) {
                    cr.ui.mStatusBarLayer.showOneVideo(cr.ui.mStatusBarLayer.mShowOneVideoUserIndex);
                }
            }
        } catch (JSONException e) {
            Log.exceptionLog(this, "onRecvVideoSizeChanged", e);
        }
    }

    /**
     * Shows or clears a notice. msgType must be a string of digits, and senderID is required. A
     * missing or empty msg clears the notice.
     */
    public void onNoticeMsg(String data) {
        cr.logD("onNoticeMsg "+data);
        try {
            JSONObject info = new JSONObject(data);
            int msgType = Integer.parseInt((String)info.get("msgType"));

            String senderID = (String)info.get("senderID");
            String message = null;
            if(info.has("msg")) {
                message = (String)info.get("msg");
            }

            ConfUser senderUser = mRoom.mUserContainer.getUser(senderID);
            String senderName = "";
            if (senderUser != null) {
                senderName = cr.mRoom.getDisplayName(senderUser);
            }

            // With window type 0 the notice goes to a dialog, and otherwise it goes to the title
            // bar and the room's notice field. The dialog is created once with the first message's
            // sender and type; later notices only replace its text.
            if(mOptionManager.option.mNoticeWindowType == 0) {
                if(StringUtils.isNotEmpty(message)) {
                    if (ui.mNoticeDialog == null) {
                        ui.mNoticeDialog = new NoticeMsgDialog(cr, message, senderName, msgType);
                    } else {
                        ui.mNoticeDialog.setMessage(message);
                    }
                    ui.mNoticeDialog.show();
                }else{
                    if (ui.mNoticeDialog != null){
                        ui.mNoticeDialog.setMessage("");
                        ui.mNoticeDialog.dismiss();
                    }
                }
            } else {
                if(StringUtils.isNotEmpty(message)) {
                    mRoom.mNotice = message;
                    ui.showTitleNotice(true, message);
                } else {
                    mRoom.mNotice = "";
                    ui.showTitleNotice(false, "");
                }
            }
        } catch (JSONException e) {
            Log.exceptionLog(this, "onNoticeMsg", e);
        }
    }

    /**
     * 1:1 대화
     */
    public void onTransMsg(String data) {
        try {
            JSONObject json = new JSONObject(data);
            int msgSenderUserIndex = json.getInt("senderUserIndex");
            String msg = json.getString("msg");

            ConfUser senderUser = mRoom.mUserContainer.getUser(msgSenderUserIndex);
            // Messages from unknown senders, or received before my user exists, are dropped.
            if (senderUser == null || cr.me() == null) return;

            if (ui.mFaceToFaceDialog.isShowing()) {
                if (ui.mFaceToFaceDialog.mTargetUser != null
                    && ui.mFaceToFaceDialog.mTargetUser.getUserIndex() == msgSenderUserIndex) {
                    // 미팅 상대의 메시지는 미팅창의 퍼스널메시지 창에 메시지 추가
                    ui.mFaceToFaceDialog.mMessage.addMessage(cr.mRoom.getDisplayName(senderUser), msg);
                    return;
                }

            } else if (cr.mOptionManager.option.isJoinConfirmVideo() && !cr.me().getAcceptState().equals(ConfUser.CONFIRM_STATE.ACCEPT)) {
                // 입장 확인 영상 모드인 경우(미승인 상태) 미팅창의 퍼스널메시지 창에 메시지 추가
                ui.mFaceToFaceDialog.mMessage.addMessage(cr.mRoom.getDisplayName(senderUser), msg);
                return;
            }

            cr.mPersonalMsgManager.show(senderUser, msg);

        } catch (JSONException e) {
            Log.exceptionLog(this, "onTransMsg", e);
        }
    }

    /**
     * Handles the server recording result and updates the recording flag, the custom button and
     * any capture share that depends on it.
     */
    public void onConfServerRecord(String data) {
        ServerRecordResult result = MVUtil.parseJsonData(data, ServerRecordResult.class);
        if (result == null || cr.me() == null) return;

        // A failure shows the error code and leaves the recording flag and button unchanged.
        if (result.isSuccess == 0) {
            cr.showBaseAlertDialog(getString(R.string.LANG_RECORD_END_FA) + "\n(errorCode : "+result.errorCode+")");
            return;
        }

        if (result.userIndex == cr.me().getUserIndex()
                && result.isSuccess == 1
                && result.isStart == 1
                && mOptionManager.option.mServerRecordFileType == 2) {
            // 재분할시작이면서 일단 종료
            cr.showBaseAlertDialog(getString(R.string.LANG_RECORD_END_FA));
            cr.mMvLibManager.sendConfServerRecord(false);
            return;
        }

        boolean recording = (result.isStart == 1) ? true : false;
        mOptionManager.option.bServerRecording = recording;

        ViewGroup group = ui.mCustomButtonAdapter.custom_button_map.get(MvLibManager.CUSTOM_BUTTON_SERVER_RECORD);
        if (group != null) group.setSelected(recording);

        /*
         * Mode 공유에 따른 자동 녹화 관련 처리
         */
        switch (cr.mMode) {
            case 1:
                if(mOptionManager.option.isDocVideoMode()) {
                    break;
                }
                if (cr.mModeChangeUserIndex == cr.me().getUserIndex()) {
                    if (recording) {
                        etcShareStart(1);
                    } else {
                        etcShareStop();
                    }
                }

                break;

            case 3:
                if(mOptionManager.option.bWebVideoMode) {
                    break;
                }
                if (cr.mModeChangeUserIndex == cr.me().getUserIndex()) {
                    if (recording) {
                        etcShareStart(3);
                    } else {
                        etcShareStop();
                    }
                }
                break;
        }
    }

    public void onConfServerRecordPart(String data) {
    }

    /**
     * 자막 정보 수신
     */
    public void onCaptionInfo(String data) {
        CaptionInfo captionInfo = MVUtil.parseJsonData(data, CaptionInfo.class);

        // 받은 자막 정보를 parsing한다.
        ui.mCaptionViewer.parseCaptionInfo(captionInfo);
        // 자막 창을 설정한다.
        ui.mCaptionViewer.setWindow();
        // 자막 표시를 위한 각각의 text view에 대하여 text flag 등 property들을 설정해준다.
        ui.mCaptionViewer.setTextProperty();
    }

    public void onCaptionText(String data) {
        // Places the text into the view for its position, using the window that onCaptionInfo set
        // up.
        CaptionText captionText = MVUtil.parseJsonData(data, CaptionText.class);

        // 받은 자막 text를 parsing하여 해당되는 순서의 text view에 세팅한다.
        ui.mCaptionViewer.parseCaptionText(captionText);
    }

    public void onCaptionCommand(String data) {
        CaptionCommand captionCommand  = MVUtil.parseJsonData(data, CaptionCommand.class);

        // 받은 command에 따라 적절한 기능을 수행한다.
        ui.mCaptionViewer.parseCaptionCommand(captionCommand);
    }

    /**
     * 하나 화면 보기
     */
    public void onOneVideo(boolean isStart, int userIndex) {
        // Does nothing unless the one-video option is on; a start for an unknown user is ignored.
        // The false argument is passed in both cases.
        if (!mOptionManager.option.bOneVideoUse) return;

        if (isStart) {
            ConfUser cuOneVideo = cr.mRoom.getUserContainer().getUser(userIndex);
            if (cuOneVideo == null) return;

            cr.ui.mStatusBarLayer.startOneVideo(cuOneVideo, false);
        } else {
            cr.ui.mStatusBarLayer.stopOneVideo(false);
        }
    }

    /**
     * crash 로그 전송 준비 시그널
     */
    public void onAutoLogReady() {
        // Sends the log file for the recorded crash date. Nothing is sent when no crash date is
        // stored.
        if (mSetting.mAppCrashDate != null) {
            String logFilePath = LogFileManager.getInstance().getLogFile(mSetting.mAppCrashDate);
            TraceLog.d("SEND_LOG", "logFile = " + logFilePath);
            mMvLibManager.sendLogFile(new String[]{logFilePath}, true);   // 프로그램 크래시로 인한 로그 전송 시그널
        }
    }

    /**
     * crash 로그 전송 완료 시그널
     */
    public void onAutoLogComplete() {
        // Clearing the date stops onAutoLogReady from sending the same crash log again.
        mSetting.mAppCrashDate = null;
    }

    /**
     * Runs on the worker thread from onLogCollectLastfile. Both dates use yyyyMMdd and either one
     * failing to parse stops the upload. One day is added to the end date, so for an end string of
     * day N the bound passed to getLogFiles is day N+1. The files are sorted before they are sent.
     */
    private void procUploadLogFiles(String startTimeString, String endTimeString, String lastFile) {
        Date startTime = LogFileManager.getDateFromFormattedString(startTimeString, "yyyyMMdd");
        Date endTime = LogFileManager.getDateFromFormattedString(endTimeString, "yyyyMMdd");

        if (startTime == null || endTime == null) return;

        Calendar cal = Calendar.getInstance();
        cal.setTime(endTime);
        cal.add(Calendar.DATE, 1);
        endTime = cal.getTime();

        List<String> logFileRef = LogFileManager.getInstance().getLogFiles(startTime, endTime, lastFile, true);
        String[] logFiles = LogFileManager.getInstance().SortFiles(logFileRef);
        mMvLibManager.sendLogFile(logFiles, false);
    }

    /**
     * 상대방 카메라 캡춰 요청
     */
    public void reqCameraCapture(ConfUser cu) {
        // Sends command 502 to a single user, whose index goes into the receive field. On the
        // receiving side, onCmdExtend handles 502 by taking a photo.
        MvLibExtendMsg msg = new MvLibExtendMsg();
        msg.mCastType = 0;
        msg.mRecvType = cu.getUserIndex();
        msg.mSendUserIndex = cr.me().getUserIndex();
        msg.mExtCMD = 502;

        mMvLibManager.sendCmdExtend(msg);
    }

    /**
     * 아바타 설정
     */
    public void setAvatar(EtcFileData data) {
        // A null item turns the avatar off and resets the file id to 0. The user object, the
        // settings and the engine are all updated with the same values, and user option 16512
        // carries the file id.
        boolean isAvatar = data != null ? true : false;
        if(isAvatar){
            cr.me().setAvatarOn(isAvatar);
            cr.me().setAvatarFileID(data.getfileID());

            mSetting.mAvatarState = 1;
            mSetting.setAvatarFileID(data.getfileID());
    
            cr.mMvLibManager.sendAvatarOn(isAvatar);
            cr.mMvLibManager.sendUserOption(cr.me().getUserIndex(), 16512, data.getfileID());

        }else{
            cr.me().setAvatarOn(isAvatar);
            cr.me().setAvatarFileID(0L);
            
            mSetting.mAvatarState = 0;
            mSetting.setAvatarFileID(0L);

            cr.mMvLibManager.sendAvatarOn(isAvatar);
            cr.mMvLibManager.sendUserOption(cr.me().getUserIndex(), 16512, 0L);
        }
        
        // The avatar choice is persisted before the button state is updated.
        mSetting.saveHideData();
    
        ViewGroup group = cr.ui.mCustomButtonAdapter.custom_button_map.get(MvLibManager.CUSTOM_BUTTON_AVATAR);
        if (group != null) group.setSelected(isAvatar);
    }

    /**
     * 스티커 설정
     */
    public void setSticker(EtcFileData data) {
        // A non-null item starts the sticker with the scale and vertical-position ratios from the
        // options, and stores the file id narrowed to int. A null item clears the id and stops the
        // sticker.
        boolean isSticker = data != null ? true : false;

        if(isSticker) {
            int scale = cr.mOptionManager.option.mStickerScaleRatio;
            int position = cr.mOptionManager.option.mStickerYPosRatio;
            String path = data.path;
            long fileID = data.getfileID();

            mSetting.mStickerID = (int)fileID;

            cr.mMvLibManager.getRtpManager().startSticker(path, scale, position);

        }else{
            mSetting.mStickerID = 0;

            cr.mMvLibManager.getRtpManager().stopSticker();

        }

        mSetting.saveHideData();

        ViewGroup group = cr.ui.mCustomButtonAdapter.custom_button_map.get(MvLibManager.CUSTOM_BUTTON_STICKER);
        if (group != null) group.setSelected(isSticker);
    }

    /**
     * 배경 블러 / 배경이미지 설정
     */
    public void setHideBackground(SelectImageItem data) {
        // The option's hide type picks the behavior. Type 1 blurs, with the density taken from the
        // item's file id and the path from the hide area. Type 2 uses the item's image with a
        // fixed value of 50. Any other type or item kind leaves the engine unchanged but still
        // saves the settings and deselects the button.
        int type = cr.mOptionManager.option.mHideType;
        boolean isEnable = false;

        if(type == 1) {
            switch (data.mType) {
                case NONE:
                    mSetting.mHideBlurDensity = 0;
                    cr.mMvLibManager.getRtpManager().stopBackgroundHide();
                    break;
                case HIDE_BACKGROUND:
                    String path = ImageUtil.getBlurPath(cr.mOptionManager.option.mHideArea);
                    mSetting.mHideBlurDensity = (int) data.mFileID;
                    cr.mMvLibManager.getRtpManager().startBackgroundHide(type, path, mSetting.mHideBlurDensity);
                    isEnable = true;
                    break;
                default:
                    break;
            }

        }else if(type == 2) {
            switch (data.mType) {
                case NONE:
                    mSetting.mHideImageID = 0;
                    cr.mMvLibManager.getRtpManager().stopBackgroundHide();
                    break;
                case IMAGE:
                    String path = data.mPath;
                    mSetting.mHideImageID = (int) data.mFileID;
                    cr.mMvLibManager.getRtpManager().startBackgroundHide(type, path, 50);
                    isEnable = true;
                    break;
                default:
                    break;
            }
        }

        mSetting.saveHideData();

        ViewGroup group = cr.ui.mCustomButtonAdapter.custom_button_map.get(MvLibManager.CUSTOM_BUTTON_HIDE_BACKGROUND);
        if (group != null) {
            group.setSelected(isEnable);
        }
    }

    /**
     * 대화내용 저장 서버 전송
     */
    public void sendRoomChatAutoSave() {
        // Writes the chat history to a temporary text file and uploads it. An empty or null list
        // sends nothing.
        List<ChatMessage> chatList = cr.mChatManager.mConfChatList;

        if (chatList == null || chatList.isEmpty()) {
            TraceLog.w("ROOM_CHAT_AUTO_SAVE, 채팅 내용이 없어 전송하지 않습니다.");
            return;
        }

        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyyMMddHHmmss");
        String regDate = sdfNow.format(new Date());
        // The file name is the temp directory plus a seconds timestamp, with no extension. A
        // second save in the same second deletes the earlier file first.
        String fileName = MvConstants.CUSTOM_TMP_FILE_PATH + regDate;
        File tmpPath = new File(MvConstants.CUSTOM_TMP_FILE_PATH);
        if (!tmpPath.exists()) {
            tmpPath.mkdirs();
        }

        final File tmpFile = new File(fileName);
        if (tmpFile.exists()) {
            tmpFile.delete();
        }

        // Each line reads "[ time ]name > text". The time part is left out when null, and a null
        // name falls back to the web parameter user name. Write failures are only logged, and the
        // upload below still goes ahead.
        try (BufferedWriter outFs = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tmpFile), StandardCharsets.UTF_8.name()))){
            for (ChatMessage chatMsg : chatList) {
                StringBuilder msg = new StringBuilder();
                    String nm = chatMsg.name == null ? cr.mWebParam.getUserName() : chatMsg.name;
                    if (chatMsg.time != null) msg.append("[ ").append(chatMsg.time).append(" ]");
                    msg.append(nm).append(" > ").append(chatMsg.text).append(System.getProperty("line.separator"));

                outFs.write(msg.toString());
                outFs.flush();
            }

        } catch (IOException e) {
            TraceLog.e("sendRoomChatAutoSave", e);
        } catch (Exception e) {
            TraceLog.e("sendRoomChatAutoSave", e);
        }

        final ReqCommonSendFileVo reqCommon = new ReqCommonSendFileVo();
        // The group code must be a decimal integer; otherwise NumberFormatException leaves this
        // method before any upload.
        reqCommon.setCompanyCode(Integer.parseInt(cr.mWebParam.getGroupcode()));
        reqCommon.setRoomCode(cr.mWebParam.getConfcode());
        reqCommon.setUserId(cr.mWebParam.getUserid());
        reqCommon.setRegDate(regDate);
        reqCommon.setFileType(3);
        reqCommon.setFile(tmpFile);

        Map<String, RequestBody> paramMap = RetrofitClient.convertRequestBodyMap(reqCommon);

        // The request body reads the file when it is sent, so the temp file is deleted only in the
        // response or failure callback, after the upload has used it.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("multipart/form-data"), tmpFile
        );

        MultipartBody.Part uploadFileParts = MultipartBody.Part.createFormData("file", tmpFile.getName(), requestBody);

        RestAPIService service = RetrofitClient.getInstance().getClient().create(RestAPIService.class);

        // The upload URL comes from the options. Both callbacks delete the temp file whatever the
        // response status.
        service.roomChatAutoSave(mOptionManager.option.bRoomchatAutoSaveUrl, uploadFileParts, paramMap).enqueue(new Callback<ResCommonSendFileVo>() {
            @Override
            public void onResponse(Call<ResCommonSendFileVo> call, Response<ResCommonSendFileVo> response) {
                if (tmpFile.exists()) {
                    tmpFile.delete();
                }
            }

            @Override
            public void onFailure(Call<ResCommonSendFileVo> call, Throwable t) {
                TraceLog.e("sendRoomChatAutoSave api failed", new Exception(t));

                if (tmpFile.exists()) {
                    tmpFile.delete();
                }
            }
        });
    }

    /**
     * Captures my mixer video frame, encodes it as JPEG and uploads it as file type 2. Channel 0
     * is used when my user does not exist yet.
     */
    public void doRoomVideoCapture() {
        int channel = 0;
        if (cr.me() == null) {
            channel = 0;
        }else {
            channel = cr.me().getChannel();
        }

        File tmpPath = new File(MvConstants.CUSTOM_TMP_FILE_PATH);
        if (!tmpPath.exists()) {
            tmpPath.mkdirs();
        }

        Date nowDate = new Date();
        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyyMMddHHmmss");
        String regDate = sdfNow.format(nowDate);
        // The millisecond timestamp makes each capture file name unique; the seconds timestamp
        // goes into the request as the registration date.
        String fileName = MvConstants.CUSTOM_TMP_FILE_PATH + nowDate.getTime() + "_roomVideoCapture.jpeg";

        final File tmpFile = new File(fileName);
        if (tmpFile.exists()) {
            tmpFile.delete();
        }

        ReqCommonSendFileVo reqCommon = new ReqCommonSendFileVo();
        reqCommon.setCompanyCode(Integer.parseInt(cr.mWebParam.getGroupcode()));
        reqCommon.setRoomCode(cr.mWebParam.getConfcode());
        reqCommon.setUserId(cr.mWebParam.getUserid());
        reqCommon.setRegDate(regDate);
        reqCommon.setFileType(2);

        byte[] rgb = mMvLibManager.getRtpManager().getMixerUnitDataFromCH(channel);   // mixer unit 영상 캡춰
        // The buffer starts with three little-endian 32-bit ints, for width, height and data size,
        // and the frame data follows from offset 12. Example: bytes 0x80 0x02 0x00 0x00 give 640.
        int nWidth = (((rgb[3] & 0xff) << 24) + ((rgb[2] & 0xff) << 16) + ((rgb[1] & 0xff) << 8) + (rgb[0] & 0xff));
        int nHeight = (((rgb[4 + 3] & 0xff) << 24) + ((rgb[4 + 2] & 0xff) << 16) + ((rgb[4 + 1] & 0xff) << 8) + (rgb[4] & 0xff));
        int dataSize = (((rgb[8 + 3] & 0xff) << 24) + ((rgb[8 + 2] & 0xff) << 16) + ((rgb[8 + 1] & 0xff) << 8) + (rgb[8] & 0xff));
        byte[] oRaw = new byte[dataSize];
        System.arraycopy(rgb, 12, oRaw,0, dataSize);

        try (FileOutputStream out = new FileOutputStream(tmpFile)){
            // The frame is treated as NV21 and compressed at quality 90. An encoding failure is
            // only logged, and the upload still sends whatever the file holds.
            YuvImage yuv = new YuvImage(oRaw, ImageFormat.NV21, nWidth, nHeight, null);
            yuv.compressToJpeg(new Rect(0, 0, nWidth, nHeight), 90, out);
        } catch (IOException e) {
            TraceLog.e("doRoomVideoCapture", e);
        } catch (Exception e) {
            TraceLog.e("doRoomVideoCapture", e);
        }

        reqCommon.setFile(tmpFile);

        Map<String, RequestBody> paramMap = RetrofitClient.convertRequestBodyMap(reqCommon);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("multipart/form-data"), tmpFile
        );

        MultipartBody.Part uploadFileParts = MultipartBody.Part.createFormData("file", tmpFile.getName(), requestBody);

        RestAPIService service = RetrofitClient.getInstance().getClient().create(RestAPIService.class);

        service.roomVideoCapture(mOptionManager.option.bRoomVideoCaptureUrl, uploadFileParts, paramMap).enqueue(new Callback<ResCommonSendFileVo>() {
            @Override
            public void onResponse(Call<ResCommonSendFileVo> call, Response<ResCommonSendFileVo> response) {
                if (tmpFile.exists()) {
                    tmpFile.delete();
                }
            }

            @Override
            public void onFailure(Call<ResCommonSendFileVo> call, Throwable t) {
                TraceLog.e("doRoomVideoCapture api failed", new Exception(t));
                if (tmpFile.exists()) {
                    tmpFile.delete();
                }
            }
        });
    }

    /**
     * Same capture flow as doRoomVideoCapture, but it uses my group channel and file type 1, and
     * it reports the result to the caller: 200 on any server response and 500 on a transport
     * failure, both with an empty string.
     */
    public void doConfJoinConfirmVideoCapture(final CommonCallback<String> comCallback) {
        int groupChannel = 0;
        if (cr.me() == null) {
            groupChannel = 0;
        }else {
            groupChannel = cr.me().getGroupChannel();
        }

        File tmpPath = new File(MvConstants.CUSTOM_TMP_FILE_PATH);
        if (!tmpPath.exists()) {
            tmpPath.mkdirs();
        }

        Date nowDate = new Date();
        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyyMMddHHmmss");
        String regDate = sdfNow.format(nowDate);
        String fileName = MvConstants.CUSTOM_TMP_FILE_PATH + nowDate.getTime() + "_confJoinConfirmVideoCapture.jpeg";

        final File tmpFile = new File(fileName);
        if (tmpFile.exists()) {
            tmpFile.delete();
        }

        ReqCommonSendFileVo reqCommon = new ReqCommonSendFileVo();
        reqCommon.setCompanyCode(Integer.parseInt(cr.mWebParam.getGroupcode()));
        reqCommon.setRoomCode(cr.mWebParam.getConfcode());
        reqCommon.setUserId(cr.mWebParam.getUserid());
        reqCommon.setRegDate(regDate);
        reqCommon.setFileType(1);

        byte[] rgb = mMvLibManager.getRtpManager().getMixerUnitDataFromCH(groupChannel);   // mixer unit 영상 캡춰
        // Same header layout: width, height and data size as little-endian ints at offsets 0, 4
        // and 8, followed by the NV21 data.
        int nWidth = (((rgb[3] & 0xff) << 24) + ((rgb[2] & 0xff) << 16) + ((rgb[1] & 0xff) << 8) + (rgb[0] & 0xff));
        int nHeight = (((rgb[4 + 3] & 0xff) << 24) + ((rgb[4 + 2] & 0xff) << 16) + ((rgb[4 + 1] & 0xff) << 8) + (rgb[4] & 0xff));
        int dataSize = (((rgb[8 + 3] & 0xff) << 24) + ((rgb[8 + 2] & 0xff) << 16) + ((rgb[8 + 1] & 0xff) << 8) + (rgb[8] & 0xff));
        byte[] oRaw = new byte[dataSize];
        System.arraycopy(rgb, 12, oRaw,0, dataSize);

        try (FileOutputStream out = new FileOutputStream(tmpFile)){
            YuvImage yuv = new YuvImage(oRaw, ImageFormat.NV21, nWidth, nHeight, null);
            yuv.compressToJpeg(new Rect(0, 0, nWidth, nHeight), 90, out);
        } catch (IOException e) {
            TraceLog.e("doConfJoinConfirmVideoCapture", e);
        } catch (Exception e) {
            TraceLog.e("doConfJoinConfirmVideoCapture", e);
        }

        reqCommon.setFile(tmpFile);

        Map<String, RequestBody> paramMap = RetrofitClient.convertRequestBodyMap(reqCommon);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("multipart/form-data"), tmpFile
        );

        MultipartBody.Part uploadFileParts = MultipartBody.Part.createFormData("file", tmpFile.getName(), requestBody);

        RestAPIService service = RetrofitClient.getInstance().getClient().create(RestAPIService.class);

        service.confJoinConfirmVideoCapture(mOptionManager.option.bConfJoinConfirmVideoCaptureUrl, uploadFileParts, paramMap).enqueue(new Callback<ResCommonSendFileVo>() {
            @Override
            public void onResponse(Call<ResCommonSendFileVo> call, Response<ResCommonSendFileVo> response) {
                // Any HTTP response, error codes included, counts as 200 here.
                comCallback.done(200, "");

                if (tmpFile.exists()) {
                    tmpFile.delete();
                }
            }

            @Override
            public void onFailure(Call<ResCommonSendFileVo> call, Throwable t) {
                comCallback.done(500, "");
                TraceLog.e("doConfJoinConfirmVideoCapture api failed", new Exception(t));
                if (tmpFile.exists()) {
                    tmpFile.delete();
                }
            }
        });
    }

    /**
     * Uploads the face-to-face dialog's current capture of the target user under that user's id,
     * as file type 4, to the AI confirmation URL. It does nothing when the dialog is closed and
     * stops when no bitmap is available.
     */
    public void doConfJoinConfirmVideoCapture_target(ConfUser targetUser, Handler mHandler) {
        if (!cr.ui.mFaceToFaceDialog.isShowing()) return;

        File tmpPath = new File(MvConstants.CUSTOM_TMP_FILE_PATH);
        if (!tmpPath.exists()) {
            tmpPath.mkdirs();
        }

        Date nowDate = new Date();
        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyyMMddHHmmss");
        String regDate = sdfNow.format(nowDate);
        String fileName = MvConstants.CUSTOM_TMP_FILE_PATH + nowDate.getTime() + ".jpeg";

        final File tmpFile = new File(fileName);
        if (tmpFile.exists()) {
            tmpFile.delete();
        }

        ReqCommonSendFileVo reqCommon = new ReqCommonSendFileVo();
        reqCommon.setCompanyCode(Integer.parseInt(cr.mWebParam.getGroupcode()));
        reqCommon.setRoomCode(cr.mWebParam.getConfcode());
        // Unlike the other uploads, the user id sent is the target's and not mine.
        reqCommon.setUserId(targetUser.getUserID());
        reqCommon.setRegDate(regDate);
        reqCommon.setFileType(4);

        // The bitmap is fetched after the temp file object is created but before anything is
        // written, so a null bitmap leaves no file on disk.
        final Bitmap targetVideoCapture = cr.ui.mFaceToFaceDialog.getTargetVideoCapture();
        if (targetVideoCapture == null) {
            TraceLog.e("doConfJoinConfirmVideoCapture_target bitmap null");
            return;
        }

        try (FileOutputStream out = new FileOutputStream(tmpFile)){
            targetVideoCapture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            TraceLog.e("doConfJoinConfirmVideoCapture_target", e);
        } catch (Exception e) {
            TraceLog.e("doConfJoinConfirmVideoCapture_target", e);
        }

        reqCommon.setFile(tmpFile);

        Map<String, RequestBody> paramMap = RetrofitClient.convertRequestBodyMap(reqCommon);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("multipart/form-data"), tmpFile
        );

        MultipartBody.Part uploadFileParts = MultipartBody.Part.createFormData("file", tmpFile.getName(), requestBody);

        RestAPIService service = RetrofitClient.getInstance().getClient().create(RestAPIService.class);

        // The new thread only issues the enqueue. The handler gets a message whose obj is the file
        // name on a response, and an empty message on failure.
        Thread uploadThread = new Thread(() -> service.confJoinConfirmVideoCapture(mOptionManager.option.mConfJoinConfirm_ai_url, uploadFileParts, paramMap).enqueue(new Callback<ResCommonSendFileVo>() {
            @Override
            public void onResponse(Call<ResCommonSendFileVo> call, Response<ResCommonSendFileVo> response) {
                Message msg = new Message();
                msg.obj = new String(tmpFile.getName());
                mHandler.sendMessage(msg);

                if (tmpFile.exists()) {
                    tmpFile.delete();
                }
            }

            @Override
            public void onFailure(Call<ResCommonSendFileVo> call, Throwable t) {
                Message msg = new Message();
                mHandler.sendMessage(msg);
                TraceLog.e("doConfJoinConfirmVideoCapture_target api failed", new Exception(t));
                if (tmpFile.exists()) {
                    tmpFile.delete();
                }
            }
        }));
        uploadThread.start();
    }

    /**
     * Marks a capture-based share as running and starts it on the view for the mode: the canvas
     * board parent for mode 1 and the web view's parent for mode 3. Any other mode sets the flag
     * without starting anything.
     */
    public void etcShareStart(int mode) {
        cr.bSharingMediaBased = true;
        switch (mode) {
            case 1:
                cr.mMvLibManager.etcShareStart(ui.mCanvasFragment.mView.findViewById(R.id.canvas_board_parent), 1);
                break;

            case 3:
                mMvLibManager.etcShareStart((View) ui.mWebShareFragment.mWebView.getParent(), 3);
                break;

        }
    }

    /**
     * Clears the flag before stopping, so onViewMode and onConfServerRecord see no running share
     * afterwards.
     */
    public void etcShareStop() {
        cr.bSharingMediaBased = false;
        mMvLibManager.etcShareStop();
    }
}
