package com.seltatra.gaia.naked.metadata.android.app;

import android.os.IBinder;

import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedObject;

// public abstract class Service extends ContextWrapper implements ComponentCallbacks2
// from android.app.Service
@InheritedTypeMarker
@CompatMarker
public final class ServiceCAGI {

    // public abstract class Service extends ContextWrapper implements ComponentCallbacks2
    @InheritedNamedType(name = "android.app.Service")
    @NakedImpl
    public interface G extends ClassAccessor {

        // private IBinder mToken;
        @InheritedMethodNamed(value = "mToken")
        NakedObject<IBinder> mToken();
    }
}
