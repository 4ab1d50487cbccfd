package com.valbetro.mvm.model;

/**
 * All values stay as the strings received, so "15" and "128" are not parsed.
 */
public class VideoQualityInfoItem { // VideoQualityData -- VideoQualityInfo [] vinfo-- [] VideoQualityInfoItem
	public String id; //   "id" : "160",  // 퀄리티 코드 -- cam setting info : data[ip].setCaptureSize(quality);
	public String name; // "name" : "저화질", // 표시속성 -- text[] paramNames
	public String framerate; //  "framerate" : "15", // 표시속성 -- text[] frameRates
	public String bitrate; // "bitrate" : "128", // 표시속성 -- text[] bitRates
	public String width; // "width" : "320", // 표시속성 -- text[] frameSizes
	public String height; // "height" : "240", // 표시속성 -- text[] frameSizes
	public String displayName; // 표시용 이름 -- [저화질]
	public String displayContent; // 표시용 내용 -- 320x240, 15fps, 128kbps
	public String displaySettingString; // 동영상 설정용 문자열 -- [저화질] 320x240, 15fps, 128kbps
	public String displayListString;
	public VideoQualityInfoItem(){}

	// 표시용 Name : DATA_MAKE_NAME
	public String makeName() {
		// A name of "저화질" becomes "[저화질]". A null name prints "[null]".
		return "[" + this.name + "]";
	}
	public String makeContent() { // 표시용 Content : DATA_MAKE_CONTENT
		// For width 320, height 240, framerate 15 and bitrate 128 this gives "320x240, 15fps,
		// 128kbps".
		return this.width + "x" + this.height + ", " + this.framerate + "fps, " + this.bitrate + "kbps";
	}
	public String toSettingString() {//”[이름] [내용]” 설정화면에서 나오는 문자열  : DATA_TO_SETTING_STRING
		// Reads displayName and displayContent. If either is unset, "null" appears in the text.
		return this.displayName + " " + this.displayContent;
	}
	public String toListString() {  // “[이름] \n [내용]” 리스트에서 나오는 문자열 : DATA_TO_LIST_STRING
		return this.displayName + "\n" + this.displayContent;
	}

}
