/*
 * Checks that the capture button (id 133) of room 100200 uploads a screen picture as a room
 * document. The test counts the room's documents first, then taps, then waits up to 20 seconds for
 * the count to grow. It then checks the name of the first new entry.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.CustomButton;

import static org.junit.Assert.assertTrue;

import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.testing.InRoom;
import com.valbetro.testing.Touch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerProbe;

/** The mode capture button shares a picture of the screen as a document (alice presides 100200). */
@RunWith(RobolectricTestRunner.class)
public class CustomButtonCaptureTest {
    private AppHost host;

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void screenPictureIsSharedAsADocument() throws Exception {
        host = new AppHost();
        A300_ConfRoomActivity cr = InRoom.enter(host, "alice", "alice123", "100200");
        // The count taken before the tap is both the wait condition and the index of the first new
        // document, because new documents are expected at the end of the list.
        int before = ConfServerProbe.documentTitles("100200").size();
        Touch.tap(cr.ui.mCustomButtonAdapter.custom_button_map.get(133));
        host.waitUntil("the picture upload", 20000, () -> ConfServerProbe.documentTitles("100200").size() > before);
        // The uploaded picture gets a tmp_ prefix, a run of digits and a .jpg extension.
        assertTrue(ConfServerProbe.documentTitles("100200").get(before).matches("tmp_\\d+\\.jpg"));
    }
}
