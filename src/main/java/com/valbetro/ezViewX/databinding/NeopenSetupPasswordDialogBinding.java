/*
 * Wraps the password-setup dialog layout in typed references to its root LinearLayout, one button
 * and two text fields. Callers either call inflate, which builds the view tree and hands it to
 * bind, or pass an already-inflated view straight to bind. bind resolves each child by ID once, so
 * later code reads the public fields instead of repeating lookups. A layout that lacks any of the
 * three views fails at bind time with a NullPointerException that names the missing ID.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class NeopenSetupPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSetPassword;

  @NonNull
  public final EditText passwordNew;

  @NonNull
  public final EditText passwordOld;

  private NeopenSetupPasswordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSetPassword, @NonNull EditText passwordNew,
      @NonNull EditText passwordOld) {
    this.rootView = rootView;
    this.btnSetPassword = btnSetPassword;
    this.passwordNew = passwordNew;
    this.passwordOld = passwordOld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeopenSetupPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeopenSetupPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is forced off here, so the inflater can still use the
    // parent for layout params while the explicit addView below does the attaching. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.neopen_setup_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeopenSetupPasswordDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnSetPassword;
      Button btnSetPassword = rootView.findViewById(id);
      if (btnSetPassword == null) {
        break missingId;
      }

      id = R.id.passwordNew;
      EditText passwordNew = rootView.findViewById(id);
      if (passwordNew == null) {
        break missingId;
      }

      id = R.id.passwordOld;
      EditText passwordOld = rootView.findViewById(id);
      if (passwordOld == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after all three child lookups succeed.
      return new NeopenSetupPasswordDialogBinding((LinearLayout) rootView, btnSetPassword,
          passwordNew, passwordOld);
    }
    // id still holds the ID whose lookup failed, because each step assigns it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
