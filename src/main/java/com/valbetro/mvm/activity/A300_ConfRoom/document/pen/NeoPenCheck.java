/*
 * Bundles the note page number, current pen page number, box index and clicked button value into
 * public fields filled by the constructor, next to integer constants 0 through 6 for five answer
 * buttons, a pen button and a refresh button.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document.pen;

public class NeoPenCheck
{
    // note 각 pageNum
    public int note_pageNum;

    // neoPen 현재 페이지
    public int neopen_pageNum;

    // sheetindex
    public int sheetIndex;

    // boxIndex
    public int boxIndex;

    // 클릭된 버튼 Answer타입
    public int clickBtnIndex;

    public static final int ANSWER_1 = 0;
    public static final int ANSWER_2 = 1;
    public static final int ANSWER_3 = 2;
    public static final int ANSWER_4 = 3;
    public static final int ANSWER_5 = 4;
    public static final int ANSWER_PEN = 5;
    public static final int ANSWER_REFRESH = 6;

    public NeoPenCheck(int _note_pageNum, int _neopen_pageNum, int _boxIndex, int _selectBtn)
    {
        this.note_pageNum = _note_pageNum;
        this.neopen_pageNum = _neopen_pageNum;
        this.sheetIndex = sheetIndex;
        this.boxIndex = _boxIndex;
        this.clickBtnIndex = _selectBtn;
    }
}
