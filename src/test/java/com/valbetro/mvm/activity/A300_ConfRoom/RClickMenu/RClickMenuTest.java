/*
 * Exercises each action of the user menu, with alice presiding room 100200 and bob added in setUp.
 * menuOnVideo long-presses a channel's status bar, asserts that the menu is showing and returns
 * its dialog. choose adds the user's current channel and an item's text, then settles, so most
 * tests are one choose followed by checks against ConfServerProbe or the local ConfUser. Dialogs
 * that an item opens are reached through Touch.dialog and filled in by view id. Some tests open
 * the menu twice to check that an item toggles or appears only in a given state.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.RClickMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.UserInfoDialog;
import com.valbetro.mvm.model.user.ConfUser;
import com.valbetro.testing.InRoom;
import com.valbetro.testing.Touch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerProbe;
import stubs.robolectric.ConfServerStub;

/**
 * The user menu that a long press on a user's video or user-list row opens; alice
 * presides 100200 and acts on bob, a remote user.
 */
@RunWith(RobolectricTestRunner.class)
public class RClickMenuTest {
    private AppHost host;
    private A300_ConfRoomActivity cr;
    private int bob;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        cr = InRoom.enter(host, "alice", "alice123", "100200");
        bob = ConfServerStub.current().addRemoteUser("100200", "bob", "Bob Lee");
        // Settles so bob is in the user container before any test looks up his channel.
        host.settle();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    private ConfUser user(int index) {
        // Callers call getChannel or other getters on the result directly, so the index must
        // belong to a user already in the room.
        return cr.mRoom.getUserContainer().getUser(index);
    }

    /** Long-presses the video of a user (or an empty channel) and returns the menu it opens. */
    private Dialog menuOnVideo(int channel) {
        // Also works on a channel with no user, which is how the reserved-seat test reaches its
        // menu.
        Touch.longPress(cr.ui.mStatusBarLayer.mStatusBarList.get(channel).rl);
        assertTrue("no user menu", cr.ui.mRClickMenuDialog.isShowing());
        return cr.ui.mRClickMenuDialog.dialog;
    }

    private void choose(int userIndex, String item) {
        // Reads the user's channel at call time, so each call opens a new menu on whatever seat
        // the user holds then.
        Touch.choose(menuOnVideo(user(userIndex).getChannel()), item);
        host.settle();
    }

    private String string(int id) {
        return cr.getString(id);
    }

    @Test
    public void personalMessageFromTheUserList() {
        Touch.tap(cr.ui.mBtnUserList);
        host.settle();
        // This path reaches the menu from bob's row in the user list that mBtnUserList opens, not
        // from his video.
        Touch.longPressRow(cr.ui.mUserListView, "Bob Lee");
        host.settle();
        Touch.choose(string(R.string.LANG_PERSONAL_MESSAGE));
        // The personal message item leaves the chat window as the latest dialog.
        Dialog chat = Touch.dialog();
        ((EditText) chat.findViewById(R.id.dialog_personal_bottom_edittext)).setText("Can you share your screen?");
        chat.findViewById(R.id.dialog_personal_bottom_send_btn).performClick();
        host.settle();
        assertEquals("[Alice Kim: Can you share your screen?]", ConfServerProbe.messagesTo(bob).toString());
    }

    @Test
    public void ownVideoMenuOffersNothingMeantForOthers() {
        String menu = Touch.texts(menuOnVideo(cr.me().getChannel()));
        assertTrue(menu, menu.contains(string(R.string.LANG_SETTING_USER_NAME)));
        assertFalse(menu, menu.contains(string(R.string.LANG_PERSONAL_MESSAGE)));
        assertFalse(menu, menu.contains(string(R.string.LANG_BANISH)));
    }

    @Test
    public void renameSetsTheUsersNameForEveryone() {
        choose(bob, string(R.string.LANG_SETTING_USER_NAME));
        Dialog input = Touch.dialog();
        ((EditText) input.findViewById(R.id.dialog_custom_input_edittext)).setText("Robert Lee");
        // Confirms with the LANG_OK button; both the server's record and the local user must then
        // hold the new name.
        Touch.choose(input, string(R.string.LANG_OK));
        host.settle();
        assertEquals("Robert Lee", ConfServerProbe.userName(bob));
        assertEquals("Robert Lee", user(bob).getUserName());
    }

    @Test
    public void fileChosenInThePickerGoesToTheUser() throws Exception {
        // Writes a real file into the public Downloads directory so the result handed back to the
        // app can point at it by a file Uri.
        File notes = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "notes.txt");
        notes.getParentFile().mkdirs();
        Files.write(notes.toPath(), "agenda".getBytes(StandardCharsets.UTF_8));
        // Makes the host answer the app's outside request with an Intent carrying that Uri, so the
        // flow completes without another app.
        host.setOutsideApp(request -> new Intent().setData(Uri.fromFile(notes)));
        choose(bob, string(R.string.LANG_TRANS_FILE_SEND));
        host.settle();
        // The probe reports the file bob received by its name only.
        assertEquals("[file notes.txt]", ConfServerProbe.received(bob).toString());
    }

    @Test
    public void audioAndVideoOfTheUserAreRefused() {
        // Each choose opens a new menu, so these steps set two separate flags and then show that
        // choosing the audio item again clears its flag.
        choose(bob, string(R.string.LANG_MENU_PERSONAL_REJECT_AUDIO));
        assertTrue(user(bob).isPersonalRejectAudio());
        choose(bob, string(R.string.LANG_MENU_PERSONAL_REJECT_VIDEO));
        assertTrue(user(bob).isPersonalRejectVideo());
        // chosen again, the refusal ends
        choose(bob, string(R.string.LANG_MENU_PERSONAL_REJECT_AUDIO));
        assertFalse(user(bob).isPersonalRejectAudio());
    }

    @Test
    public void oneVideoShowsOnlyThatUser() {
        choose(bob, string(R.string.LANG_MENU_PERSONAL_SHOW_VIDEO));
        assertTrue(cr.ui.mStatusBarLayer.bShowOneVideo);
        // The one-video mode records the chosen user's index, not a channel.
        assertEquals(bob, cr.ui.mStatusBarLayer.mShowOneVideoUserIndex);
    }

    @Test
    public void scoreGoesUpAndOnlyThenDown() {
        // Before any score exists the minus item is missing; the plus item is then picked from the
        // same menu, which is still open from this check.
        assertFalse(Touch.texts(menuOnVideo(user(bob).getChannel())).contains(string(R.string.LANG_MENU_SCORE_MINUS)));
        Touch.choose(string(R.string.LANG_MENU_SCORE_PLUS));
        host.settle();
        assertEquals(1, ConfServerProbe.score(bob));
        choose(bob, string(R.string.LANG_MENU_SCORE_MINUS));
        // Plus then minus takes bob's score from 0 to 1 and back to 0.
        assertEquals(0, ConfServerProbe.score(bob));
    }

    @Test
    public void removeVideoTakesTheUserOffTheLayout() {
        choose(bob, string(R.string.LANG_VIDEO_REMOVE));
        assertEquals(65535, ConfServerProbe.channel(bob));
    }

    @Test
    public void banishAfterConfirming() {
        choose(bob, string(R.string.LANG_BANISH));
        // Banish first shows a confirmation whose text is LANG_MSG_WILL_BANISH filled with bob's
        // name; only LANG_OK goes on to remove him.
        assertTrue(Touch.texts(Touch.dialog()).contains(cr.getString(R.string.LANG_MSG_WILL_BANISH, "Bob Lee")));
        Touch.choose(string(R.string.LANG_OK));
        host.settle();
        // Only alice is left in the stub's list of the room's user names.
        assertEquals("[Alice Kim]", ConfServerStub.current().roomUserNames("100200").toString());
    }

    @Test
    public void cameraCaptureOnlyForPhoneUsers() {
        // dana is added through the probe's phone-user call, unlike bob; the capture item must be
        // missing from bob's menu and present in hers.
        int dana = ConfServerProbe.addRemotePhoneUser("100200", "dana", "Dana Choi");
        host.settle();
        assertFalse(Touch.texts(menuOnVideo(user(bob).getChannel())).contains(string(R.string.LANG_CAMERA_CAPTURE)));
        // Dismisses bob's menu so the next long press opens a new one.
        cr.ui.mRClickMenuDialog.dismiss();
        choose(dana, string(R.string.LANG_CAMERA_CAPTURE));
        assertEquals("[cmd 502]", ConfServerProbe.received(dana).toString());
    }

    @Test
    public void userInfoShowsTheUser() {
        choose(bob, string(R.string.LANG_USER_INFO));
        Dialog info = Touch.dialog();
        // The info item opens a UserInfoDialog whose title is LANG_USER_INFO_TITLE filled with the
        // user's name.
        assertTrue(info instanceof UserInfoDialog);
        assertTrue(Touch.texts(info).contains(cr.getString(R.string.LANG_USER_INFO_TITLE, "Bob Lee")));
    }

    @Test
    public void roleIsGivenAndTakenBack() {
        choose(bob, string(R.string.LANG_ROLE));
        Touch.choose(string(R.string.LANG_ROLE_VIP));
        host.settle();
        assertEquals(bob, ConfServerProbe.roleHolder("100200", 2));
        // Choosing the same role again for its current holder takes it back, after which the probe
        // reports -1 as the holder.
        choose(bob, string(R.string.LANG_ROLE));
        Touch.choose(string(R.string.LANG_ROLE_VIP));
        host.settle();
        assertEquals(-1, ConfServerProbe.roleHolder("100200", 2));
    }

    @Test
    public void drawRightIsGranted() {
        // The right is checked before and after, both in the probe and through the room's own
        // hasAuthOfUser on the local user.
        assertFalse(ConfServerProbe.hasAuth(bob, 16392));
        choose(bob, string(R.string.LANG_AUTH));
        Touch.choose(string(R.string.LANG_AUTH_DRAW));
        host.settle();
        assertTrue(ConfServerProbe.hasAuth(bob, 16392));
        assertTrue(cr.mRoom.hasAuthOfUser(user(bob), 16392));
    }

    @Test
    public void userOnTheLayoutsLastSeatHasAMenu() {
        ConfServerStub.current().addRemoteUser("100200", "carol", "Carol Park");
        int dave = ConfServerStub.current().addRemoteUser("100200", "dave", "Dave Cho");
        host.settle();
        // Relies on dave, added after alice, bob and carol, landing on the layout's last position,
        // mLayoutCountVideoMode - 1; with a count of 4, for example, that is position 3, the
        // fourth seat.
        assertEquals(cr.getChannelByPosition(cr.mLayoutManager.mLayoutCountVideoMode - 1), user(dave).getChannel());
        assertTrue(Touch.texts(menuOnVideo(user(dave).getChannel())).contains(string(R.string.LANG_PERSONAL_MESSAGE)));
    }

    @Test
    public void emptySeatIsReservedAndReleased() {
        // The test takes channel 3 to be a seat that no user in the room holds.
        int empty = 3;
        // The reserve item is not offered on a seat that a user holds.
        assertFalse(Touch.texts(menuOnVideo(user(bob).getChannel())).contains(string(R.string.LANG_RESERVED_SEAT_SET)));
        cr.ui.mRClickMenuDialog.dismiss();
        Touch.choose(menuOnVideo(empty), string(R.string.LANG_RESERVED_SEAT_SET));
        Dialog seat = Touch.dialog();
        ((EditText) seat.findViewById(R.id.fixseat_id_edit)).setText("carol");
        ((EditText) seat.findViewById(R.id.fixseat_name_edit)).setText("Carol Park");
        // The complete button sends the typed id and name, and the probe then reports that id as
        // the seat's reserved user.
        seat.findViewById(R.id.list_dialog_select_complete).performClick();
        host.settle();
        assertEquals("carol", ConfServerProbe.seatUserId("100200", empty));
        Touch.choose(menuOnVideo(empty), string(R.string.LANG_RESERVED_SEAT_RELEASE));
        host.settle();
        // After the release the probe holds no user id for the seat.
        assertNull(ConfServerProbe.seatUserId("100200", empty));
    }
}
