/*
 * Declares two annotation-only accessors that name the same class, android.app.job.JobService. O26
 * exposes an mEngine field typed as JobServiceEngine, and _N25 exposes an mBinder field typed as
 * Binder. Both are package-private and declare only fields, with no method handles.
 */
package com.seltatra.gaia.naked.metadata.android.app.job;

import android.app.job.JobServiceEngine;
import android.os.Binder;

import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedObject;

@InheritedTypeMarker
@CompatMarker
public class JobServiceCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.app.job.JobService")
    interface O26 extends ClassAccessor {

        @InheritedMethodNamed(value = "mEngine")
        NakedObject<JobServiceEngine> mEngine();

    }

    @NakedImpl
    @InheritedNamedType(name = "android.app.job.JobService")
    interface _N25 extends ClassAccessor {
        @InheritedMethodNamed(value = "mBinder")
        NakedObject<Binder> mBinder();
    }
}
