package com.seltatra.gaia.naked.compat.android.app;

import android.os.IBinder;

import com.seltatra.gaia.naked.metadata.android.app.ActivityManagerNativeCAG;
import com.seltatra.gaia.naked.metadata.android.app.IActivityManagerCAG;

/**
 * Helpers over {@link IActivityManagerCAG}, called on the system's activity manager.
 */
public final class IActivityManagerCompat2 {

    public static final class Util {

        /**
         * The task of the activity with this token (also when it is not the task's root), -1 when unknown.
         */
        public static int getTaskForActivity(IBinder token) {
            if (IActivityManagerCAG.G.getTaskForActivity() == null) {
                return -1;
            }
            Integer taskId = IActivityManagerCAG.G.getTaskForActivity()
                    .call(ActivityManagerNativeCAG.G.getDefault().call(), token, false);
            return taskId == null ? -1 : taskId;
        }
    }
}
