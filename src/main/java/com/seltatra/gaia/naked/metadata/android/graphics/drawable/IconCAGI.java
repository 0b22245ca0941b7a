/*
 * Describes three instance fields of android.graphics.drawable.Icon, mType, mObj1 and mString1, as
 * NakedObject handles typed Integer, Object and String. Unlike accessors that give their class as
 * a name string, this one refers to Icon.class directly, so Icon must be on the compile classpath.
 * @TargetApi(23) tells Android lint that the code targets API level 23.
 */
package com.seltatra.gaia.naked.metadata.android.graphics.drawable;

import android.annotation.TargetApi;
import android.graphics.drawable.Icon;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedClassAnnotation;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedObject;

@TargetApi(23)
@CompatMarker
@InheritedTypeMarker
public final class IconCAGI {

    @NakedImpl
    @InheritedClassAnnotation( type = Icon.class)
    public interface G extends ClassAccessor {
        @InheritedMethodNamed("mType")
        NakedObject<Integer> mType();

        @InheritedMethodNamed("mObj1")
        NakedObject<Object> mObj1();

        @InheritedMethodNamed("mString1")
        NakedObject<String> mString1();
    }

}
