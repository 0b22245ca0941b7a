/*
 * Declares the PendingIntent members behind PendingIntentCAG: a field handle in G and a method
 * handle in J18. Each interface is tied to PendingIntent through InheritedClassAnnotation, and
 * each member by an annotation value that matches the string in the implementation.
 */
package com.seltatra.gaia.naked.metadata.android.app;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedClassAnnotation;
import com.seltatra.gaia.annotation.InheritedMethodLabel;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedObject;

/**
 * Declarations of the hidden {@link PendingIntent} members resolved by {@link PendingIntentCAG}.
 */
@CompatMarker
@InheritedTypeMarker
public final class PendingIntentCAGI {

    @NakedImpl
    @InheritedClassAnnotation(type = PendingIntent.class)
    public interface G extends ClassAccessor{
        @InheritedMethodNamed(value = "mTarget")
        NakedObject<IInterface> mTarget();
    }

    @NakedImpl
    @InheritedClassAnnotation(type = PendingIntent.class)
    public interface J18 extends ClassAccessor{
        /**
         * Marks this method handle with InheritedMethodLabel, as setLatestEventInfo is marked in
         * NotificationCAGI, while the field above uses InheritedMethodNamed.
         */
        @InheritedMethodLabel(value = "getIntent")
        NakedMethod<Intent> getIntent();
    }
}
