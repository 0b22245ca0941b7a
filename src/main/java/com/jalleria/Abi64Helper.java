/*
 * On Lollipop and later, init fetches the system activity manager through reflective accessors and
 * registers a dependency on a fixed package name. It logs any failure instead of throwing, then
 * passes the context to HiderApplication.initGaiaContext. onCreate only forwards the application
 * to HiderApplication.initGaia.
 */
package com.jalleria;

import android.app.Application;
import android.content.Context;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.compat.DeviceInfo;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.metadata.android.app.ActivityManagerNativeCAG;
import com.seltatra.gaia.naked.metadata.android.app.IActivityManagerCAG;
import com.seltatra.hider.HiderApplication;

public class Abi64Helper {
    private static final String TAG = ClassTags.tagOf(Abi64Helper.class);

    public static void init(Context context) {
        try {
            if (DeviceInfo.isLollipopOrLater()) {
                Object activityManager= ActivityManagerNativeCAG.G.getDefault().call();
                Logger.debug(TAG,"ams:",activityManager);
                IActivityManagerCAG.N21_.addPackageDependency().call(activityManager,"com.app.hider.master.vault.dialer");
            }
        } catch (Throwable t) {
            // The failure is caught as Throwable so that the context initialisation below still
            // runs.
            Logger.error(TAG, "addPackageDependency exception.", t);
        }
        // Runs on every API level, whether or not the dependency call above succeeded.
        HiderApplication.initGaiaContext(context);
    }
    public static void onCreate(Application application) {
        HiderApplication.initGaia(application);
    }
}
