/*
 * Configures one AppSuitDetectService created in the constructor and returns itself from each
 * setter for chaining. build returns that same instance every time, so later setter calls still
 * change a service already built.
 */
package com.cyvinix.product.appsuit.appsuitextendcore;

public class AppSuitDetectServiceBuilder {

    private AppSuitDetectService service;

    public AppSuitDetectServiceBuilder() {
        this.service = new AppSuitDetectService();
    }

    public AppSuitDetectServiceBuilder addDetectType(AppSuitDetectType type) {
        this.service.addDetectType(type);
        return this;
    }

    public AppSuitDetectServiceBuilder setDetectInterval(int milliseconds) {
        this.service.setInterval(milliseconds);
        return this;
    }

    private AppSuitDetectServiceBuilder setDetectHandler(AppSuitOnDetectHandler handler) {
        return this;
    }

    public AppSuitDetectService build() {
        return this.service;
    }
}
