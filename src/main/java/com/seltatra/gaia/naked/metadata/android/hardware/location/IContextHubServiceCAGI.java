/*
 * Declares accessor interfaces for android.hardware.location.IContextHubService and its nested
 * Stub class. C adds no members beyond ClassAccessor. Stub declares a static asInterface taking
 * one IBinder and typed to return IInterface.
 */
package com.seltatra.gaia.naked.metadata.android.hardware.location;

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

@CompatMarker
@InheritedTypeMarker
public final class IContextHubServiceCAGI {

	@NakedImpl
	@InheritedNamedType(name = "android.hardware.location.IContextHubService")
	public interface C extends ClassAccessor {
		@NakedImpl
		@InheritedNamedType(name = "android.hardware.location.IContextHubService$Stub")
		interface Stub extends ClassAccessor {
			/**
			 * IContextHubServiceCAG hard-codes the same single IBinder parameter list when it
			 * builds this handle, so the two must be edited together to keep describing the same
			 * overload.
			 */
			@ClassArrayAnnotation(classes = {IBinder.class})
			@InheritedMethodId(value = "asInterface")
			NakedStaticMethod<IInterface> asInterface();
		}
	}
}
