/*
 * Feeds the tutorial ViewPager one inflated layout per TutorialPagerEnum constant, taking the page
 * count and the page order from the enum. The page view itself serves as the page key, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.raldenia.ui.launcher.tutorial.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldenia.R;
import com.raldenia.ui.launcher.tutorial.TutorialPagerEnum;

public class TutorialPagerAdapter extends PagerAdapter {

    private View.OnClickListener clickListener;
    public TutorialPagerAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // position indexes values() directly, so it must lie in 0..getCount()-1; for example,
        // position 2 gives PAGE_THREE.
        TutorialPagerEnum tutorialPagerEnum = TutorialPagerEnum.values()[position];
        LayoutInflater inflater = LayoutInflater.from(collection.getContext());
        ViewGroup layout = (ViewGroup) inflater.inflate(tutorialPagerEnum.getLayoutResId(),
                collection, false);

        // Only the third page gets the click listener, attached to its check_permission view.
        if(tutorialPagerEnum == TutorialPagerEnum.PAGE_THREE){
            layout.findViewById(R.id.check_permission).setOnClickListener(clickListener);
        }
        // The view is inflated without attaching and then added here, so destroyItem can remove
        // exactly this view later.
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public int getCount() {
        return TutorialPagerEnum.values().length;
    }
}
