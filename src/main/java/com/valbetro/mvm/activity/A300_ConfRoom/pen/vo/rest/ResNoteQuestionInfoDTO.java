/*
 * Top level of the note-question response: Gson reads the "data" object into a NoteAnswerInfoVo,
 * whose list holds the answer entities, and data is null when the response has no such key.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.pen.vo.rest;

import com.google.gson.annotations.SerializedName;
import com.valbetro.mvm.activity.A300_ConfRoom.pen.vo.NoteAnswerInfoVo;

public class ResNoteQuestionInfoDTO {

    @SerializedName("data")
    private NoteAnswerInfoVo data;

    public NoteAnswerInfoVo getData() {
        return data;
    }

    public void setData(NoteAnswerInfoVo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResNoteQuestionInfoDTO{" +
                "data=" + data +
                '}';
    }
}
