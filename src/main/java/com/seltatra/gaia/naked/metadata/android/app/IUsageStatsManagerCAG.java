/*
 * Provides one group for android.app.usage.IUsageStatsManager, whose only handle is the static
 * asInterface on its nested Stub. G resolves the outer interface by name, while G.Stub resolves
 * the "$Stub" name on its own. So fetching asInterface does not go through G.ORG_CLASS().
 */
package com.seltatra.gaia.naked.metadata.android.app;

import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

/**
 * Lazily resolved reflection handles for android.app.usage.IUsageStatsManager
 */
@CompatMarker
public final class IUsageStatsManagerCAG {

    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G implements IUsageStatsManagerCAGI.G {

        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.usage.IUsageStatsManager");

        /**
         * Reached as IUsageStatsManagerCAG.G.Stub; Impl_Stub is a static nested class, so it holds
         * no reference to its Impl_G.
         */
        public Impl_Stub Stub = new Impl_Stub();

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        @NakedImpl
        public static final class Impl_Stub implements IUsageStatsManagerCAGI.G.Stub {

            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.usage.IUsageStatsManager$Stub");

            /**
             * The lambda calls this Stub's ORG_CLASS(), so the nested class is resolved before the
             * static method handle is built.
             */
            private InitOnce<NakedStaticMethod<IInterface>> __asInterface = new InitOnce<>(() -> new NakedStaticMethod<>(ORG_CLASS(), "asInterface", new Class[]{IBinder.class}));

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            @Override
            public NakedStaticMethod<android.os.IInterface> asInterface() {
                return __asInterface.get();
            }

        }

    }

}
