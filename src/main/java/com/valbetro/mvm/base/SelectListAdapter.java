/*
 * Binds SelectListDialog.SelectItem entries to RecyclerView rows, each inflated from the layout
 * resource that the item names, showing an optional icon, a title and a check mark.
 * SelectListDialog creates the adapter with itself as the listener and replaces the list through
 * updateMenuList. A row tap passes the item's ID back through OnMenuListener. A colorful mode,
 * switched by the public fields that SelectListDialog.setColorful sets, restyles the part of a
 * title that follows its first newline.
 */
package com.valbetro.mvm.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

import java.util.List;

/**
 * 리스트 형 메뉴 선택을 위한 어댑터
 */
public class SelectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 팝업에서 선택하기 위한 메뉴 리스트뷰 아이템 클릭 정책을 가지고 있음
     */
    interface OnMenuListener {
        /**
         * 선택한 메뉴 아이디 반환
         *
         * @param menuId - 선택한 메뉴 아이디
         */
        void onClickMenu(int menuId);
    }

    /**
     * Activity context
     */
    private Context mContext;

    /**
     * 메뉴리스트
     */
    private List<SelectListDialog.SelectItem> mMenuList;

    /**
     * 메뉴 선택 커스텀 리스너
     */
    private OnMenuListener mListener;

    /**
     * When true, setCommonLayout left-aligns titles and styles the text after the first newline;
     * when false, titles are centered plain text.
     */
    public boolean bUseColorful = false;
    public int mColorfulMainColor = Color.BLACK;
    public int mColorfulSubColor = Color.GRAY;
    /**
     * A shared scratch builder that is cleared at the start of every colorful bind.
     */
    private SpannableStringBuilder mMessageBuilder = new SpannableStringBuilder();

    /**
     * SelectListAdapter 생성자
     *
     * @param context - Activity Context
     * @param menuList - 메뉴 리스트
     * @param listener
     */
    SelectListAdapter(Context context, List<SelectListDialog.SelectItem> menuList, OnMenuListener listener) {
        mContext = context;
        mMenuList = menuList;
        mListener = listener;
    }

    /**
     * MenuList 업데이트
     *
     * @param menuList
     */
    public void updateMenuList(List<SelectListDialog.SelectItem> menuList) {
        // Replaces the list reference and redraws all rows.
        mMenuList = menuList;
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return mMenuList.size();
    }

    public SelectListDialog.SelectItem getItem(int position) {
        return mMenuList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's layout resource ID, which onCreateViewHolder inflates
        // directly, so rows with different layouts never share a holder.
        return mMenuList.get(position).getLayoutId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        SelectItemViewHolder vhCommon = new SelectItemViewHolder(v);

        vhCommon.icon = v.findViewById(R.id.dialog_select_list_image);
        vhCommon.text = v.findViewById(R.id.dialog_select_list_text);
        vhCommon.checked = v.findViewById(R.id.dialog_select_list_checked);

        ImageView imageView = vhCommon.checked;
        // The tint is applied once per holder when it is created, not on each bind.
        imageView.setColorFilter(ThemeManager.getInstance().getColor(T.color.FUNC_SETTING_TOGGLE_BTN_SEL_BACK));

        return vhCommon;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SelectListDialog.SelectItem menu = getItem(position);
        // The listener is set per bind so that a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener(v -> procClickMenu(menu));
        setCommonLayout((SelectItemViewHolder)holder, menu);
    }

    private void setCommonLayout(SelectItemViewHolder vh, SelectListDialog.SelectItem item) {
        // NONE (0) means the item has no image, and in that case the icon is removed from the
        // layout.
        if(item.getResId() != SelectListDialog.SelectItem.NONE) {
            vh.icon.setVisibility(View.VISIBLE);
            vh.icon.setImageResource(item.getResId());
        }
        else {
            vh.icon.setVisibility(View.GONE);
        }

        if (!bUseColorful) {
            vh.text.setGravity(Gravity.CENTER);
            vh.text.setText(item.getTitle());
        } else {
            vh.text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            String message = item.getTitle();
            // The index of the first newline splits the title into a main line and a sub part.
            int mainStringLen = message.indexOf("\n");
            mMessageBuilder.clear();
            String str = message;

            mMessageBuilder.append(str);
            // Styles the title only when the newline comes after at least one character. For
            // "Main\nSub" the index is 4, so characters 0-3 turn bold and characters 5 to the end
            // get the sub color and a 12dp size. With no newline (-1) or a leading newline (0),
            // the text stays unstyled.
            if (mainStringLen > 0) {
                mMessageBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, mainStringLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mMessageBuilder.setSpan(new ForegroundColorSpan(mColorfulSubColor), mainStringLen+1, mMessageBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mMessageBuilder.setSpan(new AbsoluteSizeSpan(MVUtil.getDp(12)), mainStringLen+1, mMessageBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Cleared before appending so that the row shows only this item's styled title.
            vh.text.setText("");
            vh.text.append(mMessageBuilder);
        }
        // The check mark's visibility is set from the item's flag on every bind, because holders
        // are recycled.
        if(item.isChecked()) {
            vh.checked.setVisibility(View.VISIBLE);
        }
        else {
            vh.checked.setVisibility(View.GONE);
        }
    }

    /**
     * 메뉴 클릭 처리
     *
     * @param menu - 클릭한 메뉴
     */
    private void procClickMenu(SelectListDialog.SelectItem menu) {
        // There is no null check here, so the listener passed to the constructor must not be null.
        mListener.onClickMenu(menu.getId());
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item ID.
        return position;
    }

    public static class SelectItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView text;
        public ImageView checked;

        public SelectItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
