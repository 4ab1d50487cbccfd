/*
 * Enters room 100200 as alice, opens the layout panel from its menu button, taps the entry
 * labelled 4 and checks that the choice reaches both the server stub and the app. The server's
 * layout id is awaited first, then the layout manager's own id, which is expected to follow the
 * room's.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.layout;

import static org.junit.Assert.assertTrue;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.testing.InRoom;
import com.valbetro.testing.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerStub;

/** The video layout, picked from the layout panel, applies to the whole room. */
@RunWith(RobolectricTestRunner.class)
public class LayoutManagerTest {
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

    @Test
    public void layoutButtonPicksTheRoomLayout() {
        room.findViewById(R.id.conf_menu_custom_button_011_video_layout).performClick();
        host.settle();
        // The setting layer must be showing before its entries can be found and tapped by their
        // text.
        assertTrue(room.ui.mSettingLayer.isShown());
        Screen.tap(room.ui.mSettingLayer, "4");
        host.waitUntil("the room's layout of 4", 10000, () -> ConfServerStub.current().layoutId("100200") == 4);
        host.waitUntil("the app's layout of 4", 10000, () -> room.mLayoutManager.mLayoutID == 4);
    }
}
