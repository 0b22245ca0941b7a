/*
 * Declares accessor contracts for Environment and its nested UserEnvironment class, both
 * identified by name string. G exposes the static sCurrentUser field, typed loosely as Object. The
 * nested L exposes the per-instance mExternalDirsForApp File array, so reading it needs a
 * UserEnvironment instance.
 */
package com.seltatra.gaia.naked.metadata.android.os;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedMethodTag;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedObject;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

import java.io.File;

@CompatMarker
@InheritedTypeMarker
public final class EnvironmentCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.os.Environment")
    public interface G extends ClassAccessor {

        //gets sCurrentUser from Environment
        @InheritedMethodTag("sCurrentUser")
        NakedStaticObject<Object> sCurrentUser();

        interface UserEnvironmentN {
            /**
             * The $ form is the binary name of a nested class, the same form the CAG classes pass
             * to InitOnceClass.
             */
            @NakedImpl
            @InheritedNamedType(name = "android.os.Environment$UserEnvironment")
            interface L extends ClassAccessor {
                @InheritedMethodNamed("mExternalDirsForApp")
                NakedObject<File[]> mExternalDirsForApp();
            }
        }
    }
}
