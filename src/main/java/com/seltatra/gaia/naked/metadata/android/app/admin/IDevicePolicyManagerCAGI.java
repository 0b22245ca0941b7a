/*
 * Declares the accessor shape for android.app.admin.IDevicePolicyManager. The outer interface adds
 * nothing beyond ClassAccessor and serves only to nest Stub, which exposes the static
 * asInterface(IBinder) factory. IDevicePolicyManagerCAG implements both levels, with Impl_Stub
 * held inside the outer Impl_G.
 */
package com.seltatra.gaia.naked.metadata.android.app.admin;

import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.InheritedMethodId;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

/**
 * asInterface is keyed by its name in InheritedMethodId and by its one IBinder parameter in
 * ClassArrayAnnotation. It returns IInterface, the common supertype of AIDL interfaces, rather
 * than IDevicePolicyManager.
 */
@InheritedTypeMarker
@CompatMarker
public final class IDevicePolicyManagerCAGI {
    // interface IDevicePolicyManager
    // from android.app.admin.IDevicePolicyManager
    @InheritedNamedType(name = "android.app.admin.IDevicePolicyManager")
    @NakedImpl
    public interface G extends ClassAccessor {

        // abstract static class Stub extends Binder implements IDevicePolicyManager

        /**
         * The interface android.app.admin.IDevicePolicyManager$Stub.
         */
        @InheritedNamedType(name = "android.app.admin.IDevicePolicyManager$Stub")
        @NakedImpl
        public interface Stub extends ClassAccessor {

            // static public IDevicePolicyManager asInterface(IBinder obj)
            @ClassArrayAnnotation(classes = { IBinder.class })
            @InheritedMethodId(value = "asInterface")
            NakedStaticMethod<IInterface> asInterface();

        }
    }
}
