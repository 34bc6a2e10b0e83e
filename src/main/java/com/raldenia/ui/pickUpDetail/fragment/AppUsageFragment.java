/*
 * Shows one day's per-app usage list. The DaySummary id passed through the fragment arguments is
 * used to load that summary from Realm. Its sessions are merged per app, sorted longest first and
 * handed to an AppUsageAdapter in a vertical RecyclerView. newInstance writes the id under the
 * "pickUpId" key that getPickUpId reads back, so the two must keep the same key. The list is built
 * when bindViews runs, and a missing summary gives an empty list instead of an error.
 */
package com.raldenia.ui.pickUpDetail.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.raldenia.R;
import com.raldenia.data.realm.RealmManager;
import com.raldenia.extentions.DividerItemDecoration;
import com.raldenia.model.DaySummary;
import com.raldenia.model.Session;
import com.raldenia.model.SessionIndex;
import com.raldenia.ui.BaseFragment;
import com.raldenia.ui.pickUpDetail.fragment.adapter.AppUsageAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppUsageFragment extends BaseFragment {

    /**
     * Filled in by AppUsageFragment_ViewBinding from R.id.apps_usage_recycler_view and set back to
     * null on unbind, so it can only be used between those two calls.
     */
    @BindView(R.id.apps_usage_recycler_view)
    public RecyclerView appsUsageRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_usage;
    }

    @Override
    public void bindViews(View view) {
        setupRecyclerView();
    }

    /**
     * The fragment should be created through this factory, because getPickUpId reads
     * getArguments() without a null check.
     */
    public static AppUsageFragment newInstance(long pickUpId) {
        AppUsageFragment fragment = new AppUsageFragment();
        Bundle args = new Bundle();
        args.putLong("pickUpId", pickUpId);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        if (appsUsageRecyclerView.getContext() != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(appsUsageRecyclerView.getContext());
            appsUsageRecyclerView.setLayoutManager(layoutManager);
            appsUsageRecyclerView.addItemDecoration(new DividerItemDecoration(30, true, true));
            AppUsageAdapter adapter = new AppUsageAdapter(loadUsageItems(getPickUpId()));
            appsUsageRecyclerView.setAdapter(adapter);
        }
    }

    private long getPickUpId() {
        // Falls back to 0 when the key is absent; an id with no stored summary gives an empty
        // list.
        return getArguments().getLong("pickUpId", 0L);
    }

    private List<SessionIndex> loadUsageItems(long pickUpId) {
        final DaySummary daySummary = RealmManager.getInstance().findById(DaySummary.class, pickUpId);
        if (daySummary == null) {
            return new ArrayList<>();
        }
        // Sessions of the same app are merged: durations are summed and the count of openings is kept
        Map<String, SessionIndex> sessionIndexMap = new HashMap<>();
        // Sessions are grouped by category, the same string AppUsageViewHolder uses as the package
        // name for the icon. The first Session seen for an app is kept and its duration grows in
        // place, so sessions A 5 min, B 2 min and A 3 min become A with 8 min and count 2, and B
        // with 2 min and count 1.
        for (Session session : daySummary.getSessions()) {
            if (!sessionIndexMap.containsKey(session.getCategory())) {
                sessionIndexMap.put(session.getCategory(), new SessionIndex(session, 1));
            } else {
                SessionIndex sessionIndex = sessionIndexMap.get(session.getCategory());
                sessionIndex.getSession().addDuration(session.getDuration());
                sessionIndex.setIndex(sessionIndex.getIndex() + 1);
            }
        }
        List<SessionIndex> sessionIndices = new ArrayList<>(sessionIndexMap.values());
        // Sorts by total duration in descending order, so A (8 min) comes before B (2 min). Ties
        // keep whatever order the HashMap produced.
        Collections.sort(sessionIndices, (o1, o2) -> Long.compare(o2.getSession().getDuration(), o1.getSession().getDuration()));
        return sessionIndices;
    }
}
