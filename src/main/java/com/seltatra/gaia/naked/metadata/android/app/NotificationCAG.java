/*
 * Holds one shared instance per nested group, each implementing the matching NotificationCAGI
 * interface and handing out reflection handles on Notification or Notification.Builder. Each group
 * keeps its target class in an InitOnceClass and builds each handle through a supplier held by
 * InitOnce, which calls ORG_CLASS() to name the owning class. Callers go through a static field
 * and then an accessor, for example NotificationCAG.M.mSmallIcon().
 */
package com.seltatra.gaia.naked.metadata.android.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedObject;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

/**
 * Lazily resolved reflection handles for hidden members of {@link Notification},
 * grouped by the platform level they apply to.
 */
@CompatMarker
public final class NotificationCAG {

    /**
     * The four static fields are created when NotificationCAG is initialised. They are public and
     * not final, so every caller shares whichever instance a field holds at the time of the call.
     */
    public static Impl_G G = new Impl_G();
    public static Impl_L L = new Impl_L();
    public static Impl_M M = new Impl_M();
    public static Impl_O26 O26 = new Impl_O26();


    @NakedImpl
    public static final class Impl_G implements NotificationCAGI.G {

        /**
         * Declared before the handle field so that it is already assigned whenever that field's
         * supplier calls ORG_CLASS(). Every group below keeps the same order.
         */
        private final InitOnceClass __ORG_CLASS = new InitOnceClass(Notification.class);

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        /**
         * Builds the setLatestEventInfo handle on Notification with the four parameter types in
         * this order. The array must stay in step with the ClassArrayAnnotation on
         * NotificationCAGI.G.setLatestEventInfo, which lists the same types in the same order.
         */
        private final InitOnce<NakedMethod<Void>> __setLatestEventInfo = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "setLatestEventInfo", new Class<?>[]{Context.class, CharSequence.class, CharSequence.class, PendingIntent.class}));

        @Override
        public NakedMethod<Void> setLatestEventInfo() {
            return __setLatestEventInfo.get();
        }

    }

    @NakedImpl
    public static final class Impl_L implements NotificationCAGI.L {

        private final InitOnceClass __ORG_CLASS = new InitOnceClass(Notification.class);

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        /**
         * An instance field rather than a static one, so the Builder handles are reached as
         * NotificationCAG.L.Builder and belong to whichever Impl_L that static field holds.
         */
        public Impl_Builder Builder = new Impl_Builder();

        @NakedImpl
        public static final class Impl_Builder implements NotificationCAGI.L.Builder {
            /**
             * Targets Notification.Builder rather than Notification, so rebuild below is looked up
             * on the builder class.
             */
            private final InitOnceClass __ORG_CLASS = new InitOnceClass(Notification.Builder.class);

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            /**
             * A static-method handle that takes a Context and a Notification and is typed to
             * return a Notification.
             */
            private final InitOnce<NakedStaticMethod<Notification>> __rebuild = new InitOnce<>(() -> new NakedStaticMethod<>(ORG_CLASS(), "rebuild", new Class<?>[]{Context.class, Notification.class}));

            @Override
            public NakedStaticMethod<Notification> rebuild() {
                return __rebuild.get();
            }
        }
    }

    @NakedImpl
    public static final class Impl_M implements NotificationCAGI.M {

        private final InitOnceClass __ORG_CLASS = new InitOnceClass(Notification.class);

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        /**
         * Field handles pass only the owning class and the field name, with no parameter list. The
         * Icon type appears only in the generic declaration.
         */
        private final InitOnce<NakedObject<Icon>> __mLargeIcon = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mLargeIcon"));

        @Override
        public NakedObject<Icon> mLargeIcon() {
            return __mLargeIcon.get();
        }

        private final InitOnce<NakedObject<Icon>> __mSmallIcon = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mSmallIcon"));

        @Override
        public NakedObject<Icon> mSmallIcon() {
            return __mSmallIcon.get();
        }
    }

    @NakedImpl
    public static final class Impl_O26 implements NotificationCAGI.O26 {

        private final InitOnceClass __ORG_CLASS = new InitOnceClass(Notification.class);

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        /**
         * Handle for mChannelId on Notification, typed as String. Code outside this package
         * reaches it only through NotificationCAG.O26, because NotificationCAGI.O26 is
         * package-private.
         */
        private final InitOnce<NakedObject<String>> __mChannelId = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mChannelId"));

        @Override
        public NakedObject<String> mChannelId() {
            return __mChannelId.get();
        }
    }

}
