/*
 * Binds one row layout: a LinearLayout root holding three text views, exposed as typed fields so
 * callers avoid repeated lookups. Either inflate overload inflates the layout and passes its root
 * to bind. Bind looks up each required child by ID and builds the instance only when every lookup
 * succeeds. The root is also stored as the parent field, so rootView and mrsCallItemParent are the
 * same object.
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

/**
 * Immutable holder: only bind calls the private constructor, and only after all three lookups
 * return non-null, so no field is ever null.
 */
public final class A300UiMrsCallDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mrsCallItemCalled;

  @NonNull
  public final TextView mrsCallItemNameTv;

  @NonNull
  public final LinearLayout mrsCallItemParent;

  @NonNull
  public final TextView mrsCallItemUriTv;

  private A300UiMrsCallDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mrsCallItemCalled, @NonNull TextView mrsCallItemNameTv,
      @NonNull LinearLayout mrsCallItemParent, @NonNull TextView mrsCallItemUriTv) {
    this.rootView = rootView;
    this.mrsCallItemCalled = mrsCallItemCalled;
    this.mrsCallItemNameTv = mrsCallItemNameTv;
    this.mrsCallItemParent = mrsCallItemParent;
    this.mrsCallItemUriTv = mrsCallItemUriTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300UiMrsCallDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300UiMrsCallDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout's own root rather than the parent,
    // which is what bind needs; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.a300_ui_mrs_call_dialog_item, parent, false);
    if (attachToParent) {
      // Passing true requires a non-null parent, because the view is added here by hand.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300UiMrsCallDialogItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path, and id always holds
    // the ID of the lookup that failed. For example, if the name view is absent, id equals
    // R.id.mrs_call_item_name_tv when the exception is built, and the URI lookup never runs.
    missingId: {
      id = R.id.mrs_call_item_called;
      TextView mrsCallItemCalled = rootView.findViewById(id);
      if (mrsCallItemCalled == null) {
        break missingId;
      }

      id = R.id.mrs_call_item_name_tv;
      TextView mrsCallItemNameTv = rootView.findViewById(id);
      if (mrsCallItemNameTv == null) {
        break missingId;
      }

      // There is no lookup here: the root itself is cast, so a root of any other type throws
      // ClassCastException instead of the missing-view error.
      LinearLayout mrsCallItemParent = (LinearLayout) rootView;

      id = R.id.mrs_call_item_uri_tv;
      TextView mrsCallItemUriTv = rootView.findViewById(id);
      if (mrsCallItemUriTv == null) {
        break missingId;
      }

      return new A300UiMrsCallDialogItemBinding((LinearLayout) rootView, mrsCallItemCalled,
          mrsCallItemNameTv, mrsCallItemParent, mrsCallItemUriTv);
    }
    // Turns the numeric ID into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
