/*
 * Returns a lazily created Module_MvConstants held in the static mInstance inherited from
 * MvConstants, using a null check under the class lock. If the constructor throws
 * IllegalArgumentException, it is logged and the call returns null.
 */
package com.valbetro.module;

import com.valbetro.android.common.util.Log;
import com.valbetro.common.MvConstants;

public class Module_MvConstants extends MvConstants {


    public static synchronized Module_MvConstants getInstance() {
        if (mInstance == null) {
            synchronized (Module_MvConstants.class) {
                if (mInstance == null) {
                    try {
                        mInstance = new Module_MvConstants();
                    } catch (IllegalArgumentException e) {
                        Log.exceptionLog(Module_MvConstants.class.getName(), "getInstance", e);
                    }

                }
            }
        }
        return (Module_MvConstants)mInstance;
    }
}
