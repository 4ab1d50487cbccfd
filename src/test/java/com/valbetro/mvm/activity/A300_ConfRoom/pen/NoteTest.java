package com.valbetro.mvm.activity.A300_ConfRoom.pen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.widget.MvWebView;
import com.valbetro.testing.InRoom;
import com.valbetro.testing.Taps;

import org.jsoup.nodes.Document;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import kr.neolab.samplecode.PenStandIn;
import stubs.host.AppHost;
import stubs.robolectric.ConfServerStub;

/**
 * The answer sheet and pen notes of a pen class (room 100700, teacher Carol on her PC,
 * Alice the student on this phone): questions from the note server, answers by smart pen and on
 * the sheet, notes written with the pen, homework handed in.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteTest {
    private static final String PEN = "9C:7B:D2:00:00:01";
    private AppHost host;
    private A300_ConfRoomActivity room;
    private PenStandIn pen;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        pen = PenStandIn.add(PEN, "Smart pen");
        host.pairBluetooth(PEN, "Smart pen");
        // the teacher opens the class on her PC and switches it to pen mode once Alice is in
        int teacher = ConfServerStub.current().openRemoteRoom("100700", "Pen class", "carol", "Carol Park", 2,
                host.server.roomOptions("100700"));
        room = InRoom.enter(host, "alice", "alice123", "100700");
        // The teacher changes the mode only after Alice has entered; settling lets the room apply
        // it before a test opens the homework page.
        ConfServerStub.current().remoteViewMode(teacher, 7);
        host.settle();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void penAnswerToQuestionFromNoteServerReachesTeacher() throws Exception {
        start(homeworkPage(), "Math 1 p.34");
        RecyclerView sheet = room.findViewById(R.id.conf_leftLayer_answer_sheet_recycler);
        assertEquals(3, sheet.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, room.findViewById(R.id.conf_layer_left_answersheet).getVisibility());

        room.findViewById(R.id.conf_btn_pen).performClick();
        host.settle();
        assertTrue(pen.isConnected());
        assertTrue(room.findViewById(R.id.conf_btn_pen).isSelected());
        // on the workbook's page 1, the pen ticks choice 3 of the first answer box
        pen.setPage(3, 27, 441, 1);
        tick(3);

        assertEquals(Collections.singletonList("Alice Kim to Carol Park: 12/34/1 = 4"),
                ConfServerStub.current().noteAnswers("100700"));
    }

    /**
     * Draws one stroke and ticks choice 1, after which the stub lists one drawing on page 2 and
     * none on page 1; pressing the page's save button and confirming Save must upload one homework
     * file and empty the sheet.
     */
    @Test
    public void handingInUploadsThePenNotesAndClearsTheSheet() throws Exception {
        WebView page = homeworkPage();
        start(page, "Math 1 p.34");
        room.findViewById(R.id.conf_btn_pen).performClick();
        host.settle();
        pen.setPage(3, 27, 441, 1);
        // The six numbers are read as three x, y points, which is why the uploaded notes must hold
        // a pointCount of 3.
        pen.draw(100, 100, 120, 130, 150, 160);
        tick(1);
        assertEquals(Arrays.asList("Alice Kim page 1: 0 drawings", "Alice Kim page 2: 1 drawings"),
                ConfServerStub.current().notePages("100700"));

        // The save button's data-command is posted to the bridge, the same message a tap on that
        // button in the page sends.
        host.bridge(page).postMessage(host.page(page).select("button.save").attr("data-command"));
        host.settle();
        Taps.inDialog("Save");
        host.settle();

        Map<String, byte[]> homework = host.server.uploadedFiles("/upload/note/homework");
        assertEquals(1, homework.size());
        String notes = new String(homework.values().iterator().next(), StandardCharsets.UTF_8);
        assertTrue(notes, notes.contains("\"pointCount\":\"3\""));
        assertEquals(0, ((RecyclerView) room.findViewById(R.id.conf_leftLayer_answer_sheet_recycler)).getAdapter().getItemCount());
    }

    /**
     * Two strokes, each settled before the next, must count as exactly 2 drawings on page 2;
     * sending a stroke twice would raise the count.
     */
    @Test
    public void eachPenStrokeIsSentOnce() throws Exception {
        start(homeworkPage(), "Math 1 p.34");
        room.findViewById(R.id.conf_btn_pen).performClick();
        host.settle();
        pen.setPage(3, 27, 441, 1);
        pen.draw(100, 100, 120, 130, 150, 160);
        host.settle();
        pen.draw(100, 60, 130, 70);
        host.settle();
        assertTrue(ConfServerStub.current().notePages("100700").toString(),
                ConfServerStub.current().notePages("100700").contains("Alice Kim page 2: 2 drawings"));
    }

    @Test
    public void pageTheNoteServerDoesNotKnowAsksToCheckTheNumber() throws Exception {
        WebView page = homeworkPage();
        // The message joins command and data as key=value pairs with &; page 99 is one the note
        // server stub does not know, so a check-number toast must show and the sheet stays empty.
        host.bridge(page).postMessage("command=noteStartQuestion&data={\"type\":0,\"tcmtrlCode\":12,\"pageNumber\":99,\"orderNumber\":1}");
        host.settle();
        assertTrue(ShadowToast.showedToast(room.getString(R.string.LANG_PEN_CHECK_NUMBER)));
        assertEquals(0, ((RecyclerView) room.findViewById(R.id.conf_leftLayer_answer_sheet_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void choiceTappedAgainOnTheSheetIsTakenBack() throws Exception {
        start(homeworkPage(), "Math 1 p.34");
        // The web page is hidden first, so the answer sheet's rows are the views being clicked.
        room.mWebCastManager.hideWebPage();
        host.settle();
        RecyclerView sheet = room.findViewById(R.id.conf_leftLayer_answer_sheet_recycler);
        // Adapter position 1 is the second question, labelled 34-2.
        View second = sheet.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("34-2", ((TextView) second.findViewById(R.id.item_leftLayer_answer_sheet_object_qnum)).getText().toString());
        second.findViewById(R.id.item_leftLayer_answer_sheet_object_answer_2).performClick();
        host.settle();
        // A second tap on the same choice takes it back, which the stub records as an answer of 0
        // after the first answer of 2.
        second.findViewById(R.id.item_leftLayer_answer_sheet_object_answer_2).performClick();
        host.settle();
        assertEquals(Arrays.asList("Alice Kim to Carol Park: 12/34/2 = 2", "Alice Kim to Carol Park: 12/34/2 = 0"),
                ConfServerStub.current().noteAnswers("100700"));
    }

    @Test
    public void penOnTheQuestionSheetStartsQuestionsAndAnswersNothing() throws Exception {
        start(homeworkPage(), "Math 1 p.34");
        room.findViewById(R.id.conf_btn_pen).performClick();
        host.settle();
        // the printed question sheet is page 96; its start box, with no number ticked
        pen.setPage(3, 27, 441, 96);
        // The point lies 10 units right of and 1.6 below (35.9, 61.8); with no number ticked, the
        // room asks to check the number and sends no answer.
        pen.draw(35.9f + 10f, 61.8f + 1.6f);
        host.settle();
        assertTrue(ShadowToast.showedToast(room.getString(R.string.LANG_PEN_CHECK_NUMBER)));
        assertEquals(Collections.emptyList(), ConfServerStub.current().noteAnswers("100700"));
    }

    /** Opens the room's homework web button, as the student does from the custom buttons. */
    private WebView homeworkPage() {
        // Custom button 137 opens a dialog whose Homework entry loads the page; the MvWebView is
        // then found anywhere under the window's decor view.
        room.ui.mCustomButtonAdapter.custom_button_map.get(137).performClick();
        host.settle();
        Taps.inDialog("Homework");
        host.settle();
        return Taps.find(room.getWindow().getDecorView(), MvWebView.class);
    }

    /** Presses a start button of the homework page. */
    private void start(WebView page, String title) throws Exception {
        Document html = host.page(page);
        // Finds the start button whose text contains the title and posts its data-command, as a
        // tap on it would.
        host.bridge(page).postMessage(html.select("button.start:contains(" + title + ")").attr("data-command"));
        host.settle();
    }

    /** The pen ticks a choice (1 to 5) of the first answer box of an odd workbook page. */
    private void tick(int choice) {
        // Choice n lands at x = 30.86 + (n − 1) × 3.2 + 1.6, half a step into its box; choice 3
        // gives 38.86, and y is 6.51 + 1.6 = 8.11.
        pen.draw(30.86f + (choice - 1) * 3.2f + 1.6f, 6.51f + 1.6f);
        host.settle();
    }
}
