/*
 * Binds the a300_conf_layer_setting layout, a FrameLayout root holding three required child views,
 * to typed fields. inflate creates the tree and hands it to bind. bind checks the three ids in
 * order and either returns the binding or throws for the first one it cannot find.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A300ConfLayerSettingBinding implements ViewBinding {
  /**
   * The outer FrameLayout handed back by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout confSettingContainer;

  @NonNull
  public final ScrollView confSettingScrollview;

  @NonNull
  public final RelativeLayout confSettingTitle;

  private A300ConfLayerSettingBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout confSettingContainer, @NonNull ScrollView confSettingScrollview,
      @NonNull RelativeLayout confSettingTitle) {
    this.rootView = rootView;
    this.confSettingContainer = confSettingContainer;
    this.confSettingScrollview = confSettingScrollview;
    this.confSettingTitle = confSettingTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300ConfLayerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from one, and the root is left for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300ConfLayerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.a300_conf_layer_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300ConfLayerSettingBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its resource name.
    int id;
    // Three ids are checked in order; if the container and title are both absent, only the
    // container is reported, since its break comes first.
    missingId: {
      id = R.id.conf_setting_container;
      RelativeLayout confSettingContainer = rootView.findViewById(id);
      if (confSettingContainer == null) {
        break missingId;
      }

      id = R.id.conf_setting_scrollview;
      ScrollView confSettingScrollview = rootView.findViewById(id);
      if (confSettingScrollview == null) {
        break missingId;
      }

      id = R.id.conf_setting_title;
      RelativeLayout confSettingTitle = rootView.findViewById(id);
      if (confSettingTitle == null) {
        break missingId;
      }

      // The cast requires the given root to be a FrameLayout; otherwise this throws
      // ClassCastException after all three lookups passed.
      return new A300ConfLayerSettingBinding((FrameLayout) rootView, confSettingContainer,
          confSettingScrollview, confSettingTitle);
    }
    // The qualified resource name is used so that the error message identifies the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
