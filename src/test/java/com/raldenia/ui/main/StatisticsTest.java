/*
 * Robolectric tests of the statistics tab's day and week pages. page starts MainActivity, switches
 * to tab 1 and finds the requested page among the statistics fragment's child fragments. The day
 * tests read text views and the arrows drawn at their ends. The week tests read the line charts'
 * data sets.
 */
package com.raldenia.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.raldenia.R;
import com.raldenia.ui.main.statistics.child.StatisticDayFragment;
import com.raldenia.ui.main.statistics.child.StatisticWeekFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Before
    public void setUp() {
        Days.reset();
    }

    /**
     * Starts a new activity on each call, so days must be recorded first; it fails if no child
     * fragment has the type.
     */
    private static Fragment page(Class<? extends Fragment> type) {
        MainActivity activity = Days.start();
        Days.tab(activity, 1);
        for (Fragment fragment : Days.shown(activity).getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        throw new AssertionError(type + " not shown");
    }

    private static TextView view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    private static String text(Fragment fragment, int id) {
        return view(fragment, id).getText().toString();
    }

    /**
     * Index 2 of getCompoundDrawables is the right-hand drawable, where the arrow is drawn.
     */
    private static Object arrow(Fragment fragment, int id) {
        return view(fragment, id).getCompoundDrawables()[2].getConstantState();
    }

    /**
     * Drawables from one resource share a ConstantState, so assertSame on these tells which arrow
     * resource is set.
     */
    private static Object drawable(Fragment fragment, int res) {
        return fragment.getResources().getDrawable(res).getConstantState();
    }

    @Test
    public void dayPageComparesTheLatestDayWithTheOneBefore() {
        // Day 1 is the latest: 90 + 20 = 110 minutes, shown as 1 sa 50 dk. Its 3 pick-ups against
        // day 0's 5 give a difference of 2 with the down arrow.
        Days.record(0, 5, "com.a", "Alfa", 60);
        Days.record(1, 3, "com.b", "Beta", 90, "com.a", "Alfa", 20);
        Fragment day = page(StatisticDayFragment.class);

        assertEquals("1 sa 50 dk", text(day, R.id.daily_screen_time));
        assertEquals("1 sa ", text(day, R.id.daily_screen_time_difference));
        assertSame(drawable(day, R.drawable.arrow_up), arrow(day, R.id.daily_screen_time_difference));
        assertEquals("3", text(day, R.id.pickup_count));
        assertEquals("2", text(day, R.id.pickup_count_difference));
        assertSame(drawable(day, R.drawable.arrow_down), arrow(day, R.id.pickup_count_difference));
        assertEquals("Beta - 1 sa 30 dk", text(day, R.id.most_used_app));
        assertEquals("Alfa - 1 sa ", text(day, R.id.most_used_app_duration));
    }

    @Test
    public void dayPageOpensAfterADayWithNoAppSession() {
        Days.record(0, 2);
        Days.record(1, 1, "com.a", "Alfa", 10);
        Fragment day = page(StatisticDayFragment.class);

        assertEquals("Alfa - 10 dk", text(day, R.id.most_used_app));
    }

    /**
     * Returns the y value of each entry of the data set at index set, in entry order.
     */
    private static float[] values(LineData data, int set) {
        java.util.List<Entry> entries = ((LineDataSet) data.getDataSetByIndex(set)).getValues();
        float[] values = new float[entries.size()];
        for (int i = 0; i < values.length; i++) values[i] = entries.get(i).getY();
        return values;
    }

    @Test
    public void weekPageDrawsOneWeekAsOneLine() {
        // Three days fall in one week: pick-ups 1 to 3 and 10 minutes, 600,000 ms, each, with the
        // other four days drawn as 0.
        for (int i = 0; i < 3; i++) Days.record(i, i + 1, "com.a", "Alfa", 10);
        Fragment week = page(StatisticWeekFragment.class);
        LineData pickUps = ((LineChart) week.getView().findViewById(R.id.weekly_pick_up_line_chart)).getData();
        LineData usage = ((LineChart) week.getView().findViewById(R.id.weekly_screen_usage_line_chart)).getData();

        assertEquals(1, pickUps.getDataSetCount());
        assertArrayEquals(new float[]{1, 2, 3, 0, 0, 0, 0}, values(pickUps, 0), 0);
        assertArrayEquals(new float[]{600_000, 600_000, 600_000, 0, 0, 0, 0}, values(usage, 0), 0);
    }

    @Test
    public void weekPageDrawsTwoWeeksAsTwoLines() {
        // Ten days split into days 0–6 and days 7–9; the second set is padded with zeros to seven
        // points.
        for (int i = 0; i < 10; i++) Days.record(i, i + 1, "com.a", "Alfa", 10);
        Fragment week = page(StatisticWeekFragment.class);
        LineData pickUps = ((LineChart) week.getView().findViewById(R.id.weekly_pick_up_line_chart)).getData();

        assertEquals(2, pickUps.getDataSetCount());
        assertArrayEquals(new float[]{1, 2, 3, 4, 5, 6, 7}, values(pickUps, 0), 0);
        assertArrayEquals(new float[]{8, 9, 10, 0, 0, 0, 0}, values(pickUps, 1), 0);
    }

    @Test
    public void weekPageShowsTheLatestFourteenDays() {
        // Of sixteen days only the latest fourteen, days 2 to 15 with pick-ups 3 to 16, are drawn.
        for (int i = 0; i < 16; i++) Days.record(i, i + 1, "com.a", "Alfa", 10);
        Fragment week = page(StatisticWeekFragment.class);
        LineData pickUps = ((LineChart) week.getView().findViewById(R.id.weekly_pick_up_line_chart)).getData();

        assertArrayEquals(new float[]{3, 4, 5, 6, 7, 8, 9}, values(pickUps, 0), 0);
        assertArrayEquals(new float[]{10, 11, 12, 13, 14, 15, 16}, values(pickUps, 1), 0);
    }
}
