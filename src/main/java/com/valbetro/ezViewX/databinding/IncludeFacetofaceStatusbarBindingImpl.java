package com.valbetro.ezViewX.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valbetro.ezViewX.R;

/**
 * Concrete binding for one video status bar of the face-to-face dialog (cover, background images,
 * packet-drop mark, AI match text). The layout has no binding expressions.
 */
public class IncludeFacetofaceStatusbarBindingImpl extends IncludeFacetofaceStatusbarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No data-binding layout is included here.
        sIncludes = null;
        // Index 0 is the root, found by its tag layout/include_facetoface_statusbar_0.
        // Every other bound view is found by its id, at the index given here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ftf_statusbar_bg_ai_match, 1);
        sViewsWithIds.put(R.id.ftf_statusbar_bg_full_iv, 2);
        sViewsWithIds.put(R.id.ftf_statusbar_bg_iv, 3);
        sViewsWithIds.put(R.id.ftf_statusbar_packet_drop, 4);
        sViewsWithIds.put(R.id.ftf_video_cover, 5);
    }
    @NonNull
    private final android.view.View mboundView0;

    public IncludeFacetofaceStatusbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IncludeFacetofaceStatusbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout observes nothing, so the local field count is 0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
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
