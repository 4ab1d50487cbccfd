/*
 * Follows the same pattern for the hub layout: inflate builds R.layout.a010_hub and hands the new
 * root to bind, which wraps it as the RelativeLayout returned by getRoot.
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

public final class A010HubBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private A010HubBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A010HubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A010HubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a010_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A010HubBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast and be stored, so getRoot could return null
    // despite its annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the view is not a RelativeLayout or a subclass of
    // it.
    return new A010HubBinding((RelativeLayout) rootView);
  }
}
