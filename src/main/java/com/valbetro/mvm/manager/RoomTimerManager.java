/*
 * Parses a list of named room timers, shows a dialog to pick one and start, pause or stop it, and
 * applies timer settings and states that arrive through onTimerSet and onTimerSet's companion
 * onTimerState. setRoomTimerOption fills mTimerMap (name to data) and mTimerIndexMap (index to
 * name), which the dialog, setTimerOptionStr and getRoomTimerData read. Local actions go through
 * setTimerState, which sends the chosen timer and the new state through cr.mMvLibManager.
 * onTimerSet stores the static timerNo and timerElapsedTime that onTimerState later uses to find
 * the timer, and MvConstants.TIMER_STATE holds the last applied state, which setTimerState and
 * onTimerState both read.
 */
package com.valbetro.mvm.manager;

import android.view.View;
import android.widget.AdapterView;

import com.valbetro.common.MvConstants;
import com.valbetro.common.util.MVUtil;
import com.valbetro.mvm.activity.A300_ConfRoom.Timer.TimerDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.Timer.TimerSpinnerAdapter;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.RoleType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RoomTimerManager
{
    /**
     * Static, so every instance shares timerNo and timerElapsedTime; in the shown code only
     * onTimerSet writes them.
     */
    public static int timerNo = 0;
    public static int timerElapsedTime = 0;
    public static int timerTotalTime = 0;
    /**
     * Keyed by timer name, so a later item with the same name replaces the earlier one.
     */
    public Map<String, RoomTimerData> mTimerMap = new HashMap<String, RoomTimerData>();
    /**
     * Timer number to name; number lookups go through here and then through mTimerMap.
     */
    public Map<Integer, String> mTimerIndexMap = new HashMap<Integer, String>();
    /**
     * Elapsed time per timer number, filled by setTimerElapsedTime.
     */
    Map<Integer, Integer> TimerElapsedTimeMap = new HashMap<Integer, Integer>();

    /**
     * Spinner names in index order; a spinner position is an index into this list.
     */
    ArrayList<String> arraylist = new ArrayList<String>();
    /**
     * Name that Start sends; set to the first parsed timer, then to each spinner selection.
     */
    String selTimerName = "";
    /**
     * First parsed timer until onTimerSet or onTimerState replace it by number lookup, which can
     * yield null.
     */
    private RoomTimerData currentData = null;
    public TimerDialog timer;
    private final A300_ConfRoomActivity cr;

    public RoomTimerManager(A300_ConfRoomActivity cr)
    {
        this.cr = cr;
        this.timer = new TimerDialog(cr);
    }

    /**
     * Items are separated by '|' and each is parsed by RoomTimerData, so "1,Talk,300|2,QA,600"
     * gives indexes 1 and 2. Both maps are cleared first, so a new list fully replaces the old
     * one. currentData and selTimerName are set only while currentData is null, so a later call
     * keeps the earlier choice.
     */
    public void setRoomTimerOption(String option)
    {
        if (option == null) return;
        cr.logD("setRoomTimerOption = " + option);

        // split takes a regular expression, so the bar is escaped to match it literally.
        String[] timerData = option.split("\\|");
        mTimerMap.clear();
        mTimerIndexMap.clear();
        for(String timerDataItem : timerData)
        {
            RoomTimerData rod = new RoomTimerData(timerDataItem);
            if(currentData == null)
            {
                currentData = rod;
                selTimerName = rod.name;
            }

            mTimerMap.put(rod.name, rod);
            mTimerIndexMap.put(rod.index, rod.name);
            cr.logD(rod.toString());
        }
    }

    /**
     * Values follow the dialog buttons: 1 start, 2 pause, 0 stop. Start while TIMER_STATE is
     * already 1 returns before anything is sent. Otherwise start first sends the selected timer
     * (4162) and then every value sends the state (4163). Other values send the state without
     * touching buttons.
     */
    public void setTimerState(int timer_State)
    {
        switch (timer_State)
        {
            case 1:
                if(MvConstants.TIMER_STATE == 1) return;

                setTimerOptionStr(selTimerName);
                MVUtil.setEnabled(timer.pauseBtn, true);
                MVUtil.setEnabled(timer.stopBtn, true);
                MVUtil.setEnabled(timer.startBtn, false);
                break;

            case 2:
                MVUtil.setEnabled(timer.pauseBtn, false);
                MVUtil.setEnabled(timer.stopBtn, false);
                MVUtil.setEnabled(timer.startBtn, true);
                break;

            case 0: // STOP
                MVUtil.setEnabled(timer.pauseBtn, false);
                MVUtil.setEnabled(timer.stopBtn, false);
                MVUtil.setEnabled(timer.startBtn, true);
                break;
        }
        cr.mMvLibManager.sendConfOption(4163, timer_State);
    }

    public void setTimerOptionStr(String name)
    {
        // With no timers, or a name not in the map, nothing is sent.
        if(mTimerMap.size() == 0) return;
        if(mTimerMap.containsKey(name))
        {
            RoomTimerData rod = mTimerMap.get(name);
            // For index 2 and timeMillis 600 the option is "2,600".
            String option = rod.index + "," + rod.timeMillis;
            cr.mMvLibManager.sendConfOptionStr(4162, option);
        }
    }

    /**
     * Returns null when the number is not listed or its name has no entry.
     */
    public RoomTimerData getRoomTimerData(int timerNo)
    {
        if(mTimerMap != null && mTimerIndexMap.containsKey(timerNo) &&
                mTimerMap.containsKey(mTimerIndexMap.get(timerNo)))
            return mTimerMap.get(mTimerIndexMap.get(timerNo));
        return null;
    }

    public RoomTimerData getCurrentData()
    {
        return currentData;
    }

    /**
     * A timer number never set reads as 0.
     */
    public int getTimerElapsedTime(int timerNo)
    {
        if(TimerElapsedTimeMap.containsKey(timerNo))
            return TimerElapsedTimeMap.get(timerNo);
        else
            return 0;
    }

    /**
     * Stores the value and also passes it to cr.mBodaTimer.
     */
    public void setTimerElapsedTime(int timerNo, int elapsedTime)
    {
        TimerElapsedTimeMap.put(timerNo, elapsedTime);
        cr.mBodaTimer.setTimerElapsedTime(elapsedTime);
    }


    public void showTimerDialog()
    {
        // Rebuilt on each show so the spinner matches the latest setRoomTimerOption.
        arraylist.clear();
        for(String key : mTimerMap.keySet())
            arraylist.add(mTimerMap.get(key).name);


        // HashMap order is unspecified, so names are sorted by index ascending; timers with
        // indexes 3 and 1 show as 1, 3.
        Collections.sort(arraylist,(lhs,rhs) -> {
            if(mTimerMap.get(lhs).index > mTimerMap.get(rhs).index) {
                return 1;
            }
            if(mTimerMap.get(lhs).index < mTimerMap.get(rhs).index) {
                return -1;
            }
            return 0;
        });
        TimerSpinnerAdapter adapter = new TimerSpinnerAdapter(cr, arraylist);
        // Each button sends its state through setTimerState, which also sets button enablement,
        // then closes the dialog.
        timer.setStartListener(view -> {
            setTimerState(1);
            timer.dismiss();
        });
        timer.setPauseListener(view -> {
            setTimerState(0x02);
            timer.dismiss();
        });
        timer.setStopListener(view -> {
            setTimerState(0x00);
            timer.dismiss();
        });

        timer.setAdapter(adapter);
        timer.OnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The adapter was built from this same list, so position matches.
                String name = arraylist.get(position);
                if (mTimerMap.containsKey(name)) {
                    selTimerName = name;
                    RoomTimerData rod = mTimerMap.get(name);
                    // Integer division: 600 shows as "10" and 90 as "1".
                    timer.setTimerText("" + (rod.timeMillis / 60));
                    // Pause and Stop are hidden for timers whose flags are off.
                    timer.pauseBtn.setVisibility(rod.bPauseUse ? View.VISIBLE : View.GONE);
                    timer.stopBtn.setVisibility(rod.bEndUse ? View.VISIBLE : View.GONE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        timer.show();
    }

    /**
     * Applies a state from the server to the timer numbered timerNo. startBit and endBit are bit
     * flags: bit 1 switches device 1 on or off for the 발표자 role, bit 2 sends an extended action.
     * Exceptions are only printed, so TIMER_STATE is still recorded and the present button still
     * refreshed.
     */
    public void onTimerState(int timerState)
    {
        try
        {
            cr.logD("ROOM_TIMER_STATE = " + timerState);

            currentData = getRoomTimerData(RoomTimerManager.timerNo);
            switch (timerState)
            {
                case 1:
                    if((getCurrentData().startBit & 1) == 1)
                        if (cr.mRoom.getMyRole() == RoleType.발표자) cr.mDeviceManager.set(1, true);
                    if((getCurrentData().startBit & 2) == 2)
                        cr.mMvLibManager.sendExtAction(1, 1, 65535, cr.mRoom.getMe().getUserIndex(), null, null);
                    // The elapsed time from onTimerSet is applied only when coming from state 0,
                    // so a start after a pause (state 2) does not reapply it.
                    if(MvConstants.TIMER_STATE == 0x00)
                        setTimerElapsedTime(RoomTimerManager.timerNo, RoomTimerManager.timerElapsedTime);
                    MVUtil.setEnabled(timer.pauseBtn, true);
                    MVUtil.setEnabled(timer.stopBtn, true);
                    MVUtil.setEnabled(timer.startBtn, false);
                    cr.mBodaTimer.startTimer();
                    break;

                case 2:
                    MVUtil.setEnabled(timer.pauseBtn, false);
                    MVUtil.setEnabled(timer.stopBtn, false);
                    MVUtil.setEnabled(timer.startBtn, true);
                    break;

                // Mirrors start, using endBit.
                case 0: // STOP
                    if((getCurrentData().endBit & 1) == 1)
                        if (cr.mRoom.getMyRole() == RoleType.발표자) cr.mDeviceManager.set(1, false);
                    if((getCurrentData().endBit & 2) == 2)
                        cr.mMvLibManager.sendExtAction(1, 0, 65535, cr.mRoom.getMe().getUserIndex(), null, null);
                    MVUtil.setEnabled(timer.pauseBtn, false);
                    MVUtil.setEnabled(timer.stopBtn, false);
                    MVUtil.setEnabled(timer.startBtn, true);
                    cr.mBodaTimer.stopTimer();
                    break;
            }
        }
        catch(NumberFormatException ne)
        {
            ne.printStackTrace();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // Recorded after the switch, so inside it TIMER_STATE still holds the previous state that
        // the start branch checks.
        MvConstants.TIMER_STATE = timerState;
        cr.ui.mCustomButtonAdapter.refreshPresentBtn();
    }

    /**
     * Expects "number,elapsed": "3,120" sets timerNo 3 and timerElapsedTime 120. With fewer than
     * two parts both keep their old values; if only the second number fails to parse, only timerNo
     * changes. currentData is looked up again in every case.
     */
    public void onTimerSet(String param)
    {
        String[] params = param.split(",");
        if(params.length >= 2)
        {
            try
            {
                timerNo = Integer.parseInt(params[0]);
                timerElapsedTime = Integer.parseInt(params[1]);
            }
            catch(NumberFormatException ne)
            {
                ne.printStackTrace();
            }
        }
        cr.logD("ROOM_TIMER_SET = " + param);

        currentData = getRoomTimerData(RoomTimerManager.timerNo);
    }

    /**
     * One timer's settings from comma-separated fields in fixed order: index, name, time, end
     * message and bits, start message and bits, pause message and bits, reminder message and time,
     * pause flag, end flag. Missing or empty fields keep defaults (0, null, false).
     */
    public static class RoomTimerData
    {
        public int index;
        public String name;              // 타이머 이름
        public int timeMillis;
        public String endNotifyMsg;
        public int endBit;
        public String startNotifyMsg;
        public int startBit;
        public String pauseNotiftMsg;
        public int pauseBit;
        public String reminderMsg;
        public int reminderMillis;
        public boolean bPauseUse;        // Pause 사용 여부
        public boolean bEndUse;          // End 사용 여부
        public RoomTimerData(String data)
        {
            // split drops trailing empty fields, so each field is guarded by a length check. A bad
            // number stops parsing there: earlier fields stay set, later ones keep defaults.
            String[] datas = data.split(",");
            try
            {
                if(datas.length > 0 && !datas[0].isEmpty()) this.index = Integer.parseInt(datas[0]);
                if(datas.length > 1 && !datas[1].isEmpty()) this.name = datas[1];
                if(datas.length > 2 && !datas[2].isEmpty()) this.timeMillis = Integer.parseInt(datas[2]);
                if(datas.length > 3 && !datas[3].isEmpty()) this.endNotifyMsg = datas[3];
                if(datas.length > 4 && !datas[4].isEmpty()) this.endBit = Integer.parseInt(datas[4]);
                if(datas.length > 5 && !datas[5].isEmpty()) this.startNotifyMsg = datas[5];
                if(datas.length > 6 && !datas[6].isEmpty()) this.startBit = Integer.parseInt(datas[6]);
                if(datas.length > 7 && !datas[7].isEmpty()) this.pauseNotiftMsg = datas[7];
                if(datas.length > 8 && !datas[8].isEmpty()) this.pauseBit = Integer.parseInt(datas[8]);
                if(datas.length > 9 && !datas[9].isEmpty()) this.reminderMsg = datas[9];
                if(datas.length > 10 && !datas[10].isEmpty()) this.reminderMillis = Integer.parseInt(datas[10]);
                // Only the text "1" counts as true for either flag.
                if(datas.length > 11 && !datas[11].isEmpty()) this.bPauseUse = datas[11].equals("1");
                if(datas.length > 12 && !datas[12].isEmpty()) this.bEndUse = datas[12].equals("1");
            }
            catch(NumberFormatException ne)
            {
                ne.printStackTrace();
            }
        }

        /**
         * bPauseUse and bEndUse are not included.
         */
        @Override
        public String toString()
        {
            StringBuilder builder = new StringBuilder();
            builder.append("RoomTimerData [");
            builder.append(" index = ");
            builder.append(index);
            builder.append(" name = ");
            builder.append(name);
            builder.append(" timeMillis = ");
            builder.append(timeMillis);
            builder.append(" endNotifyMsg = ");
            builder.append(endNotifyMsg);
            builder.append(" endBit = ");
            builder.append(endBit);
            builder.append(" startNotifyMsg = ");
            builder.append(startNotifyMsg);
            builder.append(" startBit = ");
            builder.append(startBit);
            builder.append(" pauseNotiftMsg = ");
            builder.append(pauseNotiftMsg);
            builder.append(" pauseBit = ");
            builder.append(pauseBit);
            builder.append(" reminderMsg = ");
            builder.append(reminderMsg);
            builder.append(" reminderMillis = ");
            builder.append(reminderMillis);
            builder.append(" ]");
            return builder.toString();
        }
    }


}
