package com.lanrelor.ngallery.callback;

/**
 * Something that can determine whether a given item of type T should be accepted or discarded.
 * A filter can be for example used to filter a list of items.
 *
 * @param <T> the type the filter can handle
 */
public interface Filter<T> {
    /**
     * Test if the specified item is accepted by this filter.
     *
     * @param item the item to check
     * @return true if the item matches the criteria of this filter, otherwise false
     */
    boolean accept(T item);
}
