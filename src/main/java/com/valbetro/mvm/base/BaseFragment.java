/*
 * Base fragment that logs each lifecycle step under a fixed tag, prefixed with the runtime class
 * name. It also offers shared helpers for toasts, tablet detection and touch-area expansion, and
 * holds a close listener that subclasses can read.
 */
package com.valbetro.mvm.base;

import android.app.Fragment;
import android.util.Log;
import android.view.View;

import com.valbetro.android.common.util.AndroidUtil;
import com.valbetro.common.util.MVUtil;

/**
 * <p> Fragment Class
 * */
public class BaseFragment extends Fragment {

	private final String TAG = "SHMV";
	/**
	 * Built per instance from getClass(), so lines from a subclass carry that subclass's full name
	 * rather than BaseFragment's.
	 */
	private final String TITLE = "["+this.getClass().getName()+"]";


	//logging
	protected final void logI(String p) {
		Log.i(TAG, TITLE + p);
	}
	protected final void logD(String p) {
		com.valbetro.android.common.util.Log.d(TAG, TITLE + p);
	}
	protected final void logE(Throwable t) {
		logE(t.toString(), t);
	}
	protected final void logE(String p, Throwable t) {
		Log.e(TAG, TITLE + p, t);
	}


	@Override
	public void onStart() {
		// Each lifecycle override logs before calling super, so the entry appears even if the
		// super call throws.
		logD("onStart");
		super.onStart();
	}
	@Override
	public void onPause() {
		logD("onPause");
		super.onPause();
	}
	@Override
	public void onResume() {
		logD("onResume");
		super.onResume();

	}
	@Override
	public void onStop() {
		logD("onStop");
		super.onStop();
	}
	@Override
	public void onDestroy() {
		logD("onDestroy");
		super.onDestroy();
	}




	//show toast on base
	protected final void showBaseToast(Object p) {
		MVUtil.showBaseToast(p);
	}

	public interface OnCloseFragmentListener {
		boolean close();
	}

	protected OnCloseFragmentListener onCloseFragmentListener;

	public final void setOnCloseFragmentListener(OnCloseFragmentListener l) {
		onCloseFragmentListener = l;
	}

	/**
	 * 현재 장비가 tablet인지 아닌지 확인하는 method.
	 * @return tablet이면 true
	 * */
	protected boolean isTablet() {
		// getActivity() returns null while the fragment is detached, so call this only while
		// attached.
		return AndroidUtil.isTablet(getActivity());
	}

	protected void expandTouchArea(final View view, final int expandPaddingDp) {
		AndroidUtil.expandTouchArea(view, expandPaddingDp);
	}
}
