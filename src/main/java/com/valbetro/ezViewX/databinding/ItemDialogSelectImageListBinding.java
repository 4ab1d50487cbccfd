/*
 * Binds the item_dialog_select_image_list layout, a RelativeLayout root with six required
 * children, to typed final fields. The children are a LinearLayout box, a CardView, two ImageViews
 * and two TextViews. The inflate overloads produce the root and hand it to bind. Bind resolves
 * each child by ID and constructs the binding only when all are present. Otherwise it throws with
 * the resource name of the first one missing.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class ItemDialogSelectImageListBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the received root to that class before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogSelectImageBox;

  @NonNull
  public final CardView dialogSelectImageBoxCardview;

  @NonNull
  public final ImageView dialogSelectImageImg;

  @NonNull
  public final ImageView dialogSelectImageSelected;

  @NonNull
  public final TextView dialogSelectImageTextBlur;

  @NonNull
  public final TextView dialogSelectImageTextOff;

  /**
   * The two ImageView parameters and the two TextView parameters can each be swapped without a
   * compile error. The order in the bind call is what ties img to image, selected to the selection
   * mark, and blur and off to their texts.
   */
  private ItemDialogSelectImageListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogSelectImageBox, @NonNull CardView dialogSelectImageBoxCardview,
      @NonNull ImageView dialogSelectImageImg, @NonNull ImageView dialogSelectImageSelected,
      @NonNull TextView dialogSelectImageTextBlur, @NonNull TextView dialogSelectImageTextOff) {
    this.rootView = rootView;
    this.dialogSelectImageBox = dialogSelectImageBox;
    this.dialogSelectImageBoxCardview = dialogSelectImageBoxCardview;
    this.dialogSelectImageImg = dialogSelectImageImg;
    this.dialogSelectImageSelected = dialogSelectImageSelected;
    this.dialogSelectImageTextBlur = dialogSelectImageTextBlur;
    this.dialogSelectImageTextOff = dialogSelectImageTextOff;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogSelectImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogSelectImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. Attachment, when asked
    // for, is done by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_dialog_select_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogSelectImageListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Six lookups run in declaration order. If the CardView is found but dialog_select_image_img
    // is not, id holds that image ID at the break, and the later selected and text lookups are
    // skipped.
    missingId: {
      id = R.id.dialog_select_image_box;
      // The generic findViewById result is cast at this assignment; a view with this ID but not a
      // LinearLayout throws ClassCastException instead of taking the missing-view path.
      LinearLayout dialogSelectImageBox = rootView.findViewById(id);
      if (dialogSelectImageBox == null) {
        break missingId;
      }

      id = R.id.dialog_select_image_box_cardview;
      CardView dialogSelectImageBoxCardview = rootView.findViewById(id);
      if (dialogSelectImageBoxCardview == null) {
        break missingId;
      }

      id = R.id.dialog_select_image_img;
      ImageView dialogSelectImageImg = rootView.findViewById(id);
      if (dialogSelectImageImg == null) {
        break missingId;
      }

      id = R.id.dialog_select_image_selected;
      ImageView dialogSelectImageSelected = rootView.findViewById(id);
      if (dialogSelectImageSelected == null) {
        break missingId;
      }

      id = R.id.dialog_select_image_text_blur;
      TextView dialogSelectImageTextBlur = rootView.findViewById(id);
      if (dialogSelectImageTextBlur == null) {
        break missingId;
      }

      id = R.id.dialog_select_image_text_off;
      TextView dialogSelectImageTextOff = rootView.findViewById(id);
      if (dialogSelectImageTextOff == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a different root type fails the cast even when every
      // child was found.
      return new ItemDialogSelectImageListBinding((RelativeLayout) rootView, dialogSelectImageBox,
          dialogSelectImageBoxCardview, dialogSelectImageImg, dialogSelectImageSelected,
          dialogSelectImageTextBlur, dialogSelectImageTextOff);
    }
    // The message is built from the resource name of whichever ID was assigned last before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
