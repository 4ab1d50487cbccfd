/*
 * Binds the a300_conf_layer_timmer_spinner layout, a LinearLayout root with a single required
 * TextView, to a typed object. inflate builds the tree and passes it to bind, which either finds
 * spinnerText and returns the binding or throws naming that id.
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

public final class A300ConfLayerTimmerSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spinnerText;

  /**
   * Private so that a binding exists only after bind has found spinnerText.
   */
  private A300ConfLayerTimmerSpinnerBinding(@NonNull LinearLayout rootView,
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
  public static A300ConfLayerTimmerSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300ConfLayerTimmerSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; a true attachToParent then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.a300_conf_layer_timmer_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300ConfLayerTimmerSpinnerBinding bind(@NonNull View rootView) {
    // A missing view is reported by its resource name.
    int id;
    // With a single lookup, a break here can only mean spinnerText is missing.
    missingId: {
      id = R.id.spinnerText;
      TextView spinnerText = rootView.findViewById(id);
      if (spinnerText == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout for this cast to succeed.
      return new A300ConfLayerTimmerSpinnerBinding((LinearLayout) rootView, spinnerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
