package com.seltatra.gaia.naked.metadata.android.app.servertransaction;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedObject;

/**
 * Hidden members of android.app.servertransaction.LaunchActivityItem.
 */
@CompatMarker
@InheritedTypeMarker
public final class LaunchActivityItemCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.app.servertransaction.LaunchActivityItem")
    public interface P28 extends ClassAccessor {
        @InheritedMethodNamed(value = "mIntent")
        NakedObject<Intent> mIntent();

        @InheritedMethodNamed(value = "mInfo")
        NakedObject<ActivityInfo> mInfo();
    }
}
