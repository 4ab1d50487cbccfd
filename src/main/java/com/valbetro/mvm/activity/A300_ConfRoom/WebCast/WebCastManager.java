/*
 * Manages a tabbed in-app web layer on the conference room screen. URLs come from web buttons,
 * cast messages and page bridge callbacks, and each one becomes a tab that pairs a button view
 * with its own MvWebView; tabs are held in mWebTabMap under unique names. showWebPage decides
 * whether to reuse a tab or add one and then reveals the layer. enableBtn and disableBtn switch
 * the visible page and record currentTab. Page callbacks lead back here to close tabs, cast or
 * open pages, and start or save pen-note homework. initComponent must run first, because every tab
 * method uses the layouts it binds.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.WebCast;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;
import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.MvApplication;
import com.valbetro.common.MvConstants;
import com.valbetro.common.util.HttpUtil;
import com.valbetro.common.util.KISA_SEED.SeedUtil;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvlib.MvLibManager;
import com.valbetro.mvm.activity.A000_Base.MvWebBridge;
import com.valbetro.mvm.activity.A300_ConfRoom.document.pen.NeoPenCheck;
import com.valbetro.mvm.activity.A300_ConfRoom.pen.NoteManager;
import com.valbetro.mvm.activity.A300_ConfRoom.pen.entity.NoteAnswerInfoEntity;
import com.valbetro.mvm.activity.A300_ConfRoom.pen.vo.rest.ReqNoteQuestionInfoVo;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.CustomAlertDialog;
import com.valbetro.mvm.manager.NeoPenManager;
import com.valbetro.mvm.model.OpenWebPageData;
import com.valbetro.mvm.model.WebButton;
import com.valbetro.mvm.model.WebPageData;
import com.valbetro.mvm.net.RetrofitClient;
import com.valbetro.mvm.net.retrofit.model.ReqHomeWorkSendFileVo;
import com.valbetro.mvm.net.retrofit.model.ResCommonSendFileVo;
import com.valbetro.mvm.net.retrofit.service.RestAPIService;
import com.valbetro.mvm.theme.ThemeManager;
import com.valbetro.mvm.widget.MvWebView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kr.neolab.samplecode.provider.DbOpenHelper;
import kr.neolab.sdk.ink.structure.Stroke;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebCastManager {
    /**
     * Set once by the constructor; layouts, shared managers and session parameters are all reached
     * through it.
     */
    A300_ConfRoomActivity cr;
    // tab map
    ArrayMap<String , TabView> mWebTabMap = new ArrayMap<>();
    // current tab name
    private String currentTab;

    // web layer
    private ViewGroup mWebRootLayout;
    // url tab layer
    private LinearLayout mTabListLayout;
    // web view layer
    private FrameLayout mWebViewContainer;

    /**
     * Fallback size that sendWebPage uses when a cast message gives 0 for width or height.
     */
    private static final int DEFAULT_WINDOW_WIDTH = 650;
    private static final int DEFAULT_WINDOW_HEIGHT = 750;
    /**
     * The CastURI.target values that procCastURI handles; any other target is ignored. Both
     * broadcast with index 0xFFFF and differ only in the recvIncludeMe flag: 1 passes true, 2
     * passes false.
     */
    private static final int TARGET_ALL_USER = 1;
    private static final int TARGET_ALL_USER_RECV_INCLUDE_ME = 2;

    /**
     * Stores the activity only; no view is looked up until initComponent.
     */
    public WebCastManager(A300_ConfRoomActivity activity) {
        this.cr = activity;
    }

    /**
     * Binds the three layouts, starts the layer hidden and empties the tab map.
     */
    public void initComponent() {
        // Layer Setting
        mWebRootLayout = cr.findViewById(R.id.conf_web_layout); // 최상위 페이지
        mWebRootLayout.setVisibility(View.GONE);
        // The empty click listener makes the layer take taps, so they do not fall through to the
        // views under it.
        mWebRootLayout.setOnClickListener(v -> {
            // nothing
        });
        mWebRootLayout.setBackgroundColor(ThemeManager.getInstance().getColor(com.valbetro.mvm.theme.T.color.POPUP_WEB_BACK));

        mTabListLayout = cr.findViewById(R.id.conf_web_tab_container);
        mWebViewContainer = cr.findViewById(R.id.conf_web_layout_webview_container);

        mWebTabMap.clear();

        // The close button drops every tab at once through hideWebPage, not only the current one.
        cr.findViewById(R.id.conf_web_page_close).setOnClickListener(view -> {
            hideWebPage();
        });
    }

    /**
     * Creates one tab: inflates a button and a new MvWebView, wires the page's bridge callbacks,
     * stores the pair under a unique name, makes it current and attaches both views. The URL loads
     * one second later.
     */
    public void addTabButton(String tabName , String url) {
        // mapped tab name && new tab name generator
        if(mWebTabMap.containsKey(tabName)) {
            String name_format = tabName + "_%02d";
            int name_index = 1;
            while(mWebTabMap.containsKey(tabName = String.format(name_format , name_index++))) {
                // nothing
            }
        }

        // create tab btn
        LayoutInflater inflater = (LayoutInflater)cr.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_conf_web_layout_tabbtn, null);
        final MvWebView webView = (MvWebView) inflater.inflate(R.layout.item_conf_web_layout_webview, null);
        // Copy of the possibly renamed tab name, so the close callback removes the right entry.
        final String TabName = tabName;

        // Callbacks that touch views or dialogs are posted to the UI thread; onCastURI and
        // onOpenWebPage call straight through on the caller's thread.
        webView.setWebBridge(new MvWebBridge(cr.getApplicationContext(), new MvWebBridge.WebEventListener() {
            @Override
            public void onCloseWebView() {
                cr.runOnUiThread(() -> {
                    delTab(TabName);
                });
            }

            @Override
            public void onCastURI(String request) { procCastURI(request); }

            @Override
            public void onOpenWebPage(String request) { openWebPage(request, false); }

            @Override
            public void onNoteStartQuestion(String request) {
                cr.runOnUiThread(() -> noteStartQuestion(request));
            }

            @Override
            public void onNoteSaveHomework(String request) {
                cr.runOnUiThread(() -> {
                    NoteAnswerInfoEntity firstAnswerInfo = cr.noteManager.getFirstSolvedAnswerInfo();
                    NoteAnswerInfoEntity lastAnswerInfo = cr.noteManager.getLastSolvedAnswerInfo();
                    // Confirmation appears only when both a first and a last solved answer exist;
                    // otherwise the save request is dropped without a message. The text shows the
                    // page and order numbers of both answers, and Save runs noteSaveHomework with
                    // the original request.
                    if(firstAnswerInfo != null && lastAnswerInfo != null){
                        CustomAlertDialog msgDialog = cr.showBaseAlertDialog(cr.getString(R.string.LANG_NOTE_ANSWER_SAVE,firstAnswerInfo.getPageNumber(),firstAnswerInfo.getOrderNumber(),lastAnswerInfo.getPageNumber(),lastAnswerInfo.getOrderNumber())
                                , dialog -> {
                                    noteSaveHomework(request);
                                    dialog.dismiss();
                                }, dialog -> dialog.dismiss());
                        msgDialog.dismiss();
                        msgDialog.setBtnsText(cr.getString(R.string.LANG_SAVE),cr.getString(R.string.LANG_CANCEL));
                        msgDialog.show();
                    }
                });
            }
        }));

        // Hides the previous current tab before the new one is added, so only the new page is
        // visible.
        if(currentTab != null) disableBtn(currentTab);

        // Button Setting
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click finds its TabView through the button's tag; a tab already removed from
                // the map is ignored.
                if(view.getTag() instanceof TabView) {
                    TabView tabView = (TabView) view.getTag();
                    if(mWebTabMap.containsKey(tabView.name)) {
                        if(mWebTabMap.containsKey(currentTab)) {
                            disableBtn(currentTab);
                        }
                        enableBtn(tabView.name);
                    }
                }
            }

        });
        final TabView newTab = new TabView(tabName, view, webView);
        view.setTag(newTab);

        // Must come before enableBtn, which acts only on names already in the map.
        mWebTabMap.put(newTab.name, newTab);

        // Start Setting
        enableBtn(newTab.name);

        // web view loading
        Handler mWebViewHandler = new Handler(Looper.getMainLooper());
        // The load is deferred by 1000 ms on the main looper instead of starting inline.
        mWebViewHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        }, 1000);

        // add to parent
        mTabListLayout.addView(newTab.convertView);
        mWebViewContainer.addView(newTab.webView);
    }

    /**
     * Removes a tab. If it is the current tab, the entry after it in map index order becomes
     * current, or the one before if it is last. ArrayMap orders keys by hash code, not by the
     * order tabs were added. With index order [A,B,C], deleting C enables B and deleting A enables
     * B.
     */
    public void delTab(String tabName) {
        if(mWebTabMap.containsKey(tabName)) {
            if(StringUtils.equals(tabName, currentTab)){
                int index = mWebTabMap.indexOfKey(tabName);
                // With a single tab no neighbour is enabled; currentTab keeps the old name until
                // hideWebPage below resets it.
                if(mWebTabMap.size() > 1) {
                    if (index < (mWebTabMap.size() - 1)) {
                        enableBtn(mWebTabMap.valueAt(index + 1).name);
                    } else {
                        enableBtn(mWebTabMap.valueAt(index - 1).name);
                    }
                }
            }

            mTabListLayout.removeView(mWebTabMap.get(tabName).convertView);
            mWebViewContainer.removeView(mWebTabMap.get(tabName).webView);
            mWebTabMap.remove(tabName);

            // Removing the last tab closes the whole layer.
            if(mWebTabMap.size() == 0) {
                hideWebPage();
            }
        }
    }

    /**
     * Hides the tab's page and shows its cnBtn in place of norBtn; currentTab is left unchanged
     * and unknown names are ignored.
     */
    public void disableBtn(String name) {
        if(mWebTabMap.containsKey(name)) {
            mWebTabMap.get(name).webView.setVisibility(View.GONE);
            mWebTabMap.get(name).norBtn.setVisibility(View.GONE);
            mWebTabMap.get(name).cnBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverse of disableBtn that also records the name as currentTab; callers must disable the
     * previous current tab themselves.
     */
    public void enableBtn(String name) {
        if(mWebTabMap.containsKey(name)) {
            currentTab = name;
            mWebTabMap.get(name).webView.setVisibility(View.VISIBLE);
            mWebTabMap.get(name).norBtn.setVisibility(View.VISIBLE);
            mWebTabMap.get(name).cnBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the bridge JSON into CastURI; a null parse result and unknown targets end here with
     * nothing sent.
     */
    public void procCastURI(String data) {
        TraceLog.t("procCastURI webMessage : " + data);
        CastURI castURI = MVUtil.parseJsonData(data, CastURI.class);

        if(castURI == null) return;

        switch (castURI.target) {
            case TARGET_ALL_USER:
                sendWebPage(castURI, 0xFFFF, true);
                break;
            case TARGET_ALL_USER_RECV_INCLUDE_ME:
                sendWebPage(castURI, 0xFFFF, false);
                break;
            default:
                break;
        }
    }

    /**
     * userIndex 0xFFFF means broadcast and clears both the screen-only and master-only flags; any
     * other index keeps both true. A width or height of 0 falls back to the defaults, e.g. width 0
     * and height 400 sends 650×400.
     */
    private void sendWebPage(CastURI castURI, int userIndex, boolean recvIncludeMe) {
        boolean send_to_screen = true;
        boolean send_to_master = true;

        // broadcast to all users: neither screen nor master only
        if(userIndex == 0xFFFF) {
            send_to_screen = false;
            send_to_master = false;
        }

        cr.mMvLibManager.sendWebPage(castURI.type, userIndex, castURI.width==0?DEFAULT_WINDOW_WIDTH:castURI.width, castURI.height==0?DEFAULT_WINDOW_HEIGHT:castURI.height, send_to_screen, send_to_master, true, true, castURI.uri, recvIncludeMe);
    }

    /**
     * Adds an encrypted session payload to the page URL. When recv_data is false, the page is sent
     * to other users through the library manager; otherwise it opens in a local tab.
     */
    public void openWebPage(String jsonData , boolean recv_data) {
        OpenWebPageData mOpenWebPageData = MVUtil.parseJsonData(jsonData, OpenWebPageData.class);

        // uri takes precedence, and url is tried only when uri gives no complete URL; if neither
        // does, nothing happens.
        String validUrl = HttpUtil.getCompleteUrl(mOpenWebPageData.uri);
        if(validUrl == null) validUrl = HttpUtil.getCompleteUrl(mOpenWebPageData.url);
        if(validUrl == null) return;

        // Session fields plus the current Unix time in seconds are encrypted as one JSON string
        // and added as query parameter p. onWebButtonPage builds the same payload.
        JsonObject pObj = new JsonObject();
        pObj.addProperty("companyCode", cr.mWebParam.getGroupcode());
        pObj.addProperty("companyId", cr.mWebParam.getCompanyId());
        pObj.addProperty("roomCode", cr.mWebParam.getConfcode());
        pObj.addProperty("title", cr.mWebParam.getConftitle());
        pObj.addProperty("userId", cr.mWebParam.getUserid());
        pObj.addProperty("userName", cr.mWebParam.getUserName());
        pObj.addProperty("persiderAuth", cr.mRoom.hasMyAuth(16384));
        pObj.addProperty("theme", cr.mWebParam.getTheme());
        pObj.addProperty("timestamp", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())));
        String encParam = SeedUtil.encryptBySolution(pObj.toString());

        Uri uri = Uri.parse(validUrl)
                .buildUpon()
                .appendQueryParameter("p", encParam)
                .build();
        if(!recv_data){
            // duplicationShow 1 maps to true; target 2 gives false for the last flag, and every
            // other target gives true.
            cr.mMvLibManager.sendOpenWebPage(
                    (mOpenWebPageData.duplicationShow == 1)?true:false,
                    mOpenWebPageData.browserType,
                    mOpenWebPageData.width,
                    mOpenWebPageData.height,
                    mOpenWebPageData.name,
                    uri.toString(),
                    (mOpenWebPageData.target == 2)?false:true);
        }else{
            // The local path uses the duplicate and title fields instead of duplicationShow and
            // name.
            showWebPage(uri.toString(), mOpenWebPageData.duplicate, mOpenWebPageData.title);
        }
    }

    /**
     * Clears the pen check list first, so even a failed request empties it. It then reads type,
     * tcmtrlCode, pageNumber and orderNumber as ints for noteManager. A missing or non-integer
     * field throws JSONException and shows the pen-check toast.
     */
    public void noteStartQuestion(String jsonData) {
        try {
            if(cr.mNeoPenManager != null){
                if(cr.mNeoPenManager.neoPenCheckList != null) cr.mNeoPenManager.neoPenCheckList.clear();
            }
            JSONObject json = new JSONObject(jsonData);
            int type = json.getInt("type");

            ReqNoteQuestionInfoVo questionInfo =  new ReqNoteQuestionInfoVo();
            questionInfo.setTcmtrlCode(json.getInt("tcmtrlCode"));
            questionInfo.setPageNumber(json.getInt("pageNumber"));
            questionInfo.setOrderNumber(json.getInt("orderNumber"));
            cr.noteManager.noteStartQuestion(type,questionInfo);
        } catch (JSONException e) {
            TraceLog.w("jsonException inbound");
            MVUtil.showBaseToast(cr.getString(R.string.LANG_PEN_CHECK_NUMBER));
        }catch (Exception e) {
            TraceLog.w("jsonException inbound");
            MVUtil.showBaseToast(cr.getString(R.string.LANG_PEN_CHECK_NUMBER));
        }
    }

    /**
     * Saves the current note to a temp file named with a millisecond timestamp and uploads it as
     * multipart with session fields. When the upload gets a response, local pen and answer state
     * is cleared. If saveNoteFile returns false, nothing is uploaded and no message is shown.
     */
    public void noteSaveHomework(String data) {
        try {
            JSONObject json = new JSONObject(data);
            File tcmtrlPicDir = new File(MvConstants.CUSTOM_TMP_FILE_PATH);

            // mkdirs also creates missing parent directories, so saveNoteFile has somewhere to
            // write.
            if(!tcmtrlPicDir.exists()) tcmtrlPicDir.mkdirs();

            Date date = new Date();
            String time_stamp = String.valueOf(date.getTime());

            String filepath = MvConstants.CUSTOM_TMP_FILE_PATH + time_stamp + "_hoework.dat";

            if(cr.mMvLibManager.saveNoteFile(filepath)){
                final File tmpFile = new File(filepath);

                ReqHomeWorkSendFileVo uploadVo = new ReqHomeWorkSendFileVo();
                uploadVo.roomCode = cr.mWebParam.getConfcode();
                uploadVo.roomTitle = cr.mWebParam.getConftitle();
                uploadVo.userId = cr.mWebParam.getUserid();
                uploadVo.userName = cr.mWebParam.getUserName();
                uploadVo.openTimestamp = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                uploadVo.openTimestamp = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                uploadVo.file = tmpFile;
                Map<String, RequestBody> bodyMap = RetrofitClient.convertRequestBodyMap(uploadVo);

                // The note file travels as the multipart part named "file"; the text fields come
                // from bodyMap.
                MultipartBody.Part file = MultipartBody.Part.createFormData("file", tmpFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), tmpFile));

                //GENERATE AND CALL
                RetrofitClient.getInstance().getClient().create(RestAPIService.class).hoeWorkSave( cr.mOptionManager.option.bNoteRestAPIServerUrl+"/homework",file,bodyMap).enqueue(new Callback<ResCommonSendFileVo>() {
                    @Override
                    public void onResponse(Call<ResCommonSendFileVo> call, Response<ResCommonSendFileVo> response) {
                        // Retrofit calls this for any completed HTTP exchange, whatever its
                        // status. The temp file is removed, then the offline stroke database,
                        // stroke map, pen check list, answer touch areas and answer sheet are
                        // cleared.
                        TraceLog.d("ReqHomeWorkSendFileVo api success");
                        if(tmpFile.exists()) tmpFile.delete();
                        MVUtil.showBaseToast("저장이 완료 되었습니다.");
                        DbOpenHelper mDbOpenHelper = new DbOpenHelper(cr);
                        mDbOpenHelper.open();
                        mDbOpenHelper.create();
                        mDbOpenHelper.deleteAllColumns();
                        mDbOpenHelper.close();
                        if(NoteManager.strokes_offline_map != null) NoteManager.strokes_offline_map.clear();
                        if(cr.mNeoPenManager != null){
                            if(cr.mNeoPenManager.neoPenCheckList != null){
                                cr.mNeoPenManager.neoPenCheckList.clear();
                                NeoPenManager.AnswerTouchRect.clear();
                            }
                        }
                        if(cr.noteManager != null){
                            cr.noteManager.clearAnserSheet();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResCommonSendFileVo> call, Throwable t) {
                        TraceLog.e("ReqHomeWorkSendFileVo api failed",new Exception(t));
                        if(tmpFile.exists()) tmpFile.delete();
                    }
                });
            }
        } catch (JSONException e) {
            TraceLog.w("jsonException inbound");
            MVUtil.showBaseToast(cr.getString(R.string.LANG_PEN_CHECK_NUMBER));
        }catch (Exception e) {
            TraceLog.w("jsonException inbound");
            MVUtil.showBaseToast(cr.getString(R.string.LANG_PEN_CHECK_NUMBER));
        }
    }


    /**
     * Picks the loader by substring of the completed URL: "simpleQuiz" first, then "vote", else a
     * generic page. A URL containing both words goes to the quiz. It returns early when cr.me() is
     * null or the URL cannot be completed.
     */
    public void onWebPage(String jsonStr) {
        WebPageData wpd = MVUtil.parseJsonData(jsonStr, WebPageData.class);

        if(cr.me() == null) return;

        String validUrl = HttpUtil.getCompleteUrl(wpd.url);
        if(validUrl == null) {
            cr.logI("onWebPage : validation failed");
            return;
        }

        if(validUrl.contains("simpleQuiz")) {
            loadSimpleQuiz(wpd, validUrl);
        }
        else if(validUrl.contains("vote")) {
            loadVote(wpd, validUrl);
        }
        else {
            loadWeb(wpd, validUrl);
        }
    }

    /**
     * g is sent in plain text while c, i and n are encrypted. duplicate is true, so each call
     * opens a new tab, numbered on name clashes.
     */
    private void loadSimpleQuiz(WebPageData wpd, String _url) {
        RequestParams params = new RequestParams();
        params.put("theme", cr.mWebParam.getTheme());
        params.put("language", MvApplication.getSystemLanguage());
        params.put("g", cr.mWebParam.getGroupcode());
        params.put("c", SeedUtil.encryptBySolution(cr.mWebParam.getConfcode()));
        params.put("i", SeedUtil.encryptBySolution(cr.me().getUserID()));
        params.put("n", SeedUtil.encryptBySolution(cr.me().getUserName()));

        showWebPage(_url + "?" + params.toString(), true, cr.getString(R.string.LANG_SETTING_SIMPLE_QUIZ));
    }

    /**
     * Same query as the quiz loader, under the vote title; also always opens a new tab.
     */
    private void loadVote(WebPageData wpd, String _url) {
        RequestParams params = new RequestParams();
        params.put("theme", cr.mWebParam.getTheme());
        params.put("language", MvApplication.getSystemLanguage());
        params.put("g", cr.mWebParam.getGroupcode());
        params.put("c", SeedUtil.encryptBySolution(cr.mWebParam.getConfcode()));
        params.put("i", SeedUtil.encryptBySolution(cr.me().getUserID()));
        params.put("n", SeedUtil.encryptBySolution(cr.me().getUserName()));

        showWebPage(_url + "?" + params.toString(), true, cr.getString(R.string.LANG_SETTING_VOTE));
    }

    /**
     * Only the title and user name are URL-encoded; the conference code and user ID are appended
     * as they are. With duplicate false, an existing "Quiz" tab is reloaded instead of adding one.
     * Every Java platform must support UTF-8, so the catch only logs.
     */
    private void loadWeb(WebPageData wpd, String _url) {
        try {
            showWebPage(_url + "?confcode=" + cr.mWebParam.getConfcode() + "&title=" + URLEncoder.encode(cr.mRoom.getTitle(),"UTF-8") + "&userid=" + cr.me().getUserID() + "&username=" + URLEncoder.encode(cr.me().getUserName(),"UTF-8"), false, "Quiz");
        } catch (UnsupportedEncodingException e) {
            Log.e("SHMV", "onWebPage encoding error..! title : " + cr.mRoom.getTitle());
        }
    }

    /**
     * No tabs or duplicate true gives a new tab. An existing tab with the same name is reloaded in
     * place and made current. Any other name gives a new tab. For example, "Vote" shown twice with
     * duplicate false reloads one tab, while duplicate true yields "Vote" and "Vote_01".
     */
    public void showWebPage(String url, boolean duplicate, String name) {

        if(duplicate || (mWebTabMap.size() == 0)) {
            addTabButton(name , url);
        }
        else if(mWebTabMap.containsKey(name)) {
            disableBtn(currentTab);
            currentTab = name;
            mWebTabMap.get(name).webView.loadUrl(url);
            enableBtn(currentTab);
        }
        else {
            addTabButton(name , url);
        }

        mWebRootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the soft keyboard if the activity reports it shown, drops every tab view, web view
     * and map entry, resets currentTab and hides the layer. Tabs are not kept for reopening.
     */
    public void hideWebPage() {
        if(cr.mIsKeyboardShown) {
            MVUtil.closeSoftKeyboard(cr);
        }

        mTabListLayout.removeAllViews();
        mWebViewContainer.removeAllViews();
        mWebTabMap.clear();

        mWebRootLayout.setVisibility(View.GONE);
        currentTab = null;
    }

    /**
     * Builds the same encrypted p payload as openWebPage, but on webButton.url as given, without
     * URL completion; a null url is ignored. For homework URLs with answers already on the sheet,
     * message box 801 asks first, and cancelling changes nothing. Otherwise the answer-sheet layer
     * is hidden before the page opens.
     */
    public void onWebButtonPage(WebButton webButton) {

        if(webButton.url == null) return;
        JsonObject pObj = new JsonObject();
        pObj.addProperty("companyCode", cr.mWebParam.getGroupcode());
        pObj.addProperty("companyId", cr.mWebParam.getCompanyId());
        pObj.addProperty("roomCode", cr.mWebParam.getConfcode());
        pObj.addProperty("title", cr.mWebParam.getConftitle());
        pObj.addProperty("userId", cr.mWebParam.getUserid());
        pObj.addProperty("userName", cr.mWebParam.getUserName());
        pObj.addProperty("persiderAuth", cr.mRoom.hasMyAuth(16384));
        pObj.addProperty("theme", cr.mWebParam.getTheme());
        pObj.addProperty("timestamp", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())));
        String encParam = SeedUtil.encryptBySolution(pObj.toString());

        final Uri uri = Uri.parse(webButton.url)
                .buildUpon()
                .appendQueryParameter("p", encParam)
                .build();

        if(webButton.url.contains("startQuestion/homework")) {
            if(cr.noteManager.mAnswerSheetMap.size() > 0) {
                cr.mMessageBoxManager.show(801, cr.getString(R.string.LANG_PEN_RESELECT_QUESTION_INFO), dialog -> {
                    dialog.dismiss();
                    cr.ui.mLeftLayerAnswerSheet.setVisibility(View.GONE);
                    cr.mWebCastManager.showWebPage(uri.toString(), false,  webButton.title);
                }, dialog -> dialog.dismiss());
            }else{
                cr.ui.mLeftLayerAnswerSheet.setVisibility(View.GONE);
                cr.mWebCastManager.showWebPage(uri.toString(), false,  webButton.title);
            }


        } else {
            cr.mWebCastManager.showWebPage(uri.toString(), false,  webButton.title);
        }
    }

    // Web View Tab Class
    private static class TabView {
        /**
         * Also the map key; it is set from the already de-duplicated name.
         */
        public final String name;
        public View convertView;
        public MvWebView webView;
        /**
         * cnBtn and norBtn are two looks of one tab button: enableBtn shows norBtn and disableBtn
         * shows cnBtn.
         */
        public View cnBtn;
        public TextView text_cn;
        public View norBtn;
        public TextView text_n;

        /**
         * Finds both button variants inside the inflated tab view and labels each with the tab
         * name, so the layout must contain all four ids.
         */
        public TabView( String tName, View tView, MvWebView web) {
            convertView = tView;
            cnBtn = tView.findViewById(R.id.conf_web_layout_item_btn_cn);
            norBtn = tView.findViewById(R.id.conf_web_layout_item_btn_n);
            text_n = norBtn.findViewById(R.id.conf_web_layout_item_btn_n_txt);
            text_cn = cnBtn.findViewById(R.id.conf_web_layout_item_btn_cn_txt);
            name = tName;
            webView = web;

            text_n.setText(name);
            text_cn.setText(name);
        }
    }
}
