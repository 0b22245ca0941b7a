package com.seltatra.gaia.naked.metadata.android.database;

import android.database.ContentObserver;
import android.net.Uri;
import java.util.Collection;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedObject;

/**
 * Lazily resolved reflection handles for the members {@link ContentObserverCAGI} declares.
 */
@CompatMarker
public final class ContentObserverCAG {

    public static Impl_G G = new Impl_G();
    public static Impl__Q29 _Q29 = new Impl__Q29();
    public static Impl_R30 R30 = new Impl_R30();

    public static final class Impl_G implements ContentObserverCAGI.G {
        public Impl_Transport Transport = new Impl_Transport();

        @NakedImpl
        public static final class Impl_Transport implements ContentObserverCAGI.G.Transport {
            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.database.ContentObserver$Transport");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            private InitOnce<NakedObject<ContentObserver>> __mContentObserver = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mContentObserver"));

            @Override
            public NakedObject<ContentObserver> mContentObserver() {
                return __mContentObserver.get();
            }
        }
    }

    @NakedImpl
    public static final class Impl__Q29 implements ContentObserverCAGI._Q29 {
        private InitOnceClass __ORG_CLASS = new InitOnceClass(ContentObserver.class);

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedMethod<Void>> __dispatchChange = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "dispatchChange", new Class<?>[]{boolean.class, Uri.class, int.class}));

        @Override
        public NakedMethod<Void> dispatchChange() {
            return __dispatchChange.get();
        }
    }

    @NakedImpl
    public static final class Impl_R30 implements ContentObserverCAGI.R30 {
        private InitOnceClass __ORG_CLASS = new InitOnceClass(ContentObserver.class);

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedMethod<Void>> __dispatchChange = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "dispatchChange", new Class<?>[]{boolean.class, Collection.class, int.class, int.class}));

        @Override
        public NakedMethod<Void> dispatchChange() {
            return __dispatchChange.get();
        }
    }
}
