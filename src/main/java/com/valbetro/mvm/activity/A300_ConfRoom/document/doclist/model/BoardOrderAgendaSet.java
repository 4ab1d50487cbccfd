/*
 * Holds one agenda string, set only by the constructor and read by getAgenda; Gson uses the key
 * "agenda".
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model;

import com.google.gson.annotations.SerializedName;

/**
 * One moved agenda of a BoardOrder.
 */
public class BoardOrderAgendaSet {
	@SerializedName("agenda")
	private String agenda;

	public BoardOrderAgendaSet(String agenda) {
		this.agenda = agenda;
	}

	public String getAgenda() {
		return agenda;
	}
}
