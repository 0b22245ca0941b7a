/*
 * Describes, through annotations alone, the hidden binder interface android.app.job.IJobCallback
 * and its nested Stub class, so that annotation-driven code can reach their members by name. G
 * declares five NakedMethod handles, each with its result type, a label string and a class array.
 * The nested Stub declares one NakedStaticMethod for asInterface. No code runs in this file, and
 * both interfaces extend ClassAccessor.
 */
package com.seltatra.gaia.naked.metadata.android.app.job;

import android.app.job.JobWorkItem;
import android.os.IInterface;

import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodLabel;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@InheritedTypeMarker
@CompatMarker
public class IJobCallbackCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.app.job.IJobCallback")
    interface G extends ClassAccessor {

        /**
         * The start, stop and finish entries share the same int, boolean class array and a Void
         * result, so only their labels tell them apart.
         */
        @InheritedMethodLabel(value = "acknowledgeStartMessage")
        @ClassArrayAnnotation(classes = {int.class, boolean.class})
        NakedMethod<Void> acknowledgeStartMessage();

        @InheritedMethodLabel(value = "acknowledgeStopMessage")
        @ClassArrayAnnotation(classes = {int.class, boolean.class})
        NakedMethod<Void> acknowledgeStopMessage();

        @InheritedMethodLabel(value = "jobFinished")
        @ClassArrayAnnotation(classes = {int.class, boolean.class})
        NakedMethod<Void> jobFinished();

        @InheritedMethodLabel(value = "completeWork")
        @ClassArrayAnnotation(classes = {int.class, int.class})
        NakedMethod<Boolean> completeWork();

        @InheritedMethodLabel(value = "dequeueWork")
        @ClassArrayAnnotation(classes = {int.class})
        NakedMethod<JobWorkItem> dequeueWork();

        @NakedImpl
        @InheritedNamedType(name = "android.app.job.IJobCallback$Stub")
        interface Stub extends ClassAccessor {

            @InheritedMethodLabel(value = "asInterface")
            @ClassArrayAnnotation(classes = {android.os.IBinder.class})
            NakedStaticMethod<IInterface> asInterface();
        }

    }
}
