/*
 * Gson-mapped log settings: a filter code, a maximum size and a history count. toString labels
 * them Filter, MaxFileSize and HistoryDay.
 */
package com.valbetro.mvm.model;

import com.google.gson.annotations.SerializedName;

public class LogOption {
	@SerializedName("filter")
  public int filter;
	@SerializedName("maxSize")
  public int maxSize;
	@SerializedName("maxHistory")
  public int maxHistory;
	public LogOption() {
	}
  @Override
  public String toString() {
    return "LogOption{" +
            "Filter=" + filter +
            ", MaxFileSize=" + maxSize +
            ", HistoryDay=" + maxHistory +
            "}";
  }
}
