/*
 * Binds the web-share screen layout to typed fields, so callers reach the address bar, the
 * navigation, clear, hand and send buttons, the WebShareView and its cover without doing their own
 * lookups. Both inflate overloads build the view tree and pass its root to bind, and bind is the
 * only caller of the private constructor. bind looks up twelve child views by ID in a fixed order.
 * It either returns a binding whose final fields are all non-null or throws a NullPointerException
 * that names the first ID it could not find. The layout root must be a RelativeLayout, because
 * bind casts it to that type.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.ShareMode.WebShareView;

public final class A300ConfModeWebshareFragmentBinding implements ViewBinding {
    /**
     * Exposed through getRoot, whose return type narrows the interface's View to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout webshareAddress;

    @NonNull
    public final EditText webshareAddressbar;

    @NonNull
    public final ImageView webshareBtnBack;

    @NonNull
    public final ImageButton webshareBtnClear;

    @NonNull
    public final ImageView webshareBtnForward;

    @NonNull
    public final ImageButton webshareBtnHand;

    @NonNull
    public final ImageView webshareBtnRefresh;

    @NonNull
    public final ImageButton webshareBtnSendurl;

    @NonNull
    public final LinearLayout webshareController;

    /**
     * Declared as WebShareView, so if the view under this ID is of another class, assigning the
     * findViewById result in bind throws ClassCastException rather than yielding null.
     */
    @NonNull
    public final WebShareView webshareWebview;

    @NonNull
    public final ImageView webshareWebviewCover;

    @NonNull
    public final RelativeLayout webshareWebviewLayer;

    /**
     * Private because bind has already checked every argument for null before calling it.
     */
    private A300ConfModeWebshareFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout webshareAddress, @NonNull EditText webshareAddressbar,
            @NonNull ImageView webshareBtnBack, @NonNull ImageButton webshareBtnClear,
            @NonNull ImageView webshareBtnForward, @NonNull ImageButton webshareBtnHand,
            @NonNull ImageView webshareBtnRefresh, @NonNull ImageButton webshareBtnSendurl,
            @NonNull LinearLayout webshareController, @NonNull WebShareView webshareWebview,
            @NonNull ImageView webshareWebviewCover, @NonNull RelativeLayout webshareWebviewLayer) {
        this.rootView = rootView;
        this.webshareAddress = webshareAddress;
        this.webshareAddressbar = webshareAddressbar;
        this.webshareBtnBack = webshareBtnBack;
        this.webshareBtnClear = webshareBtnClear;
        this.webshareBtnForward = webshareBtnForward;
        this.webshareBtnHand = webshareBtnHand;
        this.webshareBtnRefresh = webshareBtnRefresh;
        this.webshareBtnSendurl = webshareBtnSendurl;
        this.webshareController = webshareController;
        this.webshareWebview = webshareWebview;
        this.webshareWebviewCover = webshareWebviewCover;
        this.webshareWebviewLayer = webshareWebviewLayer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, layout parameters declared on the XML root are not applied until the view is
     * added to a container.
     */
    @NonNull
    public static A300ConfModeWebshareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static A300ConfModeWebshareFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout parameters from
        // parent while still returning the layout's own root. With true it would return parent
        // instead, and bind could not use that.
        View root = inflater.inflate(R.layout.a300_conf_mode_webshare_fragment, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and its descendants. Lookups stop at the first ID that is not
     * found, so later IDs are never checked.
     */
    @NonNull
    public static A300ConfModeWebshareFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported.
        int id;
        // Each break leaves this block with id still holding the ID just tried, which skips the
        // return and falls through to the error path below.
        missingId: {
            id = R.id.webshare_address;
            LinearLayout webshareAddress = rootView.findViewById(id);
            if (webshareAddress == null) {
                break missingId;
            }

            id = R.id.webshare_addressbar;
            EditText webshareAddressbar = rootView.findViewById(id);
            if (webshareAddressbar == null) {
                break missingId;
            }

            id = R.id.webshare_btn_back;
            ImageView webshareBtnBack = rootView.findViewById(id);
            if (webshareBtnBack == null) {
                break missingId;
            }

            id = R.id.webshare_btn_clear;
            ImageButton webshareBtnClear = rootView.findViewById(id);
            if (webshareBtnClear == null) {
                break missingId;
            }

            id = R.id.webshare_btn_forward;
            ImageView webshareBtnForward = rootView.findViewById(id);
            if (webshareBtnForward == null) {
                break missingId;
            }

            id = R.id.webshare_btn_hand;
            ImageButton webshareBtnHand = rootView.findViewById(id);
            if (webshareBtnHand == null) {
                break missingId;
            }

            id = R.id.webshare_btn_refresh;
            ImageView webshareBtnRefresh = rootView.findViewById(id);
            if (webshareBtnRefresh == null) {
                break missingId;
            }

            id = R.id.webshare_btn_sendurl;
            ImageButton webshareBtnSendurl = rootView.findViewById(id);
            if (webshareBtnSendurl == null) {
                break missingId;
            }

            id = R.id.webshare_controller;
            LinearLayout webshareController = rootView.findViewById(id);
            if (webshareController == null) {
                break missingId;
            }

            id = R.id.webshare_webview;
            WebShareView webshareWebview = rootView.findViewById(id);
            if (webshareWebview == null) {
                break missingId;
            }

            id = R.id.webshare_webview_cover;
            ImageView webshareWebviewCover = rootView.findViewById(id);
            if (webshareWebviewCover == null) {
                break missingId;
            }

            id = R.id.webshare_webview_layer;
            RelativeLayout webshareWebviewLayer = rootView.findViewById(id);
            if (webshareWebviewLayer == null) {
                break missingId;
            }

            // The cast runs only after all twelve lookups succeed, and it throws
            // ClassCastException if the root is not a RelativeLayout.
            return new A300ConfModeWebshareFragmentBinding((RelativeLayout) rootView,
                    webshareAddress, webshareAddressbar, webshareBtnBack, webshareBtnClear,
                    webshareBtnForward, webshareBtnHand, webshareBtnRefresh, webshareBtnSendurl,
                    webshareController, webshareWebview, webshareWebviewCover, webshareWebviewLayer);
        }
        // Example: if webshare_btn_clear is absent, id still holds R.id.webshare_btn_clear, and
        // getResourceName turns it into a name of the form package:id/webshare_btn_clear for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
