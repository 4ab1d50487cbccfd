package com.valbetro.mvm.model;

import android.view.ViewGroup;

public class ParentChildSet {

	public ViewGroup old_parent;		// 원래 부모
	public ViewGroup new_parent;		// 새 부모
	public ViewGroup child;			// 이동되는 객체

	public int dataX;					// 저장 당시의 위치X
	public int dataY;					// 저장 당시의 위치Y
	public int dataW;					// 저장 당시의 너비
	public int dataH;					// 저장 당시의 높이
	public int dataPanel;
	public int dataWindowType;			// 창 종류 타입
	
	/**
	 * Only old_parent and child are set here. new_parent and the data fields stay null or 0 until
	 * assigned.
	 */
	public ParentChildSet(ViewGroup old_parent, ViewGroup child) {
		super();
		this.old_parent = old_parent;
		this.child = child;
	}

	/**
	 * Compares the child's tag against fixed names. A null child, a null tag or any other tag
	 * gives 0.
	 */
	public int getWindowType() {// '창' 종류에 따른 Type 반환
		if (this.child != null) {
			if ("mLeftLayerVideoContainer".equals(this.child.getTag())) { return 1; }
			if ("mLeftLayerDocListContainer".equals(this.child.getTag())) { return 2; }
			if ("mLeftLayerUserListContainer".equals(this.child.getTag())) { return 3; }
			if ("mLeftLayerChatContainer".equals(this.child.getTag())) { return 4; }
		}
			return 0;
	} // getWindowType
} // ParentChildSet
