/*
 * Draws one row of the per-app usage list. bind turns the merged session's duration into a
 * per-mille progress bar against a two-hour scale and colours the bar by that fraction. It also
 * shows the open count, the app name, the app icon and the formatted duration. The icon is looked
 * up through PackageManager, using the session's category as the package name.
 */
package com.raldenia.ui.pickUpDetail.fragment.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldenia.R;
import com.raldenia.TimeFormatter;
import com.raldenia.model.Session;
import com.raldenia.model.SessionIndex;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class AppUsageViewHolder extends RecyclerView.ViewHolder {

    /**
     * Durations are in milliseconds, so hourMillis is 3,600,000.
     */
    private long secondMillis = 1000;
    private long minuteMillis = 60 * secondMillis;
    private long hourMillis = 60 * minuteMillis;

    private ImageView iconView;
    private TextView titleView;
    private TextView openCountView;
    private TextView onTimeView;
    private MaterialProgressBar progressBar;

    public AppUsageViewHolder(View itemView) {
        super(itemView);

        progressBar = (MaterialProgressBar) itemView.findViewById(R.id.row_screen_open_progress);
        titleView = (TextView) itemView.findViewById(R.id.row_screen_time_title);
        openCountView = (TextView) itemView.findViewById(R.id.row_screen_time_date);
        onTimeView = (TextView) itemView.findViewById(R.id.row_screen_on_time);
        iconView = (ImageView) itemView.findViewById(R.id.row_app_icon);
    }

    /**
     * Returns a value in per-mille for a bar whose max is 1000. For example, 30 minutes against 2
     * hours is 1000 × 1,800,000 / 7,200,000 = 250. Anything above the max is clamped to 1000.
     */
    private int calcProgress(long progressMax, long progress) {
        if (progress > progressMax) {
            return 1000;
        } else if (progress == 0) {
            return 0;
        }

        return (int) ((1000 * progress) / progressMax);
    }

    /**
     * Returns null when no installed package matches the name, and the caller then leaves the icon
     * unchanged.
     */
    private Drawable loadAppIcon(Context context, String packageName) {
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(packageName, 0);
            return context.getPackageManager().getApplicationIcon(app);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Below 0.30 the bar is green, below 0.75 it is yellow, and otherwise red. So 30 min is 0.25
     * (green), 1 h is 0.5 (yellow), and 1.5 h or more is red.
     */
    private void setProgressColor(ProgressBar progressBar, float percentage) {
        Drawable progressDrawable;
        if (percentage < 0.30f) {
            progressDrawable = ContextCompat.getDrawable(progressBar.getContext(), R.drawable.bg_progress_green);
        } else if (percentage < 0.75f) {
            progressDrawable = ContextCompat.getDrawable(progressBar.getContext(), R.drawable.bg_progress_yellow);
        } else {
            progressDrawable = ContextCompat.getDrawable(progressBar.getContext(), R.drawable.bg_progress_red);
        }
        if (progressDrawable != null) {
            progressBar.setProgressDrawable(progressDrawable);
        }
    }

    @SuppressLint("SetTextI18n")
    public void bind(SessionIndex sessionIndex) {
        Session session = sessionIndex.getSession();
        // The scale is two hours. Longer durations fill the bar but keep a colour fraction above
        // 1, which stays red.
        long max = 2*hourMillis;
        long progress = session.getDuration();
        progressBar.setMax(1000);
        // The animated setProgress(int, boolean) overload exists only from API 24 (N), so older
        // devices use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(calcProgress(max, progress), true);
        } else {
            progressBar.setProgress(calcProgress(max, progress));
        }
        setProgressColor(progressBar, (float) progress / (float) max);
        // Shows how many sessions were merged into this app's entry.
        openCountView.setText(sessionIndex.getIndex() + " Defa");
        if (session.getName() != null) {
            titleView.setText(session.getName());
        }
        // The row keeps its current icon when the package cannot be found.
        if (loadAppIcon(itemView.getContext(), session.getCategory()) != null) {
            iconView.setImageDrawable(loadAppIcon(itemView.getContext(), session.getCategory()));
        }
        onTimeView.setText(TimeFormatter.buildHoursMinutesSecondsSpans(session.getDuration()));
    }
}
