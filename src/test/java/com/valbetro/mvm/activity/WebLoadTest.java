/*
 * Opens pages in the web-load screen and checks what they show or start. A terms link loads its
 * page into the screen's WebView. An invitation link joins a room under a name asked for in a
 * dialog. The Korean login screen's terms button starts a view intent. Each test gets a fresh
 * AppHost, which is stopped after it.
 */
package com.valbetro.mvm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.valbetro.common.MvConstants;
import com.valbetro.ezViewX.R;

import org.jsoup.nodes.Document;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerStub;

/** Terms and other pages in the web-load screen A110, opened from a link. */
@RunWith(RobolectricTestRunner.class)
public class WebLoadTest {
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
    public void termsLinkShowsTermsPage() throws Exception {
        // host.open starts the app from a link address and returns the activity on top once it has
        // settled.
        Activity screen = host.open(host.server.baseUrl() + "term.do?term=2");
        assertEquals(A110_WebLoadActivity.class, screen.getClass());
        WebView web = screen.findViewById(R.id.link_webview);
        // host.page parses what the WebView loaded, so the location and heading come from the
        // served HTML.
        Document page = host.page(web);
        assertEquals(host.server.baseUrl() + "term.do?term=2", page.location());
        assertEquals("Privacy policy", page.select("h1").text());
    }

    @Test
    public void invitePageJoinsRoomUnderTypedName() throws Exception {
        // Adding a remote user means room 100200 exists, with someone in it, before the link is
        // opened.
        ConfServerStub.current().addRemoteUser("100200", "alice", "Alice Kim");
        Activity screen = host.open(host.server.baseUrl() + "link.do?room=100200");
        WebView web = screen.findViewById(R.id.link_webview);
        // Posting the enter button's data-command through the page's bridge acts as a tap on that
        // button, without running the page's script.
        host.bridge(web).postMessage(host.page(web).select("button.enter").attr("data-command"));
        host.settle();

        // the invitation carries no name: the app asks for one
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ((EditText) ask.findViewById(R.id.dialog_password_input_edit)).setText("Dana");
        ask.findViewById(R.id.dialog_password_ok_btn).performClick();

        // settle returns the top activity. The room screen must be on top before the test waits on
        // the conference server for the typed name.
        assertEquals(A300_ConfRoomActivity.class, host.settle().getClass());
        host.waitUntil("Dana in room 100200", 10000,
                () -> ConfServerStub.current().roomUserNames("100200").contains("Dana"));
    }

    @Test
    @Config(qualifiers = "+ko")
    public void koreanLoginScreenLinksTermsOfUse() {
        // Runs under the ko locale qualifier. In this locale the terms button is asserted visible
        // before the tap.
        Activity login = host.launch();
        View link = login.findViewById(R.id.login_use_and_privacy_btn);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        // Peeking reads the intent the tap started without consuming it. The expected address is
        // the fixed server address plus term 1, not the test server's address.
        Intent browse = shadowOf(login).peekNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(MvConstants.SERVER_ADDR + "/term.do?term=1", browse.getDataString());
    }
}
