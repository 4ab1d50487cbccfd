/*
 * Resolves the face-to-face dialog's views into an index-ordered array and passes them to the base
 * constructor, then keeps the three included-layout bindings in step with itself. A 64-bit dirty
 * mask records what needs rebinding: bits 0 to 2 are set when one included binding reports a
 * whole-binding change, and bit 3 marks a full invalidation. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the bottom bar and both status-bar
 * bindings. As a result, the nested layouts refresh, report pending work and follow a lifecycle
 * together with this one. executeBindings clears the mask and then flushes the included bindings.
 */
package com.valbetro.ezViewX.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valbetro.ezViewX.BR;
import com.valbetro.ezViewX.R;

public class A300UiFacetofaceDialogBindingImpl extends A300UiFacetofaceDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array holds 16 slots, indices 0 to 15. setIncludes names the container at a slot and
        // the slot where its included binding goes: container 0 holds the bottom bar at 6, and
        // containers 1 and 2 hold the status bars at 4 and 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"include_facetoface_bottom"},
            new int[] {6},
            new int[] {R.layout.include_facetoface_bottom});
        sIncludes.setIncludes(1, 
            new String[] {"include_facetoface_statusbar"},
            new int[] {4},
            new int[] {R.layout.include_facetoface_statusbar});
        sIncludes.setIncludes(2, 
            new String[] {"include_facetoface_statusbar"},
            new int[] {5},
            new int[] {R.layout.include_facetoface_statusbar});
        // Views that have an ID but no include entry are mapped from resource ID to their slot in
        // the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        // The message include appears here only as an ID, not in sIncludes, so the constructor
        // binds its view directly instead of receiving a ready binding.
        sViewsWithIds.put(R.id.ftf_message, 3);
        sViewsWithIds.put(R.id.ftf_top_bg, 7);
        sViewsWithIds.put(R.id.ftf_title_txt, 8);
        sViewsWithIds.put(R.id.ftf_close, 9);
        sViewsWithIds.put(R.id.ftf_video_layout_parent, 10);
        sViewsWithIds.put(R.id.ftf_target_video_layout, 11);
        sViewsWithIds.put(R.id.ftf_my_video_parent, 12);
        sViewsWithIds.put(R.id.ftf_my_video_bg, 13);
        sViewsWithIds.put(R.id.ftf_my_video_center_parent, 14);
        sViewsWithIds.put(R.id.ftf_my_video_center_layout, 15);
    }
    /**
     * The layout's top-level ConstraintLayout, from slot 0; it is kept so its tag can be cleared
     * after mapping.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public A300UiFacetofaceDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 16-slot array using sIncludes and
        // sViewsWithIds; the private constructor reads the views back by those slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private A300UiFacetofaceDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three included bindings watched through onFieldChange ids 0 to 2.
        // ftfMessage becomes null when slot 3 stays empty.
        super(bindingComponent, root, 3
            , (com.valbetro.ezViewX.databinding.IncludeFacetofaceBottomBinding) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (bindings[3] != null) ? com.valbetro.ezViewX.databinding.IncludeFacetofaceMessageBinding.bind((View) bindings[3]) : null
            , (com.valbetro.ezViewX.databinding.IncludeFacetofaceStatusbarBinding) bindings[5]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.dd.ShadowLayout) bindings[12]
            , (com.valbetro.ezViewX.databinding.IncludeFacetofaceStatusbarBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Registering each included binding as contained routes its change notices to
        // onFieldChange, where they set a dirty bit on this binding.
        setContainedBinding(this.ftfBottomBg);
        setContainedBinding(this.ftfMyStatusbar);
        // Slots 1, 2 and 0 are not in sViewsWithIds; once the array is built, their tags are reset
        // to null.
        this.ftfMyVideoLayout.setTag(null);
        setContainedBinding(this.ftfTargetStatusbar);
        this.ftfTargetVideoCenterParent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, so a later lookup on that view returns
        // this instance.
        setRootTag(root);
        // Sets the full-invalidation bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any earlier bits, including the all-ones
                // starting value of mDirtyFlags, are replaced by 0x8 alone.
                mDirtyFlags = 0x8L;
        }
        // The nested bindings are invalidated before requestRebind, so the scheduled pass also
        // finds them dirty.
        ftfTargetStatusbar.invalidateAll();
        ftfMyStatusbar.invalidateAll();
        ftfBottomBg.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask is checked under the lock; only after that is each nested binding
            // asked, and the first one with pending work decides the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ftfTargetStatusbar.hasPendingBindings()) {
            return true;
        }
        if (ftfMyStatusbar.hasPendingBindings()) {
            return true;
        }
        if (ftfBottomBg.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner makes the included layouts observe under the same lifecycle; a null
        // owner is passed on as well.
        super.setLifecycleOwner(lifecycleOwner);
        ftfTargetStatusbar.setLifecycleOwner(lifecycleOwner);
        ftfMyStatusbar.setLifecycleOwner(lifecycleOwner);
        ftfBottomBg.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the slots of the included bindings: 0 is the bottom bar, 1 this
        // side's status bar, 2 the target status bar. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFtfBottomBg((com.valbetro.ezViewX.databinding.IncludeFacetofaceBottomBinding) object, fieldId);
            case 1 :
                return onChangeFtfMyStatusbar((com.valbetro.ezViewX.databinding.IncludeFacetofaceStatusbarBinding) object, fieldId);
            case 2 :
                return onChangeFtfTargetStatusbar((com.valbetro.ezViewX.databinding.IncludeFacetofaceStatusbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFtfBottomBg(com.valbetro.ezViewX.databinding.IncludeFacetofaceBottomBinding FtfBottomBg, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0 and returns true to request a rebind;
        // any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFtfMyStatusbar(com.valbetro.ezViewX.databinding.IncludeFacetofaceStatusbarBinding FtfMyStatusbar, int fieldId) {
        // The same rule as for the bottom bar applies here, setting bit 1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFtfTargetStatusbar(com.valbetro.ezViewX.databinding.IncludeFacetofaceStatusbarBinding FtfTargetStatusbar, int fieldId) {
        // The same rule applies here, setting bit 2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared under the lock before the nested bindings run, so a change
            // reported during their run sets fresh bits for a later pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each included binding's pending work now, in the same order as
        // invalidateAll, rather than waiting for its own scheduled pass.
        executeBindingsOn(ftfTargetStatusbar);
        executeBindingsOn(ftfMyStatusbar);
        executeBindingsOn(ftfBottomBg);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ftfBottomBg
        flag 1 (0x2L): ftfMyStatusbar
        flag 2 (0x4L): ftfTargetStatusbar
        flag 3 (0x8L): null
      flag mapping end*/
}
