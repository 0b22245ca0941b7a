/*
 * Turns a raw application-thread binder into its interface proxy, using the O26 stub's asInterface
 * when isNougatMr1OrLaterPreview holds (an API 25 preview build or anything above 25) and the
 * older native class otherwise.
 */
package com.seltatra.gaia.helper.compat;

import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.naked.metadata.android.app.ApplicationThreadNativeCAG;
import com.seltatra.gaia.naked.metadata.android.app.IApplicationThreadCAG;

public class ApplicationThreadHelper {

    public static IInterface asApplicationThread(IBinder applicationThreadBinder) {
        if (DeviceInfo.isNougatMr1OrLaterPreview()) {
            return IApplicationThreadCAG.O26.Stub.asInterface().call(applicationThreadBinder);
        } else {
            return ApplicationThreadNativeCAG.G.asInterface().call(applicationThreadBinder);
        }
    }
}
