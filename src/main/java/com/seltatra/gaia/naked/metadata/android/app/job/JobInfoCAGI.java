/*
 * Declares the public accessor contract for android.app.job.JobInfo that JobInfoCAG.Impl_G
 * implements: a NakedInt for the jobId field and a NakedObject of ComponentName for the service
 * field. Unlike the binder descriptors, it names the target with a class literal through
 * InheritedClassAnnotation rather than a name string.
 */
package com.seltatra.gaia.naked.metadata.android.app.job;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.os.Build;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedClassAnnotation;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedInt;
import com.seltatra.gaia.naked.entity.NakedObject;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@InheritedTypeMarker
@CompatMarker
public final class JobInfoCAGI {

    @NakedImpl
    @InheritedClassAnnotation(type = JobInfo.class)
    public interface G extends ClassAccessor {

        @InheritedMethodNamed(value = "jobId")
        NakedInt jobId();

        @InheritedMethodNamed(value = "service")
        NakedObject<ComponentName> service();

    }
}
