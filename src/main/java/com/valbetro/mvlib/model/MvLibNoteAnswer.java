package com.valbetro.mvlib.model;

/**
 * One answer of a smart-pen note question (MvLib.sendNoteAnswer / sendNoteStartInfo). The native
 * library reads the fields by name.
 */
public class MvLibNoteAnswer {
    public int mBookCode;
    public int mBookPageNumber;
    public int mOrderNumber;
    public int mObjectiveRight;
    public String mSubjectiveRight;
    public int mObjectiveAnswer;
    public String mSubjectiveAnswer;
    /** Epoch seconds. */
    public long mAnswerTime;
    public int mAnswerSec;
    public long mNoteID;
    public int mNoteAgendaNumber;
}
