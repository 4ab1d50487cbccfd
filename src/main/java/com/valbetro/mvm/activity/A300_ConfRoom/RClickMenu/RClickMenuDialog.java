/*
 * Builds and shows the conference-room context menu for an empty seat, one user or several users
 * at once, using a SelectListDialog. setUser or setUserList stores the selection in mUserList,
 * sets the dialog title and fills the items through getMenuList or getMultiMenuList. Each getMenuX
 * method returns an empty or short list, gated on my permissions in cr.mRoom, flags in
 * cr.mOptionManager.option and the room type, and the results are concatenated in a fixed order.
 * Building reads bVideoTouched and mSelectedSeatChannel, so both must be set before setUser or
 * setUserList, and show() clears bVideoTouched afterwards.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.RClickMenu;

import android.graphics.Color;

import com.valbetro.common.util.InterpreterUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.Option.WebOption;
import com.valbetro.mvm.activity.A300_ConfRoom.layout.StatusBarLayer;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.SelectListDialog;
import com.valbetro.mvm.base.SelectListDialog.SelectItem;
import com.valbetro.mvm.model.RoleType;
import com.valbetro.mvm.model.room.ConfRoom;
import com.valbetro.mvm.model.seat.ConfSeat;
import com.valbetro.mvm.model.user.ConfUser;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RClickMenuDialog {
	private final A300_ConfRoomActivity cr;

	/**
	 * MENU_TYPE_COUNT and MENU_WEB_BUTTON share the value 1000, which is above every fixed item id
	 * declared below (those run from 1 to 54).
	 */
	public static final int MENU_TYPE_COUNT = 1000;

	public static final int MENU_WEB_BUTTON = 1000;

	/**
	 * Item ids passed as the first SelectItem argument. Ids 41–43 and 54 are produced only by
	 * getMenuListForRole, and 51–53 only by getMenuListForAuth.
	 */
	public static final int MENU_MESSAGE = 1;
	public static final int MENU_SET_USER_NAME = 2;
	public static final int MENU_TRANS_FILE = 3;
	public static final int MENU_REJECT_AUDIO = 4;
	public static final int MENU_REJECT_VIDEO = 5;
	public static final int MENU_ONE_VIDEO = 6;
	public static final int MENU_JOIN_REQUEST = 21;
	public static final int MENU_SCORE_PLUS = 22;
	public static final int MENU_SCORE_MINUS = 23;
	
	public static final int MENU_CHANGE_GROUP = 24;
	public static final int MENU_SET_SUB_GROUP_LEADER = 25;
	public static final int MENU_MONITORING = 26;

	public static final int MENU_REMOVE_VIDEO = 27;
	public static final int MENU_SET_SEAT = 28;
	public static final int MENU_UNSET_SEAT = 29;
	public static final int MENU_FORCE_EXIT = 30;
	public static final int MENU_CAMERA_CAPTURE = 31;
	public static final int MENU_USER_INFO = 32;
	
	public static final int MENU_ROLE_SET = 40;
	public static final int MENU_SUB_ROLE_SET_VIP = 41;
	public static final int MENU_SUB_ROLE_SET_PRESIDER = 42;
	public static final int MENU_SUB_ROLE_SET_SUBPRESIDER = 43;
	public static final int MENU_SUB_ROLE_SET_PRESENTER = 54;

	public static final int MENU_AUTH_SET = 50;
	public static final int MENU_SUB_AUTH_SET_AUDIO = 51;
	public static final int MENU_SUB_AUTH_SET_CHAT = 52;
	public static final int MENU_SUB_AUTH_SET_DRAW = 53;
	
	/**
	 * Single dialog instance reused for every menu; setTitle and setItems replace its contents on
	 * each setUser or setUserList call.
	 */
	public SelectListDialog dialog;
	/**
	 * The current selection: empty for a bare seat, otherwise the users the menu acts on.
	 * getUser() treats the first entry as the target. The instance is never replaced, only cleared
	 * and refilled.
	 */
	private final LinkedList<ConfUser> mUserList = new LinkedList<ConfUser>();
	
	/**
	 * Seat channel that getMenuForFixedSeat looks up in my group's seat container. It must be
	 * assigned before the menu is built, and it stays at its last value between menus.
	 */
	public int mSelectedSeatChannel = 0;
	
	public RClickMenuDialog(A300_ConfRoomActivity cr) {
		this.cr = cr;
		
		// The listener is handed the list instance itself, not a copy. That is why setUser and
		// setUserList mutate mUserList in place instead of assigning a new list.
		RClickMenuListener listener = new RClickMenuListener(cr);
		listener.setConfUser(mUserList);
		
		dialog = new SelectListDialog(cr);
		dialog.setOnContextDialogListener(listener);
		dialog.setColorful(true, Color.BLACK, Color.BLACK);
	}

	/**
	 * When true, the menu was opened from a video tile. One-video, score, remove-video and
	 * fixed-seat items appear only when it is true, and sub-group-leader only when it is false.
	 * show() resets it to false.
	 */
	public boolean bVideoTouched = false;
	
	
	/**
	 * 사용자 메뉴
	 */
	public void setUser(ConfUser cu) {
		// The list is cleared first so that a null user leaves it empty. getUser() then returns
		// null, and getMenuList takes its seat-only branch.
		mUserList.clear();		
		if ( cu == null ) {
			dialog.setTitle(getString(R.string.LANG_SELECTION_SEAT_TITLE));
		} else {
			mUserList.add(cu);
			dialog.setTitle(cr.mRoom.getDisplayName(getUser()));
		}
		// Items are rebuilt from current room state on every call, so nothing is cached between
		// openings.
		dialog.setItems(getMenuList());
	}
	
	/**
	 * 멀티 사용자 메뉴
	 */
	public void setUserList(ConfUser cu, LinkedList<ConfUser> userList) {
		// The whole selection is copied first so that getUser() and includedMe() see it. In the
		// single-user case setUser then clears it and keeps only cu.
		mUserList.clear();
		mUserList.addAll(userList);
		
		if ( userList.size() == 1 ) {
			setUser(cu);
		} else {
			// With three selected users the title reads the first name, " + 2", then the
			// LANG_PEOPLE string.
			dialog.setTitle(cu.getUserName() + " + " + (userList.size()-1) + cr.getString(R.string.LANG_PEOPLE));
			dialog.setItems(getMultiMenuList());
		}
	}

	private List<SelectItem> getMenuList() {
		ConfRoom room = cr.mRoom;
		List<SelectItem> list = new ArrayList<SelectItem>();
		
		// Empty selection: only the fixed-seat entry can appear. Because getUser() is null here,
		// getMenuForFixedSeat may offer either set or release.
		if ( mUserList.size() == 0 ) {
			if ( ! cr.mOptionManager.option.customOptionMap.get(6) ) {
				// 고정 좌석, 일반 좌석 등록
				list.addAll(getMenuForFixedSeat());
			}
			
		} else if ( getUser().isMe() ) {
			// Option 9 decides where the role item goes. When true it heads the list. When false
			// it is added near the end (at 145 here, at 207 for others). It is never added twice.
			if ( cr.mOptionManager.option.customOptionMap.get(9) ) {
				list.addAll(getMenuRole());
			} 
			
			//사용자명 변경
			list.addAll(getMenuSetUserName());
			
			// 그룹 이동
			list.addAll(getMenuChangeGroup());
			
			// 영상 삭제
			if ( ! cr.mOptionManager.option.customOptionMap.get(7) ) {
				list.addAll(getMenuRemoveVideo());
			}
			
			// 고정좌석 설정/해제
			if ( ! cr.mOptionManager.option.customOptionMap.get(6) ) {
				list.addAll(getMenuForFixedSeat());
			}
			
			//사용자 정보
			if ( ! cr.mOptionManager.option.customOptionMap.get(8) ) {
				list.addAll(getMenuUserInfo());
			}
			
			if ( ! cr.mOptionManager.option.customOptionMap.get(9) ) {
				list.addAll(getMenuRole());
			} 
			
		} else if ( getUser().isNotAccept() ) {
			list.addAll(getMenuJoinConfirm());
			if ( ! cr.mOptionManager.option.customOptionMap.get(8) ) {
				list.addAll(getMenuUserInfo());
			}
		} else {
			if ( cr.mOptionManager.option.customOptionMap.get(9) ) {
				list.addAll(getMenuRole());
			} 
			
			//메시지
			list.addAll(getMenuMessage());
			
			//사용자명 변경
			list.addAll(getMenuSetUserName());
			
			//파일 전송
			list.addAll(getMenuTransFile());
			
			//음성 거부, 화상 거부
			list.addAll(getMenuRejectAudio());
			list.addAll(getMenuRejectVideo());
			
			//영상 하나만 보기
			list.addAll(getMenuOneVideo());
			
			//점수
			list.addAll(getMenuScore());
			
			
			// 그룹 이동
			list.addAll(getMenuChangeGroup());
			// 조장 설정
			list.addAll(getMenuSetSubGroupLeader());
			// 모니터링
			list.addAll(getMenuMonitoring());
			
			// 영상 삭제
			if ( ! cr.mOptionManager.option.customOptionMap.get(7) ) {
				list.addAll(getMenuRemoveVideo());
			}
			
			// 고정좌석 설정/해제
			if ( ! cr.mOptionManager.option.customOptionMap.get(6) ) {
				list.addAll(getMenuForFixedSeat());
			}
			
			// 사용자 강제 퇴장
			list.addAll(getMenuForceExit());
			
			//사용자 카메라 촬영
			list.addAll(getMenuCameraCapture());
			
			//사용자 정보
			if ( ! cr.mOptionManager.option.customOptionMap.get(8) ) {
				list.addAll(getMenuUserInfo());
			}
			
			if ( ! cr.mOptionManager.option.customOptionMap.get(9) ) {
				list.addAll(getMenuRole());
			} 
			
			//권한
			list.addAll(getMenuAuth());
			
		}
		return list;
	}

	/**
	 * 멀티 메뉴
	 */
	public List<SelectItem> getMultiMenuList() {
		List<SelectItem> list = new ArrayList<SelectItem>();
		// Only the first user's waiting state decides the whole multi-menu, even if the others
		// differ.
		if ( getUser().isNotAccept() ) {
			list.addAll(getMenuJoinConfirm());
			
		} else {
			// 파일 전송
			if ( notIncludedMe() ) {
				list.addAll(getMenuTransFile());
			}
			
			// 그룹 이동
			list.addAll(getMenuChangeGroup());
		}
		return list;
	}
	
	/**
	 * 메시지 전송
	 */
	public List<SelectItem> getMenuMessage() {
		List<SelectItem> list = new ArrayList<SelectItem>();
		RoleType userRole = cr.mRoom.mUserContainer.getRole(getUser().getUserIndex());
		if ( cr.mRoom.hasMyAuth(16396) || 
				(userRole == RoleType.진행자 && cr.mOptionManager.option.bPersonalMessageUse) ) {
			list.add(new SelectItem(MENU_MESSAGE, getString(R.string.LANG_PERSONAL_MESSAGE))); 
		}
		return list;
	}
	
	/**
	 * 사용자명 변경
	 */
	public List<SelectItem> getMenuSetUserName() {
		List<SelectItem> list = new ArrayList<SelectItem>();
		
		// When bRoomOnyHostChangeAlias is set, only a holder of this permission can rename, even
		// their own name. Otherwise a user may also rename themselves.
		if ( cr.mOptionManager.option.bRoomOnyHostChangeAlias ) {
			if ( cr.mRoom.hasMyAuth(16384) ) { 
				list.add(new SelectItem(MENU_SET_USER_NAME, getString(R.string.LANG_SETTING_USER_NAME)));  
			}
		} else {
			if ( getUser().isMe() || cr.mRoom.hasMyAuth(16384) ) { 
				list.add(new SelectItem(MENU_SET_USER_NAME, getString(R.string.LANG_SETTING_USER_NAME)));  
			}
		}
		return list;
	}
	
	/**
	 * 파일 전송
	 */
	public List<SelectItem> getMenuTransFile() {
		List<SelectItem> list = new ArrayList<SelectItem>();
		
		if ( cr.mRoom.hasMyAuth(16404) && cr.mOptionManager.option.bFileUse ) { 
			list.add(new SelectItem(MENU_TRANS_FILE, getString(R.string.LANG_TRANS_FILE_SEND)));  
		}
		return list;
	}

	/**
	 * 음성 거부
	 */
	public List<SelectItem> getMenuRejectAudio() {
		List<SelectItem> list = new ArrayList<SelectItem>();
		
		// Audio reject is hidden in interpreter mode and in group, cast or bridge rooms. The check
		// mark shows the user's current reject state.
		if ( ! InterpreterUtil.getInstance(cr).isInterpreterMode() )	{
			if ( ! isGroupConfRoom() ) {
				if ( ! isCastConfRoom() ) {
					if ( ! isBridge() ) {
						boolean checked = getUser().isPersonalRejectAudio();
						list.add(new SelectItem(MENU_REJECT_AUDIO, cr.getString(R.string.LANG_MENU_PERSONAL_REJECT_AUDIO),checked));
					}
				}
			}
		}
		return list;
	}
	
	/**
	 * 화상 거부
	 */
	public List<SelectItem> getMenuRejectVideo() {
		List<SelectItem> list = new ArrayList<SelectItem>();
		
		// Same as the audio gate except for the interpreter check.
		if ( ! isGroupConfRoom() ) {
			if ( ! isCastConfRoom() ) {
				if ( ! isBridge() ) {
					boolean checked = getUser().isPersonalRejectVideo();
					list.add(new SelectItem(MENU_REJECT_VIDEO, cr.getString(R.string.LANG_MENU_PERSONAL_REJECT_VIDEO),checked));
				}
			}
		}
		return list;
	}
	
	
	/**
	 * 영상 하나만 보기
	 */
	public List<SelectItem> getMenuOneVideo() {
		List<SelectItem> list = new ArrayList<SelectItem>();
		
		StatusBarLayer sbl = cr.ui.mStatusBarLayer;

		// Values are read from the status bar layer as they stand when the menu is built.
		boolean bShowOneVideo = sbl.bShowOneVideo;
		int mShowOneVideoUserIndex = sbl.mShowOneVideoUserIndex;
		
		if ( bVideoTouched ) {
			if ( cr.mRoom.hasMyAuth(16402) ) {
				if ( !isGroupConfRoom() ) {
					// If one-video mode is on for another user, the item is hidden. Example: with
					// user 5 shown alone, user 5 sees it checked and user 7 gets no item. With the
					// mode off, it appears unchecked unless the stored index happens to match.
					if ( ! bShowOneVideo || mShowOneVideoUserIndex == getUser().getUserIndex() ) {
						boolean checked = mShowOneVideoUserIndex == getUser().getUserIndex();
						list.add(new SelectItem(MENU_ONE_VIDEO, getString(R.string.LANG_MENU_PERSONAL_SHOW_VIDEO),checked));
					}
				}
			}
		}
		return list;
	}

	/**
	 * 대기자 입장 승인
	 */
	public List<SelectItem> getMenuJoinConfirm() {
		List<SelectItem> list  = new ArrayList<SelectItem>();
		// Join approval requires that my role is 진행자 and that simple join confirmation is set.
		if ( cr.mRoom.getMyRole() == RoleType.진행자 && cr.mOptionManager.option.isJoinConfirmSimple() ) {
			list.add(new SelectItem(MENU_JOIN_REQUEST, getString(R.string.LANG_MENU_CONFIRM_JOIN)));
		} 			
		return list;
	}
	
	
	
	/**
	 * 점수
	 */
	public List<SelectItem> getMenuScore() {
		List<SelectItem> list  = new ArrayList<SelectItem>();
		if ( bVideoTouched ) {
			if ( cr.mOptionManager.option.bScoreUse ) {
				if ( cr.mRoom.hasMyAuth(16405) ) {
					// Scoring is not offered on users who themselves hold the scoring permission.
					if ( ! cr.mRoom.hasAuthOfUser(getUser(), 16405) ) {
						list.add(new SelectItem(MENU_SCORE_PLUS, getString(R.string.LANG_MENU_SCORE_PLUS)));  
						// Minus is offered only above zero. A score of 0 yields only the plus
						// item, so scores cannot go negative from this menu.
						if ( getUser().getScore() > 0 ) {
							list.add(new SelectItem(MENU_SCORE_MINUS, getString(R.string.LANG_MENU_SCORE_MINUS)));  
						}
					}
				}
			}
		}
		return list;
	}
	
	/**
	 * 그룹 이동
	 */
	public List<SelectItem> getMenuChangeGroup() {
		List<SelectItem> list  = new ArrayList<SelectItem>();
		if ( hasMyAuth(16388) ) {
			// Group actions appear only when the room has more than one group (see
			// isGroupConfRoom).
			if ( isGroupConfRoom() ) {
				list.add(new SelectItem(MENU_CHANGE_GROUP, cr.getString(R.string.LANG_MOVE_GROUP), false));
			}
		}
		return list;
	}
	
	
	/**
	 * 조장 설정
	 */
	public List<SelectItem> getMenuSetSubGroupLeader() {
		List<SelectItem> list  = new ArrayList<SelectItem>();
		if ( ! bVideoTouched ) {
			if ( hasMyAuth(16385) ) {
				if ( isGroupConfRoom() ) {
					// Users in group 0 are skipped. The check mark shows whether the user is
					// already a sub-group leader.
					if ( getUser().getGroupNo() != 0 ) {
						list.add(new SelectItem(MENU_SET_SUB_GROUP_LEADER, getString(R.string.LANG_GROUP_LEADER), cr.mRoom.mUserContainer.isSubGroupLeader(getUser())));  
					}
				}
			}
		}
		return list;
	}
	
	/**
	 * 모니터링
	 */
	public List<SelectItem> getMenuMonitoring() {
		List<SelectItem> list  = new ArrayList<SelectItem>();
		if ( hasMyAuth(16384) ) {
			if ( isGroupConfRoom() ) {
				// Monitoring needs me in the main group and the target outside it.
				if ( cr.me().isMainGroup() && getUser().isMainGroup() == false ) {
					list.add(new SelectItem(MENU_MONITORING, getString(R.string.LANG_MONITORING)));  
				}
			}
		}
		return list;
	}
	
	/**
	 * 영상 삭제
	 */
	public List<SelectItem> getMenuRemoveVideo() {
		List<SelectItem> list  = new ArrayList<SelectItem>();
		// Both values are computed before bVideoTouched is checked, so getUser() must be non-null
		// here. getMenuList only calls this in user branches.
		boolean bStayUser = cr.mRoom.getUserContainer().isInLayout(getUser());
		ConfSeat cs = cr.mRoom.getSeatContainer(cr.myGroupNo()).getConfSeat(getUser().getChannelByGroup(cr.myGroupNo()));
		if ( bVideoTouched ) {		
			if ( hasMyAuth(16384) ) {	
				if ( bStayUser ) {
					if ( cs != null ) {	
						// Only a seat that exists and is not fixed can have its video removed.
						// Fixed seats are handled by getMenuForFixedSeat.
						if ( cs.isNotFixed() ) {
							list.add(new SelectItem(MENU_REMOVE_VIDEO, getString(R.string.LANG_VIDEO_REMOVE), false));
						}
					}
				}
			}
		}
		return list;
	}

	private List<SelectItem> getMenuForFixedSeat() {
		List<SelectItem> list  = new ArrayList<SelectItem>();
		if (bVideoTouched) {
			if (cr.mRoom.hasMyAuth(16384)) {
				if (cr.me().isMainGroup()) {
					// The seat comes from mSelectedSeatChannel, not from the user's channel as in
					// getMenuRemoveVideo.
					ConfSeat cs = cr.mRoom.getSeatContainer(
							cr.myGroupNo()).getConfSeat(mSelectedSeatChannel);

					// A fixed seat always offers release, whether or not a user is on it.
					if (cs != null && cs.isFixed()) { // 고정 좌석
						list.add(new SelectItem(MENU_UNSET_SEAT, getString(R.string.LANG_RESERVED_SEAT_RELEASE), false));
					} else {
						// The empty branches below deliberately add nothing. A non-fixed seat can
						// be fixed only when none of the MCU, your-channel layout or
						// special-channel cases apply.
						if ( cr.mOptionManager.option.bMCUConf ) {
							// 고정좌석 지정 불가: MCU 방
						} else 
						
						if ( cr.ui.mStatusBarLayer.mLayoutInfo.bYourChannelLayout ) { 
							// 고정좌석 지정 불가: 해당 사용자가 선택하는 화면
						} else
							
						if (   mSelectedSeatChannel == 65533 
							|| mSelectedSeatChannel == 65534 
							|| cr.isRotationChannel(mSelectedSeatChannel) ) { 
							// 고정좌석 지정 불가: 특수 채널
						} else { 
							// Setting is offered only for an empty seat. On a user's own menu
							// getUser() is non-null, so that call can only yield the release item.
							if ( getUser() == null ) {
								list.add(new SelectItem(MENU_SET_SEAT, getString(R.string.LANG_RESERVED_SEAT_SET), false));  
							} else {
								// 고정좌석 지정 불가: 사용자가 있는 경우
							}
						}
					}
				}
			}
		}
		return list;
	}
	
	/**
	 * 사용자 강제 퇴장 
	 */
	public List<SelectItem> getMenuForceExit() {
		List<SelectItem> list  = new ArrayList<SelectItem>();
		if ( hasMyAuth(16388) ) {
			if ( ! cr.isMCU() ) {
				list.add(new SelectItem(MENU_FORCE_EXIT, getString(R.string.LANG_BANISH), false));
			}
		}
		return list;
	}
	
	/**
	 * 사용자 카메라 촬영
	 */
	public List<SelectItem> getMenuCameraCapture() {
		List<SelectItem> list  = new ArrayList<SelectItem>();
		if ( hasMyAuth(16384) ) {
			if ( cr.mOptionManager.option.bRemoteCaptureCameraUse ) {
				// Remote camera capture is offered only for users on a mobile client.
				if ( getUser().isClientMobile() ) {
					list.add(new SelectItem(MENU_CAMERA_CAPTURE, getString(R.string.LANG_CAMERA_CAPTURE), false));
				}
			}
		}
		return list;
	}
	
	/**
	 * 사용자 정보
	 */
	public List<SelectItem> getMenuUserInfo() {
		List<SelectItem> list  = new ArrayList<SelectItem>();
		if ( hasMyAuth(16384) ) {
			list.add(new SelectItem(MENU_USER_INFO, getString(R.string.LANG_USER_INFO)));
		} 			
		return list;
	}
	
	public List<SelectItem> getMenuRole() {
		List<SelectItem> list  = new ArrayList<SelectItem>();
		if ( cr.mRoom.hasMyAuth(16385) ) {
			if ( getUser().isAttenderType() ) {
				// The role submenu is built once here just to test that it is non-empty. This
				// avoids a role item that would open an empty list.
				if ( getMenuListForRole().size() > 0 ) {
					list.add(new SelectItem(MENU_ROLE_SET, cr.getString(R.string.LANG_ROLE)));
				}
			}
		}
		return list;
	}

	public List<SelectItem> getMenuListForRole() {
		List<SelectItem> list  = new ArrayList<SelectItem>();
		WebOption ws = cr.mOptionManager.option;
		// Option 10 places the presenter entry at the top. Otherwise it goes at the bottom (572),
		// so it appears at most once.
		if ( ws.bPresenterUse ) {
			//발표자 사용자 권한 변경 (상단)
			if ( ws.customOptionMap.get(10) ) {
				list.add(new SelectItem(MENU_SUB_ROLE_SET_PRESENTER, getString(R.string.LANG_ROLE_PRESENTER), cr.mRoom.mUserContainer.isRoleUser(getUser().getUserIndex(), RoleType.발표자)));
			}
		}
		// 진행자 권한 변경
		if ( getUser().isNotMe() ) { 
			if ( cr.mRoom.hasRole(getUser()) ) {
				RoleType role = cr.mRoom.getRole(getUser());
				switch ( role ) {
				case 진행자 :
				case 부진행자 :	
				case VIP : 	
					if ( role == RoleType.진행자 ) {
						// The presider entry also depends on bPresiderChange, both for showing a
						// current presider and for offering it.
						if ( ws.bPresiderChange ) {
							list.add(new SelectItem(MENU_SUB_ROLE_SET_PRESIDER, getString(R.string.LANG_ROLE_PRESIDER), true));
						} 
					} 
					if ( role == RoleType.부진행자 ) {
						list.add(new SelectItem(MENU_SUB_ROLE_SET_SUBPRESIDER, getString(R.string.LANG_ROLE_SUBPRESIDER), true));
					} 
					if ( role == RoleType.VIP ) {
						list.add(new SelectItem(MENU_SUB_ROLE_SET_VIP, getString(R.string.LANG_ROLE_VIP), true));
					} 
					break;

				default :	
					break;
				}
			} else {
				// A user without a role gets unchecked VIP, optionally presider, and sub-presider
				// choices.
				list.add(new SelectItem(MENU_SUB_ROLE_SET_VIP, getString(R.string.LANG_ROLE_VIP), false));
				if ( ws.bPresiderChange ) {
					list.add(new SelectItem(MENU_SUB_ROLE_SET_PRESIDER, getString(R.string.LANG_ROLE_PRESIDER), false));
				} 
				list.add(new SelectItem( MENU_SUB_ROLE_SET_SUBPRESIDER, getString(R.string.LANG_ROLE_SUBPRESIDER), false));
			}
		}
		
		if ( ws.bPresenterUse ) {
			//발표자 사용자 권한 변경
			if ( ! ws.customOptionMap.get(10) ) {
				list.add(new SelectItem(MENU_SUB_ROLE_SET_PRESENTER, getString(R.string.LANG_ROLE_PRESENTER), cr.mRoom.mUserContainer.isRoleUser(getUser().getUserIndex(), RoleType.발표자)));
			}
		}
		return list;
	}
	
	/**
	 * 권한 설정
	 */
	public List<SelectItem> getMenuAuth() {
		List<SelectItem> list  = new ArrayList<SelectItem>();
		if ( cr.mRoom.hasMyAuth(16385) ) {
			// The auth item is hidden for users who already have a role or are sub-group leaders.
			if ( ! cr.mRoom.hasRole(getUser()) ) {
				if ( ! cr.mRoom.getUserContainer().isSubGroupLeader(getUser()) ) {
					list.add(new SelectItem(MENU_AUTH_SET, cr.getString(R.string.LANG_AUTH)));
				}
			}
		}
		return list;
	}
	
	public List<SelectItem> getMenuListForAuth() {
		List<SelectItem> list  = new ArrayList<SelectItem>();
		// Each auth entry's check mark reflects whether the target currently holds that
		// permission.
		list.add(new SelectItem(MENU_SUB_AUTH_SET_AUDIO, cr.getString(R.string.LANG_AUTH_MIC), cr.mRoom.hasAuthOfUser(getUser(), 16394)));
		list.add(new SelectItem(MENU_SUB_AUTH_SET_CHAT, cr.getString(R.string.LANG_AUTH_CHAT), cr.mRoom.hasAuthOfUser(getUser(), 16395)));
		list.add(new SelectItem(MENU_SUB_AUTH_SET_DRAW, cr.getString(R.string.LANG_AUTH_DRAW), cr.mRoom.hasAuthOfUser(getUser(), 16392)));
		return list;
	}
	
	public void show() {
		// Showing is skipped while the dialog is already open, so bVideoTouched is reset only when
		// the dialog actually opens. Building has already read it by then.
		if (! dialog.isShowing()) {
			dialog.show();
			bVideoTouched = false;
		}
	}
	
	public void dismiss() {
		dialog.dismiss();
		// Dismissing also clears cr.mIsCaptureStarted, however the menu was used.
		cr.mIsCaptureStarted = false;
	}
	
	public boolean isShowing() {
		return dialog.isShowing();
	}

	private String getString(int resId) {
		return cr.getString(resId);
	}
	
	public ConfUser getUser() {
		// Returns null for an empty selection. Callers in user-only paths rely on the selection
		// being non-empty.
		if ( mUserList.size() > 0 ) {
			return mUserList.getFirst();
		}
		return null;
	}
	private boolean isGroupConfRoom() {
		// One group counts as a normal room; two or more make it a group room.
		return cr.mRoom.mGroupList.size() > 1;
	}
	private boolean isCastConfRoom() {
		return cr.mOptionManager.option.bCastOption;
	}
	private boolean isBridge() {
		return cr.mRoom.mJoinResponse.isBridge;
	}
	
	private boolean hasMyAuth(int auth) {
		return cr.mRoom.hasMyAuth(auth);
	}
	private boolean includedMe() {
		for ( ConfUser cu : mUserList ) {
			if ( cu.isMe() ) return true;
		}
		return false;
	}
	/**
	 * True for an empty selection, since no entry matches.
	 */
	private boolean notIncludedMe() {
		return ! includedMe();
	}
}
