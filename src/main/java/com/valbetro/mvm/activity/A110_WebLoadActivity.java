/*
 * Shows one web page passed in the intent inside a custom WebView, adding an extra
 * server-certificate check for one site ID. onCreate reads the URL and dynamic-link flag, sizes
 * the view, may lock orientation, attaches the client and JavaScript bridge, then loads. For that
 * site, loading waits on a background certificate check that answers through the static listener.
 * The same listener is told of failure when the WebView meets an untrusted certificate that the
 * bundled key store cannot verify. Bridge commands from the page are decoded into scheme data and
 * open the conference room page.
 */
package com.valbetro.mvm.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valbetro.android.common.util.Log;
import com.valbetro.common.MvConstants;
import com.valbetro.common.site.SiteOptions;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A000_Base.MvWebBridge;
import com.valbetro.mvm.net.KBSSLSocketFactory;
import com.valbetro.mvm.net.Network;
import com.valbetro.mvm.widget.MvWebView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class A110_WebLoadActivity extends A000_BaseActivity {
	public Context mContext;

	private MvWebView link_webview;

	/**
	 * URL to load, read from the "directWebInfo" extra; whether it is empty also feeds the
	 * portrait lock below.
	 */
	String directWebInfo;
	/**
	 * When false the WebView is stretched to fill its parent, and when true the layout's own size
	 * is kept.
	 */
	boolean isDynamicLink;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a110_webload);

		mContext = this;

		directWebInfo = getIntent().getStringExtra("directWebInfo");
		isDynamicLink = getIntent().getBooleanExtra("isDynamicLink", false);

		initComponent();
		setComponent();
		loadLink();
	}

	@Override
	protected void onDestroy() {
		// The listener is static and its lambda captures this activity, so it is cleared here to
		// stop it outliving the screen.
		mTrustManagerListener = null;
		super.onDestroy();
	}

	void initComponent() {
		link_webview = findViewById(R.id.link_webview);

		if(!isDynamicLink) {
			ViewGroup.LayoutParams layoutParams = link_webview.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
			link_webview.setLayoutParams(layoutParams);
		}
	}

	void setComponent() {
		// Phones are locked to portrait when the main web page option is on or a URL was given,
		// while tablets keep rotating.
		if ((SiteOptions.PreRoom.SHOW_MAIN_WEB_PAGE || !directWebInfo.isEmpty()) && !isTablet()) {
			// PortraitLock 처리
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		link_webview.setWebViewClient(new WebLoadClient());

		link_webview.setWebBridge(new MvWebBridge(this, new MvWebBridge.WebEventListener() {
			@Override
			public void onCommand(String command) {
				String schemeData = decodeSchemeData(command);
				GotoConfRoomPage(schemeData, true);
			}
		}));
	}

	private void loadLink() {
		Log.d("SHMV", "SHLAUNCH link_webview loadUrl : " + directWebInfo);
		if(MvConstants.SITE_ID() == 29) {
			Network network = new Network();

			// The listener may be called from a worker thread, so the result is moved to the UI
			// thread before the WebView is touched. A pass loads the page, and a failure shows an
			// alert whose confirm button exits the app.
			mTrustManagerListener = (cert, pass) -> runOnUiThread(()->{
				if (pass) link_webview.loadUrl(directWebInfo);
				else {
					showBaseAlertDialog("고객님 무선통신(Wi-Fi포함)망의 일시적인 문제로 연결이 중단되었습니다. 잠시 후 다시 시도해 주세요.",
							(DialogInterface di) -> ExitApp(), null
					);
				}
			});

			// The network check runs off the UI thread and receives the listener, whose handler
			// above decides whether the page loads.
			Thread sslCertThread = new Thread(() -> network.isKookMinBankCert(directWebInfo, mTrustManagerListener));
			sslCertThread.start();
		}
		else link_webview.loadUrl(directWebInfo);
	}

	private class WebLoadClient extends WebViewClient {
		/**
		 * If the key store fails to load, the constructor only logs and this stays null. The loop
		 * in onReceivedSslError then throws, and its catch leaves verification failed.
		 */
		TrustManagerFactory trustManagerFactory = null;

		public WebLoadClient() {

			try {

				initTrustStore();
			} catch(Exception ex) {
				Log.d("MvWebViewClient", ex.toString());
			}
		}

		private void initTrustStore() throws CertificateException, FileNotFoundException, IOException, KeyStoreException, NoSuchAlgorithmException {
			// Trust anchors come only from this key store, not from the system store.
			KeyStore keyStore = Network.getKeyStore_kookminbank();
			trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init(keyStore);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every navigation is loaded in this same WebView and returning true stops the system
			// from handling it.
			view.loadUrl(Uri.parse(url).toString());
			return true;
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			view.loadUrl(request.getUrl().toString());
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.d("WebLoadClient", "onPageStarted: " + url);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Log.d("WebLoadClient", "onPageFinished: " + url);
			super.onPageFinished(view, url);

			// Two seconds after each page finishes, the horizontal scale is reset to 1 unless the
			// activity is closing.
			link_webview.postDelayed(()->{
				if (!isFinishing() && link_webview != null) link_webview.setScaleX(1f);
			}, 2000);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Other sites get the default handling, but site 29 decides between proceed and cancel
			// itself, so super is skipped there.
			if (MvConstants.SITE_ID() != 29) super.onReceivedSslError(view, handler, error);
			Log.d("MvWebViewClient", "onReceivedSslError: " + error);

			if(MvConstants.SITE_ID() == 29) {
				boolean passVerify = false;

				// Only untrusted-issuer errors get the custom check, and any other error type
				// leaves passVerify false and the load is cancelled.
				if (error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
					// forward original cert to verify. assume X509Certificate is accessible
					SslCertificate errorCert = error.getCertificate();
					Log.d("MvWebViewClient", "subjectDN: " + errorCert.getIssuedTo().getDName());
					try {
						// SslCertificate does not expose its X509Certificate publicly, so the
						// private field is read by reflection, and any failure is caught below as
						// a failed verification.
						Field x509CertificateField = errorCert.getClass().getDeclaredField("mX509Certificate");
						x509CertificateField.setAccessible(true);

						X509Certificate x509Certificate = (X509Certificate) x509CertificateField.get(errorCert);
						X509Certificate[] x509Certificates = new X509Certificate[1];
						x509Certificates[0] = x509Certificate;

						for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
							if (trustManager instanceof X509TrustManager) {
								X509TrustManager x509TrustManager = (X509TrustManager) trustManager;
								try {
									// Only the leaf certificate is checked, and the first X509
									// manager that accepts it is enough.
									x509TrustManager.checkServerTrusted(x509Certificates, "generic");
									passVerify = true;
									break;
								} catch (Exception ex) {
									Log.d("MvWebViewClient", "verify trustManager failed" + ex);
								}
							}
						}
						Log.d("MvWebViewClient", "passVerify: " + passVerify);

					} catch (Exception e) {
						Log.d("MvWebViewClient", "verify cert fail" + e);
					}
				}

				if (passVerify) {
					handler.proceed();
				} else {
					// Passing false sends the failure to loadLink's handler, which shows the
					// alert, and a null certificate is passed since none is needed there.
					if (mTrustManagerListener != null) mTrustManagerListener.OnCheckServerTrusted(null, false);

					handler.cancel();
				}
			}
		}

		@Override
		public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
			// The default implementation cancels the request, so no client certificate is ever
			// presented.
			super.onReceivedClientCertRequest(view, request);
			Log.d("WebLoadClient", "onReceivedClientCertRequest: " + request.getHost());
		}
	}

	/**
	 * Shared by all instances: set in loadLink, used by the WebView client, cleared in onDestroy.
	 */
	public static KBSSLSocketFactory.TrustManagerListener mTrustManagerListener;
}
