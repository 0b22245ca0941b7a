/*
 * Callback pair reporting that the item at a position was selected or deselected.
 */
package com.lanrelor.ngallery.callback;

public interface ItemActionListener<T> {

    /**
     * 条目选中
     */
    public void onItemSelected(T item, int position);

    /**
     * 条目取消选中
     */
    public void onItemDeselected(T item, int position);
}
