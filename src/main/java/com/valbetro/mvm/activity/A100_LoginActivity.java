/*
 * Runs the login screen: it finds the company server, downloads and shows that company's logo,
 * background and button colour, and then signs in with an ID and password or with a code. Company
 * setup is a chain of steps: the entered or stored server text goes to Login_1_getCompanyInfo,
 * then procCompanyInfo, then Login_2_getCompanyLogo, then the logo and background downloads, and
 * finally the animated login window. All steps read and write the shared mSetting object and call
 * saveDefaultData after each change. The setWindow_* methods switch which views and dialogs are
 * visible for each stage. Network and download callbacks move back to the UI thread with
 * runOnUiThread or a main-looper Handler before they touch views.
 */
package com.valbetro.mvm.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.MvApplication;
import com.valbetro.common.MvConstants;
import com.valbetro.common.callback.CheckListener;
import com.valbetro.common.site.SiteOptions;
import com.valbetro.common.util.ImageUtil;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A100_Login.GuestCodeDialog;
import com.valbetro.mvm.activity.A100_Login.ServerSettingDialog;
import com.valbetro.mvm.model.login.CompanyInfoResponse;
import com.valbetro.mvm.model.login.CompanySkinResponse;
import com.valbetro.mvm.model.login.EzviewLoginResponse;
import com.valbetro.mvm.model.login.ImageDownload;
import com.valbetro.mvm.net.EvRequest;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity owns both login forms and the two dialogs, the server setting dialog and the guest
 * code dialog. It keeps the saved-login state in two flags that together decide whether an
 * automatic sign-in may happen.
 */
public class A100_LoginActivity extends A000_BaseActivity {
    /**
     * Index 0 is the login ID field and index 1 is the password field. Both are filled in
     * initComponent before any other method reads them.
     */
    protected EditText[] editText = new EditText[2];
    /**
     * When true, code login opens GuestCodeDialog. When false, it shows the inline code panel. It
     * starts false and no shown code changes it.
     */
    boolean code_mode_popup = false;
    protected ViewGroup btn_code_login, btn_guest, btn_switch_login, btn_login;
    protected GuestCodeDialog login_input_guest_code_window;
    protected ViewGroup login_code_input_window;
    protected EditText mLoginCodeInputEt;
    protected TextView btn_switch_login_txt;
    protected View login_input_server_btn;
    protected ViewGroup login_input_window, splash_logo_circle, login_root_view;
    /**
     * createInputServerWindow stores its dialog here and also returns it into
     * login_input_server_window, so both fields point to the same dialog.
     */
    protected ServerSettingDialog SettingDialog;
    protected ServerSettingDialog login_input_server_window;
    protected ImageView splash_bg, splash_logo;
    /**
     * mActivityResultFlag becomes true once any child activity has returned, and after that
     * loadLoginSettings will not enable auto-login. mAutoLoginFlag carries loadLoginSettings'
     * decision to checkAutoLogin, which clears it.
     */
    protected boolean mActivityResultFlag = false, mAutoLoginFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the views must exist before settings fill them, and the stored theme
        // and auto-login flag must be loaded before checkAutoLogin and checkCompanyID pick a
        // window.
        super.onCreate(savedInstanceState);
        initUI();
        loadLoginSettings();
        loadCompanyTheme();
        checkAutoLogin();
        checkCompanyID();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is set before the reload under case 200, so that reload never starts a second
        // automatic sign-in. It shows the form or server window instead.
        mActivityResultFlag = true;

        switch (resultCode) {
            case -99:   // exit
                ExitApp();
                break;
            case 200:   // main login ok
                // This repeats the onCreate sequence, except that initUI is skipped because the
                // views already exist.
                loadLoginSettings();
                loadCompanyTheme();
                checkAutoLogin();
                checkCompanyID();
                break;
            case 100:   // back pressed
                // The password is cleared so that returning with the back button never leaves the
                // old password in the form.
                runOnUiThread(() -> {
                    if (editText[1] != null)
                        editText[1].setText("");
                    setWindow_3_loginInput();
                });
                break;
        }

        // RESULT_OK is -1, so this can match together with none of the result codes handled above,
        // and it only hides the progress circle.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            splash_logo_circle.setVisibility(View.GONE);
        }
    }

    protected void loadLoginSettings() {
        // With this option set, the method returns before the saved ID is even filled in. The form
        // then stays empty and auto-login is never armed.
        if (SiteOptions.PreRoom.DISABLED_AUTO_LOGIN)
            return;
        if (mSetting.isSaveId()) {
            editText[0].setText(mSetting.getLoginId());
        }

        // All three conditions are needed: the auto-login option is on, a password is stored, and
        // the screen is not returning from another activity. An empty stored password would only
        // produce the "insert password" alert.
        if (mSetting.isAutoLogin() && StringUtils.isNotEmpty(mSetting.getLoginPwd()) && !mActivityResultFlag) {
            mAutoLoginFlag = true;
        }
    }

    protected void initUI() {
        setContentView(R.layout.a100_login);
        initComponent();
        initComponentEzView();
    }

    protected void initComponent() {
        // Component Init
        editText[0] = (EditText) findViewById(R.id.login_input_id);
        editText[1] = (EditText) findViewById(R.id.login_input_pwd);

        // Site 9 only changes the hint colour of both fields. The privacy button check further
        // down also tests this ID.
        if (MvConstants.SITE_ID() == 9) {
            editText[0].setHintTextColor(getResources().getColor(R.color.multiview_white, null));
            editText[1].setHintTextColor(getResources().getColor(R.color.multiview_white, null));
        }

        // version 표시
        try {
            // If the package lookup fails, the exception is logged and the version label keeps its
            // layout text.
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
            String versionName = pinfo.versionName;
            ((TextView) findViewById(R.id.login_version_view)).setText(getString(R.string.version_text, versionName));

        } catch (PackageManager.NameNotFoundException e) {
            Log.exceptionLog(this, "initcomponent", e);
        }
    }

    protected void initComponentEzView() {
        // window 1 : server input
        // window 2 : downloading
        // window 3 : id, pw input
        // window 4 : login request
        login_root_view = findViewById(R.id.login_root_view);
        // A tap on any empty part of the root layout closes the soft keyboard.
        login_root_view.setOnClickListener(view -> MVUtil.closeSoftKeyboard(A100_LoginActivity.this));

        splash_bg = findViewById(R.id.splash_bg);
        splash_logo_circle = findViewById(R.id.splash_logo_circle);
        splash_logo = findViewById(R.id.splash_logo);

        login_input_window = findViewById(R.id.login_input_window);
        login_input_window.setVisibility(View.GONE);

        login_input_server_window = createInputServerWindow();

        login_input_server_btn = findViewById(R.id.login_server_setting_btn);
        // The button's selected state stands for "server dialog open". Each tap flips it, then
        // either loads the stored server text into the dialog and opens it, or closes the dialog
        // and goes back to the ID/password form.
        login_input_server_btn.setOnClickListener(view -> {
            view.setSelected(!view.isSelected());
            if (view.isSelected()) {
                loadServerText();
                setWindow_1_serverInput();
            } else {
                setWindow_3_loginInput();
            }
        });

        if (SiteOptions.PreRoom.HIDE_SERVER_SETTING) {
            login_input_server_btn.setVisibility(View.GONE);
        }

        btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(view -> {
            MVUtil.closeSoftKeyboard(A100_LoginActivity.this);
            // The button is disabled for 500 ms so that a quick double tap cannot send two login
            // requests. The null check guards the delayed re-enable.
            btn_login.setEnabled(false);
            btn_login.postDelayed(() -> {
                if (btn_login != null)
                    btn_login.setEnabled(true);
            }, 500);
            // All spaces are stripped from the ID, but the password is sent exactly as typed.
            Login_5_ezViewLogin(editText[0].getText().toString().replace(" ", ""), editText[1].getText().toString());
        });

        login_code_input_window = findViewById(R.id.login_code_input_window);
        login_code_input_window.setVisibility(View.GONE);

        mLoginCodeInputEt = findViewById(R.id.login_code_input_code);

        btn_code_login = findViewById(R.id.btn_code_login);
        btn_code_login.setOnClickListener(view -> {
            MVUtil.closeSoftKeyboard(A100_LoginActivity.this);

            btn_code_login.setEnabled(false);
            btn_code_login.postDelayed(() -> {
                if (btn_code_login != null)
                    btn_code_login.setEnabled(true);
            }, 500);
            // Code login also strips spaces and goes to the one-argument overload, which does not
            // check for an empty code.
            Login_5_ezViewLogin(mLoginCodeInputEt.getText().toString().replace(" ", ""));
        });

        btn_switch_login = findViewById(R.id.btn_switch_login);
        // This only switches the visible panel back to the ID/password form. It does not touch the
        // dialogs or the splash views.
        btn_switch_login.setOnClickListener(view -> {
            login_input_window.setVisibility(View.VISIBLE);
            login_code_input_window.setVisibility(View.GONE);
        });

        login_input_guest_code_window = createInputGeustCodeWindow();

        btn_guest = findViewById(R.id.btn_guest);
        // With code login turned off, the guest button becomes INVISIBLE rather than GONE, so it
        // still takes up its space in the layout.
        if (SiteOptions.PreRoom.USE_LOGIN_CODE_INPUT) {
            btn_guest.setOnClickListener(v -> setWindow_3_getCodeInput());
            btn_guest.setVisibility(View.VISIBLE);
        } else {
            btn_guest.setVisibility(View.INVISIBLE);
        }

        btn_switch_login_txt = findViewById(R.id.btn_switch_login_txt);
        // The button's own layout text is wrapped in <u> tags so it is drawn underlined. The guest
        // label below is treated the same way.
        btn_switch_login_txt.setText(Html.fromHtml("<u>" + btn_switch_login_txt.getText().toString() + "</u>", Html.FROM_HTML_MODE_LEGACY));

        TextView btn_guest_txt = findViewById(R.id.btn_guest_txt);
        btn_guest_txt.setText(Html.fromHtml("<u>" + btn_guest_txt.getText().toString() + "</u>", Html.FROM_HTML_MODE_LEGACY));

        View btn_use_and_privacy = findViewById(R.id.login_use_and_privacy_btn);
        btn_use_and_privacy.setOnClickListener(v -> {
            Uri uri = Uri.parse(MvConstants.SERVER_ADDR + MvConstants.URL_PRIVACY_POLICY);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The activity is started from the application context, not from this activity, and
            // Android requires FLAG_ACTIVITY_NEW_TASK for that.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        });
        // The button stays visible only when the system language is "ko" and the site ID is not 9.
        // Either condition on its own hides it.
        if (!MvApplication.getSystemLanguage().equals("ko"))
            btn_use_and_privacy.setVisibility(View.GONE);
        if (MvConstants.SITE_ID() == 9)
            btn_use_and_privacy.setVisibility(View.GONE);

        // The stored server text is loaded into the dialog now, so it is already filled the first
        // time setWindow_1_serverInput opens it.
        loadServerText();
    }

    protected ServerSettingDialog createInputServerWindow() {
        SettingDialog = new ServerSettingDialog(this);
        // Site 20 only adds an extra highlighted notice to the dialog. Saving and exiting work the
        // same as on other sites.
        if (MvConstants.SITE_ID() == 20)
            SettingDialog.setHighlightText(getString(R.string.LANG_LOGIN_NOTICE_FOR_KT_FLOW_USER));
        // On save, the progress window appears first, then the entered text is parsed and the
        // company chain starts. onClickLoginServer may instead show an error alert and stop.
        SettingDialog.setSaveBtnListener((serverSettingDialog, data) -> {
            setWindow_2_downloading();
            onClickLoginServer(data);
        });
        SettingDialog.setExitBtnListener(serverSettingDialog -> {
            onCancelInputServer();
        });
        return SettingDialog;
    }

    protected void onCancelInputServer() {
        loadServerText();
        setWindow_3_loginInput();
    }

    protected void loadServerText() {
        if (StringUtils.isEmpty(mSetting.mWebServerCompanyId)) {
            login_input_server_window.setEditText("");

        } else {
            if (StringUtils.isNotEmpty(mSetting.mWebServerInputUrl)) {
                login_input_server_window.setEditText(mSetting.mWebServerInputUrl + "/" + mSetting.mWebServerCompanyId);
            } else {
                login_input_server_window.setEditText(mSetting.mWebServerCompanyId);
            }
        }
    }

    protected void setWindow_1_serverInput() {
        splash_bg.setVisibility(View.GONE);
        splash_logo.setVisibility(View.GONE);
        splash_logo_circle.setVisibility(View.GONE);
        login_input_window.setVisibility(View.GONE);

        login_input_server_btn.setSelected(true);
        login_input_server_window.show();

        // This replaces the exit listener set in createInputServerWindow. With no stored company
        // ID there is no form to go back to, so exit closes the app. Otherwise exit restores the
        // stored text and shows the form.
        if (mSetting.mWebServerCompanyId.isEmpty())
            login_input_server_window.setExitBtnListener(dialog -> ExitApp());
        else
            login_input_server_window.setExitBtnListener(dialog -> onCancelInputServer());
    }

    protected void setWindow_2_downloading() {
        splash_bg.setVisibility(View.GONE);
        splash_logo.setVisibility(View.GONE);
        // Only the progress circle is visible while company info and images are loading.
        splash_logo_circle.setVisibility(View.VISIBLE);
        login_input_window.setVisibility(View.GONE);
    }

    protected void setWindow_3_loginInput() {
        splash_bg.setVisibility(View.VISIBLE);
        splash_logo.setVisibility(View.VISIBLE);
        splash_logo_circle.setVisibility(View.GONE);

        login_input_server_btn.setSelected(false);
        // Opening the form always closes the server dialog and clears the button's selected state,
        // so the toggle and the dialog stay in step.
        login_input_server_window.dismiss();

        login_input_window.setVisibility(View.VISIBLE);
        login_code_input_window.setVisibility(View.GONE);
    }

    protected void setWindow_3_1_loginInputAnim() {
        // The theme is reloaded here because the downloads have just updated the stored logo and
        // background paths.
        loadCompanyTheme();

        setWindow_3_loginInput();
        // The same fade animation is started on the background, the logo and the form, so they
        // appear together.
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.fade_visible);
        splash_bg.startAnimation(animation);
        splash_logo.startAnimation(animation);
        login_input_window.startAnimation(animation);
    }

    /**
     * The splash views and the circle stay visible while the form is hidden, so nothing can be
     * edited while a login request is running.
     */
    protected void setWindow_4_nextPage() {
        splash_bg.setVisibility(View.VISIBLE);
        splash_logo.setVisibility(View.VISIBLE);
        splash_logo_circle.setVisibility(View.VISIBLE);

        login_input_window.setVisibility(View.GONE);
    }

    protected void checkAutoLogin() {
        // When auto-login is armed, the stored credentials go straight to the login request.
        // Otherwise one window is chosen: site 31 shows a fixed alert that exits the app; nothing
        // stored opens the server dialog; anything stored opens the form.
        logD("checkAutoLogin : " + mAutoLoginFlag);
        if (mAutoLoginFlag) {
            Login_5_ezViewLogin(mSetting.getLoginId(), mSetting.getLoginPwd());

        } else {
            if (MvConstants.SITE_ID() == 31) {
                showBaseAlertDialog("민원인의 회의개설은 웹사이트를 이용해 주시기 바랍니다.", (dialog) -> {
                    ExitApp();
                }, null);
                return;

            } else if (mSetting.mWebServerCompanyId.isEmpty() && mSetting.mWebServerInputUrl.isEmpty())
                setWindow_1_serverInput();
            else
                setWindow_3_loginInput();
        }
        // The flag is cleared after every call, so each arming leads to at most one automatic
        // sign-in. The site 31 branch returns first, but it is only reached when the flag is
        // already false.
        mAutoLoginFlag = false;
    }

    protected void checkCompanyID() {
        // If either stored value is missing, a request is made only when a built-in COMPANY_ID
        // exists and the logo path, background path or theme colour is still empty. If both are
        // stored, company info is fetched again on every call.
        if (mSetting.mWebServerInputUrl.isEmpty() || mSetting.mWebServerCompanyId.isEmpty()) {
            if (StringUtils.isNotEmpty(MvConstants.COMPANY_ID) && (mSetting.mLogoFilePath.isEmpty() || mSetting.mBgFilePath.isEmpty() || mSetting.mWebServerServiceCodeThemeColor.isEmpty())) {
                setWindow_2_downloading();
                Login_1_getCompanyInfo(MvConstants.SERVER_ADDR, MvConstants.COMPANY_ID);
            }

        } else {
            setWindow_2_downloading();
            Login_1_getCompanyInfo(mSetting.mWebServerInputUrl, mSetting.mWebServerCompanyId);
        }
    }

    private void onClickLoginServer(String data) {
        TraceLog.d("SERVER_SET", "url = " + data);
        // How MVUtil.getUrl cleans the input is decided there. An empty result skips everything
        // and shows the company-code alert.
        final String url = MVUtil.getUrl(data);

        if (!url.isEmpty()) {
            if (MVUtil.isContainSlash(url) || MVUtil.isContainURL(url)) {
                String inputUrl;
                String[] urlParts = url.split("://");
                if (urlParts.length == 1)
                    inputUrl = urlParts[0];
                else if (urlParts.length == 2)
                    inputUrl = urlParts[1];
                else {
                    showBaseAlertDialog(getString(R.string.LANG_ERROR_LOGIN_CHECK_COMPANY_ID));
                    return;
                }

                if (MVUtil.isContainSlash(inputUrl)) {
                    final String connectUrl, companyId;
                    final int idx = url.lastIndexOf("/");
                    connectUrl = url.substring(0, idx);
                    companyId = url.substring(idx + 1, url.length());
                    final String finalUrl = MVUtil.isContainProtocol(connectUrl) ? connectUrl : "https://" + connectUrl;

                    mSetting.mWebServerInputUrl = finalUrl;
                    mSetting.mWebServerCompanyId = companyId;
                    // The parsed pair is saved before the request, so loadServerText shows it
                    // again even if the request fails.
                    mSetting.saveDefaultData();

                    TraceLog.t("SERVER_SET : Login_1_getCompanyInfo with full URL : " + finalUrl + " , " + companyId);
                    Login_1_getCompanyInfo(finalUrl, companyId);

                } else
                    showBaseAlertDialog(getString(R.string.LANG_ERROR_LOGIN_CHECK_COMPANY_ID));

            } else {
                // Input with no slash and no URL form is taken as a company id on the built-in
                // server.
                final String connectUrl, companyId;
                connectUrl = MvConstants.SERVER_ADDR;
                companyId = url;
                mSetting.mWebServerInputUrl = connectUrl;
                mSetting.mWebServerCompanyId = companyId;
                mSetting.saveDefaultData();

                TraceLog.t("SERVER_SET : Login_1_getCompanyInfo with base URL : " + connectUrl + " , " + companyId);
                Login_1_getCompanyInfo(connectUrl, companyId);
            }

        } else
            showBaseAlertDialog(getString(R.string.LANG_ERROR_LOGIN_COM_CODE));
    }

    protected void Login_1_getCompanyInfo(final String inputUrl, final String companyId) {
        // The client is created with the fix for missing HTTP responses turned off and the
        // standard ports 80 and 443. setMaxRetriesAndTimeout below allows one retry with a 1000 ms
        // pause between tries.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        JSONObject jsonParam = new JSONObject();
        try {
            // The server gets the combined "URL/ID" text, but the request goes to the entered base
            // URL plus the companyInfo API path.
            jsonParam.put("companyUrl", inputUrl + "/" + companyId);
            StringEntity entity = new StringEntity(jsonParam.toString());
            final String postUrl = inputUrl + "/rest/api/companyInfo";
            TraceLog.d("COMPANY_INFO", TraceLog.LogEventType.REST, "postUrl = " + postUrl + ", param = " + jsonParam.toString());

            client.setMaxRetriesAndTimeout(1, 1000);
            // The application context's main looper is used later to start the lobby on the UI
            // thread from this callback.
            Context context = getApplicationContext();
            client.post(getApplicationContext(), postUrl, entity, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    CompanyInfoResponse r = MVUtil.parseJsonData(response, CompanyInfoResponse.class);

                    TraceLog.t("COMPANY_INFO Login_1_getCompanyInfo onSuccess statusCode = " + statusCode + ", url = " + r.connectUrl);
                    // A non-200 success keeps the entered URL and resets the service code and
                    // colour to "no change" (0 and null), but still passes on the parsed
                    // auto-logout settings.
                    if (statusCode != 200)
                        procCompanyInfo(inputUrl, companyId, 0, null, r.appUnusedAutoLogout);

                    else {
                        // Login page type 0 means the native form continues with the server's
                        // connect URL. Any other type saves the same data and then opens the lobby
                        // with the server's login page URL and web_login_type set.
                        if (r.appLoginPage.loginPageType == 0)
                            procCompanyInfo(r.connectUrl, companyId, r.serviceCode, r.serviceCodeThemeColor, r.appUnusedAutoLogout);

                        else {
                            procCompanyInfo(r.connectUrl, companyId, r.serviceCode, r.serviceCodeThemeColor, r.appUnusedAutoLogout);
                            setWindow_4_nextPage();
                            new Handler(context.getMainLooper()).post(() -> {
                                Intent intent = new Intent(context, A200_LobbyActivity.class);
                                intent.putExtra("directWebInfo", r.appLoginPage.loginPageUrl);
                                intent.putExtra("web_login_type", true);
                                startActivity(intent);
                            });
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    TraceLog.w("COMPANY_INFO Login_1_getCompanyInfo onFailure statusCode = " + statusCode);
                    // If the JSON request fails, the entered URL is used as the connect URL. The
                    // chain still goes on to fetch the skin from it.
                    procCompanyInfo(inputUrl, companyId, 0, null, null);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    super.onSuccess(statusCode, headers, response);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    TraceLog.w("COMPANY_INFO Login_1_getCompanyInfo onFailure statusCode = " + statusCode + ", response = " + responseString);
                    // For a 301, the first Location header is used, with spaces and the API path
                    // removed, as the new base. Example: "Location: X/rest/api/companyInfo"
                    // becomes "X". Other statuses fall back to the entered URL, as the JSON failure does.
                    if (statusCode == 301) {
                        for (Header header : headers) {
                            String s = header.toString();
                            if (s.contains("Location:")) {
                                s = s.replace("Location:", "").replace(" ", "").replace("/rest/api/companyInfo", "");
                                procCompanyInfo(s, companyId, 0, null, null);
                                return;
                            }
                        }
                    }
                    procCompanyInfo(inputUrl, companyId, 0, null, null);
                }

                @Override
                public boolean getUseSynchronousMode() {
                    return false;
                }
            });

        } catch (JSONException e) {
            // If building the JSON body or its entity fails, only a log entry is written. No
            // request is sent and the progress window stays on screen.
            logE(e.getMessage(), e);
        } catch (UnsupportedEncodingException e) {
            logE(e.getMessage(), e);
        }
    }

    protected void procCompanyInfo(String url, String companyId, int serviceCode, String serviceCodeThemeColor, CompanyInfoResponse.appUnusedAutoLogout appUnusedAutoLogout) {
        TraceLog.t("COMPANY_INFO url : " + mSetting.mWebServerInputUrl + " > " + url + " / " + companyId + " , " + serviceCode + " , " + serviceCodeThemeColor);

        // The connect URL is always replaced, even with the fallback URL, while mWebServerInputUrl
        // keeps what the user entered.
        mSetting.mWebServerConnectUrl = url;
        mSetting.mWebServerCompanyId = companyId;

        if (appUnusedAutoLogout != null) {
            mSetting.appUnusedAutoLogout = appUnusedAutoLogout.use;
            mSetting.appUnusedAutoLogout_idle = appUnusedAutoLogout.idleTime;
        }

        // Only values above 1 are stored, so 0 (used by every fallback path) and 1 leave the saved
        // service code as it was. Likewise, an empty colour and a null auto-logout object keep
        // their saved values.
        if (serviceCode > 1)
            mSetting.mWebServerServiceCode = serviceCode;

        if (StringUtils.isNotEmpty(serviceCodeThemeColor)) {
            mSetting.mWebServerServiceCodeThemeColor = serviceCodeThemeColor;
        }

        mSetting.saveDefaultData();

        // The skin request uses the values just saved rather than the arguments, so both always
        // match mSetting.
        Login_2_getCompanyLogo(mSetting.mWebServerConnectUrl, mSetting.mWebServerCompanyId);

        // The dialog may be open if the chain started from Save. On the automatic startup path it
        // is already closed, and the isShowing check makes the dismiss harmless.
        if (SettingDialog.isShowing())
            SettingDialog.dismiss();
    }

    protected void Login_2_getCompanyLogo(final String connectUrl, final String companyId) {
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        JSONObject jsonParam = new JSONObject();
        try {
            // Unlike companyInfo, this body carries only the bare company ID, plus the fixed app
            // name "M". The Accept-Language header below asks for the skin in the system language.
            jsonParam.put("companyUrl", companyId);
            jsonParam.put("appName", "M");
            StringEntity entity = new StringEntity(jsonParam.toString());
            final String postUrl = connectUrl + "/rest/api/companyskin";
            TraceLog.d("COMPANY_LOGO", TraceLog.LogEventType.REST, "Login_2_getCompanyLogo postUrl = " + postUrl + ", param = " + jsonParam);

            client.addHeader("Accept-Language", MvApplication.getSystemLanguage());
            client.setMaxRetriesAndTimeout(1, 1000);
            client.post(getApplicationContext(), postUrl, entity, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    TraceLog.t("COMPANY_LOGO Login_2_getCompanyLogo onSuccess statusCode = " + statusCode + ", response = " + response);
                    // Any status other than 200 ends the chain without a callback, so the progress
                    // window stays until the user does something.
                    if (statusCode == 200) {
                        CompanySkinResponse r = MVUtil.parseJsonData(response, CompanySkinResponse.class);
                        final String logoUrl, bgUrl, logoFileId, bgFileId;
                        // Image paths from the server are relative and are joined to the connect
                        // URL. Local file IDs are prefixed with the requested company ID. For
                        // example, company "C" with logo file ID "7" gives "C_7", saved as
                        // "C_7.png".
                        logoUrl = connectUrl + r.loginLogoImgUrl;
                        bgUrl = connectUrl + r.backgroundImgUrl;
                        logoFileId = companyId + "_" + r.loginLogoImgFileId;
                        bgFileId = companyId + "_" + r.backgroundImgFileId;

                        // The background download starts only after the logo step has finished,
                        // and the animated form appears only after the background step. Each step
                        // calls done exactly once, even when it fails.
                        Login_3_downloadLogoFile(r.companyId, logoUrl, logoFileId, () -> Login_4_downloadBgFile(r.companyId, bgUrl, bgFileId, () -> runOnUiThread(() -> setWindow_3_1_loginInputAnim())));
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    TraceLog.w("COMPANY_LOGO Login_2_getCompanyLogo onFailure statusCode = " + statusCode);
                    String errorMsg = getString(R.string.LANG_ERROR_LOGIN_CHECK_COMPANY_ID);

                    final EzviewLoginResponse errRes = MVUtil.parseJsonData(errorResponse, EzviewLoginResponse.class);
                    // 400 and 404 keep the company-ID message, 500 and 0 switch to the general
                    // login failure, and any other status shows the server's own message if it has
                    // one. Literal "\n" sequences in that message are turned into real line
                    // breaks.
                    switch (statusCode) {
                        case 400:       //Bad Request
                        case 404:       //Not Found
                            break;

                        case 500:       //Internal Server Error
                            errorMsg = getString(R.string.LANG_ERROR_LOGIN_FAILED);
                            break;

                        case 0:         //time out
                            errorMsg = getString(R.string.LANG_ERROR_LOGIN_FAILED);
                            break;

                        default:
                            if (errRes != null && StringUtils.isNotEmpty(errRes.errorMessage)) {
                                errorMsg = errRes.errorMessage.replace("\\n", "\n");
                            }
                            break;
                    }

                    final String resultErrorMsg = errorMsg;
                    // Closing the alert reopens the server dialog so the user can fix the address.
                    runOnUiThread(() -> showBaseAlertDialog(resultErrorMsg, (dialog1) -> {
                        login_input_server_window.show();
                    }, null));
                }

                @Override
                public boolean getUseSynchronousMode() {
                    return false;
                }
            });

        } catch (JSONException e) {
            logE(e.getMessage(), e);
        } catch (UnsupportedEncodingException e) {
            logE(e.getMessage(), e);
        }
    }

    void Login_3_downloadLogoFile(final String companyID, final String imgUrl, final String fileID, final CheckListener checkListener) {
        TraceLog.d("DOWNLOAD_LOGO", TraceLog.LogEventType.REST, "Login_3_downloadLogoFile companyID = " + companyID + ", imgUrl = " + imgUrl + ", fileID = " + fileID);
        // The check uses the server's company ID rather than the requested one. If any value is
        // empty, the stored logo path is cleared, so the default logo is shown.
        if (isEmpty(companyID) || isEmpty(imgUrl) || isEmpty(fileID)) {
            procDownloadLogo("", checkListener);
            return;
        }

        // A file id equal to the stored one, with a stored path, means the image is already on disk.
        // The stored path is left as it is and the chain simply moves on.
        if (fileID.equals(mSetting.mLogoFileId) && StringUtils.isNotEmpty(mSetting.mLogoFilePath)) {
            logD("DOWNLOAD_LOGO Login_3_downloadLogoFile already exist : " + fileID);
            checkListener.done();
            return;
        }

        // The file goes in the "logo" folder under the app's external path. The name is checked
        // before downloading so it cannot resolve outside that folder.
        final String destDirPath = MvConstants.EXTERNAL_APP_PATH + "logo";
        final String destFilename = fileID + ".png";
        if (!isFileInsideDir(destDirPath, destFilename)) {
            TraceLog.w("DOWNLOAD_LOGO Login_3_downloadLogoFile invalid fileID : " + fileID);
            procDownloadLogo("", checkListener);
            return;
        }
        ImageDownload iDownload = new ImageDownload(MvConstants.EXTERNAL_APP_PATH, destDirPath);
        iDownload.setImageDownloadCallback(new ImageDownload.ImageDownloadCallback() {
            @Override
            public void downloadSuccess(String resultFilePath) {
                TraceLog.t("DOWNLOAD_LOGO Login_3_downloadLogoFile downloadSuccess : " + resultFilePath);
                // The file ID is saved only after a successful download. A failure leaves the old
                // ID and an empty path, so the next run downloads again.
                mSetting.mLogoFileId = fileID;
                mSetting.saveDefaultData();
                procDownloadLogo(resultFilePath, checkListener);
            }

            @Override
            public void downloadFailed(String filePath, String errorMsg) {
                TraceLog.w("DOWNLOAD_LOGO Login_3_downloadLogoFile downloadFailed : " + filePath + " --- " + errorMsg);
                procDownloadLogo("", checkListener);
            }
        });

        iDownload.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imgUrl, destFilename);
    }

    private void procDownloadLogo(String resultFilePath, final CheckListener checkListener) {
        TraceLog.t("DOWNLOAD_LOGO procDownloadLogo : " + resultFilePath);
        // Every outcome goes through here. A failure stores an empty path, which makes
        // loadCompanyTheme fall back to the default logo. Then the chain continues.
        mSetting.mLogoFilePath = resultFilePath;
        mSetting.saveDefaultData();
        checkListener.done();
    }


    /**
     * The background download follows the same steps as the logo download, but uses the "bg"
     * folder and the background fields of mSetting.
     */
    void Login_4_downloadBgFile(final String companyID, final String imgUrl, final String fileID, final CheckListener checkListener) {
        TraceLog.d("DOWNLOAD_BG", TraceLog.LogEventType.REST, "Login_4_downloadBgFile companyID = " + companyID + ", imgUrl = " + imgUrl + ", fileID = " + fileID);
        if (isEmpty(companyID) || isEmpty(imgUrl) || isEmpty(fileID)) {
            procDownloadBg("", checkListener);
            return;
        }

        // A matching file ID with a stored path means the background is already saved, so no new
        // download starts and the chain moves on.
        if (fileID.equals(mSetting.mBgFileId) && StringUtils.isNotEmpty(mSetting.mBgFilePath)) {
            TraceLog.t("DOWNLOAD_BG Login_4_downloadBgFile already exist : " + fileID);
            checkListener.done();
            return;
        }

        final String destDirPath = MvConstants.EXTERNAL_APP_PATH + "bg";
        final String destFilename = fileID + ".png";
        if (!isFileInsideDir(destDirPath, destFilename)) {
            TraceLog.w("DOWNLOAD_BG Login_4_downloadBgFile invalid fileID : " + fileID);
            procDownloadBg("", checkListener);
            return;
        }
        ImageDownload iDownload = new ImageDownload(MvConstants.EXTERNAL_APP_PATH, destDirPath);
        iDownload.setImageDownloadCallback(new ImageDownload.ImageDownloadCallback() {
            @Override
            public void downloadSuccess(String resultFilePath) {
                TraceLog.t("DOWNLOAD_BG Login_4_downloadBgFile downloadSuccess : " + resultFilePath);
                // As with the logo, the ID is saved only when the download succeeds, so a failed
                // download is tried again on the next run.
                mSetting.mBgFileId = fileID;
                mSetting.saveDefaultData();
                procDownloadBg(resultFilePath, checkListener);
            }

            @Override
            public void downloadFailed(String filePath, String errorMsg) {
                TraceLog.w("DOWNLOAD_BG Login_4_downloadBgFile downloadFailed : " + filePath + " --- " + errorMsg);
                procDownloadBg("", checkListener);
            }
        });
        iDownload.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imgUrl, destFilename);
    }

    /**
     * Both paths are made canonical, which resolves ".." segments and links. For example, dir
     * "/d/bg" and "C_7.png" give "/d/bg/C_7.png", which is accepted. "a/../../x.png" resolves to
     * "/d/x.png" and is refused. The trailing separator keeps "/d/bg2/..." from matching "/d/bg".
     * An IOException counts as outside.
     */
    private static boolean isFileInsideDir(String dirPath, String fileName) {
        try {
            File dir = new File(dirPath).getCanonicalFile();
            File file = new File(dir, fileName).getCanonicalFile();
            return file.getPath().startsWith(dir.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void procDownloadBg(String resultFilePath, final CheckListener checkListener) {
        TraceLog.t("DOWNLOAD_BG procDownloadBg : " + resultFilePath);
        mSetting.mBgFilePath = resultFilePath;
        mSetting.saveDefaultData();
        checkListener.done();
    }


    private void loadCompanyTheme() {
        // The theme is applied on the UI thread because this runs both from onCreate and from the
        // download chain's callbacks. Logo, background and colour are each handled separately.
        runOnUiThread(() -> {
            String filePath;
            filePath = mSetting.mLogoFilePath;
            if (StringUtils.isEmpty(filePath)) {
                logD("SHLOGIN loadCompanyTheme > loadLogoDefault");
                loadLogoDefault();
            } else {
                logD("SHLOGIN loadCompanyTheme > loadLogoFile : " + filePath);
                loadLogoFile(filePath);
            }

            filePath = mSetting.mBgFilePath;
            if (StringUtils.isEmpty(filePath)) {
                logD("SHLOGIN loadCompanyTheme > loadBgDefault");
                loadBgDefault();
            } else {
                logD("SHLOGIN loadCompanyTheme > loadBgFile : " + filePath);
                loadBgFile(filePath);
            }

            String serviceColor = mSetting.mWebServerServiceCodeThemeColor;
            // An empty colour leaves the buttons in their layout colour, and a colour stored
            // earlier stays in place.
            if (StringUtils.isNotEmpty(serviceColor)) {
                logD("SHLOGIN loadCompanyTheme > loadServiceColor");
                loadServiceColor(serviceColor);
            }
        });
    }

    private void loadLogoDefault() {
        // The cached bitmap is cleared so loadSplashLogo falls back to its default image and does
        // not reuse an old company logo.
        mSetting.mLogoBitmap = null;
        loadSplashLogo((ImageView) findViewById(R.id.splash_logo));
    }

    private void loadBgDefault() {
        mSetting.mBgBitmap = null;
        loadSplashBg((ImageView) findViewById(R.id.splash_bg));
    }

    private void loadLogoFile(String filePath) {
        ImageUtil.getBitmapFromFilePath(A000_BaseActivity.getActivity(), filePath,
                bitmap -> {
                    // The logo is scaled evenly to the login_logo_width dimension. For example,
                    // 300 px against a 600 px wide bitmap gives 0.5, so a 600×200 image becomes
                    // 300×100.
                    float resizeRatio = (float) getResources().getDimensionPixelSize(R.dimen.login_logo_width) / (float) bitmap.getWidth();
                    Matrix mat = new Matrix();
                    mat.postScale(resizeRatio, resizeRatio);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);
                    mSetting.mLogoBitmap = bitmap;
                    loadSplashLogo((ImageView) findViewById(R.id.splash_logo));
                },
                () -> {
                    // If the file cannot be decoded, the saved path is cleared, so later launches
                    // go straight to the default. The file ID is kept, so the same file is not
                    // downloaded again while the ID is unchanged.
                    mSetting.mLogoFilePath = "";
                    mSetting.saveDefaultData();
                    logD("SHLOGIN loadLogoFile > err > loadLogoDefault");
                    loadLogoDefault();
                });
    }

    private void loadBgFile(String filePath) {
        ImageUtil.getBitmapFromFilePath(A000_BaseActivity.getActivity(), filePath,
                bitmap -> {
                    mSetting.mBgBitmap = bitmap;
                    loadSplashBg((ImageView) findViewById(R.id.splash_bg));
                },
                () -> {
                    // A background that cannot be read is handled like the logo: the path is
                    // cleared and saved, and the default is shown.
                    mSetting.mBgFilePath = "";
                    mSetting.saveDefaultData();
                    logD("SHLOGIN loadBgFile > err > loadBgDefault");
                    loadBgDefault();
                });
    }

    private void loadServiceColor(String serviceColor) {
        try {
            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB". Anything else
            // throws IllegalArgumentException, which is logged, and both buttons keep their
            // current colour.
            int colorInt = Color.parseColor(serviceColor);
            findViewById(R.id.btn_login_color).setBackgroundColor(colorInt);
            findViewById(R.id.btn_code_login_color).setBackgroundColor(colorInt);

        } catch (IllegalArgumentException e) {
            Log.exceptionLog(this, "loadServiceColor", e);
        }
    }


    protected void Login_5_ezViewLogin(final String id, final String pw) {
        logD("SHLOGIN Login_5_ezViewLogin : " + id);

        // The ID is checked before the password, so an empty form only reports the missing ID. No
        // request and no window change happen in either case.
        if (id.isEmpty()) {
            showBaseAlertDialog(getString(R.string.LANG_ERROR_LOGIN_ID));

        } else if (pw.isEmpty()) {
            showBaseAlertDialog(getString(R.string.LANG_INSERT_PASSWORD));

        } else {
            // The form is hidden before the request. Every failure path below shows it again on
            // the UI thread together with the alert.
            setWindow_4_nextPage();
            EvRequest.getInstance(this).ezViewLogin(id, pw, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    EzviewLoginResponse r = MVUtil.parseJsonData(response, EzviewLoginResponse.class);
                    if (r != null && r.success) {
                        // On success the lobby opens with an empty address and guest mode set to
                        // false.
                        GotoLobbyWebPage("", false);
                    } else {
                        runOnUiThread(() -> {
                            String errMsg;
                            if (r != null)
                                errMsg = r.errorMessage;
                            else
                                errMsg = getString(R.string.LANG_ERROR_LOGIN_FAILED);

                            showBaseAlertDialog(errMsg);
                            setWindow_3_loginInput();
                        });
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    String errorMsg = getString(R.string.LANG_ERROR_LOGIN_FAILED);
                    final EzviewLoginResponse errRes = MVUtil.parseJsonData(errorResponse, EzviewLoginResponse.class);

                    // A non-empty server message always wins. Otherwise 401 and 403 get their own
                    // texts, and every other status keeps the general login-failed text.
                    if (errRes != null && StringUtils.isNotEmpty(errRes.errorMessage)) {
                        errorMsg = errRes.errorMessage.replace("\\n", "\n");

                    } else {
                        switch (statusCode) {
                            case 401:
                                errorMsg = getString(R.string.LANG_ERROR_LOGIN_CHECK_USER_INFO);
                                break;
                            case 403:
                                errorMsg = getString(R.string.LANG_ERROR_CPS_1132);
                                break;
                        }
                    }

                    String finalErrorMsg = errorMsg;
                    runOnUiThread(() -> {
                        showBaseAlertDialog(finalErrorMsg);
                        setWindow_3_loginInput();
                    });
                }
            });
        }
    }

    protected void Login_5_ezViewLogin(final String code) {
        logD("SHLOGIN Login_5_ezViewLogin : " + code);
        // This overload does not check for an empty code. It sends empty ID and password fields
        // and lets the server decide.
        setWindow_4_nextPage();
        EvRequest.getInstance(this).ezViewLogin("", "", code, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                EzviewLoginResponse r = MVUtil.parseJsonData(response, EzviewLoginResponse.class);
                if (r != null && r.success) {
                    // Guest mode is set whenever the code was not empty. Failures go back to the
                    // code input rather than the ID/password form.
                    GotoLobbyWebPage("", !code.isEmpty());
                } else {
                    runOnUiThread(() -> {
                        String errMsg;
                        if (r != null)
                            errMsg = r.errorMessage;
                        else
                            errMsg = getString(R.string.LANG_ERROR_LOGIN_FAILED);

                        showBaseAlertDialog(errMsg);
                        setWindow_3_getCodeInput();
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                String errorMsg = getString(R.string.LANG_ERROR_LOGIN_FAILED);
                final EzviewLoginResponse errRes = MVUtil.parseJsonData(errorResponse, EzviewLoginResponse.class);

                if (errRes != null && StringUtils.isNotEmpty(errRes.errorMessage)) {
                    errorMsg = errRes.errorMessage.replace("\\n", "\n");

                } else {
                    // Errors are mapped as in the ID/password login: the server message first,
                    // then 401 and 403, then the general failure text.
                    switch (statusCode) {
                        case 401:
                            errorMsg = getString(R.string.LANG_ERROR_LOGIN_CHECK_USER_INFO);
                            break;
                        case 403:
                            errorMsg = getString(R.string.LANG_ERROR_CPS_1132);
                            break;
                    }
                }

                String finalErrorMsg = errorMsg;
                runOnUiThread(() -> {
                    showBaseAlertDialog(finalErrorMsg);
                    setWindow_3_getCodeInput();
                });
            }
        });
    }

    /**
     * The popup form hides the splash views and the main form and opens GuestCodeDialog. The
     * inline form shows the code panel in place of the main form and leaves the splash views as
     * they were.
     */
    protected void setWindow_3_getCodeInput() {
        if (code_mode_popup) {
            splash_bg.setVisibility(View.GONE);
            splash_logo.setVisibility(View.GONE);
            splash_logo_circle.setVisibility(View.GONE);

            login_input_window.setVisibility(View.GONE);
            login_input_guest_code_window.show();

        } else {
            splash_logo_circle.setVisibility(View.GONE);
            login_code_input_window.setVisibility(View.VISIBLE);
            login_input_window.setVisibility(View.GONE);
        }
    }

    protected GuestCodeDialog createInputGeustCodeWindow() {
        GuestCodeDialog dialog = new GuestCodeDialog(this);
        dialog.setSaveBtnListener((serverSettingDialog, data) -> onClickGuestLogin(data));
        // Exiting the guest dialog restores the splash views and the ID/password form, much like
        // setWindow_3_loginInput, but leaves the inline code panel's visibility unchanged.
        dialog.setExitBtnListener(serverSettingDialog -> {
            splash_bg.setVisibility(View.VISIBLE);
            splash_logo.setVisibility(View.VISIBLE);
            splash_logo_circle.setVisibility(View.GONE);

            login_input_server_btn.setSelected(false);
            login_input_guest_code_window.dismiss();

            login_input_window.setVisibility(View.VISIBLE);
        });
        return dialog;
    }

    /**
     * The guest code is passed on exactly as the dialog returns it. Unlike the inline button,
     * spaces are not removed here.
     */
    private void onClickGuestLogin(String data) {
        final String code = data;
        TraceLog.d("GUEST_CODE", "code = " + code);
        Login_5_ezViewLogin(code);
    }

}
