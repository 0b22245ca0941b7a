package com.lanrelor.ngallery.listener;

/**
 * Hears a click and a long click on an item of a list.
 */
public interface ItemActionListener<T> {

    void onItemClick(T item, int position);

    void onItemLongClick(T item, int position);
}
