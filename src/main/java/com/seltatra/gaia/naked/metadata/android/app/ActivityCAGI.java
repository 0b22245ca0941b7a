package com.seltatra.gaia.naked.metadata.android.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.IBinder;

import com.seltatra.gaia.annotation.AccessorSpec;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.FieldName;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.TargetClassName;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedBoolean;
import com.seltatra.gaia.naked.entity.NakedInt;
import com.seltatra.gaia.naked.entity.NakedObject;

@AccessorSpec
@CompatMarker
public final class ActivityCAGI {
    @TargetClassName(value = "android.app.Activity")
    @NakedImpl
    public interface G extends ClassAccessor {
        @FieldName(value = "mActivityInfo")
        NakedObject<ActivityInfo> mActivityInfo();

        @FieldName(value = "mFinished")
        NakedBoolean mFinished();

        @FieldName(value = "mParent")
        NakedObject<Activity> mParent();

        @FieldName(value = "mResultCode")
        NakedInt mResultCode();

        @FieldName(value = "mResultData")
        NakedObject<Intent> mResultData();

        @FieldName(value = "mToken")
        NakedObject<IBinder> mToken();

        @FieldName(value = "mEmbeddedID")
        NakedObject<String> mEmbeddedID();
    }
}
