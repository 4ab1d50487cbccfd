/*
 * Robolectric tests of the tutorial overlay in room 100200. setUp adds Bob and waits until the
 * room's user container holds him; tutorialPages then registers two image files with the server
 * stub, has Bob send option 5121 naming them, and waits until the overlay shows. Tests page
 * forward, close the overlay, and drop a page with never-see-again.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.tutorial;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.testing.InRoom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerStub;

/**
 * The tutorial overlay. The room's tutorial list (option 5121: screen, file, order) names
 * pages kept on the server; once they are downloaded the first screen's page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialManagerTest {
    private AppHost host;
    private A300_ConfRoomActivity room;
    private int bob;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        room = InRoom.enter(host, "alice", "alice123", "100200");
        bob = ConfServerStub.current().addRemoteUser("100200", "bob", "Bob Lee");
        host.waitUntil("bob in the room", 10000, () -> room.mRoom.getUserContainer().getUser(bob) != null);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    private View tutorial() {
        return room.findViewById(R.id.conf_tutorial);
    }

    private String index() {
        return ((TextView) room.findViewById(R.id.tutorial_index)).getText().toString();
    }

    /** Two pages: screen 1 (the room) and screen 17 (the function menu). */
    private void tutorialPages() {
        // addEtcFile returns ids, which the option string below uses to name each page's file.
        long welcome = ConfServerStub.current().addEtcFile("stubs/server/skin/logo.png", "welcome.png", 12);
        long menu = ConfServerStub.current().addEtcFile("stubs/server/skin/background.png", "menu.png", 12);
        // Entries are screen, file and order joined by |: screen 1 shows welcome at order 0 and
        // screen 17 shows menu at order 1.
        ConfServerStub.current().remoteOptionStr(bob, 5121, "1," + welcome + ",0|17," + menu + ",1");
        host.waitUntil("the tutorial", 10000, () -> tutorial().getVisibility() == View.VISIBLE);
    }

    /**
     * Forward from the first page reaches 2/2, where the forward arrow is gone; the close button
     * hides the overlay at once, without a wait.
     */
    @Test
    public void tutorialShowsAndPages() {
        tutorialPages();
        host.settle();
        room.findViewById(R.id.tutorial_forward).performClick();
        host.settle();
        assertEquals("2/2", index());
        assertEquals(View.GONE, room.findViewById(R.id.tutorial_forward).getVisibility());
        room.findViewById(R.id.tutorial_close_btn).performClick();
        assertEquals(View.GONE, tutorial().getVisibility());
    }

    @Test
    public void firstPageShowsItsNumberAndNoBackArrow() {
        tutorialPages();
        host.settle();
        assertEquals("1/2", index());
        assertEquals(View.GONE, room.findViewById(R.id.tutorial_back).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.tutorial_forward).getVisibility());
    }

    /**
     * Never-see-again hides the overlay and leaves one page in the pager; clicking custom button 1
     * then brings the overlay back.
     */
    @Test
    public void neverSeeAgainDropsThePage() {
        tutorialPages();
        room.findViewById(R.id.tutorial_never_see_again_btn).performClick();
        assertEquals(View.GONE, tutorial().getVisibility());
        assertEquals(1, ((ViewPager) room.findViewById(R.id.conf_tutorial_viewpager)).getAdapter().getCount());
        // the function menu's page still shows when that menu is used
        room.ui.mCustomButtonAdapter.custom_button_map.get(1).performClick();
        assertEquals(View.VISIBLE, tutorial().getVisibility());
    }
}
