/*
 * Walks a first-run user through tutorial pages and, once usage access is granted, downloads a
 * package blacklist and moves on to the next screen. The button on the last pager page asks for
 * usage access. When an activity result arrives and access is present, onActivityResult calls
 * fetchBlackList. That method loads the list on an IO thread and stores it if it is not empty.
 * After a 500 ms delay it starts ScreenStateService and opens LoginActivity or MainActivity based
 * on the stored login state. A failed request shows an alert instead and leaves the user on the
 * tutorial.
 */
package com.raldenia.ui.launcher.tutorial;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.raldenia.RaldeniaApp;
import com.raldenia.R;
import com.raldenia.cloud.repository.RepositoryAdapter;
import com.raldenia.cloud.response.BlackListResponse;
import com.raldenia.data.realm.RealmManager;
import com.raldenia.extentions.foreground.UsageAccess;
import com.raldenia.model.BlackListItem;
import com.raldenia.service.ScreenStateService;
import com.raldenia.ui.BaseActivity;
import com.raldenia.ui.launcher.LoginActivity;
import com.raldenia.ui.launcher.tutorial.adapter.TutorialPagerAdapter;
import com.raldenia.ui.main.MainActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TutorialActivity extends BaseActivity {

    /**
     * Shared app preferences, set in onInit; the delayed navigation and startScreenStateService
     * read it, so onInit must run first.
     */
    private SharedPreferences preferences;

    @BindView(R.id.tutorial_pager)
    protected ViewPager tutorialPager;

    @Override
    public void onInit(Bundle savedInstanceState) {
        preferences = ((RaldeniaApp) getApplication()).getAppComponent().getPreferences();
        // The adapter attaches this listener only to the permission button on the third page; the
        // outcome is handled in onActivityResult.
        tutorialPager.setAdapter(new TutorialPagerAdapter(
                (v) -> {
                    UsageAccess.requestUsageAccess(this);
                }
        ));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tutorial;
    }

    /**
     * Requests the blacklist for the given version, saves it and routes onward; does nothing when
     * the app component has no repository.
     */
    private void fetchBlackList(String version) {

        RepositoryAdapter repositoryAdapter = ((RaldeniaApp) getApplication()).getAppComponent()
                .getRepository();

        if (repositoryAdapter == null) return;

        // The request runs on the IO scheduler and the callbacks run on the main thread, so the
        // Handler, dialogs and startActivity calls below run on the UI thread.
        repositoryAdapter.getBlackList(version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.computation())
                .subscribe(new Observer<BlackListResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Adds the subscription to the inherited disposables collection so it can
                        // be disposed together with the others.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(BlackListResponse blackListResponse) {
                        // A null response, a null list or an empty list skips saving but still
                        // falls through to the navigation below.
                        if (blackListResponse != null && blackListResponse.getList() != null &&
                                blackListResponse.getList().size() > 0) {
                            // Each package name string becomes one BlackListItem, and all are
                            // written in a single saveAll call; for example, three names give
                            // three items.
                            List<BlackListItem> listPackages = new ArrayList<>();
                            for (String s : blackListResponse.getList()) {
                                listPackages.add(new BlackListItem(s));
                            }
                            RealmManager.getInstance().saveAll(listPackages, RealmManager.getInstance().getRealm());
                        }

                        // Runs 500 ms later on the main looper; navigation happens here even when
                        // nothing was saved.
                        new Handler().postDelayed(() -> {
                            startScreenStateService();
                            // A nonzero userId counts as logged in, and with userId 0 the guest
                            // flag decides. For example, userId 0 with guest false opens
                            // LoginActivity, userId 0 with guest true opens MainActivity, and
                            // userId 7 opens MainActivity.
                            boolean isLogin = preferences.getInt("userId", 0) != 0;
                            boolean isGuest = preferences.getBoolean("userLogjnAsGuest", false);
                            if (!isLogin && !isGuest) {
                                startActivity(new Intent(TutorialActivity.this, LoginActivity.class));
                            } else {
                                startActivity(new Intent(TutorialActivity.this, MainActivity.class));
                            }

                            // Finishes this activity and every activity below it in the task, so
                            // back cannot return to the tutorial.
                            finishAffinity();
                        }, 500);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure there is no navigation; the user stays on the tutorial after
                        // the alert.
                        showAlert(getString(R.string.general_alert));
                        progressDialog.hide();

                    }

                    @Override
                    public void onComplete() {
                        // Hides the progress dialog once the stream ends normally.
                        progressDialog.hide();
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Checked on every result, whatever the requestCode or resultCode, so the fetch starts
        // only when access is actually present.
        if (UsageAccess.hasUsageAccess(this)) {
            // The blacklist is always requested with the fixed version "0" here.
            fetchBlackList("0");
        }
    }

    private void startScreenStateService() {
        Intent serviceIntent = new Intent(this, ScreenStateService.class);
        serviceIntent.setAction("ScreenStateService");
        // Starts the service first, then records the screenFreeEnable-style flag
        // "ScreenStateService" as true; apply writes it asynchronously.
        startService(serviceIntent);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("ScreenStateService", true);
        editor.apply();
    }
}
