/*
 * Binds the a300_conf_mode_layer_mediashare_infobar layout to three TextView fields whose names
 * cover a file name, a start time and a total time. Inflation goes through bind, which finds each
 * text view by id and throws NullPointerException naming the first one missing.
 * A300ConfModeLayerMediaBinding reuses bind on its media_info_bar child.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A300ConfModeLayerMediashareInfobarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class only stores the text views in the constructor and never touches their contents;
   * setting text is left to callers.
   */
  @NonNull
  public final TextView mediashareFileName;

  @NonNull
  public final TextView mediashareStartTime;

  @NonNull
  public final TextView mediashareTotalTime;

  private A300ConfModeLayerMediashareInfobarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mediashareFileName, @NonNull TextView mediashareStartTime,
      @NonNull TextView mediashareTotalTime) {
    this.rootView = rootView;
    this.mediashareFileName = mediashareFileName;
    this.mediashareStartTime = mediashareStartTime;
    this.mediashareTotalTime = mediashareTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300ConfModeLayerMediashareInfobarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300ConfModeLayerMediashareInfobarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root itself is returned even when a parent is given;
    // addView below attaches it when asked.
    View root = inflater.inflate(R.layout.a300_conf_mode_layer_mediashare_infobar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300ConfModeLayerMediashareInfobarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in `id`.
    int id;
    // The first absent view ends the search. For example, with mediashare_startTime missing,
    // mediashare_totalTime is never looked up and the message names mediashare_startTime.
    missingId: {
      id = R.id.mediashare_file_name;
      TextView mediashareFileName = rootView.findViewById(id);
      if (mediashareFileName == null) {
        break missingId;
      }

      id = R.id.mediashare_startTime;
      TextView mediashareStartTime = rootView.findViewById(id);
      if (mediashareStartTime == null) {
        break missingId;
      }

      id = R.id.mediashare_totalTime;
      TextView mediashareTotalTime = rootView.findViewById(id);
      if (mediashareTotalTime == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; any other view type fails the cast.
      return new A300ConfModeLayerMediashareInfobarBinding((LinearLayout) rootView,
          mediashareFileName, mediashareStartTime, mediashareTotalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
