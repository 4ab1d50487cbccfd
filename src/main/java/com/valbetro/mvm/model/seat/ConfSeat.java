/*
 * Describes one seat on the conference screen by channel number, with a role that marks it fixed
 * or not and an optional ConfUser sitting in it. A seat counts as fixed when its role is anything
 * other than RoleType.NONE, whether or not a user is set.
 */
package com.valbetro.mvm.model.seat;

import com.valbetro.mvm.model.RoleType;
import com.valbetro.mvm.model.user.ConfUser;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 회의 화면의 좌석 정보.<br>
 */
public class ConfSeat
{
	private int mChannel;
	private RoleType mRoleType;
	private String mUserID;
	private String mUserName;
	/**
	 * userID and userName are stored separately from mUser, and this class does not keep them in
	 * step with it.
	 */
	private ConfUser mUser;

	/**
	 * A new seat starts unfixed and empty, so isNotFixed and hasNoUser are both true until a role
	 * or user is set.
	 */
	public ConfSeat(int channel)
	{
		mChannel = channel;
		mRoleType = RoleType.NONE;
		mUser = null;
	}
	
	public int getChannel()
	{
		return mChannel;
	}
	
	public void setChannel(int channel)
	{
		mChannel = channel;
		if(mUser != null)
		{
		}
	}
	
	public RoleType getRoleType() 
	{
		return mRoleType;
	}

	public void setRoleType(RoleType roleType) 
	{
		this.mRoleType = roleType;
	}

	public String getUserID()
	{
		return mUserID;
	}

	public void setUserID(String userID)
	{
		this.mUserID = userID;
	}

	public String getUserName()
	{
		return mUserName;
	}

	public void setUserName(String userName)
	{
		this.mUserName = userName;
	}

	public ConfUser getUser()
	{
		return mUser;
	}

	public void setUser(ConfUser user)
	{
		mUser = user;
	}
	
	public boolean isNotFixed()			{ return mRoleType == RoleType.NONE;			}
	public boolean isFixed()			{ return !isNotFixed();							}
	public boolean hasNoUser()			{ return mUser == null;							}
	@Override public String toString()	{ return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE); }
}
