/*
 * Implements two accessor contracts from MessageCAGI for android.os.Message, each exposed as its
 * own shared static instance. L21 holds a handle to the static updateCheckRecycle method taking an
 * int, and G holds a handle to the obj field. Both look up the class from the Message.class
 * literal rather than a name, and each keeps its own orgClass wrapper.
 */
package com.seltatra.gaia.naked.metadata.android.os;

import android.os.Message;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedObject;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@CompatMarker
public final class MessageCAG {

    public static Impl_G G = new Impl_G();
    public static Impl_L21 L21 = new Impl_L21();

    @NakedImpl
    public final static class Impl_L21 implements MessageCAGI.L21 {

        private InitOnceClass orgClass = new InitOnceClass(Message.class);

        @Override
        public Class ORG_CLASS() {
            return (Class) orgClass.get();
        }

        /**
         * The primitive int.class is needed for the lookup to match updateCheckRecycle(int);
         * Integer.class would name a different signature.
         */
        private InitOnce<NakedStaticMethod<Void>> updateCheckRecycle =
                new InitOnce<>(() -> new NakedStaticMethod(ORG_CLASS(), "updateCheckRecycle",
                        new Class[]{int.class}));
        @Override
        public NakedStaticMethod<Void> updateCheckRecycle() {
            return updateCheckRecycle.get();
        }
    }

    @NakedImpl
    public final static class Impl_G implements MessageCAGI.G {

        private InitOnceClass orgClass = new InitOnceClass(Message.class);

        @Override
        public Class ORG_CLASS() {
            return (Class) orgClass.get();
        }

        /**
         * This is typed as Object because obj holds any value, and reading it needs a Message
         * instance.
         */
        private InitOnce<NakedObject<Object>> obj =
                new InitOnce<>(() -> new NakedObject(ORG_CLASS(), "obj"));
        @Override
        public NakedObject<Object> obj() {
            return obj.get();
        }
    }
}
