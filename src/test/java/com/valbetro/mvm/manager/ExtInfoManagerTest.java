/*
 * Enters rooms whose extended info drives the extended-info manager, then checks the effects.
 * These are the invited users decoded from a checked invitation, a screen capture uploaded to the
 * web server, a refusal alert for an unknown invitation, and the order of documents fetched by
 * selective download. Each test enters through InRoom as alice. It then polls the room state or
 * the server's record with waitUntil, because these steps finish after the entry returns.
 */
package com.valbetro.mvm.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.CustomAlertDialog;
import com.valbetro.testing.InRoom;
import com.valbetro.testing.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerProbe;
import stubs.robolectric.ConfServerStub;

/**
 * Extended room info (confInfoEx) that the lobby hands over with the room: an invitation
 * (JWT) checked at the web server, and screen captures sent to the web server while the
 * conference runs. Room 100500 has a valid invitation and screen sending, 100600 an unknown one,
 * 100800 a list of documents to download (c.png, then a.png).
 */
@RunWith(RobolectricTestRunner.class)
public class ExtInfoManagerTest {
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
    public void validInvitationGivesTheInvitedUsers() throws Exception {
        A300_ConfRoomActivity room = InRoom.enter(host, "alice", "alice123", "100500");
        // The field stays null until the invitation check answers, so its becoming non-null marks
        // the check as done.
        host.waitUntil("the invitation checked", 10000, () -> room.mSetting.mConfInfoEx_InviteUsers != null);
        // The field holds URL-safe Base64 of UTF-8 JSON. Decoding it gives back the list of
        // invited users.
        String invited = new String(Base64.getUrlDecoder().decode(room.mSetting.mConfInfoEx_InviteUsers), StandardCharsets.UTF_8);
        assertEquals("[{\"userName\":\"Dana Choi\",\"contact\":\"010-0000-0001\"}]", invited);
        // Passes if the latest dialog is not a custom alert or is no longer showing, so a valid
        // invitation leaves no refusal up.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof CustomAlertDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void screenCaptureIsSentWhileTheConferenceRuns() throws Exception {
        InRoom.enter(host, "alice", "alice123", "100500");
        // Each entry in uploads is one request the web server received: its path first, then its
        // form fields.
        host.waitUntil("a screen capture upload", 15000, () -> !host.server.uploads().isEmpty());
        List<String> upload = host.server.uploads().get(0);
        assertEquals("/upload/screen", upload.get(0));
        // Passing the list as the message prints every field when the assertion fails.
        assertTrue(upload.toString(), upload.contains("roomCode=100500") && upload.contains("userId=alice"));
        assertTrue(upload.toString(), upload.stream().anyMatch(f -> f.startsWith("img=alice_") && f.endsWith(".jpeg")));
        // maxCount 1: no second one
        host.settle();
        host.settle();
        assertEquals(1, host.server.uploads().size());
    }

    /** The alert that shows over the room (other dialogs may come after it). */
    private static Dialog refusal() {
        // Goes through the dialogs shown so far, in order, and returns the first custom alert
        // still showing, or null. This finds the alert even when a later dialog sits on top, where
        // getLatestDialog would miss it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CustomAlertDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void unknownInvitationIsRefused() throws Exception {
        InRoom.enter(host, "alice", "alice123", "100600");
        host.waitUntil("the refusal", 10000, () -> refusal() != null);
        assertEquals("The invitation is not valid.", ((TextView) refusal().findViewById(R.id.dialog_custom_msg)).getText().toString());
        // its OK button ends the app (System.exit), so it is not pressed here
    }

    @Test
    public void selectiveDownloadGetsTheListedDocumentsInItsOrder() throws Exception {
        // The room option is set before anyone enters, so the room alice joins already carries it.
        ConfServerStub.current().setTemplateOption("100800", 4274, "1");
        int bob = ConfServerStub.current().addRemoteUser("100800", "bob", "Bob Lee");
        // Bob uploads three files, but the room lists only c.png and a.png, so b.png must not
        // appear in the result.
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                // A 64x48 bitmap compressed as PNG gives each file real image content to upload.
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ConfServerProbe.remoteUploadImage(bob, f.getPath(), name);
        }
        A300_ConfRoomActivity room = InRoom.enter(host, "alice", "alice123", "100800");
        room.ui.mBtnDocList.performClick();
        // Waits until the manager reports the downloads done and a.png, the last listed document,
        // shows in the list view.
        host.waitUntil("the listed documents", 15000, () -> room.mExtInfoManager.isDocDownloadDone()
                && Screen.texts(room.ui.mLeftLayerDocListView).contains("a.png"));
        host.settle();
        // Keeps only the rows ending in .png. The expected order follows the room's list (c then
        // a), not the upload order a, b, c.
        List<String> pages = Screen.texts(room.ui.mLeftLayerDocListView).stream()
                .filter(t -> t.endsWith(".png")).collect(Collectors.toList());
        assertEquals(List.of("c.png", "a.png"), pages);
    }
}
