/*
 * Checks the custom buttons of room 100200 that touch alice's own camera picture, the remote
 * camera capture, the MCU video password, Q&A and the room timer. Each test makes a new AppHost
 * and enters the room through enter(). Any server data the test needs is placed on the stub server
 * first, because the room reads it when it loads. The results are read in three places: through
 * the ShadowRtpManager of the room's RTP manager, through ConfServerProbe, and through the command
 * lists of the remote users.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.CustomButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.Timer.TimerDialog;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.testing.InRoom;
import com.valbetro.testing.Touch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerProbe;
import stubs.robolectric.ConfServerStub;
import stubs.robolectric.ShadowRtpManager;

/**
 * The custom buttons for the user's own camera picture (avatar, sticker, background,
 * photo upload), the remote camera capture, the MCU video password, Q&A and the room timer
 * (alice presides 100200).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomButtonDeviceTest {
    private AppHost host;
    private A300_ConfRoomActivity cr;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    private void enter() throws Exception {
        cr = InRoom.enter(host, "alice", "alice123", "100200");
    }

    /** The pictures the room's administrator gave the room: an avatar, a sticker, a background. */
    private void roomPictures() {
        ConfServerStub server = ConfServerStub.current();
        // The second number is the file type the stub files each picture under, in the same order
        // as avatar, sticker and background. This must run before enter() so the room loads these
        // files.
        server.addTemplateEtcFile("100200", 7, "Fox", "stubs/server/etc/avatar-fox.png");
        server.addTemplateEtcFile("100200", 3, "Star", "stubs/server/etc/sticker-star.png");
        server.addTemplateEtcFile("100200", 2, "Beach", "stubs/server/etc/background-beach.png");
    }

    private View button(int id) {
        return cr.ui.mCustomButtonAdapter.custom_button_map.get(id);
    }

    private ShadowRtpManager camera() {
        // The shadow records what the app asked of the camera pipeline, such as the current
        // sticker path and the background hiding.
        return Shadow.extract(cr.mMvLibManager.getRtpManager());
    }

    @Test
    public void avatarFromTheRoomsPicturesIsShownToOthers() throws Exception {
        roomPictures();
        enter();
        Touch.tap(button(121));
        // none, add one of my own, then the room's avatars
        Touch.chooseItem(Touch.dialog(), 2);
        host.settle();
        // The fox is the first entry in the app's avatar list, so its file id is what the server
        // must report as alice's avatar.
        long fox = cr.mEtcFileManager.etc_avatar.valueAt(0).getfileID();
        assertEquals(fox, ConfServerProbe.avatarFileId(cr.me().getUserIndex()));
        // The button shows it is selected while an avatar is on.
        assertTrue(button(121).isSelected());
    }

    @Test
    public void stickerGoesOnTheCameraPictureAndOff() throws Exception {
        roomPictures();
        enter();
        Touch.tap(button(122));
        Dialog stickers = Touch.dialog();
        Touch.chooseItem(stickers, 1);
        // The sticker is set as a path that ends in "/" plus the file id. The path itself is the
        // failure message.
        assertTrue(camera().sticker(), camera().sticker().endsWith("/" + cr.mEtcFileManager.etc_sticker.valueAt(0).getfileID()));
        // Item 0 in the same dialog removes the sticker, which leaves the shadow's sticker null.
        Touch.chooseItem(stickers, 0);
        assertNull(camera().sticker());
    }

    @Test
    public void backgroundIsBlurredAtTheChosenDensity() throws Exception {
        enter();
        Touch.tap(button(123));
        Touch.choose("40%");
        // Choosing 40% is recorded by the shadow as the text "blur 40".
        assertEquals("blur 40", camera().backgroundHide());
        assertTrue(button(123).isSelected());
    }

    @Test
    public void cameraPhotoIsUploadedAsADocument() throws Exception {
        enter();
        byte[] photo = Files.readAllBytes(Paths.get("stubs/server/etc/background-beach.png"));
        // Stands in for the camera app. It writes the image bytes to the Uri the app passed in
        // EXTRA_OUTPUT, then returns an empty result Intent.
        host.setOutsideApp(request -> {
            // the camera app writes its photo where the app asked
            Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream os = cr.getContentResolver().openOutputStream(out)) {
                os.write(photo);
            }
            return new android.content.Intent();
        });
        int before = ConfServerProbe.documentTitles("100200").size();
        Touch.tap(button(115));
        // The upload runs in the background, so the test waits up to 20 seconds for a new document
        // instead of settling once.
        host.waitUntil("the photo upload", 20000, () -> ConfServerProbe.documentTitles("100200").size() > before);
        // The title list is the failure message. The new entry sits at index before and has a
        // tmp_<digits>.jpg name, even though the written bytes are a PNG file.
        assertTrue(ConfServerProbe.documentTitles("100200").toString(),
                ConfServerProbe.documentTitles("100200").get(before).matches("tmp_\\d+\\.jpg"));
    }

    @Test
    public void phoneUsersCameraIsAskedForAPhoto() throws Exception {
        enter();
        // A phone user, which makes the capture request valid. Settling lets the room learn of
        // dana before the tap.
        int dana = ConfServerProbe.addRemotePhoneUser("100200", "dana", "Dana Choi");
        host.settle();
        Touch.tap(button(114));
        host.settle();
        // received lists the messages the stub delivered to dana. This test expects exactly one,
        // command 502.
        assertEquals("[cmd 502]", ConfServerProbe.received(dana).toString());
    }

    @Test
    public void computerUsersCameraCannotBeCaptured() throws Exception {
        enter();
        int bob = ConfServerStub.current().addRemoteUser("100200", "bob", "Bob Lee");
        host.settle();
        Touch.tap(button(114));
        // For a computer user the app shows a dialog instead of sending anything.
        assertTrue(Touch.texts(Touch.dialog()).contains(cr.getString(R.string.LANG_ONLY_MOBILE_CAMERA_CAPTURE)));
        host.settle();
        // Settling after the dialog shows that no command reached bob later either.
        assertTrue(ConfServerProbe.received(bob).isEmpty());
    }

    @Test
    public void mcuVideoPasswordGoesToTheRoom() throws Exception {
        enter();
        int bob = ConfServerStub.current().addRemoteUser("100200", "bob", "Bob Lee");
        host.settle();
        Touch.tap(button(117));
        Dialog password = Touch.dialog();
        ((EditText) password.findViewById(R.id.dialog_password_input_edit)).setText("4321");
        password.findViewById(R.id.dialog_password_ok_btn).performClick();
        host.settle();
        // The password typed in the dialog reaches bob as command 400 followed by the password.
        assertEquals("[cmd 400 4321]", ConfServerProbe.received(bob).toString());
    }

    @Test
    public void questionsAndAnswersOpenOthersChat() throws Exception {
        enter();
        int bob = ConfServerStub.current().addRemoteUser("100200", "bob", "Bob Lee");
        host.settle();
        Touch.tap(button(135));
        host.settle();
        // Q&A shows up for bob as a single action message, written as 1/1.
        assertEquals("[action 1/1]", ConfServerProbe.received(bob).toString());
    }

    @Test
    public void timerButtonOpensTheRoomTimer() throws Exception {
        // Options 4161 and 4162 are set before enter() so that the room loads a timer and the
        // timer button has something to open.
        ConfServerStub.current().setTemplateOption("100200", 4161, "1,Talk,120,Time is up,0,,0,,0,,0,1,1");
        ConfServerStub.current().setTemplateOption("100200", 4162, "1,0");
        enter();
        Touch.tap(button(129));
        assertTrue(Touch.dialog() instanceof TimerDialog);
    }
}
