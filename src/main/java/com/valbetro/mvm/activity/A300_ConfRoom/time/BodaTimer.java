/*
 * Runs a one-second countdown for the room's separate timer option and shows it as HH:MM:SS.
 * startTimer schedules a repeating task that decrements the remaining seconds, reports them to the
 * room timer manager and redraws the label on the UI thread; stopTimer cancels it and resets the
 * label. setTimerElapsedTime sets the starting seconds.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.time;

import com.valbetro.common.MvConstants;
import com.valbetro.common.util.StringUtil;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.manager.RoomTimerManager;
import com.valbetro.mvm.model.RoleType;

import java.util.Timer;
import java.util.TimerTask;

public class BodaTimer {
	 private boolean isRun = false;
	 public Timer mRunningTimer;
	 private int mTimerElapsedTime;
	 public A300_ConfRoomActivity cr;
	 
	 public BodaTimer(A300_ConfRoomActivity cr)
	 {
		this.cr =cr;
	 }
	 public boolean isRun() {
		return isRun;
	}

	public void setTimerElapsedTime(int mTimerElapsedTime) {
		this.mTimerElapsedTime = mTimerElapsedTime;
	}
	
	public void startTimer() {
		cr.logD("startTimer");
		// isRun only turns true inside the first tick, so a second call before then is kept out by
		// the null check on mRunningTimer instead.
		if (isRun == true) return;
		
		if (mRunningTimer == null) {
			mRunningTimer = new Timer();
			mRunningTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					// Here this is the anonymous TimerTask, so the lock is taken on the task
					// itself.
					synchronized(this) {
						if (isRun ==false) isRun = true;

						if(cr.mOptionManager.option.timerUse && MvConstants.TIMER_STATE==1)
						{
							mTimerElapsedTime--;

							cr.mRoomTimmerManager.setTimerElapsedTime(RoomTimerManager.timerNo, mTimerElapsedTime);
							cr.logD(  "mTimerElapsedTime = "+ mTimerElapsedTime);
							cr.runOnUiThread(() -> setElapsedTimeText());

							//시간종료
							if(cr.mRoom.getMyRole()== RoleType.진행자 && mTimerElapsedTime<=0)
							{
								// Only a host device clamps at zero here and turns the timer state
								// off; on other devices a negative count is reset to 0 when the
								// label is drawn.
								mTimerElapsedTime=0;
								//타이머종료
								cr.runOnUiThread(() -> {
									cr.mRoomTimmerManager.setTimerState(0) ;
								});
							}
						}
					}
				}
			}, 0, 1000);
		}

    }
    
	public void stopTimer(){
		if (mRunningTimer != null) {
			mRunningTimer.cancel();
			mRunningTimer = null;
			isRun= false;
			cr.ui.mRunningTimeView.setText("00:00:00");
		}
	}

	public void setElapsedTimeText() {

		if(cr.mOptionManager.option.timerUse)
		{
			// Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as 01:02:05;
			// hours are not wrapped at 24.
			if(mTimerElapsedTime<0) mTimerElapsedTime=0;

			int hour = 0;
			int minut = 0;
			int second = 0;

			//지나온 초
			int remindElapsed = mTimerElapsedTime;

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
	 
}
