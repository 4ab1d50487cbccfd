package stubs.host;

import android.app.Activity;

import com.valbetro.mvm.activity.A100_LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app from MainActivity under Robolectric, as Android would, until the login
 * screen waits for the user; points it at the stand-in web server through the server setting
 * dialog, as a user would; prints each screen and saves its PNG under target/screens/.
 * Run: mvn test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        host.saveScreens = true;
        try {
            Activity screen = host.launch();
            System.out.println("SCREEN: " + screen.getClass().getSimpleName());
            if (screen instanceof A100_LoginActivity) {
                host.screenshot("server_setting");
                host.setServer();
            }
            System.out.println("SCREEN: " + host.top().getClass().getSimpleName() + " waits for the user");
            host.screenshot("login");
        } finally {
            host.stop();
        }
    }
}
