package com.valbetro.mvm.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * <p> CustomAlertDialog with its input layer shown: one edit text, or two with setSubEditText.
 * OK hands the typed text to the input listener.
 * */
public class CustomAlertInputDialog extends CustomAlertDialog {

	/**
	 * do when user inputed two string values
	 * */
	public interface OnTwoInputListener {
		void onInput(DialogInterface dialog, String text, String subText);
	}

	/** Shows the soft keyboard on the edit text when the dialog is shown. */
	public boolean keyboardAutoShow = true;

	private final String mMessage;
	private final String mHint;

	private BaseDialog.OnInputListener mOnInputListener;
	private OnTwoInputListener mOnTwoInputListener;

	/**
	 * @param message text above the edit text
	 * @param hint hint of the edit text
	 * */
	public CustomAlertInputDialog(Context context, String message, String hint) {
		super(context, false);
		mMessage = message;
		mHint = hint;

		// The views exist from here on, so every setter below works before show().
		create();

		setOkListener(dialog -> {
			String text = mInputEt.getText().toString();
			if (mOnTwoInputListener != null)
				mOnTwoInputListener.onInput(dialog, text, mInputEtSub.getText().toString());
			else if (mOnInputListener != null)
				mOnInputListener.onInput(dialog, text);
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// AlertDialog keeps the keyboard away from windows without its own input view.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		setMessage(mMessage);
		mInputLayer.setVisibility(View.VISIBLE);
		mInputEt.setHint(mHint);
	}

	public void setOnInputListener(BaseDialog.OnInputListener listener) {
		mOnInputListener = listener;
	}

	public void setOnTwoInputListener(OnTwoInputListener listener) {
		mOnTwoInputListener = listener;
	}

	public EditText getEditText() {
		return mInputEt;
	}

	public void setText(String text) {
		mInputEt.setText(text);
		mInputEt.setSelection(mInputEt.length());
	}

	/** Shows the second edit text with the given hint. */
	public void setSubEditText(String hint) {
		mInputEtSub.setVisibility(View.VISIBLE);
		mInputEtSub.setHint(hint);
	}

	public void setInputType(int inputType) {
		mInputEt.setInputType(inputType);
	}

	public void setEditTextMaxLength(int maxLength) {
		InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
		mInputEt.setFilters(filters);
		mInputEtSub.setFilters(filters);
	}

	public void setEditTextMaxLines(int maxLines) {
		mInputEt.setMaxLines(maxLines);
	}

	@Override
	public void show() {
		if (keyboardAutoShow) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			mInputEt.requestFocus();
		}

		super.show();
	}
}
