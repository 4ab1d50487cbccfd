package com.valbetro.mvm.response;

/**
 * 필기문제 답변에 참여한 사용자가 질의한다.<br> <b>사회자가 보내는게 아님.</b> <br>
 * 답변하려는 문제의 정보를 얻는다.<br><br>
 * <ul>
 * <li>상관 커맨드 : {@link MvConstants#MVMM_CMD_NOTE_START},
 * {@link MvConstants#MVMM_CMD_NOTE_STOP},
 * {@link MvConstants#MVMM_CMD_NOTE_EXTRA_DATA}</li>
 * </ul>
 * <br>
 * 실제로는 {@link NoteStartInfoResponse} 참조<br><br>
 * TODO: object to bean<br>
 */
public class NoteAnswerResponse extends NoteStartInfoResponse {

}
