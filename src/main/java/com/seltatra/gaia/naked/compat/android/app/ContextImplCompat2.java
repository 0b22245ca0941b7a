package com.seltatra.gaia.naked.compat.android.app;

import android.content.Context;

import com.seltatra.gaia.naked.entity.NakedStaticMethod;
import com.seltatra.gaia.naked.metadata.android.app.ContextImplCAG;

/**
 * Helpers over {@link ContextImplCAG}.
 */
public final class ContextImplCompat2 {

    public static final class Util {

        /**
         * The ContextImpl under a context (through its wrappers).
         */
        public static Context getContextImpl(Context context) {
            return NakedStaticMethod.callSafe(ContextImplCAG.G.getImpl(), context);
        }
    }
}
