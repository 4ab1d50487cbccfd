/*
 * Wraps the include_list_dialog_fixseat layout, binding seventeen views under a LinearLayout root:
 * three TextViews, five LinearLayouts, two EditTexts, two ImageViews, two FrameLayouts, one
 * ScrollView and two ListViews. inflate creates the view tree from the layout resource and passes
 * its root to bind, which may also wrap a view inflated elsewhere. bind looks up each id in a
 * fixed order, stops at the first one not found and throws with its resource name; only otherwise
 * does it call the private constructor. Each field is therefore non-null and final, so callers can
 * read any view from the binding without null checks.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class IncludeListDialogFixseatBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fixseatChannelNameView;

  @NonNull
  public final LinearLayout fixseatChannelNameViewLayout;

  /**
   * fixseatIdEdit and fixseatNameEdit are both EditTexts; the binding stores only the references
   * and reads or sets no text.
   */
  @NonNull
  public final EditText fixseatIdEdit;

  @NonNull
  public final LinearLayout fixseatLeftLayout;

  /**
   * fixseatMagnify and fixseatMagnifyBtn are separate ids, an ImageView and a FrameLayout, and
   * bind requires both to be present.
   */
  @NonNull
  public final ImageView fixseatMagnify;

  @NonNull
  public final FrameLayout fixseatMagnifyBtn;

  @NonNull
  public final EditText fixseatNameEdit;

  @NonNull
  public final LinearLayout fixseatRightLayout;

  @NonNull
  public final ScrollView fixseatScrollview;

  @NonNull
  public final TextView fixseatSeatNameTextView;

  @NonNull
  public final LinearLayout fixseatSeatTypeBtn;

  @NonNull
  public final ImageView fixseatSeatTypeBtnImg;

  @NonNull
  public final LinearLayout fixseatTopIdLayout;

  @NonNull
  public final FrameLayout fixseatTopParent;

  @NonNull
  public final TextView fixseatTopTextview;

  /**
   * The two ListViews are looked up independently, and neither gets an adapter from this class.
   */
  @NonNull
  public final ListView fixseatTypeLv;

  @NonNull
  public final ListView fixseatUserLv;

  private IncludeListDialogFixseatBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fixseatChannelNameView,
      @NonNull LinearLayout fixseatChannelNameViewLayout, @NonNull EditText fixseatIdEdit,
      @NonNull LinearLayout fixseatLeftLayout, @NonNull ImageView fixseatMagnify,
      @NonNull FrameLayout fixseatMagnifyBtn, @NonNull EditText fixseatNameEdit,
      @NonNull LinearLayout fixseatRightLayout, @NonNull ScrollView fixseatScrollview,
      @NonNull TextView fixseatSeatNameTextView, @NonNull LinearLayout fixseatSeatTypeBtn,
      @NonNull ImageView fixseatSeatTypeBtnImg, @NonNull LinearLayout fixseatTopIdLayout,
      @NonNull FrameLayout fixseatTopParent, @NonNull TextView fixseatTopTextview,
      @NonNull ListView fixseatTypeLv, @NonNull ListView fixseatUserLv) {
    // The constructor only stores references and runs no lookups or checks, which bind has done
    // before calling it.
    this.rootView = rootView;
    this.fixseatChannelNameView = fixseatChannelNameView;
    this.fixseatChannelNameViewLayout = fixseatChannelNameViewLayout;
    this.fixseatIdEdit = fixseatIdEdit;
    this.fixseatLeftLayout = fixseatLeftLayout;
    this.fixseatMagnify = fixseatMagnify;
    this.fixseatMagnifyBtn = fixseatMagnifyBtn;
    this.fixseatNameEdit = fixseatNameEdit;
    this.fixseatRightLayout = fixseatRightLayout;
    this.fixseatScrollview = fixseatScrollview;
    this.fixseatSeatNameTextView = fixseatSeatNameTextView;
    this.fixseatSeatTypeBtn = fixseatSeatTypeBtn;
    this.fixseatSeatTypeBtnImg = fixseatSeatTypeBtnImg;
    this.fixseatTopIdLayout = fixseatTopIdLayout;
    this.fixseatTopParent = fixseatTopParent;
    this.fixseatTopTextview = fixseatTopTextview;
    this.fixseatTypeLv = fixseatTypeLv;
    this.fixseatUserLv = fixseatUserLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeListDialogFixseatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeListDialogFixseatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root; addView below does it instead, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_list_dialog_fixseat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeListDialogFixseatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The seventeen lookups run in this order, and the first miss ends the block: if
      // fixseat_scrollview and fixseat_user_lv are both missing, the error names
      // fixseat_scrollview because it is checked first.
      id = R.id.fixseat_channel_NameView;
      TextView fixseatChannelNameView = rootView.findViewById(id);
      if (fixseatChannelNameView == null) {
        break missingId;
      }

      id = R.id.fixseat_channel_NameView_layout;
      LinearLayout fixseatChannelNameViewLayout = rootView.findViewById(id);
      if (fixseatChannelNameViewLayout == null) {
        break missingId;
      }

      id = R.id.fixseat_id_edit;
      EditText fixseatIdEdit = rootView.findViewById(id);
      if (fixseatIdEdit == null) {
        break missingId;
      }

      id = R.id.fixseat_left_layout;
      LinearLayout fixseatLeftLayout = rootView.findViewById(id);
      if (fixseatLeftLayout == null) {
        break missingId;
      }

      id = R.id.fixseat_magnify;
      ImageView fixseatMagnify = rootView.findViewById(id);
      if (fixseatMagnify == null) {
        break missingId;
      }

      id = R.id.fixseat_magnify_btn;
      FrameLayout fixseatMagnifyBtn = rootView.findViewById(id);
      if (fixseatMagnifyBtn == null) {
        break missingId;
      }

      id = R.id.fixseat_name_edit;
      EditText fixseatNameEdit = rootView.findViewById(id);
      if (fixseatNameEdit == null) {
        break missingId;
      }

      id = R.id.fixseat_right_layout;
      LinearLayout fixseatRightLayout = rootView.findViewById(id);
      if (fixseatRightLayout == null) {
        break missingId;
      }

      id = R.id.fixseat_scrollview;
      ScrollView fixseatScrollview = rootView.findViewById(id);
      if (fixseatScrollview == null) {
        break missingId;
      }

      id = R.id.fixseat_seat_name_textView;
      TextView fixseatSeatNameTextView = rootView.findViewById(id);
      if (fixseatSeatNameTextView == null) {
        break missingId;
      }

      id = R.id.fixseat_seat_type_btn;
      LinearLayout fixseatSeatTypeBtn = rootView.findViewById(id);
      if (fixseatSeatTypeBtn == null) {
        break missingId;
      }

      id = R.id.fixseat_seat_type_btn_img;
      ImageView fixseatSeatTypeBtnImg = rootView.findViewById(id);
      if (fixseatSeatTypeBtnImg == null) {
        break missingId;
      }

      id = R.id.fixseat_top_id_layout;
      LinearLayout fixseatTopIdLayout = rootView.findViewById(id);
      if (fixseatTopIdLayout == null) {
        break missingId;
      }

      id = R.id.fixseat_top_parent;
      FrameLayout fixseatTopParent = rootView.findViewById(id);
      if (fixseatTopParent == null) {
        break missingId;
      }

      id = R.id.fixseat_top_textview;
      TextView fixseatTopTextview = rootView.findViewById(id);
      if (fixseatTopTextview == null) {
        break missingId;
      }

      id = R.id.fixseat_type_lv;
      ListView fixseatTypeLv = rootView.findViewById(id);
      if (fixseatTypeLv == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all seventeen views were found.
      id = R.id.fixseat_user_lv;
      ListView fixseatUserLv = rootView.findViewById(id);
      if (fixseatUserLv == null) {
        break missingId;
      }

      // Arguments go by position and several share a type, such as the five LinearLayouts and the
      // three TextViews, so a reordering would compile but attach views to the wrong fields. The
      // cast also throws ClassCastException if rootView is not a LinearLayout.
      return new IncludeListDialogFixseatBinding((LinearLayout) rootView, fixseatChannelNameView,
          fixseatChannelNameViewLayout, fixseatIdEdit, fixseatLeftLayout, fixseatMagnify,
          fixseatMagnifyBtn, fixseatNameEdit, fixseatRightLayout, fixseatScrollview,
          fixseatSeatNameTextView, fixseatSeatTypeBtn, fixseatSeatTypeBtnImg, fixseatTopIdLayout,
          fixseatTopParent, fixseatTopTextview, fixseatTypeLv, fixseatUserLv);
    }
    // getResourceName maps the failing id to its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
