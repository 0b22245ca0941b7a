package com.seltatra.gaia.naked.metadata.android.content;

import android.content.IntentSender;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedClassAnnotation;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedObject;

/**
 * The hidden members {@link IntentSenderCAG} resolves.
 */
@CompatMarker
@InheritedTypeMarker
public final class IntentSenderCAGI {

    @NakedImpl
    @InheritedClassAnnotation(type = IntentSender.class)
    public interface G extends ClassAccessor {
        @InheritedMethodNamed(value = "mTarget")
        NakedObject<Object> mTarget();
    }
}
