/*
 * Exposes a handle to the static asInterface(IBinder) method of
 * android.content.ContentProviderNative through the shared static instance G. The class is
 * resolved from its name string, and the method handle is then built from that class, the method
 * name and a one-element parameter array, so asInterface() yields a NakedStaticMethod whose result
 * is typed IInterface.
 */
package com.seltatra.gaia.naked.metadata.android.content;

import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@CompatMarker
public final class ContentProviderNativeCAG {
    public static Impl_G G = new Impl_G();

    /**
     * Lazily resolved reflection handles for {@link ContentProviderNativeCAGI.G}.
     */
    @NakedImpl
    public static final class Impl_G implements ContentProviderNativeCAGI.G {
        private InitOnceClass orgClass = new InitOnceClass("android.content.ContentProviderNative");
        private InitOnce<NakedStaticMethod<IInterface>> asInterfaceRef =
                new InitOnce<>(() -> new NakedStaticMethod<>(ORG_CLASS(), "asInterface", new Class[]{IBinder.class}));

        @Override
        public Class ORG_CLASS() {
            return (Class) orgClass.get();
        }

        @Override
        public NakedStaticMethod<IInterface> asInterface() {
            return asInterfaceRef.get();
        }
    }
}
