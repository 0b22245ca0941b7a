/*
 * Gives reflective access to the mContentProvider field of android.content.ContentProviderClient
 * through a shared static instance, G, that implements ContentProviderClientCAGI.G. Impl_G keeps
 * its class handle and its field handle in InitOnce holders, and the field handle is built from a
 * lambda that calls ORG_CLASS(), so the field lookup depends on the class handle.
 */
package com.seltatra.gaia.naked.metadata.android.content;

import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedObject;

@CompatMarker
public final class ContentProviderClientCAG {
    public static Impl_G G = new Impl_G();

    /**
     * Lazily resolved reflection handles for {@link ContentProviderClientCAGI.G}.
     */
    @NakedImpl
    public static final class Impl_G implements ContentProviderClientCAGI.G {
        private InitOnceClass orgClass = new InitOnceClass(android.content.ContentProviderClient.class);
        /**
         * Declared after orgClass, so orgClass is already assigned even if InitOnce were to run
         * this lambda during construction.
         */
        private InitOnce<NakedObject<IInterface>> contentProviderRef = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mContentProvider"));

        @Override
        public Class ORG_CLASS() {
            return (Class) orgClass.get();
        }

        @Override
        public NakedObject<IInterface> mContentProvider() {
            return contentProviderRef.get();
        }
    }
}
