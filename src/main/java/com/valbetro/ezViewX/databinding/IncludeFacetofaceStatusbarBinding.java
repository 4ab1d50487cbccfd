/*
 * Gives typed access to the five views of the face-to-face status-bar layout and builds that
 * binding in two ways: inflate creates a new view tree from the layout, while bind wraps a tree
 * that is already inflated. Both go through ViewDataBinding with the default binding component.
 * The subclass finds the views and hands them to the protected constructor, which stores them.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valbetro.ezViewX.R;

/**
 * Abstract binding for the include_facetoface_statusbar layout: the status bar over one video of
 * the face-to-face dialog (video cover, background images, packet-drop mark, AI match text).
 * Every field is set once in the constructor.
 */
public abstract class IncludeFacetofaceStatusbarBinding extends ViewDataBinding {
  @NonNull
  public final TextView ftfStatusbarBgAiMatch;

  @NonNull
  public final ImageView ftfStatusbarBgFullIv;

  @NonNull
  public final ImageView ftfStatusbarBgIv;

  @NonNull
  public final View ftfStatusbarPacketDrop;

  @NonNull
  public final View ftfVideoCover;

  /**
   * The views arrive already found and cast by the subclass; _localFieldCount is the number of
   * observable fields ViewDataBinding tracks.
   */
  protected IncludeFacetofaceStatusbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ftfStatusbarBgAiMatch, ImageView ftfStatusbarBgFullIv,
      ImageView ftfStatusbarBgIv, View ftfStatusbarPacketDrop, View ftfVideoCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ftfStatusbarBgAiMatch = ftfStatusbarBgAiMatch;
    this.ftfStatusbarBgFullIv = ftfStatusbarBgFullIv;
    this.ftfStatusbarBgIv = ftfStatusbarBgIv;
    this.ftfStatusbarPacketDrop = ftfStatusbarPacketDrop;
    this.ftfVideoCover = ftfVideoCover;
  }

  @NonNull
  public static IncludeFacetofaceStatusbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only lends its layout
    // parameters.
    return ViewDataBinding.<IncludeFacetofaceStatusbarBinding>inflateInternal(inflater, R.layout.include_facetoface_statusbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeFacetofaceStatusbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters on the XML root are not applied; use the
    // three-argument form when they matter.
    return ViewDataBinding.<IncludeFacetofaceStatusbarBinding>inflateInternal(inflater, R.layout.include_facetoface_statusbar, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeFacetofaceStatusbarBinding bind(@NonNull View view) {
    // The general bind returns ViewDataBinding, hence the cast to this type.
    return (IncludeFacetofaceStatusbarBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_facetoface_statusbar);
  }
}
