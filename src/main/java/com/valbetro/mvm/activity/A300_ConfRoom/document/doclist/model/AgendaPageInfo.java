/*
 * Holds one page under an agenda, with its name, key, type and a rotation that accumulates the
 * same way as in AgendaInfo, which keeps these pages in its children map.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model;

public class AgendaPageInfo {

	private String	agendaPageName;
	private String	agendaPageKey;
	private int		type;
	private int		rotateType;

	public AgendaPageInfo(String child_name, String agenda, int type, int rotateType) {
		this.agendaPageName = child_name;
		this.agendaPageKey = agenda;
		this.type = type;
		this.rotateType = rotateType;
	}

	public String getAgendaPageName() {
		return agendaPageName;
	}

	public void setAgendaPageName(String agendaPageName) {
		this.agendaPageName = agendaPageName;
	}

	public String getAgendaPageKey() {
		return agendaPageKey;
	}

	public void setAgendaPageKey(String agendaPageKey) {
		this.agendaPageKey = agendaPageKey;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	public int getRotateType() {
		// Returns the summed rotation modulo 4; for example, 1 + 1 + 3 = 5 gives 1.
		return rotateType%4;
	}

	public void setRotateType(int rotateType) {
		this.rotateType += rotateType;
	}

	@Override
	public String toString() {
		// Leaves out type and rotation, so log lines show only the name and key.
		return "AgendaPageInfo [child_name=" + agendaPageName + ", agenda=" + agendaPageKey + "]";
	}
	
}
