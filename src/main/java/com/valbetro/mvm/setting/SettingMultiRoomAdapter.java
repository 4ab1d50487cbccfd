/*
 * Binds the multi-room section of the conference settings panel to the room's option state, and
 * turns user actions there into option and seat messages. The constructor looks up every view
 * under the given root, builds the localized choice lists and wires all buttons to one shared
 * click listener. The keyboard action on the name and password fields is routed into the confirm
 * button. load() copies the current WebOption and presenter seat into the toggles and labels, and
 * does nothing until the hosting A300_ConfRoomActivity has options loaded. Clicks either flip a
 * toggle and send its new value at once, or open a SelectListDialog whose choice is sent on
 * select; list choices do not update their labels here, which change only when load() runs again.
 */
package com.valbetro.mvm.setting;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.Option.WebOption;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.activity.A300_ConfRoomUI;
import com.valbetro.mvm.base.SelectListDialog;
import com.valbetro.mvm.model.RoleType;
import com.valbetro.mvm.model.seat.ConfSeat;

import java.util.LinkedList;
import java.util.List;

public class SettingMultiRoomAdapter {

    Context mContext;
    ViewGroup mContainer;
    Setting mSetting;

    /**
     * Set only when the context is an A300_ConfRoomActivity; load() returns without changes while
     * it is null, while the click handlers and setPresenterBtnVisible use it directly.
     */
    A300_ConfRoomActivity cr = null;

    public TextView mRoomNameTv;
    public EditText mNameEdt;
    public EditText mPasswordEdt;

    public ViewGroup mConfirmBtn;
    public ViewGroup mShowNoticeBtn;

    public ViewGroup mLeaveUserAutoFill;
    public ViewGroup mLeaveUserAutoFillBtn;

    public ViewGroup mRotation;
    public ViewGroup mRotationBtn;

    public ViewGroup mHideBg;
    public ViewGroup mHideBgBtn;

    public ViewGroup mMicStateBtn;
    public ViewGroup mPresenterSetBtn;
    public ViewGroup mPresenter_Sub1Btn;
    public ViewGroup mPresenter_Sub2Btn;

    public TextView mMicStateTv;
    public TextView mPresenterSetTv;
    public TextView mPresenter_Sub1Tv;
    public TextView mPresenter_Sub2Tv;

    public ViewGroup mOneVideoOneVoice;
    public ViewGroup mOneVideoOneVoiceBtn;

    /**
     * The order of these three labels is the index stored in option.mMicStateWhenJoin, so load()
     * needs that value to be 0, 1 or 2; the dialog sends the chosen index back as the new value.
     */
    private String[] mMicStateSelectList;
    /**
     * Two-entry lists: index 1 is shown when the matching option flag (bPresenterGetFree,
     * bPresenterWithMic) is true and index 0 when it is false, and the dialogs send the chosen
     * index.
     */
    private String[] mPresenter_Sub1SelectList;
    private String[] mPresenter_Sub2SelectList;

    /**
     * Expects viewRoot to contain all the settings views looked up below. With any other Context
     * the choice lists and cr stay null, though the views are still bound and the listeners
     * attached.
     */
    public SettingMultiRoomAdapter(Context context, ViewGroup viewRoot){
        mContext = context;
        if(context instanceof A300_ConfRoomActivity) {
            mMicStateSelectList = new String[]{((A300_ConfRoomActivity) context).getString(R.string.LANG_SETTING_JOIN_MIC_NORMAL), ((A300_ConfRoomActivity) context).getString(R.string.LANG_SETTING_JOIN_MIC_OFF), ((A300_ConfRoomActivity) context).getString(R.string.LANG_SETTING_JOIN_MIC_ON)};

            mPresenter_Sub1SelectList = new String[]{((A300_ConfRoomActivity) context).getString(R.string.LANG_SETTING_PRESENTER_ROLE_PRESIDER_APPROVAL), ((A300_ConfRoomActivity) context).getString(R.string.LANG_SETTING_PRESENTER_ROLE_IMMEDIATELY)};

            mPresenter_Sub2SelectList = new String[]{((A300_ConfRoomActivity) context).getString(R.string.LANG_SETTING_PRESENTER_MIC_MAINTAIN_STATE), ((A300_ConfRoomActivity) context).getString(R.string.LANG_SETTING_PRESENTER_MIC_ON)};

            cr = (A300_ConfRoomActivity)context;
        }
        mContainer = viewRoot;
        mSetting = Setting.getInstance(mContext);

        mRoomNameTv = mContainer.findViewById(R.id.conf_setting_multi_room_text);
        // The label is two localized strings joined by one space.
        mRoomNameTv.setText(String.format("%s %s", mContext.getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_1), mContext.getString(R.string.LANG_CHANGE2ROOMPROPERTY)));

        mNameEdt = mContainer.findViewById(R.id.conf_setting_multi_room_name);
        mPasswordEdt = mContainer.findViewById(R.id.conf_setting_multi_room_password);

        mConfirmBtn = mContainer.findViewById(R.id.conf_setting_multi_room_confirm);
        mShowNoticeBtn = mContainer.findViewById(R.id.conf_setting_multi_room_show_notice);

        mLeaveUserAutoFill = mContainer.findViewById(R.id.conf_setting_multi_room_auto_in_leave_user);
        mLeaveUserAutoFillBtn = mContainer.findViewById(R.id.conf_setting_multi_room_auto_in_leave_user_btn);

        mRotation = mContainer.findViewById(R.id.conf_setting_multi_room_rotation);
        mRotationBtn = mContainer.findViewById(R.id.conf_setting_multi_room_rotation_btn);

        mHideBg = mContainer.findViewById(R.id.conf_setting_multi_room_hide_background);
        mHideBgBtn = mContainer.findViewById(R.id.conf_setting_multi_room_hide_background_btn);

        mMicStateBtn = mContainer.findViewById(R.id.conf_setting_multi_room_mic_state_btn);
        mPresenterSetBtn = mContainer.findViewById(R.id.conf_setting_multi_room_mic_presenter_btn);
        mPresenter_Sub1Btn = mContainer.findViewById(R.id.conf_setting_multi_room_mic_presenter_1_btn);
        mPresenter_Sub2Btn = mContainer.findViewById(R.id.conf_setting_multi_room_mic_presenter_2_btn);

        mMicStateTv = mContainer.findViewById(R.id.conf_setting_multi_room_mic_state_txt);
        mPresenterSetTv = mContainer.findViewById(R.id.conf_setting_multi_room_mic_presenter_txt);
        mPresenter_Sub1Tv = mContainer.findViewById(R.id.conf_setting_multi_room_mic_presenter_1_txt);
        mPresenter_Sub2Tv = mContainer.findViewById(R.id.conf_setting_multi_room_mic_presenter_2_txt);

        mOneVideoOneVoice = mContainer.findViewById(R.id.conf_setting_multi_room_one_video_one_voice);
        mOneVideoOneVoiceBtn = mContainer.findViewById(R.id.conf_setting_multi_room_one_video_one_voice_btn);

        mConfirmBtn.setOnClickListener(onClick);
        mShowNoticeBtn.setOnClickListener(onClick);
        mLeaveUserAutoFillBtn.setOnClickListener(onClick);
        mRotationBtn.setOnClickListener(onClick);
        mHideBgBtn.setOnClickListener(onClick);

        mMicStateBtn.setOnClickListener(onClick);
        mPresenterSetBtn.setOnClickListener(onClick);
        mPresenter_Sub1Btn.setOnClickListener(onClick);
        mPresenter_Sub2Btn.setOnClickListener(onClick);

        mOneVideoOneVoiceBtn.setOnClickListener(onClick);

        // Pressing the keyboard action in either field behaves like tapping confirm; returning
        // false leaves the event unconsumed, so the platform's default action handling still runs.
        TextView.OnEditorActionListener o = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                mConfirmBtn.performClick();
                return false;
            }
        };
        mNameEdt.setOnEditorActionListener(o);
        mPasswordEdt.setOnEditorActionListener(o);
    }

    public void load(){
        if(cr != null && cr.mOptionManager.option != null){
            WebOption option = cr.mOptionManager.option;

            // Each toggle sets its selected state before the label helper is called, so the helper
            // sees the option's value.
            mShowNoticeBtn.setSelected(option.bChatNoticeShow);
            A300_ConfRoomUI.setSettingToggleBtnText(mShowNoticeBtn);

            // A row whose feature is unused is removed from layout with GONE, but its button state
            // is still updated while hidden.
            mLeaveUserAutoFill.setVisibility((option.bFillChannelUse) ? View.VISIBLE : View.GONE);
            mLeaveUserAutoFillBtn.setSelected(option.bFillChannelOn);
            A300_ConfRoomUI.setSettingToggleBtnText(mLeaveUserAutoFillBtn);

            mRotation.setVisibility((option.bRotationUse) ? View.VISIBLE : View.GONE);
            mRotationBtn.setSelected(option.bRotationOn);
            A300_ConfRoomUI.setSettingToggleBtnText(mRotationBtn);

            // Indexes by the stored join-mic value; a value outside 0..2 would throw
            // ArrayIndexOutOfBoundsException.
            mMicStateTv.setText(mMicStateSelectList[option.mMicStateWhenJoin]);

            // Without a room the presenter label falls back to LANG_NOUSE. Seat channels are
            // 0-based but shown 1-based: a presenter on channel 2 is formatted with argument 3.
            ConfSeat presenterSeat = null;
            if(cr.mRoom != null)
                presenterSeat = cr.mRoom.getSeatContainer(cr.myGroupNo()).getConfSeatOfType(RoleType.발표자);
            if(presenterSeat != null) {
                mPresenterSetTv.setText(cr.getString(R.string.LANG_SETTING_PRESENTER_SEAT, presenterSeat.getChannel()+1));
            } else {
                mPresenterSetTv.setText(cr.getString(R.string.LANG_NOUSE));
            }

            if(option.bPresenterWithMic) {
                mPresenter_Sub2Tv.setText(mPresenter_Sub2SelectList[1]);
            } else {
                mPresenter_Sub2Tv.setText(mPresenter_Sub2SelectList[0]);
            }

            if(option.bPresenterGetFree) {
                mPresenter_Sub1Tv.setText(mPresenter_Sub1SelectList[1]);
            } else {
                mPresenter_Sub1Tv.setText(mPresenter_Sub1SelectList[0]);
            }

            // This row needs both the one-video feature and its voice sub-feature enabled.
            mOneVideoOneVoice.setVisibility((option.bOneVideoUse && option.bOneVideoOneVoiceUse) ? View.VISIBLE : View.GONE);
            mOneVideoOneVoiceBtn.setSelected(option.bOneVideoOneVoiceOn);
            A300_ConfRoomUI.setSettingToggleBtnText(mOneVideoOneVoiceBtn);


            // Refreshes the enclosing settings layer after all fields are filled.
            cr.ui.mSettingLayerAdt.refresh();
        }
    }

    /**
     * Single listener for every button. It dispatches by comparing the clicked view with each
     * field, so a view matched by no branch does nothing.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(view == mConfirmBtn){
                // Both fields lose focus and the keyboard closes before the values are read,
                // whether or not the user may change them.
                mNameEdt.clearFocus();
                mPasswordEdt.clearFocus();

                cr.mChatManager.closeSoftKeyboard(cr);

                // Changes are sent only when cr.mRoom.hasMyAuth(16384) is true; otherwise both
                // fields are reset to the stored config after the toast.
                if(cr.mRoom.hasMyAuth(16384)) {

                    String title = mNameEdt.getText().toString();
                    String password = mPasswordEdt.getText().toString();

                    boolean bChangeTitle = false;
                    boolean bChangePassword = false;

                    // An empty title is never sent. It is replaced with the stored title, which
                    // also restores the field, so the comparison below finds no change.
                    if(title.isEmpty()){
                        title = cr.mConfRoomConfig.getTitle();
                        mNameEdt.setText(cr.mConfRoomConfig.getTitle());
                    }

                    // Title and password are compared and sent independently. For example, a blank
                    // title with stored title "Room A" and password "1234" against an empty stored
                    // password sends only the password and shows one LANG_CHANGED toast; clearing
                    // the password field sends an empty password.
                    if(!cr.mConfRoomConfig.getTitle().equals(title)) {
                        cr.mMvLibManager.sendConfTitle(title);
                        bChangeTitle = true;
                    }

                    if(!cr.mConfRoomConfig.getPassword().equals(password)) {
                        cr.mMvLibManager.sendConfPassword(password);
                        bChangePassword = true;
                    }

                    if(bChangeTitle || bChangePassword) {
                        cr.showBaseToast(cr.getString(R.string.LANG_CHANGED));
                    }
                } else {
                    cr.showBaseToast(cr.getString(R.string.LANG_MSG_DISABLE_HOST));
                    mNameEdt.setText(cr.mConfRoomConfig.getTitle());
                    mPasswordEdt.setText(cr.mConfRoomConfig.getPassword());
                }

            } else if(view == mShowNoticeBtn){
                // Each toggle flips the button first, sends the new state as 1 or 0 and then
                // refreshes the label, without waiting for any reply before showing the new state.
                view.setSelected(!view.isSelected());
                if(view.isSelected()) {
                    cr.mvOption.sendConfOptions(4336, 2, 1);
                } else {
                    cr.mvOption.sendConfOptions(4336, 2, 0);
                }
                A300_ConfRoomUI.setSettingToggleBtnText(view);
            } else if(view == mLeaveUserAutoFillBtn){
                view.setSelected(!view.isSelected());
                if(view.isSelected()) {
                    // This and the next two toggles use the two-argument sendConfOption, unlike
                    // the notice toggle's three-argument sendConfOptions.
                    cr.mMvLibManager.sendConfOption(8544, 1);
                } else {
                    cr.mMvLibManager.sendConfOption(8544, 0);
                }
                A300_ConfRoomUI.setSettingToggleBtnText(view);
            } else if(view == mRotationBtn){
                view.setSelected(!view.isSelected());
                if(view.isSelected()) {
                    cr.mMvLibManager.sendConfOption(4608, 1);
                } else {
                    cr.mMvLibManager.sendConfOption(4608, 0);
                }
                A300_ConfRoomUI.setSettingToggleBtnText(view);
            } else if(view == mHideBgBtn){
                view.setSelected(!view.isSelected());
                if(view.isSelected()) {
                    cr.mMvLibManager.sendConfOption(4752, 1);
                } else {
                    cr.mMvLibManager.sendConfOption(4752, 0);
                }
                A300_ConfRoomUI.setSettingToggleBtnText(view);
            } else if(view == mMicStateBtn){
                // Each entry's id is its index, and the entry equal to the current join-mic value
                // is marked, so the dialog opens on the active choice.
                List<SelectListDialog.SelectItem> selectItem = new LinkedList<>();
                for(int i=0; i<mMicStateSelectList.length; i++){
                    selectItem.add(new SelectListDialog.SelectItem(i, mMicStateSelectList[i], cr.mOptionManager.option.mMicStateWhenJoin==i));
                }

                SelectListDialog selectList = new SelectListDialog(cr);
                selectList.setTitle(cr.getString(R.string.LANG_SETTING_JOIN_MIC));
                selectList.setOnContextDialogListener(new SelectListDialog.SelectListListener() {
                    @Override
                    public void onSelect(int channel) {
                        // The chosen index is sent as the option value.
                        cr.mvOption.sendConfOptions(4144, 1, channel);
                        selectList.dismiss();
                    }
                });
                selectList.show(selectItem);
            } else if(view == mPresenterSetBtn){
                // The presenter seat is read once, when the button is clicked; the dialog handler
                // below uses this snapshot rather than a fresh lookup.
                ConfSeat presenterSeat = cr.mRoom.getSeatContainer(cr.myGroupNo()).getConfSeatOfType(RoleType.발표자);

                List<SelectListDialog.SelectItem> selectItem = new LinkedList<>();
                // 999 marks the clear entry, separate from the 0-based seat indices. Seat entries
                // cover indices 0 to mLayoutCountVideoMode-1, skipping fixed seats: with a count
                // of 4 and seat 1 fixed, the list is the clear entry, then seats labeled 1, 3 and
                // 4.
                selectItem.add(new SelectListDialog.SelectItem(999, cr.getString(R.string.LANG_NOUSE)));
                for(int i=0; i<cr.mLayoutManager.mLayoutCountVideoMode; i++) {
                    if(!cr.mRoom.isFixedSeat(i, cr.myGroupNo()))
                        selectItem.add(new SelectListDialog.SelectItem(i, cr.getString(R.string.LANG_SETTING_PRESENTER_SEAT, i+1)));
                }

                SelectListDialog selectList = new SelectListDialog(cr);
                selectList.setTitle(cr.getString(R.string.LANG_SETTING_PRESENTER));
                selectList.setOnContextDialogListener(new SelectListDialog.SelectListListener() {
                    @Override
                    public void onSelect(int channel) {
                        if(channel == 999){ //해제
                            // Clearing sends the current presenter seat's channel with its
                            // occupant's id and name, or empty strings when nobody sits there, and
                            // final argument 0; with no presenter seat nothing is sent.
                            if(presenterSeat != null) {
                                int presenterChannel = presenterSeat.getChannel();
                                String id = (presenterSeat.getUser()==null)?"":presenterSeat.getUser().getUserID();
                                String nick = (presenterSeat.getUser()==null)?"":presenterSeat.getUser().getUserName();
                                cr.mMvLibManager.sendConfSeat(presenterChannel, RoleType.발표자.getValue(), id, nick, 0);
                            }
                        } else {
                            // Choosing a seat records it in option.mPresenterChannel, then sends
                            // final argument 1 when no presenter seat exists yet and 2 when one
                            // does, carrying over the current occupant's id and name if there is
                            // one.
                            cr.mOptionManager.option.mPresenterChannel = channel;
                            if (presenterSeat == null) {
                                cr.mMvLibManager.sendConfSeat(channel, RoleType.발표자.getValue(), "", "", 1);
                            } else if (presenterSeat.getUser() == null) {
                                cr.mMvLibManager.sendConfSeat(channel, RoleType.발표자.getValue(), "", "", 2);
                            } else {
                                String id = presenterSeat.getUser().getUserID();
                                String nick = presenterSeat.getUser().getUserName();
                                cr.mMvLibManager.sendConfSeat(channel, RoleType.발표자.getValue(), id, nick, 2);
                            }
                        }
                        // The custom button bar is refreshed after every choice, including a clear
                        // that had nothing to send.
                        cr.ui.mCustomButtonAdapter.refresh();
                        selectList.dismiss();
                    }
                });
                selectList.show(selectItem);
            } else if(view == mPresenter_Sub1Btn){
                // No entry is preselected in this dialog or the next, unlike the join-mic list.
                List<SelectListDialog.SelectItem> selectItem = new LinkedList<>();
                for(int i=0; i<mPresenter_Sub1SelectList.length; i++){
                    selectItem.add(new SelectListDialog.SelectItem(i, mPresenter_Sub1SelectList[i]));
                }

                SelectListDialog selectList = new SelectListDialog(cr);
                selectList.setTitle(cr.getString(R.string.LANG_SETTING_PRESENTER_ROLE));
                selectList.setOnContextDialogListener(new SelectListDialog.SelectListListener() {
                    @Override
                    public void onSelect(int channel) {
                        // Both presenter sub-options send code 4368 and differ only in the second
                        // argument: 3 here and 2 for the mic choice.
                        cr.mvOption.sendConfOptions(4368, 3, channel);
                        selectList.dismiss();
                    }
                });
                selectList.show(selectItem);
            } else if(view == mPresenter_Sub2Btn){
                List<SelectListDialog.SelectItem> selectItem = new LinkedList<>();
                for(int i=0; i<mPresenter_Sub2SelectList.length; i++){
                    selectItem.add(new SelectListDialog.SelectItem(i, mPresenter_Sub2SelectList[i]));
                }

                SelectListDialog selectList = new SelectListDialog(cr);
                selectList.setTitle(cr.getString(R.string.LANG_SETTING_PRESENTER_MIC));
                selectList.setOnContextDialogListener(new SelectListDialog.SelectListListener() {
                    @Override
                    public void onSelect(int channel) {
                        cr.mvOption.sendConfOptions(4368, 2, channel);
                        selectList.dismiss();
                    }
                });
                selectList.show(selectItem);
            } else if(view == mOneVideoOneVoiceBtn){
                view.setSelected(!view.isSelected());
                // Same toggle pattern as above, with the 1/0 value computed once from the flipped
                // state.
                int on = (view.isSelected())?1:0;
                cr.mMvLibManager.sendConfOption(4262, on);
                A300_ConfRoomUI.setSettingToggleBtnText(view);
            }
        }
    };

    /**
     * Shows or hides the three presenter buttons together. The custom button bar is refreshed only
     * once cr.mvConnect.bConfReadyDone is set, so calls made before then change visibility alone.
     */
    public void setPresenterBtnVisible(boolean visible){
        if(visible){
            mPresenterSetBtn.setVisibility(View.VISIBLE);
            mPresenter_Sub1Btn.setVisibility(View.VISIBLE);
            mPresenter_Sub2Btn.setVisibility(View.VISIBLE);
        } else {
            mPresenterSetBtn.setVisibility(View.GONE);
            mPresenter_Sub1Btn.setVisibility(View.GONE);
            mPresenter_Sub2Btn.setVisibility(View.GONE);
        }
        if(cr.mvConnect.bConfReadyDone)
            cr.ui.mCustomButtonAdapter.refresh();

    }
}
