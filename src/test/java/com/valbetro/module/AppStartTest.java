/*
 * Tests the app's start under Robolectric. A launch must end on the login activity with the site
 * constants in place. A second launcher intent over the running app must finish itself and leave
 * the existing login screen showing.
 */
package com.valbetro.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valbetro.common.MvConstants;
import com.valbetro.mvm.activity.A100_LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
        // The application instance must be Module_Application before anything is launched.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Module_Application);
        Activity screen = host.launch();
        assertEquals(A100_LoginActivity.class, screen.getClass());
        // Checks the site id and file-provider name this build is configured with.
        assertEquals(500, MvConstants.SITE_ID());
        assertEquals("zone.cloudboda.fileprovider", MvConstants.FILE_PROVIDER_NAME);
    }

    @Test
    public void launcherOverTheRunningAppLeavesItsScreen() {
        Activity login = host.launch();
        // the system puts a second launcher activity on top of the app's task, not as its root
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class, intent);
        // Without marking the new activity as not the task root, it would behave as a fresh start
        // instead of a launch over the running app.
        shadowOf(again.get()).setIsTaskRoot(false);
        again.setup();
        assertTrue(again.get().isFinishing());
        // Settling must bring back the very same login instance, so no new login screen was
        // created.
        assertSame(login, host.settle());
        assertFalse(login.isFinishing());
    }
}
