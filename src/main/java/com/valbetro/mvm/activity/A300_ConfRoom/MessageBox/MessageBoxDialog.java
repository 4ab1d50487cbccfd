/*
 * Shows one configurable alert with a message, up to three buttons, an optional text input and an
 * optional never-show-again checkbox, driven by a MessageBoxInfo and by MessageBoxManager. The
 * constructor builds the views at once, so set() can be called before show(). show() does nothing
 * when no info is attached or the user chose to hide it; otherwise it marks the manager as showing
 * and may schedule an auto-dismiss. dismiss() records the checkbox, clears both showing flags and
 * asks the manager to show the next queued dialog, which is how queued boxes appear one after
 * another.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.MessageBox;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.BaseDialog;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

public class MessageBoxDialog extends BaseDialog
{
    /**
     * what value of the delayed auto-dismiss message that show() posts and dismiss() cancels.
     */
    private static final int AUTO_HIDE = 0;

    /**
     * True from the moment MessageBoxManager.show() fills this dialog until dismiss(), including
     * while it waits in the queue; for non-overlap infos the manager uses it to drop a second
     * request for the same cached dialog.
     */
    public boolean isWaitingOrShowing = false;
    ViewGroup message_box_window;
    TextView message_box_msg;
    EditText message_box_input_edittext;
    ViewGroup message_box_checkbox;
    ImageView message_box_checkbox_img;
    TextView message_box_checkbox_text;
    Group message_box_btn1;
    TextView message_box_btn1_text;
    Group message_box_btn2;
    TextView message_box_btn2_text;
    Group message_box_btn3;
    TextView message_box_btn3_text;

    /**
     * Built without a Looper, so it runs on the looper of the thread that creates the dialog;
     * AUTO_HIDE dismisses only if the dialog is still visible, so a box already closed by a button
     * is not dismissed again.
     */
    public Handler mHandler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(@NonNull Message msg)
        {
            if(msg.what == AUTO_HIDE)
            {
                if(isShowing())
                    dismiss();
            }
            return false;
        }
    });
    /**
     * Set by the manager before set() or show(); show() does nothing while it is null, and set()
     * and dismiss() read it without a null check.
     */
    private MessageBoxInfo info;
    private final A300_ConfRoomActivity cr;

    /**
     * Replaced on each set() call; which of these are null decides how many buttons appear and,
     * for button 1, whether a click just closes the dialog.
     */
    private MessageBoxManager.OnOkListener btn1Listener;
    private MessageBoxManager.OnOkListener btn2Listener;
    private MessageBoxManager.OnOkListener btn3Listener;

    public MessageBoxDialog(A300_ConfRoomActivity cr)
    {
        super(cr);
        this.cr = cr;
        // create() runs onCreate at once and binds every view field; without it set() and
        // setMessageGravity() would reach null views before the first show().
        create();
        // Back key and outside taps do not close it, so it closes only through a button listener,
        // button 1 without one, or auto-hide.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a300_ui_dialog_message_box);

        message_box_window = findViewById(R.id.message_box_window);
        message_box_msg = findViewById(R.id.message_box_msg);
        message_box_input_edittext = findViewById(R.id.message_box_input_edittext);
        message_box_checkbox = findViewById(R.id.message_box_checkbox);
        message_box_checkbox_img = findViewById(R.id.message_box_checkbox_img);
        message_box_checkbox_text = findViewById(R.id.message_box_checkbox_text);

        // The checkbox state lives only in the image's selected flag, which dismiss() reads.
        message_box_checkbox.setOnClickListener(view -> {
            boolean selected = message_box_checkbox_img.isSelected();
            message_box_checkbox_img.setSelected(!selected);
        });

        message_box_btn1 = findViewById(R.id.message_box_btn1);
        message_box_btn1_text = findViewById(R.id.message_box_btn1_text);

        message_box_btn2 = findViewById(R.id.message_box_btn2);
        message_box_btn2_text = findViewById(R.id.message_box_btn2_text);

        message_box_btn3 = findViewById(R.id.message_box_btn3);
        message_box_btn3_text = findViewById(R.id.message_box_btn3_text);

        // With no listener button 1 closes the dialog; with one, the listener gets this dialog and
        // must dismiss it itself.
        message_box_btn1_text.setOnClickListener(view -> {
            if(btn1Listener != null)
            {
                btn1Listener.onOk(this);
            }
            else {
                this.dismiss();
            }
        });

        // Buttons 2 and 3 never close the dialog on their own.
        message_box_btn2_text.setOnClickListener(view -> {
            if(btn2Listener != null)
            {
                btn2Listener.onOk(this);
            }
        });

        message_box_btn3_text.setOnClickListener(view -> {
            if(btn3Listener != null)
            {
                btn3Listener.onOk(this);
            }
        });

        initTheme();
    }

    private void initTheme()
    {
        ThemeManager tm = ThemeManager.getInstance();

        ThemeManager.setDrawableSelectorSrc(message_box_checkbox_img, T.drawable.popup_check);
        message_box_btn1_text.setTextColor(tm.getColor(T.color.POPUP_ALERT_BTN_TEXT));
        message_box_btn2_text.setTextColor(tm.getColor(T.color.POPUP_ALERT_BTN_TEXT));
        message_box_btn3_text.setTextColor(tm.getColor(T.color.POPUP_ALERT_BTN_TEXT));
    }

    public void setInfo(MessageBoxInfo info)
    {
        this.info = info;
    }

    public MessageBoxInfo getInfo()
    {
        return info;
    }

    public void setMessageGravity(int gravity)
    {
        message_box_msg.setGravity(gravity);
    }

    /**
     * Button count follows the listeners: btn2Listener null gives one button labelled LANG_OK
     * whatever btn3Listener is; btn2 set and btn3 null gives two; both set gives three.
     */
    public void set(@NonNull String msg, @NonNull MessageBoxManager.OnOkListener btn1Listener,
                    @Nullable MessageBoxManager.OnOkListener btn2Listener, @Nullable MessageBoxManager.OnOkListener btn3Listener)
    {
        message_box_msg.setText(msg);
        if(btn2Listener == null)
        {
            // 버튼 1개일때
            message_box_btn1_text.setText(cr.getString(R.string.LANG_OK));
            message_box_btn1.setVisibility(View.VISIBLE);
            message_box_btn2.setVisibility(View.GONE);
            message_box_btn3.setVisibility(View.GONE);
        }
        else {
            if(btn3Listener == null)
            {
                // 버튼 2개일때
                message_box_btn1.setVisibility(View.VISIBLE);
                message_box_btn2.setVisibility(View.VISIBLE);
                message_box_btn3.setVisibility(View.GONE);
            }
            else
            {
                // 버튼 3개일때
                message_box_btn1.setVisibility(View.VISIBLE);
                message_box_btn2.setVisibility(View.VISIBLE);
                message_box_btn3.setVisibility(View.VISIBLE);
            }
        }

        // Needs setInfo() to have been called first, since info is read here.
        if(info.showNeverSeeAgainBtn == true)
        {
            message_box_checkbox.setVisibility(View.VISIBLE);
        }

        this.btn1Listener = btn1Listener;
        this.btn2Listener = btn2Listener;
        this.btn3Listener = btn3Listener;
    }

    @Override
    public void show()
    {
        if (info == null)
            return;

        // Once a dismissed box had its checkbox ticked, info.hide stays true and every later show
        // of a dialog sharing that info returns here.
        if(info.hide == true)
            return;
        
        if(info.showType == MessageBoxInfo.SHOW_TYPE_TEXT)
        {
            message_box_input_edittext.setVisibility(View.VISIBLE);
        }

        super.show();
        cr.mMessageBoxManager.isShowing = true;

        if(info.autoHideSec > 0)
        {
            // Seconds to milliseconds: an autoHideSec of 5 posts AUTO_HIDE after 5000 ms.
            mHandler.sendEmptyMessageDelayed(AUTO_HIDE, info.autoHideSec * 1000);
        }
    }

    @Override
    public void dismiss()
    {
        // A ticked checkbox marks the shared info hidden, so show() skips it from then on.
        if(message_box_checkbox_img.isSelected())
        {
            info.hide = true;
        }

        if(info.autoHideSec > 0)
        {
            // Cancels a pending auto-hide so it cannot fire after this dismiss.
            mHandler.removeMessages(AUTO_HIDE);
        }
        cr.mMessageBoxManager.isShowing = false;
        isWaitingOrShowing = false;
        super.dismiss();

        // Done last, after the flags are cleared, so the queued dialog shown here goes straight to
        // the screen and its show() sets isShowing again.
        cr.mMessageBoxManager.showLastMessageBox();
    }



}
