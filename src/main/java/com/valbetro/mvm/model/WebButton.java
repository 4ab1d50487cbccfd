/*
 * Public-field holder for a button's title, user type, auth bit, URL and browser type, size and
 * reuse settings, with no logic.
 */
package com.valbetro.mvm.model;

public class WebButton {
	public String title;
	public int 	  userType;
	public int    authBit;
	public String url;
	public int	  browserType;
	public boolean duplicateUse;
	public int    browserWidth;
	public int    browserHeight;
}
