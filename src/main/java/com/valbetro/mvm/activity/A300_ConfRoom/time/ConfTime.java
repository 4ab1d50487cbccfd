/*
 * Keeps the conference's elapsed-seconds count and drives time-based work from it. Each one-second
 * tick, while CONF_STATE is 2, first lets screen capture, server record and room video capture
 * check the current second, then increments the count, redraws the HH:MM:SS label and may send the
 * host's automatic end request. setElapsedTime jumps the count for a late join and resyncs the
 * capture parts. Everything here stands aside when the timerUse option is on.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.time;

import com.valbetro.common.MvConstants;
import com.valbetro.common.util.StringUtil;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.RoleType;

import java.util.Timer;
import java.util.TimerTask;

public class ConfTime {

    private int mEndTime =0;
    private int mElapsedTime=0;
    public A300_ConfRoomActivity cr;

    public Timer mRunningTimer;
    public ConfRemainAlarm mConfRemainAlarm;
    public long mConferenceJoinTime = 0;

    public SendScreenCapture mSendScreenCapture;
    public ServerRecordPart mServerRecordPart;
    public RoomVideoCapture mRoomVideoCapture;

    public ConfTime(A300_ConfRoomActivity cr) {
        this.cr =cr;
    }
    
    public void setConfEndTime(int endTime) {
    	// Stored in seconds: an end time of 30 minutes becomes 1800, and 0 means no automatic end.
    	this.mEndTime = endTime*60;
    }
    
    public int getConfEndTime() {
    	return this.mEndTime;
    }


    public void setElapsedTime(int elapsedTime) {
        this.mElapsedTime = elapsedTime;

        syncElapsedTime();
        // Calls setText directly on the caller's thread, whereas the tick goes through
        // runOnUiThread.
        setElapsedTimeText();
    }

    public int getElapsedTime() {
        return mElapsedTime;
    }


    public void syncElapsedTime()
    {
        //시작될때 지정시간까지 건너뛴다.
        if(mSendScreenCapture!=null){
            mSendScreenCapture.syncTime(mElapsedTime);
        }
        if(mServerRecordPart!=null && cr.mOptionManager.option.bServerRecordPartUse){
            mServerRecordPart.syncTime(mElapsedTime);
        }
    }

    public void startTimer() {

        cr.logD("startTimer");
        //개별타이머이면 중복으로 켜지지 않게 한다.
        if(cr.mOptionManager.option.timerUse) return;

        // Only the Timer is reused: each call schedules one more task on it, and every running
        // task increments mElapsedTime once per second.
        if (mRunningTimer == null) mRunningTimer = new Timer();
        mRunningTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                synchronized(this) {

                    // These checks see the count before this tick's increment, so second 0 is
                    // checked too; mRoomVideoCapture is used with no null check, only the option
                    // flag.
                    if( MvConstants.CONF_STATE==2 && mServerRecordPart!=null && cr.mOptionManager.option.bServerRecordPartUse) mServerRecordPart.check(mElapsedTime);
                    if( MvConstants.CONF_STATE==2 && mSendScreenCapture!=null) mSendScreenCapture.check(mElapsedTime);

                    if( MvConstants.CONF_STATE==2 && cr.mOptionManager.option.bRoomVideoCaptureUse) mRoomVideoCapture.check(mElapsedTime);

                    if( MvConstants.CONF_STATE==2) {
                        mElapsedTime++;

                        cr.runOnUiThread(() -> setElapsedTimeText());

                        //회의 종료 설정 시간 경과시 회의자동 종료
                        if (cr.mOptionManager.option.mConfEndTime == 4) {
                            if (cr.mRoom.getMyRole() == RoleType.진행자) {
                                // The request goes out on every tick from mEndTime onward while
                                // these conditions hold.
                                if (mElapsedTime >= mEndTime && mEndTime != 0) {
                                    cr.mMvLibManager.sendConfOption(8256, 4);
                                }
                            }
                        }

                    }
                }
            }
        }, 0, 1000);

    }

    public void stopTimer() {
        if (mRunningTimer != null) {
            // The count is kept, so a later startTimer continues from the same second.
            mRunningTimer.cancel();
            mRunningTimer = null;
        }
    }

    public void setElapsedTimeText() {

        if(cr.mOptionManager.option.timerUse) return;

        int hour = 00;
        int minut = 00;
        int second = 00;

        //지나온 초
        int remindElapsed = mElapsedTime;

        //시
        hour = remindElapsed / 3600; //초를 시간으로

        //분
        minut = (remindElapsed / 60) % 60; //분
        remindElapsed %= 60; // 남은 초

        //초
        second = remindElapsed % 60; //초

        String strHour = StringUtil.lPad(hour + "", 2, "0");
        String strMinit = StringUtil.lPad(minut + "", 2, "0");
        String strSecond = StringUtil.lPad(second + "", 2, "0");
        String elapsedTimeText = strHour + ":" + strMinit + ":" + strSecond;
        cr.ui.mRunningTimeView.setText(elapsedTimeText);
    }
}
