/*
 * Bar-style level meter made of five equal child units. init builds the units hidden. setLevel
 * maps a 0–100 style peak value to a count of units and shows that many, counted from the last
 * child back.
 */
package com.valbetro.mvm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.valbetro.ezViewX.R;

public class PeakmeterView extends LinearLayout {
    private View[] mPeakMeterUnitViews;
    private static final float mWeight = 0.2f;
    private static final int mMaxLevel = 5;
    /**
     * Each visible unit stands for 20 points of level.
     */
    private static final int mPeakLevelUnit = 20; // 100 / mMaxLevel

    public PeakmeterView(Context context) {
        super(context);
        init();
    }

    public PeakmeterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        // Clearing first lets init be called again to rebuild the units rather than add a second
        // set.
        removeAllViews();

        mPeakMeterUnitViews = new View[mMaxLevel];
        for (int i = 0; i < mMaxLevel; i++) {
            mPeakMeterUnitViews[i] = new View(getContext());
            mPeakMeterUnitViews[i].setBackgroundColor(getContext().getResources().getColor(R.color.MODE_VIDEO_PEAKMETER_BACK));
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
            lp.weight = mWeight;
            // A 1 px bottom gap separates the units, with none after the last one.
            if (i < mMaxLevel - 1) {
                lp.bottomMargin = 1;
            }
            mPeakMeterUnitViews[i].setLayoutParams(lp);
            addView(mPeakMeterUnitViews[i]);
            // All units start hidden until the first setLevel call.
            mPeakMeterUnitViews[i].setVisibility(View.INVISIBLE);
        }
    }

    public void setLevel(int peakLevel) {
        // 배경을 기준으로 채운다
        int index = mMaxLevel - (int) Math.ceil(peakLevel / (double) mPeakLevelUnit);
        for (int i = 0; i < mMaxLevel; i++) {
            mPeakMeterUnitViews[i].setVisibility(index <= i ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
