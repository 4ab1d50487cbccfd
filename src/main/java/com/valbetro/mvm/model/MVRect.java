package com.valbetro.mvm.model;

import com.google.gson.annotations.SerializedName;

/**
 * Rect (x, y, width, height) as the video mixer reports it.
 */
public class MVRect {

    @SerializedName("x")
    private int x;

    @SerializedName("y")
    private int y;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    public int getLeft() {
        return x;
    }

    public int getTop() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
