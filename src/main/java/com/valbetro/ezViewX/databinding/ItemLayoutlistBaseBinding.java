/*
 * Binds the views of the item_layoutlist_base layout to typed fields. inflate builds the view tree
 * and hands it to bind, which looks up four child views by id, casts the root to GridLayout and
 * wraps them all in one immutable holder. Callers then reach the views through the public fields
 * and getRoot instead of repeated lookups. If any child id is missing, bind throws rather than
 * return a partial holder.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class ItemLayoutlistBaseBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final FrameLayout confLayoutBase;

  @NonNull
  public final ImageButton confLayoutBtn;

  @NonNull
  public final FrameLayout confLayoutLine;

  @NonNull
  public final TextView confLayoutTv;

  private ItemLayoutlistBaseBinding(@NonNull GridLayout rootView,
      @NonNull FrameLayout confLayoutBase, @NonNull ImageButton confLayoutBtn,
      @NonNull FrameLayout confLayoutLine, @NonNull TextView confLayoutTv) {
    this.rootView = rootView;
    this.confLayoutBase = confLayoutBase;
    this.confLayoutBtn = confLayoutBtn;
    this.confLayoutLine = confLayoutLine;
    this.confLayoutTv = confLayoutTv;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutlistBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutlistBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params suited to parent
    // without adding the view. Attaching is done below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_layoutlist_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutlistBaseBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in the order base, button, line, text, so when several ids are absent the
      // error names the first of them.
      id = R.id.conf_layout_base;
      FrameLayout confLayoutBase = (FrameLayout) rootView.findViewById(id);
      if (confLayoutBase == null) {
        break missingId;
      }

      id = R.id.conf_layout_btn;
      ImageButton confLayoutBtn = (ImageButton) rootView.findViewById(id);
      if (confLayoutBtn == null) {
        break missingId;
      }

      id = R.id.conf_layout_line;
      FrameLayout confLayoutLine = (FrameLayout) rootView.findViewById(id);
      if (confLayoutLine == null) {
        break missingId;
      }

      id = R.id.conf_layout_tv;
      TextView confLayoutTv = (TextView) rootView.findViewById(id);
      if (confLayoutTv == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a GridLayout fails here with a
      // ClassCastException.
      return new ItemLayoutlistBaseBinding((GridLayout) rootView, confLayoutBase, confLayoutBtn,
          confLayoutLine, confLayoutTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
