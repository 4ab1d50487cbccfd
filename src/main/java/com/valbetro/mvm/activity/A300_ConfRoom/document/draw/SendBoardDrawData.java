/*
 * Carries one drawing item (a stroke, a figure or text) for a shared board and turns it into
 * DrawData in two ways. toDrawData copies only the attributes. toDrawPointData also copies the
 * coordinate rows. The colour is kept both as an int and as bytes, and setColor updates both
 * together. The point count follows the points array whenever one is set.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document.draw;

import com.valbetro.common.util.MVUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SendBoardDrawData {
    private String agenda;
    private int drawType;
    private boolean isBrush;
    private int thickness;
    /**
     * Used only while points is null, because getPointCount prefers points.length. For example,
     * with 3 rows set and this field at 5, getPointCount returns 3.
     */
    private int pointCount; // 좌표 갯수
    /**
     * Derived from colorInt by setColor. Assigning through setColor keeps the int and byte forms
     * in agreement.
     */
    public byte[] color;
    private int colorInt;
    private int figureType; // 도형의 종류
    public int[][] points;
    private int fontSize;
    private String text = "";
    private String fontName = "";
    private boolean isShow = true;

    /**
     * Copies the attributes but no points. The count comes from the raw pointCount field rather
     * than getPointCount, so a points array that has been set does not change the count here.
     */
    public DrawData toDrawData() {
        DrawData drawData = new DrawData();
        drawData.setDrawType(drawType);
        drawData.setFigureType(figureType);
        drawData.setBrush(isBrush);
        drawData.setThickness(thickness);
        drawData.setPointCount(pointCount);
        drawData.setColor(colorInt);
        drawData.setFontSize(fontSize);
        drawData.setText(text);
        drawData.setAgenda(agenda);
        drawData.setShow(isShow);
        return drawData;
    }

    /**
     * Builds the same attribute copy plus one new int[4] per point, filling slots 0 and 1 from the
     * first two values of each row. Because the rows are copied, later edits to points do not
     * reach the returned DrawData.
     */
    public DrawData toDrawPointData() {

        DrawData drawData = new DrawData();
        drawData.setDrawType(drawType);
        drawData.setFigureType(figureType);
        drawData.setBrush(isBrush);
        drawData.setThickness(thickness);
        int pointCount = getPointCount();
        drawData.setPointCount(pointCount);
        drawData.setColor(colorInt);
        drawData.setFontSize(fontSize);
        drawData.setText(text);
        drawData.setAgenda(agenda);
        drawData.setShow(isShow);

        // Uses getPointCount(), so a non-null points array sets the count. Each row must hold at
        // least two ints, or indexing throws.
        List<int[]> points = new ArrayList<int[]>();
        for (int i = 0; i < pointCount; i++) {
            int[] p = new int[4];
            p[0] = this.points[i][0];
            p[1] = this.points[i][1];
            points.add(p);
        }
        drawData.setPoints(points);
        return drawData;
    }

    public String getAgenda() {
        return agenda;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public int getDrawType() {
        return drawType;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public boolean isBrush() {
        return isBrush;
    }

    public void setBrush(boolean isBrush) {
        this.isBrush = isBrush;
    }

    public int getThickness() {
        return thickness;
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
    }

    /**
     * Derives the count from the array when there is one, so setPointCount only matters while
     * points is null.
     */
    public int getPointCount() {
        return (points != null ? points.length : pointCount);
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public byte[] getColor() {
        return color;
    }

    public int getColorInt() {
        return colorInt;
    }

    /**
     * Stores the int and also converts it with MVUtil.rgbToByteArray, so getColor and getColorInt
     * describe the same colour.
     */
    public void setColor(int color) {
        this.colorInt = color;
        this.color = MVUtil.rgbToByteArray(color);
    }

    public int getFigureType() {
        return figureType;
    }

    public void setFigureType(int figureType) {
        this.figureType = figureType;
    }
    
    public int[][] getPoints() {
        return points;
    }

    public void setPoints(int[][] points) {
        this.points = points;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * Null text reads back as an empty string, and getFontName does the same for fontName, so
     * callers never receive null from these getters.
     */
    public String getText() {
        return (text == null ? "" : text);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontName() {
        return (fontName == null ? "" : fontName);
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public String toString() {
        return "SendDrawData [agenda=" + agenda + ", drawType=" + drawType + ", isBrush=" + isBrush + ", thickness=" + thickness + ", pointCount=" + pointCount
                + ", color=" + Arrays.toString(color) + ", figureType=" + figureType + ", points="
                + Arrays.deepToString(points) + ", fontSize=" + fontSize + ", text=" + text + ", isShow=" + isShow + "]";
    }

    /**
     * Font choices for text items. Each constant pairs a display name with the font file name that
     * getTypeFace returns.
     */
    public enum UseFont {
        NANUM_BARUN_GOTHIC("\ub098\ub214\ubc14\ub978\uace0\ub515", "NanumBarunGothic.ttf");
        private String name;
        private String typeFace;
        UseFont(String name, String typeFace) {
            this.name = name;
            this.typeFace = typeFace;
        }
        public String getName() {
            return name;
        }
        public String getTypeFace() {
            return typeFace;
        }
    }
}
