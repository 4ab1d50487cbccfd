package com.valbetro.mvm.net.callback;

/**
 * Both methods take an untyped Object, so each implementation casts item to the type it expects.
 */
public interface AsyncCallBack<T> {
	/** AsyncHandler 를 이용한 성공시 처리 로직 */
	void call(Object item);
	/** AsyncHandler 를 이용한 실패시 처리 로직 */
	void onError(Object item);
}
