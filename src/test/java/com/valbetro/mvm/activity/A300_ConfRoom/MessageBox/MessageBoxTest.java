/*
 * Checks the room's message box and the message alarms raised by other users' messages. Each test
 * makes a new AppHost. The join notice test enters room 100400. The alarm tests enter 100200
 * through roomWithBob and have bob send the end-of-conference message. Options that bob sends
 * beforehand change how that message appears: as an alert dialog with its own text, with text from
 * the server, or as a chat line with no dialog.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.MessageBox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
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

import java.nio.charset.StandardCharsets;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerStub;

/** The message box (join notice) and the message alarms other users' messages raise. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {
    /** The host ends the conference (MessageAlarmManager). */
    private static final int CONF_END = 16450;

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.message_box_msg)).getText().toString();
    }

    private Dialog waitForDialog(Class<? extends Dialog> kind) {
        // Waits until the latest dialog is of the given class and is showing, then returns it.
        // Another dialog that opens later would replace it as the latest.
        host.waitUntil("a " + kind.getSimpleName(), 10000, () -> kind.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void joinNoticeShowsOnEntry() throws Exception {
        InRoom.enter(host, "alice", "alice123", "100400");
        Dialog notice = waitForDialog(MessageBoxDialog.class);
        assertEquals("Welcome to the training.", text(notice));
        // The first button closes the notice once the host settles.
        notice.findViewById(R.id.message_box_btn1_text).performClick();
        host.settle();
        assertFalse(notice.isShowing());
    }

    /**
     * Returns the room and passes bob's user index back through bob[0]. It waits until the room
     * has bob, so his messages are not sent before the room knows him.
     */
    private A300_ConfRoomActivity roomWithBob(int[] bob) throws Exception {
        A300_ConfRoomActivity room = InRoom.enter(host, "alice", "alice123", "100200");
        bob[0] = ConfServerStub.current().addRemoteUser("100200", "bob", "Bob Lee");
        host.waitUntil("bob in the room", 10000, () -> room.mRoom.getUserContainer().getUser(bob[0]) != null);
        return room;
    }

    @Test
    public void endOfConferenceMessageShowsItsText() throws Exception {
        int[] bob = new int[1];
        roomWithBob(bob);
        ConfServerStub.current().remoteBodaMessage(bob[0], CONF_END, "The meeting is over".getBytes(StandardCharsets.UTF_8));
        Dialog alert = waitForDialog(MessageAlertDialog.class);
        assertEquals("The meeting is over", text(alert));
    }

    @Test
    public void serverTextReplacesTheMessage() throws Exception {
        int[] bob = new int[1];
        roomWithBob(bob);
        // Option 5173 takes a message code and a text, so the CONF_END message shows this text
        // instead of its own. Settling first lets the option reach the room before the message
        // does.
        ConfServerStub.current().remoteOptionStr(bob[0], 5173, CONF_END + ",See you next week");
        host.settle();
        ConfServerStub.current().remoteBodaMessage(bob[0], CONF_END, "The meeting is over".getBytes(StandardCharsets.UTF_8));
        assertEquals("See you next week", text(waitForDialog(MessageAlertDialog.class)));
    }

    @Test
    public void chatAlarmPutsTheMessageInTheChat() throws Exception {
        int[] bob = new int[1];
        A300_ConfRoomActivity room = roomWithBob(bob);
        // Option 5171 set to 2 for CONF_END. The test expects the message to go to the chat with
        // no alert dialog.
        ConfServerStub.current().remoteOptionStr(bob[0], 5171, CONF_END + ",2");
        host.settle();
        ConfServerStub.current().remoteBodaMessage(bob[0], CONF_END, "The meeting is over".getBytes(StandardCharsets.UTF_8));
        // The chat entry is the message text inside square brackets.
        host.waitUntil("the notice in the chat", 10000, () -> room.mChatManager.mConfChatList.stream()
                .anyMatch(m -> "[The meeting is over]".equals(m.text)));
        // No alert dialog may be the latest dialog once the chat entry is there.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MessageAlertDialog);
    }
}
