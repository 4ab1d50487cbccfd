package com.valbetro.mvm.activity.A300_ConfRoom.chat;

/**
 * A chat line kept for the saved chat file: ChatMessage's time, name and text, with accessors.
 */
public class ChatMessageSave extends ChatMessage {

    public String getChatTime() {
        return time;
    }

    public void setChatTime(String chatTime) {
        time = chatTime;
    }

    public String getUserName() {
        return name;
    }

    public void setUserName(String userName) {
        name = userName;
    }

    public String getChatText() {
        return text;
    }

    public void setChatText(String chatText) {
        text = chatText;
    }
}
