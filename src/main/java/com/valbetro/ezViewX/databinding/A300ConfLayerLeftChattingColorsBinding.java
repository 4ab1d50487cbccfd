/*
 * Gives typed access to the colour-choice menu, a ConstraintLayout holding eight ImageButton
 * colour choices and one Button for the default colour. inflate creates the layout
 * a300_conf_layer_left_chatting_colors and hands its root to bind.
 * A300ConfLayerLeftChattingBinding skips inflate and calls bind directly with the view it found at
 * chat_color_menu inside its own tree. bind checks the ids in order and builds the object only
 * when all of them are present.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

/**
 * 채팅 색상 선택 메뉴
 * 
 * <p>채팅 메시지 색상 선택</p>
 */
public final class A300ConfLayerLeftChattingColorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton chatBtnColorBlack;

  @NonNull
  public final ImageButton chatBtnColorBlue;

  @NonNull
  public final ImageButton chatBtnColorBrown;

  @NonNull
  public final ImageButton chatBtnColorDeepBlue;

  /**
   * Unlike the other choices this is a Button, not an ImageButton, so the view at
   * chat_btn_color_default must be a Button or subclass. An ImageButton there fails on assignment
   * with ClassCastException.
   */
  @NonNull
  public final Button chatBtnColorDefault;

  @NonNull
  public final ImageButton chatBtnColorGreen;

  @NonNull
  public final ImageButton chatBtnColorOrange;

  @NonNull
  public final ImageButton chatBtnColorPupple;

  @NonNull
  public final ImageButton chatBtnColorRed;

  private A300ConfLayerLeftChattingColorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton chatBtnColorBlack, @NonNull ImageButton chatBtnColorBlue,
      @NonNull ImageButton chatBtnColorBrown, @NonNull ImageButton chatBtnColorDeepBlue,
      @NonNull Button chatBtnColorDefault, @NonNull ImageButton chatBtnColorGreen,
      @NonNull ImageButton chatBtnColorOrange, @NonNull ImageButton chatBtnColorPupple,
      @NonNull ImageButton chatBtnColorRed) {
    this.rootView = rootView;
    this.chatBtnColorBlack = chatBtnColorBlack;
    this.chatBtnColorBlue = chatBtnColorBlue;
    this.chatBtnColorBrown = chatBtnColorBrown;
    this.chatBtnColorDeepBlue = chatBtnColorDeepBlue;
    this.chatBtnColorDefault = chatBtnColorDefault;
    this.chatBtnColorGreen = chatBtnColorGreen;
    this.chatBtnColorOrange = chatBtnColorOrange;
    this.chatBtnColorPupple = chatBtnColorPupple;
    this.chatBtnColorRed = chatBtnColorRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300ConfLayerLeftChattingColorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300ConfLayerLeftChattingColorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply LayoutParams. Attach stays false so the returned view is
    // the menu root that bind expects.
    View root = inflater.inflate(R.layout.a300_conf_layer_left_chatting_colors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses the same labeled-block scheme as the chat panel binding: id follows the current lookup,
   * and the first null breaks out and is reported by resource name. When called from the outer
   * binding, the view found at chat_color_menu is the root searched here and must itself be a
   * ConstraintLayout.
   */
  @NonNull
  public static A300ConfLayerLeftChattingColorsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_btn_color_black;
      ImageButton chatBtnColorBlack = rootView.findViewById(id);
      if (chatBtnColorBlack == null) {
        break missingId;
      }

      id = R.id.chat_btn_color_blue;
      ImageButton chatBtnColorBlue = rootView.findViewById(id);
      if (chatBtnColorBlue == null) {
        break missingId;
      }

      id = R.id.chat_btn_color_brown;
      ImageButton chatBtnColorBrown = rootView.findViewById(id);
      if (chatBtnColorBrown == null) {
        break missingId;
      }

      id = R.id.chat_btn_color_deep_blue;
      ImageButton chatBtnColorDeepBlue = rootView.findViewById(id);
      if (chatBtnColorDeepBlue == null) {
        break missingId;
      }

      id = R.id.chat_btn_color_default;
      Button chatBtnColorDefault = rootView.findViewById(id);
      if (chatBtnColorDefault == null) {
        break missingId;
      }

      id = R.id.chat_btn_color_green;
      ImageButton chatBtnColorGreen = rootView.findViewById(id);
      if (chatBtnColorGreen == null) {
        break missingId;
      }

      id = R.id.chat_btn_color_orange;
      ImageButton chatBtnColorOrange = rootView.findViewById(id);
      if (chatBtnColorOrange == null) {
        break missingId;
      }

      id = R.id.chat_btn_color_pupple;
      ImageButton chatBtnColorPupple = rootView.findViewById(id);
      if (chatBtnColorPupple == null) {
        break missingId;
      }

      id = R.id.chat_btn_color_red;
      ImageButton chatBtnColorRed = rootView.findViewById(id);
      if (chatBtnColorRed == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout. All nine
      // buttons were checked non-null above.
      return new A300ConfLayerLeftChattingColorsBinding((ConstraintLayout) rootView,
          chatBtnColorBlack, chatBtnColorBlue, chatBtnColorBrown, chatBtnColorDeepBlue,
          chatBtnColorDefault, chatBtnColorGreen, chatBtnColorOrange, chatBtnColorPupple,
          chatBtnColorRed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
