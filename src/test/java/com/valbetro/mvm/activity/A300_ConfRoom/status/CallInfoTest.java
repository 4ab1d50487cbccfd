/*
 * Robolectric tests of the call information panel. setUp enters room 100200, adds Bob, opens the
 * panel and waits until the first report writes an upload figure ending in Kbps, so every test
 * starts with figures shown. Tests then read the panel's text views, the chart's two time series
 * and the toasts, while changing Bob's presence or packet loss through the server stub.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.testing.InRoom;

import org.achartengine.GraphicalView;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerStub;

/**
 * Call information. Alice is in room 100200 with Bob; each sends audio (64 kbps) and video
 * at the room's middle quality (512 kbps), as the conference server reports once a second.
 */
@RunWith(RobolectricTestRunner.class)
public class CallInfoTest {
    private AppHost host;
    private A300_ConfRoomActivity room;
    private int bob;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        room = InRoom.enter(host, "alice", "alice123", "100200");
        bob = ConfServerStub.current().addRemoteUser("100200", "bob", "Bob Lee");
        host.settle();
        room.findViewById(R.id.conf_btn_callinfo).performClick();
        host.waitUntil("the first call status", 5000, () -> text(R.id.callinfo_total_bandwidth_up).endsWith("Kbps"));
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    private String text(int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    @Test
    public void callInfoShowsTheBandwidthSentAndReceived() throws Exception {
        assertEquals(View.VISIBLE, room.findViewById(R.id.conf_callinfo_container).getVisibility());
        // 576 Kbps is 64 for audio plus 512 for video; the figure is the same both ways while Bob
        // sends what Alice sends.
        assertEquals("576 Kbps", text(R.id.callinfo_total_bandwidth_up));
        assertEquals("576 Kbps", text(R.id.callinfo_total_bandwidth_down));
        // the state follows the figures when the next report comes
        host.waitUntil("a good call state", 5000, () -> text(R.id.call_info_state).equals(room.getString(R.string.LANG_GOOD)));

        // Once Bob leaves nothing is received, so the download figure falls to 0 while the upload
        // stays at 576.
        ConfServerStub.current().removeRemoteUser(bob);
        host.waitUntil("nothing received", 5000, () -> text(R.id.callinfo_total_bandwidth_down).equals("0 Kbps"));
        assertEquals("576 Kbps", text(R.id.callinfo_total_bandwidth_up));
    }

    private TimeSeries series(GraphicalView graph, int i) {
        // The chart's dataset sits in a private field and is read by reflection; the tests use
        // series 0 as upload and series 1 as download.
        return ((XYMultipleSeriesDataset) ReflectionHelpers.getField(graph, "mDataset")).getSeriesAt(i);
    }

    @Test
    public void graphDrawsUploadAndDownload() {
        GraphicalView graph = (GraphicalView) ((ViewGroup) room.findViewById(R.id.callinfo_visual_representation)).getChildAt(0);
        // At least two points must be plotted before the last value of each series is checked
        // against 576.
        host.waitUntil("two call reports", 20000, () -> series(graph, 0).getItemCount() >= 2);
        TimeSeries up = series(graph, 0);
        TimeSeries down = series(graph, 1);
        assertEquals(576, up.getY(up.getItemCount() - 1), 0);
        assertEquals(576, down.getY(down.getItemCount() - 1), 0);

        // the chart draws one line per series
        graph.layout(0, 0, 600, 300);
        Canvas canvas = new Canvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888));
        graph.draw(canvas);
        assertEquals(2, shadowOf(canvas).getPathPaintHistoryCount());
    }

    @Test
    public void lostPacketsShowAsLossAndABadState() throws Exception {
        // Turning on packet drop for Bob must, within about one report, set the state to bad, show
        // the video-drop toast and mark video loss as present.
        ConfServerStub.current().packetDrop("100200", bob, true);
        host.waitUntil("the next status", 6000, () -> text(R.id.call_info_state).equals(room.getString(R.string.LANG_BAD)));
        assertTrue(ShadowToast.showedToast(room.getString(R.string.LANG_OPERATION_SUB_STATE_VIDEO_DROP)));
        assertEquals(room.getString(R.string.LANG_EXIST), text(R.id.call_info_video_loss));
    }

    @Test
    public void closingCallInfoClearsItsFigures() throws Exception {
        // A second click closes the panel and deselects the button; both totals go back to the
        // loading text.
        room.findViewById(R.id.conf_btn_callinfo).performClick();
        host.settle();
        host.settle();
        assertFalse(room.findViewById(R.id.conf_btn_callinfo).isSelected());
        assertEquals(room.getString(R.string.LANG_LOADING), text(R.id.callinfo_total_bandwidth_up));
        assertEquals(room.getString(R.string.LANG_LOADING), text(R.id.callinfo_total_bandwidth_down));
    }
}
