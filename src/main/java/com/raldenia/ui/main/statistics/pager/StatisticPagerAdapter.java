/*
 * Supplies the statistics pager's pages and tab titles. getItem builds a new fragment for each
 * position, and getPageTitle returns a fixed title for it. Being a FragmentStatePagerAdapter, it
 * may destroy off-screen pages and keep only their saved state, calling getItem again to rebuild
 * them.
 */
package com.raldenia.ui.main.statistics.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.raldenia.ui.main.statistics.child.StatisticDayFragment;
import com.raldenia.ui.main.statistics.child.StatisticMountFragment;
import com.raldenia.ui.main.statistics.child.StatisticWeekFragment;

public class StatisticPagerAdapter extends FragmentStatePagerAdapter {
    public StatisticPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A new instance is returned on every call. Any position other than 1 or 2 falls back to
        // the day page.
        switch (position) {
            case 0:
                return new StatisticDayFragment();
            case 1:
                return new StatisticWeekFragment();
            case 2:
                return new StatisticMountFragment();
            default:
                return new StatisticDayFragment();
        }
    }

    @Override
    public int getCount() {
        // The pager asks for positions 0 and 1 only, so two tabs are created.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position){
            case 0:
                return "G\u00dcNL\u00dcK";
            case 1:
                return "HAFTALIK";
            case 2:
                return "AYLIK";
        }

        // Positions outside 0–2 use the superclass title, which is null.
        return super.getPageTitle(position);
    }
}
