package com.seltatra.gaia.naked.metadata.java.lang;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedClassAnnotation;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedObject;

/**
 * Private members of {@link Class}.
 */
@CompatMarker
@InheritedTypeMarker
public final class ClassCAGI {

    @NakedImpl
    @InheritedClassAnnotation(type = Class.class)
    public interface G extends ClassAccessor {
        @InheritedMethodNamed(value = "name")
        NakedObject<String> name();
    }
}
