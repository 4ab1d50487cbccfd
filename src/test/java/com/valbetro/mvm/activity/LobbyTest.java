package com.valbetro.mvm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import org.jsoup.nodes.Document;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerStub;

/** Jobs 7 and 9: the lobby's conference list, and opening a conference from it. */
@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
    private AppHost host;
    private A200_LobbyActivity lobby;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.launch();
        host.setServer();
        lobby = (A200_LobbyActivity) host.logIn("alice", "alice123");
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void openJoinFromListEntersRoom() throws Exception {
        WebView web = lobby.mLobbyWebViewFragment.getWebView();
        Document page = host.page(web);
        assertEquals("Weekly meeting", page.select("li[data-code=100200] h2").text());
        host.bridge(web).postMessage(page.select("li[data-code=100200] button.enter").attr("data-command"));
        Activity room = host.settle();
        assertEquals(A300_ConfRoomActivity.class, room.getClass());
        assertTrue(ConfServerStub.current().isRoomOpen("100200"));
        assertTrue(ConfServerStub.current().roomUserNames("100200").toString(), ConfServerStub.current().roomUserNames("100200").contains("Alice Kim"));
    }
}
