/*
 * Checks the custom buttons that alice uses as the presider of room 100200. In setUp she enters
 * the room, remote user bob is added, and the host settles so the room knows bob before any test
 * runs. The tests tap buttons from the adapter's map and confirm any dialogs. The effect is then
 * read back from the stub server through ConfServerProbe, and in some tests from the room's own
 * views or user list as well.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.CustomButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.testing.InRoom;
import com.valbetro.testing.Touch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerProbe;
import stubs.robolectric.ConfServerStub;

/** The custom buttons a presider uses in her own room (alice in 100200, bob with her). */
@RunWith(RobolectricTestRunner.class)
public class CustomButtonHostTest {
    private AppHost host;
    private A300_ConfRoomActivity cr;
    /**
     * bob's user index, used to read his state from the probe and from the room.
     */
    private int bob;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        cr = InRoom.enter(host, "alice", "alice123", "100200");
        bob = ConfServerStub.current().addRemoteUser("100200", "bob", "Bob Lee");
        host.settle();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    private View button(int id) {
        return cr.ui.mCustomButtonAdapter.custom_button_map.get(id);
    }

    @Test
    public void noticeWrittenInTheDialogIsKeptForTheRoomUntilDeleted() {
        Touch.tap(button(1));
        Dialog notice = Touch.dialog();
        // The write button switches the notice dialog to editing. The text is set only after this.
        notice.findViewById(R.id.dialog_notice_title_write_btn).performClick();
        ((EditText) notice.findViewById(R.id.dialog_notice_message_scroll_edit)).setText("Slides are in the shared folder");
        // Saving should close the dialog and store the text on the server for the room.
        notice.findViewById(R.id.dialog_notice_save_btn).performClick();
        host.settle();
        assertFalse(notice.isShowing());
        assertEquals("Slides are in the shared folder", ConfServerProbe.notice("100200"));
        Touch.tap(button(1));
        Touch.tap(Touch.dialog().findViewById(R.id.dialog_notice_title_delete_btn));
        // Deleting asks for confirmation, and only the OK choice clears the notice.
        Touch.choose("OK");
        host.settle();
        // A deleted notice is read back from the probe as an empty string, not null.
        assertEquals("", ConfServerProbe.notice("100200"));
    }

    @Test
    public void serverRecordStartsAndStops() {
        Touch.tap(button(101));
        host.settle();
        assertTrue(ConfServerProbe.isRecording("100200"));
        assertTrue(button(101).isSelected());
        Touch.tap(button(101));
        host.settle();
        assertFalse(ConfServerProbe.isRecording("100200"));
        assertFalse(button(101).isSelected());
    }

    @Test
    public void serverRecordPartWithoutACycleRecordsOnce() {
        // bob sets option 4928 and then sends message 16400. The test expects this to start one
        // recording that ends by itself, so it waits first for the start and then for the stop.
        ConfServerStub.current().remoteOptionStr(bob, 4928, "1,0,3,0,0");
        ConfServerStub.current().remoteBodaMessage(bob, 16400, null);
        host.waitUntil("the part recording", 10000, () -> ConfServerProbe.isRecording("100200"));
        host.waitUntil("the end of the part", 10000, () -> !ConfServerProbe.isRecording("100200"));
    }

    @Test
    public void presiderTakesThePresenterRole() {
        Touch.tap(button(102));
        host.settle();
        // After the tap, alice's own user index holds role 5. The attendee test checks the same
        // role and expects -1 when the requester is not the presider.
        assertEquals(cr.me().getUserIndex(), ConfServerProbe.roleHolder("100200", 5));
    }

    @Test
    public void selfViewShowsAndHidesTheOwnVideo() {
        Touch.tap(button(108));
        assertEquals(View.VISIBLE, cr.ui.mLocalVideoParent.getVisibility());
        Touch.tap(button(108));
        // Hiding the self view makes the local video INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, cr.ui.mLocalVideoParent.getVisibility());
    }

    @Test
    public void allMicsOffAfterConfirming() {
        // Precondition: bob's mic must be on for the check after the tap to mean anything.
        assertTrue(ConfServerProbe.isMicOn(bob));
        Touch.tap(button(113));
        Touch.choose(cr.getString(R.string.LANG_YES));
        host.settle();
        assertFalse(ConfServerProbe.isMicOn(bob));
        // The room's own user list must also show bob's mic as off, not just the server.
        assertFalse(cr.mRoom.getUserContainer().getUser(bob).isMicOn());
    }
}
