/*
 * Binds the list dialog layout: two FrameLayouts, an image, a title text and its RelativeLayout,
 * plus two included sub-layouts each wrapped in its own binding class. inflate inflates without
 * attaching, optionally adds the root to parent, then calls bind. bind finds each view by ID in a
 * fixed order and hands each included layout's view to that layout's own bind. The first ID
 * missing at this level stops the lookup with a NullPointerException that names it.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A300UiListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout listDialogBack;

  @NonNull
  public final ImageView listDialogBackImg;

  /**
   * This is a binding object rather than a view; the views of the included layout are reached
   * through it, not looked up on this root.
   */
  @NonNull
  public final IncludeListDialogBasicBinding listDialogBasic;

  @NonNull
  public final IncludeListDialogFixseatBinding listDialogFixseat;

  @NonNull
  public final FrameLayout listDialogSelectComplete;

  @NonNull
  public final TextView listDialogTitle;

  @NonNull
  public final RelativeLayout listDialogTitleBack;

  private A300UiListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout listDialogBack, @NonNull ImageView listDialogBackImg,
      @NonNull IncludeListDialogBasicBinding listDialogBasic,
      @NonNull IncludeListDialogFixseatBinding listDialogFixseat,
      @NonNull FrameLayout listDialogSelectComplete, @NonNull TextView listDialogTitle,
      @NonNull RelativeLayout listDialogTitleBack) {
    this.rootView = rootView;
    this.listDialogBack = listDialogBack;
    this.listDialogBackImg = listDialogBackImg;
    this.listDialogBasic = listDialogBasic;
    this.listDialogFixseat = listDialogFixseat;
    this.listDialogSelectComplete = listDialogSelectComplete;
    this.listDialogTitle = listDialogTitle;
    this.listDialogTitleBack = listDialogTitleBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300UiListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300UiListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the dialog's own root; attaching is done separately
    // below when asked.
    View root = inflater.inflate(R.layout.a300_ui_list_dialog, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300UiListDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.list_dialog_back;
      FrameLayout listDialogBack = rootView.findViewById(id);
      if (listDialogBack == null) {
        break missingId;
      }

      id = R.id.list_dialog_back_img;
      ImageView listDialogBackImg = rootView.findViewById(id);
      if (listDialogBackImg == null) {
        break missingId;
      }

      id = R.id.list_dialog_basic;
      // An include is found as a plain View under its include ID, since its type depends on the
      // included layout; it is then wrapped by that layout's binding class.
      View listDialogBasic = rootView.findViewById(id);
      if (listDialogBasic == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before the remaining IDs here are
      // checked.
      IncludeListDialogBasicBinding binding_listDialogBasic = IncludeListDialogBasicBinding.bind(listDialogBasic);

      id = R.id.list_dialog_fixseat;
      View listDialogFixseat = rootView.findViewById(id);
      if (listDialogFixseat == null) {
        break missingId;
      }
      IncludeListDialogFixseatBinding binding_listDialogFixseat = IncludeListDialogFixseatBinding.bind(listDialogFixseat);

      id = R.id.list_dialog_select_complete;
      FrameLayout listDialogSelectComplete = rootView.findViewById(id);
      if (listDialogSelectComplete == null) {
        break missingId;
      }

      id = R.id.list_dialog_title;
      TextView listDialogTitle = rootView.findViewById(id);
      if (listDialogTitle == null) {
        break missingId;
      }

      id = R.id.list_dialog_title_back;
      RelativeLayout listDialogTitleBack = rootView.findViewById(id);
      if (listDialogTitleBack == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new A300UiListDialogBinding((LinearLayout) rootView, listDialogBack, listDialogBackImg,
          binding_listDialogBasic, binding_listDialogFixseat, listDialogSelectComplete,
          listDialogTitle, listDialogTitleBack);
    }
    // id still holds the ID whose lookup failed; getResourceName turns it into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
