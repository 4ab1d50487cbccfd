/*
 * Binds a layout whose root is a FrameLayout. The layout holds a background, a CustomScrollView
 * with spacer views above and below it, a text container and two text views. Both inflate
 * overloads load the layout and pass its root to bind. bind finds each of the seven children by ID
 * in a fixed order and builds the object only when all are present. The first missing child ends
 * the process with an exception naming its resource. The root must be a FrameLayout, because bind
 * casts it when building the object.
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
import com.valbetro.mvm.widget.CustomScrollView;

public final class A300UiCaptionViewerLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from the view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout captionViewerBg;

  @NonNull
  public final FrameLayout captionViewerScrollUnderBlank;

  @NonNull
  public final FrameLayout captionViewerScrollUpperBlank;

  @NonNull
  public final CustomScrollView captionViewerScrollView;

  @NonNull
  public final LinearLayout captionViewerTextParent;

  @NonNull
  public final TextView captionViewerTextSizer;

  @NonNull
  public final TextView captionViewerTextView;

  private A300UiCaptionViewerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout captionViewerBg, @NonNull FrameLayout captionViewerScrollUnderBlank,
      @NonNull FrameLayout captionViewerScrollUpperBlank,
      @NonNull CustomScrollView captionViewerScrollView,
      @NonNull LinearLayout captionViewerTextParent, @NonNull TextView captionViewerTextSizer,
      @NonNull TextView captionViewerTextView) {
    this.rootView = rootView;
    this.captionViewerBg = captionViewerBg;
    this.captionViewerScrollUnderBlank = captionViewerScrollUnderBlank;
    this.captionViewerScrollUpperBlank = captionViewerScrollUpperBlank;
    this.captionViewerScrollView = captionViewerScrollView;
    this.captionViewerTextParent = captionViewerTextParent;
    this.captionViewerTextSizer = captionViewerTextSizer;
    this.captionViewerTextView = captionViewerTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300UiCaptionViewerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300UiCaptionViewerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's own root instead of the parent, which is what bind
    // expects. The parent, if given, still provides the layout params. Attaching happens by hand,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.a300_ui_caption_viewer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300UiCaptionViewerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before searching. When a lookup fails and breaks out, id still
    // names that view for the message built after the block.
    missingId: {
      id = R.id.caption_viewer_bg;
      FrameLayout captionViewerBg = (FrameLayout) rootView.findViewById(id);
      if (captionViewerBg == null) {
        break missingId;
      }

      // The two spacer views are looked up separately, and each must exist. Removing either from
      // the layout makes bind throw even if the scroll view is present.
      id = R.id.caption_viewer_scroll_under_blank;
      FrameLayout captionViewerScrollUnderBlank = (FrameLayout) rootView.findViewById(id);
      if (captionViewerScrollUnderBlank == null) {
        break missingId;
      }

      id = R.id.caption_viewer_scroll_upper_blank;
      FrameLayout captionViewerScrollUpperBlank = (FrameLayout) rootView.findViewById(id);
      if (captionViewerScrollUpperBlank == null) {
        break missingId;
      }

      id = R.id.caption_viewer_scroll_view;
      // The view under this ID must be a CustomScrollView or a subclass. A different type throws
      // ClassCastException rather than the missing-view exception.
      CustomScrollView captionViewerScrollView = (CustomScrollView) rootView.findViewById(id);
      if (captionViewerScrollView == null) {
        break missingId;
      }

      id = R.id.caption_viewer_text_parent;
      LinearLayout captionViewerTextParent = (LinearLayout) rootView.findViewById(id);
      if (captionViewerTextParent == null) {
        break missingId;
      }

      id = R.id.caption_viewer_text_sizer;
      // Both text views are required. For example, if caption_viewer_text_sizer is missing, bind
      // reports that name and never looks up caption_viewer_text_view.
      TextView captionViewerTextSizer = (TextView) rootView.findViewById(id);
      if (captionViewerTextSizer == null) {
        break missingId;
      }

      id = R.id.caption_viewer_text_view;
      TextView captionViewerTextView = (TextView) rootView.findViewById(id);
      if (captionViewerTextView == null) {
        break missingId;
      }

      // This point is reached only when all seven lookups succeeded. The cast then needs the root
      // to be a FrameLayout, or ClassCastException is thrown.
      return new A300UiCaptionViewerLayoutBinding((FrameLayout) rootView, captionViewerBg,
          captionViewerScrollUnderBlank, captionViewerScrollUpperBlank, captionViewerScrollView,
          captionViewerTextParent, captionViewerTextSizer, captionViewerTextView);
    }
    // Turns the failing ID into its resource name so that the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
