package com.valbetro.ezViewX.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valbetro.ezViewX.R;

/**
 * Concrete binding for the face-to-face dialog's bottom bar (device buttons and the confirm
 * buttons). The layout has no binding expressions.
 */
public class IncludeFacetofaceBottomBindingImpl extends IncludeFacetofaceBottomBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No data-binding layout is included here.
        sIncludes = null;
        // Index 0 is the root, found by its tag layout/include_facetoface_bottom_0.
        // Every other bound view is found by its id, at the index given here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ftf_accept_txt, 1);
        sViewsWithIds.put(R.id.ftf_ai_txt, 2);
        sViewsWithIds.put(R.id.ftf_btn_cam, 3);
        sViewsWithIds.put(R.id.ftf_btn_cam_img, 4);
        sViewsWithIds.put(R.id.ftf_btn_mic, 5);
        sViewsWithIds.put(R.id.ftf_btn_mic_img, 6);
        sViewsWithIds.put(R.id.ftf_btn_spk, 7);
        sViewsWithIds.put(R.id.ftf_btn_spk_img, 8);
        sViewsWithIds.put(R.id.ftf_capture_send_txt, 9);
        sViewsWithIds.put(R.id.ftf_join_confirm_request_txt, 10);
        sViewsWithIds.put(R.id.ftf_reject_txt, 11);
    }
    @NonNull
    private final android.view.View mboundView0;

    public IncludeFacetofaceBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private IncludeFacetofaceBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout observes nothing, so the local field count is 0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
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
