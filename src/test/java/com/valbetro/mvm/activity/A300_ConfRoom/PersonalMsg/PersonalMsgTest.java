/*
 * Drives one-to-one messages through the room activity under Robolectric. setUp enters room 100200
 * as alice and has the server stub add bob, then waits until the room's user container knows him,
 * so every test starts with both users present. messageFromBob makes the stub deliver bob's text
 * to alice's user index and waits for a showing PersonalMsgDialog, and history reads that dialog's
 * conversation text. The tests check the reply that reaches the stub, that earlier lines survive a
 * closed window, and that the window closes when bob leaves.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.PersonalMsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.testing.InRoom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerStub;

/** Personal (1:1) messages between alice (the app) and bob, another user of her room. */
@RunWith(RobolectricTestRunner.class)
public class PersonalMsgTest {
    private AppHost host;
    private A300_ConfRoomActivity room;
    private int bob;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        room = InRoom.enter(host, "alice", "alice123", "100200");
        bob = ConfServerStub.current().addRemoteUser("100200", "bob", "Bob Lee");
        // bob's index comes from the stub, so the app may not know him when addRemoteUser returns;
        // this polls for up to 10000 ms before any test looks him up.
        host.waitUntil("bob in the room", 10000, () -> room.mRoom.getUserContainer().getUser(bob) != null);
    }

    @After
    public void tearDown() throws Exception {
        // Being in @After, the host is stopped even when a test fails.
        host.stop();
    }

    private PersonalMsgDialog messageFromBob(String text) {
        ConfServerStub.current().remoteTransMsg(bob, room.me().getUserIndex(), text);
        // Both checks are needed: a PersonalMsgDialog closed earlier would still pass the
        // instanceof test, so only a dialog that is showing counts.
        host.waitUntil("the personal message window", 10000, () -> ShadowDialog.getLatestDialog() instanceof PersonalMsgDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (PersonalMsgDialog) ShadowDialog.getLatestDialog();
    }

    private static String history(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_personal_message_text)).getText().toString();
    }

    @Test
    public void receiveAndReply() {
        PersonalMsgDialog dialog = messageFromBob("Can you share the agenda?");
        assertEquals("Bob Lee", ((TextView) dialog.findViewById(R.id.dialog_personal_title_text)).getText().toString());
        // The whole history is passed as the assert's message, so a failed contains shows what the
        // window held.
        assertTrue(history(dialog), history(dialog).contains("Bob Lee > Can you share the agenda?"));

        ((EditText) dialog.findViewById(R.id.dialog_personal_bottom_edittext)).setText("Sure, in a minute");
        dialog.findViewById(R.id.dialog_personal_bottom_send_btn).performClick();
        host.settle();

        // The stub records what reached bob as the sender's name and a colon, while the dialog's
        // own echo, checked next, uses the '>' separator.
        assertEquals(Arrays.asList("Alice Kim: Sure, in a minute"), ConfServerStub.current().messagesTo(bob));
        assertTrue(history(dialog), history(dialog).contains("Alice Kim > Sure, in a minute"));
    }

    @Test
    public void closedWindowKeepsTheConversation() {
        PersonalMsgDialog first = messageFromBob("First question");
        first.findViewById(R.id.dialog_personal_title_close_btn).performClick();
        host.settle();
        assertFalse(first.isShowing());

        // The second message opens a new dialog, yet its history still holds the first line, so
        // the conversation outlives the closed window.
        PersonalMsgDialog second = messageFromBob("Second question");
        String lines = history(second);
        assertTrue(lines, lines.contains("Bob Lee > First question") && lines.contains("Bob Lee > Second question"));
    }

    @Test
    public void windowClosesWhenTheSenderLeaves() {
        PersonalMsgDialog dialog = messageFromBob("I have to go");
        ConfServerStub.current().removeRemoteUser(bob);
        host.waitUntil("the window to close", 10000, () -> !dialog.isShowing());
    }
}
