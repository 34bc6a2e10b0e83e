package com.raldenia.extentions;

/**
 * Callback receiving the clicked item and its position. T is the item type of the list that
 * reports the click.
 */
public interface ItemClickListener<T> {
    void onItemClick(T item, int position);
}
