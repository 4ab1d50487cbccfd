/*
 * Binds the image and two text views of the seat dialog's ID-and-name list item and exposes its
 * LinearLayout root. inflate always inflates without attaching, adds the root to parent itself
 * when asked, and ends in bind. bind fails fast with a NullPointerException naming the first ID it
 * cannot find. A layout edit that removes or renames one of these views therefore fails at bind
 * time instead of leaving a null field.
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

public final class A300UiFixseatDialogIdNameItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adapterImageView;

  @NonNull
  public final TextView idAdapterTextView1;

  @NonNull
  public final TextView idAdapterTextView2;

  private A300UiFixseatDialogIdNameItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adapterImageView, @NonNull TextView idAdapterTextView1,
      @NonNull TextView idAdapterTextView2) {
    this.rootView = rootView;
    this.adapterImageView = adapterImageView;
    this.idAdapterTextView1 = idAdapterTextView1;
    this.idAdapterTextView2 = idAdapterTextView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300UiFixseatDialogIdNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300UiFixseatDialogIdNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item's own root, because attaching here would
    // return the parent instead; attaching is done separately below.
    View root = inflater.inflate(R.layout.a300_ui_fixseat_dialog_id_name_item, parent, false);
    // parent must be non-null when attachToParent is true, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300UiFixseatDialogIdNameItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Views are checked in a fixed order; id is reassigned before each lookup so it always names
      // the view being looked for.
      id = R.id.adapterImageView;
      ImageView adapterImageView = rootView.findViewById(id);
      if (adapterImageView == null) {
        break missingId;
      }

      id = R.id.id_adapterTextView1;
      TextView idAdapterTextView1 = rootView.findViewById(id);
      if (idAdapterTextView1 == null) {
        break missingId;
      }

      id = R.id.id_adapterTextView2;
      TextView idAdapterTextView2 = rootView.findViewById(id);
      if (idAdapterTextView2 == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a LinearLayout; a different root type
      // throws ClassCastException.
      return new A300UiFixseatDialogIdNameItemBinding((LinearLayout) rootView, adapterImageView,
          idAdapterTextView1, idAdapterTextView2);
    }
    // id still holds the last ID tried, which is the missing one; getResourceName turns it into
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
