package com.seltatra.gaia.naked.metadata.android.app;


import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedMethod;

/**
 * Lazily resolved reflection handles for the members {@link IServiceConnectionCAGI} declares.
 */
@CompatMarker
public final class IServiceConnectionCAG {

    public static Impl_O26 O26 = new Impl_O26();
    public static Impl__N25 _N25 = new Impl__N25();

    @NakedImpl
    public static final class Impl_O26 implements IServiceConnectionCAGI.O26 {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.IServiceConnection");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedMethod<Void>> __connected = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "connected", new Class<?>[]{android.content.ComponentName.class, android.os.IBinder.class, boolean.class}));

        @Override
        public NakedMethod<Void> connected() {
            return __connected.get();
        }
    }

    @NakedImpl
    public static final class Impl__N25 implements IServiceConnectionCAGI._N25 {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.IServiceConnection");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedMethod<Void>> __connected = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "connected", new Class<?>[]{android.content.ComponentName.class, android.os.IBinder.class}));

        @Override
        public NakedMethod<Void> connected() {
            return __connected.get();
        }
    }
}
