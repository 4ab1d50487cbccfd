/*
 * Turns the include_item_userinfo_auth layout into an object with typed fields. inflate builds the
 * view tree and passes its root to bind, and bind can also wrap a view inflated elsewhere. bind
 * finds one ImageView and one TextView by id under the root and stores them, with the root as a
 * LinearLayout, in final fields. The constructor is private, so every instance comes from bind and
 * has all three views present and fixed.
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

public final class IncludeItemUserinfoAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemAuthinfoAuthChecked;

  @NonNull
  public final TextView itemAuthinfoAuthName;

  private IncludeItemUserinfoAuthBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemAuthinfoAuthChecked, @NonNull TextView itemAuthinfoAuthName) {
    this.rootView = rootView;
    this.itemAuthinfoAuthChecked = itemAuthinfoAuthChecked;
    this.itemAuthinfoAuthName = itemAuthinfoAuthName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemUserinfoAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeItemUserinfoAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while parent still supplies layout
    // params. The addView below does the attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.include_item_userinfo_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeItemUserinfoAuthBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.item_authinfo_auth_checked;
      ImageView itemAuthinfoAuthChecked = rootView.findViewById(id);
      if (itemAuthinfoAuthChecked == null) {
        break missingId;
      }

      id = R.id.item_authinfo_auth_name;
      TextView itemAuthinfoAuthName = rootView.findViewById(id);
      if (itemAuthinfoAuthName == null) {
        break missingId;
      }

      return new IncludeItemUserinfoAuthBinding((LinearLayout) rootView, itemAuthinfoAuthChecked,
          itemAuthinfoAuthName);
    }
    // getResourceName gives the full package:type/entry name for the id, so the message names the
    // missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
