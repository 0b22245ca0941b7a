/*
 * Provides the concrete JobParametersCAGI.G accessor for android.app.job.JobParameters, shared as
 * the static instance G, which is created when this class is initialized. Impl_G holds the
 * JobParameters class in an InitOnceClass and four InitOnce holders: field handles for callback,
 * extras and jobId, and a method handle for getCallback. Every supplier resolves against
 * ORG_CLASS(), so all the handles share one class holder. Each public accessor returns its
 * holder's get().
 */
package com.seltatra.gaia.naked.metadata.android.app.job;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.PersistableBundle;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedInt;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedObject;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@CompatMarker
public final class JobParametersCAG {
    static public Impl_G G = new Impl_G();

    @NakedImpl
    static public final class Impl_G implements JobParametersCAGI.G {
        private InitOnceClass __ORG_CLASS;
        private InitOnce<NakedObject<IBinder>> __callback;
        private InitOnce<NakedObject<PersistableBundle>> __extras;
        private InitOnce<NakedInt> __jobId;
        private InitOnce<NakedMethod<IInterface>> __getCallback;

        public Impl_G() {
            // Assigned first because every supplier below calls ORG_CLASS(), which reads this
            // holder.
            __ORG_CLASS = new InitOnceClass(JobParameters.class);
            __callback = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "callback"));
            __extras = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "extras"));
            __jobId = new InitOnce<>(() -> new NakedInt(ORG_CLASS(), "jobId"));
            // The getCallback handle is built from the class and the method name alone, and the
            // interface declaration gives no parameter class array for it either.
            __getCallback = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "getCallback"));
        }

        @Override
        public Class ORG_CLASS() {
            return __ORG_CLASS.get();
        }

        @Override
        public NakedObject<IBinder> callback() {
            return __callback.get();
        }

        @Override
        public NakedObject<PersistableBundle> extras() {
            return __extras.get();
        }

        @Override
        public NakedInt jobId() {
            return __jobId.get();
        }

        @Override
        public NakedMethod<IInterface> getCallback() {
            return __getCallback.get();
        }
    }
}
