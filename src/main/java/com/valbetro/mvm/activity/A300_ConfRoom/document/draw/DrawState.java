package com.valbetro.mvm.activity.A300_ConfRoom.document.draw;

// Draw 설정 Class 입니다.
public class DrawState {
    // for Camera zoom, scroll...
    public static final int DRAW_ZOOM = 12000;



    /**
     * These sizes and the shared settings below are non-final statics. Changing one affects every
     * reader in the process.
     */
    public static int PDF_HEIGHT = 2880; // 소스(이미지소스) 사용되는 세로사이즈
    public static int PDF_WIDTH = 2880; // 소스(이미지소스) 사용되는 가로사이즈

    public static int IMG_HEIGHT = 1280; //이미지 높이 사이즈
    public static int IMG_WIDTH = 1920; //이미지 넓이 사이즈

    //SHARE
    public static int DRAW_STATE = 12000;
    public static String DRAW_COLOR = "#000000";
    public static int DRAW_STROKE = 5;
    // draw type define
    public static final int DRAW_LINE = 12100;
    public static final int DRAW_ERASER = 12200;
    public static final int DRAW_TEXT = 12500;
    public static final int DRAW_STAMP = 12600;
    public static final int DRAW_STRAIGHT = 12700;
    public static final int DRAW_FIGURE = 12800;
    // for line-highlight
    public static final int DRAW_LINE_HIGHLIGHTER = 12110;
    // for draw co-operation
    public static final int MOUSE_CONTROL = 12400;
    // special draw type define
    public static final int DRAW_CLEAR = 12300;
    /**
     * These three codes lie outside the 12xxx block used by the other draw types.
     */
    public static final int DRAW_CHECK = 17000;
    public static final int DRAW_POINTER = 16200;
    public static final int DRAW_LASER = 17200;   // for laser-pointer draw.
    // 삼각도구 타입
    public static int DRAW_STRAIGHT_TYPE = 13;
    public static int DRAW_FIGURE_TYPE = 7;
}
