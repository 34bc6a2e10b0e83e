/*
 * Draws one row of the pick-up timeline. bind chooses the row's look from the ScreenState: a
 * locked end marker, a small empty marker for screen-on or event-less rows and pick-ups under a
 * minute, or a full row. A full row shows the open time, the elapsed time and a line sized by the
 * duration. Every branch resets the icon and visibilities through setRowState, so a recycled row
 * does not keep its previous look. The ripple animation starts on every bind.
 */
package com.raldenia.ui.pickUpDetail.fragment.adapter.holder;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.raldenia.R;
import com.raldenia.TimeFormatter;
import com.raldenia.model.ScreenEvent;
import com.raldenia.model.ScreenState;
import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;

import java.util.Date;

public class PickUpViewHolder extends RecyclerView.ViewHolder {

    private ImageView iconView;
    private TextView openTimeView;
    private TextView durationView;
    private View secondLineView;
    private RipplePulseLayout ripplePulseLayout;

    /**
     * Base icon size in dp. resizeIcon derives its small and large sizes from it.
     */
    private int baseHeight = 20;
    private int baseWidth = 20;

    public PickUpViewHolder(View itemView) {
        super(itemView);
        iconView = (ImageView) itemView.findViewById(R.id.pick_up_icon);
        openTimeView = (TextView) itemView.findViewById(R.id.pick_up_open_time);
        durationView = (TextView) itemView.findViewById(R.id.pick_up_duration);
        secondLineView = itemView.findViewById(R.id.pick_up_second_line);
        ripplePulseLayout = (RipplePulseLayout) itemView.findViewById(R.id.layout_ripplepulse);
    }

    private int dpToPx(float dp) {
        return SizeUtils.dp2px(dp);
    }

    /**
     * visibility applies to both text views, visibilityLine to the connecting line, and icon is a
     * drawable resource id.
     */
    private void setRowState(int visibility, int visibilityLine, int icon) {
        iconView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), icon));
        openTimeView.setVisibility(visibility);
        durationView.setVisibility(visibility);
        secondLineView.setVisibility(visibilityLine);
    }

    /**
     * The height is ten times the minute count, 10 for zero minutes, capped at 150, in dp. For
     * example, 4 minutes give 40 and 20 are capped at 150.
     */
    private void updateSecondLine(long duration) {
        int minutes = (int) TimeFormatter.toTotalMinutes(duration);
        int height = minutes == 0 ? 10 : minutes * 10;
        height = height <= 150 ? height : 150;
        secondLineView.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.dp2px(1), SizeUtils.dp2px(height)));
    }

    /**
     * Small icons are 20 / 2 = 10 dp square. Large icons are 20 × 1.5 = 30 dp square.
     */
    private void resizeIcon(ImageView imageView, boolean isExtrasmall) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int w = dpToPx(isExtrasmall ? baseWidth / 2 : (float) ((double) baseWidth * 1.5));
        layoutParams.width = w;
        int h = dpToPx(isExtrasmall ? baseHeight / 2 : (float) ((double) baseWidth * 1.5));
        layoutParams.height = h;
        imageView.setLayoutParams(layoutParams);
    }

    @SuppressLint("SetTextI18n")
    private void bindEvent(ScreenEvent event) {
        if (event == null) {
            setRowState(View.INVISIBLE, View.VISIBLE, R.drawable.icon_pick_up_empty);
            return;
        }
        // The open time is shown as hours and minutes. The line height uses the event's total
        // time, not the gap stored in the ScreenState.
        openTimeView.setText(TimeFormatter.formatDateWithPattern("HH:mm", new Date(event.getScreenOnTime())));
        durationView.setText(TimeFormatter.formatElapsed(event.getTotalTime()));
        updateSecondLine(event.getTotalTime());
    }

    public void bind(ScreenState screenState, int viewType) {
        // The starter row is screen-on and the end row has no event, so both take this branch.
        if (screenState.isScreenOn() || screenState.getEvent() == null) {
            if (screenState.isLocked()) {
                resizeIcon(iconView, true);
                setRowState(View.INVISIBLE, View.INVISIBLE, R.drawable.icon_pick_up_last_item);
            } else {
                resizeIcon(iconView, true);
                // Non-locked rows in this branch get a line sized by their stored change time. The
                // starter row, for example, passes its 1000.
                setRowState(View.INVISIBLE, View.VISIBLE, R.drawable.icon_pick_up_empty);
                updateSecondLine(screenState.getLastChangeTime());
            }
        } else {
            // Pick-ups shorter than a minute are shown as a small empty marker
            if (screenState.getEvent().getTotalTime() != 0 && screenState.getEvent().getTotalTime() < DateUtils.MINUTE_IN_MILLIS) {
                resizeIcon(iconView, true);
                setRowState(View.INVISIBLE, View.VISIBLE, R.drawable.icon_pick_up_empty);
                updateSecondLine(screenState.getLastChangeTime());
                ripplePulseLayout.startRippleAnimation();
                return;
            }
            resizeIcon(iconView, false);
            setRowState(View.VISIBLE, View.VISIBLE, R.drawable.icon_pick_up);
            // Only full rows fill in the open time, duration and line from the event itself.
            bindEvent(screenState.getEvent());
        }
        ripplePulseLayout.startRippleAnimation();
    }
}
