package com.seltatra.gaia.naked.metadata.android.database;

import android.database.ContentObserver;
import android.net.Uri;
import java.util.Collection;

import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedClassAnnotation;
import com.seltatra.gaia.annotation.InheritedMethodLabel;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedObject;

/**
 * Hidden members of {@link ContentObserver}.
 */
@CompatMarker
@InheritedTypeMarker
public final class ContentObserverCAGI {

    public interface G {
        @NakedImpl
        @InheritedNamedType(name = "android.database.ContentObserver$Transport")
        interface Transport extends ClassAccessor {
            @InheritedMethodNamed(value = "mContentObserver")
            NakedObject<ContentObserver> mContentObserver();
        }
    }

    @NakedImpl
    @InheritedClassAnnotation(type = ContentObserver.class)
    public interface _Q29 extends ClassAccessor {
        @InheritedMethodLabel(value = "dispatchChange")
        @ClassArrayAnnotation(classes = {boolean.class, Uri.class, int.class})
        NakedMethod<Void> dispatchChange();
    }

    @NakedImpl
    @InheritedClassAnnotation(type = ContentObserver.class)
    public interface R30 extends ClassAccessor {
        @InheritedMethodLabel(value = "dispatchChange")
        @ClassArrayAnnotation(classes = {boolean.class, Collection.class, int.class, int.class})
        NakedMethod<Void> dispatchChange();
    }
}
