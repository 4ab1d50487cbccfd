/*
 * Binds the item_dialog_select_list layout, a RelativeLayout root with two ImageViews and one
 * TextView, to typed final fields. Inflation in either overload ends in bind. Bind finds the three
 * children by ID and either returns the binding or throws a NullPointerException naming the first
 * absent ID.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class ItemDialogSelectListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogSelectListChecked;

  @NonNull
  public final ImageView dialogSelectListImage;

  @NonNull
  public final TextView dialogSelectListText;

  /**
   * dialogSelectListChecked and dialogSelectListImage are both ImageViews, so only the argument
   * order in bind keeps them from being swapped.
   */
  private ItemDialogSelectListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogSelectListChecked, @NonNull ImageView dialogSelectListImage,
      @NonNull TextView dialogSelectListText) {
    this.rootView = rootView;
    this.dialogSelectListChecked = dialogSelectListChecked;
    this.dialogSelectListImage = dialogSelectListImage;
    this.dialogSelectListText = dialogSelectListText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false sizes the root from the parent's layout params.
    // The addView below then attaches it only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_dialog_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogSelectListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Lookups run checked, image, text. If dialog_select_list_image is absent, id holds it when
    // the block is left, and the text lookup never runs.
    missingId: {
      id = R.id.dialog_select_list_checked;
      ImageView dialogSelectListChecked = rootView.findViewById(id);
      if (dialogSelectListChecked == null) {
        break missingId;
      }

      id = R.id.dialog_select_list_image;
      ImageView dialogSelectListImage = rootView.findViewById(id);
      if (dialogSelectListImage == null) {
        break missingId;
      }

      id = R.id.dialog_select_list_text;
      TextView dialogSelectListText = rootView.findViewById(id);
      if (dialogSelectListText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must still be a RelativeLayout or
      // the cast throws.
      return new ItemDialogSelectListBinding((RelativeLayout) rootView, dialogSelectListChecked,
          dialogSelectListImage, dialogSelectListText);
    }
    // getResourceName gives the full resource name of id, so the thrown message identifies the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
