/*
 * Checks that the room's mode buttons change the view mode both on the stub server and in the
 * room. The assertions pair mode 0 with the video layer, 1 with the board, 2 with media and 3 with
 * web. switchTo() clicks a button, waits until both sides report the mode, then settles, so the
 * layer checks that follow see the finished switch.
 */
package com.valbetro.mvm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valbetro.ezViewX.R;
import com.valbetro.testing.InRoom;
import com.valbetro.testing.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerStub;

/** The mode buttons switch the room's view for everyone. */
@RunWith(RobolectricTestRunner.class)
public class ModeButtonsTest {
    private AppHost host;
    private A300_ConfRoomActivity room;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        room = InRoom.enter(host, "alice", "alice123", "100200");
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    private void switchTo(View button, int mode) {
        button.performClick();
        // Both sides are polled, because the server's mode and the room's own mMode can change at
        // different moments.
        host.waitUntil("the room in mode " + mode, 10000,
                () -> ConfServerStub.current().viewMode("100200") == mode && room.mMode == mode);
        host.settle();
    }

    @Test
    public void boardButtonSharesTheBoardAndVideoButtonReturns() {
        switchTo(room.ui.mBtnBoard, 1);
        assertTrue(room.ui.mBtnBoard.isSelected());
        assertTrue(room.ui.mCanvasLayer.isShown());
        // Only one of these layers shows at a time: the board hides the video scroll layer.
        assertFalse(room.ui.mVideoScrollLayer.isShown());

        switchTo(room.ui.mBtnVideo, 0);
        assertTrue(room.ui.mBtnVideo.isSelected());
        assertFalse(room.ui.mCanvasLayer.isShown());
        assertTrue(room.ui.mVideoScrollLayer.isShown());
    }

    @Test
    public void mediaAndWebModesShowTheirLayers() {
        switchTo(room.ui.mBtnMedia, 2);
        assertTrue(room.ui.mMediaLayout.isShown());
        switchTo(room.ui.mBtnWeb, 3);
        assertTrue(room.ui.mWebShareLayer.isShown());
        // Web mode hides the media layer that was opened before it.
        assertFalse(room.ui.mMediaLayout.isShown());
    }

    @Test
    public void penModeIsRefusedToThePresiderOnAPhone() {
        room.ui.mBtnPen.performClick();
        host.settle();
        assertTrue(Screen.texts(Screen.dialog()).contains(room.getString(R.string.LANG_MSG_CANT_CHANGE_MODE_ON_MOBILE)));
        // The refusal leaves the mode at 0 on the server and in the room.
        assertEquals(0, ConfServerStub.current().viewMode("100200"));
        assertEquals(0, room.mMode);
        assertFalse(room.ui.mPenCanvasLayer.isShown());
    }

    @Test
    public void anotherUsersModeChangeIsFollowed() {
        // addRemoteUser returns a handle for the added user, which is used below to act as that
        // user.
        int bob = ConfServerStub.current().addRemoteUser("100200", "bob", "Bob Lee");
        host.settle();
        // The change comes from the server's side, with no click in this room.
        ConfServerStub.current().remoteViewMode(bob, 1);
        host.waitUntil("alice's room in board mode", 10000, () -> room.mMode == 1);
        host.settle();
        assertTrue(room.ui.mCanvasLayer.isShown());
        assertTrue(room.ui.mBtnBoard.isSelected());
    }
}
