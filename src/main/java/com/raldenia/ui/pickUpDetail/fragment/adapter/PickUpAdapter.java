/*
 * Binds the ScreenState timeline rows built by PickUpsFragment to row_pick_up views. Each row is
 * drawn by PickUpViewHolder.bind, which picks the row's look from the state flags and the event. A
 * null list is treated as empty.
 */
package com.raldenia.ui.pickUpDetail.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.raldenia.R;
import com.raldenia.model.ScreenState;
import com.raldenia.ui.pickUpDetail.fragment.adapter.holder.PickUpViewHolder;

import java.util.List;

public class PickUpAdapter extends RecyclerView.Adapter {

    private List<ScreenState> items;

    public PickUpAdapter(List<ScreenState> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PickUpViewHolder) holder, position);
    }

    public void bindHolder(PickUpViewHolder holder, int position) {
        // getItemViewType is not overridden, so the view type passed on is always RecyclerView's
        // default of 0.
        holder.bind(getItems().get(position), getItemViewType(position));
    }

    public PickUpViewHolder createHolder(ViewGroup parent, int viewType) {
        return new PickUpViewHolder(View.inflate(parent.getContext(), R.layout.row_pick_up, null));
    }

    public List<ScreenState> getItems() {
        return this.items;
    }
}
