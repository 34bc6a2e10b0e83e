/*
 * Feeds a list of DaySummary rows into a RecyclerView. Each row is inflated from
 * row_screen_open_time into an OpenTimeViewHolder and filled by the holder's bind. It also gets a
 * click handler that passes the summary and its position to the ItemClickListener given to the
 * constructor.
 */
package com.raldenia.ui.main.homaTab.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.raldenia.R;
import com.raldenia.extentions.ItemClickListener;
import com.raldenia.model.DaySummary;
import com.raldenia.ui.main.homaTab.viewholder.OpenTimeViewHolder;

import java.util.List;

public class OpenTimeAdapter extends RecyclerView.Adapter<OpenTimeViewHolder> {


    private ItemClickListener<DaySummary> listener;
    private List<DaySummary> items;


    public OpenTimeAdapter(List<DaySummary> items, ItemClickListener<DaySummary> listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data exists.
        return items == null ? 0 : items.size();
    }

    @Override
    public OpenTimeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(OpenTimeViewHolder openTimeViewHolder, int i) {
        bindRow(openTimeViewHolder, i);
    }

    public void bindRow(OpenTimeViewHolder holder, int position) {
        holder.bind(getItems().get(position));

        // The lambda keeps the position from bind time. The listener is called with no null check,
        // so it must be non-null by the time a row can be clicked.
        holder.setOnClickListener(view -> listener.onItemClick(getItems().get(position), position));
    }

    public OpenTimeViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new OpenTimeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_screen_open_time, parent, false));
    }


    public List<DaySummary> getItems() {
        return items;
    }
}
