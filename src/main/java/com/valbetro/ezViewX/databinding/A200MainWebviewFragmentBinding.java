/*
 * Binds the a200_main_webview_fragment layout, whose RelativeLayout root holds a
 * SwipeRefreshLayout, an MvWebView and a second RelativeLayout. inflate builds the hierarchy, and
 * bind resolves the three views in order: swipe layout, web view, then the inner RelativeLayout.
 * It stops at the first missing one and otherwise returns a holder whose final fields point at the
 * found views.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.widget.MvWebView;

public final class A200MainWebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout mainWebViewSwipe;

  @NonNull
  public final MvWebView mainWebview01;

  @NonNull
  public final RelativeLayout mainWebviewSplash;

  private A200MainWebviewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout mainWebViewSwipe, @NonNull MvWebView mainWebview01,
      @NonNull RelativeLayout mainWebviewSplash) {
    this.rootView = rootView;
    this.mainWebViewSwipe = mainWebViewSwipe;
    this.mainWebview01 = mainWebview01;
    this.mainWebviewSplash = mainWebviewSplash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A200MainWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A200MainWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater.inflate returns the parent when attaching;
    // adding the view afterwards keeps root as the inflated layout itself, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.a200_main_webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A200MainWebviewFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found
    int id;
    missingId: {
      // When several views are missing, this lookup order decides which id the exception reports:
      // the first one that fails.
      id = R.id.main_webView_swipe;
      SwipeRefreshLayout mainWebViewSwipe = (SwipeRefreshLayout) rootView.findViewById(id);
      if (mainWebViewSwipe == null) {
        break missingId;
      }

      id = R.id.main_webview_01;
      MvWebView mainWebview01 = (MvWebView) rootView.findViewById(id);
      if (mainWebview01 == null) {
        break missingId;
      }

      id = R.id.main_webview_splash;
      RelativeLayout mainWebviewSplash = (RelativeLayout) rootView.findViewById(id);
      if (mainWebviewSplash == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new A200MainWebviewFragmentBinding((RelativeLayout) rootView, mainWebViewSwipe,
          mainWebview01, mainWebviewSplash);
    }
    // id still holds the id whose lookup failed, because every assignment precedes its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
