/*
 * Checks the caption viewer of a conference room by sending caption messages through the stub
 * conference server and waiting for the text view to react. setUp enters room 100400 as alice and
 * sends the window layout as an "info" message, then settles, so every test starts with the window
 * already known. The tests then send "text" messages built by text(...) and "command" messages,
 * and they wait on the view's text or visibility. The waits are bounded at ten seconds.
 */
package com.valbetro.mvm.activity.A300_ConfRoom;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.testing.InRoom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerStub;

/** Live captions that the caption operator sends to a room with captions on (100400). */
@RunWith(RobolectricTestRunner.class)
public class CaptionViewerTest {
    /**
     * The caption window layout that setUp sends as the "info" message. All values are JSON
     * strings, and captionID 1 matches the id used by every text and command message.
     */
    private static final String WINDOW = "{\"captionID\":\"1\",\"windowTransparency\":\"30\",\"windowX\":\"0\",\"windowY\":\"70\","
            + "\"windowWidth\":\"100\",\"windowHeight\":\"30\",\"fontName\":\"sans\",\"fontSize\":\"20\",\"fontColor\":\"#FFFFFF\","
            + "\"fontBackColor\":\"#000000\",\"fontShape\":\"2\",\"windowColor\":\"#202020\",\"paragraphLineInterval\":\"5\","
            + "\"paragraphVertical\":\"0\",\"paragraphHorizontal\":\"0\",\"paragraphCharInterval\":\"0\",\"paragraphPadding\":\"0\"}";

    private AppHost host;
    /**
     * The caption view is looked up once in setUp and is read by every test.
     */
    private TextView caption;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        A300_ConfRoomActivity room = InRoom.enter(host, "alice", "alice123", "100400");
        caption = room.findViewById(R.id.caption_viewer_text_view);
        ConfServerStub.current().caption("100400", "info", WINDOW);
        host.settle();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /**
     * Builds a "text" message for caption 1. The three numbers are written as JSON strings, so
     * text("Hi", 0, 1, 1) gives
     * {"captionID":"1","text":"Hi","motionShowType":"0","motionTime":"1","motionRepeat":"1"}. The
     * text is inserted without escaping, so it must not contain quotes.
     */
    private static String text(String text, int showType, int time, int repeat) {
        return "{\"captionID\":\"1\",\"text\":\"" + text + "\",\"motionShowType\":\"" + showType + "\",\"motionTime\":\""
                + time + "\",\"motionRepeat\":\"" + repeat + "\"}";
    }

    @Test
    public void captionTextIsShownAndCleared() {
        ConfServerStub.current().caption("100400", "text", text("Good morning, everyone", 0, 0, 0));
        host.waitUntil("the caption", 10000, () -> "Good morning, everyone".contentEquals(caption.getText()));
        assertEquals(View.VISIBLE, caption.getVisibility());

        // Command 3 is the one this test expects to empty the text and set the view to GONE.
        ConfServerStub.current().caption("100400", "command", "{\"captionID\":\"1\",\"cmd\":\"3\"}");
        host.waitUntil("the caption cleared", 10000, () -> caption.getText().length() == 0);
        assertEquals(View.GONE, caption.getVisibility());
    }

    @Test
    public void stillCaptionHidesAfterItsTime() {
        ConfServerStub.current().caption("100400", "text", text("Short note", 0, 1, 1));
        host.waitUntil("the caption", 10000, () -> caption.getVisibility() == View.VISIBLE);
        // The caption ends INVISIBLE rather than GONE, which is the state the cleared caption
        // uses.
        host.waitUntil("the caption to hide", 10000, () -> caption.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void pausedCaptionStaysShown() throws Exception {
        ConfServerStub.current().caption("100400", "text", text("Hold this", 0, 1, 1));
        // The command is sent right after the text, before anything settles, so it reaches the
        // same caption that stillCaptionHidesAfterItsTime sees hide.
        ConfServerStub.current().caption("100400", "command", "{\"captionID\":\"1\",\"cmd\":\"1\"}");
        host.waitUntil("the caption", 10000, () -> caption.getVisibility() == View.VISIBLE);
        // Keeps the looper turning for 2.5 seconds of wall time so that any hide timer has a
        // chance to fire. The same motion time of 1 hides the caption in
        // stillCaptionHidesAfterItsTime.
        long end = System.currentTimeMillis() + 2500;
        while (System.currentTimeMillis() < end) {
            host.settle();
        }
        assertEquals(View.VISIBLE, caption.getVisibility());
    }
}
