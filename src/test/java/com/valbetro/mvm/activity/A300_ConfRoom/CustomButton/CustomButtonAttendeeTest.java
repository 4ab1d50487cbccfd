/*
 * Checks the custom buttons of room 100200 for users who do not preside. carol is added to the
 * room as a remote user before each test and acts as the presider. alice's presenter request
 * should only show a toast and disable the button. dave's attend request should show a waiting
 * dialog, and once carol's refusal arrives through the probe, it should show a rejection dialog
 * and enable the button again.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.CustomButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.testing.InRoom;
import com.valbetro.testing.Touch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerProbe;
import stubs.robolectric.ConfServerStub;

/**
 * The custom buttons of users who do not preside: a presenter request and an audience
 * member's request to attend (carol opened 100200 and presides it).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomButtonAttendeeTest {
    private AppHost host;
    private A300_ConfRoomActivity cr;
    /**
     * carol's user index, as returned by addRemoteUser. It is used to send her response as coming
     * from her.
     */
    private int carol;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        carol = ConfServerStub.current().addRemoteUser("100200", "carol", "Carol Park");
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    private View button(int id) {
        // Button views are kept in the adapter's map, keyed by the custom button id. cr must be
        // set by InRoom.enter before the first call.
        return cr.ui.mCustomButtonAdapter.custom_button_map.get(id);
    }

    @Test
    public void presenterRequestWaitsForThePresider() throws Exception {
        cr = InRoom.enter(host, "alice", "alice123", "100200");
        Touch.tap(button(102));
        host.settle();
        assertTrue(ShadowToast.showedToast(cr.getString(R.string.LANG_REQ_PRESENTER_TOAST)));
        assertFalse(button(102).isEnabled());
        // roleHolder returns -1 here, which this test takes as nobody holding role 5 yet, so the
        // request did not grant the role on its own.
        assertEquals(-1, ConfServerProbe.roleHolder("100200", 5));
    }

    @Test
    public void audienceRequestToAttendThatThePresiderRefuses() throws Exception {
        cr = InRoom.enter(host, "dave", "dave123", "100200");
        Touch.tap(button(103));
        assertTrue(Touch.texts(Touch.dialog()).contains(cr.getString(R.string.LANG_ALERT_WAIT_REQ_ATTENDER)));
        assertFalse(button(103).isEnabled());
        // carol answers option 16464 for dave's user index with 0, which this test expects to be
        // read as a refusal.
        ConfServerProbe.remoteResponseUserOption(carol, cr.me().getUserIndex(), 16464, 0);
        host.settle();
        assertTrue(Touch.texts(Touch.dialog()).contains(cr.getString(R.string.LANG_ALERT_REJECT_ATTENDER)));
        assertTrue(button(103).isEnabled());
    }
}
