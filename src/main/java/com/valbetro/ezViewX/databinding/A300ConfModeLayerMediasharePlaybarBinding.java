/*
 * Binds the a300_conf_mode_layer_mediashare_playbar layout to typed fields: seven image buttons, a
 * LinearLayout background and a SeekBar. Both inflate overloads route through bind, which looks up
 * all nine views in field order. bind stops at the first absent one with a NullPointerException
 * naming it, and otherwise builds the binding around the root cast to LinearLayout.
 * A300ConfModeLayerMediaBinding calls bind on the view it finds under media_playbar, so that view
 * must be a LinearLayout containing all nine ids.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A300ConfModeLayerMediasharePlaybarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton mediashareBtnFastforword;

  @NonNull
  public final ImageButton mediashareBtnOpen;

  @NonNull
  public final ImageButton mediashareBtnRepeat;

  @NonNull
  public final ImageButton mediashareBtnRewind;

  @NonNull
  public final ImageButton mediashareBtnSpk;

  @NonNull
  public final ImageButton mediashareBtnStart;

  @NonNull
  public final ImageButton mediashareBtnStop;

  /**
   * A view inside the tree with its own id, separate from rootView, which is what getRoot returns.
   */
  @NonNull
  public final LinearLayout mediasharePlaybarBg;

  /**
   * The only SeekBar here; bind fails with ClassCastException rather than NullPointerException if
   * the view under video_seekbar is some other type.
   */
  @NonNull
  public final SeekBar videoSeekbar;

  private A300ConfModeLayerMediasharePlaybarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton mediashareBtnFastforword, @NonNull ImageButton mediashareBtnOpen,
      @NonNull ImageButton mediashareBtnRepeat, @NonNull ImageButton mediashareBtnRewind,
      @NonNull ImageButton mediashareBtnSpk, @NonNull ImageButton mediashareBtnStart,
      @NonNull ImageButton mediashareBtnStop, @NonNull LinearLayout mediasharePlaybarBg,
      @NonNull SeekBar videoSeekbar) {
    this.rootView = rootView;
    this.mediashareBtnFastforword = mediashareBtnFastforword;
    this.mediashareBtnOpen = mediashareBtnOpen;
    this.mediashareBtnRepeat = mediashareBtnRepeat;
    this.mediashareBtnRewind = mediashareBtnRewind;
    this.mediashareBtnSpk = mediashareBtnSpk;
    this.mediashareBtnStart = mediashareBtnStart;
    this.mediashareBtnStop = mediashareBtnStop;
    this.mediasharePlaybarBg = mediasharePlaybarBg;
    this.videoSeekbar = videoSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attach, so the returned root has
   * no parent.
   */
  @NonNull
  public static A300ConfModeLayerMediasharePlaybarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300ConfModeLayerMediasharePlaybarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it; attachToRoot stays false
    // so the root is returned and attached only below.
    View root = inflater.inflate(R.layout.a300_conf_mode_layer_mediashare_playbar, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300ConfModeLayerMediasharePlaybarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in `id`.
    int id;
    // Nine lookups in field order. With two buttons missing, for example rewind and stop, only
    // mediashare_btn_rewind is reported because it is checked first.
    missingId: {
      id = R.id.mediashare_btn_fastforword;
      ImageButton mediashareBtnFastforword = rootView.findViewById(id);
      if (mediashareBtnFastforword == null) {
        break missingId;
      }

      id = R.id.mediashare_btn_open;
      ImageButton mediashareBtnOpen = rootView.findViewById(id);
      if (mediashareBtnOpen == null) {
        break missingId;
      }

      id = R.id.mediashare_btn_repeat;
      ImageButton mediashareBtnRepeat = rootView.findViewById(id);
      if (mediashareBtnRepeat == null) {
        break missingId;
      }

      id = R.id.mediashare_btn_rewind;
      ImageButton mediashareBtnRewind = rootView.findViewById(id);
      if (mediashareBtnRewind == null) {
        break missingId;
      }

      id = R.id.mediashare_btn_spk;
      ImageButton mediashareBtnSpk = rootView.findViewById(id);
      if (mediashareBtnSpk == null) {
        break missingId;
      }

      id = R.id.mediashare_btn_start;
      ImageButton mediashareBtnStart = rootView.findViewById(id);
      if (mediashareBtnStart == null) {
        break missingId;
      }

      id = R.id.mediashare_btn_stop;
      ImageButton mediashareBtnStop = rootView.findViewById(id);
      if (mediashareBtnStop == null) {
        break missingId;
      }

      id = R.id.mediashare_playbar_bg;
      LinearLayout mediasharePlaybarBg = rootView.findViewById(id);
      if (mediasharePlaybarBg == null) {
        break missingId;
      }

      id = R.id.video_seekbar;
      SeekBar videoSeekbar = rootView.findViewById(id);
      if (videoSeekbar == null) {
        break missingId;
      }

      return new A300ConfModeLayerMediasharePlaybarBinding((LinearLayout) rootView,
          mediashareBtnFastforword, mediashareBtnOpen, mediashareBtnRepeat, mediashareBtnRewind,
          mediashareBtnSpk, mediashareBtnStart, mediashareBtnStop, mediasharePlaybarBg, videoSeekbar);
    }
    // Converts the integer id into its package:id/name resource name so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
