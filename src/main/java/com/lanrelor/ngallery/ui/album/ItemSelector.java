package com.lanrelor.ngallery.ui.album;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Which positions of a list are selected.
 */
public class ItemSelector<T> {
    private final List<T> items;
    private final TreeSet<Integer> selected = new TreeSet<>();

    public ItemSelector(List<T> items) {
        this.items = items;
    }

    public void select(int position) {
        selected.add(position);
    }

    public void deselect(int position) {
        selected.remove(position);
    }

    public boolean isSelected(int position) {
        return selected.contains(position);
    }

    public void selectAll() {
        for (int i = 0; i < items.size(); i++) {
            selected.add(i);
        }
    }

    public void deselectAll() {
        selected.clear();
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public List<T> getSelectedItems() {
        List<T> result = new ArrayList<>();
        for (int position : selected) {
            result.add(items.get(position));
        }
        return result;
    }
}
