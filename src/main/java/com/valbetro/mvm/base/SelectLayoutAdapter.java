/*
 * Binds layout choices to grid cells, taking them from a map keyed by list position; each cell
 * draws a layout preview through a DrawView and shows the layout's video count. updateMenuList
 * replaces the data and builds a reverse index from layout ID to position. setSelectedItem uses
 * that index to move the checked flag from the previously selected item to the new one. getView
 * reads the flag through setSelectedView to choose the selected or default colors, so a changed
 * selection shows once the rows are bound again. Taps on a cell's button go to the OnMenuListener
 * given through setListener.
 */
package com.valbetro.mvm.base;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valbetro.common.MvConstants;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.layout.DrawView;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

import java.util.HashMap;
import java.util.Map;

public class SelectLayoutAdapter extends BaseAdapter {
    /**
     * Set only when the context is an A300_ConfRoomActivity and null otherwise; setSelectedView
     * checks for null before reading its options.
     */
    private A300_ConfRoomActivity cr;

    private Context mContext;
    private OnMenuListener mListener;
    private Map<Integer, SelectLayoutItem> mMenuList;
    /**
     * Maps each item's layoutID to its position in mMenuList. It is null until updateMenuList
     * runs, and setSelectedItem depends on it.
     */
    private Map<Integer, Integer> mMenuListKey;
    /**
     * The item last passed to setSelectedItem, kept so that the next selection can find it and
     * uncheck it.
     */
    private SelectLayoutItem currentItem;
    private LayoutInflater mInflater;

    private int COLOR_TEXT_DEFAULT;
    private int COLOR_LINE_DEFAULT;
    private int COLOR_SELECTED;


    /**
     * SelectLayoutAdapter 생성자
     *
     * @param context  - Activity Context
     * @param menuList - 레이아웃 메뉴 리스트
     */
    SelectLayoutAdapter(Context context, Map<Integer, SelectLayoutItem> menuList) {
        mContext = context;
        if(context instanceof A300_ConfRoomActivity){
            cr=(A300_ConfRoomActivity)context;
        }
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuList = menuList;

        // The colors are read once here, so a theme change made later does not reach an adapter
        // that already exists.
        ThemeManager theme = ThemeManager.getInstance();
        COLOR_TEXT_DEFAULT = theme.getColor(T.color.FUNC_SETTING_LAYOUT_DEFAULT_TEXT);
        COLOR_LINE_DEFAULT = theme.getColor(T.color.FUNC_SETTING_LAYOUT_DEFAULT_LINE);
        COLOR_SELECTED = theme.getColor(T.color.FUNC_SETTING_LAYOUT_SELECT);
    }

    /**
     * MenuList 업데이트
     *
     * @param menuList
     */
    public void updateMenuList(Map<Integer, SelectLayoutItem> menuList) {
        // Empties the map held until now before switching to the new one, which leaves the
        // caller's previous map empty.
        mMenuList.clear();
        mMenuList = menuList;
        mMenuListKey = new HashMap<>();
        // Looks up keys 0 through size-1, so the map must be keyed by consecutive positions
        // starting at 0. For example, an item with layoutID 7 stored at key 2 yields the index
        // entry 7 -> 2.
        for(int i = 0; i < mMenuList.size(); i++) {
            mMenuListKey.put(mMenuList.get(i).item.layoutID, i);
        }
        notifyDataSetChanged();
    }

    /**
     * 메뉴 클릭 리스너 설정
     *
     * @param listener
     */
    public void setListener(OnMenuListener listener) {
        mListener = listener;
    }

    /**
     * 리스트뷰 아이템 개수
     *
     * @return 아이템 개수
     */
    @Override
    public int getCount() {
        return mMenuList.size();
    }

    /**
     * 리스트뷰 아이템
     *
     * @param position - 이벤트 발생 아이템 포지션
     * @return 아이템
     */
    @Override
    public SelectLayoutItem getItem(int position) {
        return mMenuList.get(position);
    }

    /**
     * 리스트뷰 아이템 아이디
     *
     * @param position - 이벤트 발생 아이템 포지션
     * @return 아이템 아이디
     */
    @Override
    public long getItemId(int position) {
        // The position doubles as the item ID.
        return position;
    }

    /**
     * 리스트뷰 각 아이템의 뷰 생성 호출
     *
     * @param position    - 이벤트 발생 아이템 포지션
     * @param convertView - 이벤트 발생 View
     * @param parent      - 부모 ViewGroup
     * @return 생성된 View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectLayoutItem item = mMenuList.get(position);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_layoutlist_base, parent, false);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        // A holder is built only for a freshly inflated view. Its DrawView is added once here and
        // is reused on later binds through getChildAt(0).
        if (holder == null) {
            ThemeManager theme = ThemeManager.getInstance();
            holder = new ViewHolder();
            holder.layout = convertView.findViewById(R.id.conf_layout_base);
            holder.layout_button = convertView.findViewById(R.id.conf_layout_btn);

            holder.line = convertView.findViewById(R.id.conf_layout_line);
            DrawView lineView = new DrawView(mContext, holder.layout_button, item.item, COLOR_LINE_DEFAULT);
            lineView.setLayoutParams(new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            lineView.setBackgroundColor(Color.argb(0, 0, 0, 0));
            holder.line.addView(lineView);
            holder.text = convertView.findViewById(R.id.conf_layout_tv);

            convertView.setTag(holder);
        }

        // Set on every bind so that a recycled cell's button reports the item it now shows rather
        // than the item it was created for.
        holder.layout_button.setOnClickListener(view -> procClickMenu(item));

        DrawView lineView = (DrawView)holder.line.getChildAt(0);
        // Points the reused DrawView at this row's layout, because the DrawView was constructed
        // with whichever item first created the cell.
        lineView.setDrawView(item.item);
        lineView.setBackgroundColor(Color.argb(0, 0, 0, 0));

        holder.text.setText(String.valueOf(item.item.getVideoCount()));
        // Hides the count only when the site ID is 11 and the options mark an MCU conference; in
        // every other case the count is shown.
        if (MvConstants.SITE_ID() == 11 && cr.mOptionManager.option.bMCUConf) {
            holder.text.setVisibility(View.INVISIBLE);
        } else {
            holder.text.setVisibility(View.VISIBLE);
        }
        setSelectedView(holder, item);

        return convertView;
    }

    /**
     * 아이템 선택여부에 따른 뷰 설정
     */
    private void setSelectedView(SelectLayoutAdapter.ViewHolder holder, SelectLayoutItem item) {
        // Checked items get the selected color on both the preview lines and the count text.
        if (item.bChecked) {
            DrawView lineView = (DrawView)holder.line.getChildAt(0);
            lineView.setDrawColor(COLOR_SELECTED);
            holder.text.setTextColor(COLOR_SELECTED);
        } else {

            int color = COLOR_LINE_DEFAULT;
            // Unselected lines turn white when the activity's options mark an MCU conference. The
            // text keeps the default color in either case.
            if (cr != null && cr.mOptionManager.option.bMCUConf)
                color = Color.WHITE;

            DrawView lineView = (DrawView)holder.line.getChildAt(0);
            lineView.setDrawColor(color);
            holder.text.setTextColor(COLOR_TEXT_DEFAULT);
        }
    }

    /**
     * Moves the checked flag by looking up the last selected item by its layoutID, unchecking it,
     * and then checking the entry with the new item's layoutID. Example: with the index {5 -> 0, 9
     * -> 1}, selecting layout 9 after layout 5 sets position 0 to false and position 1 to true.
     * Only the flags change here; rows repaint when they are next bound.
     */
    public void setSelectedItem(SelectLayoutItem item) {
        if (currentItem != null) {
            Integer oldPos = mMenuListKey.get(currentItem.item.layoutID);
            if (oldPos != null) {
                SelectLayoutItem oldItem = mMenuList.get(oldPos);
                oldItem.bChecked = false;
            }
        }

        // The flag is set on the entry found in mMenuList by layoutID, which need not be the
        // passed object. The new layoutID must be present in mMenuListKey.
        mMenuList.get(mMenuListKey.get(item.item.layoutID)).bChecked = true;
        currentItem = item;
    }

    /**
     * 메뉴 클릭 처리
     *
     * @param menu - 클릭한 메뉴
     */
    private void procClickMenu(SelectLayoutItem menu) {
        // Clicks that arrive before setListener has been called are ignored.
        if (mListener != null) {
            mListener.onClickMenu(menu);
        }
    }

    /**
     * 아이템 클릭 정책
     */
    interface OnMenuListener {
        void onClickMenu(SelectLayoutItem image);
    }

    /**
     * 레이아웃 아이템 뷰 홀더
     */
    public static class ViewHolder {
        public FrameLayout layout;
        public ImageButton layout_button;
        public FrameLayout line;
        public TextView text;
    }
}
