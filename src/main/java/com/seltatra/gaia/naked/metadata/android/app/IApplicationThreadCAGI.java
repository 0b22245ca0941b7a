/*
 * Declares one interface per signature group of android.app.IApplicationThread. Each method
 * returns a reflection handle, and its annotations name the target type, the method and its
 * parameter types. IApplicationThreadCAG hard-codes the same names and parameter lists, so a
 * change to an annotation here has to be mirrored there. Groups overlap: scheduleCreateService,
 * scheduleServiceArgs and scheduleBindService each appear in several groups with different
 * parameter lists. O26 also nests the Stub type with its static asInterface.
 */
package com.seltatra.gaia.naked.metadata.android.app;

import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodId;
import com.seltatra.gaia.annotation.InheritedMethodLabel;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.StringArrayAnnotation;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

// Reflection metadata for android.app.IApplicationThread; each nested type describes one signature variant
@CompatMarker
@InheritedTypeMarker
public final class IApplicationThreadCAGI {

    /**
     * Each interface here extends ClassAccessor, which is where ORG_CLASS() comes from in the
     * implementations.
     */
    @NakedImpl
    @InheritedNamedType(name = "android.app.IApplicationThread")
    public interface _I14 extends ClassAccessor {

        @ClassArrayAnnotation(classes = {
                android.os.IBinder.class,
                android.content.pm.ServiceInfo.class
        })
        @InheritedMethodLabel("scheduleCreateService")
        NakedMethod<Void> scheduleCreateService();

        /**
         * Parameter order matters for resolution; here the two ints come right after the IBinder.
         */
        @ClassArrayAnnotation(classes = {
                android.os.IBinder.class,
                int.class,
                int.class,
                android.content.Intent.class
        })
        @InheritedMethodLabel("scheduleServiceArgs")
        NakedMethod<Void> scheduleServiceArgs();

    }

    @NakedImpl
    @InheritedNamedType(name = "android.app.IApplicationThread")
    public interface _J18 extends ClassAccessor {

        /**
         * Compare K19.scheduleBindService, which appends an int to this list.
         */
        @ClassArrayAnnotation(classes = {
                android.os.IBinder.class,
                android.content.Intent.class,
                boolean.class
        })
        @InheritedMethodLabel("scheduleBindService")
        NakedMethod<Void> scheduleBindService();

    }

    /**
     * Groups scheduleUnbindService and scheduleStopService, whose parameter lists appear in no
     * other group here.
     */
    @NakedImpl
    @InheritedNamedType(name = "android.app.IApplicationThread")
    public interface G extends ClassAccessor {

        @ClassArrayAnnotation(classes = {
                android.os.IBinder.class,
                android.content.Intent.class
        })
        @InheritedMethodLabel("scheduleUnbindService")
        NakedMethod<Void> scheduleUnbindService();

        @ClassArrayAnnotation(classes = {
                android.os.IBinder.class
        })
        @InheritedMethodLabel("scheduleStopService")
        NakedMethod<Void> scheduleStopService();

    }

    @NakedImpl
    @InheritedNamedType(name = "android.app.IApplicationThread")
    public interface I15_N25 extends ClassAccessor {

        /**
         * Same label as _I14.scheduleServiceArgs, with a boolean added after the IBinder.
         */
        @ClassArrayAnnotation(classes = {
                android.os.IBinder.class,
                boolean.class,
                int.class,
                int.class,
                android.content.Intent.class
        })
        @InheritedMethodLabel("scheduleServiceArgs")
        NakedMethod<Void> scheduleServiceArgs();

    }

    @NakedImpl
    @InheritedNamedType(name = "android.app.IApplicationThread")
    public interface I15_J18 extends ClassAccessor {

        /**
         * The trailing comma after the last name is legal in an annotation array, so the list
         * still has three entries.
         */
        @StringArrayAnnotation(value = {
                "android.os.IBinder",
                "android.content.pm.ServiceInfo",
                "android.content.res.CompatibilityInfo",

        })
        @InheritedMethodLabel("scheduleCreateService")
        NakedMethod<Void> scheduleCreateService();

    }

    @NakedImpl
    @InheritedNamedType(name = "android.app.IApplicationThread")
    public interface K19 extends ClassAccessor {

        /**
         * Class names and the primitive name "int" share one string array because
         * CompatibilityInfo is given only by name.
         */
        @StringArrayAnnotation(value = {
                "android.os.IBinder",
                "android.content.pm.ServiceInfo",
                "android.content.res.CompatibilityInfo",
                "int"
        })
        @InheritedMethodLabel("scheduleCreateService")
        NakedMethod<Void> scheduleCreateService();

        @ClassArrayAnnotation(classes = {
                android.os.IBinder.class,
                android.content.Intent.class,
                boolean.class,
                int.class
        })
        @InheritedMethodLabel("scheduleBindService")
        NakedMethod<Void> scheduleBindService();

    }

    @NakedImpl
    @InheritedNamedType(name = "android.app.IApplicationThread")
    public interface O26 extends ClassAccessor {

        /**
         * Two parameters named as strings, the second being ParceledListSlice.
         */
        @StringArrayAnnotation(value = {
                "android.os.IBinder",
                "android.content.pm.ParceledListSlice"
        })
        @InheritedMethodLabel("scheduleServiceArgs")
        NakedMethod<Void> scheduleServiceArgs();

        /**
         * Stub has its own InheritedNamedType with the "$" binary name, because it describes the
         * nested class rather than the outer interface.
         */
        @InheritedNamedType(name = "android.app.IApplicationThread$Stub")
        @NakedImpl
        interface Stub extends ClassAccessor {

            /**
             * Uses InheritedMethodId rather than InheritedMethodLabel; the implementation wraps
             * this method in a NakedStaticMethod.
             */
            @ClassArrayAnnotation(classes = {
                    IBinder.class
            })
            @InheritedMethodId("asInterface")
            NakedStaticMethod<IInterface> asInterface();

        }

    }

}
