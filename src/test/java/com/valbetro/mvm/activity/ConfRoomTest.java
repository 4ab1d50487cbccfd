/*
 * Drives the app under Robolectric from login through the lobby into a conference room, against
 * the conference server stub that `ConfServerStub.current()` returns for the test. Tests seed
 * remote users and room settings on that server, act on the app's views and dialogs, and then
 * check both the screens and the server's record of the room. Each test gets a fresh `AppHost` in
 * setUp and stops it in tearDown. Rooms are entered through `InRoom.enter` or through the lobby's
 * web page, whose buttons carry a `data-command` string posted back through the page's JavaScript
 * bridge. After every click or server event, `host.settle()` runs the queued work and returns the
 * activity now on top before anything is asserted.
 */
package com.valbetro.mvm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A200_Lobby.LobbyWebViewFragment;
import com.valbetro.testing.Bound;
import com.valbetro.testing.InRoom;

import org.jsoup.nodes.Document;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.telbelio.RtpManager;
import stubs.host.AppHost;
import stubs.robolectric.ConfServerProbe;
import stubs.robolectric.ConfServerStub;

/**
 * Opening, joining and leaving a conference room from the app's start, its
 * user list, room password, join approval, reconnect popup and the presider's chat auto-save.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfRoomTest {
    /**
     * The app under test, with its launch, login, page, bridge and settle helpers; it is rebuilt
     * for each test, so no activity state crosses tests.
     */
    private AppHost host;
    private ConfServerStub server;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Fetched once per test; tests add or remove remote users and room settings on it, and
        // read back room membership, chat and join-confirm logs.
        server = ConfServerStub.current();
    }

    @After
    public void tearDown() throws Exception {
        // Ends everything this test launched, so the next test's new host starts the app afresh.
        host.stop();
    }

    /** The texts of the shown views with this id under root. */
    private static List<String> texts(View root, int id) {
        List<String> list = new ArrayList<>();
        // A view that is not VISIBLE ends the walk for its whole subtree, so texts under a hidden
        // parent are never collected, even from children that are VISIBLE themselves.
        if (root.getVisibility() != View.VISIBLE)
            return list;
        // Only a TextView with the id is read; another view type with the same id is passed over,
        // but its children are still searched below.
        if (root.getId() == id && root instanceof TextView)
            list.add(((TextView) root).getText().toString());
        // Children are visited depth-first in index order, so the list keeps layout order, e.g.
        // two user rows give [first row's name, second row's name], which the list assertions rely
        // on.
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                list.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        return list;
    }

    private static Dialog dialog() {
        // The latest dialog can be null or already dismissed; the assert fails with a message here
        // rather than letting callers hit a null pointer later.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("a dialog shows", d != null && d.isShowing());
        return d;
    }

    private static String dialogText(int id) {
        // The id must belong to a TextView in the current dialog, or the cast throws.
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    private static void typePassword(String password) {
        // Only types and presses OK; callers settle afterwards to see whether the password was
        // taken.
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.dialog_password_input_edit)).setText(password);
        d.findViewById(R.id.dialog_password_ok_btn).performClick();
    }

    /** Logs in and presses a button of a room in the lobby's list ("enter" or "close"). */
    private Activity fromLobby(String id, String password, String roomCode, String button) throws Exception {
        // Launch, server setup and login must run in this order, so that the lobby is on top when
        // `lobbyButton` casts `host.top()`.
        host.launch();
        host.setServer();
        host.logIn(id, password);
        return lobbyButton(roomCode, button);
    }

    private Activity lobbyButton(String roomCode, String button) throws Exception {
        A200_LobbyActivity lobby = (A200_LobbyActivity) host.top();
        // The lobby's WebView is reached through the private field `mLobbyWebViewFragment`, read
        // by reflection.
        WebView web = ReflectionHelpers.<LobbyWebViewFragment>getField(lobby, "mLobbyWebViewFragment").getWebView();
        Document page = host.page(web);
        // Picks the room's list item by its data-code and the button by its class, then posts that
        // button's data-command as the page would; e.g. room 100200 with "enter" selects
        // li[data-code=100200] button.enter.
        host.bridge(web).postMessage(page.select("li[data-code=" + roomCode + "] button." + button).attr("data-command"));
        // Returns whatever is on top once the command has run: the room, or still the lobby when a
        // dialog is shown there.
        return host.settle();
    }

    @Test
    public void openJoinShowsUsersChatComesBackAndLeavingLastClosesRoom() throws Exception {
        // The user enters first, so the app both opens the room and joins it.
        A300_ConfRoomActivity room = InRoom.enter(host, "alice", "alice123", "100200");
        assertEquals("Weekly meeting", room.ui.mConfTitleTv.getText().toString());
        // The returned user index is kept so that the same remote user can be removed later.
        int bob = server.addRemoteUser("100200", "bob", "Bob Lee");
        // Settling after each server event lets the app handle it before its views are read.
        host.settle();

        room.findViewById(R.id.conf_btn_userlist).performClick();
        host.settle();
        assertEquals(Arrays.asList("Alice Kim", "Bob Lee"), texts(room.findViewById(R.id.conf_userlist_view), R.id.conf_userlist_item_name));

        room.findViewById(R.id.conf_btn_chat).performClick();
        room.ui.mChat.setText("Hello Bob");
        room.ui.mChatSendBtn.performClick();
        host.settle();
        assertEquals(Arrays.asList("Hello Bob"), texts(room.findViewById(R.id.conf_chat_recyclerview), R.id.chat_item_me_msg));
        // Sending clears the chat input.
        assertEquals("", room.ui.mChat.getText().toString());
        // The server logs each chat line as "name: text".
        assertEquals(Arrays.asList("Alice Kim: Hello Bob"), server.chatLog("100200"));

        // With the other user gone the leaver is alone, so even the leave dialog's second button
        // ends with the room closed on the server.
        server.removeRemoteUser(bob);
        host.settle();
        room.findViewById(R.id.conf_btn_leave).performClick();
        host.settle();
        assertEquals("Conference keep open", dialogText(R.id.message_box_btn2_text));
        dialog().findViewById(R.id.message_box_btn2_text).performClick();
        assertEquals(A200_LobbyActivity.class, host.settle().getClass());
        assertFalse(server.isRoomOpen("100200"));
    }

    @Test
    public void leavingTheRoomStopsListeningToPhoneCalls() throws Exception {
        A300_ConfRoomActivity room = InRoom.enter(host, "alice", "alice123", "100200");
        // The media manager and its TelephonyManager, read from the private field `mTelMgr`, are
        // taken before leaving so that their listeners can be inspected once the room has closed.
        RtpManager media = room.mMvLibManager.getRtpManager();
        TelephonyManager phone = ReflectionHelpers.getField(media, "mTelMgr");
        room.findViewById(R.id.conf_btn_leave).performClick();
        host.settle();
        dialog().findViewById(R.id.message_box_btn2_text).performClick();
        assertEquals(A200_LobbyActivity.class, host.settle().getClass());
        // a phone call after the conference must not reach its media manager any more
        Iterable<PhoneStateListener> listeners = ReflectionHelpers.callInstanceMethod(Shadow.extract(phone),
                "getListenersForFlags", ClassParameter.from(int.class, PhoneStateListener.LISTEN_CALL_STATE));
        // Robolectric's shadow method `getListenersForFlags` is called by reflection for
        // LISTEN_CALL_STATE; the loop passes on an empty list, or on one that holds only other
        // listeners.
        for (PhoneStateListener listener : listeners)
            assertNotSame(media, listener);
    }

    @Test
    public void presiderClosingEndsTheConferenceForEveryone() throws Exception {
        A300_ConfRoomActivity room = InRoom.enter(host, "alice", "alice123", "100200");
        server.addRemoteUser("100200", "bob", "Bob Lee");
        host.settle();
        room.findViewById(R.id.conf_btn_leave).performClick();
        host.settle();
        // With another user still present, the leave dialog's first button closes the conference
        // for everyone, so the server reports the room closed.
        dialog().findViewById(R.id.message_box_btn1_text).performClick();
        host.settle();
        assertFalse(server.isRoomOpen("100200"));
        // The app then shows the same message as a room closed from the lobby, checked below.
        assertEquals(room.getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_5), dialogText(R.id.dialog_custom_msg));
        dialog().findViewById(R.id.dialog_custom_hor_btn2).performClick();
        assertEquals(A200_LobbyActivity.class, host.settle().getClass());
    }

    @Test
    public void roomLeftOpenIsClosedFromTheLobby() throws Exception {
        A300_ConfRoomActivity room = InRoom.enter(host, "alice", "alice123", "100200");
        server.addRemoteUser("100200", "bob", "Bob Lee");
        host.settle();
        room.findViewById(R.id.conf_btn_leave).performClick();
        host.settle();
        // The second button here leaves the room open: the server still lists the remaining user.
        dialog().findViewById(R.id.message_box_btn2_text).performClick();
        host.settle();
        assertEquals(Arrays.asList("Bob Lee"), server.roomUserNames("100200"));

        // Closing from the lobby's "close" button ends the room that was left open and shows the
        // same message as the presider closing from inside.
        lobbyButton("100200", "close");
        assertFalse(server.isRoomOpen("100200"));
        assertEquals(room.getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_5), dialogText(R.id.dialog_custom_msg));
        dialog().findViewById(R.id.dialog_custom_hor_btn2).performClick();
        assertEquals(A200_LobbyActivity.class, host.settle().getClass());
    }

    @Test
    public void aRoomOpenedAfterAnotherGetsNoneOfItsOptions() throws Exception {
        // room 100900 opens with the chat's auto translation and its key (options 4336 and 256)
        A300_ConfRoomActivity first = InRoom.enter(host, "alice", "alice123", "100900");
        // The first room really carries option 4336 (read back as 1), so the 0 for the second room
        // below shows that the option did not carry over.
        assertEquals(1, server.roomOption("100900", 4336, 4));
        first.findViewById(R.id.conf_btn_leave).performClick();
        host.settle();
        dialog().findViewById(R.id.message_box_btn2_text).performClick();
        assertEquals(A200_LobbyActivity.class, host.settle().getClass());

        // The second room is opened in the same app process straight after the first, so any
        // option state kept from the first room would show here.
        A300_ConfRoomActivity room = (A300_ConfRoomActivity) lobbyButton("100200", "enter");
        assertEquals(0, server.roomOption("100200", 4336, 4));
        assertNull(server.roomOptionStr("100200", 256));
        // The translation box stays hidden, matching the server's lack of the option and its key.
        assertEquals(View.GONE, room.ui.mChatTranslateBox.getVisibility());
    }

    @Test
    public void wrongRoomPasswordIsAskedAgainUntilRight() throws Exception {
        // The remote user opens room 100300 with the setting "8208=1234"; 1234 is the password
        // typed below.
        int bob = server.addRemoteUser("100300", "bob", "Bob Lee", "8208=1234");
        fromLobby("alice", "alice123", "100300", "enter");
        typePassword("1234");   // the lobby's own check
        A300_ConfRoomActivity room = (A300_ConfRoomActivity) host.settle();

        // the join went without the password: the server refuses it (1309) and the room asks
        assertEquals(room.getString(R.string.LANG_INSERT_PASSWORD), dialogText(R.id.dialog_password_title));
        // On the first request no error text is shown.
        assertEquals(View.GONE, dialog().findViewById(R.id.dialog_password_error_text).getVisibility());
        typePassword("1111");
        host.settle();
        // A wrong password brings back the error text and leaves the app out of the room.
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.dialog_password_error_text).getVisibility());
        assertEquals(Arrays.asList("Bob Lee"), server.roomUserNames("100300"));

        typePassword("1234");
        host.settle();
        // The dialog closes once the right password is given.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The server lists users in join order, so the joiner comes after the user who opened the
        // room.
        assertEquals(Arrays.asList("Bob Lee", "Alice Kim"), server.roomUserNames("100300"));
        // The user who opened the room stays presider after the late join.
        assertEquals(bob, room.mRoom.getPresider().getUserIndex());
    }

    @Test
    public void joiningARoomNobodyOpenedShowsTheErrorAndReturnsToTheLobby() throws Exception {
        // Nobody opened room 100200 in this test, so the join fails.
        A300_ConfRoomActivity room = (A300_ConfRoomActivity) fromLobby("carol", "carol123", "100200", "enter");
        // The message must contain the code 1100; it is also passed as the assertion text, so a
        // failure shows it.
        assertTrue(dialogText(R.id.dialog_custom_msg), dialogText(R.id.dialog_custom_msg).contains("1100"));
        dialog().findViewById(R.id.dialog_custom_hor_btn2).performClick();
        assertEquals(A200_LobbyActivity.class, host.settle().getClass());
        // The room activity must be finishing or gone, not just covered by the lobby.
        assertTrue(room.isFinishing() || room.isDestroyed());
    }

    @Test
    public void guestJoinsWithCodeAndLeavingEndsTheApp() throws Exception {
        // A present user gives the guest an open room to join.
        server.addRemoteUser("100200", "alice", "Alice Kim");
        host.launch();
        host.setServer();
        Activity login = host.top();
        // The guest button shows the code panel; 777001 is a code the server accepts.
        login.findViewById(R.id.btn_guest).performClick();
        ((EditText) login.findViewById(R.id.login_code_input_code)).setText("777001");
        login.findViewById(R.id.btn_code_login).performClick();
        host.settle();
        A300_ConfRoomActivity room = (A300_ConfRoomActivity) lobbyButton("100200", "enter");
        // A join made with a login code is flagged as guest (1) in the room's web parameters.
        assertEquals(1, room.mWebParam.isGuest());
        assertEquals(Arrays.asList("Alice Kim", "Visitor"), server.roomUserNames("100200"));

        room.findViewById(R.id.conf_btn_leave).performClick();
        host.settle();
        // For a guest, the leave dialog's first button is labelled as leaving.
        assertEquals(room.getString(R.string.LANG_MENU_LEAVE), dialogText(R.id.message_box_btn1_text));
        host.click(dialog().findViewById(R.id.message_box_btn1_text));
        // A null result from settle means that no activity is left.
        assertNull("the app has ended", host.settle());
        assertTrue(host.exited);
        // The guest is gone from the server's room, and the other user stays.
        assertEquals(Arrays.asList("Alice Kim"), server.roomUserNames("100200"));
    }

    @Test
    public void joinRequestWaitsForThePresidersAnswer() throws Exception {
        // Join mode 1: a joiner waits until the presider answers its request.
        server.setJoinConfirm("100200", 1);
        int alice = server.addRemoteUser("100200", "alice", "Alice Kim");
        A300_ConfRoomActivity room = InRoom.enter(host, "carol", "carol123", "100200");
        // The join-confirm log records each message as "sender -> receiver: kind".
        assertEquals(Arrays.asList("Carol Park -> Alice Kim: request"), server.joinConfirmLog("100200"));
        // The connect dialog, with the waiting message, stays up until an answer arrives.
        assertTrue(room.ui.mConnectDialog.isShowing());
        assertEquals(room.getString(R.string.LANG_JOIN_CONFIRM_WAIT_MSG),
                ((TextView) room.ui.mConnectDialog.findViewById(R.id.reconnect_msg)).getText().toString());

        // The answer is addressed to the joiner's own user index, as the server gave it.
        server.remoteJoinConfirm(alice, "accept", room.me().getUserIndex());
        host.settle();
        assertFalse(room.ui.mConnectDialog.isShowing());
        assertTrue(room.me().isAccept());
    }

    @Test
    public void joinRequestWaitsWhenNoPresiderIsInTheRoom() throws Exception {
        server.setJoinConfirm("100200", 1);
        int alice = server.addRemoteUser("100200", "alice", "Alice Kim");
        server.addRemoteUser("100200", "bob", "Bob Lee");
        // The first user leaves before the joiner arrives, so the room holds a user but no
        // presider.
        server.removeRemoteUser(alice);
        A300_ConfRoomActivity room = InRoom.enter(host, "carol", "carol123", "100200");
        assertTrue(room.ui.mConnectDialog.isShowing());
        assertEquals(room.getString(R.string.LANG_JOIN_CONFIRM_WAIT_MSG),
                ((TextView) room.ui.mConnectDialog.findViewById(R.id.reconnect_msg)).getText().toString());
        // No request is sent (the log is empty below), and the joiner stays unaccepted and
        // waiting.
        assertFalse(room.me().isAccept());
        assertEquals(Arrays.asList(), server.joinConfirmLog("100200"));
    }

    @Test
    public void refusedJoinRequestSendsBackToTheLobby() throws Exception {
        server.setJoinConfirm("100200", 1);
        int alice = server.addRemoteUser("100200", "alice", "Alice Kim");
        A300_ConfRoomActivity room = InRoom.enter(host, "carol", "carol123", "100200");
        // A reject sends the joiner back: a message, and no place in the server's room.
        server.remoteJoinConfirm(alice, "reject", room.me().getUserIndex());
        host.settle();
        assertEquals(room.getString(R.string.LANG_JOIN_CONFIRM_REJECT), dialogText(R.id.dialog_custom_msg));
        assertEquals(Arrays.asList("Alice Kim"), server.roomUserNames("100200"));
        dialog().findViewById(R.id.dialog_custom_hor_btn2).performClick();
        assertEquals(A200_LobbyActivity.class, host.settle().getClass());
    }

    @Test
    public void faceToFaceApprovalShowsTheDialogUntilAccepted() throws Exception {
        // Join mode 2: approval through the face-to-face dialog.
        server.setJoinConfirm("100200", 2);
        int alice = server.addRemoteUser("100200", "alice", "Alice Kim");
        A300_ConfRoomActivity room = InRoom.enter(host, "carol", "carol123", "100200");
        assertTrue(room.ui.mFaceToFaceDialog.isShowing());
        // every bound field, in the dialog and its included bars, is a view of the shown layout
        Bound.assertBound(room.ui.mFaceToFaceDialog.ui, room.ui.mFaceToFaceDialog.getWindow().getDecorView());
        assertFalse(room.me().isAccept());
        // A face2face answer keeps the dialog up; only the accept below closes it.
        server.remoteJoinConfirm(alice, "face2face", room.me().getUserIndex());
        host.settle();
        assertTrue(room.ui.mFaceToFaceDialog.isShowing());
        server.remoteJoinConfirm(alice, "accept", room.me().getUserIndex());
        host.settle();
        assertFalse(room.ui.mFaceToFaceDialog.isShowing());
        assertTrue(room.me().isAccept());
    }

    @Test
    public void faceToFaceCameraAndMicButtonsPauseWhatTheyTurnOff() throws Exception {
        server.setJoinConfirm("100200", 2);
        int alice = server.addRemoteUser("100200", "alice", "Alice Kim");
        A300_ConfRoomActivity room = InRoom.enter(host, "carol", "carol123", "100200");
        server.remoteJoinConfirm(alice, "face2face", room.me().getUserIndex());
        host.settle();
        // Two rounds toggle each button off and back on; each time the server's pause flag must be
        // the opposite of the local camera or mic setting.
        for (int i = 0; i < 2; i++) {
            host.click(room.ui.mFaceToFaceDialog.ui.ftfBottomBg.ftfBtnCam);
            host.settle();
            assertEquals(!room.mSetting.isCamOn(), ConfServerProbe.setting("carol", "pauseSendVideo"));
            host.click(room.ui.mFaceToFaceDialog.ui.ftfBottomBg.ftfBtnMic);
            host.settle();
            assertEquals(!room.mSetting.isMicOn(), ConfServerProbe.setting("carol", "pauseSendAudio"));
        }
    }

    @Test
    public void presiderAcceptsAJoinRequestFromTheUserList() throws Exception {
        server.setJoinConfirm("100200", 1);
        A300_ConfRoomActivity room = InRoom.enter(host, "alice", "alice123", "100200");
        int bob = server.addRemoteUser("100200", "bob", "Bob Lee");
        host.settle();
        // The remote user's join request reaches the presider's client.
        server.remoteJoinConfirm(bob, "request", room.me().getUserIndex());
        host.settle();
        room.findViewById(R.id.conf_btn_userlist).performClick();
        host.settle();
        ViewGroup list = room.findViewById(R.id.conf_userlist_view);
        View request = null;
        // Finds the row that shows the requester's name and takes its request button.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row, R.id.conf_userlist_item_name).contains("Bob Lee"))
                request = row.findViewById(R.id.conf_userlist_item_request);
        }
        assertEquals(View.VISIBLE, request.getVisibility());
        request.performClick();
        host.settle();
        assertEquals("Bob Lee asks to join.", dialogText(R.id.dialog_custom_msg));
        // The dialog's first button accepts, which sends the answer logged below.
        dialog().findViewById(R.id.dialog_custom_hor_btn1).performClick();
        host.settle();
        assertEquals(Arrays.asList("Bob Lee -> Alice Kim: request", "Alice Kim -> Bob Lee: accept"), server.joinConfirmLog("100200"));
        // bob's client enters the room
        host.settle();
        // After a further settle the requester counts as accepted, with user status 5.
        assertTrue(room.mRoom.getUserContainer().getUser(bob).isAccept());
        assertEquals(5, room.mRoom.getUserContainer().getUser(bob).getUserStatus());
    }

    @Test
    public void pageTurnedTwiceIsSeenTurnedByAUserEnteringLater() throws Exception {
        int bob = server.addRemoteUser("100200", "bob", "Bob Lee");
        // Both turns are sent before the user enters, so the page's turned state must come from
        // what the server holds and not from live events.
        ConfServerProbe.remoteBoardRotate(bob, "100200_000", 1);
        ConfServerProbe.remoteBoardRotate(bob, "100200_000", 2);
        A300_ConfRoomActivity room = InRoom.enter(host, "alice", "alice123", "100200");
        // After turns 1 and 2 the page's rotate type is expected to be 3 on entry.
        assertEquals(3, room.ui.mDocListManager.mAgendaInfoList.get("100200_000").getRotateType());
    }

    @Test
    public void lostConnectionOffersReconnectAndRejoins() throws Exception {
        A300_ConfRoomActivity room = InRoom.enter(host, "alice", "alice123", "100200");
        server.addRemoteUser("100200", "bob", "Bob Lee");
        host.settle();
        // The server drops this user, leaving only the other user in its room.
        server.dropConnection("alice");
        host.settle();
        assertEquals(Arrays.asList("Bob Lee"), server.roomUserNames("100200"));
        assertEquals(room.getString(R.string.LANG_MSG_DISCONNECT_NETWORK), dialogText(R.id.dialog_custom_msg));
        assertEquals(room.getString(R.string.LANG_MSG_RECONNECT), dialogText(R.id.dialog_custom_hor_btn2_text));
        // The dialog's second button is the reconnect one, as its label asserted above shows.
        dialog().findViewById(R.id.dialog_custom_hor_btn2).performClick();
        host.settle();
        // Reconnecting keeps the same room activity on top, rather than starting a new one.
        assertEquals(room, host.top());
        assertEquals(Arrays.asList("Bob Lee", "Alice Kim"), server.roomUserNames("100200"));
        // Both users are counted again after rejoining.
        assertEquals(2, room.mRoom.mUserContainer.getTotalCount());
    }

    @Test
    public void presiderLeavingUploadsTheChat() throws Exception {
        // Template option 4337 gives the URL on the host's server where the presider's chat is
        // uploaded.
        server.setTemplateOption("100200", 4337, host.server.baseUrl() + "upload/chat");
        A300_ConfRoomActivity room = InRoom.enter(host, "alice", "alice123", "100200");
        int bob = server.addRemoteUser("100200", "bob", "Bob Lee");
        server.remoteChat(bob, "See you");
        host.settle();
        room.findViewById(R.id.conf_btn_leave).performClick();
        host.settle();
        dialog().findViewById(R.id.message_box_btn2_text).performClick();
        // The upload is not complete when settle returns, so the test polls for up to 10 seconds.
        host.waitUntil("the chat upload", 10000, () -> !host.server.uploadedTexts().isEmpty());
        String saved = host.server.uploadedTexts().get(0);
        // The saved text is passed as the assertion text, so a failure shows what was uploaded;
        // lines read "name > text".
        assertTrue(saved, saved.contains("Bob Lee > See you"));
    }

    @Test
    public void loggedInElsewhereIsAskedAndForcingEndsTheOtherSession() throws Exception {
        server.addRemoteUser("100200", "alice", "Alice Kim");   // alice on another device
        A300_ConfRoomActivity room = InRoom.enter(host, "alice", "alice123", "100200");
        // Entering with an account already in the room asks whether to force the login.
        assertEquals(room.getString(R.string.LANG_MSG_FORCE_LOGIN), dialogText(R.id.dialog_custom_msg));
        // Until it is answered, only the other session is in the room.
        assertEquals(Arrays.asList("Alice Kim"), server.roomUserNames("100200"));
        // The second button forces the login.
        dialog().findViewById(R.id.dialog_custom_hor_btn2).performClick();
        host.settle();
        // One entry with that name remains: the other session is replaced rather than joined.
        assertEquals(Arrays.asList("Alice Kim"), server.roomUserNames("100200"));
        // The room's own user is now this client.
        assertTrue(room.me() != null && room.me().isMe());
    }

    @Test
    public void refusingToForceTheLoginLogsOut() throws Exception {
        server.addRemoteUser("100200", "alice", "Alice Kim");
        InRoom.enter(host, "alice", "alice123", "100200");
        // The first button refuses, which logs out to the login screen.
        dialog().findViewById(R.id.dialog_custom_hor_btn1).performClick();
        assertEquals(A100_LoginActivity.class, host.settle().getClass());
    }

    @Test
    public void openWithoutJoiningCreatesTheRoomAndReportsIt() throws Exception {
        host.launch();
        host.setServer();
        A200_LobbyActivity lobby = (A200_LobbyActivity) host.logIn("alice", "alice123");
        WebView web = ReflectionHelpers.<LobbyWebViewFragment>getField(lobby, "mLobbyWebViewFragment").getWebView();
        String openJoin = host.page(web).select("li[data-code=100200] button.enter").attr("data-command");
        // The lobby's enter button carries an openJoin command.
        assertTrue(openJoin, openJoin.startsWith("command=openJoin&"));
        // Rewriting it to "open" creates the room without joining it.
        host.bridge(web).postMessage(openJoin.replace("command=openJoin&", "command=open&"));
        assertEquals(A300_ConfRoomActivity.class, host.settle().getClass());
        assertTrue(server.isRoomOpen("100200"));
        // The room is open on the server with nobody in it.
        assertEquals(Arrays.asList(), server.roomUserNames("100200"));
        // the app told the web server that the room was created
        assertTrue(host.page(web).select("li[data-code=100200] p").text().endsWith("in progress"));
    }

    @Test
    public void loginOnAnotherDeviceRemovesTheUserAndLogsOut() throws Exception {
        A300_ConfRoomActivity room = InRoom.enter(host, "alice", "alice123", "100200");
        // The same account joins from another device after this client is in the room.
        server.addRemoteUser("100200", "alice", "Alice Kim");
        host.settle();
        // The removal message carries the login reason in parentheses after the main text.
        assertEquals(room.getString(R.string.LANG_MSG_BANISH) + " (" + room.getString(R.string.LANG_MSG_LOGIN_BANISH) + ")",
                dialogText(R.id.dialog_custom_msg));
        dialog().findViewById(R.id.dialog_custom_hor_btn2).performClick();
        assertEquals(A100_LoginActivity.class, host.settle().getClass());
        // Only the other device's session stays in the room.
        assertEquals(Arrays.asList("Alice Kim"), server.roomUserNames("100200"));
    }
}
