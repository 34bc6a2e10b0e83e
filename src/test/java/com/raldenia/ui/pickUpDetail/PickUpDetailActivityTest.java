/*
 * Robolectric tests of PickUpDetailActivity, which shows the day whose id arrives as the
 * screenDaoId extra. It shows a header with the day's total time and pick-up count, and two tabs:
 * a pick-up timeline and a per-app usage list. Each test resets the store, records days and builds
 * the activity with that extra. list then finds each RecyclerView inside the fragment of the given
 * type.
 */
package com.raldenia.ui.pickUpDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldenia.R;
import com.raldenia.extentions.DividerItemDecoration;
import com.raldenia.ui.main.Days;
import com.raldenia.ui.pickUpDetail.fragment.AppUsageFragment;
import com.raldenia.ui.pickUpDetail.fragment.PickUpsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PickUpDetailActivityTest {

    @Test
    public void showsTheDayAndItsPickUpAndAppUsageTabs() {
        Days.reset();
        // Day 0 is recorded too, so the activity must show the day named by the extra rather than
        // another stored day.
        Days.record(0, 1, "com.x", "Other", 200);
        // Day 1 has three pick-ups and 20 + 45 + 30 = 95 minutes, shown as 1sa 35dk; its two
        // com.raldenia sessions form one app row.
        Days.record(1, 3, "com.raldenia", "Alfa", 20, "com.b", "Beta", 45, "com.raldenia", "Alfa", 30);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickUpDetailActivity.class)
                .putExtra("screenDaoId", Days.START + Days.DAY);
        PickUpDetailActivity activity = Robolectric.buildActivity(PickUpDetailActivity.class, intent).setup().get();
        Days.idle();

        assertEquals("Ara 02", activity.toolbar.getTitle().toString());
        assertEquals("1sa 35dk\nEkran Süresi", activity.totalTime.getText().toString());
        assertEquals("3\nEKRAN AÇMA", activity.count.getText().toString());
        assertEquals(2, activity.tabs.getTabCount());

        RecyclerView pickUps = list(activity, PickUpsFragment.class, R.id.pick_up_recycler_view);
        // Three pick-ups give five rows; with none, as the last test shows, two rows remain for
        // the timeline's ends.
        assertEquals(5, pickUps.getAdapter().getItemCount());
        // The app list's fragment is looked up only after the second tab is selected and the
        // looper idles.
        activity.tabs.getTabAt(1).select();
        Days.idle();
        RecyclerView apps = list(activity, AppUsageFragment.class, R.id.apps_usage_recycler_view);
        assertEquals(2, apps.getAdapter().getItemCount());
        assertTrue(apps.getItemDecorationAt(0) instanceof DividerItemDecoration);
        // Alfa, with 50 minutes in two sessions, comes before Beta's 45 and shows its session
        // count as 2 Defa.
        assertEquals("Alfa", text(apps, 0, R.id.row_screen_time_title));
        assertEquals("2 Defa", text(apps, 0, R.id.row_screen_time_date));
        assertEquals("Beta", text(apps, 1, R.id.row_screen_time_title));
        // An icon is expected only for the com.raldenia row, the package under test.
        assertNotNull(icon(apps, 0));
        assertNull(icon(apps, 1));
    }

    @Test
    public void aGlanceOnlyDayOpensWithNoAppRows() {
        Days.reset();
        // Two pick-ups and no session, so the app tab has nothing to list.
        Days.record(0, 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickUpDetailActivity.class)
                .putExtra("screenDaoId", Days.START);
        PickUpDetailActivity activity = Robolectric.buildActivity(PickUpDetailActivity.class, intent).setup().get();
        activity.tabs.getTabAt(1).select();
        Days.idle();

        assertEquals(0, list(activity, AppUsageFragment.class, R.id.apps_usage_recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void aDayWithNoPickUpOpensWithTheTimelinesEndsOnly() {
        Days.reset();
        Days.record(0, 0, "com.a", "Alfa", 5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickUpDetailActivity.class)
                .putExtra("screenDaoId", Days.START);
        PickUpDetailActivity activity = Robolectric.buildActivity(PickUpDetailActivity.class, intent).setup().get();
        Days.idle();

        assertEquals(2, list(activity, PickUpsFragment.class, R.id.pick_up_recycler_view).getAdapter().getItemCount());
    }

    /**
     * Searches the activity's own fragment manager, not a child one, and fails if no fragment has
     * the type.
     */
    private static RecyclerView list(PickUpDetailActivity activity, Class<?> type, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView().findViewById(id);
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * The row must already be laid out, since findViewHolderForAdapterPosition returns null for
     * rows that are not.
     */
    private static Object icon(RecyclerView list, int position) {
        return ((ImageView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.row_app_icon)).getDrawable();
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
