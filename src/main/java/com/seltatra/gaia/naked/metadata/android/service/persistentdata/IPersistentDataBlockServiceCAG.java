/*
 * Implements the persistent-data-block contracts behind the static G instance. Impl_G resolves the
 * IPersistentDataBlockService class, and its Stub field resolves the nested Stub class and exposes
 * its static asInterface(IBinder) method. Each ORG_CLASS() reads a class name held in an
 * InitOnceClass.
 */
package com.seltatra.gaia.naked.metadata.android.service.persistentdata;

import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@CompatMarker
public final class IPersistentDataBlockServiceCAG {
    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G
            implements IPersistentDataBlockServiceCAGI.G {

        private InitOnceClass orgClass = new InitOnceClass("android.service.persistentdata.IPersistentDataBlockService");

        @Override
        public Class ORG_CLASS() {
            return orgClass.get();
        }

        public Impl_Stub Stub = new Impl_Stub();

        @NakedImpl
        public static final class Impl_Stub implements IPersistentDataBlockServiceCAGI.G.Stub {
            /**
             * The $ separator is the JVM binary name of the nested Stub class.
             */
            private InitOnceClass orgClass = new InitOnceClass("android.service.persistentdata.IPersistentDataBlockService$Stub");

            @Override
            public Class ORG_CLASS() {
                return orgClass.get();
            }

            /**
             * The lambda calls ORG_CLASS() only when the supplier runs, not at field
             * initialisation. The IBinder parameter list matches the contract's
             * ClassArrayAnnotation.
             */
            private InitOnce<NakedStaticMethod<IInterface>>
                    asInterfaceMethod = new InitOnce<>(
                    () -> new NakedStaticMethod<>(ORG_CLASS(), "asInterface", new Class[]{IBinder.class}));

            @Override
            public NakedStaticMethod<IInterface> asInterface() {
                return asInterfaceMethod.get();
            }
        }
    }
}
