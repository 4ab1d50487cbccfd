/*
 * Stand-in for what Retrofit finds on an Android device: there its Platform hands every callback
 * to the main thread, and the app's callbacks rely on it (toasts, views). Under Robolectric the JVM
 * is not "Dalvik", so Retrofit would call back on OkHttp's threads; this shadow gives it the main
 * looper, as on a device.
 * Register in robolectric.properties: shadows=stubs.robolectric.ShadowRetrofitPlatform,
 * instrumentedPackages=retrofit2
 */
package stubs.robolectric;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }
}
