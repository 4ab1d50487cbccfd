/*
 * Wraps the chat panel layout a300_conf_layer_left_chatting so callers reach its child views
 * through typed final fields instead of repeated lookups. Either inflate overload creates the
 * layout and hands the new root to bind. bind resolves every required id under that root, hands
 * two subtrees to A300ConfLayerLeftChattingColorsBinding and
 * A300ConfLayerLeftChattingItemEmoticonBinding, and passes the results to the private constructor.
 * An object is built only when every view exists with the expected type, so no field is ever null.
 * Each binding holds references into one view tree, and a second inflate yields a separate tree
 * and a separate binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.widget.RootGestureView;

/**
 * 회의 채팅 레이아웃의 뷰 바인딩
 * 
 * <p>주요 구성:</p>
 * <ul>
 *   <li>채팅 메시지 RecyclerView</li>
 *   <li>이모티콘 선택 및 미리보기</li>
 *   <li>메시지 색상 및 검색 기능</li>
 *   <li>번역 언어 선택 UI</li>
 * </ul>
 */
public final class A300ConfLayerLeftChattingBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the view it receives to RelativeLayout,
   * so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the subtree at chat_color_menu, built by
   * A300ConfLayerLeftChattingColorsBinding.bind. The colour buttons are reached through its
   * fields, not through this class.
   */
  @NonNull
  public final A300ConfLayerLeftChattingColorsBinding chatColorMenu;

  @NonNull
  public final FrameLayout confBtnChatColor;

  @NonNull
  public final ImageView confBtnChatSearch;

  @NonNull
  public final ImageView confChatColorImage;

  @NonNull
  public final TextView confChatColorTv;

  @NonNull
  public final FrameLayout confChatEmoticonBtn;

  @NonNull
  public final ImageView confChatEmoticonImg;

  @NonNull
  public final FrameLayout confChatEmoticonLayer;

  @NonNull
  public final RecyclerView confChatEmoticonList;

  /**
   * Nested binding for the view at conf_chat_emoticon_preview_item. Its emoticonIv is looked up
   * only inside that subtree, not across the whole panel.
   */
  @NonNull
  public final A300ConfLayerLeftChattingItemEmoticonBinding confChatEmoticonPreviewItem;

  @NonNull
  public final FrameLayout confChatEmoticonPreviewLayer;

  @NonNull
  public final EditText confChatEt;

  @NonNull
  public final RecyclerView confChatRecyclerview;

  @NonNull
  public final ImageView confChatSearchCloseBtn;

  @NonNull
  public final ImageView confChatSearchControlDown;

  @NonNull
  public final RelativeLayout confChatSearchControlLayer;

  @NonNull
  public final ImageView confChatSearchControlUp;

  @NonNull
  public final EditText confChatSearchEdittext;

  @NonNull
  public final FrameLayout confChatSendBtn;

  @NonNull
  public final ImageView confChatSendImg;

  @NonNull
  public final LinearLayout confChatView;

  @NonNull
  public final LinearLayout confChattingBar;

  @NonNull
  public final LinearLayout confChattingTranslateLanguageBox;

  @NonNull
  public final LinearLayout confChattingTranslateLanguageBoxBg;

  @NonNull
  public final TextView confChattingTranslateLanguageTxt;

  /**
   * Typed as RootGestureView, so the view at conf_leftLayer_chat_container must be that class or a
   * subclass. Otherwise the typed assignment from findViewById in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final RootGestureView confLeftLayerChatContainer;

  @NonNull
  public final FrameLayout confLeftLayerChatFix;

  @NonNull
  public final LinearLayout confLeftLayerChatSearchLayer;

  @NonNull
  public final RelativeLayout confLeftLayerChatTitle;

  @NonNull
  public final RelativeLayout confLeftLayerChatTitleParent;

  /**
   * Only bind calls this private constructor, and only after every lookup has returned non-null,
   * so the values copied into the final fields are already checked.
   */
  private A300ConfLayerLeftChattingBinding(@NonNull RelativeLayout rootView,
      @NonNull A300ConfLayerLeftChattingColorsBinding chatColorMenu,
      @NonNull FrameLayout confBtnChatColor, @NonNull ImageView confBtnChatSearch,
      @NonNull ImageView confChatColorImage, @NonNull TextView confChatColorTv,
      @NonNull FrameLayout confChatEmoticonBtn, @NonNull ImageView confChatEmoticonImg,
      @NonNull FrameLayout confChatEmoticonLayer, @NonNull RecyclerView confChatEmoticonList,
      @NonNull A300ConfLayerLeftChattingItemEmoticonBinding confChatEmoticonPreviewItem,
      @NonNull FrameLayout confChatEmoticonPreviewLayer, @NonNull EditText confChatEt,
      @NonNull RecyclerView confChatRecyclerview, @NonNull ImageView confChatSearchCloseBtn,
      @NonNull ImageView confChatSearchControlDown,
      @NonNull RelativeLayout confChatSearchControlLayer,
      @NonNull ImageView confChatSearchControlUp, @NonNull EditText confChatSearchEdittext,
      @NonNull FrameLayout confChatSendBtn, @NonNull ImageView confChatSendImg,
      @NonNull LinearLayout confChatView, @NonNull LinearLayout confChattingBar,
      @NonNull LinearLayout confChattingTranslateLanguageBox,
      @NonNull LinearLayout confChattingTranslateLanguageBoxBg,
      @NonNull TextView confChattingTranslateLanguageTxt,
      @NonNull RootGestureView confLeftLayerChatContainer, @NonNull FrameLayout confLeftLayerChatFix,
      @NonNull LinearLayout confLeftLayerChatSearchLayer,
      @NonNull RelativeLayout confLeftLayerChatTitle,
      @NonNull RelativeLayout confLeftLayerChatTitleParent) {
    this.rootView = rootView;
    this.chatColorMenu = chatColorMenu;
    this.confBtnChatColor = confBtnChatColor;
    this.confBtnChatSearch = confBtnChatSearch;
    this.confChatColorImage = confChatColorImage;
    this.confChatColorTv = confChatColorTv;
    this.confChatEmoticonBtn = confChatEmoticonBtn;
    this.confChatEmoticonImg = confChatEmoticonImg;
    this.confChatEmoticonLayer = confChatEmoticonLayer;
    this.confChatEmoticonList = confChatEmoticonList;
    this.confChatEmoticonPreviewItem = confChatEmoticonPreviewItem;
    this.confChatEmoticonPreviewLayer = confChatEmoticonPreviewLayer;
    this.confChatEt = confChatEt;
    this.confChatRecyclerview = confChatRecyclerview;
    this.confChatSearchCloseBtn = confChatSearchCloseBtn;
    this.confChatSearchControlDown = confChatSearchControlDown;
    this.confChatSearchControlLayer = confChatSearchControlLayer;
    this.confChatSearchControlUp = confChatSearchControlUp;
    this.confChatSearchEdittext = confChatSearchEdittext;
    this.confChatSendBtn = confChatSendBtn;
    this.confChatSendImg = confChatSendImg;
    this.confChatView = confChatView;
    this.confChattingBar = confChattingBar;
    this.confChattingTranslateLanguageBox = confChattingTranslateLanguageBox;
    this.confChattingTranslateLanguageBoxBg = confChattingTranslateLanguageBoxBg;
    this.confChattingTranslateLanguageTxt = confChattingTranslateLanguageTxt;
    this.confLeftLayerChatContainer = confLeftLayerChatContainer;
    this.confLeftLayerChatFix = confLeftLayerChatFix;
    this.confLeftLayerChatSearchLayer = confLeftLayerChatSearchLayer;
    this.confLeftLayerChatTitle = confLeftLayerChatTitle;
    this.confLeftLayerChatTitleParent = confLeftLayerChatTitleParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching. The returned tree stands
   * alone until the caller adds getRoot() to a container.
   */
  @NonNull
  public static A300ConfLayerLeftChattingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static A300ConfLayerLeftChattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply LayoutParams for the root. Attach is false so
    // that LayoutInflater returns the layout root itself. With attach true it would return the
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.a300_conf_layer_left_chatting, parent, false);
    // Adding the root by hand gives the same attached result while bind still receives the layout
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id under rootView in a fixed order inside the labeled block missingId.
   * A failed lookup breaks out of the block, skips the constructor and falls through to the throw
   * below. id is assigned before each lookup, so on exit it still holds the id of the view that
   * was not found.
   */
  @NonNull
  public static A300ConfLayerLeftChattingBinding bind(@NonNull View rootView) {
    int id;
    // The label and the String local declared after the block share the name missingId. Java keeps
    // labels in their own namespace, so the two do not clash.
    missingId: {
      id = R.id.chat_color_menu;
      View chatColorMenu = rootView.findViewById(id);
      if (chatColorMenu == null) {
        break missingId;
      }
      // Binding the colour subtree here can itself throw NullPointerException for one of its
      // buttons before any later id of this layout is checked. In that case the message names an
      // id from the nested layout.
      A300ConfLayerLeftChattingColorsBinding binding_chatColorMenu = A300ConfLayerLeftChattingColorsBinding.bind(chatColorMenu);

      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth. If two views share an id, whichever the search meets first is taken.
      id = R.id.conf_btn_chat_color;
      FrameLayout confBtnChatColor = rootView.findViewById(id);
      if (confBtnChatColor == null) {
        break missingId;
      }

      id = R.id.conf_btn_chat_search;
      ImageView confBtnChatSearch = rootView.findViewById(id);
      if (confBtnChatSearch == null) {
        break missingId;
      }

      id = R.id.conf_chat_color_image;
      ImageView confChatColorImage = rootView.findViewById(id);
      if (confChatColorImage == null) {
        break missingId;
      }

      id = R.id.conf_chat_color_tv;
      TextView confChatColorTv = rootView.findViewById(id);
      if (confChatColorTv == null) {
        break missingId;
      }

      id = R.id.conf_chat_emoticon_btn;
      FrameLayout confChatEmoticonBtn = rootView.findViewById(id);
      if (confChatEmoticonBtn == null) {
        break missingId;
      }

      id = R.id.conf_chat_emoticon_img;
      ImageView confChatEmoticonImg = rootView.findViewById(id);
      if (confChatEmoticonImg == null) {
        break missingId;
      }

      id = R.id.conf_chat_emoticon_layer;
      FrameLayout confChatEmoticonLayer = rootView.findViewById(id);
      if (confChatEmoticonLayer == null) {
        break missingId;
      }

      id = R.id.conf_chat_emoticon_list;
      RecyclerView confChatEmoticonList = rootView.findViewById(id);
      if (confChatEmoticonList == null) {
        break missingId;
      }

      id = R.id.conf_chat_emoticon_preview_item;
      View confChatEmoticonPreviewItem = rootView.findViewById(id);
      if (confChatEmoticonPreviewItem == null) {
        break missingId;
      }
      // As with the colour menu, a missing emoticon_iv inside this subtree throws from the nested
      // bind, naming that id.
      A300ConfLayerLeftChattingItemEmoticonBinding binding_confChatEmoticonPreviewItem = A300ConfLayerLeftChattingItemEmoticonBinding.bind(confChatEmoticonPreviewItem);

      id = R.id.conf_chat_emoticon_preview_layer;
      FrameLayout confChatEmoticonPreviewLayer = rootView.findViewById(id);
      if (confChatEmoticonPreviewLayer == null) {
        break missingId;
      }

      id = R.id.conf_chat_et;
      EditText confChatEt = rootView.findViewById(id);
      if (confChatEt == null) {
        break missingId;
      }

      id = R.id.conf_chat_recyclerview;
      RecyclerView confChatRecyclerview = rootView.findViewById(id);
      if (confChatRecyclerview == null) {
        break missingId;
      }

      id = R.id.conf_chat_search_close_btn;
      ImageView confChatSearchCloseBtn = rootView.findViewById(id);
      if (confChatSearchCloseBtn == null) {
        break missingId;
      }

      id = R.id.conf_chat_search_control_down;
      ImageView confChatSearchControlDown = rootView.findViewById(id);
      if (confChatSearchControlDown == null) {
        break missingId;
      }

      id = R.id.conf_chat_search_control_layer;
      RelativeLayout confChatSearchControlLayer = rootView.findViewById(id);
      if (confChatSearchControlLayer == null) {
        break missingId;
      }

      id = R.id.conf_chat_search_control_up;
      ImageView confChatSearchControlUp = rootView.findViewById(id);
      if (confChatSearchControlUp == null) {
        break missingId;
      }

      id = R.id.conf_chat_search_edittext;
      EditText confChatSearchEdittext = rootView.findViewById(id);
      if (confChatSearchEdittext == null) {
        break missingId;
      }

      id = R.id.conf_chat_sendBtn;
      FrameLayout confChatSendBtn = rootView.findViewById(id);
      if (confChatSendBtn == null) {
        break missingId;
      }

      id = R.id.conf_chat_send_img;
      ImageView confChatSendImg = rootView.findViewById(id);
      if (confChatSendImg == null) {
        break missingId;
      }

      id = R.id.conf_chat_view;
      LinearLayout confChatView = rootView.findViewById(id);
      if (confChatView == null) {
        break missingId;
      }

      id = R.id.conf_chatting_bar;
      LinearLayout confChattingBar = rootView.findViewById(id);
      if (confChattingBar == null) {
        break missingId;
      }

      id = R.id.conf_chatting_translate_language_box;
      LinearLayout confChattingTranslateLanguageBox = rootView.findViewById(id);
      if (confChattingTranslateLanguageBox == null) {
        break missingId;
      }

      id = R.id.conf_chatting_translate_language_box_bg;
      LinearLayout confChattingTranslateLanguageBoxBg = rootView.findViewById(id);
      if (confChattingTranslateLanguageBoxBg == null) {
        break missingId;
      }

      id = R.id.conf_chatting_translate_language_txt;
      TextView confChattingTranslateLanguageTxt = rootView.findViewById(id);
      if (confChattingTranslateLanguageTxt == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_chat_container;
      RootGestureView confLeftLayerChatContainer = rootView.findViewById(id);
      if (confLeftLayerChatContainer == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_chat_fix;
      FrameLayout confLeftLayerChatFix = rootView.findViewById(id);
      if (confLeftLayerChatFix == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_chat_search_layer;
      LinearLayout confLeftLayerChatSearchLayer = rootView.findViewById(id);
      if (confLeftLayerChatSearchLayer == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_chat_title;
      RelativeLayout confLeftLayerChatTitle = rootView.findViewById(id);
      if (confLeftLayerChatTitle == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_chat_title_parent;
      RelativeLayout confLeftLayerChatTitleParent = rootView.findViewById(id);
      if (confLeftLayerChatTitleParent == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Every other reference passed here was
      // checked non-null above.
      return new A300ConfLayerLeftChattingBinding((RelativeLayout) rootView, binding_chatColorMenu,
          confBtnChatColor, confBtnChatSearch, confChatColorImage, confChatColorTv,
          confChatEmoticonBtn, confChatEmoticonImg, confChatEmoticonLayer, confChatEmoticonList,
          binding_confChatEmoticonPreviewItem, confChatEmoticonPreviewLayer, confChatEt,
          confChatRecyclerview, confChatSearchCloseBtn, confChatSearchControlDown,
          confChatSearchControlLayer, confChatSearchControlUp, confChatSearchEdittext,
          confChatSendBtn, confChatSendImg, confChatView, confChattingBar,
          confChattingTranslateLanguageBox, confChattingTranslateLanguageBoxBg,
          confChattingTranslateLanguageTxt, confLeftLayerChatContainer, confLeftLayerChatFix,
          confLeftLayerChatSearchLayer, confLeftLayerChatTitle, confLeftLayerChatTitleParent);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. For
    // example, if conf_chat_et is absent, every lookup before it succeeds and id holds
    // R.id.conf_chat_et. The message then ends with ":id/conf_chat_et".
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes: a caller gets either a fully populated object or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
