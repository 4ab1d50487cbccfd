package stubs.host;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A100_LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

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
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (screen instanceof A100_LoginActivity && dialog != null && dialog.isShowing()) {
                host.screenshot("server_setting");
                EditText input = dialog.findViewById(R.id.dialog_server_setting_input_edit);
                input.setText(host.server.serverSettingValue());
                System.out.println("USER: server setting " + input.getText());
                dialog.findViewById(R.id.dialog_server_setting_save_btn).performClick();
                View form = screen.findViewById(R.id.login_input_window);
                host.waitUntil("the login form", 20000, () -> form.getVisibility() == View.VISIBLE && !dialog.isShowing());
                host.settle();
            }
            System.out.println("SCREEN: " + host.top().getClass().getSimpleName() + " waits for the user");
            host.screenshot("login");
        } finally {
            host.stop();
        }
    }
}
