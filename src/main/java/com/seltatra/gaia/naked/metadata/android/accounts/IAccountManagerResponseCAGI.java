/*
 * Declares the accessor interfaces that IAccountManagerResponseCAG implements, with annotations
 * recording target class names, member names and parameter types. G covers the outer
 * IAccountManagerResponse type with two instance methods. The nested Stub interface covers
 * IAccountManagerResponse$Stub with one static method.
 */
package com.seltatra.gaia.naked.metadata.android.accounts;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodLabel;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@InheritedTypeMarker
@CompatMarker
public class IAccountManagerResponseCAGI {
    /**
     * G has no public modifier, so only code in this package, such as
     * IAccountManagerResponseCAG.Impl_G, can name it directly.
     */
    @InheritedNamedType(name = "android.accounts.IAccountManagerResponse")
    @NakedImpl
    interface G extends ClassAccessor {
        /**
         * The label and class array repeat the name and Class array passed to NakedMethod in
         * Impl_G, so change both together.
         */
        @InheritedMethodLabel(value = "onResult")
        @ClassArrayAnnotation(classes = Bundle.class)
        NakedMethod<Void> onResult();

        @InheritedMethodLabel(value = "onError")
        @ClassArrayAnnotation(classes = {int.class, String.class})
        NakedMethod<Void> onError();

        /**
         * Nested inside G, so implementations refer to it as IAccountManagerResponseCAGI.G.Stub.
         */
        @InheritedNamedType(name = "android.accounts.IAccountManagerResponse$Stub")
        @NakedImpl
        interface Stub extends ClassAccessor {
            @InheritedMethodLabel(value = "asInterface")
            @ClassArrayAnnotation(classes = IBinder.class)
            NakedStaticMethod<IInterface> asInterface();
        }
    }
}
