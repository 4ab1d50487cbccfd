/*
 * Exercises the login screen on Robolectric through AppHost, which launches the app against a stub
 * server chosen by setServer(). Tests log in with given credentials, then check which activity
 * ends on top, what the alert dialog says, what is kept in the app's shared preferences, and what
 * a relaunch does with the stored login. alertText() reads the message of the latest dialog and
 * fails if that dialog is not showing.
 */
package com.valbetro.mvm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valbetro.common.util.KISA_SEED.SeedUtil;
import com.valbetro.ezViewX.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.host.AppHost;

/** Server setting, company info and skin, log in with id and password, auto login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.launch();
        host.setServer();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void serverSettingAndCompanyInfoAreKept() {
        // With no login done, the login screen is the top activity.
        A100_LoginActivity login = (A100_LoginActivity) host.top();
        assertEquals(host.server.baseUrl().replaceAll("/$", ""), login.mSetting.mWebServerInputUrl);
        assertEquals("demo", login.mSetting.mWebServerCompanyId);
        // The skin's logo file must already exist on disk once setServer() returns.
        assertTrue("skin logo downloaded", new java.io.File(login.mSetting.mLogoFilePath).isFile());
    }

    @Test
    public void rightPasswordOpensLobby() {
        Activity next = host.logIn("alice", "alice123");
        assertEquals(A200_LobbyActivity.class, next.getClass());
    }

    @Test
    public void wrongPasswordIsRefused() {
        Activity next = host.logIn("alice", "wrong");
        assertEquals(A100_LoginActivity.class, next.getClass());
        // This message comes back from the server's refusal, so it is compared as literal text
        // rather than as a string resource.
        assertEquals("The ID or password is incorrect.", alertText());
    }

    @Test
    public void emptyPasswordIsAskedForBeforeAnyRequest() {
        Activity next = host.logIn("alice", "");
        assertEquals(A100_LoginActivity.class, next.getClass());
        // The app itself rejects the empty password, using its own string resource.
        assertEquals(next.getString(R.string.LANG_INSERT_PASSWORD), alertText());
    }

    @Test
    public void credentialsAreStoredEncryptedAndLogInOnNextStart() throws Exception {
        A200_LobbyActivity lobby = (A200_LobbyActivity) host.logIn("alice", "alice123");
        assertEquals("Signed in as Alice Kim", host.page(lobby.mLobbyWebViewFragment.getWebView()).select("header p").text());

        // Settings live in the private "MVM_SETTING" preferences, with the password under
        // "loginPwd".
        SharedPreferences prefs = lobby.getSharedPreferences("MVM_SETTING", Context.MODE_PRIVATE);
        String storedPwd = prefs.getString("loginPwd", "");
        // The stored value must differ from the plain password, yet the app's decryption helper
        // must turn it back into that password.
        assertNotEquals("alice123", storedPwd);
        assertEquals("alice123", SeedUtil.decryptByService(storedPwd));

        // the next start signs in by itself and shows the conference list again
        Activity next = host.relaunch();
        assertEquals(A200_LobbyActivity.class, next.getClass());
        A200_LobbyActivity again = (A200_LobbyActivity) next;
        assertEquals("Signed in as Alice Kim", host.page(again.mLobbyWebViewFragment.getWebView()).select("header p").text());
    }

    @Test
    public void refusedAutoLoginKeepsIdAndStopsAutoLogin() throws Exception {
        host.logIn("alice", "alice123");
        // From here on, the stored password no longer matches what the server accepts.
        host.server.changePassword("alice", "newSecret1");

        // relaunch() restarts the app on the same stored preferences, so it tries auto login with
        // the old password.
        Activity next = host.relaunch();
        assertEquals(A100_LoginActivity.class, next.getClass());
        assertEquals("The ID or password is incorrect.", alertText());
        assertEquals(View.VISIBLE, next.findViewById(R.id.login_input_window).getVisibility());
        assertEquals("alice", ((EditText) next.findViewById(R.id.login_input_id)).getText().toString());

        // the refused password is not tried again on the start after
        ShadowDialog.getLatestDialog().dismiss();
        next = host.relaunch();
        assertEquals(A100_LoginActivity.class, next.getClass());
        // The refusal switched auto login off, which is why the second relaunch stays on the login
        // screen.
        assertFalse(((A100_LoginActivity) next).mSetting.isAutoLogin());
        assertEquals(View.VISIBLE, next.findViewById(R.id.login_input_window).getVisibility());
    }

    private static String alertText() {
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // The message lives in the dialog's dialog_custom_msg view.
        TextView msg = alert.findViewById(R.id.dialog_custom_msg);
        return msg.getText().toString();
    }
}
