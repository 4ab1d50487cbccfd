package org.achartengine.chart;

/**
 * Stand-in for AChartEngine's point style (the library is not served by Maven Central): the mark
 * drawn at each point of a series.
 */
public enum PointStyle {
    CIRCLE, SQUARE
}
