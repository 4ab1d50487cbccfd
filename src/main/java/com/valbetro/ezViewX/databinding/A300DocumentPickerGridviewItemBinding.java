/*
 * Binds a layout that consists of a single Button, so no child lookups are needed. bind casts the
 * root and uses that one object as both the root and gridViewButton. inflate loads the layout and
 * passes its root to bind.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A300DocumentPickerGridviewItemBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * This is the same object as rootView. No separate child exists in this layout.
   */
  @NonNull
  public final Button gridViewButton;

  private A300DocumentPickerGridviewItemBinding(@NonNull Button rootView,
      @NonNull Button gridViewButton) {
    this.rootView = rootView;
    this.gridViewButton = gridViewButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static A300DocumentPickerGridviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300DocumentPickerGridviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the Button itself comes back rather than the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.a300_document_picker_gridview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300DocumentPickerGridviewItemBinding bind(@NonNull View rootView) {
    // This explicit check is needed because casting null succeeds. Without it, a null root would
    // produce a binding whose fields are null instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a Button.
    Button gridViewButton = (Button) rootView;

    return new A300DocumentPickerGridviewItemBinding((Button) rootView, gridViewButton);
  }
}
