/*
 * Holds typed references to the views of the face-to-face dialog layout and offers static entry
 * points that either inflate that layout or attach to a view already inflated from it. Each
 * inflate or bind overload without a component argument fetches the default binding component from
 * DataBindingUtil and passes it to the overload that takes one. Those overloads hand the layout
 * resource to the ViewDataBinding helpers, which build the concrete subclass. Three of the fields
 * hold bindings of included layouts rather than plain views, so callers reach the views inside
 * them through those nested objects.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dd.ShadowLayout;
import com.valbetro.ezViewX.R;

public abstract class A300UiFacetofaceDialogBinding extends ViewDataBinding {
  @NonNull
  public final IncludeFacetofaceBottomBinding ftfBottomBg;

  @NonNull
  public final ImageView ftfClose;

  @NonNull
  public final IncludeFacetofaceMessageBinding ftfMessage;

  @NonNull
  public final IncludeFacetofaceStatusbarBinding ftfMyStatusbar;

  @NonNull
  public final RelativeLayout ftfMyVideoBg;

  @NonNull
  public final RelativeLayout ftfMyVideoCenterLayout;

  @NonNull
  public final RelativeLayout ftfMyVideoCenterParent;

  @NonNull
  public final RelativeLayout ftfMyVideoLayout;

  @NonNull
  public final ShadowLayout ftfMyVideoParent;

  @NonNull
  public final IncludeFacetofaceStatusbarBinding ftfTargetStatusbar;

  @NonNull
  public final RelativeLayout ftfTargetVideoCenterParent;

  @NonNull
  public final RelativeLayout ftfTargetVideoLayout;

  @NonNull
  public final TextView ftfTitleTxt;

  @NonNull
  public final LinearLayout ftfTopBg;

  @NonNull
  public final LinearLayout ftfVideoLayoutParent;

  protected A300UiFacetofaceDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeFacetofaceBottomBinding ftfBottomBg, ImageView ftfClose,
      IncludeFacetofaceMessageBinding ftfMessage, IncludeFacetofaceStatusbarBinding ftfMyStatusbar,
      RelativeLayout ftfMyVideoBg, RelativeLayout ftfMyVideoCenterLayout,
      RelativeLayout ftfMyVideoCenterParent, RelativeLayout ftfMyVideoLayout,
      ShadowLayout ftfMyVideoParent, IncludeFacetofaceStatusbarBinding ftfTargetStatusbar,
      RelativeLayout ftfTargetVideoCenterParent, RelativeLayout ftfTargetVideoLayout,
      TextView ftfTitleTxt, LinearLayout ftfTopBg, LinearLayout ftfVideoLayoutParent) {
    // _localFieldCount tells ViewDataBinding how many observed slots the subclass tracks; the
    // subclass passes 3, one for each included binding it watches.
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass resolves every view before calling this constructor, so these assignments only
    // store what it found.
    this.ftfBottomBg = ftfBottomBg;
    this.ftfClose = ftfClose;
    this.ftfMessage = ftfMessage;
    this.ftfMyStatusbar = ftfMyStatusbar;
    this.ftfMyVideoBg = ftfMyVideoBg;
    this.ftfMyVideoCenterLayout = ftfMyVideoCenterLayout;
    this.ftfMyVideoCenterParent = ftfMyVideoCenterParent;
    this.ftfMyVideoLayout = ftfMyVideoLayout;
    this.ftfMyVideoParent = ftfMyVideoParent;
    this.ftfTargetStatusbar = ftfTargetStatusbar;
    this.ftfTargetVideoCenterParent = ftfTargetVideoCenterParent;
    this.ftfTargetVideoLayout = ftfTargetVideoLayout;
    this.ftfTitleTxt = ftfTitleTxt;
    this.ftfTopBg = ftfTopBg;
    this.ftfVideoLayoutParent = ftfVideoLayoutParent;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters and the caller adds the view later.
   */
  @NonNull
  public static A300UiFacetofaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static A300UiFacetofaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource fixes which concrete binding class inflateInternal creates, so the cast
    // type must match this layout.
    return ViewDataBinding.<A300UiFacetofaceDialogBinding>inflateInternal(inflater, R.layout.a300_ui_facetoface_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout parameters
   * until the caller places it in a container.
   */
  @NonNull
  public static A300UiFacetofaceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static A300UiFacetofaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<A300UiFacetofaceDialogBinding>inflateInternal(inflater, R.layout.a300_ui_facetoface_dialog, null, false, component);
  }

  /**
   * The view passed in should come from the face-to-face dialog layout, because the lookup below
   * is keyed by that layout resource.
   */
  public static A300UiFacetofaceDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static A300UiFacetofaceDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, so a view from another layout cannot be bound
    // through this method.
    return (A300UiFacetofaceDialogBinding)bind(component, view, R.layout.a300_ui_facetoface_dialog);
  }
}
