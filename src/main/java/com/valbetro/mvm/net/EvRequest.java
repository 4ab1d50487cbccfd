/*
 * Singleton helper that builds and sends asynchronous HTTP requests and passes the results to
 * caller handlers. Every method except the image upload goes through call. call sets Content-Type
 * and any extra headers. It encodes params as a JSON or form body for POST and PUT, or as a query
 * string for GET. It wraps the caller's handler in one that logs each outcome. The login methods
 * take headers and params from Setting. On a JSON success they update the stored token,
 * credentials and auto-login state, and copy response cookies into the WebView cookie store. Call
 * getInstance first, because it binds the Activity and Setting that every method relies on.
 */
package com.valbetro.mvm.net;

import android.app.Activity;
import android.net.Uri;
import android.util.Base64;
import android.webkit.CookieManager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.valbetro.android.common.util.Log;
import com.valbetro.common.MvApplication;
import com.valbetro.common.MvConstants;
import com.valbetro.common.site.SiteOptions;
import com.valbetro.common.util.MVUtil;
import com.valbetro.mvm.activity.A000_Base.WebParam.WebParam;
import com.valbetro.mvm.model.login.EzviewLoginResponse;
import com.valbetro.mvm.setting.Setting;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvRequest {
	private static final String TAG = "EVRequest";
	/**
	 * Shared instance, created once under the class lock. Every getInstance call replaces its
	 * Activity and Setting, so requests use those of the most recent caller.
	 */
	private static volatile EvRequest mInstance = null;

	public static final String PARAMS_TYPE_XWWW = "application/x-www-form-urlencoded";
	public static final String PARAMS_TYPE_JSON = "application/json";

	public static final String REQ_TYPE_GET = "GET";
	public static final String REQ_TYPE_POST = "POST";
    public static final String REQ_TYPE_PUT = "PUT";

	public static final long SESSION_TIME_OUT_MILLIS = 1000 * 60 * 1 ; // 1 min
	public static final long SESSION_TIME_MILLIS = 1000 * 60 * 60 * 6 ; // 6 hour

	/**
	 * Passed to post, put and get so that each request is tied to this context in the client;
	 * getInstance rebinds it.
	 */
	private Activity mActivity;
	/**
	 * Source of the server URL, company id, device info and stored login state; getInstance
	 * rebinds it.
	 */
	private Setting mSetting;

	/**
	 * Creates the instance on first use, then rebinds mActivity and mSetting to the given activity
	 * before returning it. The whole body runs under the class lock, so concurrent callers each
	 * get a matching Activity and Setting pair.
	 */
	static public EvRequest getInstance(Activity activity) {
		synchronized (EvRequest.class) {
			if (mInstance == null) {
				synchronized (EvRequest.class) {
					if (mInstance == null) {
						try {
							mInstance = new EvRequest();
						} catch (IllegalArgumentException e) {
							Log.exceptionLog(EvRequest.class.getName(), "getInstance", e);
						}
					}
				}
			}
			mInstance.mActivity = activity;
			mInstance.mSetting = Setting.getInstance(activity);
			return mInstance;
		}
	}

	/**
	 * Sends one request on a new client. paramsType is both the Content-Type header and the body
	 * format: JSON puts params into one object, and any other type joins key=value pairs, each
	 * followed by '&', so {a=1} gives "a=1&". A null charSet means UTF-8. Only JSONException is
	 * caught; it is logged and no request is sent.
	 */
	public void call(final String reqType,
					 final String paramsType,
					 final String url,
					 String charSet,
					 final HashMap<String, String> headers,
					 final HashMap<String, Object> params,
					 final JsonHttpResponseHandler handler) {
        try {
            // A new client is made on each call, with ports 80 and 443, so headers added here
            // apply only to this request. Custom headers are added after Content-Type, so a
            // same-named entry replaces it.
            AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
            StringEntity entity;
            client.addHeader("Content-Type", paramsType);
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    client.addHeader(entry.getKey(), entry.getValue());
                }
            }
            // Exact string comparison, so paramsType must equal the constant; a value with a
            // charset suffix takes the form branch.
            if (paramsType.equals(PARAMS_TYPE_JSON)) {
                JSONObject paramsObj = new JSONObject();
                if (params != null) {
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        // A null params map yields the body "{}".
                        paramsObj.put(entry.getKey(), entry.getValue());
                    }
                }
                if (charSet == null) {
                    entity = new StringEntity(paramsObj.toString(), StandardCharsets.UTF_8);
                } else {
                    entity = new StringEntity(paramsObj.toString(), charSet);
                }
            } else {
                StringBuilder paramBuffer = new StringBuilder();
                if (params != null) {
                    for (Map.Entry entry : params.entrySet()) {
                        // Pairs follow HashMap iteration order, and the final '&' is kept.
                        paramBuffer.append(String.format("%s=%s", entry.getKey(), entry.getValue()));
                        paramBuffer.append("&");
                    }
                }
                if (charSet == null) {
                    entity = new StringEntity(paramBuffer.toString(), StandardCharsets.UTF_8);
                } else {
                    entity = new StringEntity(paramBuffer.toString(), charSet);
                }
            }
            // Only header and parameter names are logged; values may hold credentials.
            Log.d(TAG, "EvRequest "+ reqType +" url : " + url
                    + (headers != null?" === headers : " + headers.keySet(): "")
                    + (params != null?" === params : " + params.keySet(): ""));
            // Wrapper handler. It logs each outcome with its status and body, then forwards
            // JSONObject successes and all three failure forms to the caller's handler when that
            // handler is non-null.
            JsonHttpResponseHandler jHandler = new JsonHttpResponseHandler() {
                @Override
                public boolean getUseSynchronousMode() {
                    return false;
                }
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    Log.d(TAG, "EvRequest "+ reqType +" onSuccess : " + statusCode
                            + (response != null?" === response : " + response.toString(): ""));
                    if (handler != null) {
                        handler.onSuccess(statusCode, headers, response);
                    }
                }
                // Array bodies on success are only logged; the caller's handler is not invoked for
                // them.
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    super.onSuccess(statusCode, headers, response);
                    Log.d(TAG, "EvRequest "+ reqType +" onSuccess : " + statusCode
                            + (response != null?" === response [JSONArray] : " + response.toString(): ""));
                }
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    Log.d(TAG, "EvRequest "+ reqType +" onSuccess : " + statusCode
                            + (responseString != null?" === responseString : " + responseString: ""));
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Log.d(TAG, "EvRequest "+ reqType +" onFailure : " + statusCode
                            + (errorResponse != null?" === response : " + errorResponse.toString(): "")
                            + (throwable != null?" === throwable : " + throwable.toString(): ""));
                    if (handler != null) {
                        handler.onFailure(statusCode, headers, throwable, errorResponse);
                    }
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Log.d(TAG, "EvRequest "+ reqType +" onFailure : " + statusCode
                            + (errorResponse != null?" === response [JSONArray] : " + errorResponse.toString(): "")
                            + (throwable != null?" === throwable : " + throwable.toString(): ""));
                    if (handler != null) {
                        handler.onFailure(statusCode, headers, throwable, errorResponse);
                    }
                }
                // Non-JSON error bodies reach the caller through this variant.
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    Log.d(TAG, "EvRequest "+ reqType +" onFailure : " + statusCode
                            + (responseString != null?" === responseString : " + responseString: "")
                            + (throwable != null?" === throwable : " + throwable.toString(): ""));
                    if (handler != null) {
                        handler.onFailure(statusCode, headers, responseString, throwable);
                    }
                }
            };

            // One retry, with a 1000 ms pause between attempts.
            client.setMaxRetriesAndTimeout(1, 1000);

            // The method is chosen by exact string match; any value other than POST or PUT is sent
            // as GET.
            if(reqType.equals(REQ_TYPE_POST)) {
                client.post(mActivity, url, entity, paramsType, jHandler);
            } else if(reqType.equals(REQ_TYPE_PUT)) {
                client.put(mActivity, url, entity, paramsType, jHandler);
            } else {
                // GET ignores the entity built above and puts params in the query string, each key
                // and value encoded by Uri.encode, so {q="a b"} gives url + "?q=a%20b&".
                StringBuilder paramBuffer = new StringBuilder();
                if (params != null) {
                    for (Map.Entry entry : params.entrySet()) {
                        paramBuffer.append(String.format("%s=%s", Uri.encode(String.valueOf(entry.getKey())), Uri.encode(String.valueOf(entry.getValue()))));
                        paramBuffer.append("&");
                    }
                }
                // The '?' is added even when params is null, giving url + "?".
                String newUrl = url + "?" + paramBuffer.toString();
                client.get(mActivity, newUrl, null, paramsType, jHandler);
            }
        } catch (JSONException e) {
            Log.exceptionLog(this, "call", e);
        }
	}

	/**
	 * Fetches the launcher mode from the fixed server address as a GET with no params; the result
	 * goes straight to handler.
	 */
	public void getAppLauncherMode(JsonHttpResponseHandler handler) {
		String url = MvConstants.SERVER_ADDR + "/rest/api/appLauncherMode";
		try {
			call(REQ_TYPE_GET, PARAMS_TYPE_JSON, url, null, null, null, handler);
		} catch (NullPointerException e) {
			Log.exceptionLog(this, "getHashKey", e);
		}
	}

	/**
	 * Plain login without a room code; the empty code keeps guestCode out of the request.
	 */
	public void ezViewLogin(final String userId, final String userPwd, JsonHttpResponseHandler handler) {
		ezViewLogin(userId, userPwd, "", handler);
	}

    /**
     * Posts a JSON login with company id and system language headers. On HTTP 200 with success in
     * the body, it stores the token, turns on auto-login and saved id, and saves and persists the
     * id and password. It also copies response cookies for the login URL. A 200 body without
     * success turns auto-login off, and so does any JSONObject failure. The caller's handler is
     * called after these updates.
     */
    public void ezViewLogin(final String userId, final String userPwd, final String roomCode, JsonHttpResponseHandler handler) {
        final String url = mSetting.mWebServerConnectUrl + "/rest/api/login/token";
        final String companyId = mSetting.mWebServerCompanyId;
        try {
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("ezview-ci", companyId);
            headers.put("ezview-lc", MvApplication.getSystemLanguage());

            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("companyId", companyId);
            params.put("loginId", userId);
            params.put("userPwd", userPwd);
            // deviceId is sent only for site id 42.
            if (MvConstants.SITE_ID() == 42) {
                params.put("deviceId", mSetting.getDeviceInfo());
            }
            // guestCode is sent only when the room-code option is on and a non-empty code is
            // given.
            if (SiteOptions.PreRoom.USE_LOGIN_CODE_INPUT && roomCode != null && !roomCode.isEmpty()) {
                params.put("guestCode", roomCode);
            }
            call(REQ_TYPE_POST, PARAMS_TYPE_JSON, url, null, headers, params, new JsonHttpResponseHandler() {
                @Override
                public boolean getUseSynchronousMode() {
                    return false;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    Log.d(TAG, "ezViewLogin onSuccess : " + statusCode);
                    // Other 2xx codes skip every Setting update and go straight to handler.
                    if (statusCode == 200) {
                        EzviewLoginResponse ezviewLoginModel = MVUtil.parseJsonData(response, EzviewLoginResponse.class);
                        if (ezviewLoginModel.success) {
                            mSetting.mLoginToken = ezviewLoginModel.token;
                            mSetting.setAutoLogin(true);
                            mSetting.setSaveId(true);
                            mSetting.setLoginId(userId);
                            mSetting.setLoginPwd(userPwd);
                            mSetting.saveDefaultData();

                            // Cookies from this response's headers are stored for the login URL,
                            // so later WebView requests to that URL carry them.
                            String cookieString = MVUtil.GetCookie(headers);
                            CookieManager.getInstance().setCookie(url, cookieString);
                        } else {
                            mSetting.setAutoLogin(false);
                            mSetting.saveDefaultData();
                        }
                    }
                    // Called for every success status, after Setting has been updated.
                    if (handler != null) {
                        handler.onSuccess(statusCode, headers, response);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Log.d(TAG, "ezViewLogin onFailure : " + statusCode);
                    mSetting.setAutoLogin(false);
                    // Auto-login is persisted off before the caller hears of the failure.
                    mSetting.saveDefaultData();
                    if (handler != null) {
                        handler.onFailure(statusCode, headers, throwable, errorResponse);
                    }
                }
            });
        } catch (NullPointerException e) {
            Log.exceptionLog(this, "ezViewLogin", e);
        }
    }

    /**
     * Logs in with a token string instead of a user id and password, and posts to the given server
     * rather than the stored one. Success stores the token but keeps auto-login off, and cookies
     * are copied as in ezViewLogin. Failure turns auto-login off.
     */
    public void ezViewWebViewLogin(final String conferenceServerUrl, final String requestTokenString, JsonHttpResponseHandler handler) {
        final String url = conferenceServerUrl + "/rest/api/login/token";
        final String companyId = mSetting.mWebServerCompanyId;
        String userId = "";
        String userPwd = "";

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("ezview-ci", companyId);
        headers.put("ezview-lc", MvApplication.getSystemLanguage());

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("companyId", userId);
        params.put("loginId", userId);
        params.put("userPwd", userPwd);
        // The token string travels under LoginInfo; companyId, loginId and userPwd are sent as
        // empty strings.
        params.put("LoginInfo", requestTokenString);
        if (MvConstants.SITE_ID() == 42) {
            params.put("deviceId", mSetting.getDeviceInfo());
        }
        try {
            call(REQ_TYPE_POST, PARAMS_TYPE_JSON, url, null, headers, params, new JsonHttpResponseHandler() {
                @Override
                public boolean getUseSynchronousMode() {
                    return false;
                }
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    Log.d(TAG, "ezViewLogin onSuccess : " + statusCode);
                    if (statusCode == 200) {
                        EzviewLoginResponse ezviewLoginModel = MVUtil.parseJsonData(response, EzviewLoginResponse.class);
                        if (ezviewLoginModel.success) {
                            mSetting.mLoginToken = ezviewLoginModel.token;
                            mSetting.setAutoLogin(false);
                            mSetting.saveDefaultData();

                            String cookieString = MVUtil.GetCookie(headers);
                            CookieManager.getInstance().setCookie(url, cookieString);
                        } else {
                            mSetting.setAutoLogin(false);
                            mSetting.saveDefaultData();
                        }
                    }
                    if (handler != null) {
                        handler.onSuccess(statusCode, headers, response);
                    }
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Log.d(TAG, "ezViewLogin onFailure : " + statusCode);
                    mSetting.setAutoLogin(false);
                    mSetting.saveDefaultData();
                    if (handler != null) {
                        handler.onFailure(statusCode, headers, throwable, errorResponse);
                    }
                }
            });
        } catch (NullPointerException e) {
            Log.exceptionLog(this, "ezViewLogin", e);
        }
    }

	/**
	 * Verifies a JWT against the web server. It reads token from jsonObject and posts it as the
	 * form body "token=<value>&", with Basic auth built from the group code and company auth key;
	 * code "abc" with key 7 encodes "abc:7". Returns true once the request is sent, not when
	 * verification succeeds. Returns false if token is missing or the encoding name is
	 * unsupported.
	 */
	public boolean postJwtVerify(JSONObject jsonObject, WebParam webParam, JsonHttpResponseHandler handler) {
		try {
			String token = jsonObject.getString("token");

			String origString = webParam.getGroupcode() +":"+ Integer.toString(webParam.getCompanyAuthKey());
			// URL_SAFE swaps '+' and '/' for '-' and '_', and NO_WRAP keeps the value on one
			// header line.
			String auth = "Basic " + Base64.encodeToString(origString.getBytes(StandardCharsets.UTF_8.name()), Base64.NO_WRAP | Base64.URL_SAFE);
			HashMap<String, String> header = new HashMap<String, String>();
			header.put("Authorization",auth);

			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("token", token);
			
			String url = webParam.getWebURL() + "/api/jwt/verify.json";
			call(REQ_TYPE_POST, PARAMS_TYPE_XWWW, url, null, header, params, handler);
			return true;
		} catch (JSONException e) {
			Log.exceptionLog(this, "postJwtVerify", e);
		} catch (UnsupportedEncodingException e) {
			Log.exceptionLog(this, "postJwtVerify", e);
		}
		return false;
	}

	/**
	 * Uploads a captured image as multipart form data with room code, user id and capture time. It
	 * bypasses call, so that method's logging and retry setting do not apply, and handler receives
	 * the raw response. If saveFile cannot be opened, the error is logged and nothing is sent.
	 */
	public void postConferenceImage(String saveUrl, String saveRoomCode, String saveUserId,
									String saveImageTime, File saveFile, AsyncHttpResponseHandler handler)
	{
		try {
			String url = saveUrl;
			RequestParams params = new RequestParams();
			params.put("roomCode", saveRoomCode);
			params.put("userId", saveUserId);
			params.put("captureTime", saveImageTime);
			params.put("img", saveFile);

			AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
			client.addHeader("User-Agent", "User-Agent");
			client.post(url, params, handler);
		} catch (FileNotFoundException e) {
			Log.exceptionLog(this, "postConferenceImage", e);
		}
	}

	/**
	 * Requests hardware codec data as a GET to url plus "/rest/api/hwCodec.json", with groupcode
	 * and modDatetime in the query in HashMap order, as in "?groupcode=G&modDatetime=M&". A null
	 * value is sent as the text "null" through String.valueOf.
	 */
	public void getHWCodec(String url, String sGroupCode, String sModDatetime, JsonHttpResponseHandler handler)
	{
		try {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("groupcode",sGroupCode);
			params.put("modDatetime",sModDatetime);

			call(REQ_TYPE_GET, PARAMS_TYPE_JSON, url + "/rest/api/hwCodec.json", null, null, params, handler);

		} catch (NullPointerException e) {
			Log.exceptionLog(this, "getHWCodec", e);
		}
	}
}
