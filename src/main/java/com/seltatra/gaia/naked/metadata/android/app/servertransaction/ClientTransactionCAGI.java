/*
 * Describes, by annotation only, the hidden android.app.servertransaction.ClientTransaction type
 * and two of its fields, so that each can be reached through a NakedObject wrapper.
 */
package com.seltatra.gaia.naked.metadata.android.app.servertransaction;

import android.os.IBinder;

import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedObject;

import java.util.List;

@CompatMarker
@InheritedTypeMarker
public final class ClientTransactionCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.app.servertransaction.ClientTransaction")
    public interface P28 extends ClassAccessor {

        /**
         * The annotation value names the target field, and the wrapper types that field's value as
         * the activity's IBinder token.
         */
        @InheritedMethodNamed(value = "mActivityToken")
        NakedObject<IBinder> mActivityToken();

        /**
         * Elements are typed Object, so callers cast each callback themselves.
         */
        @InheritedMethodNamed(value = "mActivityCallbacks")
        NakedObject<List<Object>> mActivityCallbacks();
    }
}
