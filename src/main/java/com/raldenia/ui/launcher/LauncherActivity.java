/*
 * Startup screen that decides where the app goes. After a 500 ms delay it checks usage access.
 * Without access it asks for it and checks again in onActivityResult. With access it checks the
 * app version, which may show a forced or optional update dialog, then fetches the black list
 * against the stored blackListVersion and saves any items to Realm. Next it may fetch the user's
 * rank figures into preferences. Finally proceedToNextScreen starts the screen-state service and
 * opens the main or login screen. A failed request at each step skips ahead rather than stopping
 * the flow.
 */
package com.raldenia.ui.launcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldenia.AuthSession;
import com.raldenia.RaldeniaApp;
import com.raldenia.R;
import com.raldenia.cloud.repository.RepositoryAdapter;
import com.raldenia.cloud.response.BlackListResponse;
import com.raldenia.cloud.response.CheckVersionResponse;
import com.raldenia.cloud.response.UserRankResponse;
import com.raldenia.extentions.foreground.UsageAccess;
import com.raldenia.model.BlackListItem;
import com.raldenia.data.realm.RealmManager;
import com.raldenia.service.ScreenStateService;
import com.raldenia.ui.BaseActivity;
import com.raldenia.ui.main.MainActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LauncherActivity extends BaseActivity {

    /**
     * Assigned in onInit; every other method reads it, so they all depend on onInit having run
     * first.
     */
    private SharedPreferences prefs;

    private void fetchUserRank(String userId, String token) {
        RaldeniaApp app = (RaldeniaApp) getApplication();

        final RepositoryAdapter repository = app.getAppComponent()
                .getRepository();
        // With no repository the method returns without calling proceedToNextScreen.
        if (repository == null)
            return;

        repository.userRank(userId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.computation())
                .subscribe(new Observer<UserRankResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(UserRankResponse userRankResponse) {


                        // A null reply skips saving the figures but still moves on.
                        if(userRankResponse!=null) {

                            prefs
                                    .edit()
                                    .putLong("currentRank", userRankResponse.getCurrentBottomRank())
                                    .apply();

                            prefs
                                    .edit()
                                    .putLong("averageUsage", userRankResponse.getAverageUsage())
                                    .apply();

                            prefs
                                    .edit()
                                    .putLong("totalUserCount", userRankResponse.getTotalUser())
                                    .apply();
                        }

                        // Navigation happens here on a reply, or in onError on failure.
                        proceedToNextScreen();

                    }

                    @Override
                    public void onError(Throwable e) {
                        proceedToNextScreen();
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.hide();
                    }
                });


    }

    private void fetchBlackList(String version) {
        RaldeniaApp app = (RaldeniaApp) getApplication();

        final RepositoryAdapter repository = app.getAppComponent()
                .getRepository();
        if (repository == null)
            return;

        repository.getBlackList(version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.computation())
                .subscribe(new Observer<BlackListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BlackListResponse response) {

                        // A missing or empty list leaves both the stored version and the Realm
                        // data untouched.
                        if (response != null && response.getList() != null && response.getList().size() > 0) {

                            List<BlackListItem> blackListItems = new ArrayList<>();

                            for (String item : response.getList()) {
                                blackListItems.add(new BlackListItem(item));
                            }

                            // The new version number is stored before the items are written to
                            // Realm.
                            prefs
                                    .edit()
                                    .putInt("blackListVersion", response.getCurrentVersion())
                                    .apply();


                            RealmManager.getInstance().saveAll(blackListItems, RealmManager.getInstance().getRealm());
                        }
                        // The default here is -1, so with no stored id the first test is true and
                        // the rank is fetched with "-1". Only a stored id of 0 together with a
                        // null token goes straight to the next screen.
                        int userId = prefs.getInt("userId", -1);
                        String token = AuthSession.getToken();
                        if(userId != 0 || token != null) {
                            fetchUserRank(String.valueOf(userId), token);
                        }else{
                            proceedToNextScreen();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        progressDialog.hide();
                        // A black-list failure does not block startup.
                        proceedToNextScreen();
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.hide();

                    }
                });
    }

    /**
     * Starts the screen-state service and records in preferences that it was started.
     */
    private void startScreenStateService() {

        Intent serviceIntent = new Intent(this, ScreenStateService.class);
        serviceIntent.setAction("ScreenStateService");
        startService(serviceIntent);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("ScreenStateService", true);
        editor.apply();
    }


    /**
     * Tamam hands off to the usage-access request, and İptal closes the launcher. Access is
     * re-checked in onActivityResult.
     */
    private void showPermissionDialog() {

        new MaterialDialog.Builder(this)
                .title("Gerekli İzinler")
                .content("Uygulamayı kullanabilmek için vermeniz gereken izinler bulunmaktadır.")
                .onPositive((dialog, which) -> {

                    UsageAccess.requestUsageAccess(LauncherActivity.this);
                })
                .onNegative((dialog, which) -> {
                    finish();
                })

                .positiveText("Tamam")
                .negativeText("İptal")
                .show();
    }

    private void checkAppVersion() {
        RaldeniaApp app = (RaldeniaApp) getApplication();

        /* Get RepositoryAdapter from application component */
        final RepositoryAdapter repository = app.getAppComponent()
                .getRepository();

        if (repository == null)
            return;

        repository.checkVersion(5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.computation())
                .subscribe(new Observer<CheckVersionResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CheckVersionResponse checkVersionResponse) {

                        // A null reply is handled as an error, which goes on to the black-list
                        // fetch; onError ignores its argument, so passing null is allowed.
                        if (checkVersionResponse == null) {
                            onError(null);
                            return;
                        }
                        MaterialDialog.Builder builder = null;

                        MaterialDialog.SingleButtonCallback callback = null;
                        // A forced update offers only the store button, so this dialog never
                        // continues to fetchBlackList.
                        if (checkVersionResponse.getForceUpdate()) {

                            builder = new MaterialDialog.Builder(LauncherActivity.this)
                                    .title("Güncelleme")
                                    .content("Uygulamanın yeni bir versiyonu çıkmıştır. Devam edebilmek için lütfen güncelleyiniz.")
                                    .cancelable(true)
                                    .positiveText("Güncelle");

                            callback = ((dialog, which) -> {
                                dialog.dismiss();
                                openStore();
                            });
                        } else {

                            // No update needed: skip the dialog and fetch the black list with the
                            // stored version, 0 if none was saved.
                            if (!checkVersionResponse.getNeedUpdate()) {
                                int blackListVer = prefs.getInt("blackListVersion", 0);

                                fetchBlackList("" + blackListVer);
                                return;
                            } else {

                                // An optional update lets the user open the store or choose Devam
                                // Et to continue startup.
                                builder = new MaterialDialog.Builder(LauncherActivity.this)
                                        .title("Güncelleme")
                                        .content("Uygulamanın yeni bir versiyonu çıkmıştır. Güncellemek için lütfen marketten indiriniz")
                                        .cancelable(true)
                                        .positiveText("Güncelle")
                                        .negativeText("Devam Et")
                                        .onNegative((dialog, which) -> {
                                            int blackListVer = prefs.getInt("blackListVersion", 0);

                                            fetchBlackList("" + blackListVer);
                                        });

                                callback = ((dialog, which) -> {
                                    dialog.dismiss();
                                    openStore();
                                });
                            }
                        }

                        // Both update branches assign builder and callback before reaching this
                        // line.
                        builder.onPositive(callback)
                                .show();
                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failed version check still continues to the black-list fetch.
                        int blackListVer = prefs.getInt("blackListVersion", 0);
                        fetchBlackList("" + blackListVer);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    private void proceedToNextScreen() {

        // The service is started on every pass through here, before navigation.
        new Handler().postDelayed(() -> {
            startScreenStateService();
            int userId = prefs.getInt("userId", 0);
            boolean loginAsGuest = prefs.getBoolean("userLogjnAsGuest", false);
            // For example, userId 0 with the guest flag false opens LoginActivity, while userId 42
            // or the guest flag true opens MainActivity.
            Intent intent =
                    userId != 0 || loginAsGuest ?
                            new Intent(LauncherActivity.this, MainActivity.class)
                            : new Intent(LauncherActivity.this, LoginActivity.class);
            startActivity(intent);
            // Also closes the activities below this one with the same affinity, so Back does not
            // return to the launcher.
            finishAffinity();
        }, 500);

    }

    private void openStore() {
        final String appPackageName = getPackageName();
        // Opens the store app's page for this package, or falls back to the Google Play web page
        // when no app handles market: links.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }


    @Override
    public void onInit(Bundle savedInstanceState) {
        prefs = ((RaldeniaApp) getApplication())
                .getAppComponent()
                .getPreferences();
        // Posted with a 500 ms delay, so it runs after onCreate has finished, including creating
        // progressDialog.
        new Handler().postDelayed(() -> {
            if (!UsageAccess.hasUsageAccess(this)) {
                showPermissionDialog();
            } else {
                checkAppVersion();
            }
        }, 500);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returned result triggers the re-check, whatever its request code or result code.
        if (UsageAccess.hasUsageAccess(this))
            checkAppVersion();
        else {
            showPermissionDialog();
        }
    }
}
