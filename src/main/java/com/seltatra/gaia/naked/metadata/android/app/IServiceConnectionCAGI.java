/*
 * Describes two parameter lists for the connected method of android.app.IServiceConnection. O26
 * takes ComponentName, IBinder and boolean, while _N25 takes only ComponentName and IBinder. Both
 * carry the same label, so the group interface chosen decides which overload a lookup resolves.
 */
package com.seltatra.gaia.naked.metadata.android.app;

import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodLabel;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedMethod;

// Reflection metadata for android.app.IServiceConnection
@CompatMarker
@InheritedTypeMarker
public final class IServiceConnectionCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.app.IServiceConnection")
    public interface O26 extends ClassAccessor {

        /**
         * The trailing boolean is the only difference from the _N25 list below.
         */
        @ClassArrayAnnotation(classes = {
                android.content.ComponentName.class,
                android.os.IBinder.class,
                boolean.class
        })
        @InheritedMethodLabel("connected")
        NakedMethod<Void> connected();

    }

    @NakedImpl
    @InheritedNamedType(name = "android.app.IServiceConnection")
    public interface _N25 extends ClassAccessor {

        /**
         * Two-parameter form, without the boolean.
         */
        @ClassArrayAnnotation(classes = {
                android.content.ComponentName.class,
                android.os.IBinder.class
        })
        @InheritedMethodLabel("connected")
        NakedMethod<Void> connected();

    }

}
