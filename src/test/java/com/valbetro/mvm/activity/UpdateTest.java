package com.valbetro.mvm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valbetro.common.site.SiteOptions;
import com.valbetro.ezViewX.R;
import com.valbetro.testing.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import stubs.host.AppHost;

/**
 * The update check at the start. This build (update type 1) asks the store only: it reads
 * the newest version off the store's listing page (the web server stand-in's, as the host routes
 * the store's address) and offers a newer one.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void sameStoreVersionLetsStartGoOn() {
        Activity screen = host.launch();
        assertTrue(SiteOptions.App.PLAYSTORE_UPDATE_CHECK);
        assertFalse(SiteOptions.App.M_UPDATE_ENABLE);

        // the store check read the app's own version, offered nothing, and the start reached the login screen
        assertTrue(ShadowLog.getLogsForTag("StoreUpdateManager").stream()
                .anyMatch(l -> l.msg.endsWith("Current version [74.3.19] <> playstore version [74.3.19]")));
        String newVersion = screen.getString(R.string.LANG_MSG_NEW_VERSION);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView msg = d.findViewById(R.id.dialog_custom_msg);
            assertFalse(msg != null && msg.getText().toString().contains(newVersion));
        }
        assertEquals(A100_LoginActivity.class, screen.getClass());
    }

    @Test
    public void newerStoreVersionIsOfferedNoGoesOnYesOpensTheStore() throws Exception {
        host.server.setLatestVersion("74.4.0");
        host.launch();
        Screen.tap(offer(), "No");
        assertEquals(A100_LoginActivity.class, host.settle().getClass());

        // the next start: Yes opens the store's page of the app, and the app ends
        host.relaunch();
        Screen.tap(offer(), "Yes");
        assertNull("the app has ended", host.settle());
        assertTrue(host.exited);
        Intent store = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=zone.cloudboda", store.getDataString());
    }

    @Test
    public void olderStoreVersionOffersNothing() {
        host.server.setLatestVersion("74.2.0");
        Activity screen = host.launch();
        String newVersion = screen.getString(R.string.LANG_MSG_NEW_VERSION);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView msg = d.findViewById(R.id.dialog_custom_msg);
            assertFalse(msg != null && msg.getText().toString().contains(newVersion));
        }
        assertEquals(A100_LoginActivity.class, screen.getClass());
    }

    /** The update offer, once it shows: the store's version, No and Yes. */
    private View offer() {
        Activity a = host.top();
        List<String> shown = Arrays.asList(a.getString(R.string.LANG_MSG_NEW_VERSION) + "\nv74.4.0\n"
                + a.getString(R.string.LANG_MSG_DOWNLOAD_NEW_VERSION), a.getString(R.string.LANG_NO), a.getString(R.string.LANG_YES));
        host.waitUntil("the update offer", 20000, () -> Screen.dialog() != null && shown.equals(Screen.texts(Screen.dialog())));
        return Screen.dialog();
    }
}
