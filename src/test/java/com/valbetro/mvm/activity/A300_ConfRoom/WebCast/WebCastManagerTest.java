/*
 * Tests the in-room web tabs with alice in 100200 and bob present. pushedPage has the stub send a
 * page URL from bob, built on the host's local server, and waits until exactly one web view exists
 * and has loaded a URL. The other tests then post bridge messages the way a page would, as
 * 'command=...' with an optional '&data=' JSON part, and check the stub's list of the room's web
 * pages or the tab and web view containers. tabs and webViews look up their containers on each
 * call, so their counts reflect the current layout.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.WebCast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.testing.InRoom;

import org.jsoup.nodes.Document;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerStub;

/**
 * In-room web tabs. Another user pushes a page to the room; the page in the tab talks to
 * the app through its bridge (cast a URL to the room, open a page for everyone, close the tab).
 */
@RunWith(RobolectricTestRunner.class)
public class WebCastManagerTest {
    private AppHost host;
    private A300_ConfRoomActivity room;
    private int bob;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        room = InRoom.enter(host, "alice", "alice123", "100200");
        bob = ConfServerStub.current().addRemoteUser("100200", "bob", "Bob Lee");
        host.waitUntil("bob in the room", 10000, () -> room.mRoom.getUserContainer().getUser(bob) != null);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    private ViewGroup tabs() {
        return room.findViewById(R.id.conf_web_tab_container);
    }

    private ViewGroup webViews() {
        return room.findViewById(R.id.conf_web_layout_webview_container);
    }

    /** bob pushes the terms page; the tab's web view loads it after a second. */
    private WebView pushedPage() {
        ConfServerStub.current().remoteWebPage(bob, host.server.baseUrl() + "term.do");
        // Waits on the loaded URL as well as the child count, since the count alone could be met
        // before loading starts; the limit is 10000 ms.
        host.waitUntil("the web tab", 10000, () -> webViews().getChildCount() == 1
                && shadowOf((WebView) webViews().getChildAt(0)).getLastLoadedUrl() != null);
        return (WebView) webViews().getChildAt(0);
    }

    @Test
    public void pushedPageOpensInATab() throws Exception {
        WebView web = pushedPage();
        assertEquals(View.VISIBLE, room.findViewById(R.id.conf_web_layout).getVisibility());
        assertEquals(1, tabs().getChildCount());
        assertEquals("Quiz", ((TextView) tabs().getChildAt(0).findViewById(R.id.conf_web_layout_item_btn_n_txt)).getText().toString());
        String url = shadowOf(web).getLastLoadedUrl();
        // The loaded URL carries alice's room code, user id and display name as query parameters,
        // with the space in the name form-encoded as '+'.
        assertTrue(url, url.contains("confcode=100200") && url.contains("userid=alice") && url.contains("username=Alice+Kim"));
        // host.page parses the loaded page into a jsoup Document; its title serves as the failure
        // message.
        Document page = host.page(web);
        assertTrue(page.title(), page.text().contains("Demo Company"));
    }

    @Test
    public void pageCastsAUrlToTheRoom() {
        WebView web = pushedPage();
        String cast = host.server.baseUrl() + "term.do?term=2";
        // The data part is JSON with target, type and uri; the cast URL differs from the pushed
        // one by its term query, so finding it in the stub's list shows it came from this call.
        host.bridge(web).postMessage("command=castURI&data={\"target\":1,\"type\":0,\"uri\":\"" + cast + "\"}");
        host.settle();
        assertTrue(ConfServerStub.current().webPages("100200").toString(), ConfServerStub.current().webPages("100200").contains(cast));
    }

    @Test
    public void pageOpensAPageForEveryone() {
        WebView web = pushedPage();
        String survey = host.server.baseUrl() + "term.do";
        host.bridge(web).postMessage("command=openWebPage&data={\"target\":1,\"uri\":\"" + survey
                + "\",\"name\":\"Survey\",\"title\":\"Survey\",\"width\":600,\"height\":400}");
        host.settle();
        // The page stored by the stub has a p= query added to the given URL, so only that prefix
        // is matched.
        assertTrue(ConfServerStub.current().webPages("100200").toString(),
                ConfServerStub.current().webPages("100200").stream().anyMatch(u -> u.startsWith(survey + "?p=")));
        // the page comes back to alice too (target 1 includes her) and opens in a second tab
        host.waitUntil("the survey tab", 10000, () -> tabs().getChildCount() == 2);
    }

    @Test
    public void pageClosesItsTab() {
        WebView web = pushedPage();
        host.bridge(web).postMessage("command=windowClose");
        // Closing is not checked at once: the test waits until the layer is GONE and only then
        // counts the tabs.
        host.waitUntil("the web layer to close", 10000, () -> room.findViewById(R.id.conf_web_layout).getVisibility() == View.GONE);
        assertEquals(0, tabs().getChildCount());
    }

    @Test
    public void closeButtonHidesAllTabs() {
        pushedPage();
        // Unlike windowClose, the close button's effect is asserted right after the click, with no
        // settle, and it also empties the web view container.
        room.findViewById(R.id.conf_web_page_close).performClick();
        assertEquals(View.GONE, room.findViewById(R.id.conf_web_layout).getVisibility());
        assertEquals(0, webViews().getChildCount());
    }
}
