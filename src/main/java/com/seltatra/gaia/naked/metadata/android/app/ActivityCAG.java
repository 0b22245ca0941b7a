/*
 * Gives reflective access to seven fields of android.app.Activity: its ActivityInfo, finished
 * flag, parent, result code and data, token and embedded ID. Impl_G resolves the Activity class
 * through InitOnceClass. It wraps one field handle per member in an InitOnce whose supplier builds
 * the handle from ORG_CLASS() and the field name. The wrapper type (NakedObject, NakedBoolean or
 * NakedInt) follows each field's type, and each accessor returns the wrapper's get() result.
 */
package com.seltatra.gaia.naked.metadata.android.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.IBinder;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedBoolean;
import com.seltatra.gaia.naked.entity.NakedInt;
import com.seltatra.gaia.naked.entity.NakedObject;

@CompatMarker
public final class ActivityCAG {
    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G implements ActivityCAGI.G {
        /**
         * Looked up by a name string even though Activity is imported, unlike ActivityManagerCAG,
         * which passes a class literal. It is declared first so that ORG_CLASS() works inside the
         * suppliers below.
         */
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.Activity");
        /**
         * Field handles take only the owning class and the field name, with no parameter types;
         * the generic argument records the value type the field is expected to hold.
         */
        private InitOnce<NakedObject<ActivityInfo>> __mActivityInfo = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mActivityInfo"));
        /**
         * A primitive boolean field gets the NakedBoolean wrapper rather than a NakedObject.
         */
        private InitOnce<NakedBoolean> __mFinished = new InitOnce<>(() -> new NakedBoolean(ORG_CLASS(), "mFinished"));
        private InitOnce<NakedObject<Activity>> __mParent = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mParent"));
        /**
         * A primitive int field uses NakedInt, while its companion mResultData below holds an
         * Intent through NakedObject.
         */
        private InitOnce<NakedInt> __mResultCode = new InitOnce<>(() -> new NakedInt(ORG_CLASS(), "mResultCode"));
        private InitOnce<NakedObject<Intent>> __mResultData = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mResultData"));
        private InitOnce<NakedObject<IBinder>> __mToken = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mToken"));
        private InitOnce<NakedObject<String>> __mEmbeddedID = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mEmbeddedID"));

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        @Override
        public NakedObject<ActivityInfo> mActivityInfo() {
            return __mActivityInfo.get();
        }

        @Override
        public NakedBoolean mFinished() {
            return __mFinished.get();
        }

        @Override
        public NakedObject<Activity> mParent() {
            return __mParent.get();
        }

        @Override
        public NakedInt mResultCode() {
            return __mResultCode.get();
        }

        @Override
        public NakedObject<Intent> mResultData() {
            return __mResultData.get();
        }

        @Override
        public NakedObject<IBinder> mToken() {
            return __mToken.get();
        }

        @Override
        public NakedObject<String> mEmbeddedID() {
            return __mEmbeddedID.get();
        }
    }
}
