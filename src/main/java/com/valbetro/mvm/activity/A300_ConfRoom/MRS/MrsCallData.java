/*
 * Holds one callable codec entry as public fields, filled from parsed JSON by the call dialog;
 * isCalled starts false and is switched by call state updates.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.MRS;

public class MrsCallData {
    public String groupId;
    public String groupName;
    public String codecName;
    public String codecSipUri;
    public boolean isCalled = false;

    @Override
    public String toString() {
        return "MrsCallData{" +
                "groupId=" + groupId +
                ", groupName=" + groupName +
                ", codecName=" + codecName +
                ", codecSipUri=" + codecSipUri +
                ", isCalled=" + isCalled +
                '}';
    }

}
