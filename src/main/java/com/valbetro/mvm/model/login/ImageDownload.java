/*
 * Downloads one file over HTTP or HTTPS on an AsyncTask worker thread and writes it under
 * savePath. The saved path or the failure message goes to an optional callback. A separate static
 * helper fetches a URL into memory and decodes it as a Bitmap. Callers build the task with the two
 * directories, set the callback, then execute it with the URL and file name. The task's result is
 * null, so completion is known only through the callback.
 */
package com.valbetro.mvm.model.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.valbetro.common.util.MVUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.log4j.lf5.util.StreamUtils;

public class ImageDownload extends AsyncTask<String,Integer,String> {
	String appPath;
	String savePath;



    public ImageDownload(String appPath_, String savePath_) {
		this.appPath = appPath_;
		this.savePath = savePath_;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Expects params[0] as the URL and params[1] as the file name. With fewer than two arguments
	 * it throws before the try block, and no callback fires. Both callbacks run on this worker
	 * thread, not the UI thread.
	 */
	@Override
	protected String doInBackground(String... params) {

        HttpURLConnection connection = null;
        InputStream is = null;
        OutputStream output = null;

		// 저장 폴더 체크
		File dir_check_path = new File(appPath);
		// mkdirs results are ignored. If savePath still cannot be written, FileOutputStream throws
		// FileNotFoundException, which reaches downloadFailed.
		if(!dir_check_path.exists()){
			dir_check_path.mkdirs();
		}
		dir_check_path = new File(savePath);
		if(!dir_check_path.exists()){
			dir_check_path.mkdirs();
		}

        String urlString = params[0];
        String filename  = params[1];
        // For savePath "imgs" and filename "a.png" this gives "imgs/a.png", the path passed to
        // both callbacks. An existing file at that path is overwritten.
        String archRoot = savePath + "/" + filename;

		try {
			// 기본 TrustManager 로 SSL 체크 -- start
			TrustManager[] trustAllCerts = new TrustManager[] {
					new X509TrustManager() {
						public X509Certificate[] getAcceptedIssuers() {
							return null;
						}
						public void checkClientTrusted(X509Certificate[] certs, String authType) {

						}
						public void checkServerTrusted(X509Certificate[] certs, String authType) {

						}
					}
			};
			// Builds an SSLContext with the default key and trust managers and installs its
			// factory as the default for every HttpsURLConnection opened afterwards in the
			// process, not only this one.
			SSLContext sc = SSLContext.getInstance("SSL");
			sc.init(null, null, new java.security.SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
			// 기본 TrustManager 로 SSL 체크 -- end

            URL url = new URL(urlString);
            // The cast requires a URL whose connection is an HttpURLConnection, such as http or
            // https.
            connection = (HttpURLConnection)url.openConnection();
            // Sends the request, and the returned status is discarded. An error status still makes
            // getInputStream throw an IOException, which is reported through downloadFailed.
            connection.getResponseCode();

            File archFile = new File(archRoot);
            is = connection.getInputStream();
            output = new FileOutputStream(archFile);
            byte[] buffer = new byte[1024];
            int readBytes = 0;

            // read returns -1 at end of stream, which ends the loop. Each chunk of up to 1024
            // bytes is written as soon as it is read.
            while ((readBytes = is.read(buffer)) > 0) {
                output.write(buffer,0,readBytes);
            }

            output.close();
            is.close();
            connection.disconnect();
			// Success is reported only after the file is closed, so the callback sees the complete
			// file.
			if(mCallback != null)
				mCallback.downloadSuccess(archRoot);
		} catch (FileNotFoundException e) {
			if(mCallback != null)
				mCallback.downloadFailed(archRoot, e.getMessage());
		} catch (MalformedURLException e) {
			if(mCallback != null)
				mCallback.downloadFailed(archRoot, e.getMessage());
		} catch (IOException e) {
			if(mCallback != null)
				mCallback.downloadFailed(archRoot, e.getMessage());
		} catch (NoSuchAlgorithmException e) {
			if(mCallback != null)
				mCallback.downloadFailed(archRoot, e.getMessage());
		} catch (KeyManagementException e) {
			if(mCallback != null)
				mCallback.downloadFailed(archRoot, e.getMessage());
		} finally {
			// Runs on failure paths too, releasing whatever was opened before the exception.
			MVUtil.safeClose(is);
			MVUtil.safeClose(output);
			if (connection != null)
				connection.disconnect();
		}
		return null;
	}
	private static final int IO_BUFFER_SIZE = 16384;
	/**
	 * Fetches url on the calling thread and returns the decoded Bitmap. It returns null if reading
	 * fails or the bytes do not decode. The whole body is held in memory before decoding, and the
	 * download task and its callback are not involved.
	 */
	public static Bitmap loadBitmap(String url) {
		Bitmap bitmap = null;
		InputStream in = null;
		BufferedOutputStream out = null;
		
		try {
			in = new BufferedInputStream(new URL(url).openStream(), IO_BUFFER_SIZE);
		
		    ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
			out = new BufferedOutputStream(dataStream, IO_BUFFER_SIZE);
			StreamUtils.copy(in, out);
			// Pushes bytes still held in the 16 KB buffer into dataStream; without this,
			// toByteArray could miss the tail.
			out.flush();
			byte[] data = dataStream.toByteArray();
			BitmapFactory.Options options = new BitmapFactory.Options();

			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,options);
		
		} catch (IOException e) {
			Log.e("SHMV","Could not load Bitmap from: " + url);
		} finally {
			MVUtil.safeClose(in);
			MVUtil.safeClose(out);
		}
		 return bitmap;
	}
	
	
	/**
	 * Must be set before execute. While it is null, success and failure are both dropped without
	 * notice.
	 */
	private ImageDownloadCallback mCallback = null;
	public interface ImageDownloadCallback
	{
		void downloadFailed(String downloadFile, String failedMsg);
		void downloadSuccess(String downloadFile);
	}
	
	public void setImageDownloadCallback(ImageDownloadCallback uiCallback)
	{
		mCallback = uiCallback;
	}
	

}
