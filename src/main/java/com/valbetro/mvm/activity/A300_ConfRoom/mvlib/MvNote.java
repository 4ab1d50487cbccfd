/*
 * Routes pen and note events for the conference room: it parses JSON payloads into board data,
 * draw data and command responses and forwards them to cr.noteManager and the note canvas and list
 * UI. Board data arrives as a sequence of cmd codes: 0 registers an agenda, 1 stages an update, 2
 * commits the staged entry and opens its page, and 3 refreshes the list. The fields
 * mSelectedAgenda and mCurrentAgenda are shared state that decides which whiteboard or image
 * setAgendaImage renders. It also calls two REST endpoints, for pen question info and for
 * homework, and reports each result through a CommonCallback with code 200 or 500.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.mvlib;

import android.graphics.Rect;
import android.util.ArrayMap;

import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.callback.CommonCallback;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model.AgendaListPageInfo;
import com.valbetro.mvm.activity.A300_ConfRoom.document.draw.DrawData;
import com.valbetro.mvm.activity.A300_ConfRoom.document.notelist.model.NoteAgendaBoardData;
import com.valbetro.mvm.activity.A300_ConfRoom.pen.vo.NoteAnswerInfoVo;
import com.valbetro.mvm.activity.A300_ConfRoom.pen.vo.rest.ReqNoteQuestionInfoVo;
import com.valbetro.mvm.activity.A300_ConfRoom.pen.vo.rest.ResNoteQuestionInfoDTO;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.net.RetrofitClient;
import com.valbetro.mvm.net.retrofit.service.RestAPIService;
import com.valbetro.mvm.response.NoteAnswerResponse;
import com.valbetro.mvm.response.NoteCmdResponse;
import com.valbetro.mvm.response.NoteResUserLockResponse;
import com.valbetro.mvm.response.NoteStartInfoResponse;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses cr, ui, mMvLibManager, mOptionManager and mRoom, none of which are declared here, so it
 * reaches them through MvLibPart.
 */
public class MvNote extends MvLibPart {

    /**
     * Staging area keyed by agenda string: cmd 0 and cmd 1 write to it, and cmd 1 and cmd 2 read
     * from it.
     */
    private final Map<String, NoteAgendaBoardData> tempNoteBoardDataMap = new HashMap<>();
    /**
     * Refreshed from the note list manager only by setDocControllBoxPageInfo, which cmd 3 calls.
     */
    public AgendaListPageInfo mNoteListPageInfo;
    //문의, 화이트보드 데이타
    public ArrayMap<String, NoteAgendaBoardData> mWhiteBoardData = new ArrayMap<>();
    //현재 아젠다 번호 중요 세가지 string 비교해서 랜더링
    public String mSelectedAgenda;            //null 이면 처음 들어갔을때, "" 이면 컨럼을 열기전, 값이 있을 아젠다를 보고있는채로임
    /**
     * Stays null until setAgendaImageAct first finishes; while it is null, the next call also
     * loads the first whiteboard.
     */
    public String mCurrentAgenda;            //실제 랜더링 값
    /**
     * Set from the agenda number of the latest cmd 0 board data and later passed to
     * noteStartQuestion by onNoteStartInfo.
     */
    public int mLastnoteAgendaNumber = 0;

    public MvNote(A300_ConfRoomActivity cr) {
        super(cr);
    }

    //-----------------------------------------------------------------------------------------------------------------//
    // NOTE
    //-----------------------------------------------------------------------------------------------------------------//
    public void onNoteBoardData(int cmd, String boardData) {

        // A payload that cannot be parsed gives null, and the event is then dropped, as it is when
        // no user is logged in.
        NoteAgendaBoardData noteAgendaBoardData = MVUtil.parseJsonData(boardData, NoteAgendaBoardData.class);
        if (noteAgendaBoardData == null || cr.me() == null) {
            TraceLog.w("NOTE_BOARD_DATA noteBoardData = " + noteAgendaBoardData);
            return;
        }
        // Normalises the note ID by mapping it to its page number and back, so the stored ID is
        // the one noteManager uses for that page; the owner is then always set to the local user.
        noteAgendaBoardData.setNoteID(cr.noteManager.getNoteID(cr.noteManager.getPageNum(noteAgendaBoardData.getNoteID())));
        noteAgendaBoardData.setOwnerUserIndex(cr.me().getUserIndex());   // 사용자인덱스만 붙인다.
        TraceLog.lib(noteAgendaBoardData.toString());

        // cmd 0 registers and lists a new agenda, 1 stages an update, 2 commits the staged entry
        // and opens its page, and 3 refreshes the list and page info; any other value is only
        // logged.
        switch (cmd) {
            case 0:
                tempNoteBoardDataMap.put(noteAgendaBoardData.getAgenda(), noteAgendaBoardData);
                ui.mNoteListManager.createAgendaInfo(1, noteAgendaBoardData);
                ui.mNoteListManager.mBoardDataMap.put(noteAgendaBoardData.getAgenda(), noteAgendaBoardData);
                mLastnoteAgendaNumber = noteAgendaBoardData.noteAgendaNumber;
                break;
            case 1:
                // Builds the lookup key as agenda number, "_", then the note ID of page 0; for
                // example, number 4 with note ID 100 gives "4_100". The staged entry's file type
                // is carried onto the new data before the new data replaces it under its own
                // agenda key.
                NoteAgendaBoardData note = tempNoteBoardDataMap.get(noteAgendaBoardData.getNoteAgendaNumber() + "_" + cr.noteManager.getNoteID(0));
                if (note != null) {
                    noteAgendaBoardData.setFileType(note.getFileType());
                }

                tempNoteBoardDataMap.put(noteAgendaBoardData.getAgenda(), noteAgendaBoardData);
                break;
            case 2:
                // Commits the staged object, not the incoming one; only the agenda number comes
                // from the cmd 2 payload. If nothing is staged for that agenda, the event is
                // ignored.
                note = tempNoteBoardDataMap.get(noteAgendaBoardData.getAgenda());
                if (note == null) {
                    return;
                }
                ui.mNoteListManager.mBoardDataMap.put(note.getAgenda(), note);
                cr.noteManager.notePage(note.getNoteID(), noteAgendaBoardData.getNoteAgendaNumber(), true, note);
                break;
            case 3:
                ui.mNoteListManager.notifyDataSetChanged();
                setDocControllBoxPageInfo();
                break;
            default:
                TraceLog.lib("unKnown NOTE_BOARD_DATA eventType" + boardData);
                break;
        }
    }

    public void setDocControllBoxPageInfo() {
        mNoteListPageInfo = ui.mNoteListManager.getAgendaListPageInfo();
    }

    /**
     * A null selection means the room has not been entered yet, so nothing is rendered; an empty
     * string still proceeds.
     */
    public void setAgendaImage() {
        if (mSelectedAgenda != null) {
            setAgendaImageAct();
        }
    }

    private void setAgendaImageAct() {
        if (null == mSelectedAgenda) {
            return;
        }

        synchronized (mSelectedAgenda) {
            // With no whiteboard entries there is nothing to pick, and returning here keeps
            // keyAt(0) below from running on an empty map.
            if (mWhiteBoardData == null || mWhiteBoardData.size() == 0) {
                // 오류 대응, ArrayIndexOutOfBounds , 아젠다 서버 신청을 만들어야함, 화이트 보드 요청에 대한 꽝
                return;
            }

            String first = "";
            // An empty selection means no agenda has been chosen yet, so the first entry is taken.
            // ArrayMap orders its entries by key hash, so index 0 is not necessarily the first
            // entry inserted.
            if (mSelectedAgenda.isEmpty() && mWhiteBoardData.size() > 0) {
                first = mWhiteBoardData.keyAt(0);
                first = mWhiteBoardData.get(first).getAgenda();
                mSelectedAgenda = first;
            }

            // First render after entry: flags the canvas to set a new rect, switches to the
            // whiteboard named by first and requests its draw data, before the selected agenda is
            // handled below.
            if (mCurrentAgenda == null) {//로그인 직후 최초 들어왔을때, 
                cr.logD("setAgendaImage first whiteboard " + mWhiteBoardData.get(first).getAgenda());
                ui.mNoteCanvasFragment.bSetNewRectFlag = true;
                ui.mNoteCanvasFragment.mImgCtrl.changeImageWhiteBoard(mWhiteBoardData.get(first).getAgenda(), mWhiteBoardData.get(first).getSizeWidth(), mWhiteBoardData.get(first).getSizeHeight());
                mMvLibManager.getAgendaImageDrawData(mWhiteBoardData.get(first).getAgenda());
            }

            // A whiteboard agenda is drawn as a blank board of the stored size plus its draw data.
            // Anything else is requested as image data from the library.
            if (mWhiteBoardData.containsKey(mSelectedAgenda)) {
                cr.logD("setAgendaImage whiteboard ");
                ui.mNoteCanvasFragment.mImgCtrl.changeImageWhiteBoard(mWhiteBoardData.get(mSelectedAgenda).getAgenda(), mWhiteBoardData.get(mSelectedAgenda).getSizeWidth(), mWhiteBoardData.get(mSelectedAgenda).getSizeHeight());
                mMvLibManager.getAgendaImageDrawData(mSelectedAgenda);
                // Either sends the new agenda rect or just redraws the current visible rect,
                // depending on the canvas flag.
                if (ui.mNoteCanvasFragment.bSendNewRectFlag) {
                    ui.mNoteCanvasFragment.sendNewAgendaRect();
                } else {
                    ui.mNoteCanvasFragment.mCvs.refreshShowingRect();
                }
            } else {
                cr.logD("setAgendaImage : " + mSelectedAgenda);
                mMvLibManager.getImageData(mSelectedAgenda);
            }
            // Records what was rendered, so later calls skip the first-render branch.
            mCurrentAgenda = mSelectedAgenda;
        }
    }

    //-----------------------------------------------------------------------------------------------------------------//
    // PEN
    //-----------------------------------------------------------------------------------------------------------------//
    public void onNotePage(String jsonStr) {
        NoteCmdResponse noteCmdResponse = MVUtil.parseJsonData(jsonStr, NoteCmdResponse.class);
        // A negative noteID is treated as invalid, the same as a failed parse.
        if (noteCmdResponse == null || noteCmdResponse.noteID < 0) {
            TraceLog.w("penTicketAdd failed parse jsonStr : " + jsonStr);
            return;
        }
        // Only page commands for notes owned by the local user are applied; events for other
        // owners are ignored.
        if (cr.me() == null || cr.me().getUserIndex() != noteCmdResponse.ownerUserIndex) return;
        cr.noteManager.notePage(noteCmdResponse.noteID, noteCmdResponse.noteAgendaNumber);
    }

    public void onNoteZoom(long noteID, int noteAgendaNumber, int left, int top, int right, int bottom) {

        int ownerUserIndex = cr.noteManager.getUserIndex(noteID);

        // Outside share-receive mode, zooms on notes owned by other users are ignored. In
        // share-receive mode, zooms from any owner pass through.
        if (!cr.noteManager.isNoteShareRecvMode()) {
            if(cr.me() != null && ownerUserIndex != cr.me().getUserIndex()) { return;};
        }

        if (cr.me() == null || noteID < 0) {
            return;
        }

        // Clamps only the left and top edges to 0, and right and bottom pass unchanged; for
        // example, (-5, 10, 300, 200) becomes Rect(0, 10, 300, 200).
        if (left < 0) {
            left = 0;
        }
        if (top < 0) {
            top = 0;
        }

        Rect prect = new Rect(left, top, right, bottom);
        cr.noteManager.noteZoom(noteID, noteAgendaNumber, prect, false);
    }

    public void onNoteAllDrawData(boolean bNoteDraw, long noteId, int noteAgendaNumber, String response) {
        // Full redraws apply only when the draw succeeded and the note is the one currently
        // selected; otherwise the response is ignored.
        if (bNoteDraw == false) {
            return;
        }

        if (noteId != cr.noteManager.getSelectedNoteID()) {
            return;
        }
        List<DrawData> drawArrayList = MVUtil.parseDrawDataMulti(response);
        // Replaces the whole agenda drawing with the parsed list, then lets the canvas fragment
        // check its whiteboard reminder.
        ui.mNoteCanvasFragment.drawAgendaAll(drawArrayList);
        ui.mCanvasFragment.checkWhiteBoardReminder();
    }

    public void onNoteDrawData(boolean bNoteDraw, long noteId, String response) {
        if (cr.me() == null) {
            return;
        }
        // Single strokes for notes other than the selected one are dropped.
        if (noteId != cr.noteManager.getSelectedNoteID()) {
            return;
        }

        DrawData data = MVUtil.parseDrawData(response);
        // Draw data of type 172 is marked as shown before it is drawn.
        if (data.getDrawType() == 172) {
            data.setShow(true);
        }
        // A false bNoteDraw is only logged; the data is still drawn below.
        if (bNoteDraw == false)
            TraceLog.e("NOTE_DRAW_DATA success = " + bNoteDraw + ", drawData = " + data);
        TraceLog.lib(data.toString());
        ui.mNoteCanvasFragment.drawProc(data);
        ui.mCanvasFragment.checkWhiteBoardReminder();
    }

    //-----------------------------------------------------------------------------------------------------------------//
    // 펜질문리스트
    //-----------------------------------------------------------------------------------------------------------------//
    public void getQuestionInfo(ReqNoteQuestionInfoVo reqNoteQuestionInfoVo, CommonCallback<NoteAnswerInfoVo> comCallback) {
        // The company ID from the web parameters is set on the request object before it is
        // flattened into form fields, so the caller's object is changed.
        reqNoteQuestionInfoVo.setCompanyId(cr.mWebParam.getCompanyId());
        Map formBody = RetrofitClient.convertToMap(reqNoteQuestionInfoVo);
        RestAPIService apiService = RetrofitClient.getInstance().getClient().create(RestAPIService.class);
        // Posts to the configured note server URL plus "/question". Retrofit invokes exactly one
        // of the two callbacks, so comCallback is called once per request.
        apiService.getPenQuestionInfo(mOptionManager.option.bNoteRestAPIServerUrl + "/question", formBody).enqueue(new Callback<ResNoteQuestionInfoDTO>() {
            @Override
            public void onResponse(Call<ResNoteQuestionInfoDTO> call, Response<ResNoteQuestionInfoDTO> response) {
                // Retrofit leaves the body null for non-2xx replies or an empty body, and both are
                // reported as 500 with an empty answer object.
                if (response.body() == null) {
                    TraceLog.e("getQuestionInfo api failed response Body Is Null");
                    comCallback.done(500, new NoteAnswerInfoVo());
                    return;
                }
                comCallback.done(200, response.body().getData());
            }

            @Override
            public void onFailure(Call<ResNoteQuestionInfoDTO> call, Throwable error) {
                TraceLog.e("getQuestionInfo api failed", new Exception(error));
                // Network or conversion failures also show a toast before the 500 is reported.
                MVUtil.showBaseToast(MvNote.this.cr.getString(R.string.LANG_ERROR_LOGIN_SERVER));
                comCallback.done(500, new NoteAnswerInfoVo());
            }
        });
    }

    public void saveHomework(CommonCallback<NoteAnswerInfoVo> comCallback) {
        Map formBody = new HashMap<>();
        formBody.put("roomCode", cr.mWebParam.getConfcode());
        formBody.put("roomTitle", cr.mWebParam.getConftitle());
        // Requires a logged-in user, because cr.me() is dereferenced here without a check.
        formBody.put("userId", cr.me().getUserID());
        formBody.put("userName", cr.me().getUserName());
        // Stays 0 when the room start time is missing or does not match the pattern, because the
        // parse exception is swallowed, so the server receives openTimestamp 0.
        long t = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-hh:mm:ss.SSS");
            Date date = format.parse(mRoom.mJoinResponse.startTime);
            Timestamp timestamp = new Timestamp(date.getTime());
            t = timestamp.getTime();
        } catch (Exception ignored) {
        }
        formBody.put("openTimestamp", t);
        RestAPIService apiService = RetrofitClient.getInstance().getClient().create(RestAPIService.class);
        // Uses the same service method and response handling as getQuestionInfo, but with the
        // "/homework" path and a form built by hand.
        apiService.getPenQuestionInfo(mOptionManager.option.bNoteRestAPIServerUrl + "/homework", formBody).enqueue(new Callback<ResNoteQuestionInfoDTO>() {
            @Override
            public void onResponse(Call<ResNoteQuestionInfoDTO> call, Response<ResNoteQuestionInfoDTO> response) {
                if (response.body() == null) {
                    TraceLog.e("getQuestionInfo api failed response Body Is Null");
                    comCallback.done(500, new NoteAnswerInfoVo());
                    return;
                }
                comCallback.done(200, response.body().getData());
            }

            @Override
            public void onFailure(Call<ResNoteQuestionInfoDTO> call, Throwable error) {
                TraceLog.e("getQuestionInfo api failed", new Exception(error));
                MVUtil.showBaseToast(MvNote.this.cr.getString(R.string.LANG_ERROR_LOGIN_SERVER));
                comCallback.done(500, new NoteAnswerInfoVo());
            }
        });
    }

    //-----------------------------------------------------------------------------------------------------------------//
    // 답안 알림 (수신)
    //-----------------------------------------------------------------------------------------------------------------//
    public void onExtNoteAnswer(String jsonStr)
    {
        NoteAnswerResponse noteAnswerResponse = MVUtil.parseJsonData(jsonStr, NoteAnswerResponse.class);
    }

    //-----------------------------------------------------------------------------------------------------------------//
    // 질문시작 정보 (수신)
    //-----------------------------------------------------------------------------------------------------------------//
    public void onNoteStartInfo(String jsonStr)
    {
        NoteStartInfoResponse noteStartInfoResponse = MVUtil.parseJsonData(jsonStr, NoteStartInfoResponse.class);
        if(cr == null || cr.noteManager == null || noteStartInfoResponse == null)
        {
            return;
        }

        // Note type is 1 when bookCode is 0 and 0 for any other book code.
        int noteType = 0;
        if(noteStartInfoResponse.bookCode == 0)
        {
            noteType = 1;
        }

        ReqNoteQuestionInfoVo reqNoteQuestionInfoVo = new ReqNoteQuestionInfoVo();

        reqNoteQuestionInfoVo.setTcmtrlCode(noteStartInfoResponse.bookCode);
        reqNoteQuestionInfoVo.setPageNumber(noteStartInfoResponse.bookPageNumber);
        reqNoteQuestionInfoVo.setOrderNumber(noteStartInfoResponse.orderNumber);
        reqNoteQuestionInfoVo.setQuestionCount(noteStartInfoResponse.bookPageNumber);     // 질문 카운트가 없는것으로

        // The note ID is derived from the book page number, the same page-to-ID mapping that
        // onNoteBoardData uses.
        long noteID = cr.noteManager.getNoteID(noteStartInfoResponse.bookPageNumber);       // 페이지 번호로 NOTE ID 설정

        // Passes the agenda number from the most recent cmd 0 board data, which is 0 if none has
        // arrived yet, so board registration is expected before a question starts.
        cr.noteManager.noteStartQuestion(noteType, reqNoteQuestionInfoVo, mLastnoteAgendaNumber, noteID);
        cr.logD("onNoteStartInfo notifySelectedAgenda=" + mLastnoteAgendaNumber + "_" + noteID);
    }

    //-----------------------------------------------------------------------------------------------------------------//
    // 필기권한(노트공유) (수신)
    //-----------------------------------------------------------------------------------------------------------------//
    public void onResUserLock(String jsonStr) {
        NoteResUserLockResponse noteResUserLockResponse = MVUtil.parseJsonData(jsonStr, NoteResUserLockResponse.class);
   }
}
