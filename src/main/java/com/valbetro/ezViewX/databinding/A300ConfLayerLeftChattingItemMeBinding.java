/*
 * Binds one chat-item layout whose root is a LinearLayout. Its emoticon frame and three text views
 * are kept in final fields, so callers reach them without repeated lookups. Both inflate overloads
 * end in bind, and bind calls the private constructor only after all four children were found.
 * Every public field is therefore set once the object exists, and a missing child makes bind throw
 * instead of returning a partial binding.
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

public final class A300ConfLayerLeftChattingItemMeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout chatItemMeEmoticon;

    @NonNull
    public final TextView chatItemMeMsg;

    @NonNull
    public final TextView chatItemMeName;

    @NonNull
    public final TextView chatItemMeTime;

    private A300ConfLayerLeftChattingItemMeBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout chatItemMeEmoticon, @NonNull TextView chatItemMeMsg,
            @NonNull TextView chatItemMeName, @NonNull TextView chatItemMeTime) {
        this.rootView = rootView;
        this.chatItemMeEmoticon = chatItemMeEmoticon;
        this.chatItemMeMsg = chatItemMeMsg;
        this.chatItemMeName = chatItemMeName;
        this.chatItemMeTime = chatItemMeTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static A300ConfLayerLeftChattingItemMeBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the inflated root keeps no parent-specific layout params and stays
        // detached, so the caller must add it to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static A300ConfLayerLeftChattingItemMeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for
        // parent's type while still returning the layout's own root, not parent. Attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.a300_conf_layer_left_chatting_item_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static A300ConfLayerLeftChattingItemMeBinding bind(@NonNull View rootView) {
        // When a view is missing, id still holds the id that was not found.
        int id;
        // The first null lookup breaks out past the return. If chat_item_me_msg is absent, id is
        // left at that id, the name and time lookups never run, and the throw below names it.
        missingId: {
            id = R.id.chat_item_me_emoticon;
            FrameLayout chatItemMeEmoticon = rootView.findViewById(id);
            if (chatItemMeEmoticon == null) {
                break missingId;
            }

            id = R.id.chat_item_me_msg;
            TextView chatItemMeMsg = rootView.findViewById(id);
            if (chatItemMeMsg == null) {
                break missingId;
            }

            id = R.id.chat_item_me_name;
            TextView chatItemMeName = rootView.findViewById(id);
            if (chatItemMeName == null) {
                break missingId;
            }

            id = R.id.chat_item_me_time;
            TextView chatItemMeTime = rootView.findViewById(id);
            if (chatItemMeTime == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed in is not a LinearLayout, even when all
            // four children exist.
            return new A300ConfLayerLeftChattingItemMeBinding((LinearLayout) rootView,
                    chatItemMeEmoticon, chatItemMeMsg, chatItemMeName, chatItemMeTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
