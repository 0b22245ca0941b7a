package com.seltatra.gaia.naked.metadata.android.app.servertransaction;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedObject;

/**
 * Lazily resolved reflection handles for the members {@link LaunchActivityItemCAGI} declares.
 */
@CompatMarker
public final class LaunchActivityItemCAG {

    public static Impl_P28 P28 = new Impl_P28();

    @NakedImpl
    public static final class Impl_P28 implements LaunchActivityItemCAGI.P28 {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.servertransaction.LaunchActivityItem");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedObject<Intent>> __mIntent = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mIntent"));

        @Override
        public NakedObject<Intent> mIntent() {
            return __mIntent.get();
        }

        private InitOnce<NakedObject<ActivityInfo>> __mInfo = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mInfo"));

        @Override
        public NakedObject<ActivityInfo> mInfo() {
            return __mInfo.get();
        }
    }
}
