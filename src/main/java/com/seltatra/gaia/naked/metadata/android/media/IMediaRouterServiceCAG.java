/*
 * Implements IMediaRouterServiceCAGI.G for android.media.IMediaRouterService, with the nested
 * Impl_Stub covering its $Stub class. Both classes are handed to InitOnceClass by name, so neither
 * needs a compile-time reference. Callers reach asInterface through G.Stub. That handle is built
 * from the Stub class, the method name and the IBinder parameter type.
 */
package com.seltatra.gaia.naked.metadata.android.media;

import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@CompatMarker
final public class IMediaRouterServiceCAG {

    public static Impl_G G = new Impl_G();

    /**
     * class android.media.IMediaRouterService
     *
     */
    @NakedImpl
    final static public class Impl_G implements IMediaRouterServiceCAGI.G {

        private InitOnceClass orgClass = new InitOnceClass("android.media.IMediaRouterService");

        @Override
        public Class ORG_CLASS() {
            return orgClass.get();
        }


        /**
         * class android.media.IMediaRouterService$Stub
         *
         */
        @NakedImpl
        final static public class Impl_Stub implements IMediaRouterServiceCAGI.G.Stub {

            /**
             * Impl_Stub is a static nested class, so it cannot read Impl_G's orgClass. It keeps
             * its own, naming the $Stub class.
             */
            private InitOnceClass orgClass = new InitOnceClass("android.media.IMediaRouterService$Stub");

            @Override
            public Class ORG_CLASS() {
                return orgClass.get();
            }


            private InitOnce<NakedStaticMethod<IInterface>> asInterfaceHolder =
                    new InitOnce<>(() -> new NakedStaticMethod<>(ORG_CLASS(), "asInterface", IBinder.class));

            @Override
            public NakedStaticMethod<IInterface> asInterface() {
                return asInterfaceHolder.get();
            }

        }

        /**
         * Each Impl_G instance creates its own Impl_Stub. Through the static G there is one,
         * unless G is reassigned.
         */
        public Impl_Stub Stub = new Impl_Stub();

    }


}
