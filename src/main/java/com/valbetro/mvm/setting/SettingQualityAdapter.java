/*
 * Drives the quality section of the conference settings panel. It shows or hides the quality rows
 * to match the room's current options, and opens a selection dialog when a row is tapped. The
 * constructor binds the row views and one shared click listener. setVideoQualityInfo supplies the
 * item lists for each quality kind and renders the labels for the first time. A selection stores a
 * 1-based level into the activity's WebOption and sends it with a per-row option code through the
 * activity's library manager. It then re-renders every label through loadWebOption, so the option
 * object on the activity is the state that refresh, the click handler, loadWebOption and
 * getVideoQualtyInfo all share.
 */
package com.valbetro.mvm.setting;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.Option.WebOption;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.SelectListDialog;
import com.valbetro.mvm.manager.MvProtocolVersionManager;
import com.valbetro.mvm.model.VideoQualityInfo;
import com.valbetro.mvm.model.VideoQualityInfoItem;

import java.util.LinkedList;
import java.util.List;

public class SettingQualityAdapter {
	
    // base
    Context mContext = null;
    ViewGroup mContainer = null;
    Setting mSetting = null;

    /**
     * Set only when the context is the conference room activity; every option read and write in
     * this class goes through it.
     */
    A300_ConfRoomActivity cr = null;
    public SettingQualityAdapter(Context context, ViewGroup container) {
        mContext = context;

        // With any other context cr stays null, so refresh and loadWebOption return at once
        // without touching the views.
        if ( mContext instanceof A300_ConfRoomActivity) {
            cr = (A300_ConfRoomActivity) context;
        }

        mContainer = container;
        mSetting = Setting.getInstance(context);

        //set_quality
        video_quality_btn = (ViewGroup) mContainer.findViewById(R.id.conf_setting_quality_video_quality_btn);

        doc_quality_btn = (ViewGroup) mContainer.findViewById(R.id.conf_setting_quality_doc_quality_btn);
        // The document row is hidden here, and refresh never changes its visibility, so it stays
        // hidden for the life of this adapter.
        doc_quality_btn.setVisibility(View.GONE);

        media_quality_btn = (ViewGroup) mContainer.findViewById(R.id.conf_setting_quality_media_quality_btn);
        desktop_quality_btn = (ViewGroup) mContainer.findViewById(R.id.conf_setting_quality_desktop_quality_btn);
        left_video_quality_btn = (ViewGroup) mContainer.findViewById(R.id.conf_setting_quality_left_video_quality_btn);

        video_quality_txt = (TextView) mContainer.findViewById(R.id.conf_setting_quality_video_quality_txt);
        doc_quality_txt = (TextView) mContainer.findViewById(R.id.conf_setting_quality_doc_quality_txt);
        media_quality_txt = (TextView) mContainer.findViewById(R.id.conf_setting_quality_media_quality_txt);
        desktop_quality_txt = (TextView) mContainer.findViewById(R.id.conf_setting_quality_desktop_quality_txt);
        left_video_quality_txt = (TextView) mContainer.findViewById(R.id.conf_setting_quality_left_video_quality_txt);


        // All five rows share one listener, which tells them apart by comparing the clicked view
        // against these fields by identity.
        video_quality_btn.setOnClickListener(onClick);
        doc_quality_btn.setOnClickListener(onClick);
        media_quality_btn.setOnClickListener(onClick);
        desktop_quality_btn.setOnClickListener(onClick);
        left_video_quality_btn.setOnClickListener(onClick);

    }

    /**
     * Shows or hides each row from the current WebOption. It changes nothing when there is no host
     * activity or the option has not been loaded yet.
     */
    public void refresh(){

        if ( cr == null )
            return;

        WebOption option = cr.mOptionManager.option;

        if ( option == null  )
            return ;


        //화질설정 : 화상회의 사용시
        if ( option.bVideoUse == true ) {
            setBtnEnable(video_quality_btn, true);
        } else {
            setBtnEnable(video_quality_btn,false);
        }


        // The media row is shown only when the room mode entry at index 2 equals 1; any other
        // value hides it.
        if ( option.mRoomMode.get(2)== 1 )	{
            setBtnEnable(media_quality_btn, true);
        } else {
            setBtnEnable(media_quality_btn,false);
        }

        // Same rule for the desktop row, reading the room mode entry at index 4.
        if ( option.mRoomMode.get(4)== 1 )	{
            setBtnEnable(desktop_quality_btn, true);
        } else {
            setBtnEnable(desktop_quality_btn,false);
        }

        //이건 disable 될 일이 없다.
        setBtnEnable(left_video_quality_btn, true);

    }

    /**
     * Visibility follows the enabled flag, so a disabled row is removed from the layout with GONE
     * rather than shown greyed out.
     */
    void setBtnEnable ( View v , boolean enable ) {
        v.setEnabled(enable);

        if ( enable == true )
            v.setVisibility(View.VISIBLE);
        else
            v.setVisibility(View.GONE);
    }

    /**
     * Kept as fields because the click listener and its dialog callback identify the tapped row by
     * reference against them.
     */
    public ViewGroup video_quality_btn,
            doc_quality_btn,
            media_quality_btn,
            desktop_quality_btn,
            left_video_quality_btn;

    public TextView video_quality_txt,
            doc_quality_txt,
            media_quality_txt,
            desktop_quality_txt,
            left_video_quality_txt;


    /**
     * Each tap builds a fresh dialog listing the levels for the tapped row's quality kind; the
     * chosen level is then written back in the dialog callback.
     */
    View.OnClickListener onClick = new View.OnClickListener () {

        @Override
        public void onClick(View v) {


            //사용자가 권한을 가진 경우만,
            if ( cr.mRoom.hasMyAuth(16384) == false )	{
                // Without permission bit 16384 the user only sees this toast: no dialog opens and
                // no option changes.
                cr.showBaseToast (cr.getString( R.string.LANG_MSG_DISABLE_HOST ));
                return;
            }

            //공통부분
            String[] arInputList = null;
            String conf_option_title = null;

            // Copied to a final local so the dialog callback below can tell which row opened it.
            final View view = v;

            // The info array is addressed by position: index 0 for both video rows, 1 for
            // document, 2 for media and 3 for desktop. The array passed to setVideoQualityInfo
            // must be in that order, or rows would list the wrong kind's levels.
            if( v == video_quality_btn ){
                arInputList = mVideoQualityInfo[0].getItemDisplayStrings(mContext);
                conf_option_title = cr.getString(R.string.LANG_SHARE_VIDEO_QUALITY);
            }else if( v == left_video_quality_btn ) {
                //lab
                arInputList = mVideoQualityInfo[0].getItemDisplayStrings(mContext);
                conf_option_title = cr.getString(R.string.LANG_SHARE_LEFT_VIDEO_QUALITY);


            } else if( v == doc_quality_btn ){
                arInputList = mVideoQualityInfo[1].getItemDisplayStrings(mContext);
                conf_option_title = cr.getString(R.string.LANG_SHARE_DOC_QUALITY);

            } else if( v == media_quality_btn){
                arInputList = mVideoQualityInfo[2].getItemDisplayStrings(mContext);
                conf_option_title = cr.getString(R.string.LANG_SHARE_MEDIA_QUALITY);

            }else if( v == desktop_quality_btn){
                arInputList = mVideoQualityInfo[3].getItemDisplayStrings(mContext);
                conf_option_title = cr.getString(R.string.LANG_SHARE_SCREEN_QUALITY);

            }

            //새로운 dialog 넣어주기
            final SelectListDialog selectList = new SelectListDialog(cr);
            selectList.setTitle(conf_option_title);
            selectList.setColorful(true, cr.getResources().getColor(R.color.WHITE), cr.getResources().getColor(R.color.multiview_gray));

            // Runs when the user picks an entry; the same view test as above chooses which option
            // field and which option code to use.
            selectList.setOnContextDialogListener(new SelectListDialog.SelectListListener() {
                @Override
                public void onSelect(int position) {

                    if( view == video_quality_btn) {
                        // Dialog positions start at 0 but stored levels start at 1, so picking the
                        // third entry (position 2) stores and sends 3. getVideoQualtyInfo and
                        // loadWebOption subtract 1 again to index the items.
                        cr.mOptionManager.option.mVideoQuality  = position+1;
                        cr.mMvLibManager.sendConfOption(0x10a0, position+1);
                    }else if( view == doc_quality_btn) {
                        cr.mOptionManager.option.mDocQuality = position+1;
                        cr.mMvLibManager.sendConfOption( 0x10b0, position+1);
                    }else if( view == media_quality_btn) {
                        cr.mOptionManager.option.mMediaQuality = position+1;
                        cr.mMvLibManager.sendConfOption( 0x10c0, position+1);
                    }else if( view == desktop_quality_btn){
                        cr.mOptionManager.option.mDesktopQuality= position + 1;
                        cr.mMvLibManager.sendConfOption( 0x10e0, position+1);
                    }else if( view == left_video_quality_btn) {
                        cr.mOptionManager.option.mLeftVideoQuality  = position+1;
                        cr.mMvLibManager.sendConfOption(0x1076, position+1);
                    }

                    //화면에 현재 설정값 적용
                    loadWebOption();
                    // The call just above has already re-rendered every label from the updated
                    // option, so the dialog closes showing the new value.
                    selectList.dismiss();
                }
            });

            // Each item gets its array index as its id, keeping the entries in the same order as
            // the display strings.
            List<SelectListDialog.SelectItem> ItemList =  new LinkedList<SelectListDialog.SelectItem>();
            for( int i = 0; i < arInputList.length; i++) {
                SelectListDialog.SelectItem item = new SelectListDialog.SelectItem( i, arInputList[i] );
                ItemList.add(item);
            }

            selectList.show(ItemList);


        }
    };

    // info 의 초기값 설정
    VideoQualityInfo[] mVideoQualityInfo;
    /**
     * Must be called before any row is tapped or loadWebOption runs, since both index into this
     * array. Setting it also renders the labels right away.
     */
    public void setVideoQualityInfo(VideoQualityInfo[] videoQualityInfo){
        mVideoQualityInfo = videoQualityInfo;
        loadWebOption();
    }

    /**
     * Maps a kind to the currently selected item: 0 video, 1 document, 2 media and 4 desktop
     * (array slot 3). Any other type, including 3, returns null. The stored level is reduced by 1
     * to get the item index.
     */
    public VideoQualityInfoItem getVideoQualtyInfo(int type){

        WebOption option = cr.mOptionManager.option;

        switch (type){
            case 0:
                return mVideoQualityInfo[0].getItem(option.mVideoQuality - 1);
            case 4:
                return mVideoQualityInfo[3].getItem(option.mDesktopQuality - 1);
            case 1:
                return mVideoQualityInfo[1].getItem(option.mDocQuality - 1);
            case 2:
                return mVideoQualityInfo[2].getItem(option.mMediaQuality - 1);
        }
        return null;
    }

    /**
     * One builder is reused for every label; clear() empties both its text and its spans before
     * each label is built.
     */
    private SpannableStringBuilder mMessageBuilder = new SpannableStringBuilder();
    /**
     * Rebuilds each quality label from the selected item's text, bolding its name part and drawing
     * the rest in gray. It then refreshes the settings layer adapter on the activity.
     */
    public void loadWebOption() {
        if ( cr == null )
            return;

        WebOption option = cr.mOptionManager.option;
        final int grayColor = cr.getResources().getColor(R.color.multiview_gray);



        // Dispatch is on each entry's own type, not its array position, so this loop renders
        // correctly in any order. The click handler and getVideoQualtyInfo, by contrast, still
        // depend on position.
        for(int pos = 0; pos < mVideoQualityInfo.length; pos++) {                  //화질 설정 개수 만큼 루프
            mMessageBuilder.clear();
            switch (mVideoQualityInfo[pos].type) {
                case video: {
                    int viewNumber = option.mVideoQuality;
                    // The stored value is 1-based, so value n reads items[n-1]. A value beyond the
                    // item count, or below 1, leaves the label as it was.
                    if (viewNumber >= 1 && viewNumber - 1 < mVideoQualityInfo[pos].items.length) {

                        String displayName = mVideoQualityInfo[pos].items[viewNumber - 1].displayName;
                        String displaySettingString = mVideoQualityInfo[pos].items[viewNumber - 1].displaySettingString;

                        // Each Korean quality word found in the text is swapped for the localized
                        // low, standard or high string, and displayName is rebuilt as that string
                        // in brackets. If several words match, the last check that matches decides
                        // displayName.
                        if (displaySettingString.contains("저화질")) {

                            displaySettingString = displaySettingString.replace("저화질", mContext.getString(R.string.LANG_VIDEOQUALITY_LOW));
                            displayName = "[" + mContext.getString(R.string.LANG_VIDEOQUALITY_LOW) + "]";
                        }

                        if (displaySettingString.contains("일반화질")) {
                            displaySettingString = displaySettingString.replace("일반화질", mContext.getString(R.string.LANG_VIDEOQUALITY_STANDARD));
                            displayName = "[" + mContext.getString(R.string.LANG_VIDEOQUALITY_STANDARD) + "]";

                        }

                        if (displaySettingString.contains("고화질")) {
                            displaySettingString = displaySettingString.replace("고화질", mContext.getString(R.string.LANG_VIDEOQUALITY_HIGH));
                            displayName = "[" + mContext.getString(R.string.LANG_VIDEOQUALITY_HIGH) + "]";
                        }
                        mMessageBuilder.append(displaySettingString);

                        // Bold covers characters 0 up to displayName's length, and gray starts one
                        // past that, leaving the separator character unstyled. For example, with a
                        // 5-character name in 14 characters of text, bold spans 0–5 and gray spans
                        // 6–14. This assumes displayName is the leading part of the text.
                        mMessageBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, displayName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mMessageBuilder.setSpan(new ForegroundColorSpan(grayColor), displayName.length() + 1, mMessageBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        video_quality_txt.setText("");
                        video_quality_txt.append(mMessageBuilder);
                    }

                    //Lab
                    mMessageBuilder.clear();

                    // The left video row reuses the video entry's items but reads its own stored
                    // level; a level below 1 skips it and leaves its label unchanged.
                    viewNumber = option.mLeftVideoQuality;
                    if ((viewNumber - 1) < 0)
                        break;

                    // A level above the item count also leaves the left video label as it was.
                    if (viewNumber - 1 < mVideoQualityInfo[pos].items.length) {

                        String displayName = mVideoQualityInfo[pos].items[viewNumber - 1].displayName;
                        String displaySettingString = mVideoQualityInfo[pos].items[viewNumber - 1].displaySettingString;

                        if (displaySettingString.contains("저화질")) {

                            displaySettingString = displaySettingString.replace("저화질", mContext.getString(R.string.LANG_VIDEOQUALITY_LOW));
                            displayName = "[" + mContext.getString(R.string.LANG_VIDEOQUALITY_LOW) + "]";
                        }

                        if (displaySettingString.contains("일반화질")) {
                            displaySettingString = displaySettingString.replace("일반화질", mContext.getString(R.string.LANG_VIDEOQUALITY_STANDARD));
                            displayName = "[" + mContext.getString(R.string.LANG_VIDEOQUALITY_STANDARD) + "]";

                        }

                        if (displaySettingString.contains("고화질")) {
                            displaySettingString = displaySettingString.replace("고화질", mContext.getString(R.string.LANG_VIDEOQUALITY_HIGH));
                            displayName = "[" + mContext.getString(R.string.LANG_VIDEOQUALITY_HIGH) + "]";
                        }
                        mMessageBuilder.append(displaySettingString);

                        mMessageBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, displayName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mMessageBuilder.setSpan(new ForegroundColorSpan(grayColor), displayName.length() + 1, mMessageBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        left_video_quality_txt.setText("");
                        left_video_quality_txt.append(mMessageBuilder);
                    }
                    break;
                }
                case document: {
                    // The document label is only rendered when the protocol's CPS version is at
                    // least 714; otherwise it keeps its previous text.
                    if (MvProtocolVersionManager.getInstance().getCpsVersion() < 714)
                        break;
                    int viewNumber = option.mDocQuality;
                    // Same rendering as the video label, reading mDocQuality and writing to the
                    // document text view.
                    if (viewNumber >= 1 && viewNumber - 1 < mVideoQualityInfo[pos].items.length) {

                        String displayName = mVideoQualityInfo[pos].items[viewNumber - 1].displayName;
                        String displaySettingString = mVideoQualityInfo[pos].items[viewNumber - 1].displaySettingString;

                        if (displaySettingString.contains("저화질")) {
                            displaySettingString = displaySettingString.replace("저화질", mContext.getString(R.string.LANG_VIDEOQUALITY_LOW));
                            displayName = "[" + mContext.getString(R.string.LANG_VIDEOQUALITY_LOW) + "]";

                        }

                        if (displaySettingString.contains("일반화질")) {
                            displaySettingString = displaySettingString.replace("일반화질", mContext.getString(R.string.LANG_VIDEOQUALITY_STANDARD));
                            displayName = "[" + mContext.getString(R.string.LANG_VIDEOQUALITY_STANDARD) + "]";
                        }

                        if (displaySettingString.contains("고화질")) {
                            displaySettingString = displaySettingString.replace("고화질", mContext.getString(R.string.LANG_VIDEOQUALITY_HIGH));
                            displayName = "[" + mContext.getString(R.string.LANG_VIDEOQUALITY_HIGH) + "]";
                        }
                        mMessageBuilder.append(displaySettingString);
                        mMessageBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, displayName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mMessageBuilder.setSpan(new ForegroundColorSpan(grayColor), displayName.length() + 1, mMessageBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        doc_quality_txt.setText("");
                        doc_quality_txt.setText(mMessageBuilder);
                    }
                    break;
                }
                case media: {
                    int viewNumber = option.mMediaQuality;
                    // Same rendering, reading mMediaQuality; out-of-range levels leave the media
                    // label unchanged.
                    if (viewNumber >= 1 && viewNumber - 1 < mVideoQualityInfo[pos].items.length) {
                        String displayName = mVideoQualityInfo[pos].items[viewNumber - 1].displayName;
                        String displaySettingString = mVideoQualityInfo[pos].items[viewNumber - 1].displaySettingString;

                        if (displaySettingString.contains("저화질")) {
                            displaySettingString = displaySettingString.replace("저화질", mContext.getString(R.string.LANG_VIDEOQUALITY_LOW));
                            displayName = "[" + mContext.getString(R.string.LANG_VIDEOQUALITY_LOW) + "]";

                        }

                        if (displaySettingString.contains("일반화질")) {
                            displaySettingString = displaySettingString.replace("일반화질", mContext.getString(R.string.LANG_VIDEOQUALITY_STANDARD));
                            displayName = "[" + mContext.getString(R.string.LANG_VIDEOQUALITY_STANDARD) + "]";
                        }

                        if (displaySettingString.contains("고화질")) {
                            displaySettingString = displaySettingString.replace("고화질", mContext.getString(R.string.LANG_VIDEOQUALITY_HIGH));
                            displayName = "[" + mContext.getString(R.string.LANG_VIDEOQUALITY_HIGH) + "]";
                        }
                        mMessageBuilder.append(displaySettingString);
                        mMessageBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, displayName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mMessageBuilder.setSpan(new ForegroundColorSpan(grayColor), displayName.length() + 1, mMessageBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        media_quality_txt.setText("");
                        media_quality_txt.setText(mMessageBuilder);
                    }
                    break;
                }
                case desktop:
                {
                    int viewNumber = option.mDesktopQuality;
                    // Same rendering, reading mDesktopQuality for the desktop label.
                    if (viewNumber >= 1 && viewNumber - 1 < mVideoQualityInfo[pos].items.length) {
                        String displayName = mVideoQualityInfo[pos].items[viewNumber - 1].displayName;
                        String displaySettingString = mVideoQualityInfo[pos].items[viewNumber - 1].displaySettingString;
                        if (displaySettingString.contains("저화질")) {

                            displaySettingString = displaySettingString.replace("저화질", mContext.getString(R.string.LANG_VIDEOQUALITY_LOW));
                            displayName = "[" + mContext.getString(R.string.LANG_VIDEOQUALITY_LOW) + "]";
                        }

                        if (displaySettingString.contains("일반화질")) {
                            displaySettingString = displaySettingString.replace("일반화질", mContext.getString(R.string.LANG_VIDEOQUALITY_STANDARD));
                            displayName = "[" + mContext.getString(R.string.LANG_VIDEOQUALITY_STANDARD) + "]";
                        }

                        if (displaySettingString.contains("고화질")) {
                            displaySettingString = displaySettingString.replace("고화질", mContext.getString(R.string.LANG_VIDEOQUALITY_HIGH));
                            displayName = "[" + mContext.getString(R.string.LANG_VIDEOQUALITY_HIGH) + "]";
                        }
                        mMessageBuilder.append(displaySettingString);
                        mMessageBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, displayName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mMessageBuilder.setSpan(new ForegroundColorSpan(grayColor), displayName.length() + 1, mMessageBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        desktop_quality_txt.setText("");
                        desktop_quality_txt.setText(mMessageBuilder);
                    }
                    break;
                }
            }
        }
	  	// Runs after all labels are updated, including when the loop matched no entry, so the
	  	// settings layer is refreshed on every call that gets past the null check.
	  	cr.ui.mSettingLayerAdt.refresh();
    }

}
