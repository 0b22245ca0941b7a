/*
 * Implements IDevicePolicyManagerCAGI.G for the android.app.admin.IDevicePolicyManager AIDL
 * interface, with a nested Impl_Stub for its $Stub class. The singleton G owns one Impl_Stub in
 * its Stub field. That stub resolves its own class name separately and holds a lazily built handle
 * to the static asInterface(IBinder) method, which converts a binder into the interface.
 */
package com.seltatra.gaia.naked.metadata.android.app.admin;

import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@CompatMarker
public final class IDevicePolicyManagerCAG {
    // interface IDevicePolicyManager
    // from android.app.admin.IDevicePolicyManager

    public static Impl_G G = new Impl_G();

    // interface IDevicePolicyManager
    @NakedImpl
    public static final class Impl_G implements IDevicePolicyManagerCAGI.G {

        // the class android.app.admin.IDevicePolicyManager$Stub
        public Impl_Stub Stub = new Impl_Stub();

        // the class android.app.admin.IDevicePolicyManager
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.admin.IDevicePolicyManager");

        @Override
        public Class ORG_CLASS() {
            return (Class) this.__ORG_CLASS.get();
        }

        // abstract static class Stub extends Binder implements IDevicePolicyManager
        // the class android.app.admin.IDevicePolicyManager$Stub
        @NakedImpl
        public static final class Impl_Stub implements IDevicePolicyManagerCAGI.G.Stub {

            /**
             * Kept apart from the outer __ORG_CLASS, because the nested class goes by its own
             * binary name with '$' rather than by the outer interface's name.
             */
            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.admin.IDevicePolicyManager$Stub");

            @Override
            public Class ORG_CLASS() {
                return (Class) this.__ORG_CLASS.get();
            }

            @Override
            // static public IDevicePolicyManager asInterface(IBinder obj)
            public NakedStaticMethod<IInterface> asInterface() {
                return this.__asInterface.get();
            }

            /**
             * Typed as IInterface, the supertype that AIDL interfaces extend, so callers can hold
             * the result without compiling against IDevicePolicyManager. The single IBinder.class
             * entry names the method's one parameter.
             */
            private InitOnce<NakedStaticMethod<IInterface>> __asInterface =
                new InitOnce<>(() -> new NakedStaticMethod<>(
                        ORG_CLASS(), "asInterface", new Class[]{IBinder.class}));
        }
    }

}
