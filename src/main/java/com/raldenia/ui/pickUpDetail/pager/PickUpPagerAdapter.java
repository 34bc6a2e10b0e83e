/*
 * Supplies the two pages of the pick-up detail pager. Page 0 is the pick-up timeline and page 1 is
 * the per-app usage list. Both pages receive the same id through their newInstance factories.
 * Because the id lives in each fragment's arguments, a page that FragmentStatePagerAdapter
 * destroys and recreates loads the same data again.
 */
package com.raldenia.ui.pickUpDetail.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.raldenia.ui.pickUpDetail.fragment.AppUsageFragment;
import com.raldenia.ui.pickUpDetail.fragment.PickUpsFragment;

public class PickUpPagerAdapter extends FragmentStatePagerAdapter {
    private long pickUpId;

    public PickUpPagerAdapter(FragmentManager fm, long pickUpId) {
        super(fm);
        this.pickUpId = pickUpId;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
            // Any position other than 1 falls back to the timeline page.
            default:
                return PickUpsFragment.newInstance(pickUpId);
            case 1:
                return AppUsageFragment.newInstance(pickUpId);
        }
    }

    @Override
    public int getCount() {
        // Must stay in step with the cases in getItem and getPageTitle.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            // As in getItem, unknown positions get the first page's title.
            default:
            case 0:
                return "Ana Ekran Tıklama";
            case 1:
                return "Uygulama Kullanımı";
        }
    }
}
