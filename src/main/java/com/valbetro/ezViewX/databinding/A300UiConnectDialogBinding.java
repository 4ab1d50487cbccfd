/*
 * Binds a dialog layout whose root is a ConstraintLayout, exposing two text views, an image view
 * and a progress bar as final fields. Both inflate overloads load the layout and pass its root to
 * bind. bind finds each child by ID in a fixed order and returns a binding only when all four are
 * found. Otherwise it throws with the resource name of the first missing child.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A300UiConnectDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root, so it must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView reconnectJoinConfirmRequestTxt;

  @NonNull
  public final ImageView reconnectLeave;

  @NonNull
  public final TextView reconnectMsg;

  @NonNull
  public final ProgressBar reconnectProgressbar;

  private A300UiConnectDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView reconnectJoinConfirmRequestTxt, @NonNull ImageView reconnectLeave,
      @NonNull TextView reconnectMsg, @NonNull ProgressBar reconnectProgressbar) {
    this.rootView = rootView;
    this.reconnectJoinConfirmRequestTxt = reconnectJoinConfirmRequestTxt;
    this.reconnectLeave = reconnectLeave;
    this.reconnectMsg = reconnectMsg;
    this.reconnectProgressbar = reconnectProgressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300UiConnectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300UiConnectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the dialog root rather than the parent, while
    // the parent still supplies layout params. Attaching is manual, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.a300_ui_connect_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300UiConnectDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search. A break leaves it at the first child that was not found.
    missingId: {
      id = R.id.reconnect_join_confirm_request_txt;
      TextView reconnectJoinConfirmRequestTxt = (TextView) rootView.findViewById(id);
      if (reconnectJoinConfirmRequestTxt == null) {
        break missingId;
      }

      id = R.id.reconnect_leave;
      ImageView reconnectLeave = (ImageView) rootView.findViewById(id);
      if (reconnectLeave == null) {
        break missingId;
      }

      id = R.id.reconnect_msg;
      TextView reconnectMsg = (TextView) rootView.findViewById(id);
      if (reconnectMsg == null) {
        break missingId;
      }

      id = R.id.reconnect_progressbar;
      // The view under this ID must be a ProgressBar or a subclass. Any other type throws
      // ClassCastException instead of the missing-view exception.
      ProgressBar reconnectProgressbar = (ProgressBar) rootView.findViewById(id);
      if (reconnectProgressbar == null) {
        break missingId;
      }

      // This point is reached only after all four lookups succeeded. The root cast then fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new A300UiConnectDialogBinding((ConstraintLayout) rootView,
          reconnectJoinConfirmRequestTxt, reconnectLeave, reconnectMsg, reconnectProgressbar);
    }
    // Converts the failing ID into its resource name. For example, a missing reconnect_msg gives a
    // message ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
