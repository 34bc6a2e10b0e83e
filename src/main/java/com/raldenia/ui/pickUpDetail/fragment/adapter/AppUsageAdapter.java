/*
 * Binds the merged per-app SessionIndex list to rows inflated from row_app_usage. The rows appear
 * in the order the list was given. Each row is created by createHolder and filled by
 * AppUsageViewHolder.bind at its position. All rows share one view type.
 */
package com.raldenia.ui.pickUpDetail.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.raldenia.R;
import com.raldenia.model.SessionIndex;
import com.raldenia.ui.pickUpDetail.fragment.adapter.holder.AppUsageViewHolder;

import java.util.List;

public class AppUsageAdapter extends RecyclerView.Adapter {

    private List<SessionIndex> items;

    public AppUsageAdapter(List<SessionIndex> items) {
        this.items = items;
    }

    private List<SessionIndex> getItems() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no holder is ever bound against it.
        return getItems() == null ? 0 : getItems().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AppUsageViewHolder) holder, position);
    }

    public void bindHolder(AppUsageViewHolder holder, int position) {
        holder.bind(getItems().get(position));
    }

    public AppUsageViewHolder createHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached, because RecyclerView
        // attaches it itself.
        AppUsageViewHolder holder = new AppUsageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_app_usage, parent, false));
        // Replaces the inflated layout params: every row is as wide as the screen and 48 dp tall.
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(), SizeUtils.dp2px(48)));
        return holder;
    }
}
