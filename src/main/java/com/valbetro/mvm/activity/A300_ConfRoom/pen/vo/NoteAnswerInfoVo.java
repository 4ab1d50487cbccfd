/*
 * Holds the list under the "tcmtrlList" JSON key, one NoteAnswerInfoEntity per answer, and is
 * itself the "data" payload of ResNoteQuestionInfoDTO; the list is null when the key is absent.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.pen.vo;

import com.google.gson.annotations.SerializedName;
import com.valbetro.mvm.activity.A300_ConfRoom.pen.entity.NoteAnswerInfoEntity;

import java.util.List;

public class NoteAnswerInfoVo {

    @SerializedName("tcmtrlList")
    private List<NoteAnswerInfoEntity> tcmtrlList;

    public List<NoteAnswerInfoEntity> getTcmtrlList() {
        return tcmtrlList;
    }

    public void setTcmtrlList(List<NoteAnswerInfoEntity> tcmtrlList) {
        this.tcmtrlList = tcmtrlList;
    }

    @Override
    public String toString() {
        // Relies on the list's own toString, which prints each entity in its shortened form.
        return "NoteAnswerInfoVo{" +
                "tcmtrlList=" + tcmtrlList +
                '}';
    }
}
