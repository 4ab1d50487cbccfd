/*
 * Builds a three-column grid of layout-choice buttons for the settings panel and colours the one
 * that matches the current layout. setLayoutList takes the layout list from LayoutManager or, for
 * MCU rooms, a list derived by McuManager. It inflates one cell per entry, each with a DrawView
 * preview and a video-count label, and then calls setButtonSelected. A button click sends a layout
 * request and recolours the grid. The two view lists are filled in list order, so
 * setButtonSelected indexes them by list position.
 */
package com.valbetro.mvm.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valbetro.common.MvConstants;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.McuManager;
import com.valbetro.mvm.activity.A300_ConfRoom.layout.DrawView;
import com.valbetro.mvm.activity.A300_ConfRoom.layout.LayoutInfo;
import com.valbetro.mvm.activity.A300_ConfRoom.layout.LayoutManager;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class SettingLayoutAdapter {
    /**
     * cr and mLayoutManager are set only when the context is A300_ConfRoomActivity; setLayoutList
     * and setButtonSelected dereference both.
     */
    A300_ConfRoomActivity cr = null;

    Context mContext;
    ViewGroup mContainer;
    GridLayout layout_container;
    LayoutManager mLayoutManager;

    // 버튼 정보
    private ArrayList<DrawView> mDrawViewList;
    /**
     * Entry i in both lists belongs to entry i of the list last passed to setDefaultLayoutList.
     * Null entries also add one of each, which keeps the positions aligned.
     */
    private ArrayList<TextView> mTextViewList;
    // 버튼 칼라 정보
    private int COLOR_TEXT_DEFAULT;
    private int COLOR_LINE_DEFAULT;
    private int COLOR_SELECTED;

    public SettingLayoutAdapter(Context context, ViewGroup container) {
        mContext = context;
        if (mContext instanceof A300_ConfRoomActivity) {
            cr = (A300_ConfRoomActivity) mContext;
            mLayoutManager = cr.mLayoutManager;
        }
        mContainer = container;
        initComponent(); // 컴포넌트 초기화
    }

    private void initComponent() {
        ThemeManager tm = ThemeManager.getInstance();
        // GridLayout
        layout_container = (GridLayout) mContainer.findViewById(R.id.conf_setting_layout_container);
        // 각 위젯별 칼라 정보 가져옴.
        this.COLOR_TEXT_DEFAULT = tm.getColor(T.color.FUNC_SETTING_LAYOUT_DEFAULT_TEXT);
        this.COLOR_LINE_DEFAULT = tm.getColor(T.color.FUNC_SETTING_LAYOUT_DEFAULT_LINE);
        this.COLOR_SELECTED = tm.getColor(T.color.FUNC_SETTING_LAYOUT_SELECT);
    }

    /**
     * 레이아웃 목록으로 선택 버튼을 구성한다.
     */
    public void setLayoutList() {
        // A null or empty list leaves the existing grid and view lists untouched.
        if ( mLayoutManager.mLayoutList == null ||  mLayoutManager.mLayoutList.size() == 0 )
            return;
        if ( cr.isMCU()) {
            // The MCU list is stored on the MCU manager so that setButtonSelected indexes the same
            // list that built the grid.
            cr.mMcuManger.mMcuLayoutList = McuManager.getMCULayout(mLayoutManager.mLayoutList);
            setDefaultLayoutList(cr.mMcuManger.mMcuLayoutList);
        }
        else {
            setDefaultLayoutList(mLayoutManager.mLayoutList);
        }
        setButtonSelected();
    }

    private void setDefaultLayoutList(List<LayoutInfo> dataList) {
        mDrawViewList = new ArrayList<>();
        mTextViewList = new ArrayList<>();
        // Recreating the lists and clearing the grid keeps repeated calls from adding cells on top
        // of the old ones.
        layout_container.removeAllViews();
        layout_container.setColumnCount(3);

        for ( int i = 0; i < dataList.size(); i++ ) {
            // The item layout is inflated without a parent; its FrameLayout is detached further
            // down before it is added to the grid.
            View h = cr.getLayoutInflater().inflate(R.layout.item_layoutlist_base, null);
            FrameLayout f = (FrameLayout) h.findViewById(R.id.conf_layout_base);
            makeGridImage(f, dataList.get(i));
            ImageButton btn = (ImageButton) f.findViewById(R.id.conf_layout_btn);
            // 레이아웃 정보가 null인 경우 버튼 설정 생략
            if ( btn != null && dataList.get(i) != null) {
                // The layout ID becomes the view ID, so the click handler reads it back through
                // v.getId().
                btn.setId(dataList.get(i).getLayoutID());
                btn.setOnClickListener(v -> {
                    int id = v.getId();
                    // In an MCU conference, only the local user's own layout is changed, with no
                    // auth check. Otherwise auth 16400 is required, and the request goes out
                    // either async with the user type or plain. requestLayoutID is recorded before
                    // sending in both paths.
                    if (cr.mOptionManager.option.bMCUConf) {
                        cr.mLayoutManager.requestLayoutID = id;
                        cr.mMcuManger.changeMyLayout(id, cr.me().getUserIndex());
                        // The highlight follows mLayoutManager.mLayoutID, not requestLayoutID, so
                        // it moves only once mLayoutID is updated.
                        setButtonSelected();
                    } else {
                        if (cr.mRoom.hasMyAuth(16400)) {
                            cr.mLayoutManager.requestLayoutID = id;
                            if (cr.mOptionManager.option.bLayoutAsync) {
                                cr.mMvLibManager.sendAsyncVideoLayout(id, cr.me().getUserType());
                            } else {
                                cr.mMvLibManager.sendVideoLayout(id);
                            }
                            setButtonSelected();
                        }
                    }
                });
            }
            ((ViewGroup) f.getParent()).removeAllViews();
            layout_container.addView(f);
        }
    }

    @SuppressLint("NewApi")
    private void makeGridImage(FrameLayout layout, LayoutInfo setinfo) {
        ImageButton btn_img = (ImageButton) layout.findViewById(R.id.conf_layout_btn);
        ViewGroup drawViewBase = (ViewGroup) layout.findViewById(R.id.conf_layout_line);
        // Each preview starts with the default line colour over a transparent background and is
        // recorded for later recolouring.
        DrawView drawView = new DrawView(mContext, btn_img, setinfo, COLOR_LINE_DEFAULT );
        drawView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        drawView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        drawViewBase.addView(drawView);
        mDrawViewList.add(drawView);

        TextView tv = (TextView) layout.findViewById(R.id.conf_layout_tv);
        if (setinfo != null) {
            // A null entry keeps the label's inflated text.
            tv.setText(String.valueOf(setinfo.getVideoCount()));
        }
        if (MvConstants.SITE_ID() == 11 && cr.mOptionManager.option.bMCUConf){
            tv.setVisibility(View.INVISIBLE);
        }
        mTextViewList.add(tv);
    }

    /**
     * 선택된 레이아웃의 DrawView 및 TextView는 선택 색으로, 나머지는 기본 색으로 표시한다.
     */
    public void setButtonSelected() {
        List<LayoutInfo> layoutList = mLayoutManager.mLayoutList;
        if ( cr.isMCU() ) {
            layoutList = cr.mMcuManger.mMcuLayoutList;
        }
        if ( layoutList == null || layoutList.size() == 0 ) {
            return;
        }

        for (int i = 0; i < layoutList.size(); i++) {
            // A match with the current layout ID gets the selection colour for both line and text.
            // Other cells get white lines in MCU conferences or the default line colour otherwise,
            // plus the default text colour.
            if (layoutList.get(i) != null && layoutList.get(i).getLayoutID() == mLayoutManager.mLayoutID) {
                mDrawViewList.get(i).setDrawColor(COLOR_SELECTED);
                mTextViewList.get(i).setTextColor(COLOR_SELECTED);
            } else {
                int lineColor = cr.mOptionManager.option.bMCUConf ? Color.WHITE : COLOR_LINE_DEFAULT;
                mDrawViewList.get(i).setDrawColor(lineColor);
                mTextViewList.get(i).setTextColor(COLOR_TEXT_DEFAULT);
            }
        }
    }
}
