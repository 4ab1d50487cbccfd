/*
 * Sends HTTP POST and GET requests and returns the body of a 200 response as text, or null after
 * any failure, which is logged rather than thrown. A shared response handler turns every non-200
 * status into a ClientProtocolException, so callers see those as null too. After a POST to an
 * address containing "check.json", the first cookie the client received is copied into the WebView
 * CookieManager for that address. The class also downloads images as bytes or Bitmaps, builds a
 * KeyStore from an embedded PEM certificate, and runs an HTTPS certificate check that reports its
 * outcome to a listener.
 */
package com.valbetro.mvm.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.CookieManager;

import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.HttpStatus;
import cz.msebera.android.httpclient.HttpVersion;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.ResponseHandler;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.client.params.HttpClientParams;
import cz.msebera.android.httpclient.conn.ClientConnectionManager;
import cz.msebera.android.httpclient.conn.ConnectTimeoutException;
import cz.msebera.android.httpclient.conn.scheme.Scheme;
import cz.msebera.android.httpclient.conn.scheme.SchemeRegistry;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.impl.conn.tsccm.ThreadSafeClientConnManager;
import cz.msebera.android.httpclient.params.BasicHttpParams;
import cz.msebera.android.httpclient.params.HttpConnectionParams;
import cz.msebera.android.httpclient.params.HttpParams;
import cz.msebera.android.httpclient.params.HttpProtocolParams;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * Each request method builds its own client, so no connection or cookie state carries over between
 * calls; only the response handler field is shared by the instance.
 */
public class Network {

	public String requestPost(String destAddr, List<NameValuePair> postDatas) {

		DefaultHttpClient httpClient = new DefaultHttpClient();
		String result = null;

		try {
			HttpPost httpPost = new HttpPost(destAddr);

			// With null postDatas the POST is sent with no body at all rather than an empty form.
			if (postDatas != null)
				httpPost.setEntity(new UrlEncodedFormEntity(postDatas, "UTF-8"));

			// The handler returns the body for a 200, or null if that response has no entity; any
			// other status throws, is caught below, and leaves result null.
			result = httpClient.execute(httpPost, responseHandler);

			// This runs only if execute did not throw, so a 401 from a check.json address copies
			// nothing. Only the first stored cookie is passed on, as a bare "name=value" string: a
			// cookie sid with value abc becomes "sid=abc", without path or expiry.
			if(destAddr.contains("check.json")) {
				List<Cookie> cookies = httpClient.getCookieStore().getCookies();
				if (!cookies.isEmpty()) {
					Cookie cookie = cookies.get(0);
					String cookieStr = cookie.getName() + "=" + cookie.getValue();
					CookieManager cookieManager = CookieManager.getInstance();
					cookieManager.setCookie(destAddr, cookieStr);
				}
			}

		} catch (ClientProtocolException e) {
			Log.exceptionLog(this, "requestPost", e);
		} catch (IOException e) {
			Log.exceptionLog(this, "requestPost", e);
		}

		return result;
	}

	public String requestGet(String destAddr) {

		HttpClient httpClient = new DefaultHttpClient();
		String result = null;

		try {
			HttpUriRequest httpPost = new HttpGet(destAddr);
			// Same handler as the POST path, so non-200 responses also end in a logged exception
			// and a null result.
			result = httpClient.execute(httpPost, responseHandler);
		} catch (ClientProtocolException e) {
			Log.exceptionLog(this, "requestGet", e);
		} catch (IOException e) {
			Log.exceptionLog(this, "requestGet", e);
		}

		return result;
	}

	/**
	 * Only exactly 200 counts as success; a 204 or 404 both throw, and the callers above turn that
	 * into null.
	 */
	private ResponseHandler<String> responseHandler = new ResponseHandler<String>() {
		@Override
		public String handleResponse(final HttpResponse response) throws ClientProtocolException, IOException {
			int status = response.getStatusLine().getStatusCode();

			if (status == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				return entity != null ? EntityUtils.toString(entity) : null;
			} else {
				throw new ClientProtocolException("Unexpected response status: " + status);
			}
		}
	};

	/**
	 * Returns a byte[] when isBitmap is false and a Bitmap when it is true, so callers must cast
	 * by the flag they passed; null means a non-200 status, an I/O error, or bytes that could not
	 * be decoded.
	 */
	public  Object downloadBitmap(String url, boolean isBitmap) {
		final HttpGet getRequest = new HttpGet(url);
		HttpClient client =  new DefaultHttpClient();
		Bitmap bitmap = null;

		try {
			HttpResponse response = client.execute(getRequest);
			final int statusCode = response.getStatusLine().getStatusCode();
			// On a non-200 status the body is consumed and the client's connection manager shut
			// down before returning null.
			if (statusCode != HttpStatus.SC_OK) {
				EntityUtils.consume(response.getEntity());
				client.getConnectionManager().shutdown();
				return null;
			}

			final HttpEntity entity = response.getEntity();
			byte[] bitmapByte = EntityUtils.toByteArray(entity);

			if(!isBitmap)
				return bitmapByte;

			// BitmapFactory gives null for bytes that are not a decodable image, so null here does
			// not always mean a network failure.
			bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
		} catch (ClientProtocolException e) {
			Log.exceptionLog(this, "downloadBitmap", e);
		} catch (IOException e) {
			Log.exceptionLog(this, "downloadBitmap", e);
		}

		return bitmap;
	}

//////////////////////////////////////////// 금융인증 ///////////////////////////////////////////

  public static KeyStore getKeyStore_kookminbank() {
    // Parses the PEM text into an X.509 certificate and stores it in a new, empty KeyStore of the
    // platform default type; any exception is logged through TraceLog and null is returned.
    InputStream in = null;
    KeyStore kStroe = null;

    try {

      in = new ByteArrayInputStream(("-----BEGIN CERTIFICATE-----\n" +
          "MIIGzjCCBbagAwIBAgIQA0Js/bSw87H5SDNUTL/yozANBgkqhkiG9w0BAQsFADBf\n" +
          "MQswCQYDVQQGEwJVUzEVMBMGA1UEChMMRGlnaUNlcnQgSW5jMRkwFwYDVQQLExB3\n" +
          "d3cuZGlnaWNlcnQuY29tMR4wHAYDVQQDExVUaGF3dGUgRVYgUlNBIENBIDIwMTgw\n" +
          "HhcNMTkwNDE3MDAwMDAwWhcNMjEwNzA1MTIwMDAwWjCBvDEdMBsGA1UEDwwUUHJp\n" +
          "dmF0ZSBPcmdhbml6YXRpb24xEzARBgsrBgEEAYI3PAIBAxMCS1IxFTATBgNVBAUT\n" +
          "DDIwMS04MS02ODY5MzELMAkGA1UEBhMCS1IxDjAMBgNVBAgTBVNlb3VsMRgwFgYD\n" +
          "VQQHEw9ZZW9uZ2RldW5ncG8tZ3UxHzAdBgNVBAoTFktvb2ttaW4gQmFuayBDTy4s\n" +
          "IExURC4xFzAVBgNVBAMTDnd3dy5rYnN0YXIuY29tMIIBIjANBgkqhkiG9w0BAQEF\n" +
          "AAOCAQ8AMIIBCgKCAQEAvG3zIBsHsSSYHSsZ7uHzd4XQ0EkpNmQRtXBPVpC7Ju9H\n" +
          "hXgvitCCCTMzqQfhvQdGeb1rQEP2sKUwby03BuGO/Z9r+vfgvniYZ+0Tv1Wxx/hb\n" +
          "AZASOZWNGh93WzVWL5eJ4InP0fgYGqY1G6Ej8e9rThA83KJDg6X2Pdw1UcDD7Zqk\n" +
          "Zp5RHgaH7dkuuB/43e8t3XXPMCa6GOe2mN3AfSPp5m3aX8CD0UObjFMyC5bfbnjI\n" +
          "LROVWGTZALTfdCjtYeV7sONys68OutTleZM+C5hOpoEcUnCI/a3QZV14yqzxgVVA\n" +
          "/9RCvVR/dQGlgtpAdmlZORH0k0Uxg9Hzzd+IuabAkQIDAQABo4IDJjCCAyIwHwYD\n" +
          "VR0jBBgwFoAU5wH8DBYYyn2yjOyHJ6NvYYE7hDkwHQYDVR0OBBYEFGsMdoDaBvrW\n" +
          "yZ4ZSZy/aPNn0ZrgMCUGA1UdEQQeMByCDnd3dy5rYnN0YXIuY29tggprYnN0YXIu\n" +
          "Y29tMA4GA1UdDwEB/wQEAwIFoDAdBgNVHSUEFjAUBggrBgEFBQcDAQYIKwYBBQUH\n" +
          "AwIwPAYDVR0fBDUwMzAxoC+gLYYraHR0cDovL2NkcC50aGF3dGUuY29tL1RoYXd0\n" +
          "ZUVWUlNBQ0EyMDE4LmNybDBLBgNVHSAERDBCMDcGCWCGSAGG/WwCATAqMCgGCCsG\n" +
          "AQUFBwIBFhxodHRwczovL3d3dy5kaWdpY2VydC5jb20vQ1BTMAcGBWeBDAEBMHEG\n" +
          "CCsGAQUFBwEBBGUwYzAkBggrBgEFBQcwAYYYaHR0cDovL3N0YXR1cy50aGF3dGUu\n" +
          "Y29tMDsGCCsGAQUFBzAChi9odHRwOi8vY2FjZXJ0cy50aGF3dGUuY29tL1RoYXd0\n" +
          "ZUVWUlNBQ0EyMDE4LmNydDAJBgNVHRMEAjAAMIIBfwYKKwYBBAHWeQIEAgSCAW8E\n" +
          "ggFrAWkAdgCkuQmQtBhYFIe7E6LMZ3AKPDWYBPkb37jjd80OyA3cEAAAAWopnvcb\n" +
          "AAAEAwBHMEUCIGuSlHhuIfqJSrM0MosnWBNNFaaOByjL0+zBgmNADSvPAiEAqBxj\n" +
          "HRfCDv2OiiACuvZnnEmrQwNFktucMwToVGNBLSsAdwBWFAaaL9fC7NP14b1Esj7H\n" +
          "Rna5vJkRXMDvlJhV1onQ3QAAAWopnveMAAAEAwBIMEYCIQCUQolvm5g8sabgGCaY\n" +
          "rS1+9tRXmMKN9iIfruypZF7yNQIhAPDPm+MRopmBmsjs17djgwmO4oDGMvT2nGBk\n" +
          "rXU9NFlIAHYAu9nfvB+KcbWTlCOXqpJ7RzhXlQqrUugakJZkNo4e0YUAAAFqKZ73\n" +
          "HgAABAMARzBFAiEApIXrQG/aMyNv+oBgf78GjQnqux1q2KaioYQdN3TfWzcCIB8j\n" +
          "o26dqzPf4gi/LJejdSgGW0y6pR2vB/pEW24MDoP7MA0GCSqGSIb3DQEBCwUAA4IB\n" +
          "AQAXHxfcTAfH63oAgD5du3N5ZieOE0pbz6tJpLcvlrZwD48Lp/iNNYgctirJXLdN\n" +
          "YTemMm2qSufCzvH4I+rL4vC2e5/bmfk6uyJcmCx/6z0cQ84tE2mJ65KM/uSJVzz6\n" +
          "o5vbYv4E0NU39tRNemc0VdzQoY4W+VuPvHNsqSjhFVSJz4Js/VnPPc3IlNZQA5vY\n" +
          "vhhBkyrQIiGQjcfh8QGBgcPdy8Q26rmy6s/WKpQIgAEqe5decOmPVsMEqsU9L5Je\n" +
          "NUCU9fZHF9hiB/JKrVr+Q4jkia7UF+UzLmgsNqV6s1WqJ/eHWu2yJvZMJlEvukn2\n" +
          "wRc/h1RaPG/FQtqdrQHnGvRJ\n" +
          "-----END CERTIFICATE-----").getBytes());

      CertificateFactory cf = CertificateFactory.getInstance("X.509");
      X509Certificate cert = (X509Certificate) cf.generateCertificate(in);

      // The subject's distinguished name becomes the entry alias.
      String name = cert.getSubjectX500Principal().getName();

      kStroe = KeyStore.getInstance(KeyStore.getDefaultType());
      // Loading with null stream and password creates an empty store; setCertificateEntry would
      // throw on a store that was never loaded.
      kStroe.load(null, null);
      kStroe.setCertificateEntry(name, cert);

      return kStroe;
    } catch (Exception e) {
      TraceLog.e(e);
    }

    return null;
  }

  public void isKookMinBankCert(String url, KBSSLSocketFactory.TrustManagerListener listener) {
    HttpClient httpClient = null;
    // A one-element array is used because the lambda may only capture effectively final locals;
    // its element records whether the wrapped listener has already been called.
    final boolean[] told = {false};
    try {
      httpClient = getHttpsClient_kookminbank((cert, pass) -> { told[0] = true; if (listener != null) listener.OnCheckServerTrusted(cert, pass); });

      HttpGet get = new HttpGet(url);

      // The result reaches the listener through the socket factory's callback, not through the
      // response, whose body is only consumed so the connection is released.
      HttpResponse response = httpClient.execute(get);
      EntityUtils.consume(response.getEntity());
    } catch (ConnectTimeoutException e) {
      // A connect timeout reports (null, false) even if the listener was already called. This
      // catch must come before the general one, as ConnectTimeoutException is an IOException.
      Log.exceptionLog(this, "isKookMinBankCert ConnectTimeoutException", e);
      if(listener != null) {
        listener.OnCheckServerTrusted(null, false);
      }
    }catch (Exception e) {
      Log.exceptionLog(this, "isKookMinBankCert", e);
      // The told check keeps a failure later in the request from sending a second report after the
      // factory has already passed one.
      if(listener != null && !told[0]) {
        listener.OnCheckServerTrusted(null, false);
      }
    } finally {
      if (httpClient != null) {
        // Shutting down in finally closes the client's connections whether the check succeeded or
        // failed.
        httpClient.getConnectionManager().shutdown();
      }
    }
  }


  /**
   * Builds a client that registers only https on port 443, verifies host names strictly, waits up
   * to 60 seconds to connect and to read, and does not follow redirects. If setup throws, a plain
   * default client is returned; it never calls the listener, so the caller reports only if its
   * request then fails.
   */
  private DefaultHttpClient getHttpsClient_kookminbank(KBSSLSocketFactory.TrustManagerListener listener) {

    try {
      KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
      // The socket factory is given an empty trust store.
      trustStore.load(null, null);

      SSLSocketFactory sf = new KBSSLSocketFactory(trustStore, listener);
      sf.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);

      HttpParams params = new BasicHttpParams();
      HttpConnectionParams.setStaleCheckingEnabled(params, false);
      // 60 * 1000 = 60000 milliseconds.
      HttpConnectionParams.setConnectionTimeout(params, 60 * 1000);
      HttpConnectionParams.setSoTimeout(params, 60 * 1000);
      HttpConnectionParams.setSocketBufferSize(params, 8192);

      // With redirects off, a 3xx response is returned as is instead of being followed.
      HttpClientParams.setRedirecting(params, false);

      HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

      HttpProtocolParams.setContentCharset(params, "UTF-8");

      SchemeRegistry schemeRegistry = new SchemeRegistry();
      // No http scheme is registered, so a plain http URL fails on this client and the caller
      // reports (null, false).
      schemeRegistry.register(new Scheme("https", sf, 443));

      ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);

      return new DefaultHttpClient(manager, params);
    } catch (Exception e) {
    }

    return new DefaultHttpClient();
  }
}
