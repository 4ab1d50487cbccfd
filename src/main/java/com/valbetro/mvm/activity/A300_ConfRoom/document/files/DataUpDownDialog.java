/*
 * Shows a full-screen progress dialog for file transfers that the user cannot cancel, and shows
 * progress as a percentage of items done. Callers set a total with setTotalSize and then call
 * updateCurrentSize once for each finished item. dismiss resets the counters and hides the
 * percent, page and close views, so the same instance can be shown again for the next transfer.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document.files;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.valbetro.ezViewX.R;

public class DataUpDownDialog extends AppCompatDialog {

	public enum FileType {
		SINGLE_FILE,
		FILES,
	}
	public TextView mPercent;
	public TextView mPages;
	private int mTotalSize;
	private int mCurrentSize = 0;
	private FileType mType;

	private Context mContext;

	public ImageButton mCloseBtn ;

	public TextView mMessageTextView;

	/**
	 * Calling create() here runs onCreate at once, which binds the view fields before the dialog
	 * is first shown, so setMessage and clear can be used on a dialog that has never been shown.
	 */
	public DataUpDownDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		setContentView(R.layout.a300_document_data_updown_dialog);
		setCancelable(false);
		mContext = context;
		create();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
		mCloseBtn = findViewById(R.id.dialog_close_btn);
		mPercent = findViewById(R.id.dialog_progress);
		mPages = findViewById(R.id.dialog_page);
		mMessageTextView = findViewById(R.id.message_textview);
		mCloseBtn.setVisibility(View.GONE);
		mPages.setVisibility(View.GONE);

	}

	@Override
	public void dismiss() {
		// A dialog that is already hidden returns here without calling clear, so its counters and
		// labels keep their values.
		if (isShowing() == false) {
			return;
		}
		super.dismiss();
		clear();
	}

	public void clear(){
		mTotalSize = 0 ;
		mCurrentSize = 0;
		mPages.setText("");
		mPercent.setText("");
		mPages.setVisibility(View.GONE);
		mPercent.setVisibility(View.GONE);
		mCloseBtn.setVisibility(View.GONE);

	}
	public void clearCurrentSize(){
		mCurrentSize = 0;
	}

	public void setMessage(String message){
		mMessageTextView.setText(message);
	}

	public void setTotalSize(int num){
		mTotalSize = num;
	}
	public int getTotalSize(){
		return  mTotalSize;
	}

	public int getCurrentSize(){
		return  mCurrentSize;
	}

	public void setType(FileType type){
		mType = type;
	}

	public FileType getType(){
		return  mType;
	}

	/**
	 * The total is checked for zero to avoid dividing by it; in that case the label is left as it
	 * is. With a total of 3, the second call gives 2 / 3 * 100 = 66.66…, which the cast truncates
	 * to 66.
	 */
	public void updateCurrentSize(){
		mCurrentSize++;
		if (mTotalSize != 0)
			setProgressPercent( (int)(((double)mCurrentSize / (double)mTotalSize) * 100));
	}

	/**
	 * The label is made visible first and then hidden again if the value is outside 0 to 100. For
	 * example, four updates against a total of 3 give 133, which hides it.
	 */
	public void setProgressPercent(int p) {
		mPercent.setVisibility(View.VISIBLE);
		if (p >= 0 && p <= 100) {
			mPercent.setText(p + "%");
		} else {
			mPercent.setVisibility(View.GONE);
		}
	}
}
