/*
 * Lets the user switch on a daily time window and pick its start and end times, keeping everything
 * in shared preferences. The switch stores screenFreeEnable, and turning it off deletes the four
 * time keys and resets both labels to 00:00. Tapping either time row opens a 24-hour picker. An
 * end time is accepted only after a start time exists and only when it is not earlier than the
 * start. updateScheduledText shows the summary line only once all four keys are stored, using -1
 * to mark a missing key.
 */
package com.raldenia.ui.main;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldenia.RaldeniaApp;
import com.raldenia.R;
import com.raldenia.ui.BaseFragment;

import java.util.Calendar;

import net.cachapa.expandablelayout.ExpandableLayout;

@SuppressLint("DefaultLocale")
public class ScreenFreeTimeFragment extends BaseFragment {

    private SharedPreferences preferences;

    @BindView(R.id.scheduled_switch)
    protected Switch scheduledSwitch;

    @BindView(R.id.expandable_layout)
    protected ExpandableLayout expandableLayout;

    @BindView(R.id.from_time)
    protected TextView fromTime;

    @BindView(R.id.to_time)
    protected TextView toTime;

    @BindView(R.id.scheduled_text)
    protected TextView scheduledText;

    @SuppressLint({"SetTextI18n"})
    @Override
    public void bindViews(View view) {
        preferences = ((RaldeniaApp) getActivity().getApplication()).getAppComponent().getPreferences();
        // The listener is set before the saved state is restored, so if the switch starts
        // unchecked, setChecked(true) below also runs onScheduleToggled, which expands the layout
        // and writes screenFreeEnable as true again.
        scheduledSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onScheduleToggled(isChecked);
        });

        boolean isEnabled = preferences.getBoolean("screenFreeEnable", false);
        if (isEnabled) {
            scheduledSwitch.setChecked(true);
            // The labels read missing keys as 0, so an enabled schedule with no saved times shows
            // 00:00, while the summary reads -1 and stays hidden.
            int fromHour = preferences.getInt("fromHour", 0);
            int fromMinutes = preferences.getInt("fromMinutes", 0);

            // %02d pads to two digits; for example, 7 and 5 give 07:05.
            fromTime.setText(String.format("%02d", fromHour) + ":" + String.format("%02d", fromMinutes));

            int toHour = preferences.getInt("toHour", 0);
            int toMinutes = preferences.getInt("toMinutes", 0);

            toTime.setText(String.format("%02d", toHour) + ":" + String.format("%02d", toMinutes));

            updateScheduledText();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_screen_free_time;
    }

    private void saveInt(String key, int val) {
        // Skips the write if preferences has not been set yet by bindViews.
        if (preferences == null) return;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, val);
        editor.apply();
    }

    @SuppressLint("SetTextI18n")
    private void onScheduleToggled(boolean isChecked) {
        if (isChecked) {
            expandableLayout.expand(true);

            updateScheduledText();

        } else {
            expandableLayout.collapse(true);
            scheduledText.setVisibility(View.GONE);
            // Each removal is applied on its own; afterwards the keys read as their defaults, so
            // the summary stays hidden until both times are picked again.
            preferences.edit().remove("fromHour").apply();
            preferences.edit().remove("fromMinutes").apply();
            preferences.edit().remove("toHour").apply();
            preferences.edit().remove("toMinutes").apply();
            fromTime.setText("00:00");
            toTime.setText("00:00");
        }
        // Runs in both branches, so screenFreeEnable always matches the switch.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("screenFreeEnable", isChecked);
        editor.apply();

    }

    @SuppressLint("SetTextI18n")
    private void updateScheduledText() {

        // -1 marks a missing key, since stored hours and minutes are never negative.
        int fromHour = preferences.getInt("fromHour", -1);
        int fromMinutes = preferences.getInt("fromMinutes", -1);

        int toHour = preferences.getInt("toHour", -1);
        int toMinutes = preferences.getInt("toMinutes", -1);
        // Any single missing value hides the summary; for example, a start time with no end time.
        if (fromHour == -1 || fromMinutes == -1 || toHour == -1 || toMinutes == -1) {
            scheduledText.setVisibility(View.GONE);
            return;
        }

        String fromText = String.format("%02d", fromHour) + ":" + String.format("%02d", fromMinutes);
        String toText = String.format("%02d", toHour) + ":" + String.format("%02d", toMinutes);

        scheduledText.setText("Uygulama kullanımınız " + fromText + " ve " + toText + " arasında takip edilmeyecektir.");

        scheduledText.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    private void showTimePicker(int viewId) {
        // The picker opens at the current hour and minute in 24-hour mode; viewId decides which
        // time is being set.
        final TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), (view, hourOfDay, minute) -> {
            switch (viewId) {
                case R.id.screen_free_time_from:
                    fromTime.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute));

                    saveInt("fromHour", hourOfDay);
                    saveInt("fromMinutes", minute);
                    break;
                case R.id.screen_free_time_to:
                    // The end time is checked against the stored start time, not against the label
                    // text.
                    int fromHour = preferences.getInt("fromHour", -1);
                    int fromMinutes = preferences.getInt("fromMinutes", -1);

                    if (fromHour != -1 && fromMinutes != -1) {
                        // Same-day comparison, hour first and then minutes. For example, with a
                        // start of 22:30, an end of 06:00 is rejected because 6 < 22, while an end
                        // of 22:30 equals the start and is accepted.
                        if (hourOfDay < fromHour || (hourOfDay == fromHour && minute < fromMinutes)) {
                            Toast.makeText(getContext(), "Bitiş zamanı başlangıç zamanında önce olamaz", Toast.LENGTH_LONG).show();
                            // Returning here skips both the save and the summary refresh.
                            return;
                        }
                    } else {
                        // Without a stored start time, the end time is refused.
                        Toast.makeText(getContext(), "Lütfen önce başlangıç saatini ayarlayınız", Toast.LENGTH_LONG).show();
                        return;
                    }

                    toTime.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute));

                    saveInt("toHour", hourOfDay);
                    saveInt("toMinutes", minute);
                    break;
            }

            // Refreshes the summary after either time changes; reached only on the accepted paths.
            updateScheduledText();

        }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), true);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    /**
     * Both time rows route here, and the view id tells showTimePicker which one was tapped.
     */
    @OnClick({R.id.screen_free_time_from, R.id.screen_free_time_to})
    public void onClick(View view) {
        showTimePicker(view.getId());
    }
}
