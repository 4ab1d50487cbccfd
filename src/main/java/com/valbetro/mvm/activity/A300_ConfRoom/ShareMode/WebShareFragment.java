/*
 * Hosts a WebView for shared browsing in a conference room. While bAuth is set, URL bar entries,
 * link navigations, popup navigations and back/forward moves are loaded locally and broadcast to
 * the room through sendUrl. A cover image hides the view whenever about:blank is loaded. saveUrl
 * parks the current page in mPendingUrl and blanks the view, and loadUrl() later restores it.
 * setClickable switches the URL bar and buttons on or off according to share permission.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.ShareMode;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.util.HttpUtil;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.BaseFragment;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;
import com.valbetro.mvm.widget.ShareModeGestureListener;

import org.apache.commons.lang3.StringUtils;

public class WebShareFragment extends BaseFragment {
    private final String TAG = getClass().getSimpleName();

    private int bMargin;
    private int tMargin;
    private A300_ConfRoomActivity cr;

    //webview
    public static final String ABOUT_BLANK = "about:blank";
    public WebShareView mWebView;
    public ImageView mWebViewCover;

    //menubar
    public ImageView mBtnBack;
    public ImageView mBtnForward;
    public ImageView mBtnRefresh;
    public ImageButton mBtnHand;
    public ImageButton mBtnSendUrl;
    public ImageButton mBtnClear;

    private EditText mUrlText;

    /**
     * Holds a URL to load later, set when the web view does not exist yet or by saveUrl, and
     * consumed by loadUrl() in onViewCreated.
     */
    private String mPendingUrl;
    private GestureDetector mWebShareGestureDetector;
    private View mView;

    /**
     * Set only through setClickable; the navigation callbacks read it to decide whether to echo
     * URLs to the room.
     */
    public boolean bAuth;
    /**
     * Lets a navigation be echoed even without auth; shouldOverrideUrlLoading clears it after the
     * first echo.
     */
    public boolean bNeedLoadURL = false;

    /**
     * Remembers the last URL that onPageFinished re-sent, so the same final URL is not loaded and
     * broadcast repeatedly.
     */
    private String mLastURL = ABOUT_BLANK;

    public static WebShareFragment newInstance(int marginTop, int marginBottom) {
        WebShareFragment f = new WebShareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tMargin", marginTop);
        bundle.putInt("bMargin", marginBottom);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logD("onCreateView");
        mView = inflater.inflate(R.layout.a300_conf_mode_webshare_fragment, container, false);

        // The host activity must be A300_ConfRoomActivity, otherwise this cast throws.
        cr = (A300_ConfRoomActivity)getActivity();

        //webview
        mWebView = mView.findViewById(R.id.webshare_webview);
        mWebViewCover = mView.findViewById(R.id.webshare_webview_cover);
        mWebViewCover.setVisibility(View.VISIBLE);        //처음에는 보여준다.
        mWebShareGestureDetector = new GestureDetector(getActivity(), new ShareModeGestureListener(getActivity()));
        mWebView.setGestureDetector(mWebShareGestureDetector);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);

        ////////////////////////////////////////////////////////////////////////////////////
        // UserAgent Bypass Mobile -> Desktop
        //
        // 기본으로 설정되어있는 User Agent문자열을 가져와서 치환시킴
        // Android-> "diordnA" Mobile->"eliboM" 단순 치환시킴
        ////////////////////////////////////////////////////////////////////////////////////
        String sUserAgent = mWebView.getSettings().getUserAgentString();
        String strUserAgent = new StringBuilder(sUserAgent
                .replace("Mobile", "eliboM")
                .replace("Android", "diordnA")).toString();
        mWebView.getSettings().setUserAgentString(strUserAgent);

        // With LOAD_NO_CACHE, every load goes to the network instead of the WebView cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Enabling multiple windows is what routes target=_blank links and window.open to
        // onCreateWindow below, instead of loading them in this view.
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.getSettings().setUseWideViewPort(true);// 화면 사이즈 맞추기 허용 여부
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);      //video 자동재생 허용
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);     //http 자원 로드 허용
        //URLbar
        mUrlText = mView.findViewById(R.id.webshare_addressbar);
        mUrlText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action reuses the send button, so the same empty check and
                // permission check apply.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    mBtnSendUrl.performClick();
                    return true;
                }
                return false;
            }
        });
        mBtnClear = mView.findViewById(R.id.webshare_btn_clear);
        mBtnSendUrl = mView.findViewById(R.id.webshare_btn_sendurl);
        mBtnBack = mView.findViewById(R.id.webshare_btn_back);
        mBtnForward = mView.findViewById(R.id.webshare_btn_forward);
        mBtnRefresh = mView.findViewById(R.id.webshare_btn_refresh);
        mBtnHand = mView.findViewById(R.id.webshare_btn_hand);

        // Must run after the findViewById calls above, because it sets drawables on those fields.
        initThemeFragment();

        // Only logs size changes; layout is not altered.
        mView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int nWidth = v.getWidth();
                int nHeight = v.getHeight();
                if((oldRight-oldLeft) != nWidth || (oldBottom-oldTop) != nHeight)
                    Log.d(TAG, "SHSCREEN : " + "WebShareView : "+ nWidth+" , "+ nHeight);
            }
        });
        return mView;
    }

    private void initThemeFragment() {
        ThemeManager tm = ThemeManager.getInstance();

        mView.findViewById(R.id.webshare_controller).setBackgroundColor(tm.getColor(T.color.MODE_DOC_TOOL_BACK));
        ThemeManager.setImageDrawable(mWebViewCover, T.drawable.mode_web);
        ThemeManager.setImageDrawable(mBtnBack, T.drawable.toolbar_web_back);
        ThemeManager.setImageDrawable(mBtnForward, T.drawable.toolbar_web_forward);
        ThemeManager.setImageDrawable(mBtnRefresh, T.drawable.toolbar_web_refresh);
        ThemeManager.setDrawableSelectorSrc(mBtnHand, T.drawable.toolbar_web_finger);
        ThemeManager.setImageDrawable(mBtnSendUrl, T.drawable.toolbar_web_send);
        ThemeManager.setImageDrawable(mBtnClear, T.drawable.toolbar_web_url_clear);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri url = request.getUrl();
                // With auth or bNeedLoadURL, a navigation to a URL that differs (ignoring case)
                // from the original URL is also run through loadUrl and sendUrl, which updates the
                // URL bar, the cover and the room. Returning false still lets the WebView proceed
                // with the request.
                if(bAuth || bNeedLoadURL) {
                    //bNeedLoadURL : 권한 없는 상태에서도 URL 로드가 필요한 경우
                    if (!view.getOriginalUrl().equalsIgnoreCase(url.toString())) {
                        loadUrl(url.toString());
                        sendUrl(url.toString());
                        bNeedLoadURL = false;
                        mWebView.bTouch = false;//redirected
                        return false;
                    }
                    return false;
                }
                // Without auth, the navigation is cancelled while mWebView.bTouch is true and
                // allowed when it is false.
                if(mWebView.bTouch)
                    return true;
                else
                    return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished url = " + url);
                Log.d(TAG, "onPageFinished getUrl = " + view.getUrl());
                Log.d(TAG, "onPageFinished getOriginalUrl = " + view.getOriginalUrl());
                // When the final URL after loading differs both from the reported url and from the
                // last one re-sent (for example after a redirect), it is loaded and broadcast
                // once. mLastURL is updated first, so the next finish on the same URL does
                // nothing.
                if((bAuth || bNeedLoadURL) && !view.getUrl().equalsIgnoreCase(mLastURL) && !view.getUrl().equalsIgnoreCase(url)){
                    mLastURL = view.getUrl();
                    loadUrl(view.getUrl());
                    sendUrl(view.getUrl());
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // A popup gets its own WebView inside a full-screen dialog. It is handed back
                // through WebViewTransport and sendToTarget, and returning true tells the WebView
                // that the window was created.
                WebView newWebview = new WebView(cr);
                WebSettings webSettings = newWebview.getSettings();
                webSettings.setJavaScriptEnabled(true);

                Dialog dialog = new Dialog(cr);
                dialog.setContentView(newWebview);

                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(params);
                dialog.show();

                // A page calling window.close() dismisses the dialog.
                newWebview.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onCloseWindow(WebView window) {
                        dialog.dismiss();
                    }
                });

                newWebview.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        Uri url = request.getUrl();
                        // With auth, the popup's first navigation is moved into the main view,
                        // broadcast, and the dialog closed. Without auth, the popup browses on its
                        // own.
                        if(bAuth || bNeedLoadURL) {
                            loadUrl(url.toString());
                            sendUrl(url.toString());
                            dialog.dismiss();
                            return false;
                        }
                        return false;
                    }
                });

                ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebview);
                resultMsg.sendToTarget();
                return true;
            }
        });

        // Restores any URL parked before the view existed or by saveUrl; loadUrl(String) ignores
        // an empty value.
        loadUrl();

        mBtnSendUrl.setOnClickListener( v -> {
            // An empty URL bar sends nothing and only hides the keyboard.
            if(mUrlText.getText().toString().isEmpty()) {
                if(cr.mIsKeyboardShown){
                    MVUtil.closeSoftKeyboard(cr);
                }
                return;
            }

            // The same permission check that sendUrl applies; without it, a toast is shown instead
            // of loading.
            if(cr.mRoom.hasMyAuth(16391)) {
                clearChildWebView();
                // A null text falls back to ABOUT_BLANK, which loadUrl treats as clearing the
                // shared page.
                onClickSend(mUrlText.getText() == null ? ABOUT_BLANK : mUrlText.getText().toString().trim() );
            } else {
                cr.showBaseToast(getString(R.string.LANG_MSG_DISABLE_SHARE));
            }
        });

        mBtnClear.setOnClickListener( v -> {
            mUrlText.setText("");
        });

        mBtnBack.setOnClickListener( v -> {
            if( !mWebView.canGoBack() )
                return;

            // The URL at the current index of a copied history list is what gets broadcast and
            // shown in the URL bar.
            mWebView.goBack();
            WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
            String strBackURL = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex()).getUrl();
            TraceLog.d( v, "backURL : "+ strBackURL );

            sendUrl(strBackURL);

            mUrlText.setText(strBackURL);
        });

        mBtnForward.setOnClickListener( v -> {
            if( !mWebView.canGoForward() )
                return;

            mWebView.goForward();
            WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
            String strForwardURL = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex()).getUrl();
            TraceLog.d( v, "forwardURL : "+ strForwardURL );

            sendUrl(strForwardURL);

            mUrlText.setText(strForwardURL);
        });

        // A refresh is local only; nothing is sent to the room.
        mBtnRefresh.setOnClickListener( v -> {
            TraceLog.d( v);
            mWebView.reload();
        });

        // 웹뷰 기본 터치 사용 여부 토글
        mBtnHand.setOnClickListener( v -> {
            boolean selected = mBtnHand.isSelected();
            mBtnHand.setSelected(!selected);
            // The button's selected state is mirrored into bUseBaseTouch each time it is toggled.
            mWebView.bUseBaseTouch = mBtnHand.isSelected();
        });
    }

    public void onClickSend(final String url){
        // HttpUtil.getCompleteUrl normalises the typed text, and that same value is both loaded
        // and broadcast.
        String validUrl = HttpUtil.getCompleteUrl(url);
        TraceLog.d( mBtnSendUrl, "url : "+ validUrl );

        loadUrl( validUrl );
        sendUrl( validUrl );

        //키보드 지운다.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mUrlText.getWindowToken(), 0);
        mUrlText.clearFocus();
    }

    public void clearChildWebView() {
        if (mWebView.getChildCount() != 0) {
            mWebView.removeAllViews();
        }
    }

    public void loadUrl() {
        loadUrl(mPendingUrl);
    }

    public void loadUrl(String url) {
        // An empty URL, or cr.me() returning null, is ignored entirely.
        if(StringUtils.isEmpty(url) || cr.me() == null ) return;

        if( mWebView == null ) {
            // Without a web view, the completed URL is parked and loaded later by loadUrl().
            mPendingUrl = HttpUtil.getCompleteUrl(url);
        } else {
            mUrlText.setText(url);
            mWebView.loadUrl(url);

            // The cover fades in for about:blank and out for any other URL, animating only when
            // its visibility actually changes.
            if( url.equals(ABOUT_BLANK) ){
                if( mWebViewCover.getVisibility() != View.VISIBLE) {
                    Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_visible);
                    mWebViewCover.startAnimation(anim);
                    mWebViewCover.setVisibility(View.VISIBLE);
                }
                mUrlText.setText("");
            } else {
                if( mWebViewCover.getVisibility() != View.GONE ) {
                    Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_invisible);
                    mWebViewCover.startAnimation(anim);
                    mWebViewCover.setVisibility(View.GONE);
                }
            }
        }
    }

    private void sendUrl(String url){
        // The URL is broadcast only with the share permission and while web video mode is off.
        if( cr.mRoom.hasMyAuth(16391) ) {
            if (!cr.mOptionManager.option.bWebVideoMode) {
                cr.mMvLibManager.sendBoardUrl(url);
            }
        }
    }

    public void saveUrl() {
        if(mWebView == null )
            return;

        String url = mWebView.getUrl();
        // An empty or blank page is not saved, so an earlier parked URL stays in mPendingUrl.
        if( StringUtils.equals( url, "") || StringUtils.equals( url, ABOUT_BLANK))
            return;

        mPendingUrl = url;
        // This loads directly on the WebView, so the URL bar and cover are left as they were.
        mWebView.loadUrl(ABOUT_BLANK);
    }

    public void setMargin(int marginTop, int marginBottom) {
        this.tMargin = marginTop;
        this.bMargin = marginBottom;
    }

    /**
     * 공유 권한에 따라 URL 바와 메뉴 버튼의 사용 여부를 설정한다.
     *
     * @param isClickable 공유 권한 여부
     */
    public void setClickable(boolean isClickable) {
        // bAuth is set before the widgets change, so the navigation callbacks follow the new
        // permission at once. Granting shows the current URL in the bar, and revoking empties it.
        bAuth = isClickable;

        if(isClickable) {
            mUrlText.setText(mWebView.getUrl());
            mBtnBack.setClickable(true);
            mBtnForward.setClickable(true);
            mBtnRefresh.setClickable(true);
            mBtnSendUrl.setEnabled(true);
            mBtnClear.setEnabled(true);
            setUseableEditText(mUrlText, true);
        } else{
            mUrlText.setText("");
            mBtnBack.setClickable(false);
            mBtnForward.setClickable(false);
            mBtnRefresh.setClickable(false);
            mBtnSendUrl.setEnabled(false);
            mBtnClear.setEnabled(false);
            setUseableEditText(mUrlText, false);
        }

    }

    /**
     * Focusability is turned off as well as enabled state, so touching the field cannot open the
     * keyboard while it is disabled.
     */
    private void setUseableEditText(EditText editText, boolean isEnabled){
        editText.setClickable(isEnabled);
        editText.setEnabled(isEnabled);
        editText.setFocusable(isEnabled);
        editText.setFocusableInTouchMode(isEnabled);
    }
}
