/*
 * Declares an empty accessor contract that names the nested class
 * android.content.IIntentSender$Stub$Proxy; the enclosing interfaces C and Stub only supply the
 * nesting path.
 */
package com.seltatra.gaia.naked.metadata.android.content;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;

@InheritedTypeMarker
@CompatMarker
public final class IIntentSenderCAGI {
    public interface C {
        public interface Stub {
            @NakedImpl
            @InheritedNamedType(name = "android.content.IIntentSender$Stub$Proxy")
            interface Proxy extends ClassAccessor {}
        }
    }
}
