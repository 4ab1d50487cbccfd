/*
 * Holds a command string for the caption named by captionID, with both fields mapped to JSON keys
 * by Gson.
 */
package com.valbetro.mvm.model.caption;

import com.google.gson.annotations.SerializedName;

public class CaptionCommand {
    @SerializedName("captionID")
    public String captionID;

    @SerializedName("cmd")
    public String cmd;

}
