package com.valbetro.ezViewX.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valbetro.ezViewX.R;

/**
 * Concrete binding for the guest code dialog. The layout has no binding expressions; the
 * constructor only hands the bound views to A100LoginGuestCodeDialogBinding.
 */
public class A100LoginGuestCodeDialogBindingImpl extends A100LoginGuestCodeDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No data-binding layout is included here.
        sIncludes = null;
        // Index 0 is the root, found by its tag layout/a100_login_guest_code_dialog_0.
        // Every other bound view is found by its id, at the index given here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_guest_code_exit_btn, 1);
        sViewsWithIds.put(R.id.dialog_guest_code_highlight_txt, 2);
        sViewsWithIds.put(R.id.dialog_guest_code_info_txt, 3);
        sViewsWithIds.put(R.id.dialog_guest_code_input_edit, 4);
        sViewsWithIds.put(R.id.dialog_guest_code_modify_info_text, 5);
        sViewsWithIds.put(R.id.dialog_guest_code_root, 6);
        sViewsWithIds.put(R.id.dialog_guest_code_save_btn, 7);
        sViewsWithIds.put(R.id.dialog_guest_code_title, 8);
    }
    @NonNull
    private final android.view.View mboundView0;

    public A100LoginGuestCodeDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private A100LoginGuestCodeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout observes nothing, so the local field count is 0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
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
