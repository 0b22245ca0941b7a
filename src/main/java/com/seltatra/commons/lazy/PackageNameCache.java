/*
 * Finds the host package name by calling Context.getOpPackageName through reflection, and serves
 * lookups through a CallbackFactory built around that lookup.
 */
package com.seltatra.commons.lazy;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public class PackageNameCache {
    private static final String TAG = LogTags.tagOf(PackageNameCache.class);
    private static CallbackFactory<String, Context> cache = new CallbackFactory<>(PackageNameCache::lookupPackageName);

    private static String lookupPackageName(Context ctx) {
        String pkgName = null;

        try {
            // Although looked up on Context, the method dispatches to the subclass implementation
            // when invoked on ctx.
            Method method = Context.class.getDeclaredMethod("getOpPackageName");
            pkgName = (String) method.invoke(ctx);
        } catch (Throwable e) {
            Log.e(TAG, "can not get host pkg name;", e);
            // Any failure, reflective or not, surfaces as IllegalStateException rather than a null
            // name.
            throw new IllegalStateException(e);
        }

        if (pkgName == null) {
            throw new IllegalStateException("get host pkg null in vault");
        } else {
            return pkgName;
        }
    }

    public static String getPackageName(Context context) {
        return cache.get(context);
    }
}
