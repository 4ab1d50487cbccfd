/*
 * Models video quality presets per sharing mode, parsed from a JSON array whose elements carry a
 * type, a count and a list of qualities. parseVideoQualityJsonArrayData builds one
 * VideoQualityInfo per element and precomputes each VideoQualityInfoItem's display strings.
 * getItemDisplayStrings then swaps the Korean quality words in the list strings for localized
 * resources, and getItem gives index access to the parsed items.
 */
package com.valbetro.mvm.model;

import android.content.Context;

import com.valbetro.android.common.util.Log;
import com.valbetro.ezViewX.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multi 동영상 파라미터 설정 객체
 */

public class VideoQualityInfo { // DoneVideoQuality
	public int count = 0;// DATA_FPS
	public QualityType type;
	public VideoQualityInfoItem[] items; // DATA_QUALITY
	
	public VideoQualityInfo(){}

	public  enum QualityType { // DATA_TYPE
		video, document, media, desktop, mixing, leftVideo;
	} // QualityType

	// 표시용 문자열 배열 만들기 : DATA_DISPLAY_TEXTS
	public String[] getItemDisplayStrings(Context mContext) {
		// items must be non-null here. Each item's displayListString is rewritten in place, so the
		// localized text persists and a second call finds nothing left to replace.
		String[] arrSs = new String[this.items.length];
		for (int i = 0; i < this.items.length; i++) {

			if (this.items[i].displayListString.contains("저화질")) {
				this.items[i].displayListString = this.items[i].displayListString.replace("저화질",  mContext.getString(R.string.LANG_VIDEOQUALITY_LOW));
			}
			if (this.items[i].displayListString.contains("일반화질")) {
				this.items[i].displayListString = this.items[i].displayListString.replace("일반화질", mContext.getString(R.string.LANG_VIDEOQUALITY_STANDARD));
			}
			// The three words do not contain one another, so at most one replacement applies to a
			// typical list string, e.g. "[고화질]\n1280x720, 30fps, 1024kbps".
			if (this.items[i].displayListString.contains("고화질")) {
				this.items[i].displayListString = this.items[i].displayListString.replace("고화질", mContext.getString(R.string.LANG_VIDEOQUALITY_HIGH));

			}

			arrSs[i] = this.items[i].displayListString;

		} // for (int i=0; i < this.items.length ; i++)

		return arrSs;
	} // String[] getItemDisplayStrings(Context)

	// 객체 반환 : DATA_GET_ITEM
	public VideoQualityInfoItem getItem(int inputIndex) {
		// Only the upper bound is checked. An index equal to or past the length returns null, e.g.
		// 3 with three items, while a negative index throws ArrayIndexOutOfBoundsException.
		return (inputIndex < this.items.length) ? this.items[inputIndex] : null;
	} // getItem(inputIndex)

	// JSON Array 데이터 분석 : DATA_PARSE_JSON_DATA
	public static VideoQualityInfo[] parseVideoQualityJsonArrayData(String jsonData) {
		// Stays null if the outer JSON text fails to parse. If a later element fails, the partly
		// filled array is returned: the failing element may lack items, and the slots after it
		// stay null.
		VideoQualityInfo[] arrInfos = null;
		try {
			JSONArray jArr = new JSONArray(jsonData);
			arrInfos = new VideoQualityInfo[jArr.length()] ;
			for (int i = 0; i < jArr.length(); i++) {
				JSONObject jIndex = jArr.getJSONObject(i);
				arrInfos[i] = new VideoQualityInfo();
				// valueOf needs the exact constant name, such as "video" or "leftVideo", and
				// throws IllegalArgumentException for any other text.
				arrInfos[i].type = QualityType.valueOf(jIndex.getString("type")) ;
				// Android's getString also turns a numeric JSON value into text, so count may
				// arrive as "15" or 15 before Integer.parseInt converts it.
				arrInfos[i].count = Integer.parseInt(jIndex.getString("count"));
				JSONArray jInfos = jIndex.getJSONArray("quality");
				VideoQualityInfoItem[] qualities = new VideoQualityInfoItem[jInfos.length()];
				for (int j = 0; j < jInfos.length(); j++) {
					JSONObject jInfo = jInfos.getJSONObject(j);
					qualities[j] = new VideoQualityInfoItem();
					qualities[j].id = jInfo.getString("id");
					qualities[j].name = jInfo.getString("name");
					qualities[j].framerate = jInfo.getString("framerate");
					qualities[j].bitrate = jInfo.getString("bitrate");
					qualities[j].width = jInfo.getString("width");
					qualities[j].height = jInfo.getString("height");
					// displayName and displayContent must be set before the next two calls,
					// because toSettingString and toListString join them. For width 320, height
					// 240, framerate 15 and bitrate 128, the content is "320x240, 15fps, 128kbps".
					qualities[j].displayName = qualities[j].makeName();
					qualities[j].displayContent = qualities[j].makeContent();
					qualities[j].displaySettingString = qualities[j].toSettingString();
					qualities[j].displayListString = qualities[j].toListString();
				}//for j
				arrInfos[i].items = qualities;
			}//for i
		} catch (JSONException ex) {
			// JSONException and NullPointerException are handled the same way: the error is logged
			// and the array built so far is returned.
			Log.exceptionLog(VideoQualityInfo.class.getName() ,"parseVideoQualityJsonArrayData", ex);
		} catch (NullPointerException ex) {
			Log.exceptionLog(VideoQualityInfo.class.getName() , "parseVideoQualityJsonArrayData", ex);
		}
		return arrInfos;
	} // parseVideoQualityJsonArrayData
} // VideoQualityInfo
