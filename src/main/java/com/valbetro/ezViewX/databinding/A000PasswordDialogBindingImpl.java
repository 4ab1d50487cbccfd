package com.valbetro.ezViewX.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valbetro.ezViewX.R;

/**
 * Concrete binding for the password dialog. The layout has no binding expressions; the constructor
 * only hands the bound views to A000PasswordDialogBinding.
 */
public class A000PasswordDialogBindingImpl extends A000PasswordDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No data-binding layout is included here.
        sIncludes = null;
        // Index 0 is the root, found by its tag layout/a000_password_dialog_0.
        // Every other bound view is found by its id, at the index given here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_password_cancel_btn, 1);
        sViewsWithIds.put(R.id.dialog_password_checkbox_group, 2);
        sViewsWithIds.put(R.id.dialog_password_checkbox_img, 3);
        sViewsWithIds.put(R.id.dialog_password_checkbox_txt, 4);
        sViewsWithIds.put(R.id.dialog_password_error_text, 5);
        sViewsWithIds.put(R.id.dialog_password_input_edit, 6);
        sViewsWithIds.put(R.id.dialog_password_ok_btn, 7);
        sViewsWithIds.put(R.id.dialog_password_root, 8);
        sViewsWithIds.put(R.id.dialog_password_title, 9);
    }
    @NonNull
    private final android.view.View mboundView0;

    public A000PasswordDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private A000PasswordDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout observes nothing, so the local field count is 0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout has no binding expressions: clearing the flags is all there is to do.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
      flag mapping end*/
}
