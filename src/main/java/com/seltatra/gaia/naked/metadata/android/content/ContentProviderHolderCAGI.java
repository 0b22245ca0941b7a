/*
 * Describes, by annotations only, accessors for four fields of android.app.ContentProviderHolder.
 * The class is given as a name string in @InheritedNamedType rather than as a class literal, so it
 * is found by name and not through a compile-time reference. Each annotation value names the field
 * its method stands for; noReleaseNeeded is typed NakedBoolean, while the other three use
 * NakedObject with the field's object type.
 */
package com.seltatra.gaia.naked.metadata.android.content;

import android.content.pm.ProviderInfo;
import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedBoolean;
import com.seltatra.gaia.naked.entity.NakedObject;

@InheritedTypeMarker
@CompatMarker
public final class ContentProviderHolderCAGI {
    @InheritedNamedType(name = "android.app.ContentProviderHolder")
    @NakedImpl
    public interface O26 extends ClassAccessor {
        @InheritedMethodNamed(value = "info")
        NakedObject<ProviderInfo> info();

        @InheritedMethodNamed(value = "provider")
        NakedObject<IInterface> provider();

        @InheritedMethodNamed(value = "connection")
        NakedObject<IBinder> connection();

        @InheritedMethodNamed(value = "noReleaseNeeded")
        NakedBoolean noReleaseNeeded();
    }
}
