/*
 * Declares accessor metadata for android.media.MediaRouter and its nested Static class, both named
 * by string. Two members are exposed: the static field sStatic on MediaRouter, and the instance
 * field mAudioService on Static, typed as IInterface.
 */
package com.seltatra.gaia.naked.metadata.android.media;

import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedMethodTag;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedObject;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

@CompatMarker
@InheritedTypeMarker
final public class MediaRouterCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.media.MediaRouter")
    public interface G extends ClassAccessor {

        @NakedImpl
        @InheritedNamedType(name = "android.media.MediaRouter$Static")
        interface Static extends ClassAccessor {

            @InheritedMethodNamed(value = "mAudioService")
            NakedObject<IInterface> mAudioService();
        }

        /**
         * This is a raw NakedStaticObject with no type argument, so values read through it carry
         * no declared type, unlike mAudioService.
         */
        @InheritedMethodTag("sStatic")
        NakedStaticObject sStatic();

    }

}
