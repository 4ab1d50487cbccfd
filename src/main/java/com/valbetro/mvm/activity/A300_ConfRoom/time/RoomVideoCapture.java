/*
 * Starts a room video capture on a new background thread whenever the elapsed second is a multiple
 * of 60, including second 0.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.time;

import com.valbetro.mvm.activity.A300_ConfRoomActivity;

public class RoomVideoCapture {
    A300_ConfRoomActivity cr;


    public RoomVideoCapture(A300_ConfRoomActivity cr) {
        this.cr = cr;
    }
    public void check(int elapsedTime)
    {
        if(  elapsedTime % 60 == 0  )
          {
              new Thread(() -> cr.mvProcess.doRoomVideoCapture()).start();
          }
    }
}
