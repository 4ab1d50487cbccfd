/*
 * One row model for both lists. The three-argument form makes seat-type rows, with seat and role
 * set and id and name null. The four-argument form makes user rows, whose role stays NONE. The
 * adapter picks the layout by whether name is null.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.RClickMenu;

import com.valbetro.mvm.model.RoleType;

public class FixSeatItem {
	public String seat;
	public String id;
	public String name;
	public boolean check;
	public int userIndex;
	public RoleType role = RoleType.NONE;

	public FixSeatItem(String id, String name, boolean check, int userIndex) {
		this.id = id;
		this.name = name;
		this.check = check;
		this.userIndex = userIndex;
	}

	public FixSeatItem(String seat, boolean check, RoleType role) {
		this.seat = seat;
		this.check = check;
		this.role = role;
	}
}
