/*
 * Tests the room's chat panel against the server stub. Each test enters a room itself, mostly
 * through enterAndOpenChat, because some tests must register template files or options on the stub
 * first. views walks a view tree depth-first and collects the visible views with a given id,
 * skipping any hidden subtree whole, and texts turns them into their strings, so assertions see
 * only what is shown. pickLanguage opens the translation box's list dialog and clicks the row of a
 * language. Remote lines come from stub calls, while what the app sent is read back from the
 * stub's chat log and colour list.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.testing.InRoom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerStub;

/** The chat panel of the conference room: lines, notices, colours, emoticons, translation box. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private AppHost host;
    private ConfServerStub server;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        server = ConfServerStub.current();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** The shown views with this id under root. */
    private static List<View> views(View root, int id) {
        List<View> list = new ArrayList<>();
        // A view that is not VISIBLE is dropped along with all its children, so hidden rows and
        // their parts are never counted.
        if (root.getVisibility() != View.VISIBLE)
            return list;
        if (root.getId() == id)
            list.add(root);
        // A parent is added before its children, and children in index order, so the list follows
        // the order on screen in the tree.
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                list.addAll(views(((ViewGroup) root).getChildAt(i), id));
        return list;
    }

    private static List<String> texts(View root, int id) {
        List<String> list = new ArrayList<>();
        // Every matched view must be a TextView, or the cast throws.
        for (View v : views(root, id))
            list.add(((TextView) v).getText().toString());
        return list;
    }

    /** Enters room 100200 as alice and opens the chat panel. */
    private A300_ConfRoomActivity enterAndOpenChat() throws Exception {
        A300_ConfRoomActivity room = InRoom.enter(host, "alice", "alice123", "100200");
        // The chat button opens the panel, and settling lets it be laid out before tests read from
        // it.
        room.findViewById(R.id.conf_btn_chat).performClick();
        host.settle();
        return room;
    }

    @Test
    public void othersLinesShowUnderTheirNameBetweenJoinAndLeaveNotices() throws Exception {
        A300_ConfRoomActivity room = enterAndOpenChat();
        int bob = server.addRemoteUser("100200", "bob", "Bob Lee");
        server.remoteChat(bob, "Hello Alice");
        server.remoteChat(bob, "Are you there?");
        server.removeRemoteUser(bob);
        // A single settle after all four stub calls; the notices and lines are then all in the
        // recycler view.
        host.settle();
        View chat = room.findViewById(R.id.conf_chat_recyclerview);
        // Join and leave notices both use the notice id, each in square brackets.
        assertEquals(Arrays.asList("[Bob Lee joined.]", "[Bob Lee left.]"), texts(chat, R.id.chat_item_notice_msg));
        assertEquals(Arrays.asList("Hello Alice", "Are you there?"), texts(chat, R.id.chat_item_you_msg));
        // the name shows once over a run of lines from the same user
        assertEquals(Arrays.asList("Bob Lee"), texts(chat, R.id.chat_item_you_name));
    }

    @Test
    public void pickedColourColoursTheLineForEveryone() throws Exception {
        A300_ConfRoomActivity room = enterAndOpenChat();
        int bob = server.addRemoteUser("100200", "bob", "Bob Lee");
        room.findViewById(R.id.conf_btn_chat_color).performClick();
        // Red is picked from the palette before typing, so alice's next line goes out in that
        // colour.
        room.findViewById(R.id.chat_btn_color_red).performClick();
        room.ui.mChat.setText("In red");
        room.ui.mChatSendBtn.performClick();
        server.remoteChat(bob, "In blue", "#2A66FF");
        host.settle();
        // The stub keeps colours in send order: alice's line first, then bob's.
        assertEquals(Arrays.asList("#FF2600", "#2A66FF"), server.chatColors("100200"));
        View chat = room.findViewById(R.id.conf_chat_recyclerview);
        // Color.parseColor turns the hex into the int that getCurrentTextColor returns; each
        // side's first visible message view must carry its line's colour.
        assertEquals(Color.parseColor("#FF2600"), ((TextView) views(chat, R.id.chat_item_me_msg).get(0)).getCurrentTextColor());
        assertEquals(Color.parseColor("#2A66FF"), ((TextView) views(chat, R.id.chat_item_you_msg).get(0)).getCurrentTextColor());
    }

    @Test
    public void emoticonPickedTwiceIsSentAndShownAsImage() throws Exception {
        // Registers one emoticon named smile for the room before entering, so the emoticon list
        // has exactly one entry.
        server.addTemplateEtcFile("100200", 6, "smile", "stubs/server/skin/logo.png");
        A300_ConfRoomActivity room = enterAndOpenChat();
        room.findViewById(R.id.conf_chat_emoticon_btn).performClick();
        host.settle();
        ViewGroup list = room.findViewById(R.id.conf_chat_emoticon_list);
        assertEquals(1, list.getChildCount());
        // The first tap only shows the preview layer; a second tap on the same entry sends it.
        list.getChildAt(0).performClick();
        host.settle();
        assertEquals(View.VISIBLE, room.findViewById(R.id.conf_chat_emoticon_preview_layer).getVisibility());
        list.getChildAt(0).performClick();
        host.settle();
        // The emoticon goes out as its name in double parentheses and is shown as an emoticon
        // item, with no text line.
        assertEquals(Arrays.asList("Alice Kim: ((smile))"), server.chatLog("100200"));
        View chat = room.findViewById(R.id.conf_chat_recyclerview);
        assertEquals(1, views(chat, R.id.chat_item_me_emoticon).size());
        assertEquals(0, views(chat, R.id.chat_item_me_msg).size());
    }

    /** Taps the chat's translation box and the language of this name in its list. */
    private void pickLanguage(A300_ConfRoomActivity room, String name) {
        room.ui.mChatTranslateBox.performClick();
        host.settle();
        // The language list is in the latest dialog; rows is its list view.
        View rows = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_list_lv);
        View row = null;
        // If several text views match, the last one wins; if none matches, row stays null and the
        // loop below throws.
        for (View v : views(rows, R.id.dialog_select_list_text))
            if (((TextView) v).getText().toString().equals(name))
                row = v;
        // Climbs from the matched text view to the list's direct child, the row that takes the
        // click.
        while (row.getParent() != rows)
            row = (View) row.getParent();
        row.performClick();
        host.settle();
    }

    @Test
    public void aKeyTheServiceRefusesShowsTheLineUntranslated() throws Exception {
        // chat options with auto translation (slot 4), and a key the translation service refuses
        server.setTemplateOption("100200", 4336, "1,0,1,0,1,0");
        server.setTemplateOption("100200", 256, "test-key");
        A300_ConfRoomActivity room = enterAndOpenChat();
        // With these options the translation box is shown in the panel.
        assertEquals(View.VISIBLE, room.ui.mChatTranslateBox.getVisibility());
        pickLanguage(room, "English");
        assertEquals("English", room.ui.mChatTranslateText.getText().toString());

        int bob = server.addRemoteUser("100200", "bob", "Bob Lee");
        server.remoteChat(bob, "안녕하세요");
        View chat = room.findViewById(R.id.conf_chat_recyclerview);
        // The line must appear exactly as sent; the 60000 ms limit leaves time for the translation
        // attempt to end first.
        host.waitUntil("the untranslated line", 60000, () -> texts(chat, R.id.chat_item_you_msg).contains("안녕하세요"));
    }

    @Test
    public void othersLinesShowWithTheirTranslationUnder() throws Exception {
        // room 100900: the translation box on and the service's key (options 4336 and 256)
        A300_ConfRoomActivity room = InRoom.enter(host, "alice", "alice123", "100900");
        room.findViewById(R.id.conf_btn_chat).performClick();
        host.settle();
        pickLanguage(room, "English");
        int bob = server.addRemoteUser("100900", "bob", "Bob Lee");
        // The line contains '<', '>', '&' and quotes, so the check also shows they come back as
        // typed, not escaped.
        server.remoteChat(bob, "안녕 <친구> & '모두'");
        View chat = room.findViewById(R.id.conf_chat_recyclerview);
        // A translated line is the original, a newline, then the translation after an [en] tag.
        String translated = "안녕 <친구> & '모두'\n[en] 안녕 <친구> & '모두'";
        host.waitUntil("the translated line", 60000, () -> texts(chat, R.id.chat_item_you_msg).contains(translated));

        // with Korean picked, bob's Korean line is shown as it came: no request goes out (the stand-in would add "[ko] ...")
        pickLanguage(room, "한국어");
        server.remoteChat(bob, "반가워요");
        host.settle();
        // Exactly two lines are shown: the translated one and the Korean line as it came.
        assertEquals(Arrays.asList(translated, "반가워요"), texts(chat, R.id.chat_item_you_msg));
    }

    @Test
    public void withoutTheChatRightTheBoxIsClosedAndNothingIsSent() throws Exception {
        // alice is put in the room through the stub before carol enters; alice then sets a user
        // option on carol's index to 0, and the chat box must read as disabled.
        int alice = server.addRemoteUser("100200", "alice", "Alice Kim");
        A300_ConfRoomActivity room = InRoom.enter(host, "carol", "carol123", "100200");
        room.findViewById(R.id.conf_btn_chat).performClick();
        server.remoteUserOption(alice, room.me().getUserIndex(), 16395, 0);
        host.settle();
        assertFalse(room.ui.mChat.isEnabled());
        // The hint is the LANG_MSG_DISABLE_CHAT text wrapped in parentheses.
        assertEquals("(" + room.getString(R.string.LANG_MSG_DISABLE_CHAT) + ")", room.ui.mChat.getHint().toString());
        room.mChatManager.sendChatMessage("Let me talk");   // a line sent anyway (an emoticon picked before) is refused
        host.settle();
        assertTrue(ShadowToast.showedToast(room.getString(R.string.LANG_MSG_DISABLE_CHAT)));
        // The stub's chat log stays empty, so the refused line never reached the server.
        assertEquals(Arrays.asList(), server.chatLog("100200"));
    }

    @Test
    public void aLaterToastIsNotReplacedByTheOneBefore() throws Exception {
        int alice = server.addRemoteUser("100200", "alice", "Alice Kim");
        A300_ConfRoomActivity room = InRoom.enter(host, "carol", "carol123", "100200");
        room.findViewById(R.id.conf_btn_chat).performClick();
        server.remoteUserOption(alice, room.me().getUserIndex(), 16395, 0);
        host.settle();
        // The refusal toast comes first; 500 ms of main-looper time pass before the search.
        room.mChatManager.sendChatMessage("Let me talk");   // refused, with a toast
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        room.mChatManager.searchMessage("no such line");    // nothing found, with another toast
        // Another 1600 ms later, 2100 ms after the first toast, the latest toast must still be the
        // no-result one, which fails if the earlier toast is shown over it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(room.getString(R.string.LANG_MSG_NO_RESULT), ShadowToast.getTextOfLatestToast());
    }
}
