/*
 * Pads a string to at least len by repeatedly adding filler before or after it. A longer filler
 * can overshoot: lPad("7", 4, "ab") gives "abab7".
 */
package com.valbetro.common.util;

public class StringUtil {
    public static String lPad(String str, int len, String space){
        String tmp = str;
        while (tmp.length() < len) {
            tmp = space + tmp;
        }
        return tmp;
    }

    public static String rPad(String str, int len, String space) {
        String tmp = str;
        while (tmp.length() < len) {
            tmp = tmp + space;
        }
        return tmp;
    }
}
