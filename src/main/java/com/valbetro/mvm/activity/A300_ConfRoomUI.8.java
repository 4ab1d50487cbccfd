package com.valbetro.mvm.activity;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A000_Base.PasswordDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.connection.ConnectDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.DocListManager;
import com.valbetro.mvm.activity.A300_ConfRoom.mvlib.MvConnect;
import com.valbetro.mvm.base.CustomAlertDialog;
import com.valbetro.mvm.base.CustomEditDialog;
import com.valbetro.mvm.base.SelectListDialog;
import com.valbetro.mvm.manager.MessageAlarmManager;
import com.valbetro.mvm.model.RoleType;
import com.valbetro.mvm.model.user.ConfUser;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class A300_ConfRoomUI {

    public A300_ConfRoomActivity cr;

    public PasswordDialog mInputPasswordDialog;

    public CustomAlertDialog mJoinConfirmDialog;     // 입장 확인 다이얼로그
    public DocListManager mDocListManager;

    public CustomEditDialog mJoinConfirmReasonDialog;   // 입장 거절 시 사유 입력 다이얼로그

    public CustomAlertDialog mErrMsgDialog;

    public ViewGroup mLeftLayerMaxUserBtn;
    public TextView mLeftLayerMaxUserBtnTextView;


    /**
     * mErrMsgDialog must already be assigned before this is called.
     */
    public void showErrDialog(String msg) {
        mErrMsgDialog.setMessage(msg);
        mErrMsgDialog.show();
    }


    public ConnectDialog mConnectDialog;

    public ViewGroup mBtnCallInfo;

    public CustomAlertDialog mExitDialog;


    private void createExitDialog() {

        // A scheme launch offers only end-app and cancel (yes/no). Other launches add a leave-only
        // choice that keeps the app running.
        if (cr.mWebParam.isScheme()) {
            (mExitDialog = cr.showBaseAlertDialog(cr.getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_4), dialog -> {
                TraceLog.d("EXIT_DIALOG_END_APP_BTN");
                // bExitManually is set before exitConf(false) runs. ExitApp is posted to run at
                // least 100 ms after exitConf(false) returns, not inline.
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

        // The dialog is only built here, not shown. showLeaveDialog shows it later.
        if (mExitDialog != null) {
            mExitDialog.setCancelable(true);
            mExitDialog.dismiss();
        }

    }

    public void showLeaveDialog() {
        // showLeaveDialog's final branch calls mExitDialog.show(), so mExitDialog must be built
        // before this runs. Only the else branch uses mExitDialog; the branches above build their
        // dialogs on the spot.
        boolean noEndTime = (cr.mOptionManager.option.mConfEndTime == 0);

        ConnectDialog connectDialog = cr.ui.mConnectDialog;
        // The first branch calls mMessageAlarmManager without the null check the second branch
        // makes, so it relies on the manager being set whenever the connect dialog (type 1) or the
        // face-to-face dialog is showing.
        if ((connectDialog.mType == 1 && connectDialog.isShowing()) || cr.ui.mFaceToFaceDialog.isShowing()) {
            cr.mMessageAlarmManager.show(16711680, null, null, dialog -> {
                cr.mvConnect.bExitManually = true;
                cr.exitConf(false);
                // exitConf(false) runs now and exitConf(true) runs at least 100 ms later on
                // cr.mHandler.
                Runnable run = () -> cr.exitConf(true);
                cr.mHandler.postDelayed(run, 100);
                dialog.dismiss();
            }, dialog -> dialog.dismiss());
        } else if (cr.mMessageAlarmManager != null && !cr.mMessageAlarmManager.mMsgMap.isEmpty()) {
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
                    // Here the second button ends the app and the third cancels, which differs
                    // from the button order in createExitDialog.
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

    public void showReconnectPopup() {
        // A bridge disconnect reconnects with no prompt. Clearing bBridge first means the next
        // call shows the popup unless the flag is set again.
        if (cr.mvConnect.bBridge) {
            TraceLog.d("BRIDGE_CLOSE", TraceLog.LogEventType.MV_MSG, "auto reconnect..");
            cr.mvConnect.bBridge = false;
            cr.openConnection();
            MvConnect.bNeedForceLogin = true;
            return;
        }
        // Skips showing a dialog on an activity that is already finishing, which Android can
        // reject.
        if (cr.isFinishing()) {
            return;
        }

        cr.showBaseAlertDialog(getString(R.string.LANG_MSG_DISCONNECT_NETWORK), dialog -> {
            TraceLog.d("CONF_RECONNECT_DIALOG", TraceLog.LogEventType.USER, "RECONNECT");

            cr.mvConnect.bReconnect = true;
            MvConnect.bNeedForceLogin = true;
            dialog.dismiss();
            mConnectDialog.show();
            // With selective document download on, download state and agenda are reset before
            // reopening, so a reconnect starts document state again.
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


    public void showForceLoginDialog() {
        cr.showBaseAlertDialog(getString(R.string.LANG_MSG_FORCE_LOGIN), dialog -> {
            TraceLog.d("FORCE_LOGIN_DIALOG_ACCEPT_BTN");

            int userType = cr.mRoom.getMyUserType();

            // Open type 0 reopens the conference and 1 rejoins it, both forced. Any other value
            // sends nothing.
            if (cr.mRoomOpenType == 0) {
                cr.mvConnect.confOpen(cr.mWebParam.getConfcode(), true);
            }else if (cr.mRoomOpenType == 1) {
                cr.mvConnect.confJoin(cr.mWebParam.getConfcode(), userType, true);
            }

        }, dialog -> {
            TraceLog.d("FORCE_LOGIN_DIALOG_LOGOUT_BTN");
            // Result code 100 is set before exitConf so it is already in place when the activity
            // exits.
            cr.setResult(100);
            cr.exitConf(true);
        });
    }


    public void showJoinConfirmDialog(ConfUser cu) {
        // A request that arrives while the dialog is showing is not queued; it is dropped here.
        if (mJoinConfirmDialog.isShowing()) {
            return;
        }

        String msg;
        String confirmStr;
        ArrayList<Integer> userIdxList = new ArrayList<>();

        // If cu is selected, every selected user is answered together. Otherwise only cu is.
        if (cu.isSelected) {
            for (ConfUser user : cr.mRoom.getSelectedUsers()) {
                userIdxList.add(user.getUserIndex());
            }
        } else {
            userIdxList.add(cu.getUserIndex());
        }

        // The single-user message always names cu, even when the list came from the selection.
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
            // Reject asks for a reason of at most 100 characters. It then sends the rejection,
            // removes each user from the room locally and closes both dialogs.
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
        // Thresholds: above 80 good, 71–80 normal, 61–70 bad, 60 or less worst. For example, 80
        // shows normal and 61 shows bad.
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
                // Only users with auth 16384 can change the count; everyone else gets a toast.
                if (cr.mRoom.hasMyAuth(16384)) {
                    final SelectListDialog selectList = new SelectListDialog(cr);
                    selectList.setOnContextDialogListener(new SelectListDialog.SelectListListener() {

                        @Override
                        public void onSelect(int idx) {

                            // Both branches send idx unchanged; only the log text differs. 0 means
                            // auto.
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
                    // Choices are auto plus 1..count, with count capped at 11. For example, a
                    // 16-video layout gives 12 items (auto, 1–11), and a 0-video layout gives only
                    // auto.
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

    public void showPeakMeterDialog(ConfUser user, boolean bSpeak) {
        // Prompts only in a non-MCU conference after my join was accepted; cr.me() must be
        // non-null here.
        if (!cr.mOptionManager.option.bMCUConf && cr.me().getAcceptState().equals(ConfUser.CONFIRM_STATE.ACCEPT)) {
            if (user.isMe()) {
                // The mic prompt needs the mic off and auth 16394. Either button clears
                // bShowAlertAskMic and saves it, so it is asked at most once until the setting is
                // reset.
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

    public void showSpeakerAskDialog() {
        if (cr.mSetting.bShowAlertAskSpeaker) {
            MessageAlarmManager alarm = cr.mMessageAlarmManager;
            if (alarm == null) {
                return;
            }
            // Either button clears bShowAlertAskSpeaker and saves it, so this prompt is shown at
            // most once.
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

    public void showReturnPresiderDialog(ConfUser user) {
        cr.showBaseAlertDialog(cr.getString(R.string.LANG_MSG_RETURN_PRESIDER_ROLE), dialog -> {
            cr.mMvLibManager.sendConfRole(user.getUserIndex(), 0xffff, user.getChannel(), RoleType.진행자.getValue(), 1);
        }, dialog -> {
            dialog.dismiss();
        });
    }

    public void showInputPasswordDialog() {
        // Created once. Listeners are attached only on creation, so later calls reuse them.
        if (mInputPasswordDialog == null) {
            mInputPasswordDialog = cr.getInputPasswordDialog();
            mInputPasswordDialog.setOkListener(this::_lambda$showInputPasswordDialog$56);
            mInputPasswordDialog.setCancelListener(this::_lambda$showInputPasswordDialog$57);
        }

        // After a wrong password the error is shown and the field cleared before the dialog
        // reappears.
        if (cr.bWrongPassword) {
            mInputPasswordDialog.showErrorText();
            mInputPasswordDialog.setEditText("");
        }
        mInputPasswordDialog.show();
    }



}
