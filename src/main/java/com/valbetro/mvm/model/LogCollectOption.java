/*
 * Holds a log-collection window as start and end dates in "yyyy/M/d" text plus a last-file name,
 * filled by Gson or the setters. The getters ending in S reparse those dates and reformat them as
 * fixed-width "yyyyMMdd", so "2019/12/1" becomes "20191201" and results sort in date order as
 * plain strings. Parse failures are logged and give an empty string.
 */
package com.valbetro.mvm.model;

import com.google.gson.annotations.SerializedName;
import com.valbetro.android.common.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.time.FastDateFormat;

public class LogCollectOption {
    @SerializedName("startTime")
    private String startTime;

    @SerializedName("endTime")
    private String endTime;
    @SerializedName("lastFile")
    private String lastFile;

    /*
   startTime 2019/12/1 ==> 20191201
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * A null start returns "" at once. An empty start reaches the parser, throws ParseException,
     * is logged, and also ends as "". getEndTimeS treats a missing end differently.
     */
    public String getStartTimeS() {
        Date date = null;
        if (startTime == null) return "";
        try {
            // The "M" and "d" fields accept one or two digits, so "2019/12/1" and "2019/12/01"
            // both parse to the same date.
            date = FastDateFormat.getInstance("yyyy/M/d").parse(startTime);
        } catch (ParseException e) {
            Log.exceptionLog(this, "getStartTimeS", e);
        }
        if (date == null) return "";
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }

    /*
       endTime 2019/12/1 ==> 20191201
         */
    public String getEndTime() {
        return endTime;
    }

    public String getEndTimeS() {
     // 빈값이면 ==> 가장 최신날짜로 설정
        if (endTime == null || endTime.length() <= 0) {
            // A null or empty end becomes "99999999", which sorts after every real yyyyMMdd date
            // and so leaves the window open-ended.
            return "99999999";
        }
        Date date = null;
        try {
            date = FastDateFormat.getInstance("yyyy/M/d").parse(endTime);
        } catch (ParseException e) {
            Log.exceptionLog(this, "getEndTimeS", e);
        }
        // A malformed end such as "2019-12-01" is logged and returns "" here, not the "99999999"
        // bound.
        if (date == null) return "";
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }

    public String getLastFile() {
        return lastFile;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLastFile(String lastFile) {
        this.lastFile = lastFile;
    }

    @Override
    public String toString() {
        return "LogCollectOption{" +
                "startTime=\'" + startTime + ", " +
                "endTime='" + endTime + ", " +
                "lastFile='" + lastFile + "}";
    }
}
