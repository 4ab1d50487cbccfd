/*
 * Carries the display settings for one caption window as Gson reads them from JSON: transparency,
 * position and size, font, window color and paragraph layout. Every value, numeric ones included,
 * is kept as a String exactly as received, so any parsing or range check falls to the code that
 * reads it.
 */
package com.valbetro.mvm.model.caption;

import com.google.gson.annotations.SerializedName;

public class CaptionInfo {
    /**
     * Uses the same captionID key as CaptionCommand and CaptionText.
     */
    @SerializedName("captionID")
    public String captionID;

    //windowTransparency
    @SerializedName("windowTransparency")
    public String windowTransparency;

    //windowX / windowY / windowWidth / windowHeight
    @SerializedName("windowX")
    public String windowX;

    @SerializedName("windowY")
    public String windowY;

    @SerializedName("windowWidth")
    public String windowWidth;

    @SerializedName("windowHeight")
    public String windowHeight;


    //fontName / fontSize / fontColor / fontBackColor / fontShape
    @SerializedName("fontName")
    public String fontName;

    /**
     * A key absent from the JSON leaves its field null; nothing in this class supplies a default.
     */
    @SerializedName("fontSize")
    public String fontSize;

    @SerializedName("fontColor")
    public String fontColor;

    @SerializedName("fontBackColor")
    public String fontBackColor;

    @SerializedName("fontShape")
    public String fontShape;


    //windowColor
    @SerializedName("windowColor")
    public String windowColor;

    //paragraphLineInterval / paragraphVertical / paragraphHorizontal / paragraphCharInterval / paragraphPadding
    @SerializedName("paragraphLineInterval")
    public String paragraphLineInterval;

    @SerializedName("paragraphVertical")
    public String paragraphVertical;

    @SerializedName("paragraphHorizontal")
    public String paragraphHorizontal;

    @SerializedName("paragraphCharInterval")
    public String paragraphCharInterval;

    @SerializedName("paragraphPadding")
    public String paragraphPadding;

}
