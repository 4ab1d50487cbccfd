/*
 * Checks in the background whether the app's store page lists a higher version than the installed
 * one and reports to a callback. doInBackground reads the installed versionName into
 * currentVersion, fetches the store details page with Jsoup and returns the text of one element
 * picked by a CSS selector. onPostExecute then compares the two with isNewerVersion and calls
 * needUpdate or needNotUpdate, so exactly one callback runs per task.
 */
package com.valbetro.mvm.manager;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.valbetro.android.common.util.Log;

import java.io.IOException;
import java.math.BigInteger;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class StoreUpdateManager extends AsyncTask<Void, String, String>
{
    Activity mActivity;
    String currentVersion = null;
    StoreUpdateCallback mStoreUpdateCallback;
    public interface StoreUpdateCallback {
        void needUpdate(String newPlayStoreVersion);
        void needNotUpdate();
    }

    public StoreUpdateManager(Activity activity, StoreUpdateCallback callback) {
        mActivity = activity;
        mStoreUpdateCallback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        String newVersion = null;
        try
        {
            Log.d("StoreUpdateManager", "PackageName : " + mActivity.getPackageName());
            currentVersion = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
            // The selector depends on the page layout; if it finds nothing, null is returned and
            // needNotUpdate follows. The fetch waits up to 30000 ms.
            Element versionElement = Jsoup.connect("https://play.google.com/store/apps/details?id=" + mActivity.getPackageName())
                    .timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get()
                    .select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)")
                    .first();
            // The store page may not contain the version element
            if (versionElement != null)
                newVersion = versionElement.ownText();
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // Both failures are logged and null is returned, which leads to needNotUpdate.
            Log.exceptionLog(this, "doInBackground", e);
        }
        catch (IOException e)
        {
            Log.exceptionLog(this, "doInBackground", e);
        }
        return newVersion;
    }

    @Override
    protected void onPostExecute(String newVersion)
    {
        super.onPostExecute(newVersion);
        Log.d("StoreUpdateManager", "StoreUpdateManager : Current version [" + currentVersion + "] <> playstore version [" + newVersion + "]");
        // Only a store version made of dot-separated numbers that is higher than the installed
        // one requests an update. currentVersion is null only when the lookup threw, which also leaves
        // newVersion null, so the earlier checks stop first.
        if (newVersion != null && !newVersion.isEmpty() && isNewerVersion(newVersion, currentVersion))
        {
            mStoreUpdateCallback.needUpdate(newVersion);
        }
        else
        {
            mStoreUpdateCallback.needNotUpdate();
        }
    }

    /**
     * Compares numeric parts left to right, treating missing parts as 0. "1.10" against "1.9" is
     * newer because 10 > 9; "1.2" against "1.2.0" is equal and returns false. BigInteger keeps
     * long digit runs from overflowing.
     */
    private static boolean isNewerVersion(String storeVersion, String installedVersion)
    {
        String store = storeVersion.trim();
        if (!store.matches("\\d+(\\.\\d+)*"))
            return false;
        String[] s = store.split("\\.");
        String[] c = installedVersion.trim().split("\\.");
        for (int i = 0; i < Math.max(s.length, c.length); i++)
        {
            BigInteger sv = i < s.length ? new BigInteger(s[i]) : BigInteger.ZERO;
            // Keeps only leading digits of the installed part: "3-beta" gives 3, and "beta" gives
            // 0.
            String digits = i < c.length ? c[i].replaceAll("\\D.*$", "") : "";
            BigInteger cv = digits.isEmpty() ? BigInteger.ZERO : new BigInteger(digits);
            int cmp = sv.compareTo(cv);
            if (cmp != 0)
                return cmp > 0;
        }
        return false;
    }
}
