/*
 * Implements ServiceCAGI.G for android.app.Service through a shared singleton that exposes the
 * private mToken IBinder field. The class name sits in an InitOnceClass, and a lambda builds the
 * field accessor by calling ORG_CLASS() only when InitOnce runs it, so constructing Impl_G
 * performs no lookup.
 */
package com.seltatra.gaia.naked.metadata.android.app;

import android.os.IBinder;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedObject;

@CompatMarker
public final class ServiceCAG {

    // from android.app.Service

    public static Impl_G G = new Impl_G();

    // public abstract class Service extends ContextWrapper implements ComponentCallbacks2
    @NakedImpl
    public static final class Impl_G implements ServiceCAGI.G {

        // the class android.app.Service, resolved lazily
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.Service");

        @Override
        public Class ORG_CLASS() {
            return (Class) this.__ORG_CLASS.get();
        }

        // private IBinder mToken;
        @Override
        public NakedObject<IBinder> mToken() {
            return this.__mToken.get();
        }

        private InitOnce<NakedObject<IBinder>> __mToken =
            new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mToken"));

        public Impl_G() {
            super();
        }
    }
}
