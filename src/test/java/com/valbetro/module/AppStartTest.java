package com.valbetro.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valbetro.common.MvConstants;
import com.valbetro.mvm.activity.A100_LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.AppHost;

/** The start, MainActivity -> splash -> hub -> update check -> login. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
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
    public void launcherReachesLoginScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Module_Application);
        Activity screen = host.launch();
        assertEquals(A100_LoginActivity.class, screen.getClass());
        assertEquals(500, MvConstants.SITE_ID());
        assertEquals("zone.cloudboda.fileprovider", MvConstants.FILE_PROVIDER_NAME);
    }
}
