/*
 * Renders the room's screens with Robolectric's native graphics, so views really draw, and writes
 * them as PNGs for people to inspect. Two tests also assert something: that the menus show, and
 * that the user's own chat line is readable. host.screenshot() saves the whole screen, while
 * save() draws a single view, used for board sub-menus caught before a settle.
 */
package com.valbetro.mvm.activity;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.document.CanvasFragment;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;
import com.valbetro.testing.InRoom;
import com.valbetro.testing.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerStub;

/** The room's screens as a user sees them, saved as PNGs under target/screens/ to look at. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomScreensTest {
    private AppHost host;
    private A300_ConfRoomActivity room;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        room = InRoom.enter(host, "alice", "alice123", "100200");
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void menusAndCustomButtons() throws Exception {
        // The same free point of the room that RoomPanelsTest taps to bring up the menus.
        Screen.tapAt(room, 548, 640);
        host.settle();
        assertTrue(room.ui.mConfTopMenu.isShown());
        host.screenshot("room_menus");
    }

    @Test
    public void chatWithOwnLine() throws Exception {
        int bob = ConfServerStub.current().addRemoteUser("100200", "bob", "Bob Lee");
        host.settle();
        room.findViewById(R.id.conf_btn_chat).performClick();
        host.settle();
        ConfServerStub.current().remoteChat(bob, "Hello Alice");
        room.ui.mChat.setText("Hello, all");
        room.ui.mChatSendBtn.performClick();
        host.settle();
        // the own line's text on its bubble keeps a readable contrast (4.5:1)
        float text = Color.luminance(Screen.find(room.ui.mLeftLayerChatContainer, "Hello, all").getCurrentTextColor());
        // Relative luminance of the own line's text colour and of the theme's own-chat bubble
        // colour.
        float bubble = Color.luminance(ThemeManager.getInstance().getColor(T.color.FUNC_CHAT_BUBBLE_ME));
        // The contrast ratio is the lighter luminance plus 0.05 over the darker plus 0.05; white
        // on black gives 1.05 / 0.05 = 21.
        assertTrue((Math.max(text, bubble) + 0.05f) / (Math.min(text, bubble) + 0.05f) >= 4.5f);
        host.screenshot("room_chat");
    }

    /** Saves a PNG of one shown view, as laid out, under target/screens/. */
    private static void save(View v, String name) throws Exception {
        // The bitmap takes the view's laid-out size, so a view with zero width or height makes
        // createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // A dark grey ground makes the view's transparent parts visible in the PNG.
        bmp.eraseColor(Color.DKGRAY);
        v.draw(new Canvas(bmp));
        File out = new File("target/screens/" + name + ".png");
        // Creates target/screens/ the first time it is needed.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }

    @Test
    public void boardToolsAndTheirSubMenus() throws Exception {
        room.ui.mBtnBoard.performClick();
        host.waitUntil("board mode", 10000, () -> room.mMode == 1);
        host.settle();
        CanvasFragment canvas = room.ui.mCanvasFragment;
        host.screenshot("board_tools");
        for (View tool : new View[]{canvas.mBtnPointer, canvas.mBtnLine, canvas.mBtnFigure, canvas.mBtnLineSize, canvas.mBtnRotate}) {
            // After each click, any open sub-menu is saved under a name built from the tool's
            // resource entry name, board_<entry>_sub.
            tool.performClick();
            // the board view hides the open sub-menu when it draws, so the sub-menu is saved alone
            for (View sub : new View[]{canvas.mPointerSubMenu, canvas.mLineSubMenu, canvas.mFigureSubMenu, canvas.mLineSizeSubMenu, canvas.mRotateSubMenu})
                if (sub.getVisibility() == View.VISIBLE)
                    save(sub, "board_" + room.getResources().getResourceEntryName(tool.getId()) + "_sub");
            host.settle();
        }
        // Scrolls the tool strip far to the right to show its last tools.
        canvas.mView.findViewById(R.id.canvas_tool_layout_scroll).scrollTo(2000, 0);
        host.screenshot("board_tools_end");
        canvas.mView.findViewById(R.id.canvas_btn_color).performClick();
        // Saved straight after the click, with no settle, the same way as the other sub-menus.
        save(canvas.mColorSubMenu, "board_canvas_btn_color_sub");
    }
}
