package com.valbetro.mvm.model;

/**
 * Plain holder of three ints. Each is 0 until a caller sets it.
 */
public class CastOption {
	public int monitoring;		// 모니터링서비스
	public int receiverType;	// 수신 서버타입/방식
	public int senderType;		// 전송 서버타입/방식

	public CastOption() {
	}
}
