/*
 * Binds a layout whose ConstraintLayout root holds a single required TextView. With just one
 * child, bind checks it directly rather than through a labeled block. It either returns a binding
 * whose field is non-null or throws naming the missing id.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A300ConfLayerLeftQuestionSheetItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView confLeftLayerQuestionSheetItem;

    private A300ConfLayerLeftQuestionSheetItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView confLeftLayerQuestionSheetItem) {
        this.rootView = rootView;
        this.confLeftLayerQuestionSheetItem = confLeftLayerQuestionSheetItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static A300ConfLayerLeftQuestionSheetItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static A300ConfLayerLeftQuestionSheetItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the ConstraintLayout root rather than parent because attachToRoot is false.
        // parent, when given, only shapes layout params until addView attaches the root.
        View root = inflater.inflate(R.layout.a300_conf_layer_left_question_sheet_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static A300ConfLayerLeftQuestionSheetItemBinding bind(@NonNull View rootView) {
        // The search covers rootView and its descendants, so the TextView may sit at any depth.
        int id = R.id.conf_leftLayer_question_sheet_item;
        TextView confLeftLayerQuestionSheetItem = rootView.findViewById(id);
        if (confLeftLayerQuestionSheetItem == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a ConstraintLayout, even when the TextView
        // was found.
        return new A300ConfLayerLeftQuestionSheetItemBinding((ConstraintLayout) rootView,
                confLeftLayerQuestionSheetItem);
    }
}
