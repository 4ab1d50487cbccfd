package com.valbetro.mvlib.model;

/**
 * An external message for the other users (MvLib.sendExtBodaMessage). It arrives at the receivers
 * as the "boda_message" JSON, whose messageType picks the text shown (MessageAlarmManager).
 */
public class MvLibBodaMessage {
    public int mMessageType;
}
