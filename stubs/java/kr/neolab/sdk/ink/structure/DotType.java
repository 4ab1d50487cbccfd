package kr.neolab.sdk.ink.structure;

/**
 * Stand-in for the NeoLAB pen SDK's dot types (the SDK is not served by any registry). A dot's
 * type is one of these int values; the tests below tell them apart.
 */
public class DotType {

    public static final int PEN_ACTION_DOWN = 0;
    public static final int PEN_ACTION_MOVE = 1;
    public static final int PEN_ACTION_UP = 2;
    public static final int PEN_ACTION_HOVER = 3;

    public static boolean isPenActionDown(int dotType) {
        return dotType == PEN_ACTION_DOWN;
    }

    public static boolean isPenActionMove(int dotType) {
        return dotType == PEN_ACTION_MOVE;
    }

    public static boolean isPenActionUp(int dotType) {
        return dotType == PEN_ACTION_UP;
    }

    public static boolean isPenActionHover(int dotType) {
        return dotType == PEN_ACTION_HOVER;
    }
}
