/*
 * Declares two accessor contracts on android.content.ContentResolver: the nested ContextImpl.J18
 * for the field mPackageName and G for the field sContentService. The first is typed NakedObject
 * and uses @InheritedMethodNamed, while the second is typed NakedStaticObject and uses
 * @InheritedMethodTag; each annotation value gives the field name.
 */
package com.seltatra.gaia.naked.metadata.android.content;

import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedClassAnnotation;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedMethodTag;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedObject;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

@InheritedTypeMarker
@CompatMarker
public final class ContentResolverCAGI {
    /**
     * A and ContextImpl carry no annotations or methods; they only place J18 on a nesting path.
     */
    public interface A {
        public interface ContextImpl {
            @InheritedClassAnnotation(type = android.content.ContentResolver.class)
            @NakedImpl
            interface J18 extends ClassAccessor {
                @InheritedMethodNamed(value = "mPackageName")
                NakedObject<String> mPackageName();
            }
        }
    }

    @InheritedClassAnnotation(type = android.content.ContentResolver.class)
    @NakedImpl
    public interface G extends ClassAccessor {
        @InheritedMethodTag(value = "sContentService")
        NakedStaticObject<IInterface> sContentService();
    }
}
