/*
 * Declares, as annotated interface methods only, accessors for the four public final fields of
 * android.app.ResultInfo: the result-who string, the request and result codes, and the Intent
 * payload. Each annotation value repeats the target field name exactly, and each return type
 * follows the field type: NakedInt for the two ints and NakedObject for the two references.
 */
package com.seltatra.gaia.naked.metadata.android.app;

import android.content.Intent;

import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedInt;
import com.seltatra.gaia.naked.entity.NakedObject;

@InheritedTypeMarker
@CompatMarker
public final class ResultInfoCAGI {
    // public class ResultInfo implements Parcelable
    // from android.app.ResultInfo
    @InheritedNamedType(name = "android.app.ResultInfo")
    @NakedImpl
    public interface C extends ClassAccessor {
        // public final String mResultWho;
        @InheritedMethodNamed(value = "mResultWho")
        NakedObject<String> mResultWho();

        // public final int mRequestCode;
        @InheritedMethodNamed(value = "mRequestCode")
        NakedInt mRequestCode();

        // public final int mResultCode;
        @InheritedMethodNamed(value = "mResultCode")
        NakedInt mResultCode();

        // public final Intent mData;
        @InheritedMethodNamed(value = "mData")
        NakedObject<Intent> mData();

    }
}
