/*
 * Base holder for conference-room helpers: it keeps the activity and, at construction, copies
 * references to its UI, room, option manager, library manager and settings, plus getString
 * shortcuts.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.mvlib;

import com.valbetro.mvlib.MvLibManager;
import com.valbetro.mvm.activity.A300_ConfRoom.Option.OptionManager;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.activity.A300_ConfRoomUI;
import com.valbetro.mvm.model.room.ConfRoom;
import com.valbetro.mvm.setting.Setting;

public class MvLibPart {
    public static final String TAG = "SHMV";
    public A300_ConfRoomActivity cr;
    public A300_ConfRoomUI ui;
    public ConfRoom mRoom;
    public OptionManager mOptionManager;
    public MvLibManager mMvLibManager;
    public Setting mSetting;

    /**
     * The references are read once, so the activity must have set these fields before constructing
     * a part.
     */
    public MvLibPart(A300_ConfRoomActivity confRoomActivity){
        cr = confRoomActivity;
        ui = cr.ui;
        mRoom = cr.mRoom;
        mOptionManager = cr.mOptionManager;
        mMvLibManager = cr.mMvLibManager;
        mSetting = cr.mSetting;
    }


    String getString(int resId){
        return cr.getString(resId);
    }
    String getString(int resId,Object... formatArgs){ return cr.getString(resId,formatArgs);}

}
