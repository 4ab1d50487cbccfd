/*
 * Receives each detection's type and a package name or fixed label.
 */
package com.cyvinix.product.appsuit.appsuitextendcore;

public interface AppSuitOnDetectHandler {

    public void onDetect(AppSuitDetectType type, String description);

}
