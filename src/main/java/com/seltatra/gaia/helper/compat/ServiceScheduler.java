/*
 * Drives a target process's service lifecycle by invoking the matching scheduling method on its
 * application-thread interface: create, bind, start arguments, unbind and stop. Each method logs
 * its arguments, then picks the reflected signature for the running SDK level, adding the default
 * CompatibilityInfo, processState or a ParceledListSlice wherever that level's signature takes
 * them.
 */
package com.seltatra.gaia.helper.compat;

import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.metadata.android.app.IApplicationThreadCAG;
import com.seltatra.gaia.naked.metadata.android.app.ServiceStartArgsCAG;
import com.seltatra.gaia.naked.metadata.android.content.res.CompatibilityInfoCAG;

import java.util.ArrayList;
import java.util.List;

public class ServiceScheduler {

    private static final String LOG_TAG = ClassTags.tagOf(ServiceScheduler.class);

    public static void scheduleCreateService(IInterface appThread,
                                             IBinder token, ServiceInfo si, int processState) {
        Logger.debug(LOG_TAG, "scheduleCreateService: thread=%s, token=%s, info=%s, processState=%s",
                appThread, token, si, processState);
        // API 19 and later take CompatibilityInfo and processState; 15 to 18 take
        // CompatibilityInfo only; 14 and below take neither, so processState is ignored there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4

            IApplicationThreadCAG.K19.scheduleCreateService().call(appThread, token, si,
                    CompatibilityInfoCAG.G.DEFAULT_COMPATIBILITY_INFO().get(), processState);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {

            // 4.0.3 ~ 4.3

            IApplicationThreadCAG.I15_J18.scheduleCreateService().call(appThread, token, si,
                    CompatibilityInfoCAG.G.DEFAULT_COMPATIBILITY_INFO().get());

        } else {

            IApplicationThreadCAG._I14.scheduleCreateService().call(appThread, token, si);
        }
    }

    public static void scheduleBindService(IInterface appThread, IBinder token, Intent i,
                                           boolean rebind, int processState) {
        Logger.debug(LOG_TAG, "scheduleBindService: thread=%s, token=%s, intent=%s, rebind=%s, " +
                "processState=%s", appThread, token, i, rebind, processState);
        // Below API 19 the processState argument is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            IApplicationThreadCAG.K19.scheduleBindService().call(appThread, token, i, rebind, processState);

        } else {

            IApplicationThreadCAG._J18.scheduleBindService().call(appThread, token, i, rebind);

        }
    }

    public static void scheduleUnbindService(IInterface appThread, IBinder token, Intent i) {
        Logger.debug(LOG_TAG, "scheduleUnbindService: thread=%s, token=%s, intent=%s",
                appThread, token, i);
        // The same wrapper is called on every SDK level, with no version branch.
        IApplicationThreadCAG.G.scheduleUnbindService().call(appThread, token, i);
    }


    public static void scheduleServiceArgs(IInterface appThread, IBinder token, boolean taskRemoved, int startId, int flags, Intent args) {
        Logger.debug(LOG_TAG, "scheduleServiceArgs: thread=%s, token=%s, taskRemoved=%s, startId=%s, " +
                "flags=%s, args=%s", appThread, token, taskRemoved, startId, flags, args);
        // From API 26 the arguments are packed into one ServiceStartArgs inside a single-element
        // ParceledListSlice; 15 to 25 pass them separately; 14 and below have no taskRemoved
        // parameter, so that flag is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            List<Object> list = new ArrayList<>(1);

            list.add(ServiceStartArgsCAG.G.ctor().newInstance(taskRemoved, startId, flags, args));
            IApplicationThreadCAG.O26.scheduleServiceArgs().call(appThread, token,
                    ParceledListHelper.createParceledListSlice(list));

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {

            IApplicationThreadCAG.I15_N25.scheduleServiceArgs().call(appThread, token, taskRemoved,
                    startId, flags, args);

        } else{

            IApplicationThreadCAG._I14.scheduleServiceArgs().call(appThread, token, startId,
                    flags, args);
        }
    }

    public static void scheduleStopService(IInterface appThread, IBinder token) {
        Logger.debug(LOG_TAG, "scheduleStopService: thread=%s, token=%s",
                appThread, token);
        IApplicationThreadCAG.G.scheduleStopService().call(appThread, token);
    }


}
