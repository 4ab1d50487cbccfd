package com.valbetro.testing;

import android.webkit.WebView;

import com.valbetro.mvm.activity.A200_Lobby.LobbyWebViewFragment;
import com.valbetro.mvm.activity.A200_LobbyActivity;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;

import org.jsoup.nodes.Document;
import org.robolectric.util.ReflectionHelpers;

import stubs.host.AppHost;

/** Test steps shared by the conference tests: from the app's start into a room, as a user goes. */
public final class InRoom {
    private InRoom() {
    }

    /** Starts the app, sets the server, logs in and presses the room's enter button in the lobby. */
    public static A300_ConfRoomActivity enter(AppHost host, String id, String password, String roomCode) throws Exception {
        host.launch();
        host.setServer();
        A200_LobbyActivity lobby = (A200_LobbyActivity) host.logIn(id, password);
        WebView web = ((LobbyWebViewFragment) ReflectionHelpers.getField(lobby, "mLobbyWebViewFragment")).getWebView();
        Document page = host.page(web);
        host.bridge(web).postMessage(page.select("li[data-code=" + roomCode + "] button.enter").attr("data-command"));
        host.settle();
        return (A300_ConfRoomActivity) host.top();
    }
}
