/*
 * Checks the custom buttons of room 100200 that go through the stub web server, with alice as
 * presider. Each test makes a new AppHost and enters the room, after setting any invite URL or
 * template option it needs. Page results are read by webTab(), which parses the WebView shown in
 * the room. Quiz and vote answers are posted by answer(), which acts as another participant. Other
 * results are read from the probe, the clipboard or the latest dialog.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.CustomButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.testing.InRoom;
import com.valbetro.testing.Touch;

import org.jsoup.nodes.Document;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerProbe;
import stubs.robolectric.ConfServerStub;

/**
 * The custom buttons that reach the web server: the room-system (HW codec) call list, the
 * invite page and link, the simple quiz, the vote and the web buttons (alice presides 100200).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomButtonWebTest {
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

    private View button(int id) {
        return cr.ui.mCustomButtonAdapter.custom_button_map.get(id);
    }

    /** The page the room's web tab shows after it has loaded. */
    private Document webTab() throws Exception {
        host.settle();
        WebView web = Touch.shown(cr, WebView.class);
        assertNotNull("no web page shown", web);
        return host.page(web);
    }

    @Test
    public void roomSystemIsCalledFromTheServersList() throws Exception {
        enter();
        Touch.tap(button(118));
        // The call list dialog only exists once the server's list has come back, so it can be null
        // until then.
        host.waitUntil("the call list", 10000, () -> cr.ui.mMrsCallDialog != null && cr.ui.mMrsCallDialog.isShowing());
        Touch.choose(cr.ui.mMrsCallDialog, "Board room");
        Touch.choose(cr.getString(R.string.LANG_OK));
        host.settle();
        // The chosen room system's SIP address is stored as alice's mrsCall setting.
        assertEquals("sip:boardroom@127.0.0.1", ConfServerProbe.setting("alice", "mrsCall"));
    }

    @Test
    public void invitePageOffersAGuestJoin() throws Exception {
        // The invite URL must point at the stub server before entering, so the room picks it up.
        ConfServerProbe.setInviteUrl(host.server.baseUrl() + "invite");
        enter();
        Touch.tap(button(124));
        Document page = webTab();
        assertEquals("Weekly meeting", page.select("h1").text());
        // The page's enter button carries a command that starts with command=confJoinGuest.
        assertTrue(page.select("button.enter").attr("data-command").startsWith("command=confJoinGuest"));
    }

    @Test
    public void simpleInviteCopiesTheLink() throws Exception {
        ConfServerProbe.setInviteUrl(host.server.baseUrl() + "invite");
        enter();
        Touch.tap(button(131));
        ClipboardManager clipboard = (ClipboardManager) cr.getSystemService(Context.CLIPBOARD_SERVICE);
        host.waitUntil("the invite link", 10000, clipboard::hasPrimaryClip);
        // The link placed on the clipboard is the stub's link.do for this room.
        assertEquals(host.server.baseUrl() + "link.do?room=100200", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void simpleInviteThatTheServerRefusesSaysSo() throws Exception {
        // A path the stub has no invite for, so the server refuses the request.
        ConfServerProbe.setInviteUrl(host.server.baseUrl() + "no-invite-here");
        enter();
        Touch.tap(button(131));
        String failed = cr.getString(R.string.LANG_MSG_INVITE_FAIL);
        host.waitUntil("the failure", 10000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && Touch.texts(ShadowDialog.getLatestDialog()).contains(failed));
    }

    @Test
    public void quizAnswersReachTheResultPage() throws Exception {
        enter();
        Touch.tap(button(125));
        Document take = webTab();
        answer(take, "42");
        // Hides the quiz page so that the next webTab() finds the result page and not the old one.
        cr.mWebCastManager.hideWebPage();
        Touch.tap(button(126));
        Document result = webTab();
        assertEquals("Quiz results", result.select("h1").text());
        assertEquals("42: 1", result.select("li.answer").text());
    }

    @Test
    public void voteAnswersReachTheResultPage() throws Exception {
        enter();
        Touch.tap(button(127));
        Document take = webTab();
        answer(take, "Agree");
        cr.mWebCastManager.hideWebPage();
        Touch.tap(button(128));
        Document result = webTab();
        assertEquals("Vote results", result.select("h1").text());
        assertEquals("Agree: 1", result.select("li.answer").text());
    }

    /** Another participant sends the form of the page the app showed, with an answer of its own. */
    private void answer(Document take, String answer) throws Exception {
        // The form has i=carol, the answer, and the hidden g and c inputs copied from the page the
        // app showed, all URL-encoded. For the vote it reads i=carol&answer=Agree&g=<page's
        // g>&c=<page's c>.
        StringBuilder form = new StringBuilder("i=carol&answer=" + URLEncoder.encode(answer, StandardCharsets.UTF_8));
        for (String name : new String[]{"g", "c"})
            form.append('&').append(name).append('=')
                    .append(URLEncoder.encode(take.select("input[name=" + name + "]").val(), StandardCharsets.UTF_8));
        // The form's action may be relative, so absUrl resolves it against the page's location.
        // This needs at least one form on the page, or first() returns null.
        HttpRequest post = HttpRequest.newBuilder(URI.create(take.select("form").first().absUrl("action")))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form.toString())).build();
        // Only a 200 reply counts as the answer being taken.
        assertEquals(200, HttpClient.newHttpClient().send(post, HttpResponse.BodyHandlers.ofString()).statusCode());
    }

    @Test
    public void webButtonOpensItsPage() throws Exception {
        // a button for everyone, and one for the audience (user type 2) only
        ConfServerStub.current().setTemplateOption("100200", 5180, "Terms," + host.server.baseUrl() + "term.do?term=1,0,0,0,0,0,0"
                + "|Audience desk," + host.server.baseUrl() + "term.do?term=2,2,0,0,0,0,0");
        enter();
        Touch.tap(button(137));
        // alice is not in the audience, so the audience-only entry must not appear in the list.
        assertFalse(Touch.texts(Touch.dialog()).contains("Audience desk"));
        Touch.choose("Terms");
        Document page = webTab();
        // The app opens the chosen URL with a p= parameter added, and the page location is the
        // failure message.
        assertTrue(page.location(), page.location().contains("term.do?term=1&p="));
    }
}
