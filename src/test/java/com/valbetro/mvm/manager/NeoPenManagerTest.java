/*
 * Connects a smart pen from the room screen. setUp registers one pen under a fixed address,
 * enables Robolectric's Bluetooth adapter, and bonds a device with that address, so the room finds
 * the pen as paired. Each test enters room 100200 and presses the pen button. It then waits for
 * the pen to be authorised and the button selected before checking the toast or the firmware
 * dialog.
 */
package com.valbetro.mvm.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.testing.InRoom;
import com.valbetro.testing.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import kr.neolab.samplecode.FwUpdateDialog;
import kr.neolab.samplecode.PenStandIn;
import stubs.host.AppHost;

/** The room connects the paired smart pen (the pen stand-in). */
@RunWith(RobolectricTestRunner.class)
public class NeoPenManagerTest {
    /**
     * One address serves as the registered pen, the bonded device and the row tapped in the pick
     * list, so all three must match.
     */
    private static final String ADDRESS = "9C:7B:D2:00:00:01";
    private AppHost host;
    private PenStandIn pen;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Pens registered by earlier tests are removed first, and again in tearDown, so only the
        // pen added here is known.
        PenStandIn.removeAll();
        pen = PenStandIn.add(ADDRESS, "Smart pen");
        // the phone has Bluetooth on and the pen paired
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName("Smart pen");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
    }

    @After
    public void tearDown() throws Exception {
        PenStandIn.removeAll();
        host.stop();
    }

    @Test
    public void penButtonConnectsThePairedPen() throws Exception {
        A300_ConfRoomActivity room = InRoom.enter(host, "alice", "alice123", "100200");
        room.findViewById(R.id.conf_btn_pen).performClick();
        // Both sides must agree: the pen reports authorisation, and the room marks its pen button
        // selected.
        host.waitUntil("the pen connected", 20000, () -> pen.isAuthorized() && room.ui.mDeviceBtnPen.isSelected());
        assertTrue(ShadowToast.showedToast("The pen is connected."));
    }

    @Test
    public void upgradeOpensTheFirmwareDialogOfThePickedPen() throws Exception {
        A300_ConfRoomActivity room = InRoom.enter(host, "alice", "alice123", "100200");
        room.findViewById(R.id.conf_btn_pen).performClick();
        host.waitUntil("the pen connected", 20000, () -> pen.isAuthorized() && room.ui.mDeviceBtnPen.isSelected());
        // penUpgradeDlg shows a list of pens. Tapping the row with the address opens the firmware
        // dialog for that pen.
        room.mNeoPenManager.penUpgradeDlg();
        host.settle();
        Screen.tap(Screen.dialog(), ADDRESS);
        host.settle();
        // the pen's firmware dialog, for the pen picked
        assertTrue(ShadowDialog.getLatestDialog() instanceof FwUpdateDialog);
        // The firmware dialog's only text is the address of the pen picked.
        assertEquals(Collections.singletonList(ADDRESS), Screen.texts(Screen.dialog()));
    }
}
