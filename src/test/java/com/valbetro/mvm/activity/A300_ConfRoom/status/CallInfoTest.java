package com.valbetro.mvm.activity.A300_ConfRoom.status;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.util.ReflectionHelpers;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerStub;

/** Issue 7 / job 15: the call info layer shows the rates and graphs the upload and download series. */
@RunWith(RobolectricTestRunner.class)
public class CallInfoTest {
    private AppHost host;
    private A300_ConfRoomActivity room;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        room = InRoom.enter(host, "alice", "alice123", "100200");
        host.waitUntil("the room ready", 20000, () -> room.mvConnect.bConfReadyStart);
        ConfServerStub.current().addRemoteUser("100200", "bob", "Bob Lee");
        ConfServerStub.current().addRemoteUser("100200", "carol", "Carol Park");
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    private TimeSeries series(GraphicalView graph, int i) {
        return ((XYMultipleSeriesDataset) ReflectionHelpers.getField(graph, "mDataset")).getSeriesAt(i);
    }

    @Test
    public void callInfoGraphsUploadAndDownload() {
        room.findViewById(R.id.conf_btn_callinfo).performClick();
        ViewGroup holder = room.findViewById(R.id.callinfo_visual_representation);
        GraphicalView graph = (GraphicalView) holder.getChildAt(0);
        host.waitUntil("three call reports", 20000, () -> series(graph, 0).getItemCount() >= 3);

        TextView down = room.findViewById(R.id.callinfo_total_bandwidth_down);
        // bob and carol each send a camera at the room's middle quality (512 kbps) and a mic (64 kbps)
        assertEquals("1152 Kbps", down.getText().toString());
        TimeSeries up = series(graph, 0);
        TimeSeries dn = series(graph, 1);
        assertEquals(1152, dn.getY(dn.getItemCount() - 1), 0);
        assertEquals(576, up.getY(up.getItemCount() - 1), 0);

        // the chart draws one line per series
        graph.layout(0, 0, 600, 300);
        Canvas canvas = new Canvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888));
        graph.draw(canvas);
        assertEquals(2, shadowOf(canvas).getPathPaintHistoryCount());
    }

    @Test
    public void closingCallInfoStopsReportsAndClearsGraph() {
        View button = room.findViewById(R.id.conf_btn_callinfo);
        button.performClick();
        GraphicalView graph = (GraphicalView) ((ViewGroup) room.findViewById(R.id.callinfo_visual_representation)).getChildAt(0);
        host.waitUntil("a call report", 20000, () -> series(graph, 0).getItemCount() >= 1);
        button.performClick();
        host.settle();
        assertEquals(0, series(graph, 0).getItemCount());
        assertEquals("Loading", ((TextView) room.findViewById(R.id.callinfo_total_bandwidth_up)).getText().toString());
    }
}
