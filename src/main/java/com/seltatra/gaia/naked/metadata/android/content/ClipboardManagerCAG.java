package com.seltatra.gaia.naked.metadata.android.content;

import android.content.ClipboardManager;
import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedObject;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

/**
 * Lazily resolved reflection handles for the members {@link ClipboardManagerCAGI} declares.
 */
@CompatMarker
public final class ClipboardManagerCAG {

    public static Impl_O26 O26 = new Impl_O26();
    public static Impl__N24 _N24 = new Impl__N24();

    @NakedImpl
    public static final class Impl_O26 implements ClipboardManagerCAGI.O26 {
        private InitOnceClass __ORG_CLASS = new InitOnceClass(ClipboardManager.class);

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedObject<IInterface>> __mService = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mService"));

        @Override
        public NakedObject<IInterface> mService() {
            return __mService.get();
        }
    }

    @NakedImpl
    public static final class Impl__N24 implements ClipboardManagerCAGI._N24 {
        private InitOnceClass __ORG_CLASS = new InitOnceClass(ClipboardManager.class);

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedStaticObject<IInterface>> __sService = new InitOnce<>(() -> new NakedStaticObject<>(ORG_CLASS(), "sService"));

        @Override
        public NakedStaticObject<IInterface> sService() {
            return __sService.get();
        }

        private InitOnce<NakedStaticMethod<IInterface>> __getService = new InitOnce<>(() -> new NakedStaticMethod<>(ORG_CLASS(), "getService"));

        @Override
        public NakedStaticMethod<IInterface> getService() {
            return __getService.get();
        }
    }
}
