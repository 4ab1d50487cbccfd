/*
 * Holds one translation language entry: an enabled flag, an icon resource, a numeric type, a code
 * and two display names, all set by the constructor.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.chat;

public class LanguageItem {
    public boolean use;
    public int imgResource;
    public int langType;
    public String codeValue;
    public String langName;
    public String showingName;

    public LanguageItem(boolean use, int img, int type, String code, String name, String showingName) {
        this.use = use;
        this.imgResource = img;
        this.langType = type;
        this.codeValue = code;
        this.langName = name;
        this.showingName = showingName;
    }
}
