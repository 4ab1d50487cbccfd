/*
 * Holds a shared WebOption and checks whether a keyframe mode is allowed by its DRM mode bit mask.
 * getModeBit maps modes 1–4 to the single bits 1, 2, 4 and 8, and any other mode to 0.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.ShareMode;

import com.valbetro.mvm.activity.A300_ConfRoom.Option.WebOption;

//* Purpose: multicast의 secure drm처리.
public class SecureDRM {

    private static WebOption mOption;

    public static boolean isSecureAvailable(int keyframeMode) {
        // Every bit of keyframeMode must be set in mDRMMode. For example, mDRMMode 5 with
        // keyframeMode 4 gives true, while keyframeMode 2 gives false. A null option or a zero
        // value gives false.
        if(mOption!=null && mOption.bDRMUse && mOption.mDRMMode > 0 && keyframeMode > 0 && (mOption.mDRMMode&keyframeMode)==keyframeMode )
            return true;

        return false;
    }

    public static void setOption(WebOption option){
        mOption = option;
    }
    public static int getModeBit(int keyframeMode) {
        switch (keyframeMode){
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 4;
            case 4:
                return 8;
            default:
                break;
        }
        return 0;
    }
}
