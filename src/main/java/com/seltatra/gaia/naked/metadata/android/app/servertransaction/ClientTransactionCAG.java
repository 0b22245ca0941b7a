package com.seltatra.gaia.naked.metadata.android.app.servertransaction;

import android.os.IBinder;
import java.util.List;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedObject;

/**
 * Lazily resolved reflection handles for the members {@link ClientTransactionCAGI} declares.
 */
@CompatMarker
public final class ClientTransactionCAG {

    public static Impl_P28 P28 = new Impl_P28();

    @NakedImpl
    public static final class Impl_P28 implements ClientTransactionCAGI.P28 {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.servertransaction.ClientTransaction");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedObject<IBinder>> __mActivityToken = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mActivityToken"));

        @Override
        public NakedObject<IBinder> mActivityToken() {
            return __mActivityToken.get();
        }

        private InitOnce<NakedObject<List<Object>>> __mActivityCallbacks = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mActivityCallbacks"));

        @Override
        public NakedObject<List<Object>> mActivityCallbacks() {
            return __mActivityCallbacks.get();
        }
    }
}
