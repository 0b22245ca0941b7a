/*
 * Describes hidden members of BroadcastReceiver and its nested PendingResult class for reflective
 * access, in three parallel accessor sets held by the static fields C, CJ17 and CM23. Each set
 * pairs an outer accessor for getPendingResult and setPendingResult with an inner PendingResult
 * accessor for its constructor and fields. Every member sits in an InitOnce built from a lambda,
 * so the constructors run no lookup; each lambda calls ORG_CLASS() of its own accessor when
 * InitOnce invokes it. The sets differ only in the PendingResult constructor signature and in
 * whether mFlags and mSendingUser are exposed.
 */
package com.seltatra.gaia.naked.metadata.android.content;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.IBinder;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedBoolean;
import com.seltatra.gaia.naked.entity.NakedConstructor;
import com.seltatra.gaia.naked.entity.NakedInt;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedObject;

/**
 * Holder class only: it declares no instance state, and all access goes through the three static
 * accessor instances below.
 */
@CompatMarker
public final class BroadcastReceiverCAG {

    /**
     * Created when BroadcastReceiverCAG is initialized; building it runs only the InitOnceClass,
     * InitOnce and nested accessor constructors, none of the lookup lambdas. The field is public
     * and not final, so callers can replace it.
     */
    public static Impl_C C = new Impl_C();

    /**
     * CJ17 and CM23 are separate instances with their own InitOnce holders, so a member looked up
     * through one is not reused by another even where the target names match.
     */
    public static Impl_CJ17 CJ17 = new Impl_CJ17();
    public static Impl_CM23 CM23 = new Impl_CM23();


    /**
     * Accessor set whose PendingResult constructor takes seven parameters and which exposes
     * neither mFlags nor mSendingUser.
     */
    @NakedImpl
    public static final class Impl_C implements BroadcastReceiverCAGI.C {

        private InitOnceClass __ORG_CLASS;
        private InitOnce<NakedMethod<BroadcastReceiver.PendingResult>> __getPendingResult;
        private InitOnce<NakedMethod<Void>> __setPendingResult;
        public Impl_PendingResult PendingResult;

        public Impl_C() {
            // Every lookup lambda below calls ORG_CLASS(), which reads this field, so it must be
            // set before any holder's get() runs.
            __ORG_CLASS = new InitOnceClass(BroadcastReceiver.class);

            // getPendingResult passes no parameter list, while setPendingResult is looked up by
            // name together with a one-element parameter list holding PendingResult.
            __getPendingResult = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "getPendingResult"));
            __setPendingResult = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "setPendingResult", new Class[]{BroadcastReceiver.PendingResult.class}));

            // The nested accessor is built eagerly here, but its own members stay behind InitOnce
            // like those above; the field is public and not final.
            PendingResult = new Impl_PendingResult();
        }

        @Override
        public Class ORG_CLASS() {
            // Raw cast of whatever InitOnceClass holds; the return type is the raw Class, so
            // callers get no generic type check.
            return (Class) __ORG_CLASS.get();
        }

        @Override
        public NakedMethod<BroadcastReceiver.PendingResult> getPendingResult() {
            // Delegates to the holder, which invokes the lambda from the constructor when it needs
            // to build the NakedMethod.
            return __getPendingResult.get();
        }

        @Override
        public NakedMethod<Void> setPendingResult() {
            // Typed Void as the method has no return value to pass back.
            return __setPendingResult.get();
        }

        /**
         * Accessor for BroadcastReceiver.PendingResult; its holders are separate from the outer
         * class's and are resolved against the nested class.
         */
        @NakedImpl
        public static final class Impl_PendingResult implements BroadcastReceiverCAGI.C.PendingResult {

            private InitOnceClass __ORG_CLASS;
            private InitOnce<NakedConstructor<BroadcastReceiver.PendingResult>> __ctor;
            private InitOnce<NakedBoolean> __mAbortBroadcast;
            private InitOnce<NakedBoolean> __mFinished;
            private InitOnce<NakedBoolean> __mInitialStickyHint;
            private InitOnce<NakedBoolean> __mOrderedHint;
            private InitOnce<NakedInt> __mResultCode;
            private InitOnce<NakedObject<String>> __mResultData;
            private InitOnce<NakedObject<Bundle>> __mResultExtras;
            private InitOnce<NakedObject<IBinder>> __mToken;
            private InitOnce<NakedInt> __mType;

            public Impl_PendingResult() {
                // Targets the nested PendingResult class, so every field lookup below names a
                // field of PendingResult, not of BroadcastReceiver.
                __ORG_CLASS = new InitOnceClass(BroadcastReceiver.PendingResult.class);

                // Parameter types are given in declaration order: int, String, Bundle, int,
                // boolean, boolean, IBinder, seven in all; the variants in Impl_CJ17 and Impl_CM23
                // append one and two more ints.
                __ctor = new InitOnce<>(() -> new NakedConstructor<>(ORG_CLASS(), new Class[]{int.class, String.class, Bundle.class, int.class, boolean.class, boolean.class, IBinder.class}));
                // Field lookups go by exact name string; the wrapper class chosen per field
                // (NakedBoolean, NakedInt, or NakedObject with its type argument) sets the value
                // type callers see for that field.
                __mAbortBroadcast = new InitOnce<>(() -> new NakedBoolean(ORG_CLASS(), "mAbortBroadcast"));
                __mFinished = new InitOnce<>(() -> new NakedBoolean(ORG_CLASS(), "mFinished"));
                __mInitialStickyHint = new InitOnce<>(() -> new NakedBoolean(ORG_CLASS(), "mInitialStickyHint"));
                __mOrderedHint = new InitOnce<>(() -> new NakedBoolean(ORG_CLASS(), "mOrderedHint"));
                __mResultCode = new InitOnce<>(() -> new NakedInt(ORG_CLASS(), "mResultCode"));
                __mResultData = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mResultData"));
                __mResultExtras = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mResultExtras"));
                __mToken = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mToken"));
                __mType = new InitOnce<>(() -> new NakedInt(ORG_CLASS(), "mType"));
            }

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }
            @Override
            public NakedConstructor<BroadcastReceiver.PendingResult> ctor() {
                // Returns the wrapper for the seven-parameter constructor declared above;
                // construction arguments must follow that order.
                return __ctor.get();
            }
            @Override
            public NakedBoolean mAbortBroadcast() {
                return __mAbortBroadcast.get();
            }
            @Override
            public NakedBoolean mFinished() {
                return __mFinished.get();
            }
            @Override
            public NakedBoolean mInitialStickyHint() {
                return __mInitialStickyHint.get();
            }
            @Override
            public NakedBoolean mOrderedHint() {
                return __mOrderedHint.get();
            }
            @Override
            public NakedInt mResultCode() {
                return __mResultCode.get();
            }
            @Override
            public NakedObject<String> mResultData() {
                return __mResultData.get();
            }
            @Override
            public NakedObject<Bundle> mResultExtras() {
                return __mResultExtras.get();
            }
            @Override
            public NakedObject<IBinder> mToken() {
                return __mToken.get();
            }
            @Override
            public NakedInt mType() {
                return __mType.get();
            }
        }
    }


    /**
     * Same BroadcastReceiver lookups as Impl_C; only its PendingResult accessor differs, with a
     * nine-parameter constructor and the extra fields mFlags and mSendingUser.
     */
    @NakedImpl
    public static final class Impl_CM23 implements BroadcastReceiverCAGI.CM23 {

        private InitOnceClass __ORG_CLASS;
        private InitOnce<NakedMethod<BroadcastReceiver.PendingResult>> __getPendingResult;
        private InitOnce<NakedMethod<Void>> __setPendingResult;
        public Impl_PendingResult PendingResult;

        public Impl_CM23() {
            __ORG_CLASS = new InitOnceClass(BroadcastReceiver.class);

            __getPendingResult = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "getPendingResult"));
            __setPendingResult = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "setPendingResult", new Class[]{BroadcastReceiver.PendingResult.class}));

            PendingResult = new Impl_PendingResult();
        }

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        @Override
        public NakedMethod<BroadcastReceiver.PendingResult> getPendingResult() {
            return __getPendingResult.get();
        }

        @Override
        public NakedMethod<Void> setPendingResult() {
            return __setPendingResult.get();
        }

        /**
         * Twelve holders, the largest set: those of Impl_CJ17's PendingResult accessor plus
         * mFlags.
         */
        @NakedImpl
        public static final class Impl_PendingResult implements BroadcastReceiverCAGI.CM23.PendingResult {

            private InitOnceClass __ORG_CLASS;
            private InitOnce<NakedConstructor<BroadcastReceiver.PendingResult>> __ctor;
            private InitOnce<NakedBoolean> __mAbortBroadcast;
            private InitOnce<NakedBoolean> __mFinished;
            private InitOnce<NakedInt> __mFlags;
            private InitOnce<NakedBoolean> __mInitialStickyHint;
            private InitOnce<NakedBoolean> __mOrderedHint;
            private InitOnce<NakedInt> __mResultCode;
            private InitOnce<NakedObject<String>> __mResultData;
            private InitOnce<NakedObject<Bundle>> __mResultExtras;
            private InitOnce<NakedInt> __mSendingUser;
            private InitOnce<NakedObject<IBinder>> __mToken;
            private InitOnce<NakedInt> __mType;

            public Impl_PendingResult() {
                __ORG_CLASS = new InitOnceClass(BroadcastReceiver.PendingResult.class);

                // Nine parameter types: the seven of Impl_C's variant followed by two ints; the
                // list must match the target constructor in count and order.
                __ctor = new InitOnce<>(() -> new NakedConstructor<>(ORG_CLASS(), new Class[]{int.class, String.class, Bundle.class, int.class, boolean.class, boolean.class, IBinder.class, int.class, int.class}));
                __mAbortBroadcast = new InitOnce<>(() -> new NakedBoolean(ORG_CLASS(), "mAbortBroadcast"));
                __mFinished = new InitOnce<>(() -> new NakedBoolean(ORG_CLASS(), "mFinished"));
                // mFlags is declared only in this accessor set; Impl_C and Impl_CJ17 have no
                // holder for it.
                __mFlags = new InitOnce<>(() -> new NakedInt(ORG_CLASS(), "mFlags"));
                __mInitialStickyHint = new InitOnce<>(() -> new NakedBoolean(ORG_CLASS(), "mInitialStickyHint"));
                __mOrderedHint = new InitOnce<>(() -> new NakedBoolean(ORG_CLASS(), "mOrderedHint"));
                __mResultCode = new InitOnce<>(() -> new NakedInt(ORG_CLASS(), "mResultCode"));
                __mResultData = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mResultData"));
                __mResultExtras = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mResultExtras"));
                // mSendingUser is shared with Impl_CJ17 but absent from Impl_C.
                __mSendingUser = new InitOnce<>(() -> new NakedInt(ORG_CLASS(), "mSendingUser"));
                __mToken = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mToken"));
                __mType = new InitOnce<>(() -> new NakedInt(ORG_CLASS(), "mType"));
            }

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }
            @Override
            public NakedConstructor<BroadcastReceiver.PendingResult> ctor() {
                return __ctor.get();
            }
            @Override
            public NakedBoolean mAbortBroadcast() {
                return __mAbortBroadcast.get();
            }
            @Override
            public NakedBoolean mFinished() {
                return __mFinished.get();
            }
            @Override
            public NakedInt mFlags() {
                // Available only through CM23.PendingResult; code holding a C or CJ17 accessor
                // cannot reach this field through it.
                return __mFlags.get();
            }
            @Override
            public NakedBoolean mInitialStickyHint() {
                return __mInitialStickyHint.get();
            }
            @Override
            public NakedBoolean mOrderedHint() {
                return __mOrderedHint.get();
            }
            @Override
            public NakedInt mResultCode() {
                return __mResultCode.get();
            }
            @Override
            public NakedObject<String> mResultData() {
                return __mResultData.get();
            }
            @Override
            public NakedObject<Bundle> mResultExtras() {
                return __mResultExtras.get();
            }
            @Override
            public NakedInt mSendingUser() {
                return __mSendingUser.get();
            }
            @Override
            public NakedObject<IBinder> mToken() {
                return __mToken.get();
            }
            @Override
            public NakedInt mType() {
                return __mType.get();
            }
        }
    }


    /**
     * Same BroadcastReceiver lookups as the other two sets; its PendingResult accessor sits
     * between them, with an eight-parameter constructor and mSendingUser but no mFlags.
     */
    @NakedImpl
    public static final class Impl_CJ17 implements BroadcastReceiverCAGI.CJ17 {

        private InitOnceClass __ORG_CLASS;
        private InitOnce<NakedMethod<BroadcastReceiver.PendingResult>> __getPendingResult;
        private InitOnce<NakedMethod<Void>> __setPendingResult;
        public Impl_PendingResult PendingResult;

        public Impl_CJ17() {
            __ORG_CLASS = new InitOnceClass(BroadcastReceiver.class);

            __getPendingResult = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "getPendingResult"));
            __setPendingResult = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "setPendingResult", new Class[]{BroadcastReceiver.PendingResult.class}));

            PendingResult = new Impl_PendingResult();
        }

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        @Override
        public NakedMethod<BroadcastReceiver.PendingResult> getPendingResult() {
            return __getPendingResult.get();
        }

        @Override
        public NakedMethod<Void> setPendingResult() {
            return __setPendingResult.get();
        }

        /**
         * Eleven holders: Impl_C's PendingResult set plus mSendingUser.
         */
        @NakedImpl
        public static final class Impl_PendingResult implements BroadcastReceiverCAGI.CJ17.PendingResult {

            private InitOnceClass __ORG_CLASS;
            private InitOnce<NakedConstructor<BroadcastReceiver.PendingResult>> __ctor;
            private InitOnce<NakedBoolean> __mAbortBroadcast;
            private InitOnce<NakedBoolean> __mFinished;
            private InitOnce<NakedBoolean> __mInitialStickyHint;
            private InitOnce<NakedBoolean> __mOrderedHint;
            private InitOnce<NakedInt> __mResultCode;
            private InitOnce<NakedObject<String>> __mResultData;
            private InitOnce<NakedObject<Bundle>> __mResultExtras;
            private InitOnce<NakedInt> __mSendingUser;
            private InitOnce<NakedObject<IBinder>> __mToken;
            private InitOnce<NakedInt> __mType;

            public Impl_PendingResult() {
                __ORG_CLASS = new InitOnceClass(BroadcastReceiver.PendingResult.class);

                // Eight parameter types: Impl_C's seven followed by one int.
                __ctor = new InitOnce<>(() -> new NakedConstructor<>(ORG_CLASS(), new Class[]{int.class, String.class, Bundle.class, int.class, boolean.class, boolean.class, IBinder.class, int.class}));
                __mAbortBroadcast = new InitOnce<>(() -> new NakedBoolean(ORG_CLASS(), "mAbortBroadcast"));
                __mFinished = new InitOnce<>(() -> new NakedBoolean(ORG_CLASS(), "mFinished"));
                __mInitialStickyHint = new InitOnce<>(() -> new NakedBoolean(ORG_CLASS(), "mInitialStickyHint"));
                __mOrderedHint = new InitOnce<>(() -> new NakedBoolean(ORG_CLASS(), "mOrderedHint"));
                __mResultCode = new InitOnce<>(() -> new NakedInt(ORG_CLASS(), "mResultCode"));
                __mResultData = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mResultData"));
                __mResultExtras = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mResultExtras"));
                __mSendingUser = new InitOnce<>(() -> new NakedInt(ORG_CLASS(), "mSendingUser"));
                __mToken = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mToken"));
                __mType = new InitOnce<>(() -> new NakedInt(ORG_CLASS(), "mType"));
            }

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }
            @Override
            public NakedConstructor<BroadcastReceiver.PendingResult> ctor() {
                return __ctor.get();
            }
            @Override
            public NakedBoolean mAbortBroadcast() {
                return __mAbortBroadcast.get();
            }
            @Override
            public NakedBoolean mFinished() {
                return __mFinished.get();
            }
            @Override
            public NakedBoolean mInitialStickyHint() {
                return __mInitialStickyHint.get();
            }
            @Override
            public NakedBoolean mOrderedHint() {
                return __mOrderedHint.get();
            }
            @Override
            public NakedInt mResultCode() {
                return __mResultCode.get();
            }
            @Override
            public NakedObject<String> mResultData() {
                return __mResultData.get();
            }
            @Override
            public NakedObject<Bundle> mResultExtras() {
                return __mResultExtras.get();
            }
            @Override
            public NakedInt mSendingUser() {
                // Same field name and wrapper type as in Impl_CM23's accessor, but resolved
                // through this instance's own holder.
                return __mSendingUser.get();
            }
            @Override
            public NakedObject<IBinder> mToken() {
                return __mToken.get();
            }
            @Override
            public NakedInt mType() {
                // mType is present in all three PendingResult accessors with the same NakedInt
                // wrapper.
                return __mType.get();
            }
        }
    }

}
