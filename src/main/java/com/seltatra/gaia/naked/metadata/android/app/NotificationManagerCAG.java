/*
 * Exposes one shared Impl_G that holds two handles on NotificationManager: the static method
 * getService and the static field sService, both typed as IInterface. The class is found by its
 * name string, and each handle is built through InitOnce with ORG_CLASS() as its owner.
 */
package com.seltatra.gaia.naked.metadata.android.app;

import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

/**
 * Lazily resolved reflection handles for the hidden service accessors of NotificationManager.
 */
@CompatMarker
public final class NotificationManagerCAG {

    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G implements NotificationManagerCAGI.G {

        /**
         * Found from a string name rather than a class literal. The string must match the
         * InheritedNamedType value on NotificationManagerCAGI.G.
         */
        private final InitOnceClass __ORG_CLASS =  new InitOnceClass("android.app.NotificationManager");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        /**
         * Unlike the Notification method handles, no parameter-type array is passed here, so only
         * the owner and the name are supplied.
         */
        private final InitOnce<NakedStaticMethod<IInterface>> __getService = new InitOnce<>(() -> new NakedStaticMethod<>(ORG_CLASS(), "getService"));

        @Override
        public NakedStaticMethod<IInterface> getService() {
            return __getService.get();
        }

        private final InitOnce<NakedStaticObject<IInterface>> __sService = new InitOnce<>(() -> new NakedStaticObject<>(ORG_CLASS(), "sService"));

        @Override
        public NakedStaticObject<IInterface> sService() {
            return __sService.get();
        }
    }
}
