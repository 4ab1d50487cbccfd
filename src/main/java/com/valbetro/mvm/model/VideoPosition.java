/*
 * Plain mutable holder of a channel number and a rectangle given as left, top, width and height
 * doubles. It enforces no rule between the values, so their units and range are whatever callers
 * store, and each getter returns exactly what its setter stored.
 */
package com.valbetro.mvm.model;

/**
 * On-screen rectangle of a video channel in the mixed video.
 */
public class VideoPosition {

    private int channel;
    private double left;
    private double top;
    private double width;
    private double height;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public double getLeft() {
        return left;
    }

    public void setLeft(double left) {
        this.left = left;
    }

    public double getTop() {
        return top;
    }

    public void setTop(double top) {
        this.top = top;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }
}
