package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

/**
 * Binding for R.layout.include_facetoface_message: the face-to-face message box (received text in a
 * scroll view, the input box with its edit field and send button).
 */
public final class IncludeFacetofaceMessageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText ftfMsgEdit;

  @NonNull
  public final View ftfMsgEditBox;

  @NonNull
  public final ScrollView ftfMsgScroll;

  @NonNull
  public final View ftfMsgSendBtn;

  @NonNull
  public final TextView ftfMsgText;

  private IncludeFacetofaceMessageBinding(@NonNull View rootView, @NonNull EditText ftfMsgEdit,
      @NonNull View ftfMsgEditBox, @NonNull ScrollView ftfMsgScroll, @NonNull View ftfMsgSendBtn,
      @NonNull TextView ftfMsgText) {
    this.rootView = rootView;
    this.ftfMsgEdit = ftfMsgEdit;
    this.ftfMsgEditBox = ftfMsgEditBox;
    this.ftfMsgScroll = ftfMsgScroll;
    this.ftfMsgSendBtn = ftfMsgSendBtn;
    this.ftfMsgText = ftfMsgText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFacetofaceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFacetofaceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_facetoface_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFacetofaceMessageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.ftf_msg_edit;
      EditText ftfMsgEdit = rootView.findViewById(id);
      if (ftfMsgEdit == null) {
        break missingId;
      }

      id = R.id.ftf_msg_edit_box;
      View ftfMsgEditBox = rootView.findViewById(id);
      if (ftfMsgEditBox == null) {
        break missingId;
      }

      id = R.id.ftf_msg_scroll;
      ScrollView ftfMsgScroll = rootView.findViewById(id);
      if (ftfMsgScroll == null) {
        break missingId;
      }

      id = R.id.ftf_msg_send_btn;
      View ftfMsgSendBtn = rootView.findViewById(id);
      if (ftfMsgSendBtn == null) {
        break missingId;
      }

      id = R.id.ftf_msg_text;
      TextView ftfMsgText = rootView.findViewById(id);
      if (ftfMsgText == null) {
        break missingId;
      }

      return new IncludeFacetofaceMessageBinding(rootView, ftfMsgEdit, ftfMsgEditBox, ftfMsgScroll,
          ftfMsgSendBtn, ftfMsgText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
