/*
 * Handles the entry picked from the conference room's right-click menu for one or more
 * participants. setConfUser must supply the target list before onSelect runs. onSelect closes the
 * menu dialog and then routes the menu number to a handler. Most handlers act only on the first
 * user in the list, while file transfer and group move use the whole list. Each handler reaches
 * through the activity to its UI parts, room state and mMvLibManager, and either opens a further
 * dialog or sends a request. The role (40) and auth (50) entries refill the same menu dialog with
 * new items, and onSelect also handles the numbers of those items (41–43, 54 and 51–53).
 */
package com.valbetro.mvm.activity.A300_ConfRoom.RClickMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valbetro.android.common.util.TraceLog;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.connection.FaceToFace.FaceToFaceDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.document.files.FileIntentManager;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.SelectListDialog;
import com.valbetro.mvm.base.UserInfoDialog;
import com.valbetro.mvm.model.RoleType;
import com.valbetro.mvm.model.seat.ConfSeat;
import com.valbetro.mvm.model.user.ConfUser;

import java.util.LinkedList;
import java.util.List;

/**
 * Receives the chosen menu number from the right-click menu dialog and runs the matching
 * conference action.
 */
public class RClickMenuListener implements SelectListDialog.SelectListListener {
    /**
     * Targets of the menu, stored by reference from setConfUser. Its head is treated as the
     * primary user, and it must be set before onSelect or size() fails on null.
     */
    LinkedList<ConfUser> mUserList;
    private static final int HAS_NOT_AUTH = 0;
    private static final int HAS_AUTH = 1;
    /**
     * Owning activity, the single source of UI, room state and request sending for every handler.
     */
    A300_ConfRoomActivity cr;

    public RClickMenuListener(A300_ConfRoomActivity activity) {
        this.cr = activity;
    }

    public void setConfUser(LinkedList<ConfUser> confUser) {
        mUserList = confUser;
    }

    @Override
    public void onSelect(int menu) {
        // firstUser stays null for an empty list. Every single-user case checks it, except 28,
        // which needs no user, and 29, which passes null on so the seat is cleared with empty id
        // and name.
        ConfUser firstUser = null;
        if (mUserList.size() > 0) {
            firstUser = mUserList.getFirst();
        }

        // The dialog is dismissed before dispatch, so handlers 40 and 50 can refill it and show it
        // again.
        cr.ui.mRClickMenuDialog.dismiss();

        // Numbers with no case do nothing beyond the dismiss.
        switch (menu) {
            case 1:
                if (firstUser != null) onClickMessage(firstUser);
                break;
            case 2:
                if (firstUser != null) onClickSetUserName(firstUser);
                break;
            case 3:
                onTransFile(mUserList);
                break;
            case 4:
                if (firstUser != null) onPersonalRejectAudio(firstUser);
                break;
            case 5:
                if (firstUser != null) onPersonalRejectVideo(firstUser);
                break;
            case 6:
                if (firstUser != null) onOneVideo(firstUser);
                break;
            case 26:
                if (firstUser != null) onMonitoring(firstUser);
                break;
            case 30:
                if (firstUser != null) onClickKick(firstUser);
                break;
            case 23:
                if (firstUser != null) onSetScore(firstUser, false);
                break;
            case 22:
                if (firstUser != null) onSetScore(firstUser, true);
                break;
            case 24:
                onChangedGroup(mUserList);
                break;
            case 27:
                if (firstUser != null) onClickRemoveVideo(firstUser);
                break;
            case 25:
                if (firstUser != null) onChangedSubGroupLeader(firstUser);
                break;
            case 31:
                if (firstUser != null) onCameraCapture(firstUser);
                break;

            case 28:
                onClickSeat();
                break;
            case 29:
                onClickUnsetSeat(firstUser);
                break;

            case 21:
                if (firstUser != null) onJoinConfirm(firstUser);
                break;

            case 32:
                if (firstUser != null) onShowUserInfo(firstUser);
                break;

            // 역할 변경
            case 40:
                onShowSetRoleDialog();
                break;
            case 41:
                if (firstUser != null) onChangedRole(firstUser, RoleType.VIP);
                break;
            case 42:
                if (firstUser != null) onChangedRole(firstUser, RoleType.진행자);
                break;
            case 43:
                if (firstUser != null) onChangedRole(firstUser, RoleType.부진행자);
                break;
            case 54:
                if (firstUser != null) onChangedRole(firstUser, RoleType.발표자);
                break;

            // 권한 변경
            case 50:
                onShowSetAuthDialog();
                break;
            case 51:
                if (firstUser != null) onChangedAuth(firstUser, 16394);
                break;
            case 52:
                if (firstUser != null) onChangedAuth(firstUser, 16395);
                break;
            case 53:
                if (firstUser != null) onChangedAuth(firstUser, 16392);
                break;
        }


    }

    public void onClickMessage(@NonNull ConfUser user) {
        TraceLog.d("RCLICK_MENU_MESSAGE", TraceLog.LogEventType.USER, "userIndex = " + user.getUserIndex());
        // Opens the personal message window addressed to this user.
        cr.mPersonalMsgManager.show(user);
    }

    public void onClickSetUserName(@NonNull ConfUser user) {
        TraceLog.d("RCLICK_MENU_SET_USER_NAME", TraceLog.LogEventType.USER, "userIndex = " + user.getUserIndex());
        cr.ui.showInputUserNameDialog(user);
    }

    public void onTransFile(LinkedList<ConfUser> userList) {
        TraceLog.d("RCLICK_MENU_TRANS_FILE", TraceLog.LogEventType.USER);

        // The target list is rebuilt on each call and keeps only users still found in the room's
        // user container, so anyone who left after the menu opened is dropped.
        cr.mFileTargetUserList.clear();
        for (ConfUser rcMenuUser : userList) {
            if (cr.mRoom.getUserContainer().getUser(rcMenuUser.getUserIndex()) != null) {
                cr.mFileTargetUserList.add(rcMenuUser);
            }
        }
        // The picked file comes back to the activity's onActivityResult under request code 220.
        cr.startActivityForResult(FileIntentManager.getFileIntent(), 220);
    }

    /**
     * (특정 참여자) 수신거부
     */
    public void onPersonalRejectAudio(@NonNull ConfUser user) {
        TraceLog.d("RCLICK_MENU_REJECT_AUDIO", TraceLog.LogEventType.USER, "userIndex = " + user.getUserIndex());
        int[] userIndexArr = new int[]{user.getUserIndex()};
        // Sends the negation of the current flag, so each call toggles: a user whose audio is
        // rejected gets it accepted again, and the reverse.
        cr.mMvLibManager.sendMulticastInfo(32768, !user.isPersonalRejectAudio(), 5, 0, userIndexArr);
    }

    /**
     * (특정 참여자) 재생거부
     */
    public void onPersonalRejectVideo(@NonNull ConfUser user) {
        TraceLog.d("RCLICK_MENU_REJECT_VIDEO", TraceLog.LogEventType.USER, "userIndex = " + user.getUserIndex());
        int[] userIndexArr = new int[]{user.getUserIndex()};
        // Same toggle as the audio case, driven by the video reject flag.
        cr.mMvLibManager.sendMulticastInfo(49152, !user.isPersonalRejectVideo(), 5, 0, userIndexArr);
    }

    /**
     * (특정 참여자) 한명의 유저의 영상 크게 보기 / 해제
     */
    public void onOneVideo(@NonNull ConfUser user) {
        TraceLog.d("RCLICK_MENU_ONE_VIDEO", TraceLog.LogEventType.USER, "userIndex = " + user.getUserIndex());
        // While one-video view is shown, any selection stops it, whichever user was chosen.
        if (cr.ui.mStatusBarLayer.bShowOneVideo) {
            cr.ui.mStatusBarLayer.stopOneVideo(true);
        } else {
            cr.ui.mStatusBarLayer.startOneVideo(user, true);
        }
    }

    /**
     * (특정 참여자) 페이스투페이스통화 요청
     */
    public void onJoinConfirm(@NonNull ConfUser user) {
        TraceLog.d("RCLICK_MENU_JOIN_CONFIRM", TraceLog.LogEventType.USER, "userIndex = " + user.getUserIndex());

        // 간단대화 설정이면 1:1 간단대화, 영상대화 설정이면 페이스투페이스
        if (cr.mOptionManager.option.isJoinConfirmSimple()) {
            cr.ui.showJoinConfirmDialog(user);
        } else if (cr.mOptionManager.option.isJoinConfirmVideo()) {
            cr.mMvLibManager.sendJoinConfirmFace2Face(new int[]{user.getUserIndex()});
            cr.ui.mFaceToFaceDialog.show(FaceToFaceDialog.JoinType.PRESIDER_F2F, user);
        }
    }

    /**
     * 점수 설정 (Score add, Score remove)
     */
    public void onSetScore(@NonNull ConfUser user, boolean isAdd) {
        // Each call moves the score by one. isAdd chooses the config value, and the amount stays
        // 1.
        long score = 1;

        int configValue = isAdd ? 16497 : 16498;
        cr.mMvLibManager.sendUserOption(user.getUserIndex(), configValue, score);

    }

    /**
     * 멤버 그룹 이동
     */
    public void onChangedGroup(LinkedList<ConfUser> userList) {
        List<SelectListDialog.SelectItem> dataList = new LinkedList<>();
        // Returns before building any dialog when the list is empty or its head is null.
        if (userList.size() == 0) return;
        if (userList.getFirst() == null) return;
        final ConfUser user = userList.getFirst();
        // Item ids equal group numbers: 0 is the main group, then 1 up to getGroupCount()-1 with
        // the adapter's names. The id is handed back as groupNo, and the first user's current
        // group is pre-checked.
        dataList.add(new SelectListDialog.SelectItem(0, cr.getString(R.string.LANG_MOVE_MAIN_GROUP), user.getGroupNo() == 0));

        for (int i = 1; i < cr.mConfUserListAdapter.getGroupCount(); i++) {
            SelectListDialog.SelectItem item = new SelectListDialog.SelectItem(i, cr.mConfUserListAdapter.getGroup(i).mGroupName, user.getGroupNo() == i);
            dataList.add(item);
        }
        final SelectListDialog selectList = new SelectListDialog(cr);
        selectList.setTitle(cr.getString(R.string.LANG_MOVE_GROUP));
        selectList.setOnContextDialogListener(new SelectListDialog.SelectListListener() {

            @Override
            public void onSelect(int groupNo) {
                TraceLog.d("RCLICK_MENU_CHANGE_GROUP", TraceLog.LogEventType.USER, "groupNo = " + groupNo);
                // Choosing the first user's current group sends nothing and returns before
                // dismiss, so the list stays open.
                if (user.getGroupNo() == groupNo) return;

                for (ConfUser rcMenuUser : userList) {
                    // Skips users no longer in the room and sends one group-join request per
                    // remaining user.
                    if (cr.mRoom.getUserContainer().getUser(rcMenuUser.getUserIndex()) == null) continue;
                    cr.mMvLibManager.sendGroupJoin(rcMenuUser.getUserIndex(), groupNo);
                }
                selectList.dismiss();
            }
        });
        selectList.show(dataList);

    }

    /**
     * 그룹장 변경
     */
    public void onChangedSubGroupLeader(@NonNull ConfUser user) {
        TraceLog.d("RCLICK_MENU_CHANGE_SUB_GROUP_LEADER", TraceLog.LogEventType.USER, "userIndex = " + user.getUserIndex());
        // Sent only when the local user holds auth 16386; otherwise nothing happens. The user's
        // own group number goes with the request.
        if (cr.mRoom.hasMyAuth(16386))
            cr.mMvLibManager.sendConfOption(5041, user.getUserIndex(), user.getGroupNo());
    }

    /**
     * 개별 모니터링
     */
    public void onMonitoring(@NonNull ConfUser user) {
        // Delegates to the room, which shows the monitoring dialog for this user.
        cr.mRoom.showPersonalMonitoringDialog(user);
    }

    /**
     * 화상 지우기
     */
    public void onClickRemoveVideo(@NonNull ConfUser user) {
        TraceLog.d("RCLICK_MENU_REMOVE_VIDEO", TraceLog.LogEventType.USER, "userIndex = " + user.getUserIndex());
        // Requests a channel change for the user to channel 65535.
        cr.mMvLibManager.sendChannelChange(user.getUserIndex(), 65535);
    }

    /**
     * 좌석 설정
     */
    public void onClickSeat() {
        TraceLog.d("RCLICK_MENU_SET_SEAT", TraceLog.LogEventType.USER);
        // A new dialog is built on every call, replacing the one stored on ui.
        cr.ui.mFixSeatDialog = new FixSeatDialog(cr.ui.mContext);
        cr.ui.mFixSeatDialog.show();
    }

    public void onClickUnsetSeat(@Nullable ConfUser user) {
        TraceLog.d("RCLICK_MENU_UNSET_SEAT", TraceLog.LogEventType.USER);
        sendSeatUnset(user);
    }

    /**
     * 좌석 설정해제
     */
    private void sendSeatUnset(@Nullable ConfUser user) {
        // The seat is the one the menu dialog recorded when it opened, looked up in the local
        // user's group. If that channel has no seat, nothing is sent.
        int channel = cr.ui.mRClickMenuDialog.mSelectedSeatChannel;
        ConfSeat confSeat = cr.mRoom.getSeatContainer(cr.myGroupNo()).getConfSeat(channel);
        if (confSeat == null) return;

        String userId = "";
        String userName = "";
        if (user != null) {
            userId = user.getUserID();
            userName = user.getUserName();
        }
        // Keeps the seat's role type and sends the user's id and name, or empty strings when user
        // is null, with a last argument of 0.
        cr.mMvLibManager.sendConfSeat(channel, confSeat.getRoleType().getValue(), userId, userName, 0);
    }

    /**
     * 대화방 퇴출
     */
    public void onClickKick(@NonNull final ConfUser user) {
        TraceLog.d("RCLICK_MENU_KICK", TraceLog.LogEventType.USER, "userIndex = " + user.getUserIndex());
        // Returns quietly when the local user's record is missing.
        if (cr.mRoom.getMe() == null) return;
        if (cr.mRoom.hasMyAuth(16388)) {
            // Auth 16388 is checked before showing the confirmation and again in the confirm
            // callback, so a right lost while the dialog is open stops the banish. The cancel
            // callback does nothing.
            cr.showBaseAlertDialog(cr.getString(R.string.LANG_MSG_WILL_BANISH, cr.mRoom.getDisplayName(user)), dialog -> {
                        if (cr.mRoom.hasMyAuth(16388))
                            cr.mMvLibManager.sendConfBanish(user.getUserIndex());
                    }
                    , dialog -> {
                    });
        }
    }

    /**
     * 캡쳐
     */
    public void onCameraCapture(@NonNull ConfUser user) {
        TraceLog.d("RCLICK_MENU_CAMERA_CAPTURE", TraceLog.LogEventType.USER, "userIndex = " + user.getUserIndex());
        // Hands the capture request for this user to mvProcess.
        cr.mvProcess.reqCameraCapture(user);
    }

    public void onShowUserInfo(@NonNull ConfUser user) {
        // Builds a fresh info dialog for the user on each call.
        new UserInfoDialog(cr, user).show();
    }

    /**
     * 역할 설정 다이얼로그 보여줌
     */
    public void onShowSetRoleDialog() {
        RClickMenuDialog menuDialog = cr.ui.mRClickMenuDialog;
        // Swaps the menu items for the role list and reshows the dialog that onSelect dismissed.
        menuDialog.dialog.setItems(menuDialog.getMenuListForRole());
        cr.ui.mRClickMenuDialog.show();
    }

    /**
     * VIP/진행자/부진행자/발표자 역할 설정 토글
     */
    public void onChangedRole(@NonNull ConfUser user, RoleType roleType) {
        TraceLog.d("RCLICK_MENU_CHANGED_ROLE", TraceLog.LogEventType.USER, "userIndex = " + user.getUserIndex() + ", role = " + roleType);
        // Example: if the user already holds the role, enable is 1 and enable ^ 1 sends 0 to
        // remove it. If not, enable is 0 and 1 is sent to grant it.
        int enable = cr.mRoom.getUserContainer().isRoleUser(user.getUserIndex(), roleType) ? 1 : 0;  // 현재 역할 보유 여부
        // Granting a role to oneself still goes through; only the removal checked below is
        // stopped.
        if (user.isMe()) {
            // 본인의 역할 해제는 발표자 역할만 허용
            if (enable == 1 && roleType != RoleType.발표자) {
                return;
            }
        }
        // Sends the user's index, 65535, the user's channel, the role value and the toggled flag.
        cr.mMvLibManager.sendConfRole(user.getUserIndex(), 65535, user.getChannel(), roleType.getValue(), enable ^ 0x1);
    }

    /**
     * 권한별 설정 다이얼로그 보여줌
     */
    public void onShowSetAuthDialog() {
        RClickMenuDialog menuDialog = cr.ui.mRClickMenuDialog;
        // Same as the role menu, filled with the auth list instead.
        menuDialog.dialog.setItems(menuDialog.getMenuListForAuth());
        cr.ui.mRClickMenuDialog.show();
    }

    /**
     * 권한 변경
     *
     * @param authType 변경할 권한
     */
    public void onChangedAuth(@NonNull ConfUser user, int authType) {
        // The logged value uses the same check as the request, so it matches what is sent unless
        // the user's auth changes in between.
        TraceLog.d("RCLICK_MENU_CHANGED_AUTH", TraceLog.LogEventType.USER, "userIndex = " + user.getUserIndex() + ", auth = " + authType + ", value = " + !cr.mRoom.hasAuthOfUser(user, authType));
        // Sends 0 when the user holds authType now and 1 otherwise, so each call toggles that
        // auth.
        cr.mMvLibManager.sendUserOption(user.getUserIndex(), authType, cr.mRoom.hasAuthOfUser(user, authType) ? 0L : 1L);
    }
}
