/*
 * Drives the login screen's two dialogs through a stubbed app host and checks each is bound to its
 * layout and acts on its buttons. Each test builds a fresh AppHost in setUp and stops it in
 * tearDown, so no state carries between tests. The server setting dialog appears on a first launch
 * and closes once the host sets a server. The guest code dialog is reached only after a server is
 * set and a private flag is forced on. The dialog then either leads to the lobby or stays open on
 * the login screen.
 */
package com.valbetro.mvm.activity.A100_Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A100_LoginActivity;
import com.valbetro.mvm.activity.A200_LobbyActivity;
import com.valbetro.testing.Bound;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubs.host.AppHost;

/** The login screen's dialogs (server setting, guest code) open from the login screen, bound to their layouts. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogsTest {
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
    public void firstStartOpensServerSettingDialogBoundToItsLayout() {
        host.launch();
        // The dialog under test is found as the most recently created dialog, so no other dialog
        // may be opened before this line.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ServerSettingDialog);
        assertTrue(dialog.isShowing());
        // Reads the private binding field by reflection and checks that its views are the ones in
        // the dialog's decor view.
        Bound.assertBound(ReflectionHelpers.getField(dialog, "binding"), dialog.getWindow().getDecorView());
        host.setServer();
        // Setting the server is what closes the dialog, so the check must come after setServer.
        assertFalse(dialog.isShowing());
    }

    /** The guest code dialog is the login screen's code input when code_mode_popup is on (it is off in this build). */
    private GuestCodeDialog openGuestCodeDialog() {
        host.launch();
        // The server must be set first, or the server setting dialog would still be the latest
        // dialog and the cast below would fail.
        host.setServer();
        A100_LoginActivity login = (A100_LoginActivity) host.top();
        // The flag is private and off by default, so it is set by reflection before the click that
        // reads it.
        ReflectionHelpers.setField(login, "code_mode_popup", true);
        login.findViewById(R.id.btn_guest).performClick();
        GuestCodeDialog dialog = (GuestCodeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void guestCodeDialogLogsInWithTheCode() {
        GuestCodeDialog dialog = openGuestCodeDialog();
        Bound.assertBound(ReflectionHelpers.getField(dialog, "binding"), dialog.getWindow().getDecorView());
        EditText code = dialog.findViewById(R.id.dialog_guest_code_input_edit);
        code.setText("777001");
        dialog.findViewById(R.id.dialog_guest_code_save_btn).performClick();
        // settle runs pending work and returns the activity on top afterwards, which here must be
        // the lobby.
        Activity next = host.settle();
        assertEquals(A200_LobbyActivity.class, next.getClass());
    }

    @Test
    public void guestCodeDialogRefusesUnknownCodeAndAsksAgain() {
        GuestCodeDialog dialog = openGuestCodeDialog();
        ((EditText) dialog.findViewById(R.id.dialog_guest_code_input_edit)).setText("000000");
        dialog.findViewById(R.id.dialog_guest_code_save_btn).performClick();
        Activity next = host.settle();
        // A refused code leaves the login activity on top and keeps the same dialog showing for
        // another try.
        assertEquals(A100_LoginActivity.class, next.getClass());
        assertTrue(dialog.isShowing());
    }
}
