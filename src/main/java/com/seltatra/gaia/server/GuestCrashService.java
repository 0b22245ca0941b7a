package com.seltatra.gaia.server;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.core.ClientFeatures;
import com.seltatra.gaia.client.core.GuestCrashHandler;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.server.binder.IGuestCrashService;

/**
 * "guest_crash": the uncaught exceptions of guest processes, handed to the GuestCrashHandler the Application set.
 */
public class GuestCrashService extends IGuestCrashService.Stub {

    private static final String TAG = ClassTags.tagOf(GuestCrashService.class);
    private static final GuestCrashService INSTANCE = new GuestCrashService();

    public static GuestCrashService getInstance() {
        return INSTANCE;
    }

    @Override
    public void onGuestCrash(GGuestUncaughtException crash) {
        Logger.error(TAG, "guest %s crashed in process %s(%d), main thread: %s", crash.getPackageName(),
                crash.getProcessName(), crash.getPid(), crash.isMainThread(), crash.getException());
        GuestCrashHandler handler = ClientFeatures.getInstance().getGuestCrashHandler();
        if (handler != null) {
            handler.onCrash(crash.getPackageName(), crash.getException());
        }
    }
}
