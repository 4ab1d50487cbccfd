/*
 * Shows a full-screen waiting dialog over the conference room activity while the server connection
 * is retried or while admission by the presider is awaited. The dialog cannot be cancelled.
 * setType switches between the two modes and uses views looked up in onCreate, so it runs after
 * the dialog is created. In join-wait mode the confirm button sends a join confirmation request to
 * the presider. doJoinPresider can send the same request by itself shortly after the presider
 * arrives, and doLeaveConfUser greys the button out when the presider leaves. Leaving, by button
 * or Back, is passed to the cancel listener.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.connection;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.callback.CheckListener;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.BaseDialog;
import com.valbetro.mvm.model.user.ConfUser;

public class ConnectDialog extends BaseDialog {
    /**
     * Mode values for setType and mType: CONNECT_WAIT shows the spinner, and JOIN_REQUEST_WAIT
     * shows the confirm button instead.
     */
    public final static int CONNECT_WAIT = 0;
    public final static int JOIN_REQUEST_WAIT = 1;

    public int mType = CONNECT_WAIT;

    private TextView message;

    public TextView joinConfirmBtn;

    A300_ConfRoomActivity cr;
    CheckListener mCancelListener;

    public ConnectDialog(A300_ConfRoomActivity context, CheckListener cancelListener) {
        super(context);
        cr = context;
        mCancelListener = cancelListener;

        // Cancel and outside touches are turned off, so the dialog closes only through the leave
        // button or onBackPressed, both of which go to the cancel listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a300_ui_connect_dialog);

        // Stretches the window to fill the screen; the null check guards the case where the dialog
        // has no window.
        if(getWindow() != null) getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        message = (TextView) findViewById(R.id.reconnect_msg);

        joinConfirmBtn = (TextView) findViewById(R.id.reconnect_join_confirm_request_txt);
        joinConfirmBtn.setOnClickListener(view -> {
            // The button is disabled and dimmed before anything is sent, so repeated taps cannot
            // queue more requests; with no presider it stays disabled and nothing is sent.
            joinConfirmBtn.setClickable(false);
            joinConfirmBtn.setAlpha(0.5f);
            TraceLog.d(joinConfirmBtn, "clicked : ");
            ConfUser confUser = cr.mRoom.getPresider();
            if (confUser == null) return;
            cr.mMvLibManager.sendJoinConfirmRequest(new int[]{ confUser.getUserIndex()});
        });

        findViewById(R.id.reconnect_leave).setOnClickListener(view -> {
            TraceLog.d(findViewById(R.id.reconnect_leave), "START");
            mCancelListener.done();
        });
    }

    public void setType(int type) {
        // Needs message and joinConfirmBtn from onCreate, so it must run after the dialog is
        // created.
        mType = type;

        // This default stays in place for any type other than the two constants, and the message
        // then reads as a connection retry.
        String text = cr.getString(R.string.LANG_RETRY_CONNECT_SERVER);
        switch (type) {
            case CONNECT_WAIT :
                findViewById(R.id.reconnect_progressbar).setVisibility(View.VISIBLE);
                text = cr.getString(R.string.LANG_RETRY_CONNECT_SERVER);
                break;
            case JOIN_REQUEST_WAIT :
                findViewById(R.id.reconnect_progressbar).setVisibility(View.GONE);
                text = cr.getString(R.string.LANG_JOIN_CONFIRM_WAIT_MSG);
                joinConfirmBtn.setVisibility(View.VISIBLE);
                // In join-wait mode the button is shown but starts disabled and at half opacity.
                joinConfirmBtn.setClickable(false);
                joinConfirmBtn.setAlpha(0.5f);
                break;
        }
        message.setText(text);
    }

    /**
     * Greys out the confirm button when the user leaving is the presider, but only while the
     * dialog is showing and this client has not yet been accepted.
     */
    public void doLeaveConfUser(@NonNull ConfUser confUser){
        if(!isShowing()) return;
        if(confUser.isMe()) return;
        if(cr.me() == null || cr.me().getAcceptState().equals(ConfUser.CONFIRM_STATE.ACCEPT)) return;

        ConfUser confUserToPresider = cr.mRoom.getPresider();
        if (confUserToPresider == null) return;

        if (confUserToPresider.getUserIndex() == confUser.getUserIndex()){
            joinConfirmBtn.setClickable(false);
            joinConfirmBtn.setAlpha(0.5f);
        }
    }

    public void doJoinPresider(@NonNull ConfUser confUser){
        if (!this.isShowing()) return;
        if (!cr.mvConnect.bConfReadyDone) return;
        if (cr.me() == null) return;
        if (cr.me().getAcceptState().equals(ConfUser.CONFIRM_STATE.ACCEPT)) return;
        // Waits 1500 ms, then reads the presider again and checks isShowing again, since either
        // can change during the delay.
        cr.mHandler.postDelayed(()-> {
            ConfUser confUserToPresider = cr.mRoom.getPresider();
            if (confUserToPresider == null) return;

            if (confUser.getUserIndex() == confUserToPresider.getUserIndex() && this.isShowing()) {
                // The request is sent automatically only if the room option requires join
                // confirmation and the face-to-face dialog is not open.
                if (cr.mOptionManager.option.isJoinConfirmRequired && !cr.ui.mFaceToFaceDialog.isShowing()) {
                    cr.mMvLibManager.sendJoinConfirmRequest(new int[]{confUserToPresider.getUserIndex()});
                }
            }
        }, 1500);

    }

    public void setText(String text) {
        message.setText(text);
    }

    @Override
    public void onBackPressed() {
        TraceLog.d("BACK_PRESSED", TraceLog.LogEventType.BACK);
        // Back uses the default handling only when no listener was given; otherwise leaving is
        // handled exactly as the leave button handles it.
        if (mCancelListener == null) super.onBackPressed();
        else mCancelListener.done();
    }

    @Override
    public void show() {
        // The dialog is not shown while the activity is finishing, because adding a dialog window
        // to a finishing activity can fail.
        if (cr.isFinishing()) return;

        super.show();
    }
}
