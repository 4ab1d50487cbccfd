package com.valbetro.mvm.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 팝업 형태로 메뉴 선택을 위한 Dialog
 */
public class SelectListDialog extends BaseDialog implements SelectListAdapter.OnMenuListener {

    /**
     * 메뉴 항목 선택시 사용되는 리스너
     */
    public interface SelectListListener {
        /**
         * 메뉴 항목 선택시 호출 되는 리스너
         *
         * @param menuId - 메뉴 아이디
         */
        void onSelect(int menuId);
    }

    /**
     * Select Item 구성요소, 리스너 호출시 필요한 ID값
     */
    public static class SelectItem {

        /**
         * Resource IDs are never 0, so 0 can mean "no icon".
         */
        public static final int NONE = 0;

        /** 항목 ID */
        private int mId;
        /** 항목 레이아웃 ID */
        private int mLayoutId;
        /** 항목 이미지 ID */
        private int mResId;
        /** 항목 타이틀 */
        private String mTitle = null;
        /** 데이터 */
        private Object mValue = null;
        /** 체크 여부 */
        private boolean bChecked = false;

        /**
         * @param id        항목 ID
         * @param layout    항목 레이아웃 ID
         * @param resId     항목 이미지 ID
         * @param title     항목 타이틀
         * @param value     데이터
         * @param checked   체크 여부
         */
        public SelectItem(int id, int layout, int resId, String title, Object value, boolean checked) {
            mId = id;
            mLayoutId = layout;
            mResId = resId;
            mTitle = title;
            mValue = value;
            bChecked = checked;
        }

        /**
         * @param id        항목 ID
         * @param title     항목 타이틀
         */
        public SelectItem(int id, String title) {
            // The short constructors use the default row layout and no value.
            this(id, R.layout.item_dialog_select_list, NONE, title, null, false);
        }

        /**
         * @param id        항목 ID
         * @param title     항목 타이틀
         * @param checked   체크 여부
         */
        public SelectItem(int id, String title, boolean checked) {
            this(id, R.layout.item_dialog_select_list, NONE, title, null, checked);
        }

        /**
         * @param id        항목 ID
         * @param resId     항목 이미지 ID
         * @param title     항목 타이틀
         */
        public SelectItem(int id, int resId, String title) {
            this(id, R.layout.item_dialog_select_list, resId, title, null, false);
        }

        /**
         * 항목 ID
         *
         * @return 항목 ID
         */
        public int getId() {
            return mId;
        }

        /**
         * 항목 레이아웃 ID
         *
         * @return 항목 레이아웃 ID
         */
        public int getLayoutId() {
            return mLayoutId;
        }

        /**
         * 항목 이미지 ID
         *
         * @return 항목 이미지 ID
         */
        public int getResId() {
            return mResId;
        }

        /**
         * 항목 텍스트
         *
         * @return 항목 텍스트
         */
        public String getTitle() {
            return mTitle;
        }

        /**
         * 항목 데이터
         *
         * @return 항목 데이터
         */
        public Object getValue() {
            return mValue;
        }

        /**
         * 항목 체크 설정
         *
         * @param checked 체크 여부
         */
        public void setChecked(boolean checked) {
            bChecked = checked;
        }

        /**
         * 항목 체크 반환
         *
         * @return 체크 여부
         */
        public boolean isChecked() {
            return bChecked;
        }
    }

    /** 메뉴 선택 리스너 */
    private SelectListListener mListener;

    /** 팝업 리스트 컨테이너 */
    private ViewGroup mContainer;

    /** 팝업 타이틀 컨테이너 */
    private ViewGroup mTitle;

    /** 팝업 타이틀 TextView */
    private TextView mTitleTv;

    /** 리스트 최대 높이값 (화면 높이의 절반) */
    private int mMaxHeightPixels;

    /** 팝업의 내용에 해당하는 RecyclerView */
    private RecyclerView mLvMenu;

    /** 팝업의 내용에 해당하는 RecyclerView Adapter */
    private SelectListAdapter mAdapter;

    /** Context로 걸리오나, 항상 ActivityContext로 전달 받음 */
    private Activity mActivity;

    /**
     * 팝업 선택시 사용되는 리스너 설정
     *
     * @param listener 메뉴 선택 리스너
     */
    public void setOnContextDialogListener(SelectListListener listener) {
        mListener = listener;
    }

    /**
     * SelectListDialog 생성자
     *
     * @param activity 뷰 사용시 context가 아닌 Activity 전달 필요
     */
    public SelectListDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Computed once from the display height at construction, e.g. 1920 px gives 960. Later
        // rotation does not update it.
        mMaxHeightPixels = displaymetrics.heightPixels / 2;
        // This dialog is the adapter's click listener and forwards menu IDs to mListener.
        mAdapter = new SelectListAdapter(mActivity, new ArrayList<>(), this);
        // Builds the views now so setTitle and show work right after construction.
        create();
    }

    /**
     * Dialog 뷰 생성
     *
     * @param savedInstanceState save 데이터
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_select_list_dialog);

        mContainer = findViewById(R.id.dialog_select_list_container);
        mTitle = findViewById(R.id.dialog_title);
        mTitleTv = findViewById(R.id.dialog_title_tv);

        ThemeManager tm = ThemeManager.getInstance();
        mTitleTv.setTextColor(tm.getColor(T.color.POPUP_MENU_TITLE_TEXT));
        findViewById(R.id.dialog_title_divider).setBackgroundColor(tm.getColor(T.color.POPUP_MENU_TITLE_BORDER));

        mTitle.setVisibility(View.GONE);
        mLvMenu = findViewById(R.id.dialog_select_list_lv);
        mLvMenu.setAdapter(mAdapter);
        // A RecyclerView shows nothing without a layout manager.
        mLvMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        mLvMenu.addItemDecoration(new SimpleDividerItemDecoration(getContext()));

    }

    /**
     * 팝업 타이틀 설정
     *
     * @param title 팝업 타이틀
     */
    public void setTitle(String title) {
        if (StringUtils.isNotEmpty(title)) {
            mTitleTv.setText(title);
            mTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 팝업 아이템 설정 - 이미 생성된 Dialog일 경우, 전환이 쉽다
     *
     * @param items 메뉴 리스트
     */
    public void setItems(List<SelectItem> items) {
        // Unlike show(), an empty list is accepted here and simply clears the rows.
        if (mAdapter == null || items == null) {
            return;
        }
        mAdapter.updateMenuList(items);
    }

    /**
     * 팝업을 표시
     *
     * @param items 메뉴 리스트
     */
    public void show(List<SelectItem> items) {
        show(items, 0);
    }

    /**
     * 팝업을 표시
     *
     * @param items 메뉴 리스트
     * @param focusPosition 포커스 포지션
     */
    public void show(List<SelectItem> items, int focusPosition) {
        if (items == null) {
            return;
        }
        mAdapter.updateMenuList(items);
        // Position 0 needs no scroll, and out-of-range positions are ignored.
        if (focusPosition > 0 && focusPosition < items.size()) {
            mLvMenu.scrollToPosition(focusPosition);
        }
        show();
    }

    /**
     *  화면에 팝업 표시
     */
    @Override
    public void show() {
        // With no items the dialog is not shown at all.
        if (mAdapter == null || mAdapter.getItemCount() == 0) return;

        // 팝업의 내용에 해당하는 리스트 높이 설정
        int lvHeight = mActivity.getResources().getDimensionPixelSize(R.dimen.dialog_select_list_item_height) * mAdapter.getItemCount();
        // For example, with 48 px rows and a 960 px cap, 10 rows (480) wrap their content. 25 rows
        // (1200) are fixed at 960 and scroll.
        int dialogHeight = (lvHeight <= mMaxHeightPixels ? ViewGroup.LayoutParams.WRAP_CONTENT : mMaxHeightPixels);
        ViewGroup.LayoutParams params = mLvMenu.getLayoutParams();
        params.height = dialogHeight;
        mLvMenu.setLayoutParams(params);
        super.show();
    }

    /**
     * 메뉴 클릭 이벤트 아이템 클릭 정책 구현
     *
     * @param menu 선택한 메뉴
     */
    @Override
    public void onClickMenu(int menu) {
        // With no listener set, the selection is dropped.
        if(mListener != null) {
            mListener.onSelect(menu);
        }
    }

    /**
     * Does not refresh rows already bound, so call it before show() or setItems.
     */
    public void setColorful(boolean b, int mainColor, int subColor) {
        mAdapter.bUseColorful = b;
        mAdapter.mColorfulMainColor = mainColor;
        mAdapter.mColorfulSubColor = subColor;
    }
}
