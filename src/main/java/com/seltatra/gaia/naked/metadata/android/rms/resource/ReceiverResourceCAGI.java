/*
 * Declares three accessor contracts under D.HuaWei, all naming the class
 * android.rms.resource.ReceiverResource. One is for its mResourceConfig member, left untyped as
 * Object, and two are for its mWhiteList member with different element types.
 */
package com.seltatra.gaia.naked.metadata.android.rms.resource;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedObject;

import java.util.List;

@InheritedTypeMarker
@CompatMarker
public final class ReceiverResourceCAGI {
    public interface D {
        interface HuaWei {
            @InheritedNamedType(name = "android.rms.resource.ReceiverResource")
            @NakedImpl
            interface CL extends ClassAccessor {
                @InheritedMethodNamed(value = "mResourceConfig")
                NakedObject<Object> mResourceConfig();
            }

            /**
             * CM and CN24 both bind mWhiteList. Java forbids one interface from declaring two
             * no-argument methods of the same name with different return types, so the String[]
             * and List<String> views need separate interfaces.
             */
            @InheritedNamedType(name = "android.rms.resource.ReceiverResource")
            @NakedImpl
            interface CM extends ClassAccessor {
                @InheritedMethodNamed(value = "mWhiteList")
                NakedObject<String[]> mWhiteList();
            }

            @InheritedNamedType(name = "android.rms.resource.ReceiverResource")
            @NakedImpl
            interface CN24 extends ClassAccessor {
                @InheritedMethodNamed(value = "mWhiteList")
                NakedObject<List<String>> mWhiteList();
            }
        }
    }
}
