/*
 * Implements the IContextHubServiceCAGI accessors for android.hardware.location.IContextHubService
 * and shares one instance through the static field C. The outer accessor only resolves its class
 * by name. Its Stub field holds the accessor for the nested Stub class, whose asInterface()
 * returns a NakedStaticMethod built from that class, the name asInterface and a single IBinder
 * parameter.
 */
package com.seltatra.gaia.naked.metadata.android.hardware.location;

import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@CompatMarker
public final class IContextHubServiceCAG {
	public static Impl_C C = new Impl_C();

	@NakedImpl
	public static final class Impl_C implements IContextHubServiceCAGI.C {
		private InitOnceClass orgClassHolder = new InitOnceClass("android.hardware.location.IContextHubService");
		public Impl_Stub Stub = new Impl_Stub();

		@Override
		public Class ORG_CLASS() {
			return orgClassHolder.get();
		}

		@NakedImpl
		public static final class Impl_Stub implements IContextHubServiceCAGI.C.Stub {
			private InitOnceClass orgClassHolder = new InitOnceClass("android.hardware.location.IContextHubService$Stub");
			/**
			 * The supplier calls Impl_Stub's own ORG_CLASS(), so the method is looked up on
			 * IContextHubService$Stub, not on the outer interface.
			 */
			private InitOnce<NakedStaticMethod<IInterface>> asInterfaceHolder = new InitOnce<>(
					() -> new NakedStaticMethod<>(ORG_CLASS(), "asInterface", new Class[]{IBinder.class})
			);

			@Override
			public Class ORG_CLASS() {
				return orgClassHolder.get();
			}

			@Override
			public NakedStaticMethod<IInterface> asInterface() {
				return asInterfaceHolder.get();
			}
		}
	}
}
