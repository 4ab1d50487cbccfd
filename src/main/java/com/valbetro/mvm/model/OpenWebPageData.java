package com.valbetro.mvm.model;

import com.google.gson.annotations.SerializedName;

/**
"target" : 1,								// 1:뷰어창, 2:공용창--
"duplicate" : false,						// true : 중복 오픈, false : 현재 열린 창에 이동 --
"uri" : "https://www.google.com",			// 열기 URI --
"title" : "제목",							// 창 이름 --
"name" : "유니크이름",						// 창 유니크 이름 --
"browserType" : 1,							// 1:로컬웹브라우저, 2:웹브라우저 --
"width" : 500,								// width --
"height" : 700,								// height
"duplicationShow" : 1
					// 1 : URL 기반으로 중복열기시 창 활성화, -1 : 무조건 열기
					// 2 : 에디터창일 경우, 열려있는 창 중 가장 먼저 열린창 활성화
 */
public class OpenWebPageData {
	/**
	 * Both "uri" and "url" keys are mapped, to separate fields. A key missing from the JSON leaves
	 * its field at 0, false or null.
	 */
	@SerializedName("target") 				public int 		target;
	@SerializedName("duplicate") 			public boolean 	duplicate;
	@SerializedName("uri") 					public String 	uri;
	@SerializedName("title") 				public String 	title;
	@SerializedName("name") 				public String 	name;
	@SerializedName("browserType")			public int 		browserType;
	@SerializedName("width")				public int 		width;
	@SerializedName("height") 				public int 		height;
	/**
	 * The allowed values are listed in the class comment above: 1, -1 and 2.
	 */
	@SerializedName("duplicationShow")		public int 		duplicationShow;

	@SerializedName("url")					public String	url;

	public OpenWebPageData(){}
} // OpenWebPageData
