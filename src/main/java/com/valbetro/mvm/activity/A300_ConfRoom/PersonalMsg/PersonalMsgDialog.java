/*
 * Shows a one-to-one chat window with a single conference participant, and calls create() in the
 * constructor so its views exist before it is shown. The activity's PersonalMsgManager creates
 * these dialogs, fills them with saved history through loadMessage and with incoming text through
 * addMessage, and is told when the input gains or loses focus. Sending filters the text, sends it
 * to the peer's user index through the activity's library manager, and shows it locally.
 * Dismissing saves the displayed transcript back to the manager under that index.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.PersonalMsg;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valbetro.android.common.util.Log;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.BaseDialog;
import com.valbetro.mvm.model.user.ConfUser;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

import org.apache.commons.lang3.StringUtils;

public class PersonalMsgDialog extends BaseDialog
{


    private ViewGroup title;
    private EditText send_message_et;
    private TextView titleMsg;
    private ImageView btn_close;
    public ViewGroup box;
    public ViewGroup root;
    private TextView message_textview;
    private ScrollView msg_scrollview;
    private ImageButton btn_send;
    protected Context mContext;
    private int msgType;
    private String message;
    private ConfUser mConfUser;
    private int mSendUserIndex;
    private String mSendUserName;
    private boolean bInit = false;
    /**
     * Scratch buffer: loadMessage fills it with the full history, but addMessage and
     * addNoticeMessage clear it and reuse it for one styled line at a time before appending that
     * line to the view.
     */
    private final SpannableStringBuilder mMessageBuilder = new SpannableStringBuilder();

    private A300_ConfRoomActivity cr;

    public PersonalMsgDialog(Context context, @NonNull ConfUser cu)
    {
        super(context);
        mContext = context;

        if( context instanceof A300_ConfRoomActivity){
            cr = (A300_ConfRoomActivity)context;
        }

        setCancelable(false);
        mConfUser = cu;
        mSendUserName = cr.mRoom.getDisplayName(cu);
        mSendUserIndex = cu.getUserIndex();
        // create() runs onCreate now, so the views and listeners are ready for loadMessage or
        // addMessage calls made before show().
        create();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a300_ui_dialog_personal_msg);
        getItems();
        setTheme();
        setForm();
        setListeners();
        Window window = getWindow();
        // Full-screen window with adjust-resize, so the soft keyboard shrinks the layout instead
        // of covering the input row.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    void getItems()
    {
        root = findViewById(R.id.dialog_personal_root);
        box = findViewById(R.id.dialog_personal_msg_box);
        title = findViewById(R.id.dialog_personal_title);
        titleMsg = findViewById(R.id.dialog_personal_title_text);
        btn_close = findViewById(R.id.dialog_personal_title_close_btn);
        btn_send = findViewById(R.id.dialog_personal_bottom_send_btn);
        msg_scrollview = findViewById(R.id.dialog_personal_message_scroll);
        message_textview = findViewById(R.id.dialog_personal_message_text);
        send_message_et = findViewById(R.id.dialog_personal_bottom_edittext);

        bInit = true;
    }

    private void setTheme()
    {
        ThemeManager tm = ThemeManager.getInstance();

        title.setBackgroundColor(tm.getColor(T.color.POPUP_TITLE_BACK));
        titleMsg.setTextColor(tm.getColor(T.color.POPUP_TITLE_TEXT));
        ThemeManager.setImageDrawable(btn_send, T.drawable.left_edit_send);
    }

    void setForm()
    {
        ViewGroup.LayoutParams params = box.getLayoutParams();
        // The message box takes 30% of the screen width; on a 1920-pixel-wide screen that is 576
        // pixels.
        params.width = (int)((float) cr.ui.mScreenWidth * 0.3f);
        box.setLayoutParams(params);

        titleMsg.setText(mSendUserName);

        message_textview.setText(mMessageBuilder.toString());
        send_message_et.setText("");
        // During construction the builder is still empty, so the input takes focus and the
        // keyboard is requested; when history is present, focus is cleared instead.
        if (mMessageBuilder.length() == 0) {
            send_message_et.setFocusableInTouchMode(true);
            send_message_et.requestFocus();

            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(send_message_et, 0);
        } else {
            send_message_et.clearFocus();
        }
    }

    void setListeners()
    {
        send_message_et.setOnFocusChangeListener((view, hasFocus) -> {
            Log.d("onFocusChange", view.toString() + " " + hasFocus);
            // The manager records which dialog is being typed into; while one is set, the
            // manager's show() only appends incoming messages to dialogs and does not raise them.
            cr.mPersonalMsgManager.setFocusDialog(hasFocus ? this : null);
        });

        send_message_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // The IME send action and a hardware Enter key both go through the send button's
                // handler; focus is requested again so typing can continue.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    btn_send.performClick();
                    send_message_et.requestFocus();
                    return true;
                }
                return false;
            }
        });

        root.setOnClickListener(view -> {
            // Tapping outside the box hides the keyboard, but only when the activity reports it as
            // visible.
            if (cr.isKeyboardShown()) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                view.clearFocus();
            }
        });

        btn_close.setOnClickListener(view -> {
            // Removal comes before lastMsgShow so this dialog is not re-shown; dismiss then saves
            // its transcript.
            cr.mPersonalMsgManager.removeDialog(mConfUser);
            cr.mPersonalMsgManager.lastMsgShow();
            dismiss();
        });

        btn_send.setOnClickListener(view -> {
            String sendMessage = send_message_et.getText().toString();
            // The receiver is looked up by index in the current user list; if they have left, it
            // is null and nothing is sent, and empty input is ignored too.
            ConfUser chatReceiver = cr.mRoom.getUserContainer().getUser(mSendUserIndex);

            if (!sendMessage.isEmpty() && chatReceiver != null) {
                // Only the filtered text is sent; addMessage runs the filter again before showing
                // it.
                sendMessage = cr.mChatManager.checkProhibitWord(sendMessage);
                cr.mMvLibManager.sendTransMsg(mSendUserIndex, sendMessage);
                addMessage(cr.mRoom.getMyDisplayName(), sendMessage);
                send_message_et.setText("");
            }
        });
    }

    public void loadMessage(@NonNull SpannableStringBuilder msg)
    {
        mMessageBuilder.clear();
        mMessageBuilder.append(msg);
        // The EDITABLE buffer type lets later append calls extend this text, and dismiss passes
        // the view's text to saveMessage, which keeps it only if it is a SpannableStringBuilder.
        message_textview.setText(mMessageBuilder, TextView.BufferType.EDITABLE);
        msg_scrollview.fullScroll(View.FOCUS_DOWN);
    }

    public void addMessage(String senderName, String msg)
    {
        if (StringUtils.isEmpty(msg)) return;

        // Each line is the name, " > ", then the filtered text; for example, sender "Host" and
        // text "hi" give "Host > hi" followed by a newline.
        msg = senderName + " > " + cr.mChatManager.checkProhibitWord(msg);

        mMessageBuilder.clear();
        mMessageBuilder.append(msg).append("\n");
        int color = ThemeManager.getInstance().getColor(T.color.POPUP_MESSAGE_MY_TEXT);

        // Only lines whose sender matches the local display name get the own-message theme color;
        // the peer's lines keep the default color.
        if (cr.mRoom.getMyDisplayName().equals(senderName)) {
            mMessageBuilder.setSpan(new ForegroundColorSpan(color), 0, mMessageBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        message_textview.append(mMessageBuilder);
        msg_scrollview.fullScroll(View.FOCUS_DOWN);
    }

    public void addNoticeMessage(String msg){
        mMessageBuilder.clear();
        mMessageBuilder.append(msg).append("\n");
        // Join and leave notices are always gray and skip the word filter.
        int color = mContext.getColor(R.color.multiview_gray);
        mMessageBuilder.setSpan(new ForegroundColorSpan(color), 0, mMessageBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message_textview.append(mMessageBuilder);
        msg_scrollview.fullScroll(View.FOCUS_DOWN);

    }
    public void enterUser(ConfUser cu){
        // Re-enables input after leaveUser and rebinds to the rejoined user's index and display
        // name, so sends go to the new index.
        send_message_et.setEnabled(true);
        send_message_et.setAlpha(1F);
        btn_send.setEnabled(true);
        btn_send.setColorFilter(Color.TRANSPARENT);
        mConfUser = cu;
        mSendUserIndex = cu.getUserIndex();
        mSendUserName = cr.mRoom.getDisplayName(cu);
        addNoticeMessage(cr.getString(R.string.LANG_MSG_JOIN_USER, mSendUserName));
    }

    public void leaveUser(){
        // Input and send button are disabled and dimmed to 35% opacity; the stored user and index
        // stay as they were, so the transcript is still saved under them on dismiss.
        send_message_et.setEnabled(false);
        send_message_et.setAlpha(0.35f);
        btn_send.setEnabled(false);
        btn_send.setColorFilter(cr.getResources().getColor(R.color.gray_common));
        addNoticeMessage(cr.getString(R.string.LANG_MSG_LEAVE_USER,mSendUserName));

    }

    @Override
    public void dismiss() {
        // The whole displayed transcript, notices included, is saved under the user's index so a
        // dialog the manager creates later can restore it through loadMessage.
        if (mConfUser != null) {
            cr.mPersonalMsgManager.saveMessage(mConfUser, message_textview.getText());
        }

        super.dismiss();
    }

}
