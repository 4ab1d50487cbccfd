/*
 * Carries one question's answer record between JSON and the pen-note code. Gson fills
 * questionUuid, pageNumber, orderNumber, objectiveRight and subjectiveRight from the JSON keys
 * named in their annotations. The other fields carry no annotation, so Gson matches them by field
 * name. Callers record the solving state through the plain setters. Until those setters run, the
 * field initializers set the starting values: an empty subjective answer, zero timestamps and
 * objective answer, and a null note id and solved flag.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.pen.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 回答内容
 */
public class NoteAnswerInfoEntity {

    @SerializedName("questionUuid")
    private String questionUuid;

    @SerializedName("pageNumber")
    private int pageNumber;

    @SerializedName("orderNumber")
    private int orderNumber;

    /**
     * Kept as a plain int; this class enforces no range or meaning on it.
     */
    @SerializedName("objectiveRight")
    private int objectiveRight;

    @SerializedName("subjectiveRight")
    private String subjectiveRight;

    /**
     * Starts as an empty string rather than null, so reading it before any answer is set gives "".
     */
    private String subjectiveAnswer = "";

    private int tcmtrlCode;

    private int mNotePageNumber;

    /**
     * Both timestamps start at zero and stay there until their setters are called; nothing here
     * checks that the end is not before the beginning.
     */
    private long solveBeginTimestamp = 0;

    private long solveEndTimestamp = 0;

    /**
     * Boxed Long, so it can be null; it stays null until setSolveNoteID is called.
     */
    private Long solveNoteID = null;

    private int objectiveAnswer = 0;

    /**
     * Boxed Boolean with three states: null until setSolved is called, then true or false.
     * getSolved returns it unchanged, so unboxing its result into a boolean throws
     * NullPointerException while it is still null.
     */
    private Boolean isSolved;

    public String getQuestionUuid() {
        return questionUuid;
    }

    public void setQuestionUuid(String questionUuid) {
        this.questionUuid = questionUuid;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getObjectiveRight() {
        return objectiveRight;
    }

    public void setObjectiveRight(int objectiveRight) {
        this.objectiveRight = objectiveRight;
    }

    public String getSubjectiveRight() {
        return subjectiveRight;
    }

    public void setSubjectiveRight(String subjectiveRight) {
        this.subjectiveRight = subjectiveRight;
    }

    public long getSolveBeginTimestamp() {
        return solveBeginTimestamp;
    }

    public void setSolveBeginTimestamp(long solveBeginTimestamp) {
        this.solveBeginTimestamp = solveBeginTimestamp;
    }

    public long getSolveEndTimestamp() {
        return solveEndTimestamp;
    }

    public void setSolveEndTimestamp(long solveEndTimestamp) {
        this.solveEndTimestamp = solveEndTimestamp;
    }

    public int getObjectiveAnswer() {
        return objectiveAnswer;
    }

    public void setObjectiveAnswer(int objectiveAnswer) {
        this.objectiveAnswer = objectiveAnswer;
    }

    public Long getSolveNoteID() {
        return solveNoteID;
    }

    public void setSolveNoteID(Long solveNoteID) {
        this.solveNoteID = solveNoteID;
    }

    public int getTcmtrlCode() {
        return tcmtrlCode;
    }

    public void setTcmtrlCode(int tcmtrlCode) {
        this.tcmtrlCode = tcmtrlCode;
    }

    public Boolean getSolved() {
        return isSolved;
    }

    public void setSolved(Boolean solved) {
        isSolved = solved;
    }

    public String getSubjectiveAnswer() {
        return subjectiveAnswer;
    }

    public void setSubjectiveAnswer(String subjectiveAnswer) {
        this.subjectiveAnswer = subjectiveAnswer;
    }

    @Override
    public String toString() {
        // Prints only the question key fields and the subjective answer; the timestamps, note id,
        // objective answer, solved flag and tcmtrlCode are left out of the string.
        return "NoteQuestionInfoEntity{" +
                "questionUuid='" + questionUuid + '\'' +
                "subjectiveAnswer='" + subjectiveAnswer +
                ", pageNumber=" + pageNumber +
                ", orderNumber=" + orderNumber +
                ", objectiveRight=" + objectiveRight +
                ", subjectiveRight='" + subjectiveRight + '\'' +
                '}';
    }
}
