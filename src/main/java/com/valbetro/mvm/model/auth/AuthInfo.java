/*
 * Holds 24 permission flags and answers permission queries in two ways: hasAuth maps one code
 * (16384 upward) to its flag, and hasAuth_bit takes a bitmask, turns each set bit into its code
 * through the eUSER_AUTH_BIT table and requires every matching flag to be true. Flags are set one
 * at a time by setters, filled by Gson from auth* JSON keys, or copied from another instance
 * through setAuthInfo, which subclasses use. createMvLibAuthInfo exports the flags into the
 * library's MvLibAuthInfo type, and toString dumps fields as JSON by reflection.
 */
package com.valbetro.mvm.model.auth;

import com.google.gson.annotations.SerializedName;
import com.valbetro.mvlib.model.MvLibAuthInfo;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/* 사용자 권한 비트 정보 */
public class AuthInfo {
	/**
	 * Links each permission's mask bit (m_bit, a distinct power of two from 0x1 to 0x800000) to
	 * its code (m_auth); hasAuth_bit walks the entries in declaration order.
	 */
	public enum eUSER_AUTH_BIT {
		eUSER_AUTH_BIT_HOST			(0x00000001, USER_AUTH_HOST),				// 호스트
		eUSER_AUTH_BIT_GRANT		(0x00000002, USER_AUTH_GRANT),			// 권한부여
		eUSER_AUTH_BIT_CONTROL		(0x00000004, USER_AUTH_CONTROL),		// 제어
		eUSER_AUTH_BIT_INVITE		(0x00000008, USER_AUTH_INVITE),			// 초대
		eUSER_AUTH_BIT_OUT			(0x00000010, USER_AUTH_OUT),				// 아웃
		eUSER_AUTH_BIT_CLOSE		(0x00000020, USER_AUTH_CLOSE),				// 종료
		eUSER_AUTH_BIT_MODE			(0x00000040, USER_AUTH_MODE),				// 모드 변환
		eUSER_AUTH_BIT_SHARE		(0x00000080, USER_AUTH_SHARE),				// 그룹 화면공유 시작
		eUSER_AUTH_BIT_DRAW			(0x00000100, USER_AUTH_DRAW),				// 화이트 보드
		eUSER_AUTH_BIT_ERASEALL		(0x00000200, USER_AUTH_ERASEALL),			// 전체 지우기
		eUSER_AUTH_BIT_AUDIO		(0x00000400, USER_AUTH_AUDIO),				// 회의장 오디오
		eUSER_AUTH_BIT_CHAT			(0x00000800, USER_AUTH_CHAT),				// 채팅
		eUSER_AUTH_BIT_MESSAGE		(0x00001000, USER_AUTH_MESSAGE),			// 쪽지
		eUSER_AUTH_BIT_RECORD		(0x00002000, USER_AUTH_RECORD),				// 회의장 녹화 시작
		eUSER_AUTH_BIT_SAVE			(0x00004000, USER_AUTH_SAVE),				// 회의장 자료 받기
		eUSER_AUTH_BIT_CHANNEL		(0x00008000, USER_AUTH_CHANNEL),			// 채널 변환
		eUSER_AUTH_BIT_LAYOUT		(0x00010000, USER_AUTH_LAYOUT),				// 화면변환
		eUSER_AUTH_BIT_VIDEO_FLOAT	(0x00020000, USER_AUTH_VIDEO_FLOAT),		// 비디오 Float
		eUSER_AUTH_BIT_ONE_VIDEO	(0x00040000, USER_AUTH_ONE_VIDEO),			// 비디오 1명으로
		eUSER_AUTH_BIT_LEFT_WINDOW	(0x00080000, USER_AUTH_LEFT_WINDOW),		// 사이드바 열기/닫기
		eUSER_AUTH_BIT_FILE			(0x00100000, USER_AUTH_FILE),				// 파일 버튼 사용
		eUSER_AUTH_BIT_SCORE		(0x00200000, USER_AUTH_SCORE),			// 점수
		eUSER_AUTH_BIT_END_ALARM	(0x00400000, USER_AUTH_END_ALARM),			// 종료 알람 사용		
		eUSER_AUTH_BIT_DESKTOP_CONTROL(0x00800000, USER_AUTH_DESKTOP_CONTROL),		// 데스크탑 조정 사용
		;

		/**
		 * Single-bit mask tested against the argument of hasAuth_bit; package-private, so other
		 * classes in this package can read it.
		 */
		int m_bit;
		/**
		 * Code passed to hasAuth once this entry's bit is found set.
		 */
		int m_auth;

		eUSER_AUTH_BIT(int bit, int auth) {
			m_bit = bit;
			m_auth = auth;
		}
	};
	
	/**
	 * Same value as USER_AUTH_HOST, so hasAuth treats it as the host code.
	 */
	public final static int USER_AUTH_ = 16384;

	/**
	 * Codes run from 16384 to 16407 in the same order as the enum entries. hasAuth switches on
	 * them, and two constants with the same value cannot both be switch cases, so each new
	 * permission needs a distinct code, an enum entry, a field and a case.
	 */
	public final static int USER_AUTH_HOST = 16384;					// 호스트
	public final static int USER_AUTH_GRANT = 16385;			// 권한부여
	public final static int USER_AUTH_CONTROL = 16386;		// 제어
	public final static int USER_AUTH_INVITE = 16387;			// 초대
	public final static int USER_AUTH_OUT = 16388;			// 아웃
	public final static int USER_AUTH_CLOSE = 16389;			// 종료
	public final static int USER_AUTH_MODE = 16390;			// 모드 변환
	public final static int USER_AUTH_SHARE = 16391;			// 그룹 화면공유 시작
	public final static int USER_AUTH_DRAW = 16392;			// 화이트 보드
	public final static int USER_AUTH_ERASEALL = 16393;		// 전체 지우기
	public final static int USER_AUTH_AUDIO = 16394;			// 회의장 오디오
	public final static int USER_AUTH_CHAT = 16395;			// 채팅
	public final static int USER_AUTH_MESSAGE = 16396;		// 쪽지
	public final static int USER_AUTH_RECORD = 16397;		// 회의장 녹화 시작
	public final static int USER_AUTH_SAVE = 16398;			// 회의장 자료 받기
	public final static int USER_AUTH_CHANNEL = 16399;		// 채널 변환
	public final static int USER_AUTH_LAYOUT = 16400;		// 화면변환
	public final static int USER_AUTH_VIDEO_FLOAT = 16401;	// 비디오 Float
	public final static int USER_AUTH_ONE_VIDEO = 16402;		// 비디오 1명으로
	public final static int USER_AUTH_LEFT_WINDOW = 16403;	// 사이드바 열기/닫기
	public final static int USER_AUTH_FILE = 16404;			// 파일 버튼 사용
	public final static int USER_AUTH_SCORE = 16405;			// 점수
	public final static int USER_AUTH_END_ALARM = 16406;		// 종료 알람 사용		
	public final static int USER_AUTH_DESKTOP_CONTROL = 16407;		// 데스크탑 조정 사용		
	
	// 사용자별 권한 설정값
	@SerializedName("authHost")
	private boolean mHost;
	@SerializedName("authGrant")
	private boolean mAuthGrant;
	@SerializedName("authControl")
	private boolean mControl;
	@SerializedName("authInvite")
	private boolean mInvite;
	@SerializedName("authOut")
	private boolean mOut;
	@SerializedName("authClose")
	private boolean mClose;
	@SerializedName("authMode")
	private boolean mMode;
	@SerializedName("authShare")
	private boolean mShare;
	@SerializedName("authDraw")
	private boolean mDraw;
	@SerializedName("authEraseAll")
	private boolean mEraseAll;
	@SerializedName("authAudio")
	private boolean mAudio;
	@SerializedName("authChat")
	private boolean mChat;
	@SerializedName("authMessage")
	private boolean mMessage;
	@SerializedName("authRecord")
	private boolean mRecord;
	@SerializedName("authSave")
	private boolean mSave;
	@SerializedName("authChannel")
	private boolean mChannel;
	@SerializedName("authLayout")
	private boolean mLayout;
	@SerializedName("authVideoFloat")
	private boolean mVideoFloat;
	@SerializedName("authOneVideo")
	private boolean mOneVideo;
	@SerializedName("authLeftWindow")
	private boolean mLeftWindow;
	@SerializedName("authFile")
	private boolean mFile;
	@SerializedName("authScore")
	private boolean mScore;
	@SerializedName("authEndAlarm")
	private boolean mEndAlarm;
	@SerializedName("authDesktopControl")
	private boolean mDesktopControl;
	
	/**
	 * Setters only assign; there are no getters, so callers read the flags through hasAuth or
	 * hasAuth_bit.
	 */
	public void setHost(boolean host) {
		mHost = host;
	}
	
	public void setAuthGrant(boolean authgrant) {
		mAuthGrant = authgrant;
	}
	
	public void setControl(boolean control) {
		mControl = control;
	}
	
	public void setOut(boolean out) {
		mOut = out;
	}
	
	public void setClose(boolean close) {
		mClose = close;
	}
	
	public void setInvite(boolean invite) {
		mInvite = invite;
	}
	
	public void setShare(boolean share) {
		mShare = share;
	}
	
	public void setMode(boolean mode) {
		mMode = mode;
	}
	
	/**
	 * Sets mDraw, the flag that hasAuth returns for USER_AUTH_DRAW and that is serialized as
	 * authDraw.
	 */
	public void setBoard(boolean board) {
		mDraw = board;
	}
	
	public void setEraseAll(boolean eraseall) {
		mEraseAll = eraseall;
	}
	
	public void setAudio(boolean audio) {
		mAudio = audio;
	}
	
	public void setChat(boolean chat) {
		mChat = chat;
	}
	
	public void setMessage(boolean message) {
		mMessage = message;
	}
	
	public void setRecord(boolean record) {
		mRecord = record;
	}
	
	/**
	 * Sets mSave, which is checked through USER_AUTH_SAVE and serialized as authSave.
	 */
	public void setSaveSharedDoc(boolean save) {
		mSave = save;
	}
	
	public void setChannel(boolean channel) {
		mChannel = channel;
	}
	
	public void setLayout(boolean layout) {
		mLayout = layout;
	}
	
	public void setVideoFloat(boolean videoFloat) {
		mVideoFloat = videoFloat;
	}
	
	public void setOneVideo(boolean oneVideo) {
		mOneVideo = oneVideo;
	}
	
	public void setLeftWindow(boolean leftWindow) {
		mLeftWindow = leftWindow;
	}
	
	public void setFile(boolean file) {
		mFile = file;
	}
	
	public void setScore(boolean score) {
		mScore = score;
	}
	
	public void setEndAlarm(boolean endAlarm) {
		mEndAlarm = endAlarm;
	}
	
	public void setDesktopControl(boolean desktopControl) {
		mDesktopControl = desktopControl;
	}
	
	/**
	 * Returns true only if every permission whose bit is set in auth_bit is granted. Bits that
	 * match no enum entry are ignored, so 0 or an unknown mask gives true. Example: 0x5 selects
	 * HOST (0x1) and CONTROL (0x4), giving mHost && mControl; 0x6 with mAuthGrant false stops at
	 * GRANT and returns false.
	 */
	public boolean hasAuth_bit(int auth_bit) {
		
		eUSER_AUTH_BIT[] bits = eUSER_AUTH_BIT.values();	
		boolean hasauth = true;

		for (int i=0;i<bits.length;i++) {
			
			// Because each m_bit is a single bit, comparing with m_bit means the same as testing
			// for a non-zero result: the bit is set.
			if ((bits[i].m_bit & auth_bit) == bits[i].m_bit) {
				if (!hasAuth(bits[i].m_auth)) {
					hasauth = false;
					// One missing permission decides the result, so the remaining entries are not
					// checked.
					break;
				}
			}
		}
		
		return hasauth;
	}
	
	/**
	 * Maps one code to its flag. Any value outside 16384..16407 reaches default and returns false,
	 * so an unknown code never grants a permission, and a mask such as 0x4 passed here by mistake
	 * reads as denied.
	 */
	public boolean hasAuth(int auth) {
		boolean bAuth = false;
		switch (auth) {
		case USER_AUTH_HOST:
			bAuth = mHost;
			break;
		case USER_AUTH_GRANT:
			bAuth = mAuthGrant;
			break;
		case USER_AUTH_CONTROL:
			bAuth = mControl;
			break;
		case USER_AUTH_INVITE:
			bAuth = mInvite;
			break;
		case USER_AUTH_OUT:
			bAuth = mOut;
			break;
		case USER_AUTH_CLOSE:
			bAuth = mClose;
			break;
		case USER_AUTH_MODE:
			bAuth = mMode;
			break;
		case USER_AUTH_SHARE:
			bAuth = mShare;
			break;
		case USER_AUTH_DRAW:
			bAuth = mDraw;
			break;
		case USER_AUTH_ERASEALL:
			bAuth = mEraseAll;
			break;
		case USER_AUTH_AUDIO:
			bAuth = mAudio;
			break;
		case USER_AUTH_CHAT:
			bAuth = mChat;
			break;
		case USER_AUTH_MESSAGE:
			bAuth = mMessage;
			break;
		case USER_AUTH_RECORD:
			bAuth = mRecord;
			break;
		case USER_AUTH_SAVE:
			bAuth = mSave;
			break;
		case USER_AUTH_CHANNEL:
			bAuth = mChannel;
			break;
		case USER_AUTH_LAYOUT:
			bAuth = mLayout;
			break;
		case USER_AUTH_VIDEO_FLOAT:
			bAuth = mVideoFloat;
			break;
		case USER_AUTH_ONE_VIDEO:
			bAuth = mOneVideo;
			break;
		case USER_AUTH_LEFT_WINDOW:
			bAuth = mLeftWindow;
			break;
		case USER_AUTH_FILE:
			bAuth = mFile;
			break;
		case USER_AUTH_SCORE:
			bAuth = mScore;
			break;
		case USER_AUTH_END_ALARM:
			bAuth = mEndAlarm;
			break;
		case USER_AUTH_DESKTOP_CONTROL:
			bAuth = mDesktopControl;
			break;
		default:
			break;
		}
		
		return bAuth;
	}
	
	/**
	 * Builds a new MvLibAuthInfo and assigns the flags one field at a time. The values are taken
	 * at call time, so later setter calls on this object do not change the returned one.
	 */
	public MvLibAuthInfo createMvLibAuthInfo() {
		MvLibAuthInfo authInfo = new MvLibAuthInfo();
		authInfo.mAuthHost = mHost;
		authInfo.mAuthGrant = mAuthGrant;
		authInfo.mAuthControl = mControl;
		authInfo.mAuthInvite = mInvite;
		authInfo.mAuthOut = mOut;
		authInfo.mAuthClose = mClose;
		authInfo.mAuthMode = mMode;
		authInfo.mAuthShare = mShare;
		authInfo.mAuthDraw = mDraw;
		authInfo.mAuthEraseAll = mEraseAll;
		authInfo.mAuthAudio = mAudio;
		authInfo.mAuthChat = mChat;
		authInfo.mAuthMessage = mMessage;
		authInfo.mAuthRecord = mRecord;
		authInfo.mAuthSave = mSave;
		authInfo.mAuthChannel = mChannel;
		authInfo.mAuthLayout = mLayout;
		authInfo.mAuthVideoFloat = mVideoFloat;
		authInfo.mAuthOneVideo = mOneVideo;
		authInfo.mAuthLeftWindow = mLeftWindow;
		authInfo.mAuthFile = mFile;
		authInfo.mAuthScore = mScore;
		authInfo.mAuthEndAlarm = mEndAlarm;
		
		return authInfo;
	}

	/**
	 * Overwrites all 24 flags with those of authInfo. It is package-private so subclasses such as
	 * TypeAuthInfo can copy another instance. Subclass fields such as a role type or user index
	 * are not copied, and a null argument throws NullPointerException.
	 */
	void setAuthInfo(AuthInfo authInfo) {
		mHost = authInfo.mHost;
		mAuthGrant  = authInfo.mAuthGrant;
		mControl  = authInfo.mControl;
		mInvite  = authInfo.mInvite;
		mOut  = authInfo.mOut;
		mClose  = authInfo.mClose;
		mMode  = authInfo.mMode;
		mShare  = authInfo.mShare;
		mDraw  = authInfo.mDraw;
		mEraseAll  = authInfo.mEraseAll;
		mAudio  = authInfo.mAudio;
		mChat  = authInfo.mChat;
		mMessage  = authInfo.mMessage;
		mRecord  = authInfo.mRecord;
		mSave  = authInfo.mSave;
		mChannel  = authInfo.mChannel;
		mLayout  = authInfo.mLayout;
		mVideoFloat  = authInfo.mVideoFloat;
		mOneVideo  = authInfo.mOneVideo;
		mLeftWindow  = authInfo.mLeftWindow;
		mFile = authInfo.mFile;
		mScore = authInfo.mScore;
		mEndAlarm = authInfo.mEndAlarm;
		mDesktopControl = authInfo.mDesktopControl;
	}
	
	/**
	 * reflectionToString covers this class and its superclasses and leaves out static fields, so a
	 * subclass's extra field appears in the JSON-style output next to the flags, while the
	 * constants do not.
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
	}
}
