/*
 * Holds the chart-wide settings and the series renderers in the order they are added, with one set
 * of axis bounds, where AChartEngine keeps a set for each scale.
 */
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AChartEngine's multiple-series renderer (the library is not served by Maven
 * Central): the chart-wide settings (titles, colours, text sizes, grid, axes ranges) and one
 * series renderer per series. An axis bound that is not set (NaN) is taken from the data.
 * Zoom, pan and legend settings are held only: the stand-in view has no zoom, pan or legend.
 */
public class XYMultipleSeriesRenderer {

    private final List<XYSeriesRenderer> mRenderers = new ArrayList<>();
    private String mXTitle = "";
    private String mYTitle = "";
    private int mBackgroundColor = Color.TRANSPARENT;
    private int mGridColor = Color.argb(75, 200, 200, 200);
    private float mAxisTitleTextSize = 12f;
    private float mLabelsTextSize = 10f;
    private boolean mShowGridX = false;
    private boolean mShowLegend = true;
    private boolean mPanEnabled = true;
    private boolean mZoomButtonsVisible = false;
    private boolean mZoomXEnabled = true;
    private boolean mZoomYEnabled = true;
    /**
     * An unset bound is NaN in this stub, unlike AChartEngine, which marks it with
     * Double.MAX_VALUE.
     */
    private double mXAxisMin = Double.NaN;
    private double mXAxisMax = Double.NaN;
    private double mYAxisMin = Double.NaN;
    private double mYAxisMax = Double.NaN;

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        mRenderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return mRenderers.size();
    }

    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return mRenderers.get(index);
    }

    /** Clears every axis bound, so the ranges follow the data until they are set again. */
    public void initAxesRange(int scales) {
        // The scales count is ignored in this stub, while AChartEngine makes that many sets of
        // per-scale bounds.
        mXAxisMin = Double.NaN;
        mXAxisMax = Double.NaN;
        mYAxisMin = Double.NaN;
        mYAxisMax = Double.NaN;
    }

    public double getXAxisMin() {
        return mXAxisMin;
    }

    public void setXAxisMin(double min) {
        mXAxisMin = min;
    }

    public double getXAxisMax() {
        return mXAxisMax;
    }

    public void setXAxisMax(double max) {
        mXAxisMax = max;
    }

    public double getYAxisMin() {
        return mYAxisMin;
    }

    public double getYAxisMax() {
        return mYAxisMax;
    }

    public String getXTitle() {
        return mXTitle;
    }

    public void setXTitle(String title) {
        mXTitle = title;
    }

    public String getYTitle() {
        return mYTitle;
    }

    public void setYTitle(String title) {
        mYTitle = title;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public float getAxisTitleTextSize() {
        return mAxisTitleTextSize;
    }

    public void setAxisTitleTextSize(float size) {
        mAxisTitleTextSize = size;
    }

    public float getLabelsTextSize() {
        return mLabelsTextSize;
    }

    public void setLabelsTextSize(float size) {
        mLabelsTextSize = size;
    }

    public boolean isShowGridX() {
        return mShowGridX;
    }

    public void setShowGridX(boolean show) {
        mShowGridX = show;
    }

    public boolean isShowLegend() {
        return mShowLegend;
    }

    public void setShowLegend(boolean show) {
        mShowLegend = show;
    }

    public boolean isPanEnabled() {
        return mPanEnabled;
    }

    public void setPanEnabled(boolean enabled) {
        mPanEnabled = enabled;
    }

    public boolean isZoomButtonsVisible() {
        return mZoomButtonsVisible;
    }

    public void setZoomButtonsVisible(boolean visible) {
        mZoomButtonsVisible = visible;
    }

    public boolean isZoomXEnabled() {
        return mZoomXEnabled;
    }

    public boolean isZoomYEnabled() {
        return mZoomYEnabled;
    }

    public void setZoomEnabled(boolean x, boolean y) {
        mZoomXEnabled = x;
        mZoomYEnabled = y;
    }
}
