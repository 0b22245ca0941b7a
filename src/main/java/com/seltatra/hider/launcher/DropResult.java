/*
 * Holds whether a drop step was handled plus an optional value; notHandled gives false and null.
 */
package com.seltatra.hider.launcher;

public class DropResult<T> {
    public final boolean success;
    public final T value;

    public DropResult(boolean success, T value) {
        this.success = success;
        this.value = value;
    }

    public static <T> DropResult<T> notHandled() {
        return new DropResult<>(false, null);
    }
}
