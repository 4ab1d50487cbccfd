/*
 * Captures the conference screen on a schedule and uploads it. The constructor reads the upload
 * URL, period in seconds and maximum count from JSON; ConfTime calls check once per elapsed
 * second, and calls syncTime after a late join so captures due before joining count against the
 * limit. Each capture draws the root layout into a bitmap, saves it as a JPEG and posts it.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.time;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.MvConstants;
import com.valbetro.common.util.ImageUtil;
import com.valbetro.common.util.KISA_SEED.SeedUtil;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.activity.A300_ConfRoomUI;
import com.valbetro.mvm.model.e.EncryptMethodType;
import com.valbetro.mvm.net.EvRequest;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SendScreenCapture {

    A300_ConfRoomActivity cr;
    private String mCaptureURL = "";
    private int mCaptureTerm = 0;
    private int mCaptureMaxCount = 0;
    /**
     * Captures taken so far, or skipped by syncTime, compared against mCaptureMaxCount.
     */
    private int mCaptureCount = 0;


    public SendScreenCapture(A300_ConfRoomActivity cr, JSONObject data) {
        this.cr= cr;
        parse(data);
    }


    private void parse(JSONObject data) {

        try {
            // In EXTEND mode each value arrives as encrypted text and is decrypted before the
            // numbers are parsed.
            if(cr.mWebParam.isEncryptionConfInfo()==EncryptMethodType.EXTEND.getValue())
            {
                mCaptureURL = SeedUtil.decryptByService( data.getString("url") );
                mCaptureTerm = Integer.parseInt(SeedUtil.decryptByService(data.getString("term")));
                mCaptureMaxCount = Integer.parseInt(SeedUtil.decryptByService( data.getString("maxCount") ));

            }
            else {
                mCaptureURL = data.getString("url");
                mCaptureTerm = data.getInt("term");
                mCaptureMaxCount = data.getInt("maxCount");
            }

        } catch (JSONException e) {
            // Failures are only logged; values set before the failure stay, and a term left at 0
            // turns capturing off.
            Log.exceptionLog(this, "parse", e);
        } catch (Exception e) {
            Log.exceptionLog(this, "parse", e);
        }
    }

    //중간에 들어오면 지나간 초수만큼 건너 뛴다.
    void syncTime(int elapsedTime)
    {
        if( mCaptureTerm == 0) return;
        if(elapsedTime==0)
        {
            mCaptureCount=0;
        }
        else {
            // Counts the captures due at 0, term, 2*term and so on up to now: with a 300-second
            // term, joining at 650 gives 650/300+1 = 3.
            mCaptureCount = (elapsedTime/mCaptureTerm)+1;
        }
    }

    public void check(int elapsedTime) {
        if( mCaptureTerm == 0) return;

        if(elapsedTime % mCaptureTerm == 0)
        {
            // A maximum of 0 means no limit, and the count is not tracked.
            if(mCaptureMaxCount == 0)
            {
                cr.runOnUiThread(() ->
                        {
                            captureSend();
                        }
                );
            }
            else
            {
                if(mCaptureCount <  mCaptureMaxCount)
                {
                    cr.runOnUiThread(() -> captureSend());
                    // The count rises here on the timer thread, before the queued capture runs on
                    // the UI thread.
                    mCaptureCount++;
                }
            }
        }
    }


    private  void  captureSend()
    {
        // Does nothing until the local participant is known.
        if(cr.me() == null) return;
        A300_ConfRoomUI ui = cr.ui;
        Bitmap bitmap = Bitmap.createBitmap(ui.mScreenWidth, ui.mScreenHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        cr.ui.mRootLayout.draw(c);

        String confcode =cr.mWebParam.getConfcode();
        String   userId = cr.me().getUserID();
        String  tt = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(new Date());
        // The file name joins the user ID with a 14-digit timestamp, and the same timestamp string
        // is sent with the upload.
        File imgFile = ImageUtil.bitmapToFile(bitmap, MvConstants.AGENDA_FILE_PATH+userId+"_"+tt+".jpeg");


            // The outcome is only logged: a failed upload is not retried, and nothing here deletes
            // the saved file.
            cr.runOnUiThread(() ->
                    EvRequest.getInstance(cr).postConferenceImage(mCaptureURL, confcode, userId, tt, imgFile,new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            TraceLog.d("SCREEN_CAPTURE", TraceLog.LogEventType.REST, "onSuccess statusCode : "+ statusCode);

                        }


                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            TraceLog.w("CaptureSend onFailure statusCode : " + statusCode);
                        }
                    }));


    }
}
