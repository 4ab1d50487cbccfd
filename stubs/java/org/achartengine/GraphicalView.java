/*
 * onDraw sizes the plot rectangle from the label and title text sizes, takes the axis ranges from
 * computeRange, then paints the grid with tick labels, the axes, the axis titles and last the
 * series, clipped to that rectangle.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Stand-in for AChartEngine's chart view (the library is not served by Maven Central): a line
 * chart of the dataset it is given, drawn with the renderer's settings as they are at each draw
 * (background, grid, axes ranges, axis titles, labels, and per series its colour, line width and
 * point marks). Series without a renderer of their own are not drawn.
 */
public class GraphicalView extends View {

    private static final int TICKS = 5;

    private final XYMultipleSeriesDataset mDataset;
    private final XYMultipleSeriesRenderer mRenderer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mChart = new RectF();

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        mDataset = dataset;
        mRenderer = renderer;
    }

    /** Redraws the chart with the current data and settings. */
    public void repaint() {
        // This stub calls invalidate directly, so repaint must run on the UI thread, unlike
        // AChartEngine, whose repaint posts the invalidate through a handler and may be called
        // from any thread.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(mRenderer.getBackgroundColor());

        float labels = mRenderer.getLabelsTextSize();
        float titles = mRenderer.getAxisTitleTextSize();
        mChart.set(labels * 3 + titles * 1.5f, labels, getWidth() - labels, getHeight() - labels * 1.5f - titles * 1.5f);
        if (mChart.width() <= 0 || mChart.height() <= 0) {
            return;
        }

        double[] range = computeRange();
        double xMin = range[0], xMax = range[1], yMin = range[2], yMax = range[3];

        // grid and tick labels
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        mPaint.setTextSize(labels);
        for (int i = 0; i <= TICKS; i++) {
            double xv = xMin + (xMax - xMin) * i / TICKS;
            float x = toX(xv, xMin, xMax);
            if (mRenderer.isShowGridX()) {
                mPaint.setColor(mRenderer.getGridColor());
                canvas.drawLine(x, mChart.top, x, mChart.bottom, mPaint);
            }
            mPaint.setColor(Color.LTGRAY);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(label(xv), x, mChart.bottom + labels * 1.2f, mPaint);

            double yv = yMin + (yMax - yMin) * i / TICKS;
            float y = toY(yv, yMin, yMax);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(label(yv), mChart.left - labels * 0.3f, y + labels * 0.35f, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
        }

        // axes
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(mChart.left, mChart.top, mChart.left, mChart.bottom, mPaint);
        canvas.drawLine(mChart.left, mChart.bottom, mChart.right, mChart.bottom, mPaint);

        // axis titles
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(titles);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mRenderer.getXTitle(), mChart.centerX(), getHeight() - titles * 0.4f, mPaint);
        canvas.save();
        canvas.rotate(-90, titles, mChart.centerY());
        canvas.drawText(mRenderer.getYTitle(), titles, mChart.centerY(), mPaint);
        canvas.restore();

        // series
        canvas.save();
        canvas.clipRect(mChart);
        // This stub tolerates unequal counts by drawing only the series that have a renderer,
        // unlike AChartEngine, whose ChartFactory rejects a dataset and renderer with different
        // series counts by throwing IllegalArgumentException.
        int count = Math.min(mDataset.getSeriesCount(), mRenderer.getSeriesRendererCount());
        for (int s = 0; s < count; s++) {
            TimeSeries series = mDataset.getSeriesAt(s);
            XYSeriesRenderer r = mRenderer.getSeriesRendererAt(s);
            int n = series.getItemCount();
            mPath.reset();
            for (int i = 0; i < n; i++) {
                float x = toX(series.getX(i), xMin, xMax);
                float y = toY(series.getY(i), yMin, yMax);
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mPaint.setColor(r.getColor());
            mPaint.setStrokeWidth(r.getLineWidth());
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(mPath, mPaint);

            if (r.getPointStyle() != null) {
                mPaint.setStyle(r.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
                float size = Math.max(3f, r.getLineWidth() * 2);
                for (int i = 0; i < n; i++) {
                    float x = toX(series.getX(i), xMin, xMax);
                    float y = toY(series.getY(i), yMin, yMax);
                    if (r.getPointStyle() == PointStyle.SQUARE) {
                        canvas.drawRect(x - size, y - size, x + size, y + size, mPaint);
                    } else {
                        canvas.drawCircle(x, y, size, mPaint);
                    }
                }
            }
        }
        canvas.restore();
    }

    /** The set bounds, and for each unset one the data's extreme; an empty span is widened by 1. */
    private double[] computeRange() {
        double dxMin = Double.MAX_VALUE, dxMax = -Double.MAX_VALUE, dyMin = Double.MAX_VALUE, dyMax = -Double.MAX_VALUE;
        for (int s = 0; s < mDataset.getSeriesCount(); s++) {
            TimeSeries series = mDataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                dxMin = Math.min(dxMin, series.getX(i));
                dxMax = Math.max(dxMax, series.getX(i));
                dyMin = Math.min(dyMin, series.getY(i));
                dyMax = Math.max(dyMax, series.getY(i));
            }
        }
        if (dxMin > dxMax) {
            dxMin = dyMin = 0;
            dxMax = dyMax = 1;
        }
        double xMin = Double.isNaN(mRenderer.getXAxisMin()) ? dxMin : mRenderer.getXAxisMin();
        double xMax = Double.isNaN(mRenderer.getXAxisMax()) ? dxMax : mRenderer.getXAxisMax();
        double yMin = Double.isNaN(mRenderer.getYAxisMin()) ? dyMin : mRenderer.getYAxisMin();
        double yMax = Double.isNaN(mRenderer.getYAxisMax()) ? dyMax : mRenderer.getYAxisMax();
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        return new double[] {xMin, xMax, yMin, yMax};
    }

    private float toX(double value, double min, double max) {
        return (float) (mChart.left + (value - min) / (max - min) * mChart.width());
    }

    private float toY(double value, double min, double max) {
        return (float) (mChart.bottom - (value - min) / (max - min) * mChart.height());
    }

    private static String label(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
    }
}
