/*
 * Shows the daily statistics page. On creation it inflates and binds the layout, then reads every
 * DaySummary record from Realm. It fills three cards (screen time, pickup count, most used app),
 * each comparing the last record in the list with the one before it. With a single record only the
 * latest values appear and the comparison views are hidden. A null or empty list leaves the layout
 * as inflated.
 */
package com.raldenia.ui.main.statistics.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldenia.R;
import com.raldenia.TimeFormatter;
import com.raldenia.data.realm.RealmManager;
import com.raldenia.model.DaySummary;
import com.raldenia.model.Session;
import com.raldenia.ui.BaseFragment;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

public class StatisticDayFragment extends BaseFragment {


    @BindView(R.id.daily_screen_time) protected TextView screenTime;
    @BindView(R.id.daily_screen_time_date) protected TextView screenTimeDate;
    @BindView(R.id.daily_screen_time_difference) protected TextView screenTimeDifference;

    @BindView(R.id.pickup_count) protected TextView pickupCount;
    @BindView(R.id.pickup_count_difference) protected TextView pickUpDifference;
    @BindView(R.id.pickup_count_date) protected TextView pickUpDate;

    @BindView(R.id.most_used_app) protected TextView mostUsedApp;
    @BindView(R.id.most_used_app_duration) protected TextView mostUsedAppDuration;
    @BindView(R.id.most_used_app_date) protected TextView mostUsedAppDate;


    /**
     * Left empty because all the work happens in onCreateView after binding.
     */
    @Override
    public void bindViews(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Overrides view creation so the data is loaded after binding. cachedView and unbinder are
        // fields inherited from BaseFragment.
        int layout = getLayoutId();
        cachedView = new WeakReference<>(inflater.inflate(layout, container, false));
        onViewInflated(cachedView.get());
        // This must run before the show methods, since they write to the bound TextViews.
        unbinder = ButterKnife.bind(this, cachedView.get());
        bindViews(cachedView.get());

        // The list is not sorted here, so "latest" and "previous" depend on the order findAll
        // returns.
        List<DaySummary> pageSummary = RealmManager.getInstance().findAll(DaySummary.class, RealmManager.getInstance().getRealm());

        showScreenTime(pageSummary);
        showPickupCount(pageSummary);
        showMostUsedApp(pageSummary);

        return cachedView.get();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_statistic_day;
    }

    /**
     * Puts the icon at the end of the text, sized to its intrinsic bounds, and clears the other
     * three positions.
     */
    private void setIndicatorIcon(TextView textView, int res) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(textView.getContext(), res), null);
    }

    private void showScreenTime(List<DaySummary> summaryList) {
        if (summaryList == null)
            return;
        int size = summaryList.size();
        if (size == 0)
            return;
        DaySummary latestEntry = getLatestEntry(summaryList);
        screenTime.setText(TimeFormatter.formatHoursMinutes(latestEntry.getTotalDuration()));
        // The comparison runs only when there are at least two records, which getPreviousEntry
        // needs.
        if (size != 1) {
            DaySummary previousEntry = getPreviousEntry(summaryList);
            screenTimeDate.setVisibility(View.VISIBLE);
            screenTimeDifference.setVisibility(View.VISIBLE);
            // Equal durations count as a decrease. Example: latest 3h and previous 2h give a
            // positive difference, so the up arrow shows.
            if (latestEntry.getTotalDuration() - previousEntry.getTotalDuration() > 0) {
                setIndicatorIcon(screenTimeDifference, R.drawable.arrow_up);
            } else {
                setIndicatorIcon(screenTimeDifference, R.drawable.arrow_down);
            }
            screenTimeDate.setText(TimeFormatter.formatDateWithPattern("dd MMMM yyyy EEEE", new Date(previousEntry.getDate())));
            // This view shows the previous day's total, not the difference.
            screenTimeDifference.setText(TimeFormatter.formatHoursMinutes(previousEntry.getTotalDuration()));
        } else {
            screenTimeDate.setVisibility(View.INVISIBLE);
            screenTimeDifference.setVisibility(View.INVISIBLE);
        }
    }

    private void showPickupCount(List<DaySummary> summaryList) {
        if (summaryList == null)
            return;
        int size = summaryList.size();
        if (size == 0)
            return;
        DaySummary latestEntry = getLatestEntry(summaryList);
        // The count is shown as an absolute value, so it never displays a minus sign.
        pickupCount.setText(String.valueOf(Math.abs(latestEntry.getScreenCount())));
        if (size != 1) {
            DaySummary previousEntry = getPreviousEntry(summaryList);
            pickUpDifference.setVisibility(View.VISIBLE);
            pickUpDate.setVisibility(View.VISIBLE);
            // Example: latest 40 and previous 55 give -15, which shows the down arrow and the text
            // "15".
            long difference = latestEntry.getScreenCount() - previousEntry.getScreenCount();
            if (difference > 0) {
                setIndicatorIcon(pickUpDifference, R.drawable.arrow_up);
            } else {
                setIndicatorIcon(pickUpDifference, R.drawable.arrow_down);
            }
            pickUpDate.setText(TimeFormatter.formatDateWithPattern("dd MMMM yyyy EEEE", new Date(previousEntry.getDate())));
            pickUpDifference.setText(String.valueOf(Math.abs(difference)));
        } else {
            pickUpDifference.setVisibility(View.INVISIBLE);
            pickUpDate.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void showMostUsedApp(List<DaySummary> summaryList) {
        if (summaryList == null)
            return;
        int size = summaryList.size();
        if (size == 0)
            return;
        DaySummary latestEntry = getLatestEntry(summaryList);
        Session mostUsedSession = latestEntry.getMostUsedSession();
        // With no session for the latest day, the whole card is left as inflated.
        if (mostUsedSession == null)
            return;
        mostUsedApp.setText(mostUsedSession.getName() + " - " + TimeFormatter.formatHoursMinutes(mostUsedSession.getDuration()));
        if (size != 1) {
            DaySummary previousEntry = getPreviousEntry(summaryList);
            Session previousMostUsedSession = previousEntry.getMostUsedSession();
            // If the previous day has no session, this returns before setting mostUsedAppDate's
            // visibility or text, and mostUsedAppDuration keeps whatever it showed before.
            if (previousMostUsedSession == null)
                return;
            mostUsedAppDate.setVisibility(View.VISIBLE);
            mostUsedAppDate.setText(TimeFormatter.formatDateWithPattern("dd MMMM yyyy EEEE", new Date(previousEntry.getDate())));
            mostUsedAppDuration.setText(previousMostUsedSession.getName() + " - " + TimeFormatter.formatHoursMinutes(previousMostUsedSession.getDuration()));
        } else {
            mostUsedAppDate.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Takes the last element, so the list must be non-empty. Callers check size first.
     */
    private DaySummary getLatestEntry(List<DaySummary> daySummaryList) {
        return daySummaryList.get(daySummaryList.size() - 1);
    }

    /**
     * Takes the second-to-last element, so the list needs at least two entries.
     */
    private DaySummary getPreviousEntry(List<DaySummary> daySummaryList) {
        return daySummaryList.get(daySummaryList.size() - 2);
    }

}
