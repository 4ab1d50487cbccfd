/*
 * Supplies group header rows and participant rows for an expandable list of a conference room's
 * participants. Groups come from the room's group map, and each group's users come from its user
 * container; in MCU mode the row count and row content come from the MCU user list instead. Each
 * row view is recycled through a holder stored as its tag, reset by clearView, then filled by
 * showConfUser or showMcuUser on every bind. Row buttons forward clicks to the
 * ConfUserListAdapterListener. notifyDataSetChanged also refreshes related controls on the owning
 * activity, and getChildView can call it when a row has no user behind it.
 */
package com.valbetro.mvm.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbetro.android.common.util.Log;
import com.valbetro.common.MvConstants;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.McuManager;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.RoleType;
import com.valbetro.mvm.model.room.ConfGroup;
import com.valbetro.mvm.model.room.ConfRoom;
import com.valbetro.mvm.model.room.ConfUserContainer;
import com.valbetro.mvm.model.user.ConfUser;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

import java.util.List;
import java.util.Map;

public class ConfUserListAdapter extends BaseExpandableListAdapter {

    /**
     * Owning activity. Room data, options, MCU state and the UI controls are all read through it
     * at bind time, so each row shows the activity's state at the moment it is drawn.
     */
    private A300_ConfRoomActivity cr;
    /**
     * Layout inflated for participant rows. It must contain every id that getChildView looks up,
     * its root must be a ViewGroup, and the parents of the camera, mic, board and chat images must
     * also be ViewGroups, because all of these are cast.
     */
    private int mResId = 0;
    ConfUserContainer mUserContainer;
    Map<Integer, ConfGroup> mGroupList;

    public ConfUserListAdapter(A300_ConfRoomActivity cr, int resId) {
        this.cr = cr;
        mResId = resId;

        // Keeps the container and map objects the room holds right now. If the room later replaces
        // either field with a new object, this adapter keeps reading the old one.
        ConfRoom room = cr.mRoom;
        mUserContainer = room.mUserContainer;
        mGroupList = room.mGroupList;
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    /**
     * Group and child ids are just list positions, and child ids repeat across groups, so they
     * cannot identify a row after data changes; reporting unstable ids is consistent with that.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Position i is used directly as a map key, so a group is found only when its key equals its
     * list position; otherwise this returns null.
     */
    @Override
    public ConfGroup getGroup(int i) {
        return mGroupList.get(i);
    }

    /**
     * In MCU mode every group reports the full MCU user list size, whatever i is. Otherwise the
     * count is the size of the container's list for group i.
     */
    @Override
    public int getChildrenCount(int i) {
        if (cr.isMCU() && cr.mMcuManger != null && cr.mMcuManger.mMcuUserList != null) {
            return cr.mMcuManger.mMcuUserList.size();
        }
        return mUserContainer.getGroupUserList(i).size();
    }

    /**
     * Returns null when i1 is at or past the end of the group's user list. getChildView treats
     * that null as a row with nothing to show.
     */
    @Override
    public ConfUser getChild(int i, int i1) {
        List<ConfUser> groupUserList = mUserContainer.getGroupUserList(i);
        if (groupUserList.size() <= i1) {
            return null;
        }
        return groupUserList.get(i1);
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Builds or recycles a group header. When the room has exactly one group, an empty FrameLayout
     * is returned instead, so the list shows no header at all.
     */
    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        groupViewHolder holder;
        // The one-group case hands out a bare FrameLayout with no tag. If that view comes back for
        // recycling, this check forces a fresh inflate instead of a failing cast.
        if (view == null || !(view.getTag() instanceof groupViewHolder)) {
            LayoutInflater inflate = (LayoutInflater) cr.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops any layout params declared on the layout's root
            // element.
            view = inflate.inflate(R.layout.item_conf_grouplist, null);

            holder = new groupViewHolder();
            holder.groupImg = (ImageView) view.findViewById(R.id.conf_userlist_item_group_image);
            holder.groupImg.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_type_group));

            holder.name = (TextView) view.findViewById(R.id.conf_userlist_item_group_name);
            holder.name.setTextColor(ThemeManager.getInstance().getColor(
                    T.color.FUNC_USERLIST_LIST_GROUP_NAME));

            view.setTag(holder);
        } else {
            holder = (groupViewHolder) view.getTag();
        }

        ConfGroup group = getGroup(i);
        // The holder was already filled above, but its view is discarded here; showGroup runs only
        // when there is more than one group.
        if (getGroupCount() == 1) {
            // 그룹이 하나뿐인 경우 빈 뷰를 반환
            view = new FrameLayout(cr);
        } else {
            holder.groupPosition = i;
            showGroup(holder, group);
        }

        return view;
    }

    /**
     * Builds or recycles a participant row. A reused view is always reset by clearView before it
     * is filled, so nothing from the user it last showed stays on it.
     */
    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        userViewHolder holder;
        // A non-null view is assumed to be one this method inflated, carrying a userViewHolder
        // tag.
        if (view == null) {
            LayoutInflater inflate = (LayoutInflater) cr.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflate.inflate(mResId, null);

            holder = new userViewHolder();

            holder.root = (ViewGroup) view;

            holder.type_btn = (ViewGroup) view.findViewById(R.id.conf_userlist_item_type_parent);
            holder.type = (ImageView) view.findViewById(R.id.conf_userlist_item_type);

            holder.clientType = (ImageView) view.findViewById(R.id.conf_userlist_item_client_type);
            holder.clientType.setVisibility(View.GONE);

            holder.name = (TextView) view.findViewById(R.id.conf_userlist_item_name);

            holder.camera = (ImageView) view.findViewById(R.id.conf_userlist_item_camera);
            holder.mic = (ImageView) view.findViewById(R.id.conf_userlist_item_mic);
            holder.palette = (ImageView) view.findViewById(R.id.conf_userlist_item_board);
            holder.chatting = (ImageView) view.findViewById(R.id.conf_userlist_item_chat);
            holder.item_btns = (ViewGroup) view.findViewById(R.id.conf_userlist_item_btns);

            holder.request_btn = (ViewGroup) view.findViewById(R.id.conf_userlist_item_request);
            holder.request_box = (ViewGroup) view.findViewById(R.id.conf_userlist_item_request_box);
            holder.request_txt = (TextView) view.findViewById(R.id.conf_userlist_item_request_txt);

            // The clickable areas are the image's parent views, not the images themselves;
            // showConfUser attaches listeners and sets visibility on these parents.
            holder.camera_btn = (ViewGroup) holder.camera.getParent();
            holder.mic_btn = (ViewGroup) holder.mic.getParent();
            holder.palette_btn = (ViewGroup) holder.palette.getParent();
            holder.chatting_btn = (ViewGroup) holder.chatting.getParent();

            // Runs only when a view is inflated, so a recycled row keeps whatever margin it got
            // then. Example: a button size of 40px and an item padding of 8px give a 32px left
            // margin.
            if (getGroupCount() > 1) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.type_btn.getLayoutParams();
                params.leftMargin = cr.getResources().getDimensionPixelSize(R.dimen.userlist_btn_size)
                        - cr.getResources().getDimensionPixelSize(R.dimen.userlist_item_padding);
                holder.type_btn.setLayoutParams(params);
            }

            ThemeManager tm = ThemeManager.getInstance();
            // The request box background must be a GradientDrawable. It is given a 1dp stroke in
            // the request colour and a null fill, so only the outline is drawn.
            GradientDrawable gd = (GradientDrawable) holder.request_box.getBackground();
            gd.setStroke(MVUtil.getDp(1), tm.getColor(T.color.FUNC_USERLIST_LIST_REQUEST));
            gd.setColor(null);

            holder.request_txt.setTextColor(tm.getColor(T.color.FUNC_USERLIST_LIST_REQUEST));

            view.setTag(holder);
        } else {
            holder = (userViewHolder) view.getTag();
        }

        // clearView also overwrites groupPosition with a placeholder, so the real position must be
        // set after it.
        clearView(holder);
        holder.groupPosition = i;

        // The MCU branch is chosen by the option flag, and the row index i1 goes straight into the
        // MCU list; rows are filled only when that list is non-empty and the entry is not null.
        if (cr.mOptionManager.option.bMCUConf) {
            if (cr.mMcuManger.mMcuUserList.size() != 0) {
                McuManager.McuUser mu = cr.mMcuManger.mMcuUserList.get(i1);
                if (mu != null) {
                    showMcuUser(holder, mu);
                }
            }
        } else {
            ConfUser cu = getChild(i, i1);
            // No user at this position: the role and type icons are hidden and the row's touch
            // listener is removed. The adapter then asks for a refresh so the counts can be read
            // again.
            if (cu == null) {
                holder.type_btn.setVisibility(View.INVISIBLE);
                holder.type.setVisibility(View.INVISIBLE);
                view.setOnTouchListener(null);

                // No refresh is requested while MvConstants.isPause() returns true.
                if (MvConstants.isPause() == false)
                    notifyDataSetChanged();
            } else {
                showConfUser(holder, cu);
            }
        }

        return view;
    }

    private void setListViewParam(int userCount) {
        try {
            int listHeight = cr.ui.mUserListView.getHeight();
            int itemHeight = cr.getResources().getDimensionPixelSize(R.dimen.userlist_item_height);
            if (listHeight == 0) {
                return;
            }
            int currHeight = userCount * itemHeight;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cr.ui.mUserListView.getLayoutParams();
            if (currHeight > listHeight) {
                if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    return;
                }
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    return;
                }
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            cr.ui.mUserListView.setLayoutParams(params);
        } catch (Resources.NotFoundException e) {
            Log.exceptionLog(this, "setListViewParam", e);
        }
    }

    /**
     * Header text is the group name followed by its user count and the localized people word, for
     * example "Lobby (3" plus that word and ")". The count is looked up with the group number used
     * as a position.
     */
    private void showGroup(groupViewHolder holder, ConfGroup cuGroup) {
        //     로비 (3명)
        String text = cuGroup.mGroupName + " (" + getChildrenCount(cuGroup.mGroupNo) + cr.getString(R.string.LANG_PEOPLE) + ")";
        holder.name.setText(text);
        // The group whose number matches the activity's drag group number gets the drag colours;
        // every other header is set back to a transparent background and the normal name colour,
        // which undoes a highlight left on a recycled header.
        if (cr.mDragGroupNo == cuGroup.mGroupNo) {
            holder.name.setBackgroundColor(ThemeManager.getInstance().getColor(T.color.FUNC_USERLIST_LIST_DRAG_GROUP_BACK));
            holder.name.setTextColor(ThemeManager.getInstance().getColor(T.color.FUNC_USERLIST_LIST_DRAG_GROUP_NAME));
        } else {
            holder.name.setBackgroundColor(Color.TRANSPARENT);
            holder.name.setTextColor(ThemeManager.getInstance().getColor(T.color.FUNC_USERLIST_LIST_GROUP_NAME));
        }
    }

    /**
     * Puts a recycled row back to a neutral state before binding. The type button becomes
     * non-clickable, the seat icon is shown at full opacity, the client icon is hidden and its
     * image cleared, the name is emptied, and the request button is hidden.
     */
    private void clearView(userViewHolder holder) {
        // Placeholder only; getChildView sets the real group position right after this call.
        holder.groupPosition = 65535;
        holder.type_btn.setOnClickListener(null);
        holder.type_btn.setClickable(false);
        holder.type_btn.setVisibility(View.VISIBLE);
        holder.type.setVisibility(View.VISIBLE);
        holder.type.setAlpha(1.0f);
        holder.type.setImageResource(R.drawable.left_listbox_type_user_seat);

        holder.clientType.setVisibility(View.GONE);
        holder.clientType.setImageResource(0);

        holder.name.setTextColor(ThemeManager.getInstance().getColor(T.color.FUNC_USERLIST_LIST_USER_NAME));
        holder.name.setText("");
        holder.name.setBackgroundColor(Color.TRANSPARENT);

        // Listeners are dropped so a recycled row cannot act on the user it showed before.
        // showConfUser attaches new ones for the current user.
        holder.camera_btn.setOnClickListener(null);
        holder.mic_btn.setOnClickListener(null);
        holder.palette_btn.setOnClickListener(null);
        holder.chatting_btn.setOnClickListener(null);
        holder.request_btn.setOnClickListener(null);
        holder.request_btn.setVisibility(View.GONE);
    }

    /**
     * MCU rows show only the name in the normal colour. The request box and all four device and
     * tool images are hidden.
     */
    private void showMcuUser(userViewHolder holder, McuManager.McuUser mu) {
        holder.name.setText(mu.name);

        holder.name.setTextColor(ThemeManager.getInstance().getColor(T.color.FUNC_USERLIST_LIST_USER_NAME));
        holder.request_box.setVisibility(View.GONE);

        holder.camera.setVisibility(View.GONE);
        holder.mic.setVisibility(View.GONE);
        holder.palette.setVisibility(View.GONE);
        holder.chatting.setVisibility(View.GONE);
    }

    /**
     * Fills a participant row: role and client icons, name styling, device and permission icons,
     * button visibility, and click handlers. Every handler is bound to this cu and holder.
     */
    private void showConfUser(userViewHolder holder, ConfUser cu) {
        // Returns early when there is no user or when cr.me() returns null, leaving the row as
        // clearView left it.
        if (cu == null || cr.me() == null) {
            return;
        }

        boolean authVoiceLayout = cr.mOptionManager.option.bVideoLayoutLimitVoiceUse;
        // Whether the user is in the layout. It feeds the mic state check and, through updateRole,
        // the seat or unseat icon.
        boolean isShowToUserList = cr.mRoom.getUserContainer().isInLayout(cu);

        updateRole(holder, cu, isShowToUserList);
        updateClientType(holder, cu.getClientType());

        // The user object holds which icon is shown, role or client type. Because the type button
        // toggle writes this flag back to the user, the choice survives row recycling.
        if (cu.isShowDevice()) {
            holder.type.setVisibility(View.GONE);
            holder.clientType.setVisibility(View.VISIBLE);
        } else {
            holder.type.setVisibility(View.VISIBLE);
            holder.clientType.setVisibility(View.GONE);
        }

        String name = cr.mRoom.getNameTag(4228, cu);
        holder.name.setText(name);

        // Your own row is bold in the own-name colour. Other rows use normal weight, with away
        // users in the away colour.
        if (cu.isMe()) {
            holder.name.setTypeface(null, Typeface.BOLD);
            holder.name.setTextColor(ThemeManager.getInstance().getColor(T.color.FUNC_USERLIST_LIST_USER_MY_NAME));
        } else {
            holder.name.setTypeface(null, Typeface.NORMAL);
            if (cu.isAwayUser()) {
                holder.name.setTextColor(ThemeManager.getInstance().getColor(T.color.FUNC_USERLIST_LIST_AWAY_USER_NAME));
            } else {
                holder.name.setTextColor(ThemeManager.getInstance().getColor(T.color.FUNC_USERLIST_LIST_USER_NAME));
            }
        }

        // Selection comes after the colour choice above, so a selected row always uses the
        // selected text colour, even for your own row or an away user.
        if (cu.isSelected) {
            holder.name.setBackgroundColor(ThemeManager.getInstance().getColor(T.color.FUNC_USERLIST_LIST_SELECT_USER_BACK));
            holder.name.setTextColor(ThemeManager.getInstance().getColor(T.color.FUNC_USERLIST_LIST_SELECT_USER_NAME));
        } else {
            holder.name.setBackgroundColor(Color.TRANSPARENT);
        }

        // camera
        if (cu.isDeviceAvailable(0)) {
            // For an available camera, a personal reject shows the reject icon; otherwise the on
            // or off icon follows device state. The away check after it overrides both with the
            // off icon.
            if (cu.isPersonalRejectVideo()) {
                holder.camera.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_cam_reject));
            } else {
                if (cu.isDeviceOn(0)) {
                    holder.camera.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_cam_n));
                } else {
                    holder.camera.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_cam_cn));
                }
            }
            if (cu.isAwayUser()) {
                holder.camera.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_cam_cn));
            }
        } else {
            // Unavailable camera. Below, for users not yet accepted, each of the four icons is
            // drawn at half opacity, 0.5 instead of 1.0.
            holder.camera.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_cam_dis));
        }
        if (cu.isAccept()) {
            holder.camera.setAlpha(1.0f);
        } else {
            holder.camera.setAlpha(0.5f);
        }

        // mic
        if (cu.isDeviceAvailable(1)) {
            // Same precedence as the camera: reject first, then the on state, then the away
            // override. The on state here also depends on the layout voice option and on layout
            // membership.
            if (cu.isPersonalRejectAudio()) {
                holder.mic.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_mic_reject));
            } else {
                if (cu.isMicOnWithParamLayout(authVoiceLayout, isShowToUserList)) {
                    // While the mic counts as on, the voice state chooses between the speaking
                    // icon and the plain on icon.
                    if (cu.isVoiceState) {
                        holder.mic.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_mic_speak));
                    } else {
                        holder.mic.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_mic_n));
                    }
                } else {
                    holder.mic.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_mic_cn));
                }
            }
            if (cu.isAwayUser()) {
                holder.mic.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_mic_cn));
            }
        } else {
            holder.mic.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_mic_dis));
        }
        if (cu.isAccept()) {
            holder.mic.setAlpha(1.0f);
        } else {
            holder.mic.setAlpha(0.5f);
        }

        // Board and chat icons show the enabled or disabled image depending on the room's
        // permission check for this user, each with its own numeric code.
        if (cr.mRoom.hasAuthOfUser(cu, 16392)) {
            holder.palette.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_draw_n));
        } else {
            holder.palette.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_draw_cn));
        }
        if (cu.isAccept()) {
            holder.palette.setAlpha(1.0f);
        } else {
            holder.palette.setAlpha(0.5f);
        }

        if (cr.mRoom.hasAuthOfUser(cu, 16395)) {
            holder.chatting.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_chat_n));
        } else {
            holder.chatting.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_chat_cn));
        }
        if (cu.isAccept()) {
            holder.chatting.setAlpha(1.0f);
        } else {
            holder.chatting.setAlpha(0.5f);
        }

        updateAcceptItem(holder, cu);

        // Each button area is shown only when its option flag is on, the user is accepted, and you
        // hold the matching permission. Camera and mic share one permission code, and board and
        // chat share another.
        holder.camera_btn.setVisibility(
                (cr.mOptionManager.option.bLeftButtonCamera && cu.isAccept()) &&
                        cr.mRoom.hasMyAuth(16386) ? View.VISIBLE : View.GONE);
        holder.mic_btn.setVisibility(
                (cr.mOptionManager.option.bLeftButtonMic && cu.isAccept()) &&
                        cr.mRoom.hasMyAuth(16386) ? View.VISIBLE : View.GONE);
        holder.palette_btn.setVisibility(
                (cr.mOptionManager.option.bLeftButtonDraw && cu.isAccept()) &&
                        cr.mRoom.hasMyAuth(16385) ? View.VISIBLE : View.GONE);
        holder.chatting_btn.setVisibility(
                (cr.mOptionManager.option.bLeftButtonChat && cu.isAccept()) &&
                        cr.mRoom.hasMyAuth(16385) ? View.VISIBLE : View.GONE);

        // Toggles between the role icon and the client type icon, based on which is visible now,
        // and stores the choice on the user.
        holder.type_btn.setOnClickListener(v -> {
            if (holder.type.getVisibility() == View.VISIBLE) {
                cu.setShowDevice(true);
                holder.type.setVisibility(View.GONE);
                holder.clientType.setVisibility(View.VISIBLE);
            } else {
                cu.setShowDevice(false);
                holder.type.setVisibility(View.VISIBLE);
                holder.clientType.setVisibility(View.GONE);
            }
        });

        // Clicks are ignored while no listener is set. Because the listener is read at click time,
        // it can be set after the rows are bound.
        holder.request_btn.setOnClickListener(v -> {
            if (mListener != null)
                mListener.onClickRequest(cu);
        });

        holder.camera_btn.setOnClickListener(v -> {
            if (mListener != null)
                mListener.onClickCamera(cu);
        });

        holder.mic_btn.setOnClickListener(v -> {
            if (mListener != null)
                mListener.onClickMic(cu);
        });

        holder.palette_btn.setOnClickListener(v -> {
            if (mListener != null)
                mListener.onClickDraw(cu, holder);

        });

        holder.chatting_btn.setOnClickListener(v -> {
            if (mListener != null)
                mListener.onClickChat(cu, holder);
        });
    }

    /**
     * Chooses the role icon. In MCU mode every user gets the MCU device icon. Otherwise the room's
     * role picks among 진행자, 부진행자, 발표자 and VIP.
     */
    private void updateRole(userViewHolder holder, ConfUser cu, boolean isShowToUserList) {
        holder.type.setAlpha(1.0f);
        RoleType cr_role = cr.mRoom.getRole(cu);
        if (cr.isMCU()) {
            holder.type.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_device_mrs));
            return;
        }
        switch (cr_role) {
            case 진행자:
                holder.type.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_type_presider));
                break;
            case 부진행자:
                holder.type.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_type_subpresider));
                break;
            case 발표자:
                holder.type.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_type_presenter));
                break;
            case VIP:
                holder.type.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_type_vip));
                break;
            // For any other role the order is: sub-group leader, then away, then not in the layout
            // (unseat icon), and otherwise the seated icon. A sub-group leader who is away still
            // gets the leader icon.
            default:
                if (cr.mRoom.mUserContainer.isSubGroupLeader(cu)) {
                    holder.type.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_type_sub_group_leader));
                } else if (cu.isAwayUser()) {
                    holder.type.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_type_away));
                } else if (!isShowToUserList) {
                    holder.type.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_type_user_unseat));
                } else {
                    holder.type.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_type_user_seat));
                }
                break;
        }
    }

    /**
     * Maps the user's client type number to a device icon. 3 and 4 share one icon, 5 and 6 share
     * another, and 1, 2 and 7 each have their own.
     */
    private void updateClientType(userViewHolder holder, int client_type) {
        switch (client_type) {
            case 3:
            case 4:
                holder.clientType.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_device_aos));
                break;
            case 1:
                holder.clientType.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_device_win));
                break;
            case 2:
                holder.clientType.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_device_mac));
                break;
            case 7:
                holder.clientType.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_device_mrs));
                break;
            case 5:
            case 6:
                holder.clientType.setImageDrawable(ThemeManager.getDraw(T.drawable.left_listbox_device_ios));
                break;
            // Any other value clears the image so an icon from a recycled row is not left behind.
            default:
                holder.clientType.setImageResource(0);
        }
    }

    /**
     * The request button shows only for another user who is not yet accepted, for example a second
     * participant whose isAccept() is false. Your own row never shows it.
     */
    private void updateAcceptItem(userViewHolder holder, ConfUser cu) {
        if (cu.isNotMe()) {
            if (cu.isAccept()) {
                holder.request_btn.setVisibility(View.GONE);
            } else {
                holder.request_btn.setVisibility(View.VISIBLE);
            }
        } else {
            holder.request_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the list first, then syncs the activity's controls. getChildView can also call this
     * when a row has no user.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The conference and capture buttons are refreshed only once the connection's ready-start
        // flag is set.
        if (cr.mvConnect.bConfReadyStart) {
            cr.ui.mCustomButtonAdapter.refreshConferenceBtn();
            cr.ui.mCustomButtonAdapter.refreshCameraCaptureBtn();
        }
        // The cancel-selection control follows the room's selected users: with 0 selected it is
        // hidden, with 2 selected it is shown.
        int selectUserCnt = cr.mRoom.getSelectedUsers().size();
        if (selectUserCnt == 0) {
            cr.ui.mUserSelectedCancel.setVisibility(View.GONE);
        } else {
            cr.ui.mUserSelectedCancel.setVisibility(View.VISIBLE);
        }

        cr.ui.updateUserCountUI();
    }

    /**
     * Cached views of a group header, stored as its view tag so recycled headers skip the id
     * lookups.
     */
    public static class groupViewHolder {
        public int groupPosition;
        public ImageView groupImg;
        public TextView name;
    }

    /**
     * Cached views of a participant row, stored as its tag. The board and chat callbacks receive
     * it so the listener can reach the row's views.
     */
    public static class userViewHolder {
        /**
         * Group of the row as last bound; clearView writes a placeholder that getChildView then
         * replaces.
         */
        public int groupPosition;

        public ViewGroup root;

        /** 사용자 세션, 클라이언트 종류 버튼 */
        public ViewGroup type_btn;
        /** 사용자 세션 이미지 */
        public ImageView type;
        /** 클라이언트 종류 이미지 */
        public ImageView clientType;
        /** 사용자 이름 */
        public TextView name;

        /** 요청하기 버튼 */
        public ViewGroup request_btn;
        /** 요청하기 버튼 영역 */
        public ViewGroup request_box;
        /** 요청하기 버튼 텍스트 */
        public TextView request_txt;

        public ViewGroup item_btns;

        /** 영상 버튼 영역 */
        public ViewGroup camera_btn;
        public ImageView camera;

        /** 음성 버튼 영역 */
        public ViewGroup mic_btn;
        public ImageView mic;

        /** 화이트보드 버튼 영역 */
        public ViewGroup palette_btn;
        public ImageView palette;

        /** 채팅 버튼 영역 */
        public ViewGroup chatting_btn;
        public ImageView chatting;
    }

    /**
     * set adapter listener
     *
     * @param listener
     */
    public void setConfUserListAdapterListener(ConfUserListAdapterListener listener) {
        mListener = listener;
    }

    /**
     * Read each time a row button is clicked; while it is null, clicks do nothing.
     */
    public ConfUserListAdapterListener mListener;

    /**
     * Receives row button clicks along with the user bound to that row when it was last filled.
     */
    public interface ConfUserListAdapterListener {
        // 요청 버튼 클릭 처리
        void onClickRequest(ConfUser cu);

        // 영상 버튼 클릭 처리
        void onClickCamera(ConfUser cu);

        // 음성 버튼 클릭 처리
        void onClickMic(ConfUser cu);

        // 화이트보드 버튼 클릭 처리
        void onClickDraw(ConfUser cu, ConfUserListAdapter.userViewHolder holder);

        // 채팅 버튼 클릭 처리
        void onClickChat(ConfUser cu, ConfUserListAdapter.userViewHolder holder);
    }


}
