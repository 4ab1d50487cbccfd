/*
 * Binds the a300_conf_layer_callinfo layout: a ConstraintLayout root holding an included call-info
 * fragment layout, a container ConstraintLayout and a title TextView. bind finds the included view
 * first and wraps it in A300ConfLayerCallinfoFragmentBinding, so its children are reached through
 * callinfoFragmentLayout, and then looks up the container and the title. Each lookup records its
 * id before searching, and the code after the labelled block turns the first absent id into a
 * NullPointerException message.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A300ConfLayerCallinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view under R.id.callinfo_fragment_layout; the raw included view
   * itself is not kept.
   */
  @NonNull
  public final A300ConfLayerCallinfoFragmentBinding callinfoFragmentLayout;

  @NonNull
  public final ConstraintLayout confCallinfoContainer;

  @NonNull
  public final TextView confCallinfoTitle;

  private A300ConfLayerCallinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull A300ConfLayerCallinfoFragmentBinding callinfoFragmentLayout,
      @NonNull ConstraintLayout confCallinfoContainer, @NonNull TextView confCallinfoTitle) {
    this.rootView = rootView;
    this.callinfoFragmentLayout = callinfoFragmentLayout;
    this.confCallinfoContainer = confCallinfoContainer;
    this.confCallinfoTitle = confCallinfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300ConfLayerCallinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300ConfLayerCallinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that bind receives the layout's own top view;
    // addView then attaches it only on request, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.a300_conf_layer_callinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300ConfLayerCallinfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found
    int id;
    missingId: {
      id = R.id.callinfo_fragment_layout;
      // Fetched as a plain View, since only the nested binding built from it is stored.
      View callinfoFragmentLayout = rootView.findViewById(id);
      if (callinfoFragmentLayout == null) {
        break missingId;
      }
      // Runs before the container and title are checked, so any failure inside the nested bind is
      // raised first.
      A300ConfLayerCallinfoFragmentBinding binding_callinfoFragmentLayout = A300ConfLayerCallinfoFragmentBinding.bind(callinfoFragmentLayout);

      id = R.id.conf_callinfo_container;
      ConstraintLayout confCallinfoContainer = (ConstraintLayout) rootView.findViewById(id);
      if (confCallinfoContainer == null) {
        break missingId;
      }

      id = R.id.conf_callinfo_title;
      TextView confCallinfoTitle = (TextView) rootView.findViewById(id);
      if (confCallinfoTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new A300ConfLayerCallinfoBinding((ConstraintLayout) rootView,
          binding_callinfoFragmentLayout, confCallinfoContainer, confCallinfoTitle);
    }
    // If, for example, the title is missing, id equals R.id.conf_callinfo_title, and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
