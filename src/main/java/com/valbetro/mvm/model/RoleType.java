/*
 * Enum of meeting roles mapped from the JSON strings "0" to "7" through @SerializedName. UNKNOWN
 * has no annotation, so Gson uses its constant name. Each role carries an int value and a display
 * name. Most display names are read from string resources through MVUtil.getContext() when the
 * enum class initializes, so that context has to be ready before any role is first touched.
 */
package com.valbetro.mvm.model;

import com.google.gson.annotations.SerializedName;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;

public enum RoleType {
	UNKNOWN (65535, "UNKNOWN"), 	// unknown
	@SerializedName("0")
	NONE    (0, "NONE"), 			// none
	/**
	 * This role's display name is the empty string, while NONE and UNKNOWN use fixed English text.
	 */
	@SerializedName("1")
	참석자  (1, ""), 				// 참석자
	@SerializedName("2")
	VIP     (2, MVUtil.getContext().getString(R.string.LANG_VIP)), 			// VIP
	@SerializedName("3")
	진행자    (3, MVUtil.getContext().getString(R.string.LANG_PRESIDER)), 	// 진행자
	@SerializedName("4")
	부진행자  (4, MVUtil.getContext().getString(R.string.LANG_SUBPRESIDER)), 		// 부 진행자
	@SerializedName("5")
	발표자 (5, MVUtil.getContext().getString(R.string.LANG_PRESENTER)), 	// 발표자
	@SerializedName("6")
	VAD     (6, MVUtil.getContext().getString(R.string.LANG_VAD)), // VAD
	@SerializedName("7")
	방청객  (7, MVUtil.getContext().getString(R.string.LANG_AUDIENCE)); 	// 방청객

	private final int value; // value
    /**
     * getName returns this display text, not the constant name from the final Enum.name(). For
     * example, 진행자.getName() gives the localized presider string.
     */
    private final String name; // name

	RoleType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
