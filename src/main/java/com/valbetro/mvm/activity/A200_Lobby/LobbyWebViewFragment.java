/*
 * Shows the lobby web page in an MvWebView inside a pull-to-refresh layout, covered by a splash
 * until a recognized page finishes loading. Arguments from newInstance give the first URL and
 * whether login happens on the web; onCreateView wires the bridge and both clients, then either
 * asks the activity to log in again or loads that URL. Page messages arrive through
 * mWebEventListener, which forwards commands to the lobby activity or handles refresh, clipboard,
 * login and device-info requests. The clients route navigation, errors and alerts to the activity
 * and decide when the splash hides and the spinner stops.
 */
package com.valbetro.mvm.activity.A200_Lobby;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.MvApplication;
import com.valbetro.common.MvConstants;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A000_Base.MvWebBridge;
import com.valbetro.mvm.activity.A200_LobbyActivity;
import com.valbetro.mvm.base.BaseFragment;
import com.valbetro.mvm.setting.Setting;
import com.valbetro.mvm.widget.MvWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LobbyWebViewFragment extends BaseFragment {
	/**
	 * A message with this what and a String obj makes the handler load that URL.
	 */
	public static final int CHANGE_URL   = 100;

	/**
	 * Set by the page's touchScroll message; when false, pull-to-refresh is blocked even at the
	 * top.
	 */
	protected boolean bSwipeRefreshEnabled = true;

	protected A200_LobbyActivity mActivity;

	protected MvWebBridge mWebBridge;

	protected Setting mSetting;

	protected MvWebView mWebView;

	protected ViewGroup mWebViewSplash;

	public SwipeRefreshLayout mWebViewSwipe;

	/**
	 * Read from the arguments; selects reLogin over loading, makes onLogout do nothing, and lets
	 * the company login page hide the splash.
	 */
	boolean isWebLoginType = false;

	/**
	 * Messages with any other what are ignored; returning false leaves them unconsumed.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if(msg.what == CHANGE_URL){
				String url = (String)msg.obj;
				mWebView.loadUrl(url);
			}
			return false;
		}
	});

	/**
	 * onCreate and loadInitUrl read both keys back from the arguments, so the fragment must be
	 * built here.
	 */
	public static LobbyWebViewFragment newInstance(String url, boolean bWebLoginType) {
		LobbyWebViewFragment fragment = new LobbyWebViewFragment();
		Bundle args = new Bundle();
		args.putString("initUrl", url);
		args.putBoolean("web_login_type", bWebLoginType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The cast requires A200_LobbyActivity as host; any other activity throws
		// ClassCastException.
		mActivity = (A200_LobbyActivity)getActivity();

		Context applicationContext = mActivity.getApplicationContext();
		mSetting = Setting.getInstance(applicationContext);	
		isWebLoginType = getArguments().getBoolean("web_login_type");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.a200_main_webview_fragment, container, false);
		
		mWebView = (MvWebView)root.findViewById(R.id.main_webview_01);
		mWebViewSwipe = (SwipeRefreshLayout)root.findViewById(R.id.main_webView_swipe);
		mWebViewSplash = (ViewGroup)root.findViewById(R.id.main_webview_splash);

		ImageView logoAlt = (ImageView)root.findViewById(R.id.splash_logo);
		mActivity.loadSplashLogo(logoAlt);

		ImageView splashBg = (ImageView)root.findViewById(R.id.splash_bg);
		mActivity.loadSplashBg(splashBg);

		mWebBridge = new MvWebBridge(mActivity, mWebEventListener);
		mWebView.setWebBridge(mWebBridge);
		mWebView.setWebViewClient(new LobbyWebViewClient(mWebBridge));
		mWebView.setWebChromeClient(new LobbyWebViewChromeClient());
		// History, cache and drawn content are cleared so the first load starts empty.
		mWebView.clearHistory();
		mWebView.clearCache(true); 
		mWebView.clearView();

		// With web login and saved login info, the activity logs in again and the initUrl argument
		// is not loaded here.
		if (isWebLoginType && !mSetting.getLoginInfo().isEmpty())  mActivity.reLogin();
		else                                                       loadInitUrl();
		
		// pull down -> refresh page
		mWebViewSwipe.setOnRefreshListener(() -> reload());

		// refresh only when the page is scrolled to the top and the web page allows it
		mWebViewSwipe.setOnChildScrollUpCallback((parent, child) -> {
			// Returning true means the child can still scroll up, which suppresses the pull; e.g.
			// scrollY 0 with refresh enabled returns false, so pulling refreshes.
			return mWebView.getScrollY() != 0 || !bSwipeRefreshEnabled;
		});
			
		return root;
	}

	public void loadInitUrl() {
		// A missing initUrl defaults to empty, which loadUrl ignores.
		String url = getArguments().getString("initUrl", "").trim();
		isWebLoginType = getArguments().getBoolean("web_login_type");
		loadUrl(url);
	}

	public void loadUrl(String initUrl) {
		if (initUrl.isEmpty()) return;

		logD("load initUrl : " + initUrl);
		// Branch order matters: a login API URL gets token and language appended even in web-login
		// mode, other web-login URLs load plainly, and only otherwise are cookies attached.
		if (initUrl.contains("/rest/api/login")) {
			try {
				mSetting.mLanguage = MvApplication.getSystemLanguage();
				// Both values are UTF-8 URL-encoded, e.g. token "a b" and language "ko" give
				// ?token=a+b&language=ko; UTF-8 is always supported, so the catch should not run.
				String strParm = "?token=" + URLEncoder.encode(mSetting.mLoginToken, "UTF-8") + "&language=" + URLEncoder.encode(mSetting.mLanguage, "UTF-8");
				initUrl += strParm;
				mWebView.loadUrl(initUrl);
			} catch (UnsupportedEncodingException e) { Log.exceptionLog(this, "loadInitUrl", e);}
		} 
		else if (isWebLoginType) {
			mWebView.loadUrl(initUrl);
		} else if (initUrl.contains("/invite/")) {
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);

			Map<String, String> requestHeaders = new HashMap<>();
			// Invite links read cookies saved for the input server's loginProcessing path, send
			// them as a header and copy them onto the connect server URL.
			String cookies = cookieManager.getCookie(mSetting.mWebServerInputUrl + "/login/loginProcessing");
			requestHeaders.put("Set-Cookie", cookies);
			// Before API 21 cookie syncing needs CookieSyncManager started.
			if (Build.VERSION.SDK_INT < 21) CookieSyncManager.getInstance().startSync();
			cookieManager.setCookie(mSetting.mWebServerConnectUrl, cookies);

			mWebView.loadUrl(initUrl, requestHeaders);
		}
		else {
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);

			Map<String, String> requestHeaders = new HashMap<>();
			// Same as the invite branch, but cookies come from the connect server's
			// loginProcessing path.
			String cookies = cookieManager.getCookie(mSetting.mWebServerConnectUrl + "/login/loginProcessing");
			requestHeaders.put("Set-Cookie", cookies);
			if (Build.VERSION.SDK_INT < 21) CookieSyncManager.getInstance().startSync();
			cookieManager.setCookie(mSetting.mWebServerConnectUrl, cookies);

			mWebView.loadUrl(initUrl, requestHeaders);
		}
	}

	public String getURL() {
		return mWebView.getUrl();
	}

	public String getOriginalUrl() {
		return mWebView.getOriginalUrl();
	}

	public void reload() {
		// Guards calls made before onCreateView has set the view.
		if(mWebView != null) {
			mWebView.reload();
		}
	}

	public WebView getWebView() {
		return mWebView;
	}

	MvWebBridge.WebEventListener mWebEventListener = new MvWebBridge.WebEventListener() {

		@Override
		public void onCommand(String data) {
			// The activity decodes the scheme data, then opens the conference room page with false
			// as its second argument.
			data = mActivity.decodeSchemeData(data);
			mActivity.GotoConfRoomPage(data, false);
		}

		@Override
		public void onLogout() {
			// In web-login mode logout is left to the page; otherwise the dialog is posted to the
			// UI thread.
			if (isWebLoginType) return;
			mActivity.runOnUiThread(() -> mActivity.showLogoutDialog());
		}

		@Override
		public void onSetting() {
			mActivity.showSetting();
		}

		@Override
		public void onWebMessage(String payload) {
			logD("onWebMessage : " + payload);
			// Exact showModal and hideModal come first, then substring checks in order, so a
			// payload holding several keys takes only the first match.
			if(payload.equals("showModal")) { 
				mActivity.recvShowModal();				
			} else if(payload.equals("hideModal")) { 
				mActivity.recvHideModal();	
			} else if (payload.contains("touchScroll")) {
				try {
					JSONObject json = new JSONObject(payload);
					// Expects {"touchScroll":{"refresh":false}}; a missing key throws, is logged,
					// and leaves the flag unchanged.
					bSwipeRefreshEnabled = json.getJSONObject("touchScroll").getBoolean("refresh");
				} catch (JSONException e) { Log.exceptionLog(this, "onWebMessage", e); }
			} else if (payload.contains("copyToClipboard")){
				try {
					JSONObject json = new JSONObject(payload);
					if(json.has("copyToClipboard")){
						// Nothing is copied when text is absent.
						if(json.getJSONObject("copyToClipboard").has("text")) {
							String inviteLink = json.getJSONObject("copyToClipboard").getString("text");
							ClipboardManager clipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
							ClipData clip = ClipData.newPlainText("copied inviteLink",inviteLink);
							if(clipboard != null) clipboard.setPrimaryClip(clip);
						}
					}
				}catch (JSONException e){
					logE("onCopyToClipboard", e);
				}
			} else if (payload.contains("LoginInfo")) {
				try {
					JSONObject json = new JSONObject(payload);
					// Forwarded only when LoginInfo.data exists; bad JSON is printed and ignored.
					if (json.has("LoginInfo") && json.getJSONObject("LoginInfo").has("data")){
						String loginInfo = json.getJSONObject("LoginInfo").getString("data");
						mActivity.onLoginInfo(loginInfo);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (payload.contains("DeviceInfo")) {
				// The reply runs on the main looper 100 ms later, as WebView.loadUrl needs the UI
				// thread; the device info string is inserted unquoted as the JavaScript argument.
				Handler uiHandler = new Handler(Looper.getMainLooper());
				uiHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mWebView.loadUrl("javascript:DeviceInfo.setDeviceInfo(" + mSetting.getDeviceInfo() + ")");									
					}
				}, 100);
			}
		}		
		
	};

	private class LobbyWebViewChromeClient extends WebChromeClient {
		/**
		 * Repeated 100% progress events for the same URL are logged once.
		 */
		String strLastUrl;

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			TraceLog.d("WEBVIEW_ALERT", TraceLog.LogEventType.BACK, "message = " + message + ", url = " + url);

			// The alert text goes to the activity's handler as WEB_ALERT and is confirmed at once,
			// so the page never waits; returning true suppresses the default dialog.
			Message msg = new Message();
			msg.what = WebMessageCode.WEB_ALERT;
			msg.obj = message;
			mActivity.mHandler.sendMessage(msg);

			result.confirm();
			return true;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress == 100) {
				String strUrl = view.getUrl();

				if (!TextUtils.equals(strUrl, strLastUrl)) {
					strLastUrl = strUrl;
					Log.d("TAG", "A new page or xhr loaded, the new url is : " + strLastUrl);
				}
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	protected class LobbyWebViewClient extends WebViewClient {
		MvWebBridge mBridge;

		public LobbyWebViewClient(MvWebBridge bridge) {
			super();
			mBridge = bridge;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			logD("#LobbyWebView:shouldOverrideUrlLoading url : " + url);
			
			// Any logout=1 URL is replaced by the input server's mobile login page with logout=1.
			if (url.contains("logout=1")) {
				url = mSetting.mWebServerInputUrl + "/m/login.do?logout=1";
			}

			if(url.contains("intent://")){ // handle "intent://"
				if(mBridge != null) mBridge.webToApp(url);
			} else {
				// Recording-file URLs skip the spinner, since onPageFinished may never stop it.
				if (!url.contains("/file/recordFile?id")) {
					//새로고침 프로그래스의 표시로직이 main activity에서만 사용되므로 아래로직이 없으면 로딩화면이 보이지않는다.
					if(mWebViewSwipe != null && !mWebViewSwipe.isRefreshing()){
						// Start offset 200 with the existing end offset; set only when not already
						// refreshing.
						mWebViewSwipe.setProgressViewOffset(false, 200, mWebViewSwipe.getProgressViewEndOffset());
						mWebViewSwipe.setRefreshing(true);
					}
				}
				// A pre-login page makes the activity log in again instead of loading.
				if (url.contains("/login/preLoginPage")) {
					mActivity.reLogin();
				} else {
					view.loadUrl(url);
				}
			}

			// Always true: each URL is handled here by loadUrl, reLogin or the bridge.
			return true;
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// API 24+ requests reuse the String overload so both paths behave the same.
			return shouldOverrideUrlLoading(view, request.getUrl().toString());
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Only the legacy error callback notifies the activity, with WEB_URL_LOADING_FAIL.
			mActivity.mHandler.sendEmptyMessage(WebMessageCode.WEB_URL_LOADING_FAIL);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			TraceLog.d("WEBVIEW_NAVIGATION", TraceLog.LogEventType.BACK, "url = " + url);

			// Cookies are written to storage after every page so the session persists.
			CookieManager.getInstance().flush();
			String realLoginPoint = mSetting.mWebServerCompanyId + "/login";
			String realInvitePoint = mSetting.mWebServerCompanyId + "/invite";

			// Only this site id lets its company invite path hide the splash.
			boolean isInvitationSite = MvConstants.SITE_ID() == 42;

			String[] invalidPoint = new String[] {
					"/room/listPage",
					"/lesson/teacherTodayListPage",
					"/lesson/studentTodayListPage",
					"/lesson/parentsTodayListPage",
					"/room/createPage",
					"/room/template/createPlanPage",
					"/room/template/createPlanViewPage"
			};

			// && binds before ||; e.g. .../room/listPage in normal mode fails both terms, then the
			// loop sets true.
			boolean needActiveWebView = isWebLoginType && url.contains(realLoginPoint) ||
					isInvitationSite && url.contains(realInvitePoint);

			for (String point: invalidPoint){
				if(url.contains(point)){
					needActiveWebView = true;
					break;
				}
			}


			if (needActiveWebView) {
				if (mWebViewSplash != null) {
					mWebViewSplash.setVisibility(View.GONE);
					mWebView.setVisibility(View.VISIBLE);
				}
				if (mWebView != null) {
					mWebView.clearHistory();
				}
				// The room list also hides the activity's server input button.
				if (url.contains("/room/listPage")) {
					mActivity.login_input_server_btn.setVisibility(View.GONE);
				}
			} 

			// A .do page or one with ?token= keeps spinning until a later page finishes.
			if (!url.contains(".do") && !url.contains("?token=")) {
				if (mWebViewSwipe != null) {
					mWebViewSwipe.setRefreshing(false);
				}
			}

			// Milliseconds since the epoch of the last finished load.
			mSetting.mLastWebLoadTime = new Date(System.currentTimeMillis()).getTime();
			
		}

		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
			// Each SSL error waits for the user: continue proceeds, cancel cancels.
			mActivity.showBaseAlertDialog(getString(R.string.LANG_WEB_NEXT_PAGE),
					dialog -> handler.proceed(), dialog -> handler.cancel()
			).setBtnsText("continue", "cancel");
		}
	}
}
