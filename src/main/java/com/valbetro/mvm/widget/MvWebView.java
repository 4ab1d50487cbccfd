package com.valbetro.mvm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.valbetro.mvm.activity.A000_Base.MvWebBridge;

/**
 * The app's WebView for its own web pages (lobby, web-load screen, in-room web tabs): scripts and
 * DOM storage are on, and the page reaches the app through MvWebBridge.
 */
public class MvWebView extends WebView {

    /** The name the page calls the bridge by, as for the banner page (BannerUtil). */
    private static final String WEB_BRIDGE_NAME = "callbackHandler";

    public MvWebView(Context context) {
        super(context);
        init();
    }

    public MvWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MvWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    @SuppressLint("JavascriptInterface")
    public void setWebBridge(MvWebBridge bridge) {
        addJavascriptInterface(bridge, WEB_BRIDGE_NAME);
    }
}
