/*
 * Declares the accessor contract for android.bluetooth.IBluetoothManager and its nested Stub,
 * naming the runtime classes and the static asInterface method through annotations that
 * IBluetoothManagerCAG matches.
 */
package com.seltatra.gaia.naked.metadata.android.bluetooth;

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

@CompatMarker
@InheritedTypeMarker
public final class IBluetoothManagerCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.bluetooth.IBluetoothManager")
    public interface G extends ClassAccessor {

        /**
         * The $ separator gives the binary name of the nested Stub class.
         */
        @NakedImpl
        @InheritedNamedType(name = "android.bluetooth.IBluetoothManager$Stub")
        public interface Stub extends ClassAccessor {

            /**
             * The one-element class list matches the IBinder-only signature used when the
             * implementation resolves the method.
             */
            @ClassArrayAnnotation(classes = {IBinder.class})
            @InheritedMethodId(value = "asInterface")
            public NakedStaticMethod<IInterface> asInterface();
        }
    }
}
