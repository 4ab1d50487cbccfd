package com.valbetro.mvm.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.valbetro.ezViewX.R;
import com.valbetro.testing.InRoom;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.host.AppHost;

/** The company's info and skin (logo, background, colour, colour pack) on the app's screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompanySkinTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** A skin file as the stand-in server serves it. */
    private static Bitmap served(String name) throws Exception {
        byte[] bytes = Files.readAllBytes(Paths.get("stubs/server/skin", name));
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The pixel at (x, y) of what an image view shows. */
    private static int shown(View view, int x, int y) {
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().getPixel(x, y);
    }

    @Test
    public void loginAndLobbyShowCompanySkin() throws Exception {
        host.launch();
        host.setServer();
        A100_LoginActivity login = (A100_LoginActivity) host.top();

        Bitmap logo = served("logo.png");
        Bitmap background = served("background.png");
        // the logo is drawn 200dp wide: at this xhdpi device, pixel for pixel as served
        assertEquals(logo.getPixel(60, 60), shown(login.findViewById(R.id.splash_logo), 60, 60));
        assertEquals(logo.getPixel(200, 40), shown(login.findViewById(R.id.splash_logo), 200, 40));
        assertEquals(background.getPixel(10, 1200), shown(login.findViewById(R.id.splash_bg), 10, 1200));
        assertEquals(Color.parseColor("#1E6FD9"), ((ColorDrawable) login.findViewById(R.id.btn_login_color).getBackground()).getColor());
        assertEquals(Color.parseColor("#1E6FD9"), ((ColorDrawable) login.findViewById(R.id.btn_code_login_color).getBackground()).getColor());

        A200_LobbyActivity lobby = (A200_LobbyActivity) host.logIn("alice", "alice123");
        assertEquals(logo.getPixel(60, 60), shown(lobby.findViewById(R.id.splash_logo), 60, 60));
    }

    @Test
    public void roomUsesCompanyColourPack() throws Exception {
        // room 100400 has no theme of its own: the company's theme 2
        A300_ConfRoomActivity room = InRoom.enter(host, "alice", "alice123", "100400");
        // the company's theme 2 is the blue pack: MODE_BACK #0B2545 (black pack: #1E1E1E)
        assertEquals(Color.parseColor("#0B2545"),
                ((ColorDrawable) room.findViewById(R.id.conference_room_layout).getBackground()).getColor());
    }
}
