/*
 * Robolectric tests that drive the conference room's board and document list through its own
 * views, then check the results on the conference server stub and in rendered pixels. setUp enters
 * room 100200 as alice, switches to board mode and keeps the canvas fragment, which every test and
 * helper shares with the host and room fields. Each test clicks buttons, dispatches touch events
 * or hands files to the host's system picker, then waits on a condition with a time limit and
 * settles the host before it asserts. The tests treat each server document as a string: its first
 * space-separated token is the page id and the text after a space is its title.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.testing.InRoom;
import com.valbetro.testing.Screen;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerProbe;
import stubs.robolectric.ConfServerStub;

/** The shared documents and the board. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    private AppHost host;
    private A300_ConfRoomActivity room;
    private CanvasFragment canvas;

    /**
     * Entering logs alice into the stub server; the board click changes mode later, so setUp waits
     * up to 10 s for mode 1 and settles pending work before it takes the canvas fragment from the
     * room's views.
     */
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
        // Each test builds a new AppHost in setUp, so stopping it here keeps one test's host from
        // reaching the next.
        host.stop();
    }

    /**
     * The server's list for room 100200, in stored order; tests index it, so position 0 is the one
     * document the room starts with and later additions follow it.
     */
    private List<String> docs() {
        return ConfServerStub.current().documents("100200");
    }

    private void openDocList() {
        room.ui.mBtnDocList.performClick();
        host.settle();
    }

    /** A finger stroke on the board, in the board view's own pixels. */
    private void stroke(View board) {
        // All four events share downTime t; event times step 20 ms per move, and the up comes at
        // t+100, after the last move at t+60, so the gesture stays in order.
        long t = SystemClock.uptimeMillis();
        float[][] path = {{30, 30}, {60, 50}, {90, 70}, {120, 90}};
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, path[0][0], path[0][1], 0));
        for (int i = 1; i < path.length; i++)
            board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, path[i][0], path[i][1], 0));
        // The up reuses the last point, (120, 90), so the stroke ends where the moves stop;
        // settling lets queued work run before the caller checks the server.
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, path[3][0], path[3][1], 0));
        host.settle();
    }

    /**
     * Writes a 64×48 bitmap, which createBitmap leaves fully transparent, as a PNG in the room's
     * cache directory; the file name becomes the title the tests later expect on the server and in
     * the list.
     */
    private File png(String name) throws Exception {
        File f = new File(room.getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * The room starts with one document; adding a whiteboard page must reach the server as a
     * second entry, become the selected page, appear in the list as Page 2 and take a line stroke
     * that the server records as a draw type.
     */
    @Test
    public void whiteboardPageIsAddedSharedAndDrawnOn() {
        assertEquals(1, docs().size());
        canvas.mBtnWhiteboardAdd.performClick();
        host.waitUntil("a second page on the server", 10000, () -> docs().size() == 2);
        host.settle();
        // The page id is the entry's text before its first space, the same id the room keeps as
        // its selected agenda.
        String page = docs().get(1).split(" ")[0];
        assertEquals(page, room.mvDocument.mSelectedAgenda);
        openDocList();
        assertTrue(listed().toString(), listed().containsAll(List.of("Page 1", "Page 2")));

        canvas.mBtnLine.performClick();
        host.settle();
        stroke(canvas.mCvs);
        // The line tool is chosen before the stroke; the wait reads the draw types the server
        // holds for this page id, which stay empty until the stroke arrives.
        host.waitUntil("the stroke on the server", 10000, () -> !ConfServerStub.current().drawTypes("100200", page).isEmpty());
    }

    /** Through the document list's open button: picks an image in the system picker. */
    private void upload(String name) throws Exception {
        // The count is read first, so the wait can tell the upload landed: one more entry than
        // before, however many there were.
        int before = docs().size();
        room.ui.mLeftLayerDocListOpenBtn.performClick();
        host.settle();
        Screen.tap(Screen.dialog(), "Image");
        host.settle();
        // The picker request the host captured must be an ACTION_PICK intent before host.pick
        // answers it with the PNG.
        assertEquals(Intent.ACTION_PICK, host.asked().getAction());
        host.pick(png(name));
        host.waitUntil(name + " on the server", 10000, () -> docs().size() == before + 1);
        host.settle();
    }

    /**
     * Every text shown in the document list view; tests use it for membership and, in the drag
     * test, for order.
     */
    private List<String> listed() {
        return Screen.texts(room.ui.mLeftLayerDocListView);
    }

    /** Taps the "more" button of the document list's row that shows this title. */
    private void more(String title) {
        // Climbs from the matched text view up the parent chain until it reaches a direct child of
        // the list, the whole row that holds the more button.
        View row = Screen.find(room.ui.mLeftLayerDocListView, title);
        while (row.getParent() != room.ui.mLeftLayerDocListView)
            row = (View) row.getParent();
        row.findViewById(com.valbetro.ezViewX.R.id.child_more).performClick();
        host.settle();
    }

    /**
     * After the upload the image is the second server entry, its title ends the entry string, the
     * list shows it and the uploader has it selected.
     */
    @Test
    public void pickedImageBecomesASharedPage() throws Exception {
        openDocList();
        upload("harbour.png");
        assertTrue(docs().get(1), docs().get(1).endsWith(" harbour.png"));
        assertTrue(listed().contains("harbour.png"));
        // the uploader shows its new page
        assertEquals(docs().get(1).split(" ")[0], room.mvDocument.mSelectedAgenda);
    }

    /**
     * Renames through the row's more menu and waits for the server entry to end with the new
     * title, then deletes the page after a confirmation that quotes that title, leaving only the
     * starting document.
     */
    @Test
    public void pageIsRenamedThenDeleted() throws Exception {
        openDocList();
        upload("harbour.png");
        more("harbour.png");
        Screen.tap(Screen.dialog(), "Rename");
        host.settle();
        // The rename dialog's focused view is taken as its EditText; setText replaces the old
        // title in full.
        android.widget.EditText name = (android.widget.EditText) Screen.dialog().findFocus();
        name.setText("Harbour plan");
        Screen.tap(Screen.dialog(), "OK");
        host.waitUntil("the new name on the server", 10000, () -> docs().get(1).endsWith(" Harbour plan"));
        host.settle();
        assertTrue(listed().toString(), listed().contains("Harbour plan"));

        more("Harbour plan");
        Screen.tap(Screen.dialog(), "Delete");
        host.settle();
        assertTrue(Screen.texts(Screen.dialog()).contains("Delete the page Harbour plan?"));
        Screen.tap(Screen.dialog(), "OK");
        host.waitUntil("the page gone from the server", 10000, () -> docs().size() == 1);
        host.settle();
        assertFalse(listed().contains("Harbour plan"));
    }

    /**
     * After the uploads the order is [start, a.png, b.png]; dropping a.png low on b.png's row must
     * make it [start, b.png, a.png], and deleting a.png while it is selected must move the
     * selection to b.png at index 1.
     */
    @Test
    public void pageDraggedBelowAnotherThenDeletedHandsOnTheSelection() throws Exception {
        openDocList();
        upload("a.png");
        upload("b.png");
        Screen.longPress(room.ui.mLeftLayerDocListView, "a.png");
        View b = Screen.find(room.ui.mLeftLayerDocListView, "b.png");
        while (b.getParent() != room.ui.mLeftLayerDocListView)
            b = (View) b.getParent();
        // The drop point is x 10 and 5 px above the bottom of b.png's row, inside that row's lower
        // part, where the test expects the dragged row to land after b.png.
        Screen.drop(room.ui.mLeftLayerDocListView, 10, b.getBottom() - 5);
        host.waitUntil("a.png after b.png on the server", 10000, () -> docs().get(2).endsWith(" a.png"));
        host.settle();
        List<String> list = listed();
        assertTrue(list.toString(), list.indexOf("b.png") < list.indexOf("a.png"));
        // the selected last page deleted, the page above it is shown
        String a = docs().get(2).split(" ")[0];
        // Tapping a.png selects it; the wait compares page ids, so the delete below starts with
        // a.png shown.
        Screen.tap(room.ui.mLeftLayerDocListView, "a.png");
        host.waitUntil("a.png shown", 10000, () -> a.equals(room.mvDocument.mSelectedAgenda));
        more("a.png");
        Screen.tap(Screen.dialog(), "Delete");
        host.settle();
        Screen.tap(Screen.dialog(), "OK");
        host.waitUntil("a.png gone from the server", 10000, () -> docs().size() == 2);
        host.settle();
        assertEquals(docs().get(1).split(" ")[0], room.mvDocument.mSelectedAgenda);
    }

    /**
     * A line stroke on the starting page must leave exactly one draw type on the server, and one
     * undo must remove it.
     */
    @Test
    public void undoTakesTheStrokeBack() {
        String page = docs().get(0).split(" ")[0];
        canvas.mBtnLine.performClick();
        stroke(canvas.mCvs);
        host.waitUntil("the stroke on the server", 10000, () -> ConfServerStub.current().drawTypes("100200", page).size() == 1);
        canvas.mBtnUndo.performClick();
        host.waitUntil("no stroke left on the server", 10000, () -> ConfServerStub.current().drawTypes("100200", page).isEmpty());
    }

    /**
     * Opening the colour menu and picking swatch 3 must save the canvas setting as JSON; Gson
     * reads it as a Map, and its 8 keys show that the whole palette was written, not only the
     * picked swatch.
     */
    @Test
    public void pickedSwatchSavesTheWholePalette() {
        canvas.mView.findViewById(com.valbetro.ezViewX.R.id.canvas_btn_color).performClick();
        host.settle();
        canvas.mView.findViewById(com.valbetro.ezViewX.R.id.canvas_btn_color_3).performClick();
        host.settle();
        java.util.Map<?, ?> saved = new com.google.gson.Gson().fromJson(room.mSetting.getCanvasSetting(), java.util.Map.class);
        assertEquals(String.valueOf(saved), 8, saved.size());
    }

    /** Through the document list's open button: picks a document in the system picker. */
    private void pickDocument(String name, byte[] content) throws Exception {
        room.ui.mLeftLayerDocListOpenBtn.performClick();
        host.settle();
        Screen.tap(Screen.dialog(), "Document");
        host.settle();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, host.asked().getAction());
        File doc = new File(room.getCacheDir(), name);
        java.nio.file.Files.write(doc.toPath(), content);
        host.pick(doc);
        host.settle();
    }

    /**
     * A non-empty .docx body must be converted and stored as a second entry, and a
     * conversion-complete dialog must show; after OK, an empty .pptx must show the
     * conversion-failed message and add nothing, so the count stays 2.
     */
    @Test
    public void officeDocumentIsConvertedToAPageAndAnEmptyOneRefused() throws Exception {
        openDocList();
        pickDocument("minutes.docx", new byte[]{'P', 'K', 3, 4});
        host.waitUntil("the document on the server", 10000, () -> docs().size() == 2);
        host.settle();
        assertTrue(docs().get(1), docs().get(1).endsWith(" minutes.docx"));
        assertTrue(listed().toString(), listed().contains("minutes.docx"));
        assertTrue(Screen.texts(Screen.dialog()).contains(room.getString(com.valbetro.ezViewX.R.string.LANG_BOARD_SERVER_CONVERT_END)));
        Screen.tap(Screen.dialog(), "OK");
        pickDocument("empty.pptx", new byte[0]);
        assertTrue(Screen.texts(Screen.dialog()).contains(room.getString(com.valbetro.ezViewX.R.string.LANG_BOARD_SERVER_CONVERT_FAILED)));
        assertEquals(2, docs().size());
    }

    /**
     * The name has no dot and so no extension; the not-supported message must show and the server
     * keeps its single document.
     */
    @Test
    public void longDocumentNameWithoutADotIsRefused() throws Exception {
        openDocList();
        pickDocument("minutes_of_the_weekly_meeting_2024", new byte[]{'P', 'K', 3, 4});
        assertTrue(Screen.texts(Screen.dialog()).contains(room.getString(com.valbetro.ezViewX.R.string.LANG_MSG_NOT_SUPPORTED_FILE)));
        assertEquals(1, docs().size());
    }

    /**
     * The rotate tool's 90-degree button must set the uploaded page's rotate type to 1 in the doc
     * list manager's info map, which the wait reads by page id.
     */
    @Test
    public void rotateToolTurnsTheSharedPage() throws Exception {
        openDocList();
        upload("harbour.png");
        String page = docs().get(1).split(" ")[0];
        canvas.mBtnRotate.performClick();
        host.settle();
        canvas.mView.findViewById(com.valbetro.ezViewX.R.id.canvas_sub_btn_rotate_90_img).performClick();
        host.waitUntil("the page turned by 90 degrees", 10000,
                () -> room.ui.mDocListManager.mAgendaInfoList.get(page).getRotateType() == 1);
    }

    /**
     * A figure stroke and then an eraser stroke on the starting page; the wait passes once code
     * 171 appears together with 164 or 176 among the page's draw types.
     */
    @Test
    public void figureAndEraserToolsDrawAsSuch() {
        String page = docs().get(0).split(" ")[0];
        canvas.mBtnFigure.performClick();
        stroke(canvas.mCvs);
        canvas.mBtnEraser.performClick();
        stroke(canvas.mCvs);
        host.waitUntil("a figure and an erasure on the server", 10000, () -> {
            List<Integer> types = ConfServerStub.current().drawTypes("100200", page);
            return types.contains(171) && (types.contains(164) || types.contains(176));
        });
    }

    /** The pixels of this colour that the board view shows. */
    private int inked(int color) {
        return inked(canvas.mCvs, color, 0);
    }

    /** The pixels this view shows within this distance of the colour in each channel (alpha too). */
    private int inked(View view, int color, int near) {
        // The view is drawn into a bitmap of its current size, so it must already be laid out:
        // createBitmap throws when the width or height is zero.
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        int n = 0;
        for (int y = 0; y < shown.getHeight(); y++)
            for (int x = 0; x < shown.getWidth(); x++) {
                int p = shown.getPixel(x, y);
                boolean close = true;
                for (int shift = 0; shift < 32; shift += 8)
                    close &= Math.abs((p >>> shift & 0xff) - (color >>> shift & 0xff)) <= near;
                if (close)
                    n++;
            }
        return n;
    }

    /**
     * Native graphics mode makes Robolectric render real pixels for inked to count. The black
     * baseline is taken before the tap at (40, 60) opens the text dialog; the text must then reach
     * the server and add more than 50 black pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textToolWritesOnTheBoardAndAnotherUsersTextShows() {
        String page = docs().get(0).split(" ")[0];
        int black = inked(Color.BLACK);
        canvas.mBtnText.performClick();
        host.settle();
        long t = SystemClock.uptimeMillis();
        canvas.mCvs.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 60, 0));
        canvas.mCvs.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 40, 60, 0));
        host.settle();
        ((android.widget.EditText) Screen.dialog().findFocus()).setText("Hello board");
        Screen.tap(Screen.dialog(), "OK");
        host.waitUntil("the text on the server", 10000, () -> ConfServerProbe.boardTexts("100200", page).contains("Hello board"));
        host.waitUntil("the text drawn on the board", 10000, () -> inked(Color.BLACK) > black + 50);

        // A remote user joins, and his text at (200, 400) on the same page must show as more than
        // 50 pure blue pixels on the board.
        int bob = ConfServerStub.current().addRemoteUser("100200", "bob", "Bob Lee");
        host.settle();
        ConfServerProbe.remoteBoardText(bob, page, 200, 400, "Hi from Bob");
        host.waitUntil("Bob's text drawn on the board", 10000, () -> inked(Color.BLUE) > 50);
    }

    /** A PDF of two pages: a red square on the first, a blue bar on the second. */
    private static byte[] twoPagePdf() throws Exception {
        try (PDDocument pdf = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            float[][] shapes = {{60, 40, 120, 120}, {20, 80, 260, 40}};
            java.awt.Color[] colors = {java.awt.Color.RED, java.awt.Color.BLUE};
            for (int i = 0; i < 2; i++) {
                PDPage page = new PDPage(new PDRectangle(300, 200));
                pdf.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                    content.setNonStrokingColor(colors[i]);
                    content.addRect(shapes[i][0], shapes[i][1], shapes[i][2], shapes[i][3]);
                    content.fill();
                }
            }
            // Saving inside the try makes the byte array complete before both resources close.
            pdf.save(out);
            return out.toByteArray();
        }
    }

    /**
     * Each PDF page must become its own JPEG entry, plan_0 and plan_1, while the list also shows
     * the PDF's own name; the waits allow 60 s for the conversion.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pdfPagesAreSharedAndAFileThatIsNoPdfRefused() throws Exception {
        openDocList();
        pickDocument("plan.pdf", twoPagePdf());
        host.waitUntil("both pages on the server", 60000, () -> docs().size() == 3);
        host.settle();
        assertTrue(docs().toString(), docs().get(1).endsWith(" plan_0.jpeg") && docs().get(2).endsWith(" plan_1.jpeg"));
        assertTrue(listed().toString(), listed().containsAll(List.of("plan.pdf", "plan_0.jpeg", "plan_1.jpeg")));
        // the uploader shows the first page: its red square; then the second, its blue bar
        View page = canvas.mView.findViewById(com.valbetro.ezViewX.R.id.canvas_image_view);
        // A colour tolerance of 60 allows for the JPEG step. More than 500 near-red pixels stand
        // for the square, and after the second page is selected no near-red pixel may remain.
        host.waitUntil("the red square shown", 60000, () -> inked(page, Color.RED, 60) > 500);
        Screen.tap(room.ui.mLeftLayerDocListView, "plan_1.jpeg");
        host.waitUntil("the blue bar shown", 60000, () -> inked(page, Color.BLUE, 60) > 500 && inked(page, Color.RED, 60) == 0);

        // A .pdf whose bytes are not a PDF must raise the error alert; the null check comes first
        // because no dialog may be open yet, and the count must stay at 3.
        pickDocument("notes.pdf", "not a PDF".getBytes());
        host.waitUntil("the no-pages alert", 60000, () -> Screen.dialog() != null
                && Screen.texts(Screen.dialog()).contains(room.getString(com.valbetro.ezViewX.R.string.LANG_ERROR_CPS_2101)));
        assertEquals(3, docs().size());
    }
}
