/*
 * Describes one note page: a packed id, the page size and the visible zoom rectangle. The id packs
 * the user index in its low 16 bits and the page number above them, and two getters unpack it.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.pen.entity;

import android.graphics.Rect;

public class NotePageEntity {

    private long noteId; // 笔记Id // { pageIndex, userIndex }
    private int pageWidth; // 笔记大小
    private int pageHeight;
    private Rect zoomInfo; // 笔记缩放区域, 默认为整页

    /**
     * A null zoom falls back to the whole page, so w=600, h=800 gives Rect(0, 0, 600, 800); a
     * non-null Rect is kept by reference, not copied.
     */
    public NotePageEntity (long id, int w, int h, Rect zoom) {
        noteId = id;
        pageWidth = w;
        pageHeight = h;
        if (zoom == null) {
            zoomInfo = new Rect(0, 0, w, h);
        } else
            zoomInfo = zoom;
    }

    public int getUserIndex() {
        // Keeps the low 16 bits: noteId 0x30005 gives 5.
        return (int)(noteId & 0x0000FFFF);
    }

    public int getPageNumber() {
        // The cast runs before the shift, so only the low 32 bits of noteId are shifted: 0x30005
        // gives 3.
        return (int) noteId >> 16;
    }

    public Rect getZoomInfo() {
        return zoomInfo;
    }

    /**
     * Unlike the constructor, this setter stores null as given, with no full-page fallback.
     */
    public void setZoomInfo(Rect zoomInfo) {
        this.zoomInfo = zoomInfo;
    }

    public long getNoteId() {
        return noteId;
    }

    public void setNoteId(long noteId) {
        this.noteId = noteId;
    }

    public int getPageWidth() {
        return pageWidth;
    }

    public void setPageWidth(int pageWidth) {
        this.pageWidth = pageWidth;
    }

    public int getPageHeight() {
        return pageHeight;
    }

    public void setPageHeight(int pageHeight) {
        this.pageHeight = pageHeight;
    }
}
