/*
 * Alert dialog with a title, a message, an optional sub-message, a bottom notice and two or three
 * buttons laid out in a row or a column. Setters called before the views exist store their values
 * in fields, and onCreate replays them once it has looked up the views and set isCreated; after
 * that the same setters write straight to the views. Button 1 acts as cancel and button 2 as OK,
 * and the row and column sets share the three listener fields. Each press runs its listener and
 * then dismisses unless dismissWithBtn is false.
 */
package com.valbetro.mvm.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

/**
 * <p> Alert Dialog with customizable buttons.
 * */

public class CustomAlertDialog extends AlertDialog {

	/**
	 * Called with this dialog when a button is pressed, before any automatic dismissal.
	 */
	public interface OnOkListener {
		public void onOk(DialogInterface dialog);
	}

	/**
	 * A button listener written as onButtonRight; it is an OnOkListener, so it goes wherever one
	 * does.
	 */
	public interface CustomDialogListener extends OnOkListener {
		public void onButtonRight(DialogInterface dialog);

		/**
		 * Implementers write only onButtonRight; a press of whichever button it is attached to
		 * calls it through this default.
		 */
		@Override
		default void onOk(DialogInterface dialog) {
			onButtonRight(dialog);
		}
	}

	protected ViewGroup mRoot;
	protected ViewGroup mHorizontalBtn;
	protected ViewGroup mVerticalBtn;

	protected ViewGroup mWindow;
	protected TextView mTitleTv;
	protected TextView mMsgTv;

	protected ViewGroup mInputLayer;
	protected EditText mInputEt;
	protected EditText mInputEtSub;

	protected ViewGroup mHorBtn1;
	protected TextView mHorBtn1Tv;
	protected ViewGroup mHorBtn2;
	protected TextView mHorBtn2Tv;
	protected ViewGroup mHorBtn3;
	protected TextView mHorBtn3Tv;

	/*세로형 버튼s*/
	protected ViewGroup mVerBtn1;
	protected TextView mVerBtn1Tv;
	protected ViewGroup mVerBtn2;
	protected TextView mVerBtn2Tv;
	protected ViewGroup mVerBtn3;
	protected TextView mVerBtn3Tv;
	protected TextView mMsgSubTv;

	protected TextView mNoticeBottom;

	/**
	 * Listeners for buttons 1 to 3; a null one makes its button only dismiss, and only while
	 * dismissWithBtn is true.
	 */
	protected OnOkListener mOnBtn1Listener = null;
	protected OnOkListener mOnBtn2Listener = null;
	protected OnOkListener mOnBtn3Listener = null;

	protected Context mContext;

	private Object obj;

	/**
	 * for non-xml included dynamic creation.
	 * */
	protected boolean isCreated = false;
	/**
	 * Both must be true for a tap on the area around the content window to dismiss; the
	 * setCancelable and setCanceledOnTouchOutside overrides keep them in step with the framework.
	 */
	protected boolean isCancelable = true;
	protected boolean canCancelOutside = true;

	/**
	 * Values held until onCreate; null means not set and is not replayed.
	 */
	protected String titleText = null;
	protected String msgText = null;
	protected String msgSubText = null;
	protected String okText = null;
	protected String cancelText = null;
	protected String noticeBottomText = null;
	protected int noticeBottomTextSize = 10;
	/**
	 * -1 marks a color as not set, so a color whose int value is -1 (opaque white) given before
	 * creation is not replayed.
	 */
	protected int okTextColor = -1;
	protected int cancelTextColor = -1;

	/**
	 * When false, a button press runs its listener and leaves the dialog open, so the listener or
	 * caller has to close it.
	 */
	public boolean dismissWithBtn = true;

	public CustomAlertDialog( final Context pContext, boolean pCreate ) {
		super(pContext, R.style.DialogBase);
		mContext = pContext;

		// Creating at once builds the views, so later setters write to them directly instead of
		// being deferred.
		if(pCreate)
			create();
	}


	/**
	 * set OK button listener.
	 * @param okListener interface
	 * */
	public void setOkListener(OnOkListener okListener) {
		// Setting an OK listener also turns off cancel by back key, and because isCancelable goes
		// false, outside taps stop dismissing too.
		mOnBtn2Listener = okListener;

		//defaultly block cancel action by backKey.
		setCancelable(false);
	}

	/**
	 * set CANCEL button listener.
	 * @param cancelListener interface
	 * */
	public void setCancelListener(OnOkListener cancelListener) {

		// Before creation only the listener is stored, and onCreate calls this again at its end to
		// apply the layout. With no cancel listener button 1 is hidden and the OK button takes the
		// full bottom background; otherwise it takes the right-corner one.
		if(isCreated) {
			if(cancelListener == null) {
				mHorBtn1.setVisibility(View.GONE);
				mHorBtn2Tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_rounded_bottom_gray));
			}
			else {
				mHorBtn1.setVisibility(View.VISIBLE);
				mHorBtn2Tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_rounded_right_bottom_gray));
			}

		}
		mOnBtn1Listener = cancelListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.base_custom_alert_dialog);

		mRoot = (ViewGroup)findViewById(R.id.dialog_custom_root);
		mRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				final WindowManager.LayoutParams lp = getWindow().getAttributes();

				// Caps the dialog width at 300dp: if the root measures, say, 400dp wide, the
				// window is set to 300dp and keeps its current height; narrower roots are left
				// alone.
				if(v.getMeasuredWidth() > MVUtil.getDp(300)) {
					getWindow().setLayout(MVUtil.getDp(300), lp.height);
				}
			}
		});

		mWindow = (ViewGroup)findViewById(R.id.dialog_custom_window);

		mTitleTv = (TextView)findViewById(R.id.dialog_custom_title);
		mTitleTv.setVisibility(View.GONE);

		mMsgTv = (TextView)findViewById(R.id.dialog_custom_msg);

		mMsgSubTv = (TextView)findViewById(R.id.dialog_custom_msg_sub);
		mMsgSubTv.setVisibility(View.GONE);

		mInputLayer = (ViewGroup)findViewById(R.id.dialog_custom_input_layer);
		mInputLayer.setVisibility(View.GONE);
		mInputEt = (EditText)findViewById(R.id.dialog_custom_input_edittext);
		mInputEtSub = (EditText)findViewById(R.id.dialog_custom_input_edittext_sub);
		mInputEtSub.setVisibility(View.GONE);

		mHorBtn1 = (ViewGroup)findViewById(R.id.dialog_custom_hor_btn1);
		mHorBtn1Tv = (TextView)findViewById(R.id.dialog_custom_hor_btn1_text);
		mHorBtn2 = (ViewGroup)findViewById(R.id.dialog_custom_hor_btn2);
		mHorBtn2Tv = (TextView)findViewById(R.id.dialog_custom_hor_btn2_text);
		mHorBtn3 = (ViewGroup)findViewById(R.id.dialog_custom_hor_btn3);
		mHorBtn3Tv = (TextView)findViewById(R.id.dialog_custom_hor_btn3_text);
		mHorBtn3.setVisibility(View.GONE);


		mHorizontalBtn = (ViewGroup)findViewById(R.id.dialog_custom_horizontal_btn);
		mHorizontalBtn.setVisibility(View.VISIBLE);

		mVerticalBtn = (ViewGroup)findViewById(R.id.dialog_custom_ver_btn);
		mVerticalBtn.setVisibility(View.GONE);

		mVerBtn1 = (ViewGroup)findViewById(R.id.dialog_custom_ver_btn1);
		mVerBtn1Tv = (TextView)findViewById(R.id.dialog_custom_ver_btn1_text);
		mVerBtn2 = (ViewGroup)findViewById(R.id.dialog_custom_ver_btn2);
		mVerBtn2Tv = (TextView)findViewById(R.id.dialog_custom_ver_btn2_text);
		mVerBtn3 = (ViewGroup)findViewById(R.id.dialog_custom_ver_btn3);
		mVerBtn3Tv = (TextView)findViewById(R.id.dialog_custom_ver_btn3_text);

		mNoticeBottom = (TextView)findViewById(R.id.dialog_custom_notice_bottom);
		mNoticeBottom.setVisibility(View.GONE);

		// Set after every view lookup and before the replay below, so the setters called there
		// write to views instead of storing into fields again.
		isCreated = true;

		initTheme();

		mRoot.setOnClickListener(view -> {
			if(isCancelable && canCancelOutside)
				dismiss();
		});

		// An empty listener makes the content window consume taps, so only taps on the surrounding
		// root reach the dismiss handler above.
		mWindow.setOnClickListener(view -> {});

		mHorBtn1.setOnClickListener(view -> {
			if(mOnBtn1Listener != null) {
				mOnBtn1Listener.onOk(CustomAlertDialog.this);
			}
			if(dismissWithBtn)
				dismiss();
		});

		mHorBtn2.setOnClickListener(view -> {
			if(mOnBtn2Listener != null) {
				mOnBtn2Listener.onOk(CustomAlertDialog.this);
			}

			if(dismissWithBtn)
				dismiss();
		});

		mHorBtn3.setOnClickListener(view -> {
			if(mOnBtn3Listener != null)
				mOnBtn3Listener.onOk(CustomAlertDialog.this);

			if(dismissWithBtn)
				dismiss();
		});

		mVerBtn1.setOnClickListener(view -> {
			if(mOnBtn1Listener != null)
				mOnBtn1Listener.onOk(CustomAlertDialog.this);

			if(dismissWithBtn)
				dismiss();
		});

		mVerBtn2.setOnClickListener(view -> {
			if(mOnBtn2Listener != null)
				mOnBtn2Listener.onOk(CustomAlertDialog.this);

			if(dismissWithBtn)
				dismiss();
		});

		mVerBtn3.setOnClickListener(view -> {
			if(mOnBtn3Listener != null)
				mOnBtn3Listener.onOk(CustomAlertDialog.this);

			if(dismissWithBtn)
				dismiss();
		});

		// The title and sub-message views stay hidden unless a value was stored before creation or
		// is set later.
		if(titleText != null)
			setTitle(titleText);
		if(msgText != null)
			setMessage(msgText);
		if(msgSubText != null)
			setSubMessage(msgSubText);
		if(okText != null)
			setOkText(okText);
		if(cancelText != null)
			setCancelText(cancelText);
		if(okTextColor != -1)
			setOkTextColor(okTextColor);
		if(cancelTextColor != -1)
			setCancelTextColor(cancelTextColor);
		if(noticeBottomText != null)
			setNoticeBottom(noticeBottomText, noticeBottomTextSize);

		// Applies the cancel button's visibility and the OK button's background for whatever
		// listener was stored before creation.
		setCancelListener(mOnBtn1Listener);
	}

	private void initTheme() {
		ThemeManager tm = ThemeManager.getInstance();
		mHorBtn1Tv.setTextColor(tm.getColor(T.color.POPUP_ALERT_BTN_TEXT));
		mHorBtn2Tv.setTextColor(tm.getColor(T.color.POPUP_ALERT_BTN_TEXT));
		mHorBtn3Tv.setTextColor(tm.getColor(T.color.POPUP_ALERT_BTN_TEXT));
		mVerBtn1Tv.setTextColor(tm.getColor(T.color.POPUP_ALERT_BTN_TEXT));
		mVerBtn2Tv.setTextColor(tm.getColor(T.color.POPUP_ALERT_BTN_TEXT));
		mVerBtn3Tv.setTextColor(tm.getColor(T.color.POPUP_ALERT_BTN_TEXT));
	}

	@Override
	public void setCancelable(final boolean pFlg) {
		// Recorded before the framework call so the root tap handler sees the same state.
		isCancelable = pFlg;
		super.setCancelable(pFlg);
	}

	@Override
	public void setCanceledOnTouchOutside(boolean canncel) {
		canCancelOutside = canncel;
		super.setCanceledOnTouchOutside(canncel);
	}

	@Override
	public void show() {

		super.show();
	}

	public void show(String p_msg) {
		// A null message shows a placeholder text. The button labels are reset to the localized OK
		// and Cancel strings, which replaces any labels set earlier.
		setMessage(p_msg == null ? "message is null..!" : p_msg);

		setOkText(mContext.getString(R.string.LANG_OK));
		setCancelText(mContext.getString(R.string.LANG_CANCEL));

		show();
	}

	public void setTitle(String t) {
		if (!isCreated) {
			titleText = t;
		} else {
			mTitleTv.setVisibility(View.VISIBLE);
			mTitleTv.setText(t);
		}
	}

	public void setMessage(String t){
		if(!isCreated)
			msgText = t;
		else
			mMsgTv.setText(t);
	}

	public void setSubMessage(final String p_subMsg ) {
		if(!isCreated) {
			msgSubText = p_subMsg;
		} else {
			mMsgSubTv.setVisibility(View.VISIBLE);
			mMsgSubTv.setText(p_subMsg);

			// A sub-message also makes the main message bold.
			mMsgTv.setTypeface(null, Typeface.BOLD);
		}
	}

	/**
	 * Holds any caller-supplied object for later retrieval with getObject; the dialog itself never
	 * reads it.
	 */
	public void setObject(Object obj) {
		this.obj = obj;
	}

	public Object getObject() {
		return obj;
	}

	/**
	 * Resource ids are resolved through the constructor's context.
	 */
	public void setBtnsText(int okT, int cancelT){
		setBtnsText(mContext.getString(okT), mContext.getString(cancelT));
	}

	public void setBtnsText(String okT, String cancelT){
		setOkText(okT);
		setCancelText(cancelT);
	}
	/**
	 * OK text goes to horizontal button 2; vertical buttons are labelled only through setThreeBtn.
	 */
	public void setOkText(String str) {
		if(!isCreated)
			okText = str;
		else
			mHorBtn2Tv.setText(str);
	}
	public void setCancelText(String str) {
		if(!isCreated)
			cancelText = str;
		else
			mHorBtn1Tv.setText(str);
	}

	public void setOkTextColor(int color) {
		if(!isCreated)
			okTextColor = color;
		else
			mHorBtn2Tv.setTextColor(color);
	}

	public void setCancelTextColor(int color) {
		if(!isCreated)
			cancelTextColor = color;
		else
			mHorBtn1Tv.setTextColor(color);
	}

	/**
	 * set three buttons
	 * @param btn1Text - button 1 text
	 * @param btn1Listener - button 1 listener
	 * @param btn2Text - button 2 text
	 * @param btn2Listener - button 2 listener
	 * @param btn3Text - button 3 text
	 * @param btn3Listener - button 3 listener
	 * @param isVertical - set button list-item vertically or not.
	 *                   */
	public void setThreeBtn(final String btn1Text, OnOkListener btn1Listener, final String btn2Text, OnOkListener btn2Listener, final String btn3Text, OnOkListener btn3Listener, boolean isVertical) {
		//block cancel action by backKey.
		setCancelable(false);

		// Writes straight to the views with no deferral, so the dialog must already be created
		// (constructed with pCreate true or already shown). All three listeners are replaced, null
		// ones included, and the back key stops cancelling.
		mOnBtn1Listener = btn1Listener;
		mOnBtn2Listener = btn2Listener;
		mOnBtn3Listener = btn3Listener;

		//select button list-item type.
		if(isVertical) {
			mVerticalBtn.setVisibility(View.VISIBLE);
			mHorizontalBtn.setVisibility(View.GONE);

			mVerBtn1Tv.setText(btn1Text);
			mVerBtn2Tv.setText(btn2Text);
			mVerBtn3Tv.setText(btn3Text);
		}
		else {
			mVerticalBtn.setVisibility(View.GONE);
			mHorizontalBtn.setVisibility(View.VISIBLE);

			mHorBtn1.setVisibility(View.VISIBLE);
			mHorBtn2.setVisibility(View.VISIBLE);
			mHorBtn3.setVisibility(View.VISIBLE);

			mHorBtn1Tv.setText(btn1Text);
			mHorBtn2Tv.setText(btn2Text);
			mHorBtn3Tv.setText(btn3Text);
		}
	}

	/**
	 * A text size given before creation is replayed with the text; setTextSize(float) reads it in
	 * scaled pixels.
	 */
	public void setNoticeBottom(final String notice, final int textSize) {
		if(isCreated) {
			mNoticeBottom.setVisibility(View.VISIBLE);
			mNoticeBottom.setText(notice);
			mNoticeBottom.setTextSize(textSize);
		}else{
			noticeBottomText = notice;
			noticeBottomTextSize = textSize;
		}


	}
}
