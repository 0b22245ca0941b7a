/*
 * Declares the accessor interface G for android.app.Activity fields, which ActivityCAG.Impl_G
 * implements. Each method carries an InheritedMethodNamed annotation naming the field, and its
 * return type gives the kind of wrapper the implementation builds.
 */
package com.seltatra.gaia.naked.metadata.android.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.IBinder;

import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedBoolean;
import com.seltatra.gaia.naked.entity.NakedInt;
import com.seltatra.gaia.naked.entity.NakedObject;

@InheritedTypeMarker
@CompatMarker
public final class ActivityCAGI {
    /**
     * Public, unlike IAccountManagerResponseCAGI.G, so code outside this package can type
     * variables against it.
     */
    @InheritedNamedType(name = "android.app.Activity")
    @NakedImpl
    public interface G extends ClassAccessor {
        /**
         * The annotation value is the same string passed to NakedObject in ActivityCAG, so keep
         * the two in step. No parameter types are recorded because every member here is a field.
         */
        @InheritedMethodNamed(value = "mActivityInfo")
        NakedObject<ActivityInfo> mActivityInfo();

        @InheritedMethodNamed(value = "mFinished")
        NakedBoolean mFinished();

        @InheritedMethodNamed(value = "mParent")
        NakedObject<Activity> mParent();

        @InheritedMethodNamed(value = "mResultCode")
        NakedInt mResultCode();

        @InheritedMethodNamed(value = "mResultData")
        NakedObject<Intent> mResultData();

        @InheritedMethodNamed(value = "mToken")
        NakedObject<IBinder> mToken();

        @InheritedMethodNamed(value = "mEmbeddedID")
        NakedObject<String> mEmbeddedID();
    }
}
