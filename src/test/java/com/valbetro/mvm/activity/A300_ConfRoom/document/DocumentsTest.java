package com.valbetro.mvm.activity.A300_ConfRoom.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.testing.InRoom;
import com.valbetro.testing.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerStub;

/** Job 12: the shared documents and the board. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    private AppHost host;
    private A300_ConfRoomActivity room;
    private CanvasFragment canvas;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        room = InRoom.enter(host, "alice", "alice123", "100200");
        room.ui.mBtnBoard.performClick();
        host.waitUntil("board mode", 10000, () -> room.mMode == 1);
        host.settle();
        canvas = room.ui.mCanvasFragment;
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    private List<String> docs() {
        return ConfServerStub.current().documents("100200");
    }

    private void openDocList() {
        room.ui.mBtnDocList.performClick();
        host.settle();
    }

    /** A finger stroke on the board, in the board view's own pixels. */
    private void stroke(View board) {
        long t = SystemClock.uptimeMillis();
        float[][] path = {{30, 30}, {60, 50}, {90, 70}, {120, 90}};
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, path[0][0], path[0][1], 0));
        for (int i = 1; i < path.length; i++)
            board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, path[i][0], path[i][1], 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, path[3][0], path[3][1], 0));
        host.settle();
    }

    private File png(String name) throws Exception {
        File f = new File(room.getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void whiteboardPageIsAddedSharedAndDrawnOn() {
        assertEquals(1, docs().size());
        canvas.mBtnWhiteboardAdd.performClick();
        host.waitUntil("a second page on the server", 10000, () -> docs().size() == 2);
        host.settle();
        String page = docs().get(1).split(" ")[0];
        assertEquals(page, room.mvDocument.mSelectedAgenda);
        openDocList();
        System.out.println("DOCLIST " + Screen.texts(room.ui.mLeftLayerDocListContainer));
        assertEquals(2, Screen.texts(room.ui.mLeftLayerDocListView).stream().filter(s -> s.startsWith("Page")).count());

        canvas.mBtnLine.performClick();
        host.settle();
        stroke(canvas.mCvs);
        host.waitUntil("the stroke on the server", 10000, () -> !ConfServerStub.current().drawTypes("100200", page).isEmpty());
    }

    @Test
    public void pickedImageBecomesASharedPage() throws Exception {
        openDocList();
        room.ui.mLeftLayerDocListOpenBtn.performClick();
        host.settle();
        Screen.tap(Screen.dialog(), "Image");
        host.settle();
        assertEquals(Intent.ACTION_PICK, host.asked().getAction());
        host.pick(png("harbour.png"));
        host.waitUntil("the image on the server", 10000, () -> docs().size() == 2);
        host.settle();
        System.out.println("DOCS " + docs() + " LIST " + Screen.texts(room.ui.mLeftLayerDocListView));
    }
}
