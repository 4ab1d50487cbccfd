package com.valbetro.mvm.activity.A300_ConfRoom.chat;

import android.app.Activity;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.MvConstants;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.EtcFileData;
import com.valbetro.mvm.activity.A300_ConfRoom.Option.WebOption;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.RoleType;
import com.valbetro.mvm.model.user.ConfUser;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatManager {

    private A300_ConfRoomActivity cr;
    public List<ChatMessage> mConfChatList;
    public ChatAdapter mConfChatAdapter;
    public ArrayList<ChatMessageSave> mChatMessageSave = new ArrayList<>();
    private int lastChatUserIndex = -1;
    private String lastChatMcuUserName = "";

    private boolean bUseDefaultColor = false;
    private int textColor;

    public ChatManager(A300_ConfRoomActivity cr){
        this.cr = cr;
        mConfChatList = new ArrayList<>();
        // The adapter shares this list instance, so additions only need a notify. The list must
        // stay an ArrayList because of the cast.
        mConfChatAdapter = new ChatAdapter(cr, (ArrayList<ChatMessage>) mConfChatList);
    }

    public RecyclerView conf_chat_recyclerview;

    public ViewGroup conf_leftLayer_chat_search_layer;
    public EditText conf_chat_search_edittext;
    public ImageView conf_chat_search_close_btn;
    public ViewGroup conf_chat_search_control_layer;
    public ImageView conf_chat_search_control_up;
    public ImageView conf_chat_search_control_down;

    public ViewGroup conf_chat_emoticon_btn;
    public ViewGroup conf_chat_emoticon_layer;
    public RecyclerView conf_chat_emoticon_list;

    public ViewGroup conf_chat_emoticon_preview_layer;
    public ViewGroup conf_chat_emoticon_preview_item;
    public ImageView conf_chat_emoticon_preview_iv;


    public void initComponent(){
        conf_chat_recyclerview = cr.findViewById(R.id.conf_chat_recyclerview);
        conf_chat_recyclerview.setAdapter(mConfChatAdapter);
        conf_chat_recyclerview.setLayoutManager(new LinearLayoutManager(cr));

        conf_leftLayer_chat_search_layer = cr.findViewById(R.id.conf_leftLayer_chat_search_layer);
        conf_chat_search_edittext = cr.findViewById(R.id.conf_chat_search_edittext);
        conf_chat_search_close_btn = cr.findViewById(R.id.conf_chat_search_close_btn);
        conf_leftLayer_chat_search_layer.setVisibility(View.GONE);
        conf_chat_search_control_layer = cr.findViewById(R.id.conf_chat_search_control_layer);
        conf_chat_search_control_up = cr.findViewById(R.id.conf_chat_search_control_up);
        conf_chat_search_control_down = cr.findViewById(R.id.conf_chat_search_control_down);
        conf_chat_search_control_layer.setVisibility(View.GONE);

        conf_chat_emoticon_btn = cr.findViewById(R.id.conf_chat_emoticon_btn);
        conf_chat_emoticon_layer = cr.findViewById(R.id.conf_chat_emoticon_layer);
        conf_chat_emoticon_layer.setVisibility(View.GONE);

        conf_chat_emoticon_list = cr.findViewById(R.id.conf_chat_emoticon_list);
        conf_chat_emoticon_preview_layer = cr.findViewById(R.id.conf_chat_emoticon_preview_layer);
        // Needs only the preview layer, which has already been looked up.
        clearEmoticonPreview();
        conf_chat_emoticon_preview_item = cr.findViewById(R.id.conf_chat_emoticon_preview_item);
        conf_chat_emoticon_preview_iv = cr.findViewById(R.id.emoticon_iv);

        // Listeners are attached last, after every view has been looked up.
        setComponent();
    }

    public void refresh(WebOption of){
        // This only hides the button and never shows it again.
        if(!of.bChatEmoticonUse){
            conf_chat_emoticon_btn.setVisibility(View.GONE);
        }
    }

    public void setComponent(){
        conf_chat_search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (cr.mIsKeyboardShown) {
                            MVUtil.closeSoftKeyboard(cr);
                        }
                        String text = conf_chat_search_edittext.getText().toString();
                        if(!text.equals("")) {
                            cr.mHandler.postDelayed(() -> searchMessage(text), 100);
                        }
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });

        conf_chat_search_close_btn.setOnClickListener(view -> {
            String text = conf_chat_search_edittext.getText().toString();
            TraceLog.d(conf_chat_search_close_btn, "text : " + text);
            // A first tap clears the search text; a tap on an empty field closes the search layer.
            if(!StringUtils.equals(text, "")){
                clearSearchText();
            } else {
                hideSearchLayer();
            }
        });

        conf_chat_search_control_up.setOnClickListener(view -> {
            TraceLog.d(conf_chat_search_control_up);
            nextSearch();
        });

        conf_chat_search_control_down.setOnClickListener(view -> {
            TraceLog.d(conf_chat_search_control_down);
            prevSearch();
        });

        conf_chat_emoticon_btn.setOnClickListener(view -> {
            TraceLog.d(conf_chat_emoticon_btn);
            showEmoticonList();
        });

        conf_chat_emoticon_preview_layer.setOnClickListener(view -> {
            TraceLog.d(conf_chat_emoticon_preview_layer);
            clearEmoticonPreview();
        });
    }

    public void updateWithAuth(){
        if(cr.mRoom.hasMyAuth(16395)){
            cr.ui.mChat.setEnabled(true);
            cr.ui.mChat.setHint("");
            conf_chat_emoticon_btn.setEnabled(true);
            cr.ui.mChatSendBtn.setEnabled(true);
        } else {
            cr.ui.mChat.setEnabled(false);
            cr.ui.mChat.setText("");
            cr.ui.mChat.setHint("(" + cr.getString(R.string.LANG_MSG_DISABLE_CHAT) + ")");
            conf_chat_emoticon_btn.setEnabled(false);
            cr.ui.mChatSendBtn.setEnabled(false);
            // Without chat permission any typed text is cleared, and the keyboard is closed if the
            // chat panel is open.
            if(cr.ui.mBtnChat.isSelected() && cr.isKeyboardShown() )
                closeSoftKeyboard(cr);
        }
    }

    private EtcFileData mPreviewEt = null;

    // 검색기능
    ArrayList<Integer> mSearchMessages = new ArrayList<>();
    int mSearchPosition = -1;
    public String mSearchText;

    // 소프트키보드 닫기
    public void closeSoftKeyboard(Activity activity){
        // While the emoticon list is open, only the list is closed and the keyboard is left alone.
        if(cr.mIsEmoticonShown){
            hideEmoticonList();
        }
        else MVUtil.closeSoftKeyboard(activity);
    }

    // 이모티콘 창과 소프트키보드 모두 닫기
    public void closeSoftKeyboardALL(Activity activity){
        if(cr.mIsEmoticonShown){
            hideEmoticonList();
        }
        MVUtil.closeSoftKeyboard(activity);
    }

    // 검색기능
    public void showSearchLayer(){
        conf_leftLayer_chat_search_layer.setVisibility(View.VISIBLE);
        conf_chat_search_control_layer.setVisibility(View.VISIBLE);
        cr.ui.mChatBar.setVisibility(View.GONE);

        conf_chat_search_edittext.requestFocus();
        MVUtil.openSoftKeyboard(cr);
    }

    public void hideSearchLayer(){
        clearSearchText();
        if(cr.mIsKeyboardShown){
            MVUtil.closeSoftKeyboard(cr);
        }
        // Posted, so the layers switch back after this call and the keyboard close request have
        // run.
        cr.mHandler.post(()->{
            conf_leftLayer_chat_search_layer.setVisibility(View.GONE);
            conf_chat_search_control_layer.setVisibility(View.GONE);
            cr.ui.mChatBar.setVisibility(View.VISIBLE);
        });
    }

    public void clearSearchText(){
        mSearchMessages.clear();
        mSearchPosition = -1;
        conf_chat_search_edittext.setText("");
        mSearchText = null;
        // Rebinds the rows now that mSearchText is null.
        mConfChatAdapter.notifyDataSetChanged();
    }

    public void showEmoticonList(){
        // The flag is set before the keyboard closes so keyboard handlers can see that the
        // emoticon list is taking its place.
        cr.mIsEmoticonShown = true;
        if(cr.mIsKeyboardShown){
            MVUtil.closeSoftKeyboard(cr);
        }
        conf_chat_emoticon_layer.post(()-> {
            conf_chat_emoticon_layer.setVisibility(View.VISIBLE);
            clearEmoticonPreview();
        });
        procChatInputShown();
    }

    public void hideEmoticonList(){
        cr.mIsEmoticonShown = false;
        conf_chat_emoticon_layer.post(()-> {
            conf_chat_emoticon_layer.setVisibility(View.GONE);
            clearEmoticonPreview();
        });
        // The chat-only layout is collapsed only when the keyboard is not up, because the keyboard
        // still needs the input area.
        if(!cr.mIsKeyboardShown){
            procChatInputHidden();
        }
    }

    public void procChatInputShown(){
        chatScrollDown();
        cr.ui.mLeftLayoutAdt.showOnlyChat(cr.ui.mLeftLayerChatContainer);
    }

    public void procChatInputHidden(){
        cr.ui.mLeftLayoutAdt.hideOnlyChat(cr.ui.mLeftLayerChatContainer);
        conf_chat_recyclerview.post(this::chatScrollDown);
    }

    public void addTranslatedChatMessage(ChatMessage cMsg){
        // 번역사용
        try {
            final ChatMessage cMsgC = cMsg;
            AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
            String from = cr.mSetting.mLanguageList.getLangByType(cMsg.langType).codeValue;
            String to = cr.mSetting.mLanguageForChat;
            // Any empty input, or the same source and target language, skips the request and adds
            // the message untranslated.
            if(StringUtils.isEmpty(cMsg.text) || StringUtils.isEmpty(from) || StringUtils.isEmpty(to)
                    || StringUtils.isEmpty(cr.mSetting.mChatGoogleTranslateKey) || from.equals(to)){
                cr.mChatManager.addChatMessage(cMsg);
                return;
            }
            // Only the message text and the key are URL-encoded; the language codes go in as they
            // are, e.g. "q=hi%21&source=en&target=ko&key=...".
            String text = String.format("q=%s&source=%s&target=%s&key=%s", URLEncoder.encode(cMsg.text, "UTF-8"), from, to, URLEncoder.encode(cr.mSetting.mChatGoogleTranslateKey, "UTF-8"));
            StringEntity entity = new StringEntity(text);
            client.post(cr, MvConstants.URL_GOOGLE_TRANSLATE_V2, entity, "application/x-www-form-urlencoded", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // The result keeps the original text and adds each translation on its own
                    // line, e.g. "hello\n안녕하세요".
                    StringBuilder sb = new StringBuilder();
                    sb.append(cMsgC.text);
                    try {
                        JSONArray tA =  response.getJSONObject("data").getJSONArray("translations");
                        for(int i = 0; i < tA.length(); i++){
                            JSONObject tObj = tA.getJSONObject(i);
                            // Translated text is HTML-unescaped so entities such as &amp; show as
                            // plain characters.
                            String tTxt = StringEscapeUtils.unescapeHtml4(tObj.getString("translatedText"));
                            sb.append("\n");
                            sb.append(tTxt);
                        }
                    } catch (JSONException e) {
                        Log.exceptionLog(this, "addTranslatedChatMessage", e);
                    }
                    cMsgC.text = sb.toString();
                    addChatMessage(cMsgC);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // A failed request still adds the message, untranslated.
                    addChatMessage(cMsgC);
                }

                @Override
                public boolean getUseSynchronousMode(){
                    return false;
                }
            });
        } catch (UnsupportedEncodingException e) {
            Log.exceptionLog(this, "addTranslatedChatMessage", e);
        }

    }

    public void chatScrollDown(){
        if (mConfChatList.size() > 0){
            conf_chat_recyclerview.scrollToPosition(mConfChatList.size() - 1);
        }
    }

    public EmoticonRecyclerViewAdapter mEmoticonAdapter;
    public void setEmoticonList(){
        // Integer division, e.g. 300 px / 64 px gives 4 columns. chat_emoticon_size must not
        // exceed setting_layer_width, because GridLayoutManager rejects a span of 0.
        int span = cr.getResources().getDimensionPixelSize(R.dimen.setting_layer_width) / cr.getResources().getDimensionPixelSize(R.dimen.chat_emoticon_size);
        conf_chat_emoticon_list.setLayoutManager(new GridLayoutManager(cr, span));
        mEmoticonAdapter = new EmoticonRecyclerViewAdapter(cr, cr.mEtcFileManager.etc_chat_emoticon);
        mEmoticonAdapter.setClickListener((view, position) -> {
            cr.logD("You clicked : " +  mEmoticonAdapter.getItem(position).title + ", which is at cell position " + position);
            setEmoticonPreview(mEmoticonAdapter.getItem(position));
        });
        conf_chat_emoticon_list.setAdapter(mEmoticonAdapter);
    }

    private void setEmoticonPreview(EtcFileData et){
        // Tapping the emoticon already shown in the preview sends it. Emoticons are matched by
        // fileOrder, not by object.
        if(mPreviewEt != null && mPreviewEt.fileOrder == et.fileOrder){ // 이미 설정된 이모티콘 => 전송
            sendCurrentEmoticon();
        } else {
            mPreviewEt = et;
            Glide.with(cr).load(mPreviewEt.path).into(conf_chat_emoticon_preview_iv);
            conf_chat_emoticon_preview_layer.setVisibility(View.VISIBLE);
        }
    }

    private void clearEmoticonPreview(){
        conf_chat_emoticon_preview_layer.setVisibility(View.GONE);
        mPreviewEt = null;
    }

    public void sendCurrentEmoticon(){
        if(mPreviewEt != null){
            sendChatMessage(getFormattedEmoticon(mPreviewEt.title));
            clearEmoticonPreview();
        }
    }

    public static String getFormattedEmoticon(String title){
        return "((" + title + "))";
    }

    public static String parseFormattedEmoticon(String formattedText){
        if(StringUtils.isEmpty(formattedText)) return "";
        // Removes every "((" and "))" anywhere in the text, e.g. "((smile))" becomes "smile". Null
        // or empty input gives "".
        return formattedText.replace("((", "").replace("))", "");
    }

    public void searchMessage(String text){
        cr.logD("searchChat searchText : " + text);
        mSearchMessages.clear();
        mSearchPosition = -1;
        for(int i = 0; i < mConfChatList.size(); i++){
            ChatMessage message = mConfChatList.get(i);
            String messageText = message.text.toLowerCase();
            String searchText = text.toLowerCase();
            // The match ignores case, and notice messages are never search hits. Hits are stored
            // as list indexes in ascending order.
            if(!message.bNotice && messageText.contains(searchText)){
                mSearchMessages.add(i);
            }
        }

        if(mSearchMessages.size() > 0){
            mSearchText = text;
            // Search starts at the newest hit, the last index.
            mSearchPosition = mSearchMessages.size() - 1;
            focusChat(mSearchPosition);
        } else {
            cr.showBaseToast(cr.getString(R.string.LANG_MSG_NO_RESULT));
        }
    }

    private void nextSearch() {
        cr.logD("nextSearch");
        // The up button steps toward older hits and stops at the first one.
        if(mSearchPosition <= 0) return;
        mSearchPosition--;
        focusChat(mSearchPosition);
    }

    private void prevSearch() {
        cr.logD("prevSearch");
        // The down button steps toward newer hits and stops at the newest one.
        if(mSearchPosition == mSearchMessages.size() - 1) return;
        mSearchPosition++;
        focusChat(mSearchPosition);
    }

    public void focusChat(int position){
        cr.logD("focusChat index : " + position);
        int index = mSearchMessages.get(position);
        conf_chat_recyclerview.post(() -> {
            // Scrolls so the hit sits a third of the view height below the top.
            int offset = conf_chat_recyclerview.getHeight() / 3;
            LinearLayoutManager layoutManager = (LinearLayoutManager) conf_chat_recyclerview.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(index, offset);
            // Rebinds the rows after the scroll so they reflect the current search state.
            mConfChatAdapter.notifyDataSetChanged();
        });
    }

    public void setDefaultTextColor(){
        bUseDefaultColor = true;
        textColor = Color.BLACK;
        if(cr.mOptionManager.option.bChatRoleHighLight && cr.mRoom.hasMyRole()) textColor = ThemeManager.getInstance().getColor(T.color.FUNC_CHAT_BUBBLE_PRESIDER_TEXT);
        cr.ui.mChatColorTv.setTextColor(Color.WHITE);
    }

    public void setTextColor(int color){
        bUseDefaultColor = false;
        textColor = color;
        cr.ui.mChatColorTv.setTextColor(color);
    }

    public void sendChatMessage(String message){
        TraceLog.t("sendChatMessage message = " + message);
        if(message.isEmpty()) return;
        if(cr.me() == null) return;
        if(cr.mRoom == null) return;
        if(!cr.mRoom.hasMyAuth(16395)){
            cr.showBaseToast(cr.getString(R.string.LANG_MSG_DISABLE_CHAT));
            return;
        }
        String text = this.checkProhibitWord(message);    // 금지어 체크
        String colorStr = MVUtil.convertChatColor(textColor);
        if(cr.isMCUChat()){
            // MCU chat sends "username|text". The local copy below keeps the unprefixed text.
            String sendText = makeMcuChatMessage(text);
            cr.mMvLibManager.sendTextChat(sendText, cr.mSetting.mLanguageList.getLangByCode(cr.mSetting.mLanguageForChat).langType, colorStr);
        } else {
            cr.mMvLibManager.sendTextChat(text, cr.mSetting.mLanguageList.getLangByCode(cr.mSetting.mLanguageForChat).langType, colorStr);
        }
        cr.ui.mChat.setText("");

        ChatMessage wMsg = new ChatMessage();
        wMsg.userIndex = cr.me().getUserIndex();
        // A colour is stored only when one was picked. With the default colour the message keeps
        // whatever colour the adapter uses by default.
        if(!bUseDefaultColor){
            wMsg.color = MVUtil.convertChatColor(colorStr);
        }
        wMsg.text = text;
        addChatMessage(wMsg);
    }

    private String makeMcuChatMessage(String text){
        return cr.isMCUChat() ? cr.me().getUserName() + "|" + text : text;
    }

    public void addChatNoticeMessage(String msg, int gno){
        if(cr.me() == null) return;
        // The notice is shown to users with the RoleType.진행자 role, to everyone when gno is 65535,
        // and otherwise only to members of that group.
        if(cr.mRoom.mUserContainer.isRoleUser(cr.me().getUserIndex(), RoleType.진행자) || gno == 65535 || cr.me().getGroupNo() == gno){
            ChatMessage wMsg = new ChatMessage();
            // Index -1 marks a notice that belongs to no user. It also breaks name grouping for
            // the next message.
            wMsg.userIndex = -1;
            wMsg.bNotice = true;
            wMsg.text = "[" + msg + "]";
            addChatMessage(wMsg);
        }
    }

    public void addChatMessage(ChatMessage chat){
        if(chat == null) {
            return;
        }

        if(!cr.mOptionManager.option.bChatUse) {
            return;
        }

        // Messages arriving before the conference is ready are dropped, not queued.
        if(!cr.mvConnect.bConfReadyStart){
            return;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String now = sdf.format(new Date());

        if(chat.bNotice) {
            chat.time = now;
            setChatBadge(chat);

        } else if(cr.me() != null && cr.me().getUserIndex() == chat.userIndex) {
            if(mConfChatList.size() > 0) {
                ChatMessage prev = mConfChatList.get(mConfChatList.size() - 1);
                // When the previous message has the same sender and the same HH:mm, its time is
                // hidden, so only the last message of a run within a minute shows the time.
                if (prev.userIndex == chat.userIndex && StringUtils.equals(prev.time, now)) {
                    prev.isShowTime = false;
                }
            }
            chat.time = now;
            chatMessageSave(cr.me(), chat);

        } else {
            ConfUser user = cr.mRoom.mUserContainer.getUser(chat.userIndex);
            if(user == null){
                user = cr.mRoom.mTempContainerNoChannelAuth.getUser(chat.userIndex);
            }
            if(user == null){
                // Senders not found in either container are dropped, except in MCU chat, where a
                // placeholder user is built from the index alone.
                if(!cr.isMCUChat()){ // MCU 사용자가 아닌 경우
                    return;
                }

                user = new ConfUser();
                user.setUserIndex(chat.userIndex);
            }

            if(cr.mOptionManager.option.bChatHideOthers && !cr.mRoom.hasAuthOfUser(user, 16384)) {
                return;
            }

            setChatName(chat, user);
            setShowChatName(chat);

            if(mConfChatList.size() > 0) {
                ChatMessage prev = mConfChatList.get(mConfChatList.size() - 1);
                if (prev.userIndex == chat.userIndex && StringUtils.equals(prev.time, now)) {
                    prev.isShowTime = false;
                }
            }
            chat.time = now;
            // Incoming text is filtered here. My own text was already filtered in sendChatMessage.
            chat.text = this.checkProhibitWord(chat.text);
            chat.bRole = cr.mRoom.hasRole(user.getUserIndex());
            setChatBadge(chat);
            chatMessageSave(user, chat);
        }

        // This runs for every added message, so a notice (index -1) or one of my own messages
        // between two messages from the same sender makes the name show again.
        lastChatUserIndex = chat.userIndex;

        mConfChatList.add(chat);
        mConfChatAdapter.notifyDataSetChanged();
        conf_chat_recyclerview.post(this::chatScrollDown);
    }

    private void setChatName(ChatMessage chat , ConfUser user){
        if(cr.isMCUChat()){ // MCU 사용자 처리
            // The "[|]" pattern splits on a literal pipe, and limit -1 keeps trailing empty parts.
            // Only exactly two parts are taken as name and text: "name|hi|there" gives three
            // parts, so the name is left empty and the text stays whole.
            String[] txtArr = chat.text.split("[|]", -1);
            if(txtArr.length == 2){
                chat.name = txtArr[0];
                user.setUserName(txtArr[0]);
                chat.text = txtArr[1];
            } else {
                chat.name = "";
            }
        } else {
            if(cr.mOptionManager.option.bChatAnonymous){
                // Anonymous names use the index modulo 20000, e.g. index 20005 shows as the
                // anonymous label plus 5.
                chat.name = cr.getString(R.string.LANG_CHAT_ANONYMOUS) + user.getUserIndex() % 20000;
            } else {
                chat.name = cr.mRoom.getDisplayName(user);
            }
        }
    }

    private void setShowChatName(ChatMessage chat){
        // 이름 표시 여부 설정
        if(cr.isMCUChat()){ // MCU 사용자 처리
            // For MCU chat the name is hidden only if both the index and the name (ignoring case)
            // match the previous sender.
            if( lastChatUserIndex == chat.userIndex &&  chat.name != null && chat.name.equalsIgnoreCase(lastChatMcuUserName) ){
                chat.isShowName = false;
            }

            lastChatUserIndex = chat.userIndex;
            lastChatMcuUserName = chat.name;
        } else {
            if(lastChatUserIndex == chat.userIndex) {
                chat.isShowName = false;
            }
            lastChatUserIndex = chat.userIndex;
        }
    }

    private void chatMessageSave(ConfUser user, ChatMessage msg){
        ChatMessageSave cs = new ChatMessageSave();
        cs.setUserName(cr.mRoom.getDisplayName(user));
        cs.setChatText(" > " + msg.text);
        // Saved entries carry a seconds-precision stamp, e.g. "[143005]", separate from the HH:mm
        // shown in the list.
        cs.setChatTime("[" + new SimpleDateFormat("HHmmss", Locale.KOREA).format(new Date()) + "]");
        mChatMessageSave.add(cs);
    }

    private void setChatBadge(ChatMessage chat){
        // chat panel closed
        if(!cr.ui.mBtnChat.isSelected()) {
            cr.ui.mChatBadgeCnt++;
            if(cr.ui.mChatBadgeCnt > 0 && !cr.mOptionManager.option.bHideMenu_Button_Chat) cr.ui.mBadgeTv.setVisibility(View.VISIBLE);
            if(cr.ui.mChatBadgeCnt <= 99) cr.ui.mBadgeTv.setText("" + cr.ui.mChatBadgeCnt);
            else cr.ui.mBadgeTv.setText("99+");
        }
    }

    public String checkProhibitWord(String msg) {
        String changed = msg;
        // The text is returned unchanged unless the filter option is on and a word-list file is
        // loaded.
        if(cr.mOptionManager.option.bProhibitWordUse && cr.mEtcFileManager.etc_prohibited_word != null){
            changed = MVUtil.getProhibitWord(cr.mEtcFileManager.etc_prohibited_word.path, msg);
        }
        return changed;
    }
}
