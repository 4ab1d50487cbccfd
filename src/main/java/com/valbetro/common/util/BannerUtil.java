/*
 * Shows an optional banner web page at the top or bottom of the conference room screen, depending
 * on the room's banner options. First call initUseWebView; until it picks a WebView, loadUrl and
 * refresh only return false. loadUrl builds the banner request from the room's web parameters, the
 * current theme and the system language. Messages the page sends through the JavaScript bridge are
 * read as JSON. If a message carries a link, the user is asked whether to open it in an external
 * browser.
 */
package com.valbetro.common.util;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.loopj.android.http.RequestParams;
import com.valbetro.common.MvApplication;
import com.valbetro.common.util.KISA_SEED.SeedUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A000_Base.MvWebBridge;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.theme.ThemeManager;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerUtil {

    private final int VAL_BANNER_NOUSE = 0;
    private final int VAL_BANNER_USE = 1;

    private final int VAL_BANNER_POS_TOP = 0;
    private final int VAL_BANNER_POS_BOTTOM = 1;

    private final String BANNER_API = "/func/banner.do";
    private final String KEY_THEME = "theme";
    private final String KEY_LANGUAGE = "language";
    private final String KEY_COMPANY_CODE = "g";
    private final String KEY_CONFERENCE_CODE = "c";

    private A300_ConfRoomActivity cr;

    private WebView mBannerAd = null;

    /**
     * The activity supplies the views, options, web parameters and dialogs used here, so every
     * method depends on it.
     */
    public BannerUtil(A300_ConfRoomActivity conferenceRoom) {
        this.cr = conferenceRoom;
    }

    public void initUseWebView() {
        WebView banner = getUseWebView();
        if(banner != null) {
            setWebView(banner);
        } else {
            // 배너 사용하지 않는 경우
            mBannerAd = null;
        }
    }

    /**
     * Hides whichever banner slot is not used (both slots when the banner is off) and returns the
     * used one. It returns null when the banner is off, which leaves mBannerAd null in
     * initUseWebView.
     */
    private WebView getUseWebView() {
        if(cr == null) {
            return null;
        }
        WebView webView = null;
        if(cr.mOptionManager.option.isBannerUse()) {
            if(cr.mOptionManager.option.isBannerPositionTop()) {
                webView = cr.findViewById(R.id.conf_banner_ad_top);
                cr.findViewById(R.id.conf_banner_ad_bottom).setVisibility(View.GONE);
            } else {
                webView = cr.findViewById(R.id.conf_banner_ad_bottom);
                cr.findViewById(R.id.conf_banner_ad_top).setVisibility(View.GONE);
            }
        } else {
            cr.findViewById(R.id.conf_banner_ad_top).setVisibility(View.GONE);
            cr.findViewById(R.id.conf_banner_ad_bottom).setVisibility(View.GONE);
        }
        return webView;
    }

    /**
     * JavaScript must be enabled before the page loads, or the bridge registered below could not
     * be called.
     */
    private boolean setWebView(WebView bannerAd) {
        if(cr == null || bannerAd == null) {
            return false;
        }
        mBannerAd = bannerAd;
        mBannerAd.getSettings().setJavaScriptEnabled(true);
        // The page reaches this bridge as "callbackHandler". Each message is passed to getAdUrl,
        // and a popup appears only when a non-empty link comes back.
        mBannerAd.addJavascriptInterface(new MvWebBridge(cr, new MvWebBridge.WebEventListener() {
            @Override
            public void onWebMessage(String message) {
                String adUrl = getAdUrl(message);
                if (StringUtils.isNotEmpty(adUrl)) showPopup(adUrl);
            }
        }), "callbackHandler");
        ViewGroup.LayoutParams adParam = mBannerAd.getLayoutParams();
        // The option value is applied as-is as the layout height in pixels, replacing whatever
        // height the layout declared.
        adParam.height = cr.mOptionManager.option.getBannerHeight();
        mBannerAd.setLayoutParams(adParam);
        mBannerAd.setVisibility(View.VISIBLE);

        return true;
    }

    /**
     * Example: {"openURL":{"href":"x"}} returns "x". It returns null for an empty message, a
     * missing openURL key (the JSONException is caught), an openURL that is not an object, or an
     * empty href.
     */
    private String getAdUrl(String message) {
        if(StringUtils.isNotEmpty(message)) {
            try {
                JSONObject json = new JSONObject(message);
                Object openURL = json.get("openURL");
                if(openURL instanceof JSONObject) {
                    String adUrl = ((JSONObject) openURL).getString("href");
                    if(StringUtils.isNotEmpty(adUrl)) {
                        return adUrl;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The Yes button opens the link with an ACTION_VIEW intent. The No button does nothing beyond
     * closing the dialog.
     */
    private void showPopup(String adUrl) {
        cr.showBaseAlertDialog(
                cr.getString(R.string.LANG_ALERT_REQ_OPEN_BROWSER),
                (dialog) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adUrl));
                    cr.startActivity(intent);
                },
                (dialog) -> {
                }).setBtnsText(cr.getString(R.string.LANG_YES), cr.getString(R.string.LANG_NO));
    }

    public boolean loadUrl() {
        if(cr == null || mBannerAd == null) {
            return false;
        }
        // The result is the server URL, then "/func/banner.do", then the query string from
        // makeBannerParam.
        String url = cr.mWebParam.getWebURL() + BANNER_API + makeBannerParam();
        mBannerAd.loadUrl(url);
        return true;
    }

    /**
     * The conference code is encrypted with SeedUtil before it is added. The company code and the
     * other values are added as they are. RequestParams encodes the values into the query string
     * that follows "?".
     */
    public String makeBannerParam() {
        RequestParams params = new RequestParams();
        params.add( KEY_THEME, String.valueOf( ThemeManager.getInstance().getTheme() ) );
        params.add( KEY_LANGUAGE, MvApplication.getSystemLanguage());
        params.add( KEY_COMPANY_CODE, cr.mWebParam.getGroupcode() );
        params.add( KEY_CONFERENCE_CODE, SeedUtil.encryptBySolution(cr.mWebParam.getConfcode()) );
        return "?" + params.toString();
    }

    public boolean refresh() {
        if(cr == null || mBannerAd == null) {
            return false;
        }
        // reload repeats the last loaded request, so the theme or language is not rebuilt here;
        // call loadUrl to send new parameters.
        mBannerAd.reload();
        return true;
    }
}
