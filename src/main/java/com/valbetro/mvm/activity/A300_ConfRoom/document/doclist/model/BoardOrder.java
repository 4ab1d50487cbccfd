/*
 * Carries an agenda-ordering payload that Gson converts to and from JSON: a base agenda key, base
 * and source levels, a next flag, a count and an array of BoardOrderAgendaSet. Gson uses the names
 * in @SerializedName, so renaming a Java field does not change the JSON keys. No value is derived
 * or checked here.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class BoardOrder {
	@SerializedName("baseAgenda")
	private String baseAgenda;
	@SerializedName("baseLevel")
	private int baseLevel;
	@SerializedName("sourceLevel")
	private int sourceLevel;
	/**
	 * Gson reads and writes this under the key "isNext", while Java code uses the accessors
	 * isNext() and setNext().
	 */
	@SerializedName("isNext")
	private boolean isNext;
	public boolean isNext() {
		return isNext;
	}

	public void setNext(boolean isNext) {
		this.isNext = isNext;
	}

	/**
	 * agendaCount is stored separately from agendaSet, and nothing checks that it matches
	 * agendaSet.length.
	 */
	@SerializedName("agendaCount")
	private int agendaCount;
	/**
	 * The field is public as well as having accessors, so callers can replace the array either
	 * way.
	 */
	@SerializedName("agendaSet")
	public BoardOrderAgendaSet[] agendaSet;

	public BoardOrder(String baseAgenda, int baseLevel, int sourceLevel, boolean isNext, int agendaCount, BoardOrderAgendaSet[] agendaSet) {
		
		this.baseAgenda = baseAgenda;
		this.baseLevel = baseLevel;
		this.sourceLevel = sourceLevel;
		this.isNext = isNext;
		this.agendaCount = agendaCount;
		this.agendaSet = agendaSet;
	}

	public String getBaseAgenda() {
		
		return baseAgenda;
	}

	public void setBaseAgenda(String baseAgenda) {
		this.baseAgenda = baseAgenda;
	}

	public int getBaseLevel() {
		return baseLevel;
	}

	public void setBaseLevel(int baseLevel) {
		this.baseLevel = baseLevel;
	}

	public int getSourceLevel() {
		return sourceLevel;
	}

	public void setSourceLevel(int sourceLevel) {
		this.sourceLevel = sourceLevel;
	}

	public int getAgendaCount() {
		return agendaCount;
	}

	public void setAgendaCount(int agendaCount) {
		this.agendaCount = agendaCount;
	}

	public BoardOrderAgendaSet[] getAgendaSet() {
		return agendaSet;
	}

	public void setAgendaSet(BoardOrderAgendaSet[] agendaSet) {
		this.agendaSet = agendaSet;
	}

	@Override
	public String toString() {
		// Arrays.toString prints each element through its own toString, and prints "null" when the
		// array is null.
		return "BoardOrder [baseAgenda=" + baseAgenda + ", baseLevel=" + baseLevel + ", sourceLevel=" + sourceLevel
				+ ", isNext=" + isNext + ", agendaCount=" + agendaCount + ", agendaSet=" + Arrays.toString(agendaSet)
				+ "]";
	}
	
}
