/*
 * Declares the public accessor contract for android.app.job.JobParameters that
 * JobParametersCAG.Impl_G implements, naming the target by class literal. It exposes the callback
 * field as an IBinder, the extras field as a PersistableBundle, jobId as an int, and the
 * getCallback method typed to return IInterface.
 */
package com.seltatra.gaia.naked.metadata.android.app.job;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.PersistableBundle;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedClassAnnotation;
import com.seltatra.gaia.annotation.InheritedMethodLabel;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedInt;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedObject;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@InheritedTypeMarker
@CompatMarker
public final class JobParametersCAGI {

    @NakedImpl
    @InheritedClassAnnotation(type = JobParameters.class)
    public interface G extends ClassAccessor {

        @InheritedMethodNamed(value = "callback")
        NakedObject<IBinder> callback();

        @InheritedMethodNamed(value = "extras")
        NakedObject<PersistableBundle> extras();

        @InheritedMethodNamed(value = "jobId")
        NakedInt jobId();

        /**
         * Unlike the three field entries above, this method entry uses InheritedMethodLabel and
         * gives no parameter class array.
         */
        @InheritedMethodLabel(value = "getCallback")
        NakedMethod<IInterface> getCallback();
    }
}
