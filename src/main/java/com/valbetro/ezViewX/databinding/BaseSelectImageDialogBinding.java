/*
 * Gives typed access to the views of the base_select_image_dialog layout, which holds a grid and a
 * title area. inflate loads the layout and hands its root to bind. bind resolves four views by ID,
 * takes the root itself as the container, and throws on the first ID it cannot find.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

/**
 * Instances exist only through bind, so every field is non-null once a caller holds one.
 */
public final class BaseSelectImageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogBody;

  @NonNull
  public final LinearLayout dialogSelectImageContainer;

  @NonNull
  public final GridView dialogSelectImageLv;

  @NonNull
  public final LinearLayout dialogTitle;

  @NonNull
  public final TextView dialogTitleTv;

  private BaseSelectImageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogBody, @NonNull LinearLayout dialogSelectImageContainer,
      @NonNull GridView dialogSelectImageLv, @NonNull LinearLayout dialogTitle,
      @NonNull TextView dialogTitleTv) {
    this.rootView = rootView;
    this.dialogBody = dialogBody;
    this.dialogSelectImageContainer = dialogSelectImageContainer;
    this.dialogSelectImageLv = dialogSelectImageLv;
    this.dialogTitle = dialogTitle;
    this.dialogTitleTv = dialogTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSelectImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSelectImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_select_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSelectImageDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order dialog_body, dialog_select_image_lv, dialog_title, dialog_title_tv,
    // and id always holds the ID being checked, so a break reports the first missing ID in that
    // order.
    missingId: {
      id = R.id.dialog_body;
      LinearLayout dialogBody = rootView.findViewById(id);
      if (dialogBody == null) {
        break missingId;
      }

      // The container is the root itself, not a looked-up child, so it and getRoot return the same
      // LinearLayout; a root of any other class throws a ClassCastException here.
      LinearLayout dialogSelectImageContainer = (LinearLayout) rootView;

      id = R.id.dialog_select_image_lv;
      // The list-style name is kept, but the view must be a GridView; a view of another class with
      // this ID fails the cast instead of being reported as missing.
      GridView dialogSelectImageLv = rootView.findViewById(id);
      if (dialogSelectImageLv == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      LinearLayout dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      return new BaseSelectImageDialogBinding((LinearLayout) rootView, dialogBody,
          dialogSelectImageContainer, dialogSelectImageLv, dialogTitle, dialogTitleTv);
    }
    // The ID that was missing is turned into its resource name so the NullPointerException message
    // identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
