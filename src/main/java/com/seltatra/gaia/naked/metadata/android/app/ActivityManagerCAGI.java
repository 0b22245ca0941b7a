package com.seltatra.gaia.naked.metadata.android.app;

import android.app.ActivityManager;
import android.os.IInterface;

import com.seltatra.gaia.annotation.AccessorSpec;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.StaticFieldName;
import com.seltatra.gaia.annotation.StaticMethodName;
import com.seltatra.gaia.annotation.TargetClass;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticInt;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

@AccessorSpec
@CompatMarker
public final class ActivityManagerCAGI {

    @TargetClass(value = ActivityManager.class)
    @NakedImpl
    public interface G extends ClassAccessor {
        @StaticFieldName(value = "START_INTENT_NOT_RESOLVED")
        NakedStaticInt START_INTENT_NOT_RESOLVED();
    }

    @TargetClass(value = ActivityManager.class)
    @NakedImpl
    public interface M23 extends ClassAccessor {
        @StaticFieldName(value = "START_NOT_CURRENT_USER_ACTIVITY")
        NakedStaticInt START_NOT_CURRENT_USER_ACTIVITY();
    }

    @TargetClass(value = ActivityManager.class)
    @NakedImpl
    public interface O26 extends ClassAccessor {
        @StaticMethodName(value = "getService")
        NakedStaticMethod<IInterface> getService();

        @StaticFieldName(value = "IActivityManagerSingleton")
        NakedStaticObject<Object> IActivityManagerSingleton();
    }
}
