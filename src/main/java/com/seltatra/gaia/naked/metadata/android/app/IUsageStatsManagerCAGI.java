/*
 * Describes android.app.usage.IUsageStatsManager and its nested Stub for the handles in
 * IUsageStatsManagerCAG. That class implements G and G.Stub with the same class names and the
 * single IBinder parameter of asInterface.
 */
package com.seltatra.gaia.naked.metadata.android.app;

import android.os.IBinder;

import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodId;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

// Reflection metadata for android.app.usage.IUsageStatsManager
@InheritedTypeMarker
@CompatMarker
public final class IUsageStatsManagerCAGI {

    @InheritedNamedType(name = "android.app.usage.IUsageStatsManager")
    @NakedImpl
    public interface G extends ClassAccessor {

        /**
         * Uses the binary name with "$" so the nested Stub class can be found by name.
         */
        @InheritedNamedType(name = "android.app.usage.IUsageStatsManager$Stub")
        @NakedImpl
        interface Stub extends ClassAccessor {

            /**
             * Must stay in step with the Class array passed to NakedStaticMethod in
             * IUsageStatsManagerCAG.
             */
            @ClassArrayAnnotation(classes = {
                    IBinder.class
            })
            @InheritedMethodId("asInterface")
            NakedStaticMethod<android.os.IInterface> asInterface();

        }

    }

}
