/*
 * Binds the item_conf_grouplist layout, a LinearLayout root with one ImageView and one TextView,
 * to typed final fields. Either inflate overload inflates the layout and passes the root to bind.
 * Bind finds each child by ID and builds the instance. Callers then reach the children through the
 * public fields and the root through getRoot.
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

public final class ItemConfGrouplistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView confUserlistItemGroupImage;

  @NonNull
  public final TextView confUserlistItemGroupName;

  private ItemConfGrouplistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView confUserlistItemGroupImage, @NonNull TextView confUserlistItemGroupName) {
    this.rootView = rootView;
    this.confUserlistItemGroupImage = confUserlistItemGroupImage;
    this.confUserlistItemGroupName = confUserlistItemGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfGrouplistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfGrouplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater give the root layout params from the
    // parent. Attaching by hand afterwards keeps root as the view handed to bind, instead of the
    // parent. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_conf_grouplist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfGrouplistBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Each break leaves id holding the ID that missed. For example, if the image is found but the
    // name is not, id stays at conf_userlist_item_group_name and the message names that view.
    missingId: {
      id = R.id.conf_userlist_item_group_image;
      ImageView confUserlistItemGroupImage = rootView.findViewById(id);
      if (confUserlistItemGroupImage == null) {
        break missingId;
      }

      id = R.id.conf_userlist_item_group_name;
      TextView confUserlistItemGroupName = rootView.findViewById(id);
      if (confUserlistItemGroupName == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemConfGrouplistBinding((LinearLayout) rootView, confUserlistItemGroupImage,
          confUserlistItemGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
