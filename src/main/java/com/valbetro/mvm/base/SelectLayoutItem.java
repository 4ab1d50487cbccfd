package com.valbetro.mvm.base;

import com.valbetro.mvm.activity.A300_ConfRoom.layout.LayoutInfo;

/**
 * 레이아웃 선택 아이템
 *
 */
public class SelectLayoutItem {
    /**
     * 레이아웃 정보
     */
    public LayoutInfo item;

    /**
     * 선택여부
     */
    public boolean bChecked;

    /**
     * SelectLayoutItem 생성자
     *
     * @param item    - 레이아웃 정보
     * @param checked - 아이템 선택여부
     */
    public SelectLayoutItem(LayoutInfo item, boolean checked) {
        // item is stored as given. bChecked is changed later by
        // SelectLayoutAdapter.setSelectedItem.
        this.item = item;
        bChecked = checked;
    }
}
