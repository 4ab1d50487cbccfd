/*
 * Holds one agenda entry of a document list: its title, key, folder and whiteboard flags, type and
 * rotation, plus the pages under it. The pages live in two separate collections, a map from key to
 * AgendaPageInfo and an ordered list of child keys, and nothing in this class keeps the two in
 * step.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model;

import android.util.ArrayMap;

import java.util.LinkedList;

public class AgendaInfo {

	private String	agendaTitle;
	private String	agendaKey;
	private boolean isWhiteboardFolder;		//해당 folder가 화이트보드 그 자체인지 아닌지 기록
	private int		type;
	private int		rotateType;
	
	private boolean folder;
	
	/**
	 * ArrayMap does not keep insertion order, so any ordering of children has to come from
	 * mChildAgendaKeyListForAdapter below rather than from this map.
	 */
	private ArrayMap<String, AgendaPageInfo> children = new ArrayMap<String, AgendaPageInfo>();
	private LinkedList<String> mChildAgendaKeyListForAdapter = new LinkedList<String>();

	public AgendaInfo(String name, String agenda, boolean folder, int type, int rotateType) {
		this.agendaTitle = name;
		this.agendaKey = agenda;
		this.folder = folder;
		this.type = type;
		this.rotateType = rotateType;
	}
	
	public int getChildCnt(){
		// children can be null because setChildren accepts any value, so this returns 0 instead of
		// throwing.
		if(children == null) return 0;
		
		return children.size();
	}

	public String getAgendaTitle() {
		return agendaTitle;
	}

	public void setAgendaTitle(String agendaTitle) {
		this.agendaTitle = agendaTitle;
	}

	public String getAgendaKey() {
		return agendaKey;
	}

	public void setAgendaKey(String agendaKey) {
		this.agendaKey = agendaKey;
	}

	public boolean isFolder() {
		return folder;
	}

	public void setFolder(boolean folder) {
		this.folder = folder;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getRotateType() {
		// Returns the accumulated total modulo 4; for example, created with 3 and then given +2,
		// the total is 5 and this returns 1. Java's % keeps the sign, so a negative total gives a
		// value from -3 to 0.
		return rotateType%4;
	}

	public void setRotateType(int rotateType) {
		// Adds to the stored total rather than replacing it, so calling this with 1 twice on an
		// entry created with 0 leaves 2.
		this.rotateType += rotateType;
	}

	public boolean isWhiteboardFolder() {
		
		return isWhiteboardFolder;
	}

	public void setWhiteboardFolder(boolean whiteboardFolder) {
		
		this.isWhiteboardFolder = whiteboardFolder;
	}

	public ArrayMap<String, AgendaPageInfo> getChildren() {
		return children;
	}

	public void setChildren(ArrayMap<String, AgendaPageInfo> children) {
		this.children = children;
	}
	
	public LinkedList<String> getmChildAgendaKeyListForAdapter() {
		return mChildAgendaKeyListForAdapter;
	}

	public void setmChildAgendaKeyListForAdapter(LinkedList<String> mChildAgendaKeyListForAdapter) {
		this.mChildAgendaKeyListForAdapter = mChildAgendaKeyListForAdapter;
	}

	@Override
	public String toString() {
		// Printing children calls AgendaPageInfo.toString for every page, so the output grows with
		// the number of pages.
		return "AgendaInfo [group_name=" + agendaTitle + ", agenda=" + agendaKey + ", folder=" + folder + ", children=" + children + "]";
	}
	
}
