/*
 * Declares the accessor contract for the mActions field of android.content.IntentFilter, which
 * IntentFilterCAG.Impl_G implements.
 */
package com.seltatra.gaia.naked.metadata.android.content;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedClassAnnotation;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedObject;

import java.util.List;

@InheritedTypeMarker
@CompatMarker
public final class IntentFilterCAGI {
    @InheritedClassAnnotation(type = android.content.IntentFilter.class)
    @NakedImpl
    public interface G extends ClassAccessor {
        @InheritedMethodNamed(value = "mActions")
        NakedObject<List<String>> mActions();
    }
}
