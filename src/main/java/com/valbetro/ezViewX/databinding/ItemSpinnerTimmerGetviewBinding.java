/*
 * Binds the item_spinner_timmer_getview layout, a LinearLayout root holding one TextView with the
 * id spinnerText. It works the same way as the dropdown binding: inflate builds the tree and bind
 * turns it into an immutable holder.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class ItemSpinnerTimmerGetviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spinnerText;

  private ItemSpinnerTimmerGetviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView spinnerText) {
    this.rootView = rootView;
    this.spinnerText = spinnerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerTimmerGetviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerTimmerGetviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching keeps layout params derived from parent.
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_spinner_timmer_getview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerTimmerGetviewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.spinnerText;
      // findViewById returns the first match in the tree, so a layout with two spinnerText views
      // binds only one of them.
      TextView spinnerText = (TextView) rootView.findViewById(id);
      if (spinnerText == null) {
        break missingId;
      }

      return new ItemSpinnerTimmerGetviewBinding((LinearLayout) rootView, spinnerText);
    }
    // Reached only when the lookup returned null. id still holds spinnerText, so the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
