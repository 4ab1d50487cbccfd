package com.valbetro.mvm.model;

import androidx.annotation.NonNull;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Fields without an initializer still start at 0.
 */
public class SubstituteInfo {// system 번들의 SUBSTITUTE_XXX 전체 정보
	// DATA_SUBGROUP
	public int subGroup = 0; // [out]0 : 방 입장 시 부그룹을 할당 할지 않는지 여부

	// DATA_AVATAR
	public int avatar = 0; // [out]아바타 사용시 아바타 번호 1 ~ 24

	// DATA_USERTYPE
	public int userType; // 1:진행자 또는 부진행자에 의해 초대된 참석자, 2:VIP, 3:진행자, 4:부진행자,  5:발표자, 6:VAD (open) 7:방청객 (Viewer)

	// DATA_NOCAM
	public int noCam = 0; // [out]입장 시 카메라 끄기

	// DATA_DUPLICATION
	public int end = 0; // [out]장치 중복 체크 : 0 : 접속 안 함 / 1 : 중복종료 / 2 : 기존 접속 안끊고 중복 가능

	// DATA_END
	// 1:카메라 & 오디오 중지, 2:마이크 & 카메라 중지, 3:카메라 중지, 4:마이크 중지
	public int camAway = 0; // [out]자리비움

	// DATA_END
	// 1:카메라 & 오디오 중지, 2:마이크 & 카메라 중지, 3:카메라 중지, 4:마이크 중지
	public int camStop = 0; // [out]카메라중지

	// DATA_MAXCOUNT
	public int maxCount; // [out]참석자 최대 수

	// DATA_MULTICAST_OPTION
	public int castOption = 0; // [out] 0 유니캐스트 1 멀티 캐스트

	// DATA_CONTRACTOR
	public int refuse = 0; // [out]공유/공유편집 접속할 때 거부 여부 1 거부, 0 거부 안 함

	// DATAKEY_CLOSEOPTION
	/*
	 * closeOption 3비트 0: 사용안함 0x01: 서비스 사용안하게 함 0x02: 서비스
	 * 사용안하게 하고, 서비스 중이면 중지 0x04: 캠 끄기
	 */
	public int reject = 0; // [out]참석자가 들어와 있어도 진행자가 나가면 끝냄

	/**
	 * Reflection picks up every field, so a newly added field appears in the output without
	 * changes here.
	 */
	@NonNull
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
	}
}
