/*
 * Drives the conference room screen. It builds the room model, the managers and the UI, then opens
 * the server session through the shared library manager. It turns view clicks, touches, drags and
 * handler messages into mode changes, device toggles, document and media sharing, and user control
 * commands. The Mv* helpers and the managers receive this activity and read its public fields, so
 * mMode, mMediaState, the share flags and mVideoPositionList are state they all share. Lifecycle
 * callbacks pause and resume the audio and video streams around the background, and exitConf logs
 * out and closes the screen. Worker threads for images, PDFs, logos and chat files return results
 * through runOnUiThread or mHandler message codes.
 */
package com.valbetro.mvm.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.SparseArray;
import android.view.Display;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.MvConstants;
import com.valbetro.common.site.SiteOptions;
import com.valbetro.common.util.ImageUtil;
import com.valbetro.common.util.MVUtil;
import com.valbetro.common.util.MvManagerSingleton;
import com.valbetro.ezViewX.R;
import com.valbetro.mvlib.MvLibManager;
import com.valbetro.mvm.activity.A000_Base.WebParam.WebParam;
import com.valbetro.mvm.activity.A000_Base.WebParam.WebParamManager;
import com.valbetro.mvm.activity.A300_ConfRoom.EtcFileData;
import com.valbetro.mvm.activity.A300_ConfRoom.EtcFileManager;
import com.valbetro.mvm.activity.A300_ConfRoom.McuManager;
import com.valbetro.mvm.activity.A300_ConfRoom.MessageBox.MessageBoxManager;
import com.valbetro.mvm.activity.A300_ConfRoom.Option.OptionManager;
import com.valbetro.mvm.activity.A300_ConfRoom.PersonalMsg.PersonalMsgManager;
import com.valbetro.mvm.activity.A300_ConfRoom.ShareMode.OnTouchScreenListener;
import com.valbetro.mvm.activity.A300_ConfRoom.ShareMode.SecureDRM;
import com.valbetro.mvm.activity.A300_ConfRoom.WebCast.WebCastManager;
import com.valbetro.mvm.activity.A300_ConfRoom.chat.ChatManager;
import com.valbetro.mvm.activity.A300_ConfRoom.chat.ChatMessageSave;
import com.valbetro.mvm.activity.A300_ConfRoom.chat.LanguageItem;
import com.valbetro.mvm.activity.A300_ConfRoom.connection.FaceToFace.FaceToFaceDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.dialog.NoticeMsgDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.DocListViewAdapter;
import com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model.AgendaListPageInfo;
import com.valbetro.mvm.activity.A300_ConfRoom.document.draw.DrawState;
import com.valbetro.mvm.activity.A300_ConfRoom.document.draw.ShareDrawBoardView;
import com.valbetro.mvm.activity.A300_ConfRoom.document.files.FileIntentManager;
import com.valbetro.mvm.activity.A300_ConfRoom.document.notelist.NoteListViewAdapter;
import com.valbetro.mvm.activity.A300_ConfRoom.document.notelist.model.NoteAgendaBoardData;
import com.valbetro.mvm.activity.A300_ConfRoom.document.pen.NeoPenCheck;
import com.valbetro.mvm.activity.A300_ConfRoom.layout.LayoutInfo;
import com.valbetro.mvm.activity.A300_ConfRoom.layout.LayoutManager;
import com.valbetro.mvm.activity.A300_ConfRoom.layout.LayoutPositionInfo;
import com.valbetro.mvm.activity.A300_ConfRoom.mvlib.MvConnect;
import com.valbetro.mvm.activity.A300_ConfRoom.mvlib.MvDocument;
import com.valbetro.mvm.activity.A300_ConfRoom.mvlib.MvLibListener;
import com.valbetro.mvm.activity.A300_ConfRoom.mvlib.MvNote;
import com.valbetro.mvm.activity.A300_ConfRoom.mvlib.MvOption;
import com.valbetro.mvm.activity.A300_ConfRoom.mvlib.MvProcess;
import com.valbetro.mvm.activity.A300_ConfRoom.mvlib.MvSetup;
import com.valbetro.mvm.activity.A300_ConfRoom.mvlib.MvUser;
import com.valbetro.mvm.activity.A300_ConfRoom.pen.NoteManager;
import com.valbetro.mvm.activity.A300_ConfRoom.status.ConfRoomConfig;
import com.valbetro.mvm.activity.A300_ConfRoom.time.BodaTimer;
import com.valbetro.mvm.activity.A300_ConfRoom.time.ConfTime;
import com.valbetro.mvm.activity.A300_ConfRoom.tutorial.TutorialManager;
import com.valbetro.mvm.adapter.ConfUserListAdapter;
import com.valbetro.mvm.base.CustomAlertDialog;
import com.valbetro.mvm.base.SelectListDialog;
import com.valbetro.mvm.manager.CastOptionManager;
import com.valbetro.mvm.manager.CustomButtonManager;
import com.valbetro.mvm.manager.DeviceManager;
import com.valbetro.mvm.manager.ExtInfoManager;
import com.valbetro.mvm.manager.MessageAlarmManager;
import com.valbetro.mvm.manager.NeoPenManager;
import com.valbetro.mvm.manager.RoomTimerManager;
import com.valbetro.mvm.manager.TransFileManager;
import com.valbetro.mvm.model.MVRect;
import com.valbetro.mvm.model.MediaShareInfo;
import com.valbetro.mvm.model.RoleType;
import com.valbetro.mvm.model.SelectiveDocData;
import com.valbetro.mvm.model.VideoPosition;
import com.valbetro.mvm.model.VideoQualityInfoItem;
import com.valbetro.mvm.model.auth.AuthInfo;
import com.valbetro.mvm.model.extend.ExtendMsgMouseEvent;
import com.valbetro.mvm.model.login.ImageDownload;
import com.valbetro.mvm.model.room.ConfGroup;
import com.valbetro.mvm.model.room.ConfRoom;
import com.valbetro.mvm.model.seat.ConfSeat;
import com.valbetro.mvm.model.user.ConfUser;
import com.valbetro.mvm.setting.LogFileManager;
import com.valbetro.mvm.setting.Setting;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;
import com.valbetro.mvm.widget.SoftKeyboardDetectorView;

import cz.msebera.android.httpclient.conn.util.InetAddressUtils;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.telbelio.RtpManager;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both onClick and onTouch dispatch by view id, so only views that register this activity as their
 * listener reach them.
 */
public class A300_ConfRoomActivity extends A000_BaseActivity implements View.OnClickListener, View.OnTouchListener {
    public A300_ConfRoomUI ui;
    public ConfTime mConfTime;
    public BodaTimer mBodaTimer;
    public MvLibManager mMvLibManager;

    public ChatManager mChatManager;
    public Setting mSetting;
    public WebParam mWebParam;
    public ConfRoom mRoom;
    public OptionManager mOptionManager;
    public WebCastManager mWebCastManager;
    public CustomButtonManager mCustomButtonManager;
    public MessageBoxManager mMessageBoxManager;
    public TransFileManager mTransFileManager;
    public EtcFileManager mEtcFileManager;
    public ConfUserListAdapter mConfUserListAdapter;
    public MediaPlayer mMediaPlayer;
    public LayoutManager mLayoutManager;
    public TutorialManager mTutorialManager;
    public MessageAlarmManager mMessageAlarmManager;
    public PersonalMsgManager mPersonalMsgManager;
    public RoomTimerManager mRoomTimmerManager;
    public ExtInfoManager mExtInfoManager;
    public AgendaListPageInfo mDocListPageInfo;
    public CastOptionManager mCastOptionManager;
    public McuManager mMcuManger;

    public MvConnect mvConnect;
    public MvDocument mvDocument;
    public MvNote mvNote;
    public MvOption mvOption;
    public MvProcess mvProcess;
    public MvSetup mvSetup;
    public MvUser mvUser;

    /**
     * Left-panel layouts kept in SparseArrays; each entry is a list of strings read by
     * parseLeftLayerData. The App copies are what is shown. The Room copies are cloned into them
     * when the room's window mode is 1 or no saved list exists.
     */
    public SparseArray<ArrayList<String>> mLeftData_App_VideoMode = new SparseArray<>();
    public SparseArray<ArrayList<String>> mLeftData_App_ShareMode = new SparseArray<>();
    public SparseArray<ArrayList<String>> mLeftData_Room_VideoMode = new SparseArray<>();
    public SparseArray<ArrayList<String>> mLeftData_Room_ShareMode = new SparseArray<>();

    /**
     * Set only by exitConf(true). Once set, onPause stops sending user status and setCameraMode
     * calls exitConf instead of switching cameras.
     */
    private boolean mIsFinished = false;

    public boolean mScreenShareStart = false;
    public boolean mScreenSecondShareStart = false;
    public boolean mMcuMediaBasedShareStart = false;
    public int mScreenShareUserID = -1; // 데스크톱 공유 중인 유저를 저장
    public int mScreenSecondShareUserID = -1; // 두번째 데스크톱 공유 중인 유저를 저장
    public int mMcuMediaBasedShareUserIndex = -1; // 미디어 공유 중인 유저 index
    public int mModeChangeUserIndex = -1;
    public boolean bSharingMediaBased = false;
    public int mMediaState = 0; // media state: 0 stop, 1 pause, 2 play
    public int mMode = -1; // 0:video, 1:board, ...
    public int mOldMode = -1;
    public boolean bConfEnded = false;
    /**
     * Set by parseCommand: 0 for open or openJoin, 1 for join or confJoinGuest, 3 for close. It
     * stays -1 for any other command.
     */
    public int mRoomOpenType = -1;
    /**
     * Last camera index chosen in setCameraMode, 0 or 1; switching to index 2 leaves it unchanged.
     */
    public int mCameraRemoteReserve = -1;
    public boolean mOnPauseWithCameraCMD = false;
    /**
     * Set by onResume when the camera status is 2, instead of restarting the camera at once. The
     * next setCameraMode call with index 0 or 1 restarts the camera and clears the flag.
     */
    private boolean mCameraRestartReserve = false;
    /**
     * All its pending callbacks are removed when exitConf finishes the screen.
     */
    public Handler mMixerHandler = new Handler();
    /**
     * Screen rectangles of the video tiles keyed by channel. calcEachUserVideoPosition rebuilds
     * the map from scratch; drag hit tests and captureUserImage read it.
     */
    public Map<Integer, VideoPosition> mVideoPositionList = new HashMap<>();
    public boolean mIsCaptureStarted = false;
    public ConfUser mDragUser;
    Bitmap mDragBitmap;
    /**
     * True while a drag started by captureUserImage is under way. It switches the drag shadow to
     * the captured bitmap and enables group highlighting in the drag listener; a completed drop
     * clears it.
     */
    boolean mIsCaptureImageDrag = false;
    /**
     * 65535 means no user list group is under the drag. The drag listener resets it to this value
     * on exit, on end, and whenever the pointer leaves the list.
     */
    public int mDragGroupNo = 65535;
    /**
     * True when either the soft keyboard or the emoticon list is open. Several click handlers
     * close the keyboard instead of acting while this holds.
     */
    public boolean isKeyboardShown() {
        return mIsKeyboardShown || mIsEmoticonShown;
    }

    public ConfRoomConfig mConfRoomConfig = new ConfRoomConfig();

    public boolean mIsVadMode = false;
    public MediaShareInfo mMediaSharingInfo = new MediaShareInfo();
    public String mMediaFilePath = "";
    public ConfUser mVadUser;
    public ConfUser mVadUserOriginalInfo;
    public int mVadChannel;
    public boolean mIsKeyboardShown = false;
    public boolean mIsEmoticonShown = false;
    /**
     * Recipients handed to FileIntentManager when the file picker returns with request code 220.
     */
    public ArrayList<ConfUser> mFileTargetUserList = new ArrayList<>();

    /**
     * Created with the field, so it exists before onCreate. openConnection passes it to the
     * library singleton, and setMvListeners attaches the helper listeners to it.
     */
    public MvLibListener mMvLibListener = new MvLibListener(this);

    /**
     * Creates one helper per protocol area, each holding this activity. mvDocument.init and
     * mMvLibListener.setListeners run only after all seven helpers are assigned. openConnection
     * calls this right after getting the library instance, before any connection setting is
     * applied.
     */
    private void setMvListeners() {
        mvConnect = new MvConnect(this);
        mvDocument = new MvDocument(this);
        mvOption = new MvOption(this);
        mvProcess = new MvProcess(this);
        mvSetup = new MvSetup(this);
        mvUser = new MvUser(this);
        mvNote = new MvNote(this);
        mvDocument.init();
        mMvLibListener.setListeners();
    }

    /**
     * Builds state in a fixed order. logCheck reads and rewrites the saved start date first. The
     * web parameters are parsed before ExtInfoManager and ConfRoom use them, and the layout is set
     * before the UI wrapper is created. openConnection then starts the server session, and the
     * logo lookup is started last on its own thread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TraceLog.i("START : CONF");

        // Reset here; only handler message 100 sets it to true, once joining completes.
        MvConstants.CONFROOM_ENTERED = false;

        mConfTime = new ConfTime(this);
        mBodaTimer = new BodaTimer(this);

        mSetting = Setting.getInstance(getApplicationContext());
        // Clears any room password left in the shared settings by an earlier session.
        mSetting.mRoomPw = "";
        logCheck();
        mWebParam = parseCommand();
        mExtInfoManager = new ExtInfoManager(this);
        mExtInfoManager.checkConfInfoEx(mWebParam);
        mRoom = new ConfRoom(this);
        mRoom.setMyUserType(mWebParam.getUserType());
        mDeviceManager = new DeviceManager(this, mSetting);
        mOptionManager = new OptionManager(this);
        mLayoutManager = new LayoutManager(this);
        mTransFileManager = new TransFileManager(this);
        mEtcFileManager = new EtcFileManager(this);
        mChatManager = new ChatManager(this);
        mWebCastManager = new WebCastManager(this);
        mCustomButtonManager = new CustomButtonManager(this);
        mCastOptionManager = new CastOptionManager(this);
        mPersonalMsgManager = new PersonalMsgManager(this);
        noteManager = new NoteManager(this);
        mNeoPenManager = new NeoPenManager(this);

        setContentView(R.layout.a300_conf);

        ui = new A300_ConfRoomUI(this);
        ThemeManager.initThemeImages(this);
        openConnection();

        mMessageBoxManager = new MessageBoxManager(this);

        mTutorialManager = new TutorialManager(this);
        mMessageAlarmManager = new MessageAlarmManager(this);
        mRoomTimmerManager = new RoomTimerManager(this);

        // Audience members start with the mode buttons disabled; updateUIAboutMyAuth enables them
        // later only when auth code 16390 is held.
        if (mRoom.amIAudience()) {
            ui.disableModeBtns();
        }

        // Keyboard show and hide both recompute the video positions in video mode, because the
        // visible area changes. The face-to-face self view is hidden while the keyboard is up,
        // except for the ATTENDER_DEFER join type.
        setSoftKeyboardDetector(new SoftKeyboardDetectorView.OnSoftKeyboardListener() {

            @Override
            public void onShow() {
                TraceLog.d("KEY_BOARD", "SHOW");
                mIsKeyboardShown = true;
                if (mIsEmoticonShown) {
                    mChatManager.hideEmoticonList();
                }

                mChatManager.procChatInputShown();
                // The fixed-seat dialog's scroll view is moved to the bottom after 100 ms. The
                // delayed task checks ui and the dialog for null again, because either may be gone
                // by then.
                if (A300_ConfRoomActivity.this.ui.mFixSeatDialog != null &&
                        A300_ConfRoomActivity.this.ui.mFixSeatDialog.isShowing()) {
                    A300_ConfRoomActivity.this.ui.mFixSeatDialog.mScrollView.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if ((A300_ConfRoomActivity.this.ui != null) && (A300_ConfRoomActivity.this.ui.mFixSeatDialog != null)) {
                                        A300_ConfRoomActivity.this.ui.mFixSeatDialog.mScrollView.fullScroll(
                                                ScrollView.FOCUS_DOWN);
                                    }
                                }
                            }, 100);
                }
                if (ui.mFaceToFaceDialog.isShowing() && !FaceToFaceDialog.JoinType.ATTENDER_DEFER.equals(ui.mFaceToFaceDialog.mType)) {
                    ui.mFaceToFaceDialog.setSelfViewVisibility(false);
                }
                // The recalculation is posted instead of run inline, so it runs after this
                // callback returns and reads the sizes measured at that point.
                if (mMode == 0) {
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            calcEachUserVideoPosition();
                            A300_ConfRoomActivity.this.ui.mStatusBarLayer.updateStatusBarLayoutSize();
                        }
                    });
                }

            }

            @Override
            public void onHidden() {
                TraceLog.d("KEY_BOARD", "HIDE");
                mIsKeyboardShown = false;
                // While the emoticon list is still open, the chat input is not switched to its
                // hidden state.
                if (!mIsEmoticonShown) {
                    mChatManager.procChatInputHidden();
                }
                if (ui.mFaceToFaceDialog.isShowing() && !FaceToFaceDialog.JoinType.ATTENDER_DEFER.equals(ui.mFaceToFaceDialog.mType)) {
                    // The self view comes back 100 ms after the keyboard hides, and only for the
                    // same dialog types that hid it.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ui.mFaceToFaceDialog.setSelfViewVisibility(true);
                        }
                    }, 100);
                }
                if (mMode == 0) {
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            calcEachUserVideoPosition();
                            A300_ConfRoomActivity.this.ui.mStatusBarLayer.updateStatusBarLayoutSize();
                        }
                    });
                }
            }

        });

        mChatManager.setDefaultTextColor();

        getVideoLogo_01();
    }

    /**
     * Reverses onPause. If a reconnect popup was requested while the screen was away, only that
     * popup is shown and the streams are not resumed. Otherwise the streams are resumed from the
     * saved device settings unless a phone call is off-hook, the send paths stay paused without
     * auth code 16399, and my user status is sent again to match the face-to-face dialog.
     */
    @Override
    protected void onResume() {
        TraceLog.i("FOREGROUND : CONF");
        // bAppEnd is cleared only when the app was marked paused, so logCheck at a later start can
        // tell a clean exit from an unfinished run.
        if (MvConstants.isPause()) {
            mSetting.bAppEnd = false;
            mSetting.saveDefaultData();
        }
        super.onResume();
        mOnPauseWithCameraCMD = false;

        if (mvConnect.bNeedReconnectPopup) {
            mvConnect.bNeedReconnectPopup = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ui.showReconnectPopup();
                }
            });
            return;
        }

        if ((mMvLibManager != null) && (mMvLibManager.getRtpManager() != null)) {
            ui.notifyStatusBarChange();
            logD("mSetting.getCameraStatus() = " + mSetting.getCameraStatus());
            // Camera status 2 defers the restart: mCameraRestartReserve makes the next
            // setCameraMode with index 0 or 1 perform it.
            if (mSetting.getCameraStatus() != 2) {
                mMvLibManager.getRtpManager().restartCamera();
            } else {
                mCameraRestartReserve = true;
            }

            if (mDeviceManager.mPhoneState != TelephonyManager.CALL_STATE_OFFHOOK) {
                if (mSetting.isSpeakerOn()) {
                    mMvLibManager.pauseRecvAudio(false);
                }

                // Incoming video is accepted again only in video mode or while the left video
                // panel button is selected.
                if ((mMode == 0) || (ui.mBtnLeftVideo.isSelected())) {
                    mMvLibManager.sendRejectRecvVideo(false);
                }

                if (mSetting.isMicOn()) {
                    mMvLibManager.pauseSendAudio(!mRoom.hasMyAuth(16399));
                }

                if (mSetting.isCamOn()) {
                    mMvLibManager.pauseSendVideo(!mRoom.hasMyAuth(16399));
                }
            }

            // The status sent depends on the dialog and the role: 6,1 for the 진행자 role with the
            // face-to-face dialog open, 4,1 for anyone else with it open, and 5,0 when it is
            // closed.
            if (me() != null) {
                if (ui.mFaceToFaceDialog.isShowing()) {
                    if (mRoom.getMyRole() == RoleType.진행자) {
                        mMvLibManager.sendUserStatus(me().getUserIndex(), 6, 1);
                    } else {
                        mMvLibManager.sendUserStatus(me().getUserIndex(), 4, 1);
                    }
                } else {
                    mMvLibManager.sendUserStatus(me().getUserIndex(), 5, 0);
                }
            }
        }

        if (mNeoPenManager != null)
            mNeoPenManager.onResume();
    }

    /**
     * Marks the app as ended before it goes to the background. It then pauses a playing media
     * share and every device stream that is switched on, so onResume can restore them. Status 6,0
     * is sent only while the screen is not being closed through exitConf.
     */
    @Override
    protected void onPause() {
        TraceLog.i("BACKGROUND : CONF");
        mSetting.bAppEnd = true;
        mSetting.saveDefaultData();

        if (!mIsFinished && (mMvLibManager != null) && (mMvLibManager.getRtpManager() != null)) {
            mDeviceManager.setFlash(false);
            if (me() != null) {
                mMvLibManager.sendUserStatus(me().getUserIndex(), 6, 0);
            }
        }

        // A playing share (state 2) becomes paused (state 1), the state
        // onClickVideoBottomBarStartBtn resumes from.
        if (mMediaState == 2 && mMvLibManager != null) {
            mMvLibManager.mediaSharePause(true);
            mMediaState = 1;
        }

        if (mMvLibManager != null) {
            if (mSetting.isCamOn())
                mMvLibManager.pauseSendVideo(true);
            // Incoming video is always rejected in the background. Send video, send audio and
            // receive audio are paused only when the matching setting is on.
            mMvLibManager.sendRejectRecvVideo(true);
            if (mSetting.isMicOn())
                mMvLibManager.pauseSendAudio(true);
            if (mSetting.isSpeakerOn())
                mMvLibManager.pauseRecvAudio(true);
        }

        if (mNeoPenManager != null)
            mNeoPenManager.onPause();

        super.onPause();
    }

    /**
     * Calls exitConf(true) whenever the library manager exists, including when exitConf itself led
     * to this finish.
     */
    @Override
    protected void onDestroy() {
        TraceLog.i("QUIT : CONF");
        if (mNeoPenManager != null)
            mNeoPenManager.onDestroy();
        if (mMvLibManager != null) {
            exitConf(true);
        }
        super.onDestroy();
    }

    /**
     * A null data intent returns before anything else, including the superclass call and the pen
     * handling. Codes 210 and 211 come from mediaShareOpen. Code 220 passes mFileTargetUserList as
     * the file recipients. Code 702 reconnects the pen only on RESULT_OK. Every other code goes to
     * the pen manager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null)
            return;
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 210:
                logD(
                        "onActivityResult REQUEST_CODE_CONTENT_PICKER_VIDEO");
                FileIntentManager.activityResultWithVideo(this, data);
                break;
            case 211:
                logD(
                        "onActivityResult REQUEST_CODE_CONTENT_PICKER_AUDIO");
                FileIntentManager.activityResultWithAudio(this, data);
                break;
            case 220:
                logD(
                        "onActivityResult REQUEST_CODE_CONTENT_PICKER_FILE");
                FileIntentManager.activityResultWithFile(this, data, mFileTargetUserList);
                break;
            case 301:
                logD(
                        "onActivityResult REQUEST_CODE_CONTENT_PICKER_CUSTOM_AVATAR_IMAGE");
                FileIntentManager.activityResultWithCustomAvatarImage(this, data);
                break;
            case 702:
                if (resultCode == RESULT_OK) {
                    mNeoPenManager.penConnect(SiteOptions.App.NEOPEN_LE_SCCAN_MODE, true);
                }
                break;
            default:
                if (mNeoPenManager != null)
                    mNeoPenManager.onActivityResult(requestCode,resultCode,data);
                break;
        }
    }

    /**
     * For request 701 an empty grant array counts as a denial. Any denial shows a toast, opens the
     * app settings screen with 10 and finishes the activity. When everything is granted and the
     * join response enables the pen, the pen connects.
     */
    @Override
    public void onRequestPermissionsResult(int whichRequest, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (whichRequest) {
            case 701:
                Log.d("SHMV", "Permission , " + Arrays.toString(grantResults) + ", " + Arrays.toString(permissions));
                for (int i : grantResults.length == 0 ? new int[] { PackageManager.PERMISSION_DENIED } : grantResults) {
                    if (i == PackageManager.PERMISSION_DENIED) {
                        showBaseToast(getString(R.string.LANG_SET_PERMISSION));
                        moveApplicationSetting(10);
                        finish();
                        return;
                    }
                }
                if(mRoom.mJoinResponse.isNeoPenUse()){
                    if(mNeoPenManager != null)
                        mNeoPenManager.penConnect(SiteOptions.App.NEOPEN_LE_SCCAN_MODE,true);
                }
                Log.d("SHMV", "NOTE CheckPermission : OK");
                break;
            default:
                break;
        }
    }

    /**
     * Reapplies the camera orientation after every configuration change, such as a rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setPhoneRtpOrientation();
    }

    /**
     * Back closes the topmost open layer first, in this order: settings layer, call info layer,
     * emoticon list. Only when none is open does it offer the leave dialog. That dialog is refused
     * while stylus-only drawing is on in pen mode 7 or board mode 1.
     */
    @Override
    public void onBackPressed() {

        TraceLog.d("BACK_PRESSED", TraceLog.LogEventType.BACK);

        if (ui.mSettingLayer.getVisibility() == View.VISIBLE) {
            ui.hideSubLayer(20);
        } else if (ui.mCallInfoLayer.getVisibility() == View.VISIBLE) {
            ui.hideSubLayer(21);
        } else if (mIsEmoticonShown) {
            mChatManager.hideEmoticonList();
        } else {
            if (ShareDrawBoardView.isOnlyStylusPenMode() == true && (mMode == 7 || mMode == 1)) {
                showBaseToast("펜으로 그리기 중에는 나가기 버튼을 사용할수 없습니다.");
                return;
            }

            ui.showLeaveDialog();
        }
    }

    /***
     * parse command and init parameter
     * @return parsed parameter by web setting
     */
    private WebParam parseCommand() {
        // A missing parameter object yields a default WebParam and leaves mRoomOpenType at -1.
        // Otherwise the agenda directory for the conference code is created, and the command
        // string sets the open type and the join and guest flags. An unrecognised command changes
        // neither.
        WebParam webParamInfo = WebParamManager.getInstance().getParamInfo();
        if (webParamInfo == null) {
            TraceLog.e("parseCommand error webParamInfo is null");
            return new WebParam();
        }

        ImageUtil.makeAgendaDirectory(webParamInfo.getConfcode());

        logI(webParamInfo.toString());

        // openJoin and open both use open type 0 but set the join check to 1 and 0. confJoinGuest
        // joins like join and also marks the user as a guest, which later makes exitConf close the
        // whole app instead of only this screen.
        switch (webParamInfo.getCommand()) {
            case "openJoin":
                mRoomOpenType = 0;
                webParamInfo.setJoinCheck(1);
                break;
            case "join":
                mRoomOpenType = 1;
                break;
            case "open":
                mRoomOpenType = 0;
                webParamInfo.setJoinCheck(0);
                break;
            case "confJoinGuest":
                mRoomOpenType = 1;
                webParamInfo.setIsGuest(1);
                break;
            case "close":
                mRoomOpenType = 3;
                break;
        }
        logI("open type :" + mRoomOpenType);
        return webParamInfo;
    }

    /**
     * Returns true, consuming the touch, for every view not listed. The layers that return false
     * pass the touch on to their own handlers.
     */
    @Override
    public boolean onTouch(View v, MotionEvent e) {
        TraceLog.d(v);
        int action = e.getAction();

        switch (v.getId()) {
            // Dragging the local preview centres it under the finger, and each axis moves only if
            // the whole view stays at least 10 dp inside the screen. For a 200 px wide view at x
            // 100 touched at 150, left becomes 100 + 150 - 100 = 150.
            case R.id.conf_local_video_parent:
                if (e.getAction() == MotionEvent.ACTION_MOVE) {
                    float minDiff = MVUtil.getDp(10);
                    float left = v.getX() + e.getX() - (v.getWidth() / 2);
                    float top = v.getY() + e.getY() - (v.getHeight() / 2);
                    float right = left + v.getWidth();
                    float bottom = top + v.getHeight();

                    if (left > minDiff && right < ui.mScreenWidth - minDiff) {
                        left = Math.max(minDiff, left);
                        left = Math.min(ui.mScreenWidth - minDiff, left);
                        v.setX(left);
                    }
                    if (top > minDiff && bottom < ui.mScreenHeight - minDiff) {
                        top = Math.max(minDiff, top);
                        top = Math.min(ui.mScreenHeight - minDiff, top);
                        v.setY(top);
                    }
                }
                break;
            case R.id.conf_webShareLayer:
                return false;
            // A tap on the video layer toggles the menu, except while either drawing canvas is
            // visible; then the touch is passed on.
            case R.id.conf_videoLayer:
                if (ui.mCanvasLayer.getVisibility() == View.VISIBLE) {
                    return false;
                }
                if (ui.mPenCanvasLayer.getVisibility() == View.VISIBLE) {
                    return false;
                }
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    ui.toggleMenu();
                }

                break;
            case R.id.conf_canvasLayer:
                return false;
            case R.id.pen_canvasLayer:
                return false;
            case R.id.conf_leftLayer_video_parent:
                return false;
            case R.id.conf_chat_view:
                return true;
            case R.id.conf_mediaLayer:
                return false;

            case R.id.conf_runningTime:
                if (action == MotionEvent.ACTION_DOWN) {
                    if (mRoom.mJoinResponse.timerUse == 1) {
                        if (mRoom.getMyRole() == RoleType.진행자) {
                            ui.mCustomButtonAdapter.mListener.onClick_129_timer();
                        }
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Dispatches by view id to mode buttons, device buttons, the chat language picker, the user
     * list sort, and the chat colour palette.
     */
    @Override
    public void onClick(View view) {
        TraceLog.d(view);
        switch (view.getId()) {

            case R.id.conf_btn_web_mode:
                onClickModeButton(3);
                break;
            case R.id.conf_btn_desktop_mode:
                onClickModeButton(4);
                break;
            case R.id.conf_btn_pen_mode:
                onClickModeButton(7);
                break;

            // Pressing the board button while already in board mode with auth code 16391 opens the
            // document list instead of switching modes. The media button does the same with the
            // media open button.
            case R.id.conf_btn_board_mode:
                if (mMode == 1 && mRoom.hasMyAuth(16391)) {
                    ui.mLeftLayerDocListOpenBtn.performClick();
                } else {
                    onClickModeButton(1);
                }
                break;
            case R.id.conf_btn_video_mode:
                onClickModeButton(0);
                break;
            case R.id.conf_btn_media_mode:
                if (mMode == 2 && mRoom.hasMyAuth(16391)) {
                    ui.mMediaOpenBtn.performClick();
                } else {
                    onClickModeButton(2);
                }
                break;

            case R.id.conf_btn_second_video_mode:
                onClickModeButton(5);
                break;

            case R.id.conf_btn_pen:
                onClickMenuDeviceButton(view);
                break;
            case R.id.conf_btn_cam:
                onClickMenuDeviceButton(view);
                break;
            case R.id.conf_btn_mic:
                onClickMenuDeviceButton(view);
                break;
            case R.id.conf_btn_speaker:
                onClickMenuDeviceButton(view);
                break;

            case R.id.conf_chatting_translate_language_box:
                List<SelectListDialog.SelectItem> list4 = new LinkedList<SelectListDialog.SelectItem>();
                // Builds the choices from the languages marked in use. The chosen type is mapped
                // back to a language code, saved, and applied to the chat translation UI.
                for (int i = 0; i < mSetting.mLanguageList.list.size(); ++i) {
                    LanguageItem langItem = mSetting.mLanguageList.getLangByType(i - 1);
                    if (langItem.use) {
                        list4.add(new SelectListDialog.SelectItem(langItem.langType,langItem.showingName));
                    }
                }

                try {
                    final SelectListDialog dialog2 = new SelectListDialog(this);
                    dialog2.setTitle(getString(R.string.LANG_SETTING_CHAT_AUTO_TRANSLATION));
                    dialog2.setOnContextDialogListener(new SelectListDialog.SelectListListener() {

                        @Override
                        public void onSelect(int selectType) {
                            LanguageItem langItem = mSetting.mLanguageList
                                    .getLangByType(selectType);

                            mSetting.mLanguageForChat = langItem.codeValue;
                            mSetting.saveTemplateBaseData();

                            ui.loadChatTranslateUI(mOptionManager.option);

                            dialog2.dismiss();
                        }
                    });
                    dialog2.show(list4);
                } catch (NullPointerException e) {
                    logE("chatting translate dialog is null", e);
                }
                break;

            case R.id.conf_userlist_selected_cancel:
                if (ui.mRClickMenuDialog.isShowing()) {
                    ui.mRClickMenuDialog.dismiss();
                }
                mRoom.resetSelectedUsers();
                view.setVisibility(View.GONE);
                mConfUserListAdapter.notifyDataSetChanged();
                break;
            // In the sort picker the current sort type is pre-checked, and the department choice
            // appears only when departments are in use. Picking the current type flips between
            // ascending and descending; picking another type sets it ascending.
            case R.id.conf_leftLayer_userlist_count:
                final SelectListDialog dialog = new SelectListDialog(this);
                dialog.setTitle(getString(R.string.LANG_USERLIST_SORT));
                List<SelectListDialog.SelectItem> list2 = new LinkedList<SelectListDialog.SelectItem>();
                list2.add(new SelectListDialog.SelectItem(0,
                        getString(R.string.LANG_SORT_JOINTIME),
                        mOptionManager.option.mUserListSortType == 0));

                list2.add(new SelectListDialog.SelectItem(1,
                        getString(R.string.LANG_SORT_CHANNEL),
                        mOptionManager.option.mUserListSortType == 1));

                list2.add(new SelectListDialog.SelectItem(2,
                        getString(R.string.LANG_SORT_NAME),
                        mOptionManager.option.mUserListSortType == 2));

                list2.add(new SelectListDialog.SelectItem(3,
                        getString(R.string.LANG_SORT_USER_TYPE),
                        mOptionManager.option.mUserListSortType == 3));

                if (mOptionManager.option.bDepartmentUse) {
                    list2.add(new SelectListDialog.SelectItem(4,
                            getString(R.string.LANG_SORT_DEPARTMENT),
                            mOptionManager.option.mUserListSortType == 4));
                }

                dialog.setOnContextDialogListener(new SelectListDialog.SelectListListener() {

                    @Override
                    public void onSelect(int selectType) {
                        if (mOptionManager.option.mUserListSortType == selectType) {
                            mOptionManager.option.bUserSortDescend = !mOptionManager.option.bUserSortDescend;
                        } else {
                            mOptionManager.option.mUserListSortType = selectType;
                            mOptionManager.option.bUserSortDescend = false;
                        }

                        mConfUserListAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
                dialog.show(list2);
                break;
            case R.id.conf_btn_chat_color:
                // The palette toggles. Before it is shown, each swatch's background is repainted
                // with its fixed colour by setButtonColor.
                if (ui.mChatGridColor.getVisibility() == View.VISIBLE) {
                    ui.mChatGridColor.setVisibility(View.GONE);
                } else {
                    setButtonColor(R.id.chat_btn_color_black, "#000000");
                    setButtonColor(R.id.chat_btn_color_blue, "#2A66FF");
                    setButtonColor(R.id.chat_btn_color_red, "#FF2600");
                    setButtonColor(R.id.chat_btn_color_green, "#008F00");
                    setButtonColor(R.id.chat_btn_color_pupple, "#942192");
                    setButtonColor(R.id.chat_btn_color_orange, "#FF9300");
                    setButtonColor(R.id.chat_btn_color_brown, "#804040");
                    setButtonColor(R.id.chat_btn_color_deep_blue, "#0000A0");
                    ui.mChatGridColor.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.chat_btn_color_black:
            case R.id.chat_btn_color_blue:
            case R.id.chat_btn_color_red:
            case R.id.chat_btn_color_green:
            case R.id.chat_btn_color_pupple:
            case R.id.chat_btn_color_orange:
            case R.id.chat_btn_color_brown:
            case R.id.chat_btn_color_deep_blue:
                Integer color = null;
                GradientDrawable mGradientDrawable = ((GradientDrawable) findViewById(view.getId()).getBackground());
                Class<?> classObject = mGradientDrawable.getClass();
                try {
                    // read the fill color back from the drawable's private paint
                    Field field = classObject.getDeclaredField("mFillPaint");
                    field.setAccessible(true);
                    Paint maskPaint = (Paint) field.get(mGradientDrawable);
                    color = maskPaint.getColor();
                } catch (NoSuchFieldException e) {
                    Log.exceptionLog(this, "onClick color", e);
                } catch (IllegalArgumentException e) {
                    Log.exceptionLog(this, "onClick color", e);
                } catch (IllegalAccessException e) {
                    Log.exceptionLog(this, "onClick color", e);
                }
                // color stays null only when a reflection step threw. The chat colour is then left
                // unchanged, and the palette closes in either case.
                if (color != null) {
                    mChatManager.setTextColor(color);
                }
                ui.mChatGridColor.setVisibility(View.GONE);
                break;
            case R.id.chat_btn_color_default:
                mChatManager.setDefaultTextColor();
                ui.mChatGridColor.setVisibility(View.GONE);
                break;

            case R.id.conf_btn_chat_search:
                mChatManager.showSearchLayer();
                break;

            default:
                break;
        }

    }
    /**
     * A tap on the root closes the colour palette if it is open. It then closes the keyboard, or,
     * when neither the keyboard nor the emoticon list is open, toggles the menu.
     */
    public void onClickRootView() {
        if (ui.mChatGridColor.getVisibility() == View.VISIBLE) {
            ui.mChatGridColor.setVisibility(View.GONE);
        }

        if (isKeyboardShown()) {
            mChatManager.closeSoftKeyboardALL(this);
        } else {
            ui.toggleMenu();
        }
    }

    /**
     * Does nothing without a room or when sharing video files is off. Otherwise the user picks
     * video or audio, and the matching picker starts with request code 210 or 211, which
     * onActivityResult routes to FileIntentManager.
     */
    private void mediaShareOpen() {
        if ((mRoom == null) || (mOptionManager.option.bMediaUseVideoFile == false)) {
            return;
        }

        try {
            List<SelectListDialog.SelectItem> list = new ArrayList<>();
            list.add(new SelectListDialog.SelectItem(0, R.drawable.icon_21, getString(R.string.LANG_MENU_MEDIA)));
            list.add(new SelectListDialog.SelectItem(1, R.drawable.icon_22, getString(R.string.LANG_AUDIO)));
            final SelectListDialog dialog = new SelectListDialog(this);
            dialog.setTitle(getString(R.string.LANG_DATA_FILE_TYPE));
            dialog.setOnContextDialogListener(new SelectListDialog.SelectListListener() {

                @Override
                public void onSelect(int selectType) {
                    if (selectType == 0) {
                        startActivityForResult(
                                FileIntentManager.getVideoIntent(),
                                210);
                    } else {
                        startActivityForResult(
                                FileIntentManager.getAudioIntent(),
                                211);
                    }
                    dialog.dismiss();
                }

            });

            dialog.show(list);
        } catch (NullPointerException e) {
            logE("mediaShareOpen NPE", e);
        }
    }

    /**
     * Acts on mMediaState: 2 (playing) pauses, 1 (paused) resumes, and 0 (stopped) starts
     * mMediaFilePath with the frame rate and bitrate set for the current mode. Only pause and
     * resume update the start button's selected state here.
     */
    private void onClickVideoBottomBarStartBtn() {
        if (mMediaState == 2) {
            mMvLibManager.mediaSharePause(true);
            ui.mMediaStartBtn.setSelected(false);
        } else if (mMediaState == 1) {
            mMvLibManager.mediaSharePause(false);
            ui.mMediaStartBtn.setSelected(true);
        } else if (mMediaState == 0) {
            VideoQualityInfoItem item = ui.mSettingLayerAdt.mQualityAdt
                    .getVideoQualtyInfo(mMode);

            mMvLibManager
                    .mediaShareStart(mMediaFilePath, Integer.parseInt(item.framerate),
                            Integer.parseInt(item.bitrate), 50,
                            bMediaRepeatOn);
        }
    }

    /**
     * Plays on stream type 0 through the two-argument overload.
     */
    public boolean playAudio(String c) {
        return playAudio(c, 0);
    }

    public void notifyMyInfoChanged() {
        updateUIAboutMyAuth();
        mConfUserListAdapter.notifyDataSetChanged();
        ui.mSettingLayerAdt.setWithRole(mRoom.hasMyAuth(16384));
        ConfUser presenter = mRoom.mUserContainer.getRoleUser(RoleType.발표자);
        ViewGroup btn = ui.mCustomButtonAdapter.custom_button_map.get(MvLibManager.CUSTOM_BUTTON_PRESENTER);
        if (btn != null) {
            if (presenter != null && presenter.isMe()) {
                btn.setSelected(true);
                MVUtil.setEnabled(btn, false);
            } else {
                btn.setSelected(false);
                MVUtil.setEnabled(btn, true);
            }
        }
        ui.mSettingLayerAdt.mDisplayAdt.setVisiblity_setting(isMCU());
    }

    /**
     * 소켓 연결 요청
     */
    public void openConnection() {
        // Device type 4 is sent for tablets and 3 for phones.
        int deviceType = isTablet() ? 4 : 3;

        mMvLibManager = MvManagerSingleton.getInstance(this, mMvLibListener);

        // The helpers are created right after the library instance exists, so they are in place
        // before the connection is opened.
        setMvListeners();
        mMvLibManager.setCustomizeInfo(MvConstants.SITE_ID(), SiteOptions.ClientInfo.CLIENT_INFO_APP_MODE);
        mMvLibManager.setAgendaPath(MvConstants.AGENDA_FILE_PATH);
        mMvLibManager.setDownloadPath(MvConstants.ETC_FILE_PATH);

        // For a host name rather than an IP literal, domain mode is set with everything after the
        // first dot, so cps.a.b gives a.b. A name with no dot is used whole, because indexOf gives
        // -1 and the substring starts at 0.
        if (InetAddressUtils.isIPv4Address(mWebParam.getCpsIp()) == false &&
                InetAddressUtils.isIPv6Address(mWebParam.getCpsIp()) == false) {
            String domain = mWebParam.getCpsIp().substring(
                    mWebParam.getCpsIp().indexOf(".") + 1);
            TraceLog.d("SET_DOMAIN", "domain = " + domain
                    + ", extension = " + mWebParam.getCpsExtension());
            mMvLibManager.setDomainMode(domain, mWebParam.getCpsExtension());
        }

        TraceLog.d("OPEN_CONNECTION", "cps ip = " + mWebParam.getCpsIp() + ":" + mWebParam.getCpsPort() + ", spec version = 74.3");

        // The port string must be numeric, or Integer.parseInt throws.
        mMvLibManager.openConnection(deviceType,
                mWebParam.getCpsIp(),
                Integer.parseInt(mWebParam.getCpsPort()),
                74,
                3);

        mMvLibManager.setCallStatusInfo(false);
        // Only site ID 29 sets a native log file path.
        if (MvConstants.SITE_ID() == 29) {
            String buff = MVUtil.getNativeLogFilename();
            mMvLibManager.setLogPath(buff, 63);
        }

    }

    /**
     * Only error type 1315 ends the conference here; other types are ignored.
     */
    public void parseRecvErrorExitConf(int errorType) {
        if (errorType == 1315) {
            exitConf(true);
        }
    }

    /***
     * exit confroom activity and close connection
     *
     * @param bFinish finish activity or not
     */
    public void exitConf(boolean bFinish) {
        // Cleans up in order. A 진행자 with chat auto-save configured saves the chat on a separate
        // thread. bAppEnd is stored so the next start is not counted as an unfinished run. UI
        // teardown is posted to the UI thread, the timers stop, and the server session is logged
        // out. With bFinish the screen is marked finished and closed, and a guest closes the whole
        // app.
        TraceLog.t("exitConf activity finish = " + bFinish);

        if(RoleType.진행자.equals(mRoom.getMyRole())){
            if (mOptionManager.option.bRoomChatAutoSaveUse &&
                    StringUtils.isNotEmpty(mOptionManager.option.bRoomchatAutoSaveUrl)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mvProcess.sendRoomChatAutoSave();
                    }
                }).start();
            }
        }

        mSetting.bAppEnd = true;
        mSetting.saveDefaultData();
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ui.showMenu(false);

                if (ui.mFaceToFaceDialog.isShowing()) {
                    ui.mFaceToFaceDialog.dismiss();
                }

                ui.mStatusBarLayer.clearAllViews();
            }
        });

        // The rotation thread is stopped only on tablets; stopVideoRotateThread checks this again
        // itself.
        if (isTablet()) {
            stopVideoRotateThread();
        }
        mConfTime.stopTimer();
        mBodaTimer.stopTimer();

        mvConnect.logoutServer();

        if (bFinish) {
            // mIsFinished makes later onPause and setCameraMode calls skip their normal work.
            mIsFinished = true;
            MvConstants.CONFROOM_ACT_STARTED = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ui.mCanvasFragment.close();
                }
            });
            mMixerHandler.removeCallbacksAndMessages(null);
            ThemeManager.getInstance().setTheme(1);
            if (mWebParam.isGuest() == 1) {
                ExitApp();
            } else {
                finish();
            }
        }
    }

    public void updateUIAboutMyAuth() {
        logD("updateUIAboutMyAuth");

        if (mRoom.hasMyAuth(16390)) {
            ui.enableModeBtns();
        } else {
            ui.disableModeBtns();
        }
        if (!mRoom.hasMyAuth(16384)) {
            ui.mUserSelectedCancel.performClick();
            mRoom.stopMonitoringAllGroups();
        }
        ui.mCanvasFragment.updateWithAuth();
        ui.mDocListManager.notifyDataSetChanged();
        mChatManager.updateWithAuth();
        ui.refreshModeBtn();
        ui.setLeftBottomMenuButton();
        if (mRoom.hasMyAuth(16384) && mOptionManager.option.bStampUse) {
            ui.mCanvasFragment.setStampUse(true);
        } else {
            ui.mCanvasFragment.setStampUse(false);
        }
        ui.mWebShareFragment.setClickable(mRoom.hasMyAuth(16391));

        setLeftWindowShow();

        // Custom buttons refresh only after the conference ready sequence has finished.
        if (mvConnect.bConfReadyDone) {
            ui.mCustomButtonAdapter.refresh();
        }
        if (me() != null && me().getUserIndex() == mMediaSharingInfo.userIndex) {
            if (!mRoom.hasMyAuth(16391)) {
                ui.mMediaStartBtn.setSelected(false);
                mMediaState = 0;
                ui.setStopMediaUI();
                mMvLibManager.mediaShareStop();
                showBaseAlertDialog(getString(R.string.LANG_MSG_AUTH_SHARE_MEDIA_STOP));
            }
        }
        ui.refreshMediaPlayBar();
        // The max-user button shows only for role holders when neither the left layout async
        // option nor the MCU option is on.
        if (mRoom.hasMyRole() && !mOptionManager.option.bLeftLayoutAsync &&
                !mOptionManager.option.bMCUConf) {
            ui.mLeftLayerMaxUserBtn.setVisibility(View.VISIBLE);
        } else {
            ui.mLeftLayerMaxUserBtn.setVisibility(View.GONE);
        }
        // In desktop mode 4 the remote mouse button needs desktop control enabled and auth code
        // 16407. If it must be hidden while selected, it is clicked once to clear that state
        // first.
        if ( mMode == 4) {
            if (mOptionManager.option.bDesktopControl && mRoom.hasMyAuth(16407)) {
                ui.mMediaScreenBtnMouse.setVisibility(View.VISIBLE);
            } else {
                if (ui.mMediaScreenBtnMouse.isSelected()) {
                    ui.mMediaScreenBtnMouse.performClick();
                }
                ui.mMediaScreenBtnMouse.setVisibility(View.GONE);
            }
        }
        mvDocument.checkShowSwipeToast(false, true, false);
    }

    /**
     * Changes a user's score by mScore, adding when isPlus is true and subtracting otherwise, then
     * shows a toast and refreshes that user's status bar slot. A score of 5 with isPlus false
     * turns 12 into 7. Unknown user IDs are ignored.
     */
    public void addScore(int userID, int mScore, boolean isPlus) {
        ConfUser user = mRoom.getUserContainer().getUser(userID);
        if (user == null) {
            return;
        }
        if (isPlus) {
            user.setScore(user.getScore() + mScore);
            scoreToast(getString(R.string.LANG_MSG_PLUS_SCORE, user.getUserName()));
        } else {
            user.setScore(user.getScore() + (mScore * -1));
            scoreToast(getString(R.string.LANG_MSG_MINUS_SCORE, user.getUserName()));
        }

        ui.mStatusBarLayer.updateScore(user.getChannelByGroup());
    }

    /**
     * 점수 획득시 토스트를 띄운다.
     *
     * @param message
     *            토스트 메세지
     */
    public void scoreToast(String message) {
        // Skipped while the app is paused. The toast uses a custom layout with the rank image and
        // the message.
        if (MvConstants.isPause()) {
            return;
        }
        LayoutInflater mInflater = getLayoutInflater();
        View layout = mInflater.inflate(R.layout.a300_conf_score_toast,
                (ViewGroup) findViewById(R.id.score_toast));
        ImageView img = (ImageView) layout.findViewById(R.id.toast_score_img);
        ThemeManager.setImageDrawable(img, T.drawable.etc_video_rank);
        TextView text = (TextView) layout.findViewById(R.id.toast_score_text);
        text.setText(message);
        Toast toast = Toast.makeText(A300_ConfRoomActivity.this, text.getText(), Toast.LENGTH_SHORT);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Update user avatar image from server using avatarFileID.
     *
     * @param userIndex
     * @param avatarFileID
     */
    public void updateUserAvatarImage(int userIndex, long avatarFileID) {
        // A nonzero avatar ID with no entry in etc_all yet is registered as an avatar file,
        // numbered one past the current avatar count, and requested from the server. The status
        // bar is refreshed now when the new or the previous ID is 0, or when no download was
        // needed. When a download was just started for a user who already had an avatar, it is not
        // refreshed here.
        ConfUser cu = mRoom.mUserContainer.getUser(userIndex);
        if (cu == null) {
            return;
        }

        boolean toDownload = mEtcFileManager.etc_all
                .get(avatarFileID) == null;
        if (avatarFileID != 0 && toDownload) {
            EtcFileData etc_file_data = mEtcFileManager
                    .makeAvatarEtcFileData(avatarFileID,
                            mEtcFileManager.etc_avatar.size() + 1,
                            String.valueOf(avatarFileID));
            mEtcFileManager.addMap(etc_file_data);
            mMvLibManager.sendRequestFileDownload(avatarFileID);
        }
        long prevAvatarID = cu.getAvatarFileID();
        cu.setAvatarFileID(avatarFileID);
        if (avatarFileID == 0 || prevAvatarID == 0 || toDownload == false) {
            ui.mStatusBarLayer.updateStatusbar(cu.getChannel());
        }

    }

    /**
     * view mode button action method
     *
     * @param type view mode type
     */
    private void onClickModeButton(int type) {
        // Ignores the current mode, and users without auth code 16390. Desktop mode 4 and second
        // video mode 5 are refused on mobile, as is pen mode 7 for the 진행자 role. With DRM on, any
        // non-video mode whose secure bit is active shows a security alert.
        if (mMode == type)
            return;
        if (mRoom.getMe() == null || !mRoom.hasMyAuth(16390)) {
            return;
        }

        if (type == 4 || type == 5) {
            showBaseAlertDialog(getString(R.string.LANG_MSG_CANT_CHANGE_MODE_ON_MOBILE));
        } else if (type == 7 && RoleType.진행자.equals(mRoom.getMyRole())) {
            showBaseAlertDialog(getString(R.string.LANG_MSG_CANT_CHANGE_MODE_ON_MOBILE));
        } else if (type != 0 && mOptionManager.option.bDRMUse && SecureDRM.isSecureAvailable(SecureDRM.getModeBit(type))) {
            showSecureAlert();
        } else if (isMCU() && mMcuMediaBasedShareStart && mMcuMediaBasedShareUserIndex != me().getUserIndex()) {
            if (type == 1 || type == 2 || type == 3) {
                CustomAlertDialog dialog = showBaseAlertDialog(
                        getString(R.string.LANG_MSG_ETC_SHARE_QUESTION),
                        new CustomAlertDialog.CustomDialogListener() {

                            @Override
                            public void onButtonRight(DialogInterface dialog) {
                                ui.restoreMenuState();
                                ui.unCheckMenus();
                                ui.updateMenuState(type);
                                sendViewMode(type);
                            }
                        }, new CustomAlertDialog.CustomDialogListener() {
                            @Override
                            public void onButtonRight(DialogInterface dialog) {
                            }
                        });
                dialog.setBtnsText(getString(R.string.LANG_YES), getString(R.string.LANG_NO));
                dialog.show();
            } else {
                showBaseAlertDialog(getString(R.string.LANG_MSG_CANT_STOP_ETC_SHARE));
            }
        } else {
            // The menu state changes locally at once; the mode itself is sent 200 ms later by
            // sendViewMode.
            ui.restoreMenuState();
            ui.unCheckMenus();
            ui.updateMenuState(type);
            sendViewMode(type);
        }
    }

    /**
     * device button action method in camera, mic, speaker...
     *
     * @param btn button click
     */
    private void onClickMenuDeviceButton(View btn) {
        // Each device button asks for the opposite of its selected state: device index 0 is the
        // camera, 1 the mic and 2 the speaker. The pen button toggles the pen connection instead.
        if (mRoom.getMe() == null)
            return;

        boolean isSelected = btn.isSelected();
        switch (btn.getId()) {
            case R.id.conf_btn_cam:
                mDeviceManager.set(0, !isSelected);

                break;
            case R.id.conf_btn_mic:
                mDeviceManager.set(1, !isSelected);
                break;
            case R.id.conf_btn_speaker:

                mDeviceManager.set(2, !isSelected);
                break;

            case R.id.conf_btn_pen:
                mNeoPenManager.penToggleConnection(btn);
                break;
        }
    }

    /**
     * Holds the pending mode send. Each new sendViewMode cancels the previous one, so of several
     * quick requests only the last is sent.
     */
    private Timer mSendViewModeTimer; // support mode timer
    /**
     * send mode change from my action
     *
     * @param viewMode target mode
     */
    private void sendViewMode(final int viewMode) {
        // Delays mode changes by 200 ms on a daemon timer. When it fires, the matching tutorial is
        // shown on the UI thread (11 for video, 12 board, 15 media, 14 web, none for other modes),
        // and the mode is sent through the library.
        TraceLog.t("sendViewMode mode = " + viewMode);

        sendViewModeCancel();

        mSendViewModeTimer = new Timer(true);
        mSendViewModeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (this) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int tutorial = -1;
                            if (viewMode == 0) {
                                tutorial = 11;
                            } else if (viewMode == 1) {
                                tutorial = 12;
                            } else if (viewMode == 2) {
                                tutorial = 15;
                            } else if (viewMode == 3) {
                                tutorial = 14;
                            }

                            if (tutorial != -1) {
                                mTutorialManager.show(tutorial);
                            }
                        }
                    });
                    mMvLibManager.sendViewMode(viewMode);
                }
            }
        }, 200);
    }

    /**
     * Cancels the pending send, if any. The field is not cleared; cancelling a timer that already
     * fired or was cancelled has no effect.
     */
    private void sendViewModeCancel() {
        TraceLog.t("sendViewModeCancel");
        if (mSendViewModeTimer != null) {
            mSendViewModeTimer.cancel();
        }
    }

    /**
     * 화상회의 rtp puer (remote video)
     * id로 rtp-video를 추가한다.
     *
     * @param id 추가시키려는 영상 아이디
     * */
    public void addVideo(int id) {
        // Adds the remote video view for id through RtpManager.addVideo with true. A missing
        // manager or a false result only logs an error.
        logD("#rtp:addVideo " + id);
        if(mMvLibManager==null || mMvLibManager.getRtpManager()==null || !mMvLibManager.getRtpManager().addVideo(id, true)){
            Log.e("SHMV", "Failed addVideo");
        }
    }

    /**
     * 화상회의 rtp puer (remote video)
     * id로 rtp-video를 삭제한다.
     *
     * @param id 삭제시키려는 영상 아이디
     * */
    public void removeVideo(int id) {
        // Removal uses the same RtpManager.addVideo call, with false.
        logD("#rtp:removeVideo " + id);
        if(mMvLibManager==null || mMvLibManager.getRtpManager()==null || !mMvLibManager.getRtpManager().addVideo(id, false)){
            Log.e("SHMV", "Failed removeVideo");
        }
    }

    /**
     * Rebuilds a video view by removing it and adding it again, in that order.
     */
    public void refreshVideo(int id) {
        logD("#rtp:refreshVideo " + id);
        removeVideo(id);
        addVideo(id);
    }

    /**
     * Hides or shows one remote view; a false result is only logged.
     */
    public void hideVideo(int id, boolean bHide) {
        logD("#rtp:hideVideo " + id + " " + bHide);
        if(!mMvLibManager.getRtpManager().hideVideo(id, bHide)){
            android.util.Log.e("SHMV", "Failed hideVideo");
        }
    }


    /**
     * 화상회의 rtp puer (local video)
     * selfView 화면에 존재하는 preview를 감춘다.
     *
     * @param hide 감추려는 상태값
     * */
    public void hidePreview(boolean hide) {
        // A missing manager skips the call without logging; only a false result is logged.
        TraceLog.t("selfView : " + (hide ? "HIDE" : "SHOW"));
        if(mMvLibManager!=null && mMvLibManager.getRtpManager()!=null && !mMvLibManager.getRtpManager().hidePreview(hide)){
            Log.e("SHMV", "Failed hidePreview");
        }
    }

    /**
     * Passes the current share area size to the library. Outside video mode it then rebuilds video
     * view 1 if the current mode has an active share: media while playing (2), desktop share (4),
     * second screen share (5) or MCU media share (6).
     */
    public void refreshVideoWithSize() {

        int shareWidth = ui.mShareWidth;
        int shareHeight = ui.mShareHeight;

        if (MvManagerSingleton.isNull()) {
            return;
        }
        logD("#refreshVideoWithSize:rtp:changeVideoViewSize: " + shareWidth
                + " , " + shareHeight);
        mMvLibManager.changeVideoViewSize(shareWidth, shareHeight);

        if (mMode != 0) {
            if (mMode == 2 && mMediaState == 2) {
                logD("#refreshVideoWithSize:rtp:refreshVideo: media");
                refreshVideo(1);
            } else if (mMode == 4 && mScreenShareStart) {
                logD("#refreshVideoWithSize:rtp:refreshVideo: desktop");
                refreshVideo(1);
            } else if (mMode == 5 && mScreenSecondShareStart) {
                logD("#refreshVideoWithSize:rtp:refreshVideo: video_second");
                refreshVideo(1);
            } else if (mMode == 6 && mMcuMediaBasedShareStart) {
                logD("#refreshVideoWithSize:rtp:refreshVideo: recv_video");
                refreshVideo(1);
            }
        }
    }

    /**
     * Starts a drag of a user's video tile. The tile's raw frame is read from the mixer and turned
     * into a bitmap. That bitmap is laid half transparent over the tile's position, and the drag
     * starts from it.
     */
    public void captureUserImage(final ConfUser cu) {
        mIsCaptureImageDrag = true;
        // mixer unit data: width, height and size as little-endian ints, followed by NV21 image data
        byte[] data = mMvLibManager.getRtpManager().getMixerUnitDataFromCH(cu.getChannelByGroup(myGroupNo()));
        // For bytes 0x80, 0x02, 0x00, 0x00 the masked shifts give 0x80 + (0x02 << 8) = 640. Height
        // and data size are read the same way from bytes 4 to 7 and 8 to 11.
        int width = data[3] << 24;
        width += (data[2] & 0xff) << 16;
        width += (data[1] & 0xff) << 8;
        width += data[0] & 0xff;
        int height = data[7] << 24;
        height += (data[6] & 0xff) << 16;
        height += (data[5] & 0xff) << 8;
        height += data[4] & 0xff;
        int dataSize = data[11] << 24;
        dataSize += (data[10] & 0xff) << 16;
        dataSize += (data[9] & 0xff) << 8;
        dataSize += data[8] & 0xff;
        byte[] yuvData = new byte[dataSize];
        System.arraycopy(data, 12, yuvData, 0, dataSize);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        YuvImage yuvImage = new YuvImage(yuvData, ImageFormat.NV21, width, height, null);
        // The frame goes through JPEG at quality 50 and is decoded again, because YuvImage offers
        // no direct conversion to a Bitmap.
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 50, out);
        byte[] imageBytes = out.toByteArray();
        Bitmap bm = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

        // The position must exist for the user's channel, so calcEachUserVideoPosition must
        // already have filled mVideoPositionList.
        VideoPosition pos = mVideoPositionList.get(cu.getChannelByGroup(myGroupNo()));
        final ImageView dragImg = new ImageView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)pos.getWidth(), (int)pos.getHeight());
        params.leftMargin = (int) pos.getLeft();
        params.topMargin = (int) pos.getTop();
        dragImg.setLayoutParams(params);
        dragImg.setAlpha(0.5f);
        dragImg.setBackground(new BitmapDrawable(getResources(), bm));
        mDragBitmap = bm;

        ui.mRootLayout.addView(dragImg);
        dragImg.setVisibility(View.INVISIBLE);
        // The drag starts 100 ms after the image view is added to the root layout. The view is
        // removed right after startDragAndDrop, which has already built the shadow from it. The
        // clip data and the local state both carry the user ID.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ClipData.Item item = new ClipData.Item(cu.getUserID());
                String[] mimeTypes = { ClipDescription.MIMETYPE_TEXT_PLAIN };
                ClipData clipData = new ClipData(cu.getUserID()+"", mimeTypes, item);
                View.DragShadowBuilder dragShadow = new MvDragShadowBuilder(dragImg);
                dragImg.startDragAndDrop(clipData, dragShadow, cu.getUserID(), 0);
                ui.mRootLayout.removeView(dragImg);
            }
        }, 100);

    }

    /**
     * Draws the drag shadow from the captured frame during a capture drag, and from a shadow of
     * the view otherwise.
     */
    public class MvDragShadowBuilder extends View.DragShadowBuilder {

        private Drawable shadow;

        public MvDragShadowBuilder(View v) {

            super(v);
            if (mIsCaptureImageDrag) {
                shadow = new BitmapDrawable(getApplicationContext().getResources(), mDragBitmap);
            } else {
                shadow = ImageUtil.getShadowDrawable(v);
            }
        }

        @Override
        public void onProvideShadowMetrics(Point size, Point touch) {
            // For a 300 x 200 view dragged on a phone without capture, the shadow becomes 150 x
            // 100 and the touch point 75, 50.
            int width = getView().getWidth();
            int height = getView().getHeight();

            // on a phone, a non-captured shadow is drawn at half size
            if (!mIsCaptureImageDrag && !isTablet()) {
                width = (int) (getView().getWidth() * 0.5);
                height = (int) (getView().getHeight() * 0.5);
            }
            shadow.setBounds(0, 0, width, height);
            size.set(width, height);
            // touch point in the middle of the drag shadow
            touch.set(width / 2, height / 2);
        }

        @Override
        public void onDrawShadow(Canvas canvas) {
            shadow.draw(canvas);
        }
    }

    /**
     * Returns null when no room model exists.
     */
    public ConfUser me() {
        if (mRoom == null) {
            TraceLog.w("방에 접속한 내정보를 찾을 수 없습니다.");
            return null;
        }
        return mRoom.getMe();
    }

    /**
     * Falls back to group 0 when my user is not known.
     */
    public int myGroupNo() {
        if (me() == null) {
            return 0;
        }
        return me().getGroupNo();
    }

    /**
     * False before the room exists; otherwise the MCU conference option.
     */
    public boolean isMCU() {
        if (mRoom == null) {
            return false;
        }
        return mOptionManager.option.bMCUConf;
    }
    /**
     * True only when the conference is MCU and MRS chat is also on.
     */
    public boolean isMCUChat() {
        if (mRoom == null) {
            return false;
        }
        return mOptionManager.option.bMCUConf && mOptionManager.option.bMRSChat;
    }

    /**
     * Joins the names of the granted mic, draw, chat and record auths, in that order, with commas
     * and no spaces. With only mic and chat this gives the two localised names as "mic,chat". With
     * none it gives an empty string.
     */
    public String getAuthNames(AuthInfo auth) {
        StringBuilder sb = new StringBuilder();
        List<String> list = new ArrayList<String>();
        if (auth.hasAuth(16394)) {
            list.add(getString(R.string.LANG_AUTH_MIC));
        }
        if (auth.hasAuth(16392)) {
            list.add(getString(R.string.LANG_AUTH_DRAW));
        }
        if (auth.hasAuth(16395)) {
            list.add(getString(R.string.LANG_AUTH_CHAT));
        }
        if (auth.hasAuth(16397)) {
            list.add(getString(R.string.LANG_AUTH_RECORD));
        }
        for (int i = 0; i < list.size(); ++i) {
            sb.append(list.get(i));
            if (i < list.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Maps each mixer tile rectangle into screen coordinates for the tiles being shown. In video
     * mode the target is the full mode layer; otherwise it is the left video panel. The map is
     * cleared first, so it stays empty when the library is missing.
     */
    public void calcEachUserVideoPosition() {
        logD("calcEachUserVideoPosition START");
        mVideoPositionList.clear();

        if (mMvLibManager == null
                || mMvLibManager.getRtpManager() == null) {
            logE("calcEachUserVideoPosition, libmanager is null");
            return;
        }
        RtpManager rtpManager = mMvLibManager.getRtpManager();

        Rect videoMixerSize = MVUtil.parseRect(rtpManager.getVideoMixerSize());
        int rtoWidth = videoMixerSize.width();
        int rtoHeight = videoMixerSize.height();

        int screenViewWidth = ui.mModeLayer.getMeasuredWidth();
        int screenViewHeight = ui.mVideoLayer.getMeasuredHeight();

        // Outside video mode the panel width is the setting layer width minus one border on each
        // side.
        if (mMode != 0) {
            screenViewWidth = getResources().getDimensionPixelSize(R.dimen.setting_layer_width)
                    - (getResources().getDimensionPixelSize(R.dimen.left_back_border) * 2);
            screenViewHeight = ui.mLeftLayerVideoParent.getMeasuredHeight();
        }

        double xScale = (double) screenViewWidth / rtoWidth;
        double yScale = (double) screenViewHeight / rtoHeight;
        double minScale;
        // In video mode without scrolling, the smaller ratio keeps the whole mixer visible; when
        // scrolling or outside video mode, the width ratio is used and the height follows it. For
        // a 1280 x 720 mixer on a 1920 x 1200 view, xScale 1.5 and yScale about 1.67 give 1.5.
        // That yields a 1920 x 1080 picture and yBlank (1200 - 1080) / 2 = 60.
        if (!mLayoutManager.isScrollView() && mMode == 0) {
            minScale = Math.min(xScale, yScale);
        } else {
            minScale = xScale;
        }

        double realXSize = rtoWidth * minScale;
        double realYSize = rtoHeight * minScale;
        double xBlank = (screenViewWidth - realXSize) / 2;
        double yBlank = (screenViewHeight - realYSize) / 2;

        // Outside video mode the tiles align to the top left, with no centring offsets.
        if (mMode != 0) {
            xBlank = 0.0;
            yBlank = 0.0;
        }

        // With scrolling, the video layer height follows the scaled picture so the scroll view can
        // hold all of it; otherwise it matches the mode layer. The left panel always takes the
        // scaled height.
        if (mMode == 0) {
            ViewGroup.LayoutParams tempLayoutParams = ui.mVideoLayer.getLayoutParams();
            if (mLayoutManager.isScrollView()) {
                tempLayoutParams.height = (int) realYSize;
            } else {
                tempLayoutParams.height = ui.mModeLayer.getMeasuredHeight();
            }
            ui.mVideoLayer.setLayoutParams(tempLayoutParams);
        } else {
            ViewGroup.LayoutParams tempLayoutParams = ui.mLeftLayerVideoParent.getLayoutParams();
            tempLayoutParams.height = (int) realYSize;
            ui.mLeftLayerVideoParent.setLayoutParams(tempLayoutParams);
        }

        logD("\n#layout::calcEachUserVideoPosition: "
                + "\nvideoOriginSize: " + mLayoutManager.mVideoOriginSizeWidth + " , " + mLayoutManager.mVideoOriginSizeHeight
                + " \nrtpManagerSize: " + videoMixerSize.width() + " , " + videoMixerSize.height()
                + " \nscreenViewSize: " + screenViewWidth + " , " + screenViewHeight
                + " \nxScale(screen/rtp): " + xScale + " , yScale(screen/rtp):" + yScale + " > minScale: " + minScale
                + " \nleftDiff:" + xBlank + "  topDiff:" + yBlank);

        // Each shown slot is turned into a channel by getChannelByPosition. Its mixer rectangle is
        // read as JSON, scaled and offset, and stored under that channel.
        for (int idx = 0; idx < mLayoutManager.mLayoutCountShowing; ++idx) {
            int channel = getChannelByPosition(idx);
            String position = rtpManager
                    .getMixerUnitPositionFromCH(channel);
            MVRect rect = MVUtil.parseJsonData(position,
                    MVRect.class);

            VideoPosition tempVideoPosition = new VideoPosition();
            tempVideoPosition.setChannel(channel);
            tempVideoPosition.setWidth(rect.getWidth() * minScale);
            tempVideoPosition.setHeight(rect.getHeight() * minScale);
            tempVideoPosition.setLeft(rect.getLeft() * minScale + xBlank);
            tempVideoPosition.setTop(rect.getTop() * minScale + yBlank);

            mVideoPositionList.put(channel, tempVideoPosition);
        }
    }

    /**
     * Plays a downloaded file whose ID comes as a decimal string, only when my speaker device is
     * available and switched on. The previous player is stopped first. Unknown IDs, non-numeric
     * strings and null pointers inside the try all return false.
     */
    public boolean playAudio(String c, int StreamType) {
        if (mRoom != null && mRoom.getMe().isDeviceAvailable(2)
                && mSetting.isSpeakerOn() && c != null) {
            try {
                int fileID = Integer.parseInt(c);

                EtcFileData etcDataFile = mEtcFileManager.etc_all.get(fileID);
                if (etcDataFile == null) {
                    logD("playAudio fileID=" + c + " Not Found");
                    return false;
                }
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer = MVUtil.playAudio(etcDataFile.path, StreamType);
                return true;
            } catch (NullPointerException e) {
                Log.exceptionLog(this, "playAudio ", e);
                logD("playAudio fileID=" + c + " NullPointerException");
                return false;
            } catch (NumberFormatException e) {
                Log.exceptionLog(this, "playAudio ", e);
                logD("playAudio fileID=" + c + " NumberFormatException");
                return false;
            }
        }
        return false;
    }


    /**
     * Sends a board zoom rectangle, only for holders of auth code 16391, after clamping a negative
     * left or top to 0. For example, (-5, 10, 100, 200) is sent as (0, 10, 100, 200). The passed
     * rect is changed in place, and right and bottom are never adjusted.
     */
    public void sendRect03(Rect rect) {
        if(rect == null || me() == null)
            return;

        if (rect.left < 0) {
            rect.left = 0;
        }
        if (rect.top < 0) {
            rect.top = 0;
        }

        if (mRoom.hasMyAuth(16391)) {
            Log.d("SHMV", "sendRect03: " + rect.toString());
            mMvLibManager.sendBoardZoom(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    /**
     * The polling thread from startVideoRotateThread; stopVideoRotateThread interrupts and clears
     * it.
     */
    private Thread mVideoRotateThread;

    /**
     * Reapplies the camera orientation once a second while the app is not paused. An interrupt
     * during the sleep ends the thread. As a daemon, it does not keep the process alive.
     */
    public void startVideoRotateThread() {
        mVideoRotateThread = new Thread(new Runnable() {

            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ignore) {
                        return;
                    }
                    if (!MvConstants.isPause() && mMvLibManager != null) {
                        setPhoneRtpOrientation();
                    }
                }
            }
        });
        mVideoRotateThread.setDaemon(true);
        mVideoRotateThread.start();
    }

    /**
     * Acts only on tablets. It interrupts the thread and waits for it to end before clearing the
     * field; the thread ends within one sleep cycle.
     */
    public void stopVideoRotateThread() {
        if (isTablet() == false) {
            return;
        }
        if (mVideoRotateThread != null) {
            mVideoRotateThread.interrupt();
            try {
                mVideoRotateThread.join();
            } catch (InterruptedException e) {
                Log.exceptionLog(this, "stopVideoRotateThread", e);
            }
            mVideoRotateThread = null;
        }
    }

    /**
     * Synchronized because both the UI thread and the polling thread call it. Tablets map
     * rotations 0 and 90 to landscape right and 180 and 270 to landscape left; for one device
     * model with camera status 1 the two are swapped. Phones set an orientation only for 90 and
     * 270, so portrait rotations keep whatever was set last.
     */
    public synchronized void setPhoneRtpOrientation() {
        Display display = getWindowManager().getDefaultDisplay();
        display.getRotation();
        WindowManager mWm = (WindowManager) getSystemService(WINDOW_SERVICE);
        int degree = mWm.getDefaultDisplay().getRotation();
        if (mMvLibManager == null || mMvLibManager.getRtpManager() == null) {
            return;
        }
        RtpManager rtp = mMvLibManager.getRtpManager();

        if (isTablet()) {
            if (degree == Surface.ROTATION_0 || degree == Surface.ROTATION_90) {
                if (Build.MODEL.equals("HL105")
                        && mSetting.getCameraStatus() == 1) {
                    rtp.setOrientation(RtpManager.eOrientationType.eOrientationLandscapeLeft);
                } else {
                    rtp.setOrientation(RtpManager.eOrientationType.eOrientationLandscapeRight);
                }
            } else if ((degree == Surface.ROTATION_180 || degree == Surface.ROTATION_270)) {
                if(Build.MODEL.equals("HL105")
                        && mSetting.getCameraStatus() == 1){
                    rtp.setOrientation(RtpManager.eOrientationType.eOrientationLandscapeRight);
                } else {
                    rtp.setOrientation(RtpManager.eOrientationType.eOrientationLandscapeLeft);
                }
            }

        } else {
            if (degree == Surface.ROTATION_90) {
                rtp.setOrientation(RtpManager.eOrientationType.eOrientationLandscapeRight);
            }
            else if (degree == Surface.ROTATION_270) {
                rtp.setOrientation(RtpManager.eOrientationType.eOrientationLandscapeLeft);
            }
        }
        mSetting.saveDefaultData();
    }

    /**
     * Switches the local camera. Index 0 and 1 pick the two camera directions and resume sending
     * unless the app is paused or a call is off-hook. Index 2 pauses sending and makes the preview
     * fully transparent. A restart deferred by onResume is done first for 0 and 1. Once exitConf
     * has finished the screen, this only calls exitConf again.
     */
    public synchronized void setCameraMode(int index) {
        if (mIsFinished) {
            exitConf(true);
            return;
        }
        // Incoming video is resumed unless the secure check for bit 16 reports true.
        if (SecureDRM.isSecureAvailable(16) == false) {
            mMvLibManager.pauseRecvVideo(false);
        }

        Log.d("SHMV", "ui.mLocalVideoView = " + ui.mLocalVideoView.getChildCount()
                + ", cameraIndex = " + index);
        switch (index) {
            case 0:
                if (mCameraRestartReserve) {
                    mCameraRestartReserve = false;
                    mMvLibManager.getRtpManager().restartCamera();
                }
                mCameraRemoteReserve = 0;
                if (!MvConstants.isPause() && mDeviceManager.mPhoneState != TelephonyManager.CALL_STATE_OFFHOOK) {
                    mMvLibManager.pauseSendVideo(!mRoom.hasMyAuth(16399));
                }

                // the HL105 reports the front/rear camera direction the other way round
                if (Build.MODEL.equals("HL105")) {
                    mMvLibManager.changeCameraDirection(true);
                } else {
                    mMvLibManager.changeCameraDirection(false);
                }
                break;
            case 1:
                if (mCameraRestartReserve) {
                    mCameraRestartReserve = false;
                    mMvLibManager.getRtpManager().restartCamera();
                }
                mCameraRemoteReserve = 1;
                if (!MvConstants.isPause() && mDeviceManager.mPhoneState != TelephonyManager.CALL_STATE_OFFHOOK) {
                    mMvLibManager.pauseSendVideo(!mRoom.hasMyAuth(16399));
                }
                if (Build.MODEL.equals("HL105")) {
                    mMvLibManager.changeCameraDirection(false);
                } else {
                    mMvLibManager.changeCameraDirection(true);
                }
                break;
            case 2:
                mMvLibManager.pauseSendVideo(true);
                break;
        }

        View view = ui.mLocalVideoView.getChildAt(0);
        if (view != null) {
            if (index == 2) {
                view.setAlpha(0.0f);
            } else {
                view.setAlpha(1.0f);
            }
        }
    }

    /**
     * Moves the dragged user to the channel under the drop point, only for holders of auth code
     * 16384. First the point is shifted into video coordinates: by the banner height in video
     * mode, or by the scroll offset and the panel title outside it, and always by the left layout
     * width.
     */
    private void changeChannelByDrag(float x, float y) {

        if (mRoom.hasMyAuth(16384) == false) {
            return;
        }

        if (mDragUser == null) {
            return;
        }

        if ((mMode == 0)) {
            if (mOptionManager.option.isBannerPositionTop()) {
                y -= mOptionManager.option.getBannerHeight();
            }
        } else {
            y += ui.mLeftLayerScrollView.getScrollY();
            y -= ui.mLeftLayerVideoTitle.getMeasuredHeight();
        }

        x -= ui.mLeftLayout.getMeasuredWidth();

        // Tiles are tested from the last slot back, so where two rectangles overlap the higher
        // slot wins, and only the first hit is handled.
        for (int i = mVideoPositionList.size() - 1; i > -1; i--) {
            int channel = getChannelByPosition(i);
            VideoPosition pos = mVideoPositionList.get(channel);
            if (MVUtil.isTouchInside(pos, x, y)) {
                int groupNo = mDragUser.getGroupNo();
                int beforeChannel = mDragUser.getChannelByGroup(myGroupNo());
                channel = pos.getChannel();

                // A move is refused with a toast when either seat is fixed, when the target
                // channel does not allow the user's type, when either channel is my own channel,
                // when the target is channel 2 in VAD mode, or when the target is past the video
                // layout count. Dropping on the same channel does nothing.
                if (mRoom.isFixedSeat(beforeChannel, groupNo) || mRoom.isFixedSeat(channel, groupNo)) {
                    TraceLog.t("지정 자리로 이동할 수 없습니다. beforeChannel = " + beforeChannel + ", afterChannel = " + channel);
                    showConferenceToast(getString(R.string.LANG_CANT_MOVE_SEAT));
                    return;
                }

                if (!mRoom.includeUserTypeInSpecifiedChannel(mDragUser, channel)) {
                    TraceLog.t("사용자 타입 지정 채널로 이동할 수 없습니다. beforeChannel = " + beforeChannel
                            + ", afterChannel = " + channel);
                    showConferenceToast(getString(R.string.LANG_CANT_MOVE_SEAT));
                    return;
                }

                if (isMyChannel(beforeChannel) || isMyChannel(channel)) {
                    TraceLog.t("My채널로 이동할 수 없습니다. beforeChannel = " + beforeChannel + ", afterChannel = " + channel);
                    showConferenceToast(getString(R.string.LANG_CANT_MOVE_SEAT));
                    return;
                }

                if (mIsVadMode && channel == 2) {
                    showConferenceToast(getString(R.string.LANG_CANT_MOVE_SEAT));
                    return;
                }

                if (channel >= mLayoutManager.mLayoutCountVideoMode) {
                    showConferenceToast(getString(R.string.LANG_CANT_MOVE_SEAT));
                    return;
                }

                if (beforeChannel == channel) {
                    return;
                }

                TraceLog.d("VIDEO_DRAG_CHANGE_CHANNEL", TraceLog.LogEventType.USER,
                        "userIndex = " + mDragUser.getUserIndex() + ", afterChannel = " + channel);
                mMvLibManager.sendChannelChange(mDragUser.getUserIndex(), channel);

                return;
            }
        }
    }

    /**
     * Paints a swatch's background with the given hex colour; ids other than the eight palette
     * swatches are left unpainted.
     */
    private void setButtonColor(int buttonID, String hexColor) {
        ImageView i;
        i = (ImageView) findViewById(buttonID);
        GradientDrawable gd = (GradientDrawable) i.getBackground();
        switch (buttonID) {
            case R.id.chat_btn_color_black:
            case R.id.chat_btn_color_blue:
            case R.id.chat_btn_color_red:
            case R.id.chat_btn_color_green:
            case R.id.chat_btn_color_pupple:
            case R.id.chat_btn_color_orange:
            case R.id.chat_btn_color_brown:
            case R.id.chat_btn_color_deep_blue:
                gd.setColor(Color.parseColor(hexColor));
                break;
        }
    }

    /**
     * 새로 업데이트된 회전된 그림을 업로드 할수 있도록 Image Compress -> Upload
     */
    public void rotateImage(final String fullPath, final String oriPath, boolean toModeChange) {
        // Shows the upload dialog. Then, on a worker thread, it decodes the image, downsamples it,
        // rotates it by its EXIF value and saves it as JPEG under the agenda path with the same
        // file name. Finally it posts message 300 to mHandler with the saved path, the original
        // path, the size and the modeChange flag.
        ui.mDataUpDownDialog.clear();
        ui.mDataUpDownDialog.setMessage(getString(R.string.LANG_MSG_UPLOAD_FILE));
        ui.mDataUpDownDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap src;
                int[] sizes = ImageUtil.getBitmapSize(fullPath);
                int w = sizes[0];
                int h = sizes[1];
                int size = w * h;
                int maxSize = DrawState.IMG_WIDTH * DrawState.IMG_HEIGHT;
                // Images over the drawing area's pixel budget are decoded at a reduced sample
                // size. For a 4000 x 3000 image against a 3,000,000 pixel budget, ratio is 0.25
                // and its root 0.5. The target is then 2000 x 1500, and both sample ratios round
                // to 2.
                if (size > maxSize) {
                    logD("rotateImage resize");
                    float ratio = (float) maxSize / size;
                    float resizeWidth = (float) Math.sqrt(ratio) * w;
                    float resizeHeight = (float) Math.sqrt(ratio) * h;

                    int inSampleHeight = Math.round(h / resizeHeight);
                    int inSampleWidth = Math.round(w / resizeWidth);
                    int inSampleSize = inSampleHeight < inSampleWidth ? inSampleHeight : inSampleWidth;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = inSampleSize;
                    options.inPurgeable = true;
                    options.inDither = true;
                    src = BitmapFactory.decodeFile(fullPath, options);
                    int rotate = ImageUtil.getExifOrientation(fullPath);
                    // When there is a rotation, the decoded bitmap is rotated but not scaled to
                    // the target size; without one, it is scaled to exactly the target.
                    if (rotate != 0) {
                        Matrix matrix = new Matrix();
                        matrix.setRotate(rotate, src.getWidth() / 2f, src.getHeight() / 2f);
                        src = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
                    } else {
                        src = Bitmap.createScaledBitmap(src, (int) resizeWidth, (int) resizeHeight, true);
                    }
                } else {
                    src = BitmapFactory.decodeFile(fullPath);
                    // A file that cannot be decoded ends the thread without posting message 300.
                    if (src == null) {
                        return;
                    }
                    int rotate = ImageUtil.getExifOrientation(fullPath);
                    if (rotate != 0) {
                        Matrix matrix = new Matrix();
                        matrix.setRotate(rotate, src.getWidth() / 2f, src.getHeight() / 2f);
                        src = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
                    }
                }

                File f = new File(fullPath);
                String path = MvConstants.AGENDA_FILE_PATH + f.getName();
                ImageUtil.saveImage(path, src, Bitmap.CompressFormat.JPEG);
                Map<String, Object> map = new HashMap<>();
                map.put("rotatedPath", path);
                // path holds oriPath when one is given; otherwise it holds the file that was
                // rotated.
                if (oriPath != null) {
                    map.put("path", oriPath);
                } else {
                    map.put("path", fullPath);
                }
                map.put("width", src.getWidth());
                map.put("height", src.getHeight());
                map.put("modeChange", toModeChange);
                Message m = new Message();
                m.what = 300;
                m.obj = map;
                mHandler.sendMessage(m);
            }
        }).start();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Renders each PDF page on a worker thread, scales pages larger than the document image size,
     * and saves them as JPEGs named after the file plus the page index. All pages are then
     * uploaded as one document of type 4 to the next agenda. For plan.pdf, page 0 is saved as
     * plan_0.jpeg in the agenda directory.
     */
    public void convertPdf(final String fullPath, final String fileName) {
        synchronized (this) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    File mFile = new File(fullPath);
                    try {
                        int pageCnt = ImageUtil.getPdfPageCount(mFile);
                        // A PDF with no pages closes the progress dialog and shows an error.
                        if (pageCnt == 0) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    ui.mDataUpDownDialog.dismiss();
                                    showBaseAlertDialog(getString(R.string.LANG_ERROR_CPS_2101));
                                }
                            });

                            return;
                        } else {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (ui.mDataUpDownDialog.isShowing()) {
                                        ui.mDataUpDownDialog.setTotalSize(pageCnt);
                                    }
                                }
                            });
                        }
                        ArrayList<String> pdfImgList = new ArrayList<String>();

                        for (int i = 0; i < pageCnt; i++) {

                            Bitmap src = ImageUtil.pdfToBitmap(getApplicationContext(), mFile, i);
                            // Conversion stops at the first page that cannot be rendered; the
                            // pages done so far are still uploaded.
                            if (src == null) {
                                TraceLog.w("CONVERT PDF bitmap is null");
                                break;
                            }

                            int size = src.getWidth() * src.getHeight();
                            if (size > mOptionManager.option.mDocImageSize) {
                                src = ImageUtil.resizeScaleImage(src, mOptionManager.option.getDocImagePixelSize());
                            }

                            pdfImgList.add(i, MvConstants.AGENDA_FILE_PATH
                                    + fileName.substring(0, fileName.lastIndexOf('.')) + "_" + i + ".jpeg");
                            ImageUtil.saveImage(pdfImgList.get(i), src, Bitmap.CompressFormat.JPEG);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (ui.mDataUpDownDialog.isShowing()) {
                                        ui.mDataUpDownDialog.setMessage(
                                                getString(R.string.LANG_MSG_CONVERSION_FILE));
                                        ui.mDataUpDownDialog.updateCurrentSize();
                                    }
                                }
                            });

                        }
                        // Nothing is uploaded if no page was rendered.
                        if (pdfImgList.size() > 0) {
                            mMvLibManager.uploadDocument(mvDocument.createNextAgenda(), fileName,
                                    4,
                                    pdfImgList.toArray(new String[0]));

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (ui.mDataUpDownDialog != null && ui.mDataUpDownDialog.isShowing()) {
                                        ui.mDataUpDownDialog.clearCurrentSize();
                                        ui.mDataUpDownDialog.setMessage(
                                                getString(R.string.LANG_MSG_BOARD_STATE_FILEUP));
                                    }
                                }
                            });
                        }

                    } catch (SecurityException e) {
                        // 암호화 파일에 대해서 예외처리.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showBaseAlertDialog(getString(R.string.LANG_DATA_PDF_SET_PASSWORD));
                                if (ui.mDataUpDownDialog.isShowing()) {
                                    ui.mDataUpDownDialog.dismiss();
                                }
                            }
                        });
                    }

                }
            }).start();

        }
    }

    /**
     * Shows an informational alert whose right button does nothing beyond closing it.
     */
    private void showSecureAlert() {
        showBaseAlertDialog(getString(R.string.LANG_CONF_CHANGE_MODE_SECURITY),
                new CustomAlertDialog.CustomDialogListener() {

                    @Override
                    public void onButtonRight(DialogInterface dialog) {
                    }
                }, null);
    }

    /**
     * Null when the canvas fragment does not exist.
     */
    public Point getCanvasSize() {
        if (ui.mCanvasFragment != null) {
            return ui.mCanvasFragment.getCanvasSize();
        }
        return null;
    }

    /**
     * Writes the saved chat messages to a text file in the external cache, one line per message
     * with time, name and text run together, and offers the file through a share chooser. Write
     * errors are only logged, and the share still goes ahead with whatever was written.
     */
    public void chatSendEmail() {
        final String appName = "BODA_AOS_";
        String fileName = LogFileManager.getLogFileName(appName, new Date(), ".txt");

        // making log file
        FileWriter fw = null;
        BufferedWriter bw = null;
        try {
            File tempFile = new File(this.getExternalCacheDir().getAbsolutePath() + "/" + fileName);

            // The file is marked for deletion when the process exits normally.
            tempFile.deleteOnExit();
            fw = new FileWriter(tempFile);
            bw = new BufferedWriter(fw);

            String tagString = "";

            for (ChatMessageSave item : mChatManager.mChatMessageSave) {
                tagString = item.getChatTime() + item.getUserName() + item.getChatText();
                bw.write(tagString);
                bw.newLine();
            }
            bw.flush();

        } catch (IOException e) {
            Log.exceptionLog(this, "chatSendEmail", e);
        } finally {
            MVUtil.safeClose(bw);
            MVUtil.safeClose(fw);
        }
        final String zipFile = this.getExternalCacheDir().getAbsolutePath() + "/" + fileName;
        Uri fileUri;
        File attachedFile = new File(zipFile);
        // From API 24 the file is shared as a content URI from FileProvider, with read permission
        // granted to the receiver; older versions pass a file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            fileUri = FileProvider.getUriForFile(this, MvConstants.FILE_PROVIDER_NAME, attachedFile);
        } else {
            fileUri = Uri.fromFile(attachedFile);
        }

        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.LANG_TRANS_CHAT));
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);

        try {
            startActivity(Intent.createChooser(intent, getString(R.string.LANG_MSG_EMAIL)));
        } catch (ActivityNotFoundException e) {
            MVUtil.showBaseToast("There are no email clients installed.");
        }
    }

    /**
     * Main-thread handler for messages from worker threads and other callers. 300 carries a
     * rotated image for upload, 100 completes joining the room, 400 sets a view's visibility from
     * arg1, and 701 passes a pen check to the note manager. It returns false for every message.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // If the library is gone, the upload map is kept in
                // MvDocument.mCameraUploadTempPathMap instead of being uploaded. When modeChange
                // is set, board mode 1 is requested first unless it is already active.
                case 300: {
                    ui.mDataUpDownDialog.dismiss();
                    @SuppressWarnings("unchecked")
                    Map<String, Object> map = (HashMap<String, Object>) msg.obj;
                    if (mMvLibManager != null) {
                        if (map.containsKey("modeChange")) {
                            if ((boolean) map.get("modeChange") == true) {
                                if (mMode != 1) {
                                    sendViewMode(1);
                                }
                            }
                        }
                        mvDocument.uploadImage(map);
                    } else {
                        MvDocument.mCameraUploadTempPathMap = map;
                    }
                    break;
                }
                // Joining is complete. The connect dialog closes after 500 ms unless the activity
                // is finishing, and a waiting notice is then shown. The room is marked as entered
                // and the menu appears, hiding itself after 1500 ms. My ready state, my avatar and
                // the first selective document request are sent.
                case 100:
                    if (ui.mConnectDialog != null) {
                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    ui.mConnectDialog.dismiss();
                                    if (NoticeMsgDialog.isWait()) {
                                        ui.mNoticeDialog.show();
                                    }
                                }
                            }
                        }, 500);
                    }
                    if (ui.mRequestAttenderDialog != null) {
                        ui.mRequestAttenderDialog.dismiss();
                    }
                    ui.setCallInfoBtnImage(100);
                    MvConstants.CONFROOM_ENTERED = true;
                    ui.showMenu(true);
                    ui.startAutoHideTimer(1500);

                    if (mMvLibManager != null) {
                        me().setAcceptState(ConfUser.CONFIRM_STATE.ACCEPT);
                        mPersonalMsgManager.cleanMessage(mRoom.getRoleUser(RoleType.진행자));
                        mMvLibManager.sendUserReady();
                        mvUser.processAvatar(me());

                        // Selective download requests the next pending document, or sends an empty
                        // title with type 3 once all documents are done.
                        if (mOptionManager.option.bDocSelectiveDownload) {
                            if (!mExtInfoManager.isDocDownloadDone()) {
                                SelectiveDocData next = mExtInfoManager.getNextDoc();
                                mMvLibManager.sendDocDownloadRequest(next.title, next.reqType);
                            } else {
                                mMvLibManager.sendDocDownloadRequest("", 3);
                            }
                        }

                        // A join notice of type 1 that has content is shown in message box 900.
                        if(mOptionManager.option.mJoinNoticeType == 1
                            && StringUtils.isNotEmpty(mOptionManager.option.mJoinNoticeContent)){
                            mMessageBoxManager.show(900,
                                    mOptionManager.option.mJoinNoticeContent,
                                    dialog -> dialog.dismiss());
                        }

                    }

                    ui.mSettingLayerAdt.mDeviceAdt.refresh();

                    if(mOptionManager.option.bHideMenu_Button_Camera){
                        ui.mDeviceBtnCam.setVisibility(View.GONE);
                    } else {
                        ui.mDeviceBtnCam.setVisibility(View.VISIBLE);
                    }
                    if(mOptionManager.option.bHideMenu_Button_Mic){
                        ui.mDeviceBtnMic.setVisibility(View.GONE);
                    } else {
                        ui.mDeviceBtnMic.setVisibility(View.VISIBLE);
                    }
                    // Without auth code 16399 the camera button is hidden and the camera is left
                    // as it is. With it, mCamStateWhenJoin decides; option 3 turns the camera off
                    // and then asks.
                    if (mRoom.hasMyAuth(16399)) {
                        switch (mOptionManager.option.mCamStateWhenJoin) {
                            // 0: follow the saved setting
                            default:
                                mDeviceManager.set(0, mSetting.isCamOn(), false);
                                break;
                            // 1: turn off
                            case 1:
                                mDeviceManager.set(0, false, false);
                                break;
                            // 2: turn on
                            case 2:
                                mDeviceManager.set(0, true, false);
                                break;
                            // 3: ask
                            case 3:
                                mDeviceManager.set(0, false, false);
                                showBaseAlertDialog(getString(R.string.LANG_MSG_TURN_ON_CAMERA),
                                        new CustomAlertDialog.CustomDialogListener() {
                                            @Override
                                            public void onButtonRight(DialogInterface dialog) {
                                                mDeviceManager.set(0, true, false);
                                            }
                                        }, new CustomAlertDialog.CustomDialogListener() {
                                            @Override
                                            public void onButtonRight(DialogInterface dialog) {
                                            }
                                        }).setBtnsText(R.string.LANG_YES, R.string.LANG_NO);
                                break;
                        }
                    } else {
                        ui.mDeviceBtnCam.setVisibility(View.GONE);
                    }

                    // Role holders get their saved mic state back. Others with auth code 16399
                    // follow mMicStateWhenJoin, whose default also needs mic auth 16394. Without
                    // 16399 the mic button is hidden.
                    if (mRoom.hasMyRole()) {
                        mDeviceManager.set(1, mSetting.isMicOn(), false);
                    } else {
                        if (mRoom.hasMyAuth(16399)) {
                            switch (mOptionManager.option.mMicStateWhenJoin) {
                                // 0: follow the saved setting
                                default:
                                    boolean turnOnMic = mSetting.isMicOn() && mRoom.hasMyAuth(16394);
                                    mDeviceManager.set(1, turnOnMic, false);
                                    break;
                                // 1: turn off
                                case 1:
                                    mDeviceManager.set(1, false, false);
                                    break;
                                // 2: turn on
                                case 2:
                                    mDeviceManager.set(1, true, false);
                                    break;
                            }
                        } else {
                            ui.mDeviceBtnMic.setVisibility(View.GONE);
                        }
                    }

                    mDeviceManager.set(2, mSetting.isSpeakerOn(), false);

                    // If the speaker is off after joining, the user is asked whether to turn it
                    // on.
                    if (!mSetting.isSpeakerOn()) {
                        ui.showSpeakerAskDialog();
                    }
                    break;
                case 400:
                    Object data = msg.obj;
                    if (data instanceof View) {
                        ((View) data).setVisibility(msg.arg1);
                    }
                    break;
                case 701:
                    if (msg.obj instanceof NeoPenCheck)  noteManager.onAnswerTouch((NeoPenCheck)msg.obj);
                    break;
            }
            return false;
        }
    });

    /***
     * log config setting
     */
    private void logCheck() {
        // Detects runs that did not end cleanly. A saved start date with bAppEnd still false means
        // the previous run ended without onPause or exitConf marking it, so that date is kept as
        // the crash date. Then today's date is saved as the new start date, with bAppEnd false.
        mSetting.loadDefaultData();
        logD("mAppStartDate = " + mSetting.mAppStartDate + ", bAppEnd = " + mSetting.bAppEnd);
        if (mSetting.mAppStartDate != null && (!mSetting.bAppEnd)) {
            mSetting.mAppCrashDate = mSetting.mAppStartDate;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        mSetting.mAppStartDate = sdf.format(new Date());
        mSetting.bAppEnd = false;
        mSetting.saveDefaultData();
    }

    /**
     * Toasts from this helper are dropped during the first 3 seconds after joining.
     */
    public void showConferenceToast(final String message) {
        if ((System.currentTimeMillis() - mConfTime.mConferenceJoinTime) < 3000L) {
            return;
        }
        showBaseToast(message);
    }

    /**
     * Handles drags of video tiles and captured images. While the pointer moves over the user
     * list, the group under it is highlighted through mDragGroupNo. On drop, the user is moved to
     * another channel, to another group, or out of the layout.
     */
    protected class VideoLayoutDragEventListener implements View.OnDragListener {

        @Override
        public boolean onDrag(View view, DragEvent event) {
            int action = event.getAction();
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    mIsCaptureStarted = true;
                    logD("video DRAG_START");
                    break;

                // Leaving the view and ending the drag both clear the group highlight.
                case DragEvent.ACTION_DRAG_EXITED:
                case DragEvent.ACTION_DRAG_ENDED:
                    mIsCaptureStarted = false;
                    mDragGroupNo = 65535;
                    mConfUserListAdapter.notifyDataSetChanged();
                    logD("video DRAG_ENDED, DRAG_EXITED");
                    break;
                // Group highlighting needs a capture drag, auth code 16388, more than one group,
                // and the user list open.
                case DragEvent.ACTION_DRAG_LOCATION:
                    if (mDragUser == null) {
                        break;
                    }
                    if (!mIsCaptureImageDrag) {
                        break;
                    }
                    if (!mRoom.hasMyAuth(16388)) {
                        break;
                    }
                    if (mRoom.mGroupList.size() <= 1) {
                        break;
                    }
                    if (!ui.mBtnUserList.isSelected()) {
                        break;
                    }
                    if (!MVUtil.chkTouchInside(ui.mUserListView, (int) event.getX(),(int) event.getY())) {
                        mDragGroupNo = 65535;
                        mConfUserListAdapter.notifyDataSetChanged();
                        break;
                    }

                    int dragLocalX = (int) event.getX();
                    int dragLocalY = (int) event.getY();

                    // The drag point is shifted by the banner, fixed top bar and list title
                    // heights, so it matches the list's own coordinates.
                    if (mOptionManager.option.isBannerPositionTop()) {
                        dragLocalY -= mOptionManager.option.getBannerHeight();
                    }

                    if (mOptionManager.option.isFixedTopBar()) {
                        dragLocalY -= ui.mConfTopMenu.getHeight();
                    }

                    // 왼쪽 listView title 길이만큼 빼준다.
                    dragLocalY -= ui.mLeftLayerUserListTitle.getHeight();
                    // pointToPosition returns an absolute position, or -1 when nothing is hit.
                    // Subtracting the first visible position gives a child index, and an index
                    // with no child leaves the highlight cleared.
                    int tempChildIdx = ui.mUserListView.pointToPosition(dragLocalX, dragLocalY)
                            - ui.mUserListView.getFirstVisiblePosition();
                    View childView = ui.mUserListView.getChildAt(tempChildIdx);
                    mDragGroupNo = 65535;
                    if (childView != null) {
                        if (childView.getTag() instanceof ConfUserListAdapter.groupViewHolder) {
                            ConfUserListAdapter.groupViewHolder holder = (ConfUserListAdapter.groupViewHolder) childView.getTag();
                            mDragGroupNo = holder.groupPosition;
                        } else if (childView.getTag() instanceof ConfUserListAdapter.userViewHolder) {
                            ConfUserListAdapter.userViewHolder holder = (ConfUserListAdapter.userViewHolder) childView.getTag();
                            mDragGroupNo = holder.groupPosition;
                        }
                    }
                    mConfUserListAdapter.notifyDataSetChanged();

                    break;
                // Drops are ignored while the left layout is moving or when there is no dragged
                // user. A drop inside the video scroll area changes the channel, with the scroll
                // offset added to y. Elsewhere, a highlighted group receives the user; otherwise
                // the user leaves the layout through channel 65535, unless the seat is fixed.
                case DragEvent.ACTION_DROP:
                    logD("video ACTION_DROP");
                    if (ui.mLeftLayoutAdt.isMoving == true) {
                        return true;
                    }
                    if(mDragUser == null){
                        return true;
                    }
                    if (!mIsCaptureImageDrag) {
                        ui.showSubLayer(10);
                    }

                    if (MVUtil.chkTouchInside(ui.mVideoScrollLayer, (int) event.getX(),
                            (int) event.getY())) {

                        float videoY = event.getY() + ui.mVideoScrollLayer.getScrollY();
                        changeChannelByDrag(event.getX(), videoY);
                    } else {
                        if ((mRoom.mGroupList.size() > 1) && (mDragGroupNo != 65535)) {
                            // group move
                            if (!mRoom.hasMyAuth(16388)) {
                                break;
                            }

                            int tempGroupNo = mDragUser.getGroupNo();
                            if (tempGroupNo == mDragGroupNo) {
                                break;
                            }
                            // only allowed while the user list is shown
                            if (ui.mBtnUserList.isSelected()) {
                                mMvLibManager.sendGroupJoin(mDragUser.getUserIndex(), mDragGroupNo);
                            }
                        } else {
                            ConfSeat seat = mRoom.getSeatContainer(mDragUser.getGroupNo()).getConfSeat(mDragUser.getChannel());
                            if (seat != null && seat.isFixed()) {
                                break;
                            }
                            // dragged out of the video area: remove the user from the layout
                            TraceLog.d("VIDEO_DRAG_REMOVE_VIDEO", TraceLog.LogEventType.USER,
                                    "userIndex = " + mDragUser.getUserIndex());
                            mMvLibManager.sendChannelChange(mDragUser.getUserIndex(),
                                    65535);
                        }

                    }

                    // Reached only when none of the earlier breaks in this case ran; those exits
                    // leave mIsCaptureImageDrag as it was.
                    mConfUserListAdapter.notifyDataSetChanged();

                    mIsCaptureImageDrag = false;
                    mIsCaptureStarted = false;
                    break;
            }
            return true;
        }

    }

    VideoLayoutDragEventListener mDragListener = new VideoLayoutDragEventListener();

    /**
     * True only when rotation is enabled and the channel lies within the start and end positions,
     * both included; with 4 to 8, both 4 and 8 qualify.
     */
    public boolean isRotationChannel(int channel) {

        if (mRoom == null) {
            return false;
        }
        if (mOptionManager.option.bRotationUse == false) {
            return false;
        }
        if (mOptionManager.option.mRotationStartPos <= channel &&
                channel <= mOptionManager.option.mRotationEndPos) {
            return true;
        }

        return false;
    }

    /**
     * Callbacks from the user list icons. Each one ignores the click when my user or the target
     * user is missing, and, apart from onClickRequest, when the target has not been accepted.
     */
    ConfUserListAdapter.ConfUserListAdapterListener mConfUserListAdapterListener = new ConfUserListAdapter.ConfUserListAdapterListener() {

        @Override
        public void onClickRequest(ConfUser user) {
            // A simple join confirmation opens a dialog. Otherwise a face-to-face request is sent
            // for that one user, and the presider face-to-face dialog opens.
            if (mOptionManager.option.isJoinConfirmSimple()) {
                ui.showJoinConfirmDialog(user);
            } else {
                mMvLibManager.sendJoinConfirmFace2Face(new int[]{user.getUserIndex()});
                ui.mFaceToFaceDialog.show(FaceToFaceDialog.JoinType.PRESIDER_F2F, user);
            }

        }

        @Override
        public void onClickCamera(ConfUser user) {
            if (mRoom.getMe() == null || user == null) {
                return;
            }

            if (user.isPersonalRejectVideo()) {
                return;
            }

            if (user.isNotAccept()) {
                return;
            }

            // My own icon toggles my camera. Another user's icon needs auth code 16386 and sends
            // the opposite of that user's camera state; a camera that is neither on nor off gets
            // no command.
            if (user.getUserIndex() == mRoom.getMe().getUserIndex()) {
                boolean cameraOn = user.isDeviceOn(0);
                mDeviceManager.set(0, !cameraOn);
            } else if (me() != null && mRoom.hasMyAuth(16386)) {
                if (user.isDeviceOn(0)) {
                    mMvLibManager.sendAuthControl(user.getUserIndex(),
                            0, false);
                } else if (user.isDeviceOff(0)) {
                    mMvLibManager.sendAuthControl(user.getUserIndex(),
                            0, true);
                }
            }
            ui.refreshDeviceItems();

        }

        @Override
        public void onClickMic(ConfUser user) {
            if (mRoom.getMe() == null || user == null) {
                return;
            }

            if (user.isPersonalRejectAudio()) {
                return;
            }

            if (user.isNotAccept()) {
                return;
            }

            // When voice is limited to the layout, users outside the layout cannot have their mic
            // switched.
            boolean bVideoLayoutLimitVoiceUse = mOptionManager.option.bVideoLayoutLimitVoiceUse;
            boolean isInLayout = mRoom.getUserContainer().isInLayout(user);
            if (bVideoLayoutLimitVoiceUse && (!isInLayout)) {
                showBaseToast(getString(R.string.LANG_NO_MIC_OUTSIDE_LAYOUT));
                return;
            }

            if (user.isMe()) {
                boolean micOn = user.isDeviceOn(1);
                mDeviceManager.set(1, !micOn);
            } else if (mRoom.hasMyAuth(16386)) {
                mMvLibManager.sendAuthControl(user.getUserIndex(),
                        1, !user.isMicOn());

            }
            ui.refreshDeviceItems();
        }

        @Override
        public void onClickDraw(ConfUser user, ConfUserListAdapter.userViewHolder viewHolder) {
            if (mRoom.getMe() == null || user == null) {
                return;
            }

            if (user.isNotAccept()) {
                return;
            }
            // Client type 7 users are skipped, and users holding a role cannot have this auth
            // changed.
            if (user.getClientType() == 7) {
                return;
            }

            if (mRoom.hasMyAuth(16385)
                    && user.getUserIndex() != mRoom.getMe().getUserIndex()) {
                if (mRoom.hasRole(user.getUserIndex())) {
                    CustomAlertDialog errorDialog = showBaseAlertDialog(getString(R.string.LANG_CANT_CHANGE_AUTH_WITH_ROLE));
                    errorDialog.show();
                } else {
                    // Draw auth 16392 is toggled by sending 0 when the user has it and 1 when not.
                    if (mRoom.hasAuthOfUser(user, 16392)) {
                        mMvLibManager.sendUserOption(
                                user.getUserIndex(), 16392,
                                0L);
                    } else {
                        mMvLibManager.sendUserOption(
                                user.getUserIndex(), 16392,
                                1L);
                    }
                }
            }
        }

        @Override
        public void onClickChat(ConfUser user, ConfUserListAdapter.userViewHolder viewHolder) {
            if (mRoom.getMe() == null || user == null) {
                return;
            }

            if (user.isNotAccept()) {
                return;
            }
            if (user.getClientType() == 7) {
                return;
            }

            if (mRoom.hasMyAuth(16385)
                    && user.getUserIndex() != mRoom.getMe().getUserIndex()) {
                if (mRoom.hasRole(user.getUserIndex())) {
                    CustomAlertDialog errorDialog = showBaseAlertDialog(getString(R.string.LANG_CANT_CHANGE_AUTH_WITH_ROLE));
                    errorDialog.show();
                } else {
                    // Chat auth 16395 is toggled the same way as draw auth.
                    if (mRoom.hasAuthOfUser(user, 16395)) {
                        mMvLibManager.sendUserOption(
                                user.getUserIndex(), 16395,
                                0L);
                    } else {
                        mMvLibManager.sendUserOption(
                                user.getUserIndex(), 16395,
                                1L);
                    }
                }
            }
        }
    };

    /**
     * In video mode or with layout async, slot idx maps to the channel in the current layout's
     * position data. In other modes, for an unknown layout, or for an index past the data, idx
     * itself is returned.
     */
    public int getChannelByPosition(int idx) {
        if (mMode == 0 || mOptionManager.option.bLayoutAsync) {
            LayoutInfo layoutInfo = mLayoutManager.getLayoutInfo(mLayoutManager.mLayoutID);
            if (layoutInfo != null) {
                LayoutPositionInfo[] data = layoutInfo.getPositionInfoData();
                if (idx < data.length) {
                    idx = data[idx].channel;
                }
            }
        }
        return idx;
    }

    /**
     * Selecting a document needs auth code 16391 unless async view mode is on; in async mode the
     * selection stays local and is not sent. Selecting the current page again is ignored.
     */
    public DocListViewAdapter.DocListAdapterListener mDocListAdapterListener = new DocListViewAdapter.DocListAdapterListener() {
        @Override
        public void onShareFile(String agenda, boolean isFolder) {
            if (!mvDocument.bAsyncDocViewMode
                    && (mRoom.getMe() == null || !mRoom.hasMyAuth(16391))) {
                return;
            }
            if (StringUtils.equals(ui.mDocListManager.mSelectedAgendaKey, agenda)) {
                return;
            }
            if (!mvDocument.bAsyncDocViewMode) {
                mvDocument.sendBoardSel(agenda);
            }
            // A chapter change is found by comparing the agenda keys of the current page and the
            // new one. When zoom is not kept across pages, every change counts as a chapter
            // change.
            boolean isChapterChanged = !ui.mDocListManager.getAgendaKeyByPageKey(
                            ui.mDocListManager.getAgendaListPageInfo().getCurrentPageAgenda())
                    .equals(ui.mDocListManager
                            .getAgendaKeyByPageKey(agenda));

            // In page mode, only entries whose own agenda matches the key are opened.
            if (mOptionManager.option.isDocPageMode()) {
                if (!StringUtils.equals(agenda, mvDocument.mWhiteBoardData.get(agenda).getAgenda())) {
                    return;
                }
            }

            if (!mSetting.maintainZoomWhenPageChanged) {
                isChapterChanged = true;
            }

            mvDocument.selectBoardProcess(agenda, isChapterChanged, true, true);

        }

        // In page mode the deletion is local only; otherwise it is also sent to the server.
        @Override
        public void onDeleteFile(String agenda) {
            if ((mRoom.getMe() == null || !mRoom.hasMyAuth(16391))) {
                return;
            }
            if (!mOptionManager.option.isDocPageMode()) {
                mMvLibManager.sendBoardDel(agenda);
            }
            ui.mDocListManager.deleteAgendaInfo(agenda, false);
            ui.mDocListManager.notifyDataSetChanged();
            mvDocument.setDocControllBoxPageInfo();
        }

        // Renaming a folder sends the new name in the folder slot, and renaming a file sends it in
        // the file slot.
        @Override
        public void onRenameFile(String oldName, String newName, boolean isFolder) {
            if (mRoom.getMe() == null || !mRoom.hasMyAuth(16391)) {
                return;
            }

            if(isFolder) {
                mMvLibManager.sendBoardRename(oldName, "", newName);
            }else{
                mMvLibManager.sendBoardRename(oldName, newName, "");
            }
        }

        @Override
        public void onExpand(int groupPosition, boolean isExpanded) {
            ui.mNoteListManager.expandGroup(groupPosition, isExpanded);
        }

    };

    /**
     * Expanding and sharing wait for the answer list to be initialised. Sharing is also blocked in
     * note share receive mode and for agendas with no board data.
     */
    public NoteListViewAdapter.DocListAdapterListener mNoteListAdapterListener = new NoteListViewAdapter.DocListAdapterListener() {
        @Override
        public void onExpand(int groupPosition, boolean isExpanded) {
            if (!noteManager.initAnswerList) {
                return;
            }
            ui.mNoteListManager.expandGroup(groupPosition, isExpanded);
        }

        @Override
        public void onShareFile(String agenda, boolean isFolder) {
            if (!noteManager.initAnswerList || noteManager.isNoteShareRecvMode()) {
                return;
            }

            NoteAgendaBoardData temp = ui.mNoteListManager.mBoardDataMap.get(agenda);
            if (temp == null) {
                return;
            }

            noteManager.noteZoom(temp.noteID, temp.getNoteAgendaNumber(), null, true, false);
        }

        @Override
        public void onDeleteFile(String agenda) {
            // Deletion only refreshes the cached page info.
            ui.mNoteListManager.mNoteListPageInfo = ui.mNoteListManager.getAgendaListPageInfo();
        }

        @Override
        public void onRenameFile(String oldName, String newName, boolean isFolder) {

        }
    };

    /**
     * Toggles a user's selection, for holders of auth code 16384 outside MCU conferences. A new
     * selection is refused unless it shares the group and the acceptance state of the first
     * selected user. Returns false only after a change, letting the list's default handling run.
     */
    ExpandableListView.OnChildClickListener onUserListChildClicklistener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                    int childPosition, long id) {
            if(mMvLibManager == null || mOptionManager.option.bMCUConf){
                return true;
            }
            ConfUser cu = mConfUserListAdapter.getChild(groupPosition, childPosition);

            if (cu == null) {
                return true;
            }

            logD("userListItem click userName : " + cu.getUserName());

            if (!mRoom.hasMyAuth(16384)) {
                return true;
            }

            LinkedList<ConfUser> selectedList = mRoom.getSelectedUsers();
            if (cu.isSelected) {
                cu.isSelected = false;
            } else {
                if (selectedList.size() > 0) {
                    ConfUser firstSelectedUser = selectedList.getFirst();
                    if(firstSelectedUser == null)
                        return true;
                    if (cu.getGroupNo() != firstSelectedUser.getGroupNo()) {
                        showConferenceToast(getString(R.string.LANG_MSG_ONLY_SELECT_SAME_GROUP));
                        return true;
                    }
                    if (cu.isAccept() != firstSelectedUser.isAccept()) {
                        return true;
                    }
                }
                cu.isSelected = true;
            }
            mConfUserListAdapter.notifyDataSetChanged();
            return false;
        }
    };

    AdapterView.OnItemLongClickListener onUserListItemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> av, View v,
                                       int position, long id) {
            if(mMvLibManager == null || mOptionManager.option.bMCUConf){
                return true;
            }
            int groupPosition;
            int childPosition;
            if (ExpandableListView.getPackedPositionType(id)
                    == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {

                groupPosition = ExpandableListView.getPackedPositionGroup(id);

                if (!mRoom.hasMyAuth(16384)) {
                    return true;
                }

                if (groupPosition == 0) {
                    return true;
                }

                final ConfGroup group = mConfUserListAdapter.getGroup(groupPosition);
                List<SelectListDialog.SelectItem> list = new LinkedList<SelectListDialog.SelectItem>();
                if (me().getGroupNo() == 0) {
                    list.add(new SelectListDialog.SelectItem(0, getString(R.string.LANG_MONITORING)));
                }
                final SelectListDialog dialog = new SelectListDialog(A300_ConfRoomActivity.this);
                dialog.setTitle(group.mGroupName);

                dialog.setOnContextDialogListener(new SelectListDialog.SelectListListener() {

                    @Override
                    public void onSelect(int selectType) {

                        switch (selectType) {
                            case 0:
                                mRoom.showGroupMonitoringDialog(group);
                                break;
                        }

                        dialog.dismiss();
                    }

                });
                dialog.show(list);
                return true;
            } else if (ExpandableListView.getPackedPositionType(id)
                    == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                groupPosition = ExpandableListView.getPackedPositionGroup(id);
                childPosition = ExpandableListView.getPackedPositionChild(id);

                final ConfUser cu = mConfUserListAdapter.getChild(groupPosition, childPosition);

                if (cu == null) {
                    return true;
                }

                logD("userListItem longClick userName : " + cu.getUserName());

                if (isMCU()) {
                    return true;
                }
                if (!cu.isSelected) {
                    ui.mUserSelectedCancel.performClick();
                    cu.isSelected = true;
                }
                ui.mRClickMenuDialog.setUserList(cu, mRoom.getSelectedUsers());

                // The menu is shown in a posted task, after the list handling has finished.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ui.mRClickMenuDialog.show();
                    }
                });
                mConfUserListAdapter.notifyDataSetChanged();

            }

            return true;
        }
    };

    /**
     * Forwards touches on a shared desktop to the sharing user as mouse events, one event code per
     * gesture, tagged with my user index.
     */
    OnTouchScreenListener.TouchScreenEvent onTouchScreenShareModeEvent = new OnTouchScreenListener.TouchScreenEvent() {

        @Override
        public void OnClick() {
            logD("onTouchScreenShareModeEvent: OnClick");
            ExtendMsgMouseEvent params = new ExtendMsgMouseEvent(mScreenShareUserID,
                    mRoom.getMe().getUserIndex());
            params.setBinData(0, 0, 0, 0,
                    519,
                    0, 0);

            mMvLibManager.sendCmdExtend(params);
        }

        @Override
        public void OnRightClick() {
            logD("onTouchScreenShareModeEvent: OnRightClick");
            ExtendMsgMouseEvent params = new ExtendMsgMouseEvent(mScreenShareUserID,
                    mRoom.getMe().getUserIndex());
            params.setBinData(0, 0, 0, 0,
                    520,
                    0, 0);

            mMvLibManager.sendCmdExtend(params);
        }

        @Override
        public void OnLBtnDown() {
            logD("onTouchScreenShareModeEvent: OnLBtnDown");
            ExtendMsgMouseEvent params = new ExtendMsgMouseEvent(mScreenShareUserID,
                    mRoom.getMe().getUserIndex());
            params.setBinData(0, 0, 0, 0,
                    513,
                    0, 0);

            mMvLibManager.sendCmdExtend(params);
        }

        @Override
        public void OnLBtnUp() {
            logD("onTouchScreenShareModeEvent: OnLBtnUp");
            ExtendMsgMouseEvent params = new ExtendMsgMouseEvent(mScreenShareUserID,
                    mRoom.getMe().getUserIndex());
            params.setBinData(0, 0, 0, 0,
                    514,
                    0, 0);

            mMvLibManager.sendCmdExtend(params);
        }

        @Override
        public void OnMove(float deltaX, float deltaY) {
            // Deltas are divided by the view's zoom, so a 30 px move at scale 1.5 sends 20.
            int longDeltaX = Math.round(deltaX / ui.mMediaView.getScale());
            int longDeltaY = Math.round(deltaY / ui.mMediaView.getScale());
            logD("onTouchScreenShareModeEvent: OnMove   " + longDeltaX + "," + longDeltaY);
            ExtendMsgMouseEvent params = new ExtendMsgMouseEvent(mScreenShareUserID,
                    mRoom.getMe().getUserIndex());
            params.setBinData(longDeltaX, longDeltaY, 0, 0,
                    512,
                    0, 0);

            mMvLibManager.sendCmdExtend(params);
        }

        @Override
        public void OnWheel(int wheelDegree) {
            logD("onTouchScreenShareModeEvent: OnWheel   " + wheelDegree);
            ExtendMsgMouseEvent params = new ExtendMsgMouseEvent(mScreenShareUserID,
                    mRoom.getMe().getUserIndex());
            params.setBinData(0, 0, 0, 0,
                    526,
                    wheelDegree, 0);

            mMvLibManager.sendCmdExtend(params);
        }
    };

    /**
     * 비디오 모드인지 확인한다.
     *
     * @param mode mode type
     * @return true if the mode is video mode
     */
    public boolean isVideoMode(int mode) {
        return (mode == 0);
    }

    /**
     * 내 채널인지 확인한다.
     *
     * @param channel 채널 번호
     * @return 본인이면 true, 아니면 false
     */
    public boolean isMyChannel(int channel) {
        // Channel 65534 counts as my own channel, which a drag may neither leave nor enter.
        return 65534 == channel;
    }

    /**
     * Each fix button toggles its panel between fixed and hidden, with ids 10 for the user list,
     * 11 chat, 12 video and 13 documents. -1 is passed as the second setLeftFixed argument.
     */
    public View.OnClickListener onClickFixBtn = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            boolean isSelected = v.isSelected();
            if (v == ui.mLeftLayerUserListFixBtn) {
                if (isSelected) {
                    ui.hideWithUnfix(10);
                } else {
                    ui.setLeftFixed(10, -1);
                }
            } else if (v == ui.mLeftLayerChatFixBtn) {
                if (isSelected) {
                    ui.hideWithUnfix(11);
                } else {
                    ui.setLeftFixed(11, -1);
                }
            } else if (v == ui.mLeftLayerVideoFixBtn) {
                if (isSelected) {
                    ui.hideWithUnfix(12);
                } else {
                    ui.setLeftFixed(12, -1);
                }
            } else if (v == ui.mLeftLayerDocFixBtn) {
                if (isSelected) {
                    ui.hideWithUnfix(13);
                } else {
                    ui.setLeftFixed(13, -1);
                }
            }
        }

    };

    /**
     * Sub-layer ids used here: 20 for settings, 21 for call info, and 10 to 13 for the left
     * panels. The send button sends the current emoticon while the emoticon list is open, and the
     * trimmed chat text otherwise.
     */
    public View.OnClickListener onClickWithSubLayer = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.conf_btn_setting:
                    ui.toggleSubLayer(v, 20);
                    break;
                case R.id.conf_btn_callinfo:
                    ui.toggleSubLayer(v, 21);
                    break;
                case R.id.conf_btn_help:
                    Uri uri = Uri.parse(mOptionManager.option.mHelpUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    break;
                case R.id.conf_btn_userlist:
                    ui.toggleSubLayer(v, 10);
                    break;
                case R.id.conf_btn_chat:
                    ui.toggleSubLayer(v, 11);
                    break;
                case R.id.conf_btn_leftVideo:
                    ui.toggleSubLayer(v, 12);
                    break;
                case R.id.conf_btn_docList:
                    ui.toggleSubLayer(v, 13);
                    break;
                case R.id.conf_btn_leave:
                    ui.showLeaveDialog();
                    ui.restoreMenuState();
                    break;
                case R.id.conf_chat_sendBtn:
                    if (mIsEmoticonShown) {
                        mChatManager.sendCurrentEmoticon();
                    } else {
                        String text = ui.mChat.getText().toString();
                        mChatManager.sendChatMessage(text.trim());
                    }
                    break;
            }
        }

    };

    /**
     * A tap outside a panel first closes the palette, then closes the keyboard if it is open; only
     * with no keyboard does the tap hide the tapped layer.
     */
    public View.OnClickListener onClickSubLayerScreen = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (ui.mChatGridColor.getVisibility() == View.VISIBLE) {
                ui.mChatGridColor.setVisibility(View.GONE);
            }
            if (isKeyboardShown()) {
                mChatManager.closeSoftKeyboard(A300_ConfRoomActivity.this);
            } else {
                int i = v.getId();
                if (i == R.id.conf_settingLayer) {
                    ui.hideSubLayer(20);
                } else if (i == R.id.conf_callinfoLayer) {
                    ui.hideSubLayer(21);
                } else if (i == R.id.conf_layer_left_userlist) {
                    ui.hideSubLayer(10);
                } else if (i == R.id.conf_layer_left_chatting) {
                    ui.hideSubLayer(11);
                } else if (i == R.id.conf_layer_left_video) {
                    ui.hideSubLayer(12);
                } else if (i == R.id.conf_layer_left_doclist) {
                    ui.hideSubLayer(13);
                }
            }

        }
    };

    /**
     * Open and delete-all need auth code 16391 and otherwise show a toast. The async button flips
     * async view mode, and save stores the current canvas image.
     */
    public View.OnClickListener onClickLeftLayer = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            TraceLog.d(v);

            switch (v.getId()) {
                case R.id.conf_leftLayer_doclist_open_btn:
                    if (mRoom.hasMyAuth(16391)) {
                        ui.mDocListManager.showDocOpenDialog();
                    } else {
                        showBaseToast(getString(R.string.LANG_MSG_DISABLE_SHARE));
                    }
                    break;
                case R.id.conf_leftLayer_doclist_all_delete_btn:
                    if (mRoom.hasMyAuth(16391)) {
                        ui.mDocListManager.showAllDeleteDialog();
                    } else {
                        showBaseToast(getString(R.string.LANG_MSG_DISABLE_SHARE));
                    }
                    break;
                case R.id.conf_leftLayer_doclist_async_btn:
                    boolean selected = v.isSelected();
                    mvDocument.setAsyncDocViewMode(!selected);
                    break;
                case R.id.conf_leftLayer_doclist_save_btn:
                    ui.mCanvasFragment.mImgCtrl.saveFileImgView("");
                    break;
            }
        }
    };

    public int mMediaShareSpeed = 1;
    public float[] mediaShareSpeedList = {0.5f, 1.0f, 1.5f, 2.0f, 4.0f, 8.0f};

    /**
     * The repeat flag; it is sent to the library when toggled and passed to mediaShareStart on
     * every new start.
     */
    public boolean bMediaRepeatOn = false;
    /**
     * Bottom bar actions are checked in three stages. Stop, repeat and open need auth code 16391.
     * While media is active, start, seek and mute work only for the sharer. While media is
     * stopped, start needs the auth and my index as the sharer.
     */
    public View.OnClickListener mVideoBottomBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            boolean isMediaActive = mMediaState != 0;
            if (mRoom.hasMyAuth(16391)) {
                switch (view.getId()) {
                    case R.id.mediashare_btn_stop:
                        TraceLog.d("mediashare_btn_stop");
                        ui.mMediaStartBtn.setSelected(false);
                        mMediaState = 0;
                        ui.setStopMediaUI();
                        mMvLibManager.mediaShareStop();
                        return;
                    case R.id.mediashare_btn_repeat:

                        view.setSelected(!view.isSelected());
                        TraceLog.d("mediashare_btn_repeat", "selected : "
                                + view.isSelected());

                        if (view.isSelected()) {
                            bMediaRepeatOn = true;
                        } else {
                            bMediaRepeatOn = false;
                        }
                        mMvLibManager.mediaShareRepeat(bMediaRepeatOn);
                        return;
                    case R.id.mediashare_btn_open:
                        TraceLog.d("mediashare_btn_open");
                        mediaShareOpen();
                        return;
                }
            }

            if (isMediaActive) {
                if (mRoom.getMe().getUserIndex() == mMediaSharingInfo.userIndex) {
                    switch (view.getId()) {
                        case R.id.mediashare_btn_start: {
                            TraceLog.d("mediashare_btn_start");
                            onClickVideoBottomBarStartBtn();
                        }
                        return;
                        case R.id.mediashare_btn_rewind: {
                            TraceLog.d("mediashare_btn_rewind");
                            // Rewind jumps back 10 and clamps at 0, so a play time of 7 seeks to
                            // 0. Fast forward adds 10 with no upper bound.
                            int time = mMediaSharingInfo.currentPlayTime - 10;
                            if (time < 0) {
                                time = 0;
                            }
                            mMvLibManager.mediaShareSeekTo(time);
                        }
                        return;
                        case R.id.mediashare_btn_fastforword: {
                            TraceLog.d("mediashare_btn_fastforword");
                            mMvLibManager.mediaShareSeekTo(mMediaSharingInfo.currentPlayTime + 10);
                        }
                        return;
                        case R.id.mediashare_btn_spk:
                            // The speaker button shows the mute state: selecting it mutes, and
                            // deselecting it unmutes.
                            boolean isSelected = view.isSelected();
                            TraceLog.d("mediashare_btn_spk", "selected : "
                                    + view.isSelected());
                            if (isSelected) {
                                ui.mMediaSpeakBtn.setSelected(false);
                                mMvLibManager.mediaShareMute(false);
                            } else {
                                ui.mMediaSpeakBtn.setSelected(true);
                                mMvLibManager.mediaShareMute(true);
                            }
                            return;
                    }
                }
            } else {
                if (mRoom.hasMyAuth(16391)) {
                    switch (view.getId()) {
                        case R.id.mediashare_btn_start: {
                            if (me() != null && mMediaSharingInfo.userIndex == me().getUserIndex()) {
                                TraceLog.d("mediashare_btn_start", "selected : "
                                        + view.isSelected());
                                onClickVideoBottomBarStartBtn();
                            }
                            return;
                        }
                    }
                }
            }
        }
    };

    /**
     * The seek is sent only when the user releases the thumb, and a paused share resumes playing
     * after the seek.
     */
    public SeekBar.OnSeekBarChangeListener mVideoSeekbarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            logD("video_seekbar touch time : " + progress);
            mMvLibManager.mediaShareSeekTo(progress);
            if (mMediaState == 1) {
                mMvLibManager.mediaSharePause(false);
                ui.mMediaStartBtn.setSelected(true);
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * For holders of auth code 16386, sets my own device and sends the same control with user
     * index 65535.
     */
    public void setDeviceAllUser(int deviceType, boolean isOn) {
        if (mRoom.hasMyAuth(16386)) {
            mDeviceManager.set(deviceType, isOn);
            mMvLibManager.sendAuthControl(65535, deviceType, isOn);
        }
    }

    /**
     * Does nothing before the conference ready sequence starts. In window mode 1 the room's layout
     * is copied into the app copy and shown. Otherwise the app layout comes from the saved
     * settings, falling back to the room layout when nothing is saved.
     */
    public void loadLeftLayout(boolean isVideoMode) {

        if (mvConnect.bConfReadyStart == false) {
            return;
        }
        ui.closeLeftFixLayerAll();
        if (isVideoMode) {
            if (mOptionManager.option.mWindowMode == 1) {
                mLeftData_App_VideoMode = mLeftData_Room_VideoMode.clone();
                Log.d("LeftLayout", "parseLeftLayerData === Room, Video === mLeftData_Room_VideoMode");
                parseLeftLayerData(mLeftData_Room_VideoMode);
                ui.mLeftLayoutAdt.setFixChildViewSize(mLeftData_Room_VideoMode);
            } else {
                // A saved video list is converted only while the app copy is still empty, so later
                // calls keep the current app layout.
                if (mSetting.getVideoModeFixList() == null) {
                    mLeftData_App_VideoMode = mLeftData_Room_VideoMode.clone();
                } else if (mLeftData_App_VideoMode.size() == 0) {
                    mLeftData_App_VideoMode = mvOption
                            .convertLeft_OptionString_To_DataArray(mSetting.getVideoModeFixList(), true);
                }
                Log.d("LeftLayout", "parseLeftLayerData === App, Video === mLeftData_App_VideoMode");
                parseLeftLayerData(mLeftData_App_VideoMode);
                ui.mLeftLayoutAdt.setFixChildViewSize(mLeftData_App_VideoMode);

            }
            // The remote video cover is hidden in a posted task, after this layout pass.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    ui.mRemoteVideoCover.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            if (mOptionManager.option.mWindowMode == 1) {
                mLeftData_App_ShareMode = mLeftData_Room_ShareMode.clone();
                Log.d("LeftLayout", "parseLeftLayerData === Room, Share === mLeftData_Room_ShareMode");
                parseLeftLayerData(mLeftData_Room_ShareMode);
                ui.mLeftLayoutAdt.setFixChildViewSize(mLeftData_Room_ShareMode);
            } else {
                // In share mode, a saved list leaves the current app copy in use unchanged.
                if (mSetting.getShareModeFixList() == null) {
                    mLeftData_App_ShareMode = mLeftData_Room_ShareMode.clone();
                }
                Log.d("LeftLayout", "parseLeftLayerData === App, Share === mLeftData_App_ShareMode");
                parseLeftLayerData(mLeftData_App_ShareMode);
                ui.mLeftLayoutAdt.setFixChildViewSize(mLeftData_App_ShareMode);
            }
        }
    }

    /**
     * Entries load in ascending key order. The height string is parsed as a float and truncated,
     * so 120.7 gives 120. An empty array loads nothing.
     */
    public void parseLeftLayerData(SparseArray<ArrayList<String>> dataArray) {
        Log.d("LeftLayout", "parseLeftLayerData ===\n dataArray: " + dataArray.toString());

        if (dataArray.size() == 0) {
            return;
        }

        for (int key = 0; key < dataArray.size(); ++key) {
            ArrayList<String> data = dataArray.get(dataArray.keyAt(key));
            // item layout: [0] view id, [1] height
            String id = data.get(0);
            int height = (int) Float.parseFloat(data.get(1));
            ui.loadLeftFixLayer(id, height);
        }
    }

    /**
     * All four fix buttons are hidden. With auth code 16391, the open and delete-all buttons show
     * and async view mode is switched off; without it, only the async button shows.
     */
    public void setLeftWindowShow() {
        ui.mLeftLayerUserListFixBtn.setVisibility(View.GONE);
        ui.mLeftLayerChatFixBtn.setVisibility(View.GONE);
        ui.mLeftLayerVideoFixBtn.setVisibility(View.GONE);
        ui.mLeftLayerDocFixBtn.setVisibility(View.GONE);

        if (mRoom.hasMyAuth(16391)) {
            ui.mLeftLayerDocListOpenBtn.setVisibility(View.VISIBLE);
            ui.mLeftLayerDocListAllDeleteBtn.setVisibility(View.VISIBLE);
            ui.mLeftLayerDocListAsyncBtn.setVisibility(View.GONE);
            if (mvDocument.bAsyncDocViewMode == true) {
                mvDocument.setAsyncDocViewMode(false);
            }
        } else {
            ui.mLeftLayerDocListOpenBtn.setVisibility(View.GONE);
            ui.mLeftLayerDocListAllDeleteBtn.setVisibility(View.GONE);
            ui.mLeftLayerDocListAsyncBtn.setVisibility(View.VISIBLE);
        }
        ui.mLeftLayerDocListSaveBtn.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_TAB:
                // the key's event is consumed once it is handled,
                // so that the focus stay at the same widget.
                return true;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks the web server, on a background thread, whether a skin file exists for the group; only
     * a true existSkinIni starts the skin download. A missing web URL skips the whole chain, and
     * network or JSON errors are only logged.
     */
    private void getVideoLogo_01() {
        if (mWebParam == null)
            return;

        final String webURL = mWebParam.getWebURL();
        if (StringUtils.isEmpty(webURL)) {
            return;
        }
        final String webGroupcode = (mWebParam.getGroupcode() != null ? mWebParam.getGroupcode() : "");

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String request = webURL + "/rest/api/update/info.do?groupcode="+ webGroupcode;
                    HttpURLConnection urlc = (HttpURLConnection) new URL(request).openConnection();
                    String data = MVUtil.sendForGet(urlc);
                    JSONObject jsonObject = new JSONObject(data);
                    Boolean isExistSkinIni = jsonObject.getJSONObject("data").getJSONObject("updateInfo").getBoolean("existSkinIni");
                    Log.d("SHMV", "getVideoLogo existSkinIni : " + isExistSkinIni);

                    if (isExistSkinIni == true) {
                        getVideoLogo_02_checkSkin();
                    }
                } catch (IOException e) {
                    Log.exceptionLog(A300_ConfRoomActivity.this, "getVideoLogo_01", e);
                } catch (JSONException e) {
                    Log.exceptionLog(A300_ConfRoomActivity.this, "getVideoLogo_01", e);
                }
            }
        });

        t.start();
    }

    /**
     * Downloads the skin ini into the app's internal path and reads SKIN_FILE from it. The logo
     * download follows only when that value names video_250.png.
     */
    private void getVideoLogo_02_checkSkin() {
        final String url = mWebParam.getWebURL() + "/download/update.do?"
                + "groupcode=" + (mWebParam.getGroupcode() != null ? mWebParam.getGroupcode() : "")
                + "&type=skin&filename=SHUpdater_skin.ini";
        String destinationPath = MvConstants.INTERNAL_APP_PATH;
        String usingFilePath = MvConstants.INTERNAL_APP_PATH + "logo";
        final String destFileName = "SKIN_VER.ini";

        ImageDownload imageDwnThumbObj = new ImageDownload(destinationPath, usingFilePath);
        imageDwnThumbObj.setImageDownloadCallback(new ImageDownload.ImageDownloadCallback() {

            @Override
            public void downloadSuccess(String filePath) {
                Log.d("SHMV", "getVideoLogo downloadSuccess : " + filePath);
                try {
                    File fIn = new File(filePath);
                    Properties pInfo = new Properties();
                    try (FileInputStream fis = new FileInputStream(fIn)) {
                        pInfo.load(fis);
                    }

                    pInfo.getProperty("SKIN_VER");
                    final String skinLogoFile = pInfo.getProperty("SKIN_FILE");

                    if (skinLogoFile.contains("video_250.png") == true) {
                        getVideoLogo_03_downLogo("video_250.png");
                    }
                } catch (FileNotFoundException e) {
                    Log.exceptionLog(this, "getVideoLogo_02_checkSkin", e);
                } catch (IOException e) {
                    Log.exceptionLog(this, "getVideoLogo_02_checkSkin", e);
                }
            }

            @Override
            public void downloadFailed(String filePath, String errMsg) {
                Log.d("SHMV", "getVideoLogo downloadFailed : " + filePath + " --- " + errMsg);
            }
        });
        imageDwnThumbObj.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new String[]{url, destFileName});
    }

    /**
     * Downloads the named logo and gives it to the status bar. A failed decode clears the logo
     * bitmap, and either outcome refreshes the status bar.
     */
    private void getVideoLogo_03_downLogo(String destFileName) {
        final String url = mWebParam.getWebURL() + "/download/update.do?"
                + "groupcode=" + (mWebParam.getGroupcode() != null ? mWebParam.getGroupcode() : "")
                + "&type=skin&filename=" + destFileName;
        String destinationPath = MvConstants.INTERNAL_APP_PATH;
        String usingFilePath = MvConstants.INTERNAL_APP_PATH + "logo";

        ImageDownload imageDwnThumbObj = new ImageDownload(destinationPath, usingFilePath);
        imageDwnThumbObj.setImageDownloadCallback(new ImageDownload.ImageDownloadCallback() {

            @Override
            public void downloadSuccess(String filePath) {
                Log.d("SHMV", "getVideoLogo downloadSuccess : " + filePath);

                ImageUtil.getBitmapFromFilePath(A000_BaseActivity.getActivity(), filePath,
                        bitmap -> {
                            ui.mStatusBarLayer.mVideoLogoBitmap = bitmap;
                            ui.notifyStatusBarChange();
                        }, () -> {
                            ui.mStatusBarLayer.mVideoLogoBitmap = null;
                            ui.notifyStatusBarChange();
                        });

            }

            @Override
            public void downloadFailed(String filePath, String errMsg) {
                Log.d("SHMV", "getVideoLogo downloadFailed : " + filePath + " --- " + errMsg);
            }
        });
        imageDwnThumbObj.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new String[]{url, destFileName});
    }

    public NeoPenManager mNeoPenManager;

    public NoteManager noteManager;

    public void checkNeedReturnPresider(){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(me() != null && me().getUserID().equals(mvSetup.mFirstPresiderID)){
                    ConfUser presiderUser = mRoom.getUserContainer().getRoleUser(RoleType.진행자);
                    if((presiderUser == null || mRoom.mUserContainer.getRole(presiderUser.getUserIndex()) != RoleType.진행자) && mRoom.hasMyAuth(16399) && !me().isCustomUserType()) {
                        ui.showReturnPresiderDialog(mRoom.getMe());
                    }
                }
            }

        }, 1000);
    }

}
