/*
 * Checks whether either of two device management apps is installed, looking them up by package
 * name, and exposes the negated answer through isMdmNotInstall.
 */
package com.valbetro.common.site;

import android.content.Context;

import com.valbetro.android.common.util.AndroidUtil;

public class Site_Seoulmetro {
    private static final String TAG = "Site_Seoulmetro";
    private final String package_mdm_14_ssm = "com.sktelecom.ssm";
    private final String package_mdm_58_oneguard = "com.raonsecure.touchen_mguard_4_0";

    private static boolean isMdmInstall(Context context) {

        // The package names are instance fields, so the static check creates a throwaway instance
        // to read them.
        Site_Seoulmetro mSite_Seoulmetro = new Site_Seoulmetro();

        boolean isMdmInstall14 = AndroidUtil.isInstallApp(context, mSite_Seoulmetro.package_mdm_14_ssm);
        boolean isMdmInstall58 = AndroidUtil.isInstallApp(context, mSite_Seoulmetro.package_mdm_58_oneguard);

        return isMdmInstall14 || isMdmInstall58;
    }

    public static boolean isMdmNotInstall(Context context) {
        return isMdmInstall(context) ? false : true;
    }

}
