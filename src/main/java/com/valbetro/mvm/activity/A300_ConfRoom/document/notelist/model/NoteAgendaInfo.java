/*
 * Models one group row in the note list: a titled agenda that is either a folder of pages or a
 * single item. Its pages are kept in children by page key, and their display order is kept
 * separately in mChildAgendaKeyListForAdapter. The adapter counts rows from children but looks
 * them up through the key list, so both must hold the same keys.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document.notelist.model;

import android.util.ArrayMap;

import java.util.LinkedList;

public class NoteAgendaInfo {
    private String agendaTitle;
    private String agendaKey;
    private boolean folder;
    /**
     * The constructor does not set it, so it stays false until setWhiteboardFolder is called.
     */
    private boolean isWhiteboardFolder;
    private int type;
    private int rotateType;
    /**
     * Starts empty. setChildren may replace it with null, which getChildCnt treats as zero
     * children.
     */
    private ArrayMap<String, NoteAgendaPageInfo> children = new ArrayMap<>();
    private LinkedList<String> mChildAgendaKeyListForAdapter = new LinkedList<>();

    public NoteAgendaInfo(String agendaTitle, String agendaKey, boolean folder, int type, int rotateType) {
        this.agendaTitle = agendaTitle;
        this.agendaKey = agendaKey;
        this.folder = folder;
        this.type = type;
        this.rotateType = rotateType;
    }

    public int getChildCnt(){
        return children == null ? 0 : children.size();
    }

    public String getAgendaTitle() {
        return agendaTitle;
    }

    public void setAgendaTitle(String agendaTitle) {
        this.agendaTitle = agendaTitle;
    }

    public String getAgendaKey() {
        return agendaKey;
    }

    public void setAgendaKey(String agendaKey) {
        this.agendaKey = agendaKey;
    }

    public boolean isFolder() {
        return folder;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    /**
     * Rotation is kept as a running total and reported modulo 4, so a total of 5 reads as 1.
     * Java's % keeps the sign, so a total of -1 reads as -1.
     */
    public int getRotateType() { return rotateType%4; }
    /**
     * Adds to the total instead of replacing it: starting from 1, setRotateType(3) gives 4, which
     * getRotateType reports as 0.
     */
    public void setRotateType(int rotateType) { this.rotateType += rotateType; }

    public boolean isWhiteboardFolder() {
        return isWhiteboardFolder;
    }

    public void setWhiteboardFolder(boolean whiteboardFolder) {
        isWhiteboardFolder = whiteboardFolder;
    }

    public ArrayMap<String, NoteAgendaPageInfo> getChildren() {
        return children;
    }

    public void setChildren(ArrayMap<String, NoteAgendaPageInfo> children) {
        this.children = children;
    }

    public LinkedList<String> getmChildAgendaKeyListForAdapter() {
        return mChildAgendaKeyListForAdapter;
    }

    public void setmChildAgendaKeyListForAdapter(LinkedList<String> mChildAgendaKeyListForAdapter) {
        this.mChildAgendaKeyListForAdapter = mChildAgendaKeyListForAdapter;
    }
}
