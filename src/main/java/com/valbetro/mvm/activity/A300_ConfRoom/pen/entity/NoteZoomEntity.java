/*
 * Gson fills this read-only holder from a JSON object by the annotated keys; there are no setters,
 * so nothing else here changes the values.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.pen.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Zoomed area of a note page (onNoteZoom), as sent by sendNoteZoom.
 */
public class NoteZoomEntity {

    @SerializedName("noteID")
    private long noteID;
    @SerializedName("noteAgendaNumber")
    private int noteAgendaNumber;
    /**
     * The four edges are plain ints; a key absent from the JSON leaves its field at 0.
     */
    @SerializedName("left")
    private int left;
    @SerializedName("top")
    private int top;
    @SerializedName("right")
    private int right;
    @SerializedName("bottom")
    private int bottom;

    public long getNoteID() {
        return noteID;
    }

    public int getNoteAgendaNumber() {
        return noteAgendaNumber;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
