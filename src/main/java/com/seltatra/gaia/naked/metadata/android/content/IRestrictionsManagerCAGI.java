/*
 * Declares the accessor contract for android.content.IRestrictionsManager, with a nested Stub
 * contract for the static asInterface(IBinder) method; IRestrictionsManagerCAG.Impl_G and its
 * Impl_Stub implement the two.
 */
package com.seltatra.gaia.naked.metadata.android.content;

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

@InheritedTypeMarker
@CompatMarker
public final class IRestrictionsManagerCAGI {
    @InheritedNamedType(name = "android.content.IRestrictionsManager")
    @NakedImpl
    public interface G extends ClassAccessor {
        /**
         * Nested inside G to mirror the nesting of Stub inside IRestrictionsManager; its name
         * string uses $ for that nesting.
         */
        @InheritedNamedType(name = "android.content.IRestrictionsManager$Stub")
        @NakedImpl
        interface Stub extends ClassAccessor {
            @InheritedMethodId(value = "asInterface")
            @ClassArrayAnnotation(classes = {IBinder.class})
            NakedStaticMethod<IInterface> asInterface();
        }
    }
}
