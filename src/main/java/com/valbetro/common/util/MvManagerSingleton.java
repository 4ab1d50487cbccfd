/*
 * Holds one shared MvLibManager that the first getInstance call creates with its context; later
 * calls return the same one and replace its listener only when a non-null listener is passed.
 * logout ends the conference and logs out before clearing the instance, so the next getInstance
 * builds a new manager.
 */
package com.valbetro.common.util;

import android.content.Context;

import com.valbetro.mvlib.MvLibManager;
import com.valbetro.mvlib.interfaces.IMvLibListener;

public class MvManagerSingleton {
    private static MvLibManager mInstance;

    public static MvLibManager getInstance(Context context, IMvLibListener mvLibListener) {

        if(mInstance == null){
            mInstance = new MvLibManager(context, mvLibListener);
        } else {
            if(mvLibListener != null){
                mInstance.setMvLibListener(mvLibListener);
            }
        }

        return mInstance;
    }

    public static void logout(){

        if(mInstance != null){
            mInstance.confEnd();
            mInstance.logout();
        }

        mInstance = null;
    }

    public static boolean isNull(){
        return mInstance == null;
    }
}
