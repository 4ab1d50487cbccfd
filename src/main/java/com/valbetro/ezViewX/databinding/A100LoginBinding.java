/*
 * Looks up typed references to the login screen's views and keeps them, so callers can reach the
 * views without their own findViewById calls. inflate builds R.layout.a100_login and delegates to
 * bind. bind resolves every required view in a fixed order inside a labeled block and constructs
 * the binding only when all of them are found. The first lookup that returns null stops the
 * search, and its resource ID is turned into a name for the thrown NullPointerException. The
 * included progress circle becomes a nested IncludeProgressCircleBinding rather than a plain view.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A100LoginBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; loginRootView refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnCodeLogin;

  @NonNull
  public final FrameLayout btnCodeLoginColor;

  @NonNull
  public final FrameLayout btnGuest;

  @NonNull
  public final TextView btnGuestTxt;

  @NonNull
  public final CardView btnLogin;

  @NonNull
  public final FrameLayout btnLoginColor;

  @NonNull
  public final FrameLayout btnSwitchLogin;

  @NonNull
  public final TextView btnSwitchLoginTxt;

  @NonNull
  public final EditText loginCodeInputCode;

  @NonNull
  public final LinearLayout loginCodeInputWindow;

  @NonNull
  public final EditText loginInputId;

  @NonNull
  public final EditText loginInputPwd;

  @NonNull
  public final LinearLayout loginInputWindow;

  /**
   * Not a looked-up child: bind fills it by casting the root itself, so it is the same object as
   * getRoot().
   */
  @NonNull
  public final RelativeLayout loginRootView;

  @NonNull
  public final ImageView loginServerSettingBtn;

  @NonNull
  public final TextView loginUseAndPrivacyBtn;

  @NonNull
  public final TextView loginVersionView;

  @NonNull
  public final ImageView splashBg;

  @NonNull
  public final ImageView splashLogo;

  /**
   * Built by binding the view found under R.id.splash_logo_circle, so that binding's own rules
   * also apply when this binding is created.
   */
  @NonNull
  public final IncludeProgressCircleBinding splashLogoCircle;

  /**
   * Typed only as View, so a widget of any class with R.id.view satisfies the lookup.
   */
  @NonNull
  public final View view;

  private A100LoginBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnCodeLogin,
      @NonNull FrameLayout btnCodeLoginColor, @NonNull FrameLayout btnGuest,
      @NonNull TextView btnGuestTxt, @NonNull CardView btnLogin, @NonNull FrameLayout btnLoginColor,
      @NonNull FrameLayout btnSwitchLogin, @NonNull TextView btnSwitchLoginTxt,
      @NonNull EditText loginCodeInputCode, @NonNull LinearLayout loginCodeInputWindow,
      @NonNull EditText loginInputId, @NonNull EditText loginInputPwd,
      @NonNull LinearLayout loginInputWindow, @NonNull RelativeLayout loginRootView,
      @NonNull ImageView loginServerSettingBtn, @NonNull TextView loginUseAndPrivacyBtn,
      @NonNull TextView loginVersionView, @NonNull ImageView splashBg, @NonNull ImageView splashLogo,
      @NonNull IncludeProgressCircleBinding splashLogoCircle, @NonNull View view) {
    this.rootView = rootView;
    this.btnCodeLogin = btnCodeLogin;
    this.btnCodeLoginColor = btnCodeLoginColor;
    this.btnGuest = btnGuest;
    this.btnGuestTxt = btnGuestTxt;
    this.btnLogin = btnLogin;
    this.btnLoginColor = btnLoginColor;
    this.btnSwitchLogin = btnSwitchLogin;
    this.btnSwitchLoginTxt = btnSwitchLoginTxt;
    this.loginCodeInputCode = loginCodeInputCode;
    this.loginCodeInputWindow = loginCodeInputWindow;
    this.loginInputId = loginInputId;
    this.loginInputPwd = loginInputPwd;
    this.loginInputWindow = loginInputWindow;
    this.loginRootView = loginRootView;
    this.loginServerSettingBtn = loginServerSettingBtn;
    this.loginUseAndPrivacyBtn = loginUseAndPrivacyBtn;
    this.loginVersionView = loginVersionView;
    this.splashBg = splashBg;
    this.splashLogo = splashLogo;
    this.splashLogoCircle = splashLogoCircle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A100LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A100LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done by addView so that bind
    // receives the inflated root, not the parent. An attachToParent of true with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.a100_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A100LoginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported after the block.
    int id;
    // Every successful lookup falls through to the return at the end of the block. A break skips
    // that return and lands on the error path, with id still naming the view that was not found.
    // For example, if R.id.btn_guest is absent, the first two lookups succeed and the third
    // returns null, so id equals R.id.btn_guest when the exception is built.
    missingId: {
      id = R.id.btn_code_login;
      // findViewById searches rootView and all its descendants, so the ID must occur somewhere in
      // this tree. If a view of another class sits under this ID, the assignment through the
      // generic return type throws ClassCastException.
      CardView btnCodeLogin = rootView.findViewById(id);
      if (btnCodeLogin == null) {
        break missingId;
      }

      id = R.id.btn_code_login_color;
      FrameLayout btnCodeLoginColor = rootView.findViewById(id);
      if (btnCodeLoginColor == null) {
        break missingId;
      }

      id = R.id.btn_guest;
      FrameLayout btnGuest = rootView.findViewById(id);
      if (btnGuest == null) {
        break missingId;
      }

      id = R.id.btn_guest_txt;
      TextView btnGuestTxt = rootView.findViewById(id);
      if (btnGuestTxt == null) {
        break missingId;
      }

      id = R.id.btn_login;
      CardView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_color;
      FrameLayout btnLoginColor = rootView.findViewById(id);
      if (btnLoginColor == null) {
        break missingId;
      }

      id = R.id.btn_switch_login;
      FrameLayout btnSwitchLogin = rootView.findViewById(id);
      if (btnSwitchLogin == null) {
        break missingId;
      }

      id = R.id.btn_switch_login_txt;
      TextView btnSwitchLoginTxt = rootView.findViewById(id);
      if (btnSwitchLoginTxt == null) {
        break missingId;
      }

      id = R.id.login_code_input_code;
      EditText loginCodeInputCode = rootView.findViewById(id);
      if (loginCodeInputCode == null) {
        break missingId;
      }

      id = R.id.login_code_input_window;
      LinearLayout loginCodeInputWindow = rootView.findViewById(id);
      if (loginCodeInputWindow == null) {
        break missingId;
      }

      id = R.id.login_input_id;
      EditText loginInputId = rootView.findViewById(id);
      if (loginInputId == null) {
        break missingId;
      }

      id = R.id.login_input_pwd;
      EditText loginInputPwd = rootView.findViewById(id);
      if (loginInputPwd == null) {
        break missingId;
      }

      id = R.id.login_input_window;
      LinearLayout loginInputWindow = rootView.findViewById(id);
      if (loginInputWindow == null) {
        break missingId;
      }

      // The root needs no lookup. This cast, and the one in the constructor call, throw
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout loginRootView = (RelativeLayout) rootView;

      id = R.id.login_server_setting_btn;
      ImageView loginServerSettingBtn = rootView.findViewById(id);
      if (loginServerSettingBtn == null) {
        break missingId;
      }

      id = R.id.login_use_and_privacy_btn;
      TextView loginUseAndPrivacyBtn = rootView.findViewById(id);
      if (loginUseAndPrivacyBtn == null) {
        break missingId;
      }

      id = R.id.login_version_view;
      TextView loginVersionView = rootView.findViewById(id);
      if (loginVersionView == null) {
        break missingId;
      }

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
      View splashLogoCircle = rootView.findViewById(id);
      if (splashLogoCircle == null) {
        break missingId;
      }
      // The included layout is bound before the last lookup, so a failure inside
      // IncludeProgressCircleBinding.bind surfaces before R.id.view is checked.
      IncludeProgressCircleBinding binding_splashLogoCircle = IncludeProgressCircleBinding.bind(splashLogoCircle);

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when every lookup found a view, which is what lets every field carry
      // @NonNull.
      return new A100LoginBinding((RelativeLayout) rootView, btnCodeLogin, btnCodeLoginColor,
          btnGuest, btnGuestTxt, btnLogin, btnLoginColor, btnSwitchLogin, btnSwitchLoginTxt,
          loginCodeInputCode, loginCodeInputWindow, loginInputId, loginInputPwd, loginInputWindow,
          loginRootView, loginServerSettingBtn, loginUseAndPrivacyBtn, loginVersionView, splashBg,
          splashLogo, binding_splashLogoCircle, view);
    }
    // getResourceName gives the full package:type/entry form of the ID, so the message names the
    // exact layout ID that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
