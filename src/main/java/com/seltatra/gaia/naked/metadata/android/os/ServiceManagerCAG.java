package com.seltatra.gaia.naked.metadata.android.os;

import android.os.IBinder;
import java.util.Map;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

/**
 * Lazily resolved reflection handles for the members {@link ServiceManagerCAGI} declares.
 */
@CompatMarker
public final class ServiceManagerCAG {

    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G implements ServiceManagerCAGI.G {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.os.ServiceManager");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedStaticMethod<IBinder>> __getService = new InitOnce<>(() -> new NakedStaticMethod<>(ORG_CLASS(), "getService", new Class<?>[]{String.class}));

        @Override
        public NakedStaticMethod<IBinder> getService() {
            return __getService.get();
        }

        private InitOnce<NakedStaticObject<Map<String, IBinder>>> __sCache = new InitOnce<>(() -> new NakedStaticObject<>(ORG_CLASS(), "sCache"));

        @Override
        public NakedStaticObject<Map<String, IBinder>> sCache() {
            return __sCache.get();
        }
    }
}
