/*
 * Keeps each device type's current state in a map and answers on, off and availability questions
 * from it. add and update both store the state, and update also reports whether it changed.
 * getState returns 2 for any type with no entry, so an unknown device reads as unavailable rather
 * than on or off.
 */
package com.valbetro.mvm.model.user;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UserDeviceInfo
{
    private static final String TAG = "UserDeviceInfo";

    // Map Data
    private Map<Integer, Integer>      mDeviceInfoMap  = new HashMap<>();

    private static final int 			NOT_EXIST = -1;

    @SuppressLint("UseSparseArrays")
    public UserDeviceInfo()
    {
    }

    /**
     * A duplicate type is only logged, and the new state still overwrites the old one.
     */
    public void add(int deviceType, int deviceState)
    {
        if( mDeviceInfoMap.containsKey(deviceType) )
        {
            Log.e(TAG, "The DeviceInfo already exsits : type = " + deviceType);
        }

        mDeviceInfoMap.put(deviceType, deviceState);
    }

    // 상태가 변경되었으면 true 반환
    public boolean update(int deviceType, int deviceState)
    {
        int oldState;

        if( !mDeviceInfoMap.containsKey(deviceType) )
        {
            Log.e(TAG, "There is no DeviceInfo to update : type = " + deviceType);
            mDeviceInfoMap.put(deviceType, deviceState);
            oldState = NOT_EXIST;
        }
        else
        {
            // put returns the previous value, and the containsKey check above guarantees that
            // value is non-null before it is unboxed.
            oldState = mDeviceInfoMap.put(deviceType, deviceState);
        }

        // Compares the old state with the new one. With 1 stored, an update to 0 gives true and an
        // update to 1 gives false. A new entry is compared against -1.
        return oldState != mDeviceInfoMap.get(deviceType);
    }

    /**
     * Removing a type that has no entry only logs, and the map is left unchanged.
     */
    public void remove(int deviceType)
    {
        if( !mDeviceInfoMap.containsKey(deviceType) )
        {
            Log.e(TAG, "The DeviceInfo already exsits : type = " + deviceType);
        }

        mDeviceInfoMap.remove(deviceType);
    }



    // 디바이스 상태 : 0 켜짐, 1 꺼짐, 2 사용 불가
    public int getState(int deviceType)
    {
        if( mDeviceInfoMap.containsKey(deviceType) )
        {
            return mDeviceInfoMap.get(deviceType);
        }

        return 2;
    }

    public boolean isAvailable(int deviceType)
    {
        return getState(deviceType) != 2;
    }

    public boolean isOn(int deviceType)
    {
        return getState(deviceType) == 0;
    }

    public boolean isOff(int deviceType)
    {
        return getState(deviceType) == 1;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();

        builder.append("UserDeviceInfo{");
        builder.append("mDeviceInfoMap=");
        builder.append("[");
        Set<Integer> keySet = mDeviceInfoMap.keySet();
        int i = 0;
        for(int key : keySet)
        {
            builder.append(key);
            builder.append(":");
            builder.append(mDeviceInfoMap.get(key));
            if(i < keySet.size() -1)
            {
                builder.append(",");
            }
            i++;
        }
        builder.append("]");

        builder.append("}");

        return builder.toString();
    }
}
