package com.valbetro.mvm.net;

import android.os.AsyncTask;

import com.valbetro.android.common.util.Log;
import com.valbetro.common.util.MVUtil;
import com.valbetro.mvm.net.callback.AsyncCallBack;

import cz.msebera.android.httpclient.NameValuePair;

import java.util.List;

public class MvRequest {

		private static volatile MvRequest mInstance = null;
		private static final String TAG = "MVRequest";

		public static MvRequest getInstance(){
			synchronized(MvRequest.class){
				if(mInstance == null){
					synchronized (MvRequest.class) {
					if(mInstance == null){
							try {
								mInstance = new MvRequest();
							}catch(IllegalArgumentException e){
								Log.exceptionLog(MvRequest.class.getName(), "getInstance", e);
							}
						}
					}
				}
				return mInstance;
			}
		}

		public void sendLog(String serverAddr, List<NameValuePair> postDatas, AsyncCallBack<Object> callBack){
			String destAddr = serverAddr + "/rest/oapi/client/log.do";
			
			new RequestTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[]{destAddr, postDatas, callBack, null, "POST"});
		}

		/**
		 * 서버로 컨텐츠 요청을 한다. <br>
		 * uri 은 요청 서비스를 위한 주소이다.<br>
		 * 예) mw/rest/public/authentication/check.do<br>
		 * check.do 는 인증을 위한 요청서비스 이다.<br>
		 *<br>
		 *
		 * @param serverAddr 웹서버주소
		 * @param postDatas 요청 content
		 * @param callBack 콜백
		 * @param clazz json string 을 파싱하기 위한 객체
		 */
		public void request(String serverAddr, String uri, List<NameValuePair> postDatas, AsyncCallBack<Object> callBack, Class clazz){
			String destAddr = serverAddr + "/" + uri;
			
			new RequestTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[]{destAddr, postDatas, callBack, clazz, "POST"});
		}

		/**
		 * 서버로 컨텐츠 요청을 한다. <br>
		 * uri 은 요청 서비스를 위한 주소이다.<br>
		 * 예) mw/rest/public/authentication/check.do<br>
		 * check.do 는 인증을 위한 요청서비스 이다.<br>
		 *<br>
		 *
		 * @param serverAddr 웹서버주소
		 * @param postDatas 요청 content
		 * @param callBack 콜백
		 * @param clazz json string 을 파싱하기 위한 객체
		 * @param type 요청 타입;POST, GET
		 */
		public void request(String serverAddr, String uri, List<NameValuePair> postDatas, AsyncCallBack<Object> callBack, Class clazz, String type){
			String destAddr = serverAddr + "/" + uri;
			
			new RequestTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[]{destAddr, postDatas, callBack, clazz, type});
		}

		class RequestTask extends AsyncTask<Object, Void, Object>{

				@Override
				protected Object doInBackground(Object... params) {
					Network network = new Network();
					AsyncCallBack<Object> callBack = (AsyncCallBack<Object>)params[2];
					String resultStr = null;
					String requestType = null;

					Log.i(TAG, "request : " + params[0] + ":"+ params[1]);

					try {
						requestType = (String)params[4];

						if(requestType == null){
							throw new NullPointerException();
						}

						if(requestType.equals("POST"))
							resultStr = network.requestPost((String)params[0], (List<NameValuePair>)params[1]);
						else if(requestType.equals("GET"))
							resultStr = network.requestGet((String)params[0]);

						Log.i(TAG, "result : " + resultStr);

						if(callBack != null){
							if(params[3] != null){
								callBack.call(MVUtil.parseJsonData(resultStr, (Class)params[3]));
							}else{
								callBack.call(resultStr);
							}
						}
					}catch(NullPointerException e){
						Log.exceptionLog(this, "doInBackground", e);
						if(callBack != null)
							callBack.onError(null);
					}

					return null;
				}

		}
}
