/*
 * Wraps the item_left_answer_header layout, whose root is a LinearLayout holding one required
 * ImageView. inflate creates the tree, and bind resolves the image by id before building the
 * immutable holder, so callers reach the image through a field without searching again.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class ItemLeftAnswerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required child found by bind. It is never null in a constructed holder, since bind throws when
   * it is absent.
   */
  @NonNull
  public final ImageView itemLeftLayerAnswerSheetReloadTcmtrl;

  private ItemLeftAnswerHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemLeftLayerAnswerSheetReloadTcmtrl) {
    this.rootView = rootView;
    this.itemLeftLayerAnswerSheetReloadTcmtrl = itemLeftLayerAnswerSheetReloadTcmtrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeftAnswerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftAnswerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, with attach false. The real attach happens below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_left_answer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeftAnswerHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.item_leftLayer_answer_sheet_reload_tcmtrl;
      ImageView itemLeftLayerAnswerSheetReloadTcmtrl = (ImageView) rootView.findViewById(id);
      if (itemLeftLayerAnswerSheetReloadTcmtrl == null) {
        break missingId;
      }

      return new ItemLeftAnswerHeaderBinding((LinearLayout) rootView,
          itemLeftLayerAnswerSheetReloadTcmtrl);
    }
    // getResourceName turns the numeric id into its package:type/name form, which gives a readable
    // message in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
