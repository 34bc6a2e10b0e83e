/*
 * Shows the account area of the settings screen and the entry points to other screens. Login state
 * lives in shared preferences: a nonzero userId means a user is logged in, and updateLoginState
 * switches between the no-login panel and the user panel on every resume. Logging out writes zero
 * and empty values back, resets the Realm store through RealmManager, and redraws the panel. The
 * other buttons open LoginActivity, push AboutFragment or ScreenFreeTimeFragment onto the host's
 * navigation controller, or send all stored DaySummary rows as plain text through an ACTION_SEND
 * intent.
 */
package com.raldenia.ui.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldenia.RaldeniaApp;
import com.raldenia.R;
import com.raldenia.TimeFormatter;
import com.raldenia.data.realm.RealmManager;
import com.raldenia.model.DaySummary;
import com.raldenia.ui.BaseFragment;
import com.raldenia.ui.launcher.LoginActivity;

import java.util.Date;
import java.util.List;

public class SettingsFragment extends BaseFragment {

    /**
     * Application-wide preferences taken from the app component and assigned in bindViews, so
     * updateLoginState and the logout handler rely on bindViews having run before them.
     */
    private SharedPreferences preferences;

    @BindView(R.id.settings_no_login)
    protected LinearLayout ViewNoLogin;

    @BindView(R.id.settings_user_login)
    protected LinearLayout VievUserLogin;

    @BindView(R.id.settings_user_login_user_name)
    protected TextView LBLUserName;

    @BindView(R.id.settings_user_login_user_email)
    protected TextView LBLUserEmail;

    @BindView(R.id.settings_user_logout)
    protected TextView BTNLogout;

    /**
     * The image and the text of the no-login panel are two separate click targets, and both start
     * LoginActivity.
     */
    @OnClick({R.id.settings_no_login_image, R.id.settings_no_login_text})
    public void btnAccountAction() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void bindViews(View view) {
        preferences = ((RaldeniaApp) getActivity().getApplication()).getAppComponent().getPreferences();

    }

    @Override
    public void onResume() {
        // The login views are refreshed every time onResume() runs, so a login finished in
        // LoginActivity is shown when this fragment runs onResume() again.
        super.onResume();
        updateLoginState();
    }

    @OnClick(R.id.settings_user_logout)
    public void btnLogout() {
        // Lollipop (API 21) and later get the platform Material alert theme, which does not exist
        // on older versions, so those use the default dialog theme instead.
        AlertDialog.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Dialog_Alert)
                : new AlertDialog.Builder(getContext());

        builder.setTitle("")
                .setMessage(R.string.settings_logout_message)
                .setPositiveButton("Evet", (DialogInterface dialog, int which) -> {
                    // Logout writes userId 0, the same value updateLoginState treats as logged
                    // out, and blanks the name, surname and email. apply() updates the in-memory
                    // preferences at once, so the updateLoginState call below already reads userId
                    // 0.
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putInt("userId", 0);
                    edit.putString("userName", "");
                    edit.putString("userSurName", "");
                    edit.putString("userEmail", "");
                    edit.apply();

                    // The local Realm data is reset only after the preferences are cleared, and
                    // then the panel is redrawn as logged out.
                    RealmManager.getInstance().reset(getActivity().getApplicationContext());

                    updateLoginState();
                }).setNegativeButton("İptal", (DialogInterface dialog, int which) -> {
            dialog.dismiss();
        })
                .show();
    }

    @SuppressLint("SetTextI18n")
    public void updateLoginState() {
        // userId 0 is also the default when the key is absent, so a fresh install shows the
        // no-login panel.
        if (preferences.getInt("userId", 0) != 0) {
            String userName = preferences.getString("userName", "");
            String userSurName = preferences.getString("userSurName", "");
            String userEmail = preferences.getString("userEmail", "");

            // The labels are written only when the stored values are non-empty, and otherwise keep
            // their current text. For example, name "Ada" with an empty surname leaves the name
            // label unchanged.
            if (!userName.isEmpty() && !userSurName.isEmpty()) {
                LBLUserName.setText(userName + " " + userSurName);
            }

            if (!userEmail.isEmpty()) {
                LBLUserEmail.setText(userEmail);
            }

            ViewNoLogin.setVisibility(View.GONE);
            VievUserLogin.setVisibility(View.VISIBLE);
            BTNLogout.setVisibility(View.VISIBLE);
        } else {
            ViewNoLogin.setVisibility(View.VISIBLE);
            VievUserLogin.setVisibility(View.GONE);
            BTNLogout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_about)
    public void btnAboutAction() {
        try {
            // The cast assumes the host is MainActivity. Any exception from the cast or the push
            // is caught, and the click then does nothing.
            AboutFragment aboutFragment = new AboutFragment();
            ((MainActivity)getActivity()).getNavController().pushFragment(aboutFragment);
        }catch (Exception e){}

    }

    @OnClick(R.id.btn_ignored_times)
    public void btnIgnoredTimesAction() {
        try {
            // This follows the same pattern as btnAboutAction but pushes ScreenFreeTimeFragment.
            ScreenFreeTimeFragment screenFreeTimeFragment = new ScreenFreeTimeFragment();
            ((MainActivity)getActivity()).getNavController().pushFragment(screenFreeTimeFragment);
        }catch (Exception e){}
    }


    @OnClick(R.id.btn_share_statistics)
    public void btnShareStatistics() {
        shareStatistics();
    }

    private void shareStatistics() {
        try {
            // Every stored DaySummary is read, in the order findAll returns them.
            List<DaySummary> daySummaryList = RealmManager.getInstance().findAll(DaySummary.class, RealmManager.getInstance().getRealm());

            StringBuilder builder = new StringBuilder();
            if (daySummaryList.size()>0) {

                for (DaySummary summary : daySummaryList) {
                    // Each day becomes one line: getDate() is used as epoch milliseconds and
                    // formatted as dd/MMM/yyyy, the total duration is converted to minutes by
                    // TimeFormatter, and the screen count comes last.
                    builder.append(TimeFormatter.formatDateWithPattern("dd/MMM/yyyy", new Date(summary.getDate()))).append(" ").append(TimeFormatter.toTotalMinutes(summary.getTotalDuration())).append(" dakika ve ");
                    builder.append(summary.getScreenCount()).append(" pickups ").append("\n");
                }
            }

            // With no summaries the builder stays empty, and no share intent is sent.
            if (!builder.toString().isEmpty()){
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Raldenia Kullanım İstatistikleri");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, builder.toString());
                // If any step throws, including when no app can handle ACTION_SEND, the exception
                // is caught and nothing is shared.
                startActivity(intent);
            }

        } catch (Exception e) {
        }
    }
}
