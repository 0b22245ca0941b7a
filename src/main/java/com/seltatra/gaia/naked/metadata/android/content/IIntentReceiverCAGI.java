/*
 * Declares two accessor contracts for the performReceive method of android.content.IIntentReceiver
 * that differ only in parameter list. J17 lists seven parameter types ending in an int, and _J16
 * lists the first six of them, so each one selects a different performReceive signature through
 * its @ClassArrayAnnotation.
 */
package com.seltatra.gaia.naked.metadata.android.content;

import android.content.Intent;
import android.os.Bundle;

import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodLabel;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedMethod;

@InheritedTypeMarker
@CompatMarker
public final class IIntentReceiverCAGI {
    @InheritedNamedType(name = "android.content.IIntentReceiver")
    @NakedImpl
    public interface J17 extends ClassAccessor {
        /**
         * Parameter order is Intent, int, String, Bundle, boolean, boolean, int; the lookup
         * matches a method with these types in this order.
         */
        @InheritedMethodLabel(value = "performReceive")
        @ClassArrayAnnotation(classes = {Intent.class, int.class, String.class, Bundle.class, boolean.class, boolean.class, int.class})
        NakedMethod<Void> performReceive();
    }

    @InheritedNamedType(name = "android.content.IIntentReceiver")
    @NakedImpl
    public interface _J16 extends ClassAccessor {
        /**
         * The same types as J17 without the trailing int, six in all.
         */
        @InheritedMethodLabel(value = "performReceive")
        @ClassArrayAnnotation(classes = {Intent.class, int.class, String.class, Bundle.class, boolean.class, boolean.class})
        NakedMethod<Void> performReceive();
    }
}
