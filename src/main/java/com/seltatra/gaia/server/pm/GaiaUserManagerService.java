package com.seltatra.gaia.server.pm;

import android.content.Context;
import android.os.Binder;

/**
 * "user": the users of the virtual space. Nothing creates a user yet, so the space has its first user only.
 * No client asks the binder anything yet: it answers only for its descriptor.
 */
public class GaiaUserManagerService extends Binder {

    private static final String DESCRIPTOR = "com.seltatra.gaia.server.pm.IGaiaUserManagerService";

    private static GaiaUserManagerService instance;

    private final int[] userIds = {0};

    /** Told when the processes of a stopped user are gone. */
    public interface UserStopCallback {
        void onUserStopped(int userId);
    }

    private GaiaUserManagerService() {
        attachInterface(null, DESCRIPTOR);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new GaiaUserManagerService();
        }
    }

    public static GaiaUserManagerService getInstance() {
        return instance;
    }

    public int[] getUserIds() {
        return userIds.clone();
    }
}
