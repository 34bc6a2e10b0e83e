/*
 * Hosts the main screen: three root fragments in a FragNavController container, plus a
 * NavigationTabBar whose selection switches between them. onInit builds the controller first and
 * then calls setupTabBar, which finishes by selecting tab 0. Back presses pop the current tab's
 * fragment stack and leave the activity only when a root fragment is showing. getNavController
 * exposes the controller to callers.
 */
package com.raldenia.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.raldenia.AnalyticsHelper;
import com.raldenia.R;
import com.raldenia.ui.BaseActivity;
import com.raldenia.ui.main.homaTab.HomeTabRootFragment;
import com.raldenia.ui.main.statistics.StatisticFragment;
import com.ncapdevi.fragnav.FragNavController;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    private FragNavController navController;

    @BindView(R.id.ntb_horizontal)
    public NavigationTabBar tabBar;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // List order sets the tab index: 0 home, 1 statistics, 2 settings. The tab models and the
        // switch in setupTabBar must keep the same order.
        List<Fragment> fragmentsList = new ArrayList<Fragment>();
        fragmentsList.add(new HomeTabRootFragment());
        fragmentsList.add(new StatisticFragment());
        fragmentsList.add(new SettingsFragment());
        // Passing savedInstanceState lets the controller restore its saved state; the fragments
        // are shown inside main_container.
        navController = FragNavController.newBuilder(savedInstanceState, getSupportFragmentManager(), R.id.main_container)
                .rootFragments(fragmentsList)
                .build();

        // Must run after navController is built, because tab selections call switchTab on it.
        setupTabBar();

    }

    /**
     * index is a root fragment position: 0 home, 1 statistics, 2 settings.
     */
    public void switchTab(int index) {
        navController.switchTab(index);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    public void setupTabBar() {

        final ArrayList<NavigationTabBar.Model> models = new ArrayList<>();

        this.tabBar.setIsScaled(false);
        this.tabBar.setIsTitled(true);
        // The title size is 10 sp converted to pixels for the current display.
        this.tabBar.setTitleSize(SizeUtils.sp2px(10));
        this.tabBar.setTitleMode(NavigationTabBar.TitleMode.ALL);

        models.add(
                new NavigationTabBar.Model.Builder(
                        getResources().getDrawable(R.drawable.icon_tab_1),
                        getResources().getColor(R.color.dark_blue)
                ).title("Kullanım Süresi")
                        .build()
        );

        models.add(
                new NavigationTabBar.Model.Builder(
                        getResources().getDrawable(R.drawable.icon_tab_2),
                        getResources().getColor(R.color.dark_blue)
                ).title("Performans")
                        .build()
        );
        models.add(
                new NavigationTabBar.Model.Builder(
                        getResources().getDrawable(R.drawable.icon_tab_4),
                        getResources().getColor(R.color.dark_blue)
                ).title("Ayarlar")
                        .build()
        );


        this.tabBar.setModels(models);

//bar properties
        this.tabBar.setAnimationDuration(100);
        // Only the end-of-selection callback acts; the start callback is left empty.
        this.tabBar.setOnTabBarSelectedIndexListener(new NavigationTabBar.OnTabBarSelectedIndexListener() {
            @Override
            public void onStartTabSelected(NavigationTabBar.Model model, int index) {

            }

            @Override
            public void onEndTabSelected(NavigationTabBar.Model model, int index) {
                // Each index switches to the matching root fragment and logs a screen name for
                // analytics; an index outside 0..2 does nothing.
                switch (index) {
                    case 0:
                        switchTab(0);
                        AnalyticsHelper.trackScreen(MainActivity.this, "AppUsageList");
                        break;
                    case 1:
                        switchTab(1);
                        AnalyticsHelper.trackScreen(MainActivity.this, "AppUsageStatistics");
                        break;
                    case 2:
                        switchTab(2);
                        AnalyticsHelper.trackScreen(MainActivity.this, "Settings");
                        break;
                }
            }
        });
        // Selects the first tab at startup.
        this.tabBar.setModelIndex( 0, true );
    }

    @Override
    public void onBackPressed() {
        // When the current tab has pushed fragments, back pops one; only at the root does the
        // default handling run. For example, after home then a detail screen, the first back
        // returns to home and the second leaves the activity.
        if (!navController.isRootFragment()) {
            navController.popFragment();
        } else {
            super.onBackPressed();
        }
    }

    public FragNavController getNavController() {
        return navController;
    }
}
