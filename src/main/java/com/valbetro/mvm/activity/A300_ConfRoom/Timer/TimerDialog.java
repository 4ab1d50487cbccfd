/*
 * Builds the conference-room timer dialog. The constructor creates the view hierarchy at once,
 * applies theme colors and leaves the dialog hidden until shown. Callers then attach start, pause
 * and stop click handlers, a spinner adapter and a selection listener to the bound views. Typing a
 * minute count converts it to seconds and writes it into the entry in the activity's timer manager
 * that matches the spinner's selected key.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.Timer;

import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.valbetro.common.util.MVUtil;
import com.valbetro.common.util.ParseUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.BaseDialog;
import com.valbetro.mvm.manager.RoomTimerManager;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

public class TimerDialog extends BaseDialog {

    public EditText timerText;
    public ViewGroup titleParent;
    public ViewGroup containerParent;
    public TextView startBtn;
    public TextView pauseBtn;
    public TextView stopBtn;
    public TextView inputEditAppend;

    protected View.OnClickListener mOnStopListener = null;
    protected View.OnClickListener mOnPauseListener = null;
    protected View.OnClickListener mOnBtnStartListener = null;
    private final A300_ConfRoomActivity cr;
    TextView title;
    Spinner TimerSpiner;

    public TimerDialog(A300_ConfRoomActivity cr) {
        super(cr);
        this.cr = cr;

        // create() runs onCreate now, so the views are bound before initTheme uses them and before
        // any listener setter is called.
        create(); // 다이얼로그를 생성한다.
        initTheme();
        this.setCancelable(true);
        // Leaves the dialog hidden after creation, so callers must show it explicitly.
        this.dismiss();
    }

    /**
     * Only valid after construction, because the button is bound in onCreate. The listener is also
     * kept in a field.
     */
    public void setStartListener(View.OnClickListener l) {
        this.mOnBtnStartListener = l;
        startBtn.setOnClickListener(l);
    }

    public void setPauseListener(View.OnClickListener l) {
        this.mOnPauseListener = l;
        pauseBtn.setOnClickListener(l);
    }

    public void setStopListener(View.OnClickListener l) {
        this.mOnStopListener = l;
        stopBtn.setOnClickListener(l);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a300_ui_timer_dialog);

        title = findViewById(R.id.dialog_timer_title);
        timerText = (EditText)findViewById(R.id.dialog_timer_input_edit);
        // A null transformation shows the entered text as typed rather than transformed, for
        // example masked.
        if(timerText != null)
            timerText.setTransformationMethod(null);

        stopBtn = findViewById(R.id.dialog_timer_stop_btn);
        pauseBtn = findViewById(R.id.dialog_timer_pause_btn);
        startBtn = findViewById(R.id.dialog_timer_start_btn);

        inputEditAppend = findViewById(R.id.dialog_timer_input_edit_append);
        titleParent = findViewById(R.id.dialog_timer_title_parent);
        containerParent = findViewById(R.id.dialog_timer_root);

        // Initial state: only start is clickable, while pause and stop begin disabled.
        MVUtil.setEnabled(stopBtn, false);
        MVUtil.setEnabled(pauseBtn, false);
        MVUtil.setEnabled(startBtn, true);

        TimerSpiner = findViewById(R.id.dialog_timer_info_Spinner);
        timerText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {};
            @Override public void afterTextChanged(Editable s) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Clamped to at least one minute. For example, "5" gives 300, and "0" gives
                // max(0,1)*60 = 60.
                int timerValue = Math.max(ParseUtil.getInt(String.valueOf(timerText.getText()),1),1) * 60; // 분을 초로 변경한다.

                String timeKey = (String) TimerSpiner.getSelectedItem();
                // No preset is selected, so the edit is ignored.
                if(timeKey == null)
                    return;

                // Edits are dropped when the map has no entry for the selected key.
                RoomTimerManager.RoomTimerData td = cr.mRoomTimmerManager.mTimerMap.get(timeKey);
                if(td == null)
                    return;

                // Stores the seconds value computed above in the entry's timeMillis field, then
                // puts the entry back under the same key.
                td.timeMillis = timerValue;
                cr.mRoomTimmerManager.mTimerMap.put(timeKey, td);
            }
        });
    }

    private void initTheme() {
        // The title and root backgrounds are cast to GradientDrawable, so the layout must give
        // them shape drawables or this throws ClassCastException.
        ThemeManager tm = ThemeManager.getInstance();
        ((GradientDrawable)(titleParent.getBackground())).setColor(tm.getColor(T.color.FUNC_TITLE_BACK));
        ((GradientDrawable)(containerParent.getBackground())).setColor(tm.getColor(T.color.FUNC_BACK));
        inputEditAppend.setTextColor(tm.getColor(T.color.FUNC_AVATAR_TEXT));
        // SRC_IN recolors each button background while keeping its shape's alpha.
        startBtn.getBackground().setColorFilter(tm.getColor(T.color.FUNC_BTN_BACK), PorterDuff.Mode.SRC_IN);
        pauseBtn.getBackground().setColorFilter(tm.getColor(T.color.FUNC_BTN_BACK), PorterDuff.Mode.SRC_IN);
        stopBtn.getBackground().setColorFilter(tm.getColor(T.color.FUNC_BTN_BACK), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void show() {

        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setAdapter(TimerSpinnerAdapter adapter)
    {
        // Ignores calls made before the spinner is bound.
        if( TimerSpiner != null )
            TimerSpiner.setAdapter(adapter);
    }

    public void OnItemSelectedListener(AdapterView.OnItemSelectedListener listner)
    {
        if( TimerSpiner != null )
            TimerSpiner.setOnItemSelectedListener(listner);
    }

    public void setTitle(String title) {
        if (this.title != null) this.title.setText(title);
    }

    public void setTimerText(String title) {
        // Setting the text fires the watcher added in onCreate, so it also updates the stored
        // duration of the selected preset.
        if (this.timerText != null) this.timerText.setText(title);
    }
}
