package com.seltatra.gaia.naked.metadata.android.content;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.IBinder;

import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedClassAnnotation;
import com.seltatra.gaia.annotation.InheritedMethodFlag;
import com.seltatra.gaia.annotation.InheritedMethodLabel;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedBoolean;
import com.seltatra.gaia.naked.entity.NakedConstructor;
import com.seltatra.gaia.naked.entity.NakedInt;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedObject;

/**
 * The hidden members {@link BroadcastReceiverCAG} resolves.
 */
@CompatMarker
@InheritedTypeMarker
public final class BroadcastReceiverCAGI {

    @NakedImpl
    @InheritedClassAnnotation(type = BroadcastReceiver.class)
    public interface C extends ClassAccessor {
        @InheritedMethodLabel(value = "getPendingResult")
        NakedMethod<BroadcastReceiver.PendingResult> getPendingResult();

        @InheritedMethodLabel(value = "setPendingResult")
        @ClassArrayAnnotation(classes = BroadcastReceiver.PendingResult.class)
        NakedMethod<Void> setPendingResult();

        @NakedImpl
        @InheritedClassAnnotation(type = BroadcastReceiver.PendingResult.class)
        interface PendingResult extends ClassAccessor {
            @InheritedMethodFlag
            @ClassArrayAnnotation(classes = {int.class, String.class, Bundle.class, int.class, boolean.class, boolean.class, IBinder.class})
            NakedConstructor<BroadcastReceiver.PendingResult> ctor();

            @InheritedMethodNamed(value = "mAbortBroadcast")
            NakedBoolean mAbortBroadcast();

            @InheritedMethodNamed(value = "mFinished")
            NakedBoolean mFinished();

            @InheritedMethodNamed(value = "mInitialStickyHint")
            NakedBoolean mInitialStickyHint();

            @InheritedMethodNamed(value = "mOrderedHint")
            NakedBoolean mOrderedHint();

            @InheritedMethodNamed(value = "mResultCode")
            NakedInt mResultCode();

            @InheritedMethodNamed(value = "mResultData")
            NakedObject<String> mResultData();

            @InheritedMethodNamed(value = "mResultExtras")
            NakedObject<Bundle> mResultExtras();

            @InheritedMethodNamed(value = "mToken")
            NakedObject<IBinder> mToken();

            @InheritedMethodNamed(value = "mType")
            NakedInt mType();
        }
    }

    @NakedImpl
    @InheritedClassAnnotation(type = BroadcastReceiver.class)
    public interface CM23 extends ClassAccessor {
        @InheritedMethodLabel(value = "getPendingResult")
        NakedMethod<BroadcastReceiver.PendingResult> getPendingResult();

        @InheritedMethodLabel(value = "setPendingResult")
        @ClassArrayAnnotation(classes = BroadcastReceiver.PendingResult.class)
        NakedMethod<Void> setPendingResult();

        @NakedImpl
        @InheritedClassAnnotation(type = BroadcastReceiver.PendingResult.class)
        interface PendingResult extends ClassAccessor {
            @InheritedMethodFlag
            @ClassArrayAnnotation(classes = {int.class, String.class, Bundle.class, int.class, boolean.class, boolean.class, IBinder.class, int.class, int.class})
            NakedConstructor<BroadcastReceiver.PendingResult> ctor();

            @InheritedMethodNamed(value = "mAbortBroadcast")
            NakedBoolean mAbortBroadcast();

            @InheritedMethodNamed(value = "mFinished")
            NakedBoolean mFinished();

            @InheritedMethodNamed(value = "mFlags")
            NakedInt mFlags();

            @InheritedMethodNamed(value = "mInitialStickyHint")
            NakedBoolean mInitialStickyHint();

            @InheritedMethodNamed(value = "mOrderedHint")
            NakedBoolean mOrderedHint();

            @InheritedMethodNamed(value = "mResultCode")
            NakedInt mResultCode();

            @InheritedMethodNamed(value = "mResultData")
            NakedObject<String> mResultData();

            @InheritedMethodNamed(value = "mResultExtras")
            NakedObject<Bundle> mResultExtras();

            @InheritedMethodNamed(value = "mSendingUser")
            NakedInt mSendingUser();

            @InheritedMethodNamed(value = "mToken")
            NakedObject<IBinder> mToken();

            @InheritedMethodNamed(value = "mType")
            NakedInt mType();
        }
    }

    @NakedImpl
    @InheritedClassAnnotation(type = BroadcastReceiver.class)
    public interface CJ17 extends ClassAccessor {
        @InheritedMethodLabel(value = "getPendingResult")
        NakedMethod<BroadcastReceiver.PendingResult> getPendingResult();

        @InheritedMethodLabel(value = "setPendingResult")
        @ClassArrayAnnotation(classes = BroadcastReceiver.PendingResult.class)
        NakedMethod<Void> setPendingResult();

        @NakedImpl
        @InheritedClassAnnotation(type = BroadcastReceiver.PendingResult.class)
        interface PendingResult extends ClassAccessor {
            @InheritedMethodFlag
            @ClassArrayAnnotation(classes = {int.class, String.class, Bundle.class, int.class, boolean.class, boolean.class, IBinder.class, int.class})
            NakedConstructor<BroadcastReceiver.PendingResult> ctor();

            @InheritedMethodNamed(value = "mAbortBroadcast")
            NakedBoolean mAbortBroadcast();

            @InheritedMethodNamed(value = "mFinished")
            NakedBoolean mFinished();

            @InheritedMethodNamed(value = "mInitialStickyHint")
            NakedBoolean mInitialStickyHint();

            @InheritedMethodNamed(value = "mOrderedHint")
            NakedBoolean mOrderedHint();

            @InheritedMethodNamed(value = "mResultCode")
            NakedInt mResultCode();

            @InheritedMethodNamed(value = "mResultData")
            NakedObject<String> mResultData();

            @InheritedMethodNamed(value = "mResultExtras")
            NakedObject<Bundle> mResultExtras();

            @InheritedMethodNamed(value = "mSendingUser")
            NakedInt mSendingUser();

            @InheritedMethodNamed(value = "mToken")
            NakedObject<IBinder> mToken();

            @InheritedMethodNamed(value = "mType")
            NakedInt mType();
        }
    }
}
