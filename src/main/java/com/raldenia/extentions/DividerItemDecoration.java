package com.raldenia.extentions;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds blank space between RecyclerView items. Only offsets are set; nothing is drawn. Sizes are
 * in pixels, as required by the Rect offsets.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int dividerSize;
    private boolean showFirstDivider = false;
    private boolean showLastDivider = false;
    /**
     * Orientation of the layout manager, -1 until it has been resolved.
     */
    int orientation = -1;

    /**
     * Creates a divider
     */
    public DividerItemDecoration(int dividerSize) {
        this.dividerSize = dividerSize;
    }


    public DividerItemDecoration(int dividerSize, boolean showFirstDivider, boolean showLastDivider) {
        this(dividerSize);
        this.showFirstDivider = showFirstDivider;
        this.showLastDivider = showLastDivider;
    }

    /**
     * Resolves the orientation once and caches it. Later changes to the layout manager's
     * orientation are not picked up. Any layout manager that is not a LinearLayoutManager throws
     * an exception.
     */
    private int getOrientation(RecyclerView parent) {
        if (orientation == -1) {
            if (parent.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                orientation = layoutManager.getOrientation();
            } else {
                throw new IllegalStateException(
                        "DividerItemDecoration can only be used with a LinearLayoutManager.");
            }
        }
        return orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A size of 0 leaves every offset untouched and never resolves the orientation.
        if (dividerSize == 0)
            return;

        if (orientation == -1)
            getOrientation(parent);

        // NO_POSITION is returned for views that have no adapter position; these get no offset.
        final int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // Each divider sits before its item, so skipping item 0 leaves no gap above the list. For
        // example, with a size of 8 and showFirstDivider false, item 0 gets 0 and every later item
        // gets 8.
        if (childAdapterPosition == 0 && !showFirstDivider)
            return;

        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = dividerSize;
            // The last item also gets trailing space equal to dividerSize when showLastDivider is
            // set.
            if (showLastDivider && childAdapterPosition == state.getItemCount() - 1) {
                outRect.bottom = outRect.top;
            }
        } else {
            outRect.left = dividerSize;
            if (showLastDivider && childAdapterPosition == state.getItemCount() - 1) {
                outRect.right = outRect.left;
            }
        }
    }

}
