/*
 * Declares the accessor contract for android.media.IMediaRouterService and its binder Stub class.
 * Both are identified only by name strings. The only member is the static asInterface method on
 * Stub, which IMediaRouterServiceCAG.Impl_G.Impl_Stub implements.
 */
package com.seltatra.gaia.naked.metadata.android.media;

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
final public class IMediaRouterServiceCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.media.IMediaRouterService")
    public interface G extends ClassAccessor {

        @NakedImpl
        @InheritedNamedType(name = "android.media.IMediaRouterService$Stub")
        interface Stub extends ClassAccessor {

            /**
             * The single IBinder parameter type given here matches the IBinder.class argument that
             * Impl_Stub passes when it builds the asInterface handle.
             */
            @ClassArrayAnnotation(classes = {IBinder.class})
            @InheritedMethodId("asInterface")
            NakedStaticMethod<IInterface> asInterface();
        }
    }

}
