/*
 * Holds the item_layoutlist layout. inflate builds the tree, optionally adds it to a parent and
 * hands it to bind, which finds the one ImageView by id and pairs it with the root cast to
 * RelativeLayout.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class ItemLayoutlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView confLayoutImage;

  private ItemLayoutlistBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView confLayoutImage) {
    this.rootView = rootView;
    this.confLayoutImage = confLayoutImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false keeps layout params based on parent. Because addView
    // is called by hand below, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_layoutlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutlistBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.confLayoutImage;
      // findViewById searches the root's descendants for this id, and null means none of them
      // carries it.
      ImageView confLayoutImage = (ImageView) rootView.findViewById(id);
      if (confLayoutImage == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException instead of
      // the missing-view error.
      return new ItemLayoutlistBinding((RelativeLayout) rootView, confLayoutImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
