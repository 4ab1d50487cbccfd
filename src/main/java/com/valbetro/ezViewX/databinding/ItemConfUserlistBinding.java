/*
 * Binds the twelve required views of the item_conf_userlist layout, a LinearLayout root, to typed
 * final fields. The views are images, two text views, nested LinearLayouts and a FrameLayout. Both
 * inflate overloads end in bind, the only path to the private constructor. An instance therefore
 * exists only once every child has been found. Callers keep the binding and read its fields
 * instead of repeating ID lookups.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class ItemConfUserlistBinding implements ViewBinding {
  /**
   * The root is kept apart from the children so that getRoot returns the exact view that bind
   * received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView confUserlistItemBoard;

  @NonNull
  public final LinearLayout confUserlistItemBtns;

  @NonNull
  public final ImageView confUserlistItemCamera;

  @NonNull
  public final ImageView confUserlistItemChat;

  @NonNull
  public final ImageView confUserlistItemClientType;

  @NonNull
  public final ImageView confUserlistItemMic;

  @NonNull
  public final TextView confUserlistItemName;

  @NonNull
  public final LinearLayout confUserlistItemRequest;

  @NonNull
  public final LinearLayout confUserlistItemRequestBox;

  @NonNull
  public final TextView confUserlistItemRequestTxt;

  @NonNull
  public final ImageView confUserlistItemType;

  @NonNull
  public final FrameLayout confUserlistItemTypeParent;

  /**
   * Many parameters share a type: five ImageViews, three LinearLayouts and two TextViews. Swapping
   * two of them in the call from bind would still compile but wire fields to the wrong views, so
   * the argument order there must match this list.
   */
  private ItemConfUserlistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView confUserlistItemBoard, @NonNull LinearLayout confUserlistItemBtns,
      @NonNull ImageView confUserlistItemCamera, @NonNull ImageView confUserlistItemChat,
      @NonNull ImageView confUserlistItemClientType, @NonNull ImageView confUserlistItemMic,
      @NonNull TextView confUserlistItemName, @NonNull LinearLayout confUserlistItemRequest,
      @NonNull LinearLayout confUserlistItemRequestBox,
      @NonNull TextView confUserlistItemRequestTxt, @NonNull ImageView confUserlistItemType,
      @NonNull FrameLayout confUserlistItemTypeParent) {
    this.rootView = rootView;
    this.confUserlistItemBoard = confUserlistItemBoard;
    this.confUserlistItemBtns = confUserlistItemBtns;
    this.confUserlistItemCamera = confUserlistItemCamera;
    this.confUserlistItemChat = confUserlistItemChat;
    this.confUserlistItemClientType = confUserlistItemClientType;
    this.confUserlistItemMic = confUserlistItemMic;
    this.confUserlistItemName = confUserlistItemName;
    this.confUserlistItemRequest = confUserlistItemRequest;
    this.confUserlistItemRequestBox = confUserlistItemRequestBox;
    this.confUserlistItemRequestTxt = confUserlistItemRequestTxt;
    this.confUserlistItemType = confUserlistItemType;
    this.confUserlistItemTypeParent = confUserlistItemTypeParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfUserlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfUserlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; the manual addView keeps the inflated root, not
    // the parent, as what bind sees. A true attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_conf_userlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfUserlistBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Lookups follow field declaration order, and the first null stops the rest. If both camera
    // and mic are absent, only conf_userlist_item_camera is reported, since it comes first.
    missingId: {
      id = R.id.conf_userlist_item_board;
      // findViewById matches rootView itself or any descendant. Its generic result is cast at this
      // assignment, so a view carrying this ID but of another class throws ClassCastException
      // rather than breaking out.
      ImageView confUserlistItemBoard = rootView.findViewById(id);
      if (confUserlistItemBoard == null) {
        break missingId;
      }

      id = R.id.conf_userlist_item_btns;
      LinearLayout confUserlistItemBtns = rootView.findViewById(id);
      if (confUserlistItemBtns == null) {
        break missingId;
      }

      id = R.id.conf_userlist_item_camera;
      ImageView confUserlistItemCamera = rootView.findViewById(id);
      if (confUserlistItemCamera == null) {
        break missingId;
      }

      id = R.id.conf_userlist_item_chat;
      ImageView confUserlistItemChat = rootView.findViewById(id);
      if (confUserlistItemChat == null) {
        break missingId;
      }

      id = R.id.conf_userlist_item_client_type;
      ImageView confUserlistItemClientType = rootView.findViewById(id);
      if (confUserlistItemClientType == null) {
        break missingId;
      }

      id = R.id.conf_userlist_item_mic;
      ImageView confUserlistItemMic = rootView.findViewById(id);
      if (confUserlistItemMic == null) {
        break missingId;
      }

      id = R.id.conf_userlist_item_name;
      TextView confUserlistItemName = rootView.findViewById(id);
      if (confUserlistItemName == null) {
        break missingId;
      }

      id = R.id.conf_userlist_item_request;
      LinearLayout confUserlistItemRequest = rootView.findViewById(id);
      if (confUserlistItemRequest == null) {
        break missingId;
      }

      id = R.id.conf_userlist_item_request_box;
      LinearLayout confUserlistItemRequestBox = rootView.findViewById(id);
      if (confUserlistItemRequestBox == null) {
        break missingId;
      }

      id = R.id.conf_userlist_item_request_txt;
      TextView confUserlistItemRequestTxt = rootView.findViewById(id);
      if (confUserlistItemRequestTxt == null) {
        break missingId;
      }

      id = R.id.conf_userlist_item_type;
      ImageView confUserlistItemType = rootView.findViewById(id);
      if (confUserlistItemType == null) {
        break missingId;
      }

      id = R.id.conf_userlist_item_type_parent;
      FrameLayout confUserlistItemTypeParent = rootView.findViewById(id);
      if (confUserlistItemTypeParent == null) {
        break missingId;
      }

      // Reaching this line means all twelve lookups returned non-null. The cast still requires the
      // root itself to be a LinearLayout.
      return new ItemConfUserlistBinding((LinearLayout) rootView, confUserlistItemBoard,
          confUserlistItemBtns, confUserlistItemCamera, confUserlistItemChat,
          confUserlistItemClientType, confUserlistItemMic, confUserlistItemName,
          confUserlistItemRequest, confUserlistItemRequestBox, confUserlistItemRequestTxt,
          confUserlistItemType, confUserlistItemTypeParent);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
