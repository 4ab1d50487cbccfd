package com.valbetro.mvm.base;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;

import com.valbetro.ezViewX.databinding.CustomEditDialogBinding;

/**
 * One-line text prompt (custom_edit_dialog) with OK and cancel. The buttons do not dismiss the
 * dialog themselves; the listeners do.
 */
public class CustomEditDialog extends BaseDialog {

    private CustomEditDialogBinding binding;

    private OnInputListener mOkListener;
    private DoneListener mCancelListener;

    public CustomEditDialog(Context context) {
        super(context);
        // create() runs onCreate now, so binding exists before the setters are called.
        create();
    }

    public void setOkListener(OnInputListener listener) {
        mOkListener = listener;
    }

    public void setCancelListener(DoneListener listener) {
        mCancelListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CustomEditDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.editDialogOkBtn.setOnClickListener(view -> {
            if (mOkListener != null)
                mOkListener.onInput(this, binding.editDialogEditText.getText().toString());
        });

        binding.editDialogCancelBtn.setOnClickListener(view -> {
            if (mCancelListener != null)
                mCancelListener.done(this);
        });
    }

    public void setEditHint(String hint) {
        binding.editDialogEditText.setHint(hint);
    }

    public void setEditMaxLength(int maxLength) {
        binding.editDialogEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /** Text of the OK button. */
    public void setOkMessage(String text) {
        binding.editDialogOkBtnText.setText(text);
    }
}
