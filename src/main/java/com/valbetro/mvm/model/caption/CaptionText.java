/*
 * Holds the text for the caption named by captionID together with its motion settings. Gson maps
 * each field from JSON and keeps every value, including time and repeat, as a String.
 */
package com.valbetro.mvm.model.caption;

import com.google.gson.annotations.SerializedName;

public class CaptionText {
    @SerializedName("captionID")
    public String captionID;

    @SerializedName("text")
    public String text;

    //motionShowType
    @SerializedName("motionShowType")
    public String motionShowType;

    //motionTime
    @SerializedName("motionTime")
    public String motionTime;

    //motionRepeat
    @SerializedName("motionRepeat")
    public String motionRepeat;

}
