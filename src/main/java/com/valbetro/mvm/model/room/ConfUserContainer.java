/*
 * Tracks the conference's users keyed by user index, which user index holds each role, and the
 * leader of each subgroup. The room activity supplies the local user, sort options, layout data
 * and an auth check. Changes to subgroup leadership push UI refreshes back to it. The list methods
 * filter users, then alignUserList sorts them by the chosen option and moves role holders to the
 * front. getUserPosition and isInLayout map a user's channel onto the current video layout.
 */
package com.valbetro.mvm.model.room;

import android.annotation.SuppressLint;

import com.valbetro.android.common.util.Log;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.Option.WebOption;
import com.valbetro.mvm.activity.A300_ConfRoom.layout.LayoutPositionInfo;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.RoleType;
import com.valbetro.mvm.model.user.ConfUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ConfUserContainer
{
    /**
     * Keyed by user index, so addUser replaces any earlier user with the same index.
     */
    private final Map<Integer, ConfUser> mUserMap = new HashMap<>();
    /**
     * Maps each role to a single user index. setConfRole overwrites the previous holder. One user
     * can hold several roles, and getRole then picks one by priority.
     */
    private final Map<RoleType, Integer> mRoleMap = new HashMap<>();
    /**
     * Maps a group number to its leader's user index.
     */
    public final Map<Integer, Integer> mSubGroupLeaderMap = new HashMap<>();
    /**
     * Activity that provides me(), mRoom, the option and layout managers, and the user list
     * adapter that gets refreshed.
     */
    private final A300_ConfRoomActivity cr;

    @SuppressLint("UseSparseArrays")
    ConfUserContainer(A300_ConfRoomActivity fragment)
    {
        cr = fragment;
    }

    public Map<Integer, Integer> setTargetUserIndexMap(Map<Integer, Integer> userIndexMap, Integer targetUserIndex)
    {
        // With no target, a new map pairing every other user index with itself is built, and the
        // passed map is neither used nor changed. For example, users {1, 2, 5} with me = 2 give
        // {1:1, 5:5}. With a target, the passed map is cleared and reused, so it must then be
        // non-null and mutable.
        if (targetUserIndex == null)
        {
            int myUserIndex = cr.me().getUserIndex();
            userIndexMap = getUserMap().entrySet().stream()
                    .filter(k -> k.getKey() != myUserIndex)
                    .collect(Collectors.toMap(k -> k.getKey(), v -> v.getKey()));
        }
        else
        {
            userIndexMap.clear();
            userIndexMap.put(targetUserIndex, targetUserIndex);
        }
        return userIndexMap;
    }

    public int[] getExcludeTargetUserIndex(Integer...excludeUserIndexArray)
    {
        // Keeps the user indexes not listed in the arguments. For example, users {1, 2, 5}
        // excluding 2 give [1, 5] in HashMap order.
        return getUserMap().entrySet().stream()
                .filter(k -> Arrays.stream(excludeUserIndexArray).noneMatch(x -> x.equals(k.getKey())))
                .mapToInt(k -> k.getKey()).toArray();
    }

    public Map<Integer, ConfUser> getUserMap()
    {
        return mUserMap;
    }

    public void addUser(ConfUser user)
    {
        mUserMap.put(user.getUserIndex(), user);
    }

    public ConfUser removeUser(int userIndex)
    {
        return mUserMap.remove(userIndex);
    }

    public ConfUser getUser(int userIndex)
    {
        return mUserMap.get(userIndex);
    }

    public ConfUser getUser(String userID)
    {
        // Linear scan that returns the first user whose ID matches.
        for (Map.Entry<Integer, ConfUser> elem : mUserMap.entrySet())
        {
            int userIndex = elem.getKey();
            ConfUser user = elem.getValue();
            if (user.getUserID().equals(userID))
            {
                return user;
            }
        }
        return null;
    }

    public ConfUser getRoleUser(RoleType roleType)
    {
        // Returns null when the role is unassigned or when its holder's index is no longer in
        // mUserMap.
        if (mRoleMap.containsKey(roleType))
        {
            return getUser(mRoleMap.get(roleType));
        }
        return null;
    }

    public ConfUser getUserByChannel(int channel, int groupNo)
    {
        for (Map.Entry<Integer, ConfUser> elem : mUserMap.entrySet())
        {
            int userIndex   = elem.getKey();
            ConfUser user   = elem.getValue();
            // Matches on both group and per-group channel, because channel numbers repeat across
            // groups.
            if (user.getGroupNo() == groupNo && user.getChannelByGroup() == channel)
            {
                return user;
            }
        }
        return null;
    }

    public RoleType getMyRole()
    {
        // Before the local user exists, the lowest role is reported.
        if (cr.me() == null) return RoleType.참석자;

        int userIndex = cr.me().getUserIndex();
        return getRole(userIndex);
    }

    public RoleType getRole(int userIndex)
    {
        // The checks run in priority order 진행자, 부진행자, VIP, 발표자. A user holding several roles gets
        // the first one found.
        if (isRoleUser(userIndex, RoleType.진행자))
        {
            return RoleType.진행자;
        }
        else if (isRoleUser(userIndex, RoleType.부진행자))
        {
            return RoleType.부진행자;
        }
        else if (isRoleUser(userIndex, RoleType.VIP))
        {
            return RoleType.VIP;
        }
        else if (isRoleUser(userIndex, RoleType.발표자))
        {
            return RoleType.발표자;
        }
        else
        {
            return RoleType.참석자;
        }
    }

    public boolean isRoleUser(int userIndex, RoleType roleType)
    {
        // Checking containsKey before unboxing makes an unassigned role return false.
        return mRoleMap.containsKey(roleType) && userIndex == mRoleMap.get(roleType);
    }

    public void setSubGroupLeader(int groupNo, int userIndex)
    {
        if (mSubGroupLeaderMap.containsKey(groupNo))
        {
            // Clearing the old leader first also refreshes the list adapter. The toast and refresh
            // below then depend on whether the new leader is the local user.
            unsetSubGroupLeader(groupNo, mSubGroupLeaderMap.get(groupNo));
        }
        mSubGroupLeaderMap.put(groupNo, userIndex);

        if (cr.me() != null && cr.me().getUserIndex() == userIndex)
        {
            cr.showConferenceToast(cr.getString(R.string.LANG_GROUP_LEADER_MESSAGE));

            cr.notifyMyInfoChanged();
        }
        else
        {
            cr.mConfUserListAdapter.notifyDataSetChanged();
        }
    }

    public void unsetSubGroupLeader(int groupNo, int userIndex)
    {
        // The entry is removed only if userIndex is the current leader. The adapter is refreshed
        // either way.
        ConfUser leaderUser = getSubGroupLeader(groupNo);
        if (leaderUser != null && leaderUser.getUserIndex() == userIndex)
        {
            mSubGroupLeaderMap.remove(groupNo);

            if (cr.me() != null && cr.me().getUserIndex() == userIndex)
            {
                cr.notifyMyInfoChanged();
            }
        }
        cr.mConfUserListAdapter.notifyDataSetChanged();
    }

    public ConfUser getSubGroupLeader(int groupNo)
    {
        // The second condition treats a stored null the same as no leader.
        if (mSubGroupLeaderMap.containsKey(groupNo) && mSubGroupLeaderMap.get(groupNo) != null)
        {
            return getUser(mSubGroupLeaderMap.get(groupNo));
        }
        return null;
    }

    public boolean isSubGroupLeader(final ConfUser cu)
    {
        if (cu == null) return false;

        ConfUser leaderUser = getSubGroupLeader(cu.getGroupNo());
        if (leaderUser == null) return false;

        return leaderUser.getUserIndex() == cu.getUserIndex();
    }

    public boolean hasBaseAuth(int userIndex, int optionNumber)
    {
        ConfUser cu = getUser(userIndex);
        if (cu == null) return false;

        return cu.hasBaseAuth(optionNumber);
    }

    public boolean hasBaseAuth_bit(int userIndex, int optionNumber)
    {
        ConfUser cu = getUser(userIndex);
        if (cu ==null) return false;

        return cu.hasBaseAuth_bit(optionNumber);
    }

    public void updateAlias(int userIndex, String aliasName)
    {
        // Expects the user to be present.
        ConfUser cu = mUserMap.get(userIndex);
        cu.setUserAlias(aliasName);
    }

    public void setConfRole(RoleType roleType, int userIndex)
    {
        mRoleMap.put(roleType, userIndex);
    }

    public void unsetConfRole(RoleType roleType)
    {
        mRoleMap.remove(roleType);
    }

    public int getTotalCount()
    {
        return mUserMap.size();
    }

    /**
     * Counts only users that are not observer type, whereas getTotalCount includes every user.
     */
    public int getUserCount()
    {
        Object[] keys = mUserMap.keySet().toArray();
        int count = 0;
        for (int i = 0; i < keys.length; i++)
        {
            ConfUser cu = mUserMap.get(keys[i]);
            if (!cu.isObserverType())
            {
                count++;
            }
        }
        return count;
    }

    public List<ConfUser> getTotalUserList()
    {
        return new ArrayList<>(mUserMap.values());
    }

    public List<ConfUser> getUserListHasChannel()
    {
        List<ConfUser> allUserList = new ArrayList<>(mUserMap.values());
        List<ConfUser> hasChannelUserList = new ArrayList<>();
        for (ConfUser cu : allUserList)
        {
            // Keeps other users that pass the room's auth check for option 16399.
            if (cu.isNotMe() && cr.mRoom.hasAuthOfUser(cu, 16399))
            {
                hasChannelUserList.add(cu);
            }
        }
        return hasChannelUserList;
    }

    public List<ConfUser> getGroupUserList(int groupNo)
    {
        List<ConfUser> allUserList = new ArrayList<>(mUserMap.values());
        List<ConfUser> groupUserList = new ArrayList<>();
        for (ConfUser cu : allUserList)
        {
            // Filters by group and the same auth check, then orders the result with alignUserList.
            if (cu.getGroupNo() == groupNo
                    && cr.mRoom.hasAuthOfUser(cu, 16399))
            {
                groupUserList.add(cu);
            }
        }
        alignUserList(groupUserList);

        return groupUserList;
    }

    public void alignUserList(List<ConfUser> userList)
    {
        if (userList.size() == 0)
        {
            return;
        }

        WebOption option = cr.mOptionManager.option;
        // Sort types 0 to 4 order by name, join time, channel, user type or department, reversed
        // when bUserSortDescend is set. Any other value keeps the incoming order.
        switch (option.mUserListSortType)
        {
            case 0: // 이름 순
            {
                if (!option.bUserSortDescend)
                {
                    userList.sort((lhs, rhs) -> lhs.getUserName().compareTo(rhs.getUserName()));
                }
                else
                {
                    userList.sort((lhs, rhs) -> rhs.getUserName().compareTo(lhs.getUserName()));
                }
            }
            break;

            case 1: // 입장 순서대로
            {
                if (!option.bUserSortDescend)
                {
                    userList.sort((lhs, rhs) -> lhs.getJoinTime().compareTo(rhs.getJoinTime()));
                }
                else
                {
                    userList.sort((lhs, rhs) -> rhs.getJoinTime().compareTo(lhs.getJoinTime()));
                }
            }
            break;

            case 2: // 채널 순서대로
            {
                if (!option.bUserSortDescend)
                {
                    userList.sort((lhs, rhs) -> Integer.compare(lhs.getChannel(), rhs.getChannel()));
                }
                else
                {
                    userList.sort((lhs, rhs) -> Integer.compare(rhs.getChannel(), lhs.getChannel()));
                }
            }
            break;

            case 3: // 인원 구분 순
            {
                if (!option.bUserSortDescend)
                {
                    userList.sort((lhs, rhs) -> Integer.compare(lhs.getUserType(), rhs.getUserType()));
                }
                else
                {
                    userList.sort((lhs, rhs) -> Integer.compare(rhs.getUserType(), lhs.getUserType()));
                }
            }
            break;

            case 4: // 소속 순
            {
                if (!option.bUserSortDescend)
                {
                    userList.sort((lhs, rhs) -> lhs.getDepartment().compareTo(rhs.getDepartment()));
                }
                else
                {
                    userList.sort((lhs, rhs) -> rhs.getDepartment().compareTo(lhs.getDepartment()));
                }
            }
            break;
        }

        ConfUser vipUser = null;
        ConfUser hostUser = null;
        ConfUser cohostUser = null;
        ConfUser subGroupLeader = null;
        ConfUser presenterUser = null;
        // 권한 별로 다시 재배치 (VIP > 진행 > 부진 > 분임 > 발표자)
        for (ConfUser cu : userList)
        {
            RoleType roleType = getRole(cu.getUserIndex());
            if (roleType == RoleType.VIP)
            {
                vipUser = cu;
            }
            else if (roleType == RoleType.진행자)
            {
                hostUser = cu;
            }
            else if (roleType == RoleType.부진행자)
            {
                cohostUser = cu;
            }
            else if (isSubGroupLeader(cu))
            {
                subGroupLeader = cu;
            }
            else if (roleType == RoleType.발표자)
            {
                presenterUser = cu;
            }
        }

        // Each holder is inserted at index 0 in reverse priority, so the final front order is VIP,
        // host, co-host, subgroup leader, presenter. For example, sorted [A, B, C] with C as host
        // and B as presenter becomes [C, B, A].
        if (presenterUser != null)
        {
            userList.remove(presenterUser);
            userList.add(0, presenterUser);
        }

        if (subGroupLeader != null)
        {
            userList.remove(subGroupLeader);
            userList.add(0, subGroupLeader);
        }

        if (cohostUser != null)
        {
            userList.remove(cohostUser);
            userList.add(0, cohostUser);
        }

        if (hostUser != null)
        {
            userList.remove(hostUser);
            userList.add(0, hostUser);
        }

        if (vipUser != null)
        {
            userList.remove(vipUser);
            userList.add(0, vipUser);
        }
    }

    public int getUserPosition(int chanNumber)
    {
        int result = chanNumber;

        try
        {
            // In any mode other than 0, the channel itself is used as the position.
            if (cr.mMode != 0)
            {
                return chanNumber;
            }
            // 레이아웃에 없는 채널이면 0xFFFF
            result = 0xFFFF;
            // A NullPointerException thrown during the layout lookup is logged, and the method
            // still returns 0xFFFF because result was set before the lookup.
            LayoutPositionInfo[] layoutpositioninfos = cr.mLayoutManager.getLayoutInfo(cr.mLayoutManager.mLayoutID).getPositionInfoData();
            for (int i = 0; i < layoutpositioninfos.length; i++)
            {
                if (layoutpositioninfos[i].channel == chanNumber)
                {
                    result = layoutpositioninfos[i].position;
                    break;
                }
            }
        }
        catch (NullPointerException e)
        {
            Log.exceptionLog(this, "getUserPosition", e);
        }
        return result;
    }

    public boolean isInLayout(ConfUser cu) {
        int pos = getUserPosition(cu.getChannelByGroup());
        // A position is in the layout when it is below the video-mode count, so 0xFFFF counts as
        // outside whenever that count is smaller. In modes other than 0, the raw channel is
        // compared instead.
        return pos < cr.mLayoutManager.mLayoutCountVideoMode;
    }

    public boolean isNotInLayout(ConfUser cu)
    {
        return !isInLayout(cu);
    }
}
