/*
 * Shows the timeline of one day's screen pick-ups. The DaySummary id comes from the fragment
 * arguments, under the same "pickUpId" key used by newInstance. loadPickUpEntries turns the
 * summary's ordered ScreenEvents into ScreenState rows for PickUpAdapter. A starter row comes
 * first, then one row per event, then a locked end row. Each event row stores the gap in total
 * time to the next event, and PickUpViewHolder uses that gap to size the connecting line. The rows
 * are built once, when bindViews runs.
 */
package com.raldenia.ui.pickUpDetail.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.raldenia.R;
import com.raldenia.data.realm.RealmManager;
import com.raldenia.model.DaySummary;
import com.raldenia.model.ScreenEvent;
import com.raldenia.model.ScreenState;
import com.raldenia.ui.BaseFragment;
import com.raldenia.ui.pickUpDetail.fragment.adapter.PickUpAdapter;

import java.util.ArrayList;
import java.util.List;

public class PickUpsFragment extends BaseFragment {

    /**
     * Set by PickUpsFragment_ViewBinding and cleared on unbind.
     */
    @BindView(R.id.pick_up_recycler_view)
    public RecyclerView pickUpRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pick_ups;
    }

    @Override
    public void bindViews(View view) {
        setupRecyclerView();
    }

    public static PickUpsFragment newInstance(long pickupId) {
        PickUpsFragment fragment = new PickUpsFragment();
        Bundle args = new Bundle();
        args.putLong("pickUpId", pickupId);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        if (pickUpRecyclerView.getContext() != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(pickUpRecyclerView.getContext());
            pickUpRecyclerView.setLayoutManager(layoutManager);
            PickUpAdapter pickUpAdapter = new PickUpAdapter(loadPickUpEntries(getPickUpId()));
            pickUpRecyclerView.setAdapter(pickUpAdapter);
        }
    }

    /**
     * Reads getArguments() without a null check, so the fragment must come from newInstance. A
     * missing key gives 0.
     */
    private long getPickUpId() {
        return getArguments().getLong("pickUpId", 0L);
    }

    /**
     * Needs i + 1 < screenEvents.size(). For the last event, get(i + 1) throws
     * IndexOutOfBoundsException, which loadPickUpEntries catches to fall back to
     * createSingleEntry.
     */
    private ScreenState createInterval(List<ScreenEvent> screenEvents, int i) {
        ScreenState interval = new ScreenState();
        ScreenEvent startEvent = screenEvents.get(i);
        ScreenEvent endEvent = screenEvents.get(i + 1);
        interval.setEvent(startEvent);
        // The stored value is the difference between the two events' total times. For example,
        // totals of 10,000 and 70,000 give 60,000.
        long timeToStart = endEvent.getTotalTime() - startEvent.getTotalTime();
        interval.setLastChangeTime(timeToStart);
        return interval;
    }

    private ScreenState createSingleEntry(List<ScreenEvent> screenEvents, int i) {
        ScreenState interval = new ScreenState();
        ScreenEvent startEvent = screenEvents.get(i);
        interval.setEvent(startEvent);
        interval.setLastChangeTime(0);
        return interval;
    }

    private List<ScreenState> loadPickUpEntries(long pickUpId) {
        DaySummary daySummary = RealmManager.getInstance().findById(DaySummary.class, pickUpId);
        if (daySummary == null) {
            return new ArrayList<>();
        }
        List<ScreenEvent> screenEvents = daySummary.getScreenEvents();
        int eventCount = screenEvents.size();
        List<ScreenState> pickUpIntervals = new ArrayList<>();
        // The first row is marked screen-on with a change time of 1000. PickUpViewHolder draws it
        // as a small empty marker whose line height comes from that value.
        ScreenState starterInterval = new ScreenState();
        starterInterval.setScreenOn(true);
        starterInterval.setLastChangeTime(1000);
        pickUpIntervals.add(0, starterInterval);
        int i = 0;
        // Events with totals 10,000, 70,000 and 100,000 give these rows: starter, event 0 with
        // 60,000, event 1 with 30,000, event 2 with 0, and then the end row. With no events, only
        // the starter and end rows remain.
        while (i < eventCount) {
            try {
                ScreenState interval = createInterval(screenEvents, i);
                // The starter row sits at index 0, so index i + 1 always equals the current size
                // and the row is appended.
                pickUpIntervals.add(i + 1, interval);
            } catch (Exception e) {
                // The last event has no following event, so it gets an entry without a duration
                ScreenState interval = createSingleEntry(screenEvents, i);
                pickUpIntervals.add(i + 1, interval);
            }
            i++;
        }
        ScreenEvent endEntryData = new ScreenEvent();
        screenEvents.add(screenEvents.size(), endEntryData);
        // The locked flag makes PickUpViewHolder show the last-item icon with its texts and line
        // hidden.
        ScreenState endEntry = new ScreenState();
        endEntry.setLocked(true);
        endEntry.setLastChangeTime(0);
        pickUpIntervals.add(pickUpIntervals.size(), endEntry);
        return pickUpIntervals;
    }
}
