/*
 * Builds a modal message box with up to three buttons, an optional text input and an optional
 * never-see-again checkbox, driven by a MessageBoxInfo. Callers set the info first, then texts and
 * listeners; setListener picks how many buttons show, and show checks the info before displaying.
 * The activity's mMessageAlarmManager is told when a box is showing, and each dismiss clears that
 * flag and asks it to show the last message box. An optional timer dismisses the box after
 * info.autoHideSec seconds.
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

import com.valbetro.common.MvConstants;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.BaseDialog;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

public class MessageAlertDialog extends BaseDialog {

    private final A300_ConfRoomActivity cr;
    ViewGroup message_box_window;

    TextView message_box_msg;

    private MessageBoxInfo info;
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

    public MessageBoxManager.OnOkListener btn1Listener;
    public MessageBoxManager.OnOkListener btn2Listener;
    public MessageBoxManager.OnOkListener btn3Listener;

    public MessageAlertDialog(A300_ConfRoomActivity cr) {
        super(cr);
        this.cr = cr;
        // create() runs onCreate at once, so the views exist right after construction and setters
        // such as setMessage work before show.
        create();
        // Back presses cannot close the box, so it closes only through a button, the timer or a
        // direct dismiss call.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a300_ui_dialog_message_box);
        message_box_window = findViewById(R.id.message_box_window);
        message_box_msg = findViewById(R.id.message_box_msg);
        message_box_input_edittext = findViewById(R.id.message_box_input_edittext);
        message_box_checkbox = findViewById(R.id.message_box_checkbox);

        message_box_checkbox_img = findViewById(R.id.message_box_checkbox_img);
        message_box_checkbox_text = findViewById(R.id.message_box_checkbox_text);

        // Flips the checkbox and copies the new state into info.hide at once, so info must be set
        // before the user can tap it. Example: tapping an unticked box sets selected true and hide
        // true.
        message_box_checkbox.setOnClickListener(v -> {
            boolean b = message_box_checkbox_img.isSelected();
            message_box_checkbox_img.setSelected(!b);
            info.hide = !b;
        });

        message_box_btn1 = findViewById(R.id.message_box_btn1);
        message_box_btn1_text = findViewById(R.id.message_box_btn1_text);

        message_box_btn2 = findViewById(R.id.message_box_btn2);
        message_box_btn2_text = findViewById(R.id.message_box_btn2_text);

        message_box_btn3 = findViewById(R.id.message_box_btn3);
        message_box_btn3_text = findViewById(R.id.message_box_btn3_text);


        // Button 1 falls back to a plain dismiss without a listener; buttons 2 and 3 do nothing
        // without one, and each listener receives this dialog so it can close it.
        message_box_btn1_text.setOnClickListener(v -> {
            if (btn1Listener != null) {
                btn1Listener.onOk(this);
            } else {
                dismiss();
            }
        });
        message_box_btn2_text.setOnClickListener(v -> {
            if (btn2Listener != null) {
                btn2Listener.onOk(this);
            }
        });
        message_box_btn3_text.setOnClickListener(v -> {
            if (btn3Listener != null) {
                btn3Listener.onOk(this);
            }
        });

        initTheme();
    }

    private void initTheme() {
        ThemeManager tm = ThemeManager.getInstance();
        ThemeManager.setDrawableSelectorSrc(message_box_checkbox_img, T.drawable.popup_check);
        message_box_btn1_text.setTextColor(tm.getColor(T.color.POPUP_ALERT_BTN_TEXT));
        message_box_btn2_text.setTextColor(tm.getColor(T.color.POPUP_ALERT_BTN_TEXT));
        message_box_btn3_text.setTextColor(tm.getColor(T.color.POPUP_ALERT_BTN_TEXT));
    }

    public void setInfo(MessageBoxInfo info) {
        this.info = info;
    }

    public MessageBoxInfo getInfo() {
        return info;
    }

    /**
     * Takes any Gravity value, whatever the parameter name suggests.
     */
    public void setMessageGravity(int left) {
        message_box_msg.setGravity(left);
    }

    public void setBtnTxt(String okTxt) {
        setBtnTxt(okTxt,null,null);
    }

    public void setBtnTxt(String yesTxt, String noTxt) {
        setBtnTxt(yesTxt, noTxt, null);
    }
    /**
     * A null text keeps what the button already shows, so the shorter overloads leave the later
     * buttons unchanged.
     */
    public void setBtnTxt(String yesTxt, String noTxt, String cancelTxt) {
        if(yesTxt != null) message_box_btn1_text.setText(yesTxt);
        if(noTxt != null) message_box_btn2_text.setText(noTxt);
        if(cancelTxt != null) message_box_btn3_text.setText(cancelTxt);
    }

    public void setMessage(String message) {
        message_box_msg.setText(message);
    }

    public void setListener(@NonNull MessageBoxManager.OnOkListener btn1Listener) {
        setListener(btn1Listener, null, null);
    }

    public void setListener(@NonNull MessageBoxManager.OnOkListener btn1Listener, @Nullable MessageBoxManager.OnOkListener btn2Listener) {
        setListener(btn1Listener,btn2Listener,null);
    }

    /**
     * The visible button count follows the first null listener: no btn2Listener shows only button
     * 1, relabelled with the OK string; btn2Listener without btn3Listener shows two; all three
     * show three. A btn3Listener alone still yields one button. Set button texts after this call,
     * since the one-button case overwrites button 1's text.
     */
    public void setListener(@NonNull MessageBoxManager.OnOkListener btn1Listener, @Nullable MessageBoxManager.OnOkListener btn2Listener, @Nullable MessageBoxManager.OnOkListener btn3Listener) {
        if(btn2Listener == null) {
            message_box_btn1_text.setText(cr.getString(R.string.LANG_OK));
            message_box_btn1.setVisibility(View.VISIBLE);
            message_box_btn2.setVisibility(View.GONE);
            message_box_btn3.setVisibility(View.GONE);
        } else if(btn3Listener == null) {
            message_box_btn1.setVisibility(View.VISIBLE);
            message_box_btn2.setVisibility(View.VISIBLE);
            message_box_btn3.setVisibility(View.GONE);
        } else {
            message_box_btn1.setVisibility(View.VISIBLE);
            message_box_btn2.setVisibility(View.VISIBLE);
            message_box_btn3.setVisibility(View.VISIBLE);
        }

        // 다시 보지 않기
        if(info.showNeverSeeAgainBtn) message_box_checkbox.setVisibility(View.VISIBLE);
        this.btn1Listener = btn1Listener;
        this.btn2Listener = btn2Listener;
        this.btn3Listener = btn3Listener;
    }

    @Override
    public void show() {
        // Nothing is shown without info or activity, while the activity is finishing, while
        // MvConstants.isPause() is true, or after the user chose not to see this box again.
        if(info == null || cr == null || cr.isFinishing() || MvConstants.isPause()) return;
        if(info.hide) return;
        // show type 1 uses the input field
        if(info.showType == 1) message_box_input_edittext.setVisibility(View.VISIBLE);


        super.show();
        // The flag is set only after super.show has run; dismiss clears it.
        cr.mMessageAlarmManager.isShowing = true;
        // Example: autoHideSec 5 posts AUTO_HIDE after 5000 ms; zero or less starts no timer.
        if(info.autoHideSec > 0) mHandler.sendEmptyMessageDelayed(AUTO_HIDE, info.autoHideSec * 1000);
    }

    private static final int AUTO_HIDE = 0;
    /**
     * The handler uses the looper of the thread that creates the dialog, and the timer message
     * dismisses only a box that is still showing.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if(msg.what == AUTO_HIDE) if(isShowing()) dismiss();
            return false;
        }
    });

    @Override
    public void dismiss() {
        // A ticked checkbox makes hide stick, so later show calls with the same info return early.
        if(message_box_checkbox_img.isSelected()) info.hide = true;
        // The pending auto-hide message is removed so no timer message stays queued after the box
        // closes.
        if(info.autoHideSec > 0)  mHandler.removeMessages(AUTO_HIDE);


        cr.mMessageAlarmManager.isShowing = false;
        info.isShow = false;
        super.dismiss();
        // Runs after the showing flag is cleared and the window is gone, so the next box is not
        // held back by this one.
        cr.mMessageAlarmManager.showLastMessageBox();
    }
}
