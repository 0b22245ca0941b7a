/*
 * Implements AudioManagerCAGI.G for android.media.AudioManager through one shared public instance,
 * G. ORG_CLASS() resolves the class from orgClass. Each handle getter returns the value of an
 * InitOnce holder whose lambda builds the handle from that class. The two handles are the static
 * method getService and the static field sService.
 */
package com.seltatra.gaia.naked.metadata.android.media;

import android.media.AudioManager;
import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

@CompatMarker
final public class AudioManagerCAG {

    public static Impl_G G = new Impl_G();

    @NakedImpl
    final static public class Impl_G implements AudioManagerCAGI.G {

        /**
         * This field must come before the holders. Field initializers run in textual order, and
         * every holder lambda reads orgClass through ORG_CLASS().
         */
        private InitOnceClass orgClass = new InitOnceClass(AudioManager.class);


        @Override
        public Class ORG_CLASS() {
            return orgClass.get();
        }

        private InitOnce<NakedStaticMethod> getServiceHolder =
                new InitOnce<>(() -> new NakedStaticMethod<>(ORG_CLASS(), "getService"));

        @Override
        public NakedStaticMethod getService() {
            return getServiceHolder.get();
        }

        private InitOnce<NakedStaticObject<IInterface>> sServiceHolder =
                new InitOnce<>(() -> new NakedStaticObject<>(ORG_CLASS(), "sService"));

        @Override
        public NakedStaticObject<IInterface> sService() {
            return sServiceHolder.get();
        }

    }


}
