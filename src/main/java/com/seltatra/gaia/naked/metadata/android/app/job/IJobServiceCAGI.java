/*
 * Describes, through annotations, the hidden android.app.job.IJobService binder interface. G
 * carries NakedMethod handles for startJob and stopJob, each tied to a single JobParameters class.
 * The nested Stub carries the static asInterface handle, which takes an IBinder and yields
 * IInterface. Nothing executes here; the declarations are only metadata for whatever reads these
 * annotations.
 */
package com.seltatra.gaia.naked.metadata.android.app.job;

import android.app.job.JobParameters;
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
public class IJobServiceCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.app.job.IJobService")
    interface G extends ClassAccessor {

        /**
         * JobParameters.class without braces is a one-element array, the same as the braced
         * IBinder form on Stub.
         */
        @InheritedMethodLabel(value = "startJob")
        @ClassArrayAnnotation(classes = JobParameters.class)
        NakedMethod<Void> startJob();

        @InheritedMethodLabel(value = "stopJob")
        @ClassArrayAnnotation(classes = JobParameters.class)
        NakedMethod<Void> stopJob();

        @NakedImpl
        @InheritedNamedType(name = "android.app.job.IJobService$Stub")
        interface Stub extends ClassAccessor {

            @InheritedMethodLabel(value = "asInterface")
            @ClassArrayAnnotation(classes = {android.os.IBinder.class})
            NakedStaticMethod<IInterface> asInterface();
        }

    }
}
