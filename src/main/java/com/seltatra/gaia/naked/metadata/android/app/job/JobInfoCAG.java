/*
 * Provides the concrete JobInfoCAGI.G accessor for android.app.job.JobInfo, shared as the static
 * instance G. Impl_G wraps the JobInfo class in an InitOnceClass. It wraps the jobId and service
 * field handles in InitOnce holders, whose suppliers build a NakedInt or NakedObject against
 * ORG_CLASS(). Each accessor returns its holder's get().
 */
package com.seltatra.gaia.naked.metadata.android.app.job;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.os.Build;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedInt;
import com.seltatra.gaia.naked.entity.NakedObject;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@CompatMarker
public final class JobInfoCAG {
    static public Impl_G G = new Impl_G();

    @NakedImpl
    static public final class Impl_G implements JobInfoCAGI.G {
        private InitOnceClass __ORG_CLASS;
        private InitOnce<NakedInt> __jobId;
        private InitOnce<NakedObject<ComponentName>> __service;

        public Impl_G() {
            __ORG_CLASS = new InitOnceClass(JobInfo.class);
            // Each supplier captures this and calls ORG_CLASS() when it is invoked, so __ORG_CLASS
            // is assigned before the holders that depend on it.
            __jobId = new InitOnce<>(() -> new NakedInt(ORG_CLASS(), "jobId"));
            __service = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "service"));
        }

        @Override
        public Class ORG_CLASS() {
            return __ORG_CLASS.get();
        }

        @Override
        public NakedInt jobId() {
            return __jobId.get();
        }

        @Override
        public NakedObject<ComponentName> service() {
            return __service.get();
        }
    }
}
