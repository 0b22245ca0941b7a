/*
 * Declares two accessors for a static field named sWindowManager in a
 * PhoneWindow$WindowManagerHolder class, one for each package path. C2 names the holder under
 * com.android.internal.policy and C names the holder under com.android.internal.policy.impl. Apart
 * from that name the two interfaces are the same.
 */
package com.seltatra.gaia.naked.metadata.com.android.internal.policy;

import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodTag;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

@InheritedTypeMarker
@CompatMarker
public final class PhoneWindowCAGI {

  @NakedImpl
  @InheritedNamedType(name = "com.android.internal.policy.PhoneWindow$WindowManagerHolder")
  public interface C2 extends ClassAccessor {
    /**
     * A field is reached here, not a method: the tag gives the field name, and the return type is
     * NakedStaticObject<IInterface> rather than a method handle.
     */
    @InheritedMethodTag(value = "sWindowManager")
    NakedStaticObject<IInterface> sWindowManager();
  }

  @NakedImpl
  @InheritedNamedType(name = "com.android.internal.policy.impl.PhoneWindow$WindowManagerHolder")
  public interface C extends ClassAccessor {
    @InheritedMethodTag(value = "sWindowManager")
    NakedStaticObject<IInterface> sWindowManager();
  }
}
