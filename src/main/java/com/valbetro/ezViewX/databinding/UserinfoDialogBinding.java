/*
 * Binds the user-info dialog layout to typed fields under a LinearLayout root: a grid view, a back
 * image, a plain divider view, a title container and three text labels. inflate builds the tree
 * from R.layout.userinfo_dialog and passes it to bind. bind resolves all seven children by ID in a
 * fixed order and creates the binding only when every one is present. Callers that already hold
 * the inflated view can call bind directly, and getRoot returns the root for placing in a window
 * or parent.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class UserinfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView userinfoDialogAuthGridView;

  @NonNull
  public final ImageView userinfoDialogBackBtn;

  /**
   * Typed as plain View, so a view of any class under this ID satisfies the lookup.
   */
  @NonNull
  public final View userinfoDialogDivider;

  @NonNull
  public final TextView userinfoDialogRoleTxt;

  @NonNull
  public final RelativeLayout userinfoDialogTitle;

  @NonNull
  public final TextView userinfoDialogTitleTxt;

  @NonNull
  public final TextView userinfoDialogUserTypeTxt;

  private UserinfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull GridView userinfoDialogAuthGridView, @NonNull ImageView userinfoDialogBackBtn,
      @NonNull View userinfoDialogDivider, @NonNull TextView userinfoDialogRoleTxt,
      @NonNull RelativeLayout userinfoDialogTitle, @NonNull TextView userinfoDialogTitleTxt,
      @NonNull TextView userinfoDialogUserTypeTxt) {
    this.rootView = rootView;
    this.userinfoDialogAuthGridView = userinfoDialogAuthGridView;
    this.userinfoDialogBackBtn = userinfoDialogBackBtn;
    this.userinfoDialogDivider = userinfoDialogDivider;
    this.userinfoDialogRoleTxt = userinfoDialogRoleTxt;
    this.userinfoDialogTitle = userinfoDialogTitle;
    this.userinfoDialogTitleTxt = userinfoDialogTitleTxt;
    this.userinfoDialogUserTypeTxt = userinfoDialogUserTypeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserinfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserinfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below so that inflate follows one path whatever the flag
    // says. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.userinfo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserinfoDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Every failed lookup breaks out of this block to the error path after it; only reaching its
    // end returns a binding. If, say, the divider is absent, the grid and back button are found
    // first, then id holds the divider's ID when the break happens.
    missingId: {
      id = R.id.userinfo_dialog_auth_grid_view;
      GridView userinfoDialogAuthGridView = rootView.findViewById(id);
      if (userinfoDialogAuthGridView == null) {
        break missingId;
      }

      id = R.id.userinfo_dialog_back_btn;
      ImageView userinfoDialogBackBtn = rootView.findViewById(id);
      if (userinfoDialogBackBtn == null) {
        break missingId;
      }

      id = R.id.userinfo_dialog_divider;
      View userinfoDialogDivider = rootView.findViewById(id);
      if (userinfoDialogDivider == null) {
        break missingId;
      }

      id = R.id.userinfo_dialog_role_txt;
      TextView userinfoDialogRoleTxt = rootView.findViewById(id);
      if (userinfoDialogRoleTxt == null) {
        break missingId;
      }

      id = R.id.userinfo_dialog_title;
      RelativeLayout userinfoDialogTitle = rootView.findViewById(id);
      if (userinfoDialogTitle == null) {
        break missingId;
      }

      id = R.id.userinfo_dialog_title_txt;
      TextView userinfoDialogTitleTxt = rootView.findViewById(id);
      if (userinfoDialogTitleTxt == null) {
        break missingId;
      }

      id = R.id.userinfo_dialog_user_type_txt;
      TextView userinfoDialogUserTypeTxt = rootView.findViewById(id);
      if (userinfoDialogUserTypeTxt == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout; any other root type throws
      // ClassCastException here after all seven lookups pass.
      return new UserinfoDialogBinding((LinearLayout) rootView, userinfoDialogAuthGridView,
          userinfoDialogBackBtn, userinfoDialogDivider, userinfoDialogRoleTxt, userinfoDialogTitle,
          userinfoDialogTitleTxt, userinfoDialogUserTypeTxt);
    }
    // The resource name comes from the ID left by the last assignment above, which is the lookup
    // that failed, so the message names the exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
