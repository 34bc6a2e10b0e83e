/*
 * Detail screen for one stored DaySummary, chosen by the "screenDaoId" long extra. onInit first
 * fills the toolbar title and the two summary text views from that record. It then records a
 * screen view and attaches a PickUpPagerAdapter for the same id to the pager, with the tabs linked
 * to it. Values appear as styled text: a large bold number above a smaller label.
 */
package com.raldenia.ui.pickUpDetail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.raldenia.AnalyticsHelper;
import com.raldenia.R;
import com.raldenia.TimeFormatter;
import com.raldenia.text.StyledText;
import com.raldenia.data.realm.RealmManager;
import com.raldenia.model.DaySummary;
import com.raldenia.ui.BaseActivity;
import com.raldenia.ui.pickUpDetail.pager.PickUpPagerAdapter;

import java.util.Date;

public class PickUpDetailActivity extends BaseActivity {

    @BindView(R.id.pick_up_detail_view_pager)
    public ViewPager pickUpViewPager;

    @BindView(R.id.tabs)
    public TabLayout tabs;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.pick_up_detail_total_time)
    public TextView totalTime;

    @BindView(R.id.pick_up_detail_count)
    public TextView count;

    /**
     * The value is bold at twice the size, followed by a newline and the label at 0.8 size.
     */
    private void setValueWithLabel(String label, String value, TextView view) {
        StyledText st = new StyledText("" + value, new StyleSpan(Typeface.BOLD), new RelativeSizeSpan(2))
                .append("\n")
                .appendSpans(label, new RelativeSizeSpan(0.8f), new StyleSpan(Typeface.NORMAL));

        view.setText(st);
    }

    /**
     * Expects time as {hours, minutes}; null leaves the view's text unchanged. Example: {2, 15}
     * renders a large bold 2, the suffix sa, a large bold 15, the suffix dk, then the label on a
     * second line.
     */
    private void setSummaryText(String label, long[] time, TextView view) {



                if (time == null) {
                    return;
                }

                StyledText text = new StyledText("" + time[0], new StyleSpan(Typeface.BOLD), new RelativeSizeSpan(2))
                        .appendSpans("sa", new RelativeSizeSpan(1), new StyleSpan(Typeface.NORMAL))
                        .appendSpans(" " + time[1], new StyleSpan(Typeface.BOLD), new RelativeSizeSpan(2))
                        .appendSpans("dk", new RelativeSizeSpan(1), new StyleSpan(Typeface.NORMAL))
                        .append("\n")
                        .appendSpans(label, new RelativeSizeSpan(0.8f), new StyleSpan(Typeface.NORMAL));

                view.setText(text);


    }

    private void setupToolbarAndSummary() {
        setupToolbar(toolbar);
        toolbar.setTitleTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.white));
        toolbar.setSubtitleTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.white));

        // If no record matches the id (the extra defaults to 0 when absent), the title and both
        // text views keep their layout defaults.
        final DaySummary summary = RealmManager.getInstance().findById(DaySummary.class, getScreenDaoId());
        if (summary == null) {
            return;
        }

        // The title is the record's date formatted as a month abbreviation and a two-digit day.
        toolbar.setTitle(TimeFormatter.formatDateWithPattern("MMM dd", new Date(summary.getDate())));

        setSummaryText(getString(R.string.screen_time), TimeFormatter.toHoursAndMinutes(summary.getTotalDuration()), totalTime);
        setValueWithLabel(getString(R.string.pick_up), summary.getScreenCount() + "", count);
    }

    private long getScreenDaoId() {
        return getIntent().getLongExtra("screenDaoId", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_up_detail;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {

        setupToolbarAndSummary();
        AnalyticsHelper.trackScreen(this, "PickUpDetail");

        // The pager gets the same id, read again from the intent, so its pages and the header
        // describe one record.
        pickUpViewPager.setAdapter(new PickUpPagerAdapter(getSupportFragmentManager(), getScreenDaoId()));
        tabs.setupWithViewPager(pickUpViewPager, true);
    }
}
