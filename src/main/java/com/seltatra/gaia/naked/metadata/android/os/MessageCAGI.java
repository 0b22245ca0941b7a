package com.seltatra.gaia.naked.metadata.android.os;

import android.os.Message;

import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedClassAnnotation;
import com.seltatra.gaia.annotation.InheritedMethodId;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedObject;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

/**
 * The hidden members {@link MessageCAG} resolves.
 */
@CompatMarker
@InheritedTypeMarker
public final class MessageCAGI {

    @NakedImpl
    @InheritedClassAnnotation(type = Message.class)
    public interface L21 extends ClassAccessor {
        @InheritedMethodId(value = "updateCheckRecycle")
        @ClassArrayAnnotation(classes = int.class)
        NakedStaticMethod<Void> updateCheckRecycle();
    }

    @NakedImpl
    @InheritedClassAnnotation(type = Message.class)
    public interface G extends ClassAccessor {
        @InheritedMethodNamed(value = "obj")
        NakedObject<Object> obj();
    }
}
