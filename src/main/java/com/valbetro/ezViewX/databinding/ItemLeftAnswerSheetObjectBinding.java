/*
 * Binds the item_left_answer_sheet_object layout, a LinearLayout root that carries a
 * question-number text, a pen image and five answer texts. inflate builds the tree, optionally
 * attaches it, then calls bind. bind fetches each child by id in a fixed order and stops at the
 * first missing one with an error naming it. The parent field is not looked up but is the root
 * itself, so itemLeftLayerAnswerSheetObjectParent and getRoot return the same view. The resulting
 * holder is immutable, and callers read and update the views through its public fields.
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

public final class ItemLeftAnswerSheetObjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five answer fields map one to one, by their numeric suffix, to the ids answer_1 through
   * answer_5, and each is a required TextView.
   */
  @NonNull
  public final TextView itemLeftLayerAnswerSheetObjectAnswer1;

  @NonNull
  public final TextView itemLeftLayerAnswerSheetObjectAnswer2;

  @NonNull
  public final TextView itemLeftLayerAnswerSheetObjectAnswer3;

  @NonNull
  public final TextView itemLeftLayerAnswerSheetObjectAnswer4;

  @NonNull
  public final TextView itemLeftLayerAnswerSheetObjectAnswer5;

  /**
   * Same object as rootView. bind assigns the root to it instead of searching, so no separate id
   * is checked for it.
   */
  @NonNull
  public final LinearLayout itemLeftLayerAnswerSheetObjectParent;

  @NonNull
  public final ImageView itemLeftLayerAnswerSheetObjectPen;

  @NonNull
  public final TextView itemLeftLayerAnswerSheetObjectQnum;

  private ItemLeftAnswerSheetObjectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemLeftLayerAnswerSheetObjectAnswer1,
      @NonNull TextView itemLeftLayerAnswerSheetObjectAnswer2,
      @NonNull TextView itemLeftLayerAnswerSheetObjectAnswer3,
      @NonNull TextView itemLeftLayerAnswerSheetObjectAnswer4,
      @NonNull TextView itemLeftLayerAnswerSheetObjectAnswer5,
      @NonNull LinearLayout itemLeftLayerAnswerSheetObjectParent,
      @NonNull ImageView itemLeftLayerAnswerSheetObjectPen,
      @NonNull TextView itemLeftLayerAnswerSheetObjectQnum) {
    this.rootView = rootView;
    this.itemLeftLayerAnswerSheetObjectAnswer1 = itemLeftLayerAnswerSheetObjectAnswer1;
    this.itemLeftLayerAnswerSheetObjectAnswer2 = itemLeftLayerAnswerSheetObjectAnswer2;
    this.itemLeftLayerAnswerSheetObjectAnswer3 = itemLeftLayerAnswerSheetObjectAnswer3;
    this.itemLeftLayerAnswerSheetObjectAnswer4 = itemLeftLayerAnswerSheetObjectAnswer4;
    this.itemLeftLayerAnswerSheetObjectAnswer5 = itemLeftLayerAnswerSheetObjectAnswer5;
    this.itemLeftLayerAnswerSheetObjectParent = itemLeftLayerAnswerSheetObjectParent;
    this.itemLeftLayerAnswerSheetObjectPen = itemLeftLayerAnswerSheetObjectPen;
    this.itemLeftLayerAnswerSheetObjectQnum = itemLeftLayerAnswerSheetObjectQnum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeftAnswerSheetObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftAnswerSheetObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent.
    // attachToParent true then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_left_answer_sheet_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeftAnswerSheetObjectBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Checks run answers 1 to 5, then pen, then question number. With both answer_3 and pen
      // absent, the error names answer_3, the first in this order.
      id = R.id.item_leftLayer_answer_sheet_object_answer_1;
      TextView itemLeftLayerAnswerSheetObjectAnswer1 = (TextView) rootView.findViewById(id);
      if (itemLeftLayerAnswerSheetObjectAnswer1 == null) {
        break missingId;
      }

      id = R.id.item_leftLayer_answer_sheet_object_answer_2;
      TextView itemLeftLayerAnswerSheetObjectAnswer2 = (TextView) rootView.findViewById(id);
      if (itemLeftLayerAnswerSheetObjectAnswer2 == null) {
        break missingId;
      }

      id = R.id.item_leftLayer_answer_sheet_object_answer_3;
      TextView itemLeftLayerAnswerSheetObjectAnswer3 = (TextView) rootView.findViewById(id);
      if (itemLeftLayerAnswerSheetObjectAnswer3 == null) {
        break missingId;
      }

      id = R.id.item_leftLayer_answer_sheet_object_answer_4;
      TextView itemLeftLayerAnswerSheetObjectAnswer4 = (TextView) rootView.findViewById(id);
      if (itemLeftLayerAnswerSheetObjectAnswer4 == null) {
        break missingId;
      }

      id = R.id.item_leftLayer_answer_sheet_object_answer_5;
      TextView itemLeftLayerAnswerSheetObjectAnswer5 = (TextView) rootView.findViewById(id);
      if (itemLeftLayerAnswerSheetObjectAnswer5 == null) {
        break missingId;
      }

      // No lookup or null check here, because the root itself serves as the parent view. The cast
      // fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout itemLeftLayerAnswerSheetObjectParent = (LinearLayout) rootView;

      id = R.id.item_leftLayer_answer_sheet_object_pen;
      ImageView itemLeftLayerAnswerSheetObjectPen = (ImageView) rootView.findViewById(id);
      if (itemLeftLayerAnswerSheetObjectPen == null) {
        break missingId;
      }

      // A root that passed all earlier checks can still fail here, and id then holds the qnum id,
      // so the message names it.
      id = R.id.item_leftLayer_answer_sheet_object_qnum;
      TextView itemLeftLayerAnswerSheetObjectQnum = (TextView) rootView.findViewById(id);
      if (itemLeftLayerAnswerSheetObjectQnum == null) {
        break missingId;
      }

      // Reached only once all seven lookups succeed, so every field of the holder is non-null.
      return new ItemLeftAnswerSheetObjectBinding((LinearLayout) rootView,
          itemLeftLayerAnswerSheetObjectAnswer1, itemLeftLayerAnswerSheetObjectAnswer2,
          itemLeftLayerAnswerSheetObjectAnswer3, itemLeftLayerAnswerSheetObjectAnswer4,
          itemLeftLayerAnswerSheetObjectAnswer5, itemLeftLayerAnswerSheetObjectParent,
          itemLeftLayerAnswerSheetObjectPen, itemLeftLayerAnswerSheetObjectQnum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
