/*
 * Exposes a handle to the mActions field of android.content.IntentFilter, typed as a List of
 * String, through the shared static instance G. The class comes from a class literal, and the
 * field handle is built from ORG_CLASS() and the field name when its InitOnce holder produces it.
 */
package com.seltatra.gaia.naked.metadata.android.content;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedObject;

import java.util.List;

@CompatMarker
public final class IntentFilterCAG {
    public static Impl_G G = new Impl_G();

    /**
     * Lazily resolved reflection handles for {@link IntentFilterCAGI.G}.
     */
    @NakedImpl
    public static final class Impl_G implements IntentFilterCAGI.G {
        private InitOnceClass orgClass = new InitOnceClass(android.content.IntentFilter.class);
        /**
         * The List<String> type argument is only a compile-time view of the field's value.
         */
        private InitOnce<NakedObject<List<String>>> mActionsRef =
                new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mActions"));

        @Override
        public Class ORG_CLASS() {
            return (Class) orgClass.get();
        }

        @Override
        public NakedObject<List<String>> mActions() {
            return mActionsRef.get();
        }
    }
}
