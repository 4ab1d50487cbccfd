/*
 * Binds the conference tutorial layout to its ViewPager, back and forward images, page index text,
 * and the close and never-see-again buttons with their label texts. Both inflate overloads inflate
 * the layout, optionally attach it, and pass the root to bind. bind finds the eight children by ID
 * and builds the binding only if all are present; otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.valbetro.ezViewX.R;

public final class A300ConfTutorialBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * An androidx ViewPager, so the view found under this ID must be that class or a subclass, or
     * bind throws ClassCastException.
     */
    @NonNull
    public final ViewPager confTutorialViewpager;

    @NonNull
    public final ImageView tutorialBack;

    @NonNull
    public final LinearLayout tutorialCloseBtn;

    @NonNull
    public final TextView tutorialCloseBtnText;

    @NonNull
    public final ImageView tutorialForward;

    @NonNull
    public final TextView tutorialIndex;

    @NonNull
    public final LinearLayout tutorialNeverSeeAgainBtn;

    @NonNull
    public final TextView tutorialNeverSeeAgainBtnText;

    /**
     * Only bind calls this, after every child lookup has returned non-null.
     */
    private A300ConfTutorialBinding(@NonNull RelativeLayout rootView,
            @NonNull ViewPager confTutorialViewpager, @NonNull ImageView tutorialBack,
            @NonNull LinearLayout tutorialCloseBtn, @NonNull TextView tutorialCloseBtnText,
            @NonNull ImageView tutorialForward, @NonNull TextView tutorialIndex,
            @NonNull LinearLayout tutorialNeverSeeAgainBtn,
            @NonNull TextView tutorialNeverSeeAgainBtnText) {
        this.rootView = rootView;
        this.confTutorialViewpager = confTutorialViewpager;
        this.tutorialBack = tutorialBack;
        this.tutorialCloseBtn = tutorialCloseBtn;
        this.tutorialCloseBtnText = tutorialCloseBtnText;
        this.tutorialForward = tutorialForward;
        this.tutorialIndex = tutorialIndex;
        this.tutorialNeverSeeAgainBtn = tutorialNeverSeeAgainBtn;
        this.tutorialNeverSeeAgainBtnText = tutorialNeverSeeAgainBtnText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the returned root has no layout parameters
     * from a container yet.
     */
    @NonNull
    public static A300ConfTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static A300ConfTutorialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag stays false so the inflater returns the layout root rather than parent.
        // When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.a300_conf_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static A300ConfTutorialBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported.
        int id;
        // Checks run in a fixed order, and the first failed lookup breaks out with id still set,
        // skipping the remaining checks and the return.
        missingId: {
            id = R.id.conf_tutorial_viewpager;
            ViewPager confTutorialViewpager = rootView.findViewById(id);
            if (confTutorialViewpager == null) {
                break missingId;
            }

            id = R.id.tutorial_back;
            ImageView tutorialBack = rootView.findViewById(id);
            if (tutorialBack == null) {
                break missingId;
            }

            id = R.id.tutorial_close_btn;
            LinearLayout tutorialCloseBtn = rootView.findViewById(id);
            if (tutorialCloseBtn == null) {
                break missingId;
            }

            id = R.id.tutorial_close_btn_text;
            TextView tutorialCloseBtnText = rootView.findViewById(id);
            if (tutorialCloseBtnText == null) {
                break missingId;
            }

            id = R.id.tutorial_forward;
            ImageView tutorialForward = rootView.findViewById(id);
            if (tutorialForward == null) {
                break missingId;
            }

            id = R.id.tutorial_index;
            TextView tutorialIndex = rootView.findViewById(id);
            if (tutorialIndex == null) {
                break missingId;
            }

            id = R.id.tutorial_never_see_again_btn;
            LinearLayout tutorialNeverSeeAgainBtn = rootView.findViewById(id);
            if (tutorialNeverSeeAgainBtn == null) {
                break missingId;
            }

            id = R.id.tutorial_never_see_again_btn_text;
            TextView tutorialNeverSeeAgainBtnText = rootView.findViewById(id);
            if (tutorialNeverSeeAgainBtnText == null) {
                break missingId;
            }

            // Runs only once all eight children are found. Casting the root throws
            // ClassCastException if it is not a RelativeLayout.
            return new A300ConfTutorialBinding((RelativeLayout) rootView, confTutorialViewpager,
                    tutorialBack, tutorialCloseBtn, tutorialCloseBtnText, tutorialForward,
                    tutorialIndex, tutorialNeverSeeAgainBtn, tutorialNeverSeeAgainBtnText);
        }
        // Example: if tutorial_index is missing, the five earlier lookups succeed, id holds
        // R.id.tutorial_index, and getResourceName yields a name of the form
        // package:id/tutorial_index for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
