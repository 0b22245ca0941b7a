/*
 * Callback that receives a found item together with its position; the result is non-null.
 */
package com.lanrelor.ngallery.callback;

import android.support.annotation.NonNull;

public interface ResultCallback<T> {

    /**
     * 查找item的结果函数回调
     */
    void onResult(final int position, @NonNull final T result);

}
