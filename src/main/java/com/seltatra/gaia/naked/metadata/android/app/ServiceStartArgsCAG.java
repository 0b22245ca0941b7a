/*
 * Implements ServiceStartArgsCAGI.G for android.app.ServiceStartArgs as a singleton holding
 * handles to its four-argument constructor and its four public final fields. Each handle has its
 * own InitOnce whose lambda calls ORG_CLASS(), so every handle reaches the target class through
 * the one shared InitOnceClass. Nothing is resolved while Impl_G is being constructed.
 */
package com.seltatra.gaia.naked.metadata.android.app;

import android.content.Intent;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedBoolean;
import com.seltatra.gaia.naked.entity.NakedConstructor;
import com.seltatra.gaia.naked.entity.NakedInt;
import com.seltatra.gaia.naked.entity.NakedObject;

@CompatMarker
public final class ServiceStartArgsCAG {

    // from android.app.ServiceStartArgs

    public static Impl_G G = new Impl_G();

    // class ServiceStartArgs
    @NakedImpl
    public static final class Impl_G implements ServiceStartArgsCAGI.G {

        // the class android.app.ServiceStartArgs, resolved lazily
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.ServiceStartArgs");

        @Override
        public Class ORG_CLASS() {
            return (Class) this.__ORG_CLASS.get();
        }

        // ServiceStartArgs(boolean taskRemoved, int startId, int flags, Intent args)
        private InitOnce<NakedConstructor<Object>> __ctor =
            new InitOnce<>(() -> new NakedConstructor<>(ORG_CLASS(),
                    new Class[]{boolean.class, int.class, int.class, Intent.class}));

        @Override
        public NakedConstructor<Object> ctor() {
            return this.__ctor.get();
        }

        // public final boolean taskRemoved;
        @Override
        public NakedBoolean taskRemoved() {
            return this.__taskRemoved.get();
        }

        /**
         * Declared after its getter, which does no harm: the getter can only run on a finished
         * instance, and by then every field initialiser has run.
         */
        private InitOnce<NakedBoolean> __taskRemoved =
            new InitOnce<>(() -> new NakedBoolean(ORG_CLASS(), "taskRemoved"));

        // public final int startId;
        @Override
        public NakedInt startId() {
            return this.__startId.get();
        }

        private InitOnce<NakedInt> __startId =
            new InitOnce<>(() -> new NakedInt(ORG_CLASS(), "startId"));

        // public final int flags;
        @Override
        public NakedInt flags() {
            return this.__flags.get();
        }

        private InitOnce<NakedInt> __flags =
            new InitOnce<>(() -> new NakedInt(ORG_CLASS(), "flags"));

        // public final Intent args;
        @Override
        public NakedObject<Intent> args() {
            return this.__args.get();
        }

        private InitOnce<NakedObject<Intent>> __args =
            new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "args"));

        public Impl_G() {
            super();
        }
    }
}
