/*
 * Drives the file-transfer progress panel in the conference room. The panel shows the file name, a
 * progress bar and one button, and it takes the title bar's place while visible. initView must run
 * first, because until then the view fields are null and most methods return false. initSettings
 * starts a transfer with a Cancel button. setProgress moves the bar, and setState reports
 * progress, completion, cancellation or failure. The button's action follows mButtonType. Cancel
 * notifies the library and switches the button to Close. Close resets the panel to a hidden
 * placeholder state.
 */
package com.valbetro.common.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbetro.common.MvConstants;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.TransFileListData;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

public class FileTransmitUtil {
    public enum Direction {SEND, RECEIVE}
    public enum ButtonType {CANCEL, CLOSE, COMPLETE}

    private A300_ConfRoomActivity cr;
    private ViewGroup mParentView = null;
    private TextView mFileNameView = null;
    private LinearLayout mProgressBarView = null;
    private TextView mButtonView = null;
    private ViewGroup mDivideLineView = null;

    /**
     * This holds the file name view's width captured in show(). It stays 0 before the first show,
     * so setProgress then yields a zero-width bar.
     */
    private int mProgressWidth = 0;
    /**
     * The button label currently shown; onClick reads it to decide between cancelling and
     * resetting.
     */
    private ButtonType mButtonType;
    private Direction mDirection;
    TransFileListData mFileData;

    public FileTransmitUtil(A300_ConfRoomActivity conferenceRoom) {
        this.cr = conferenceRoom;
    }

    /**
     * The views must be found before setTheme and hide run, since both use them.
     */
    public void initView() {
        this.mParentView = cr.findViewById(R.id.conf_file_transmit_parent);
        this.mFileNameView = cr.findViewById(R.id.conf_file_transmit_file_name);
        this.mProgressBarView = cr.findViewById(R.id.conf_file_transmit_progress_bar);
        this.mButtonView = cr.findViewById(R.id.conf_file_transmit_button);
        this.mButtonView.setOnClickListener(this::onClick);
        this.mDivideLineView = cr.findViewById(R.id.conf_file_transmit_divide_line);
        hide();
        setTheme();
    }

    private void setTheme() {
        ThemeManager themeManager = ThemeManager.getInstance();
        mParentView.setBackgroundColor(themeManager.getColor(T.color.MODE_TITLE_BACK));
        mFileNameView.setTextColor(-65794);
        mProgressBarView.setBackgroundColor(themeManager.getColor(T.color.ETC_FILE_PROGRESS_BACK));
        ((GradientDrawable) mButtonView.getBackground()).setColor(themeManager.getColor(T.color.ETC_FILE_PROGRESS_BTN_BACK));
        mButtonView.setTextColor(themeManager.getColor(T.color.ETC_FILE_PROGRESS_BTN_TEXT));
        mDivideLineView.setBackgroundColor(themeManager.getColor(T.color.ETC_FILE_PROGRESS_DEVIDING_LINE));
    }

    private void initDefaultSettings() {
        initSettings(null, Direction.RECEIVE, false);
    }

    public void initSettings(TransFileListData fileData, Direction direction) {
        initSettings(fileData, direction, true);
    }

    /**
     * Later steps are skipped if an earlier setter fails. That happens when initView has not run.
     */
    private void initSettings(TransFileListData fileData, Direction direction, boolean show) {
        // A placeholder with an empty name and fileID -1 stands for "no transfer". onClick checks
        // fileID -1 so that no cancel is sent for it.
        if(fileData == null) {
            fileData = new TransFileListData();
            fileData.orgFileName = "";
            fileData.fileID = -1L;
        }
        mFileData = fileData;
        mDirection = direction;
        if(!setFileName(fileData.orgFileName)) return;
        if(!setProgress(0)) return;
        if(!setButton(ButtonType.CANCEL)) return;
        // Setting state 2 puts back the normal name colour and the Cancel button, after a failure
        // may have changed both.
        setState(2);
        if(show) {
            show();
        } else {
            hide();
        }
    }

    private boolean setFileName(String fileName) {
        if(mFileNameView == null) return false;
        if(fileName == null || fileName.trim().isEmpty()) {
            mFileNameView.setText("");
        } else {
            // Example: "  a.txt " shows as the send label followed by "(a.txt)". The same label is
            // used whatever the direction.
            mFileNameView.setText(cr.getString(R.string.LANG_TRANS_FILE_SEND) + "(" + fileName.trim() + ")");
        }
        return true;
    }

    public boolean show() {
        if(mParentView == null) return false;
        // The title bar is hidden only when the panel actually changes visibility, so repeated
        // calls don't touch it again.
        if(mParentView.getVisibility() != View.VISIBLE) {
            mParentView.setVisibility(View.VISIBLE);
            mProgressBarView.setVisibility(View.VISIBLE);
            cr.findViewById(R.id.conf_title_parent).setVisibility(View.GONE);
        }
        // The width is read again on every show, so the progress scale follows the current layout.
        // It is 0 if the view has not been laid out yet.
        mProgressWidth = mFileNameView.getWidth();
        showNAutoHideTitle();
        return true;
    }

    public void showNAutoHideTitle() {
        // This returns early only when the hide-title setting is off and a menu is already
        // showing. In every other case it shows the menu and starts the auto-hide timer.
        if(!MvConstants.SETTING_HIDETITLE_USE && cr.ui.getShowingMenu()) return;
        cr.ui.showMenu(true);
        cr.ui.startAutoHideTimer(1500);
    }

    public boolean hide() {
        if(mParentView == null) return false;
        if(mParentView.getVisibility() != View.GONE) {
            mParentView.setVisibility(View.GONE);
            mProgressBarView.setVisibility(View.GONE);
            cr.findViewById(R.id.conf_title_parent).setVisibility(View.VISIBLE);
        }
        return true;
    }

    public boolean setProgress(int percentage) {
        if(mProgressBarView == null) return false;
        ViewGroup.LayoutParams param = mProgressBarView.getLayoutParams();
        // Multiplying before dividing keeps small percentages. With a width of 600, 45% gives
        // 600*45/100 = 270, while 600*(45/100) would give 0.
        param.width = mProgressWidth * percentage / 100;
        mProgressBarView.setLayoutParams(param);
        return true;
    }

    public boolean setState(int state) {
        if(mFileNameView == null || mButtonView == null) return false;
        switch (state) {
            // in progress
            case 2:
                mFileNameView.setTextColor(-65794);
                setButton(ButtonType.CANCEL);
                break;
            // completed
            case 1:
                // The name is read before initDefaultSettings swaps mFileData for the placeholder,
                // so the toast still names the finished file.
                String fileName = mFileData != null ? mFileData.orgFileName : "";
                initDefaultSettings();
                cr.showConferenceToast(fileName + " " + cr.getString(R.string.LANG_TRANS_FILE_SEND_COMPLETION));
                break;
            // cancelled or failed
            case 3:
            case 0:
                processFail(state);
                break;
        }
        return true;
    }

    /**
     * In every failure the name turns to the failure colour and the button becomes Close. When
     * sending, a cancel only shows a toast and keeps the file name text. A send failure replaces
     * the text and shows the title. When receiving, both cases replace the text, show a toast and
     * show the title.
     */
    private void processFail(int state) {
        mFileNameView.setTextColor(-27904);
        setButton(ButtonType.CLOSE);
        if(Direction.SEND == mDirection) {
            if(state == 3) {
                cr.showConferenceToast(cr.getString(R.string.LANG_TRANS_FILE_SEND_CANCEL));
            } else if(state == 0) {
                mFileNameView.setText(cr.getString(R.string.LANG_TRANS_FILE_SEND_FAILED));
                cr.showConferenceToast(cr.getString(R.string.LANG_TRANS_FILE_SEND_FAILED));
                showNAutoHideTitle();
            }
        } else {
            if(state == 3) {
                mFileNameView.setText(cr.getString(R.string.LANG_TRANS_FILE_RECV_CANCEL_SENDER));
                cr.showConferenceToast(cr.getString(R.string.LANG_TRANS_FILE_RECV_CANCEL_SENDER));
            } else if(state == 0) {
                mFileNameView.setText(cr.getString(R.string.LANG_TRANS_FILE_RECV_FAILED));
                cr.showConferenceToast(cr.getString(R.string.LANG_TRANS_FILE_RECV_FAILED));
            }
            showNAutoHideTitle();
        }
    }

    private boolean setButton(ButtonType buttonType) {
        if(mButtonView == null) return false;
        mButtonType = buttonType;
        switch (buttonType) {
            case CANCEL:
                mButtonView.setText(R.string.LANG_CANCEL);
                break;
            case CLOSE:
                mButtonView.setText(R.string.LANG_CLOSE);
                break;
            case COMPLETE:
                mButtonView.setText(R.string.LANG_DONE);
                break;
        }
        return true;
    }

    public boolean onClick(View v) {
        if(mButtonView == null) return false;
        switch (mButtonType) {
            case CANCEL:
                // The placeholder id -1 means no real transfer, so only the local state is
                // changed.
                if(mFileData.fileID != -1L) {
                    cr.mMvLibManager.sendTransFileCancel(mFileData.fileID);
                }
                // Setting state 3 turns the button into Close, so a second click resets and hides
                // the panel.
                setState(3);
                break;
            case CLOSE:
            case COMPLETE:
                initDefaultSettings();
                break;
        }
        return true;
    }
}
