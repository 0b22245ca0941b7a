/*
 * Describes, through annotated interface methods, what ServiceStartArgsCAG implements for
 * android.app.ServiceStartArgs: one constructor handle and one handle per public final field.
 * Field methods carry the exact field name in InheritedMethodNamed. The constructor carries no
 * name and is identified only by its parameter types.
 */
package com.seltatra.gaia.naked.metadata.android.app;

import android.content.Intent;

import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedMethodFlag;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedBoolean;
import com.seltatra.gaia.naked.entity.NakedConstructor;
import com.seltatra.gaia.naked.entity.NakedInt;
import com.seltatra.gaia.naked.entity.NakedObject;

@InheritedTypeMarker
@CompatMarker
public final class ServiceStartArgsCAGI {

    // from android.app.ServiceStartArgs
    @InheritedNamedType(name = "android.app.ServiceStartArgs")
    @NakedImpl
    public interface G extends ClassAccessor {

        // ServiceStartArgs(boolean taskRemoved, int startId, int flags, Intent args)
        @ClassArrayAnnotation(classes = { boolean.class, int.class, int.class, Intent.class })
        @InheritedMethodFlag
        NakedConstructor<Object> ctor();

        // public final boolean taskRemoved;
        @InheritedMethodNamed(value = "taskRemoved")
        NakedBoolean taskRemoved();

        // public final int startId;
        @InheritedMethodNamed(value = "startId")
        NakedInt startId();

        // public final int flags;
        @InheritedMethodNamed(value = "flags")
        NakedInt flags();

        // public final Intent args;
        @InheritedMethodNamed(value = "args")
        NakedObject<Intent> args();
    }
}
