/*
 * Binds the views of the a300_conf_mode_layer_media layout to typed fields so callers can reach
 * them without their own lookups. Both inflate overloads build the view tree and hand its root to
 * bind. bind finds every required child by id, wraps three of them in their own binding classes,
 * and only then calls the private constructor. A missing child stops bind with a
 * NullPointerException naming the first absent id, so a returned binding has every field set. The
 * fields are final and are not reassigned after construction.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.ShareMode.OnTouchScreenListener;
import com.valbetro.mvm.widget.CustomHorizontalScrollView;
import com.valbetro.mvm.widget.CustomScrollView;
import com.valbetro.mvm.widget.ZoomableRelativeLayout;

public final class A300ConfModeLayerMediaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton confMediaLayerScreenBtnHand;

  @NonNull
  public final ImageButton confMediaLayerScreenBtnMouse;

  @NonNull
  public final LinearLayout confMediaLayerScreenBtns;

  /**
   * Looked up with findViewById like the other fields, so this listener type is itself a View
   * placed in the layout.
   */
  @NonNull
  public final OnTouchScreenListener confMediaLayerScreenListener;

  @NonNull
  public final ZoomableRelativeLayout confMediaView;

  @NonNull
  public final RelativeLayout confMediaViewParent;

  @NonNull
  public final CustomHorizontalScrollView confMediaViewScrollHorizontal;

  @NonNull
  public final CustomScrollView confMediaViewScrollVertical;

  @NonNull
  public final RelativeLayout confMediaViewZoom;

  /**
   * The three nested bindings wrap sub-views found by id in this layout. Each is built by that
   * class's own bind, which requires the sub-view to be a LinearLayout holding that class's
   * children.
   */
  @NonNull
  public final A300ConfModeLayerMediaCoverBinding ivPauseCover;

  @NonNull
  public final A300ConfModeLayerMediashareInfobarBinding mediaInfoBar;

  @NonNull
  public final A300ConfModeLayerMediasharePlaybarBinding mediaPlaybar;

  private A300ConfModeLayerMediaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton confMediaLayerScreenBtnHand,
      @NonNull ImageButton confMediaLayerScreenBtnMouse,
      @NonNull LinearLayout confMediaLayerScreenBtns,
      @NonNull OnTouchScreenListener confMediaLayerScreenListener,
      @NonNull ZoomableRelativeLayout confMediaView, @NonNull RelativeLayout confMediaViewParent,
      @NonNull CustomHorizontalScrollView confMediaViewScrollHorizontal,
      @NonNull CustomScrollView confMediaViewScrollVertical,
      @NonNull RelativeLayout confMediaViewZoom,
      @NonNull A300ConfModeLayerMediaCoverBinding ivPauseCover,
      @NonNull A300ConfModeLayerMediashareInfobarBinding mediaInfoBar,
      @NonNull A300ConfModeLayerMediasharePlaybarBinding mediaPlaybar) {
    this.rootView = rootView;
    this.confMediaLayerScreenBtnHand = confMediaLayerScreenBtnHand;
    this.confMediaLayerScreenBtnMouse = confMediaLayerScreenBtnMouse;
    this.confMediaLayerScreenBtns = confMediaLayerScreenBtns;
    this.confMediaLayerScreenListener = confMediaLayerScreenListener;
    this.confMediaView = confMediaView;
    this.confMediaViewParent = confMediaViewParent;
    this.confMediaViewScrollHorizontal = confMediaViewScrollHorizontal;
    this.confMediaViewScrollVertical = confMediaViewScrollVertical;
    this.confMediaViewZoom = confMediaViewZoom;
    this.ivPauseCover = ivPauseCover;
    this.mediaInfoBar = mediaInfoBar;
    this.mediaPlaybar = mediaPlaybar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static A300ConfModeLayerMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300ConfModeLayerMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater make the root's layout params for
    // that parent, while leaving the attach step to the check below.
    View root = inflater.inflate(R.layout.a300_conf_mode_layer_media, parent, false);
    // A true flag with a null parent fails here with NullPointerException, since addView is called
    // on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, not only one produced by inflate.
   */
  @NonNull
  public static A300ConfModeLayerMediaBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in `id`.
    int id;
    // Lookups run in field order, so when several views are absent only the first is reported;
    // reordering these blocks changes which id the error names.
    missingId: {
      id = R.id.conf_mediaLayer_screen_btn_hand;
      ImageButton confMediaLayerScreenBtnHand = rootView.findViewById(id);
      if (confMediaLayerScreenBtnHand == null) {
        break missingId;
      }

      id = R.id.conf_mediaLayer_screen_btn_mouse;
      ImageButton confMediaLayerScreenBtnMouse = rootView.findViewById(id);
      if (confMediaLayerScreenBtnMouse == null) {
        break missingId;
      }

      id = R.id.conf_mediaLayer_screen_btns;
      LinearLayout confMediaLayerScreenBtns = rootView.findViewById(id);
      if (confMediaLayerScreenBtns == null) {
        break missingId;
      }

      id = R.id.conf_mediaLayer_screen_listener;
      OnTouchScreenListener confMediaLayerScreenListener = rootView.findViewById(id);
      if (confMediaLayerScreenListener == null) {
        break missingId;
      }

      id = R.id.conf_mediaView;
      ZoomableRelativeLayout confMediaView = rootView.findViewById(id);
      if (confMediaView == null) {
        break missingId;
      }

      id = R.id.conf_mediaView_parent;
      RelativeLayout confMediaViewParent = rootView.findViewById(id);
      if (confMediaViewParent == null) {
        break missingId;
      }

      id = R.id.conf_mediaView_scroll_horizontal;
      CustomHorizontalScrollView confMediaViewScrollHorizontal = rootView.findViewById(id);
      if (confMediaViewScrollHorizontal == null) {
        break missingId;
      }

      id = R.id.conf_mediaView_scroll_vertical;
      CustomScrollView confMediaViewScrollVertical = rootView.findViewById(id);
      if (confMediaViewScrollVertical == null) {
        break missingId;
      }

      id = R.id.conf_mediaView_zoom;
      RelativeLayout confMediaViewZoom = rootView.findViewById(id);
      if (confMediaViewZoom == null) {
        break missingId;
      }

      id = R.id.iv_pause_cover;
      // Found as a plain View because A300ConfModeLayerMediaCoverBinding.bind does its own lookups
      // and cast; an error raised inside that call comes from the child binding, not from this
      // block.
      View ivPauseCover = rootView.findViewById(id);
      if (ivPauseCover == null) {
        break missingId;
      }
      A300ConfModeLayerMediaCoverBinding binding_ivPauseCover = A300ConfModeLayerMediaCoverBinding.bind(ivPauseCover);

      id = R.id.media_info_bar;
      View mediaInfoBar = rootView.findViewById(id);
      if (mediaInfoBar == null) {
        break missingId;
      }
      A300ConfModeLayerMediashareInfobarBinding binding_mediaInfoBar = A300ConfModeLayerMediashareInfobarBinding.bind(mediaInfoBar);

      id = R.id.media_playbar;
      View mediaPlaybar = rootView.findViewById(id);
      if (mediaPlaybar == null) {
        break missingId;
      }
      A300ConfModeLayerMediasharePlaybarBinding binding_mediaPlaybar = A300ConfModeLayerMediasharePlaybarBinding.bind(mediaPlaybar);

      // Reached only when all twelve lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout, or ClassCastException is thrown.
      return new A300ConfModeLayerMediaBinding((RelativeLayout) rootView, confMediaLayerScreenBtnHand,
          confMediaLayerScreenBtnMouse, confMediaLayerScreenBtns, confMediaLayerScreenListener,
          confMediaView, confMediaViewParent, confMediaViewScrollHorizontal,
          confMediaViewScrollVertical, confMediaViewZoom, binding_ivPauseCover, binding_mediaInfoBar,
          binding_mediaPlaybar);
    }
    // Only reached through a break, with id holding the first missing view. For example, if
    // conf_mediaView is absent after the four earlier views were found, the message ends with that
    // id's full resource name in the form package:id/conf_mediaView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
