/*
 * Routes clicks from the conference room's custom function buttons to one handler per feature,
 * keyed by the button's btnID. Each handler works through the hosting A300_ConfRoomActivity (cr)
 * and its managers: it sends protocol requests through cr.mMvLibManager, opens web pages through
 * cr.mWebCastManager, or shows dialogs. The adapter supplies the button views through
 * custom_button_map, and the handlers change their selected and enabled states directly. Three
 * image-choice dialogs are created on first use and then reused. Each time one of them is shown or
 * an item is picked, its list is rebuilt by a get…SelectItems method from the current Setting and
 * cr.mEtcFileManager.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.CustomButton;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.MvApplication;
import com.valbetro.common.MvConstants;
import com.valbetro.common.util.ImageUtil;
import com.valbetro.common.util.KISA_SEED.SeedUtil;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvlib.MvLibManager;
import com.valbetro.mvm.activity.A000_Base.PasswordDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.EtcFileData;
import com.valbetro.mvm.activity.A300_ConfRoom.MRS.MrsCallDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.Option.WebOption;
import com.valbetro.mvm.activity.A300_ConfRoom.dialog.NoticeMsgDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.document.files.FileIntentManager;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.CustomAlertDialog;
import com.valbetro.mvm.base.SelectImageDialog;
import com.valbetro.mvm.base.SelectImageItem;
import com.valbetro.mvm.base.SelectListDialog;
import com.valbetro.mvm.model.RoleType;
import com.valbetro.mvm.model.UsiResult;
import com.valbetro.mvm.model.WebButton;
import com.valbetro.mvm.model.user.ConfUser;
import com.valbetro.mvm.net.EvRequest;
import com.valbetro.mvm.setting.Setting;
import com.valbetro.mvm.theme.T;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomButtonListener implements View.OnClickListener {
    /**
     * Taken from cr.mSetting once in the constructor. Both the handlers and the item builders read
     * and write this same object.
     */
    private final Setting mSetting;
    private final A300_ConfRoomActivity cr;
    private final CustomButtonAdapter adapter;

    /**
     * Created on the first avatar click and kept for later clicks. updateAvatarMenu refreshes it
     * only while it is showing.
     */
    public SelectImageDialog avatarSelectDialog; // FUNC_AVATAR
    /**
     * Created on the first sticker click and reused after that. Its list is rebuilt from
     * getStickerSelectItems each time it is shown or an item is picked.
     */
    public SelectImageDialog stickerSelectDialog;
    /**
     * Created on the first hide-background click and reused after that. Its items come from
     * getBlurSelectItems, which depends on the current mHideType.
     */
    public SelectImageDialog hideBackgroundSelectDialog;

    /**
     * Requires cr.mSetting to be set already, because it is copied here and not read again.
     */
    public CustomButtonListener(A300_ConfRoomActivity cr, CustomButtonAdapter adapter) {
        this.cr = cr;
        this.adapter = adapter;
        this.mSetting = cr.mSetting;

    }

    @Override
    public void onClick(View v) {
        TraceLog.d(v);
        cr.mTutorialManager.show(17); // 기능 메뉴

        int idAlias = ((CustomButton) v).btnID;
        switch (idAlias) {

            case MvLibManager.CUSTOM_BUTTON_NOTICE:
                onClick_001_notice();
                break;
            case MvLibManager.CUSTOM_BUTTON_VIDEO_LAYOUT:
                onClick_011_video_layout();
                break;
            case MvLibManager.CUSTOM_BUTTON_CONF_START:
                onClick_012_conf_start_end();
                break;
            case MvLibManager.CUSTOM_BUTTON_CONF_PAUSE:
                onClick_013_conf_pause();
                break;
            case MvLibManager.CUSTOM_BUTTON_SERVER_RECORD:
                onClick_101_server_recode();
                break;
            case MvLibManager.CUSTOM_BUTTON_PRESENTER:
                onClick_102_presenter();
                break;
            case MvLibManager.CUSTOM_BUTTON_AUDIENCE:
                onClick_103_audience_attender();
                break;
            case MvLibManager.CUSTOM_BUTTON_SELF_VIEW:
                onClick_108_self_view(v);
                break;
            case MvLibManager.CUSTOM_BUTTON_MIC_OFF_ALL:
                onClick_113_mic_off_all();
                break;
            case MvLibManager.CUSTOM_BUTTON_CAMERA_CAPTURE:
                onClick_114_camera_capture();
                break;
            case MvLibManager.CUSTOM_BUTTON_CAMERA_UPLOAD:
                onClick_115_camera_upload();
                break;
            case MvLibManager.CUSTOM_BUTTON_MCU_VIDEO_PASSWORD:
                onClick_117_video_password();
                break;
            case MvLibManager.CUSTOM_BUTTON_CALL_HW_CODEC:
                onClick_118_call_hw_codec();
                break;
            case MvLibManager.CUSTOM_BUTTON_AVATAR:
                onClick_121_avatar();
                break;
            case MvLibManager.CUSTOM_BUTTON_STICKER:
                onClick_122_sticker();
                break;
            case MvLibManager.CUSTOM_BUTTON_HIDE_BACKGROUND:
                onClick_123_hide_background(v);
                break;
            case MvLibManager.CUSTOM_BUTTON_INVITE:
                onClick_124_invite();
                break;
            case MvLibManager.CUSTOM_BUTTON_SIMPLE_QUIZ_ISSUE:
                onClick_125_simple_quiz_issue();
                break;
            case MvLibManager.CUSTOM_BUTTON_SIMPLE_QUIZ_RESULT:
                onClick_126_simple_quiz_result();
                break;
            case MvLibManager.CUSTOM_BUTTON_VOTE_ISSUE:
                onClick_127_vote_issue();
                break;
            case MvLibManager.CUSTOM_BUTTON_VOTE_RESULT:
                onClick_128_vote_result();
                break;
            case MvLibManager.CUSTOM_BUTTON_TIMER:
                onClick_129_timer();
                break;
            case MvLibManager.CUSTOM_BUTTON_SIMPLE_INVITE:
                onClick_131_simple_invite();
                break;
            case MvLibManager.CUSTOM_BUTTON_MODE_CAPTURE:
                onClick_133_mode_capture();
                break;
            case MvLibManager.CUSTOM_BUTTON_STREAMING:
                onClick_136_streaming();
                break;
            case MvLibManager.CUSTOM_BUTTON_QNA:
                onClick_135_qna();
                break;
            case MvLibManager.CUSTOM_BUTTON_WEB:
                onClick_137_web();
                break;
        }
    }

    /**
     * Builds the notice dialog only once, from cr.mRoom.mNotice and the display name at that
     * moment. Later clicks show the same instance again.
     */
    void onClick_001_notice() {
        if (cr.ui.mNoticeDialog != null) {
            cr.ui.mNoticeDialog.show();
        } else {
            cr.ui.mNoticeDialog = new NoticeMsgDialog(cr, cr.mRoom.mNotice, cr.mRoom.getMyDisplayName(), 1);
            cr.ui.mNoticeDialog.show();
        }
    }

    /**
     * Opens sub layer 20 and then limits the setting layer to its layout part. The order matters
     * because showLayoutOnly acts on the layer that has just been shown.
     */
    void onClick_011_video_layout() {
        cr.ui.showSubLayer(20);
        cr.ui.mSettingLayerAdt.showLayoutOnly();
    }

    /**
     * Chooses the target state for the popup from the current MvConstants.CONF_STATE. For example,
     * 2 or 3 gives 4, and 0, 1 or 4 gives 2. The button is refreshed straight away, before the
     * popup is answered.
     */
    void onClick_012_conf_start_end() {
        int state;
        if (MvConstants.CONF_STATE == 2 || MvConstants.CONF_STATE == 3) {
            state = 4;
        } else {
            state = 2;
        }
        adapter.showConfStatePopup(state);

        adapter.refreshConferenceBtn();
    }

    /**
     * Alternates between states 3 and 2. A current state of 3 gives 2, and any other state,
     * including 4, gives 3.
     */
    void onClick_013_conf_pause() {
        int state;
        if (MvConstants.CONF_STATE == 3) {
            state = 2;
        } else {
            state = 3;
        }
        adapter.showConfStatePopup(state);

        adapter.refreshConferenceBtn();
    }

    /**
     * Does nothing unless server recording is enabled in the options. When recording starts
     * automatically, the button never acts. When it ends automatically, the button can start
     * recording but not stop it. The selected state is set locally as soon as the request is sent.
     */
    void onClick_101_server_recode() {
        WebOption option = cr.mOptionManager.option;

        // 서버 녹화
        final ViewGroup btn = adapter.custom_button_map.get(MvLibManager.CUSTOM_BUTTON_SERVER_RECORD);
        if (btn == null) {
            return;
        }
        if (option.bServerRecordUse) {
            if (option.bServerRecordAutoStart) {
                return;
            }
            if (!option.bServerRecording) {
                cr.mMvLibManager.sendConfServerRecord(true);
                btn.setSelected(true);
            } else {
                if (option.bServerRecordAutoEnd) {
                    return;
                }
                cr.mMvLibManager.sendConfServerRecord(false);
                btn.setSelected(false);
            }
        }
    }

    void onClick_102_presenter() {
        // 발표자 요청
        final ViewGroup btn = adapter.custom_button_map.get(MvLibManager.CUSTOM_BUTTON_PRESENTER);
        if (btn == null) {
            return;
        }

        // An unselected button means no presenter request is pending. Users with RoleType.진행자 or
        // RoleType.부진행자, or any user when bPresenterGetFree is set, send the role change with
        // final argument 1. Everyone else sends it with final argument 2 and is shown a request
        // toast.
        if (!btn.isSelected()) {
            if (cr.mRoom.getMyRole() == RoleType.진행자 || cr.mRoom.getMyRole() == RoleType.부진행자) {
                // 진행자가 바로 발표자로 바로 Role 바뀜
                cr.mMvLibManager.sendConfRole(cr.mRoom.getMe().getUserIndex(), 65535,
                        cr.mRoom.getMe().getChannel(), RoleType.발표자.getValue(), 1);
            } else {
                if (cr.mOptionManager.option.bPresenterGetFree) {
                    cr.mMvLibManager.sendConfRole(cr.mRoom.getMe().getUserIndex(), 65535,
                            cr.mRoom.getMe().getChannel(), RoleType.발표자.getValue(), 1);
                } else {
                    // 일반 요청
                    cr.mMvLibManager.sendConfRole(cr.mRoom.getMe().getUserIndex(), 65535,
                            cr.mRoom.getMe().getChannel(), RoleType.발표자.getValue(), 2);
                    MVUtil.showBaseToast(cr.getString(R.string.LANG_REQ_PRESENTER_TOAST));

                    // When custom option 12 is set, the button comes back 300 ms later. The posted
                    // runnable runs after the select-and-disable lines below, so for that short
                    // time the button stays disabled and then turns usable again.
                    if (cr.mOptionManager.option.customOptionMap.get(12)) {
                        cr.mHandler.postDelayed(() -> {
                            btn.setSelected(false);
                            MVUtil.setEnabled(btn, true);
                        }, 300); // 0.3초 동안 비활성 후 활성
                    }

                }
            }
            // Runs for every branch above, so the button is selected and disabled after any
            // request. Only the delayed runnable, or a later click on the selected state, clears
            // this.
            btn.setSelected(true);
            MVUtil.setEnabled(btn, false);
        } else {

            // 발표자 그만
            if (cr.mRoom.getMyRole() == RoleType.발표자) {
                cr.mMvLibManager.sendConfRole(cr.mRoom.getMe().getUserIndex(), 65535,
                        cr.mRoom.getMe().getChannel(), RoleType.발표자.getValue(), 0);
            }
            btn.setSelected(false);
            MVUtil.setEnabled(btn, true);
        }
    }

    void onClick_103_audience_attender() {
        // 청취자 참석자 요청
        // 참석자 => 청취자 요청
        // 청취자 => 참석자 요청
        final ViewGroup btn = adapter.custom_button_map.get(MvLibManager.CUSTOM_BUTTON_AUDIENCE);
        // Stops quietly when the button, the local user or the library manager is missing.
        if (btn == null
                || cr.me() == null
                || cr.mMvLibManager == null) {
            return;
        }

        // A user of type 1 sets option 16464 to 2 directly. Other users only request option 16464
        // with value 1. They also get a disabled button and a waiting dialog, stored in
        // cr.ui.mRequestAttenderDialog, until the answer comes back.
        if (cr.me().getUserType() == 1) {
            cr.mMvLibManager.sendUserOption(cr.me().getUserIndex(), 16464, 2L);
        } else {
            cr.mMvLibManager.sendRequestUserOption(cr.me().getUserIndex(), 16464, 1);
            adapter.setBtnEnable(btn, false);
            cr.ui.mRequestAttenderDialog = cr.showBaseAlertDialog(cr.getString(R.string.LANG_ALERT_WAIT_REQ_ATTENDER));
        }
    }

    void onClick_108_self_view(View v) {
        // 자기화면
        v.setSelected(!v.isSelected());
        if (v.isSelected()) {
            cr.ui.setLocalVideoViewVisibility(true);
        } else {
            cr.ui.setLocalVideoViewVisibility(false);
        }
    }

    void onClick_113_mic_off_all() {
        // Acts only for users holding auth 16386. Confirming turns off device 1 for all users
        // through cr.setDeviceAllUser. Declining does nothing.
        if (cr.mRoom.hasMyAuth(16386)) {
            cr.showBaseAlertDialog(cr.getString(R.string.LANG_MSG_ALLMIC_OFF)
                    , dialog1 -> cr.setDeviceAllUser(1, false)
                    , dlg -> {
                    }).setBtnsText(R.string.LANG_YES, R.string.LANG_NO);
        }
    }

    void onClick_114_camera_capture() {
        ConfUser channelUser = null;
        // Picks the first user with a channel, or the second one if the first is me. The
        // comparison is by reference. Without such a user, nothing happens.
        if (cr.mRoom.getUserContainer().getUserListHasChannel().size() == 0) {
            return;
        }
        if (cr.me() != cr.mRoom.getUserContainer().getUserListHasChannel().get(0)) {
            channelUser = cr.mRoom.getUserContainer().getUserListHasChannel().get(0);
        } else if (cr.mRoom.getUserContainer().getUserListHasChannel().size() > 1) {
            channelUser = cr.mRoom.getUserContainer().getUserListHasChannel().get(1);
        }
        if (channelUser == null) {
            return;
        }

        // A remote capture request goes only to a mobile client. For any other client, a notice
        // dialog is shown instead.
        if (channelUser.isClientMobile()) {
            cr.mvProcess.reqCameraCapture(channelUser);
        } else {
            CustomAlertDialog confirmDialog = cr.showBaseAlertDialog(cr.getString(R.string.LANG_ONLY_MOBILE_CAMERA_CAPTURE));
            confirmDialog.setOkListener(dialog -> {
                if (cr.mMvLibManager == null) {
                    cr.exitConf(true);
                }
            });
            confirmDialog.setOkText(cr.getString(R.string.LANG_OK));
            confirmDialog.show();
        }
    }

    void onClick_115_camera_upload() {
        // Request code 203 is passed to the canvas fragment's photo action, which handles the
        // picture it returns.
        cr.ui.mCanvasFragment.doTakePhotoAction(203);
    }

    void onClick_117_video_password() {
        // The OK handler reads the typed text when it is pressed, not when the dialog opens. It
        // sends that text with the local user's index and then closes the dialog.
        PasswordDialog pw = cr.getInputPasswordDialog();
        pw.setOkListener(dialog -> {
            String password = pw.getEditText();
            cr.mMcuManger.sendMCUPassword(password, cr.me().getUserIndex());
            pw.dismiss();
        });
        pw.setCancelListener(dialog -> pw.dismiss());
        pw.show();
    }

    void onClick_118_call_hw_codec() {
        // Sends the last stored mHWCodecModDatetime so the server can say whether the cached codec
        // list is still current. The reply's data.status decides the flow. CHANGE replaces and
        // saves the cache, EQUAL reuses it, and NONE reports no receiving device.
        String url = cr.mWebParam.getWebURL();
        String conf_code = cr.mWebParam.getGroupcode();
        String modDatetime = this.mSetting.mHWCodecModDatetime;
        EvRequest ev = EvRequest.getInstance(cr);
        ev.getHWCodec(url, conf_code, modDatetime, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // MRS 리스트 읽어오기
                cr.logD("onClick_118_call_hw_codec onSuccess statusCode : " + statusCode + ", response : " + response);
                try {
                    Integer resultCode = response.getInt("resultCode");
                    // A resultCode other than 200, or a status other than the three handled ones,
                    // leaves the dialog and the cache unchanged. A missing JSON key ends in the
                    // catch below and is only logged.
                    if (resultCode == 200) {
                        JSONObject data = response.getJSONObject("data");
                        String status = data.getString("status");
                        switch (status) {
                            case "CHANGE":
                                // 리스트 갱신 후 저장
                                if (cr.ui.mMrsCallDialog == null) {
                                    cr.ui.mMrsCallDialog = new MrsCallDialog(cr);
                                }
                                // The new modDatetime and the codec list JSON text are saved
                                // together with saveHWCodecData. The next request then compares
                                // against this reply.
                                String hwCodecModDatetime = data.getString("modDatetime");
                                String hwcodecList = data.getJSONArray("codecList").toString();
                                mSetting.mHWCodecModDatetime = hwCodecModDatetime;
                                mSetting.mHWCodecListData = hwcodecList;
                                mSetting.saveHWCodecData();
                                cr.ui.mMrsCallDialog.updateData(mSetting.mHWCodecListData);
                                cr.ui.mMrsCallDialog.show();
                                break;
                            case "EQUAL":
                                // 싱크가 맞는 경우 기존정보로 다이얼로그 오픈
                                if (cr.ui.mMrsCallDialog == null) {
                                    cr.ui.mMrsCallDialog = new MrsCallDialog(cr);
                                }
                                // 호출된 항목이 0개 인 경우만 갱신
                                if (cr.ui.mMrsCallDialog.mCallItem.size() == 0) {
                                    cr.ui.mMrsCallDialog.updateData(mSetting.mHWCodecListData);
                                }
                                cr.ui.mMrsCallDialog.show();
                                break;
                            case "NONE":
                                // 업무 수신 할 장비 없음
                                if (cr.ui.mMrsCallDialog != null) {
                                    cr.ui.mMrsCallDialog.mCallItem.clear();
                                }
                                cr.showConferenceToast(cr.getString(R.string.LANG_MENU_CALL_NOTHING));
                                break;
                        }
                    }
                } catch (JSONException e) {
                    Log.exceptionLog(this, "onClick_118_call_hw_codec", e);
                }
            }
        });
    }

    void onClick_121_avatar() {
        // FUNC_AVATAR
        if (avatarSelectDialog == null) {
            avatarSelectDialog = new SelectImageDialog(cr);
            avatarSelectDialog.setTitle(cr.getString(R.string.LANG_SELECT_AVATAR));
            avatarSelectDialog.setListener(new SelectImageDialog.SelectImageListener() {
                @Override
                public void onSelect(SelectImageItem data) {
                    // ADD and a checked CUSTOM_IMAGE both open the image picker with request code
                    // 301. ADD returns at once, so the list is not rebuilt for it. An unchecked
                    // custom or stock image is applied by its file ID. Any other type, such as
                    // NONE, clears the avatar.
                    switch (data.mType) {
                        case ADD:
                            cr.startActivityForResult(FileIntentManager.getImageIntent(), 301);
                            return;
                        case CUSTOM_IMAGE:
                            if (data.bChecked) {
                                cr.startActivityForResult(FileIntentManager.getImageIntent(), 301);
                            } else {
                                cr.mvProcess.setAvatar(cr.mEtcFileManager.etc_all.get(data.mFileID));
                            }
                            break;
                        case IMAGE:
                            cr.mvProcess.setAvatar(cr.mEtcFileManager.etc_all.get(data.mFileID));
                            break;
                        default:

                            cr.mvProcess.setAvatar(null);
                            break;
                    }
                    // 갱신
                    avatarSelectDialog.updateMenuList(getAvatarSelectItems());
                }
            });
        }
        // The items are built when the dialog is shown, so the current avatar state is marked as
        // selected.
        avatarSelectDialog.show(getAvatarSelectItems());
    }

    void onClick_122_sticker() {
        // FUNC_STICKER
        if (stickerSelectDialog == null) {
            stickerSelectDialog = new SelectImageDialog(cr);
            stickerSelectDialog.setTitle(cr.getString(R.string.LANG_SELECT_STICKER));
            stickerSelectDialog.setListener(new SelectImageDialog.SelectImageListener() {
                @Override
                public void onSelect(SelectImageItem data) {
                    // NONE clears the sticker and IMAGE applies the chosen file. Any other type
                    // only rebuilds the list.
                    switch (data.mType) {
                        case NONE:

                            cr.mvProcess.setSticker(null);
                            break;
                        case IMAGE:
                            cr.mvProcess.setSticker(cr.mEtcFileManager.etc_all.get(data.mFileID));
                            break;
                    }
                    // 갱신
                    stickerSelectDialog.updateMenuList(getStickerSelectItems());
                }
            });
        }
        stickerSelectDialog.show(getStickerSelectItems());
    }

    void onClick_123_hide_background(View v) {
        // FUNC_HIDE_BACKGROUND
        String dialogTitle = cr.getString(cr.mOptionManager.option.mHideType == 1 ? R.string.LANG_SELECT_BG_BLUR : R.string.LANG_SELECT_BG);

        if (hideBackgroundSelectDialog == null) {
            hideBackgroundSelectDialog = new SelectImageDialog(cr);
            hideBackgroundSelectDialog.setTitle(dialogTitle);
            // Passes the whole picked item to setHideBackground. That method receives both the
            // blur levels and the background images that getBlurSelectItems produces.
            hideBackgroundSelectDialog.setListener(data -> {
                cr.mvProcess.setHideBackground(data);
                // 갱신
                hideBackgroundSelectDialog.updateMenuList(getBlurSelectItems());
            });
        }
        hideBackgroundSelectDialog.show(getBlurSelectItems());
    }

    public void onClick_124_invite() {
        // FUNC_INVITE
        if (cr.me() == null) return;
        String strURL = cr.mOptionManager.option.mInviteURL;
        // 초대 URL로 접속시 Conf 정보를 넘기기 위해 GET 파라미터로 붙여서 보낸다.
        StringBuilder strFullURL = new StringBuilder(strURL);
        // Each value is URL-encoded before it is added. For example, a name "a b&c" becomes
        // "a+b%26c", so it cannot break the query. The inviteUsers parameter is added only when
        // mConfInfoEx_InviteUsers is not null.
        strFullURL.append("?roomCode=").append(encodeParam(cr.mWebParam.getConfcode()));
        strFullURL.append("&userId=").append(encodeParam(cr.me().getUserID()));
        strFullURL.append("&userNm=").append(encodeParam(cr.me().getUserName()));

        if (mSetting.mConfInfoEx_InviteUsers != null) {
            strFullURL.append("&inviteUsers=").append(encodeParam(mSetting.mConfInfoEx_InviteUsers));
        }
        cr.mWebCastManager.showWebPage(strFullURL.toString(), false, cr.getString(R.string.LANG_INVITE_PAGE));
    }


    /**
     * Turns any value into text with String.valueOf, so a null value becomes the text "null", and
     * then encodes it as UTF-8. If the encoding is reported as unsupported, the plain text is
     * returned instead.
     */
    private static String encodeParam(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    void onClick_125_simple_quiz_issue() {
        // FUNC_SIMPLE_QUIZ_ISSUE
        RequestParams param = new RequestParams();
        param.put("theme", cr.mWebParam.getTheme());
        param.put("language", MvApplication.getSystemLanguage());
        param.put("g", cr.mWebParam.getGroupcode());
        param.put("c", SeedUtil.encryptBySolution(cr.mWebParam.getConfcode()));
        param.put("i", SeedUtil.encryptBySolution(cr.me().getUserID()));
        param.put("n", SeedUtil.encryptBySolution(cr.me().getUserName()));
        // Joins three option values with commas. For example, type 1, modify 0 and short answer 1
        // give "1,0,1".
        param.put("os", "" + cr.mOptionManager.option.mSimpleQuizType
                + "," + cr.mOptionManager.option.mSimpleQuizModify
                + "," + cr.mOptionManager.option.mSimpleQuizShortAnswer);

        String url = cr.mWebParam.getWebURL() + "/func/simpleQuiz/take.do?" + param.toString();
        cr.mWebCastManager.showWebPage(url, false, cr.getString(R.string.LANG_SETTING_SIMPLE_QUIZ_ISSUE));

    }

    void onClick_126_simple_quiz_result() {
        // FUNC_SIMPLE_QUIZ_RESULT
        RequestParams param = new RequestParams();
        param.put("theme", cr.mWebParam.getTheme());
        param.put("language", MvApplication.getSystemLanguage());
        param.put("g", cr.mWebParam.getGroupcode());
        param.put("c", SeedUtil.encryptBySolution(cr.mWebParam.getConfcode()));
        param.put("i", SeedUtil.encryptBySolution(cr.me().getUserID()));
        param.put("n", SeedUtil.encryptBySolution(cr.me().getUserName()));

        String webURL = cr.mWebParam.getWebURL();
        // Users with auth 16384 get the taker result page, and all other users get the solver
        // page. The same parameters are used for both.
        String url = cr.mRoom.hasMyAuth(16384) ? webURL + "/func/simpleQuiz/taker/result.do" : webURL + "/func/simpleQuiz/solver/result.do";

        url = url + "?" + param.toString();
        cr.mWebCastManager.showWebPage(url, false, cr.getString(R.string.LANG_SETTING_SIMPLE_QUIZ_RESULT));
    }


    void onClick_127_vote_issue() {
        // FUNC_VOTE_ISSUE
        RequestParams param = new RequestParams();
        param.put("theme", cr.mWebParam.getTheme());
        param.put("language", MvApplication.getSystemLanguage());
        param.put("g", cr.mWebParam.getGroupcode());
        param.put("c", SeedUtil.encryptBySolution(cr.mWebParam.getConfcode()));
        param.put("i", SeedUtil.encryptBySolution(cr.me().getUserID()));
        param.put("n", SeedUtil.encryptBySolution(cr.me().getUserName()));
        // For votes, os holds only the vote type. The simple quiz sends three values here instead.
        param.put("os", cr.mOptionManager.option.mVoteType);

        String url = cr.mWebParam.getWebURL() + "/func/vote/take.do?" + param.toString();
        cr.mWebCastManager.showWebPage(url, false, cr.getString(R.string.LANG_SETTING_VOTE_ISSUE));
    }

    void onClick_128_vote_result() {
        // FUNC_VOTE_RESULT
        RequestParams param = new RequestParams();
        param.put("theme", cr.mWebParam.getTheme());
        param.put("language", MvApplication.getSystemLanguage());
        param.put("g", cr.mWebParam.getGroupcode());
        param.put("c", SeedUtil.encryptBySolution(cr.mWebParam.getConfcode()));
        param.put("i", SeedUtil.encryptBySolution(cr.me().getUserID()));
        param.put("n", SeedUtil.encryptBySolution(cr.me().getUserName()));

        String webURL = cr.mWebParam.getWebURL();
        // Uses the same auth 16384 split as the quiz result, with the vote paths.
        String url = cr.mRoom.hasMyAuth(16384) ? webURL + "/func/vote/taker/result.do" : webURL + "/func/vote/solver/result.do";
        url = url + "?" + param.toString();

        cr.mWebCastManager.showWebPage(url, false, cr.getString(R.string.LANG_SETTING_VOTE_RESULT));
    }

    public void onClick_129_timer() {
        // FUNC_TIMER
        if (cr.mOptionManager.option.timerUse && cr.mRoom.hasMyAuth(16384)) {
            cr.mRoomTimmerManager.showTimerDialog();
        }
    }

    void onClick_131_simple_invite() {
        // FUNC_SIMPLE_INVITE
        if (cr.me() == null) return;
        // mInviteURL is used here as a JSON API endpoint that returns a link. The plain invite
        // button opens that same URL as a page instead.
        WebOption option = cr.mOptionManager.option;
        String apiURL = option.mInviteURL;
        int userType = option.mInviteUserType;
        try {

            AsyncHttpClient client = new AsyncHttpClient();
            JSONObject json = new JSONObject();
            // reqUserId comes from the web parameters, not from cr.me(). The null check on cr.me()
            // above only controls whether the request is sent.
            json.put("roomCode", cr.mWebParam.getConfcode());
            json.put("reqUserId", cr.mWebParam.getUserid());
            json.put("joinDvsCd", userType);
            StringEntity reqParam = new StringEntity(json.toString());
            // Sets the client's retry and timeout values to 1 and 1000 before the request is
            // posted.
            client.setMaxRetriesAndTimeout(1, 1000);
            client.post(cr, apiURL, reqParam, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    cr.logD("CopySimpleInvite onSuccess response : " + response);
                    // The response is parsed into UsiResult only to check isSuccess. The link
                    // itself is read from the top-level inviteLink field.
                    UsiResult rs = MVUtil.parseJsonData(response, UsiResult.class);
                    if (rs.isSuccess()) {
                        try {
                            String inviteUrl = response.getString("inviteLink");
                            copySimpleInviteLink(inviteUrl);
                        } catch (JSONException e) {
                            // A missing inviteLink field, a failed result and both failure
                            // callbacks all show the same invite-failure dialog. It is posted
                            // through cr.mHandler.
                            cr.mHandler.post(() -> cr.showBaseAlertDialog(cr.getResources().getString(R.string.LANG_MSG_INVITE_FAIL), dialog -> {
                            }, null));
                        }
                    } else {
                        cr.mHandler.post(() -> cr.showBaseAlertDialog(cr.getResources().getString(R.string.LANG_MSG_INVITE_FAIL), dialog -> {
                        }, null));
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);

                    cr.mHandler.post(() -> cr.showBaseAlertDialog(cr.getResources().getString(R.string.LANG_MSG_INVITE_FAIL), dialog -> {
                    }, null));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);


                    cr.mHandler.post(() -> cr.showBaseAlertDialog(cr.getResources().getString(R.string.LANG_MSG_INVITE_FAIL), dialog -> {
                    }, null));
                }

                @Override
                public boolean getUseSynchronousMode() {
                    return false;
                }
            });
        } catch (JSONException e) {
            cr.logE(e.getMessage(), e);
        } catch (UnsupportedEncodingException e) {
            cr.logE(e.getMessage(), e);

        }
    }

    public void onClick_133_mode_capture() {
        // 화면 캡처 후 업로드

        ImageUtil.captureScreen(cr.ui.mModeLayer, bitmap -> {
            Log.d("SHMV", "onClick_133_mode_screen captureScreen");
            if (bitmap == null) return;


            cr.showConferenceToast(cr.getString(R.string.LANG_MODE_SCREEN_DESC));

            // The file goes into a folder named after the conference code, with a name built from
            // the current milliseconds. For example, confCode X gives EXTERNAL_APP_PATH +
            // "X/tmp_<millis>.jpg", so repeated captures get separate files.
            String saveFileFolder = MvConstants.EXTERNAL_APP_PATH + cr.mRoom.mJoinResponse.mConfCode + "/";
            String saveFileName = "tmp_" + System.currentTimeMillis() + ".jpg";
            String savePath = saveFileFolder + saveFileName;
            ImageUtil.saveImage(savePath, bitmap, Bitmap.CompressFormat.JPEG);

            // createNextAgenda supplies the agenda the image is uploaded under. The saved path and
            // the bare file name are passed separately.
            cr.mMvLibManager.uploadImage(cr.mvDocument.createNextAgenda(), savePath, saveFileName);
        });

    }

    public void onClick_135_qna() {
        // Sends external action 1,1 with target 65535 and the local user's index as the sender. It
        // carries no extra data.
        cr.mMvLibManager.sendExtAction(1, 1, 65535, cr.mRoom.getMe().getUserIndex(), null, null);
    }

    public void onClick_136_streaming() {

    }

    public void onClick_137_web() {
// 웹 page
        if (cr.mOptionManager.option.mWebButtonOption.size() <= 0) return;

        SelectListDialog menu = new SelectListDialog(cr);
        menu.setOnContextDialogListener((idx) -> {
            cr.mWebCastManager.onWebButtonPage(cr.mOptionManager.option.mWebButtonOption.get(idx));
            menu.dismiss();
        });
        menu.show(getMenuListForWebButton());
    }

    /**
     * Rebuilds the avatar list only while that dialog is open. When it is closed, the next show
     * builds a fresh list anyway.
     */
    public void updateAvatarMenu() {
        if (avatarSelectDialog != null && avatarSelectDialog.isShowing()) {
            avatarSelectDialog.updateMenuList(getAvatarSelectItems());
        }
    }

    /**
     * Copies the link to the system clipboard as plain text labelled inviteLink, then confirms
     * with a toast.
     */
    private void copySimpleInviteLink(String inviteUrl) {
        ClipboardManager clipboardManager = (ClipboardManager) cr.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("inviteLink", inviteUrl);
        clipboardManager.setPrimaryClip(clipData);
        MVUtil.showBaseToast(cr.getResources().getString(R.string.LANG_INVITE_COPIED_URL));
    }

    /**
     * Keys run from 0 in the order the items are added. The list is built in this order: NONE,
     * then either an ADD tile or the custom avatars, then the stock avatars. For example, 2 custom
     * and 3 stock avatars give keys 0 to 5.
     */
    public SparseArray<SelectImageItem> getAvatarSelectItems() {
        SparseArray<SelectImageItem> selectItems = new SparseArray<>();
        int index = 0;
        // NONE is marked when the avatar is off. An image is marked only when the avatar is on and
        // its file ID equals the stored avatar ID, so at most the matching entries are marked.
        selectItems.put(index++, new SelectImageItem(SelectImageItem.SelectImageType.NONE, T.drawable.func_avatar_none.getName(), cr.getString(R.string.LANG_NOUSE), !cr.me().isAvatarOn()));
        if (cr.mEtcFileManager.etc_custom_avatar.size() == 0) {
            selectItems.put(index++, new SelectImageItem(SelectImageItem.SelectImageType.ADD, T.drawable.func_avatar_add.getName(), cr.getString(R.string.LANG_ADD_AVATAR), false));
        } else {
            for (int i = 0; i < cr.mEtcFileManager.etc_custom_avatar.size(); i++) {
                EtcFileData data = cr.mEtcFileManager.etc_custom_avatar.valueAt(i);
                boolean bSelected = cr.me().isAvatarOn() && mSetting.getAvatarFileID() == data.getfileID();
                // Custom entries use the six-argument constructor with a final true. Other entries
                // do not pass that flag.
                selectItems.put(index++, new SelectImageItem(SelectImageItem.SelectImageType.CUSTOM_IMAGE, data.getfileID(), data.path, "", bSelected, true));
            }
        }
        for (int i = 0; i < cr.mEtcFileManager.etc_avatar.size(); i++) {
            EtcFileData data = cr.mEtcFileManager.etc_avatar.valueAt(i);
            // Skips stock entries that the file manager counts as custom images, so a file listed
            // in both lists is not shown twice.
            if (cr.mEtcFileManager.isCustomImage(data.getfileID())) continue;

            boolean bSelected = cr.me().isAvatarOn() && mSetting.getAvatarFileID() == data.getfileID();
            selectItems.put(index++, new SelectImageItem(SelectImageItem.SelectImageType.IMAGE, data.getfileID(), data.path, bSelected));
        }

        return selectItems;
    }

    public SparseArray<SelectImageItem> getStickerSelectItems() {
        SparseArray<SelectImageItem> selectItems = new SparseArray<>();
        int index = 0;
        // NONE is marked when mStickerID is 0. Each sticker is marked when its file ID matches
        // mStickerID. Custom images are skipped, as with avatars.
        selectItems.put(index++, new SelectImageItem(SelectImageItem.SelectImageType.NONE, T.drawable.func_avatar_none.getName(), cr.getString(R.string.LANG_NOUSE), mSetting.mStickerID == 0)); // 'None' sel
        for (int i = 0; i < cr.mEtcFileManager.etc_sticker.size(); i++) {
            EtcFileData data = cr.mEtcFileManager.etc_sticker.valueAt(i);
            if (cr.mEtcFileManager.isCustomImage(data.getfileID())) continue;
            boolean bSelected = mSetting.mStickerID == data.getfileID();
            selectItems.put(selectItems.size() + i, new SelectImageItem(SelectImageItem.SelectImageType.IMAGE, data.getfileID(), data.path, bSelected));
        }
        return selectItems;
    }

    public SparseArray<SelectImageItem> getBlurSelectItems() {
        // mHideType 1 gives six fixed blur levels, 2 gives NONE plus the background images, and
        // any other value gives an empty list.
        int hideType = cr.mOptionManager.option.mHideType;
        SparseArray<SelectImageItem> selectItems = new SparseArray<>();
        int index = 0;
        if (hideType == 1) {
            // The long value on each blur item is the density it stands for, and the item is
            // marked when it equals mHideBlurDensity. For example, a stored density of 40 marks
            // only the "40%" item, and a value that is not in the list marks none.
            SelectImageItem none = new SelectImageItem(SelectImageItem.SelectImageType.NONE, 0L, T.drawable.func_background_blur_0.getName(), "0%", mSetting.mHideBlurDensity == 0);
            selectItems.put(index++, none);
            SelectImageItem s1 = new SelectImageItem(SelectImageItem.SelectImageType.HIDE_BACKGROUND, 20L, T.drawable.func_background_blur_20.getName(), "20%", mSetting.mHideBlurDensity == 20);
            selectItems.put(index++, s1);
            SelectImageItem s2 = new SelectImageItem(SelectImageItem.SelectImageType.HIDE_BACKGROUND, 40L, T.drawable.func_background_blur_40.getName(), "40%", mSetting.mHideBlurDensity == 40);
            selectItems.put(index++, s2);
            SelectImageItem s3 = new SelectImageItem(SelectImageItem.SelectImageType.HIDE_BACKGROUND, 60L, T.drawable.func_background_blur_60.getName(), "60%", mSetting.mHideBlurDensity == 60);
            selectItems.put(index++, s3);
            SelectImageItem s4 = new SelectImageItem(SelectImageItem.SelectImageType.HIDE_BACKGROUND, 80L, T.drawable.func_background_blur_80.getName(), "80%", mSetting.mHideBlurDensity == 80);
            selectItems.put(index++, s4);
            SelectImageItem s5 = new SelectImageItem(SelectImageItem.SelectImageType.HIDE_BACKGROUND, 90L, T.drawable.func_background_blur_90.getName(), "90%", mSetting.mHideBlurDensity == 90);
            selectItems.put(index++, s5);
        } else if (hideType == 2) {
            // NONE is marked when mHideImageID is 0, and each background image is marked when its
            // file ID matches.
            selectItems.put(index++, new SelectImageItem(SelectImageItem.SelectImageType.NONE, T.drawable.func_avatar_none.getName(), cr.getString(R.string.LANG_NOUSE), mSetting.mHideImageID == 0)); // 'None' sel
            for (int i = 0; i < cr.mEtcFileManager.etc_back.size(); i++) {
                EtcFileData data = cr.mEtcFileManager.etc_back.valueAt(i);
                boolean bSelected = mSetting.mHideImageID == data.getfileID();
                selectItems.put(selectItems.size() + i, new SelectImageItem(SelectImageItem.SelectImageType.IMAGE, data.getfileID(), data.path, bSelected));
            }
        }

        return selectItems;
    }

    /**
     * Each web button is listed only if it passes two checks. Its userType must be 0 or equal the
     * user's type, and its authBit must be 0 or held by the user. Each item carries the button's
     * index in mWebButtonOption, so filtered-out buttons leave gaps in those IDs.
     */
    public List<SelectListDialog.SelectItem> getMenuListForWebButton() {
        List<SelectListDialog.SelectItem> selectItems = new ArrayList();
        int userType = cr.mRoom.getMyUserType();
        for (int i = 0; i < cr.mOptionManager.option.mWebButtonOption.size(); i++) {
            WebButton btn = cr.mOptionManager.option.mWebButtonOption.get(i);
            if (btn.userType == 0 || userType == btn.userType) {
                if (btn.authBit == 0 || cr.mRoom.hasMyAuthBit(btn.authBit)) {
                    selectItems.add(new SelectListDialog.SelectItem(i, btn.title));
                }
            }
        }

        return selectItems;
    }

}
