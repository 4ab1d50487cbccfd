package com.valbetro.mvm.base;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.valbetro.android.common.util.Log;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

    /**
     * 레이아웃 선택을 위한 Dialog
     *
     */
    public class SelectLayoutDialog extends BaseDialog {

        /**
         * 선택시 사용되는 리스너
         */
        public interface SelectLayoutListener {
            /**
             * 선택시 호출 되는 리스너
             * @param image - 선택한 레이아웃 아이템
             */
            void onSelect(SelectLayoutItem image);
        }


        /**
         * 레이아웃 선택시 사용되는 리스너
         */
        private SelectLayoutListener mListener;

        /**
         * 팝업 타이틀 컨테이너
         */
        private ViewGroup mTitle;

        /**
         * 팝업 타이틀 TextView
         */
        private TextView mTitleTv;

        /**
         * 레이아웃 목록 GridView
         */
        private GridView mLvMenu;

        /**
         * 팝업의 내용에 해당하는 리스트의 어댑터
         */
        private SelectLayoutAdapter mAdapter;

        SelectLayoutItem currentItem;


        /**
         * mAdapter already exists from the constructor. The lambda reads mListener at click time,
         * so a null listener throws only when a layout is clicked.
         */
        public void setListener(SelectLayoutListener listener) {
            mListener = listener;
            // 선택시 레이아웃 리스너 호출
            mAdapter.setListener(image -> mListener.onSelect(image));
        }

        private A300_ConfRoomActivity cr;

        /**
         * SelectLayoutDialog 생성자
         *
         * @param context - Activity Context
         */
        public SelectLayoutDialog(Context context) {
            // If the context is not A300_ConfRoomActivity, cr is left null and the dialog still
            // builds.
            super(context);
            try {
                cr=(A300_ConfRoomActivity)context;
            }catch (ClassCastException e){
                cr=null;
                Log.d("SHMV", "SelectListDialog: not A300_ConfRoomActivity");
            }
            
            // The adapter is created before create() because onCreate attaches it to the grid. It
            // starts with an empty map that updateMenuList later clears.
            mAdapter = new SelectLayoutAdapter(context, new HashMap<>());
            // Forces onCreate now, so setTitle and setSelectedItem can touch views before show().
            create();
        }

        /**
         * Dialog 뷰 생성
         *
         * @param savedInstanceState - saved 데이터
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.base_select_image_dialog);

            mTitle = findViewById(R.id.dialog_title);
            mTitleTv = findViewById(R.id.dialog_title_tv);
            // The title stays hidden unless setTitle gets a non-empty string.
            mTitle.setVisibility(View.GONE);

            // 레이아웃 그리드 뷰 설정
            mLvMenu = findViewById(R.id.dialog_select_image_lv);
            mLvMenu.setAdapter(mAdapter);

            initTheme();
        }

        /**
         * 테마 설정
         */
        private void initTheme() {
            ThemeManager theme = ThemeManager.getInstance();
            ((GradientDrawable) mTitle.getBackground()).setColor(theme.getColor(T.color.POPUP_TITLE_BACK));
            mTitleTv.setTextColor(theme.getColor(T.color.POPUP_TITLE_TEXT));
        }

        /**
         * 팝업 타이틀 설정
         *
         * @param title - 팝업 타이틀
         */
        public void setTitle(String title) {
            if (StringUtils.isNotEmpty(title)) {
                mTitleTv.setText(title);
                mTitle.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 팝업 리스트 업데이트
         *
         * @param images - 레이아웃 아이템 목록
         */
        public void updateMenuList(Map<Integer, SelectLayoutItem> images) {
            // Null or empty input is ignored and the previous list is kept.
            if (mAdapter != null && images != null && images.size() != 0) {
                mAdapter.updateMenuList(images);
            }
        }

        /**
         * 팝업을 띄움
         *
         * @param images - 레이아웃 아이템 목록
         */
        public void show(Map<Integer, SelectLayoutItem> images) {
            // Nothing is shown for a null or empty list, and the caller gets no signal.
            if (mAdapter == null || images == null || images.size() == 0) {
                return;
            }
            mAdapter.updateMenuList(images);
            show();
        }

        /**
         * 화면에 팝업 띄움
         */
        @Override
        public void show() {
            super.show();
        }

        public void setSelectedItem(SelectLayoutItem item) {
            mAdapter.setSelectedItem(item);
        }
    }
