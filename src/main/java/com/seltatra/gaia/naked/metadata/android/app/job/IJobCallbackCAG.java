package com.seltatra.gaia.naked.metadata.android.app.job;

import android.app.job.JobWorkItem;
import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

/**
 * Lazily resolved reflection handles for the members {@link IJobCallbackCAGI} declares.
 */
@CompatMarker
public final class IJobCallbackCAG {

    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G implements IJobCallbackCAGI.G {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.job.IJobCallback");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        public Impl_Stub Stub = new Impl_Stub();

        private InitOnce<NakedMethod<Void>> __acknowledgeStartMessage = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "acknowledgeStartMessage", new Class<?>[]{int.class, boolean.class}));

        @Override
        public NakedMethod<Void> acknowledgeStartMessage() {
            return __acknowledgeStartMessage.get();
        }

        private InitOnce<NakedMethod<Void>> __acknowledgeStopMessage = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "acknowledgeStopMessage", new Class<?>[]{int.class, boolean.class}));

        @Override
        public NakedMethod<Void> acknowledgeStopMessage() {
            return __acknowledgeStopMessage.get();
        }

        private InitOnce<NakedMethod<Void>> __jobFinished = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "jobFinished", new Class<?>[]{int.class, boolean.class}));

        @Override
        public NakedMethod<Void> jobFinished() {
            return __jobFinished.get();
        }

        private InitOnce<NakedMethod<Boolean>> __completeWork = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "completeWork", new Class<?>[]{int.class, int.class}));

        @Override
        public NakedMethod<Boolean> completeWork() {
            return __completeWork.get();
        }

        private InitOnce<NakedMethod<JobWorkItem>> __dequeueWork = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "dequeueWork", new Class<?>[]{int.class}));

        @Override
        public NakedMethod<JobWorkItem> dequeueWork() {
            return __dequeueWork.get();
        }

        @NakedImpl
        public static final class Impl_Stub implements IJobCallbackCAGI.G.Stub {
            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.job.IJobCallback$Stub");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            private InitOnce<NakedStaticMethod<IInterface>> __asInterface = new InitOnce<>(() -> new NakedStaticMethod<>(ORG_CLASS(), "asInterface", new Class<?>[]{android.os.IBinder.class}));

            @Override
            public NakedStaticMethod<IInterface> asInterface() {
                return __asInterface.get();
            }
        }
    }
}
