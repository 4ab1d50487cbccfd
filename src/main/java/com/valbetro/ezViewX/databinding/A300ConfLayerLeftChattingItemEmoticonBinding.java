/*
 * Binds the single-emoticon layout, a LinearLayout root with one ImageView at emoticon_iv. The
 * chat panel binding calls bind on the preview view it finds, so one class serves both a freshly
 * inflated item and that embedded preview.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

/**
 * 이모티콘 아이템
 * 
 * <p>채팅 이모티콘 단일 뷰</p>
 */
public final class A300ConfLayerLeftChattingItemEmoticonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emoticonIv;

  private A300ConfLayerLeftChattingItemEmoticonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emoticonIv) {
    this.rootView = rootView;
    this.emoticonIv = emoticonIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300ConfLayerLeftChattingItemEmoticonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300ConfLayerLeftChattingItemEmoticonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent only supplies LayoutParams, and attaching is done by
    // hand so bind receives the item root.
    View root = inflater.inflate(R.layout.a300_conf_layer_left_chatting_item_emoticon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300ConfLayerLeftChattingItemEmoticonBinding bind(@NonNull View rootView) {
    // With a single lookup no labeled block is needed. A missing view throws at once with its
    // resource name, and the root must be a LinearLayout for the cast below.
    int id = R.id.emoticon_iv;
    ImageView emoticonIv = rootView.findViewById(id);
    if (emoticonIv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new A300ConfLayerLeftChattingItemEmoticonBinding((LinearLayout) rootView, emoticonIv);
  }
}
