/*
 * Keeps one group's seats in a map keyed by channel and keeps the channel stored in each seated
 * ConfUser in step with its seat through setChannelByGroup. A seat has a seated user and,
 * separately, a fixed role type, user ID and user name. A seat normally stays in the map while it
 * has either a user or fixed data. removeConfSeat drops non-fixed seats, and unset drops seats
 * that have no user. Role and user lookups scan the map and return the first match in HashMap
 * iteration order.
 */
package com.valbetro.mvm.model.room;

import android.annotation.SuppressLint;

import com.valbetro.mvm.model.RoleType;
import com.valbetro.mvm.model.seat.ConfSeat;
import com.valbetro.mvm.model.user.ConfUser;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"WeakerAccess", "FieldCanBeLocal"})
public class ConfSeatContainer
{
    private static final String TAG = "ConfSeatContainer";

    // This group number is passed to setChannelByGroup, so users record their channel for this
    // group.
    private int mGroupNo;
    // Every put in this class uses the seat's own current channel as the key, so a seat's key and
    // getChannel() match after each method returns.
    private Map<Integer, ConfSeat> mConfSeatMap = new HashMap<>();	//유저 정보를 저장 할 컨테이너

    @SuppressLint("UseSparseArrays")
    ConfSeatContainer(int groupNo)
    {
        mGroupNo = groupNo;
    }

    /***
     * confSeat 추가
     * @param channel
     * @param user 저장될 사용자 정보
    */
    public void addConfSeat(int channel, ConfUser user)
    {
        // Both branches attach the user and copy the seat's channel into it. When a seat already
        // exists, only its occupant changes and its fixed role, ID and name are kept.
        ConfSeat convertSeat = mConfSeatMap.get(channel);
        if(convertSeat == null)
        {
            convertSeat = new ConfSeat(channel);
            convertSeat.setUser(user);
            convertSeat.getUser().setChannelByGroup( convertSeat.getChannel(), mGroupNo);// ConfUser의 channel도 변경 해 줌
            mConfSeatMap.put(channel, convertSeat); // 컨테이너에 해당 사용자 추가
        }
        else
        {
            convertSeat.setUser(user);
            convertSeat.getUser().setChannelByGroup( convertSeat.getChannel(), mGroupNo);// ConfUser의 channel도 변경 해 줌
        }
    }

    /***
     * confSeat 삭제
     * @param channel 삭제될 좌석의 channel
     */
    public void removeConfSeat(int channel)
    {
        // An unknown channel is ignored. A fixed seat stays in the map with no occupant, so its
        // role assignment survives the user leaving.
        ConfSeat convertSeat = mConfSeatMap.get(channel);
        if(convertSeat == null) return;
        if (convertSeat.isNotFixed())
        {
            // 고정좌석이 아니면지우고
            mConfSeatMap.remove(channel);
        }
        else
        {
            // 좌석만 지워주자
            convertSeat.setUser(null);
        }
    }

    /***
     * confSeat 변경
     * @param fromChannel 이동 할 좌석의 원래 channel
     * @param toChannel 이동될 좌석의 channel
     */
    public void moveConfSeat(int fromChannel, int toChannel)
    {
        // 이동되는(fromChannel) 좌석이 없으면 이동할 좌석(toChannel)을 이동
        if (!mConfSeatMap.containsKey(fromChannel))
        {
            // When fromChannel has no seat, the seat at toChannel is re-keyed to fromChannel. For
            // example, move(3, 7) with only channel 7 occupied leaves a seat at 3 and none at 7.
            // This branch expects toChannel to hold a seat.
            ConfSeat toSeat = mConfSeatMap.remove(toChannel);
            toSeat.setChannel(fromChannel);
            // ConfUser의 channel도 변경
            if( toSeat.getUser() != null )
                toSeat.getUser().setChannelByGroup( fromChannel, mGroupNo);
            mConfSeatMap.put(toSeat.getChannel(), toSeat);
        }
        else
        {
            // Removing first frees fromChannel, so the target seat can be re-inserted there when
            // the two seats swap.
            ConfSeat fromSeat = mConfSeatMap.remove(fromChannel);
            fromSeat.setChannel(toChannel);
            // ConfUser의 channel도 변경
            if( fromSeat.getUser() != null )
                fromSeat.getUser().setChannelByGroup( toChannel, mGroupNo);
            // When both channels are occupied, the seats swap channels and role types. The users
            // sitting in them keep their seats and follow them to the new channels.
            if (mConfSeatMap.containsKey(toChannel))
            {
                ConfSeat toSeat = mConfSeatMap.get(toChannel);
                RoleType fromType = fromSeat.getRoleType();
                RoleType toType = toSeat.getRoleType();
                toSeat.setChannel(fromChannel);
                // ConfUser의 channel도 변경
                if( toSeat.getUser() != null )
                    toSeat.getUser().setChannelByGroup( fromChannel, mGroupNo);

                toSeat.setRoleType(fromType);
                fromSeat.setRoleType(toType);

                // The target's user ID and name are copied onto the moving seat. They are cleared
                // from the target only if the target's original role was NONE. Otherwise both
                // seats end up carrying them.
                if (toSeat.getUserID() != null)
                {
                    fromSeat.setUserID(toSeat.getUserID());
                    if (toType == RoleType.NONE)
                    {
                        toSeat.setUserID(null);
                    }
                }
                if (toSeat.getUserName() != null)
                {
                    fromSeat.setUserName(toSeat.getUserName());
                    if (toType == RoleType.NONE)
                    {
                        toSeat.setUserName(null);
                    }
                }
                mConfSeatMap.put(toSeat.getChannel(), toSeat);
            }
            mConfSeatMap.put(fromSeat.getChannel(), fromSeat);
        }
    }

    /***
     *고정좌석 이동 타입 처리
     * @param channel
     * @param roleType
     * @param userID
     * @param userName
     */
    public void setType(int channel, RoleType roleType, String userID, String userName)
    {
        // 같은 역할(또는 같은 사용자)의 기존 좌석이 있으면 비우고
        if (roleType == RoleType.NONE
                || roleType == RoleType.참석자)
        {
            // For NONE or 참석자, any seat tied to this user, through its seated user or its stored
            // ID, is cleared. For other roles, the seat already holding the role is cleared. This
            // moves the role or user rather than copying it to a second seat.
            unset(getConfSeatOfPersonalType(userID));
        }
        else
        {
            unset(getConfSeatOfType(roleType));
        }
        // A missing seat is created here. The seat's occupant ConfUser is not touched; only the
        // fixed fields are set.
        ConfSeat convertSeat = mConfSeatMap.get(channel);
        if (convertSeat == null)
        {
            convertSeat = new ConfSeat(channel);
        }
        convertSeat.setRoleType(roleType);
        convertSeat.setUserID(userID);
        convertSeat.setUserName(userName);
        mConfSeatMap.put(channel, convertSeat);
    }

    // Resets the fixed fields. The seat is kept only while a user still sits in it.
    private void unset(ConfSeat confSeat)
    {
        if (confSeat == null) return;

        confSeat.setRoleType(RoleType.NONE);
        confSeat.setUserID(null);
        confSeat.setUserName(null);
        // 좌석 정보에 user정보가 없으면 지워야지
        if (confSeat.getUser() == null)
        {
            mConfSeatMap.remove(confSeat.getChannel());
        }
    }

    // These wrappers apply unset to the seat found by role or by channel, and do nothing when none
    // exists.
    public void unsetFixedType(RoleType roleType)
    {
        unset(getConfSeatOfType(roleType));
    }

    public void unsetFixedChannel(int iChannel)
    {
        unset(mConfSeatMap.get(iChannel));
    }

    public void resetSeatName(RoleType roleType)
    {
        // 고정 역할이 아니면 처리하지 않음
        if (roleType == RoleType.NONE
                || roleType == RoleType.참석자)
        {
            return;
        }
        resetSeatName(getConfSeatOfType(roleType));
    }

    // Unlike unset, this keeps the role type and the seated user and only clears the stored ID and
    // name.
    public void resetSeatName(ConfSeat confSeat)
    {
        if (confSeat == null) return;

        confSeat.setUserID(null);
        confSeat.setUserName(null);
    }

    public ConfSeat getConfSeat(int channel)
    {
        return mConfSeatMap.get(channel);
    }

    //해당 역할의 좌석을 검색해서 없으면 null
    public ConfSeat getConfSeatOfType(RoleType roleType)
    {
        ConfSeat confSeat;
        int channel;
        // If several seats share a role, which one is returned depends on HashMap order.
        for (Map.Entry<Integer, ConfSeat> elem : mConfSeatMap.entrySet())
        {
            channel = elem.getKey();
            confSeat = elem.getValue();
            if (confSeat.getRoleType() == roleType)
            {
                return confSeat;
            }
        }
        return null;
    }

    public ConfSeat getConfSeatOfPersonalType(String userID)
    {
        // The seated user's ID is checked before the ID stored on the seat, and either match
        // returns the seat.
        for (ConfSeat confSeat : mConfSeatMap.values())
        {
            if (confSeat.getUser() != null)
            {
                if (confSeat.getUser().getUserID().equals(userID))
                {
                    return confSeat;
                }
            }
            if (confSeat.getUserID() != null)
            {
                if (confSeat.getUserID().equals(userID))
                {
                    return confSeat;
                }
            }
        }
        return null;
    }

    public Map<Integer, ConfSeat> getConfSeatList()
    {
        // Returns the live map itself, so changes made by callers alter this container.
        return mConfSeatMap;
    }

    public int getConfSeatCount(){
        return mConfSeatMap.size();
    }
}
