/*
 * Runs the full-screen join-confirmation screen of a conference room, which the user cannot
 * cancel. A presider uses it to review one pending attendee face to face, and an attendee uses it
 * to wait for approval. show picks one of three JoinType modes, moves the activity's local video
 * view into the dialog, routes the target's video into it and wires the buttons for that mode.
 * dismiss moves the views back, restores the self-view and sticker state and, for a presider,
 * sends a status update. The camera, mic and speaker buttons mirror device states 0, 1 and 2 of
 * the current user through setDevice. Join requests go to whoever is the room's presider when they
 * are sent.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.connection.FaceToFace;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.util.ImageUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.ezViewX.databinding.A300UiFacetofaceDialogBinding;
import com.valbetro.ezViewX.databinding.IncludeFacetofaceBottomBinding;
import com.valbetro.ezViewX.databinding.IncludeFacetofaceStatusbarBinding;
import com.valbetro.mvlib.MvLibManager;
import com.valbetro.mvm.activity.A300_ConfRoom.EtcFileData;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.BaseDialog;
import com.valbetro.mvm.base.CustomEditDialog;
import com.valbetro.mvm.model.user.ConfUser;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceToFaceDialog extends BaseDialog {
    /**
     * Set to true by sendJoinConfirmRequest once a request has gone out; doJoinPresider reads it
     * to choose between resending the request and only re-enabling the request button.
     */
    public boolean isJoinConfirmAcceptWaiting = false;
    public FaceToFaceMessage mMessage;
    /**
     * show sets this to true only when the dialog opens fresh in ATTENDER_DEFER mode, and dismiss
     * clears it.
     */
    public boolean isFirst = true;

    /**
     * The presider reviewing a target attendee, an attendee held in defer state with a centered
     * self view, and an attendee in the side-by-side layout with the target pane shown.
     */
    public enum JoinType {
        PRESIDER_F2F,
        ATTENDER_DEFER,
        ATTENDER_F2F
    }

    A300_ConfRoomActivity cr;
    public A300UiFacetofaceDialogBinding ui;
    public JoinType mType;
    /**
     * For a presider this is the attendee who receives the accept, reject and defer decisions. It
     * may be null, which refreshYourView renders as a blank covered pane.
     */
    public ConfUser mTargetUser;

    public FaceToFaceDialog(A300_ConfRoomActivity activity) {
        super(activity);
        cr = activity;
        // Back presses and outside touches cannot close the dialog; onBackPressed replays the
        // current mode's close button instead.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Forces onCreate to run now, so the bindings and mMessage exist before show, setType or
        // any refresh method is called from outside.
        create();
    }

    /**
     * Resumes outgoing audio and video, marks all three device buttons selected, then configures
     * devices 1, 2 and 0 through the device manager. It needs onCreate to have run, because
     * bottomUI is bound there.
     */
    public void setFirstDevice() {
        cr.mMvLibManager.pauseSendVideo(false);
        cr.mMvLibManager.pauseSendAudio(false);
        bottomUI.ftfBtnMic.setSelected(true);
        bottomUI.ftfBtnCam.setSelected(true);
        bottomUI.ftfBtnSpk.setSelected(true);
        cr.mDeviceManager.set(1, true, false);
        cr.mDeviceManager.set(2, true, false, true);
        cr.mDeviceManager.set(0, true, false, true);
    }

    /**
     * Reports the button's state rather than the device manager's; setDevice brings the two into
     * line.
     */
    public boolean isMicOn() {
        return bottomUI.ftfBtnMic.isSelected();
    }

    /**
     * Sub-bindings cached in onCreate: the bottom button bar, the target's status bar and the
     * user's own status bar.
     */
    IncludeFacetofaceBottomBinding bottomUI;
    IncludeFacetofaceStatusbarBinding targetUI;
    IncludeFacetofaceStatusbarBinding myUI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ui = A300UiFacetofaceDialogBinding.inflate(getLayoutInflater());
        setContentView(ui.getRoot());

        bottomUI = ui.ftfBottomBg;
        targetUI = ui.ftfTargetStatusbar;
        myUI = ui.ftfMyStatusbar;

        // Constructed after inflation and handed this dialog; show and dismiss save and load its
        // messages, and join requests enable it.
        mMessage = new FaceToFaceMessage(cr, this);

        if (getWindow() != null) getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The listeners set here stay the same in every mode; the close, accept, reject and AI
        // listeners are installed later by setType.
        setCommonEvent();

        initTheme();
    }

    @Override
    public void onBackPressed() {
        // Runs whatever close listener the current mode installed: defer-and-dismiss for a
        // presider, the leave dialog for an attendee.
        ui.ftfClose.performClick();
    }

    private void setCommonEvent() {
        // The button is dimmed and disabled before sending, so repeated taps cannot send
        // duplicates; show or doJoinPresider enable it again.
        bottomUI.ftfJoinConfirmRequestTxt.setOnClickListener(view -> {
            TraceLog.d(bottomUI.ftfJoinConfirmRequestTxt, "selected : true");

            setEnabled(bottomUI.ftfJoinConfirmRequestTxt, false);
            sendJoinConfirmRequest();
        });


        // b is the state before the tap, so the camera (device 0) is set to the opposite, and
        // setDevice then reads the device's real state back into the button. In ATTENDER_F2F mode,
        // outgoing video is also paused or resumed from the button's selected state.
        bottomUI.ftfBtnCam.setOnClickListener(view -> {
            boolean b = bottomUI.ftfBtnCam.isSelected();
            TraceLog.d(bottomUI.ftfBtnCam, "selected : " + b);
            cr.mDeviceManager.set(0, !b);
            if (mType == JoinType.ATTENDER_F2F) cr.mMvLibManager.pauseSendVideo(!bottomUI.ftfBtnCam.isSelected());
            setDevice();
        });
        // Same flow for the microphone (device 1) and outgoing audio.
        bottomUI.ftfBtnMic.setOnClickListener(view -> {
            boolean b = bottomUI.ftfBtnMic.isSelected();
            TraceLog.d(bottomUI.ftfBtnMic, "selected : " + b);
            cr.mDeviceManager.set(1, !b);
            if (mType == JoinType.ATTENDER_F2F) cr.mMvLibManager.pauseSendAudio(!bottomUI.ftfBtnMic.isSelected());
            setDevice();
        });
        // The speaker (device 2) has nothing to send, so a tap only flips the device and resyncs
        // the buttons.
        bottomUI.ftfBtnSpk.setOnClickListener(view -> {
            boolean b = bottomUI.ftfBtnSpk.isSelected();
            TraceLog.d(bottomUI.ftfBtnSpk, "selected : " + b);
            cr.mDeviceManager.set(2, !b);
            setDevice();
        });

        // Takes bConfJoinConfirmVideoCaptureCount snapshots and then sends the join request.
        // Capture i is scheduled at delay*i ms, and a fallback runs 3000 ms after the last slot.
        // For example, a delay of 500 and a count of 3 give captures at 500, 1000 and 1500 ms and
        // the fallback at 4500 ms.
        bottomUI.ftfCaptureSendTxt.setOnClickListener(view -> {
            setEnabled(bottomUI.ftfCaptureSendTxt, false);

            // Completion counter shared by the capture callbacks and the fallback; AtomicInteger
            // lets the lambdas change it.
            AtomicInteger integer = new AtomicInteger(0);
            cr.mHandler.postDelayed(() -> {
                setEnabled(bottomUI.ftfCaptureSendTxt, true);
                // Sends the request only if fewer captures than the count have finished; otherwise
                // the last capture callback has already handled it. With a count of 0 no capture
                // is scheduled and this test is false, so only the button comes back.
                if (integer.intValue() < cr.mOptionManager.option.bConfJoinConfirmVideoCaptureCount
                        && sendJoinConfirmRequest()) {
                    bottomUI.ftfCaptureSendTxt.setVisibility(View.GONE);
                }
            }, 3000 + cr.mOptionManager.option.bConfJoinConfirmVideoCaptureDelayMs * cr.mOptionManager.option.bConfJoinConfirmVideoCaptureCount);
            // Starts at 1 so the first capture waits one full delay instead of firing at once.
            for (int i = 1; i <= cr.mOptionManager.option.bConfJoinConfirmVideoCaptureCount; i++) {
                int finalI = i;
                cr.mHandler.postDelayed(() -> {
                    cr.mvProcess.doConfJoinConfirmVideoCapture((result,ignore) -> {
                        // The callback that brings the counter up to the count sends the request.
                        // If no presider exists, sendJoinConfirmRequest returns false and the
                        // button stays visible for another try.
                        if(integer.incrementAndGet() >= cr.mOptionManager.option.bConfJoinConfirmVideoCaptureCount
                            && sendJoinConfirmRequest()){
                                bottomUI.ftfCaptureSendTxt.setVisibility(View.GONE);
                            }
                    });
                }, cr.mOptionManager.option.bConfJoinConfirmVideoCaptureDelayMs * finalI);
            }
        });
    }

    /**
     * The four action buttons' backgrounds are cast to GradientDrawable, so the layout must give
     * them shape backgrounds. The request, reject and AI buttons share the reject color.
     */
    private void initTheme() {
        ThemeManager instance = ThemeManager.getInstance();
        ui.ftfTopBg.setBackgroundColor(instance.getColor(T.color.POPUP_TITLE_BACK));

        targetUI.ftfVideoCover.setBackgroundColor(instance.getColor(T.color.MODE_BACK));
        myUI.ftfVideoCover.setBackgroundColor(instance.getColor(T.color.MODE_BACK));
        targetUI.ftfStatusbarPacketDrop.setBackground(ThemeManager.getDraw(T.drawable.etc_video_video_drop));
        myUI.ftfStatusbarPacketDrop.setBackground(ThemeManager.getDraw(T.drawable.etc_video_video_drop));

        bottomUI.getRoot().setBackgroundColor(instance.getColor(T.color.MODE_BOTTOM_BACK));

        ((GradientDrawable) bottomUI.ftfJoinConfirmRequestTxt.getBackground()).setColor(
                instance.getColor(T.color.POPUP_CONFIRM_REJECT_BTN_BACK));
        ((GradientDrawable) bottomUI.ftfRejectTxt.getBackground()).setColor(
                instance.getColor(T.color.POPUP_CONFIRM_REJECT_BTN_BACK));
        ((GradientDrawable) bottomUI.ftfAcceptTxt.getBackground()).setColor(
                instance.getColor(T.color.POPUP_CONFIRM_ACCEPT_BTN_BACK));
        ((GradientDrawable) bottomUI.ftfAiTxt.getBackground()).setColor(
                instance.getColor(T.color.POPUP_CONFIRM_REJECT_BTN_BACK));

        bottomUI.ftfRejectTxt.setTextColor(instance.getColor(T.color.POPUP_CONFIRM_REJECT_BTN_TEXT));
        bottomUI.ftfAcceptTxt.setTextColor(instance.getColor(T.color.POPUP_CONFIRM_ACCEPT_BTN_TEXT));
        bottomUI.ftfCaptureSendTxt.setTextColor(instance.getColor(T.color.POPUP_CONFIRM_ACCEPT_BTN_TEXT));

        // Each device icon gets a state selector built from its normal and selected drawables, so
        // the setSelected calls elsewhere switch the icon.
        Drawable camNor   = ThemeManager.getDraw(T.drawable.menu_bottom_device_cam.getNor());
        Drawable camSel   = ThemeManager.getDraw(T.drawable.menu_bottom_device_cam.getSel());
        ThemeManager.setDrawableSelectorSrc(bottomUI.ftfBtnCamImg, camSel, camNor, camNor, camNor, camSel);
        Drawable micNor   = ThemeManager.getDraw(T.drawable.menu_bottom_device_mic.getNor());
        Drawable micSel   = ThemeManager.getDraw(T.drawable.menu_bottom_device_mic.getSel());
        ThemeManager.setDrawableSelectorSrc(bottomUI.ftfBtnMicImg, micSel, micNor, micNor, micNor, micSel);
        Drawable spkNor   = ThemeManager.getDraw(T.drawable.menu_bottom_device_speaker.getNor());
        Drawable spkSel   = ThemeManager.getDraw(T.drawable.menu_bottom_device_speaker.getSel());
        ThemeManager.setDrawableSelectorSrc(bottomUI.ftfBtnSpkImg, spkSel, spkNor, spkNor, spkNor, spkSel);
    }

    /**
     * Copies device states 0, 1 and 2 of the current user into the buttons and shows the local
     * video view only while the camera is on. In presider mode with bJoinConfirmVideoHide set, the
     * preview stays hidden whatever the camera state; otherwise it follows the camera.
     */
    private void setDevice() {
        bottomUI.ftfBtnCam.setSelected(cr.me().isDeviceOn(0));
        bottomUI.ftfBtnMic.setSelected(cr.me().isDeviceOn(1));
        bottomUI.ftfBtnSpk.setSelected(cr.me().isDeviceOn(2));

        cr.ui.mLocalVideoView.setVisibility(cr.me().isDeviceOn(0) ? View.VISIBLE : View.INVISIBLE);
        if(isJoinConfirmVideoHide() && JoinType.PRESIDER_F2F.equals(mType)) {
            cr.hidePreview(true);
        } else {
            cr.hidePreview(!cr.me().isDeviceOn(0));
        }

        refreshSelfView();
    }

    /**
     * mType and mTargetUser are stored before the per-mode setup because the listeners and refresh
     * calls read them.
     */
    public void setType(JoinType type, ConfUser targetUser) {
        mType = type;
        mTargetUser = targetUser;
        switch (type) {
            case PRESIDER_F2F:
                setPresiderF2F();
                break;
            case ATTENDER_DEFER:
                setAttenderDefer();
                break;
            case ATTENDER_F2F:
                setAttenderF2F();
                break;
        }

        refreshSelfView();
        refreshYourView();
    }

    /**
     * In presider mode, closing defers the target, reject asks for a reason first, accept
     * approves, and the optional AI button requests a match percentage.
     */
    private void setPresiderF2F() {
        ui.ftfTitleTxt.setText(cr.getString(R.string.LANG_JOIN_CONFIRM_REQUEST));

        ui.ftfClose.setOnClickListener(view -> {
            TraceLog.d(ui.ftfClose, "userIndex : " + mTargetUser.getUserIndex());
            // Closing without a decision leaves the attendee deferred rather than rejected.
            cr.mMvLibManager.sendJoinConfirmDefer(new int[] { mTargetUser.getUserIndex() });
            dismiss();
        });

        bottomUI.ftfJoinConfirmRequestTxt.setVisibility(View.GONE);

        bottomUI.ftfRejectTxt.setVisibility(View.VISIBLE);
        bottomUI.ftfAcceptTxt.setVisibility(View.VISIBLE);
        if(cr.mOptionManager.option.bConfJoinConfirm_ai) bottomUI.ftfAiTxt.setVisibility(View.VISIBLE);
        else bottomUI.ftfAiTxt.setVisibility(View.GONE);

        bottomUI.ftfRejectTxt.setOnClickListener(view -> {
            if (mTargetUser == null) return;

            CustomEditDialog mJoinConfirmReasonDialog = cr.ui.mJoinConfirmReasonDialog;
            // The reason dialog belongs to the activity, so its listeners and texts are set again
            // on every tap. OK sends the reject with its reason, removes the target from the room,
            // and closes both dialogs.
            mJoinConfirmReasonDialog.setOkListener((dialog, msg) -> {
                TraceLog.d("FTF_PRESIDER_REJECT_ENTER_BTN", "userIndex : " + mTargetUser.getUserIndex() + ", msg : " + msg);
                cr.mMvLibManager.sendJoinConfirmReject(new int[] { mTargetUser.getUserIndex() }, msg);
                cr.mRoom.leave(mTargetUser.getUserIndex());
                dialog.dismiss();
                dismiss();
            });
            mJoinConfirmReasonDialog.setCancelListener(DialogInterface::cancel);
            mJoinConfirmReasonDialog.setEditHint(cr.getString(R.string.LANG_JOIN_REJECT_REASON));
            mJoinConfirmReasonDialog.setEditMaxLength(100);
            mJoinConfirmReasonDialog.setOkMessage(cr.getString(R.string.LANG_OK));

            mJoinConfirmReasonDialog.show();
        });
        bottomUI.ftfAcceptTxt.setOnClickListener(view -> {
            if (mTargetUser == null) return;
            cr.mMvLibManager.sendJoinConfirmAccept(new int[] { mTargetUser.getUserIndex() });
            dismiss();
        });
        // Sets the label to 0% right away, then captures the target's video. The Handler callback
        // gets the capture result in msg.obj and posts it only when an AI server URL is
        // configured.
        if(cr.mOptionManager.option.bConfJoinConfirm_ai) bottomUI.ftfAiTxt.setOnClickListener(view -> {
            targetUI.ftfStatusbarBgAiMatch.setVisibility(View.VISIBLE);
            targetUI.ftfStatusbarBgAiMatch.setText( cr.getString(R.string.LANG_JOIN_CONFIRM_AI) + "0%");
            cr.mvProcess.doConfJoinConfirmVideoCapture_target(mTargetUser, new Handler(msg -> {
                // Ask the AI server for the match rate of the captured target image
                if(!cr.mOptionManager.option.mConfJoinConfirm_ai_server_url.isEmpty()){
                    // A new client is made on each tap, using ports 80 and 443 for http and https.
                    AsyncHttpClient asyncHttpClient = new AsyncHttpClient(false, 80, 443);

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("event", 1);
                        jsonObject.put("evaluationNO", cr.mWebParam.getConfcode());
                        // The target's user ID is sent as HashCode, and ImgName pairs it with the
                        // capture result from msg.obj.
                        jsonObject.put("HashCode", mTargetUser.getUserID());
                        jsonObject.put("ImgName", mTargetUser.getUserID() + "==" + msg.obj);

                        StringEntity se = null;
                        se = new StringEntity( jsonObject.toString() );
                        String str_url = cr.mOptionManager.option.mConfJoinConfirm_ai_server_url;
                        // Allows a single retry.
                        asyncHttpClient.setMaxRetriesAndTimeout(1,1000);
                        asyncHttpClient.post(cr, str_url, se, "application/json", new JsonHttpResponseHandler() {

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                super.onSuccess(statusCode, headers, response);
                                if(!response.isNull("Result_data")) {
                                    try {
                                        targetUI.ftfStatusbarBgAiMatch.setText( cr.getString(R.string.LANG_JOIN_CONFIRM_AI) + response.getString("Result_data") + "%");
                                    } catch (JSONException e) { }
                                }
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                                super.onSuccess(statusCode, headers, response);
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                super.onSuccess(statusCode, headers, responseString);
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                super.onFailure(statusCode, headers, throwable, errorResponse);
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                                super.onFailure(statusCode, headers, throwable, errorResponse);
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                super.onFailure(statusCode, headers, responseString, throwable);
                            }
                        });

                    } catch (JSONException e) {
                        Log.exceptionLog(this, "doInBackground", e);
                    } catch (UnsupportedEncodingException e) {
                        Log.exceptionLog(this, "doInBackground", e);
                    }
                }
                return false;
            }));
        });
        // With bJoinConfirmVideoHide set, the presider gets no camera toggle, and setDevice keeps
        // the preview hidden.
        if(isJoinConfirmVideoHide()) {
            bottomUI.ftfBtnCam.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the request button and, when capture is enabled, the capture-send button; close
     * opens the leave dialog. Moves the self video to the center slot and hides the target pane.
     */
    private void setAttenderDefer() {
        ui.ftfTitleTxt.setText(cr.getString(R.string.LANG_JOIN_CONFIRM_WAIT));

        if (cr.mOptionManager.option.bConfJoinConfirmVideoCaptureUse) {
            bottomUI.ftfCaptureSendTxt.setVisibility(View.VISIBLE);
        }

        bottomUI.ftfRejectTxt.setVisibility(View.GONE);
        bottomUI.ftfAcceptTxt.setVisibility(View.GONE);
        bottomUI.ftfAiTxt.setVisibility(View.GONE);

        bottomUI.ftfJoinConfirmRequestTxt.setVisibility(View.VISIBLE);

        ui.ftfClose.setOnClickListener(view -> {
            TraceLog.d(ui.ftfClose);
            cr.ui.showLeaveDialog();
        });
        addSelfViewCenter();
    }

    /**
     * Has the same buttons and close behavior as defer mode, without the capture-send setup. The
     * self video returns from the center to its side slot unless bJoinConfirmVideoHide is set.
     */
    private void setAttenderF2F() {
        ui.ftfTitleTxt.setText(cr.getString(R.string.LANG_JOIN_CONFIRM_WAIT));

        bottomUI.ftfRejectTxt.setVisibility(View.GONE);
        bottomUI.ftfAcceptTxt.setVisibility(View.GONE);
        bottomUI.ftfAiTxt.setVisibility(View.GONE);

        bottomUI.ftfJoinConfirmRequestTxt.setVisibility(View.VISIBLE);

        ui.ftfClose.setOnClickListener(view -> {
            TraceLog.d(ui.ftfClose);
            cr.ui.showLeaveDialog();
        });

        if(!isJoinConfirmVideoHide()) removeSelfViewCenter();
    }

    /**
     * Acts only when the dialog is showing, the connection is ready, the current user is not yet
     * accepted, and the user who left is the current presider. It then disables requests and
     * messaging, reports DEFER and tells the user the approver left. isMe is checked before
     * cr.me() is dereferenced.
     */
    public void doLeaveConfUser(@NonNull ConfUser confUser) {
        if (!isShowing()) return;
        if (!cr.mvConnect.bConfReadyDone) return;
        if (confUser.isMe()) return;
        if (cr.me() == null) return;
        if (cr.me().getAcceptState().equals(ConfUser.CONFIRM_STATE.ACCEPT)) return;
        ConfUser presiderOne = cr.mRoom.getPresider();
        if (presiderOne == null) return;
        if (presiderOne.getUserIndex() != confUser.getUserIndex()) return;
        setEnabled(bottomUI.ftfJoinConfirmRequestTxt, false);
        mMessage.setEnabled(false);
        cr.mvConnect.onJoinConfirmResponse(ConfUser.CONFIRM_STATE.DEFER);
        cr.showBaseAlertDialog(cr.getString(R.string.LANG_MSG_JOIN_OUT_APPROVER_TO_CONFIRM_JOIN));
    }

    /**
     * After 1500 ms, if a request was already sent, it is resent to whoever is presider then;
     * otherwise the request button is re-enabled and messaging disabled. DEFER is reported in both
     * cases. Any joining user other than oneself passes the checks.
     */
    public void doJoinPresider(@NonNull ConfUser confUser) {
        if (!isShowing()) return;
        if (!cr.mvConnect.bConfReadyDone) return;
        if (cr.me() == null) return;
        if (cr.me().getAcceptState().equals(ConfUser.CONFIRM_STATE.ACCEPT)) return;
        if (cr.me().getUserIndex() == confUser.getUserIndex()) return;
        cr.mHandler.postDelayed(() -> {
            if (isJoinConfirmAcceptWaiting) {
                sendJoinConfirmRequest();
            } else {
                setEnabled(bottomUI.ftfJoinConfirmRequestTxt, true);

                mMessage.setEnabled(false);
            }
            cr.mvConnect.onJoinConfirmResponse(ConfUser.CONFIRM_STATE.DEFER);
        }, 1500);

    }

    /**
     * The parent check makes repeated calls do nothing and keeps addView from receiving a view
     * that still has a parent, which Android rejects.
     */
    private void addSelfView() {
        if (cr.ui.mLocalVideoLayout == cr.ui.mLocalVideoView.getParent()) {
            cr.ui.mLocalVideoLayout.removeView(cr.ui.mLocalVideoView);
            ui.ftfMyVideoLayout.addView(cr.ui.mLocalVideoView);
        }
    }

    /**
     * Moves the self video layout from its side slot to the center slot and swaps which center
     * parent is visible; does nothing if it is already centered.
     */
    private void addSelfViewCenter() {
        if (ui.ftfMyVideoBg == ui.ftfMyVideoLayout.getParent()) {
            ui.ftfMyVideoBg.removeView(ui.ftfMyVideoLayout);
            ui.ftfMyVideoCenterLayout.addView(ui.ftfMyVideoLayout);

            ui.ftfTargetVideoCenterParent.setVisibility(View.GONE);
            ui.ftfMyVideoCenterParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses addSelfViewCenter and shows the target center parent again; does nothing unless the
     * layout is centered.
     */
    private void removeSelfViewCenter() {
        if (ui.ftfMyVideoCenterLayout == ui.ftfMyVideoLayout.getParent()) {
            ui.ftfMyVideoCenterLayout.removeView(ui.ftfMyVideoLayout);
            ui.ftfMyVideoBg.addView(ui.ftfMyVideoLayout);

            ui.ftfTargetVideoCenterParent.setVisibility(View.VISIBLE);
            ui.ftfMyVideoCenterParent.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the local video view to the activity's layout, so the activity keeps its preview
     * after dismiss.
     */
    private void removeSelfView() {
        if (ui.ftfMyVideoLayout == cr.ui.mLocalVideoView.getParent()) {
            ui.ftfMyVideoLayout.removeView(cr.ui.mLocalVideoView);
            cr.ui.mLocalVideoLayout.addView(cr.ui.mLocalVideoView);
        }
    }

    /**
     * Ignored in ATTENDER_DEFER mode; otherwise sets the button from the argument without touching
     * the device.
     */
    public void refreshMicBtn(boolean ismicOn) {
        if (mType == JoinType.ATTENDER_DEFER) return;

        bottomUI.ftfBtnMic.setSelected(ismicOn);
    }

    public void refreshCamBtn(boolean iscamOn) {
        if (mType == JoinType.ATTENDER_DEFER) return;

        bottomUI.ftfBtnCam.setSelected(iscamOn);
    }

    /**
     * Clears both images and shows the cover, then picks: camera off gives the stop image, no
     * camera gives the no-cam image, otherwise the cover is hidden to reveal live video. Because
     * the off check comes first, a camera that is both off and unavailable shows the stop image.
     */
    public void refreshSelfView() {
        if (cr.me() == null) return;

        myUI.ftfStatusbarBgIv.setImageResource(0);
        myUI.ftfStatusbarBgFullIv.setImageResource(0);
        myUI.ftfVideoCover.setVisibility(View.VISIBLE);

        if (cr.me().isDeviceOff(0)) {
            setBackgroundImage(myUI.ftfStatusbarBgIv, myUI.ftfStatusbarBgFullIv, cr.me().getCamStopFileID(), T.drawable.etc_video_cam_pause);
        } else if (!cr.me().isDeviceAvailable(0)) {
            setBackgroundImage(myUI.ftfStatusbarBgIv, myUI.ftfStatusbarBgFullIv, cr.me().getNoCamFileID(), T.drawable.etc_video_cam_nocam);
        } else {
            myUI.ftfVideoCover.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resets the AI label and images and hides the target video, so a null target leaves a covered
     * pane. The checks run in this order: away with reason 0, then camera off, then no camera. An
     * away user with any other reason falls through to the camera checks.
     */
    public void refreshYourView() {
        targetUI.ftfStatusbarBgAiMatch.setText("");
        targetUI.ftfStatusbarBgIv.setImageResource(0);
        targetUI.ftfStatusbarBgFullIv.setImageResource(0);
        ui.ftfTargetVideoLayout.setVisibility(View.INVISIBLE);
        targetUI.ftfVideoCover.setVisibility(View.VISIBLE);

        if (mTargetUser == null) return;
        if (mTargetUser.isAwayUser() && mTargetUser.getAwayReason() == 0) {
            setBackgroundImage(targetUI.ftfStatusbarBgIv, targetUI.ftfStatusbarBgFullIv, mTargetUser.getCamAwayFileID(), T.drawable.etc_video_cam_away);

            return;
        } else if (mTargetUser.isDeviceOff(0)) {
            setBackgroundImage(targetUI.ftfStatusbarBgIv, targetUI.ftfStatusbarBgFullIv, mTargetUser.getCamStopFileID(), T.drawable.etc_video_cam_pause);

            return;
        } else if (!mTargetUser.isDeviceAvailable(0)) {
            setBackgroundImage(targetUI.ftfStatusbarBgIv, targetUI.ftfStatusbarBgFullIv, mTargetUser.getNoCamFileID(), T.drawable.etc_video_cam_nocam);

            return;
        }

        ui.ftfTargetVideoLayout.setVisibility(View.VISIBLE);
        targetUI.ftfVideoCover.setVisibility(View.INVISIBLE);
    }

    /**
     * bJoinConfirmVideoHide overrides the argument: the self slot stays invisible, and a
     * presider's preview is hidden too. Otherwise the slot and the preview follow the argument
     * together.
     */
    public void setSelfViewVisibility(boolean isVisibility){
        if(isJoinConfirmVideoHide()){
            ui.ftfMyVideoParent.setVisibility(View.INVISIBLE);
            if(JoinType.PRESIDER_F2F.equals(mType)) cr.hidePreview(true);
            return;
        }
        if (isVisibility) {
            ui.ftfMyVideoParent.setVisibility(View.VISIBLE);
            cr.hidePreview(false);
        } else {
            ui.ftfMyVideoParent.setVisibility(View.INVISIBLE);
            cr.hidePreview(true);
        }
    }

    /**
     * Puts the theme drawable in the small view when fileID is 0 or unknown. Otherwise the file is
     * loaded from its path into the full view, and the second callback puts the theme drawable in
     * the small view. Callers clear both views first.
     */
    private void setBackgroundImage(ImageView bg_iv, ImageView bg_full_iv, int fileID, T.drawable baseRes) {
        EtcFileData etcFileDataByFileId = cr.mEtcFileManager.getEtcFileDataByFileId(fileID);
        if (fileID == 0 || etcFileDataByFileId == null) {
            bg_iv.setImageDrawable(ThemeManager.getDraw(baseRes));
            return;
        }
        ImageUtil.getBitmapFromFilePath(cr, etcFileDataByFileId.path, bitmap -> bg_full_iv.setImageBitmap(bitmap), () -> {
            bg_iv.setImageDrawable(ThemeManager.getDraw(baseRes));
        });
    }
    /**
     * Read on every call, so a changed option takes effect at the next refresh.
     */
    private boolean isJoinConfirmVideoHide() { return cr.mOptionManager.option.bJoinConfirmVideoHide; }
    /**
     * Expects the target layout's first child to be an ImageView holding a BitmapDrawable; returns
     * null when there is no child or no drawable.
     */
    public Bitmap getTargetVideoCapture() {
        ImageView imageView = (ImageView) ui.ftfTargetVideoLayout.getChildAt(0);
        if (imageView != null) {
            BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
            if(drawable != null) return drawable.getBitmap();
        }
        return null;
    }

    /**
     * Disabled views are also drawn at half opacity.
     */
    private void setEnabled(View view, boolean bool) {
        view.setEnabled(bool);
        view.setAlpha(bool ? 1 : 0.5f);
    }

    /**
     * Returns false without doing anything when the room has no presider. Otherwise it marks the
     * attendee as waiting, sends the request to the presider's index and enables messaging.
     * Callers hide the capture-send button only when it returns true.
     */
    private boolean sendJoinConfirmRequest() {
        ConfUser presiderOne = cr.mRoom.getPresider();
        if (presiderOne == null) return false;

        isJoinConfirmAcceptWaiting = true;
        cr.mMvLibManager.sendJoinConfirmRequest(new int[] { presiderOne.getUserIndex() });
        mMessage.setEnabled(true);

        return true;
    }

    public void show(JoinType type, ConfUser targetUser) {
        if (!isShowing() && type == JoinType.ATTENDER_DEFER) isFirst = true;

        // The self view is made visible and moved in before setType, whose mode setup may then
        // move it to or from the center. setDevice runs afterwards so the buttons and preview
        // reflect the new mode.
        setSelfViewVisibility(true);
        addSelfView();
        setType(type, targetUser);
        setDevice();

        // A presider sends status 6 on open and status 5 on dismiss. An attendee's request button
        // is enabled only if a presider exists, and messaging starts disabled.
        if (mType == JoinType.PRESIDER_F2F) cr.mMvLibManager.sendUserStatus(cr.me().getUserIndex(), 6, 1);
        else {
            setEnabled(bottomUI.ftfJoinConfirmRequestTxt, cr.mRoom.getPresider() != null);
            mMessage.setEnabled(false);
        }
        cr.mMvLibManager.getRtpManager().changeF2FLayout(ui.ftfTargetVideoLayout);
        mMessage.saveMessage();
        mMessage.loadMessage();
        // The sticker is stopped while the dialog is open; dismiss restarts it from the saved
        // setting.
        cr.mMvLibManager.getRtpManager().stopSticker();

        if (targetUser != null && targetUser.isRejoin())
            bottomUI.ftfAcceptTxt.setText(R.string.LANG_REJOIN);

        super.show();
    }

    @Override
    public void dismiss() {
        isFirst = false;

        // The center layout is restored before the local video view goes back to the activity.
        removeSelfViewCenter();
        removeSelfView();

        // After closing, local video visibility follows the self-view custom button, and defaults
        // to hidden when that button is absent.
        boolean isCamOn = false;
        if (cr.ui.mCustomButtonAdapter.custom_button_map.containsKey(MvLibManager.CUSTOM_BUTTON_SELF_VIEW))
            isCamOn = cr.ui.mCustomButtonAdapter.custom_button_map.get(MvLibManager.CUSTOM_BUTTON_SELF_VIEW).isSelected();

        cr.ui.setLocalVideoViewVisibility(isCamOn);
        mMessage.saveMessage();
        cr.mPersonalMsgManager.lastMsgShow();

        super.dismiss();

        // Runs after super.dismiss. It requires stickers to be enabled, a nonzero saved sticker ID
        // and a known file; the sticker button is then marked selected to match.
        if(cr.mOptionManager.option.bStickerUse){
            if(cr.mSetting.mStickerID != 0){
                EtcFileData etcFileData = cr.mEtcFileManager.etc_all.get(cr.mSetting.mStickerID);
                if(etcFileData != null){
                    int mStickerScaleRatio = cr.mOptionManager.option.mStickerScaleRatio;
                    int mStickerYPosRatio = cr.mOptionManager.option.mStickerYPosRatio;
                    cr.ui.mCustomButtonAdapter.custom_button_map.get(MvLibManager.CUSTOM_BUTTON_STICKER).setSelected(true);
                    cr.mMvLibManager.getRtpManager().startSticker(etcFileData.path, mStickerScaleRatio, mStickerYPosRatio);
                }
            }
        }

        // Status 5 is sent only if the library manager still exists.
        if (mType == JoinType.PRESIDER_F2F) {
            if (cr.mMvLibManager != null)
                cr.mMvLibManager.sendUserStatus(cr.me().getUserIndex(), 5, 1);
        }
    }
}
