/*
 * Builds a fixed table of translation languages keyed by code, and looks entries up by code or by
 * numeric type, with English as the fallback. Each key equals its item's codeValue. Types run from
 * 0 to 20, with -1 for the "none" entry, so each type maps to one item. All entries share one
 * icon, and use is false for several codes.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.chat;

import android.content.Context;

import com.valbetro.common.MvApplication;
import com.valbetro.ezViewX.R;

import java.util.HashMap;
import java.util.Map;

public class LanguageList {
    public static final String STRING_NONE = "none";
    public static final int LANG_TYPE_NONE = -1;


    public Map<String, LanguageItem> list;

    public LanguageList() {
        this.list = new HashMap<>();

        int flag = R.drawable.icon_00;
        // The application context must already exist when this runs, because the none entry's
        // shown name comes from resources.
        Context context = MvApplication.getAppContext();
        list.put(STRING_NONE, new LanguageItem(true, flag, LANG_TYPE_NONE, STRING_NONE, "사용 안함", context.getResources().getString(R.string.LANG_NOUSE)));
        list.put("ko" , new LanguageItem(true, flag, 0, "ko", "한국어", "한국어"));
        list.put("en" , new LanguageItem(true, flag, 1, "en", "영어", "English"));
        list.put("zh-CN" , new LanguageItem(true, flag, 2, "zh-CN", "중국어(간체)", "简体中文"));
        list.put("zh-TW" , new LanguageItem(false, flag, 3, "zh-TW", "중국어(번체)", "中文(繁體)"));
        list.put("ja" , new LanguageItem(true, flag, 4, "ja", "일본어", "日本語"));
        list.put("de" , new LanguageItem(true, flag, 5, "de", "독일어", "Deutsch"));
        list.put("ms" , new LanguageItem(false, flag, 6, "ms", "말레이어", "Bahasa Melayu"));
        list.put("vi" , new LanguageItem(false, flag, 7, "vi", "베트남어", "Tiếng Việt"));
        list.put("bn" , new LanguageItem(true, flag, 8, "bn", "벵골어", "বাংলা"));
        list.put("ru" , new LanguageItem(true, flag, 9, "ru", "러시아어", "Русский"));
        list.put("es" , new LanguageItem(true, flag, 10, "es", "스페인어", "Español"));
        list.put("ar" , new LanguageItem(false, flag, 11, "ar", "아랍어", "العربية"));
        list.put("it" , new LanguageItem(false, flag, 12, "it", "이탈리아어", "italiano"));
        list.put("id" , new LanguageItem(false, flag, 13, "id", "인도네시아어", "Bahasa Indonesia"));
        list.put("th" , new LanguageItem(false, flag, 14, "th", "태국어", "ไทย"));
        list.put("tr" , new LanguageItem(false, flag, 15, "tr", "터키어", "Türkçe"));
        list.put("fa" , new LanguageItem(false, flag, 16, "fa", "페르시아어", "فارسی"));
        list.put("pl" , new LanguageItem(false, flag, 17, "pl", "폴란드어", "Polski"));
        list.put("pt" , new LanguageItem(true, flag, 18, "pt", "포르투갈어", "português"));
        list.put("fr" , new LanguageItem(false, flag, 19, "fr", "프랑스어", "français"));
        list.put("hi" , new LanguageItem(true, flag, 20, "hi", "힌디어", "हिंदी"));
    }

    /**
     * Unknown or null codes fall back to "en"; for example, "xx" returns English.
     */
    public LanguageItem getLangByCode(String str) {
        if (list.containsKey(str))
            return list.get(str);
        else
            return list.get("en");
    }
    /**
     * Scans the map values in turn. HashMap order is unspecified, but the types are distinct, so
     * any match is unique. A type with no entry, such as 21, returns English, while -1 returns the
     * none entry.
     */
    public LanguageItem getLangByType(int type) {
        for (LanguageItem item : list.values()) {
            if (item.langType == type)
                return item;
        }
        return list.get("en");
    }
}
