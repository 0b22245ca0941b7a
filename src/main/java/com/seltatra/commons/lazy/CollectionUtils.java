/*
 * Builds the intersection of two collections as a new linked list.
 */
package com.seltatra.commons.lazy;

import java.util.Collection;
import java.util.LinkedList;

public class CollectionUtils {

    public static <E> Collection<E> intersect(Collection<E> col1, Collection<E> col2) {
        Collection<E> result = new LinkedList<>();
        for (E value : col1) {
            // Membership goes through col2.contains, so duplicates in col1 are each kept and order
            // follows col1.
            if (col2.contains(value)) {
                result.add(value);
            }
        }
        return result;
    }
}
