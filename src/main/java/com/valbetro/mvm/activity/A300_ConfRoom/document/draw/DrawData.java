/*
 * Mutable record of one drawing action. It holds stroke settings, a point list, text with its font
 * style flags, a zoom value, an undo flag, and the placement and file of an image. Each field is
 * reached through a plain getter and setter pair that does no checks. toString renders the state
 * for logs and passes the point list through MVUtil.parseObjectToJson.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document.draw;

import com.valbetro.common.util.MVUtil;

import java.util.List;

public class DrawData {
    private int drawType;
    private int figureType;
    private boolean isBrush;
    private int thickness;
    /**
     * Stored on its own: nothing in this class derives it from the points list or checks it
     * against that list's size.
     */
    private int pointCount;
    private int color;
    /**
     * The only floating-point size field; every other numeric setting here is an int.
     */
    private double fontSize;
    /**
     * Raw List, so this class does not fix the element type.
     */
    private List points;
    private String text;
    private String agenda;     // 안건
    private String fontName;   // 글꼴
    private boolean isItalic;  // 글꼴 스타일(이텔릭체)
    private boolean isUnderLine;  // 글꼴 스타일(밑줄)
    private boolean isStrikeOut;  // 글꼴 스타일(취소선)
    private boolean isBold;  // 글꼴 스타일(굵게)
    private boolean isShow;  // 글꼴 스타일(그래프 표시)
    /**
     * This and the flag and image fields below start at an explicit value; fields without an
     * initializer take Java defaults (0, false or null).
     */
    private int zoomScaleInt = 0;
    private boolean isUndo = false;
    private int cbImgPosX = 0;  // cb image position_x
    private int cbImgPosY = 0; // cb image position_y
    private int cbImgWidth = 0; // cb image width
    private int cbImgHeight = 0; // cb image height
    /**
     * Null until setCbImgFile is called, so toString prints cbImgFile='null' until then.
     */
    private String cbImgFile; // cb image file

    public int getZoomScaleInt() {
        return zoomScaleInt;
    }

    public void setZoomScaleInt(int zoomScaleInt) {
        this.zoomScaleInt = zoomScaleInt;
    }

    public int getDrawType() {
        return drawType;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public int getFigureType() {
        return figureType;
    }

    public void setFigureType(int figureType) {
        this.figureType = figureType;
    }

    public boolean isBrush() {
        return isBrush;
    }

    public void setBrush(boolean brush) {
        isBrush = brush;
    }

    public int getThickness() {
        return thickness;
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
    }

    public int getPointCount() {
        return pointCount;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public double getFontSize() {
        return fontSize;
    }

    public void setFontSize(double fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * Returns the stored reference itself, so edits through it also show up here and in toString;
     * it is null if setPoints was never called.
     */
    public List getPoints() {
        return points;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are
     * visible through this object.
     */
    public void setPoints(List points) {
        this.points = points;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAgenda() {
        return agenda;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public boolean isItalic() {
        return isItalic;
    }

    public void setItalic(boolean italic) {
        isItalic = italic;
    }

    public boolean isUnderLine() {
        return isUnderLine;
    }

    public void setUnderLine(boolean underLine) {
        isUnderLine = underLine;
    }

    public boolean isStrikeOut() {
        return isStrikeOut;
    }

    public void setStrikeOut(boolean strikeOut) {
        isStrikeOut = strikeOut;
    }

    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isUndo() {
        return isUndo;
    }

    /**
     * Only stores the flag; nothing in this class acts on it.
     */
    public void setUndo(boolean undo) {
        isUndo = undo;
    }

    public int getCbImgPosX() {
        return cbImgPosX;
    }

    public void setCbImgPosX(int cbImgPosX) {
        this.cbImgPosX = cbImgPosX;
    }

    public int getCbImgPosY() {
        return cbImgPosY;
    }

    public void setCbImgPosY(int cbImgPosY) {
        this.cbImgPosY = cbImgPosY;
    }

    public int getCbImgWidth() {
        return cbImgWidth;
    }

    public void setCbImgWidth(int cbImgWidth) {
        this.cbImgWidth = cbImgWidth;
    }

    public int getCbImgHeight() {
        return cbImgHeight;
    }

    public void setCbImgHeight(int cbImgHeight) {
        this.cbImgHeight = cbImgHeight;
    }

    public String getCbImgFile() {
        return cbImgFile;
    }

    public void setCbImgFile(String cbImgFile) {
        this.cbImgFile = cbImgFile;
    }

    @Override
    public String toString() {
        // fontName and the italic, underline, strike-out and bold flags are not printed; isShow is
        // the only style flag included. String fields are wrapped in single quotes, so a null text
        // appears as text='null'.
        return "DrawData{" +
                "drawType=" + drawType +
                ", figureType=" + figureType +
                ", isBrush=" + isBrush +
                ", thickness=" + thickness +
                ", pointCount=" + pointCount +
                ", color=" + color +
                ", fontSize=" + fontSize +
                ", points=" + MVUtil.parseObjectToJson(points) +
                ", text='" + text + '\'' +
                ", agenda='" + agenda + '\'' +
                ", isShow=" + isShow +
                ", zoomScaleInt=" + zoomScaleInt +
                ", isUndo=" + isUndo +
                ", cbImgPosX=" + cbImgPosX +
                ", cbImgPosY=" + cbImgPosY +
                ", cbImgWidth=" + cbImgWidth +
                ", cbImgHeight=" + cbImgHeight +
                ", cbImgFile='" + cbImgFile + '\'' +
                '}';
    }
}
