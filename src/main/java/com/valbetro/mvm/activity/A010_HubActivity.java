/*
 * Runs the startup checks as a chain of callbacks, then routes to the first real screen. Each
 * check calls CheckListener.done() to start the next one. A blocking check shows an alert that
 * finishes or exits the app and never calls done(), so the chain stops there. The permission and
 * update steps finish in onRequestPermissionsResult and onActivityResult, so their listeners are
 * kept in fields. The dynamic-link, scheme and site-option steps fill isDynamicLink, WebLoadURL
 * and SchemeCommand, and NextPage reads them to pick the destination.
 */
package com.valbetro.mvm.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.gson.JsonObject;
import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.android.common.util.V3.V3Controller;
import com.valbetro.common.MvConstants;
import com.valbetro.common.callback.CheckListener;
import com.valbetro.common.site.SiteOptions;
import com.valbetro.common.site.Site_Dev;
import com.valbetro.common.site.Site_Seoulmetro;
import com.valbetro.common.util.ImageUtil;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.base.CustomAlertDialog;
import com.valbetro.mvm.manager.InstanceManager;
import com.valbetro.mvm.net.RetrofitClient;
import com.valbetro.mvm.net.retrofit.service.RestAPIService;
import com.valbetro.mvm.theme.ThemeManager;

import java.io.File;
import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// A001_SplashActivity 다음에 실행되는 액티비티로 딥링크와 스킴 등 초기 데이터를 받아서 해당 부분 처리함
// 상황 별로 받아들일 수 있는 스킴은 즉시 처리했지만 처리할 수 없는 부분은 다음화면으로 그대로 넘겨주어야 하기 때문에 해당 데이터를 처리하는 부분

public class A010_HubActivity extends A000_BaseActivity {
	/**
	 * Set to true by a found dynamic link or by saved scheme data without "command". CheckWebLoad
	 * sets it back to false. NextPage checks it first.
	 */
	boolean isDynamicLink;	//deeplink 실행 상황
	String WebLoadURL;		//딥링크 또는 스킴으로 받은 웹 로드 URL
	String SchemeCommand;	//딥링크, 스킴과 함께 넘겨온 command 값
	/**
	 * Static, so the last full scheme URI stays available beyond this activity instance.
	 */
	public static String SchemeData;


	/**
	 * Kept because the permission result arrives later, in onRequestPermissionsResult under
	 * request code 101.
	 */
	private CheckListener mPermissionListener;
	/**
	 * Kept because the update result arrives later, in onActivityResult under request code 20.
	 */
	private CheckListener mUpdateListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a010_hub);
		// A new InstanceManager is installed each time the hub is created, before any check runs.
		InstanceManager.setInstance(new InstanceManager());

		CheckProcess();
	}


	// 각 단계가 완료되면 다음 단계를 순서대로 진행한다.
	protected void CheckProcess() {
		// The order matters. CheckSchemeData runs after CheckDynamicLink, so a scheme webLoad URL
		// replaces a dynamic-link URL. It also runs before CheckSiteOption, which reads
		// SchemeCommand.
		CheckPermission(() -> {
			TraceLog.setFileName();
			CheckHashKey(() -> CheckDynamicLink(() -> CheckExecuteAlone(() -> {
				CheckSchemeData();
				ImageUtil.makeBlurImages();
				makeCustomImageDirectory();
				ThemeManager.getInstance();
				CheckUpdate(() -> CheckSiteOption(() -> CheckV3Mobile(() -> NextPage())));
			})));
		});
	}

	private void CheckHashKey(CheckListener listener) {
		// An empty server address skips the integrity check completely.
		if (StringUtils.isEmpty(SiteOptions.App.CHECK_HASH_SERVER_ADDR)) {
			listener.done();
			return;
		}

		String appHash = MVUtil.getHashKey().trim();

		TraceLog.d( "HASH_CHECK", TraceLog.LogEventType.REST, "appHash = " + appHash );
		RestAPIService service = RetrofitClient.getInstance().getClient().create(RestAPIService.class);
		// The server's "data" field is compared with the trimmed local hash key. A match continues
		// the chain; a mismatch shows an alert and exits the app.
		service.checkHashKey(SiteOptions.App.CHECK_HASH_SERVER_ADDR + "/rest/api/verify/hash", 1, MvConstants.UPDATE_PACKAGE_NAME).enqueue(new Callback<JsonObject>() {

			@Override
			public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
				JsonObject resData = response.body();
				// A null body is handled like a network failure: an alert, then exit, and done()
				// is not called.
				if (resData == null || resData.isJsonNull()) {
					TraceLog.e("HASH_CHECK resData is Null");
					showBaseAlertDialog(getString(R.string.LANG_MSG_CANT_INTEGRITY_CHECK), dialog -> ExitApp(), null);
					return;
				}

				String resHash = resData.get("data").getAsString();
				if (StringUtils.equals(appHash, resHash)) {
					TraceLog.t("HASH_CHECK OK");
					listener.done();
				} else {
					TraceLog.e("HASH_CHECK no Matched..");
					showBaseAlertDialog(getString(R.string.LANG_MSG_FORGED_APP), dialog -> ExitApp(), null);
				}
			}

			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				TraceLog.e("HASH_CHECK onFailure response = " + t);
				showBaseAlertDialog(getString(R.string.LANG_MSG_CANT_INTEGRITY_CHECK), dialog -> ExitApp(), null);
			}
		});
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == 101) {
			Log.d("SHMV", "Permission , " + Arrays.toString(grantResults) + ", " + Arrays.toString(permissions));
			// An empty grantResults array is treated as a denial. Android returns an empty array
			// when the request is interrupted.
			for (int r : grantResults.length == 0 ? new int[] { PackageManager.PERMISSION_DENIED } : grantResults) {
				// One denied permission is enough to stop the chain: it shows a toast, calls
				// moveApplicationSetting(10) and finishes.
				if (r == PackageManager.PERMISSION_DENIED) {
					showBaseToast(getString(R.string.LANG_SET_PERMISSION));
					moveApplicationSetting(10);
					finish();
					return;
				}
			}
			Log.d("SHMV", "SHLAUNCH CheckPermission : OK");
			mPermissionListener.done();
		}
	}


	private void CheckPermission(CheckListener listener) {
		mPermissionListener = listener;
		if (SiteOptions.App.CHECK_PERMISSION) {
			// The chain resumes in onRequestPermissionsResult only if every permission is granted.
			requestPermissions(MANDATORY_PERMISSIONS, 101);
		} else {
			Log.d("SHMV", "SHLAUNCH CheckPermission : skip");
			mPermissionListener.done();
		}
	}

	private void CheckV3Mobile(CheckListener listener) {
		// With no license key the step is skipped. Otherwise the chain continues when V3Controller
		// reports completion.
		if (StringUtils.isNotEmpty(SiteOptions.App.V3_LICENSE_KEY)) {
			mV3Controller = V3Controller.getInstance(this);
			mV3Controller.startCompleteListener(listener::done);
		} else {
			listener.done();
		}
	}

	private void CheckDynamicLink( CheckListener listener ) {
		// initializeApp is called even when dynamic links are off. A null result while they are on
		// is reported as a build error, and the app exits.
		FirebaseApp app = FirebaseApp.initializeApp(getApplicationContext());
		if( SiteOptions.PreRoom.USE_DYNAMIC_LINK ) {

			if( app == null ) {
				Log.d("SHMV", "SHLAUNCH CheckDynamicLink : no firebase plugin.");

				String errMsg = "@@@ BUILD ERROR @@@\n" + "please apply plugin: 'com.google.gms.google-services'";

				showBaseAlertDialog( errMsg, dialog-> ExitApp(), null);
				return;
			}

			try {
				TraceLog.d( "DYNAMIC_LINK", TraceLog.LogEventType.REST);
				FirebaseDynamicLinks.getInstance()
						.getDynamicLink(getIntent())
						.addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
							@Override
							public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {

								// Get deep link from result (may be null if no link is found)
								Uri deepLink = null;
								if (pendingDynamicLinkData != null && pendingDynamicLinkData.getLink() != null) {
									deepLink = pendingDynamicLinkData.getLink();
									TraceLog.t( "DYNAMIC_LINK" + " SUCCESS deepLink deepLink = " + deepLink);
								} else {
									TraceLog.t( "DYNAMIC_LINK" + " SUCCESS deepLink is null");
								}

								// Only a non-null link changes the state. Success without a link,
								// failure and IllegalStateException all continue the chain, so a
								// missing link never blocks startup.
								if( deepLink != null ) {
									isDynamicLink = true;
									WebLoadURL = deepLink.toString();
								}
								listener.done();
							}
						})
						.addOnFailureListener(this, new OnFailureListener() {
							@Override
							public void onFailure(@NonNull Exception e) {
								TraceLog.w( "DYNAMIC_LINK" + " : ", e);
								listener.done();
							}
						});
			} catch (IllegalStateException e) {
				TraceLog.w( "DYNAMIC_LINK" + " : ", e);
				listener.done();
			}
		} else {
			Log.d("SHMV", "DYNAMIC_LINK" + " : skip");
			listener.done();
		}

	}

	private void CheckExecuteAlone(CheckListener listener) {

		Uri uri = getIntent().getData();
		// A launch carrying a data URI, or a site that allows standalone use, passes this check at
		// once.
		if( uri != null || !SiteOptions.PreRoom.CANNOT_BE_EXECUTED_ALONE ) {
			listener.done();
			return;
		}

		// In local mode the message depends on the site id, and closing the dialog finishes the
		// activity, so the chain stops.
		if( !SiteOptions.PreRoom.CHECK_THAT_IT_CANNOT_BE_EXECUTED_ALONE_ON_SERVER ) {
			String msg = getResources().getString(R.string.LANG_ERROR_CANNOT_BE_RUN_ALONE);
			switch (MvConstants.SITE_ID()) {
				case 35:
					msg = "스마트 오피스로 접속 해주세요";
					break;
				case 43:
					msg = "VPN 통해서 접속바랍니다.";
					break;
			}
			showBaseAlertDialog( msg, dialog -> finish(), null);
		} else {
			TraceLog.d( "EXECUTE_ALONE", TraceLog.LogEventType.REST);
			RestAPIService service = RetrofitClient.getInstance().getClient().create(RestAPIService.class);
			service.checkExecuteAloneMode(MvConstants.SERVER_ADDR + "/rest/api/appLauncherMode").enqueue(new Callback<JsonObject>() {
				@Override
				public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
					TraceLog.t( "EXECUTE_ALONE" + " onSuccess response = " + response);

					try {
						JsonObject resData = response.body();
						if (resData == null || resData.isJsonNull()) {
							TraceLog.w("EXECUTE_ALONE" + " resData isNull " + response);
						} else {
							// A missing launcherType counts as 0. Only the value 1 blocks; a null
							// body, a parse exception or a network failure all let the app
							// continue.
							int launcherType = 0;
							if( resData.has("launcherType") ) {
								launcherType = resData.get("launcherType").getAsInt();
							}

							if( launcherType == 1 ) {
								String launcherMsg = getResources().getString(R.string.LANG_ERROR_CANNOT_BE_RUN_ALONE);
								if( resData.has("launcherMsg") ) {
									// A server-sent launcherMsg replaces the default localized
									// message.
									launcherMsg = resData.get("launcherMsg").getAsString();
								}

								showBaseAlertDialog( launcherMsg, dialog -> finish(), null);
								return;
							}
						}

					} catch (Exception e) {
						TraceLog.w( "EXECUTE_ALONE" + " thrown Exception " + e);
					}
					listener.done();
				}

				@Override
				public void onFailure(Call<JsonObject> call, Throwable t) {
					TraceLog.w( "EXECUTE_ALONE" + " onFailure : " + t);
					listener.done();
				}
			});

		}
	}


	/**
	 * 스킴 데이터를 처리하는 메소드
	 *
	 * @see #CheckWebLoad(Uri)
	 */
	protected void CheckSchemeData() {
		Uri uri = getIntent().getData();

		TraceLog.d( "CHECK_SCHEME", TraceLog.LogEventType.SCHEME,"uri = " + uri );

		// Saved scheme data is used only when this intent has no URI, and it is cleared either
		// way. Text containing "command" is parsed as a URI; other text is treated as a
		// dynamic-link web URL.
		if( StringUtils.isNotEmpty( mSetting.mPrevSchemeData )) {
			if (uri == null) {
				String tmp = mSetting.mPrevSchemeData;
				if ( tmp.contains("command") ) {
					uri = Uri.parse(tmp);
				} else {
					isDynamicLink = true;
					WebLoadURL = tmp;
				}
			}
			mSetting.mPrevSchemeData = "";
			mSetting.saveDefaultData();
		}

		if( uri != null ) {
			try {
				SchemeData = uri.toString();
				String commandCut = SchemeData.substring(SchemeData.indexOf("mv?") + 3 );

				if( MvConstants.SITE_ID() == 42
						&& uri.toString().contains("deviceInfo=")) {
					// Only the part before the first "|" is stored. For example, "A|B" stores "A".
					String deviceInfo = uri.getQueryParameter("deviceInfo");
					if(deviceInfo.contains("|")) {
						String[] str = deviceInfo.split("\\|");
						mSetting.setDeviceInfo(str[0]);
						mSetting.saveDefaultData();
					} else {
						mSetting.setDeviceInfo(deviceInfo);
						mSetting.saveDefaultData();
					}
				}

				// SchemeCommand is set only when the cut text contains "command". That also
				// decides whether CheckWebLoad runs.
				if (commandCut.contains("command")) {
					SchemeCommand = commandCut;
					CheckWebLoad( uri );

				}
			} catch ( NullPointerException e ) {
				// A NullPointerException, such as from a missing deviceInfo parameter, is logged.
				// The rest of this URI is then skipped, but startup continues.
				Log.exceptionLog(this, "CheckSchemeData", e );
			}
		}
	}

	protected void CheckWebLoad( Uri uri ) {
		// Only the webLoad command with a non-empty directWebInfo sets WebLoadURL. Setting
		// isDynamicLink to false sends NextPage to the lobby web page, not the web-load page.
		if( uri.toString().contains("command=webLoad")) {
			String webURL = uri.getQueryParameter("directWebInfo");
			if( StringUtils.isNotEmpty(webURL)) {
				isDynamicLink = false;
				WebLoadURL = MVUtil.ChangeParseData(webURL);
			}
		}
	}

	private void makeCustomImageDirectory() {

		File customAvatarDir = new File(MvConstants.CUSTOM_AVATAR_PATH);

		if ( !customAvatarDir.exists() ) {
			// The result of mkdirs is not checked, so a failure to create the folder goes
			// unnoticed here.
			customAvatarDir.mkdirs();
		}

		File customStickerDir = new File(MvConstants.CUSTOM_STICKER_PATH);

		if ( !customStickerDir.exists() ) {
			customStickerDir.mkdirs();
		}

	}


	private void CheckUpdate( CheckListener listener ) {
		mUpdateListener = listener;
		// The chain continues from onActivityResult case 20.
		GotoUpdatePage( 20 );
	}


	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult(requestCode, resultCode, data);
		switch( requestCode ) {
			case 20:
				logD("SHLAUNCH CheckUpdate : OK");
				// resultCode is ignored, so any return from the update page continues the chain.
				mUpdateListener.done();
				break;
		}
	}


	protected void CheckSiteOption(CheckListener listener) {

		/**
		 * 와이파이 사용 금지 ( 와이파이 사용중이면 튕기게 )
		 * 데이터 사용 금지 ( 데이터 사용중이면 튕기게 )
		 */
		if( MVUtil.isUseWifi(this) ) {
			if( SiteOptions.App.ONLY_DATA_FLAG ) {
				showBaseAlertDialog(getString(R.string.LANG_MSG_NOT_WIFI), dialog -> finish(), null);
				return;
			}
		} else {
			if( SiteOptions.App.ONLY_WIFI_FLAG ) {
				showBaseAlertDialog(getString(R.string.LANG_MSG_USE_WIFI), dialog -> finish(), null);
				return;
			}
		}

		if( MvConstants.SITE_ID() == 11 && Site_Seoulmetro.isMdmNotInstall(this) ) {
			showBaseAlertDialog("MDM 어플리케이션이 설치되지 않은 기기는 사용할 수 없습니다." , dialog -> finish(), null);
			return;
		}


		// For this site id the method returns here. The company-id default, the scheme requirement
		// and the rejoin popup are never reached, and the chain resumes only through the dialog's
		// second listener.
		if( MvConstants.SITE_ID() == 3 ) {
			runOnUiThread(() -> {
				CustomAlertDialog dialog = showBaseAlertDialog(getString(R.string.LANG_REQ_CONNECT_VIDEO_COMM), dialog1 -> ExitApp(), dialog1 -> listener.done() );
				dialog.setBtnsText(getString(R.string.LANG_NO), getString(R.string.LANG_YES));
				dialog.setOkTextColor(getResources().getColor(R.color.multiview_gray));
			});
			return;
		}

		if( StringUtils.isNotEmpty( MvConstants.COMPANY_ID) ) {
			// The default company id is applied only when none is stored. It is not saved here.
			if( mSetting.mWebServerCompanyId.isEmpty() ) {
				mSetting.mWebServerCompanyId = MvConstants.COMPANY_ID;
			}
		}

		if( SiteOptions.PreRoom.EXIT_WHEN_NOT_SCHEME) {
			// When this option is on, a launch without a scheme command exits the app.
			if( StringUtils.isEmpty(SchemeCommand) ) {

				runOnUiThread(()-> showBaseAlertDialog("앱 연동 페이지를 통해 실행해주시기 바랍니다.", dialog -> ExitApp(), null));
				return;
			}


		}

		if( SiteOptions.PreRoom.TEST_SHOW_REJOIN_POPUP ) {
			// The rejoin popup appears only when neither a URL nor a command came in. Its result
			// becomes SchemeCommand before the chain continues.
			if( StringUtils.isEmpty( WebLoadURL ) && StringUtils.isEmpty( SchemeCommand )) {
				Site_Dev.showRejoinDialog(this, (result)-> {
					SchemeCommand = (String) result;
					listener.done();
				});

				return;
			}
		}
		listener.done();


	}

	private void NextPage() {
		// The order of priority is dynamic-link web page, then lobby web page from a webLoad
		// scheme, then conference room from a decoded command, then the main web page or login
		// page. This activity finishes itself only in the first and last branches.
		if( isDynamicLink ) {
			logD("NextPage : Goto WebLoad Page : " + WebLoadURL);
			GotoWebLoadPage( WebLoadURL, isDynamicLink );
			finish();
			overridePendingTransition(0,0);

		}  else if( StringUtils.isNotEmpty(WebLoadURL) ) {
			logD("NextPage : Goto Main Page");
			GotoLobbyWebPage( WebLoadURL, false );

		} else if( StringUtils.isNotEmpty(SchemeCommand) ) {
			logD("NextPage : Goto ConfRoom Page");
			String decodeCommand = decodeSchemeData(SchemeCommand);
			GotoConfRoomPage(decodeCommand, true);

		} else {
			if( SiteOptions.PreRoom.SHOW_MAIN_WEB_PAGE) {
				logD("NextPage : SHOW_MAIN_WEB_PAGE");
				GotoWebLoadPage( MvConstants.WEBPAGE_ADDR, false );

			} else {
				logD("NextPage : Goto Login Page");
				GotoLoginPage();
			}

			finish();
			overridePendingTransition(0,0);
		}
	}

}
