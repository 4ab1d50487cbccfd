package com.valbetro.mvm.response;

import com.google.gson.annotations.SerializedName;
import com.valbetro.mvm.model.RoleType;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ConfSeatResponse {
	/** 좌석 해제 */
	public static final int SEAT_ACTION_UNSET = 0;
	/** 좌석 지정 */
	public static final int SEAT_ACTION_SET = 1;
	/** 좌석 변경 */
	public static final int SEAT_ACTION_MOVE = 2;
	/** 이름 변경 */
	public static final int SEAT_ACTION_NAME = 3;
	/** 값 충돌(이미 설정되어 있다거나 공석이 아니거나) */
	public static final int SEAT_ACTION_COLLISION = 4;

	@SerializedName("channel")
	public int channel;
	
	@SerializedName("set")
	public int set;
	
	@SerializedName("userID")
	public String userID;
	
	/**
	 * 0 :발언<br>
	 * 1:참관<br>
	 * 2:청심관<br>
	 * 3:배심원<br>
	 * 4:외부참여자<br>
	 * 5:관전자대기 (BOdA Plus 서버에서만 사용된다)<br>
	 * 6:관전자 (BOdA Plus 서버에서만 사용된다)<br>
	 * 7:대기 (BOdA Plus 서버에서만 사용된다)<br>
	 */
	@SerializedName("type")
	private RoleType type;
	
	@SerializedName("userName")
	public String userName;

	/**
	 * The raw type field is printed, so a missing type shows as null rather than UNKNOWN.
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
	}

	/**
	 * Maps a null type to RoleType.UNKNOWN, so callers never receive null.
	 */
	public RoleType getType() {
		return type == null ? RoleType.UNKNOWN : type;
	}

	public void setType(RoleType type) {
		this.type = type;
	}
}
