/*
 * Runs the room timer as the host, alice, in room 100400 and checks what reaches the conference
 * server and what the room shows. setUp clears the static timer state, enters the room, and waits
 * until both presets have arrived, so the timer dialog opens with its list filled. openTimer
 * presses the custom button keyed 129 and returns the timer dialog. runningTime reads the
 * countdown text on the room screen.
 */
package com.valbetro.mvm.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.valbetro.common.MvConstants;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.MessageBox.MessageAlertDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.Timer.TimerDialog;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.testing.InRoom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerStub;

/**
 * The room timer of a room with timer presets (100400: "Talk" 2 min, "Break" 5 min) that
 * its host (alice) runs from the timer button, and its remaining-time reminder.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomTimerTest {
    private AppHost host;
    private A300_ConfRoomActivity room;

    @Before
    public void setUp() throws Exception {
        // the timer state lives in statics, which a new app process starts without
        MvConstants.TIMER_STATE = 0;
        RoomTimerManager.timerNo = 0;
        RoomTimerManager.timerElapsedTime = 0;
        RoomTimerManager.timerTotalTime = 0;
        host = new AppHost();
        room = InRoom.enter(host, "alice", "alice123", "100400");
        // The presets arrive from the room after entry. 2 is the number of presets room 100400
        // carries.
        host.waitUntil("the timer presets", 10000, () -> room.mRoomTimmerManager.mTimerMap.size() == 2);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    private TimerDialog openTimer() {
        // The click must open a showing TimerDialog. The assertion message is the dialog itself,
        // so a wrong or null dialog is printed.
        room.ui.mCustomButtonAdapter.custom_button_map.get(129).performClick();
        host.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof TimerDialog && dialog.isShowing());
        return (TimerDialog) dialog;
    }

    private String runningTime() {
        return ((TextView) room.findViewById(R.id.conf_runningTime)).getText().toString();
    }

    @Test
    public void hostStartsTheTimerAndItCountsDown() {
        TimerDialog timer = openTimer();
        timer.startBtn.performClick();
        // Option 4163 goes to 1 after start and back to 0 after stop. The third argument, 0, is
        // the value read while the option is unset.
        host.waitUntil("the timer running", 10000, () -> ConfServerStub.current().roomOption("100400", 4163, 0) == 1);
        // The default preset, Talk at 2 minutes, goes out as its number and its seconds: preset 1
        // and 2 x 60 = 120, giving "1,120".
        assertEquals("1,120", ConfServerStub.current().roomOptionStr("100400", 4162));
        // Counting down from two minutes, the display reads 00:01:xx during the first minute.
        host.waitUntil("the countdown", 10000, () -> runningTime().matches("00:01:[0-5]\\d"));

        // The dialog is opened again to reach its stop button.
        openTimer().stopBtn.performClick();
        host.waitUntil("the timer stopped", 10000, () -> ConfServerStub.current().roomOption("100400", 4163, 0) == 0);
        // After the stop, the room display returns to zero.
        host.waitUntil("the display reset", 10000, () -> runningTime().equals("00:00:00"));
    }

    @Test
    public void pickedPresetAndTypedMinutesAreSent() {
        TimerDialog timer = openTimer();
        Spinner presets = timer.findViewById(R.id.dialog_timer_info_Spinner);
        assertEquals("Break", presets.getAdapter().getItem(1).toString());
        // Picking the second entry, Break, fills the minutes field with its 5.
        presets.setSelection(1);
        host.settle();
        assertEquals("5", ((EditText) timer.findViewById(R.id.dialog_timer_input_edit)).getText().toString());
        // The typed 3 overrides the preset's minutes, so preset 2 with 3 x 60 = 180 seconds gives
        // "2,180".
        timer.timerText.setText("3");
        timer.startBtn.performClick();
        host.waitUntil("the timer set", 10000, () -> "2,180".equals(ConfServerStub.current().roomOptionStr("100400", 4162)));
    }

    @Test
    public void reminderShowsThePresetText() {
        int bob = ConfServerStub.current().addRemoteUser("100400", "bob", "Bob Lee");
        // The reminder is sent as bob, so the test first waits until the room's user container
        // knows him.
        host.waitUntil("bob in the room", 10000, () -> room.mRoom.getUserContainer().getUser(bob) != null);
        // the timer's reminder goes out as a message of type 16690
        ConfServerStub.current().remoteBodaMessage(bob, 16690, null);
        host.waitUntil("the reminder", 10000, () -> ShadowDialog.getLatestDialog() instanceof MessageAlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("One minute left",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_box_msg)).getText().toString());
    }
}
