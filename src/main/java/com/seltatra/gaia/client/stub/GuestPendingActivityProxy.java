package com.seltatra.gaia.client.stub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.manager.ActivityManagerProxy;
import com.seltatra.gaia.client.manager.ErrorReporter;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.os.GaiaUserHandle;
import com.seltatra.gaia.remote.PendingIntentData;

/**
 * The host activity a guest's activity PendingIntent stands for (ClassTags.ACTIVITY_SHELL_CLASS): when it
 * is sent, the guest activity it carries is started for its virtual user.
 */
public class GuestPendingActivityProxy extends Activity {

    private static final String TAG = ClassTags.tagOf(GuestPendingActivityProxy.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            PendingIntentData data = new PendingIntentData(getIntent());
            Intent reIntent = data.intent;
            if (reIntent != null) {
                ActivityManagerProxy.getInstance().startGuestActivity(reIntent, GaiaUserHandle.getVuserId(data.userId));
            }
        } catch (Throwable e) {
            Logger.error(TAG, "start activity exception: ", e);
            ErrorReporter.getInstance().report(e, "", "", "PendingActivity", null);
        }
        finish();
    }
}
