/*
 * Binds the a200_main layout: a FrameLayout root with an included settings layer, an ImageView and
 * a LinearLayout. bind looks the views up in a fixed order and assigns each id to id just before
 * searching for it, so when a view is absent the shared code after the labelled block reports
 * exactly that id. The included layer is not stored as a raw view but wrapped in its own
 * A300ConfLayerSettingBinding, so its children are reached through the confSettingLayer field.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A200MainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding whose root is the view found under R.id.conf_settingLayer.
   */
  @NonNull
  public final A300ConfLayerSettingBinding confSettingLayer;

  @NonNull
  public final ImageView loginServerSettingBtn;

  @NonNull
  public final LinearLayout mainWebviewLayout;

  private A200MainBinding(@NonNull FrameLayout rootView,
      @NonNull A300ConfLayerSettingBinding confSettingLayer,
      @NonNull ImageView loginServerSettingBtn, @NonNull LinearLayout mainWebviewLayout) {
    this.rootView = rootView;
    this.confSettingLayer = confSettingLayer;
    this.loginServerSettingBtn = loginServerSettingBtn;
    this.mainWebviewLayout = mainWebviewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A200MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A200MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a200_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A200MainBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found
    int id;
    missingId: {
      id = R.id.conf_settingLayer;
      View confSettingLayer = rootView.findViewById(id);
      if (confSettingLayer == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, before the remaining ids are
      // checked, so anything it throws surfaces ahead of those checks.
      A300ConfLayerSettingBinding binding_confSettingLayer = A300ConfLayerSettingBinding.bind(confSettingLayer);

      id = R.id.login_server_setting_btn;
      ImageView loginServerSettingBtn = (ImageView) rootView.findViewById(id);
      if (loginServerSettingBtn == null) {
        break missingId;
      }

      id = R.id.main_webview_layout;
      LinearLayout mainWebviewLayout = (LinearLayout) rootView.findViewById(id);
      if (mainWebviewLayout == null) {
        break missingId;
      }

      return new A200MainBinding((FrameLayout) rootView, binding_confSettingLayer,
          loginServerSettingBtn, mainWebviewLayout);
    }
    // Reached only through break missingId; id then holds the last id assigned, which is the one
    // whose lookup returned null. For example, if the ImageView is missing, id equals
    // R.id.login_server_setting_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
