/*
 * Declares, as annotated interfaces, which Notification and Notification.Builder members each
 * NotificationCAG group exposes. Each interface names its target class through
 * InheritedClassAnnotation. Each method names its member through an annotation value that matches
 * the string its implementation passes when building the handle. In this file the kind of
 * annotation follows the kind of handle: InheritedMethodLabel for NakedMethod, InheritedMethodId
 * for NakedStaticMethod and InheritedMethodNamed for NakedObject.
 */
package com.seltatra.gaia.naked.metadata.android.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;

import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedClassAnnotation;
import com.seltatra.gaia.annotation.InheritedMethodId;
import com.seltatra.gaia.annotation.InheritedMethodLabel;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedObject;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

/**
 * Declarations of the hidden {@link Notification} members resolved by {@link NotificationCAG}.
 */
@CompatMarker
@InheritedTypeMarker
public final class NotificationCAGI {

    @NakedImpl
    @InheritedClassAnnotation(type = Notification.class)
    public interface G extends ClassAccessor {
        /**
         * The class list repeats, in the same order, the parameter types that
         * NotificationCAG.Impl_G passes when it builds this handle. If one is changed without the
         * other, the two disagree.
         */
        @InheritedMethodLabel(value = "setLatestEventInfo")
        @ClassArrayAnnotation(classes = {Context.class, CharSequence.class, CharSequence.class, PendingIntent.class})
        NakedMethod<Void> setLatestEventInfo();

    }

    @NakedImpl
    @InheritedClassAnnotation(type = Notification.class)
    public interface L extends ClassAccessor {
        /**
         * Nested inside L, so its implementation is reached through an L instance. It targets
         * Notification.Builder rather than the outer Notification.
         */
        @NakedImpl
        @InheritedClassAnnotation(type = Notification.Builder.class)
        interface Builder extends ClassAccessor {
            @InheritedMethodId(value = "rebuild")
            @ClassArrayAnnotation(classes = {Context.class, Notification.class})
            NakedStaticMethod<Notification> rebuild();
        }
    }

    @NakedImpl
    @InheritedClassAnnotation(type = Notification.class)
    public interface M extends ClassAccessor {
        @InheritedMethodNamed(value = "mLargeIcon")
        NakedObject<Icon> mLargeIcon();

        @InheritedMethodNamed(value = "mSmallIcon")
        NakedObject<Icon> mSmallIcon();
    }

    /**
     * Package-private, unlike the other three interfaces, while its implementation
     * NotificationCAG.Impl_O26 is public.
     */
    @NakedImpl
    @InheritedClassAnnotation(type = Notification.class)
    interface O26 extends ClassAccessor {
        @InheritedMethodNamed(value = "mChannelId")
        NakedObject<String> mChannelId();
    }

}
