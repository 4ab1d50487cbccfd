/*
 * Binds the item_conf_web_layout_tabbtn layout, a LinearLayout root holding two FrameLayout and
 * TextView pairs, to typed final fields. The inflate overloads inflate the layout and delegate to
 * bind. Bind looks up the four children by ID and either returns a binding or throws naming the
 * first absent view.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class ItemConfWebLayoutTabbtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout confWebLayoutItemBtnCn;

  @NonNull
  public final TextView confWebLayoutItemBtnCnTxt;

  @NonNull
  public final FrameLayout confWebLayoutItemBtnN;

  @NonNull
  public final TextView confWebLayoutItemBtnNTxt;

  /**
   * Both FrameLayout parameters and both TextView parameters share a type. The positional call in
   * bind must keep the Cn and N order, or the fields would silently point at the wrong views.
   */
  private ItemConfWebLayoutTabbtnBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout confWebLayoutItemBtnCn, @NonNull TextView confWebLayoutItemBtnCnTxt,
      @NonNull FrameLayout confWebLayoutItemBtnN, @NonNull TextView confWebLayoutItemBtnNTxt) {
    this.rootView = rootView;
    this.confWebLayoutItemBtnCn = confWebLayoutItemBtnCn;
    this.confWebLayoutItemBtnCnTxt = confWebLayoutItemBtnCnTxt;
    this.confWebLayoutItemBtnN = confWebLayoutItemBtnN;
    this.confWebLayoutItemBtnNTxt = confWebLayoutItemBtnNTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfWebLayoutTabbtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfWebLayoutTabbtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params. The
    // explicit addView then attaches it only on request, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_conf_web_layout_tabbtn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfWebLayoutTabbtnBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // A break carries the last assigned id out of the block. For example, if both Cn views exist
    // but conf_web_layout_item_btn_n is absent, the message names that ID and the _n_txt lookup
    // never runs.
    missingId: {
      id = R.id.conf_web_layout_item_btn_cn;
      FrameLayout confWebLayoutItemBtnCn = rootView.findViewById(id);
      if (confWebLayoutItemBtnCn == null) {
        break missingId;
      }

      id = R.id.conf_web_layout_item_btn_cn_txt;
      TextView confWebLayoutItemBtnCnTxt = rootView.findViewById(id);
      if (confWebLayoutItemBtnCnTxt == null) {
        break missingId;
      }

      id = R.id.conf_web_layout_item_btn_n;
      FrameLayout confWebLayoutItemBtnN = rootView.findViewById(id);
      if (confWebLayoutItemBtnN == null) {
        break missingId;
      }

      id = R.id.conf_web_layout_item_btn_n_txt;
      TextView confWebLayoutItemBtnNTxt = rootView.findViewById(id);
      if (confWebLayoutItemBtnNTxt == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top view is not a LinearLayout fails
      // here with ClassCastException.
      return new ItemConfWebLayoutTabbtnBinding((LinearLayout) rootView, confWebLayoutItemBtnCn,
          confWebLayoutItemBtnCnTxt, confWebLayoutItemBtnN, confWebLayoutItemBtnNTxt);
    }
    // Only reached through a break, so id always refers to a view that findViewById could not
    // find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
