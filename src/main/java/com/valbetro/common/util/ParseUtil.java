/*
 * Lenient converters that turn strings into numbers, booleans and text. When input can't be parsed
 * they return a default from the caller, or 0, false or "", instead of throwing.
 */
package com.valbetro.common.util;

import com.valbetro.android.common.util.TraceLog;

import java.io.UnsupportedEncodingException;

import org.apache.commons.lang3.StringUtils;

public class ParseUtil {
    public static final String UTF16LE = "UTF-16LE";

    public static int getInt(String str){
        return getInt(str, 0);
    }

    public static int getInt(String intStr, int defVal){
        try {
            // parseInt also throws NumberFormatException for null, so null input returns defVal as
            // well.
            return Integer.parseInt(intStr);
        } catch(NumberFormatException e){
            return defVal;
        }
    }

    public static short getShort(String str){
        return getShort(str, (short)0);
    }

    public static short getShort(String shortStr, short defVal){
        try {
            // Values out of range, such as "40000", fail to parse and return defVal.
            return Short.parseShort(shortStr);
        } catch(NumberFormatException e){
            return defVal;
        }
    }

    public static long getLong(String str){
        return getLong(str, 0L);
    }

    public static long getLong(String longStr, long defVal){
        try {
            return Long.parseLong(longStr);
        } catch(NumberFormatException e){
            return defVal;
        }
    }

    public static boolean getBoolean(String str){
        return getBoolean(str, false);
    }

    public static boolean getBoolean(String str, boolean defVal){
        if(StringUtils.isEmpty(str)){
            return defVal;
        } else {
            // Trimming lets " true " count as true. Whitespace-only text or any word other than
            // "true" in any case returns false, not defVal.
            return Boolean.parseBoolean(getString(str).trim());
        }
    }

    public static String parseToString(byte[] byteData, String ecd_cd) {
        String result = "";

        try{
            result = new String(byteData, ecd_cd);
        }catch(UnsupportedEncodingException e){
            // An unknown charset name is logged and gives "".
            TraceLog.w("parseToString Exception inbound " + e);
        }

        return result;
    }

    public static String getString(String str){
        return getString(str, "");
    }

    public static String getString(String str, String defVal){
        // Only null is replaced, so an empty string is returned unchanged.
        if(str == null){
            return defVal;
        } else {
            return str;
        }
    }
}
