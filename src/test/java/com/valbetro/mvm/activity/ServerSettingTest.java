/*
 * Drives the server setting dialog that the login screen opens on a first start. Each test types
 * into the dialog's input, presses save, and then checks what lands in the login screen's setting
 * fields and which alert follows. setUp launches the app through AppHost and keeps the dialog that
 * is showing, so later alerts can be told apart from it. tearDown stops the host.
 */
package com.valbetro.mvm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.valbetro.ezViewX.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.host.AppHost;

/** What the server setting dialog makes of what the user types. */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest {
    private AppHost host;
    private A100_LoginActivity login;
    /**
     * Captured in setUp before anything is typed. waitForAlert compares against it by identity, so
     * it must be the dialog shown at start.
     */
    private Dialog serverDialog;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        login = (A100_LoginActivity) host.launch();
        // the first start has no company: the dialog opens by itself
        serverDialog = ShadowDialog.getLatestDialog();
        assertTrue(serverDialog.isShowing());
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /**
     * Fills the input and presses save in one step, so the save handling runs on the typed text.
     * Any alert raised during the click is then the latest dialog.
     */
    private void type(String text) {
        ((EditText) serverDialog.findViewById(R.id.dialog_server_setting_input_edit)).setText(text);
        serverDialog.findViewById(R.id.dialog_server_setting_save_btn).performClick();
    }

    /**
     * Polls for up to 30 seconds until a dialog other than the server dialog is the latest and is
     * showing. It is used where the answer comes after the click rather than during it.
     */
    private Dialog waitForAlert() {
        host.waitUntil("an alert", 30000, () -> ShadowDialog.getLatestDialog() != serverDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the message view of an alert built on the custom dialog layout. A dialog without that
     * view makes findViewById return null, and the cast and read then fail.
     */
    private static String text(Dialog alert) {
        return ((TextView) alert.findViewById(R.id.dialog_custom_msg)).getText().toString();
    }

    @Test
    public void addressWithoutSchemeIsTakenAsHttps() {
        String hostPort = host.server.baseUrl().replace("http://", "").replaceAll("/$", "");
        type(hostPort + "/demo");
        // The part after the slash is split off as the company id, and an address typed without a
        // scheme is stored with https.
        assertEquals("https://" + hostPort, login.mSetting.mWebServerInputUrl);
        assertEquals("demo", login.mSetting.mWebServerCompanyId);

        // the stand-in server speaks plain HTTP only, so the company cannot be reached over HTTPS
        Dialog alert = waitForAlert();
        assertEquals(login.getString(R.string.LANG_ERROR_LOGIN_FAILED), text(alert));
    }

    @Test
    public void malformedInputIsRefusedAndNothingSaved() {
        // The second :// makes the address unparsable. The refusal is raised during the click, so
        // it is read at once with no wait.
        type("http://127.0.0.1://x/demo");
        assertEquals(login.getString(R.string.LANG_ERROR_LOGIN_CHECK_COMPANY_ID), text(ShadowDialog.getLatestDialog()));

        // The first refusal is dismissed so that the next latest dialog is the one for the blank
        // input.
        ShadowDialog.getLatestDialog().dismiss();
        type("   ");
        assertEquals(login.getString(R.string.LANG_ERROR_LOGIN_COM_CODE), text(ShadowDialog.getLatestDialog()));
        // Neither refusal writes the setting, so both fields keep their empty strings.
        assertEquals("", login.mSetting.mWebServerInputUrl);
        assertEquals("", login.mSetting.mWebServerCompanyId);
    }

    @Test
    public void unknownCompanyIsRefusedAndAskedAgain() {
        // baseUrl ends with a slash, so this gives a plain http address with the company nobody,
        // which the server does not know.
        type(host.server.baseUrl() + "nobody");
        Dialog alert = waitForAlert();
        assertEquals(login.getString(R.string.LANG_ERROR_LOGIN_CHECK_COMPANY_ID), text(alert));

        // The alert's second horizontal button leads back to the server dialog for a new try.
        alert.findViewById(R.id.dialog_custom_hor_btn2).performClick();
        host.settle();
        assertTrue(serverDialog.isShowing());
    }
}
