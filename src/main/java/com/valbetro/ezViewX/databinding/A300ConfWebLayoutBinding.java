/*
 * Wraps a layout whose root is a FrameLayout and gives callers final fields for its three required
 * child views, so they need no repeated lookups. Both inflate overloads load the layout and pass
 * its root to bind. bind can also be called directly on a view that is already inflated. It finds
 * each child by ID in a fixed order and builds the object only once all three are found. If any
 * child is missing, construction stops with an exception that names the missing ID.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A300ConfWebLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is kept private so that the public fields hold only the children found
   * in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout confWebLayoutWebviewContainer;

  @NonNull
  public final ImageButton confWebPageClose;

  @NonNull
  public final LinearLayout confWebTabContainer;

  private A300ConfWebLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout confWebLayoutWebviewContainer, @NonNull ImageButton confWebPageClose,
      @NonNull LinearLayout confWebTabContainer) {
    this.rootView = rootView;
    this.confWebLayoutWebviewContainer = confWebLayoutWebviewContainer;
    this.confWebPageClose = confWebPageClose;
    this.confWebTabContainer = confWebTabContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300ConfWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300ConfWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, and
    // bind needs that root. A given parent still supplies the layout params. Attaching is then
    // done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.a300_conf_web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300ConfWebLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. Breaking out of this block therefore leaves
    // id set to the first view that was not found.
    missingId: {
      id = R.id.conf_web_layout_webview_container;
      FrameLayout confWebLayoutWebviewContainer = (FrameLayout) rootView.findViewById(id);
      if (confWebLayoutWebviewContainer == null) {
        break missingId;
      }

      id = R.id.conf_web_page_close;
      ImageButton confWebPageClose = (ImageButton) rootView.findViewById(id);
      if (confWebPageClose == null) {
        break missingId;
      }

      id = R.id.conf_web_tab_container;
      LinearLayout confWebTabContainer = (LinearLayout) rootView.findViewById(id);
      if (confWebTabContainer == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout. Any other root type throws ClassCastException
      // here, after all the children were found.
      return new A300ConfWebLayoutBinding((FrameLayout) rootView, confWebLayoutWebviewContainer,
          confWebPageClose, confWebTabContainer);
    }
    // getResourceName turns the failing ID into its resource name for the message. For example, a
    // missing close button gives a message ending in conf_web_page_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
