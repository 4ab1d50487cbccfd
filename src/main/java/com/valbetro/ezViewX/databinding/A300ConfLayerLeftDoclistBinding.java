/*
 * Binds a layout with a RelativeLayout root holding sixteen required children: two ScrollViews,
 * four FrameLayouts, five ImageViews, two NonScrollExpandableListViews, a RootGestureView, a
 * LinearLayout and a ConstraintLayout. inflate builds the view tree and hands its root to bind,
 * which resolves every child by id in one pass. bind stops at the first miss and throws with that
 * id's resource name. Only when all sixteen are found does bind call the private constructor, so
 * every public field of a returned binding is non-null and fixed for its lifetime.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.widget.NonScrollExpandableListView;
import com.valbetro.mvm.widget.RootGestureView;

public final class A300ConfLayerLeftDoclistBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ScrollView confDoclistScrollview;

    @NonNull
    public final FrameLayout confLeftLayerDoclistAllDeleteBtn;

    @NonNull
    public final ImageView confLeftLayerDoclistAllDeleteBtnImg;

    @NonNull
    public final FrameLayout confLeftLayerDoclistAsyncBtn;

    @NonNull
    public final ImageView confLeftLayerDoclistAsyncImg;

    @NonNull
    public final RootGestureView confLeftLayerDoclistContainer;

    @NonNull
    public final ImageView confLeftLayerDoclistFix;

    @NonNull
    public final NonScrollExpandableListView confLeftLayerDoclistListView;

    @NonNull
    public final FrameLayout confLeftLayerDoclistOpenBtn;

    @NonNull
    public final ImageView confLeftLayerDoclistOpenBtnImg;

    @NonNull
    public final LinearLayout confLeftLayerDoclistParent;

    @NonNull
    public final FrameLayout confLeftLayerDoclistSaveBtn;

    @NonNull
    public final ImageView confLeftLayerDoclistSaveBtnImg;

    @NonNull
    public final ConstraintLayout confLeftLayerDoclistTitle;

    @NonNull
    public final NonScrollExpandableListView confLeftLayerNotelistListView;

    @NonNull
    public final ScrollView confNotelistScrollview;

    /**
     * Takes the seventeen views in bind's lookup order. With four FrameLayout and five ImageView
     * parameters, swapping two same-typed arguments still compiles, so this list and bind's call
     * must be kept aligned by hand.
     */
    private A300ConfLayerLeftDoclistBinding(@NonNull RelativeLayout rootView,
            @NonNull ScrollView confDoclistScrollview,
            @NonNull FrameLayout confLeftLayerDoclistAllDeleteBtn,
            @NonNull ImageView confLeftLayerDoclistAllDeleteBtnImg,
            @NonNull FrameLayout confLeftLayerDoclistAsyncBtn,
            @NonNull ImageView confLeftLayerDoclistAsyncImg,
            @NonNull RootGestureView confLeftLayerDoclistContainer,
            @NonNull ImageView confLeftLayerDoclistFix,
            @NonNull NonScrollExpandableListView confLeftLayerDoclistListView,
            @NonNull FrameLayout confLeftLayerDoclistOpenBtn,
            @NonNull ImageView confLeftLayerDoclistOpenBtnImg,
            @NonNull LinearLayout confLeftLayerDoclistParent,
            @NonNull FrameLayout confLeftLayerDoclistSaveBtn,
            @NonNull ImageView confLeftLayerDoclistSaveBtnImg,
            @NonNull ConstraintLayout confLeftLayerDoclistTitle,
            @NonNull NonScrollExpandableListView confLeftLayerNotelistListView,
            @NonNull ScrollView confNotelistScrollview) {
        this.rootView = rootView;
        this.confDoclistScrollview = confDoclistScrollview;
        this.confLeftLayerDoclistAllDeleteBtn = confLeftLayerDoclistAllDeleteBtn;
        this.confLeftLayerDoclistAllDeleteBtnImg = confLeftLayerDoclistAllDeleteBtnImg;
        this.confLeftLayerDoclistAsyncBtn = confLeftLayerDoclistAsyncBtn;
        this.confLeftLayerDoclistAsyncImg = confLeftLayerDoclistAsyncImg;
        this.confLeftLayerDoclistContainer = confLeftLayerDoclistContainer;
        this.confLeftLayerDoclistFix = confLeftLayerDoclistFix;
        this.confLeftLayerDoclistListView = confLeftLayerDoclistListView;
        this.confLeftLayerDoclistOpenBtn = confLeftLayerDoclistOpenBtn;
        this.confLeftLayerDoclistOpenBtnImg = confLeftLayerDoclistOpenBtnImg;
        this.confLeftLayerDoclistParent = confLeftLayerDoclistParent;
        this.confLeftLayerDoclistSaveBtn = confLeftLayerDoclistSaveBtn;
        this.confLeftLayerDoclistSaveBtnImg = confLeftLayerDoclistSaveBtnImg;
        this.confLeftLayerDoclistTitle = confLeftLayerDoclistTitle;
        this.confLeftLayerNotelistListView = confLeftLayerNotelistListView;
        this.confNotelistScrollview = confNotelistScrollview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static A300ConfLayerLeftDoclistBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the RelativeLayout root gets no layout params from a
        // container and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static A300ConfLayerLeftDoclistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the RelativeLayout root itself, which bind
        // requires. Passing parent still lets the inflater build layout params of parent's kind
        // before the optional addView below.
        View root = inflater.inflate(R.layout.a300_conf_layer_left_doclist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind does no inflating, so it can wrap a RelativeLayout built by other code, provided its
     * subtree holds all sixteen ids.
     */
    @NonNull
    public static A300ConfLayerLeftDoclistBinding bind(@NonNull View rootView) {
        // When a view is missing, id still holds the id that was not found.
        int id;
        // Sixteen sequential lookups run, each a tree search from the root, and the first null
        // jumps past the return. For example, a layout missing conf_leftLayer_doclist_fix leaves
        // id at that value, skips the nine lookups after it, and the throw names it.
        missingId: {
            id = R.id.conf_doclist_scrollview;
            ScrollView confDoclistScrollview = rootView.findViewById(id);
            if (confDoclistScrollview == null) {
                break missingId;
            }

            id = R.id.conf_leftLayer_doclist_all_delete_btn;
            FrameLayout confLeftLayerDoclistAllDeleteBtn = rootView.findViewById(id);
            if (confLeftLayerDoclistAllDeleteBtn == null) {
                break missingId;
            }

            id = R.id.conf_leftLayer_doclist_all_delete_btn_img;
            ImageView confLeftLayerDoclistAllDeleteBtnImg = rootView.findViewById(id);
            if (confLeftLayerDoclistAllDeleteBtnImg == null) {
                break missingId;
            }

            id = R.id.conf_leftLayer_doclist_async_btn;
            FrameLayout confLeftLayerDoclistAsyncBtn = rootView.findViewById(id);
            if (confLeftLayerDoclistAsyncBtn == null) {
                break missingId;
            }

            id = R.id.conf_leftLayer_doclist_async_img;
            ImageView confLeftLayerDoclistAsyncImg = rootView.findViewById(id);
            if (confLeftLayerDoclistAsyncImg == null) {
                break missingId;
            }

            id = R.id.conf_leftLayer_doclist_container;
            // The result is assigned to a RootGestureView local, so if the layout puts a different
            // view class under this id, the lookup fails with ClassCastException rather than null.
            RootGestureView confLeftLayerDoclistContainer = rootView.findViewById(id);
            if (confLeftLayerDoclistContainer == null) {
                break missingId;
            }

            id = R.id.conf_leftLayer_doclist_fix;
            ImageView confLeftLayerDoclistFix = rootView.findViewById(id);
            if (confLeftLayerDoclistFix == null) {
                break missingId;
            }

            id = R.id.conf_leftLayer_doclist_listView;
            // As with confLeftLayerNotelistListView below, any view under this id that is not a
            // NonScrollExpandableListView fails here with ClassCastException.
            NonScrollExpandableListView confLeftLayerDoclistListView = rootView.findViewById(id);
            if (confLeftLayerDoclistListView == null) {
                break missingId;
            }

            id = R.id.conf_leftLayer_doclist_open_btn;
            FrameLayout confLeftLayerDoclistOpenBtn = rootView.findViewById(id);
            if (confLeftLayerDoclistOpenBtn == null) {
                break missingId;
            }

            id = R.id.conf_leftLayer_doclist_open_btn_img;
            ImageView confLeftLayerDoclistOpenBtnImg = rootView.findViewById(id);
            if (confLeftLayerDoclistOpenBtnImg == null) {
                break missingId;
            }

            // confLeftLayerDoclistParent is a LinearLayout somewhere under the root; it is not the
            // root itself, which is the RelativeLayout cast at the end.
            id = R.id.conf_leftLayer_doclist_parent;
            LinearLayout confLeftLayerDoclistParent = rootView.findViewById(id);
            if (confLeftLayerDoclistParent == null) {
                break missingId;
            }

            id = R.id.conf_leftLayer_doclist_save_btn;
            FrameLayout confLeftLayerDoclistSaveBtn = rootView.findViewById(id);
            if (confLeftLayerDoclistSaveBtn == null) {
                break missingId;
            }

            id = R.id.conf_leftLayer_doclist_save_btn_img;
            ImageView confLeftLayerDoclistSaveBtnImg = rootView.findViewById(id);
            if (confLeftLayerDoclistSaveBtnImg == null) {
                break missingId;
            }

            id = R.id.conf_leftLayer_doclist_title;
            ConstraintLayout confLeftLayerDoclistTitle = rootView.findViewById(id);
            if (confLeftLayerDoclistTitle == null) {
                break missingId;
            }

            id = R.id.conf_leftLayer_notelist_listView;
            NonScrollExpandableListView confLeftLayerNotelistListView = rootView.findViewById(id);
            if (confLeftLayerNotelistListView == null) {
                break missingId;
            }

            id = R.id.conf_notelist_scrollview;
            ScrollView confNotelistScrollview = rootView.findViewById(id);
            if (confNotelistScrollview == null) {
                break missingId;
            }

            // The cast requires the view handed to bind to be a RelativeLayout. The argument order
            // here must match the constructor's parameter order exactly.
            return new A300ConfLayerLeftDoclistBinding((RelativeLayout) rootView,
                    confDoclistScrollview, confLeftLayerDoclistAllDeleteBtn,
                    confLeftLayerDoclistAllDeleteBtnImg, confLeftLayerDoclistAsyncBtn,
                    confLeftLayerDoclistAsyncImg, confLeftLayerDoclistContainer,
                    confLeftLayerDoclistFix, confLeftLayerDoclistListView,
                    confLeftLayerDoclistOpenBtn, confLeftLayerDoclistOpenBtnImg,
                    confLeftLayerDoclistParent, confLeftLayerDoclistSaveBtn,
                    confLeftLayerDoclistSaveBtnImg, confLeftLayerDoclistTitle,
                    confLeftLayerNotelistListView, confNotelistScrollview);
        }
        // getResourceName turns the numeric id into its package-qualified name, so the message
        // identifies the view without a lookup table.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
