/*
 * Fills HomeTabRootFragment's view fields from the inflated layout and clears them again later.
 * The constructor looks up each id in the root view, failing if one is missing or has the wrong
 * type, and assigns it to the matching field. No click listeners are set here, because the
 * fragment attaches its own in bindViews. unbind nulls every field once and throws if it is called
 * again.
 */
package com.raldenia.ui.main.homaTab;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldenia.R;

public class HomeTabRootFragment_ViewBinding implements Unbinder {

    /**
     * This is null after unbind, which is how a repeated unbind is detected.
     */
    private HomeTabRootFragment target;

    public HomeTabRootFragment_ViewBinding(HomeTabRootFragment target, View source) {
        this.target = target;
        // Each lookup throws with the quoted field name if the id is absent or the view has
        // another type. A layout missing any of these views therefore fails at bind time rather
        // than on first use.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.pickUpRecyclerView = Utils.findRequiredViewAsType(source, R.id.pick_up_recycler_view, "field 'pickUpRecyclerView'", RecyclerView.class);
        target.totalTime = Utils.findRequiredViewAsType(source, R.id.home_page_total_time, "field 'totalTime'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.home_page_date, "field 'date'", TextView.class);
        target.pickUpCount = Utils.findRequiredViewAsType(source, R.id.home_page_pickup_count, "field 'pickUpCount'", TextView.class);
        target.openedAppCount = Utils.findRequiredViewAsType(source, R.id.home_page_opened_app_count, "field 'openedAppCount'", TextView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.pick_up_recycler_view_empty, "field 'empty'", TextView.class);
        target.averageUsageText = Utils.findRequiredViewAsType(source, R.id.average_usage, "field 'averageUsageText'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeTabRootFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the views of the old layout.
        target.toolbar = null;

        target.swipeRefreshLayout = null;

        target.pickUpRecyclerView = null;

        target.totalTime = null;

        target.date = null;

        target.pickUpCount = null;

        target.openedAppCount = null;

        target.empty = null;

        target.averageUsageText = null;

    }
}
