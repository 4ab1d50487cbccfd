/*
 * Binds a notice row whose LinearLayout root holds a message text view and a time text view.
 * inflate builds the layout and passes it to bind, which finds both children by id. If either is
 * absent, bind throws with the missing id's resource name, so a returned binding never holds a
 * null field.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A300ConfLayerLeftChattingItemNoticeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView chatItemNoticeMsg;

    @NonNull
    public final TextView chatItemNoticeTime;

    private A300ConfLayerLeftChattingItemNoticeBinding(@NonNull LinearLayout rootView,
            @NonNull TextView chatItemNoticeMsg, @NonNull TextView chatItemNoticeTime) {
        this.rootView = rootView;
        this.chatItemNoticeMsg = chatItemNoticeMsg;
        this.chatItemNoticeTime = chatItemNoticeTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static A300ConfLayerLeftChattingItemNoticeBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static A300ConfLayerLeftChattingItemNoticeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, bind receives the inflated root, not parent. When
        // attachToParent is set, the root is then added to parent as its last child.
        View root = inflater.inflate(R.layout.a300_conf_layer_left_chatting_item_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static A300ConfLayerLeftChattingItemNoticeBinding bind(@NonNull View rootView) {
        // When a view is missing, id still holds the id that was not found.
        int id;
        // Lookups run message first, then time. If both are missing, only chat_item_notice_msg is
        // reported, because the block is left on the first failure.
        missingId: {
            id = R.id.chat_item_notice_msg;
            TextView chatItemNoticeMsg = rootView.findViewById(id);
            if (chatItemNoticeMsg == null) {
                break missingId;
            }

            id = R.id.chat_item_notice_time;
            TextView chatItemNoticeTime = rootView.findViewById(id);
            if (chatItemNoticeTime == null) {
                break missingId;
            }

            return new A300ConfLayerLeftChattingItemNoticeBinding((LinearLayout) rootView,
                    chatItemNoticeMsg, chatItemNoticeTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
