/*
 * Binds the a110_webload layout, a RelativeLayout root holding one MvWebView, through the
 * ViewBinding interface. Both inflate overloads create the hierarchy and route it through bind,
 * which finds the web view by id and throws a NullPointerException naming that id when the lookup
 * returns null.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.widget.MvWebView;

public final class A110WebloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MvWebView linkWebview;

  private A110WebloadBinding(@NonNull RelativeLayout rootView, @NonNull MvWebView linkWebview) {
    this.rootView = rootView;
    this.linkWebview = linkWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A110WebloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout parameters of the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A110WebloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a110_webload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A110WebloadBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found
    int id;
    missingId: {
      id = R.id.link_webview;
      MvWebView linkWebview = (MvWebView) rootView.findViewById(id);
      if (linkWebview == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other type fails with
      // ClassCastException.
      return new A110WebloadBinding((RelativeLayout) rootView, linkWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
