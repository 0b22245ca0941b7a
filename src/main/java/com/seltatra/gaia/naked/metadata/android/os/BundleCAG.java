package com.seltatra.gaia.naked.metadata.android.os;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedObject;

/**
 * Lazily resolved reflection handles for the members {@link BundleCAGI} declares.
 */
@CompatMarker
public final class BundleCAG {

    public static Impl_G G = new Impl_G();
    public static Impl_A A = new Impl_A();

    @NakedImpl
    public static final class Impl_G implements BundleCAGI.G {
        private InitOnceClass __ORG_CLASS = new InitOnceClass(Bundle.class);

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedMethod<Void>> __setDefusable = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "setDefusable", new Class<?>[]{boolean.class}));

        @Override
        public NakedMethod<Void> setDefusable() {
            return __setDefusable.get();
        }

        private InitOnce<NakedMethod<Void>> __putIBinder = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "putIBinder", new Class<?>[]{String.class, IBinder.class}));

        @Override
        public NakedMethod<Void> putIBinder() {
            return __putIBinder.get();
        }

        private InitOnce<NakedMethod<IBinder>> __getIBinder = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "getIBinder", new Class<?>[]{String.class}));

        @Override
        public NakedMethod<IBinder> getIBinder() {
            return __getIBinder.get();
        }
    }

    public static final class Impl_A implements BundleCAGI.A {
        public Impl_BaseBundle BaseBundle = new Impl_BaseBundle();

        public static final class Impl_BaseBundle implements BundleCAGI.A.BaseBundle {
            public Impl_C C = new Impl_C();

            @NakedImpl
            public static final class Impl_C implements BundleCAGI.A.BaseBundle.C {
                private InitOnceClass __ORG_CLASS = new InitOnceClass(Bundle.class);

                @Override
                public Class ORG_CLASS() {
                    return (Class) __ORG_CLASS.get();
                }

                private InitOnce<NakedObject<Parcel>> __mParcelledData = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mParcelledData"));

                @Override
                public NakedObject<Parcel> mParcelledData() {
                    return __mParcelledData.get();
                }
            }
        }
    }
}
