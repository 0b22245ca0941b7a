/*
 * Exposes a handle to the mTarget field of android.content.IntentSender, typed only as Object,
 * through the shared static instance G. The class comes from a class literal, and the field handle
 * is built from ORG_CLASS() and the field name when its InitOnce holder produces it.
 */
package com.seltatra.gaia.naked.metadata.android.content;

import android.content.IntentSender;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedObject;

@CompatMarker
public final class IntentSenderCAG {
    public static Impl_G G = new Impl_G();

    /**
     * Lazily resolved reflection handles for {@link IntentSenderCAGI.G}.
     */
    @NakedImpl
    public static final class Impl_G implements IntentSenderCAGI.G {
        private InitOnceClass orgClass = new InitOnceClass(IntentSender.class);
        private InitOnce<NakedObject<Object>> mTargetRef = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mTarget"));

        @Override
        public Class ORG_CLASS() {
            return (Class) orgClass.get();
        }

        @Override
        public NakedObject<Object> mTarget() {
            return mTargetRef.get();
        }
    }
}
