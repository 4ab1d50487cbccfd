/*
 * Shows a non-cancellable prompt with one text field for a guest code. Save is enabled only while
 * the field has text, and Save and Exit report to listeners installed through the setters. show
 * focuses the field and opens the soft keyboard shortly after.
 */
package com.valbetro.mvm.activity.A100_Login;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valbetro.ezViewX.databinding.A100LoginGuestCodeDialogBinding;
import com.valbetro.mvm.base.BaseDialog;

public class GuestCodeDialog extends BaseDialog {
    public GuestCodeDialog(Context context) {
        super(context);
        // Back presses and outside touches cannot close it, so only the Exit and Save listeners
        // end the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Forces onCreate right away, so binding exists as soon as the constructor returns and
        // setHighlightText can be called before show.
        create();
    }

    private DoneListener mExitBtnListener;
    private OnInputListener mSaveBtnListener;

    public void setExitBtnListener(DoneListener promptEvent) {
        mExitBtnListener = promptEvent;
    }

    public void setSaveBtnListener(OnInputListener promptEvent) {
        mSaveBtnListener = promptEvent;
    }

    private A100LoginGuestCodeDialogBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = A100LoginGuestCodeDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The highlight line stays hidden until setHighlightText is given non-empty text.
        binding.dialogGuestCodeHighlightTxt.setVisibility(View.GONE);

        binding.dialogGuestCodeInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Do nothing...
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Do nothing...
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs only after an edit, so Save keeps the layout's state until the first
                // change. Emptying the field disables Save and dims it to half opacity.
                if (editable == null || editable.length() == 0) {
                    binding.dialogGuestCodeSaveBtn.setEnabled(false);
                    binding.dialogGuestCodeSaveBtn.setAlpha(0.5f);
                } else {
                    binding.dialogGuestCodeSaveBtn.setEnabled(true);
                    binding.dialogGuestCodeSaveBtn.setAlpha(1.0f);
                }
            }
        });

        binding.dialogGuestCodeInputEdit.setFocusable(true);

        binding.dialogGuestCodeExitBtn.setOnClickListener(view -> {
            // The listener is called with no null check, so setExitBtnListener must be called
            // before the user can click.
            mExitBtnListener.done(this);
        });

        binding.dialogGuestCodeSaveBtn.setOnClickListener(view -> {
            // Passes the field's current text unchanged to the listener, which decides whether to
            // dismiss.
            mSaveBtnListener.onInput(this, binding.dialogGuestCodeInputEdit.getText().toString());
        });
    }

    public void setHighlightText(String text) {
        // Null or empty text leaves the current state as it is, so this method cannot hide a
        // highlight shown earlier.
        if (text != null && !text.isEmpty()) {
            binding.dialogGuestCodeHighlightTxt.setText(text);
            binding.dialogGuestCodeHighlightTxt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        super.show();

        binding.dialogGuestCodeInputEdit.requestFocus();
        // The keyboard request is delayed 500 ms so that it runs after the dialog window is
        // showing.
        binding.dialogGuestCodeInputEdit.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(binding.dialogGuestCodeInputEdit, 0);
        }, 500);

    }
}
