/*
 * Keeps references into the a300_conf_mode_layer layout, a FrameLayout root that holds canvas
 * layers, local and remote video containers, share layers, a scrolling video area and two included
 * sub-layouts. bind resolves each id in order and fails on the first one missing. For the two
 * included layouts it first finds the include root as a plain View, then hands that view to the
 * nested binding's own bind and stores the resulting binding object instead of a view. The outer
 * instance is constructed only after both nested binds have returned, so callers reach the
 * included views through confMediaLayer and secureCoverLayout.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dd.ShadowLayout;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.widget.CustomScrollView;

public final class A300ConfModeLayerBinding implements ViewBinding {
  /**
   * Returned by getRoot; its FrameLayout type comes from the cast at the end of bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout confCanvasLayer;

  @NonNull
  public final RelativeLayout confLocalVideo;

  @NonNull
  public final RelativeLayout confLocalVideoLayout;

  /**
   * Typed as the ShadowLayout library class, so the view found under conf_local_video_parent must
   * be that class or a subclass, or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final ShadowLayout confLocalVideoParent;

  /**
   * A binding object, not a view, built in bind from the view found under conf_mediaLayer.
   */
  @NonNull
  public final A300ConfModeLayerMediaBinding confMediaLayer;

  @NonNull
  public final RelativeLayout confRemoteVideo;

  @NonNull
  public final RelativeLayout confRemoteVideoCover;

  @NonNull
  public final RelativeLayout confRemoteVideoParent;

  @NonNull
  public final FrameLayout confShareLayerParent;

  @NonNull
  public final FrameLayout confVideoLayer;

  @NonNull
  public final CustomScrollView confVideoScroll;

  @NonNull
  public final LinearLayout confWebShareLayer;

  @NonNull
  public final LinearLayout penCanvasLayer;

  /**
   * Also a nested binding, built from the view found under secure_cover_layout.
   */
  @NonNull
  public final A300ConfModeSecureCoverLayoutBinding secureCoverLayout;

  /**
   * Private; bind supplies both nested bindings already constructed, together with the views it
   * found.
   */
  private A300ConfModeLayerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout confCanvasLayer, @NonNull RelativeLayout confLocalVideo,
      @NonNull RelativeLayout confLocalVideoLayout, @NonNull ShadowLayout confLocalVideoParent,
      @NonNull A300ConfModeLayerMediaBinding confMediaLayer, @NonNull RelativeLayout confRemoteVideo,
      @NonNull RelativeLayout confRemoteVideoCover, @NonNull RelativeLayout confRemoteVideoParent,
      @NonNull FrameLayout confShareLayerParent, @NonNull FrameLayout confVideoLayer,
      @NonNull CustomScrollView confVideoScroll, @NonNull LinearLayout confWebShareLayer,
      @NonNull LinearLayout penCanvasLayer,
      @NonNull A300ConfModeSecureCoverLayoutBinding secureCoverLayout) {
    this.rootView = rootView;
    this.confCanvasLayer = confCanvasLayer;
    this.confLocalVideo = confLocalVideo;
    this.confLocalVideoLayout = confLocalVideoLayout;
    this.confLocalVideoParent = confLocalVideoParent;
    this.confMediaLayer = confMediaLayer;
    this.confRemoteVideo = confRemoteVideo;
    this.confRemoteVideoCover = confRemoteVideoCover;
    this.confRemoteVideoParent = confRemoteVideoParent;
    this.confShareLayerParent = confShareLayerParent;
    this.confVideoLayer = confVideoLayer;
    this.confVideoScroll = confVideoScroll;
    this.confWebShareLayer = confWebShareLayer;
    this.penCanvasLayer = penCanvasLayer;
    this.secureCoverLayout = secureCoverLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300ConfModeLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300ConfModeLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflate with attach true would return the parent,
    // while bind needs this layout's own root.
    View root = inflater.inflate(R.layout.a300_conf_mode_layer, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300ConfModeLayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Breaking out of this block skips construction and reaches the throw below, with id holding
    // the lookup that failed.
    missingId: {
      id = R.id.conf_canvasLayer;
      LinearLayout confCanvasLayer = rootView.findViewById(id);
      if (confCanvasLayer == null) {
        break missingId;
      }

      id = R.id.conf_local_video;
      RelativeLayout confLocalVideo = rootView.findViewById(id);
      if (confLocalVideo == null) {
        break missingId;
      }

      id = R.id.conf_local_video_layout;
      RelativeLayout confLocalVideoLayout = rootView.findViewById(id);
      if (confLocalVideoLayout == null) {
        break missingId;
      }

      id = R.id.conf_local_video_parent;
      ShadowLayout confLocalVideoParent = rootView.findViewById(id);
      if (confLocalVideoParent == null) {
        break missingId;
      }

      id = R.id.conf_mediaLayer;
      // Looked up as a plain View because only its presence is checked here; the typed lookups of
      // its children happen in the nested binding's bind.
      View confMediaLayer = rootView.findViewById(id);
      if (confMediaLayer == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if the nested bind throws, ids such as
      // conf_remote_video and secure_cover_layout are never checked, and the exception comes from
      // that call rather than from the throw below.
      A300ConfModeLayerMediaBinding binding_confMediaLayer = A300ConfModeLayerMediaBinding.bind(confMediaLayer);

      id = R.id.conf_remote_video;
      RelativeLayout confRemoteVideo = rootView.findViewById(id);
      if (confRemoteVideo == null) {
        break missingId;
      }

      id = R.id.conf_remote_video_cover;
      RelativeLayout confRemoteVideoCover = rootView.findViewById(id);
      if (confRemoteVideoCover == null) {
        break missingId;
      }

      id = R.id.conf_remote_video_parent;
      RelativeLayout confRemoteVideoParent = rootView.findViewById(id);
      if (confRemoteVideoParent == null) {
        break missingId;
      }

      id = R.id.conf_shareLayer_parent;
      FrameLayout confShareLayerParent = rootView.findViewById(id);
      if (confShareLayerParent == null) {
        break missingId;
      }

      id = R.id.conf_videoLayer;
      FrameLayout confVideoLayer = rootView.findViewById(id);
      if (confVideoLayer == null) {
        break missingId;
      }

      id = R.id.conf_video_scroll;
      CustomScrollView confVideoScroll = rootView.findViewById(id);
      if (confVideoScroll == null) {
        break missingId;
      }

      id = R.id.conf_webShareLayer;
      LinearLayout confWebShareLayer = rootView.findViewById(id);
      if (confWebShareLayer == null) {
        break missingId;
      }

      id = R.id.pen_canvasLayer;
      LinearLayout penCanvasLayer = rootView.findViewById(id);
      if (penCanvasLayer == null) {
        break missingId;
      }

      id = R.id.secure_cover_layout;
      // Found as a plain View, like conf_mediaLayer. It is the last lookup, so the nested bind
      // below runs only after every other view here was found.
      View secureCoverLayout = rootView.findViewById(id);
      if (secureCoverLayout == null) {
        break missingId;
      }
      A300ConfModeSecureCoverLayoutBinding binding_secureCoverLayout = A300ConfModeSecureCoverLayoutBinding.bind(secureCoverLayout);

      // Reached only when all thirteen direct lookups succeeded and both nested binds returned.
      // The cast requires the layout root to be a FrameLayout.
      return new A300ConfModeLayerBinding((FrameLayout) rootView, confCanvasLayer, confLocalVideo,
          confLocalVideoLayout, confLocalVideoParent, binding_confMediaLayer, confRemoteVideo,
          confRemoteVideoCover, confRemoteVideoParent, confShareLayerParent, confVideoLayer,
          confVideoScroll, confWebShareLayer, penCanvasLayer, binding_secureCoverLayout);
    }
    // Example: if conf_video_scroll is absent, id was last set to R.id.conf_video_scroll, so the
    // message ends in ":id/conf_video_scroll", and conf_webShareLayer, pen_canvasLayer and the
    // secure cover are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
