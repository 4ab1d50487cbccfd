/*
 * Decides at launch whether the installed app needs an update and, if so, asks the user and sends
 * them either to the store or through an in-app download and install. onCreate calls CheckUpdate,
 * which picks one of two version sources from site options or finishes at once. Both checks work
 * off the UI thread and post the confirm dialog back to it, while a matching version or a caught
 * failure finishes the activity. Accepting the dialog saves pending scheme data, then opens the
 * store or downloads the package, launches the installer and exits the app.
 */
package com.valbetro.mvm.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.MvConstants;
import com.valbetro.common.site.SiteOptions;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.base.CustomAlertDialog;
import com.valbetro.mvm.manager.StoreUpdateManager;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class A020_UpdateActivity extends A000_BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a020_update);

		CheckUpdate();
	}

	private void CheckUpdate()
	{
		// The store check wins when both flags are set, so the MUpdate server is consulted only
		// when store checking is off.
		if (SiteOptions.App.PLAYSTORE_UPDATE_CHECK == true )
		{
			checkVersionFromPlayStore();
		}
		else if(SiteOptions.App.M_UPDATE_ENABLE){
			checkVersionFromMUpdate();
		}
		else {
			// With neither source enabled the activity just finishes, acting as a pass-through
			// screen.
			NoUpdate();
		}

	}


	private void NoUpdate()
	{
		finish();
	}
	
	private void checkVersionFromPlayStore() {
		Thread thread = new Thread(() -> new StoreUpdateManager(A020_UpdateActivity.this, new StoreUpdateManager.StoreUpdateCallback() {
			@Override
			public void needUpdate(String storeVersion) {
				String eventName = "STORE_UPDATE";
				TraceLog.d(eventName, TraceLog.LogEventType.REST, "myVersion = " + MvConstants.VERSION_NAME() + ", storeVersion = " + storeVersion);

				A020_UpdateActivity.this.runOnUiThread(() -> {
					Map<String, String> verInfoMap = new HashMap<>();
					verInfoMap.put("version", storeVersion);
					showUpdateConfirmDialog(verInfoMap);
				});
			}

			@Override
			public void needNotUpdate() {
				NoUpdate();
			}
		}).execute());

		// join makes onCreate wait until execute() returns on the worker, and an interrupt is
		// ignored. The dialog posted through runOnUiThread can only run after this UI thread is
		// free again.
		thread.start();
		try {
			thread.join();
		} catch (InterruptedException e) {}
	}

	/**
	 * MUpdate 서버에서 최신 버전 확인
	 */
	private void checkVersionFromMUpdate()
	{
		// Unlike the store check this thread is not joined, so onCreate returns right away and the
		// result arrives later.
		Thread thread = new Thread(() ->
		{
			String eventName = "MUPDATE";

			try {
				TrustManager[] trustAllCerts = new TrustManager[] { new X509TrustManager() {
						public java.security.cert.X509Certificate[] getAcceptedIssuers() {
							return null;
						}
						public void checkClientTrusted(X509Certificate[] certs, String authType) {}
						public void checkServerTrusted(X509Certificate[] certs, String authType) {}
				}};

				// The context is initialised with default key and trust managers, and installing
				// its factory as the default affects every HttpsURLConnection opened afterwards in
				// the process.
				SSLContext sc = SSLContext.getInstance("SSL");
				sc.init(null, null, new java.security.SecureRandom());
				HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

				URL url = new URL(MvConstants.UPDATE_ADDR + "/newestVersion.do?deviceType="+2+"&packageName="+ MvConstants.UPDATE_PACKAGE_NAME);
				String resultStr = MVUtil.sendForGet((HttpURLConnection) url.openConnection());

				// An empty or whitespace-only reply means there is nothing to compare, so the
				// activity finishes.
				if(resultStr.trim().length() == 0)
				{
					NoUpdate();
					return;
				}

				JSONObject result = new JSONObject(resultStr);

				// getString throws JSONException when a key is absent, which the catch below turns
				// into finishing.
				String serverVersion = result.getString("version");
				String serverSeq = result.getString("seq");

				if(!(StringUtils.isNotEmpty(serverVersion) && StringUtils.isNotEmpty(serverSeq)))
				{
					NoUpdate();
					return;
				}

				String installVersion = MvConstants.VERSION_NAME();
				// Only the part before the first dash is compared: "1.2.3-debug" gives "1.2.3",
				// while "1.2.3" with no dash stays whole.
				String[] arrVersion = installVersion.split("-");
				String myVersion = installVersion;

				if(arrVersion.length >= 2)
				{
					myVersion = arrVersion[0];
				}

				// This is plain string inequality, so a server version that is older, such as
				// "1.2.2" against "1.2.3", also triggers the prompt.
				if(!myVersion.equals(serverVersion.trim())) {

					TraceLog.d(eventName, TraceLog.LogEventType.REST, "myVersion = " + MvConstants.VERSION_NAME() + ", serverVersion = " + serverVersion);

					// The dialog has to be built on the UI thread, so the map with version and seq
					// is posted there.
					runOnUiThread(() -> {
						Map<String, String> verInfoMap = new HashMap<>();
						verInfoMap.put("version", serverVersion);
						verInfoMap.put("seq", serverSeq);
						showUpdateConfirmDialog(verInfoMap);
					});

				}else{
					NoUpdate();
				}
			} catch (IOException e) {
				Log.exceptionLog(this, "checkVersionFromMUpdate", e);
				NoUpdate();
			} catch (JSONException e) {
				Log.exceptionLog(this, "checkVersionFromMUpdate", e);
				NoUpdate();
			} catch (NoSuchAlgorithmException e) {
				Log.exceptionLog(this, "checkVersionFromMUpdate", e);
				NoUpdate();
			} catch (KeyManagementException e) {
				Log.exceptionLog(this, "checkVersionFromMUpdate", e);
				NoUpdate();
			}

		});

		thread.start();
	}

	private void showUpdateConfirmDialog (final Map<String, String> verInfoMap) {
		CustomAlertDialog dialog = showBaseAlertDialog(
				getString(R.string.LANG_MSG_NEW_VERSION)
						+ "\nv" + verInfoMap.get("version") + "\n"
						+ getString(R.string.LANG_MSG_DOWNLOAD_NEW_VERSION),
				(DialogInterface dialog2) -> {
					// Any scheme data the hub is holding is written to settings before the app is
					// left for the update.
					if (StringUtils.isNotEmpty(A010_HubActivity.SchemeData) == true) {
						mSetting.mPrevSchemeData = A010_HubActivity.SchemeData;
						mSetting.saveDefaultData();
					}
					// The same flag that chose the version source chooses the route here, so the
					// store path, whose map has no "seq", never reaches downloadFromMUpdate.
					if (SiteOptions.App.PLAYSTORE_UPDATE_CHECK == true) {
						TraceLog.d("STORE_UPDATE", TraceLog.LogEventType.REST, "goPlayStoreAndExitApp");
						goPlayStoreAndExitApp();
					} else {
						TraceLog.d("MUPDATE", TraceLog.LogEventType.REST, "downloadFromMUpdate");
						downloadFromMUpdate(verInfoMap);
					}
				},
				(DialogInterface dialog2) -> {
					NoUpdate();
				}
		);

		dialog.setBtnsText(getString(R.string.LANG_YES), getString(R.string.LANG_NO));

		// For a forced update, back and outside touches no longer dismiss the dialog, and only the
		// two buttons remain, with No still finishing the activity.
		if (SiteOptions.App.UPDATE_FORCE == true) {
			dialog.setCancelListener(null);
			dialog.setCancelable(false);
		}
	}

	/**
	 * 백그라운드에서 업데이트 다운로드
	 */
	private void downloadFromMUpdate(final Map<String, String> versionMap) {
		AlertDialog alertDialog = new android.app.AlertDialog.Builder(this) // AlertDialog.Builder 클래스 이용 alertDialog 객체 생성
				.setView(android.view.View.inflate(getApplicationContext(), R.layout.a100_login_updating_dialog, null)).create(); // 레이아웃 설정
		alertDialog.setCanceledOnTouchOutside(false);

		// Returning true consumes every key, including back, so the progress dialog cannot be
		// closed by the user.
		alertDialog.setOnKeyListener((dialog, keyCode, event) -> {return true;});
		alertDialog.show();

		new Thread(() -> {
			TraceLog.t("downloadFromMUpdate version : " + versionMap);
			// The download runs synchronously on this worker, and the install path assumes it was
			// saved as "mv_" plus the version, e.g. MUPDATE_APK_PATH + "mv_2.0.1.apk".
			MVUtil.downloadNewestVersion(versionMap.get("version"), versionMap.get("seq"));
			File apkFile = new File(MvConstants.MUPDATE_APK_PATH+"mv_"+versionMap.get("version")+".apk");

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				Uri apkUri = FileProvider.getUriForFile(A020_UpdateActivity.this, MvConstants.FILE_PROVIDER_NAME, apkFile);
				Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
				grantUriPermission("com.google.android.packageinstaller", apkUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setData(apkUri);
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(intent);
			} else {
				Uri fileUri = Uri.fromFile(apkFile);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
				startActivity(intent);
			}

			TraceLog.t("downloadFromMUpdate DONE");

			// The app exits as soon as the installer is launched, not after installation
			// completes.
			ExitApp();
		}).start();
	}
}
