/*
 * Coordinates pen note pages and question answer sheets for a conference room screen, driving the
 * host activity's canvas, note list and messaging layer. A note ID packs a user index into its low
 * 16 bits and a page number above them, and pages live in mNotePageMap, keyed by agenda number and
 * then note ID; notePage registers pages and noteZoom switches the visible one. Questions reach
 * the answer sheet as numbered placeholders in exam or homework mode, or from server lookups
 * (lesson starts and reqNextQuestions), and answers go out through sendExtNoteAnswer. Share and
 * submit messages update targetUserIndexMap, noteShareUserIndex and noteState, which in turn gate
 * page moves and tool visibility. initComponent must run before noteStartQuestion, goNextPage and
 * any other call that uses mAnswerSheetAdapter, because that adapter is only created there.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.pen;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.util.MVUtil;
import com.valbetro.common.util.ParseUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvlib.model.MvLibNoteAnswer;
import com.valbetro.mvm.activity.A000_BaseActivity;
import com.valbetro.mvm.activity.A300_ConfRoom.document.draw.ShareDrawBoardView;
import com.valbetro.mvm.activity.A300_ConfRoom.document.notelist.model.NoteAgendaBoardData;
import com.valbetro.mvm.activity.A300_ConfRoom.document.pen.NeoPenCheck;
import com.valbetro.mvm.activity.A300_ConfRoom.pen.entity.NoteAnswerInfoEntity;
import com.valbetro.mvm.activity.A300_ConfRoom.pen.vo.rest.ReqNoteQuestionInfoVo;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.CustomAlertDialog;
import com.valbetro.mvm.manager.NeoPenManager;
import com.valbetro.mvm.model.user.ConfUser;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import kr.neolab.samplecode.provider.DbOpenHelper;
import kr.neolab.sdk.ink.structure.Stroke;

import org.apache.commons.lang3.StringUtils;

/**
 * Built with the conference room activity; cr supplies the current user, room, UI widgets,
 * messaging manager and pen manager that the methods here read and drive.
 */
public class NoteManager extends A000_BaseActivity {

    public static final String EXAM_WEBURL = "startQuestion/test";
    public static final String HOMEWORK_WEBURL = "startQuestion/homework";
    public static final String LESSON_WEBURL = "startQuestion/class";

    /**
     * Offline pen strokes grouped by an integer key. Because this is a TreeMap, keys are
     * ascending, so loadOfflneDrawData assigns my note pages 1, 2, 3 and so on in key order. The
     * map is static and shared by every instance.
     */
    public static Map<Integer, ArrayList<Stroke>> strokes_offline_map = new TreeMap<>();
    /**
     * Two-way lookup between note IDs and pen page numbers; putNeoPenPageMap writes both
     * directions together.
     */
    public static Map<Long, Integer> map_noteid_neopen_pageid = new HashMap<>();
    public static Map<Integer, Long> map_neopen_pageid_noteid = new HashMap<>();

    /**
     * Records a note ID and a pen page number in both lookup maps; a repeat call with the same key
     * overwrites that direction's entry.
     */
    public static void putNeoPenPageMap(long id, Integer pageNumber){
        map_noteid_neopen_pageid.put(id, pageNumber);
        map_neopen_pageid_noteid.put(pageNumber, id);
    }

    private A300_ConfRoomActivity cr;

    public NoteManager(A300_ConfRoomActivity cr) {
        this.cr = cr;
    }

    /**
     * Fallback canvas size, used when the join response gives a zero width or height.
     */
    private final int BASE_NOTE_CANVAS_WIDTH = 1600;
    private final int BASE_NOTE_CANVAS_HEIGHT = 1280;

    /**
     * Mode codes shared by noteQuestionSolveMode and noteType. LESSON_MODE's value 0 is also
     * written as the placeholder textbook code in noteStartQuestion.
     */
    public final int LESSON_MODE = 0;
    public final int EXAM_MODE = 1;
    public final int HOMEWORK_MODE = 2;
    private final int BASE_START = -1;
    public int noteHomeworkWebBtnIndex = BASE_START;

    /**
     * One-shot flag. It is set when a question is started, selected or answered, and doSolveStart
     * consumes it; the begin time is stamped only while it is true.
     */
    private boolean isStartedEachQuestionSolve;
    /**
     * Controls reload-button visibility in setupMode and whether loadOfflneDrawData reads saved
     * strokes, which happens in homework mode only.
     */
    public int noteQuestionSolveMode = LESSON_MODE;
    /**
     * Set by noteStartQuestion. It decides how noteZoom derives myPageNum and how clickAnswerQnum
     * picks a page for a question.
     */
    public int noteType = LESSON_MODE; //0 lesson, 1 Exam
    /**
     * Next answer sheet key. initAnswerSheets post-increments it, and within this class only
     * reStartQuestions resets it, so keys keep growing across loaded batches.
     */
    public int questionIdx = 0;

    public RecyclerView mLeftLayerAnswerSheetRecycler;
    public RecyclerView mLeftLayerQuestionSheetTcmtrlRecycler, mLeftLayerQuestionSheetPageRecycler, mLeftLayerQuestionSheetQuestionRecycler;
    public TextView mQuestionSheetStartTxt;

    /**
     * Codes of the last question loaded by initAnswerSheets. reqNextQuestions asks for the order
     * after these and then sets them to zero.
     */
    public int endOfTcmtrlCode = 0;
    public int endOfPageNumber = 0;
    public int endOfQuestionNumber = 0;

    //교재코드 하위코드 2자리
    public Integer[] selectTcmtrlCode = new Integer[2];
    //해당페이지번호 하위코드
    public Integer[] selectPageNumber = new Integer[3];
    //문제번호 하위코드
    public Integer[] selectQuestionNumber = new Integer[1];

    /**
     * For each grid, maps every cell index to that grid's column count. setBaseItemForAdapter
     * fills ten rows per digit slot, giving 20, 30 and 10 cells.
     */
    public SparseIntArray mQuestionSheetTcmtrlMap = new SparseIntArray();
    public SparseIntArray mQuestionSheetPageMap = new SparseIntArray();
    public SparseIntArray mQuestionSheetQuestionMap = new SparseIntArray();

    public NoteAnswerSheetAdapter mAnswerSheetAdapter;
    public NoteQuestionSheetAdapter mQuestionSheetTcmtrlAdapter, mQuestionSheetPageAdapter, mQuestionSheetQuestionAdapter;

    /**
     * Answer sheet entries keyed by a position taken from questionIdx; mNoteAgendaIndexMap maps
     * the "page_order" string back to that position.
     */
    public SparseArray<NoteAnswerInfoEntity> mAnswerSheetMap = new SparseArray<>();
    public Map<String, Integer> mNoteAgendaIndexMap = new HashMap<>();
    /**
     * Page number of the first entry put since the last clear, or -1. noteZoom subtracts it in
     * lesson mode so that the first question's page counts as page 1.
     */
    private int pageNumberOffset = -1;

    /**
     * Scans keys 0 to size-1 and keeps the solved entry with the smallest (page, order) pair,
     * comparing page first; for example, (1,9) beats (2,5). Entries whose solved flag is null or
     * false are skipped, and null is returned when no entry qualifies.
     */
    public NoteAnswerInfoEntity getFirstSolvedAnswerInfo() {
        NoteAnswerInfoEntity info = null;
        for (int i = 0; i < mAnswerSheetMap.size(); i ++) {
            NoteAnswerInfoEntity answerInfo = mAnswerSheetMap.get(i);
            if (answerInfo != null && answerInfo.getSolved() != null
                    && answerInfo.getSolved() ) {

                if (info == null || (info.getPageNumber() > answerInfo.getPageNumber() ||
                        info.getPageNumber() == answerInfo.getPageNumber() && info.getOrderNumber() > answerInfo.getOrderNumber()) ) {
                    info = answerInfo;
                }
            }
        }
        return info;
    }

    /**
     * Mirror of getFirstSolvedAnswerInfo: keeps the solved entry with the largest (page, order)
     * pair, so (3,1) beats (2,9).
     */
    public NoteAnswerInfoEntity getLastSolvedAnswerInfo() {
        NoteAnswerInfoEntity info = null;
        for (int i = 0; i < mAnswerSheetMap.size(); i ++) {
            NoteAnswerInfoEntity answerInfo = mAnswerSheetMap.get(i);
            if (answerInfo != null && answerInfo.getSolved() != null
                    && answerInfo.getSolved() ) {

                if (info == null || (info.getPageNumber() < answerInfo.getPageNumber() ||
                        info.getPageNumber() == answerInfo.getPageNumber() && info.getOrderNumber() < answerInfo.getOrderNumber()) ) {
                    info = answerInfo;
                }
            }
        }
        return info;
    }

    /**
     * Stores an entry at a sheet position and indexes it by "page_order". A second entry with the
     * same page and order repoints that key to the newer position.
     */
    public void putAnserSheet(int position, NoteAnswerInfoEntity answerInfo) {
        // Only the first put after clearAnserSheet fixes the offset, so the first question's page
        // becomes relative page 1.
        if(pageNumberOffset < 0)
            pageNumberOffset = answerInfo.getPageNumber();
        mAnswerSheetMap.put(position, answerInfo);
        mNoteAgendaIndexMap.put(answerInfo.getPageNumber() + "_" + answerInfo.getOrderNumber(), position);
    }

    /**
     * Resetting the offset to -1 lets the next putAnserSheet set it again.
     */
    public void clearAnserSheet() {
        pageNumberOffset = -1;
        mAnswerSheetMap.clear();
        mNoteAgendaIndexMap.clear();
    }

    /**
     * Returns the sheet position for a page and order, or -1 if none was put; page 3, order 2
     * looks up the key "3_2".
     */
    public int getNoteAgendaIndex(int pageNumber, int orderNumber) {
        String pageOder = pageNumber + "_" + orderNumber;
        return mNoteAgendaIndexMap.containsKey(pageOder) ? mNoteAgendaIndexMap.get(pageOder) : -1;
    }

    /**
     * Each user's own note pages start at 1; page 0 holds the agenda-level whiteboard entry that
     * setupMode creates.
     */
    private final int BASE_START_MYPAGE = 1; //수강생 1
    /**
     * File type stamped on pen pages of agenda 0.
     */
    private final static int NEO_PEN_TYPE = 7;

    /**
     * Maps an agenda number to (note ID to page data); agenda 0 holds the whiteboard pages.
     * noteZoom, notePage and loadOfflneDrawData add to it, and the prev/next lookups read it.
     */
    public SparseArray<LongSparseArray<NoteAgendaBoardData>> mNotePageMap = new SparseArray<>();
    /**
     * User indexes that note messages are sent to. Only the keys are used, read through
     * getTargetUserIndexArrays.
     */
    private Map<Integer, Integer> targetUserIndexMap = new HashMap<>(); //수강생

    /**
     * Makes the canvas setup in setupMode run once. It also turns doJoinedConfUser and
     * doQuittedConfUser into no-ops until that setup has run.
     */
    private boolean initComponent = false;
    /**
     * True once initAnswerSheets has run. It decides whether the canvas cover is hidden and
     * whether all pages and answers are sent to a newly admitted viewer.
     */
    public boolean initAnswerList = false;
    /**
     * Page number shown to the user for the current note, starting at 1.
     */
    private AtomicInteger myPageNum = new AtomicInteger(BASE_START_MYPAGE);
    /**
     * Note and agenda currently shown on the canvas; noteZoom updates them only after it has
     * switched pages.
     */
    private long selectedNoteID = 0;
    private int selectedNoteAgendaNumber = 0;
    public long myLastSelectedNoteID = 0;
    public int myLastNoteAgendaNumber = 0;
    /**
     * Visible rectangle of the current page in canvas coordinates; it is sent with zoom messages.
     */
    private Rect mCurrentZoom = new Rect();
    /**
     * User index of the note owner who is sharing, or -1 when no share is active.
     */
    private Integer noteShareUserIndex = -1;
    /**
     * Starts at 0. doActionPenShareNote sets it to 1 on submit and to 2, which disables the tools
     * and answer sheet and makes page moves refuse with a toast.
     */
    public AtomicInteger noteState = new AtomicInteger(0);
    /**
     * Set once a submit (state 1) arrives; after that, each question start also notifies the
     * presider.
     */
    private boolean isRecvNoteSubmit = false;

    /**
     * Uses the join response's whiteboard width when it is present and non-zero, otherwise 1600.
     */
    public int getNoteCanvasWidth() {
        return (cr.mRoom != null && cr.mRoom.mJoinResponse != null && cr.mRoom.mJoinResponse.whiteBoardSizeX != 0) ? cr.mRoom.mJoinResponse.whiteBoardSizeX : BASE_NOTE_CANVAS_WIDTH;
    }

    /**
     * Same rule as the width: the join response's height if non-zero, otherwise 1280.
     */
    public int getNoteCanvasHeight() {
        return (cr.mRoom != null && cr.mRoom.mJoinResponse != null && cr.mRoom.mJoinResponse.whiteBoardSizeY != 0) ? cr.mRoom.mJoinResponse.whiteBoardSizeY : BASE_NOTE_CANVAS_HEIGHT;
    }

    /**
     * Returns "noteID_agenda", which is the reverse order of the "agenda_noteID" keys used in
     * mBoardDataMap.
     */
    public String getSelectedNoteAgenda() {
        return  selectedNoteID + "_" + selectedNoteAgendaNumber ;
    }

    public long getSelectedNoteID() {
        return selectedNoteID;
    }

    public int getSelectedNoteAgendaNumber() {
        return selectedNoteAgendaNumber;
    }

    public void setNoteShareUserIndex(Integer userIndex) {
        noteShareUserIndex = userIndex; //권한자 userIndex 설정
    }

    public int getNoteShareUserIndex() {
        return noteShareUserIndex;
    }

    /**
     * True only while someone other than me owns the share, that is, while this client is viewing
     * another user's note.
     */
    public boolean isNoteShareRecvMode() {
        return noteShareUserIndex != -1
                && noteShareUserIndex != cr.me().getUserIndex();
    }

    /**
     * Builds a note ID using my own user index.
     */
    public long getNoteID(int pageNumber) {
        return getNoteID(cr.me().getUserIndex(), pageNumber);
    }

    /**
     * Target user indexes as an int array, in HashMap key order.
     */
    public int[] getTargetUserIndexArrays() {
        return targetUserIndexMap.keySet().stream().mapToInt(v -> v).toArray();
    }

    public int getMyPageNum() {
        return myPageNum.get();
    }

    public int getSelectedPageNum() {
        return getPageNum(selectedNoteID);
    }

    /**
     * Recovers the page number by XOR-ing out my user index and shifting off the low 16 bits. For
     * example, note 196613 (page 3, user 5) with me as user 5 gives 196608 >> 16 = 3. For another
     * user's note the low bits are shifted away as well, so the page number still comes out.
     */
    public int getPageNum(long noteID) {
        return (int) (noteID ^ cr.me().getUserIndex()) >> 16;
    }

    /**
     * Compares the low 16 bits of the note ID with my user index; returns false while the current
     * user is not yet known.
     */
    public boolean isMyUserIndex(long noteID) {
        if (cr.me() == null)
            return false;
        return cr.me().getUserIndex() == (noteID & 0xFFFFL);
    }

    /**
     * Creates fresh maps, adapters and grid views for the answer and question sheets, then applies
     * theme colours and click handlers. The new map instances are created before the adapters,
     * which receive these references.
     */
    public void initComponent() {
        mQuestionSheetTcmtrlMap = new SparseIntArray();
        mQuestionSheetPageMap = new SparseIntArray();
        mQuestionSheetQuestionMap = new SparseIntArray();

        mAnswerSheetMap = new SparseArray<>();
        mNotePageMap = new SparseArray<>();
        targetUserIndexMap = new HashMap<>();
        myPageNum = new AtomicInteger(BASE_START_MYPAGE);
        isStartedEachQuestionSolve = false;

        positionForSolveQuestion = 0;
        mAnswerSheetAdapter = new NoteAnswerSheetAdapter(cr, mAnswerSheetMap);
        mLeftLayerAnswerSheetRecycler = cr.findViewById(R.id.conf_leftLayer_answer_sheet_recycler);
        mLeftLayerAnswerSheetRecycler.setAdapter(mAnswerSheetAdapter);
        mLeftLayerAnswerSheetRecycler.setLayoutManager(new LinearLayoutManager(cr, LinearLayoutManager.VERTICAL, false));

        // The grid cells must exist before the question-sheet adapters are built over these maps.
        setBaseItemForAdapter();
        mQuestionSheetTcmtrlAdapter = new NoteQuestionSheetAdapter(cr, mQuestionSheetTcmtrlMap, selectTcmtrlCode);
        mQuestionSheetPageAdapter = new NoteQuestionSheetAdapter(cr, mQuestionSheetPageMap, selectPageNumber);
        mQuestionSheetQuestionAdapter = new NoteQuestionSheetAdapter(cr, mQuestionSheetQuestionMap, selectQuestionNumber);

        mLeftLayerQuestionSheetTcmtrlRecycler = (RecyclerView) cr.findViewById(R.id.conf_leftLayer_question_sheet_header_tcmtrl_recycler_1);
        mLeftLayerQuestionSheetTcmtrlRecycler.setAdapter(mQuestionSheetTcmtrlAdapter);
        // Two columns, one for each textbook-code digit; vertical scrolling is turned off on this
        // grid and on the two below.
        mLeftLayerQuestionSheetTcmtrlRecycler.setLayoutManager(new GridLayoutManager(cr, 2, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mLeftLayerQuestionSheetPageRecycler = (RecyclerView) cr.findViewById(R.id.conf_leftLayer_question_sheet_header_page_recycler_1);
        mLeftLayerQuestionSheetPageRecycler.setAdapter(mQuestionSheetPageAdapter);
        // Three columns, one for each page-number digit.
        mLeftLayerQuestionSheetPageRecycler.setLayoutManager(new GridLayoutManager(cr, 3, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mLeftLayerQuestionSheetQuestionRecycler = (RecyclerView) cr.findViewById(R.id.conf_leftLayer_question_sheet_header_question_recycler_1);
        mLeftLayerQuestionSheetQuestionRecycler.setAdapter(mQuestionSheetQuestionAdapter);
        // A single column for the one question-number digit.
        mLeftLayerQuestionSheetQuestionRecycler.setLayoutManager(new GridLayoutManager(cr, 1, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mQuestionSheetStartTxt = cr.findViewById(R.id.conf_leftLayer_question_sheet_start);

        // 필기 정보 기본값 세팅
        mCurrentZoom = new Rect(0, 0, getNoteCanvasWidth(), getNoteCanvasHeight());
        // Theme and click handlers come last because both use mQuestionSheetStartTxt and the
        // adapters created above.
        initTheme();
        setEvents();
    }

    /**
     * Recolours the start button's background, which is cast to GradientDrawable.
     */
    public void initTheme() {
        ThemeManager theme = ThemeManager.getInstance();
        ((GradientDrawable)mQuestionSheetStartTxt.getBackground()).setColor(theme.getColor(T.color.FUNC_BTN_BACK));
    }

    public void setupMode() {
        // 모드에 따른 화면 초기화
        if (!initComponent) {
            // Set first so this block runs only once. The image key "0_" plus my index equals "0_"
            // plus getNoteID(0), because page 0 leaves only the user bits.
            initComponent = true;
            // 잠시 커버 씌워서 노트와 상호작용 막음
            cr.ui.mNoteCanvasFragment.mCanvasLayerCover.setVisibility(View.VISIBLE);
            // bitmap 교체
            cr.ui.mNoteCanvasFragment.mImgCtrl.changeImageWhiteBoard("0_" + cr.me().getUserIndex(), getNoteCanvasWidth(), getNoteCanvasHeight());
            // 새로운 영역 설정 초기화
            cr.ui.mNoteCanvasFragment.mCvs.setNewAgendaRect();
            // 커버 아래로 내림
            cr.ui.mNoteCanvasFragment.mCvsCover.setVisibility(View.GONE);
            // Prev and next start disabled; noteZoom and notePage evaluate them again later.
            MVUtil.setEnabled(cr.ui.mNoteCanvasFragment.mBtnPenPrev, false);
            MVUtil.setEnabled(cr.ui.mNoteCanvasFragment.mBtnPenNext, false);

            // Selects my page 1 without calling noteZoom, so no draw data is requested here.
            selectedNoteID = getNoteID(BASE_START_MYPAGE);
            myLastSelectedNoteID = selectedNoteID;
        }

        // Only homework mode shows the reload button.
        if(noteQuestionSolveMode == LESSON_MODE ) {
            cr.ui.mLeftLayerAnswerSheetReloadTcmtrl.setVisibility(View.GONE);
        }
        else if(noteQuestionSolveMode == HOMEWORK_MODE)
            cr.ui.mLeftLayerAnswerSheetReloadTcmtrl.setVisibility(View.VISIBLE);
        else if(noteQuestionSolveMode == EXAM_MODE)
            cr.ui.mLeftLayerAnswerSheetReloadTcmtrl.setVisibility(View.GONE);

        // 모든 유저가 같은 규칙으로 id 생성할 수 있도록 사용
        if (mNotePageMap.size() <= 0) {
            // Agenda-level entry (page 0) that names the whiteboard and carries its page count. It
            // is registered under "0_" plus getNoteID(0), the key that noteWhiteBoardPage later
            // updates.
            NoteAgendaBoardData boardData = new NoteAgendaBoardData(getNoteID(0),
                    cr.me().getUserIndex(), 0, 0, cr.me().getUserIndex(),
                    0, getNoteCanvasWidth(), getNoteCanvasHeight(),0,0,"");
            boardData.setAgendaName(cr.getString(R.string.LANG_DATA_WHITEBOARD));
            cr.ui.mNoteListManager.createAgendaInfo(1, boardData);
            boardData.setPageCount(1);
            cr.ui.mNoteListManager.mBoardDataMap.put("0_" + getNoteID(0), boardData);

            // Page 1 of agenda 0 is built here directly, and sendNotePage receives an empty target
            // array instead of getTargetUserIndexArrays.
            LongSparseArray<NoteAgendaBoardData> longSparseArray = mNotePageMap.get(0);
            if (longSparseArray == null) {
                longSparseArray = new LongSparseArray<>();
            }
            NoteAgendaBoardData pageBoardData = new NoteAgendaBoardData(getNoteID(BASE_START_MYPAGE),
                    cr.me().getUserIndex(), BASE_START_MYPAGE, 0, cr.me().getUserIndex(),
                    0, getNoteCanvasWidth(), getNoteCanvasHeight(),0,0,"");

            pageBoardData.setFileType(NEO_PEN_TYPE);

            longSparseArray.put(getNoteID(BASE_START_MYPAGE), pageBoardData);
            mNotePageMap.put(0, longSparseArray);

            cr.mMvLibManager.sendNotePage(getNoteID(BASE_START_MYPAGE), 0
                    , pageBoardData.getSizeWidth(), pageBoardData.getSizeHeight()
                    , new int[0]);
            cr.ui.mNoteListManager.createAgendaInfo(2, pageBoardData);

            // 저장된 정보에 페이지 추가
            if (!cr.ui.mNoteListManager.mBoardDataMap.containsKey(pageBoardData.getAgenda())) {
                cr.ui.mNoteListManager.mBoardDataMap.put(pageBoardData.getAgenda(), pageBoardData);
            }


            // Once both entries exist, the list and page counter refresh and page 1 of agenda 0 is
            // highlighted.
            cr.ui.mNoteListManager.notifyDataSetChanged();
            cr.mvNote.setDocControllBoxPageInfo(); // 화이트보드 페이지 카운트
            cr.ui.mNoteListManager.notifySelectedAgenda("0_" + getNoteID(BASE_START_MYPAGE));
            // Marks me as the owner of the shown note, so noteZoom skips the owner UI refresh
            // until the owner changes.
            selectedNoteOwnerIndex = cr.me().getUserIndex();

            // 첫 생성된 문서일 경우 화이트보드를 우선 보여준다.
            cr.ui.mNoteCanvasFragment.mToolLayout.setVisibility(View.GONE);
            cr.ui.mNoteCanvasFragment.mToolLayoutSpace.setVisibility(View.GONE);
            cr.ui.mNoteCanvasFragment.mToolLayoutAsyncParent.setVisibility(View.GONE);
            // The page label is zero-padded to three digits, giving "001".
            cr.ui.mNoteCanvasFragment.mPenCanvasPageNumber.setText(String.format("%03d", BASE_START_MYPAGE));

        }

        // 프레젠터는 타겟 유저 지정 흐름 타지 않기 때문에 미리 presider 타겟 유저 설정해줌.
        if (cr.me() != null && cr.mRoom.getPresider() != null && cr.me().getUserIndex() != cr.mRoom.getPresider().getUserIndex()) {
            // The presider is stored as both key and value; only the keys are read.
            targetUserIndexMap.put(cr.mRoom.getPresider().getUserIndex(), cr.mRoom.getPresider().getUserIndex());
        }
    }

    /**
     * In homework mode only, reads saved pen strokes from the local database and hands them to the
     * pen manager. If there were strokes and a canvas exists, it then asks whether to restore
     * them. On confirm, each key of strokes_offline_map gets my next note page from 1, pages
     * missing from the board list are created and announced, and the canvas returns to my last
     * page.
     */
    public void loadOfflneDrawData() {
        if(cr.noteManager.noteQuestionSolveMode == HOMEWORK_MODE) {
            // The database helper is opened and created before reading, and closed before the
            // strokes are used.
            DbOpenHelper db = new DbOpenHelper(cr);
            db.open();
            db.create();
            ArrayList<Stroke> strokes = db.getStrokes();
            db.close();
            // The strokes are added to the pen manager even when the dialog is then skipped or
            // cancelled.
            cr.mNeoPenManager.addStrokes(strokes);

            // With no canvas or no strokes there is nothing to restore, so no dialog is shown.
            if(cr.ui.mNoteCanvasFragment.getShareDrawBoardView() == null || strokes == null || strokes.size() == 0)
                return;

            cr.showBaseAlertDialog(cr.getString(R.string.LANG_NOTE_NEOPEN_EXIST_SAVE_DATA)
                    , dialog -> {
                        // Earlier answer-box hits are cleared before the pages are remapped.
                        if(cr.mNeoPenManager != null && cr.mNeoPenManager.neoPenCheckList != null) {
                            cr.mNeoPenManager.neoPenCheckList.clear();
                            NeoPenManager.AnswerTouchRect.clear();
                        }

                        LongSparseArray<NoteAgendaBoardData> longSparseArray = mNotePageMap.get(0);
                        if (longSparseArray == null)
                            longSparseArray = new LongSparseArray<>();
                        // Pages are numbered in iteration order: with keys 12 and 15, key 12 maps
                        // to my page 1 and key 15 to page 2.
                        int index = 1;
                        for(Integer key : strokes_offline_map.keySet()) {
                            //페이지 존재하면 페이지 생성은 건너뜀
                            if(cr.ui.mNoteListManager.mBoardDataMap.containsKey("0_" + getNoteID(index))) {

                                // A page that already exists only gets its pen mapping.
                                putNeoPenPageMap(getNoteID(index), key);

                            }else {
                                long id = getNoteID(index);

                                putNeoPenPageMap(id, key);

                                NoteAgendaBoardData boardData = new NoteAgendaBoardData(id,
                                        cr.me().getUserIndex(), index, 0, cr.me().getUserIndex(),
                                        0, getNoteCanvasWidth(), getNoteCanvasHeight(), 0, 0, "");

                                boardData.setFileType(NEO_PEN_TYPE);

                                longSparseArray.put(id, boardData);
                                // The array is put back each time, so a newly created array ends
                                // up stored in the map.
                                mNotePageMap.put(0, longSparseArray);

                                cr.mMvLibManager.sendNotePage(id, 0, boardData.getSizeWidth(), boardData.getSizeHeight(), new int[0]);
                                cr.ui.mNoteListManager.createAgendaInfo(2, boardData);
                                // 저장된 정보에 페이지 추가
                                if (!cr.ui.mNoteListManager.mBoardDataMap.containsKey(boardData.getAgenda())) {
                                    cr.ui.mNoteListManager.mBoardDataMap.put(boardData.getAgenda(), boardData);
                                }
                            }
                            index++;
                        }

                        // Redraws my last page without sending a zoom message, then refreshes
                        // prev/next for the now larger page set.
                        noteZoom(myLastSelectedNoteID, 0, null, false);
                        MVUtil.setEnabled(cr.ui.mNoteCanvasFragment.mBtnPenPrev, getPrevPageAgenda(selectedNoteAgendaNumber, selectedNoteID) != null);
                        MVUtil.setEnabled(cr.ui.mNoteCanvasFragment.mBtnPenNext, getNextPageAgenda(selectedNoteAgendaNumber, selectedNoteID) != null);

                    }
                    , dialog -> {
                    });
        }
    }

    /**
     * Starts questions with no preset note; a noteID of -1 makes initAnswerSheets land on my page
     * 1.
     */
    public void noteStartQuestion(int type, ReqNoteQuestionInfoVo reqVo){
        noteStartQuestion(type, reqVo, -1, -1);
    }

    /**
     * Clears any previous sheet, then either builds numbered placeholders (exam, homework) or asks
     * the server for questions (lesson). Both paths fill the sheet on the UI thread with
     * initAnswerSheets and then load offline strokes.
     */
    public void noteStartQuestion(int type, ReqNoteQuestionInfoVo reqVo, int agendaNumber, long noteID) {
        // With a sheet already loaded, reStartQuestions clears pages and selection first;
        // otherwise page 1 of agenda 0 is registered and shown.
        if(mAnswerSheetMap.size() > 0)
            cr.noteManager.reStartQuestions();

        else {
            notePage(getNoteID(BASE_START_MYPAGE), 0);
            noteZoom(getNoteID(BASE_START_MYPAGE), 0, null, true);
        }

        noteType = type;
        mAnswerSheetAdapter.setType(type);

        // 시험
        if(type != LESSON_MODE) {
            // Builds one placeholder for each question from 1 to getQuestionCount, with textbook
            // code 0, page 1, order i, objectiveRight 64 (0b1000000) and an empty subjective key.
            // A count below 1 leaves the list empty.
            List<NoteAnswerInfoEntity> questionList = new ArrayList<>();
            for (int i = BASE_START_MYPAGE; i <= reqVo.getQuestionCount(); i++) {
                NoteAnswerInfoEntity questionVo = new NoteAnswerInfoEntity();
                questionVo.setTcmtrlCode( LESSON_MODE );
                questionVo.setPageNumber(BASE_START_MYPAGE);
                questionVo.setOrderNumber(i);
                questionVo.setObjectiveRight(0b1000000);
                questionVo.setSubjectiveRight("");
                questionList.add(questionVo);
            }

            // After a submit has been received, starting again notifies the presider with the same
            // state-1 info message.
            if(isRecvNoteSubmit && cr.mRoom.getPresider() != null)
                cr.mMvLibManager.sendExtActionInfo(2, 1, cr.mRoom.getPresider().getUserIndex(), cr.me().getUserIndex(), null, new int[] {cr.mRoom.getPresider().getUserIndex()});

            // Shows my page 1 on the current agenda and sends the zoom to the targets.
            notePage(getNoteID(BASE_START_MYPAGE), selectedNoteAgendaNumber);
            noteZoom(getNoteID(BASE_START_MYPAGE), selectedNoteAgendaNumber, null, true);

            isStartedEachQuestionSolve = true;

            // Sheet setup touches views, so it is posted through runOnUiThread.
            runOnUiThread(() ->{
                    initAnswerSheets(questionList, noteID);
                    loadOfflneDrawData();
            });
        }

        // 학습
        else{
            // Lesson questions come from the server, using the codes picked on the grids. The
            // start button, disabled in its click handler, is re-enabled on any response.
            cr.mvNote.getQuestionInfo(reqVo, (resultCode, response) -> {
                MVUtil.setEnabled(mQuestionSheetStartTxt, true);

                if(response == null) {
                    MVUtil.showBaseToast(cr.getString(R.string.LANG_MSG_BAD_NETWORK));
                    return;
                }

                List<NoteAnswerInfoEntity> list = response.getTcmtrlList();
                // An empty result means the codes matched nothing, so the user is asked to check
                // the number.
                if(response.getTcmtrlList() == null || list.isEmpty()) {
                    TraceLog.d("mQuestionSheet isEmptyr reqVo : " + reqVo);
                    MVUtil.showBaseToast(cr.getString(R.string.LANG_PEN_CHECK_NUMBER));
                    return;
                }

                // Each item in the response gets the textbook code that was requested.
                for (NoteAnswerInfoEntity item : list) {
                    item.setTcmtrlCode(reqVo.getTcmtrlCode());
                }

                if(isRecvNoteSubmit && cr.mRoom.getPresider() != null)
                    cr.mMvLibManager.sendExtActionInfo(2, 1, cr.mRoom.getPresider().getUserIndex(), cr.me().getUserIndex(), null, new int[] {cr.mRoom.getPresider().getUserIndex()});

                // processStrokes and processAnswer run after initAnswerSheets, so they see the new
                // sheet.
                runOnUiThread(() -> {
                    isStartedEachQuestionSolve = true;
                    initAnswerSheets(list, noteID);
                    cr.mNeoPenManager.processStrokes();
                    cr.mNeoPenManager.processAnswer(true);
                    loadOfflneDrawData();
                });
            });
        }
    }

    /**
     * Returns to a clean start. It tells the presider the previous round is over, clears my pages
     * and selections, wipes the canvas, rebuilds the whiteboard and page 1 through setupMode, and
     * shows that page.
     */
    public void reStartQuestions() {
        initAnswerList = false;

        if(cr.mRoom.getPresider() != null)
            cr.mMvLibManager.sendExtActionInfo(2, 0, cr.mRoom.getPresider().getUserIndex(), cr.me().getUserIndex(), null, new int[] {cr.mRoom.getPresider().getUserIndex()});

        // mNotePageMap must be empty before setupMode so that setupMode recreates agenda 0's
        // whiteboard and page 1 entries. The notePage call after it then finds page 1 already
        // present and sends nothing.
        mNotePageMap.clear();
        myPageNum.set(BASE_START_MYPAGE);
        myLastSelectedNoteID = getNoteID(BASE_START_MYPAGE);
        selectedNoteAgendaNumber = 0;
        myLastNoteAgendaNumber = 0;

        positionForSolveQuestion = 0;
        questionIdx = 0;

        // The cover blocks writing until initAnswerList is true again and doNoteUpdateUI lifts it.
        cr.ui.mNoteCanvasFragment.mCanvasLayerCover.setVisibility(View.VISIBLE);

        cr.ui.mNoteCanvasFragment.mCvs.sendClear();
        cr.mMvLibManager.noteReset(65535);
        cr.mMvLibManager.sendExtAction(2, 0, cr.me().getUserIndex(), cr.me().getUserIndex(), null, new int[] {});

        setupMode();
        notePage(getNoteID(BASE_START_MYPAGE), selectedNoteAgendaNumber);
        noteZoom(getNoteID(BASE_START_MYPAGE), selectedNoteAgendaNumber, null, true);

        // The pen manager's page counter restarts at 1 to match myPageNum.
        cr.mNeoPenManager.mPageNum = 1;
    }

    /**
     * Joins digit slots into a decimal number, or returns null if any slot is empty. For example,
     * {1,2,3} gives 123 and {0,5} gives 5.
     */
    private Integer getNumberByCode(Integer[] code) {
        Integer value = 0;
        for (int i = 0; i < code.length; i++) {
            if(code[i] == null)
                return null;
            value = value * 10 + code[i];
        }
        return value;
    }

    /**
     * Wires the three digit grids and the start button. A grid cell index i stands for digit value
     * i / columns in slot i % columns. Tapping the value already selected in a slot clears it;
     * tapping any other value selects it.
     */
    public void setEvents() {
        // 번호 조회 클릭 리스너 셋팅
        mQuestionSheetTcmtrlAdapter.setClickListener((oldCode, index) -> {
            cr.logD("mQuestionSheetTcmtrlAdapter You clicked indexAt: " + index);

            // Example: in the two-column grid, index 7 sets slot 1 to 3, because 7 / 2 = 3 and 7 %
            // 2 = 1.
            int activeIndex = index / 2;
            int activeCount = 0;
            for (int i = 0; i < oldCode.length; i++) {
                if( index % 2 == i ) {
                    // Tapping the value already in this slot deselects it.
                    if(oldCode[i] != null && oldCode[i] == activeIndex) {
                        selectTcmtrlCode[i] = null;
                    }else {
                        selectTcmtrlCode[i] = activeIndex;
                    }
                }

                // Counts positions that are 0 after this click. If every position is 0, the
                // last digit is set to 1.
                if(selectTcmtrlCode[i] != null && selectTcmtrlCode[i] == 0)
                    activeCount++;
            }

            if(activeCount == 2)
                selectTcmtrlCode[selectTcmtrlCode.length-1] = 1;

            mQuestionSheetTcmtrlAdapter.updateItems(selectTcmtrlCode);
        });

        mQuestionSheetPageAdapter.setClickListener((oldCode, index) -> {
            cr.logD("mQuestionSheetPageAdapter You clicked indexAt: " + index);

            // Example: index 14 sets slot 2 of the page number to 4, because 14 / 3 = 4 and 14 % 3
            // = 2.
            int activeIndex = index / 3;
            int activeCount = 0;
            for (int i = 0; i < oldCode.length; i++) {
                if( index % 3 == i ) {
                    if(oldCode[i] != null && oldCode[i] == activeIndex) {
                        selectPageNumber[i] = null;
                    }else {
                        selectPageNumber[i] = activeIndex;
                    }
                }

                if(selectPageNumber[i] != null && selectPageNumber[i] == 0)
                    activeCount++;
            }

            // An all-zero page number 000 becomes 001.
            if(activeCount == 3)
                selectPageNumber[selectPageNumber.length-1] = 1;

            mQuestionSheetPageAdapter.updateItems(selectPageNumber);
        });

        mQuestionSheetQuestionAdapter.setClickListener((oldCode, index) -> {
            cr.logD("mQuestionSheetQuestionAdapter You clicked indexAt: " + index);

            // There is one slot, so the index is the digit itself.
            int activeIndex = index / 1;
            int activeCount = 0;
            for (int i = 0; i < oldCode.length; i++) {
                if( index % 1 == i ) {
                    if(oldCode[i] != null && oldCode[i] == activeIndex) {
                        selectQuestionNumber[i] = null;
                    }else {
                        selectQuestionNumber[i] = activeIndex;
                    }
                }

                if(selectQuestionNumber[i] != null && selectQuestionNumber[i] == 0)
                    activeCount++;
            }

            // With a single slot, choosing 0 always turns into 1, so the grid never leaves
            // question 0 selected.
            if(activeCount == 1)
                selectQuestionNumber[selectQuestionNumber.length-1] = 1;

            mQuestionSheetQuestionAdapter.updateItems(selectQuestionNumber);
        });

        mQuestionSheetStartTxt.setOnClickListener(view -> {
            // The button stays disabled until validation fails or the lesson request returns, so
            // repeated taps do not start duplicate requests.
            MVUtil.setEnabled(mQuestionSheetStartTxt, false);

            Integer tcmtrlCode = getNumberByCode(selectTcmtrlCode);
            Integer pageNumber = getNumberByCode(selectPageNumber);
            Integer orderNumber = getNumberByCode(selectQuestionNumber);

            // Every slot must have a digit chosen.
            if(tcmtrlCode == null || pageNumber == null || orderNumber == null) {
                MVUtil.showBaseToast(cr.getString(R.string.LANG_PEN_CHECK_NUMBER));
                MVUtil.setEnabled(mQuestionSheetStartTxt, true);
                return;
            }

            ReqNoteQuestionInfoVo reqVo = new ReqNoteQuestionInfoVo();
            reqVo.setTcmtrlCode(tcmtrlCode);
            reqVo.setPageNumber(pageNumber);
            reqVo.setOrderNumber(orderNumber);

            noteStartQuestion(LESSON_MODE, reqVo);
        });
    }

    public void doJoinedConfUser(@NonNull ConfUser user) {
        // 유저가 새로 들어왔을 때, 필기 보고있으면 서비스 필기 업데이트함.
        if (!initComponent) {
            return;
        }

        // 필기하고 있지 않은 유저가 본다면 의미없는 상태임
        ConfUser presider = cr.mRoom.getPresider();
        if (noteState.get() == 2
                && presider != null) {
            cr.mMvLibManager.sendMulticastInfo(
                    32768, true,
                    5, 0,
                    cr.mRoom.mUserContainer.getExcludeTargetUserIndex(cr.me().getUserIndex(), presider.getUserIndex()));
        }

        if (getNoteShareUserIndex() == cr.me().getUserIndex()) {
            // The target map is rebuilt before the messages go out, using the same null argument
            // as a share acceptance.
            targetUserIndexMap = cr.mRoom.mUserContainer.setTargetUserIndexMap(targetUserIndexMap, null);
            cr.mMvLibManager.sendExtActionInfo(3, 1
                    , presider == null ? cr.me().getUserIndex() : presider.getUserIndex(), cr.me().getUserIndex(), null, new int[]{user.getUserIndex()});
            cr.mMvLibManager.sendNoteSharePage(myLastSelectedNoteID, myLastNoteAgendaNumber, new int[]{user.getUserIndex()});
            cr.mMvLibManager.sendNoteZoom(myLastSelectedNoteID, myLastNoteAgendaNumber, mCurrentZoom.left, mCurrentZoom.top, mCurrentZoom.right, mCurrentZoom.bottom, new int[]{user.getUserIndex()});
        }
    }

    public void doQuittedConfUser(@NonNull ConfUser user) {
        if (!initComponent || cr.me() == null || !cr.mvConnect.bConfReadyDone) {
            return;
        }

        ConfUser presider = cr.mRoom.getPresider();
        if (cr.noteManager.isNoteShareRecvMode()
                && user.getUserIndex() == cr.noteManager.getNoteShareUserIndex()) {
            cr.mMvLibManager.sendExtActionInfo(3, 0
                    , cr.me().getUserIndex(), user.getUserIndex(), null, new int[]{cr.me().getUserIndex()});
        }

        if (presider != null
                && user.getUserIndex() == presider.getUserIndex()
                && noteState.get() == 2) {

            cr.mMvLibManager.sendExtAction(2, 1
                    , presider.getUserIndex(), cr.me().getUserIndex(), null, new int[]{cr.me().getUserIndex()});
        }
    }

    /**
     * Ten rows per slot: 20 cells for two digits, 30 for three and 10 for one. Each value equals
     * its grid's column count.
     */
    private void setBaseItemForAdapter() {
        for (int i = 0; i < 20; i++) {
            mQuestionSheetTcmtrlMap.put(i, 2);
        }

        for (int i = 0; i < 30; i++) {
            mQuestionSheetPageMap.put(i, 3);
        }

        for (int i = 0; i < 10; i++) {
            mQuestionSheetQuestionMap.put(i, 1);
        }

    }

    public void goNextPage() {
        // 다음 페이지로 넘어가는데 현재 나의 페이지가 아니면 이동 안함.
        if (!isMyUserIndex(getSelectedNoteID())) {
            return;
        }

        if (cr.noteManager.noteState.get() == 2) {
            MVUtil.showBaseToast(cr.getString(R.string.LANG_PEN_NO_MOVE_PAGE));
            return;
        }

        String nextPageAgenda = getNextPageAgenda(getSelectedNoteAgendaNumber(), getSelectedNoteID());

        if (nextPageAgenda == null) {
            return;
        }

        int right = cr.ui.mNoteCanvasFragment.mCvs.mCurrentRect.right;
        int width = cr.ui.mNoteCanvasFragment.mCvs.getBitmap().getWidth();
        // At the right edge, the visible rect ends at the bitmap width.
        boolean isHorizontalScroll = right == width;
        if (cr.ui.mNoteCanvasFragment.mCvs.isZoomedIn()
                && !isHorizontalScroll) {
            return;
        }

        // The agenda string has the form "agenda_noteID"; parse failures fall back to 0.
        String[] nextPage = nextPageAgenda.split("_");
        if (nextPage.length < 2) {
            return;
        }

        int agendaNum = ParseUtil.getInt(nextPage[0], 0);
        long noteIdNumber = ParseUtil.getLong(nextPage[1], 0L);

        // change is false, so noteZoom leaves the answer sheet position alone; focusAnswer scrolls
        // to a matching answer instead.
        noteZoom(noteIdNumber, agendaNum, null, true, false);
        mAnswerSheetAdapter.updateViewItems();
        focusAnswer(noteIdNumber);
    }

    /**
     * Mirror of goNextPage for the previous page; when zoomed in, it waits until the visible
     * rect's left edge is 0.
     */
    public void goPrePage() {
        if (!isMyUserIndex(getSelectedNoteID())) {
            return;
        }

        if (cr.noteManager.noteState.get() == 2) {
            MVUtil.showBaseToast(cr.getString(R.string.LANG_PEN_NO_MOVE_PAGE));
            return;
        }

        String prePageAgenda = getPrevPageAgenda(selectedNoteAgendaNumber, selectedNoteID);
        if(prePageAgenda  == null) {
            return;
        }

        int left = cr.ui.mNoteCanvasFragment.mCvs.mCurrentRect.left;
        boolean isHorizontalScroll = left == 0;
        if (cr.ui.mNoteCanvasFragment.mCvs.isZoomedIn()
                && !isHorizontalScroll) {
            return;
        }

        String[] predPage = prePageAgenda.split("_");

        if (predPage.length < 2) {
            return;
        }

        int agendaNum = ParseUtil.getInt(predPage[0], 0);
        long noteIdNumber = ParseUtil.getLong(predPage[1], 0L);

        noteZoom(noteIdNumber, agendaNum, null, true, false);
        mAnswerSheetAdapter.updateViewItems();
        focusAnswer(noteIdNumber);
    }

    /**
     * Scrolls the sheet to the last entry answered on this note; with no match, the sheet stays
     * where it is.
     */
    private void focusAnswer(long noteID) {
        int position = -1;
        for (int i = 0; i < mAnswerSheetMap.size(); i++) {
            NoteAnswerInfoEntity entity = mAnswerSheetMap.valueAt(i);
            if (entity.getSolveNoteID() != null
                    && entity.getSolveNoteID() == noteID) {
                position = i;
            }
        }

        if (position >= 0) {
            mLeftLayerAnswerSheetRecycler.scrollToPosition(position);
        }
    }

    /**
     * Handles submit-state messages. State 0 resets the requester's notes. State 1 (submit) either
     * leaves state 2, or adds the requester as a target and, once the sheet exists, sends all
     * pages, every answer and my zoom. State 2 disables the tools and answer sheet and routes
     * audio to the requester.
     */
    public void doActionPenShareNote(int actionUserIndex, int reqUserIndex, int noteSubmitState) {
        switch (noteSubmitState) {
            case 0:
                cr.mMvLibManager.noteReset(reqUserIndex);
                break;
            case 1: {
                int requestUser[] = new int[] {reqUserIndex};
                // 제출 완료 메시지
                isRecvNoteSubmit = true;
                // Leaving state 2 restores the multicast, audio targets, tools and answer sheet.
                if (noteState.get() == 2) {
                    cr.mMvLibManager.sendExtActionInfo(2, 1, reqUserIndex, actionUserIndex, null, requestUser);
                    cr.mMvLibManager.sendMulticastInfo(
                            32768, false,
                            5, 0,
                            cr.mRoom.mUserContainer.getExcludeTargetUserIndex(actionUserIndex, reqUserIndex));
                    cr.mMvLibManager.setConfAudioTarget(new int[0]);

                    noteState.set(noteSubmitState);

                    cr.ui.mNoteCanvasFragment.setBtnPenMainToolEnable(true);
                    MVUtil.setEnabled(cr.ui.mLeftLayerAnswerSheetParent, true);
                    cr.ui.mLeftLayerAnswerSheetCover.setVisibility(View.GONE);
                } else {
                    // The requester becomes a target before the catch-up data is sent.
                    targetUserIndexMap.put(reqUserIndex, reqUserIndex);
                    cr.mMvLibManager.sendExtActionInfo(2, 1, reqUserIndex, actionUserIndex, null, requestUser);
                    // Pages and answers exist only after initAnswerSheets has run.
                    if (initAnswerList) {
                        cr.mMvLibManager.sendNoteShareAllPage(requestUser);
                        if (mAnswerSheetMap != null && mAnswerSheetMap.size() > 0) {
                            for (int i = 0; i < mAnswerSheetMap.size(); i++) {
                                sendExtNoteAnswer(mAnswerSheetMap.valueAt(i), reqUserIndex);
                            }
                        }
                        // 기본값은 교재화면 (교재화면을 보고있어야 대상사용자가 보는 화면과 동일)
                        cr.mMvLibManager.sendNoteZoom(myLastSelectedNoteID, myLastNoteAgendaNumber, mCurrentZoom.left, mCurrentZoom.top, mCurrentZoom.right, mCurrentZoom.bottom, requestUser);
                    }

                    noteState.set(noteSubmitState);
                }
                break;
            }
            case 2:
                cr.mMvLibManager.sendMulticastInfo(
                        32768, true,
                        5, 0,
                        cr.mRoom.mUserContainer.getExcludeTargetUserIndex(actionUserIndex, reqUserIndex));
                cr.mMvLibManager.setConfAudioTarget(new int[]{reqUserIndex});
                cr.ui.mNoteCanvasFragment.setBtnPenMainToolEnable(false);
                cr.mMvLibManager.sendExtActionInfo(2, 2, reqUserIndex, actionUserIndex, null, new int[]{reqUserIndex});
                MVUtil.setEnabled(cr.ui.mLeftLayerAnswerSheetParent, false);
                cr.ui.mLeftLayerAnswerSheetCover.setVisibility(View.VISIBLE);
                noteState.set(noteSubmitState);
                break;
        }
    }

    public void doActionPenSharePage(int actionUserIndex, int reqUserIndex, int penShareState) {
        // 내가 필기리스트 공유 요청한 게 아니면 처리 안함.
        if (actionUserIndex != cr.me().getUserIndex()) {
            return;
        }

        // Read before the switch, so the stop message in case 0 goes to the targets as they were
        // before the map is rebuilt.
        int[] sharedIndexes = getTargetUserIndexArrays();

        switch (penShareState) {
            case 0:
                // 대상사용자 이름 클릭해서 공유 중단
                targetUserIndexMap = cr.mRoom.mUserContainer.setTargetUserIndexMap(targetUserIndexMap, reqUserIndex);
                cr.mMvLibManager.sendExtActionInfo(3, 0
                        , reqUserIndex, actionUserIndex, null, sharedIndexes);
                setNoteShareUserIndex(-1);
                break;
            case 1: {
                // 권한자 클릭해서 고정
                targetUserIndexMap = cr.mRoom.mUserContainer.setTargetUserIndexMap(targetUserIndexMap, null);
                // 고정될 대상사용자들 받아옴
                sharedIndexes = getTargetUserIndexArrays();
                // 공유 허락 메시지 전송
                cr.mMvLibManager.sendExtActionInfo(3, 1
                        , reqUserIndex, actionUserIndex, null, sharedIndexes);
                // 현재 보고 있는 페이지로 고정(리스트 선택으로 보고있는 페이지도 됨)
                cr.mMvLibManager.sendNoteSharePage(myLastSelectedNoteID, selectedNoteAgendaNumber, sharedIndexes);
                // 현재 보고있는 페이지대로 zoom
                cr.mMvLibManager.sendNoteZoom(myLastSelectedNoteID, selectedNoteAgendaNumber, mCurrentZoom.left, mCurrentZoom.top, mCurrentZoom.right, mCurrentZoom.bottom, sharedIndexes);

                setNoteShareUserIndex(cr.me().getUserIndex());
                break;
            }
        }

        // 내가 보고있는 페이지 체크해서 버튼 인덱스(md) 넣기 위해 myLastSelectedNoteID 넣음.
        noteZoom(myLastSelectedNoteID, selectedNoteAgendaNumber, mCurrentZoom, false);
    }


    /**
     * Handles share info received by both sides. Case 0 returns to my last page and my own layout.
     * Case 1 switches to hand mode, hides the tool menus and shows the owner's note in the
     * read-only layout.
     */
    public void doActionInfoPenSharePage(int actionUserIndex, int reqUserIndex, int penShareState) {
        switch (penShareState) {
            case 0:
                // 공유 취소 메시지로 처리
                // 권한자, 대상사용자 공통으로 타고옴.
                noteZoom(myLastSelectedNoteID, myLastNoteAgendaNumber, null, false); //그릴 때, sendNoteZoom 없기 때문에 가능한 부분
                setNoteShareUserIndex(-1);
                doNoteUpdateUI();
                break;
            case 1: {
                // 대상사용자는 UI를 권한자 상태로 바꿈.
                cr.ui.mNoteCanvasFragment.mBtnHand.performClick(); // 손 모양 모드
                cr.ui.mNoteCanvasFragment.hideAllSubToolMenu(); // 현재 띄어져 있는 툴 메뉴 숨김

                setNoteShareUserIndex(actionUserIndex);
                doNoteUpdateUI(actionUserIndex); //userIndex가 들어오기 때문에 가능한 부분
                break;
            }
        }
    }


    /**
     * Sends the pen state only when the room uses the pen.
     */
    public void doUpdatePenState(boolean isActive, boolean needUpdate){
        if(cr.mRoom.mJoinResponse.isNeoPenUse())
            cr.mMvLibManager.sendPenState(isActive, needUpdate);
    }

    public void doNoteUpdateUI() {
        doNoteUpdateUI(cr.me().getUserIndex());
    }

    /**
     * Shows either my own note layout or a read-only view of another user's note. Outside mode 7
     * only the canvas cover changes, and it is lifted once the answer list exists.
     */
    public void doNoteUpdateUI(int userIndex) {
        if (cr.mMode != 7) {
            if(initAnswerList)
                cr.ui.mNoteCanvasFragment.mCanvasLayerCover.setVisibility(View.GONE);
            else
                cr.ui.mNoteCanvasFragment.mCanvasLayerCover.setVisibility(View.VISIBLE);

            return;
        }

        boolean isMine = userIndex == cr.me().getUserIndex();
        ConfUser user = cr.mRoom.mUserContainer.getUser(userIndex);
        // An unknown user gets an empty name.
        String userName = user == null ? "" : user.getUserName();

        // For my own note: plain background and hidden owner name. The tools and sheet appear only
        // once there are answers.
        if (isMine) {
            // 이전 고정 잔상 남을 수 있으니 다시 초기화해줌
            cr.ui.mNoteCanvasFragment.mCvs.setBackgroundResource(0);
            cr.ui.mNoteCanvasFragment.mPenCanvasPageOwnerName.setVisibility(View.GONE);
            cr.ui.mNoteCanvasFragment.mPenCanvasPageOwnerName.setText(userName);

            if (mAnswerSheetMap.size() > 0) {

                cr.ui.mLeftLayerAnswerSheet.setVisibility(View.VISIBLE);
                cr.ui.mNoteCanvasFragment.setBtnPenMainToolEnable(true);
                cr.ui.mNoteCanvasFragment.mToolLayout.setVisibility(View.VISIBLE);
                cr.ui.mNoteCanvasFragment.mToolLayoutSpace.setVisibility(View.VISIBLE);
                cr.ui.mNoteCanvasFragment.mToolLayoutAsyncParent.setVisibility(View.VISIBLE);
                if(initAnswerList)
                    cr.ui.mNoteCanvasFragment.mCanvasLayerCover.setVisibility(View.GONE);
                else
                    cr.ui.mNoteCanvasFragment.mCanvasLayerCover.setVisibility(View.VISIBLE);
            }
        } else {
            // For another user's note: fixed background, owner name shown, and drawing tools
            // disabled and hidden.
            cr.ui.mLeftLayerAnswerSheet.setVisibility(View.GONE);

            // 뒷 배경 고정
            cr.ui.mNoteCanvasFragment.mCvs.setBackground(ContextCompat.getDrawable(cr, R.drawable.pen_view_other_canvas));
            cr.ui.mNoteCanvasFragment.mPenCanvasPageOwnerName.setVisibility(View.VISIBLE);
            cr.ui.mNoteCanvasFragment.mPenCanvasPageOwnerName.setText(userName);

            // 펜바 pen, eraser disable
            cr.ui.mNoteCanvasFragment.setBtnPenMainToolEnable(false);
            cr.ui.mNoteCanvasFragment.mToolLayout.setVisibility(View.GONE);
            cr.ui.mNoteCanvasFragment.mToolLayoutSpace.setVisibility(View.GONE);
            cr.ui.mNoteCanvasFragment.mToolLayoutAsyncParent.setVisibility(View.GONE);
        }
    }

    /**
     * Calls the full version with change set to true, so a page switch may move the answer sheet
     * position.
     */
    public void noteZoom(long noteID, int agendaPageNumber, Rect rect, boolean isSend) {
        noteZoom(noteID, agendaPageNumber, rect, isSend, true);
    }

    // 노트에서 다른 페이지로 이동시
    public void noteZoom(long noteID, int agendaPageNumber, Rect rect, boolean isSend, boolean change) {
        // Shows a note page with a zoom rect. On the same page, only the rect is applied and
        // optionally sent. On a different page, my own pages update myPageNum, the last selection
        // and share/zoom messages; another user's page continues only if that user owns the share.
        // Then the image, owner UI, selection, buttons and draw data are refreshed. Pen strokes
        // are reprocessed in both cases, and my page is added to mNotePageMap if it is missing.
        Rect zoomvalue = rect == null ? mCurrentZoom : rect;

        TraceLog.d("noteZoom", "noteID : " + noteID + ", agendaPageNumber : " + agendaPageNumber + ", sendNoteZoom : " + isSend);

        // Page and owner come from the ID; the list highlight always uses my own ID for that page
        // number.
        int pageNum = getPageNum(noteID);
        int userIndex = getUserIndex(noteID);

        // 현재 보고있는 페이지 체크(노트 핑키 효과 등 넣기 위함)
        cr.ui.mNoteListManager.notifySelectedAgenda(agendaPageNumber + "_" + getNoteID(pageNum));

        // Same page: the rect is applied without reloading the image or the draw data.
        if (selectedNoteID == noteID && selectedNoteAgendaNumber == agendaPageNumber) {
            cr.ui.mNoteCanvasFragment.mCvs.setImageRect(zoomvalue);
            cr.ui.mNoteCanvasFragment.mCvs.mLastZoomRect = zoomvalue;
            mCurrentZoom = zoomvalue;

            // The zoom goes to the targets only when isSend is true.
            if (isSend)
                cr.mMvLibManager.sendNoteZoom(noteID, agendaPageNumber, zoomvalue.left, zoomvalue.top, zoomvalue.right, zoomvalue.bottom, getTargetUserIndexArrays());
        } else {
            // 넘겨 받은 값대로 필기리스트 갱신
            NoteAgendaBoardData boardData = cr.ui.mNoteListManager.mBoardDataMap.get(agendaPageNumber + "_" + noteID);

            // Falls back to my own note with the same page number.
            if (boardData == null) {
                // 해당 아젠다에 없으면 내 페이지 번호 기준으로 다시 찾음
                boardData = cr.ui.mNoteListManager.mBoardDataMap.get(agendaPageNumber + "_" + getNoteID(getPageNum(noteID)));
            }


            // 값 저장
            if (isMyUserIndex(noteID)) {

                // Lesson pages are counted from the first question's page: offset 12 and page 14
                // give myPageNum 3, while a page below the offset keeps its own number. Other
                // modes use the page number itself.
                if (noteType == LESSON_MODE) {
                    if(pageNum >= pageNumberOffset)
                        myPageNum.set(pageNum - pageNumberOffset + 1);
                    else
                        myPageNum.set(pageNum);
                }else {
                    myPageNum.set(pageNum);
                }

                // 대상사용자에게 보여지는 화면 저장(startX, width 주의해야함 아쉬창에서 본 크기와 다를 수 있어서)
                myLastSelectedNoteID = noteID;
                myLastNoteAgendaNumber = agendaPageNumber;
                // 전달받은 크기는 권한자 UI 기준이지만, 대상사용자도 다시 계산해서 적용하기 위함.
                if (boardData != null && boardData.getSizeWidth() != 0 && boardData.getSizeHeight() != 0) {
                    // When rect is null, zoomvalue is mCurrentZoom itself, so this also resizes
                    // mCurrentZoom to the board size.
                    zoomvalue.right = boardData.getSizeWidth();
                    zoomvalue.bottom = boardData.getSizeHeight();
                }

                if (getNoteShareUserIndex() == cr.me().getUserIndex()) {
                    cr.mMvLibManager.sendNoteSharePage(noteID, agendaPageNumber, getTargetUserIndexArrays());
                }

                if (isSend)
                    cr.mMvLibManager.sendNoteZoom(noteID, agendaPageNumber, zoomvalue.left, zoomvalue.top, zoomvalue.right, zoomvalue.bottom, getTargetUserIndexArrays());

                // 화살표 시 해답 focus 이동(보고 있는 페이지 이동) 고려
                if(change && mAnswerSheetMap.get(myPageNum.get() - 1) != null) {
                    // Uses answer key myPageNum - 1, so page 3 selects the entry at key 2.
                    positionForSolveQuestion = myPageNum.get() - 1;
                    mAnswerSheetAdapter.updateViewItems();
                }
            }
            else if (getNoteShareUserIndex() != getUserIndex(noteID)) {
                // 내 노트도 공유받는 노트도 아니면 처리 안함
                return;
            }


            // Only my own notes and the share owner's notes reach this point; any other note
            // returned before the selection changed.
            if (boardData != null && boardData.getSizeWidth() != 0 && boardData.getSizeHeight() != 0) {
                // 지우개로 지워진 부분까지 배경이미지가 보이므로 일단 그 부분 처리.
                ShareDrawBoardView mCvs = cr.ui.mNoteCanvasFragment.getShareDrawBoardView();
                if (mCvs != null) {
                    // 일단 클리어.(그려진 데이터는 메모리에 캐싱되니까)
                    cr.ui.mNoteCanvasFragment.mCvs.clearBitmap();
                    // With no saved file path, a blank whiteboard image of the board size is used;
                    // otherwise the saved image file is loaded.
                    if (StringUtils.isEmpty(boardData.getSavePath())) {
                        cr.ui.mNoteCanvasFragment.mImgCtrl.changeImageWhiteBoard(agendaPageNumber + "_" + noteID, boardData.getSizeWidth(), boardData.getSizeHeight());
                    } else {
                        cr.ui.mNoteCanvasFragment.mImgCtrl.changeImageBitmap(mCvs.getImageFile(boardData.getSavePath(), boardData.getSizeWidth(), boardData.getSizeHeight()), agendaPageNumber + "_" + noteID);
                    }
                    cr.ui.mNoteCanvasFragment.mCvs.setImageRect(zoomvalue);
                }
            }

            // The owner layout is refreshed only when the owner changes.
            if (selectedNoteOwnerIndex != userIndex) {
                doNoteUpdateUI(userIndex);
            }

            selectedNoteOwnerIndex = userIndex;

            // 성공적으로 전환 완료됐다고 판단되어 저장
            selectedNoteID = noteID;
            selectedNoteAgendaNumber = agendaPageNumber;

            // The buttons use the new selection; both helpers look up my own neighbouring page
            // IDs.
            MVUtil.setEnabled(cr.ui.mNoteCanvasFragment.mBtnPenPrev, getPrevPageAgenda(agendaPageNumber, noteID) != null);
            MVUtil.setEnabled(cr.ui.mNoteCanvasFragment.mBtnPenNext, getNextPageAgenda(selectedNoteAgendaNumber, selectedNoteID) != null);

            // bitmap 교체
            cr.ui.mNoteCanvasFragment.mDrawDataList.clear();
            // Old strokes are cleared before the library is asked for this page's draw data.
            cr.ui.mNoteCanvasFragment.mCvs.clearBitmap();

            cr.mMvLibManager.getNoteDrawData(noteID, agendaPageNumber);

            cr.ui.mNoteCanvasFragment.mBtnPenIdxTxt.setText(String.valueOf(pageNum));
            // At least 1 and zero-padded: page 0 shows "001" and page 12 shows "012".
            cr.ui.mNoteCanvasFragment.mPenCanvasPageNumber.setText(String.format(Locale.getDefault(), "%03d", Math.max(pageNum, BASE_START_MYPAGE)));
        }

        // Runs on both the same-page and the new-page paths.
        cr.mNeoPenManager.processStrokes();
        cr.mNeoPenManager.processAnswer(false);
        // Offline data is drawn for my note with this page number.
        cr.ui.mNoteCanvasFragment.getShareDrawBoardView().drawOfflineData(getNoteID(pageNum));

        // 내 페이지 정보가 없으면 boardData 추가
        if (isMyUserIndex(noteID)) {
            // Adds a local record for my page without messages or list updates, so later prev/next
            // lookups can find it.
            LongSparseArray<NoteAgendaBoardData> longSparseArray = mNotePageMap.get(agendaPageNumber);
            if (longSparseArray == null) {
                longSparseArray = new LongSparseArray<>();
            }

            NoteAgendaBoardData longSparseBoardData = longSparseArray.get(noteID);
            if (longSparseBoardData == null) {
                longSparseArray.put(noteID, new NoteAgendaBoardData(noteID,
                        getUserIndex(noteID), getPageNum(noteID), agendaPageNumber,
                        getUserIndex(noteID), 0, getNoteCanvasWidth(), getNoteCanvasHeight(),0,0,""));
                mNotePageMap.put(agendaPageNumber, longSparseArray);
            }
        }
    }

    //화이트보드 페이지 추가
    public void noteWhiteBoardPage() {
        // Adds a whiteboard page, but only while agenda 0 is shown. The new page number is the
        // current count plus one, so three pages give my page 4; that page is created, announced
        // and shown, and the agenda-level entry's page count is set to the new size.
        if(cr.noteManager.getSelectedNoteAgendaNumber() != 0)
            return;

        TraceLog.d("notePage");
        LongSparseArray<NoteAgendaBoardData> longSparseArray = mNotePageMap.get(0);
        if (longSparseArray == null) {
            longSparseArray = new LongSparseArray<>();
            mNotePageMap.put(0, longSparseArray);
        }

        long noteID = getNoteID(longSparseArray.size() + 1);

        notePage(noteID, 0);
        noteZoom(noteID, 0, null, true, false);

        // The agenda-level entry is the one setupMode registers under this key.
        String agendaKeys = "0_" + getNoteID(0);
        NoteAgendaBoardData noteAgendaBoardData = cr.ui.mNoteListManager.mBoardDataMap.get(agendaKeys);
        noteAgendaBoardData.setPageCount(longSparseArray.size());
        cr.ui.mNoteListManager.mBoardDataMap.put(agendaKeys, noteAgendaBoardData);

        mAnswerSheetAdapter.updateViewItems();
    }

    /**
     * Registers a page under an agenda. Without info, a default page sized to the canvas is added
     * only if the note ID is new, then sent if asked, added to the note list and counted; a repeat
     * call only refreshes the buttons. With info, the entry is always replaced and sent, while
     * mBoardDataMap keeps whichever object was stored first.
     */
    public void notePage(long noteID, int agendaPageNumber, boolean sendNotePage, NoteAgendaBoardData info) {
        // 아젠다 페이지의 값과 현재 글쓴 페이지의 값(userIndex)을 잘 분리해야함.
        TraceLog.d("notePage", "noteID : " + noteID + ", noteAgendaNumber : " + agendaPageNumber + ", sendNotePage : " + sendNotePage + ", boardData : " + info);
        LongSparseArray<NoteAgendaBoardData> longSparseArray = mNotePageMap.get(agendaPageNumber);
        if (longSparseArray == null) {
            longSparseArray = new LongSparseArray<>();
        }

        NoteAgendaBoardData longSparseBoardData;
        if (info == null) {
            longSparseBoardData = new NoteAgendaBoardData(noteID,
                    getUserIndex(noteID), getPageNum(noteID), agendaPageNumber,
                    getUserIndex(noteID), 0, getNoteCanvasWidth(), getNoteCanvasHeight(),0,0,"");

            // Pages on agenda 0 are pen pages.
            if(agendaPageNumber == 0) {
                longSparseBoardData.setFileType(NEO_PEN_TYPE);
            }
            if (longSparseArray.get(noteID) == null) {
                longSparseArray.put(noteID, longSparseBoardData);
                mNotePageMap.put(agendaPageNumber, longSparseArray);

                if (sendNotePage) {
                    cr.mMvLibManager.sendNotePage(noteID, agendaPageNumber, longSparseBoardData.getSizeWidth(), longSparseBoardData.getSizeHeight(), getTargetUserIndexArrays());
                }

                // New pages also join the note list and the page counter.
                cr.ui.mNoteListManager.createAgendaInfo(2, longSparseBoardData);
                // 저장된 정보에 페이지 추가
                if (!cr.ui.mNoteListManager.mBoardDataMap.containsKey(longSparseBoardData.getAgenda())) {
                    cr.ui.mNoteListManager.mBoardDataMap.put(longSparseBoardData.getAgenda(), longSparseBoardData);
                }
                cr.ui.mNoteListManager.notifyDataSetChanged();
                cr.mvNote.setDocControllBoxPageInfo(); // 화이트보드 페이지 카운트
            }
        } else {
            if(agendaPageNumber == 0) {
                info.setFileType(NEO_PEN_TYPE);
            }
            // info replaces any entry with this note ID in the agenda's map.
            longSparseArray.put(noteID, info);
            mNotePageMap.put(agendaPageNumber, longSparseArray);

            if (sendNotePage) {
                cr.mMvLibManager.sendNotePage(noteID, agendaPageNumber, info.getSizeWidth(), info.getSizeHeight(), getTargetUserIndexArrays());
            }

            cr.ui.mNoteListManager.createAgendaInfo(2, info);
            // 저장된 정보에 페이지 추가
            if (!cr.ui.mNoteListManager.mBoardDataMap.containsKey(info.getAgenda())) {
                cr.ui.mNoteListManager.mBoardDataMap.put(info.getAgenda(), info);
            }
            cr.ui.mNoteListManager.notifyDataSetChanged();
            cr.mvNote.setDocControllBoxPageInfo(); // 화이트보드 페이지 카운트
        }

        // The buttons reflect the current selection, which may not be the page just added.
        MVUtil.setEnabled(cr.ui.mNoteCanvasFragment.mBtnPenPrev, getPrevPageAgenda(selectedNoteAgendaNumber, selectedNoteID) != null);
        MVUtil.setEnabled(cr.ui.mNoteCanvasFragment.mBtnPenNext, getNextPageAgenda(selectedNoteAgendaNumber, selectedNoteID) != null);
    }

    public void notePage(long noteID, int agendaPageNumber, boolean sendNotePage) {
        notePage(noteID, agendaPageNumber, sendNotePage, null);
    }

    /**
     * Sends the page to the targets by default.
     */
    public void notePage(long noteID, int agendaPageNumber) {
        notePage(noteID, agendaPageNumber, true);
    }

    /**
     * Turns a pen tap on a printed box into a UI action. On pen page 96 the box selects a grid
     * cell or presses start; on any other page, the tapped box answers the question at
     * positionForSolveQuestion.
     */
    public void onAnswerTouch(@NonNull NeoPenCheck neoPenCheck) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        if(neoPenCheck.neopen_pageNum == 96) {
            // Boxes 0-1 map to the textbook-code grid. Boxes 2-4 map to the page grid, where box 4
            // with button 5 gives cell 3*5+2 = 17. Box 5 maps to the question grid, where button 9
            // goes to cell 0 and any other button to button + 1.
            if (neoPenCheck.boxIndex <= 1) {
                // Example: box 1 with button 7 gives cell 2*7+1 = 15, which is slot 1 with value
                // 7.
                viewHolder = mLeftLayerQuestionSheetTcmtrlRecycler.findViewHolderForAdapterPosition(((2 * neoPenCheck.clickBtnIndex) + (neoPenCheck.boxIndex - 0)  ));
            }
            else if(neoPenCheck.boxIndex <= 4)
                viewHolder = mLeftLayerQuestionSheetPageRecycler.findViewHolderForAdapterPosition(((3 * neoPenCheck.clickBtnIndex) + (neoPenCheck.boxIndex - 2)  ));
            else if(neoPenCheck.boxIndex == 5) //문항번호 checkbox index
                viewHolder = mLeftLayerQuestionSheetQuestionRecycler.findViewHolderForAdapterPosition(((neoPenCheck.clickBtnIndex == 9 ? 0 : neoPenCheck.clickBtnIndex + 1)  ));
            else {
                // Box 6 presses start; higher boxes do nothing.
                if(neoPenCheck.boxIndex == 6)
                    mQuestionSheetStartTxt.performClick();
                return;
            }
            TraceLog.d("onAnswerTouch", "pageNum : " + neoPenCheck.note_pageNum + " solvingPosition : " + positionForSolveQuestion + "boxindex : " + neoPenCheck.boxIndex + " answer : " + neoPenCheck.clickBtnIndex + "viewHolder :" + viewHolder);

            // A cell without a view holder drops the tap.
            if(viewHolder == null)
                return;

            view = viewHolder.itemView.findViewById(R.id.conf_leftLayer_question_sheet_item);

        }else{

                // Uses valueAt, so the position is an index in the sheet's order, not a key.
                NoteAnswerInfoEntity answerData = mAnswerSheetMap.valueAt(positionForSolveQuestion);

                TraceLog.d("onAnswerTouch", "pageNum : " + neoPenCheck.note_pageNum + " solvingPosition : " + positionForSolveQuestion + "boxindex : " + neoPenCheck.boxIndex + " answer : " + neoPenCheck.clickBtnIndex);

                if (answerData == null)
                    return;

                // Buttons 0-4 toggle answer bits 1, 2, 4, 8 and 16, and button 5 records an empty
                // subjective answer. Button 6 clears the objective answer, and the XOR with 0 that
                // follows keeps it 0.
                switch (neoPenCheck.clickBtnIndex) {
                    case 0: //1
                        sendObjectAnswer(answerData, positionForSolveQuestion, 1);
                        break;
                    case 1: //2
                        sendObjectAnswer(answerData, positionForSolveQuestion, 2);
                        break;
                    case 2: //3
                        sendObjectAnswer(answerData, positionForSolveQuestion, 4);
                        break;
                    case 3: //4
                        sendObjectAnswer(answerData, positionForSolveQuestion, 8);
                        break;
                    case 4: //5
                        sendObjectAnswer(answerData, positionForSolveQuestion, 16);
                        break;
                    case 5: //주관식
                        sendSubjectAnswer(answerData, positionForSolveQuestion, "");
                        break;
                    case 6:
                        answerData.setObjectiveAnswer(0);
                        sendObjectAnswer(answerData, positionForSolveQuestion, 0);
                        break;
                    default:
                        return;
                }
        }

        if (view != null)
            view.performClick();
    }

    /**
     * Records a pen-marked answer for the sheet entry at index sheetMapIndex. Unlike
     * sendObjectAnswer, bits are OR-ed in, so a second mark on the same box never clears it; an
     * answer of 1 with button 2 becomes 5. Other button values only mark the entry solved.
     */
    public void onAnswerNeopen(long clickNoteID, int sheetMapIndex, int clickBtnIndex) {
        getPageNum(clickNoteID);

        // Out-of-range indexes are ignored.
        if (cr.noteManager.mAnswerSheetMap.size() <= sheetMapIndex)
            return;

        NoteAnswerInfoEntity answerInfo = cr.noteManager.mAnswerSheetMap.valueAt(sheetMapIndex);
        answerInfo.setSolveNoteID(clickNoteID);

        // The end time is stamped only on the first answer.
        if (answerInfo.getSolved() == null) {
            answerInfo.setSolveEndTimestamp(new Date().getTime());
        }

        switch (clickBtnIndex){
            case 0 : { //1번 체크박스
                answerInfo.setObjectiveAnswer( answerInfo.getObjectiveAnswer() | (1<<0));
                break;
            }
            case 1: {
                answerInfo.setObjectiveAnswer( answerInfo.getObjectiveAnswer() | (1<<1));
                break;
            }
            case 2: {
                answerInfo.setObjectiveAnswer( answerInfo.getObjectiveAnswer() | (1<<2));
                break;
            }
            case 3: {
                answerInfo.setObjectiveAnswer( answerInfo.getObjectiveAnswer() | (1<<3));
                break;
            }
            case 4: {
                answerInfo.setObjectiveAnswer( answerInfo.getObjectiveAnswer() | (1<<4));
                break;
            }
            case 5: {
                answerInfo.setSubjectiveAnswer("");
                break;
            }
        }

        // The entry is marked solved after the switch, whatever the button value.
        answerInfo.setSolved(true);

        sendExtNoteAnswer(answerInfo);
        isStartedEachQuestionSolve = true;
        mAnswerSheetAdapter.updateViewItems();
    }

    /**
     * Returns the agenda string of my previous page, or null at page 1 or when that page is not in
     * the agenda. The lookup uses my own ID for page - 1, even when noteID belongs to someone
     * else.
     */
    public String getPrevPageAgenda(int agendaNumber, long noteID) {
        LongSparseArray<NoteAgendaBoardData> longSparseArray = mNotePageMap.get(agendaNumber);
        if (longSparseArray == null) {
            return null;
        }

        int prePageNum = getPageNum(noteID) - 1;

        if (prePageNum == 0) {
            return null;
        }

        NoteAgendaBoardData noteAgendaBoardData = longSparseArray.get(getNoteID( prePageNum));

        if (noteAgendaBoardData == null) {
            return null;
        }

        return noteAgendaBoardData.getAgenda();
    }

    /**
     * Same lookup for page + 1; returns null when that page is missing.
     */
    public String getNextPageAgenda(int agendaNumber, long noteID) {
        LongSparseArray<NoteAgendaBoardData> longSparseArray = mNotePageMap.get(agendaNumber);
        if (longSparseArray == null) {
            return null;
        }

        NoteAgendaBoardData noteAgendaBoardData = longSparseArray.get(getNoteID( getPageNum(noteID) + 1));

        if (noteAgendaBoardData == null) {
            return null;
        }

        return noteAgendaBoardData.getAgenda();
    }

    /**
     * Returns the highest notePageNumber in the agenda, and at least 1; returns -1 when the agenda
     * has no pages map.
     */
    public int getEndPageNum(int agendaNumber) {
        LongSparseArray<NoteAgendaBoardData> longSparseArray = mNotePageMap.get(agendaNumber);
        if (longSparseArray == null) {
            return -1;
        }

        int result = 1;
        for (int i = 0; i < longSparseArray.size(); i++) {
            NoteAgendaBoardData pageData = longSparseArray.get(longSparseArray.keyAt(i));
            result = result < pageData.notePageNumber ? pageData.notePageNumber : result;
        }

        return result;
    }

    /**
     * Answer sheet index, in valueAt order, of the question being answered. Taps, pen answers and
     * noteZoom set it.
     */
    public int positionForSolveQuestion;
    /**
     * Owner of the note on the canvas; noteZoom compares against it to decide whether the owner UI
     * needs refreshing.
     */
    public int selectedNoteOwnerIndex;

    public void clickAnswerSubject(NoteAnswerInfoEntity penAnswerVo, int position) {
        this.positionForSolveQuestion = position;
    }

    /**
     * Selects a question and shows a page for it. It uses the note the question was answered on;
     * otherwise, in lesson mode, my page numbered by the question's page; in exam mode, my page
     * numbered by its order; otherwise the last page of the current agenda, which also moves the
     * position to that page's index.
     */
    public void clickAnswerQnum(NoteAnswerInfoEntity penAnswerVo, int position) {
        if (penAnswerVo == null)
            return;

        if (cr.mIsKeyboardShown)
            MVUtil.closeSoftKeyboard(cr);

        Boolean solved = penAnswerVo.getSolved();

        this.positionForSolveQuestion = position;

        // A solved flag of false still takes this branch, because only null is excluded.
        if (solved != null && penAnswerVo.getSolveNoteID() != null) {
            TraceLog.d(" clickAnswerSheet penAnswerVo.getSolveNoteID" + penAnswerVo.getSolveNoteID().toString());
            noteZoom(penAnswerVo.getSolveNoteID(), selectedNoteAgendaNumber, null, true, false);
        } else {
            if(noteType == LESSON_MODE && cr.ui.mNoteListManager.mBoardDataMap.containsKey(selectedNoteAgendaNumber + "_" + getNoteID(penAnswerVo.getPageNumber()))) {
                TraceLog.d("clickAnswerSheet penAnswerVo.getPageNumber() = " + penAnswerVo.getPageNumber());
                noteZoom(getNoteID(penAnswerVo.getPageNumber()), selectedNoteAgendaNumber, null, true, false);
            } else if(noteType == EXAM_MODE && cr.ui.mNoteListManager.mBoardDataMap.containsKey(selectedNoteAgendaNumber + "_" + getNoteID(penAnswerVo.getOrderNumber()))) {
                TraceLog.d("clickAnswerSheet penAnswerVo.getOrderNumber() = " + penAnswerVo.getOrderNumber());
                noteZoom(getNoteID(penAnswerVo.getOrderNumber()), selectedNoteAgendaNumber, null, true, false);
            } else {
                NoteAgendaBoardData noteAgendaBoardData = cr.ui.mNoteListManager.mBoardDataMap.get(selectedNoteAgendaNumber + "_" + getNoteID(0));
                if (noteAgendaBoardData != null) {
                    // Example: a page count of 4 shows my page 4 and sets the position to 3.
                    noteZoom(getNoteID(noteAgendaBoardData.getPageCount()), selectedNoteAgendaNumber, null, true);
                    positionForSolveQuestion = noteAgendaBoardData.getPageCount() - 1;
                }
            }
        }

        mAnswerSheetAdapter.updateViewItems();

        isStartedEachQuestionSolve = true;
    }

    /**
     * Toggles one objective answer bit, asking for confirmation first if the question was answered
     * on a different note. The solve note becomes my last page. Example: answer 5 (bits 1 and 4)
     * with select 4 becomes 1.
     */
    public void sendObjectAnswer(NoteAnswerInfoEntity penAnswerVo, int position, int selectAnswer) {
        if (penAnswerVo == null)
            return;

        if (cr.mIsKeyboardShown)
            MVUtil.closeSoftKeyboard(cr);

        final int select = selectAnswer;

        // When no confirmation is needed, this runs at once with a null dialog.
        checkChangeSolvedNoteID(penAnswerVo, di -> {
            positionForSolveQuestion = position;

            if (penAnswerVo.getSolved() == null)
                penAnswerVo.setSolveEndTimestamp(new Date().getTime());

            cr.logD("LastSelectedNoteID =" + getPageNum(myLastSelectedNoteID));

            penAnswerVo.setSolveNoteID(myLastSelectedNoteID);
            cr.logD("penAnswerVo.setSolveNoteID = " + penAnswerVo.getSolveNoteID());
            penAnswerVo.setObjectiveAnswer(penAnswerVo.getObjectiveAnswer() ^ select);
            penAnswerVo.setSolved(true);

            sendExtNoteAnswer(penAnswerVo);
            isStartedEachQuestionSolve = true;
            mAnswerSheetAdapter.updateViewItems();

            if(di != null)
                di.dismiss();

        }, di -> {
            if(di != null)
                di.dismiss();
        });
    }

    /**
     * Same flow as sendObjectAnswer, but replaces the subjective answer text.
     */
    public void sendSubjectAnswer(NoteAnswerInfoEntity penAnswerVo, int position, String subjectText) {
        if (penAnswerVo == null)
            return;

        if (cr.mIsKeyboardShown)
            MVUtil.closeSoftKeyboard(cr);

        final String mSubjectiveAnswer = subjectText;
        checkChangeSolvedNoteID(penAnswerVo, di -> {
            positionForSolveQuestion = position;
            if (penAnswerVo.getSolved() == null)
                penAnswerVo.setSolveEndTimestamp(new Date().getTime());

            penAnswerVo.setSolveNoteID(myLastSelectedNoteID);
            penAnswerVo.setSubjectiveAnswer(mSubjectiveAnswer);
            penAnswerVo.setSolved(true);

            sendExtNoteAnswer(penAnswerVo);
            isStartedEachQuestionSolve = true;
            mAnswerSheetAdapter.updateViewItems();

            if(di != null)
                di.dismiss();

        }, di -> {
            if(di != null)
                di.dismiss();
        });
    }

    /**
     * Asks before overwriting an answer that was given while a different note was on screen;
     * otherwise calls onOkListener at once with null.
     */
    private void checkChangeSolvedNoteID(NoteAnswerInfoEntity info, CustomAlertDialog.OnOkListener onOkListener, CustomAlertDialog.OnOkListener onCanelListener) {
        // The Long is unboxed and compared numerically with the long field.
        if (info.getSolved() != null && info.getSolveNoteID() != null
                && info.getSolveNoteID() != myLastSelectedNoteID) {
            // 사용자가 문제 답변한 이후에 필기를 다시 적은 경우, 기존 답변 수정할지 확인
            cr.showBaseAlertDialog(cr.getString(R.string.LANG_NOTE_ANSWER_MODIFY, info.getPageNumber(), info.getOrderNumber()),
                    onOkListener,
                    onCanelListener);
        } else {
            onOkListener.onOk(null);
        }
    }

    /**
     * Sends to the presider, or to an empty target list when there is no presider.
     */
    private void sendExtNoteAnswer(NoteAnswerInfoEntity vo) {
        ConfUser presider = cr.mRoom.getPresider();
        if (presider != null) {
            sendExtNoteAnswer(vo, presider.getUserIndex());
        } else {
            sendExtNoteAnswer(vo, -1);
        }
    }

    /**
     * Converts an answered entry into the library's answer record. Entries whose solved flag is
     * null are skipped, while entries with false are still sent.
     */
    private void sendExtNoteAnswer(NoteAnswerInfoEntity vo, int pressiderUserIndex){
        if (vo.getSolved() == null) {
            return;
        }

        cr.logD("sendExtNoteAnswer vo = " + vo.toString());
        MvLibNoteAnswer mvLibNoteAnswer = new MvLibNoteAnswer();
        mvLibNoteAnswer.mBookCode = vo.getTcmtrlCode();
        mvLibNoteAnswer.mBookPageNumber = vo.getPageNumber();
        mvLibNoteAnswer.mOrderNumber = vo.getOrderNumber();
        mvLibNoteAnswer.mObjectiveRight = vo.getObjectiveRight();
        mvLibNoteAnswer.mSubjectiveRight = vo.getSubjectiveRight();
        mvLibNoteAnswer.mObjectiveAnswer = vo.getObjectiveAnswer();
        mvLibNoteAnswer.mSubjectiveAnswer = vo.getSubjectiveAnswer();
        // Converts milliseconds to seconds.
        mvLibNoteAnswer.mAnswerTime = vo.getSolveEndTimestamp() / 1000;
        // The cast applies to the difference before the division: begin 1000000 and end 1045500
        // give 45 seconds. A zero begin time gives 0.
        mvLibNoteAnswer.mAnswerSec = vo.getSolveBeginTimestamp() == 0 ? 0 : (int)(vo.getSolveEndTimestamp() - vo.getSolveBeginTimestamp()) / 1000;
        // Falls back to my last page when the answer has no note.
        mvLibNoteAnswer.mNoteID = vo.getSolveNoteID() == null ? myLastSelectedNoteID : vo.getSolveNoteID();
        mvLibNoteAnswer.mNoteAgendaNumber = getSelectedNoteAgendaNumber();
        if (vo.getSolveNoteID() != null) cr.logD("sendExtNoteAnswer vo.getSolveNoteID() = " + vo.getSolveNoteID());
        else cr.logD("sendExtNoteAnswer myLastSelectedNoteID = " + myLastSelectedNoteID);

        // A negative index sends to an empty target array.
        if(pressiderUserIndex >= 0)
            cr.mMvLibManager.sendNoteAnswer(mvLibNoteAnswer, new int[]{pressiderUserIndex});
        else
            cr.mMvLibManager.sendNoteAnswer(mvLibNoteAnswer, new int[]{});
    }

    public void initAnswerSheets(List<NoteAnswerInfoEntity> list){
        initAnswerSheets(list, -1);
    }

    /**
     * Replaces the answer sheet with list, then shows the tools and a page. Keys come from
     * questionIdx, so a second batch continues the numbering (for example 5 to 9) while valueAt
     * indexes start at 0 again.
     */
    public void initAnswerSheets(List<NoteAnswerInfoEntity> list, long forceNoteID) {

        initAnswerList = true;

        clearAnserSheet();

        if(!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                NoteAnswerInfoEntity answerInfo = list.get(i);
                putAnserSheet(questionIdx++, answerInfo);
            }

            // The last question is reset to unanswered with solved set to false, and its codes
            // become the starting point for reqNextQuestions.
            NoteAnswerInfoEntity go = list.get(list.size() - 1);
            go.setObjectiveAnswer(0);
            go.setSolved(false);

            endOfTcmtrlCode = go.getTcmtrlCode();
            endOfPageNumber = go.getPageNumber();
            endOfQuestionNumber = go.getOrderNumber();
        }


        // The sheet and tool layout are applied after the entries exist, and a page is shown after
        // that.
        mAnswerSheetAdapter.updateViewItems();

        // 문항을 세팅해야 등록된 이전 고정화면도 보여줄 수 있기 때문에 노트쪽 업데이트는 문항 세팅 후 처리
        // 세팅 후에는 UI 업데이트
        if (!isNoteShareRecvMode()) {
            // A viewer of someone else's share keeps the read-only layout; otherwise the sheet is
            // shown (in mode 7 only), the tools are shown and the default tool is applied.
            if(cr.mMode == 7) {
                cr.ui.mLeftLayerAnswerSheet.setVisibility(View.VISIBLE);
                cr.ui.mLeftLayerAnswerSheetContainer.setVisibility(View.VISIBLE);
            }

            cr.ui.mNoteCanvasFragment.mToolLayout.setVisibility(View.VISIBLE);
            cr.ui.mNoteCanvasFragment.mToolLayoutSpace.setVisibility(View.VISIBLE);
            cr.ui.mNoteCanvasFragment.mToolLayoutAsyncParent.setVisibility(View.VISIBLE);

            cr.ui.mNoteCanvasFragment.setDefaultConfTool(cr.mOptionManager.option.mBoardDefaultTool);
            doNoteUpdateUI();
        }

        // In lesson mode a forced note is shown if it exists under the last agenda; otherwise my
        // page 1 of that agenda is shown.
        if(noteType == LESSON_MODE && forceNoteID >= 0 && cr.ui.mNoteListManager.mBoardDataMap.containsKey(cr.mvNote.mLastnoteAgendaNumber + "_" + forceNoteID))
            noteZoom(forceNoteID, cr.mvNote.mLastnoteAgendaNumber, null, true);
        else noteZoom(getNoteID(BASE_START_MYPAGE), cr.mvNote.mLastnoteAgendaNumber, null, true);
    }

    /**
     * Asks for the questions after the last loaded one, for example order 5 when the last order
     * was 4, on the same textbook code and page, and loads them as a new sheet.
     */
    public void reqNextQuestions() {
        ReqNoteQuestionInfoVo reqVo = new ReqNoteQuestionInfoVo();
        reqVo.setTcmtrlCode(endOfTcmtrlCode);
        reqVo.setPageNumber(endOfPageNumber);
        reqVo.setOrderNumber(endOfQuestionNumber + 1);
        // The codes are zeroed before the reply arrives, so a second call made before
        // initAnswerSheets refills them requests textbook 0, page 0, order 1.
        endOfTcmtrlCode = 0;
        endOfPageNumber = 0;
        endOfQuestionNumber = 0;

        cr.mvNote.getQuestionInfo(reqVo, (resultCode, response) -> {

            if(response == null) {
                MVUtil.showBaseToast(cr.getString(R.string.LANG_MSG_BAD_NETWORK));
                return;
            }

            List<NoteAnswerInfoEntity> list = response.getTcmtrlList();
            if(response.getTcmtrlList() == null || list.isEmpty()) {
                TraceLog.d("reqNextQuestions isEmpty reqVo : " + reqVo);
                MVUtil.showBaseToast(cr.getString(R.string.solved_all_question));
                return;
            }

            for (NoteAnswerInfoEntity item : list) {
                item.setTcmtrlCode(reqVo.getTcmtrlCode());
            }

            isStartedEachQuestionSolve = true;

            runOnUiThread(() ->initAnswerSheets(list));
        });
    }

    /**
     * Stamps the begin time on the current question at most once per start, selection or answer,
     * and only if the question is not solved yet. The flag is cleared first, so later calls wait
     * for the next such event.
     */
    public void doSolveStart() {
        if (isStartedEachQuestionSolve) {
            isStartedEachQuestionSolve = false;

            if(mAnswerSheetMap != null && mAnswerSheetMap.size() > 0) {
                // An out-of-range position gives null and stops here.
                NoteAnswerInfoEntity answerData = positionForSolveQuestion >= 0 && positionForSolveQuestion < mAnswerSheetMap.size()
                        ? mAnswerSheetMap.valueAt(positionForSolveQuestion) : null;

                if (answerData == null)
                    return;

                if (answerData.getSolved() == null)
                    answerData.setSolveBeginTimestamp(new Date().getTime());
            }
        }

    }

    /**
     * Packs a user and a page into one ID: user 5 and page 3 give 3 << 16 | 5 = 196613. Page 0
     * gives just the user index.
     */
    public long getNoteID(int userIndex, int pageNum) {
        // 하위 16비트는 userIndex, 그 위는 페이지 번호
        long userCode = userIndex;
        long result = 0L | userCode;
        long value = pageNum << 16;
        result = result | value;
        return result;
    }

    /**
     * Takes the low 16 bits of a note ID, so 196613 gives 5.
     */
    public int getUserIndex(long noteID) {
        return (int) (noteID & 0xFFFF);
    }

}
