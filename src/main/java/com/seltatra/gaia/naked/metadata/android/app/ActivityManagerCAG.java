/*
 * Groups reflection handles on android.app.ActivityManager into three independent holders, each a
 * public static instance implementing one interface from ActivityManagerCAGI. Every holder
 * resolves the class from the ActivityManager class literal through InitOnceClass and wraps its
 * handles in InitOnce suppliers that call ORG_CLASS(). Impl_O26 exposes the static getService()
 * method and the IActivityManagerSingleton field. Impl_M23 exposes the static int
 * START_NOT_CURRENT_USER_ACTIVITY, and Impl_G exposes START_INTENT_NOT_RESOLVED.
 */
package com.seltatra.gaia.naked.metadata.android.app;

import android.app.ActivityManager;
import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticInt;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

@CompatMarker
public final class ActivityManagerCAG {

    /**
     * The three holders share only the target class; each keeps its own InitOnceClass and
     * wrappers.
     */
    public static Impl_G G = new Impl_G();
    public static Impl_M23 M23 = new Impl_M23();
    public static Impl_O26 O26 = new Impl_O26();

    @NakedImpl
    public static final class Impl_O26 implements ActivityManagerCAGI.O26 {
        /**
         * A class literal, so the class is known at compile time instead of being found by name as
         * in ActivityManagerNativeCAG.
         */
        private InitOnceClass __ORG_CLASS = new InitOnceClass(ActivityManager.class);
        /**
         * Built without a parameter-type array, unlike the method handles in
         * IAccountManagerResponseCAG.
         */
        private InitOnce<NakedStaticMethod<IInterface>> __getService = new InitOnce<>(() -> new NakedStaticMethod<>(ORG_CLASS(), "getService"));
        /**
         * Typed as Object because the field's declared type is not referenced in this file.
         */
        private InitOnce<NakedStaticObject<Object>> __IActivityManagerSingleton = new InitOnce<>(() -> new NakedStaticObject<>(ORG_CLASS(), "IActivityManagerSingleton"));

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        @Override
        public NakedStaticMethod<IInterface> getService() {
            return __getService.get();
        }

        @Override
        public NakedStaticObject<Object> IActivityManagerSingleton() {
            return __IActivityManagerSingleton.get();
        }
    }

    @NakedImpl
    public static final class Impl_M23 implements ActivityManagerCAGI.M23 {
        private InitOnceClass __ORG_CLASS = new InitOnceClass(ActivityManager.class);
        /**
         * Static int field handle, built in the same way as START_INTENT_NOT_RESOLVED in Impl_G
         * but kept in a separate holder.
         */
        private InitOnce<NakedStaticInt> __START_NOT_CURRENT_USER_ACTIVITY = new InitOnce<>(() -> new NakedStaticInt(ORG_CLASS(), "START_NOT_CURRENT_USER_ACTIVITY"));

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        @Override
        public NakedStaticInt START_NOT_CURRENT_USER_ACTIVITY() {
            return __START_NOT_CURRENT_USER_ACTIVITY.get();
        }
    }

    @NakedImpl
    public static final class Impl_G implements ActivityManagerCAGI.G {
        private InitOnceClass __ORG_CLASS = new InitOnceClass(ActivityManager.class);
        private InitOnce<NakedStaticInt> __START_INTENT_NOT_RESOLVED = new InitOnce<>(() -> new NakedStaticInt(ORG_CLASS(), "START_INTENT_NOT_RESOLVED"));

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        @Override
        public NakedStaticInt START_INTENT_NOT_RESOLVED() {
            return __START_INTENT_NOT_RESOLVED.get();
        }
    }
}
