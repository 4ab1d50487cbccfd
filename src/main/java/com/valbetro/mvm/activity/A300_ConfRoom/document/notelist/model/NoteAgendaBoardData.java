/*
 * Holds one note agenda board record as Gson maps it, with each field bound by @SerializedName to
 * a JSON key of the same name. The constructor fills the ids, sequence numbers, image size, order,
 * rotation type and save path. It leaves agenda, agendaName, pageCount, fileType and rotate at
 * their defaults (null or 0) until they are set. getAgenda derives the agenda key from the agenda
 * number and the note id instead of returning whatever was stored.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document.notelist.model;

import com.google.gson.annotations.SerializedName;

public class NoteAgendaBoardData {
    /**
     * Serialized as given, but getAgenda overwrites it, so it holds the derived key only once
     * getAgenda has run.
     */
    @SerializedName("agenda")
    public String agenda;

    @SerializedName("agendaName")
    public String agendaName;

    @SerializedName("noteID")
    public long noteID;
    @SerializedName("ownerUserIndex")
    public int ownerUserIndex;
    //notePageSequence
    @SerializedName("notePageNumber")
    public int notePageNumber;

    //noteAgendaSequence
    @SerializedName("noteAgendaNumber")
    public int noteAgendaNumber;
    @SerializedName("creatorUserIndex")
    public int creatorUserIndex;
    @SerializedName("pageCount")
    public int pageCount;

    @SerializedName("fileType")
    public int fileType;

    /**
     * Separate from rotationType; the constructor leaves it at 0.
     */
    @SerializedName("rotate")
    public int rotate;
    @SerializedName("imageFileSize")
    public int imageFileSize;
    @SerializedName("sizeWidth")
    public int sizeWidth;
    @SerializedName("sizeHeight")
    public int sizeHeight;
    @SerializedName("order")
    public int order;
    @SerializedName("rotationType")
    public int rotationType;
    @SerializedName("savePath")
    public String savePath;

    /**
     * The parameters notePageSequence and noteAgendaSequence are stored in notePageNumber and
     * noteAgendaNumber, and the JSON keys follow the field names, not the parameter names.
     */
    public NoteAgendaBoardData(long noteID, int ownerUserIndex, int notePageSequence, int noteAgendaSequence, int creatorUserIndex, int imageFileSize, int sizeWidth, int sizeHeight, int order, int rotationType, String savePath) {
        this.noteID = noteID;
        this.ownerUserIndex = ownerUserIndex;
        notePageNumber = notePageSequence;
        this.noteAgendaNumber = noteAgendaSequence;
        this.creatorUserIndex = creatorUserIndex;
        this.imageFileSize = imageFileSize;
        this.sizeWidth = sizeWidth;
        this.sizeHeight = sizeHeight;
        this.order = order;
        this.rotationType = rotationType;
        this.savePath = savePath;
    }

    /**
     * Rebuilds the key on every call as noteAgendaNumber + "_" + noteID and stores it, discarding
     * any value from setAgenda or JSON; for example, number 3 and id 1024 give "3_1024".
     */
    public String getAgenda() {
        agenda = noteAgendaNumber + "_" + noteID;
        return agenda;
    }


    /**
     * A value set here lasts only until the next getAgenda call replaces it.
     */
    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public long getNoteID() {
        return noteID;
    }

    public void setNoteID(long noteID) {
        this.noteID = noteID;
    }

    public String getAgendaName() {
        return agendaName;
    }

    public void setAgendaName(String agendaName) {
        this.agendaName = agendaName;
    }

    public int getOwnerUserIndex() {
        return ownerUserIndex;
    }

    public void setOwnerUserIndex(int ownerUserIndex) {
        this.ownerUserIndex = ownerUserIndex;
    }

    public int getNotePageNumber() {
        return notePageNumber;
    }

    public void setNotePageNumber(int notePageNumber) {
        this.notePageNumber = notePageNumber;
    }

    public int getNoteAgendaNumber() {
        return noteAgendaNumber;
    }

    public void setNoteAgendaNumber(int noteAgendaNumber) {
        this.noteAgendaNumber = noteAgendaNumber;
    }

    public int getCreatorUserIndex() {
        return creatorUserIndex;
    }

    public void setCreatorUserIndex(int creatorUserIndex) {
        this.creatorUserIndex = creatorUserIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public int getImageFileSize() {
        return imageFileSize;
    }

    public void setImageFileSize(int imageFileSize) {
        this.imageFileSize = imageFileSize;
    }

    public int getSizeWidth() {
        return sizeWidth;
    }

    public void setSizeWidth(int sizeWidth) {
        this.sizeWidth = sizeWidth;
    }

    public int getSizeHeight() {
        return sizeHeight;
    }

    public void setSizeHeight(int sizeHeight) {
        this.sizeHeight = sizeHeight;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getRotationType() {
        return rotationType;
    }

    public void setRotationType(int rotationType) {
        this.rotationType = rotationType;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
