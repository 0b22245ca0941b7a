/*
 * Provides reflection handles on android.app.ActivityManagerNative, looked up by a name string
 * through InitOnceClass. Two holders split the members: Impl_G wraps the static getDefault()
 * method and Impl__N25 wraps the static gDefault field. Each handle sits in an InitOnce whose
 * supplier calls ORG_CLASS().
 */
package com.seltatra.gaia.naked.metadata.android.app;

import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

@CompatMarker
public final class ActivityManagerNativeCAG {
    /**
     * Each holder resolves the class separately, so both keep their own InitOnceClass for the same
     * name.
     */
    public static Impl_G G = new Impl_G();
    public static Impl__N25 _N25 = new Impl__N25();

    @NakedImpl
    public static final class Impl__N25 implements ActivityManagerNativeCAGI._N25 {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.ActivityManagerNative");
        /**
         * The field name gDefault and the method name getDefault in Impl_G are easy to confuse;
         * each string must match its own kind of member.
         */
        private InitOnce<NakedStaticObject<Object>> __gDefault = new InitOnce<>(() -> new NakedStaticObject<>(ORG_CLASS(), "gDefault"));

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }
        
        @Override
        public NakedStaticObject<Object> gDefault() {
            return __gDefault.get();
        }
    }

    @NakedImpl
    public static final class Impl_G implements ActivityManagerNativeCAGI.G {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.ActivityManagerNative");
        /**
         * No parameter-type array is passed here, unlike the Class arrays used for onResult and
         * onError in IAccountManagerResponseCAG.
         */
        private InitOnce<NakedStaticMethod<IInterface>> __getDefault = new InitOnce<>(() -> new NakedStaticMethod<>(ORG_CLASS(), "getDefault"));

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }
        
        @Override
        public NakedStaticMethod<IInterface> getDefault() {
            return __getDefault.get();
        }
    }
}
