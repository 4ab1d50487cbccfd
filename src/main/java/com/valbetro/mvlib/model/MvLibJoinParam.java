package com.valbetro.mvlib.model;

/**
 * Join an open conference. mRoomPwd is sent only when the room asks for one.
 */
public class MvLibJoinParam extends MvLibParam {
    public String mRoomPwd;
}
