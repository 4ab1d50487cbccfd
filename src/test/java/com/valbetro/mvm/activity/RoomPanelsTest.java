/*
 * Checks the room's top and bottom menus and its left panels on a phone-sized screen. Tests tap
 * the room to show the menus and tap bottom menu entries by label through Screen. They then check
 * which panel shows, which buttons are selected and where the mode layer starts, since a pinned
 * open panel pushes the room's view to the right of it.
 */
package com.valbetro.mvm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.valbetro.ezViewX.R;
import com.valbetro.testing.InRoom;
import com.valbetro.testing.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerStub;

/** The room's menus and its left panels (user list, chat, left video, document list). */
@RunWith(RobolectricTestRunner.class)
public class RoomPanelsTest {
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

    /** A tap on the room's free part, right of any left panel: the menus come or go. */
    private void tapRoom() {
        // Each tap toggles the menus, so a second call hides what the first one showed.
        Screen.tapAt(room, 548, 640);
        host.settle();
    }

    private void tapMenu(String label) {
        // Opens the menus only when they are hidden, because another tap would hide them.
        if (!room.ui.mConfBottomMenu.isShown())
            tapRoom();
        Screen.tap(room.ui.mConfBottomMenu, label);
        host.settle();
    }

    @Test
    public void tapShowsMenusWithTheirButtonsOnScreen() {
        assertFalse(room.ui.mConfTopMenu.isShown());
        tapRoom();
        assertTrue(room.ui.mConfTopMenu.isShown());
        assertTrue(Screen.texts(room.ui.mConfTopMenu).contains("Weekly meeting"));
        List<String> bottom = Screen.texts(room.ui.mConfBottomMenu);
        // The bottom menu must carry all six labels; the list it did show is printed on failure.
        assertTrue(bottom.toString(), bottom.containsAll(List.of("Users", "Chat", "Video", "Document", "Camera", "Mic")));
        // every button the menu shows lies on the screen with room for its label
        for (View b : new View[]{room.ui.mBtnUserList, room.ui.mBtnVideo, room.ui.mBtnBoard, room.ui.mBtnPen, room.ui.mDeviceBtnSpeaker}) {
            android.graphics.Rect seen = new android.graphics.Rect();
            // A button passes only if all of it is visible: its visible rectangle is as wide as
            // the button and ends by x 720, the right edge this test allows.
            assertTrue(b + " shows " + seen, b.getGlobalVisibleRect(seen) && seen.width() == b.getWidth() && seen.right <= 720);
        }
        tapRoom();
        assertFalse(room.ui.mConfTopMenu.isShown());
    }

    @Test
    public void userListPanelShowsTheRoomBesideTheVideo() {
        ConfServerStub.current().addRemoteUser("100200", "bob", "Bob Lee");
        host.settle();
        tapMenu("Users");
        View users = room.ui.mLeftLayerUserListContainer;
        assertTrue(users.isShown());
        assertTrue(Screen.texts(users).containsAll(List.of("Alice Kim", "Bob Lee")));
        // The header counts two users in the room.
        assertEquals("2", ((TextView) room.findViewById(R.id.current_user_cnt)).getText().toString());
        // pinned beside the room: the room's view starts right of the panel
        assertTrue(room.ui.mModeLayer.getLeft() >= users.getWidth());

        tapMenu("Users");
        assertFalse(users.isShown());
        // With the panel closed, the mode layer goes back to x 0.
        assertEquals(0, room.ui.mModeLayer.getLeft());
    }

    @Test
    public void onAPhoneOnePanelAtATime() {
        tapMenu("Users");
        tapMenu("Chat");
        assertTrue(room.ui.mLeftLayerChatContainer.isShown());
        // On this screen, opening chat closes the user list and deselects its button.
        assertFalse(room.ui.mLeftLayerUserListContainer.isShown());
        assertFalse(room.ui.mBtnUserList.isSelected());
    }

    @Test
    public void unpinningAPanelClosesIt() {
        tapMenu("Chat");
        // A panel opened from the menu starts out pinned.
        assertTrue(room.ui.mLeftLayerChatFixBtn.isSelected());
        room.ui.mLeftLayerChatFixBtn.performClick();
        host.settle();
        assertFalse(room.ui.mLeftLayerChatContainer.isShown());
        assertFalse(room.ui.mBtnChat.isSelected());
        assertEquals(0, room.ui.mModeLayer.getLeft());
        // the chat button opens it pinned again
        tapMenu("Chat");
        assertTrue(room.ui.mLeftLayerChatContainer.isShown());
        assertTrue(room.ui.mLeftLayerChatFixBtn.isSelected());
    }

    @Test
    public void videoPanelCarriesTheVideoOutsideVideoMode() {
        tapRoom();
        // in video mode the video is the room itself: no video or document panel
        assertFalse(room.ui.mBtnLeftVideo.isShown());
        assertFalse(room.ui.mBtnDocList.isShown());
        room.ui.mBtnBoard.performClick();
        host.waitUntil("board mode", 10000, () -> room.mMode == 1);
        host.settle();
        room.ui.mBtnLeftVideo.performClick();
        host.settle();
        assertTrue(room.ui.mLeftLayerVideoContainer.isShown());
        // the room's video now plays inside the panel
        assertTrue(room.ui.mRemoteVideoView.isShown());
        // The video's parent view is reattached under the panel's parent.
        assertEquals(room.ui.mLeftLayerVideoParent, room.ui.mRemoteVideoParent.getParent());
    }
}
