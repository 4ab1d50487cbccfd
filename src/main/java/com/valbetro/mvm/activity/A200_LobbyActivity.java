/*
 * Runs the lobby screen: a web-view fragment shows either a URL passed in the launch intent or the
 * conference list, next to a slide-in settings panel and a server-address dialog. An address typed
 * into the dialog is split into a base URL and a company code, saved, and posted to the
 * company-info endpoint. The reply either closes this activity with result 200 or loads the
 * returned login page into the fragment. Failed logins and re-logins all end in setLogout, which
 * clears the stored login and then either loads a logout URL (web-login mode) or finishes with
 * result 100. While the screen is resumed, a static one-second timer compares idle time with the
 * automatic-logout limit, and onPause cancels it.
 */
package com.valbetro.mvm.activity;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.MvConstants;
import com.valbetro.common.site.SiteOptions;
import com.valbetro.common.util.MVUtil;
import com.valbetro.common.util.MvManagerSingleton;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A100_Login.ServerSettingDialog;
import com.valbetro.mvm.activity.A200_Lobby.LobbyWebViewFragment;
import com.valbetro.mvm.base.CustomAlertDialog;
import com.valbetro.mvm.manager.InstanceManager;
import com.valbetro.mvm.model.login.CompanyInfoResponse;
import com.valbetro.mvm.model.login.EzviewLoginResponse;
import com.valbetro.mvm.net.EvRequest;
import com.valbetro.mvm.setting.SettingAdapter;
import com.valbetro.mvm.widget.AnimListener;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class A200_LobbyActivity extends A000_BaseActivity {

	/**
	 * The only sub-layer id that showSubLayer and hideSubLayer act on; they ignore any other
	 * value.
	 */
	private static final int MENU_SETTING = 2;

	/**
	 * Static, so it is not tied to one activity instance. Null means no idle check is running:
	 * onResume uses that to avoid starting a second timer, and onPause restores it by cancelling.
	 */
	public static Timer mLogoutTimer;
	/**
	 * When true, onResume resets the last-load time before it starts a new idle timer, so idle
	 * time counts from the resume instead of from the last page load.
	 */
	public static boolean renewTimer = false;

	protected LobbyWebViewFragment mLobbyWebViewFragment;
	/**
	 * Comes from the launch intent or from a company-info reply. When it is non-empty,
	 * initFragment shows it instead of the conference list, and outside web-login mode
	 * showLogoutDialog offers only the exit dialog.
	 */
	protected String directWebInfo;
	/**
	 * Web-login mode shows the server button, makes logout load a logout page instead of
	 * finishing, and makes reLogin use the stored login info. It is set from the intent and forced
	 * true once a company-info reply supplies a login page.
	 */
	private boolean isWebLoginType = false;
	public ViewGroup mSettingLayer;
	public Animation mSettingRightOnAnim;
	public Animation mSettingLeftOffAnim;
	public SettingAdapter mSettingLayerAdt;

	private CustomAlertDialog mExitAppDialog;
	private CustomAlertDialog mLogoutDialog;

	public View login_input_server_btn;
	protected ServerSettingDialog login_input_server_window;

	/**
	 * Read from the code extra on every onCreate and reset to false when the extra is absent, so
	 * the static value follows the most recently created lobby.
	 */
	private static boolean isCode = false;

	public static boolean isCode() {
	    return isCode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logD("A200_LobbyActivity:onActivityResult " + requestCode + " " + resultCode);
        if (resultCode == -99) {
            ExitApp();
        } else if (resultCode == 100){
            setLogout();
        }
    }

    @Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        TraceLog.i("START : LOBBY");
		if(getIntent().hasExtra("directWebInfo")) {
			directWebInfo = getIntent().getStringExtra("directWebInfo");
		}
		if(getIntent().hasExtra("web_login_type")) {
			isWebLoginType = getIntent().getBooleanExtra("web_login_type", false);
		}

        if (getIntent().hasExtra("code")) isCode = getIntent().getBooleanExtra("code", false);
        else isCode = false;


		setContentView(R.layout.a200_main);

		createLogoutDialog();
		initComponent();
		initFragment();

		// Starts the idle clock that both the six-hour reload and the automatic-logout timer in
		// onResume measure against.
		mSetting.mLastWebLoadTime = new Date(System.currentTimeMillis()).getTime();
	}


	/**
	 * The settings layer starts hidden. The slide-in animation makes it visible when it starts,
	 * and the slide-out hides it only when it ends, so the slide-out stays visible while it plays.
	 */
	private void initComponent() {
		mSettingLayer = findViewById(R.id.conf_settingLayer);
		mSettingLayer.setVisibility(View.GONE);

		mSettingLayerAdt = new SettingAdapter(this, mSettingLayer);

		mSettingRightOnAnim = AnimationUtils.loadAnimation(this, R.anim.translate_visible_right);
		mSettingLeftOffAnim = AnimationUtils.loadAnimation(this, R.anim.translate_invisible_left);

		mSettingRightOnAnim.setAnimationListener(new AnimListener(new AnimListener.StartListener() {
			@Override
			public void onStart(Animation animation) {
				mSettingLayer.setVisibility(View.VISIBLE);
				mSettingLayerAdt.mSettingLayerContainer.setVisibility(View.VISIBLE);
			}
		}));

		mSettingLeftOffAnim.setAnimationListener(new AnimListener(new AnimListener.EndListener() {
			@Override
			public void onEnd(Animation animation) {
				mSettingLayer.setVisibility(View.GONE);
				mSettingLayerAdt.mSettingLayerContainer.setVisibility(View.GONE);
			}
		}));

		// Tapping the settings layer closes the soft keyboard and slides the panel out.
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MVUtil.closeSoftKeyboard(A200_LobbyActivity.this);
				hideSubLayer(MENU_SETTING);
			}
		};
		mSettingLayer.setOnClickListener(onClickListener);

		// Needs mSettingLayerAdt, created above, because it reaches the device buttons through it.
		refreshDeviceItems();

		login_input_server_window = createInputServerWindow();
		login_input_server_btn = findViewById(R.id.login_server_setting_btn);
		// The button works as a toggle: only a press that selects it opens the dialog, and a press
		// that deselects it does nothing else. When no company id is stored yet, the dialog's exit
		// button quits the app instead of only dismissing.
		login_input_server_btn.setOnClickListener((v)->{
			v.setSelected(!v.isSelected());
			if(v.isSelected()) {
				loadServerText();
				login_input_server_window.show();
				if(mSetting.mWebServerCompanyId.isEmpty()) {
					login_input_server_window.setExitBtnListener((dialog) -> {
						ExitApp();
					});
				}
			}
		});

		// The button is hidden unless web-login mode is on and the site option allows server
		// setting; setLogout shows it again in web-login mode.
		if(!isWebLoginType || SiteOptions.PreRoom.HIDE_SERVER_SETTING) {
			login_input_server_btn.setVisibility(View.GONE);
		}
	}

	protected void loadServerText() {
		if(StringUtils.isEmpty(mSetting.mWebServerCompanyId)) {
			login_input_server_window.setEditText("");
		}else if(StringUtils.isNotEmpty(mSetting.mWebServerInputUrl)) {
			login_input_server_window.setEditText(mSetting.mWebServerInputUrl + "/" + mSetting.mWebServerCompanyId);
		}else {
			login_input_server_window.setEditText(mSetting.mWebServerCompanyId);
		}
	}
	/**
	 * Save passes the typed text to onClickLoginServer and dismisses the dialog. The default exit
	 * listener only dismisses, but the server button may replace it with one that exits the app.
	 */
	protected ServerSettingDialog createInputServerWindow() {
		final ServerSettingDialog dialog = new ServerSettingDialog(this);
		if (MvConstants.SITE_ID() == 20) {
			dialog.setHighlightText(getString(R.string.LANG_LOGIN_NOTICE_FOR_KT_FLOW_USER));
		}
		dialog.setSaveBtnListener((DialogInterface dialog1, String text) -> {
            onClickLoginServer(text);
            dialog.dismiss();
        });
		dialog.setExitBtnListener((dialogInterface) -> {
            dialog.dismiss();
        });
		return dialog;
	}

	/**
	 * Splits the input into a base URL and a company code at the last slash, saves both, then
	 * requests company info for them.
	 */
	private void onClickLoginServer(String url) {
		TraceLog.d("SERVER_SET", "url = " + url);

		url = MVUtil.getUrl(url);

		if (url.isEmpty()) {
			showBaseAlertDialog(getString(R.string.LANG_ERROR_LOGIN_COM_CODE));
			return;
		} else if (MVUtil.isContainSlash(url) || MVUtil.isContainURL(url)) {
			String[] tmp = url.split("://");
			String hostPart;

			if(tmp.length == 1){
				hostPart = tmp[0];
			}else if(tmp.length != 2){
				showBaseAlertDialog(getString(R.string.LANG_ERROR_LOGIN_CHECK_COMPANY_ID));
				return;
			}else {
				hostPart = tmp[1];
			}

			if(!MVUtil.isContainSlash(hostPart)) {
				showBaseAlertDialog(getString(R.string.LANG_ERROR_LOGIN_CHECK_COMPANY_ID));
				return;
			}

			int position = url.lastIndexOf("/");
			String baseURL = url.substring(0, position);
			String comCode = url.substring(position + 1, url.length());

            if(!MVUtil.isContainProtocol(baseURL)){
                baseURL = "https://" + baseURL;
            }

			// Both values are stored before the request, so loadServerText shows the same text
			// next time even if the request fails.
			mSetting.mWebServerInputUrl = baseURL;
			mSetting.mWebServerCompanyId = comCode;


			mSetting.saveDefaultData();

			TraceLog.t("SERVER_SET : Login_1_getCompanyInfo with full URL : " + baseURL + " , " + comCode);
			Login_1_getCompanyInfo(baseURL, comCode);
		} else {
			// Only a company code was entered: use the default server address
			String baseURL = MvConstants.SERVER_ADDR;
			mSetting.mWebServerInputUrl = baseURL;
			mSetting.mWebServerCompanyId = url;
			mSetting.saveDefaultData();
			TraceLog.t("SERVER_SET : Login_1_getCompanyInfo with base URL : " + baseURL + " , " + url);
			Login_1_getCompanyInfo(baseURL, url);
		}
	}

    /**
     * Posts {companyUrl: inputUrl/companyUrl} as JSON to inputUrl/rest/api/companyInfo, with one
     * retry and a 1000 ms timeout. Each failure path, and a success with a status other than 200,
     * falls back to procCompanyInfo, which stores the URL as the connect URL without a service
     * code.
     */
    protected void Login_1_getCompanyInfo(String inputUrl, String companyUrl) {
        // 80 and 443 are the ports used for HTTP and HTTPS.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        final JSONObject param = new JSONObject();
        try {
            param.put("companyUrl", inputUrl + "/" + companyUrl);
            StringEntity se = new StringEntity(param.toString());
            String postUrl = inputUrl + "/rest/api/companyInfo";
            TraceLog.d("COMPANY_INFO", TraceLog.LogEventType.REST, "postUrl = " + postUrl + ", param = " + param.toString());
			client.setMaxRetriesAndTimeout(1, 1000);
			client.post(getApplicationContext(),
                    postUrl, se, "application/json", new JsonHttpResponseHandler() {
                // Array and plain-text replies, successful or not, only reach the superclass and
                // change no settings.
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
					// Follow a permanent redirect to the server named in the Location header
					if(statusCode == 301) {
						for(Header header : headers) {
							String h = header.toString();
							if(h.contains("Location:")) {
								String location = h.replace("Location:", "").replace(" ", "");
								location = location.replace("/rest/api/companyInfo", "");
								procCompanyInfo(location, companyUrl, 0, null, null);
								return;
							}
						}
					}
					// A 301 without a Location header, or any other status, keeps the base URL
					// that was entered.
					procCompanyInfo(inputUrl, companyUrl, 0, null, null);
				}
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    CompanyInfoResponse res = MVUtil.parseJsonData(response, CompanyInfoResponse.class);
                    TraceLog.t("COMPANY_INFO Login_1_getCompanyInfo onSuccess statusCode = " + statusCode + ", url = " + res.connectUrl);
                    if (statusCode != 200) {
                        procCompanyInfo(inputUrl, companyUrl, 0, null, null);
                        return;
                    }

                    // Login page type 0 hands control back to the caller with result 200 and
                    // closes the lobby. Any other type stores the returned connect URL, company
                    // id, idle-logout and service settings, then loads the returned login page in
                    // web-login mode.
                    if (res.appLoginPage.loginPageType == 0) {
                        A200_LobbyActivity.this.setResult(200);
                        A200_LobbyActivity.this.finish();
                    } else {
						mSetting.mWebServerConnectUrl = res.connectUrl;
						mSetting.mWebServerCompanyId = companyUrl;
						if(res.appUnusedAutoLogout != null) {
							mSetting.appUnusedAutoLogout = res.appUnusedAutoLogout.use;
							mSetting.appUnusedAutoLogout_idle = res.appUnusedAutoLogout.idleTime;
						}
						// The service code and theme colour are replaced only by a value above 1
						// or a non-empty string, so values stored earlier survive otherwise.
						if(res.serviceCode > 1) mSetting.mWebServerServiceCode = res.serviceCode;
						if(StringUtils.isNotEmpty(res.serviceCodeThemeColor)) mSetting.mWebServerServiceCodeThemeColor = res.serviceCodeThemeColor;
						mSetting.saveDefaultData();

						directWebInfo = res.appLoginPage.loginPageUrl;
						isWebLoginType = true;

						mLobbyWebViewFragment.loadUrl(directWebInfo);
                    }
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    TraceLog.w("COMPANY_INFO Login_1_getCompanyInfo onFailure statusCode = " + statusCode);
					procCompanyInfo(inputUrl, companyUrl, 0, null, null);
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

    /**
     * Fallback store used when company info could not be read. Every caller in this class passes
     * service code 0 and nulls, so only the connect URL and company id change before the save.
     */
    protected void procCompanyInfo(String connectUrl, String companyUrl, int serviceCode, String serviceCodeStyle, CompanyInfoResponse.appUnusedAutoLogout appUnusedAutoLogout) {
		TraceLog.t("COMPANY_INFO url : " + mSetting.mWebServerInputUrl + " > " + connectUrl + " / " + companyUrl + " , " + serviceCode + " , " + serviceCodeStyle);

		mSetting.mWebServerConnectUrl = connectUrl;
		mSetting.mWebServerCompanyId = companyUrl;

		if(appUnusedAutoLogout != null) {
			mSetting.appUnusedAutoLogout = appUnusedAutoLogout.use;
			mSetting.appUnusedAutoLogout_idle = appUnusedAutoLogout.idleTime;
		}

		if(serviceCode > 1) mSetting.mWebServerServiceCode = serviceCode;
		if(StringUtils.isNotEmpty(serviceCodeStyle)) mSetting.mWebServerServiceCodeThemeColor = serviceCodeStyle;

		mSetting.saveDefaultData();
	}

	/**
	 * Without a direct URL the fragment gets the conference list with web login off, even when
	 * isWebLoginType is true.
	 */
	private void initFragment() {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if (StringUtils.isNotEmpty(directWebInfo)) {
			mLobbyWebViewFragment = LobbyWebViewFragment.newInstance(directWebInfo, isWebLoginType);
		} else {
			mLobbyWebViewFragment = LobbyWebViewFragment.newInstance(mSetting.getConferenceListUrl(), false);
		}

		ft.add(R.id.main_webview_layout, mLobbyWebViewFragment);
		ft.commit();
	}

	/**
	 * Set false in onResume and true in onPause.
	 */
	boolean bPause = false;

	@Override
	protected void onResume() {
		super.onResume();

        logD("A200_LobbyActivity:onResume() CONFROOM_ACT_STARTED:" + MvConstants.CONFROOM_ACT_STARTED + " context:" + MVUtil.getContext());
        // A null context from MVUtil makes the lobby exit before any settings are read.
        if(MVUtil.getContext() == null) {
            ExitApp();
            return;
        }

		MvConstants.CONFROOM_ACT_STARTED = false;


		// Reload the lobby page after six hours without a load
		if(mLobbyWebViewFragment != null){
			long now = new Date(System.currentTimeMillis()).getTime();
			long idleTime = now - mSetting.mLastWebLoadTime;
			logD("A200_LobbyActivity:onResume() idleTime:" + (idleTime / 1000));
			// 6 * 60 * 60 * 1000 = 21,600,000 ms. The load time is reset after the reload, so the
			// next one is another six hours away.
			if(idleTime >= (6 * 60 * 60 * 1000)){
				logD("A200_LobbyActivity:onResume() mLobbyWebViewFragment.reload()");
				mLobbyWebViewFragment.reload();
				mSetting.mLastWebLoadTime = new Date(System.currentTimeMillis()).getTime();
			}
		}

		bPause = false;

		// Check every second whether the idle limit for automatic logout has been reached
		if(mSetting.appUnusedAutoLogout && mLogoutTimer == null){
		    mLogoutTimer = new Timer();
		    if(renewTimer) {
                mSetting.mLastWebLoadTime = new Date(System.currentTimeMillis()).getTime();
            }

            // Runs on the timer thread, first at once and then every 1000 ms. For example, an idle
            // limit of 30 gives 30 * 60 * 1000 = 1,800,000 ms, and the L suffix keeps that product
            // in long arithmetic. The logout runs on the UI thread, where the null check stops a
            // second queued tick from logging out again after the timer is cleared.
            mLogoutTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					synchronized (this) {
						long now = new Date(System.currentTimeMillis()).getTime();
						long diff = now - mSetting.mLastWebLoadTime;
						if (mSetting.appUnusedAutoLogout && diff >= (mSetting.appUnusedAutoLogout_idle * 60 * 1000L)) {
							runOnUiThread(()-> {
								if (mLogoutTimer != null) {
									showBaseToast("장시간 미사용으로 자동 로그아웃 처리되었습니다.");
									setLogout();
									mSetting.mLastWebLoadTime = new Date(System.currentTimeMillis()).getTime();
									mLogoutTimer.cancel();
									mLogoutTimer = null;
								}
							});
						}
					}
				}
			}, 0, 1000);
		}
	}
    
    @Override
    protected void onPause() {
        super.onPause();
		bPause = true;
		// While the screen is paused, idle time keeps adding up but is not checked. The next
		// onResume starts a new timer, which logs out at once if the limit has already passed.
		if(mLogoutTimer != null) {
			mLogoutTimer.cancel();
			mLogoutTimer = null;
		}
    }

    @Override
    protected void onDestroy() {
		TraceLog.i("QUIT : LOBBY");
		super.onDestroy();
	}

	/**
	 * Builds two dialogs: an exit confirmation, and a three-button dialog that offers exit, logout
	 * or cancel. showLogoutDialog picks between them.
	 */
	private void createLogoutDialog() {
		mExitAppDialog = new CustomAlertDialog(this, true);
		mExitAppDialog.setOkListener(dialog -> {
            TraceLog.d("logout_dialog_end_app_btn");
            ExitApp();
        });
		mExitAppDialog.setCancelListener(dialog -> {
            TraceLog.d("logout_dialog_cancel_btn");
        });
		mExitAppDialog.setMessage(getString(R.string.LANG_MSG_EXIT_APP));
		mExitAppDialog.setCancelable(true);

        mLogoutDialog = new CustomAlertDialog(this, true);
        mLogoutDialog.setThreeBtn(getString(R.string.LANG_MENU_EXIT_APP), dialog -> {
            TraceLog.d("logout_dialog_end_app_btn");
            ExitApp();
        }, getString(R.string.LANG_LOGOUT), dialog -> {
            TraceLog.d("logout_dialog_logout_btn");
            setLogout();
        }, getString(R.string.LANG_CANCEL), dialog -> {
            TraceLog.d("logout_dialog_cancel_btn");
        }, true);
        mLogoutDialog.setMessage(getString(R.string.LANG_MSG_LOGOUT));
        mLogoutDialog.setCancelable(true);
	}

	public void showLogoutDialog() {
		// If onCreate has not built the dialogs, the app exits instead.
		if (mExitAppDialog == null || mLogoutDialog == null) {
			TraceLog.e("로그아웃 다이얼로그를 생성하지 않았습니다.");
			ExitApp();
			return;
		}

		// The exit-only dialog appears when nobody is logged in during web login, or when a direct
		// URL is shown outside web login; every other case gets the logout dialog.
		if (isWebLoginType) {
			if (StringUtils.isEmpty(mSetting.getLoginInfo())) {
				mExitAppDialog.show();
			} else {
				mLogoutDialog.show();
			}
		} else if (StringUtils.isNotEmpty(directWebInfo)) {
			mExitAppDialog.show();
		} else {
			mLogoutDialog.show();
		}
	}

	/**
	 * Clears the stored login info and auto-login first, so a later reLogin or back press sees a
	 * logged-out state.
	 */
	public void setLogout() {
		mSetting.setLoginInfo("");
		mSetting.setAutoLogin(false);
		mSetting.saveDefaultData();

		// Outside web login with automatic logout on, the logout page is loaded before the
		// activity finishes below.
		if(!isWebLoginType && mSetting.appUnusedAutoLogout) {
			mLobbyWebViewFragment.loadUrl(mSetting.mWebServerConnectUrl + "/logout" + "?companyid=" + mSetting.mWebServerCompanyId);
		}

		if (InstanceManager.getInstance() != null && InstanceManager.getInstance().getModuleInstance() != null)
			InstanceManager.getInstance().getModuleInstance().LogOut();

		// Web login stays in the lobby: the server button reappears and the logout page loads.
		// Otherwise the activity finishes with result 100 for the caller.
		if (isWebLoginType) {
			login_input_server_btn.setVisibility(View.VISIBLE);
			mLobbyWebViewFragment.loadUrl(mSetting.mWebServerConnectUrl + "/logout" + "?companyid=" + mSetting.mWebServerCompanyId);
		} else {
			if(MvConstants.CODE_LOGIN == 1) MvManagerSingleton.logout();
			setResult(100);
			finish();
		}
	}

	/**
	 * Safe to call from any thread, because the layer change is posted to the UI thread.
	 */
	public void showSetting() {
		runOnUiThread(() -> {
			showSubLayer(A200_LobbyActivity.MENU_SETTING);
		});
	}

	/**
	 * Turns off pull-to-refresh on the web view while a page modal is open, and recvHideModal
	 * turns it back on. Both do nothing until the fragment's swipe view exists.
	 */
	public void recvShowModal() {
		if (mLobbyWebViewFragment == null || mLobbyWebViewFragment.mWebViewSwipe == null) return;
		runOnUiThread(() -> mLobbyWebViewFragment.mWebViewSwipe.setEnabled(false));
	}
	public void recvHideModal() {
		if (mLobbyWebViewFragment == null || mLobbyWebViewFragment.mWebViewSwipe == null) return;
		runOnUiThread(() -> mLobbyWebViewFragment.mWebViewSwipe.setEnabled(true));
	}

	/**
	 * Checks the login info against the input server and stores it only when the reply reports
	 * success; a rejected or failed request logs out instead.
	 */
	public void onLoginInfo(String info) {
		EvRequest.getInstance(A200_LobbyActivity.this).ezViewWebViewLogin(mSetting.mWebServerInputUrl, info, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				EzviewLoginResponse eLongReadyResponse = MVUtil.parseJsonData(response, EzviewLoginResponse.class);

				if (eLongReadyResponse.success) {
					mSetting.setLoginInfo(info);
					mSetting.saveDefaultData();
				} else {
					setLogout();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				setLogout();
			}
		});
	}

	@Override
	public void onBackPressed() {
		TraceLog.d("BACK_PRESSED", TraceLog.LogEventType.BACK);
		if (mSettingLayer.getVisibility() == View.VISIBLE) {
			hideSubLayer(MENU_SETTING);
		} else if (mLobbyWebViewFragment.getWebView().canGoBack()) {
			mLobbyWebViewFragment.getWebView().goBack();
		} else if (isWebLoginType && StringUtils.isEmpty(mSetting.getLoginInfo())) {
			runOnUiThread(this::ExitApp);
		} else {
			showLogoutDialog();
		}
	}

	/**
	 * Reloads the stored settings and refreshes the device and display controls before showing, so
	 * the panel shows current values. clearAnimation cancels a slide-out that is still running.
	 */
	public void showSubLayer(int which) {
		if (which == MENU_SETTING) {
			mSetting.loadDefaultData();
			refreshDeviceItems();
			mSettingLayerAdt.mDisplayAdt.load();
			mSettingLayer.setVisibility(View.VISIBLE);
			mSettingLayerAdt.mSettingLayerContainer.clearAnimation();
			mSettingLayerAdt.mSettingLayerContainer.startAnimation(mSettingRightOnAnim);
		}
	}

	/**
	 * Only starts the slide-out; the end listener set in initComponent hides the layer.
	 */
	public void hideSubLayer(int which) {
		if (which != MENU_SETTING) {
			return;
		}

		mSettingLayerAdt.mSettingLayerContainer.clearAnimation();
		mSettingLayerAdt.mSettingLayerContainer.startAnimation(mSettingLeftOffAnim);
	}

	/**
	 * Clears all three camera buttons and then selects the one that matches the camera status; a
	 * status outside 0 to 2 leaves none selected.
	 */
	public void refreshDeviceItems() {
		mSetting.isCamOn();
		int camera = mSetting.getCameraStatus();

		mSettingLayerAdt.mDeviceAdt.mBackCameraBtn.setSelected(false);
		mSettingLayerAdt.mDeviceAdt.mFrontCameraBtn.setSelected(false);
		mSettingLayerAdt.mDeviceAdt.mCameraOffBtn.setSelected(false);
		// 0: back camera, 1: front camera, 2: camera off
		switch (camera) {
			case 0:
				mSettingLayerAdt.mDeviceAdt.mBackCameraBtn.setSelected(true);
				break;
			case 1:
				mSettingLayerAdt.mDeviceAdt.mFrontCameraBtn.setSelected(true);
				break;
			case 2:
				mSettingLayerAdt.mDeviceAdt.mCameraOffBtn.setSelected(true);
				break;
		}

		A300_ConfRoomUI.setSettingToggleBtnText(mSettingLayerAdt.mDeviceAdt.mBackCameraBtn);
		A300_ConfRoomUI.setSettingToggleBtnText(mSettingLayerAdt.mDeviceAdt.mFrontCameraBtn);
		A300_ConfRoomUI.setSettingToggleBtnText(mSettingLayerAdt.mDeviceAdt.mCameraOffBtn);

		// A volume bar is disabled while its device is off but still shows the stored volume.
		boolean isMicOn = mSetting.isMicOn();
		mSettingLayerAdt.mDeviceAdt.mMicBtn.setSelected(isMicOn);
		mSettingLayerAdt.mDeviceAdt.mMicBar.setEnabled(isMicOn);
		A300_ConfRoomUI.setSettingToggleBtnText(mSettingLayerAdt.mDeviceAdt.mMicBtn);
		mSettingLayerAdt.mDeviceAdt.mMicBar.setProgress(mSetting.getMicVolume());

		boolean isSpeakerOn = mSetting.isSpeakerOn();
		mSettingLayerAdt.mDeviceAdt.mSpeakerBtn.setSelected(isSpeakerOn);
		mSettingLayerAdt.mDeviceAdt.mSpeakerBar.setEnabled(isSpeakerOn);
		A300_ConfRoomUI.setSettingToggleBtnText(mSettingLayerAdt.mDeviceAdt.mSpeakerBtn);
		mSettingLayerAdt.mDeviceAdt.mSpeakerBar.setProgress(mSetting.getSpeakerVolume());
	}

	/**
	 * Outside web login, logs in with the stored id and password and reloads the first page. In
	 * web login, resends the stored login info, hides the server button and loads the conference
	 * list. A rejected or failed reply logs out, and web login with no stored info does nothing.
	 */
	public void reLogin() {
		String id = mSetting.getLoginId();
		String password = mSetting.getLoginPwd();

		if (!isWebLoginType) {
			EvRequest.getInstance(this).ezViewLogin(id, password, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					EzviewLoginResponse eLongReadyResponse = MVUtil.parseJsonData(response, EzviewLoginResponse.class);

					if (eLongReadyResponse.success) {
						if (mLobbyWebViewFragment != null) {
							mLobbyWebViewFragment.loadInitUrl();
						}
					} else {
						setLogout();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					setLogout();
				}
			});
		} else {
			if(mSetting.getLoginInfo().isEmpty()) return;

			EvRequest.getInstance(this).ezViewWebViewLogin(mSetting.mWebServerInputUrl, mSetting.getLoginInfo(), new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					EzviewLoginResponse eLongReadyResponse = MVUtil.parseJsonData(response, EzviewLoginResponse.class);

					if (eLongReadyResponse.success) {
						if (mLobbyWebViewFragment != null) {
							login_input_server_btn.setVisibility(View.GONE);
							mLobbyWebViewFragment.loadUrl(mSetting.getConferenceListUrl());
						}
					} else {
						setLogout();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					setLogout();
				}
			});
		}
	}

	/**
	 * Shows an alert for two message codes; 50009 shows the text of msg.obj and is skipped when
	 * obj is null. Returning false lets the Handler's own handleMessage run as well.
	 */
	public final Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 50008:
					showBaseAlertDialog(getString(R.string.LANG_MSG_BAD_NETWORK), dialog -> {

					}, null);
					break;

				case 50009:
					if(msg.obj != null) {
						showBaseAlertDialog(msg.obj.toString(), dialog -> {}, null);
					}
					break;
			}
			return false;
		}
	});
}
