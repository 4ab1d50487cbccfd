/*
 * Binds the image view and the single text view of the seat dialog's seat list item to a
 * LinearLayout root. inflate inflates without attaching, optionally adds the root to parent, then
 * calls bind. bind looks up each view by ID and throws a NullPointerException naming the first one
 * missing.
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

public final class A300UiFixseatDialogSeatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adapterImageView;

  @NonNull
  public final TextView adapterTextView1;

  private A300UiFixseatDialogSeatItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adapterImageView, @NonNull TextView adapterTextView1) {
    this.rootView = rootView;
    this.adapterImageView = adapterImageView;
    this.adapterTextView1 = adapterTextView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300UiFixseatDialogSeatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300UiFixseatDialogSeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item's own root; attaching is done separately
    // below when asked.
    View root = inflater.inflate(R.layout.a300_ui_fixseat_dialog_seat_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300UiFixseatDialogSeatItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.adapterImageView;
      ImageView adapterImageView = rootView.findViewById(id);
      if (adapterImageView == null) {
        break missingId;
      }

      id = R.id.adapterTextView1;
      TextView adapterTextView1 = rootView.findViewById(id);
      if (adapterTextView1 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new A300UiFixseatDialogSeatItemBinding((LinearLayout) rootView, adapterImageView,
          adapterTextView1);
    }
    // id still holds the ID whose lookup failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
