package com.valbetro.mvm.response;

import com.google.gson.annotations.SerializedName;
import com.valbetro.mvm.model.RoleType;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ConfRoleResponse {
	/** 감지설정 해제 */
	public static final int SET_ACTION_UNSET = 0;
	/** 감지설정 */
	public static final int SET_ACTION_SET = 1;
	/** 감지설정 요청 */
	public static final int SET_ACTION_REQUEST = 2;
	/** 감지설정 요청 거부 */
	public static final int SET_ACTION_REJECT = 3;
	/** 값 충돌(이미 설정되어 있다거나 공석이 아니거나) */
	public static final int SET_ACTION_COLLISION= 4;
	
	@SerializedName("channel")
	public int channel;

	@SerializedName("userIndex")
	public int userIndex;

	@SerializedName("reqUserIndex")
	public int reqUserIndex;

	/**
	 * 0 : 해제 <br>
	 * 1 : 설정 <br>
	 * 2 : 감지설정 요청<br>
	 * 3 : 감지설정 요청 거부<br>
	 * 4 : 충돌<br>
	 * <br>
	 * {@link #SET_ACTION_UNSET}, {@link #SET_ACTION_SET},
	 * {@link #SET_ACTION_COLLISION}
	 */
	@SerializedName("set")
	public int set;

	/**
	 * 1: 발표자 요청(구 get)<br>
	 * 0: 발표자 해제(구 recall)<br>
	 * 2: 중계자(구 relay)<br>
	 * 3: 중계자 해제(구 relay_recall)<br>
	 * 5: 사회자 요청(구 preside)<br>
	 * 4: 사회자 해제(구 preside_recall)<br>
	 * 6: 패스(pass)<br>
	 */
	@SerializedName("type")
	private RoleType type;

	/**
	 * Reflection prints every field, including the private type. The raw field is shown rather
	 * than getType(), so a missing type prints as null.
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
	}

	/**
	 * Never returns null. A type that is absent from the payload, or that matches no RoleType
	 * constant, yields RoleType.UNKNOWN, so callers can switch on the result directly.
	 */
	public RoleType getType() {
		return type == null ? RoleType.UNKNOWN : type;
	}

	public void setType(RoleType type) {
		this.type = type;
	}
}
