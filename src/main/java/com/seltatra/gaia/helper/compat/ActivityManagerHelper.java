/*
 * Holds activity-result and start-result codes and wraps finishing an activity through the system
 * activity manager. finishActivity fetches the default activity manager through the reflection
 * wrappers, then calls the finishActivity variant whose parameter list matches the running SDK
 * level.
 */
package com.seltatra.gaia.helper.compat;

import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.seltatra.gaia.naked.metadata.android.app.ActivityManagerCAG;
import com.seltatra.gaia.naked.metadata.android.app.ActivityManagerNativeCAG;
import com.seltatra.gaia.naked.metadata.android.app.IActivityManagerCAG;

public class ActivityManagerHelper {
    public static final int RESULT_SUCCESS = 0;

    public static final int RESULT_FIRST_USER = 1;

    public static final int RESULT_CANCELED_CODE = 2;

    public static final int RESULT_UNSPECIFIED = 0;

    public static final int RESULT_ERROR_NONE = -1;
    public static final int RESULT_ERROR_GENERIC = -2;

    public static final int START_SUCCESS_CODE = 2;

    /**
     * Resolved once at class load: on API 23 and later the value is read from the framework field,
     * and on earlier levels it falls back to -8.
     */
    public static final int START_NOT_CURRENT_USER_ACTIVITY = DeviceInfo.isMarshmallowOrLater()
            ? ActivityManagerCAG.M23.START_NOT_CURRENT_USER_ACTIVITY().get() : -8;

    /**
     * Unlike the constant above, there is no literal fallback here; the value always comes from
     * the framework field at class load.
     */
    public static final int START_INTENT_NOT_RESOLVED = ActivityManagerCAG.G.START_INTENT_NOT_RESOLVED().get();


    public static final int START_PERMISSION_DENIED = -4;

    public static final int START_FLAG_NONE = 0;

    public static final int START_SUCCESS_ONE = 1;

    public static final int START_SUCCESS_TWO = 2;

    public static final int START_DELIVERED_TO_TOP = 3;

    public static final int START_SUCCESS_FOUR = 4;

    public static final int START_SUCCESS_FIVE = 5;

    public static final int START_SUCCESS_SIX = 5;


    /**
     * Returns what the activity manager reported. On API 24 and later the extra argument is the
     * int 0, on 21 to 23 it is the boolean false; below 21 the call's result is not read, so the
     * method returns false there whatever the outcome.
     */
    public static boolean finishActivity(IBinder token, int code, Intent data) {
        boolean success = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            success = IActivityManagerCAG.N24.finishActivity()
                    .call(ActivityManagerNativeCAG.G.
                                    getDefault().call(),
                            token, code, data,
                            0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            success = IActivityManagerCAG.L21_M23.finishActivity()
                    .call(ActivityManagerNativeCAG.G.
                                    getDefault().call(),
                            token, code, data,
                            false);
        } else {
            IActivityManagerCAG._K20.finishActivity()
                    .call(ActivityManagerNativeCAG.G.
                                    getDefault().call(),
                            token, code, data);
        }
        return success;
    }

}
