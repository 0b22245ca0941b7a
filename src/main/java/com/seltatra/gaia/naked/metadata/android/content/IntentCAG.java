/*
 * Exposes handles to two static fields of android.content.Intent, the String EXTRA_USER_HANDLE and
 * the int FLAG_RECEIVER_REGISTERED_ONLY_BEFORE_BOOT, through the shared static instance C. The
 * class comes from a class literal, and each field handle is built from ORG_CLASS() and the field
 * name when its InitOnce holder produces it.
 */
package com.seltatra.gaia.naked.metadata.android.content;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticInt;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

@CompatMarker
public final class IntentCAG {
    public static Impl_C C = new Impl_C();

    /**
     * Lazily resolved reflection handles for {@link IntentCAGI.C}.
     */
    @NakedImpl
    public static final class Impl_C implements IntentCAGI.C {
        private InitOnceClass orgClass = new InitOnceClass(android.content.Intent.class);
        private InitOnce<NakedStaticObject<String>> extraUserHandleRef =
                new InitOnce<>(() -> new NakedStaticObject<>(ORG_CLASS(), "EXTRA_USER_HANDLE"));
        /**
         * The int field is wrapped in the non-generic NakedStaticInt, while the String field above
         * uses NakedStaticObject typed String.
         */
        private InitOnce<NakedStaticInt> flagReceiverRegisteredOnlyBeforeBootRef =
                new InitOnce<>(() -> new NakedStaticInt(ORG_CLASS(), "FLAG_RECEIVER_REGISTERED_ONLY_BEFORE_BOOT"));

        @Override
        public Class ORG_CLASS() {
            return (Class) orgClass.get();
        }

        @Override
        public NakedStaticObject<String> EXTRA_USER_HANDLE() {
            return extraUserHandleRef.get();
        }

        @Override
        public NakedStaticInt FLAG_RECEIVER_REGISTERED_ONLY_BEFORE_BOOT() {
            return flagReceiverRegisteredOnlyBeforeBootRef.get();
        }
    }
}
