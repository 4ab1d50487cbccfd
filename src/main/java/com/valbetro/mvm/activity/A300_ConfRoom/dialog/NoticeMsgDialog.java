/*
 * Modal dialog that shows a conference-room notice or broadcast message and, for a notice when the
 * permission check passes, lets the user edit, save or delete it. onCreate binds the views,
 * applies theme colours, lays out the read-only form and then wires the listeners. Each later
 * show() runs setForm again, so the dialog reopens read-only with the stored text. Saving or
 * deleting sends the text through the room activity's library manager, and for notice window type
 * 1 it also updates the title notice. While the face-to-face or connect dialog is open, show()
 * only raises the shared wait flag instead of displaying.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.BaseDialog;
import com.valbetro.mvm.theme.T.color;
import com.valbetro.mvm.theme.ThemeManager;

import org.apache.commons.lang3.StringUtils;

public class NoticeMsgDialog extends BaseDialog {
    /**
     * Set only when the context is the conference-room activity; show(), setForm and the button
     * handlers all read room, UI and manager state through it.
     */
    private A300_ConfRoomActivity cr;

    /**
     * Becomes true once getItems has bound the views, so show() knows that setForm can touch them.
     */
    private boolean bInit = false;
    /**
     * Static, so one flag is shared by every instance; the constructor clears it and show() sets
     * it when display is deferred.
     */
    private static boolean isWait;

    public static final int MSG_TYPE_ALLMESSAGE = 0;
    public static final int MSG_TYPE_NOTICE = 1;
    public static final int MSG_TYPE_SEND_ALLMESSAGE = 2;
    private int msgType;
    private String message;
    private String name;

    private Button ok_btn;
    private Button cancel_btn;
    private Button save_btn;

    private ImageButton delete_btn;
    private ImageButton write_btn;

    private ViewGroup layout_2;
    private ViewGroup title;
    private TextView title_text;
    private ViewGroup message_layout;
    private ScrollView message_scroll;
    private EditText message_scroll_edit;

    protected Context mContext;

    /**
     * msgtype is one of the MSG_TYPE_ constants; no views exist until onCreate.
     */
    public NoticeMsgDialog(Context context , String message , String name , int msgtype) {
        super(context);
        mContext = context;
        if(context instanceof A300_ConfRoomActivity){
            cr = (A300_ConfRoomActivity)context;
        }

        this.message = message;
        this.name = name;
        this.msgType = msgtype;

        isWait = false;
        setCanceledOnTouchOutside(false);
    }

    /**
     * Before the first onCreate the views are unbound, so setForm is skipped here and onCreate
     * applies it. If another conference dialog is showing, nothing is displayed and isWait stays
     * true until a later show() succeeds.
     */
    @Override
    public void show() {
        if(bInit==true)
            setForm();
        if(cr.ui.mFaceToFaceDialog.isShowing() || cr.ui.mConnectDialog.isShowing())
        {
            isWait = true;
        }
        else {
            isWait = false;
            super.show();
        }
    }

    public static boolean isWait() {
        return isWait;
    }

    /**
     * The order matters: views must be bound before theming and setForm use them, and listeners
     * are added after setForm's first setText, so that initial text does not pass through the text
     * watcher.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a300_ui_dialog_notice_msg);

        getItems();
        initTheme();
        setForm();
        setListeners();

        //size
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the editor stays
        // reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    void getItems()
    {
        layout_2 = findViewById(R.id.dialog_notice_layout);
        title = findViewById(R.id.dialog_notice_title);
        title_text = findViewById(R.id.dialog_notice_title_text);
        delete_btn = findViewById(R.id.dialog_notice_title_delete_btn);
        write_btn = findViewById(R.id.dialog_notice_title_write_btn);
        message_layout = findViewById(R.id.dialog_notice_message);
        message_scroll = findViewById(R.id.dialog_notice_message_scroll);
        message_scroll_edit = findViewById(R.id.dialog_notice_message_scroll_edit);

        ok_btn = findViewById(R.id.dialog_notice_ok_btn);
        cancel_btn = findViewById(R.id.dialog_notice_cancel_btn);
        save_btn = findViewById(R.id.dialog_notice_save_btn);

        // The delete button starts hidden, and setForm shows it only for a notice when the
        // permission check passes.
        delete_btn.setVisibility(View.GONE);
        bInit = true;
    }

    void initTheme() {
        ThemeManager tm = ThemeManager.getInstance();
        title.setBackgroundColor(tm.getColor(color.POPUP_TITLE_BACK));
        title_text.setTextColor(tm.getColor(color.POPUP_TITLE_TEXT));
        ok_btn.setBackgroundColor(tm.getColor(color.POPUP_NOTICE_BOTTOM_BTN_BACK));
        ok_btn.setTextColor(tm.getColor(color.POPUP_NOTICE_BOTTOM_BTN_TEXT));
        cancel_btn.setBackgroundColor(tm.getColor(color.POPUP_NOTICE_BOTTOM_BTN_BACK));
        cancel_btn.setTextColor(tm.getColor(color.POPUP_NOTICE_BOTTOM_BTN_TEXT));
        save_btn.setBackgroundColor(tm.getColor(color.POPUP_NOTICE_BOTTOM_BTN_BACK));
        save_btn.setTextColor(tm.getColor(color.POPUP_NOTICE_BOTTOM_BTN_TEXT));
    }

    /**
     * Resets to read-only: the write button is hidden and unselected, only OK is shown, the editor
     * is disabled and reloaded from message.
     */
    void setForm()
    {
        ViewGroup.LayoutParams layoutParams = layout_2.getLayoutParams();
        // The panel is 30% of the screen width held by the activity UI; for 1920 px this is
        // (int)(1920 * 0.3f) = 576 px.
        layoutParams.width = (int)(cr.ui.mScreenWidth * 0.3f);
        layout_2.setLayoutParams(layoutParams);

        write_btn.setVisibility(View.GONE);
        write_btn.setSelected(false);
        setTwoButtonForm(false);

        if(message_scroll_edit!=null && message!=null)
        {
            message_scroll_edit.setText(this.message);
            message_scroll_edit.setMovementMethod(new ScrollingMovementMethod());
        }

        // A notice can be edited or deleted only when hasMyAuth(16384) passes; the other types
        // stay view-only.
        if(msgType == MSG_TYPE_NOTICE) {
            if (cr.mRoom.hasMyAuth(16384)) {
                write_btn.setVisibility(View.VISIBLE);
                delete_btn.setVisibility(View.VISIBLE);
            }
        }

        if(message_scroll!=null)
            message_scroll.setOnTouchListener(null);
    }

    /**
     * true enables the editor and shows Cancel and Save in place of OK; false disables it and
     * leaves only OK.
     */
    void setTwoButtonForm(boolean b)
    {
        if(b)
        {
            message_scroll_edit.setEnabled(true);

            ok_btn.setVisibility(View.GONE);
            cancel_btn.setVisibility(View.VISIBLE);
            save_btn.setVisibility(View.VISIBLE);
        }
        else
        {
            message_scroll_edit.setEnabled(false);

            ok_btn.setVisibility(View.VISIBLE);
            cancel_btn.setVisibility(View.GONE);
            save_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps Save disabled while the editor is empty and enabled otherwise.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(s == null || s.length() == 0) {
                if(save_btn != null)
                    save_btn.setEnabled(false);
            }
            else
                if(save_btn != null)
                    save_btn.setEnabled(true);
        }
    };

    void setListeners()
    {
        message_scroll_edit.addTextChangedListener(mTextWatcher);

        // setForm leaves the button unselected, so the first tap selects it and enters edit mode.
        // Both title buttons are then hidden, and a click on the message area is replayed to focus
        // the editor.
        write_btn.setOnClickListener(v -> {
            v.setSelected(!v.isSelected());

            setTwoButtonForm(v.isSelected());
            delete_btn.setVisibility(View.GONE);
            write_btn.setVisibility(View.GONE);

            message_layout.performClick();
        });

        // Makes the editor focusable, puts the caret after the last character and asks the input
        // method to show the soft keyboard for it.
        message_layout.setOnClickListener(v ->
        {
            message_scroll_edit.setFocusable(true);
            message_scroll_edit.setFocusableInTouchMode(true);
            message_scroll_edit.setSelection(message_scroll_edit.length());
            message_scroll_edit.setTextIsSelectable(true);
            message_scroll_edit.requestFocus();
            message_scroll_edit.setCursorVisible(true);
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(message_scroll_edit, 0);
        });

        ok_btn.setOnClickListener(v->
        {
            dismiss();
        });

        cancel_btn.setOnClickListener(v->
        {
            dismiss();
        });

        // The local message shadows the field; only the notice branch writes it back, so a later
        // show() displays the saved text.
        save_btn.setOnClickListener(v->
        {
            String message = message_scroll_edit.getText().toString();

            // A notice is sent with first argument 1 and kept locally. A broadcast goes through
            // the prohibited-word filter and is sent with first argument 0. For
            // MSG_TYPE_ALLMESSAGE nothing is sent and the dialog stays open.
            if(this.msgType == MSG_TYPE_NOTICE) {
                cr.mMvLibManager.sendNoticeMsg(1, 0, 0, cr.mRoom.getMyDisplayName(), message);

                this.message = message;

                if(cr.mOptionManager.option.mNoticeWindowType == 1) {
                    cr.ui.showTitleNotice(true, message);
                }
                dismiss();
            } else if(this.msgType == MSG_TYPE_SEND_ALLMESSAGE) {

                message = cr.mChatManager.checkProhibitWord(message);
                cr.mMvLibManager.sendNoticeMsg(0, 0, 0,  cr.mRoom.getMyDisplayName(), message );
                dismiss();
            }
        });

        delete_btn.setOnClickListener(v ->
        {
            // An empty editor leaves nothing to delete, so no confirmation is shown.
            if(StringUtils.isEmpty(message_scroll_edit.getText().toString()) )
                return;

            cr.showBaseAlertDialog(cr.getString(R.string.LANG_MSG_DEL_NOTICE),
                    ok_listener-> {
                        // The empty notice is sent for every window type, and the title notice
                        // cleared only for type 1. The local text is cleared either way.
                        cr.mMvLibManager.sendNoticeMsg( 1, 0, 0, cr.mRoom.getMyDisplayName(), "" );
                        if(cr.mOptionManager.option.mNoticeWindowType == 1) {
                            cr.ui.showTitleNotice(false, "");
                        }
                        setMessage("");
                        dismiss();
                    },
                    cancel_listener->{}
            );
        });
    }

    /**
     * Null becomes an empty string. Before onCreate the editor is unbound, so only the field is
     * set, and setForm copies it into the editor later.
     */
    public void setMessage(String message) {
        if (message == null)
            message = "";
        this.message = message;
        if (message_scroll_edit != null)
            message_scroll_edit.setText(message);
    }
}
