package com.seltatra.gaia.helper.utils;

import android.net.Uri;

public class UriUtils {

    /** Both null, or equal. */
    public static boolean isSame(Uri a, Uri b) {
        return a == null ? b == null : a.equals(b);
    }
}
