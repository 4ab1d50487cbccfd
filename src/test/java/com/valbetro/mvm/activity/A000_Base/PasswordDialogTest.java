/*
 * Tests the room password prompts as alice against a stub conference server. setUp seeds bob's
 * room 100300 and logs alice into the lobby. pressJoin drives the lobby's web page through its
 * message bridge to open the prompt, and type fills the field and presses OK. A right entry in the
 * lobby opens the room, which the server refuses with 1309, so the room asks again with its own
 * dialog. Joining is judged only by whether the stub server lists "Alice Kim" in the room.
 */
package com.valbetro.mvm.activity.A000_Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;

import com.valbetro.mvm.activity.A200_LobbyActivity;
import com.valbetro.mvm.activity.A200_Lobby.LobbyWebViewFragment;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.testing.Bound;

import org.jsoup.nodes.Document;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerStub;

/** The room password prompts, in the lobby (local check) and in the room (server error 1309). */
@RunWith(RobolectricTestRunner.class)
public class PasswordDialogTest {
    private AppHost host;
    /**
     * Kept from the login so pressJoin can reach the lobby's web view fragment.
     */
    private A200_LobbyActivity lobby;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // bob has opened his room 100300 with its password
        ConfServerStub.current().addRemoteUser("100300", "bob", "Bob Lee", "8208=1234");
        host.launch();
        host.setServer();
        lobby = (A200_LobbyActivity) host.logIn("alice", "alice123");
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** As alice in the lobby: presses the join button of bob's room; the password prompt shows. */
    private PasswordDialog pressJoin() throws Exception {
        // The fragment field is private, so it is read by reflection.
        WebView web = ((LobbyWebViewFragment) ReflectionHelpers.getField(lobby, "mLobbyWebViewFragment")).getWebView();
        Document page = host.page(web);
        // Posts the join button's data-command value to the page's bridge, as the page itself
        // would when the button is pressed.
        host.bridge(web).postMessage(page.select("li[data-code=100300] button.enter").attr("data-command"));
        // Settling lets the posted command run and the dialog open before the latest dialog is
        // read.
        host.settle();
        // The cast assumes the most recently shown dialog is the password prompt and throws
        // otherwise.
        PasswordDialog prompt = (PasswordDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        return prompt;
    }

    private static void type(PasswordDialog prompt, String text) {
        // Only sets the text and clicks OK; callers settle or wait afterwards for the result.
        prompt.binding.dialogPasswordInputEdit.setText(text);
        prompt.binding.dialogPasswordOkBtn.performClick();
    }

    @Test
    public void rightPasswordInLobbyThenInRoomAfter1309Joins() throws Exception {
        PasswordDialog prompt = pressJoin();
        Bound.assertBound(prompt.binding, prompt.getWindow().getDecorView());
        assertEquals("Enter the password.", prompt.binding.dialogPasswordTitle.getText().toString());
        type(prompt, "1234");
        host.settle();
        A300_ConfRoomActivity room = (A300_ConfRoomActivity) host.top();
        // the room is entered without the password: the server refuses it (1309), the room asks
        host.waitUntil("the room's password prompt", 20000,
                () -> room.ui.mInputPasswordDialog != null && room.ui.mInputPasswordDialog.isShowing());
        PasswordDialog roomPrompt = room.ui.mInputPasswordDialog;
        // The room uses its own dialog, not the lobby's prompt.
        assertNotSame(prompt, roomPrompt);
        // Alice must not be in the room before the second entry.
        assertFalse(ConfServerStub.current().roomUserNames("100300").contains("Alice Kim"));
        type(roomPrompt, "1234");
        host.waitUntil("alice in bob's room", 20000,
                () -> ConfServerStub.current().roomUserNames("100300").contains("Alice Kim"));
        // A successful entry closes the room's prompt.
        assertFalse(roomPrompt.isShowing());
    }

    @Test
    public void wrongPasswordInLobbyShowsErrorAndStays() throws Exception {
        PasswordDialog prompt = pressJoin();
        // The error text stays hidden until a wrong entry has been made.
        assertEquals(View.GONE, prompt.binding.dialogPasswordErrorText.getVisibility());
        type(prompt, "9999");
        host.settle();
        assertTrue(prompt.isShowing());
        assertEquals(View.VISIBLE, prompt.binding.dialogPasswordErrorText.getVisibility());
        // A wrong entry keeps the lobby on top and starts no room.
        assertEquals(A200_LobbyActivity.class, host.top().getClass());
    }

    @Test
    public void cancelInLobbyClosesPromptAndJoinCanBePressedAgain() throws Exception {
        PasswordDialog prompt = pressJoin();
        prompt.binding.dialogPasswordCancelBtn.performClick();
        host.settle();
        assertFalse(prompt.isShowing());
        assertEquals(A200_LobbyActivity.class, host.top().getClass());
        PasswordDialog again = pressJoin();
        // Each press of join builds a new prompt instead of reshowing the cancelled one.
        assertNotSame(prompt, again);
    }

    @Test
    public void wrongPasswordInRoomAsksAgainWithError() throws Exception {
        type(pressJoin(), "1234");
        host.settle();
        A300_ConfRoomActivity room = (A300_ConfRoomActivity) host.top();
        host.waitUntil("the room's password prompt", 20000,
                () -> room.ui.mInputPasswordDialog != null && room.ui.mInputPasswordDialog.isShowing());
        PasswordDialog roomPrompt = room.ui.mInputPasswordDialog;
        type(roomPrompt, "4321");
        host.waitUntil("the prompt again", 20000, roomPrompt::isShowing);
        // After a wrong entry the room's prompt shows the error and its field is empty.
        assertEquals(View.VISIBLE, roomPrompt.binding.dialogPasswordErrorText.getVisibility());
        assertEquals("", roomPrompt.getEditText());
        // The wrong entry must not let alice into the room.
        assertFalse(ConfServerStub.current().roomUserNames("100300").contains("Alice Kim"));
    }
}
