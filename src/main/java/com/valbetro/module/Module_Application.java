/*
 * Sets up the application process. onCreate links in the MvApplication singleton, publishes this
 * object and its context through static fields, then runs init. init lays out the shared
 * MvConstants storage directories, caches the system language, installs a default uncaught
 * exception handler and initialises the Module_MvConstants singleton with build values. The static
 * getters return null until onCreate has run.
 */
package com.valbetro.module;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.valbetro.common.MvApplication;
import com.valbetro.common.MvConstants;
import com.valbetro.common.util.ExceptionHandler;

import java.io.File;
import java.util.Locale;

public class Module_Application extends MultiDexApplication{
    MvApplication mvApplication;

    protected static Module_Application mInstance;
    protected static Context mAppContext;

    //default System language
    public String sDefSystemLanguage;

    public static Module_Application getInstance()
    {
        return mInstance;
    }

    public static Context getAppContext() {
        return mAppContext;
    }

    /**
     * Rebuilt from the default Locale on every call and stored on the instance. A zh_TW locale
     * gives "zh-TW", while en_US gives only "en". It dereferences getInstance(), so it throws
     * NullPointerException if called before onCreate.
     */
    public static String getSystemLanguage() {
        getInstance().sDefSystemLanguage = Locale.getDefault().getLanguage();
        if("zh".equals(getInstance().sDefSystemLanguage))
        {
            // Chinese is told apart by country, e.g. zh-CN, zh-TW
            getInstance().sDefSystemLanguage += "-" + Locale.getDefault().getCountry();
        }
        return getInstance().sDefSystemLanguage;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mvApplication = MvApplication.getInstance();
        MvApplication.setAppContext(this);
        // Must be set before init, because init calls getSystemLanguage, which goes through
        // getInstance.
        mInstance = this;
        init();
    }

    public void init()
    {
        mAppContext = this;

        //경로설정
        setMVPath();

        getSystemLanguage();

        // Becomes the handler for any thread in the process that has no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler());

        // The literals 500 and 1 match BuildConfig.SITE_ID and UPDATE_TYPE.
        Module_MvConstants.getInstance().init(BuildConfig.VERSION_NAME, BuildConfig.APPLICATION_ID, 500, 1);

        MvConstants.SITE_ID();
    }

    protected void setMVPath()
    {
        MvConstants.INTERNAL_APP_PATH = getFilesDir().getAbsolutePath() + "/";
        // getExternalFilesDir returns null when shared storage is unavailable; the external paths
        // then fall back to the internal directory.
        File externalAppPath = getExternalFilesDir(null);
        if (externalAppPath != null) {
            MvConstants.EXTERNAL_APP_PATH = externalAppPath.getAbsolutePath() + "/";
        }
        else {
            MvConstants.EXTERNAL_APP_PATH = MvConstants.INTERNAL_APP_PATH;
        }
        // mixerBg and blur always live under internal storage, while the folders below use the
        // external base.
        MvConstants.MIXER_BG_IMG_PATH    = MvConstants.INTERNAL_APP_PATH + "mixerBg/";
        MvConstants.BLUR_PATH            = MvConstants.INTERNAL_APP_PATH + "blur/";
        MvConstants.ETC_FILE_PATH        = MvConstants.EXTERNAL_APP_PATH + "etc/";  //다운로드한 파일
        MvConstants.LOG_PATH             = MvConstants.EXTERNAL_APP_PATH + "LOG/";
        MvConstants.MUPDATE_APK_PATH     = MvConstants.EXTERNAL_APP_PATH + "apk/";

        //커스텀 path
        MvConstants.CUSTOM_PATH          = MvConstants.EXTERNAL_APP_PATH + "custom/";
        // These three build on CUSTOM_PATH, so it must be assigned first.
        MvConstants.CUSTOM_AVATAR_PATH   = MvConstants.CUSTOM_PATH + "avatar/";
        MvConstants.CUSTOM_STICKER_PATH  = MvConstants.CUSTOM_PATH + "sticker/";
        MvConstants.CUSTOM_TMP_FILE_PATH = MvConstants.CUSTOM_PATH + "temp/";
    }
}
