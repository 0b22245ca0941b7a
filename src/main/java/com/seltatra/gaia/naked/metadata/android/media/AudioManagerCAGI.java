/*
 * Declares which AudioManager members G exposes: the static field sService as an IInterface-typed
 * handle, and the static method getService. Here the target is given as a class literal, not a
 * name string, and AudioManagerCAG.Impl_G supplies both handles.
 */
package com.seltatra.gaia.naked.metadata.android.media;

import android.media.AudioManager;
import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedClassAnnotation;
import com.seltatra.gaia.annotation.InheritedMethodId;
import com.seltatra.gaia.annotation.InheritedMethodTag;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

@CompatMarker
@InheritedTypeMarker
final public class AudioManagerCAGI {

    @NakedImpl
    @InheritedClassAnnotation(type = AudioManager.class)
    public interface G extends ClassAccessor {

        @InheritedMethodTag("sService")
        NakedStaticObject<IInterface> sService();

        /**
         * The method handle has no type argument, so its result type is not declared here, unlike
         * sService.
         */
        @InheritedMethodId("getService")
        NakedStaticMethod getService();
    }

}
