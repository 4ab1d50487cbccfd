/*
 * A modal text-entry dialog, such as a password prompt, built from a view binding and themed as it
 * is created. Its OK and Cancel buttons report through listener interfaces and do not close the
 * dialog themselves, so the caller reads getEditText and decides whether to dismiss it or call
 * showErrorText. The constructor calls create(), so the binding exists before any setter runs.
 * Setting either listener also turns off back-key cancelling. The setCanceledOnTouchOutside
 * override records the flag that the root view's click handler checks.
 */
package com.valbetro.mvm.activity.A000_Base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valbetro.ezViewX.R;
import com.valbetro.ezViewX.databinding.A000PasswordDialogBinding;
import com.valbetro.mvm.base.BaseDialog;
import com.valbetro.mvm.theme.T.color;
import com.valbetro.mvm.theme.T.drawable;
import com.valbetro.mvm.theme.ThemeManager;

public class PasswordDialog extends BaseDialog {

    public interface OnOkListener {
        void onOk(DialogInterface dialog);
    }

    public interface OnCancelListener {
        void onCancel(DialogInterface dialog);
    }

    private OnOkListener mOnOkListener = null;
    private OnCancelListener mCancelListener = null;
    protected Context mContext;
    /**
     * Null until onCreate runs. The constructor triggers onCreate through create(), so callers may
     * use the binding right after construction.
     */
    public A000PasswordDialogBinding binding;

    /**
     * Mirrors the last setCanceledOnTouchOutside value. The root click handler dismisses only when
     * it is true, and it starts false.
     */
    private boolean canCancelOutside = false;


    public PasswordDialog(Context context) {
        super(context, R.style.DialogBase);
        mContext = context;
        // Forces onCreate now, so setTitleText, setEditText and the other setters can be called
        // before show() without a null binding.
        create();
    }

    public void setOkListener(OnOkListener listener) {
        mOnOkListener = listener;
        // Makes the back key unable to close the dialog, so it stays open until the listener
        // dismisses it.
        setCancelable(false);
    }

    public void setCancelListener(OnCancelListener listener) {
        mCancelListener = listener;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = A000PasswordDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The error line stays hidden until showErrorText is called, for example after a failed
        // check in the OK listener.
        binding.dialogPasswordErrorText.setVisibility(View.GONE);

        initTheme();


        // Fetched once and captured by both button handlers, which hide the keyboard before
        // calling their listener.
        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);


        // Only hides the keyboard and notifies. With no listener set, pressing OK leaves the
        // dialog open.
        binding.dialogPasswordOkBtn.setOnClickListener(v -> {
            imm.hideSoftInputFromWindow(binding.dialogPasswordInputEdit.getWindowToken(), 0);
            if(mOnOkListener != null)
                mOnOkListener.onOk(PasswordDialog.this);
        });

        binding.dialogPasswordCancelBtn.setOnClickListener(v -> {
            imm.hideSoftInputFromWindow(binding.dialogPasswordInputEdit.getWindowToken(), 0);
            if(mCancelListener != null)
                mCancelListener.onCancel(PasswordDialog.this);
        });

        // The image and its label both toggle the image's selected state. That state is the
        // checkbox value, which callers read through binding.
        binding.dialogPasswordCheckboxImg.setOnClickListener(v -> binding.dialogPasswordCheckboxImg.setSelected(!binding.dialogPasswordCheckboxImg.isSelected()));
        binding.dialogPasswordCheckboxTxt.setOnClickListener(v -> binding.dialogPasswordCheckboxImg.setSelected(!binding.dialogPasswordCheckboxImg.isSelected()));

        binding.dialogPasswordRoot.setOnClickListener(v -> {
            if(canCancelOutside)
                this.dismiss();
        });
    }

    private void initTheme() {

        ThemeManager themeMgr = ThemeManager.getInstance();

        // Expects the OK button background to be a StateListDrawable whose children 0 and 4 are
        // GradientDrawables, and recolors only those two. Any other background type fails the
        // cast.
        StateListDrawable backSld = (StateListDrawable) binding.dialogPasswordOkBtn.getBackground();
        DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) backSld.getConstantState();
        GradientDrawable gd = (GradientDrawable) drawableContainerState.getChild(0);
        gd.setColor(themeMgr.getColor(color.POPUP_PW_JOIN_BACK));
        gd = (GradientDrawable) drawableContainerState.getChild(4);
        gd.setColor(themeMgr.getColor(color.POPUP_PW_JOIN_BACK));

        binding.dialogPasswordOkBtn.setTextColor(themeMgr.getColor(color.POPUP_PW_JOIN_TEXT));

        ThemeManager.setDrawableSelectorSrc(binding.dialogPasswordCheckboxImg, drawable.popup_check);

    }

    public void showErrorText() {
        binding.dialogPasswordErrorText.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only the checkbox image. The label text stays visible and clickable.
     */
    public void hideAgainBtn() {
        binding.dialogPasswordCheckboxImg.setVisibility(View.GONE);
    }

    public void setTitleText(String text) {
        binding.dialogPasswordTitle.setText(text);
    }

    public void setErrorText(String text) {
        binding.dialogPasswordErrorText.setText(text);
    }

    public void setInputType(int inputType) {
        binding.dialogPasswordInputEdit.setInputType(inputType);
    }

    public void setInputHintText(String text) {
        binding.dialogPasswordInputEdit.setHint(text);
    }

    public String getEditText() {
        return binding.dialogPasswordInputEdit.getText().toString();
    }

    /**
     * A null argument is ignored. Otherwise the cursor is placed after the last character, so
     * "abc" puts it at position 3.
     */
    public void setEditText(String text) {
        if(text == null)
            return;

        binding.dialogPasswordInputEdit.setText(text);
        binding.dialogPasswordInputEdit.setSelection(text.length());
    }

    /**
     * Replaces all existing input filters with a single length limit.
     */
    public void setEditTextMaxLength(int length) {
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(length);
        binding.dialogPasswordInputEdit.setFilters(filterArray);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        canCancelOutside = cancel;
        super.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public void show() {
        super.show();
    }
}
