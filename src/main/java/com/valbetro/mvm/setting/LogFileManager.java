/*
 * Finds, filters, sorts and prunes the app's log files in MvConstants.LOG_PATH, and forwards level
 * changes to TraceLog. getLogFiles lists the directory and keeps files that pass isInRange, which
 * compares each file's last-modified time with a date window and the last-sent date. When asked,
 * isInRange also skips the live app log and the connection-library log registered through
 * setLogFile_AOS_LIB. DeleteLogFileOverMax reuses both steps to remove files by age and then by
 * total size. The class is used through the single shared instance from getInstance.
 */
package com.valbetro.mvm.setting;

import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.MvConstants;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LogFileManager {

    private static final String TAG = "SHMV";

    /**
     * Bit flags for TraceLog levels; LOG_NOT_TRACE 0x1F is FATAL|ERROR|WARN|INFO|DEBUG
     * (1+2+4+8+16), and LOG_ALL 0x3F adds TRACE 0x20.
     */
    public static final int LOG_FATAL = 0x01;
    public static final int LOG_ERROR = 0x02;
    public static final int LOG_WARN = 0x04;
    public static final int LOG_INFO = 0x08;
    public static final int LOG_DEBUG = 0x10;
    public static final int LOG_TRACE = 0x20;
    public static final int LOG_NOT_TRACE = 0x1F;
    public static final int LOG_ALL = 0x3F;

    public final static String LOG_EXCEPTION = "Exception_";
    public final static String LOG_AOS = "BODA_AOS_";
    public final static String LOG_AOS_LIB = "BODA_AOS_LIB_"; // 접속관련 로그처리

    public final static String LOG_TIME_FORMAT = "yyyyMMdd_HHmmss";
    public final static String LOG_DATE_FORMAT = "yyyyMMdd";

    /**
     * Only the yyyyMMdd date is written, so the name is prefix + eight digits + extend and the
     * time of day is dropped.
     */
    public static String getLogFileName(String prefix, Date dt, String extend) {
        SimpleDateFormat formatter = new SimpleDateFormat(LOG_DATE_FORMAT, Locale.KOREA);
        String dtStr = formatter.format(dt);
        return prefix + dtStr + extend;
    }

    /**
     * Returns null when the text does not match the format, so callers must check the result. A
     * new formatter is built on each call because SimpleDateFormat is not thread-safe.
     */
    public static Date getDateFromFormattedString(String data, String format) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.KOREA);
            return formatter.parse(data);
        } catch (ParseException ex) {
            Log.exceptionLog(LogFileManager.class.getName(), "getDateFromFormattedString", ex);
            return null;
        }
    }

    private static LogFileManager instance;
    /**
     * Holds just the file name starting at "BODA_LIB", so it can be compared directly with
     * File.getName() in isInRange.
     */
    private String logFile_AOS_LIB = ""; // 접속라이브러리는 접속룸이 변경되는 경우 처리로직이 필요함.

    private LogFileManager() {
    }

    // 접속시 접속 명령후 접속라이브러리에서 생성된 로그명을 등록한다.
    public void setLogFile_AOS_LIB(String _fileFullPath) {
        // Only the part from "BODA_LIB" onward is kept, so "/x/logs/BODA_LIB_a.txt" is stored as
        // "BODA_LIB_a.txt". If the marker is absent, the earlier value stays.
        int idx = _fileFullPath.indexOf("BODA_LIB");
        if(idx < 0)return;

        logFile_AOS_LIB = _fileFullPath.substring(idx);
    }

    public static LogFileManager getInstance() {
        if (instance == null) {
            synchronized (LogFileManager.class) {
                instance = new LogFileManager();
            }
        }
        return instance;
    }

    /**
     * Returns the absolute path of the first entry whose name contains _date, in listFiles order,
     * which is not sorted. Returns null when the directory cannot be listed or no name matches.
     */
    public String getLogFile(String _date)
    {
        String findFilePath = null;

        File logFile = new File(MvConstants.LOG_PATH);
        File[] fileList = logFile.listFiles();

        if (fileList == null) return null;

        for (File file : fileList)
        {
            if (file.getName().contains(_date))
            {
                findFilePath = file.getAbsolutePath();
                break;
            }
        }

        return findFilePath;
    }

    /**
     * lastFile is the name of the last file sent. Its date sits 19 to 11 characters from the end;
     * for example, a name ending in yyyyMMdd_HHmmss plus a four-character extension yields the
     * eight date digits, parsed as midnight of that day.
     */
    public List<String> getLogFiles(Date dtFrom, Date dtTo, String lastFile, boolean flagUnCheckRangeForTest) {
        File logFile = new File(MvConstants.LOG_PATH);
        File[] fileList = logFile.listFiles();
        List<String> targets = new ArrayList<String>();

        if (fileList != null) {
            Log.d(TAG, "SHLOG getLogFiles : FileCount = " + fileList.length);
            Date lastDt = null;
            if (lastFile != null && lastFile.length() >= 19) {
                lastFile.replace("200219", "200218");
                String lastDtStr = lastFile.substring(lastFile.length() - 19, lastFile.length() - 11);
                lastDt = LogFileManager.getDateFromFormattedString(lastDtStr, LOG_DATE_FORMAT);
            }

            for (File file : fileList) {
                // With the test flag set, every entry is returned, including the live logs that
                // isInRange would otherwise exclude.
                if (flagUnCheckRangeForTest || isInRange(dtFrom, dtTo, lastDt, file, true)) {
                    targets.add(file.getAbsolutePath());
                }
            }
        }
        else {
            Log.d(TAG, "SHLOG getLogFiles : No Files");
        }
        return targets;
    }

    /**
     * 주어진 파일이 기간(dtFrom ~ dtTo)내에 해당하는지 여부와, 마지막 전송한 기록(lastFile)이후에 생성된것인지 체크한다.
     * excludeRecentFile 이면 현재 로그파일과 현재 진행중인 접속로그는 대상에서 제외된다.
     */
    private boolean isInRange(Date dtFrom, Date dtTo, Date lastDt, File file,
                              boolean excludeRecentFile) {

        // Uses the file's last-modified time, not the date in its name. A file modified on or
        // after midnight of lastDt's day still passes.
        if (file == null)
            return false;

        String fileName = file.getName();
        Date fdt = new Date(file.lastModified());

        if (fdt.before(dtFrom))
            return false;
        if (fdt.after(dtTo))
            return false;
        if (lastDt != null) {
            if (fdt.before(lastDt))
                return false;
        }

        // The recent-file exclusion applies only when requested; the age-based deletion passes
        // false, so old live logs can also be removed.
        if (excludeRecentFile) {
            // 오늘생성된 로그파일은 대상에서 제외된다.
            if (fileName.equals(MvConstants.LOG_FILE_NAME)) {
                return false;
            }

            // 접속라이브러리 관련 로그인 경우 체크
            if(fileName.equals(logFile_AOS_LIB)) return false;
        }

        return true;
    }

    /**
     * Places each entry at the index equal to the number of entries smaller than it. For
     * ["b","a","c"], "b" has one smaller entry and goes to output[1], "a" goes to output[0] and
     * "c" to output[2].
     */
    public String[] SortFiles(List in) {

        String[] output = new String[in.size()];
        for (int i = 0; i < in.size(); i++) {
            int r = 0;
            for (int j = 0; j < in.size(); j++) {
                if (i == j) {
                    continue;
                }
                if (in.get(j).toString().compareTo(in.get(i).toString()) < 0) {
                    r++;
                }
            }
            output[r] = in.get(i).toString();
        }
        return output;
    }

    /**
     * Pass a mask such as LOG_NOT_TRACE or LOG_ALL; the value goes unchanged to TraceLog.
     */
    public void setLogLevel(int _logLevel) {
        TraceLog.t("set log level=" + _logLevel);
        TraceLog.setLevel(_logLevel);
    }

    /**
     * @param maxSize 로그 파일 총량 상한(MB)
     * @param maxHistory 로그 파일 보관 기간(일)
     */
    public void DeleteLogFileOverMax(int maxSize, int maxHistory) {

        // getLogFiles ignores these bounds because the test flag is true, but dtTo is reused below
        // as the upper limit of the age check.
        Date dtFrom = LogFileManager.getDateFromFormattedString("20000101", LOG_DATE_FORMAT);
        Date dtTo = LogFileManager.getDateFromFormattedString("29991231", LOG_DATE_FORMAT);

        List<String> files = getLogFiles(dtFrom, dtTo, null, true);

        // The cutoff is maxHistory whole days before now. For example, 7 gives 7 × 86,400,000 =
        // 604,800,000 ms earlier, and files last modified before that fail isInRange and are
        // deleted.
        if (maxHistory > 0) {
            final long MS_PER_DAY = (1000L * 3600 * 24);
            long msNow = System.currentTimeMillis();
            Date dtold = new Date(msNow - MS_PER_DAY * maxHistory);

            // 보관 기간이 지난 파일들을 삭제한다.
            File oldFile;
            for (int iList = 0; iList < files.size(); iList++) {
                oldFile = new File(files.get(iList));
                if (isInRange(dtold, dtTo, null, oldFile, false) == false) {
                    // 기한을 넘은 파일들 삭제
                    if (oldFile.exists() == true) {
                        oldFile.delete();
                    }
                }
            }
        }

        // Runs after the age pass over the same list. The exists() checks skip files that pass
        // already removed.
        if (maxSize > 0) {

            long totalSize = 0;
            // Converts megabytes to bytes, for example 10 becomes 10 × 1024 × 1024 = 10,485,760.
            long maxFileSize = maxSize * 1024 * 1024;
            File in;
            for (int iList = 0; iList < files.size(); iList++) {
                in = new File(files.get(iList).toString());
                if (in.exists() == true) {
                    totalSize += in.length();
                }
            }

            for (int iList = 0; iList < files.size(); iList++) {
                // Files are deleted in listing order, not by age, until the running total falls
                // strictly below the cap; a total exactly equal to the cap still triggers another
                // deletion.
                if (totalSize < maxFileSize) {
                    break; // 총량 이하로 지워지면 삭제 로직을 종료한다.
                }
                in = new File(files.get(iList).toString());
                if (in.exists() == true) {
                    totalSize -= in.length();
                    in.delete();
                }
            }
        }
    }
}
