package com.valbetro.mvm.model;

/* 선택적 파일 전송 */
public class SelectiveDocData {
	/**
	 * Plain holder. reqType is 0 and title is null until set.
	 */
	public int reqType; // 요청 창 종류: 1. 뷰어창, 2. 전송창
	public String title; // 요청 창 이름

	public SelectiveDocData() {
	}
} // SelectiveDocData
