/*
 * Binds the item_left_answer_sheet_subject layout, a LinearLayout root with a question-number
 * text, a pen image and an editable answer field. inflate creates the tree and passes it to bind.
 * bind looks up the three children by id, stops with a named error at the first absent one, and
 * builds an immutable holder. The parent field is the root itself rather than a looked-up child.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class ItemLeftAnswerSheetSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An EditText, so its content can change through user input and reflects whatever was typed when
   * read.
   */
  @NonNull
  public final EditText itemLeftLayerAnswerSheetSubjectAnswer;

  @NonNull
  public final LinearLayout itemLeftLayerAnswerSheetSubjectParent;

  @NonNull
  public final ImageView itemLeftLayerAnswerSheetSubjectPen;

  @NonNull
  public final TextView itemLeftLayerAnswerSheetSubjectQnum;

  private ItemLeftAnswerSheetSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull EditText itemLeftLayerAnswerSheetSubjectAnswer,
      @NonNull LinearLayout itemLeftLayerAnswerSheetSubjectParent,
      @NonNull ImageView itemLeftLayerAnswerSheetSubjectPen,
      @NonNull TextView itemLeftLayerAnswerSheetSubjectQnum) {
    this.rootView = rootView;
    this.itemLeftLayerAnswerSheetSubjectAnswer = itemLeftLayerAnswerSheetSubjectAnswer;
    this.itemLeftLayerAnswerSheetSubjectParent = itemLeftLayerAnswerSheetSubjectParent;
    this.itemLeftLayerAnswerSheetSubjectPen = itemLeftLayerAnswerSheetSubjectPen;
    this.itemLeftLayerAnswerSheetSubjectQnum = itemLeftLayerAnswerSheetSubjectQnum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeftAnswerSheetSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftAnswerSheetSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. attachToParent true adds the view afterwards, so it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_left_answer_sheet_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeftAnswerSheetSubjectBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Order is answer, pen, question number. If the answer and the pen are both absent, the
      // error names the answer id.
      id = R.id.item_leftLayer_answer_sheet_subject_answer;
      EditText itemLeftLayerAnswerSheetSubjectAnswer = (EditText) rootView.findViewById(id);
      if (itemLeftLayerAnswerSheetSubjectAnswer == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it is never missing. id still holds the answer id
      // at this point but is reassigned before the next check.
      LinearLayout itemLeftLayerAnswerSheetSubjectParent = (LinearLayout) rootView;

      id = R.id.item_leftLayer_answer_sheet_subject_pen;
      ImageView itemLeftLayerAnswerSheetSubjectPen = (ImageView) rootView.findViewById(id);
      if (itemLeftLayerAnswerSheetSubjectPen == null) {
        break missingId;
      }

      id = R.id.item_leftLayer_answer_sheet_subject_qnum;
      TextView itemLeftLayerAnswerSheetSubjectQnum = (TextView) rootView.findViewById(id);
      if (itemLeftLayerAnswerSheetSubjectQnum == null) {
        break missingId;
      }

      // Built only after all three lookups succeed, and the root and the parent argument are the
      // same view.
      return new ItemLeftAnswerSheetSubjectBinding((LinearLayout) rootView,
          itemLeftLayerAnswerSheetSubjectAnswer, itemLeftLayerAnswerSheetSubjectParent,
          itemLeftLayerAnswerSheetSubjectPen, itemLeftLayerAnswerSheetSubjectQnum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
