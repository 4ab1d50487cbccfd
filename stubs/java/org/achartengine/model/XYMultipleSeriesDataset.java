package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AChartEngine's multiple-series dataset (the library is not served by Maven
 * Central): the series of one chart, in the order they are added.
 */
public class XYMultipleSeriesDataset {

    private final List<TimeSeries> mSeries = new ArrayList<>();

    public void addSeries(TimeSeries series) {
        mSeries.add(series);
    }

    public int getSeriesCount() {
        return mSeries.size();
    }

    public TimeSeries getSeriesAt(int index) {
        return mSeries.get(index);
    }
}
