/*
 * Wraps the include_progress_circle layout: the inflate methods build the view tree and hand its
 * root to bind, which finds a TextView and a ProgressBar under that root by id and stores them
 * with the root in a new binding. A missing view makes bind throw, so a binding exists only with
 * both views present.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class IncludeProgressCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ProgressBar progressbar;

  private IncludeProgressCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView progressText, @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.progressText = progressText;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProgressCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProgressCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params, while inflate returns the
    // new root itself rather than the parent; bind needs that root. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.include_progress_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProgressCircleBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.progressText;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      // Both lookups succeeded; a root that is not a ConstraintLayout throws ClassCastException
      // here rather than the missing-view error.
      return new IncludeProgressCircleBinding((ConstraintLayout) rootView, progressText,
          progressbar);
    }
    // If progressbar is absent, id still holds R.id.progressbar, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
