package com.seltatra.gaia.helper.interfaces;

/**
 * Progress of a long operation, reported in steps (bytes copied since the last call, say).
 */
public interface ProgressCallback<T> {
    void onProgress(T step);
}
