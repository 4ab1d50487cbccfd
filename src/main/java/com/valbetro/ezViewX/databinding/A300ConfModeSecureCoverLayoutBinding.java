/*
 * Binds the a300_conf_mode_secure_cover_layout layout, a LinearLayout with one ImageView and one
 * TextView, to typed fields. Inflation hands the root to bind. bind looks up the image first and
 * the text second, and builds the binding only when both are present.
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

public final class A300ConfModeSecureCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView secureImageView;

  @NonNull
  public final TextView secureTextView;

  private A300ConfModeSecureCoverLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView secureImageView, @NonNull TextView secureTextView) {
    this.rootView = rootView;
    this.secureImageView = secureImageView;
    this.secureTextView = secureTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300ConfModeSecureCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300ConfModeSecureCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below, and a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.a300_conf_mode_secure_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300ConfModeSecureCoverLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in `id`.
    int id;
    // When both views are absent, only secure_image_view is reported because it is checked first.
    missingId: {
      id = R.id.secure_image_view;
      ImageView secureImageView = rootView.findViewById(id);
      if (secureImageView == null) {
        break missingId;
      }

      id = R.id.secure_text_view;
      TextView secureTextView = rootView.findViewById(id);
      if (secureTextView == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout or the cast fails.
      return new A300ConfModeSecureCoverLayoutBinding((LinearLayout) rootView, secureImageView,
          secureTextView);
    }
    // A break leaves id holding the missing view's id; getResourceName turns it into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
