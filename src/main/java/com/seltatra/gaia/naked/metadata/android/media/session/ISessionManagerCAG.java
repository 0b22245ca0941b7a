/*
 * Implements ISessionManagerCAGI.G for android.media.session.ISessionManager, with the nested
 * Impl_Stub covering the $Stub class. Both are passed to InitOnceClass by name string, not by
 * class literal. Callers go through the static G and its Stub field. The asInterface handle is
 * built from the Stub class, the method name and IBinder as its single parameter type.
 */
package com.seltatra.gaia.naked.metadata.android.media.session;

import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@CompatMarker
final public class ISessionManagerCAG {

    public static Impl_G G = new Impl_G();

    /**
     * class android.media.session.ISessionManager
     *
     */
    @NakedImpl
    final static public class Impl_G implements ISessionManagerCAGI.G {

        private InitOnceClass orgClass = new InitOnceClass("android.media.session.ISessionManager");

        @Override
        public Class ORG_CLASS() {
            return orgClass.get();
        }


        /**
         * class android.media.session.ISessionManager$Stub
         *
         */
        @NakedImpl
        final static public class Impl_Stub implements ISessionManagerCAGI.G.Stub {

            /**
             * Impl_Stub is static and has no link to an Impl_G instance. It therefore resolves its
             * own class, the $Stub class, separately from Impl_G.
             */
            private InitOnceClass orgClass = new InitOnceClass("android.media.session.ISessionManager$Stub");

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
         * Created with each Impl_G. This field is the only route from G to the asInterface handle.
         */
        public Impl_Stub Stub = new Impl_Stub();

    }


}
