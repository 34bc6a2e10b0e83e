/*
 * Statistics page that only inflates fragment_statistic_mount and binds nothing, so it shows just
 * that layout's static content.
 */
package com.raldenia.ui.main.statistics.child;

import android.view.View;

import com.raldenia.R;
import com.raldenia.ui.BaseFragment;

public class StatisticMountFragment extends BaseFragment {

    @Override
    public void bindViews(View view) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_statistic_mount;
    }
}
