/*
 * Shows the stored day summaries as two line charts, one of daily pick-up counts and one of daily
 * screen-usage durations. onCreateView inflates the layout and binds the two charts, then
 * loadWeekData keeps the last fourteen records and normalizeWeekData pads them with empty days to
 * seven or fourteen. setupChart styles each chart, and setChartData then picks a layout. Fourteen
 * days are drawn by setDualDataSets as two overlaid weeks sharing x positions 0 to 6; any other
 * length goes to setSingleDataSet as one series. Each chart's view id decides which DaySummary
 * value it plots and how its point labels are formatted.
 */
package com.raldenia.ui.main.statistics.child;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.raldenia.R;
import com.raldenia.TimeFormatter;
import com.raldenia.data.realm.RealmManager;
import com.raldenia.model.DaySummary;
import com.raldenia.ui.BaseFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class StatisticWeekFragment extends BaseFragment {

    /**
     * Assigned by ButterKnife.bind in onCreateView; plots getScreenCount for each day.
     */
    @BindView(R.id.weekly_pick_up_line_chart)
    protected LineChart pickUpChart;
    /**
     * Assigned the same way; plots getTotalDuration for each day, labelled through
     * TimeFormatter.formatHoursMinutes.
     */
    @BindView(R.id.weekly_screen_usage_line_chart)
    protected LineChart usageChart;

    /**
     * Nothing to do here; onCreateView binds the charts through ButterKnife and loads their data
     * itself.
     */
    @Override
    public void bindViews(View view) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_statistic_week;
    }

    /**
     * Applies shared styling, axis labels and touch handling to one chart, then hands off to
     * setChartData. Any exception, such as getDateLabels throwing on fewer than seven days, is
     * swallowed, and the chart is left partly configured and without data.
     */
    private void setupChart(LineChart lineChart, List<DaySummary> daySummaryList) {
            try {
            // Fixed 20dp margins on every side, so the chart does not derive offsets from its axes
            // and legend.
            lineChart.setViewPortOffsets(SizeUtils.dp2px(20), SizeUtils.dp2px(20), SizeUtils.dp2px(20), SizeUtils.dp2px(20));
            lineChart.getDescription().setEnabled(false);
            lineChart.setTouchEnabled(true);
            lineChart.setDragEnabled(true);
            // Scaling and pinch zoom are off, so the visible x range stays at the full data set.
            lineChart.setScaleEnabled(false);
            lineChart.setPinchZoom(false);
            // This listener returns true for every event, so by Android's View contract the
            // chart's own onTouchEvent does not run. The only touch response is highlighting the
            // value under the finger when it lifts.
            lineChart.setOnTouchListener(new ChartTouchListener(lineChart) {
                @Override
                public boolean onTouch(View v, MotionEvent me) {
                    if (me.getAction() == MotionEvent.ACTION_UP){
                        Highlight h = mChart.getHighlightByTouchPoint(me.getX(),me.getY());
                        // The true flag makes the chart pass the highlight to its value-selected
                        // listener, if one is set.
                        mChart.highlightValue(h,true);
                        Log.d("onTouch","asdads");
                    }
                    return true;
                }
             });

            lineChart.setDrawGridBackground(false);

            XAxis xl = lineChart.getXAxis();
            xl.setEnabled(true);
            xl.setDrawGridLines(false);
            xl.setDrawAxisLine(false);
            xl.setDrawLabels(true);
            // Granularity 1 gives at most one label per whole x index, matching the integer x
            // positions the entries use.
            xl.setGranularity(1f);
            xl.setGranularityEnabled(true);
            // Seven labels, not forced, one for each day on the shared 0 to 6 range.
            xl.setLabelCount(7, false);
            xl.setGridColor(getResources().getColor(R.color.gray));
            xl.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
            xl.setTextColor(getResources().getColor(R.color.main));
            // IndexAxisValueFormatter maps x index n to labels[n], so only the first seven days'
            // dates appear. In the fourteen-day case the second week sits on the same indices and
            // shows the first week's labels.
            xl.setValueFormatter(new IndexAxisValueFormatter(getDateLabels(daySummaryList)));

            lineChart.getAxisRight().setEnabled(false);

            lineChart.getAxisLeft().setEnabled(false);

            lineChart.getLegend().setEnabled(false);

            // The horizontal animation takes 0 ms and the vertical one 3000 ms, so the lines rise
            // into place over three seconds.
            lineChart.animateXY(0, 3000);
            setChartData(lineChart, daySummaryList);
        } catch (Exception e) {
        }
    }

    /**
     * Caps the list at the latest fourteen days, pads it, then feeds the same list to both charts.
     */
    private void loadWeekData(List<DaySummary> daySummaryList) {
        // Example: 20 records give subList(6, 20), the last fourteen; 9 records are passed whole
        // and later padded to fourteen.
        List<DaySummary> normalized = normalizeWeekData(daySummaryList.size() >= 14 ? daySummaryList.subList(daySummaryList.size() - 14, daySummaryList.size()) : daySummaryList);
        // Both charts get the same list; each one picks its own field by view id when building
        // entries.
        setupChart(pickUpChart, normalized);
        setupChart(usageChart, normalized);
    }

    /**
     * Appends days after the last element until the list holds expectedSizeExclusive - 1 items.
     * Because the loop starts at 1, it adds paddingNeeded - 1 days. Example: 3 days with a target
     * of 8 gives paddingNeeded 5 and adds days at +1 to +4, ending with 7. The list must be
     * non-empty and accept add; on an empty list, list.get(-1) throws.
     */
    private void addPaddingDays(List<DaySummary> list, int expectedSizeExclusive) {
        long baseDate = list.get(list.size() - 1).getDate();
        int paddingNeeded = expectedSizeExclusive - list.size();
        for (int i = 1; i < paddingNeeded; i++) {
            // Each padded date is the last real day plus i whole days in milliseconds.
            DaySummary ds = new DaySummary(baseDate + (DateUtils.DAY_IN_MILLIS * i));
            list.add(list.size(), ds);
        }
    }

    // Pads the list with empty following days up to one or two full weeks
    private List<DaySummary> normalizeWeekData(List<DaySummary> summaries) {
        // Any exception, such as the empty-list case in addPaddingDays, is swallowed, and the list
        // is returned as it stood.
        try {

            // Null becomes a new empty list; getDateLabels then throws on it, and setupChart's
            // catch leaves the chart without data.
            if (summaries == null) {
                return new ArrayList<>();
            }

            if (summaries.size() == 14) {
                return summaries;
            }

            // Eight to thirteen days pad toward fourteen (exclusive target 15); zero to seven pad
            // toward seven (target 8). Example: 10 days gives 15 - 10 = 5 and four added days, for
            // 14 in total; exactly 7 gives 8 - 7 = 1 and adds none.
            int expectedSizeExclusive = summaries.size() > 7 && summaries.size() < 14 ? 15 : 8;
            addPaddingDays(summaries, expectedSizeExclusive);


        } catch (Exception exc) {

        }

        return summaries;
    }

    /**
     * Exactly fourteen days are drawn as two weeks; every other size, including a padded seven,
     * becomes one series. Exceptions from either path are swallowed.
     */
    private void setChartData(LineChart lineChart, List<DaySummary> summaries) {
        try {
            if (summaries.size() != 14) {
                setSingleDataSet(lineChart, summaries);
                return;
            }

            setDualDataSets(lineChart, summaries);

        } catch (Exception exc) {

        }
    }

    /**
     * Builds one entry per day at x = 0, 1, 2 and so on, in list order. A null day plots 0, and a
     * chart id other than the two known ones plots 0 for every day.
     */
    private void setSingleDataSet(LineChart lineChart, List<DaySummary> summaries) {

        ArrayList<Entry> values = new ArrayList<>();
        int i = 0;
        for (DaySummary summary : summaries) {
            Entry value = null;
            if (summary != null) {
                switch (lineChart.getId()) {
                    case R.id.weekly_pick_up_line_chart:
                        value = new Entry(i, summary.getScreenCount());
                        values.add(value);
                        break;
                    case R.id.weekly_screen_usage_line_chart:
                        value = new Entry(i, summary.getTotalDuration());
                        values.add(value);
                        break;
                    default:
                        value = new Entry(i, 0);
                        values.add(value);
                        break;
                }
            } else {
                value = new Entry(i, 0);
                values.add(value);
            }

            i++;

        }

        // If the chart already holds a data set, only its values are replaced and the chart is
        // told to recompute, so the earlier styling is kept; otherwise a new styled set is
        // created.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            ((LineDataSet) lineChart.getData().getDataSetByIndex(0)).setValues(values);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // With no entries nothing is set, and the chart keeps its empty state.
            if (values.size() > 0) {

                LineDataSet set1;

                set1 = new LineDataSet(values, "DataSet1");
                // Smoothed with cubic Bezier at 0.2 intensity, with no point circles and a filled
                // area under the line.
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set1.setCubicIntensity(0.2f);

                set1.setDrawCircles(false);


                set1.setDrawFilled(true);
                set1.setDrawHorizontalHighlightIndicator(false);
                set1.setLineWidth(1.8f);
                set1.setColor(getResources().getColor(R.color.main));
                set1.setValueTextColor(getResources().getColor(R.color.dark_blue));

                // Point labels depend on the chart: pick-ups show the count truncated to an int,
                // usage passes the value to TimeFormatter.formatHoursMinutes, and any other chart
                // shows nothing.
                set1.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
                    switch (lineChart.getId()) {
                        case R.id.weekly_pick_up_line_chart:
                            return "" + (int) entry.getY();
                        case R.id.weekly_screen_usage_line_chart:
                            return TimeFormatter.formatHoursMinutes((long) entry.getY());
                        default:
                            return "";
                    }
                });

                LineData data = new LineData(set1);
                data.setValueTextSize(9f);
                data.setDrawValues(true);

                lineChart.setData(data);

                lineChart.invalidate();
            }
        }
    }


    /**
     * Overrides view creation so that inflating, binding and loading happen in one pass.
     * ButterKnife.bind must run before loadWeekData, because bind is what assigns pickUpChart and
     * usageChart.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is held only through the WeakReference in cachedView; each later step reads it
        // back with get().
        cachedView = new WeakReference<>(inflater.inflate(getLayoutId(), container, false));
        onViewInflated(cachedView.get());
        unbinder = ButterKnife.bind(this, cachedView.get());
        bindViews(cachedView.get());
        // Loads every stored DaySummary in the order findAll returns them; the last fourteen in
        // that order are the ones charted.
        loadWeekData(RealmManager.getInstance().findAll(DaySummary.class, RealmManager.getInstance().getRealm()));
        return cachedView.get();
    }

    /**
     * Takes the formatted dates of the first seven days. With fewer than seven, subList throws,
     * and setupChart's catch absorbs the exception.
     */
    private String[] getDateLabels(List<DaySummary> list) {
        String[] labels = new String[7];
        int i = 0;
        for (DaySummary summary : list.subList(0, 7)) {
            labels[i] = summary.getFormattedDate();
            i++;
        }
        return labels;
    }


    // Draws the first week dashed and the second week solid
    private void setDualDataSets(LineChart lineChart, List<DaySummary> summaries) {

        List<ILineDataSet> dataSets = new ArrayList<>();

        for (int x = 0; x < 2; x++) {
            // Week 0 is indices 0 to 6 and week 1 is 7 to the end. Both restart i at 0, so the two
            // weeks overlay on the same x positions.
            List<DaySummary> weekSummary = summaries.subList(x == 0 ? 0 : 7, x == 0 ? 7 : summaries.size());

            ArrayList<Entry> values = new ArrayList<>();
            int i = 0;
            for (DaySummary summary : weekSummary) {

                Entry value = null;
                if (summary != null) {
                    switch (lineChart.getId()) {
                        case R.id.weekly_pick_up_line_chart:
                            value = new Entry(i, summary.getScreenCount());
                            values.add(value);
                            break;
                        case R.id.weekly_screen_usage_line_chart:
                            value = new Entry(i, summary.getTotalDuration());
                            values.add(value);
                            break;
                        default:
                            value = new Entry(i, 0);
                            values.add(value);
                            break;
                    }
                } else {
                    value = new Entry(i, 0);
                    values.add(value);
                }

                i++;
            }

            LineDataSet set;

            set = new LineDataSet(values, "DataSet" + x);
            // The first week is dashed (10 on, 10 off) with a transparent highlight; its
            // transparent line colour is replaced with orange a few lines below.
            if (x == 0) {
                set.enableDashedLine(10f, 10f, 0f);
                set.setHighLightColor(ColorTemplate.COLOR_NONE);
                set.setColor(ColorTemplate.COLOR_NONE);
            }
            set.setDrawCircles(false);
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set.setCubicIntensity(0.2f);
            set.setDrawFilled(true);
            set.setDrawHorizontalHighlightIndicator(false);
            set.setLineWidth(1.8f);
            // Week 1 uses the main colours and week 0 the orange ones, with the _50 variants as
            // fill.
            set.setColor(getResources().getColor(x == 1 ? R.color.main : R.color.orange));
            set.setFillColor(getResources().getColor(x == 1 ? R.color.main_50 : R.color.orange_50));
            set.setValueTextColor(getResources().getColor(x == 1 ? R.color.dark_blue : R.color.orange));
            set.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
                switch (lineChart.getId()) {
                    case R.id.weekly_pick_up_line_chart:
                        return "" + (int) entry.getY();
                    case R.id.weekly_screen_usage_line_chart:
                        return TimeFormatter.formatHoursMinutes((long) entry.getY());
                    default:
                        return "";
                }
            });
            dataSets.add(set);
        }


        // Unlike setSingleDataSet, this always builds new LineData and replaces whatever the chart
        // held.
        LineData data = new LineData(dataSets);
        data.setValueTextSize(9f);
        data.setDrawValues(true);

        lineChart.setData(data);

        lineChart.invalidate();


    }
}
