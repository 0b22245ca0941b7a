package com.seltatra.gaia.naked.metadata.android.app.job;

import android.app.job.JobParameters;
import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

/**
 * Lazily resolved reflection handles for the members {@link IJobServiceCAGI} declares.
 */
@CompatMarker
public final class IJobServiceCAG {

    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G implements IJobServiceCAGI.G {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.job.IJobService");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        public Impl_Stub Stub = new Impl_Stub();

        private InitOnce<NakedMethod<Void>> __startJob = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "startJob", new Class<?>[]{JobParameters.class}));

        @Override
        public NakedMethod<Void> startJob() {
            return __startJob.get();
        }

        private InitOnce<NakedMethod<Void>> __stopJob = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "stopJob", new Class<?>[]{JobParameters.class}));

        @Override
        public NakedMethod<Void> stopJob() {
            return __stopJob.get();
        }

        @NakedImpl
        public static final class Impl_Stub implements IJobServiceCAGI.G.Stub {
            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.job.IJobService$Stub");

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
