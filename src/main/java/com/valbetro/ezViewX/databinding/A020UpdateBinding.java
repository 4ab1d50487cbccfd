/*
 * Binds the update screen layout the same way: inflate creates R.layout.a020_update, optionally
 * adds it to parent, and bind wraps the root, which is the only view this binding exposes.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A020UpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private A020UpdateBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A020UpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A020UpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the layout parameters from parent while
    // returning the new root rather than the parent. Parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.a020_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A020UpdateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new A020UpdateBinding((RelativeLayout) rootView);
  }
}
