/*
 * Runs the message panel of the face-to-face dialog, a one-to-one text exchange with the dialog's
 * current target user. The keyboard's Send action triggers the send button. That button filters
 * the text, sends it to the target's user index, echoes it locally through addMessage and clears
 * the input. addMessage builds one line, colors it, appends it to the transcript and scrolls to
 * the bottom. Transcripts are kept per user in the activity's personal message manager:
 * saveMessage stores the current text for the target, and loadMessage clears both views and
 * restores what was stored.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.connection.FaceToFace;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valbetro.ezViewX.R;
import com.valbetro.ezViewX.databinding.IncludeFacetofaceMessageBinding;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.user.ConfUser;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

public class FaceToFaceMessage {
    A300_ConfRoomActivity cr;
    FaceToFaceDialog dialog;
    IncludeFacetofaceMessageBinding ui;

    private final SpannableStringBuilder mMessageBuilder = new SpannableStringBuilder();

    public FaceToFaceMessage(A300_ConfRoomActivity conf, FaceToFaceDialog dialog) {
        cr = conf;
        this.dialog = dialog;
        // The binding is taken from the dialog's own binding, so dialog.ui must already be
        // inflated when this is constructed.
        this.ui = dialog.ui.ftfMessage;

        setCommonEvent();
        initTheme();
    }

    public void setCommonEvent() {

        ui.ftfMsgEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // The IME send action goes through the same click handler; returning true
                    // consumes it, and any other action is left to default handling.
                    ui.ftfMsgSendBtn.performClick();
                    return true;
                }
                return false;
            }
        });

        ui.ftfMsgSendBtn.setOnClickListener(v -> {
            String message = ui.ftfMsgEdit.getText().toString();
            // Only a zero-length input is ignored; text made of spaces alone is still sent.
            if (message.isEmpty()) return;

            message = cr.mChatManager.checkProhibitWord(message);

            ConfUser confUser = dialog.mTargetUser;
            // With no target user nothing is sent and the typed text stays in the box.
            if (confUser != null) {
                cr.mMvLibManager.sendTransMsg(confUser.getUserIndex(), message);
                addMessage(cr.mRoom.getMyDisplayName(), message);
                ui.ftfMsgEdit.setText("");
            }
        });
    }

    public void initTheme() {
        ThemeManager themeManager = ThemeManager.getInstance();

        // Gives the panel root a shape drawable with the theme's border color and the border width
        // from resources.
        ThemeManager.setShapeDrawable(ui.getRoot(), cr.getColor(R.color.NULL), themeManager.getColor(T.color.LEFT_BACK_BORDER), cr.getResources().getDimensionPixelSize(R.dimen.left_back_border));
        ui.ftfMsgEditBox.setBackgroundColor(themeManager.getColor(T.color.MODE_BOTTOM_BACK));
    }

    public void setEnabled(boolean isEnabled) {
        ui.ftfMsgEdit.setFocusable(isEnabled);
        ui.ftfMsgEdit.setFocusableInTouchMode(isEnabled);
        // 1 is InputType.TYPE_CLASS_TEXT and 0 is TYPE_NULL, so a disabled panel also stops the
        // soft keyboard from editing.
        ui.ftfMsgEdit.setInputType(isEnabled ? 1 : 0);
        ui.ftfMsgSendBtn.setEnabled(isEnabled);
        ui.ftfMsgSendBtn.setAlpha(isEnabled ? 1.0f : 0.5f);
    }

    public void addMessage(String userName, String message) {
        // A null user name marks a system notice rather than a chat line.
        if (userName == null) {
            //시스템 공지일 때
            message = " < " + message + " >";
            // The builder is reused across calls and cleared first, so only the new line is
            // appended; for example, addMessage(null, "Hi") appends " < Hi >\n" in the notice
            // color.
            mMessageBuilder.clear();

            mMessageBuilder.append(message);
            mMessageBuilder.append("\n");

            //색상 확인

            int chatColor_notice = ThemeManager.getInstance().getColor(T.color.FUNC_CHAT_NOTICE_TEXT);
            // The span covers the whole line including its trailing newline.
            mMessageBuilder.setSpan(new ForegroundColorSpan(chatColor_notice), 0, mMessageBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            //유저 메시지일 때
            message = userName + " > " + cr.mChatManager.checkProhibitWord(message);
            // For example, userName "Me" and message "hello" give "Me > hello\n".
            mMessageBuilder.clear();

            mMessageBuilder.append(message);
            mMessageBuilder.append("\n");

            int chatColor_mine = ThemeManager.getInstance().getColor(T.color.POPUP_MESSAGE_MY_TEXT);

            //내 메시지의 색상 변경
            if (cr.mRoom.getMyDisplayName().equals(userName)) {
                // Own lines are recognized by equal display name, so any sender with the same name
                // also gets this color; other lines keep the default text color.
                mMessageBuilder.setSpan(new ForegroundColorSpan(chatColor_mine), 0, mMessageBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // append adds the styled copy after the existing transcript, so earlier lines keep their
        // spans.
        ui.ftfMsgText.append(mMessageBuilder);
        ui.ftfMsgScroll.fullScroll(View.FOCUS_DOWN);
    }

    public void loadMessage() {
        ui.ftfMsgText.setText("");
        ui.ftfMsgEdit.setText("");

        SpannableStringBuilder savedMsg = cr.mPersonalMsgManager.getMessage(dialog.mTargetUser);
        // A null result means nothing was stored for this user, and the transcript stays empty.
        if (savedMsg != null) ui.ftfMsgText.setText(savedMsg);
    }

    public void saveMessage() {

        ConfUser confUser = dialog.mTargetUser;
        // Saves the whole styled transcript under the target user; with no target nothing is
        // saved.
        if (confUser != null) cr.mPersonalMsgManager.saveMessage(confUser, ui.ftfMsgText.getText());
    }
}
