/*
 * Shows one DaySummary row. bind scales the day's total duration to a 0–1000 progress value over a
 * five-hour range. It then picks a coloured progress drawable from TimeFormatter's duration
 * category and fills the duration, weekday and long-date texts. The child views are looked up once
 * in the constructor and reused on every bind when the row is recycled.
 */
package com.raldenia.ui.main.homaTab.viewholder;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldenia.R;
import com.raldenia.TimeFormatter;
import com.raldenia.model.DaySummary;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class OpenTimeViewHolder extends RecyclerView.ViewHolder {

    private MaterialProgressBar progressBar;
    private TextView dateText;
    private TextView onTimeText;
    private TextView titleText;

    /**
     * Units are milliseconds, so hourMillis works out to 60 * 60 * 1000 = 3,600,000.
     */
    private long secondMillis = 1000;
    private long minuteMillis = 60 * secondMillis;
    private long hourMillis = 60 * minuteMillis;

    public OpenTimeViewHolder(View itemView) {
        super(itemView);
        progressBar = (MaterialProgressBar) itemView.findViewById(R.id.row_screen_open_progress);
        titleText = (TextView) itemView.findViewById(R.id.row_screen_time_title);
        dateText = (TextView) itemView.findViewById(R.id.row_screen_time_date);
        onTimeText = (TextView) itemView.findViewById(R.id.row_screen_on_time);
    }


    /**
     * Scales value to a 0–1000 range of total and caps it at 1000. Multiplying before dividing in
     * long arithmetic keeps the precision. Example: total 18,000,000 and value 9,000,000 give 1000
     * * 9,000,000 / 18,000,000 = 500.
     */
    private int toProgress(long total, long value) {
        if (value > total)
            return 1000;
        if (value == 0)
            return 0;
        return (int) (1000 * value / total);
    }

    private long updateProgress(ProgressBar progressBar, long value) {
        // 5 * 3,600,000 = 18,000,000 ms, so a duration of five hours or more fills the bar
        // completely.
        long total = 5 * hourMillis;
        // The max must match the 1000 scale that toProgress uses, or the bar would be scaled
        // wrongly.
        progressBar.setMax(1000);
        // The animated setProgress(int, boolean) overload exists only from API 24 (N), so older
        // devices use the plain setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(toProgress(total, value), true);
        } else {
            progressBar.setProgress(toProgress(total, value));
        }
        applyProgressDrawable(progressBar, value);
        // Returns the input unchanged so bind can pass it straight on to the duration text.
        return value;
    }

    private String getDayName(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Weekday name in long form, in the device's default locale.
        return c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
    }

    private void applyProgressDrawable(ProgressBar progressBar, long value) {
        Drawable drawable = null;
        // Categories 1, 2 and 3 choose green, yellow and red. Any other value leaves drawable
        // null, so a recycled row keeps whatever drawable it had before.
        switch (TimeFormatter.getDurationCategory(value)) {
            case 1:
                drawable = ContextCompat.getDrawable(progressBar.getContext(), R.drawable.bg_progress_green);
                break;

            case 2:
                drawable = ContextCompat.getDrawable(progressBar.getContext(), R.drawable.bg_progress_yellow);
                break;

            case 3:
                drawable = ContextCompat.getDrawable(progressBar.getContext(), R.drawable.bg_progress_red);
                break;
        }
        if (drawable != null) {
            progressBar.setProgressDrawable(drawable);
        }

    }

    /**
     * The handler goes on the whole row view, so a tap anywhere on the row triggers it.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public void bind(DaySummary item) {
        // The progress bar and its colour are set first, and the same duration then feeds the
        // hours/minutes text.
        long duration = updateProgress(progressBar, item.getTotalDuration());
        onTimeText.setText(TimeFormatter.buildHoursMinutesSpans(duration));
        titleText.setText(getDayName(new Date(item.getDate())));
        dateText.setText(TimeFormatter.formatDateWithPattern("MMMM dd, yyyy", new Date(item.getDate())));
    }
}
