/*
 * Shows a call-status panel with upload and download bitrates as a scrolling line chart,
 * packet-loss flags, device CPU and RAM figures, and an overall call-quality label. init must run
 * with the hosting activity and an already inflated root view before the fragment asks for its
 * view, because onCreateView only returns that stored view. Callers push data through setvalue,
 * setPacketDrop and setFlowSendState. getHardWareInfo samples CPU and memory on a worker thread
 * and posts the results through updateHardWareInfo. The quality label combines the stored loss
 * flags and flow percentage with the latest CPU reading, so it changes only when a hardware sample
 * runs.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.status;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valbetro.android.common.util.Log;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A000_BaseActivity;
import com.valbetro.mvm.base.BaseFragment;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;
import java.util.regex.Pattern;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class CallInfoFragment extends BaseFragment {

    private A000_BaseActivity mActivity;
    private View mView;

    private ConstraintLayout mCallInfoLayout;
    private TextView
            mTotal_bandwidth_up,
            mTotal_bandwidth_down,
            mCallInfoStateTv,
            mCpuUsageTv,
            mRamTotalTv,
            mRamUsageTv,
            mRamEmptyTv,
            mCpuUsageGraph,
            mRamUsageGraph,
            mVideoLossTv,
            mAudioLossTv;

    /**
     * X position of the next chart point. It grows by one per updateGraph call and goes back to 0
     * in clearData.
     */
    private int mTimeStamp = 0;

    //그래프 시각화를 위해 데이터셋 생성
    private TimeSeries mUpData = new TimeSeries("Upload");
    private TimeSeries mDownData = new TimeSeries("Download");
    /**
     * getGraphicalView adds the series to this dataset in the same order as their renderers,
     * upload first, so each series is drawn with its matching colour and point style.
     */
    private XYMultipleSeriesDataset mSeriesDataset = new XYMultipleSeriesDataset();

    //그래프의 렌더링
    private XYSeriesRenderer mUpRenderer = new XYSeriesRenderer();
    private XYSeriesRenderer mDownRenderer = new XYSeriesRenderer();
    private XYMultipleSeriesRenderer mSeriesRenderer = new XYMultipleSeriesRenderer();

    //그래프 출력
    private GraphicalView mGraph;

    private int mUpColor, mDownColor;

    /**
     * Last flags from setPacketDrop. The quality rule in updateHardWareInfo reads them.
     */
    private boolean mVideoLossExist = false, mAudioLossExist = false;
    /**
     * Holds the value from setFlowSendState, which the quality thresholds treat as a percentage.
     * It stays at 100 until a report arrives.
     */
    private int mFlowSendStatePercent = 100;

    final int hw_Term = 3;
    /**
     * hwCount starts equal to hw_Term, so the first getHardWareInfo call samples at once. After a
     * sample the counter is 0, the next three calls raise it to 3 and return, and the fourth
     * samples again.
     */
    int hwCount = 3;

    /**
     * Casts the context to A000_BaseActivity, so any other Context type throws ClassCastException.
     * Every view field is bound here, and the other methods depend on these fields.
     */
    public void init(Context activity, View rootView) {
        mActivity = (A000_BaseActivity) activity;
        mView = rootView;

        mCallInfoLayout = mView.findViewById(R.id.callinfo_fragment_parent_layout);

        mCallInfoLayout.setEnabled(false);

        // The empty listener makes the panel clickable. A clickable view still consumes touches
        // while disabled, so taps on this layout do nothing.
        mCallInfoLayout.setOnClickListener(v -> {

        });

        mView.findViewById(R.id.callinfo_fragment_layout).setOnClickListener(view -> {
            if (onCloseFragmentListener != null) {
                onCloseFragmentListener.close();
            }
        });

        mTotal_bandwidth_up = (TextView) mView.findViewById(R.id.callinfo_total_bandwidth_up);
        mTotal_bandwidth_down = (TextView) mView.findViewById(R.id.callinfo_total_bandwidth_down);
        // Must run after mActivity is set, because getGraphicalView reads its colours from the
        // activity's resources.
        mGraph = getGraphicalView();

        FrameLayout graphLayout = mView.findViewById(R.id.callinfo_visual_representation);
        graphLayout.addView(mGraph);

        mCallInfoStateTv = mView.findViewById(R.id.call_info_state);
        mCpuUsageTv = mView.findViewById(R.id.call_info_cpu_usage_text);
        mRamUsageTv = mView.findViewById(R.id.call_info_ram_usage_text);
        mRamTotalTv = mView.findViewById(R.id.call_info_ram_total_text);
        mRamEmptyTv = mView.findViewById(R.id.call_info_ram_empty_text);

        mCpuUsageGraph = mView.findViewById(R.id.call_info_cpu_usage_graph);
        mRamUsageGraph = mView.findViewById(R.id.call_info_ram_usage_graph);

        mVideoLossTv = mView.findViewById(R.id.call_info_video_loss);
        mAudioLossTv = mView.findViewById(R.id.call_info_audio_loss);

        // From API 26 on, getHardWareInfo skips CPU sampling, so the panel shows the unavailable
        // label and hides the percentage text.
        if (Build.VERSION.SDK_INT >= 26) {
            mView.findViewById(R.id.call_info_cpu_usage_unable).setVisibility(View.VISIBLE);
            mCpuUsageTv.setVisibility(View.INVISIBLE);
        } else {
            mView.findViewById(R.id.call_info_cpu_usage_unable).setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the view stored by init, or null if init has not run.
        return mView;
    }

    /**
     * Appends one point per series at mTimeStamp and slides a 10-unit x window to end at the
     * newest point. Points are never trimmed except by clearData. They stay in the series but fall
     * outside the window.
     */
    public void updateGraph(int speedUp, int speedDown) {
        mUpData.add(mTimeStamp, speedUp);
        mDownData.add(mTimeStamp, speedDown);
        mSeriesRenderer.initAxesRange(1);
        int graphWidth = 10;
        // Example: at mTimeStamp 15 the window is 5..15. Below 10 it stays pinned at 0..10.
        int xMin = Math.max(0, mTimeStamp - graphWidth);
        mSeriesRenderer.setXAxisMin(xMin);
        mSeriesRenderer.setXAxisMax(xMin + graphWidth);
        mGraph.repaint();
        mTimeStamp++;
    }

    /**
     * Shows the loading text, empties both series and resets the window and timestamp, so the next
     * point is plotted at x 0.
     */
    public void clearData() {
        String loading = mActivity.getString(R.string.LANG_LOADING);
        mTotal_bandwidth_up.setText(loading);
        mTotal_bandwidth_down.setText(loading);
        mUpData.clear();
        mDownData.clear();
        mSeriesRenderer.setXAxisMin(0);
        mSeriesRenderer.setXAxisMax(10);
        mGraph.repaint();
        mTimeStamp = 0;
    }

    /**
     * Builds the chart once around the shared dataset and renderer objects. Later changes to
     * mUpData and mDownData appear after mGraph.repaint().
     */
    private GraphicalView getGraphicalView() {
        mSeriesDataset.addSeries(mUpData);
        mSeriesDataset.addSeries(mDownData);

        mUpColor = mActivity.getResources().getColor(R.color.RED2);
        mUpRenderer.setColor(mUpColor);
        mUpRenderer.setPointStyle(PointStyle.SQUARE);
        mUpRenderer.setFillPoints(true);

        mDownColor = mActivity.getResources().getColor(R.color.multiview_deep_blue);
        mDownRenderer.setColor(mDownColor);
        mDownRenderer.setPointStyle(PointStyle.CIRCLE);
        mDownRenderer.setFillPoints(true);


        mSeriesRenderer.setXTitle("Time('s)");
        mSeriesRenderer.setYTitle("");
        mSeriesRenderer.setBackgroundColor(Color.BLACK);//그래프 배경색
        mSeriesRenderer.setGridColor(Color.LTGRAY);//그리드 선의 색
        mSeriesRenderer.setZoomButtonsVisible(false);
        mSeriesRenderer.setZoomEnabled(false, false);
        mSeriesRenderer.setShowGridX(true);
        mSeriesRenderer.setPanEnabled(false);
        //그래프에 선 추가하기
        mSeriesRenderer.addSeriesRenderer(mUpRenderer);
        mSeriesRenderer.addSeriesRenderer(mDownRenderer);
        //범례 숨김
        mSeriesRenderer.setShowLegend(false);
        mSeriesRenderer.setAxisTitleTextSize(12f);
        mSeriesRenderer.setLabelsTextSize(12f);

        return ChartFactory.getLineChartView(mActivity, mSeriesDataset, mSeriesRenderer);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Only up_bandwidth and down_bandwidth are read. The cast truncates, so 1234.9 shows as "1234
     * Kbps". Each call adds one chart point.
     */
    public void setvalue(String vcodec,
                         String acodec,
                         int status,
                         float up_bandwidth, float down_bandwidth, float total_up_bandwidth, float total_down_bandwidth) {

        int up = (int) up_bandwidth;
        int down = (int) down_bandwidth;
        mTotal_bandwidth_up.setText(String.format("%d Kbps", up));
        mTotal_bandwidth_down.setText(String.format("%d Kbps", down));

        updateGraph(up, down);
    }

    public void setPacketDrop(boolean video, boolean audio) {
        // Returns before touching the views if init has not run.
        if (mActivity == null) return;
        mVideoLossExist = video;
        mAudioLossExist = audio;
        if (mVideoLossExist) {
            mVideoLossTv.setText(mActivity.getResources().getString(R.string.LANG_EXIST));
            mVideoLossTv.setTextColor(mActivity.getResources().getColor(R.color.ORANGE));
        } else {
            mVideoLossTv.setText(mActivity.getResources().getString(R.string.LANG_NONE));
            mVideoLossTv.setTextColor(mActivity.getResources().getColor(R.color.WHITE));
        }

        if (mAudioLossExist) {
            mAudioLossTv.setText(mActivity.getResources().getString(R.string.LANG_EXIST));
            mAudioLossTv.setTextColor(mActivity.getResources().getColor(R.color.ORANGE));
        } else {
            mAudioLossTv.setText(mActivity.getResources().getString(R.string.LANG_NONE));
            mAudioLossTv.setTextColor(mActivity.getResources().getColor(R.color.WHITE));
        }
    }

    public void setFlowSendState(int state) {
        // No range check is done. The value takes effect only at the next hardware update.
        mFlowSendStatePercent = state;
    }

    public void getHardWareInfo() {
        if (hwCount < hw_Term) {
            hwCount++;
            return;
        }
        hwCount = 0;

        // Runs on a worker thread because readCore sleeps 200 ms per core one after another, so 8
        // cores take about 1.6 s.
        new Thread(() -> {
            double totalCpuUsage = 0;
            if (Build.VERSION.SDK_INT < 26) {
                int numCores = getNumCores();
                float[] coreUsages = new float[numCores];

                logD("getHardWareInfo numCores : " + numCores);
                float totalUsage = 0;
                for (byte c = 0; c < numCores; ++c) {
                    coreUsages[c] = readCore(c);
                    totalUsage += coreUsages[c];
                }

                // Average of the per-core ratios, each from 0 to 1. Example: 0.2 and 0.4 give 0.3.
                // On API 26 and above the value stays 0.
                totalCpuUsage = (double) totalUsage / numCores;

                logD("getHardWareInfo CPU usage : " + totalCpuUsage);
            }

            if (mActivity != null) {
                double freeMem = 0;
                double totalMem = 0;
                double freeMemPercent = 0;

                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                ActivityManager activityManager = (ActivityManager)
                        mActivity.getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.getMemoryInfo(mi);
                // Long division truncates bytes to whole mebibytes before the result becomes a
                // double. Example: 3,221,225,472 bytes gives 3072.
                freeMem = mi.availMem / 0x100000L;
                totalMem = mi.totalMem / 0x100000L;
                // Fraction of memory that is free, taken from the raw byte counts. Example: 3 GiB
                // free of 4 GiB gives 0.75.
                freeMemPercent = (double) mi.availMem / (double) mi.totalMem;
                logD("getHardWareInfo RAM usage : " + freeMem + "/" + totalMem + " > " + freeMemPercent);
                updateHardWareInfo(totalCpuUsage, freeMemPercent, freeMem, totalMem);
            }
        }).start();
    }

    /**
     * Posts all view updates to the UI thread, because it is called from the getHardWareInfo
     * worker thread.
     */
    private void updateHardWareInfo(final double cpuUsage, final double freeMemPercent, final double freeMem, final double totalMem) {
        if (mActivity != null) {
            mActivity.runOnUiThread(() -> {

                if (Build.VERSION.SDK_INT < 26) {
                    ViewGroup.LayoutParams cpuLayout = mCpuUsageGraph.getLayoutParams();
                    // The CPU bar height is the dimension height scaled by the usage fraction, so
                    // 0.5 gives half the height.
                    cpuLayout.height = (int) (mActivity.getResources().getDimensionPixelSize(R.dimen.call_info_usage_graph_height) * cpuUsage);
                    mCpuUsageGraph.setLayoutParams(cpuLayout);
                }

                ViewGroup.LayoutParams ramLayout = mRamUsageGraph.getLayoutParams();
                // Scaled by the free fraction, so with 0.75 free the bar reaches three quarters of
                // the dimension height.
                ramLayout.height = (int) (mActivity.getResources().getDimensionPixelSize(R.dimen.call_info_usage_graph_height) * freeMemPercent);
                mRamUsageGraph.setLayoutParams(ramLayout);

                mCpuUsageTv.setText(String.format(Locale.getDefault(), "%.2f %%", cpuUsage * 100));
                // Divides mebibytes by 1000 for the GB labels. Example: 3072 MiB used shows "3.07
                // GB".
                mRamUsageTv.setText(String.format(Locale.getDefault(), "%.2f GB", (totalMem - freeMem) / 1000));
                mRamTotalTv.setText(String.format(Locale.getDefault(), "%.2f GB", totalMem / 1000));
                mRamEmptyTv.setText(String.format(Locale.getDefault(), "%.2f GB", freeMem / 1000));

                // Truncates the value, so a usage of 0.799 becomes 79.
                int cpuUsagePercent = (int) (cpuUsage * 100);
                // GOOD needs flow at least 80, CPU below 60 and no loss of either kind. Example:
                // flow 90, CPU 45, no loss gives GOOD.
                if (mFlowSendStatePercent >= 80 && cpuUsagePercent < 60 && !mVideoLossExist && !mAudioLossExist) {
                    mCallInfoStateTv.setText(mActivity.getResources().getString(R.string.LANG_GOOD));
                    mCallInfoStateTv.setTextColor(mActivity.getResources().getColor(R.color.GREEN));
                } else if ((mFlowSendStatePercent >= 80 && cpuUsagePercent >= 70) || mVideoLossExist || mAudioLossExist) {
                    // WORST needs flow at least 60, CPU at least 80 and no video loss. Audio loss
                    // alone still allows WORST.
                    if (mFlowSendStatePercent >= 60 && cpuUsagePercent >= 80 && !mVideoLossExist) {
                        mCallInfoStateTv.setText(mActivity.getResources().getString(R.string.LANG_WORST));
                        mCallInfoStateTv.setTextColor(mActivity.getResources().getColor(R.color.RED));
                    } else {
                        mCallInfoStateTv.setText(mActivity.getResources().getString(R.string.LANG_BAD));
                        mCallInfoStateTv.setTextColor(mActivity.getResources().getColor(R.color.ORANGE));
                    }
                } else {
                    // Covers what the rules above miss. Example: flow 90, CPU 65, no loss is not
                    // GOOD (65 ≥ 60) and not the bad branch (65 < 70), so it shows NORMAL.
                    mCallInfoStateTv.setText(mActivity.getResources().getString(R.string.LANG_NORMAL));
                    mCallInfoStateTv.setTextColor(mActivity.getResources().getColor(R.color.YELLOW));
                }
            });
        }
    }

    /**
     * Gets the number of cores available in this device, across all processors.
     * Requires: Ability to peruse the filesystem at "/sys/devices/system/cpu"
     *
     * @return The number of cores, or 1 if failed to get result
     */
    private int getNumCores() {
        //Private Class to display only CPU devices in the directory listing
        class CpuFilter implements FileFilter {
            @Override
            public boolean accept(File pathname) {
                //Check if filename is "cpu", followed by one or more digits
                if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
                    return true;
                }
                return false;
            }
        }

        // The pattern allows only digits after "cpu", so sibling entries whose names continue with
        // letters are not counted.
        try {
            //Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            //Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFilter());
            //Return the number of cores (virtual CPU devices)
            if (files == null) return 1;
            return files.length;
        } catch (NullPointerException ignored) { //Default to return 1 core
        }
        return 1;
    }

    // Samples the core's line in /proc/stat twice, 200 ms apart, and returns the busy ratio
    private float readCore(int core) {
        // The first line of /proc/stat is the aggregate "cpu" line. Skipping core+1 lines lands on
        // the per-core line, so core 0 skips one line and reads "cpu0".
        try (RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r")) {
            String load = "";

            for (int i = 0; i < core + 1; ++i)
                reader.readLine();

            load = reader.readLine();
            if (load == null || !load.contains("cpu")) return 0;

            // Splits on single spaces. toks[0] is the label and toks[1] to toks[8] are the first
            // eight counters. A line with fewer than nine tokens returns 0.
            String[] toks = load.split(" ");
            if (toks.length < 9) {
                return 0;
            }

            // In the /proc/stat layout, toks[1] to toks[3] are the user, nice and system counters.
            // idle1 sums those three and cpu1 sums all eight fields.
            long idle1 = Long.parseLong(toks[1]) + Long.parseLong(toks[2]) + Long.parseLong(toks[3]);
            long cpu1 = Long.parseLong(toks[1]) + Long.parseLong(toks[2]) + Long.parseLong(toks[3]) +
                    Long.parseLong(toks[4]) + Long.parseLong(toks[5]) + Long.parseLong(toks[6]) +
                    Long.parseLong(toks[7]) + Long.parseLong(toks[8]);

            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Log.exceptionLog(CallInfoFragment.this, "readCore", e);
            }

            // Rewinds and reads the same line again to get the counters after the pause.
            reader.seek(0);
            for (int i = 0; i < core + 1; ++i)
                reader.readLine();
            load = reader.readLine();
            if (load == null || !load.contains("cpu")) return 0;
            reader.close();

            toks = load.split(" ");
            if (toks.length < 9) {
                return 0;
            }

            long idle2 = Long.parseLong(toks[1]) + Long.parseLong(toks[2]) + Long.parseLong(toks[3]);
            // cpu2 plus iowait2 is the sum of the same eight fields as cpu1, so the denominator
            // below is the growth in total ticks.
            long cpu2 = Long.parseLong(toks[1]) + Long.parseLong(toks[2]) + Long.parseLong(toks[3]) +
                    Long.parseLong(toks[4]) + Long.parseLong(toks[5]) + Long.parseLong(toks[6]) +
                    Long.parseLong(toks[7]);
            long iowait2 = Long.parseLong(toks[8]);

            // Growth of the three summed counters over growth of all eight. Example: 1000→1050
            // against 5000→5200 gives 50/200 = 0.25. The division is done in float, so a zero
            // denominator yields NaN or infinity instead of an exception.
            return (float) (idle2 - idle1) / (cpu2 + iowait2 - cpu1);
        } catch (IOException e) {
            // An I/O failure makes this core contribute 0 to the average.
            Log.exceptionLog(CallInfoFragment.this, "readCore", e);
        }
        return 0;
    }
}
