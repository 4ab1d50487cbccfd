/*
 * Drives periodic server-side partial recording from the elapsed recording time, using settings
 * copied once from the WebOption in the constructor. check is meant to be called with each new
 * recordTime: a part starts whenever recordTime lands on a multiple of the cycle, up to the part
 * count, and ends when recordTime equals serverRecordPartEnd. Only a moderator sends the start and
 * stop messages, and never for part type 2, but every client keeps counter and serverRecordPartEnd
 * up to date. syncTime realigns both values to an arbitrary recordTime.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.time;

import com.valbetro.mvm.activity.A300_ConfRoom.Option.WebOption;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.RoleType;

public class ServerRecordPart {

    private boolean bServerRecordPartUse = false;
    private boolean bServerRecordPartOn = false;

    private int mServerRecordPartCycle = 0;
    private int mServerRecordPartTime = 0;
    private int mServerRecordPartCount = 0;
    private int mServerRecordPartType = 0;

    private int counter = 0;
    private int serverRecordPartEnd = 0;

    private A300_ConfRoomActivity cr;

    public ServerRecordPart(A300_ConfRoomActivity cr, WebOption option) {

        this.cr = cr;
        syncRecordOption(option);

    }

    private void syncRecordOption(WebOption option){

        bServerRecordPartUse = option.bServerRecordPartUse;
        bServerRecordPartOn = option.bServerRecordPartOn;
        mServerRecordPartCycle = option.mServerRecordPartCycle;
        mServerRecordPartTime = option.mServerRecordPartTime;
        mServerRecordPartCount = option.mServerRecordPartCount;
        mServerRecordPartType = option.mServerRecordPartType;

    }

    void syncTime(int recordTime){

        if(!bServerRecordPartUse) return;

        // Recomputes which part the given time falls in. For example, cycle 600, part time 120 and
        // recordTime 1300 give counter 1300/600+1 = 3 and end 600*2+120 = 1320.
        if(recordTime == 0 || mServerRecordPartCycle == 0){
            counter = 0;
        }else {
            counter = recordTime / mServerRecordPartCycle + 1;
        }
        serverRecordPartEnd = mServerRecordPartCycle * (counter-1) + mServerRecordPartTime;

    }

    public void check(int recordTime){

        if(cr.me() == null) return;
        boolean isModerator = (cr.mRoom.getMyRole() == RoleType.진행자);

        if (bServerRecordPartUse) {

            // With a cycle of 0, only recordTime 0 starts a part, which also avoids a modulo by
            // zero.
            if (mServerRecordPartCycle == 0 ? recordTime == 0 : recordTime % mServerRecordPartCycle == 0) {

                // A part count of 0 means no limit on the number of parts.
                if ((counter < mServerRecordPartCount) || (mServerRecordPartCount == 0)) {

                    cr.logD("녹화 : "+ isModerator);

                    if (isModerator) {

                        if (mServerRecordPartType != 2) {

                            cr.logD("서버 부분 녹화 시작 send.");
                            cr.mMvLibManager.sendConfServerRecordPart(true, mServerRecordPartType);

                        }
                    }

                    // The end is set before counter increments, so check stops the part once
                    // recordTime reaches start plus part time.
                    serverRecordPartEnd = recordTime + mServerRecordPartTime;
                    counter++;

                    cr.logD("서버 부분 녹화 시작 : "+ recordTime +" , counter : "+ counter);

                }
            }

            // The test is exact equality, so the stop fires only if check receives that exact
            // recordTime value.
            if(serverRecordPartEnd == recordTime){

                if(isModerator){
                    if (mServerRecordPartType != 2) {

                        cr.logD("서버 부분 녹화 종료 send.");
                        cr.mMvLibManager.sendConfServerRecordPart(false, mServerRecordPartType);
                    }
                }

                cr.logD("서버 부분 녹화 종료 : "+ recordTime );
            }
        }

    }

}
