/*
 * Binds by name to com.android.internal.telephony.ITelephonyRegistry and its nested Stub,
 * implementing ITelephonyRegistryCAGI. Impl_G resolves the outer class and Impl_Stub the inner
 * one. Impl_Stub also supplies the NakedStaticMethod for Stub.asInterface(IBinder), which it
 * builds from its own ORG_CLASS().
 */
package com.seltatra.gaia.naked.metadata.com.android.internal.telephony;

import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@CompatMarker
public final class ITelephonyRegistryCAG {
  /**
   * Shared entry point; Stub below is an instance field of this one object, so every access
   * through G reaches the same Impl_Stub.
   */
  public static Impl_G G = new Impl_G();

  @NakedImpl
  public static final class Impl_G implements ITelephonyRegistryCAGI.G {
    private InitOnceClass __ORG_CLASS = new InitOnceClass("com.android.internal.telephony.ITelephonyRegistry");
    @Override
    public Class ORG_CLASS() {
      return __ORG_CLASS.get();
    }

    @NakedImpl
    public static final class Impl_Stub implements ITelephonyRegistryCAGI.G.Stub {
      private InitOnceClass __ORG_CLASS = new InitOnceClass("com.android.internal.telephony.ITelephonyRegistry$Stub");
      @Override
      public Class ORG_CLASS() {
        return __ORG_CLASS.get();
      }

      /**
       * Field order matters: __ORG_CLASS is declared first, so it is assigned before this lambda
       * exists, even if the lambda runs during construction.
       */
      private InitOnce<NakedStaticMethod<IInterface>> __asInterface =
        new InitOnce<>(() -> new NakedStaticMethod<>(ORG_CLASS(), "asInterface", new Class<?>[]{IBinder.class}));
      @Override
      public NakedStaticMethod<IInterface> asInterface() {
        return __asInterface.get();
      }
    }
    public Impl_Stub Stub = new Impl_Stub();
  }
}
