package com.seltatra.gaia.helper.utils;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * A read-only set view backed by an array.
 */
public final class ArraySet2<T> extends AbstractSet<T> {

    /**
     * The backing array; each entry is one element of the set.
     */
    T[] elements;

    public ArraySet2(T[] elements) {
        this.elements = elements;
    }

    @Override
    public Iterator<T> iterator() {
        return new ArrayIterator<T>(elements);
    }

    @Override
    public int size() {
        return elements.length;
    }

    /**
     * Iterates over all elements of an array. Does not support
     * {@code remove()}.
     */
    private static final class ArrayIterator<T> implements Iterator<T> {

        /**
         * local Array.
         */
        private final T[] elements;

        /**
         * index for the next element to be returned.
         */
        int index;

        /**
         * Creates an iterator over the given array.
         */
        public ArrayIterator(T[] elements) {
            this.elements = elements;
        }

        @Override
        public boolean hasNext() {
            return index != elements.length;
        }

        @Override
        public T next() {
            return elements[index++];
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
