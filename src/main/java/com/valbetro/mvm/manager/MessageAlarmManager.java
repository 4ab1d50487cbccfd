/*
 * Decides how a numeric conference message code is presented (dialog, toast, chat notice or sound)
 * and then presents it. Per-code alarm entries come from server option strings, one built-in entry
 * and bit-based defaults that are created and stored the first time a code is looked up. show()
 * resolves the text through getMessage() and screens the code by the user's acceptance state. For
 * each entry it then builds and shows a dialog (or queues it), shows a toast, posts a chat notice
 * or plays a sound. mMsgMap, mServerMsgMap and the dialog queue keep their state across calls, and
 * the activity supplies strings, user, room and sub-managers.
 */
package com.valbetro.mvm.manager;

import android.content.DialogInterface;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.MvConstants;
import com.valbetro.common.util.MVUtil;
import com.valbetro.common.util.ParseUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.MessageBox.MessageAlertDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.MessageBox.MessageBoxInfo;
import com.valbetro.mvm.activity.A300_ConfRoom.MessageBox.MessageBoxManager;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.SystemResourceString;
import com.valbetro.mvm.model.user.ConfUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageAlarmManager{

    /**
     * Equals 0xFF0000, so its low 16 bits are zero and masking with 0xFF00 gives 0; it resolves
     * only through the entry that the constructor registers.
     */
    public static final int BMT_CUSTOM_QUIT_MSG = 16711680;

    /**
     * Maps a message code to its alarm entries; several entries per code are allowed, and show()
     * handles each one. The same MessageBoxInfo objects are reused on every show(), so flags
     * written on them (isShow, overlap) persist.
     */
    public Map<Integer, List<MessageBoxInfo>> mMsgMap = new HashMap<Integer, List<MessageBoxInfo>>();

    /**
     * Server-supplied display text per message code; when present, it replaces the resolved
     * message for dialogs, toasts and chat notices.
     */
    public SparseArray<String> mServerMsgMap = new SparseArray<String>();

    /**
     * FIFO of dialogs built while isShowing was true; showLastMessageBox() takes them from the
     * front one at a time.
     */
    private LinkedList<MessageAlertDialog> messageDialogQueue = new LinkedList<MessageAlertDialog>();

    /**
     * Only read in this class: when true, show() queues new dialogs instead of showing them.
     */
    public boolean isShowing = false;

    /**
     * Owning activity; provides strings, the current user, room permissions and the chat, option
     * and timer managers.
     */
    private final A300_ConfRoomActivity cr;
    
    public MessageAlarmManager(A300_ConfRoomActivity cr){
        this.cr = cr;
        // Registers the quit entry first, so later option entries with the same code append to
        // that list rather than replace it.
        setBuiltInMsgMap();
    }
    
    /**
     * Parses '|'-separated alarm items; items that setMessageBoxInfo() rejects are skipped without
     * error.
     */
    public void setMessageAlarmOption(String str){
        if(str == null){
            return;
        }
        
        // The character class matches a literal pipe; a bare "|" would be read as regex
        // alternation and split between every character.
        String[] arrStr = str.split("[|]");
        
        for (String item : arrStr) {
            MessageBoxInfo info = setMessageBoxInfo(item);
            if(info != null){
                // Reuses the existing list for a known code, so repeated items for one id add
                // entries; put() is needed only for a new list but is harmless otherwise.
                List<MessageBoxInfo> list = mMsgMap.containsKey(info.id) ? mMsgMap.get(info.id) : new ArrayList<MessageBoxInfo>();
                cr.logD(info.toString());
                list.add(info);
                mMsgMap.put(info.id, list);
            }
        }
    }

    /**
     * Gives the quit code a single dialog entry with no auto-hide.
     */
    public void setBuiltInMsgMap(){
        List<MessageBoxInfo> list = new ArrayList<MessageBoxInfo>();
        MessageBoxInfo info = new MessageBoxInfo();
        info.alarmType = 1;
        info.autoHideSec = 0;
        list.add(info);

        mMsgMap.put(BMT_CUSTOM_QUIT_MSG, list);
    }
    
    /**
     * Parses '|'-separated "id,text" pairs; a later pair for the same id overwrites an earlier
     * one.
     */
    public void setMessageAlarmTextOption(String str){
        if(str == null){
            return;
        }
        
        String[] arrStr = str.split("[|]");
        
        for (String item : arrStr) {
            // Only the first two fields are kept, so "4128,Hello, world" stores "Hello"; an id
            // that is not a number is stored under -1.
            String resStr[] = item.split(",", -1);
            if(resStr.length >= 2){
                int msgId = ParseUtil.getInt(resStr[0], -1);
                mServerMsgMap.put(msgId, resStr[1]);
            }
        }
    }
    
    /**
     * Reads "id,type,..." where the type picks the rest: dialog =
     * autoHide,overlap,neverSeeAgain,btnType,defaultAction; icon = autoHide,overlap; sound =
     * soundFileId; chat has no extra fields.
     */
    private MessageBoxInfo setMessageBoxInfo(String str){
        MessageBoxInfo info = new MessageBoxInfo();
        String resStr[] = str.split(",", -1);
        if(resStr.length < 2){
            return null;
        }

        // An id that is not a number falls back to 256, and a type that is not a number falls back
        // to 0 (icon).
        info.id = ParseUtil.getInt(resStr[0], 256);
        info.alarmType = ParseUtil.getInt(resStr[1], 0);
        switch (info.alarmType) {
            case 1: // dialog
                info.autoHideSec = ParseUtil.getInt(resStr[2], 0);
                info.overlap = ParseUtil.getInt(resStr[3], 0) == 1;
                info.showNeverSeeAgainBtn = ParseUtil.getInt(resStr[4], 0)  == 1;
                info.dialogBtnType = ParseUtil.getInt(resStr[5], 1);
                info.dialogDefaultAction = ParseUtil.getInt(resStr[6], 1);
                break;
            case 0: // icon
                info.autoHideSec = ParseUtil.getInt(resStr[2], 0);
                info.overlap = ParseUtil.getInt(resStr[3], 0) == 1;
                break;
            case 3: // sound
                // An empty sound field becomes "0", so the empty-id check in show() does not skip
                // this entry.
                info.soundFileId = StringUtils.isEmpty(resStr[2]) ? "0" : resStr[2];
                break;
            case 2: // chat
                break;
            // Any type outside 0..3 drops the whole item.
            default:
                return null;
        }

        return info;
    }

    /**
     * 타입이 정의가 없을 경우 타입에 대한 기본 값을 만들어 등록하고 반환한다.
     */
    public List<MessageBoxInfo> getDefaultMessageAlarmData(int type) {

        // Builds entries from the low four bits of the code (1 icon, 2 dialog, 4 chat, 8 sound)
        // and caches them under that code. For example, 8210 = 0x2012 sets only bit 2, giving one
        // dialog with the never-see-again button. For 16384 none of the four bits is set, so an
        // empty list is stored.
        List<MessageBoxInfo> list = new ArrayList<MessageBoxInfo>();

        if((type & 1) > 0) {
            MessageBoxInfo info = new MessageBoxInfo();
            info.alarmType = 0;
            list.add(info);
        }

        if((type & 2) > 0) {
            MessageBoxInfo info = new MessageBoxInfo();
            info.alarmType = 1;
            info.autoHideSec = 0;
            info.overlap = false;
            info.showNeverSeeAgainBtn = true;
            list.add(info);
        }

        if((type & 4) > 0) {
            MessageBoxInfo info = new MessageBoxInfo();
            info.alarmType = 2;
            list.add(info);

        }

        if((type & 8) > 0) {
            MessageBoxInfo info = new MessageBoxInfo();
            info.alarmType = 3;
            info.soundFileId = cr.mOptionManager.option.mSoundEffectFileId_effect;

            list.add(info);
        }

        mMsgMap.put(type, list);

        return list;
    }

    /**
     * Looks up an exact code first, then the code's type (the high byte of its low 16 bits), then
     * falls back to bit defaults; the fallback also fills mMsgMap, so later calls hit the first
     * branch.
     */
    public List<MessageBoxInfo> getMessageAlarmData(int messageId) {

        if(mMsgMap == null){
            return null;
        }

        // For 8210 (0x2012) the type is 8192 (0x2000); for the quit code 0xFF0000 it is 0.
        int typeDefault = messageId & 0XFF00;

        if(mMsgMap.containsKey(messageId)){
            return mMsgMap.get(messageId);
        }

        // A code whose low byte is zero is itself a type value, so it goes straight to defaults
        // instead of looking itself up again.
        if(typeDefault == messageId) { // 메세지 타입 정의 값이므로 Default 처리

            return getDefaultMessageAlarmData(messageId);
        }else{
            if(mMsgMap.containsKey(typeDefault)){
                return mMsgMap.get(typeDefault);
            }else{
                return getDefaultMessageAlarmData(messageId);
            }
        }
    }

    /**
     * message dialog 가 중첩되어서 발생했을 때
     * 대기하고 있다가, 진행중인 팝업창이 닫히면 다음 메세지 박스를 표시한다.
     */
    public void showLastMessageBox() {
        // Shows just one queued dialog per call, so it has to be called again each time the
        // current dialog closes.
        if(messageDialogQueue.size() == 0) return;
        MessageAlertDialog mMessageBox = messageDialogQueue.removeFirst();
        mMessageBox.show();
    }

    /**
     * Shorthand for a single listener; the second and third listeners are null.
     */
    public void show(int messageCode, @Nullable String message, byte[] extData, @NonNull MessageBoxManager.OnOkListener btn1listener){
        show(messageCode, message, extData, btn1listener, null, null);
    }

    /**
     * Shorthand for two listeners; the third listener is null.
     */
    public void show(int messageCode, @Nullable String message, byte[] extData, @NonNull MessageBoxManager.OnOkListener btn1listener, @Nullable MessageBoxManager.OnOkListener btn2listener){
        show(messageCode, message, extData, btn1listener, btn2listener, null);
    }

    /**
     * 서버로 부터 전달 받은 메세지와 타입을 이용해서
     * 메세지 ICON, Dialog, 채팅 공지, SOUND 별로 메세지를 표시한다.
     *
     * cf) Dialog 사용시 반드시 btn1listener 를 설정해야 한다.
     */
    public void show(int messageCode, @Nullable String message, byte[] extData, @NonNull MessageBoxManager.OnOkListener btn1listener, @Nullable MessageBoxManager.OnOkListener btn2listener, @Nullable MessageBoxManager.OnOkListener btn3listener){

        // getMessage() runs only when no text is passed in, and it can change conference or timer
        // state before the later checks reject the message.
        if(StringUtils.isEmpty(message)) {
            message = getMessage(messageCode, extData);
        }
        if(StringUtils.isEmpty(message)){
            return;
        }
        if(cr.me() == null) return;

        // Rejection happens before any entry is looked up, so a blocked code also leaves mMsgMap
        // unchanged.
        if(!checkAllowedMessageType(messageCode)) return;

        final List<MessageBoxInfo> infoList = getMessageAlarmData(messageCode);

        // An empty list happens, for example, for 16384, whose default entry list has no bits set.
        if(infoList == null || infoList.isEmpty()){
            TraceLog.w("messageAlert에 대한 정의가 없습니다. id" + messageCode + ", message : " + message);
            return;
        }

        for (MessageBoxInfo info: infoList) {
            switch (info.alarmType){
                case 1: // dialog
                    // dialog 설정
                    MessageAlertDialog mMessageBox = new MessageAlertDialog(cr);
                    // The entry is attached before setDialogOptions() runs, because that method
                    // reads it back with getInfo() and may change overlap.
                    mMessageBox.setInfo(info);
                    mMessageBox.setListener(btn1listener, btn2listener, btn3listener);
                    // Server text for this code takes priority over the resolved message.
                    mMessageBox.setMessage((StringUtils.isEmpty(mServerMsgMap.get(messageCode))) ? message : mServerMsgMap.get(messageCode));
                    // Runs before the overlap check, so the overlap=false that it forces for 49170
                    // and 49186 already applies to this call.
                    setDialogOptions(mMessageBox, messageCode);


                    // In this class isShow is only ever set to true, so once a non-overlapping
                    // entry has been shown, later messages using that shared entry skip its
                    // dialog.
                    if(!info.overlap  && info.isShow){
                        continue;
                    }
                    info.isShow = true;
                    mMessageBox.setInfo(info);
                    // 버튼 없는 dialog 는 표시하지 않고 기본 동작을 바로 실행한다
                    if(info.dialogBtnType == 0) {
                        // Default action 0 runs listener 3 and 1 runs listener 1; every other
                        // value runs listener 2. These are the listeners given to show(), not
                        // those set by setDialogOptions().
                        switch (info.dialogDefaultAction) {
                            case 0:
                                if(btn3listener != null) btn3listener.onOk(mMessageBox);
                            break;
                            case 1:
                                if(btn1listener != null) btn1listener.onOk(mMessageBox);
                            break;
                            default:
                                if(btn2listener != null) btn2listener.onOk(mMessageBox);
                        }
                    }else {
                        // A dialog with buttons waits in the queue while another is showing;
                        // otherwise it is shown immediately.
                        if(isShowing) messageDialogQueue.add(mMessageBox);
                        else mMessageBox.show();
                    }
                    break;
                case 0: // alert icon
                    // An icon entry with autoHideSec 0 shows nothing at all.
                    if(info.autoHideSec != 0) {
                        // 전달받은 text와 함께 토스트를 표시합니다.
                        if (StringUtils.isEmpty(mServerMsgMap.get(messageCode))) {
                            MVUtil.showBaseToast(message);
                        } else {
                            MVUtil.showBaseToast(mServerMsgMap.get(messageCode));
                        }
                    }
                    break;
                case 3: // alert sound
                    // Entries parsed from options hold "0" at worst, so this check matters mainly
                    // for the default entry, whose id is copied from the sound effect option.
                    if(StringUtils.isEmpty(info.soundFileId)) {
                        TraceLog.w("BODA_MESSAGE_ALARM_SOUND FAILED by soundFileId empty");
                        continue;
                    }
                    cr.playAudio(info.soundFileId);
                    break;
                case 2: // chat notice
                    // Chat notices are posted only when the room grants the current user
                    // permission 16399.
                    if(cr.mRoom.hasAuthOfUser(cr.me(), 16399)) {
                        if(cr.ui.mFaceToFaceDialog.isShowing()){
                            cr.ui.mFaceToFaceDialog.mMessage.addMessage(null, StringUtils.isEmpty(mServerMsgMap.get(messageCode)) ? message : mServerMsgMap.get(messageCode));
                        }else{
                            // Text goes to the face-to-face dialog when it is open, and to the
                            // general chat otherwise.
                            cr.mChatManager.addChatNoticeMessage((StringUtils.isEmpty(mServerMsgMap.get(messageCode)) ? message : mServerMsgMap.get(messageCode)), 0xFFFF);
                        }
                    }
                    break;
            }
        }

    }

    /**
     * 참석 승인 상태가 아닐 경우 허용되지 않는 메세지 타입인지 비교한다
     */
    private boolean checkAllowedMessageType(int messageId){

        // Acts as the gate for users who are not accepted: any code sharing a set bit with 16384
        // (0x4000) or 16640 (0x4100) is refused.
        if(cr.me() == null) return false;

        if(!cr.me().getAcceptState().equals(ConfUser.CONFIRM_STATE.ACCEPT)){

            // 허용 되지 않는 메세지 타입
            List<Integer> rejectIDs = Arrays.asList(
                    16384,
                    16640);

            // 16450 = 0x4042 shares 0x4000 and is refused; 8210 = 0x2012 and the quit code
            // 0xFF0000 share neither mask and pass.
            return rejectIDs.stream().noneMatch(v -> (messageId & v) > 0);
        }

        return true;
    }

    /**
     * MessageAlertDialog 에 추가적인 옵션을 지정한다.
     */
    private void setDialogOptions(MessageAlertDialog messageBox, int messageCode) {
        // Changes labels, listeners or overlap per code; the switch has no default, so codes not
        // listed here keep the dialog as configured.
        MessageBoxInfo info = messageBox.getInfo();
        switch (messageCode){
            case 8210 :
                // For 8210 the button only closes the dialog and does nothing else.
                messageBox.setListener(dialog -> {
                    dialog.dismiss();
                });
                break;
            case 16434 :
                messageBox.setBtnTxt(cr.getString(R.string.LANG_OK));
                messageBox.setListener( (dialog) -> {
                    dialog.dismiss();
                    // The conference is exited only when no library manager is attached.
                    if(cr.mMvLibManager == null) cr.exitConf(true);
                });
                break;
            case 32786 :
                // A scheme launch gets two buttons; otherwise there are three (leave, exit app,
                // cancel).
                if(cr.mWebParam.isScheme()){
                    messageBox.setBtnTxt(cr.getString(R.string.LANG_YES), cr.getString(R.string.LANG_NO));
                }else{
                    messageBox.setBtnTxt(cr.getString(R.string.LANG_MENU_LEAVE), cr.getString(R.string.LANG_MENU_EXIT_APP), cr.getString(R.string.LANG_CANCEL));
                }
                break;

            case 32818:
                // Prefixes both action labels with the name from the system resource strings, or
                // with a fallback string when none is loaded.
                String oldPresiderName = cr.ui.mSystemResourceString == null ?  cr.getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_1) : cr.ui.mSystemResourceString.name;

                messageBox.setBtnTxt(oldPresiderName + " " + cr.getString(R.string.LANG_CLOSE_ROOM), oldPresiderName + " " + cr.getString(R.string.LANG_MAINTAIN), cr.getString(R.string.LANG_CANCEL) );
                break;

            case 49186:
                messageBox.setBtnTxt( cr.getString(R.string.LANG_TURN_ON), cr.getString(R.string.LANG_NO));
                // This writes to the shared entry in mMsgMap, so it also stops overlap for every
                // later message using that entry.
                if(info != null) info.overlap = false; // 중첩 방지
                messageBox.setInfo(info);
                break;

            case 49170:
                messageBox.setBtnTxt( cr.getString(R.string.LANG_TURN_ON), cr.getString(R.string.LANG_NO));
                if(info != null) info.overlap = false; // 중첩 방지
                messageBox.setInfo(info);
                break;

            case 8226:
                // Unboxes the option-12 flag to choose between an OK label and an allow label.
                int idxStr = cr.mOptionManager.option.customOptionMap.get(12) ? R.string.LANG_OK : R.string.LANG_AUTH_ALLOW;
                messageBox.setBtnTxt( cr.getString(idxStr), cr.getString(R.string.LANG_AUTH_DENY));
                break;

            case 32802:
                messageBox.setBtnTxt( cr.getString(R.string.LANG_OK), cr.getString(R.string.LANG_CANCEL));
                break;
            case BMT_CUSTOM_QUIT_MSG:
                messageBox.setBtnTxt( cr.getString(R.string.LANG_YES), cr.getString(R.string.LANG_CANCEL));
                break;
        }
    }

    /**
     * 외부에서 전달된 boda_message 의 messageType 으로 메세지를 표시한다.
     */
    public void onExtBodaMessage(Map<String, Object> msg) {
        // Expects "boda_message" to hold JSON with an integer messageType, plus an optional
        // "ext_data" byte array.
        if (msg == null) return;

        String message = null;
        if (msg.containsKey("boda_message")) {
            // String.valueOf turns a null value into the text "null", which then fails JSON
            // parsing and is logged instead of reaching the null check.
            message = String.valueOf(msg.get("boda_message"));
        }

        if (message == null) {
            TraceLog.w("boda_message is null");
            return;
        }

        int messageType = 0;

        try {
            JSONObject request = new JSONObject(message);
            messageType = request.getInt("messageType");
            // Passes no text so getMessage() builds it from the code and ext_data; the only
            // listener given just dismisses the dialog.
            show(messageType, null, (byte[]) msg.get("ext_data"), DialogInterface::dismiss);
        } catch (JSONException ex) {
            TraceLog.w("boda_message parse failed");
        } catch (Exception ex) {
            // Also catches cast failures on ext_data and any exception thrown inside show(), all
            // logged as a parse failure.
            TraceLog.w("boda_message parse failed");
        }
    }

    /**
     * Returns "" for codes not listed here and for 16434 without permission 16406, which makes
     * show() stop; several cases also update conference or timer state as a side effect.
     */
    @SuppressWarnings("ConstantConditions")
    private String getMessage(int messageCode, byte[] extData){
        String message = "";

        switch (messageCode) {
            case 49170: // MIC 1
                message = cr.getString(R.string.LANG_ALERT_MIC_OFF);
                break;

            case 49186: // SPEAKER
                message = cr.getString(R.string.LANG_ALERT_SPEAKER_OFF);
                break;



            case 16450: // 회의 종료
                // Updates the conference state, the ended flag and the conference button before
                // the text is chosen, whether or not the message is later shown.
                MvConstants.CONF_STATE = 4;
                cr.bConfEnded = true;
                cr.ui.mCustomButtonAdapter.refreshConferenceBtn();
                if (extData == null) {
                    message = (cr.ui.mSystemResourceString == null) ? cr.getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_5) :
                            cr.ui.mSystemResourceString.end;
                } else {
                    // Unlike the other cases, this decodes ext_data with the platform default
                    // charset, not UTF-16LE.
                    message = new String(extData);
                    if(!StringUtils.isEmpty(message)) message = message.trim();
                }
                break;

            case 16400:
                MvConstants.CONF_STATE = 2;
                cr.ui.mCustomButtonAdapter.refreshConferenceBtn();
                if (extData == null) {
                    SystemResourceString str = cr.ui.mSystemResourceString;
                    message = (str == null) ? cr.getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_6) : str.alert_start;
                } else {
                    // Server text in ext_data replaces the resource string; a null ext_data uses
                    // the resource string or its fallback.
                    message = ParseUtil.parseToString(extData, "UTF-16LE");
                    if(!StringUtils.isEmpty(message)) message = message.trim();
                }
                break;
            case 16416: // 회의 일시 중지
                MvConstants.CONF_STATE = 3;
                cr.ui.mCustomButtonAdapter.refreshConferenceBtn();
                if (extData == null) {
                    SystemResourceString str = cr.ui.mSystemResourceString;
                    message = (str == null) ? cr.getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_8) : str.paused;
                } else {
                    message = ParseUtil.parseToString(extData, "UTF-16LE");
                    if(!StringUtils.isEmpty(message)) message = message.trim();
                }
                break;
            case 32818:
                SystemResourceString closeStrings = cr.ui.mSystemResourceString;
                message = (closeStrings == null) ? cr.getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_7) : closeStrings.ask_end_close;
                break;
            case 32786:
                SystemResourceString exitStrings = cr.ui.mSystemResourceString;
                message = (exitStrings == null) ? cr.getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_4) : exitStrings.ask_exit;
                break;

            case 16711680: // 대기자로 승인 중인 상태에서 사용자가 강제로 퇴장한 경우
                message = cr.getString(R.string.LANG_JOIN_REQUEST_USER_CANCEL);
                break;

            case 32802:
                message = cr.getString(R.string.LANG_MSG_NOT_SET_PRESIDER);
                break;

            case 4128:
                message = cr.getString(R.string.LANG_ADMISSION_APPROVAL_START);
                break;
            case 4114:
                message = cr.getString(R.string.LANG_ADMISSION_APPROVAL_SUSPEND);
                break;
            case 8210:
                message = cr.getString(R.string.LANG_JOIN_REQUEST_NOTIFY_MSG);
                break;

            case 16434:
                // Without permission 16406 the message stays "" and nothing is shown.
                if (!cr.mRoom.hasMyAuth(16406)){
                    break;
                }
                if (extData != null) {
                    String str = ParseUtil.parseToString(extData, "UTF-16LE");
                    if (!StringUtils.isEmpty(str)) {
                        message = str.trim();
                    }
                }
                break;
            case 28706:
                String msgBoardFail = null;

                if (extData == null) {
                    message = cr.getString(R.string.LANG_BOARD_SERVER_CONVERT_FAILED);
                } else {
                    msgBoardFail = ParseUtil.parseToString(extData, "UTF-16LE");
                    if (!StringUtils.isEmpty(msgBoardFail)) {
                        message = msgBoardFail.trim();
                    }
                }
                break;

            case 28690:
                String msgBoardEnd = null;

                if (extData == null) {
                    message = cr.getString(R.string.LANG_BOARD_SERVER_CONVERT_END);
                } else {
                    msgBoardEnd = ParseUtil.parseToString(extData, "UTF-16LE");
                    if (!StringUtils.isEmpty(msgBoardEnd)) {
                        message = msgBoardEnd.trim();
                    }
                }
                break;
            // 타이머 시작 알림 메세지
            case 16658:
                // The timer state is updated before its data is read; with no current timer data
                // the message becomes null, and show() returns.
                cr.mRoomTimmerManager.onTimerState(1);
                message = (cr.mRoomTimmerManager.getCurrentData() == null) ? null : cr.mRoomTimmerManager.getCurrentData().startNotifyMsg;
                break;
            // 타이머 종료 알림 메세지
            case 16706:
                cr.mRoomTimmerManager.onTimerState(0);
                message = (cr.mRoomTimmerManager.getCurrentData() == null) ? null : cr.mRoomTimmerManager.getCurrentData().endNotifyMsg;
                break;

            // 타이머 리마인드 알림 메세지
            case 16690:
                // A reminder only reads the timer text and leaves the timer state unchanged.
                message = (cr.mRoomTimmerManager.getCurrentData() == null) ? null : cr.mRoomTimmerManager.getCurrentData().reminderMsg;
                break;
            case 16674:
                cr.mRoomTimmerManager.onTimerState(2);
                message = (cr.mRoomTimmerManager.getCurrentData() == null) ? null : cr.mRoomTimmerManager.getCurrentData().pauseNotiftMsg;
                break;
        }
        return message;
    }

}
