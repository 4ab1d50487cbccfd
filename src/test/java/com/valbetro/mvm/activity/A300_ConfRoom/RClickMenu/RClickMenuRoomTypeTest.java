/*
 * Checks user-menu items that depend on how the room is set up, so unlike the plain menu test it
 * enters the room inside each test. Each test first configures the probe or stub (group count, an
 * earlier user, join confirmation) and only then calls enter. enter logs alice into 100200, adds
 * bob and settles, and menuOnBobsVideo long-presses the status bar at bob's channel and asserts
 * that the menu opened. Results are read back from the probe's server-side state and from the
 * app's user container.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.RClickMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.testing.InRoom;
import com.valbetro.testing.Touch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerProbe;
import stubs.robolectric.ConfServerStub;

/**
 * The user menu items of rooms with sub groups (move to a group, monitoring), of rooms
 * whose presider lets users in (confirm entry), and of an attendee; alice presides 100200 (unless
 * carol opened it first), bob is a remote user.
 */
@RunWith(RobolectricTestRunner.class)
public class RClickMenuRoomTypeTest {
    private AppHost host;
    private A300_ConfRoomActivity cr;
    private int bob;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /**
     * Called only after a test has configured the probe or stub, so those settings are in place
     * before alice enters.
     */
    private void enter() throws Exception {
        cr = InRoom.enter(host, "alice", "alice123", "100200");
        bob = ConfServerStub.current().addRemoteUser("100200", "bob", "Bob Lee");
        host.settle();
    }

    private void menuOnBobsVideo() {
        // getUser(bob) must be non-null here, which relies on the settle at the end of enter; the
        // long press goes to the rl view of the status bar at bob's channel.
        Touch.longPress(cr.ui.mStatusBarLayer.mStatusBarList.get(cr.mRoom.getUserContainer().getUser(bob).getChannel()).rl);
        assertTrue("no user menu", cr.ui.mRClickMenuDialog.isShowing());
    }

    @Test
    public void userIsMovedToASubGroup() throws Exception {
        ConfServerProbe.setGroupCount(2);
        enter();
        menuOnBobsVideo();
        Touch.choose(cr.getString(R.string.LANG_MOVE_GROUP));
        // The group submenu labels each group as the LANG_GROUP string, a space, '#' and the
        // number, so with two groups set above this picks group 1.
        Touch.choose(cr.getString(R.string.LANG_GROUP) + " #1");
        host.settle();
        // The move must show both in the server's record and in the local user.
        assertEquals(1, ConfServerProbe.groupNo(bob));
        assertEquals(1, cr.mRoom.getUserContainer().getUser(bob).getGroupNo());
    }

    @Test
    public void subGroupUsersVoiceIsMonitored() throws Exception {
        ConfServerProbe.setGroupCount(2);
        enter();
        // Puts bob into group 1 before alice opens his menu, this time from his row in the user
        // list.
        ConfServerProbe.remoteGroupJoin(bob, bob, 1);
        host.settle();
        Touch.tap(cr.ui.mBtnUserList);
        host.settle();
        Touch.longPressRow(cr.ui.mUserListView, "Bob Lee");
        host.settle();
        Touch.choose(cr.getString(R.string.LANG_MONITORING));
        Touch.choose(cr.getString(R.string.LANG_VOICE));
        host.settle();
        // bob, his group, voice (bit 1), who monitors
        assertEquals(Arrays.toString(new int[]{bob, 1, 1, cr.me().getUserIndex()}),
                Arrays.toString((int[]) ConfServerProbe.setting("alice", "monitoring")));
    }

    @Test
    public void attendeeIsOfferedOnlyWhatHerRightsAllow() throws Exception {
        // carol joins 100200 before alice, so by the class comment she opens the room and alice
        // enters as an attendee.
        ConfServerStub.current().addRemoteUser("100200", "carol", "Carol Park");
        enter();
        menuOnBobsVideo();
        String menu = Touch.texts(cr.ui.mRClickMenuDialog.dialog);
        assertTrue(menu, menu.contains(cr.getString(R.string.LANG_PERSONAL_MESSAGE)));
        assertFalse(menu, menu.contains(cr.getString(R.string.LANG_SETTING_USER_NAME)));
        assertFalse(menu, menu.contains(cr.getString(R.string.LANG_BANISH)));
        assertFalse(menu, menu.contains(cr.getString(R.string.LANG_AUTH)));
    }

    @Test
    public void waitingUserIsConfirmedFromTheMenu() throws Exception {
        // Turns on join confirmation for 100200 before alice enters; once inside, bob sends a
        // request for alice to confirm.
        ConfServerStub.current().setJoinConfirm("100200", 1);
        enter();
        ConfServerProbe.remoteJoinConfirmRequest(bob, cr.me().getUserIndex());
        host.settle();
        menuOnBobsVideo();
        Touch.choose(cr.getString(R.string.LANG_MENU_CONFIRM_JOIN));
        assertTrue(cr.ui.mJoinConfirmDialog.isShowing());
        // The confirm dialog shows the LANG_JOIN_REQUEST_MSG format filled with bob's display
        // name.
        assertTrue(Touch.texts(cr.ui.mJoinConfirmDialog).contains(cr.getString(R.string.LANG_JOIN_REQUEST_MSG, "Bob Lee")));
    }
}
