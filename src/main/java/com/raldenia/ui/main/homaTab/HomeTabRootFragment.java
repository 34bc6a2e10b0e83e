/*
 * Home tab screen that shows today's usage stats and a list of recent days from the stored
 * DaySummary records. setupPickUpList runs on view creation, on every resume and on each swipe
 * refresh. It calls loadPickUps, which reverses the stored list, fills the date, pickup, app-count
 * and total-time rows from the first entry or with dashes, and returns at most seven entries for a
 * new OpenTimeAdapter. Tapping a list row opens PickUpDetailActivity for that day. A feedback
 * button rates the latest day against a fixed duration threshold, and a rank label read from
 * preferences opens a dialog with the rank and the average usage.
 */
package com.raldenia.ui.main.homaTab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldenia.text.StyledText;
import com.raldenia.RaldeniaApp;
import com.raldenia.R;
import com.raldenia.TimeFormatter;
import com.raldenia.data.realm.RealmManager;
import com.raldenia.extentions.DividerItemDecoration;
import com.raldenia.extentions.ItemClickListener;
import com.raldenia.extentions.customDialog.EffectDialog;
import com.raldenia.extentions.customDialog.effects.EffectsType;
import com.raldenia.model.DaySummary;
import com.raldenia.ui.BaseFragment;
import com.raldenia.ui.main.MainActivity;
import com.raldenia.ui.main.homaTab.adapter.OpenTimeAdapter;
import com.raldenia.ui.pickUpDetail.PickUpDetailActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class HomeTabRootFragment extends BaseFragment implements ItemClickListener<DaySummary> {

    /**
     * Set in bindViews and read only by setupAverageUsage.
     */
    private SharedPreferences preferences;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.home_swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.pick_up_recycler_view)
    public RecyclerView pickUpRecyclerView;

    @BindView(R.id.pick_up_recycler_view_empty)
    public TextView empty;

    @BindView(R.id.home_page_total_time)
    public TextView totalTime;

    @BindView(R.id.home_page_date)
    public TextView date;

    @BindView(R.id.home_page_pickup_count)
    public TextView pickUpCount;

    @BindView(R.id.home_page_opened_app_count)
    public TextView openedAppCount;

    @BindView(R.id.average_usage)
    public TextView averageUsageText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // setupPickUpList touches the recycler and the stat views, so it has to run after
        // super.onCreateView has produced the view.
        setupPickUpList();

        return view;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_1;
    }

    @Override
    public void bindViews(View view) {
        preferences = ((RaldeniaApp) getActivity().getApplication()).getAppComponent().getPreferences();

        ((MainActivity) getActivity()).setupToolbar(toolbar);

        // The spinner is cleared right after the rebuild, because setupPickUpList loads and binds
        // synchronously on the main thread.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            setupPickUpList();
            swipeRefreshLayout.setRefreshing(false);
        });

        setupTodayFeedbackButton(view);

        // The rank is read only here, so a rank stored later appears only after the view is bound
        // again.
        setupAverageUsage();
    }

    @Override
    public void onItemClick(DaySummary item, int position) {
        // Rows whose item is null are ignored.
        if (item == null) {
            return;
        }

        Activity activity = getActivity();

        openPickUpDetail(item.getDayId(), activity);

    }

    private void bindSummary(DaySummary daySummary) {
        if (daySummary == null) {
            return;
        }

        // The date row shows today's date from Calendar, not the summary's own date.
        setStatRow("TARİH", TimeFormatter.formatDateWithPattern("dd MMM", Calendar.getInstance().getTime()), date);
        // Each value is a number and a unit word joined by one space, as setStatRow requires. For
        // example, a count of 42 gives "42 Defa".
        setStatRow(getString(R.string.pick_up), daySummary.getScreenCount() + " Defa", pickUpCount);
        setStatRow("UYGULAMA SAYISI", getAppCount(daySummary) + " Uyg.", openedAppCount);

        // TimeFormatter turns the total duration into hour and minute spans, and formatTotalTime
        // then adds the caption line below them.
        StyledText buildHoursMinutesSpans = TimeFormatter.buildHoursMinutesSpans(daySummary.getTotalDuration());
        totalTime.setText(formatTotalTime(buildHoursMinutesSpans));

    }

    private StyledText formatTotalTime(StyledText buildHoursMinutesSpans) {
        // Adds a line break and the on_your_mobile_today string, at 60% size in normal style,
        // after the given time text.
        StyledText styledText = buildHoursMinutesSpans
                .append("\n")
                .appendSpans(
                        getString(R.string.on_your_mobile_today),
                        new RelativeSizeSpan(0.6f),
                        new StyleSpan(Typeface.NORMAL));
        return styledText;
    }

    private void setStatRow(String title, String value, TextView view) {

        // The value must contain a space: split[0] becomes the large black figure and split[1] the
        // small gray unit, and only these two tokens are shown. "12 Defa" shows the gray title,
        // then 12 at 1.4x and Defa at 0.7x. A value with no space throws
        // ArrayIndexOutOfBoundsException.
        String[] split = value.split(" ");

        view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        StyledText textLines = new StyledText(title, new ForegroundColorSpan(Color.GRAY), new RelativeSizeSpan(0.7f))
                .append("\n")
                .appendSpans(split[0], new RelativeSizeSpan(1.4f), new ForegroundColorSpan(Color.BLACK))
                .append(" ")
                .appendSpans(split[1], new RelativeSizeSpan(0.7f), new ForegroundColorSpan(Color.GRAY));
        view.setText(textLines);
    }

    private void openPickUpDetail(long dayDaoId, Activity context) {
        Intent intent = new Intent(context, PickUpDetailActivity.class);
        // The day id is passed under the extra key "screenDaoId". from_right_in is the enter
        // animation and none is the exit animation.
        intent.putExtra("screenDaoId", dayDaoId);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.from_right_in, R.anim.none);
    }

    @Override
    public void onResume() {
        super.onResume();
        setupPickUpList();
    }

    private void setupPickUpList() {
        // The layout manager and divider are added only while no adapter is set. Repeated calls
        // from refresh and onResume() therefore replace only the adapter and don't stack dividers.
        if (pickUpRecyclerView.getContext() != null && pickUpRecyclerView.getAdapter() == null) {
            pickUpRecyclerView.setLayoutManager(new LinearLayoutManager(pickUpRecyclerView.getContext()));
            pickUpRecyclerView.addItemDecoration(new DividerItemDecoration(30, true, true));
            pickUpRecyclerView.setAdapter(new OpenTimeAdapter(loadPickUps(), this));
        } else {
            pickUpRecyclerView.setAdapter(new OpenTimeAdapter(loadPickUps(), this));
        }
        // getAdapter() is not null here because both branches set one. The empty label shows only
        // when loadPickUps returned no entries.
        empty.setVisibility(pickUpRecyclerView.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private List<DaySummary> loadPickUps() {
        // loadPickUps also fills the stat rows as a side effect, so every list rebuild redraws
        // them too.
        List<DaySummary> daySummaries = RealmManager.getInstance().findAll(DaySummary.class, RealmManager.getInstance().getRealm());
        // A null or empty result puts dashed placeholders in every stat row. A null result maps to
        // a new empty list so that the adapter still gets a list.
        if (daySummaries == null) {
            setStatRow(getString(R.string.date), TimeFormatter.formatDateWithPattern("dd MMM", Calendar.getInstance().getTime()), date);
            setStatRow(getString(R.string.pick_up), "----- " + getString(R.string.step), pickUpCount);
            setStatRow(getString(R.string.application_count), "------ " + getString(R.string.application), openedAppCount);
            totalTime.setText(formatTotalTime(new StyledText("------").append("\n")));
            return new ArrayList<>();
        }

        if (daySummaries.size() == 0) {
            setStatRow(getString(R.string.date), TimeFormatter.formatDateWithPattern("dd MMM", Calendar.getInstance().getTime()), date);
            setStatRow(getString(R.string.pick_up), "----- " + getString(R.string.step), pickUpCount);
            setStatRow(getString(R.string.application_count), "------ " + getString(R.string.application), openedAppCount);
            totalTime.setText(formatTotalTime(new StyledText("------").append("\n")));
            return daySummaries;
        }
        // Reversing puts the last entry that findAll returned at index 0. That entry feeds the
        // stat rows and heads the list.
        Collections.reverse(daySummaries);

        DaySummary daySummary = daySummaries.get(0);
        if (daySummary != null) {
            bindSummary(daySummary);
        } else {
            setStatRow(getString(R.string.date), TimeFormatter.formatDateWithPattern("dd MMM", Calendar.getInstance().getTime()), date);
            setStatRow(getString(R.string.pick_up), "----- " + getString(R.string.step), pickUpCount);
            setStatRow(getString(R.string.application_count), "------ " + getString(R.string.application), openedAppCount);
            totalTime.setText(formatTotalTime(new StyledText("------").append("\n")));
        }

        List<DaySummary> daySummaryList;

        // The list is capped at seven rows. With 10 summaries, indexes 0 to 6 of the reversed list
        // are kept, as a subList view rather than a copy.
        if (daySummaries.size() > 7){
            daySummaryList = daySummaries.subList(0, 7);

        }else{
            daySummaryList = daySummaries;
        }

        return daySummaryList;
    }

    @SuppressLint("SetTextI18n")
    private void setupAverageUsage() {
        // -1 is the default for keys absent from preferences. Only currentRank is tested, and if
        // it is missing the label is hidden and its click listener removed.
        long noRank = -1;
        long currentRank = preferences.getLong("currentRank", noRank);
        long averageUsage = preferences.getLong("averageUsage", noRank);
        long totalUserCount = preferences.getLong("totalUserCount", noRank);
        if (currentRank == noRank) {
            averageUsageText.setVisibility(View.GONE);
            averageUsageText.setOnClickListener(null);
        } else {
            averageUsageText.setText(currentRank + ". sıradasınız");
            // The lambda captures the three values read now, so later preference changes don't
            // reach a listener that is already set.
            averageUsageText.setOnClickListener(v -> showRankDialog(currentRank, averageUsage, totalUserCount));
        }
    }

    private void showRankDialog(long currentRank, long averageUsage, long totalUserCount) {
        MaterialDialog dialog = new EffectDialog.Builder()
                .setEffect(EffectsType.SlideBottom)
                .setDialog(new MaterialDialog.Builder(getContext())
                        .customView(R.layout.dialog_custom_2, false)
                        .canceledOnTouchOutside(true)
                        .backgroundColor(getResources().getColor(R.color.transparent))
                        .build())
                .build()
                .show();

        // show() returns the dialog. Its content is filled only when the dialog is non-null and
        // has a custom view.
        if (dialog != null) {
            // averageUsage is multiplied by 1000 before formatting, so a stored 5400 is passed as
            // 5,400,000.
            String feedback = "Bugün " + totalUserCount + " kişi içinde telefonu en az kullananlar sıralamasında " + currentRank + ". sıradasınız."
                    + "\n\nOrtalama kullanım süreniz " + TimeFormatter.formatHoursMinutes(averageUsage * 1000) + "'dır";
            Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.about_1);
            View customView = dialog.getCustomView();
            if (customView == null) return;

            TextView contentText = (TextView) customView.findViewById(R.id.content);
            ImageView imageView = (ImageView) customView.findViewById(R.id.icon);
            DrawableCompat.setTint(icon, ContextCompat.getColor(getContext(), R.color.white));
            imageView.setImageDrawable(icon);
            contentText.setText(feedback);
        }
    }

    private int getAppCount(DaySummary daySummary) {
         // The app count shown is the summary's unique category count.
         return daySummary.getUniqueCategoryCount();
    }

    private void setupTodayFeedbackButton(View view) {
        View todayFeedbackButton = view.findViewById(R.id.howIamToday);
        todayFeedbackButton.setOnClickListener(v -> {
            // The data is read again on every tap, not taken from the list. With no summaries, the
            // tap does nothing.
            List<DaySummary> daySummaries = RealmManager.getInstance().findAll(DaySummary.class, RealmManager.getInstance().getRealm());
            if (daySummaries == null || daySummaries.size() == 0) {
                return;
            }

            Collections.reverse(daySummaries);
            // After reversing, index 0 is the same latest entry that loadPickUps uses for the stat
            // rows.
            long totalScreenDuration = daySummaries.get(0).getTotalDuration();
            MaterialDialog dialog = new EffectDialog.Builder()
                    .setEffect(EffectsType.SlideBottom)
                    .setDialog(new MaterialDialog.Builder(getContext())
                            .customView(R.layout.dialog_custom, false)
                            .canceledOnTouchOutside(true)
                            .backgroundColor(getResources().getColor(R.color.transparent))
                            .build())
                    .build()
                    .show();

            if (dialog != null) {
                String feedback;
                Drawable icon;
                // Less than two hours of screen time counts as a good day
                if (totalScreenDuration < 7_200_000) {
                    // The comparison is strict: a duration of 7,199,999 gets the like icon and
                    // message, and 7,200,000 gets the dislike ones.
                    feedback = "bugün harikaydın! :)";
                    icon = ContextCompat.getDrawable(getContext(), R.drawable.icon_like);
                } else {
                    feedback = "bugün pek iyi değildin :(";
                    icon = ContextCompat.getDrawable(getContext(), R.drawable.icon_dislike);
                }

                View customView = dialog.getCustomView();
                if (customView == null) return;

                TextView contentText = (TextView) customView.findViewById(R.id.content);
                ImageView imageView = (ImageView) customView.findViewById(R.id.icon);
                // The like or dislike icon is tinted white before it is placed in the dialog.
                DrawableCompat.setTint(icon, ContextCompat.getColor(getContext(), R.color.white));
                imageView.setImageDrawable(icon);
                contentText.setText(feedback);
            }
        });
    }
}
