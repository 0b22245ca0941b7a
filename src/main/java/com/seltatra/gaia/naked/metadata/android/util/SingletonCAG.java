package com.seltatra.gaia.naked.metadata.android.util;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedObject;

@CompatMarker
public final class SingletonCAG {

    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G implements SingletonCAGI.G {

        private InitOnceClass orgClass = new InitOnceClass("android.util.Singleton");
        @Override
        public Class ORG_CLASS() {
            return orgClass.get();
        }
        private InitOnce<NakedMethod<Object>> getMethod = new InitOnce<>(() -> new NakedMethod<Object>(ORG_CLASS(), "get"));
        @Override
        public NakedMethod<Object> get() {
            return this.getMethod.get();
        }

        private InitOnce<NakedObject<Object>> mInstanceField = new InitOnce<>(() -> new NakedObject<Object>(ORG_CLASS(), "mInstance"));
        @Override
        public NakedObject<Object> mInstance() {
            return this.mInstanceField.get();
        }

    }
}
