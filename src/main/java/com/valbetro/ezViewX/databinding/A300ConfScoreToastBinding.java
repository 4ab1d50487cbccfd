/*
 * Binds the score toast layout, whose root LinearLayout is also exposed as the scoreToast field,
 * to an image child and a text child found by ID. Both inflate overloads end in bind. bind either
 * returns a complete binding or throws a NullPointerException naming the first missing ID.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A300ConfScoreToastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, because the toast container is the layout root itself.
     */
    @NonNull
    public final LinearLayout scoreToast;

    @NonNull
    public final ImageView toastScoreImg;

    @NonNull
    public final TextView toastScoreText;

    private A300ConfScoreToastBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout scoreToast, @NonNull ImageView toastScoreImg,
            @NonNull TextView toastScoreText) {
        this.rootView = rootView;
        this.scoreToast = scoreToast;
        this.toastScoreImg = toastScoreImg;
        this.toastScoreText = toastScoreText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static A300ConfScoreToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static A300ConfScoreToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the returned view as the layout root.
        // If attachToParent is true with a null parent, the addView call fails.
        View root = inflater.inflate(R.layout.a300_conf_score_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static A300ConfScoreToastBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported.
        int id;
        missingId: {
            // No lookup here: the root is cast directly, so a root that is not a LinearLayout
            // throws ClassCastException before either child is checked.
            LinearLayout scoreToast = (LinearLayout) rootView;

            id = R.id.toast_score_img;
            ImageView toastScoreImg = rootView.findViewById(id);
            if (toastScoreImg == null) {
                break missingId;
            }

            id = R.id.toast_score_text;
            TextView toastScoreText = rootView.findViewById(id);
            if (toastScoreText == null) {
                break missingId;
            }

            return new A300ConfScoreToastBinding((LinearLayout) rootView, scoreToast, toastScoreImg,
                    toastScoreText);
        }
        // Reached only through a break, with id set to whichever of the two IDs was not found
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
