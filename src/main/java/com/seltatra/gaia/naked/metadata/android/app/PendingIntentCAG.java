/*
 * Provides two shared groups of reflection handles on PendingIntent. G builds a handle for the
 * mTarget field as an IInterface, and J18 builds one for the getIntent method, which returns an
 * Intent. Each group holds its own InitOnceClass for PendingIntent and builds its handle through
 * an InitOnce supplier that calls ORG_CLASS().
 */
package com.seltatra.gaia.naked.metadata.android.app;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedObject;

/**
 * Lazily resolved reflection handles for hidden members of {@link PendingIntent}.
 */
@CompatMarker
public final class PendingIntentCAG {

    public static Impl_G G = new Impl_G();

    /**
     * A separate instance from G even though both target PendingIntent, so each group resolves its
     * class on its own.
     */
    public static Impl_J18 J18 = new Impl_J18();

    @NakedImpl
    public static final class Impl_G implements PendingIntentCAGI.G {

        private final InitOnceClass __ORG_CLASS =  new InitOnceClass(PendingIntent.class);

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private final InitOnce<NakedObject<IInterface>> __mTarget = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mTarget"));

        @Override
        public NakedObject<IInterface> mTarget() {
            return __mTarget.get();
        }
    }

    @NakedImpl
    public static final class Impl_J18 implements PendingIntentCAGI.J18 {

        private final InitOnceClass __ORG_CLASS =  new InitOnceClass(PendingIntent.class);

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        /**
         * An instance-method handle built with no parameter-type array, so only the owner and the
         * method name are given.
         */
        private final InitOnce<NakedMethod<Intent>> __getIntent = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "getIntent"));

        @Override
        public NakedMethod<Intent> getIntent() {
            return __getIntent.get();
        }
    }
}
