/*
 * Describes android.app.ISearchManager and its nested Stub, whose static asInterface takes one
 * IBinder and returns an IInterface. The description is given through annotations on interfaces
 * that extend ClassAccessor. The single group G holds nothing but the Stub.
 */
package com.seltatra.gaia.naked.metadata.android.app;

import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodId;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

// Reflection metadata for android.app.ISearchManager
@CompatMarker
@InheritedTypeMarker
public final class ISearchManagerCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.app.ISearchManager")
    public interface G extends ClassAccessor {

        @InheritedNamedType(name = "android.app.ISearchManager$Stub")
        @NakedImpl
        interface Stub extends ClassAccessor {

            /**
             * The single IBinder parameter is given as a class literal; the result is typed as the
             * general IInterface.
             */
            @ClassArrayAnnotation(classes = {
                    android.os.IBinder.class
            })
            @InheritedMethodId("asInterface")
            NakedStaticMethod<android.os.IInterface> asInterface();

        }

    }

}
