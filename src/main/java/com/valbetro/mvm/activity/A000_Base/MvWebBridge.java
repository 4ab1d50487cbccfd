/*
 * Carries text messages from JavaScript in a WebView to the app through @JavascriptInterface
 * methods, and routes each message to a WebEventListener. postMessage tests the message against a
 * fixed list of "command=" substrings in order, so the first match wins. It pulls any payload out
 * of the text and calls the matching listener method. A message that matches none of the commands
 * goes to webToApp, which hands the whole text to onCommand. WebView runs these methods on its
 * JavaScript bridge thread, so listener callbacks also run off the main thread.
 */
package com.valbetro.mvm.activity.A000_Base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.valbetro.android.common.util.Log;

public class MvWebBridge {

    private Context mContext;
    private WebEventListener mWebEventListener;

    public MvWebBridge(Context context, WebEventListener listener) {
        this.mContext = context;
        this.mWebEventListener = listener;
    }

    /**
     * Listener with empty default bodies, so a caller overrides only the events it handles and
     * ignores the rest.
     */
    public static class WebEventListener {
        public void onCommand(String command) {}
        public void onLogout() {}
        public void onSetting() {}
        public void onCloseWebView() {}
        public void onWebMessage(String webMessage) {}
        public void onCastURI(String webMessage) {}
        public void onOpenWebPage(String webMessage) {}
        public void onNoteStartQuestion(String webMessage) {}
        public void onNoteSaveHomework(String webMessage) {}
    }

    @JavascriptInterface
    public void postMessage(String param) {
        Log.d("SHMV", "#postMessage === " + param);
        // Tests use contains rather than an exact match, so the order of these branches decides
        // which command handles a message that includes more than one command string.
        if (param.contains("command=logout")) {
            if (mWebEventListener != null) {
                mWebEventListener.onLogout();
            }
        } else if (param.contains("command=avset")) {
            if (mWebEventListener != null) {
                mWebEventListener.onSetting();
            }
        } else if (param.contains("command=windowClose")) {
            if (mWebEventListener != null) {
                mWebEventListener.onCloseWebView();
            }
        } else if (param.contains("command=webMessage")) {
            // Splits into '&' pairs and then on '='. The callback fires once for each pair whose
            // key is exactly "webMessage", passing only the text between its first and second '='.
            // For example, "command=webMessage&webMessage=hi" yields onWebMessage("hi").
            String[] output = param.split("[&]", -1);
            for (int i = 0; i < output.length; i++) {
                String[] rst = output[i].split("[=]", -1);
                if (rst.length < 2)
                    continue;
                if (rst[0].equals("webMessage")) {
                    if (mWebEventListener != null) {
                        mWebEventListener.onWebMessage(rst[1]);
                    }
                }
            }
        } else if (param.contains("command=castURI")) {
            // The payload is the text between the first and second "data=". split drops trailing
            // empty strings, so a message ending in "data=" with nothing after it, or one without
            // "data=", yields one element and no callback.
            String[] rst = param.split("data=");
            if (rst.length >= 2) {
                if (mWebEventListener != null) {
                    mWebEventListener.onCastURI(rst[1]);
                }
            }
        } else if (param.contains("command=openWebPage")) {
            String[] rst = param.split("data=");
            if (rst.length >= 2) {
                if (mWebEventListener != null) {
                    mWebEventListener.onOpenWebPage(rst[1]);
                }
            }
        } else if (param.contains("command=noteStartQuestion")) {
            String[] rst = param.split("data=");
            if (rst.length >= 2) {
                if (mWebEventListener != null) {
                    mWebEventListener.onNoteStartQuestion(rst[1]);
                }
            }
        } else if (param.contains("command=noteHomeworkSave")) {
            String[] rst = param.split("data=");
            if (rst.length >= 2) {
                if (mWebEventListener != null) {
                    mWebEventListener.onNoteSaveHomework(rst[1]);
                }
            }
        } else {
            webToApp(param);
        }
    }

    @JavascriptInterface
    public void webToApp(String command) {
        // Fallback for unmatched postMessage text. Page script can also call it directly with a
        // raw command.
        mWebEventListener.onCommand(command);
    }

    @JavascriptInterface
    public void getURL(final String url) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run () {
            }
        });
    }
}
