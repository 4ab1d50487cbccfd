/*
 * Binds the item_doc_list_row layout, a LinearLayout root holding two ImageViews, a RelativeLayout
 * and a TextView, to typed final fields. The inflate overloads create the row view and pass it to
 * bind. Bind resolves each child by ID and builds the binding once all four are found.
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

import com.valbetro.ezViewX.R;

public final class ItemDocListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView childIcon;

  @NonNull
  public final ImageView childMore;

  @NonNull
  public final RelativeLayout childMoreParent;

  @NonNull
  public final TextView childText;

  /**
   * childIcon and childMore are both ImageViews. The argument order in bind is what keeps the icon
   * and the more image from being swapped.
   */
  private ItemDocListRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView childIcon,
      @NonNull ImageView childMore, @NonNull RelativeLayout childMoreParent,
      @NonNull TextView childText) {
    this.rootView = rootView;
    this.childIcon = childIcon;
    this.childMore = childMore;
    this.childMoreParent = childMoreParent;
    this.childText = childText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is left to addView so that the
    // inflated row, not the parent, is what gets bound. A null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.item_doc_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocListRowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Four lookups in declaration order. If childMore exists but child_more_parent does not, id
    // holds child_more_parent at the break, and childText is never looked up.
    missingId: {
      id = R.id.child_icon;
      ImageView childIcon = rootView.findViewById(id);
      if (childIcon == null) {
        break missingId;
      }

      id = R.id.child_more;
      // The generic findViewById result is cast here. A view with this ID that is not an ImageView
      // throws ClassCastException rather than being reported as missing.
      ImageView childMore = rootView.findViewById(id);
      if (childMore == null) {
        break missingId;
      }

      id = R.id.child_more_parent;
      RelativeLayout childMoreParent = rootView.findViewById(id);
      if (childMoreParent == null) {
        break missingId;
      }

      id = R.id.child_text;
      TextView childText = rootView.findViewById(id);
      if (childText == null) {
        break missingId;
      }

      // The row root is cast to LinearLayout, so a layout with another root type fails here even
      // with every child present.
      return new ItemDocListRowBinding((LinearLayout) rootView, childIcon, childMore,
          childMoreParent, childText);
    }
    // Reached only via a break, so id names a view absent from the inflated row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
