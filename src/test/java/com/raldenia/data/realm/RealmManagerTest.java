/*
 * Each test starts from reset, which empties the database, then saves and reads records through
 * the singleton. The day helper sets the date to id × 1000, so a found record's date shows which
 * record came back.
 */
package com.raldenia.data.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.raldenia.model.BlackListItem;
import com.raldenia.model.DaySummary;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RealmManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private RealmManager manager;

    @Before
    public void setUp() {
        RealmManager.getInstance().reset(context);
        manager = RealmManager.getInstance();
    }

    private static DaySummary day(long id, int screenCount) {
        DaySummary day = new DaySummary(id * 1000);
        day.setDayId(id);
        day.setScreenCount(screenCount);
        return day;
    }

    @Test
    public void daysAreFoundByIdAndTheLastIsTheLargestId() {
        assertNull(manager.findLast(DaySummary.class, manager.getRealm()));
        // Days are saved out of id order, so findLast must pick the largest dayId, 9, and not the
        // last one inserted.
        manager.saveAll(Arrays.asList(day(9, 1), day(2, 1), day(5, 1)), manager.getRealm());
        assertEquals(9, manager.findLast(DaySummary.class, manager.getRealm()).getDayId());
        // Day 5's date is 5 × 1000 = 5000. Id 7 was never saved, so findById gives null.
        assertEquals(5000, manager.findById(DaySummary.class, 5).getDate());
        assertNull(manager.findById(DaySummary.class, 7));
    }

    @Test
    public void savingADayAgainUpdatesItAndCopiesAreDetached() {
        manager.saveAll(Arrays.asList(day(1, 1)), manager.getRealm());
        DaySummary copy = manager.findById(DaySummary.class, 1);
        // The found object is a detached copy: setting 4 on it leaves the stored count at 1 until
        // the copy is saved.
        copy.setScreenCount(4);
        assertEquals(1, manager.findById(DaySummary.class, 1).getScreenCount());
        manager.saveAll(Arrays.asList(copy), manager.getRealm());
        List<DaySummary> all = manager.findAll(DaySummary.class, manager.getRealm());
        // Saving the copy under the same dayId updates the record rather than adding a second one.
        assertEquals(1, all.size());
        assertEquals(4, all.get(0).getScreenCount());
    }

    @Test
    public void resetEmptiesTheDatabase() {
        manager.saveAll(Arrays.asList(new BlackListItem("com.example.game")), manager.getRealm());
        // Deleting a day that was never saved comes before the count check, which still finds only
        // the one blacklist item.
        manager.delete(day(3, 1), manager.getRealm());
        assertEquals(1, manager.findAll(BlackListItem.class, manager.getRealm()).size());
        manager.reset(context);
        // This reads through getInstance again after reset, as later tests do after setUp.
        assertTrue(RealmManager.getInstance().findAll(BlackListItem.class, RealmManager.getInstance().getRealm()).isEmpty());
    }
}
