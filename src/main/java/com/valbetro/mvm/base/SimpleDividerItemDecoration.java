/*
 * Gives each list row except the last a bottom offset of mHeight pixels and paints a rectangle of
 * that height into the gap, spanning the list's width inside its left and right padding.
 * getItemOffsets reserves the space and onDraw fills it; both find the last row by comparing the
 * adapter position with the state's item count.
 */
package com.valbetro.mvm.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

/**
 * A 1dp line in the menu border colour between the rows of a vertical list.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mHeight;

    public SimpleDividerItemDecoration(Context context) {
        // applyDimension converts 1dp to pixels and the cast truncates, so a density below 1 would
        // give 0; max keeps the line at least one pixel high.
        mHeight = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));
        mPaint.setColor(ThemeManager.getInstance().getColor(T.color.POPUP_MENU_BTN_BORDER));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every row but the last leaves room for the line under it.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1)
            outRect.set(0, 0, 0, mHeight);
        else
            outRect.setEmpty();
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Same last-row test as getItemOffsets, so no line is drawn where no room was
            // reserved.
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1)
                continue;

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // With a zero bottom margin, the line fills exactly the mHeight gap reserved under the
            // child.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
