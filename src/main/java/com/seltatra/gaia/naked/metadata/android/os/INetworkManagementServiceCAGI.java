/*
 * Declares the contract for the INetworkManagementService interface and its nested Stub class,
 * both named by string. Stub is nested inside G, matching the G.Stub field path of
 * INetworkManagementServiceCAG, and its only handle is the static asInterface method.
 */
package com.seltatra.gaia.naked.metadata.android.os;

import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodId;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@CompatMarker
@InheritedTypeMarker
public final class INetworkManagementServiceCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.os.INetworkManagementService")
    public interface G extends ClassAccessor {

        @InheritedNamedType(name = "android.os.INetworkManagementService$Stub")
        @NakedImpl
        interface Stub extends ClassAccessor {

            /**
             * The single IBinder entry is the parameter list used to pick the method. In these
             * files, InheritedMethodId marks static methods, while BundleCAGI uses
             * InheritedMethodLabel for instance ones.
             */
            @ClassArrayAnnotation(classes = {IBinder.class})
            @InheritedMethodId("asInterface")
            NakedStaticMethod<IInterface> asInterface();
        }
    }
}
