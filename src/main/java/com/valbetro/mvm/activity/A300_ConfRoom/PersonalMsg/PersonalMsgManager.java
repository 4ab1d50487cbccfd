/*
 * Keeps at most one personal chat dialog per conference user index, plus each user's saved
 * transcript, for the conference room activity. show() reuses or creates the dialog, restores a
 * saved transcript into a new one, and appends any incoming text. It raises the dialog unless
 * another dialog holds input focus or the face-to-face dialog is showing. Dialogs report focus
 * through setFocusDialog, save their text through saveMessage when dismissed, and call
 * removeDialog and lastMsgShow when closed.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.PersonalMsg;

import android.text.SpannableStringBuilder;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valbetro.common.MvConstants;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.user.ConfUser;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class PersonalMsgManager
{
    /**
     * Open dialogs keyed by user index; an entry is removed when its dialog is closed or its user
     * leaves.
     */
    private final ArrayMap<Integer, PersonalMsgDialog> mDialogMap = new ArrayMap<>();
    /**
     * Transcripts outlive their dialogs, so reopening a chat with the same index restores its
     * history until cleanMessage drops it.
     */
    private final HashMap<Integer, SpannableStringBuilder> mMsgMap = new HashMap<>();
    private final A300_ConfRoomActivity cr;
    private PersonalMsgDialog mFocusDialog;

    public PersonalMsgManager(A300_ConfRoomActivity activity) {
        cr = activity;
    }

    public void show(ConfUser cu) {
        show(cu, null);
    }

    public void show(@NonNull ConfUser cu, @Nullable String msg) {
        PersonalMsgDialog personalMsgDialog;

        if (mDialogMap.containsKey(cu.getUserIndex())) {
            personalMsgDialog = mDialogMap.get(cu.getUserIndex());
        } else {
            // create a new dialog and restore its saved messages
            personalMsgDialog = new PersonalMsgDialog(cr, cu);
            SpannableStringBuilder savedMsg = getMessage(cu);

            if (savedMsg != null) {
                personalMsgDialog.loadMessage(savedMsg);
            }

            mDialogMap.put(cu.getUserIndex(), personalMsgDialog);
        }

        // Reached with null only if the map held a null value for this index.
        if (personalMsgDialog == null) return;

        // add msg
        if (personalMsgDialog.root != null && StringUtils.isNotEmpty(msg)) {
            personalMsgDialog.addMessage(cr.mRoom.getDisplayName(cu), msg);
        }

        // While a dialog input has focus or the face-to-face dialog is up, the message is only
        // appended to the dialog, with no raise, show or sound.
        if (mFocusDialog != null || cr.ui.mFaceToFaceDialog.isShowing()) {
            mDialogMap.put(cu.getUserIndex(), personalMsgDialog);
            return;
        }

        if (personalMsgDialog.root != null) {
            personalMsgDialog.root.bringToFront();
        }

        // The alert sound plays only when an incoming message opens a dialog that is not yet
        // showing, and only when the setting is on.
        if (!personalMsgDialog.isShowing()) {
            if (StringUtils.isNotEmpty(msg)) {
                if (MvConstants.SETTING_PERSONAL_MSG_ALARM_USE) {
                    cr.playAudio(cr.mOptionManager.option.mSoundEffectFileId_effect);
                }
            }
            personalMsgDialog.show();
        }
    }

    // dismiss 시
    public void removeDialog(ConfUser cu) {
        if (cu != null) {
            mDialogMap.remove(cu.getUserIndex());
        }
    }

    public void lastMsgShow() {
        if (mDialogMap.size() != 0) {
            // Shows every dialog still in the map, so the remaining chats come back after one is
            // closed.
            for (PersonalMsgDialog dialog : mDialogMap.values()) {
                if (dialog != null)
                    dialog.show();
            }
        }
    }

    public void leaveUser(ConfUser cu){
        if (mDialogMap.containsKey(cu.getUserIndex())) {
            PersonalMsgDialog dialog = mDialogMap.get(cu.getUserIndex());
            if(dialog != null) {
                if (dialog.isShowing()) {
                    // dismiss saves the transcript before the entry is dropped.
                    dialog.dismiss();
                }
                mDialogMap.remove(cu.getUserIndex());
            }
        }
    }

    public void setFocusDialog(PersonalMsgDialog focusDialog) {
        mFocusDialog = focusDialog;
    }

    public SpannableStringBuilder getMessage(ConfUser cu) {
        if (cu == null) return null;
        return mMsgMap.get(cu.getUserIndex());
    }

    public void saveMessage(ConfUser cu, CharSequence message) {
        // Any other CharSequence type is ignored, leaving an earlier saved transcript in place.
        if (message instanceof SpannableStringBuilder)
            mMsgMap.put(cu.getUserIndex(), (SpannableStringBuilder) message);
    }

    public void cleanMessage(ConfUser cu) {
        if (cu == null) return;
        mMsgMap.remove(cu.getUserIndex());
    }
}
