/*
 * Keeps one Android Context in a static field so any code can reach it. setAppContext and init
 * both write that field, and getApplicationName needs one of them to have run first, or it throws
 * NullPointerException.
 */
package com.valbetro.common;

import android.content.Context;

import java.util.Locale;

public class MvApplication {

    protected static Context mAppContext;
    protected static MvApplication mInstance;
    public static String sDefSystemLanguage;

    public static void setAppContext(Context appContext) {
        mAppContext = appContext;

    }
    public static Context getAppContext(){
        return mAppContext;
    }
    public static MvApplication getInstance(){

        if(mInstance==null){
            mInstance=new MvApplication();
        }
        return mInstance;
    }
    public void init(Context context)
    {
        mAppContext=context;
    }

    /**
     * Only Chinese locales keep the country: zh/TW gives "zh-TW" while en/US gives just "en". The
     * result is also left in sDefSystemLanguage.
     */
    public static String getSystemLanguage() {
        sDefSystemLanguage = Locale.getDefault().getLanguage();
        if ("zh".equals(sDefSystemLanguage)) {
            sDefSystemLanguage +=  "-" + Locale.getDefault().getCountry();
        }
        return sDefSystemLanguage;
    }

    public static String getApplicationName() {
        return mAppContext.getApplicationInfo().loadLabel(mAppContext.getPackageManager()).toString();
    }

}
