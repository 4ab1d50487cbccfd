/*
 * Holds one chat line. Its sent fields are mapped to JSON keys through Gson's SerializedName, and
 * the remaining flags hold the display state that ChatAdapter reads when it binds the row.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.chat;

import com.google.gson.annotations.SerializedName;

public class ChatMessage {
    @SerializedName("time")
    public String time;
    @SerializedName("user_index")
    public int userIndex;
    @SerializedName("name")
    public String name;
    @SerializedName("text")
    public String text;
    @SerializedName("color")
    public String color;
    public int langType;

    public String translateText = null;
    public boolean isShowName = true;
    public boolean isShowTime = true;
    public boolean bNotice = false;
    public boolean bRole = false;

    /**
     * Any text that contains both "((" and "))", at any place and in any order, counts:
     * "((smile))" gives true, and null text gives false.
     */
    public boolean isEmoticon() {
        if (text == null)
            return false;
        return text.contains("((") && text.contains("))");
    }

    @Override
    public String toString() {
        return "ChatMessage [userIndex=" + userIndex + ", color=" + color + ", text=" + text + "]";
    }
}
