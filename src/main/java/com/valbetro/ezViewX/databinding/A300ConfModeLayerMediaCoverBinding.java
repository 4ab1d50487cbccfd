/*
 * Binds the a300_conf_mode_layer_media_cover layout, a LinearLayout holding three ImageViews, to
 * typed fields. The inflate overloads create the tree and pass its root to bind, which looks up
 * each image by id and builds the binding only when all three exist. A300ConfModeLayerMediaBinding
 * also calls bind directly on the view it finds under iv_pause_cover.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A300ConfModeLayerMediaCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPauseDesktopMode;

  @NonNull
  public final ImageView ivPauseMediaMode;

  @NonNull
  public final ImageView ivPauseVideo2Mode;

  private A300ConfModeLayerMediaCoverBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPauseDesktopMode, @NonNull ImageView ivPauseMediaMode,
      @NonNull ImageView ivPauseVideo2Mode) {
    this.rootView = rootView;
    this.ivPauseDesktopMode = ivPauseDesktopMode;
    this.ivPauseMediaMode = ivPauseMediaMode;
    this.ivPauseVideo2Mode = ivPauseVideo2Mode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300ConfModeLayerMediaCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300ConfModeLayerMediaCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the flag check that
    // follows, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.a300_conf_mode_layer_media_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300ConfModeLayerMediaCoverBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in `id`.
    int id;
    // Checks run in field order, so with both the media and video2 images absent the error names
    // iv_pause_media_mode, the one checked first.
    missingId: {
      id = R.id.iv_pause_desktop_mode;
      ImageView ivPauseDesktopMode = rootView.findViewById(id);
      if (ivPauseDesktopMode == null) {
        break missingId;
      }

      id = R.id.iv_pause_media_mode;
      ImageView ivPauseMediaMode = rootView.findViewById(id);
      if (ivPauseMediaMode == null) {
        break missingId;
      }

      id = R.id.iv_pause_video2_mode;
      ImageView ivPauseVideo2Mode = rootView.findViewById(id);
      if (ivPauseVideo2Mode == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a LinearLayout, which is
      // also what the view under iv_pause_cover must be.
      return new A300ConfModeLayerMediaCoverBinding((LinearLayout) rootView, ivPauseDesktopMode,
          ivPauseMediaMode, ivPauseVideo2Mode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
