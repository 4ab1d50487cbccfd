/*
 * Gives typed access to the base_select_list_dialog_title layout: a RelativeLayout root containing
 * a title container, a divider and a title TextView. inflate loads the layout and passes its root
 * to bind. bind checks the three IDs in order and throws on the first one missing. The same
 * dialog_title ID is a LinearLayout in the select-image layout, so each binding works only with
 * its own layout.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class BaseSelectListDialogTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by ID rather than taken from the root, so it is a separate field from getRoot's view
   * unless the root itself carries this ID.
   */
  @NonNull
  public final RelativeLayout dialogTitle;

  /**
   * Typed as plain View, so any view class with this ID is accepted and only its absence fails.
   */
  @NonNull
  public final View dialogTitleDivider;

  @NonNull
  public final TextView dialogTitleTv;

  private BaseSelectListDialogTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogTitle, @NonNull View dialogTitleDivider,
      @NonNull TextView dialogTitleTv) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.dialogTitleDivider = dialogTitleDivider;
    this.dialogTitleTv = dialogTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSelectListDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSelectListDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_select_list_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSelectListDialogTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checked first, then dialog_title_divider and dialog_title_tv; a break leaves id on the
      // first one missing.
      id = R.id.dialog_title;
      RelativeLayout dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title_divider;
      View dialogTitleDivider = rootView.findViewById(id);
      if (dialogTitleDivider == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      return new BaseSelectListDialogTitleBinding((RelativeLayout) rootView, dialogTitle,
          dialogTitleDivider, dialogTitleTv);
    }
    // The missing ID is converted to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
