/*
 * Binds the include_splash layout, whose root is a RelativeLayout, to two image views and one
 * nested binding for an included progress-circle layout. The inflate methods build the tree and
 * pass its root to bind. bind checks each ID in turn, throws on the first one that is missing, and
 * wraps the included view in its own binding.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class IncludeSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView splashBg;

  @NonNull
  public final ImageView splashLogo;

  @NonNull
  public final IncludeProgressCircleBinding splashLogoCircle;

  private IncludeSplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView splashBg,
      @NonNull ImageView splashLogo, @NonNull IncludeProgressCircleBinding splashLogoCircle) {
    this.rootView = rootView;
    this.splashBg = splashBg;
    this.splashLogo = splashLogo;
    this.splashLogoCircle = splashLogoCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.splash_bg;
      ImageView splashBg = rootView.findViewById(id);
      if (splashBg == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      ImageView splashLogo = rootView.findViewById(id);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.splash_logo_circle;
      // Looked up as a plain View, because the include's root type belongs to the other layout;
      // only the presence of the ID is checked here.
      View splashLogoCircle = rootView.findViewById(id);
      if (splashLogoCircle == null) {
        break missingId;
      }
      // The child views inside the include are resolved by IncludeProgressCircleBinding.bind,
      // which receives the view that was just found.
      IncludeProgressCircleBinding binding_splashLogoCircle = IncludeProgressCircleBinding.bind(splashLogoCircle);

      // The root cast to RelativeLayout happens only after all three lookups succeed, so a missing
      // ID is reported before a wrong root type.
      return new IncludeSplashBinding((RelativeLayout) rootView, splashBg, splashLogo,
          binding_splashLogoCircle);
    }
    // Example: if splash_logo is absent, id still holds that ID from the second lookup, and the
    // exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
