package com.seltatra.gaia.naked.metadata.android.app;

import android.os.IInterface;

import com.seltatra.gaia.annotation.AccessorSpec;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.StaticFieldName;
import com.seltatra.gaia.annotation.StaticMethodName;
import com.seltatra.gaia.annotation.TargetClassName;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

@AccessorSpec
@CompatMarker
public final class ActivityManagerNativeCAGI {

    @TargetClassName(value = "android.app.ActivityManagerNative")
    @NakedImpl
    public interface G extends ClassAccessor {
        @StaticMethodName(value = "getDefault")
        NakedStaticMethod<IInterface> getDefault();
    }

    @TargetClassName(value = "android.app.ActivityManagerNative")
    @NakedImpl
    public interface _N25 extends ClassAccessor {
        @StaticFieldName(value = "gDefault")
        NakedStaticObject<Object> gDefault();
    }
}
