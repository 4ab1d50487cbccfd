/*
 * Wraps the include_setting_quality layout in an object that exposes sixteen views as final
 * fields, so callers can use the views without looking each one up by ID. The two inflate methods
 * build the view tree from the layout and then hand its root to bind. bind looks up each required
 * child ID in a fixed order and calls the private constructor only when every lookup succeeds. If
 * any lookup fails, it throws and names the first missing ID. The root view is stored twice: once
 * as rootView, returned by getRoot, and once as confSettingQuality.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class IncludeSettingQualityBinding implements ViewBinding {
  /**
   * Holds the same LinearLayout object as confSettingQuality, because bind passes the root cast to
   * both parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by ID: bind fills this with the root view itself, so changing the root's type in the
   * layout breaks the cast in bind.
   */
  @NonNull
  public final LinearLayout confSettingQuality;

  @NonNull
  public final LinearLayout confSettingQualityBtn;

  @NonNull
  public final LinearLayout confSettingQualityContainer;

  @NonNull
  public final LinearLayout confSettingQualityDesktopQualityBtn;

  @NonNull
  public final TextView confSettingQualityDesktopQualityTxt;

  @NonNull
  public final LinearLayout confSettingQualityDocQualityBtn;

  @NonNull
  public final TextView confSettingQualityDocQualityTxt;

  @NonNull
  public final ImageView confSettingQualityImg;

  @NonNull
  public final LinearLayout confSettingQualityLeftVideoQualityBtn;

  @NonNull
  public final TextView confSettingQualityLeftVideoQualityTxt;

  @NonNull
  public final LinearLayout confSettingQualityMediaQualityBtn;

  @NonNull
  public final TextView confSettingQualityMediaQualityTxt;

  @NonNull
  public final ImageView confSettingQualityMoreImg;

  @NonNull
  public final TextView confSettingQualityText;

  @NonNull
  public final LinearLayout confSettingQualityVideoQualityBtn;

  @NonNull
  public final TextView confSettingQualityVideoQualityTxt;

  private IncludeSettingQualityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout confSettingQuality, @NonNull LinearLayout confSettingQualityBtn,
      @NonNull LinearLayout confSettingQualityContainer,
      @NonNull LinearLayout confSettingQualityDesktopQualityBtn,
      @NonNull TextView confSettingQualityDesktopQualityTxt,
      @NonNull LinearLayout confSettingQualityDocQualityBtn,
      @NonNull TextView confSettingQualityDocQualityTxt, @NonNull ImageView confSettingQualityImg,
      @NonNull LinearLayout confSettingQualityLeftVideoQualityBtn,
      @NonNull TextView confSettingQualityLeftVideoQualityTxt,
      @NonNull LinearLayout confSettingQualityMediaQualityBtn,
      @NonNull TextView confSettingQualityMediaQualityTxt,
      @NonNull ImageView confSettingQualityMoreImg, @NonNull TextView confSettingQualityText,
      @NonNull LinearLayout confSettingQualityVideoQualityBtn,
      @NonNull TextView confSettingQualityVideoQualityTxt) {
    this.rootView = rootView;
    this.confSettingQuality = confSettingQuality;
    this.confSettingQualityBtn = confSettingQualityBtn;
    this.confSettingQualityContainer = confSettingQualityContainer;
    this.confSettingQualityDesktopQualityBtn = confSettingQualityDesktopQualityBtn;
    this.confSettingQualityDesktopQualityTxt = confSettingQualityDesktopQualityTxt;
    this.confSettingQualityDocQualityBtn = confSettingQualityDocQualityBtn;
    this.confSettingQualityDocQualityTxt = confSettingQualityDocQualityTxt;
    this.confSettingQualityImg = confSettingQualityImg;
    this.confSettingQualityLeftVideoQualityBtn = confSettingQualityLeftVideoQualityBtn;
    this.confSettingQualityLeftVideoQualityTxt = confSettingQualityLeftVideoQualityTxt;
    this.confSettingQualityMediaQualityBtn = confSettingQualityMediaQualityBtn;
    this.confSettingQualityMediaQualityTxt = confSettingQualityMediaQualityTxt;
    this.confSettingQualityMoreImg = confSettingQualityMoreImg;
    this.confSettingQualityText = confSettingQualityText;
    this.confSettingQualityVideoQualityBtn = confSettingQualityVideoQualityBtn;
    this.confSettingQualityVideoQualityTxt = confSettingQualityVideoQualityTxt;
  }

  /**
   * Returns the outer LinearLayout of the layout, the same instance that confSettingQuality points
   * to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML cannot be resolved against a
   * container, and the tree stays detached until the caller adds it.
   */
  @NonNull
  public static IncludeSettingQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSettingQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params that fit it, while attaching
    // is left to the next step. A true attachToParent needs a non-null parent, or addView fails
    // with NullPointerException.
    View root = inflater.inflate(R.layout.include_setting_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout that lacks a required ID fails
    // here even after the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static IncludeSettingQualityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each failed lookup breaks to the code after this block. Only the path on which all fifteen
    // lookups succeed reaches the return.
    missingId: {
      // Throws ClassCastException at once if the root is not a LinearLayout, before any ID is
      // checked.
      LinearLayout confSettingQuality = (LinearLayout) rootView;

      id = R.id.conf_setting_quality_btn;
      // findViewById checks the root and its descendants and returns the first match, so a
      // duplicate ID deeper in the tree is never reached.
      LinearLayout confSettingQualityBtn = rootView.findViewById(id);
      if (confSettingQualityBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_quality_container;
      LinearLayout confSettingQualityContainer = rootView.findViewById(id);
      if (confSettingQualityContainer == null) {
        break missingId;
      }

      id = R.id.conf_setting_quality_desktop_quality_btn;
      LinearLayout confSettingQualityDesktopQualityBtn = rootView.findViewById(id);
      if (confSettingQualityDesktopQualityBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_quality_desktop_quality_txt;
      TextView confSettingQualityDesktopQualityTxt = rootView.findViewById(id);
      if (confSettingQualityDesktopQualityTxt == null) {
        break missingId;
      }

      id = R.id.conf_setting_quality_doc_quality_btn;
      LinearLayout confSettingQualityDocQualityBtn = rootView.findViewById(id);
      if (confSettingQualityDocQualityBtn == null) {
        break missingId;
      }

      // Example: if only this ID is absent, the five lookups before it succeed, id holds
      // conf_setting_quality_doc_quality_txt at the break, and that name goes into the exception.
      id = R.id.conf_setting_quality_doc_quality_txt;
      TextView confSettingQualityDocQualityTxt = rootView.findViewById(id);
      if (confSettingQualityDocQualityTxt == null) {
        break missingId;
      }

      id = R.id.conf_setting_quality_img;
      ImageView confSettingQualityImg = rootView.findViewById(id);
      if (confSettingQualityImg == null) {
        break missingId;
      }

      id = R.id.conf_setting_quality_left_video_quality_btn;
      LinearLayout confSettingQualityLeftVideoQualityBtn = rootView.findViewById(id);
      if (confSettingQualityLeftVideoQualityBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_quality_left_video_quality_txt;
      TextView confSettingQualityLeftVideoQualityTxt = rootView.findViewById(id);
      if (confSettingQualityLeftVideoQualityTxt == null) {
        break missingId;
      }

      id = R.id.conf_setting_quality_media_quality_btn;
      LinearLayout confSettingQualityMediaQualityBtn = rootView.findViewById(id);
      if (confSettingQualityMediaQualityBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_quality_media_quality_txt;
      TextView confSettingQualityMediaQualityTxt = rootView.findViewById(id);
      if (confSettingQualityMediaQualityTxt == null) {
        break missingId;
      }

      id = R.id.conf_setting_quality_more_img;
      ImageView confSettingQualityMoreImg = rootView.findViewById(id);
      if (confSettingQualityMoreImg == null) {
        break missingId;
      }

      id = R.id.conf_setting_quality_text;
      TextView confSettingQualityText = rootView.findViewById(id);
      if (confSettingQualityText == null) {
        break missingId;
      }

      id = R.id.conf_setting_quality_video_quality_btn;
      LinearLayout confSettingQualityVideoQualityBtn = rootView.findViewById(id);
      if (confSettingQualityVideoQualityBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_quality_video_quality_txt;
      TextView confSettingQualityVideoQualityTxt = rootView.findViewById(id);
      if (confSettingQualityVideoQualityTxt == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the root appears both as
      // rootView and as confSettingQuality.
      return new IncludeSettingQualityBinding((LinearLayout) rootView, confSettingQuality,
          confSettingQualityBtn, confSettingQualityContainer, confSettingQualityDesktopQualityBtn,
          confSettingQualityDesktopQualityTxt, confSettingQualityDocQualityBtn,
          confSettingQualityDocQualityTxt, confSettingQualityImg,
          confSettingQualityLeftVideoQualityBtn, confSettingQualityLeftVideoQualityTxt,
          confSettingQualityMediaQualityBtn, confSettingQualityMediaQualityTxt,
          confSettingQualityMoreImg, confSettingQualityText, confSettingQualityVideoQualityBtn,
          confSettingQualityVideoQualityTxt);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as a checked exception, so callers
    // are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
