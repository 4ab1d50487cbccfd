package com.valbetro.mvm.model;

/**
 * 회의실 입장/정보 누적 부가 데이터
 */
public class RoomExtraInfo {
	// 회의실 생성 정보
	private String	maxUserCount 		= null;		// 최대 접속자수
	/**
	 * Both counts are kept as strings and stay null until set.
	 */
	private String	maxSelectUserCount 	= null;		// 최대 선택자수
	
	// 회의실 입장 정보
	private int		leftWindowVisible;				// 왼쪽창 보기 모드 : 자신에 가장 최근 선택값으로. 다음 입장시 세팅용도
	/**
	 * Starts false. leftWindowVisible has no initializer and starts at 0.
	 */
	private boolean	fullScreenMode		= false;	// 창 모드 : 자신에 가장 최근 선택값으로. 다음입장시 세팅용도

	// 회의실 정보에서
	private boolean	closeWithHost		= false;	// 진행자가 퇴장할 경우 종료

	/**
	 * Starts false, like the other room flags below.
	 */
	private boolean hostIsCreator		= false;	// 생성자가 Host 임

	private boolean noticeChatting		= false;
	private boolean useSecondVideo		= false;
	/**
	 * The code does not show which menu form true selects.
	 */
	private boolean menuViewType		= false;	// 메뉴 표시 형식 (drawer menu / list menu)
	private boolean useAlias			= false;	// 별칭사용

	/**
	 * Plain accumulator for room data. Values are only ever replaced through the setters.
	 */
	public RoomExtraInfo() {
		
	}

	public String getMaxUserCount() {
		return maxUserCount;
	}

	public void setMaxUserCount(String maxUserCount) {
		this.maxUserCount = maxUserCount;
	}

	public String getMaxSelectUserCount() {
		return maxSelectUserCount;
	}

	public void setMaxSelectUserCount(String maxSelectUserCount) {
		this.maxSelectUserCount = maxSelectUserCount;
	}

	public int getLeftWindowVisible() {
		return leftWindowVisible;
	}

	public void setLeftWindowVisible(int leftWindowVisible) {
		this.leftWindowVisible = leftWindowVisible;
	}

	public boolean isFullScreenMode() {
		return fullScreenMode;
	}

	public void setFullScreenMode(boolean fullScreenMode) {
		this.fullScreenMode = fullScreenMode;
	}

	public boolean isCloseWithHost() {
		return closeWithHost;
	}

	public void setCloseWithHost(boolean closeWithHost) {
		this.closeWithHost = closeWithHost;
	}

	public boolean isHostIsCreator() {
		return hostIsCreator;
	}

	public void setHostIsCreator(boolean hostIsCreator) {
		this.hostIsCreator = hostIsCreator;
	}

	public boolean isNoticeChatting() { return noticeChatting; }

	public void setNoticeChatting(boolean noticeChatting) { this.noticeChatting = noticeChatting; }

	public boolean isUseSecondVideo() { return useSecondVideo; }

	public void setUseSecondVideo(boolean useSecondVideo) { this.useSecondVideo = useSecondVideo; }

	public boolean isMenuViewType() {
		return menuViewType;
	}

	public void setMenuViewType(boolean menuViewType) {
		this.menuViewType = menuViewType;
	}

	public boolean isUseAlias() { return useAlias; }

	public void setUseAlias(boolean useAlias) { this.useAlias = useAlias; }

	/**
	 * Prints every field. The counts print "null" when unset.
	 */
	@Override
	public String toString() {
		return "RoomExtraInfo [maxUserCount=" + maxUserCount
				+ ", maxSelectUserCount=" + maxSelectUserCount + ", leftWindowVisible=" + leftWindowVisible + ", fullScreenMode=" + fullScreenMode
				+ ", closeWithHost=" + closeWithHost + ", hostIsCreator=" + hostIsCreator
				+ ", noticeChatting=" + noticeChatting  + ", useSecondVideo=" + useSecondVideo
				+ ", menuViewType=" + menuViewType + ", useAlias=" + useAlias + "]";
	}

} // class RoomExtraInfo
