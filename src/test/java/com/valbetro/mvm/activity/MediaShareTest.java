/*
 * Plays a video to a room through the media share bar and checks both the bar and the server.
 * setUp enters room 100200 through InRoom. clip() writes a minimal MP4 whose only meaningful value
 * is its duration, and pick() goes through the media mode button and the file picker. The gallery
 * request is answered with a content URI whose cursor, MediaRow, hands back the file's path. After
 * each action the test settles and compares the stub's media share state, a string made of the
 * file name, a state number and position/total in seconds.
 */
package com.valbetro.mvm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.document.files.FileIntentManager;
import com.valbetro.mvm.base.CustomAlertDialog;
import com.valbetro.mvm.base.SelectListDialog;
import com.valbetro.testing.InRoom;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.file.Files;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerStub;

/**
 * Media share. alice picks a video file of her phone to play to the room, then pauses,
 * moves and resumes it from the play bar; the room's server gets each change.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaShareTest {
    /**
     * Gives each test a fresh folder for its clip files, removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppHost host;
    private A300_ConfRoomActivity room;

    /** The gallery's row for a picked file: its path in the DATA column. */
    private static class MediaRow extends BaseCursor {
        /**
         * The file path this cursor returns for the DATA column.
         */
        private final String path;

        MediaRow(String path) {
            this.path = path;
        }

        @Override
        public boolean moveToFirst() {
            // Always true, so the cursor acts as if it holds one row whatever is asked of it.
            return true;
        }

        @Override
        public int getColumnIndexOrThrow(String column) {
            // Any other column throws, so the test breaks if the app starts reading more than the
            // path.
            if (!MediaStore.MediaColumns.DATA.equals(column)) {
                throw new IllegalArgumentException(column);
            }
            return 0;
        }

        @Override
        public String getString(int column) {
            // Returns the same path for any index; 0 is the only index this cursor hands out.
            return path;
        }
    }

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        room = InRoom.enter(host, "alice", "alice123", "100200");
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** A small MP4 whose movie header says it plays 95 seconds. */
    private File clip(String name) throws Exception {
        // The movie header box takes 4 bytes of size, 4 bytes of type and then 100 bytes of
        // content, 108 bytes in all.
        ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(mvhd);
        d.writeInt(8 + 100);
        d.writeBytes("mvhd");
        d.writeInt(0);          // version 0, flags
        d.writeInt(0);          // creation
        d.writeInt(0);          // modification
        // At 1000 units a second, a duration of 95000 units is 95 seconds, shown as 00:01:35.
        d.writeInt(1000);       // time scale
        d.writeInt(95000);      // duration
        // Zeros fill the rest of the declared 100 bytes: 20 bytes are written above, plus these
        // 80.
        d.write(new byte[80]);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        DataOutputStream f = new DataOutputStream(file);
        // The file type box has size 16: 4 bytes of size, 4 of type "ftyp", 4 of brand "isom" and
        // 4 of minor version.
        f.writeInt(16);
        f.writeBytes("ftypisom");
        f.writeInt(0);
        // The movie box wraps the header, so its size is 8 plus the header's 108 bytes.
        f.writeInt(8 + mvhd.size());
        f.writeBytes("moov");
        f.write(mvhd.toByteArray());
        File out = folder.newFile(name);
        Files.write(out.toPath(), file.toByteArray());
        return out;
    }

    /** As the user: media mode, the open button, "video", then the file in the phone's gallery. */
    private void pick(File file) {
        room.findViewById(R.id.conf_btn_media_mode).performClick();
        // The first click switches the room to media mode; only a second click opens the list of
        // media kinds.
        host.waitUntil("media mode", 10000, () -> room.mMode == 2);
        room.findViewById(R.id.conf_btn_media_mode).performClick();
        Dialog kinds = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(kinds), kinds instanceof SelectListDialog && kinds.isShowing());
        // the gallery app hands back a content URI of its own
        Uri picked = Uri.parse("content://gallery.example/video/7");
        // The app's resolver query for the picked URI answers with a single row holding the file's
        // path.
        shadowOf(room.getContentResolver()).setCursor(picked, new MediaRow(file.getPath()));
        // The outside app answers only a pick request whose data matches the app's own video
        // intent; any other request gets null.
        host.setOutsideApp(request -> Intent.ACTION_PICK.equals(request.getAction())
                && FileIntentManager.getVideoIntent().getData().equals(request.getData()) ? new Intent().setData(picked) : null);
        ((SelectListDialog) kinds).onClickMenu(0);
        // The menu entry chosen just above, entry 0, is the video kind; settling lets the pick
        // result come back into the room.
        host.settle();
    }

    private String text(int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    @Test
    public void playPauseAndSeek() throws Exception {
        pick(clip("clip.mp4"));
        ConfServerStub server = ConfServerStub.current();
        // Picking the file starts playback at once: state 2 at position 0 of 95.
        assertEquals("clip.mp4 2 0/95", server.mediaShareState("100200"));
        View start = room.findViewById(R.id.mediashare_btn_start);
        assertEquals("clip.mp4", text(R.id.mediashare_file_name));
        assertEquals("00:01:35", text(R.id.mediashare_totalTime));
        assertTrue(start.isSelected());

        start.performClick();
        host.settle();
        // The start button toggles playback: state 1, with the button deselected.
        assertEquals("clip.mp4 1 0/95", server.mediaShareState("100200"));
        assertFalse(start.isSelected());

        // the user drags the play bar to 1:00 and lets go: it moves there and plays on
        SeekBar bar = room.findViewById(R.id.video_seekbar);
        bar.setProgress(60);
        // Only the release of the drag is sent, as when a user lets go of the bar.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        host.settle();
        // Seeking to 60 also resumes playback, which shows as state 2.
        assertEquals("clip.mp4 2 60/95", server.mediaShareState("100200"));
        assertEquals("00:01:00", text(R.id.mediashare_startTime));

        room.findViewById(R.id.mediashare_btn_fastforword).performClick();
        host.settle();
        // Fast forward moves 10 seconds, so 60 becomes 70, and the bar follows.
        assertEquals("clip.mp4 2 70/95", server.mediaShareState("100200"));
        assertEquals(70, bar.getProgress());
    }

    @Test
    public void otherFormatsAreRefused() throws Exception {
        pick(clip("clip.avi"));
        Dialog alert = ShadowDialog.getLatestDialog();
        // The .avi name alone gets the file refused, even though its bytes are the same MP4.
        assertTrue(String.valueOf(alert), alert instanceof CustomAlertDialog && alert.isShowing());
        assertEquals(room.getString(R.string.LANG_MSG_VIDEO_EXTENSION),
                ((TextView) alert.findViewById(R.id.dialog_custom_msg)).getText().toString());
        // Nothing reached the server: state 0 at 0 of 0.
        assertEquals(" 0 0/0", ConfServerStub.current().mediaShareState("100200"));
    }
}
