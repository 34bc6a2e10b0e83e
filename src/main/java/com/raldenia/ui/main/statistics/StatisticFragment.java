/*
 * Hosts the statistics screen with a toolbar, tabs and a pager. After ButterKnife binds the views,
 * bindViews attaches a StatisticPagerAdapter and links the tabs to the pager, so the tab titles
 * come from the adapter's page titles.
 */
package com.raldenia.ui.main.statistics;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.raldenia.R;
import com.raldenia.ui.BaseFragment;
import com.raldenia.ui.main.statistics.pager.StatisticPagerAdapter;

public class StatisticFragment extends BaseFragment {


    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.tabs) public TabLayout tabs;
    @BindView(R.id.statistic_view_pager) protected ViewPager pager;

    @Override
    public void bindViews(View view) {
        // Uses the child fragment manager because the page fragments are nested inside this
        // fragment.
        pager.setAdapter(new StatisticPagerAdapter(getChildFragmentManager()));
        // Passing true makes the tabs rebuild whenever the adapter's data set changes.
        tabs.setupWithViewPager(pager, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_statistic;
    }
}
