/*
 * Checks that the theme given for a room selects the colour pack its screen is painted with.
 * packColor reads a colour straight from a raw pack file, and roomBackground reads the room
 * layout's background colour. Each test therefore compares the painted colour with the pack file
 * rather than a fixed value. Alice's room 100200 gets the black pack; joining bob's room 100300
 * from the lobby, with its password, switches to the blue pack.
 */
package com.valbetro.mvm.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A000_Base.PasswordDialog;
import com.valbetro.mvm.activity.A200_LobbyActivity;
import com.valbetro.mvm.activity.A200_Lobby.LobbyWebViewFragment;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.testing.InRoom;

import org.jsoup.nodes.Document;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerStub;

/** The room's theme (clientInfo of its command) picks the colour pack the room screen is painted with. */
@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** A colour of a pack file as the file says it. */
    private static int packColor(int rawId, String key) throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        try (InputStreamReader in = new InputStreamReader(c.getResources().openRawResource(rawId), StandardCharsets.UTF_8)) {
            JsonObject pack = JsonParser.parseReader(in).getAsJsonObject();
            return Color.parseColor(pack.get(key).getAsString());
        }
    }

    private static int roomBackground(A300_ConfRoomActivity room) {
        // The background is cast to ColorDrawable, so a background that is not a plain colour
        // fails with a ClassCastException.
        return ((ColorDrawable) room.findViewById(R.id.conference_room_layout).getBackground()).getColor();
    }

    @Test
    public void aliceRoomOfThemeOneIsPaintedBlack() throws Exception {
        A300_ConfRoomActivity room = InRoom.enter(host, "alice", "alice123", "100200");
        assertEquals(ThemeManager.CLIENT_INFO_THEME_BLACK, ThemeManager.getInstance().getTheme());
        assertEquals(packColor(R.raw.mobile_color_pack_black, "MODE_BACK"), roomBackground(room));
    }

    @Test
    public void bobsRoomOfThemeTwoIsPaintedBlue() throws Exception {
        // Bob's room is set up before alice logs in, so it appears in her lobby list.
        ConfServerStub.current().addRemoteUser("100300", "bob", "Bob Lee", "8208=1234");
        host.launch();
        host.setServer();
        A200_LobbyActivity lobby = (A200_LobbyActivity) host.logIn("alice", "alice123");
        // Read in the lobby, before entering the room. It is checked below against the black pack,
        // so the later change is shown to come from the room.
        int before = ThemeManager.getInstance().getColor(T.color.MODE_BACK);
        // The lobby fragment field is private, so it is read by reflection to reach its WebView.
        WebView web = ((LobbyWebViewFragment) ReflectionHelpers.getField(lobby, "mLobbyWebViewFragment")).getWebView();
        Document page = host.page(web);
        // Selects the enter button of the list item for room 100300 and posts its command through
        // the bridge, acting as a tap.
        host.bridge(web).postMessage(page.select("li[data-code=100300] button.enter").attr("data-command"));
        // Entering this room raises a password prompt, which is the latest dialog right after the
        // post.
        PasswordDialog prompt = (PasswordDialog) ShadowDialog.getLatestDialog();
        prompt.binding.dialogPasswordInputEdit.setText("1234");
        prompt.binding.dialogPasswordOkBtn.performClick();
        host.settle();
        // After the password is confirmed and settle has run, the top activity is the room screen.
        A300_ConfRoomActivity room = (A300_ConfRoomActivity) host.top();

        int blue = packColor(R.raw.mobile_color_pack_blue, "MODE_BACK");
        assertEquals(ThemeManager.CLIENT_INFO_THEME_BLUE, ThemeManager.getInstance().getTheme());
        assertEquals(blue, roomBackground(room));
        assertEquals(packColor(R.raw.mobile_color_pack_black, "MODE_BACK"), before);
        // The two packs must differ in MODE_BACK, or the blue assertion could pass on a room that
        // was never repainted.
        assertNotEquals(before, blue);
    }
}
