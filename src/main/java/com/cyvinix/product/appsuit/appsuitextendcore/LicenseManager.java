/*
 * Decides whether the host package may start detection, which execute checks first.
 * isAllowedLicense passes if either check passes. The time-limit check returns false in every
 * case, so only the fixed list below decides.
 */
package com.cyvinix.product.appsuit.appsuitextendcore;

class LicenseManager {

    /**
     * Wrapper method of LicenseManager.isAllowedPackageRestrictLicense and LicenseManager.isAllowedPackageTimeLimitLicense
     *
     * @param packageName (Application Package Name)
     * @return isRegisteredPackageName
     */
    static boolean isAllowedLicense(String packageName) {
        return LicenseManager.isAllowedPackageRestrictLicense(packageName) || LicenseManager.isAllowedPackageTimeLimitLicense(packageName);
    }

    static boolean isAllowedPackageRestrictLicense(String packageName) {
        // contains, not equals, is used, so any name holding this text matches, including one with
        // a suffix appended.
        if (packageName.contains("com.example.vendor")) return true;
        // Exact match against a string decoded by x; a fresh literal is built on each call because
        // x overwrites its argument.
        if (packageName.equals(AppSuitDetectService.x(new byte[]{-100, -111, -112, -46, -112, -104, -118, -116, -106, -124, -37,
                -97, -111, -112, -112, -98, -124}))) return true;
        if (packageName.contains("com.example.brokera")) return true;
        if (packageName.contains("com.example.brokerb.mts")) return true;
        if (packageName.contains("com.example.clientc")) return true;
        if (packageName.contains("com.example.clientd.app")) return true;
        if (packageName.contains("com.example.integrator.bankz.portal")) return true;
        if (packageName.contains("com.example.trial.bankz.portal")) return true;
        if (packageName.contains("com.example.insurera.mobile")) return true;
        if (packageName.contains("com.example.bankz")) return true;
        if (packageName.contains("com.example.transitcard.first")) return true;
        if (packageName.contains("com.example.transitcard.wear")) return true;
        if (packageName.contains("com.example.carriera.transitcard")) return true;
        if (packageName.contains("com.example.carrierb.transitcard")) return true;
        if (packageName.contains("com.example.carrierc.transitcard")) return true;
        if (packageName.contains("com.example.insurerb.insurerb")) return true;
        if (packageName.contains("com.example.insurerb.InsurerB03")) return true;
        // Any package matching none of the entries above is refused.
        return false;
    }

    static boolean isAllowedPackageTimeLimitLicense(String packageName) {
        return false;
    }

}
