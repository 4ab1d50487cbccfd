/*
 * Displays a conference room's chat messages in a RecyclerView, choosing one of three row kinds
 * per message: a notice line, the local user's bubble or another participant's bubble.
 * getItemViewType picks the kind, onCreateViewHolder inflates and themes the matching layout, and
 * onBindViewHolder hands the message to a show method that sets text, colours, search highlighting
 * and emoticon. The adapter reads the current user, search text, options, emoticon files and room
 * rights from the activity each time it binds a row. Tapping a bubble opens a menu to copy the
 * text or banish the sender.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbetro.common.util.ImageUtil;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.EtcFileData;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.SelectListDialog;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds returned by getItemViewType; onCreateViewHolder and onBindViewHolder branch on the
     * same values, so the holder casts in onBindViewHolder match the holder that was created.
     */
    private static final int VIEW_TYPE_NOTICE = 0;
    private static final int VIEW_TYPE_ME = 1;
    private static final int VIEW_TYPE_YOU = 2;

    private A300_ConfRoomActivity cr;
    /**
     * Kept as given, so the caller's later changes to this list are what the adapter shows once it
     * is notified.
     */
    public List<ChatMessage> mMessages;

    public ChatAdapter(A300_ConfRoomActivity cr, List<ChatMessage> mMessages) {
        this.cr = cr;
        this.mMessages = mMessages;
    }

    public ChatMessage getItem(int position) {
        return mMessages.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Notices are checked before the sender. Otherwise a message is the user's own when its
        // userIndex equals the current user's: with my index 5 and message index 5 the result is
        // VIEW_TYPE_ME. With no current user, every non-notice row is VIEW_TYPE_YOU.
        ChatMessage message = getItem(position);
        if (message.bNotice)
            return VIEW_TYPE_NOTICE;
        else if (cr.me() != null && message.userIndex == cr.me().getUserIndex())
            return VIEW_TYPE_ME;
        else
            return VIEW_TYPE_YOU;
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        View v;
        RecyclerView.ViewHolder vh;
        ThemeManager instance = ThemeManager.getInstance();
        if (viewType == VIEW_TYPE_NOTICE) {
            v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.a300_conf_layer_left_chatting_item_notice, parent,
                    false);
            NoticeViewHolder viewHolder = new NoticeViewHolder(v);
            // Notice rows get their theme colours only here, because showNotice sets just the
            // text.
            viewHolder.time =  v.findViewById(R.id.chat_item_notice_time);
            viewHolder.time.setTextColor(instance.getColor(T.color.FUNC_CHAT_TIME_TEXT));
            viewHolder.msg =  v.findViewById(R.id.chat_item_notice_msg);
            viewHolder.msg.setBackgroundColor(instance.getColor(T.color.FUNC_CHAT_NOTICE_BACK));
            viewHolder.msg.setTextColor(instance.getColor(T.color.FUNC_CHAT_NOTICE_TEXT));
            vh = viewHolder;
        } else if (viewType == VIEW_TYPE_ME) {
            v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.a300_conf_layer_left_chatting_item_me, parent,
                    false);
            ChatViewHolder viewHolder = new ChatViewHolder(v);
            viewHolder.name = v.findViewById(R.id.chat_item_me_name);
            viewHolder.time = v.findViewById(R.id.chat_item_me_time);
            viewHolder.time.setTextColor(instance.getColor(T.color.FUNC_CHAT_TIME_TEXT));
            viewHolder.msg = v.findViewById(R.id.chat_item_me_msg);
            viewHolder.emoticonLayer = v.findViewById(R.id.chat_item_me_emoticon);
            viewHolder.emoticon = v.findViewById(R.id.emoticon_iv);

            vh = viewHolder;
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.a300_conf_layer_left_chatting_item_you, parent,
                    false);
            ChatViewHolder viewHolder = new ChatViewHolder(v);
            viewHolder.name = v.findViewById(R.id.chat_item_you_name);
            // Only the other-party layout colours the name here; the own layout hides the name
            // when it is bound.
            viewHolder.name.setTextColor(ThemeManager.getInstance().getColor(T.color.FUNC_CHAT_BUBBLE_THE_OTHERS_NAME));

            viewHolder.time = v.findViewById(R.id.chat_item_you_time);
            viewHolder.time.setTextColor(instance.getColor(T.color.FUNC_CHAT_TIME_TEXT));
            viewHolder.msg =  v.findViewById(R.id.chat_item_you_msg);
            viewHolder.emoticonLayer = v.findViewById(R.id.chat_item_you_emoticon);
            viewHolder.emoticon = v.findViewById(R.id.emoticon_iv);
            vh = viewHolder;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        // The view type is recomputed, so the cast below matches the holder that
        // onCreateViewHolder made for this type.
        ChatMessage chat = getItem(position);
        int type = getItemViewType(position);
        if(type == VIEW_TYPE_NOTICE) {
            showNotice((NoticeViewHolder) holder, chat);
        } else if (type == VIEW_TYPE_ME) {
            showMyChat((ChatViewHolder) holder, chat);
        } else {
            showYourChat((ChatViewHolder) holder, chat);
        }
    }

    private void showNotice(NoticeViewHolder h, ChatMessage chat) {
        h.time.setText(chat.time);
        h.msg.setText(chat.text);
    }

    private void showMyChat(final ChatViewHolder h, ChatMessage chat) {
        // Own messages never show a name.
        h.name.setVisibility(View.GONE);
        // INVISIBLE keeps the time's space in the layout, unlike GONE.
        if (chat.isShowTime) {
            h.time.setVisibility(View.VISIBLE);
            h.time.setText(chat.time);
        } else
            h.time.setVisibility(View.INVISIBLE);

        ThemeManager instance = ThemeManager.getInstance();
        // The bubble is re-tinted with the own-message colour on every bind. setEmoticon later
        // copies this tinted background to the emoticon frame, so this step must come before it.
        Drawable drawable = h.msg.getBackground();
        drawable = ImageUtil.tintDrawable(drawable, ColorStateList.valueOf(instance.getColor(T.color.FUNC_CHAT_BUBBLE_ME)));
        h.msg.setBackground(drawable);

        // Without a per-message colour the text is black on theme 4 and white on any other theme.
        // Otherwise chat.color is parsed, and Color.parseColor throws IllegalArgumentException for
        // a string it cannot read.
        if (StringUtils.isEmpty(chat.color)) {
            if (ThemeManager.getInstance().getTheme() == 4) {
                h.msg.setTextColor(Color.BLACK);
            } else {
                h.msg.setTextColor(Color.WHITE);
            }
        }
        else
            h.msg.setTextColor(Color.parseColor(chat.color));
        h.msg.setText(chat.text);
        // Highlighting must follow setText, because it places spans on the text that was just set.
        setSearchMessageColor(h);
        // The tag lets the banish action find the message currently bound to this recycled view.
        h.msg.setTag(chat);
        h.msg.setOnClickListener(v -> showActionDialog(h.msg, false));

        setEmoticon(h, chat);
    }

    private void showYourChat(final ChatViewHolder h, ChatMessage chat) {

        // Others' rows show the sender name only when isShowName is set.
        if (chat.isShowName) {
            h.name.setVisibility(View.VISIBLE);
            h.name.setText(chat.name);
        } else
            h.name.setVisibility(View.GONE);

        if (chat.isShowTime) {
            h.time.setVisibility(View.VISIBLE);
            h.time.setText(chat.time); // 시간을 표시함
        } else
            h.time.setVisibility(View.INVISIBLE);

        ThemeManager instance = ThemeManager.getInstance();
        int text_color;
        // The default text colour is black. With role highlighting on, a message whose bRole is
        // set overrides both chat.color and this default with the theme's presider text colour.
        if (StringUtils.isEmpty(chat.color))
            text_color = Color.BLACK;
        else
            text_color = Color.parseColor(chat.color);
        // When the option is off, the background and padding stay as inflated and are not tinted.
        if (cr.mOptionManager.option.bChatRoleHighLight) {
            Drawable drawable;
            if (chat.bRole) {
                drawable = h.msg.getBackground();
                drawable = ImageUtil.tintDrawable(drawable, ColorStateList.valueOf(instance.getColor(T.color.FUNC_CHAT_BUBBLE_PRESIDER)));
                text_color = instance.getColor(T.color.FUNC_CHAT_BUBBLE_PRESIDER_TEXT);
            } else {
                drawable = h.msg.getBackground();
                drawable = ImageUtil.tintDrawable(drawable, ColorStateList.valueOf(instance.getColor(T.color.FUNC_CHAT_BUBBLE_THE_OTHERS)));
            }
            h.msg.setBackground(drawable);
            // Padding in dp: 14 left, 4 top, 8 right and 4 bottom, applied only while highlighting
            // is on.
            h.msg.setPadding(MVUtil.getDp(14), MVUtil.getDp(4), MVUtil.getDp(8), MVUtil.getDp(4));
        }

        h.msg.setTextColor(text_color);
        h.msg.setText(chat.text);
        setSearchMessageColor(h);
        h.msg.setTag(chat);
        h.msg.setOnClickListener(v -> showActionDialog(h.msg, true));

        setEmoticon(h, chat);
    }

    /**
     * Marks each case-insensitive occurrence of the chat search text with white-on-black spans, or
     * removes earlier marks when nothing matches. Example: text "Hello hello" and search "LL"
     * become "hello hello" and "ll". The first match at 2 gives span [2,4). The next search starts
     * at 4 and finds 8, giving [8,10). The search from 10 returns -1, and the loop stops.
     */
    private void setSearchMessageColor(ChatViewHolder h) {
        // 배경 및 글자색 모두 변경하고자 하는 메시지를 검색한다.
        // 스패너블클래스로 메시지 바인딩
        Spannable sp = (Spannable) h.msg.getText();

        String chatText = h.msg.getText().toString();
        String searchText = cr.mChatManager.mSearchText;

        chatText = chatText.toLowerCase();
        // StringUtils.lowerCase returns null for a null search text, and StringUtils.contains is
        // false for a null search, so a null search text takes the removal branch.
        String searchLower = StringUtils.lowerCase(searchText);

        if (StringUtils.contains(chatText, searchLower)) {
            int start = StringUtils.indexOf(chatText, searchLower);
            int end = start + searchText.length();

            do {
                ForegroundColorSpan fSpan = new ForegroundColorSpan(Color.WHITE);
                BackgroundColorSpan bSpan = new BackgroundColorSpan(Color.BLACK);
                sp.setSpan(fSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(bSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                h.foreSpan.add(fSpan);
                h.backSpan.add(bSpan);
                // Each later search starts at the end of the previous match, so overlapping
                // matches are not marked: in "aaa", the search "aa" marks only [0,2).
                start = StringUtils.indexOf(chatText, searchLower, end);
                end = start + searchText.length();
            } while (start != -1);
        } else {
            // Only the spans recorded in the holder's lists are removed, that is, the ones added
            // by earlier binds of this recycled holder.
            while (h.foreSpan.size() > 0) {
                ForegroundColorSpan fSpan = h.foreSpan.pop();
                sp.removeSpan(fSpan);
            }
            while (h.backSpan.size() > 0) {
                BackgroundColorSpan bSpan = h.backSpan.pop();
                sp.removeSpan(bSpan);
            }
        }
    }
    
    /**
     * Shows either the text bubble or the emoticon frame. Both visibilities are set in each
     * branch, because a holder may be recycled between text and emoticon messages.
     */
    private void setEmoticon(ChatViewHolder h, ChatMessage chat) {
        if (chat.isEmoticon()) {
            h.msg.setVisibility(View.GONE);
            h.emoticonLayer.setVisibility(View.VISIBLE);

            // The frame takes the message bubble's current background, so it carries whatever tint
            // the show method applied before this call.
            h.emoticonLayer.setBackground(h.msg.getBackground());

            String emoticon_name = ChatManager.parseFormattedEmoticon(chat.text);
            // Every emoticon whose title matches is loaded. If none matches, the image view is
            // left empty.
            h.emoticon.setImageDrawable(null);
            // Images load through callbacks; the failure callback clears the image.
            for (int i = 0; i < cr.mEtcFileManager.etc_chat_emoticon.size(); i++) {
                EtcFileData data = cr.mEtcFileManager.etc_chat_emoticon.valueAt(i);
                if (data.title.equals(emoticon_name)) {
                    ImageUtil.getBitmapFromFilePath(cr, data.path, bitmap -> h.emoticon.setImageBitmap(bitmap),
                            () -> h.emoticon.setImageDrawable(null));
                }
            }
        } else {
            h.msg.setVisibility(View.VISIBLE);
            h.emoticonLayer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the tap menu. Item 0, copy, is always present. Item 1, banish, is added only for
     * others' messages when a current user exists, hasMyAuth(16388) holds and isMCU is false.
     */
    private void showActionDialog(TextView msgView, boolean others) {
        List<SelectListDialog.SelectItem> list = new LinkedList<>();
        list.add(new SelectListDialog.SelectItem(0, cr.getString(R.string.LANG_COPY)));
        // MCU가 아니면 강제퇴장기능 실행
        if (others && cr.me() != null && cr.mRoom.hasMyAuth(16388) && !cr.isMCU())
            list.add(new SelectListDialog.SelectItem(1, cr.getString(R.string.LANG_BANISH)));
        try {
            SelectListDialog a = new SelectListDialog(cr);
            a.setOnContextDialogListener(t -> {
                // The listener branches on the same numbers that were given to the menu items.
                if (t == 0) { // COPY
                    ClipboardManager clipboard = (ClipboardManager) cr.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the view's text as a plain string, so highlight spans are not carried
                    // along.
                    ClipData clip = ClipData.newPlainText("copied chat", msgView.getText().toString());
                        clipboard.setPrimaryClip(clip);
                        MVUtil.showBaseToast(cr.getString(R.string.LANG_COPIED_CLIPBOARD));
                } else if (t == 1) { // BANISH
                    // The tag was set when the row was bound, so it is the message shown when the
                    // menu was opened. Banishing happens only after confirmation, and the cancel
                    // handler does nothing.
                    ChatMessage chat = (ChatMessage) msgView.getTag();
                    if (chat == null)
                        return;
                    cr.showBaseAlertDialog(cr.getString(R.string.LANG_MSG_WILL_BANISH, chat.name), dg -> {
                        cr.mMvLibManager.sendConfBanish(chat.userIndex);
                    }, dg -> {});
                }
                a.dismiss();
            });
            a.show(list);
        } catch (NullPointerException e) {
            cr.logE("showActionDialog NPE", e);
        }
    }

    /**
     * Holder for both bubble layouts; onCreateViewHolder fills in its view fields.
     */
    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView time;
        public TextView msg;
        public ViewGroup emoticonLayer;
        public ImageView emoticon;
        /**
         * Spans this holder has added, kept so that setSearchMessageColor can remove them on a
         * later bind with no match.
         */
        public LinkedList<ForegroundColorSpan> foreSpan = new LinkedList<>();
        public LinkedList<BackgroundColorSpan> backSpan = new LinkedList<>();

        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Notice rows hold only a message and a time.
     */
    public static class NoticeViewHolder extends RecyclerView.ViewHolder {
        public TextView msg;
        public TextView time;

        public NoticeViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
