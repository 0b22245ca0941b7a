/*
 * Declares accessor contracts for android.os.Bundle. G gives handles to three Bundle methods, and
 * A.BaseBundle.C gives an mParcelledData field handle resolved against Bundle.class. Method
 * handles carry their parameter types in ClassArrayAnnotation, matching the Class arrays that the
 * hand-written CAG classes pass when they build method handles.
 */
package com.seltatra.gaia.naked.metadata.android.os;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedClassAnnotation;
import com.seltatra.gaia.annotation.InheritedMethodLabel;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedObject;

@CompatMarker
@InheritedTypeMarker
public final class BundleCAGI {

    @NakedImpl
    @InheritedClassAnnotation(type = Bundle.class)
    public interface G extends ClassAccessor {
        /**
         * setDefusable takes a single boolean, so the array holds the primitive boolean.class, not
         * Boolean.class.
         */
        @ClassArrayAnnotation(classes = boolean.class)
        @InheritedMethodLabel("setDefusable")
        NakedMethod<Void> setDefusable();

        /**
         * Order matters: the String key comes before the IBinder value, as in the method's
         * signature.
         */
        @ClassArrayAnnotation(classes = {String.class, IBinder.class})
        @InheritedMethodLabel("putIBinder")
        NakedMethod<Void> putIBinder();

        @ClassArrayAnnotation(classes = {String.class})
        @InheritedMethodLabel("getIBinder")
        NakedMethod<IBinder> getIBinder();
    }

    public interface A {

        /**
         * Unlike BaseBundleCAGI.C, which names android.os.BaseBundle by string, this contract
         * targets Bundle.class.
         */
        interface BaseBundle {

            @NakedImpl
            @InheritedClassAnnotation(type = Bundle.class)
            interface C extends ClassAccessor {
                @InheritedMethodNamed("mParcelledData")
                NakedObject<Parcel> mParcelledData();
            }
        }
    }
}
