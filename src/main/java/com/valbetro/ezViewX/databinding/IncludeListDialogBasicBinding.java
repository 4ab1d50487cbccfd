/*
 * Wraps the include_list_dialog_basic layout, exposing a ListView, a LinearLayout, a FrameLayout
 * and three TextViews found under a LinearLayout root. inflate builds the view tree and hands its
 * root to bind, and bind can also wrap a view that was inflated elsewhere. bind looks up the six
 * ids one after another and constructs the binding only when all are present. Otherwise it throws
 * with the first missing id, so each field is non-null once an instance exists.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class IncludeListDialogBasicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is held here; this class sets no adapter or contents on the list.
   */
  @NonNull
  public final ListView listDialogMrsLv;

  @NonNull
  public final LinearLayout listDialogTopIdLayout;

  @NonNull
  public final FrameLayout listDialogTopParent;

  @NonNull
  public final TextView listDialogTopTextview1;

  @NonNull
  public final TextView listDialogTopTextview2;

  @NonNull
  public final TextView listDialogTopTextview3;

  private IncludeListDialogBasicBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listDialogMrsLv, @NonNull LinearLayout listDialogTopIdLayout,
      @NonNull FrameLayout listDialogTopParent, @NonNull TextView listDialogTopTextview1,
      @NonNull TextView listDialogTopTextview2, @NonNull TextView listDialogTopTextview3) {
    this.rootView = rootView;
    this.listDialogMrsLv = listDialogMrsLv;
    this.listDialogTopIdLayout = listDialogTopIdLayout;
    this.listDialogTopParent = listDialogTopParent;
    this.listDialogTopTextview1 = listDialogTopTextview1;
    this.listDialogTopTextview2 = listDialogTopTextview2;
    this.listDialogTopTextview3 = listDialogTopTextview3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeListDialogBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeListDialogBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_list_dialog_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeListDialogBasicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters only for the error: with both list_dialog_mrs_lv and
      // list_dialog_top_textview_2 absent, the message names list_dialog_mrs_lv.
      id = R.id.list_dialog_mrs_lv;
      ListView listDialogMrsLv = rootView.findViewById(id);
      if (listDialogMrsLv == null) {
        break missingId;
      }

      id = R.id.list_dialog_top_id_layout;
      LinearLayout listDialogTopIdLayout = rootView.findViewById(id);
      if (listDialogTopIdLayout == null) {
        break missingId;
      }

      id = R.id.list_dialog_top_parent;
      FrameLayout listDialogTopParent = rootView.findViewById(id);
      if (listDialogTopParent == null) {
        break missingId;
      }

      id = R.id.list_dialog_top_textview_1;
      TextView listDialogTopTextview1 = rootView.findViewById(id);
      if (listDialogTopTextview1 == null) {
        break missingId;
      }

      id = R.id.list_dialog_top_textview_2;
      TextView listDialogTopTextview2 = rootView.findViewById(id);
      if (listDialogTopTextview2 == null) {
        break missingId;
      }

      id = R.id.list_dialog_top_textview_3;
      TextView listDialogTopTextview3 = rootView.findViewById(id);
      if (listDialogTopTextview3 == null) {
        break missingId;
      }

      // The three TextViews are passed by position and share a type, so reordering these arguments
      // would compile yet swap the textview fields.
      return new IncludeListDialogBasicBinding((LinearLayout) rootView, listDialogMrsLv,
          listDialogTopIdLayout, listDialogTopParent, listDialogTopTextview1, listDialogTopTextview2,
          listDialogTopTextview3);
    }
    // getResourceName turns the failing int id into its full resource name, and the
    // NullPointerException then carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
