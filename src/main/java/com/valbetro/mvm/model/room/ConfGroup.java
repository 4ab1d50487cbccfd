/*
 * Holds one group's number and name plus three monitoring flags that convert to and from an int
 * bitmask, where audio is 1, video is 2 and chat is 4.
 */
package com.valbetro.mvm.model.room;

public class ConfGroup
{
    public int    mGroupNo;
    public String mGroupName;

    public boolean	bMonitoringAudio = false;
    public boolean	bMonitoringVideo = false;
    public boolean	bMonitoringChat  = false;

    public ConfGroup(int iGroupNo, String strGroupName)
    {
        mGroupNo   = iGroupNo;
        mGroupName = strGroupName;
    }

    public void setMonitoringTypeBit(int monitoringType)
    {
        // Every flag is overwritten from the mask, so a mask of 5 turns audio and chat on and
        // video off.
        bMonitoringAudio  = (monitoringType & 1) == 1;
        bMonitoringVideo  = (monitoringType & 2) == 2;
        bMonitoringChat   = (monitoringType & 4) == 4;
    }
    public int getMonitoringTypeBit()
    {
        int result = 0;
        result |= bMonitoringAudio ? 1 : 0;
        result |= bMonitoringVideo ? 2 : 0;
        result |= bMonitoringChat  ? 4 : 0;

        return result;
    }
}
