package com.valbetro.ezViewX.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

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
}
