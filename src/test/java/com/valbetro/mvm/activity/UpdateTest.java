package com.valbetro.mvm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.valbetro.common.site.SiteOptions;
import com.valbetro.ezViewX.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stubs.host.AppHost;

/**
 * Job 8: the update check at the start. This build (update type 1) asks the store only; the store
 * page cannot be reached here, so the check answers "no newer version" and the start goes on.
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
    public void unansweredStoreCheckLetsStartGoOn() {
        Activity screen = host.launch();
        assertTrue(SiteOptions.App.PLAYSTORE_UPDATE_CHECK);
        assertFalse(SiteOptions.App.M_UPDATE_ENABLE);

        // the store check ran and found no version to offer
        assertTrue(ShadowLog.getLogsForTag("StoreUpdateManager").stream()
                .anyMatch(l -> l.msg.endsWith("playstore version [null]")));
        // no update prompt was shown, and the start reached the login screen
        String newVersion = screen.getString(R.string.LANG_MSG_NEW_VERSION);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView msg = d.findViewById(R.id.dialog_custom_msg);
            assertFalse(msg != null && msg.getText().toString().contains(newVersion));
        }
        assertEquals(A100_LoginActivity.class, screen.getClass());
    }
}
