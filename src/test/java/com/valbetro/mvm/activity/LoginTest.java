package com.valbetro.mvm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.valbetro.ezViewX.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.host.AppHost;

/** Jobs 2, 3, 5: server setting, company info and skin, log in with id and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.launch();
        host.setServer();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void serverSettingAndCompanyInfoAreKept() {
        A100_LoginActivity login = (A100_LoginActivity) host.top();
        assertEquals(host.server.baseUrl().replaceAll("/$", ""), login.mSetting.mWebServerInputUrl);
        assertEquals("demo", login.mSetting.mWebServerCompanyId);
        assertTrue("skin logo downloaded", new java.io.File(login.mSetting.mLogoFilePath).isFile());
    }

    @Test
    public void rightPasswordOpensLobby() {
        Activity next = host.logIn("alice", "alice123");
        assertEquals(A200_LobbyActivity.class, next.getClass());
    }

    @Test
    public void wrongPasswordIsRefused() {
        Activity next = host.logIn("alice", "wrong");
        assertEquals(A100_LoginActivity.class, next.getClass());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        TextView msg = alert.findViewById(R.id.dialog_custom_msg);
        assertEquals("The ID or password is incorrect.", msg.getText().toString());
    }
}
