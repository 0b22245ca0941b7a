/*
 * Implements INetworkManagementServiceCAGI.G with reflective access to the
 * INetworkManagementService interface and its nested Stub class. The shared static G holds a Stub
 * instance field, so callers reach the binder conversion as G.Stub.asInterface(), mirroring the
 * interface nesting. Each level has its own orgClass because the outer interface and $Stub are
 * separate classes.
 */
package com.seltatra.gaia.naked.metadata.android.os;

import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@CompatMarker
public final class INetworkManagementServiceCAG {

    public static Impl_G G = new Impl_G();

    @NakedImpl
    public final static class Impl_G implements
            INetworkManagementServiceCAGI.G {

        private InitOnceClass orgClass = new InitOnceClass("android.os.INetworkManagementService");

        @Override
        public Class ORG_CLASS() {
            return (Class) orgClass.get();
        }

        @NakedImpl
        public final static class Impl_Stub implements
                INetworkManagementServiceCAGI.G.Stub {

            private InitOnceClass orgClass = new InitOnceClass("android.os.INetworkManagementService$Stub");

            @Override
            public Class ORG_CLASS() {
                return (Class) orgClass.get();
            }

            /**
             * The IBinder parameter array selects asInterface(IBinder). The handle is static, so
             * it is invoked without an instance.
             */
            private InitOnce<NakedStaticMethod<IInterface>> asInterface =
                    new InitOnce<>(() -> new NakedStaticMethod(ORG_CLASS(), "asInterface",
                            new Class[]{IBinder.class}));
            @Override
            public NakedStaticMethod<IInterface> asInterface() {
                return asInterface.get();
            }
        }

        /**
         * Each Impl_G creates its own Impl_Stub; with the single static G, there is one in use.
         */
        public Impl_Stub Stub = new Impl_Stub();
    }

}
