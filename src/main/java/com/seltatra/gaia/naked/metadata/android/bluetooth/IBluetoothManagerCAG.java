/*
 * Implements IBluetoothManagerCAGI by hand: the static G resolves
 * android.bluetooth.IBluetoothManager, and its Stub field resolves IBluetoothManager$Stub and its
 * static asInterface(IBinder). Going through G.Stub.asInterface() yields a NakedStaticMethod that
 * converts a manager binder into its IInterface proxy.
 */
package com.seltatra.gaia.naked.metadata.android.bluetooth;

import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@CompatMarker
public final class IBluetoothManagerCAG {

    /**
     * Shared entry point, created along with its Impl_Stub when this class is initialized.
     */
    public static IBluetoothManagerCAG.Impl_G G = new IBluetoothManagerCAG.Impl_G();

    @NakedImpl
    public final static class Impl_G implements IBluetoothManagerCAGI.G {

        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.bluetooth.IBluetoothManager");

        @Override
        public Class ORG_CLASS() {

            return (Class) __ORG_CLASS.get();
        }

        /**
         * An instance field, so each Impl_G carries its own Impl_Stub.
         */
        public Impl_Stub Stub = new Impl_Stub();

        @NakedImpl
        public final static class Impl_Stub implements IBluetoothManagerCAGI.G.Stub {

            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.bluetooth.IBluetoothManager$Stub");

            @Override
            public Class ORG_CLASS() {

                return (Class) __ORG_CLASS.get();
            }

            /**
             * The lookup is handed to InitOnce as a lambda. __ORG_CLASS is initialized earlier in
             * textual order, so ORG_CLASS() has its value whenever the lambda runs.
             */
            private InitOnce<NakedStaticMethod<IInterface>> __asInterface = new InitOnce<>(() -> new NakedStaticMethod<>(ORG_CLASS(), "asInterface", new Class<?>[]{IBinder.class}));

            @Override
            public NakedStaticMethod<IInterface> asInterface() {

                return __asInterface.get();
            }
        }
    }
}
