/*
 * Drives the lobby screen end to end on Robolectric. Each test starts logged in through AppHost,
 * reads the lobby's WebView page as a jsoup Document, and posts the page's own command strings
 * through the host's bridge, the way the page's buttons would. ConfServerStub.current() holds the
 * conference server's state: tests use it to set up rooms and users and to check what the app
 * asked of the server. After each action, settle() runs pending work and returns the top activity,
 * so checks on screens and dialogs see the result.
 */
package com.valbetro.mvm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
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

/** The lobby's conference list and what its page asks of the app through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
    /**
     * Owns the app, the stub server and the activity stack for one test; tearDown stops it so no
     * state carries into the next test.
     */
    private AppHost host;
    private A200_LobbyActivity lobby;
    private WebView web;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.launch();
        host.setServer();
        // Login must succeed with these credentials, since the cast to the lobby class fails
        // otherwise.
        lobby = (A200_LobbyActivity) host.logIn("alice", "alice123");
        // Every test reads this WebView's page and posts its bridge messages to it.
        web = lobby.mLobbyWebViewFragment.getWebView();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void openJoinFromListEntersRoom() throws Exception {
        Document page = host.page(web);
        // Confirms that the list from the stub server was rendered before the test acts on it.
        assertEquals("Weekly meeting", page.select("li[data-code=100200] h2").text());
        // Posts the enter button's data-command attribute, so the test follows whatever command
        // the page carries rather than a fixed string.
        host.bridge(web).postMessage(page.select("li[data-code=100200] button.enter").attr("data-command"));
        Activity room = host.settle();
        assertEquals(A300_ConfRoomActivity.class, room.getClass());
        // Entering must both open the room on the server and put the logged-in user in it.
        assertTrue(ConfServerStub.current().isRoomOpen("100200"));
        assertTrue(ConfServerStub.current().roomUserNames("100200").toString(), ConfServerStub.current().roomUserNames("100200").contains("Alice Kim"));
    }

    @Test
    public void joinLockedRoomAsksRoomPassword() throws Exception {
        // Another user is placed in room 100300 first; with that in place, entering the room goes
        // through the password prompt.
        ConfServerStub.current().addRemoteUser("100300", "bob", "Bob Lee");
        host.bridge(web).postMessage(host.page(web).select("li[data-code=100300] button.enter").attr("data-command"));
        host.settle();

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        EditText pwd = prompt.findViewById(R.id.dialog_password_input_edit);
        pwd.setText("0000");
        prompt.findViewById(R.id.dialog_password_ok_btn).performClick();
        // "0000" is refused: the error line shows, and the app stays in the lobby with the same
        // prompt still open for a second try.
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.dialog_password_error_text).getVisibility());
        assertEquals(A200_LobbyActivity.class, host.settle().getClass());

        pwd.setText("1234");
        prompt.findViewById(R.id.dialog_password_ok_btn).performClick();
        assertEquals(A300_ConfRoomActivity.class, host.settle().getClass());
        // Joining finishes on the server's side, so it is polled rather than asserted at once.
        host.waitUntil("alice in room 100300", 10000,
                () -> ConfServerStub.current().roomUserNames("100300").contains("Alice Kim"));
    }

    @Test
    public void closeButtonEndsConference() throws Exception {
        // alice's meeting was opened from her other device
        ConfServerStub.current().addRemoteUser("100200", "alice", "Alice Kim");
        // Posts the close button's command for a room that the same account already has open.
        host.bridge(web).postMessage(host.page(web).select("li[data-code=100200] button.close").attr("data-command"));
        // The notice dialog follows the close, so settling waits until the server has closed the
        // room.
        host.waitUntil("room 100200 closed", 10000, () -> !ConfServerStub.current().isRoomOpen("100200"));
        host.settle();

        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(lobby.getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_5),
                ((TextView) notice.findViewById(R.id.dialog_custom_msg)).getText().toString());
        // Dismissing the notice leaves the user in the lobby.
        notice.findViewById(R.id.dialog_custom_hor_btn2).performClick();
        assertEquals(A200_LobbyActivity.class, host.settle().getClass());
    }

    @Test
    public void logoutReturnsToLoginAndEndsAutoLogin() {
        // A bare command string, with no list entry behind it.
        host.bridge(web).postMessage("command=logout");
        host.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(lobby.getString(R.string.LANG_MSG_LOGOUT),
                ((TextView) dialog.findViewById(R.id.dialog_custom_msg)).getText().toString());
        assertEquals(lobby.getString(R.string.LANG_LOGOUT),
                ((TextView) dialog.findViewById(R.id.dialog_custom_ver_btn2_text)).getText().toString());
        // The second button of the vertical dialog is the one labelled as log out.
        dialog.findViewById(R.id.dialog_custom_ver_btn2).performClick();

        Activity login = host.settle();
        assertEquals(A100_LoginActivity.class, login.getClass());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_input_window).getVisibility());
        assertEquals("alice", ((EditText) login.findViewById(R.id.login_input_id)).getText().toString());
        // The id is kept for the next login, but the password field is cleared.
        assertEquals("", ((EditText) login.findViewById(R.id.login_input_pwd)).getText().toString());
        // Read from the lobby's settings object, which still answers after the lobby screen has
        // gone.
        assertFalse(lobby.mSetting.isAutoLogin());
    }

    @Test
    public void pageOpensSettingsAndCopiesInviteLink() {
        host.bridge(web).postMessage("command=avset");
        host.settle();
        // The settings layer opens over the lobby, and its mic button mirrors the stored mic
        // setting.
        assertEquals(View.VISIBLE, lobby.mSettingLayer.getVisibility());
        assertEquals(lobby.mSetting.isMicOn(), lobby.mSettingLayerAdt.mDeviceAdt.mMicBtn.isSelected());

        // A JSON payload inside the webMessage parameter; the value of copyToClipboard.text is
        // what lands on the clipboard.
        host.bridge(web).postMessage("command=webMessage&webMessage={\"copyToClipboard\":{\"text\":\"invite-link-100200\"}}");
        ClipboardManager clipboard = (ClipboardManager) lobby.getSystemService(Context.CLIPBOARD_SERVICE);
        // Checked without settle(), so the copy is expected to happen during postMessage itself.
        assertEquals("invite-link-100200", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void expiredSessionLogsInAgainAndReloadsList() throws Exception {
        String firstToken = lobby.mSetting.mLoginToken;
        // the page's session ended: the server sends the web view to the pre-login page
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, host.server.baseUrl() + "login/preLoginPage");
        // The direct call to the WebView client above stands in for the page's navigation; a
        // changed token shows that the app logged in again by itself.
        host.waitUntil("a new login token", 10000, () -> !firstToken.equals(lobby.mSetting.mLoginToken));
        host.settle();
        // The list reload must carry the new token in its URL.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("token=" + lobby.mSetting.mLoginToken));
        assertEquals("Weekly meeting", host.page(web).select("li[data-code=100200] h2").text());
    }
}
