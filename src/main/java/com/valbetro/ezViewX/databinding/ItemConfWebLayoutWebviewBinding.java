/*
 * Binds the item_conf_web_layout_webview layout, whose root is itself an MvWebView, so no child
 * lookup is needed. Both the root field and confWebLayoutWebview refer to that one view.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.widget.MvWebView;

public final class ItemConfWebLayoutWebviewBinding implements ViewBinding {
  @NonNull
  private final MvWebView rootView;

  @NonNull
  public final MvWebView confWebLayoutWebview;

  private ItemConfWebLayoutWebviewBinding(@NonNull MvWebView rootView,
      @NonNull MvWebView confWebLayoutWebview) {
    this.rootView = rootView;
    this.confWebLayoutWebview = confWebLayoutWebview;
  }

  @Override
  @NonNull
  public MvWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfWebLayoutWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfWebLayoutWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_conf_web_layout_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfWebLayoutWebviewBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is the only case turned into an explicit
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root itself cast to MvWebView. A root of any other class throws
    // ClassCastException here, before the constructor runs.
    MvWebView confWebLayoutWebview = (MvWebView) rootView;

    return new ItemConfWebLayoutWebviewBinding((MvWebView) rootView, confWebLayoutWebview);
  }
}
