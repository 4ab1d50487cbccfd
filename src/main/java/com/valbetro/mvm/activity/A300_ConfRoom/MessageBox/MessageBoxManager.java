/*
 * Keeps MessageBoxDialog instances per message id, built from an option string, and queues
 * requests while one is on screen. setMessageOption() parses settings into a SparseArray of
 * dialogs; show() looks a dialog up by id, falling back to id 0 or a fresh default, fills it and
 * either shows it or, while isShowing is true, appends it to a FIFO queue. Each dialog's dismiss()
 * clears isShowing and calls showLastMessageBox(), which removes and shows the oldest queued
 * dialog.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.MessageBox;

import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valbetro.android.common.util.TraceLog;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;

import java.util.LinkedList;

public class MessageBoxManager
{
    public static final int BODA_MESSAGE_RESELECT_QUESTION = 801;
    public static final int BODA_MESSAGE_JOIN_CONFIRM_PRESIDER_QUIT = 901;
    public static final int BODA_MESSAGE_JOIN_NOTICE = 900;

    private final A300_ConfRoomActivity cr;
    private final SparseArray<MessageBoxDialog> messageArray = new SparseArray<>();
    private final LinkedList<MessageBoxDialog> messageDialogQueue = new LinkedList<>();

    /**
     * Set true by MessageBoxDialog.show() and false by its dismiss(); show() here reads it to
     * choose between showing and queueing.
     */
    public boolean isShowing = false;

    public MessageBoxManager(A300_ConfRoomActivity cr)
    {
        this.cr = cr;
    }

    /**
     * MessageBox 설정값 문자열 파싱 ("id,autoHideSec,overlap,showNeverSeeAgainBtn,..." 항목을 '|' 로 구분)
     */
    public void setMessageOption(String messageOption)
    {
        if(messageOption == null)
            return;

        LinkedList<MessageBoxInfo> infoList = new LinkedList<>();

        // Example: "901,5,0,1,x|0,0,1,0,x" yields id 901 with a 5 s auto-hide, no overlap and the
        // checkbox, plus id 0 with no auto-hide and overlap; entries with fewer than five fields
        // are skipped and the fifth field is never read.
        String[] arrays = messageOption.split("\\|");
        for(String array : arrays)
        {
            String[] infos = array.split(",");

            if(infos.length >= 5)
            {
                MessageBoxInfo mbi = new MessageBoxInfo();
                try
                {
                    mbi.id = Integer.parseInt(infos[0]);
                    mbi.autoHideSec = Integer.parseInt(infos[1]);
                    mbi.overlap = (Integer.parseInt(infos[2]) == 1);
                    mbi.showNeverSeeAgainBtn = (Integer.parseInt(infos[3]) == 1);
                }
                catch(NumberFormatException e)
                {
                    // A non-numeric field drops only that entry; the rest still load.
                    TraceLog.w("NumberFormatException", e);
                    mbi = null;
                }

                if(mbi != null)
                {
                    infoList.add(mbi);
                }
            }
        }

        for (MessageBoxInfo info : infoList)
        {
            MessageBoxDialog tmp = new MessageBoxDialog(cr);
            tmp.setInfo(info);

            // A repeated id replaces the earlier dialog.
            messageArray.put(info.id, tmp);
        }
    }

    private MessageBoxDialog getMessageBox(int id)
    {
        MessageBoxDialog result = messageArray.get(id);
        if(result == null)
        {
            // id 에 해당하는 MessageBox 가 없으면 기본값(0) 사용
            result = messageArray.get(0);
        }

        // 기본값도 없으면 새로 생성
        if (result == null)
        {
            // This fallback is not stored in messageArray, so each such call builds a new default,
            // which has overlap true.
            result = new MessageBoxDialog(cr);
            MessageBoxInfo info = new MessageBoxInfo();
            info.id = 0;
            info.autoHideSec = 0;
            info.overlap = true;
            info.showNeverSeeAgainBtn = false;
            result.setInfo(info);
        }

        // overlap 인 경우 같은 설정으로 새 다이얼로그 생성
        if(result.getInfo().overlap)
        {
            MessageBoxInfo tmpInfo = result.getInfo();
            result = new MessageBoxDialog(cr);
            result.setInfo(tmpInfo);
        }

        return result;
    }

    public void showLastMessageBox()
    {
        if (messageDialogQueue.size() == 0)
        {
            return;
        }

        // Removes the head, so queued boxes appear in request order.
        MessageBoxDialog m = messageDialogQueue.removeFirst();
        m.show();
    }

    public void show(int id, @Nullable String msg, @NonNull OnOkListener btn1Listener)
    {
        show(id, msg, btn1Listener, null, null);
    }

    public void show(int id, @Nullable String msg, @NonNull OnOkListener btn1Listener, @Nullable OnOkListener btn2Listener)
    {
        show(id, msg, btn1Listener, btn2Listener, null);
    }

    public void show(int id, @Nullable String msg, @NonNull OnOkListener btn1Listener,
                     @Nullable OnOkListener btn2Listener, @Nullable OnOkListener btn3Listener)
    {
        if(msg == null)
            return;

        MessageBoxDialog msgBox = getMessageBox(id);

        // A cached non-overlap dialog that is already queued or shown ignores the new request
        // instead of taking its message.
        if(!msgBox.getInfo().overlap)
        {
            if(msgBox.isWaitingOrShowing)
            {
                return;
            }
        }

        msgBox.set(msg, btn1Listener, btn2Listener, btn3Listener);
        // Set before queueing so a repeat request is rejected while this one waits.
        msgBox.isWaitingOrShowing = true;

        setDialogOptions(msgBox, id);

        if(isShowing)
        {
            messageDialogQueue.add(msgBox);
        }
        else
        {
            msgBox.show();
        }
    }

    // 메시지 id 별 다이얼로그 옵션 적용
    private void setDialogOptions(MessageBoxDialog msgBox, int id)
    {
        // Only the join notice uses start gravity. Every other id is set back to center.
        switch(id)
        {
            case BODA_MESSAGE_JOIN_NOTICE:
                msgBox.setMessageGravity(Gravity.START);
                break;
            default:
                msgBox.setMessageGravity(Gravity.CENTER);
                break;
        }
    }

    public interface OnOkListener
    {
        void onOk(DialogInterface dialog);
    }
}
