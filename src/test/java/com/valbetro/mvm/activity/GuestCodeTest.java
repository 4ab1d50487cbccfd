/*
 * Each test starts at the login screen with the server set, then uses the guest button to enter a
 * login code. A valid code leads to the lobby in code mode, from whose page a guest can join a
 * room. An invalid code keeps the code panel up and shows an error. The popup form of code entry
 * sends its code the same way.
 */
package com.valbetro.mvm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.valbetro.ezViewX.R;

import org.jsoup.nodes.Document;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerStub;

/** Join with a login (guest) code from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class GuestCodeTest {
    private AppHost host;
    /**
     * Set by setUp, so every test starts on the login screen with the server already chosen.
     */
    private A100_LoginActivity login;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.launch();
        host.setServer();
        login = (A100_LoginActivity) host.top();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void guestCodeJoinsItsRoomAsGuest() throws Exception {
        ConfServerStub.current().addRemoteUser("100200", "alice", "Alice Kim");
        login.findViewById(R.id.btn_guest).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_code_input_window).getVisibility());
        ((EditText) login.findViewById(R.id.login_code_input_code)).setText("777 001");
        login.findViewById(R.id.btn_code_login).performClick();

        A200_LobbyActivity lobby = (A200_LobbyActivity) host.settle();
        // `isCode` is static, so code mode is read from the class rather than from this lobby
        // instance.
        assertTrue(A200_LobbyActivity.isCode());
        WebView web = lobby.mLobbyWebViewFragment.getWebView();
        Document page = host.page(web);
        // The page shows the guest under the name "Visitor".
        assertEquals("Signed in as Visitor", page.select("header p").text());
        host.bridge(web).postMessage(page.select("li[data-code=100200] button.enter").attr("data-command"));

        assertEquals(A300_ConfRoomActivity.class, host.settle().getClass());
        // The join completes after the room screen opens, so the test polls the server for up to
        // 10 seconds.
        host.waitUntil("the guest in room 100200", 10000,
                () -> ConfServerStub.current().roomUserNames("100200").contains("Visitor"));
    }

    @Test
    public void wrongCodeIsRefusedOnCodePanel() {
        login.findViewById(R.id.btn_guest).performClick();
        ((EditText) login.findViewById(R.id.login_code_input_code)).setText("123456");
        login.findViewById(R.id.btn_code_login).performClick();

        assertEquals(A100_LoginActivity.class, host.settle().getClass());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // The refusal message quotes the rejected code.
        assertEquals("The code 123456 is not valid.", ((TextView) alert.findViewById(R.id.dialog_custom_msg)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_code_input_window).getVisibility());
        // After the refusal the code panel stays shown, and the ID and password panel stays
        // hidden.
        assertEquals(View.GONE, login.findViewById(R.id.login_input_window).getVisibility());
    }

    /** The popup form of the code entry; this build never turns code_mode_popup on, so the test does. */
    @Test
    public void codePopupSendsCode() {
        login.code_mode_popup = true;
        login.findViewById(R.id.btn_guest).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        ((EditText) popup.findViewById(R.id.dialog_guest_code_input_edit)).setText("777001");
        // The popup's save button sends the code, as the panel's login button does.
        popup.findViewById(R.id.dialog_guest_code_save_btn).performClick();

        Activity next = host.settle();
        assertEquals(A200_LobbyActivity.class, next.getClass());
        assertTrue(A200_LobbyActivity.isCode());
    }
}
