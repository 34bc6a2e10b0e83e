/*
 * Lists the tutorial pages in display order, each with the layout inflated for it; a constant's
 * ordinal is its pager position.
 */
package com.raldenia.ui.launcher.tutorial;

import com.raldenia.R;

public enum TutorialPagerEnum {
    PAGE_ONE(R.layout.view_tutorial_page_one),
    PAGE_TWO(R.layout.view_tutorial_page_two),
    PAGE_THREE(R.layout.view_tutorial_page_three);

    private int layoutResId;

    TutorialPagerEnum(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public int getLayoutResId() {
        return layoutResId;
    }
}
