/*
 * Binds the views of the a300_conf_layer_left_video layout to typed, non-null fields, with a
 * RelativeLayout as the root. The inflate overloads create the tree and pass it to bind. bind
 * looks up eight child ids one after another and stops at the first that cannot be found. Callers
 * keep the returned object to reach the layout's parts without searching the tree again. All
 * fields are final and set once, so a new tree needs a new bind call.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.widget.RootGestureView;

public final class A300ConfLayerLeftVideoBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts its argument to RelativeLayout, so the layout file must use
   * that type at the top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout confLeftLayerMaxUserCountBtn;

  @NonNull
  public final ImageView confLeftLayerMaxUserCountBtnImage;

  @NonNull
  public final TextView confLeftLayerMaxUserCountBtnText;

  @NonNull
  public final RootGestureView confLeftLayerVideoContainer;

  @NonNull
  public final FrameLayout confLeftLayerVideoFix;

  @NonNull
  public final FrameLayout confLeftLayerVideoParent;

  @NonNull
  public final ScrollView confLeftLayerVideoScroll;

  @NonNull
  public final RelativeLayout confLeftLayerVideoTitle;

  /**
   * Reached only from bind, after all eight lookups have returned non-null views.
   */
  private A300ConfLayerLeftVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout confLeftLayerMaxUserCountBtn,
      @NonNull ImageView confLeftLayerMaxUserCountBtnImage,
      @NonNull TextView confLeftLayerMaxUserCountBtnText,
      @NonNull RootGestureView confLeftLayerVideoContainer,
      @NonNull FrameLayout confLeftLayerVideoFix, @NonNull FrameLayout confLeftLayerVideoParent,
      @NonNull ScrollView confLeftLayerVideoScroll, @NonNull RelativeLayout confLeftLayerVideoTitle) {
    this.rootView = rootView;
    this.confLeftLayerMaxUserCountBtn = confLeftLayerMaxUserCountBtn;
    this.confLeftLayerMaxUserCountBtnImage = confLeftLayerMaxUserCountBtnImage;
    this.confLeftLayerMaxUserCountBtnText = confLeftLayerMaxUserCountBtnText;
    this.confLeftLayerVideoContainer = confLeftLayerVideoContainer;
    this.confLeftLayerVideoFix = confLeftLayerVideoFix;
    this.confLeftLayerVideoParent = confLeftLayerVideoParent;
    this.confLeftLayerVideoScroll = confLeftLayerVideoScroll;
    this.confLeftLayerVideoTitle = confLeftLayerVideoTitle;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching; the caller owns
   * placing the returned root.
   */
  @NonNull
  public static A300ConfLayerLeftVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300ConfLayerLeftVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, supplies layout params only, because the inflater is told not to
    // attach; addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.a300_conf_layer_left_video, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300ConfLayerLeftVideoBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its resource name.
    int id;
    // The order of lookups decides which id is reported: if both the image and the scroll view are
    // absent, id already holds R.id.conf_leftLayer_max_user_count_btn_image when the first break
    // fires, so only that one is named.
    missingId: {
      id = R.id.conf_leftLayer_max_user_count_btn;
      FrameLayout confLeftLayerMaxUserCountBtn = rootView.findViewById(id);
      if (confLeftLayerMaxUserCountBtn == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_max_user_count_btn_image;
      ImageView confLeftLayerMaxUserCountBtnImage = rootView.findViewById(id);
      if (confLeftLayerMaxUserCountBtnImage == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_max_user_count_btn_text;
      TextView confLeftLayerMaxUserCountBtnText = rootView.findViewById(id);
      if (confLeftLayerMaxUserCountBtnText == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_video_container;
      RootGestureView confLeftLayerVideoContainer = rootView.findViewById(id);
      if (confLeftLayerVideoContainer == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_video_fix;
      FrameLayout confLeftLayerVideoFix = rootView.findViewById(id);
      if (confLeftLayerVideoFix == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_video_parent;
      FrameLayout confLeftLayerVideoParent = rootView.findViewById(id);
      if (confLeftLayerVideoParent == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_video_scroll;
      ScrollView confLeftLayerVideoScroll = rootView.findViewById(id);
      if (confLeftLayerVideoScroll == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_video_title;
      RelativeLayout confLeftLayerVideoTitle = rootView.findViewById(id);
      if (confLeftLayerVideoTitle == null) {
        break missingId;
      }

      // All lookups passed; the cast to RelativeLayout still fails with ClassCastException if bind
      // was given a root of another type.
      return new A300ConfLayerLeftVideoBinding((RelativeLayout) rootView,
          confLeftLayerMaxUserCountBtn, confLeftLayerMaxUserCountBtnImage,
          confLeftLayerMaxUserCountBtnText, confLeftLayerVideoContainer, confLeftLayerVideoFix,
          confLeftLayerVideoParent, confLeftLayerVideoScroll, confLeftLayerVideoTitle);
    }
    // The lookup loop left id at the first failing resource, so this resolves to its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
