/*
 * Keeps the client-side model of one conference room: its users, groups, seats per group and
 * role-based permissions, and pushes every change to the activity's user list adapter and status
 * bar. Entry and exit go through enter/leave, which keep the main-group seat container and any
 * sub-group container in step with the user container, while role and fixed-seat updates rewrite
 * seat names and channels. Most mutations end in notifySeatChanged, which saves the seat list to
 * the status bar and redraws it. setGroupCount must run before users enter, since seats and groups
 * are looked up by group number without null checks.
 */
package com.valbetro.mvm.model.room;

import android.annotation.SuppressLint;

import com.valbetro.common.util.InterpreterUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.Option.WebOption;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.SelectListDialog;
import com.valbetro.mvm.model.MediaShareInfo;
import com.valbetro.mvm.model.RoleType;
import com.valbetro.mvm.model.auth.AuthInfo;
import com.valbetro.mvm.model.seat.ConfSeat;
import com.valbetro.mvm.model.user.ConfUser;
import com.valbetro.mvm.response.ConfJoinResponse;
import com.valbetro.mvm.response.ConfSeatResponse;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ConfRoom {
	private static final String TAG = "ConfRoom";
	public static final int MAIN_GROUP = 0; // 회의방 전체보기.
	private String mTitle;
	private ConfUser mMe;
	private int mMyUserType;
	// 회의방 공지사항.
	public String mNotice = "";
	public String mCreateTime = "";
	// 회의 참여자 관리.
	public Map<Integer, ConfGroup> mGroupList;
	public ConfUserContainer mUserContainer;
	public ConfUserContainer mTempContainerNoChannelAuth;
	// 좌석 관련.
	public Map<Integer, ConfSeatContainer> mSeatContainerMap;
	// new permission logic
	private Map<RoleType, AuthInfo> mRoleAuthMap;
	private Map<Integer, AuthInfo> mTypeAuthMap;

	private static final String E_NTT_USER_NAME = "0";
	private static final String E_NTT_USER_ID = "1";
	private static final String E_NTT_ROLE_TYPE_NAME = "2";
	private static final String E_NTT_USER_TYPE_NAME = "3";
	private static final String E_NTT_DEPART_NAME = "4";

	private int mRoomType;
	public ConfJoinResponse mJoinResponse;
	/**
	 * Owning activity; nearly every method reaches its UI, adapter, options and media manager
	 * through it, so the room cannot be used without it.
	 */
	public A300_ConfRoomActivity cr;

	@SuppressLint("UseSparseArrays")
	public ConfRoom(A300_ConfRoomActivity _cr) {
		cr = _cr;
		mGroupList = new HashMap<>();
		mUserContainer = new ConfUserContainer(cr);
		mTempContainerNoChannelAuth = new ConfUserContainer(cr);
		mSeatContainerMap = new HashMap<>();
		mRoleAuthMap = new HashMap<>();
		mTypeAuthMap = new HashMap<>();
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
		refreshTitle();
	}

	/**
	 * Builds the title from mTitle on each call, so repeated refreshes do not stack labels: an
	 * audience member in group 2 sees "[<audience label>] title [<group 2 name>]".
	 */
	public void refreshTitle() {
		String title = mTitle;

		if (amIAudience()) {
			title = "[" + cr.getString(R.string.LANG_TITLE_AUDIENCE) + "] " + mTitle;
		}
		if (cr.me() != null && cr.me().getGroupNo() != 0) {
			// Reads the group through cr.mRoom rather than this, so the activity's room must be
			// this instance for the name to match.
			title = title + " [" + cr.mRoom.mGroupList.get(cr.me().getGroupNo()).mGroupName + "]";
		}

		cr.ui.mConfTitleTv.setText(title);
	}

	/**
	 * Creates count + 1 groups, because the loop is inclusive and group 0 is the main group: count
	 * 2 gives groups 0, 1 and 2, each with its own empty seat container.
	 */
	public void setGroupCount(int count) {
		for (int i = 0; i <= count; i++) {
			// create seat container for group.
			mSeatContainerMap.put(i, new ConfSeatContainer(i));

			// do not hide main group.
			cr.ui.mUserListView.expandGroup(i);
			String groupName = "";
			if (i == MAIN_GROUP) {
				groupName = cr.getString(R.string.LANG_MAIN_GROUP);
			} else {
				// Sub-groups are named by number, e.g. group 3 becomes the group label followed by
				// " #3".
				groupName = cr.getString(R.string.LANG_GROUP) + " #" + i;
			}
			ConfGroup group = new ConfGroup(i, groupName);
			mGroupList.put(i, group);
		}
	}

	/**
	 * Sets mMe when the user is the local one, so hasMyAuth and getYou stay false or unusable
	 * until this user has entered.
	 */
	public void enter(ConfUser newUser) {
		if (newUser.isMe()) {
			mMe = newUser;
		}
		// A user index already present is treated as a re-entry: the old entry is fully removed
		// first, seats included, so the new one does not leave a stale seat behind.
		if (mUserContainer.getUser(newUser.getUserIndex()) != null) {
			leave(newUser.getUserIndex());
		}
		// 회의 참석자 리스트에 추가.
		mUserContainer.addUser(newUser);
		// 메인그룹 좌석에 추가.
		mSeatContainerMap.get(MAIN_GROUP).addConfSeat(newUser.getChannel(), newUser);

		// 그룹 참여 중이면... 그룹에도 추가해줌.
		if (!newUser.isMainGroup()) {
			enterSubGroup(newUser, newUser.getGroupNo(), newUser.getGroupChannel());
		}

		// notify user list changed.
		cr.mConfUserListAdapter.notifyDataSetChanged();
		// Notifies with the user's group channel, so the status bar of the group they landed in is
		// refreshed.
		notifySeatChanged(newUser.getChannelByGroup(), newUser.getGroupNo());
	}

	/**
	 * Returns the removed user, or null when the index is unknown; in that case only the adapter
	 * is refreshed.
	 */
	public ConfUser leave(int offUserIndex) {
		// delete user from list.
		ConfUser offUser = mUserContainer.removeUser(offUserIndex);

		if (offUser != null) {
			// 그룹에서 나가고...
			if (!offUser.isMainGroup()) {
				// Leaves the sub-group first, while the user still carries their group number,
				// because leaveSubGroup uses it to find the seat and then resets it to the main
				// group.
				leaveSubGroup(offUser);
			}

			// delete seat.
			mSeatContainerMap.get(MAIN_GROUP).removeConfSeat(offUser.getChannel());

			// 퇴장한 사용자의 역할 좌석 명칭을 초기화함.
			RoleType role = cr.mRoom.getRole(offUser);
			// Restores the default name of the main-group seat reserved for the leaver's role.
			mSeatContainerMap.get(MAIN_GROUP).resetSeatName(role);
			// 진행자+발표자 지정 상태에서 진행자가 온라인 퇴장 시 발표자 좌석 명칭을 초기화함.
			if (role != RoleType.발표자) {
				// When the leaver also carried the 발표자 role on top of another role, the 발표자 seat
				// name is reset too.
				if (cr.mRoom.mUserContainer.isRoleUser(offUser.getUserIndex(), RoleType.발표자) == true) {
					mSeatContainerMap.get(MAIN_GROUP).resetSeatName(RoleType.발표자);
				}
			}

			// notify seat changed.
			notifySeatChanged(offUser.getChannelByGroup(), offUser.getGroupNo());
		}

		cr.mConfUserListAdapter.notifyDataSetChanged();

		return offUser;
	}

	/**
	 * Seats the user in the sub-group's container on the given group channel and gives them that
	 * group's monitoring bits.
	 */
	public void enterSubGroup(ConfUser offUser, int groupNo, int groupChannel) {
		ConfSeatContainer seatCon = cr.mRoom.mSeatContainerMap.get(groupNo);

		offUser.setGroupNo(groupNo);
		offUser.setGroupChannel(groupChannel);
		offUser.setMonitoringType(mGroupList.get(groupNo).getMonitoringTypeBit());

		seatCon.addConfSeat(offUser.getGroupChannel(), offUser);

		if (offUser.isSelected) {
			// Cancels any current selection whenever a selected user changes group, through the
			// same click handler the UI uses.
			cr.ui.mUserSelectedCancel.performClick();
		}

		if (offUser.isMe()) {
			refreshTitle();

			// 그룹 변경 될 때는 공유 종료함. 공유 활성 중일때...
			if (cr.mMediaState == 2 && cr.mMediaSharingInfo.userIndex == mMe.getUserIndex()) {
				cr.mMvLibManager.getRtpManager().stopMediaStream();
				cr.mMediaState = 0;
				cr.mMediaSharingInfo = new MediaShareInfo();
			}
		}
	}

	public void leaveSubGroup(ConfUser offUser) {
		// Must run before setGroupNo(MAIN_GROUP), since the group number is what finds the
		// sub-group's seat container.
		cr.mRoom.mSeatContainerMap.get(offUser.getGroupNo()).removeConfSeat(offUser.getGroupChannel());

		if (mUserContainer.isSubGroupLeader(offUser) == true) {
			// Clears sub-group leadership so the leaver keeps no group-leader rights in
			// hasAuthOfUser once back in the main group.
			mUserContainer.unsetSubGroupLeader(offUser.getGroupNo(), offUser.getUserIndex());
		}

		offUser.setGroupNo(MAIN_GROUP);

		// Stops any monitoring the user had from the sub-group.
		offUser.monitoringStop();

		if (offUser.isSelected) {
			cr.ui.mUserSelectedCancel.performClick();
		}

		if (offUser.isMe()) {
			refreshTitle();

			// 그룹 변경 될 때는 공유 종료함. 공유 활성 중일때...
			if (cr.mMediaState == 2 && cr.mMediaSharingInfo.userIndex == mMe.getUserIndex()) {
				cr.mMvLibManager.getRtpManager().stopMediaStream();
				cr.mMediaState = 0;
				cr.mMediaSharingInfo = new MediaShareInfo();
			}
		}
	}

	/**
	 * Ignores unknown user indexes; isFirstJoin does not affect the result.
	 */
	public void setRole(int onUserIndex, RoleType role, boolean isFirstJoin) {
		ConfUser onUser = mUserContainer.getUser(onUserIndex);

		if (onUser == null) {
			return;
		}

		// set role user's authority
		mUserContainer.setConfRole(role, onUserIndex);
		// Real-time change role name on seat.
		ConfSeat seat = mSeatContainerMap.get(onUser.getGroupNo()).getConfSeatOfType(role);
		if (seat != null) {
			seat.setUserID(onUser.getUserID());
			seat.setUserName(onUser.getUserName());
		}

		// The local user's change goes through notifyMyInfoChanged, any other user's through the
		// list adapter.
		if (onUser.isMe()) {
			cr.notifyMyInfoChanged();
		} else {
			cr.mConfUserListAdapter.notifyDataSetChanged();
		}
		notifySeatChanged(onUser.getChannelByGroup(), onUser.getGroupNo());
	}

	/**
	 * Resolves the current holder of the role first, so nothing happens when the role is
	 * unassigned.
	 */
	public void unsetRole(RoleType role) {
		ConfUser offUser = mUserContainer.getRoleUser(role);

		if (offUser == null) {
			return;
		}

		// unset conf role authority
		mUserContainer.unsetConfRole(role);
		// Real-time change
		mSeatContainerMap.get(offUser.getGroupNo()).resetSeatName(role);

		if (offUser.isMe()) {
			cr.notifyMyInfoChanged();
		} else {
			cr.mConfUserListAdapter.notifyDataSetChanged();
		}
		notifySeatChanged(offUser.getChannelByGroup(), offUser.getGroupNo());
	}

	public ConfUser getRoleUser(RoleType role) {
		return mUserContainer.getRoleUser(role);
	}

	public ConfUser getPresider() {
		return getRoleUser(RoleType.진행자);
	}

	public ConfUser getSubPresider() {
		return getRoleUser(RoleType.부진행자);
	}

	public ConfUser getVip() {
		return getRoleUser(RoleType.VIP);
	}

	public void initUserDeviceInfo(ConfUser user, Map<Integer, Integer> userDeviceInfo) {
		for (Integer key : userDeviceInfo.keySet()) {
			user.addUserDeviceInfo(key, userDeviceInfo.get(key).intValue());
		}
		cr.mConfUserListAdapter.notifyDataSetChanged();
		notifySeatChanged(user.getChannelByGroup(), user.getGroupNo());
	}

	public void updateUserDeviceInfo(int userIndex, int deviceType, int state) {
		ConfUser user = mUserContainer.getUser(userIndex);

		if (user == null) {
			return;
		}

		user.updateUserDeviceInfo(deviceType, state);
		cr.mConfUserListAdapter.notifyDataSetChanged();
		notifySeatChanged(user.getChannelByGroup(), user.getGroupNo());
	}

	public ConfUser getMe() {
		return mMe;
	}

	/**
	 * Picks the other of channels 0 and 1 in my group: channel 0 gives 1 and any nonzero channel
	 * gives 0, so the peer is only meaningful in a two-seat layout.
	 */
	public ConfUser getYou() {
		int youChannel = mMe.getChannel() != 0 ? 0 : 1;
		return mUserContainer.getUserByChannel(youChannel, mMe.getGroupNo());
	}

	/**
	 * Role and type permission tables are filled from outside and read by the permission checks
	 * below; a later put for the same key replaces the earlier info.
	 */
	public void addRoleAuth(RoleType role, AuthInfo info) {
		mRoleAuthMap.put(role, info);
	}

	public void addTypeAuth(int type, AuthInfo info) {
		mTypeAuthMap.put(type, info);
	}

	// statusbar 바꿔주는 것도 이 경로로 들어와야 한다.
	private void notifySeatChanged(int channel, int groupNo) {
		// Skipped while the activity is finishing, because the status bar views may no longer be
		// usable.
		if (cr.isFinishing()) {
			return;
		}

		ConfSeatContainer container = mSeatContainerMap.get(groupNo);
		Map<Integer, ConfSeat> seatList = container.getConfSeatList();
		// Copies each seat's fixed flag onto its user, so the flag users carry matches the seats
		// before the status bar reads the list.
		for (ConfSeat seat : seatList.values()) {
			if(seat.getUser() != null) {
				seat.getUser().setIsFixedSeat(seat.isFixed());
			}
		}
		cr.ui.mStatusBarLayer.saveSeatList(seatList);

		// 65535 : 전체 갱신
		if (channel == 65535) {
			cr.ui.mStatusBarLayer.updateAllViews();
		} else {
			// A single-channel change in another group is saved but not drawn, because only my own
			// group is shown.
			if (groupNo == cr.myGroupNo()) {
				cr.ui.mStatusBarLayer.updateStatusbar(channel);
			}
		}
	}

	public ConfUserContainer getUserContainer() {
		return mUserContainer;
	}

	public ConfSeatContainer getSeatContainer(int groupNo) {
		return mSeatContainerMap.get(groupNo);
	}

	/**
	 * 참석자 and NONE seats are fixed by channel, the other roles by role type, so unfixing needs the
	 * matching key.
	 */
	public void unsetFixedSeat(ConfSeatResponse seatInfo) {
		if (seatInfo.getType() == RoleType.NONE || seatInfo.getType() == RoleType.참석자) {
			mSeatContainerMap.get(MAIN_GROUP).unsetFixedChannel(seatInfo.channel);
		} else {
			mSeatContainerMap.get(MAIN_GROUP).unsetFixedType(seatInfo.getType());
		}
		notifySeatChanged(seatInfo.channel, MAIN_GROUP);
	}

	public void setFixedSeat(ConfSeatResponse seatInfo) {
		// StringUtils.isEmpty treats null and "" alike, so a seat without a user name shows the
		// user ID.
		String userName = StringUtils.isEmpty(seatInfo.userName) ? seatInfo.userID : seatInfo.userName;
		mSeatContainerMap.get(MAIN_GROUP).setType(seatInfo.channel, seatInfo.getType(), seatInfo.userID, userName);
		notifySeatChanged(seatInfo.channel, MAIN_GROUP);
	}

	/**
	 * Moves a fixed seat in the main group: it first frees whatever the new assignment replaces,
	 * then sets the new channel, so one role or user never holds two fixed seats.
	 */
	public void changeFixedSeat(ConfSeatResponse seatInfo) {
		ConfSeatContainer container = mSeatContainerMap.get(MAIN_GROUP);
		// 진행자, 부진행자, VIP인 경우...
		if (seatInfo.getType() != RoleType.참석자) {
			// 해당하는 타입에 이미 좌석이 지정되어 있었다면 좌석을 해제함.
			ConfSeat seat = container.getConfSeatOfType(seatInfo.getType());
			// For a role type, the seat already reserved for that role is released before it is
			// reassigned.
			if (seat != null) {
				container.unsetFixedType(seat.getRoleType());
			}
			// 기존에 이미 어딘가에 앉아있다면 해당 좌석을 해제시킴.
			if (StringUtils.isNotEmpty(seatInfo.userID) && mUserContainer.getUser(seatInfo.userID) != null){
				ConfUser seatUser = mUserContainer.getUser(seatInfo.userID);
				if (seatUser != null) {
					container.unsetFixedChannel(seatUser.getChannel());
					notifySeatChanged(seatUser.getChannel(), MAIN_GROUP);
				}
			}
		}
		// 참석자인 경우...
		else {
			// For a 참석자, the seat already reserved for that user ID is released instead.
			ConfSeat seat = container.getConfSeatOfPersonalType(seatInfo.userID);
			if (seat != null) {
				container.unsetFixedChannel(seat.getChannel());
				notifySeatChanged(seat.getChannel(), MAIN_GROUP);
			}
		}

		// 좌석을 정한 대상자가 화면에 보여질 대상이 아니라도 상관없이 좌석은 이동시켜줌.
		String userName = StringUtils.isEmpty(seatInfo.userName) ? seatInfo.userID : seatInfo.userName;
		container.setType(seatInfo.channel, seatInfo.getType(), seatInfo.userID, userName);
		notifySeatChanged(seatInfo.channel, MAIN_GROUP);
	}

	/**
	 * Moves a user within one group's seats, where 65535 stands for the bench: to == 65535 moves
	 * them off the table, fromChannel == 65535 seats them, and any other pair moves or swaps
	 * between two table channels.
	 */
	public void moveUser(ConfUser from, int to, int groupNo) {
		InterpreterUtil interpreter = InterpreterUtil.getInstance(cr);
		ConfSeat destination;
		ConfSeatContainer container = mSeatContainerMap.get(groupNo);
		int fromChannel = from.getChannelByGroup(groupNo);

		// table -> bench
		if (to == 65535) {
			destination = container.getConfSeat(fromChannel);
			// The user's channel is changed before the old seat is removed.
			from.setChannelByGroup(to, groupNo);
			if (destination != null) {
				// 기존 seat 이었다면 삭제해줌.
				container.removeConfSeat(fromChannel);
			}

			// 통역원 채널에 있다가 퇴석하는 경우 통역 해제 알림...
			interpreter.showPopupIfExcludeInterpreterChannel(from);

			// 내 group이면 statusbar에 반영해줌.
			if (groupNo == cr.myGroupNo()) {
				cr.ui.notifyStatusBarChange();
			}

			return;
		}
		// bench -> table
		else if (fromChannel == 65535) {
			// 점유 좌석에 들어갈 시...
			destination = container.getConfSeat(to);
			// Taking an occupied seat bumps its owner to the bench with the same interpreter
			// notice, then gives the seat to the incoming user without creating a new seat.
			if (destination != null && destination.getUser() != null) {
				// 좌석 이동 시 좌석의 기존 주인도 대기자리로 쫓겨나니 처리해줌.
				interpreter.showPopupIfExcludeInterpreterChannel(destination.getUser());

				destination.getUser().setChannelByGroup(65535, groupNo);

				from.setChannelByGroup(to, groupNo);
				destination.setUser(from);
			} else {
				container.addConfSeat(to, from);
			}

			// 통역 채널에 들어갈 시
			interpreter.sendOnAudioIfIncludeInterpreterChannel(from, from.getChannel());

			// 내 group이면 statusbar에 반영해줌.
			if (groupNo == cr.myGroupNo()) {
				cr.ui.notifyStatusBarChange();
			}
			return;
		}

		destination = container.getConfSeat(fromChannel);

		// After this block, to always names the channel of the existing seat (destination) and
		// fromChannel the other channel: from on seat 3 moving to 5 gives to=3, fromChannel=5;
		// from without a seat moving to seat 5 gives to=5, fromChannel=3.
		if (destination == null) {
			destination = container.getConfSeat(to);
			if (destination == null) {
				// With no seat on either channel there is nothing to move.
				return;
			}
		} else {
			int swapChannel = fromChannel;
			fromChannel = to;
			to = swapChannel;
		}

		interpreter.processMoveChannel(to, fromChannel);

		// A seat that is not fixed is moved as a whole to the other channel.
		if (destination.isNotFixed()) {
			container.moveConfSeat(to, fromChannel);
		} else {
			ConfSeat dest = container.getConfSeat(fromChannel);

			// A fixed seat stays where it is: its user moves to a new NONE seat on the other
			// channel and the fixed seat is left empty.
			if (dest == null) {
				dest = new ConfSeat(fromChannel);
				dest.setUser(destination.getUser());

				if (dest.getUser() != null) {
					dest.getUser().setChannelByGroup(dest.getChannel(), groupNo);
				}

				dest.setRoleType(RoleType.NONE);

				container.addConfSeat(fromChannel, dest.getUser());
				destination.setUser(null);
			} else {
				// When both channels hold seats, only the users are swapped, each taking the
				// channel of their new seat, so both seats keep their types.
				ConfUser swapUser = dest.getUser();

				// 서로 주인 바꿔주고...
				dest.setUser(destination.getUser());
				if (dest.getUser() != null) {
					dest.getUser().setChannelByGroup(dest.getChannel(), groupNo);
				}

				destination.setUser(swapUser);
				if (destination.getUser() != null) {
					destination.getUser().setChannelByGroup(destination.getChannel(), groupNo);
				}
			}
		}
		// Redraws my group in full, whichever groupNo was moved.
		notifySeatChanged(65535, cr.myGroupNo());
	}

	// 회의방 종류 ( 회의, 세미나, 강의방... ).
	public void setRoomType(int roomType) {
		mRoomType = roomType;
	}

	public int getRoomType() {
		return mRoomType;
	}

	public void setMyUserType(int type) {
		mMyUserType = type;
	}

	public int getMyUserType() {
		return mMyUserType;
	}

	public boolean getShowTagOption() {
		WebOption option = cr.mOptionManager.option;
		// True only when a tag video position is configured and the conference is not an MCU one.
		return option.mTagVideoPosition != 0 && !option.bMCUConf;
	}

	public boolean amIAudience() {
		// Audience status depends only on the stored user type being 2, which refreshTitle uses
		// for the title label.
		return mMyUserType == 2;
	}

	public boolean hasMyAuth(int op) {
		if (mMe == null)
			return false;
		return hasAuthOfUser(mMe.getUserIndex(), mMe.getGroupNo(), op);
	}

	/**
	 * Same order of checks as hasAuthOfUser, but through the bit-based checks (hasBaseAuth_bit,
	 * hasAuth_bit) and always for the local user.
	 */
	public boolean hasMyAuthBit(int op) {
		if (mMe == null)
			return false;

		// 기본 권한 먼저 체크
		if (mUserContainer.hasBaseAuth_bit(mMe.getUserIndex(), op))
			return true;
		// 역할 권한 체크
		RoleType role = mUserContainer.getRole(mMe.getUserIndex());
		AuthInfo info = mRoleAuthMap.get(role);
		if (info != null)
			if (info.hasAuth_bit(op))
				return true;
		// 진행자 + 발표자 세팅 되었을 때 발표자는 진행자와 동일한 권한을 갖음 -> 발표자에게 부여한 권한까지 가능
		if (role != RoleType.발표자) {
			if (mUserContainer.isRoleUser(mMe.getUserIndex(), RoleType.발표자) == true) {
				info = mRoleAuthMap.get(RoleType.발표자);
				if (info != null)
					if (info.hasAuth_bit(op))
						return true;
			}
		}
		// 그룹장 권한 체크
		if (cr.mRoom.mGroupList.size() > 1) {
			ConfUser leader = mUserContainer.getSubGroupLeader(mMe.getGroupNo());
			if (leader != null) {
				if (leader.getUserIndex() == mMe.getUserIndex()) {
					info = mRoleAuthMap.get(RoleType.부진행자);
					if (info != null)
						if (info.hasAuth_bit(op))
							return true;
				}
			}
		}

		return false;
	}

	public boolean hasAuthOfUser(ConfUser user, int op) {
		return hasAuthOfUser(user.getUserIndex(), user.getGroupNo(), op);
	}

	/**
	 * Grants on the first match in this order: base permission, the user's role permission, the
	 * 발표자 permission when the user also holds that role, then 부진행자 permission for the leader of
	 * the given group.
	 */
	private boolean hasAuthOfUser(int userIndex, int groupNo, int op) {
		// 기본 권한 먼저 체크
		if (mUserContainer.hasBaseAuth(userIndex, op))
			return true;
		// 역할 권한 체크
		RoleType role = mUserContainer.getRole(userIndex);
		AuthInfo info = mRoleAuthMap.get(role);
		if (info != null)
			if (info.hasAuth(op))
				return true;
		// 진행자 + 발표자 세팅 되었을 때 발표자는 진행자와 동일한 권한을 갖음 -> 발표자에게 부여한 권한까지 가능
		if (role != RoleType.발표자) {
			if (mUserContainer.isRoleUser(userIndex, RoleType.발표자) == true) {
				info = mRoleAuthMap.get(RoleType.발표자);
				if (info != null)
					if (info.hasAuth(op))
						return true;
			}
		}
		// 그룹장 권한 체크
		if (cr.mRoom.mGroupList.size() > 1) {
			ConfUser leader = mUserContainer.getSubGroupLeader(groupNo);
			if (leader != null) {
				if (leader.getUserIndex() == userIndex) {
					info = mRoleAuthMap.get(RoleType.부진행자);
					if (info != null)
						if (info.hasAuth(op))
							return true;
				}
			}
		}

		return false;
	}

	/**
	 * Returns null for a user type with no registered permission info.
	 */
	public AuthInfo getTypeAuthInfo(int userType) {
		return mTypeAuthMap.get(userType);
	}
	public Map<Integer, AuthInfo> getTypeAuthMap() {
		return mTypeAuthMap;
	}

	public boolean hasMyRole() {
		return hasRole(mMe.getUserIndex());
	}

	public boolean hasRole(ConfUser user) {
		if (user == null)
			return false;
		return hasRole(user.getUserIndex());
	}

	/**
	 * Any role other than 참석자 counts, including NONE.
	 */
	public boolean hasRole(int userIndex) {
		RoleType role = getRole(userIndex);
		return role != RoleType.참석자;
	}

	/**
	 * Without a local user this returns NONE, whereas getRole(null) returns 참석자.
	 */
	public RoleType getMyRole() {
		if (mMe == null)
			return RoleType.NONE;
		return getRole(mMe.getUserIndex());
	}

	public RoleType getRole(ConfUser user) {
		if (user == null)
			return RoleType.참석자;
		return getRole(user.getUserIndex());
	}

	public RoleType getRole(int userIndex) {
		return mUserContainer.getRole(userIndex);
	}

	// 본인 디스플레이네임
	public String getMyDisplayName() {
		return getDisplayName(mMe);
	}

	// 대상 디스플레이네임
	public String getDisplayName(ConfUser user) {
		if (user == null)
			return "";
		StringBuilder builder = new StringBuilder();

		builder.append(user.getUserName());
		RoleType roleType = mUserContainer.getRole(user.getUserIndex());

		// show role(진행자, 발표자, VIP, 부진행자 등)
		if (cr.mOptionManager.option.bTagShowRole) {
			if (roleType != RoleType.참석자) {
				builder.append(" (");
				builder.append(roleType.getName());
				builder.append(")");
			}
		}

		return builder.toString();
	}

	/**
	 * nameOption does not change the result; the display name is returned as is.
	 */
	public String getNameTag(int nameOption, ConfUser user) {
		if (user == null)
			return "";

		return getDisplayName(user);
	}

	public boolean isFixedSeat(int channel, int groupNo) {
		// False when the group has no seat on that channel.
		return (mSeatContainerMap.get(groupNo).getConfSeat(channel) != null && mSeatContainerMap.get(groupNo).getConfSeat(channel).isFixed());
	}

	// return true : usertype includes channel, false : usertype not include channel, specifiedChannel 에 사용자정의한 설정이 없으면 전부다 true.
	public boolean includeUserTypeInSpecifiedChannel(ConfUser user, int specifiedChannel) {
		// Example: a list [3, 5] for the channel allows user types 3 and 5 and rejects 4.
		List<Integer> userTypeList = cr.mOptionManager.option.mUsertypeSpecifiedChannel.get(specifiedChannel);
		if (userTypeList != null && userTypeList.size() > 0) {
			for (Integer userType : userTypeList) {
				if (user.getUserType() == userType.intValue())
					return true;
			}
			return false;
		}

		return true;
	}

	/**
	 * The try covers only building and showing the dialog; the listener runs later, outside this
	 * catch.
	 */
	public void showGroupMonitoringDialog(final ConfGroup group) {
		try {
			List<SelectListDialog.SelectItem> menuList = new LinkedList<>();
			
			menuList.add(new SelectListDialog.SelectItem(0, cr.getString(R.string.LANG_MENU_VIDEO), group.bMonitoringVideo));
			menuList.add(new SelectListDialog.SelectItem(1, cr.getString(R.string.LANG_VOICE), group.bMonitoringAudio));
			menuList.add(new SelectListDialog.SelectItem(2, cr.getString(R.string.LANG_MENU_CHAT), group.bMonitoringChat));
			
			final SelectListDialog selectList = new SelectListDialog(cr);
			selectList.setTitle(group.mGroupName);

			selectList.setOnContextDialogListener(new SelectListDialog.SelectListListener() {
				@Override
				public void onSelect(int idx) {
					// Starts from the group's current bits and toggles one: video on with bits 3
					// gives 3 ^ 2 = 1, video off gives bits | 2.
					int monitoringType = group.getMonitoringTypeBit();

					// 비트 : 1 음성, 2 영상, 4 채팅
					if (idx == 0) {
						if (group.bMonitoringVideo) {
							monitoringType = monitoringType ^ 2;
						} else {
							monitoringType = monitoringType | 2;
						}
					} else if (idx == 1) {
						if (group.bMonitoringAudio) {
							monitoringType = monitoringType ^ 1;
						} else {
							monitoringType = monitoringType | 1;
						}
					} else if (idx == 2) {
						if (group.bMonitoringChat) {
							monitoringType = monitoringType ^ 4;
						} else {
							monitoringType = monitoringType | 4;
						}
					}
					// Updates local state before sending, with 65535 as the user index for a
					// whole-group request.
					setMonitoringGroup(group.mGroupNo, monitoringType);
					// monitoring 요청
					cr.mMvLibManager.sendMonitoringInfo(65535, group.mGroupNo, monitoringType, cr.me().getUserIndex());
					cr.ui.notifyStatusBarChange();
					selectList.dismiss();
				}
			});
			selectList.show(menuList);
		} catch (NullPointerException e) {
			cr.logE("showGroupMonitoringDialog NPE", e);
		}
	}
	
	/**
	 * Unlike the group dialog, item 0 is voice and item 1 video here.
	 */
	public void showPersonalMonitoringDialog(final ConfUser user) {
		try {
			List<SelectListDialog.SelectItem> menuList = new LinkedList<>();
			
			menuList.add(new SelectListDialog.SelectItem(0, cr.getString(R.string.LANG_VOICE), user.isMonitoringAudio()));
			menuList.add(new SelectListDialog.SelectItem(1, cr.getString(R.string.LANG_MENU_VIDEO), user.isMonitoringVideo()));
			menuList.add(new SelectListDialog.SelectItem(2, cr.getString(R.string.LANG_MENU_CHAT), user.isMonitoringChat()));
			
			final SelectListDialog selectList = new SelectListDialog(cr);
			selectList.setTitle(getDisplayName(user));

			selectList.setOnContextDialogListener(new SelectListDialog.SelectListListener() {
				@Override
				public void onSelect(int idx) {
					int monitoringType = user.getMonitoringTypeBit();

					// 비트 : 1 음성, 2 영상, 4 채팅
					if (idx == 0) {
						// Computes the new bit from the current flag, then flips the flag, so the
						// bits sent and the stored flag agree.
						monitoringType = user.isMonitoringAudio() ? monitoringType ^ 1 : monitoringType | 1;
						user.setMonitoringAudio(!user.isMonitoringAudio());
					} else if (idx == 1) {
						monitoringType = user.isMonitoringVideo() ? monitoringType ^ 2 : monitoringType | 2;
						user.setMonitoringVideo(!user.isMonitoringVideo());
					} else if (idx == 2) {
						monitoringType = user.isMonitoringChat() ? monitoringType ^ 4 : monitoringType | 4;
						user.setMonitoringChat(!user.isMonitoringChat());
					}
					// monitoring 요청
					cr.mMvLibManager.sendMonitoringInfo(user.getUserIndex(), user.getGroupNo(), monitoringType, cr.me().getUserIndex());
					// Redraws only this user's channel rather than the whole status bar.
					cr.ui.mStatusBarLayer.updateStatusbar(user.getChannel());
					selectList.dismiss();
				}
			});
			selectList.show(menuList);
		} catch (NullPointerException e) {
			cr.logE("showPersonalMonitoringDialog NPE", e);
		}
	}
	
	/**
	 * Users in the group are updated even when the group itself is not found.
	 */
	public void setMonitoringGroup(int groupNo, int type) {
		ConfGroup group = mGroupList.get(groupNo);
		if(group != null) {
			group.setMonitoringTypeBit(type);
		}
		
		for(ConfUser user : mUserContainer.getGroupUserList(groupNo)) {
			user.setMonitoringType(type);
		}
	}
	
	/**
	 * Only sub-groups with nonzero bits are reset and reported, and the status bar is redrawn once
	 * at the end, only if one changed.
	 */
	public void stopMonitoringAllGroups() {
		boolean isAnyChanged = false;
		
		for(Map.Entry<Integer, ConfGroup> iter : mGroupList.entrySet()) {
			int groupNo = iter.getKey();
			ConfGroup group = iter.getValue();
			
			if(groupNo == ConfRoom.MAIN_GROUP) continue;
			
			if(group.getMonitoringTypeBit() != 0) {
				isAnyChanged = true;
				
				this.setMonitoringGroup(groupNo, 0);
				
				// monitoring 요청
				cr.mMvLibManager.sendMonitoringInfo(65535, groupNo, 0, cr.me().getUserIndex());
			}
		}
		
		if(isAnyChanged) {
			cr.ui.notifyStatusBarChange();
		}
	}

	/**
	 * Collects every user flagged as selected across the whole room, in the order of the total
	 * user list.
	 */
	public LinkedList<ConfUser> getSelectedUsers() {
		LinkedList<ConfUser> users = new LinkedList<>();

		for (ConfUser user : getUserContainer().getTotalUserList()) {
			if (user.isSelected) {
				users.add(user);
			}
		}

		return users;
	}

	/**
	 * Clears the flags only; nothing is redrawn here.
	 */
	public void resetSelectedUsers() {
		for (ConfUser user : getUserContainer().getTotalUserList()) {
			user.isSelected = false;
		}
	}
}
