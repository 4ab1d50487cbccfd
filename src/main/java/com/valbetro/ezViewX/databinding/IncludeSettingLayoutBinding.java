/*
 * Binds the views of the include_setting_layout layout to typed fields, following one pattern: an
 * inflate overload produces a root, bind checks it and returns the binding. bind treats the root
 * itself as a LinearLayout and looks up each required child by id in a fixed order. If any child
 * is absent, the method throws naming the first missing id.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class IncludeSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout confSettingLayout;

  @NonNull
  public final LinearLayout confSettingLayoutBtn;

  /**
   * The one GridLayout here; bind casts the view under conf_setting_layout_container to
   * GridLayout, so another widget type under that id throws ClassCastException.
   */
  @NonNull
  public final GridLayout confSettingLayoutContainer;

  @NonNull
  public final ImageView confSettingLayoutImg;

  @NonNull
  public final ImageView confSettingLayoutMoreImg;

  @NonNull
  public final TextView confSettingLayoutText;

  private IncludeSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout confSettingLayout, @NonNull LinearLayout confSettingLayoutBtn,
      @NonNull GridLayout confSettingLayoutContainer, @NonNull ImageView confSettingLayoutImg,
      @NonNull ImageView confSettingLayoutMoreImg, @NonNull TextView confSettingLayoutText) {
    this.rootView = rootView;
    this.confSettingLayout = confSettingLayout;
    this.confSettingLayoutBtn = confSettingLayoutBtn;
    this.confSettingLayoutContainer = confSettingLayoutContainer;
    this.confSettingLayoutImg = confSettingLayoutImg;
    this.confSettingLayoutMoreImg = confSettingLayoutMoreImg;
    this.confSettingLayoutText = confSettingLayoutText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater returns the layout root and bind receives it; parent
    // must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.include_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSettingLayoutBinding bind(@NonNull View rootView) {
    // The root is stored both as rootView and as confSettingLayout; a root that is not a
    // LinearLayout throws ClassCastException.
    LinearLayout confSettingLayout = (LinearLayout) rootView;

    int id;
    // id is overwritten before each lookup, so after a break it names the view that was missing;
    // with btn and text both absent, the message names conf_setting_layout_btn.
    missingId: {
      id = R.id.conf_setting_layout_btn;
      LinearLayout confSettingLayoutBtn = (LinearLayout) rootView.findViewById(id);
      if (confSettingLayoutBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_layout_container;
      GridLayout confSettingLayoutContainer = (GridLayout) rootView.findViewById(id);
      if (confSettingLayoutContainer == null) {
        break missingId;
      }

      id = R.id.conf_setting_layout_img;
      ImageView confSettingLayoutImg = (ImageView) rootView.findViewById(id);
      if (confSettingLayoutImg == null) {
        break missingId;
      }

      id = R.id.conf_setting_layout_more_img;
      ImageView confSettingLayoutMoreImg = (ImageView) rootView.findViewById(id);
      if (confSettingLayoutMoreImg == null) {
        break missingId;
      }

      id = R.id.conf_setting_layout_text;
      TextView confSettingLayoutText = (TextView) rootView.findViewById(id);
      if (confSettingLayoutText == null) {
        break missingId;
      }

      return new IncludeSettingLayoutBinding((LinearLayout) rootView, confSettingLayout,
          confSettingLayoutBtn, confSettingLayoutContainer, confSettingLayoutImg,
          confSettingLayoutMoreImg, confSettingLayoutText);
    }
    // Reached only through a break above; the exception also passes out of inflate, after any
    // attach to parent has already happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
