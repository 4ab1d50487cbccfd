/*
 * Parses a remaining-time alarm list into TimeAlarmInfo entries appended to alarmInfos.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.time;

import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.CustomAlertDialog;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class ConfRemainAlarm {

    private A300_ConfRoomActivity cr;
    public CustomAlertDialog remainAlarmDialog;
    public ArrayList<TimeAlarmInfo>alarmInfos = new ArrayList<TimeAlarmInfo>();


    public ConfRemainAlarm(A300_ConfRoomActivity cr) {
        this.cr = cr;

    }



    public void setEndAlarmList( String strEndAlarmList ){

        // Null or empty input adds nothing; each call appends without clearing, so passing a list
        // twice stores its entries twice.
        if(StringUtils.isEmpty(strEndAlarmList)) return;
        String endAlarmArry[] = strEndAlarmList.split("\\|");
        for(String endAlarm : endAlarmArry){
            // 항목 형식: 시간,종류,메시지
            String alarm[] = endAlarm.split(",");
            // Parts after the third are dropped and shorter entries skipped, so "60,1,Ten
            // left|5,2" yields one entry; a non-numeric time or type throws, keeping entries
            // already added.
            if(alarm.length>2){

                TimeAlarmInfo info = new TimeAlarmInfo();
                info.mEndAlarmTime = Integer.parseInt(alarm[0]);
                info.mEndAlarmType = Integer.parseInt(alarm[1]);
                info.mEndAlarmMsg = alarm[2];

                alarmInfos.add(info);
            }
        }

    }


    class TimeAlarmInfo{

        int mEndAlarmTime;
        int mEndAlarmType;
        String mEndAlarmMsg;
    }
}
