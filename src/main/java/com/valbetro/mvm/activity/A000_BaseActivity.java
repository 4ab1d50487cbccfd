/*
 * Serves as the shared base screen for the app's activities. On creation it publishes itself as
 * the static current activity, loads the shared Setting and a DeviceManager, pins the font scale,
 * optionally blocks screen capture, joins ProcessManager's activity stack and listens for
 * system-dialog closes. Lifecycle and activity-result callbacks are passed on to InstanceManager
 * when one exists, and resume runs rooting and debugger checks whose dialogs end in ExitApp.
 * Navigation helpers open the other screens; the conference path parses scheme parameters, may ask
 * for a numeric password and then a display name, and only then calls StartConfRoomPage.
 */
package com.valbetro.mvm.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.valbetro.android.common.util.AndroidUtil;
import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.RemoteBlockUtil;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.android.common.util.V3.V3Controller;
import com.valbetro.common.MvConstants;
import com.valbetro.common.site.SiteOptions;
import com.valbetro.common.util.FindDebugger;
import com.valbetro.common.util.KISA_SEED.SeedUtil;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A000_Base.PasswordDialog;
import com.valbetro.mvm.activity.A000_Base.WebParam.WebParam;
import com.valbetro.mvm.activity.A000_Base.WebParam.WebParamManager;
import com.valbetro.mvm.base.CustomAlertDialog;
import com.valbetro.mvm.manager.DeviceManager;
import com.valbetro.mvm.manager.InstanceManager;
import com.valbetro.mvm.manager.ProcessManager;
import com.valbetro.mvm.setting.Setting;
import com.valbetro.mvm.widget.SoftKeyboardDetectorView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

public class A000_BaseActivity extends AppCompatActivity {

    /**
     * Log tag shared by every subclass; the per-class prefix comes from TITLE.
     */
    public static final String TAG = "SHMV";

    // mobile v3 plus 관련 설정
    public Setting mSetting; // 설정값 초기화(초기화 순서 중요)
    /**
     * Built in initActivity from this activity and mSetting, so it exists only after onCreate.
     */
    public DeviceManager mDeviceManager;
    /**
     * Not assigned in this class; ExitApp stops it only when a subclass has set it.
     */
    public V3Controller mV3Controller;

    // intent-filter > startActivityForResult ID
    public static final int ACTIVITY_REQUEST_CODE_ALL = 0;
    public static final int ACTIVITY_REQUEST_CODE_UPDATE = 20;

    // startActivityForResult > ActivityResult 값
    public static final int ACTIVITY_RESULT_CODE_KILL_APP = -99;
    /**
     * Same value as Activity.RESULT_OK, so a screen that simply returns RESULT_OK is read as this
     * code.
     */
    public static final int ACTIVITY_RESULT_CODE_NOTHING = -1;   // -1(0xFFFFFFFF)
    public static final int ACTIVITY_RESULT_CODE_VPN_ACTIVITY = 3501;
    public static final int ACTIVITY_RESULT_CODE_VPN_CONNECT = 3502;
    public static final int ACTIVITY_RESULT_VPN_INSTALL = 3503;

    /**
     * Result codes a launched screen sends back; onActivityResult here only passes them on to
     * InstanceManager.
     */
    public static final int ACTIVITY_RESULT_CODE_LOGOUT = 100;
    public static final int ACTIVITY_RESULT_WEBVIEW_LOGIN_FINISH = 200;

    public static final String BUNDLE_KEY_WEB_LOGIN_TYPE = "web_login_type";

    /**
     * Runtime permissions a subclass is expected to request together under
     * PERMISSIONS_REQUEST_RESULT.
     */
    protected static final String[] MANDATORY_PERMISSIONS = {
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    protected static final int PERMISSIONS_REQUEST_RESULT = 101;
    protected static final int REQUEST_CODE_SETTING_ACTIVITY = 10;

    // 위치정보 버튼 클릭시 필요한 권한 목록
    public static final int PERMISSIONS_FINE_LOCATION_RESULT = 701;
    public static final int PERMISSIONS_ENABLED_BLUETOOTH = 702;

    // 홈키 리시버
    boolean isRegister = false;
    /**
     * Extra key and values of ACTION_CLOSE_SYSTEM_DIALOGS that the home receiver compares the
     * "reason" extra against.
     */
    static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    static final String SYSTEM_DIALOG_REASON_GLOBAL_ACTIONS = "globalactions";

    /**
     * Uses the runtime class, so a subclass logs "[<its class name>]" before each message.
     */
    private final String TITLE = "[" + this.getClass().getName() + "]";

    public boolean bWrongPassword = false;

    // 리스너
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        // Only logs: a close-system-dialogs broadcast whose reason is the home key logs a click,
        // and recent apps logs a long press; any other reason or a missing one logs nothing more.
        @Override
        public void onReceive(Context context, Intent intent)
        {
            com.valbetro.android.common.util.Log.i("", ">>> Home Event");

            String action = intent.getAction();
            // The filter only admits ACTION_CLOSE_SYSTEM_DIALOGS, so this test holds for every
            // delivered intent.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason != null)
                {
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY))
                    {
                        com.valbetro.android.common.util.Log.i("", ">>> Home Clcik Event");
                    }
                    else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS))
                    {
                        com.valbetro.android.common.util.Log.i("", ">>> Home Long Press Event");
                    }
                }
            }
        }
    };

    /**
     * isRegister guards against registering twice, since both onCreate and onResume call this
     * before the first onPause.
     */
    private void HomeRegisterReceiver() {
        if(!isRegister) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            registerReceiver(mBroadcastReceiver, filter);
            isRegister = true;
        }
    }

    /**
     * Called from onPause, so the receiver is active only while the screen is in the foreground.
     */
    private void HomeUnRegisterReceiver() {
        // 리시버 클래스 해제
        if(isRegister) {
            try {
                // If the platform reports the receiver as not registered, the exception is printed
                // and isRegister stays true.
                unregisterReceiver(mBroadcastReceiver);
                isRegister = false;
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Overwritten by every newly created instance, so it points to the most recently created
     * screen; onDestroy here does not reset it.
     */
    private static Activity mActivity;

    public static Activity getActivity() {
        return mActivity;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        // Marks the app as not paused before any setup runs, mirroring onResume.
        super.onCreate(savedInstanceState);
        MvConstants.setPause(false);

        // Must run before setActivity and before subclasses use mSetting or mDeviceManager.
        initActivity();

        // 액티비티 설정
        setActivity();

        // add activity to stack
        ProcessManager.getInstance().addActivity(this);
        // Runs after the activity is on the ProcessManager stack, with this activity as its
        // context.
        RemoteBlockUtil.getInstance().run(this);

        HomeRegisterReceiver();
    }

    private void initActivity()
    {
        // Sets the static current activity and MVUtil's context first, so helpers used later in
        // creation already see this screen.
        mActivity = this;

        // 공통 클래스/함수에서 사용할 context 초기화
        MVUtil.setContext(this);

        mSetting = Setting.getInstance(getApplicationContext());
        mDeviceManager = new DeviceManager(this, mSetting);
    }

    /**
     * Pins the font scale, then adds FLAG_SECURE when the site option asks for it, which keeps the
     * window out of screenshots and screen recordings.
     */
    private void setActivity() {
        adjustFontScale(getResources().getConfiguration());

        // 화면 캡쳐 및 녹화 금지
        if( SiteOptions.App.DENY_CAPTURE_SCREEN ) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pause flag is cleared here and set again in onPause, so it follows the foreground
        // state.
        MvConstants.setPause(false);

        // root check
        if( SiteOptions.App.SECURITY_ENABLE ) {
            // Each failing check shows its own dialog whose OK ends the app; both can appear when
            // both checks fail.
            if (isRooted())
                showBaseAlertDialog(getString(R.string.LANG_MSG_ROOTED_DEVICE), di -> ExitApp(), null);
            if (isDebugging())
                showBaseAlertDialog(getString(R.string.LANG_MSG_DEBUGGING_APP), di -> ExitApp(), null);
        }

        // InstanceManager may not exist yet, so every forward here is skipped when getInstance()
        // returns null.
        if(InstanceManager.getInstance() != null)
            InstanceManager.getInstance().onResume();

        HomeRegisterReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MvConstants.setPause(true);
        if(InstanceManager.getInstance() != null)
            InstanceManager.getInstance().onPause();
        // Unregistering in onPause pairs with the registration in onResume.
        HomeUnRegisterReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(InstanceManager.getInstance() != null)
            InstanceManager.getInstance().onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(InstanceManager.getInstance() != null)
            InstanceManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    // Root check
    private boolean isRooted() {

        // get from build info
        String buildTags = android.os.Build.TAGS;
        // First signal is a build signed with test keys; the checks below can only turn the result
        // to true.
        boolean bRet = buildTags != null && buildTags.contains("test-keys");

        // check if /system/app/Superuser.apk is present
        try {
            // The presence of this file also marks the device as rooted.
            File file = new File("/system/app/Superuser.apk");
            if (file.exists()) {
                bRet = true;
            }
            // su 실행이 가능하면 루팅된 단말로 판단
            Process suProcess = Runtime.getRuntime().exec("su");
            suProcess.destroy();
            return true;
        } catch (IOException e) {
            com.valbetro.android.common.util.Log.d(TAG, "isRooted skip");
        }

        return bRet;
    }

    /**
     * True when any one of the three FindDebugger checks reports a debugger.
     */
    private boolean isDebugging() {
        return FindDebugger.hasTracerPid() || FindDebugger.hasAdbInEmulator() || FindDebugger.isBeingDebugged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // delete activity from stack
        ProcessManager.getInstance().deleteActivity(this);
    }

    /*-------------------------------------------------------------------------------------------*
     *    User Interface Global
     *-------------------------------------------------------------------------------------------*/
    public void adjustFontScale(Configuration configuration) {
        // Ignores the user's system font size: fontScale is forced to 1.0 and scaledDensity is set
        // equal to density, so with density 3.0 scaledDensity becomes 3.0 and one sp equals one
        // dp.
        configuration.fontScale = 1.0f;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager it returns early; fontScale has already been changed on the
        // passed configuration, but the resources are left as they were.
        if( wm == null )
            return;
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        // Applies the configuration and metrics to the base context's resources, which this
        // activity's layouts and text are read from.
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }

    private SoftKeyboardDetectorView mSoftKeyboardDetectorView;
    public SoftKeyboardDetectorView.OnSoftKeyboardListener mSoftKeyboardDetectorListener;

    /**
     * Adds a full-size detector view on top of the current content and stores the listener so
     * subclasses can read it; calling it again adds another view.
     */
    protected void setSoftKeyboardDetector(SoftKeyboardDetectorView.OnSoftKeyboardListener softKeyboardDetectorListener) {
        mSoftKeyboardDetectorListener = softKeyboardDetectorListener;
        mSoftKeyboardDetectorView = new SoftKeyboardDetectorView(this);
        mSoftKeyboardDetectorView.setOnSoftKeyboardListener(mSoftKeyboardDetectorListener);
        addContentView(mSoftKeyboardDetectorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public final void logI(String msg) {
        Log.i(TAG, TITLE + msg);
    }

    public final void logD(String msg) {
        Log.d(TAG, TITLE + msg);
    }

    public final void logW(String msg) {
        Log.w(TAG, TITLE + msg);
    }

    public final void logE(String msg) {
        Log.e(TAG, TITLE + msg);
    }

    public final void logE(String msg, Throwable tr) {
        Log.e(TAG, TITLE + msg, tr);
    }

    /**
     * Both toast helpers go through MVUtil, which uses the context set in initActivity.
     */
    public final void showBaseToast(Object msg) { MVUtil.showBaseToast(msg); }

    public final void showColorToast(Object msg, int color) { MVUtil.showColorToast(msg, color); }

    public CustomAlertDialog showBaseAlertDialog(@NotNull String msg) {
        return showBaseAlertDialog(msg, null, null);
    }

    /**
     * With an OK listener the dialog cannot be dismissed by back or by tapping outside, so the
     * user must press OK; with none it can be dismissed.
     */
    public CustomAlertDialog showBaseAlertDialog(@NotNull String msg, CustomAlertDialog.OnOkListener okListener, CustomAlertDialog.OnOkListener cancelListener) {
        CustomAlertDialog dialog = new CustomAlertDialog(this, true);
        dialog.setOkListener(okListener);
        dialog.setCancelListener(cancelListener);
        if( okListener != null )
            dialog.setCancelable(false);
        else
            dialog.setCancelable(true);

        // A finishing activity skips showing, but the dialog object is still returned to the
        // caller.
        if (!isFinishing()) {
            dialog.show(msg);
        }
        return dialog;
    }

    /**
     * Uses the logo bitmap held by Setting; when it is null the view is left unchanged.
     */
    public void loadSplashLogo(ImageView imageView) {
        if (imageView != null && mSetting.mLogoBitmap != null) {
            imageView.setImageBitmap(mSetting.mLogoBitmap);
        }
    }

    public void loadSplashBg(ImageView imageView) {
        if( imageView != null ) {
            // Prefers the background bitmap from Setting and falls back to the bundled
            // login_background drawable.
            if( mSetting.mBgBitmap != null )
                imageView.setImageBitmap(mSetting.mBgBitmap);
            else
                imageView.setImageResource(R.drawable.login_background);
        }
    }

    public boolean isTablet() {
        return AndroidUtil.isTablet(this);
    }

    public boolean isPhone() {
        return !isTablet();
    }

    public boolean isEmpty(String str) {
        return StringUtils.isEmpty(str);
    }

    public boolean isNotEmpty(String str) {
        return StringUtils.isNotEmpty(str);
    }

    // driveurl 체크(구글, 클라우드 드라이브)
    public static boolean isDriveDocument(Uri uri) {
        // Matches the authority against two cloud-document providers; the uri needs an authority,
        // as a null one would throw here.
        return (uri.getAuthority().contains("com.google.android.apps.docs.storage")
                || uri.getAuthority().contains("com.microsoft.skydrive.content.external"));
    }

    // 컨텐트 URI(구글, 마이크로소프트 클라우드)에서 이미지 읽기
    public static Bitmap getDriveImagePath(ContentResolver contentResolver, Uri uri) {
        Bitmap bitmap = null;
        try (ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r")) {
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            ExifInterface mExifinterface = new ExifInterface(fileDescriptor);
            try {
                // An IOException from writing the EXIF attributes is logged and decoding still
                // goes ahead.
                mExifinterface.saveAttributes();
            } catch (IOException e) {
                Log.e(TAG, "IOException : " + e);
            }
            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        } catch (IOException e) {
            Log.e(TAG, "IOException : " + e);
        } catch (Exception e) {
            Log.e(TAG, "Exception : " + e);
        }
        return bitmap;
    }

    public String decodeSchemeData(String encodeScheme) {
        String decoded;
        try {
            // URL-decodes as UTF-8; on a bad escape or an unknown charset the catch below returns
            // the input unchanged.
            decoded = URLDecoder.decode(encodeScheme, "utf-8");

            // 공백과 혼동되는 유니코드(NBSP, 160)를 제거한다.
            char target = (char) 160;
            // The pattern is one literal character, so every non-breaking space is removed, and
            // trim then strips the ends.
            decoded = decoded.replaceAll(String.valueOf(target), "").trim();

            // The split only feeds the trace log; the method still returns the whole decoded
            // string. For "a%3D1%26b%3D2" the result is "a=1&b=2", logged as two lines, and the -1
            // limit keeps trailing empty parts.
            String[] results = decoded.split("[&]", -1);

            StringBuilder data = new StringBuilder();

            for (int i = 0; i < results.length; i++) {
                // 넘어오는 문자열 체크용
                data.append("\n").append(results[i]);
            }
            TraceLog.d("DECODE_SCHEME", TraceLog.LogEventType.SCHEME, "\n ===== #scheme UTF-8 decoded ===== " + data.toString());
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            TraceLog.e("DECODE_SCHEME", e);
            decoded = encodeScheme;
        }
        return decoded;
    }

    /**
     * The update screen reports back to onActivityResult under the given request code.
     */
    public void GotoUpdatePage(int requestCode) {
        Intent intent = new Intent(this, A020_UpdateActivity.class);
        startActivityForResult(intent, requestCode);
    }

    public void GotoLoginPage() {
        Intent loginIntent = new Intent(this, A100_LoginActivity.class);
        startActivity(loginIntent);
    }

    /**
     * The target reads "directWebInfo" and "isDynamicLink" from the intent extras.
     */
    public void GotoWebLoadPage(String param, boolean isDynamicLink) {
        Intent storeIntent = new Intent(this, A110_WebLoadActivity.class);
        storeIntent.putExtra("directWebInfo", param);
        storeIntent.putExtra("isDynamicLink", isDynamicLink);
        startActivity(storeIntent);
    }

    /**
     * With scheme data, the lobby gets it as "directWebInfo" and replaces this screen; without it,
     * the lobby gets the code flag and reports back under ACTIVITY_REQUEST_CODE_ALL.
     * overridePendingTransition(0, 0) turns off the switch animation in both cases.
     */
    public void GotoLobbyWebPage(String scheme_param, boolean scheme_code) {
        Intent lobbyIntent = new Intent(this, A200_LobbyActivity.class);
        // code, password check완료 구분
        if (StringUtils.isNotEmpty(scheme_param)) {
            lobbyIntent.putExtra("directWebInfo", scheme_param);

            startActivity(lobbyIntent);
            finish();
        } else {
            lobbyIntent.putExtra("code", scheme_code);
            startActivityForResult(lobbyIntent, ACTIVITY_REQUEST_CODE_ALL);
        }
        overridePendingTransition(0, 0);
    }

    public void StartConfRoomPage() {
        // When auto logout is on, the lobby's timer is cancelled and cleared, and renewTimer tells
        // the lobby to start a new one.
        if (mSetting.appUnusedAutoLogout) {
            if( A200_LobbyActivity.mLogoutTimer != null) {
                A200_LobbyActivity.mLogoutTimer.cancel();
            }
            A200_LobbyActivity.mLogoutTimer = null;
            A200_LobbyActivity.renewTimer = true;
        }

        // Reads the parameters held by WebParamManager; the scheme flag on them was set in
        // GotoConfRoomPage.
        final WebParam webParam = WebParamManager.getInstance().getParamInfo();
        final Intent intent = new Intent(this, A300_ConfRoomActivity.class);

        // A scheme launch replaces this screen with no animation; otherwise the room is started
        // for a result so this screen stays underneath.
        if( webParam.isScheme() ) {
            startActivity(intent);
            finish();

            overridePendingTransition(0, 0);
        } else {
            startActivityForResult(intent, ACTIVITY_REQUEST_CODE_ALL);
        }
    }

    public void GotoConfRoomPage(String scheme_param, boolean isScheme) {
        // Stops a second entry while one is in progress; the flag is set before parsing, and in
        // this class only the lobby's password cancel resets it.
        if (MvConstants.CONFROOM_ACT_STARTED) return;

        MvConstants.CONFROOM_ACT_STARTED = true;

        WebParam webParam = WebParamManager.getInstance().parse(scheme_param);
        // Goes on only when parse returned parameters with no error message; otherwise the error,
        // or a generic validation message, is shown and OK ends the app.
        if (webParam != null && !StringUtils.isNotEmpty(webParam.getErrMsg())) {
            webParam.setScheme(isScheme);
        } else {
            if (webParam != null && StringUtils.isNotEmpty(webParam.getErrMsg())) {
                showBaseAlertDialog(webParam.getErrMsg(), di -> ExitApp(), null);
            } else {
                showBaseAlertDialog(getString(R.string.LANG_ERROR_LOGIN_SCHEME_VALIDATION), di -> ExitApp(), null);
            }
            return;
        }

        String pwd;
        // The conference password is decrypted only when the parameters are encrypted and
        // isEncryptionConfInfo() returns 1; in every other case it is used as given.
        if (webParam.isEncryption() && webParam.isEncryptionConfInfo() == 1) {
            pwd = SeedUtil.decryptByService(webParam.getConfPwd());
        } else {
            pwd = webParam.getConfPwd();
        }

        // An empty password or a disabled password check skips the prompt and goes straight to the
        // user-name step.
        if (StringUtils.isEmpty(pwd) || !webParam.isPasswordCheck()) {
            checkNeedUserName();
        } else {
            final String password = pwd;
            final PasswordDialog passwordDialog = getInputPasswordDialog();
            passwordDialog.setOkListener(di -> {
                // Compares the typed text with the expected password exactly; a mismatch keeps the
                // dialog open and shows the error text.
                if (password.equals(passwordDialog.getEditText())) {
                    checkNeedUserName();
                    passwordDialog.dismiss();
                } else {
                    passwordDialog.showErrorText();
                }
            });
            passwordDialog.setCancelListener(di -> {
                // In a lobby not opened by code, cancelling only closes the dialog and clears the
                // start flag; a lobby opened by code returns RESULT_OK with "isCode" and closes;
                // any other screen exits the app.
                if(this instanceof A200_LobbyActivity && !A200_LobbyActivity.isCode()) {
                    // 로비에서 취소한 경우 다이얼로그만 닫는다
                    MvConstants.CONFROOM_ACT_STARTED = false;
                    passwordDialog.dismiss();
                } else if(this instanceof A200_LobbyActivity && A200_LobbyActivity.isCode()) {
                    // 코드로 열린 로비에서 취소한 경우 결과를 돌려주고 종료
                    Intent intent = new Intent();
                    intent.putExtra("isCode", A200_LobbyActivity.isCode());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ExitApp();
                }
            });

            passwordDialog.show();
        }
    }

    private void checkNeedUserName() {
        // Reads the parameters again from WebParamManager; null parameters or an error message end
        // in a dialog whose OK exits the app.
        final WebParam webParam = WebParamManager.getInstance().getParamInfo();

        if( webParam == null || StringUtils.isNotEmpty(webParam.getErrMsg() ) ) {
            showBaseAlertDialog( webParam == null ? getString(R.string.LANG_ERROR_LOGIN_SCHEME_VALIDATION): webParam.getErrMsg(), di -> ExitApp(), null);
            return;
        }

        final String userName = webParam.getUserName();
        // An empty user name or the value "0" counts as missing, so for example userName "0" leads
        // to the name prompt, or to the saved name.
        if( !StringUtils.isNotEmpty(userName) || userName.equals("0")) {
            // When the user chose not to be asked again, the saved invite name is used without a
            // prompt; it is not checked for length on this path.
            if (mSetting.getInviteNameDoNotSeeAgain()) {
                // 다시보지 않기 선택된 경우 다이얼로그를 보여주지 않고 바로 입장
                webParam.setUserName(mSetting.getInviteName());
                StartConfRoomPage();
            } else {
                // getInviteDialog has already shown the dialog, so only the saved name and the
                // listeners are set here.
                final PasswordDialog inviteDialog = getInviteDialog();
                try {
                    if( StringUtils.isNotEmpty(mSetting.getInviteName()) ) {
                        inviteDialog.setEditText(mSetting.getInviteName());
                    }
                } catch(NullPointerException e) {
                    Log.e(TAG, "dialog is null..!");
                }

                inviteDialog.setOkListener(di -> {
                    // Names shorter than two characters are refused; the upper limit of ten comes
                    // from the dialog's maximum length.
                    if( inviteDialog.getEditText().length() < 2 ) {
                        inviteDialog.showErrorText();
                        return;
                    }

                    String name = inviteDialog.getEditText();

                    // 이름 저장 후 다음부터 기본값으로 설정
                    mSetting.setInviteName(name);
                    mSetting.setInviteNameDoNotSeeAgain(inviteDialog.binding.dialogPasswordCheckboxImg.isSelected());
                    mSetting.saveDefaultData();
                    webParam.setUserName(name);

                    StartConfRoomPage();

                    inviteDialog.dismiss();
                });
                // Cancelling the name prompt ends the whole app.
                inviteDialog.setCancelListener(di -> ExitApp());
            }
        } else {
            StartConfRoomPage();
        }

    }

    /**
     * Builds but does not show a numeric password dialog limited to four digits with the "again"
     * button hidden; the caller shows it after setting listeners.
     */
    public PasswordDialog getInputPasswordDialog() {
        PasswordDialog passwordDialog = new PasswordDialog(this);
        try {
            passwordDialog.setTitleText(getString(R.string.LANG_INSERT_PASSWORD));
            passwordDialog.setErrorText(getString(R.string.LANG_WRONG_PASSWORD));
            passwordDialog.setInputHintText(getString(R.string.LANG_PROPERTYPW));
            passwordDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            passwordDialog.hideAgainBtn();
            passwordDialog.setEditTextMaxLength(4);
        } catch(NullPointerException e) {
            Log.e(TAG, "dialog is not create..");
        }

        return passwordDialog;
    }

    /**
     * Builds the name prompt with a ten-character limit, a hint naming that limit, and no
     * dismissal by touching outside, then shows it unless this screen is finishing.
     */
    private PasswordDialog getInviteDialog() {
        PasswordDialog passwordDialog = new PasswordDialog(this);
        try {
            int charLimiteCnt = 10;

            String message = String.format("%s(%s%s)",
                    getString(R.string.LANG_CONVERSATION_NAME),
                    getString(R.string.LANG_MAX),
                    getString(R.string.LANG_CHARACTER, charLimiteCnt));

            passwordDialog.setEditTextMaxLength(charLimiteCnt);
            passwordDialog.setInputHintText(message);
            passwordDialog.setCanceledOnTouchOutside(false);
        } catch(NullPointerException e) {
            Log.e(TAG, "dialog is not create..");
        }

        if( !isFinishing() ) {
            passwordDialog.show();
        }
        return passwordDialog;
    }

    /**
     * Opens this package's details page in system settings in a new task that stays out of history
     * and recents, asking for a result under the given request code.
     */
    protected void moveApplicationSetting(final int requestCode) {
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        startActivityForResult(intent, requestCode);
    }

    public void goPlayStoreAndExitApp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

        // Handler() binds to the calling thread's looper; ExitApp runs there 1000 ms after the
        // store page is requested.
        Handler handler = new Handler();
        handler.postDelayed(() -> ExitApp(), 1000);
    }

    public void ExitApp() {
        Log.i(TAG, "ExitApp()");

        // Teardown order: stop the V3 controller, let InstanceManager exit, finish every screen on
        // ProcessManager's stack and this task's affinity, then end the process.
        if (mV3Controller != null) {
            mV3Controller.stopV3MobilePlus();
        }

        if(InstanceManager.getInstance() != null)
            InstanceManager.getInstance().ExitApp();

        ProcessManager.getInstance().allEndActivity();
        finishAffinity();
        System.runFinalization();
        // Ends the process, so no code after a call to ExitApp runs.
        System.exit(0);
    }

}
