/*
 * A view intent for a server link starts the app in the web-load screen, which loads the link in
 * its WebView. The page's own enter button is then posted through the JavaScript bridge; since the
 * invitation names no one, the app asks for a name in a password-style dialog before the room
 * opens. The test ends when the server lists the typed name in the room.
 */
package com.valbetro.mvm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.valbetro.ezViewX.R;

import com.valbetro.mvm.activity.A000_Base.PasswordDialog;

import org.jsoup.nodes.Document;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerStub;

/** A (dynamic) link that starts the app opens its page in the web-load screen, whose page can start a room. */
@RunWith(RobolectricTestRunner.class)
public class DynamicLinkTest {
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
    public void linkOpensItsPageInWebLoadAndThePageJoinsTheRoom() throws Exception {
        String link = host.server.baseUrl() + "link.do?room=100200";
        // The link is passed as an ACTION_VIEW intent, so the app starts from it rather than from
        // its launcher.
        Activity screen = host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        assertEquals(A110_WebLoadActivity.class, screen.getClass());
        WebView web = screen.findViewById(R.id.link_webview);
        // The WebView must load exactly the link that started the app.
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        Document page = host.page(web);
        assertEquals("Weekly meeting", page.select("h1").text());

        // alice has opened her room; the visitor joins it from the invitation page
        ConfServerStub.current().addRemoteUser("100200", "alice", "Alice Kim");
        host.bridge(web).postMessage(page.select("button.enter").attr("data-command"));
        host.settle();
        // the invitation has no name: the app asks for one
        PasswordDialog name = (PasswordDialog) ShadowDialog.getLatestDialog();
        assertTrue(name.isShowing());
        // The dialog is filled through its view binding's input and OK button.
        name.binding.dialogPasswordInputEdit.setText("Dana");
        name.binding.dialogPasswordOkBtn.performClick();
        Activity room = host.settle();
        assertEquals(A300_ConfRoomActivity.class, room.getClass());
        // Joining finishes some time after the room screen appears, so the test polls the server
        // for up to 20 seconds.
        host.waitUntil("the guest in the room", 20000,
                () -> ConfServerStub.current().roomUserNames("100200").contains("Dana"));
    }
}
