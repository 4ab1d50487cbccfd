/*
 * Integer codes for drawing actions, figure shapes and straight-line kinds, held as public static
 * final constants with no behavior.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document.draw;

public class DrawDefines {
    /**
     * The action codes run in sequence from 161 to 177 with no repeats, so each action can be told
     * apart by its value alone.
     */
    public static final int DRAW_TYPE_CLEAR = 161;
    public static final int DRAW_TYPE_POINT = 162;
    public static final int DRAW_TYPE_SCROLL = 163;   // ScrollOffset.
    public static final int DRAW_TYPE_ERASE = 164;
    public static final int DRAW_TYPE_TEXT = 165;
    public static final int DRAW_TYPE_ZOOM = 166;      //zoomIn, zoomOut
    public static final int DRAW_TYPE_LINE = 167;
    public static final int DRAW_TYPE_URL = 168;
    public static final int DRAW_TYPE_LINE2 = 169;
    public static final int DRAW_TYPE_CHECK = 170;
    public static final int DRAW_TYPE_FIGURE = 171;
    public static final int DRAW_TYPE_LASER_POINTER = 172;   // for laser pointer mode
    public static final int DRAW_TYPE_UNDO = 173;
    public static final int DRAW_TYPE_STAMP = 174;   // for stamp mode
    public static final int DRAW_TYPE_CHANGE_POINT_IMAGE = 175;
    public static final int DRAW_TYPE_ERASE2 = 176;
    public static final int DRAW_TYPE_BITMAP = 177;

    /**
     * The shape codes span 7 through 12 but are not declared in value order; the quadrangle's 7
     * equals the starting value of DrawState.DRAW_FIGURE_TYPE.
     */
    public static final int FIGURE_CIRCLE = 8;   // for figure drawing
    public static final int FIGURE_TRIANGLE = 9;
    public static final int FIGURE_QUADRANGLE = 7;
    public static final int FIGURE_FILLED_QUADRANGLE = 10;
    public static final int FIGURE_FILLED_CIRCLE = 11;
    public static final int FIGURE_FILLED_TRIANGLE = 12;

    // straight types defines.
    public static final int STRAIGHT_LINE = 13;
    /**
     * The straight-line codes 13 and 14 come after the shape codes, so the two groups never
     * overlap; 13 equals the starting value of DrawState.DRAW_STRAIGHT_TYPE.
     */
    public static final int STRAIGHT_RIGHT_LINE = 14;


}
