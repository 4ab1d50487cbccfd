/*
 * Binds the a100_login_updating_dialog layout, exposing its root LinearLayout and one message
 * TextView through the ViewBinding interface. Each inflate overload builds the hierarchy and hands
 * the root to bind, which looks up the message view and throws a NullPointerException naming the
 * id when it is absent.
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

public final class A100LoginUpdatingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout configDialogBox;

  @NonNull
  public final TextView waitMessage;

  private A100LoginUpdatingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout configDialogBox, @NonNull TextView waitMessage) {
    this.rootView = rootView;
    this.configDialogBox = configDialogBox;
    this.waitMessage = waitMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A100LoginUpdatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A100LoginUpdatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then calls addView itself; when attachToParent is true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.a100_login_updating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A100LoginUpdatingDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found
    int id;
    missingId: {
      id = R.id.wait_message;
      TextView waitMessage = (TextView) rootView.findViewById(id);
      if (waitMessage == null) {
        break missingId;
      }

      // rootView is passed twice because configDialogBox is the layout's root LinearLayout itself;
      // a root of another type fails the cast with ClassCastException.
      return new A100LoginUpdatingDialogBinding((LinearLayout) rootView,
          (LinearLayout) rootView, waitMessage);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
