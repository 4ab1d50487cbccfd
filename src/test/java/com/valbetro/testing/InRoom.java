package com.valbetro.testing;

import android.webkit.WebView;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A200_LobbyActivity;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;

import org.jsoup.nodes.Document;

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
        WebView web = lobby.findViewById(R.id.main_webview_01);
        Document page = host.page(web);
        host.bridge(web).postMessage(page.select("li[data-code=" + roomCode + "] button.enter").attr("data-command"));
        host.waitFor(A300_ConfRoomActivity.class);
        host.settle();
        return (A300_ConfRoomActivity) host.top();
    }
}
