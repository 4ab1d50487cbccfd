package com.valbetro.mvm.base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;

/**
 * base dialog.
 * */
public class BaseDialog extends AppCompatDialog {
	
	/**
	 * do when dialog is okay response from user
	 * */
	public interface DoneListener {
		void done(DialogInterface dialog);
	}
	
	/**
	 * do when user inputed string value
	 * */
	public interface OnInputListener {
		void onInput(DialogInterface dialog, String text);
	}
	
	public BaseDialog(Context context) {
		// Dialogs built without a theme get R.style.DialogBase.
		this(context, R.style.DialogBase);
	}

	public BaseDialog(Context context, int theme) {
		// Android only accepts requestWindowFeature() before content is set. Calling it here runs
		// it before any subclass setContentView().
		super(context, theme);

		//remove default title-bar..
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	protected BaseDialog(Context context, boolean cancelable,
	                     OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);

		//remove default title-bar..
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * show base toast.
	 * @param p message
	 * */
	protected final void showBaseToast(Object p) {
		// p must not be null, since toString() is called on it here.
		MVUtil.showBaseToast(p.toString());
	}

}
