/*
 * Binds a chat-item layout with its own ids: a LinearLayout root holding an emoticon FrameLayout
 * and message, name and time TextViews, kept in final fields. inflate creates the views, and bind
 * resolves all four children in a fixed order. It reaches the private constructor only when none
 * is missing; otherwise it throws with the resource name of the first missing id.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A300ConfLayerLeftChattingItemYouBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout chatItemYouEmoticon;

    @NonNull
    public final TextView chatItemYouMsg;

    @NonNull
    public final TextView chatItemYouName;

    @NonNull
    public final TextView chatItemYouTime;

    private A300ConfLayerLeftChattingItemYouBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout chatItemYouEmoticon, @NonNull TextView chatItemYouMsg,
            @NonNull TextView chatItemYouName, @NonNull TextView chatItemYouTime) {
        this.rootView = rootView;
        this.chatItemYouEmoticon = chatItemYouEmoticon;
        this.chatItemYouMsg = chatItemYouMsg;
        this.chatItemYouName = chatItemYouName;
        this.chatItemYouTime = chatItemYouTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static A300ConfLayerLeftChattingItemYouBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent-derived layout params; use the
        // three-argument form to get those.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static A300ConfLayerLeftChattingItemYouBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is always the layout root that bind
        // expects. With true, the inflater would return parent instead, and bind would search
        // parent.
        View root = inflater.inflate(R.layout.a300_conf_layer_left_chatting_item_you, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static A300ConfLayerLeftChattingItemYouBinding bind(@NonNull View rootView) {
        // When a view is missing, id still holds the id that was not found.
        int id;
        // The order of checks decides what is reported. A layout lacking both chat_item_you_name
        // and chat_item_you_time fails at name, with id equal to R.id.chat_item_you_name.
        missingId: {
            id = R.id.chat_item_you_emoticon;
            FrameLayout chatItemYouEmoticon = rootView.findViewById(id);
            if (chatItemYouEmoticon == null) {
                break missingId;
            }

            id = R.id.chat_item_you_msg;
            TextView chatItemYouMsg = rootView.findViewById(id);
            if (chatItemYouMsg == null) {
                break missingId;
            }

            id = R.id.chat_item_you_name;
            TextView chatItemYouName = rootView.findViewById(id);
            if (chatItemYouName == null) {
                break missingId;
            }

            id = R.id.chat_item_you_time;
            TextView chatItemYouTime = rootView.findViewById(id);
            if (chatItemYouTime == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout. Children found deeper in the tree still
            // count, since findViewById searches the root and all its descendants.
            return new A300ConfLayerLeftChattingItemYouBinding((LinearLayout) rootView,
                    chatItemYouEmoticon, chatItemYouMsg, chatItemYouName, chatItemYouTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
