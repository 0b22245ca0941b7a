/*
 * Describes com.android.internal.telephony.IHwTelephony and its nested Stub through annotations
 * alone. Stub exposes the static asInterface(IBinder) as a NakedStaticMethod returning IInterface.
 * Here @InheritedNamedType comes before @NakedImpl, the reverse of the neighbouring files, but the
 * order of annotations does not change their meaning.
 */
package com.seltatra.gaia.naked.metadata.com.android.internal.telephony;

import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodId;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@InheritedTypeMarker
@CompatMarker
public final class IHwTelephonyCAGI {
  @InheritedNamedType(name = "com.android.internal.telephony.IHwTelephony")
  @NakedImpl
  public interface G extends ClassAccessor {
    @InheritedNamedType(name = "com.android.internal.telephony.IHwTelephony$Stub")
    @NakedImpl
    interface Stub extends ClassAccessor {
      /**
       * Only the one-argument form taking IBinder is described; the '$Stub' name above is the
       * binary name of the nested class.
       */
      @InheritedMethodId(value = "asInterface")
      @ClassArrayAnnotation(classes = {IBinder.class})
      NakedStaticMethod<IInterface> asInterface();
    }
  }

}
