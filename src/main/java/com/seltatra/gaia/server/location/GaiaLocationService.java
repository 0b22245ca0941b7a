package com.seltatra.gaia.server.location;

import android.os.Binder;

/**
 * "virtual-loc": the guests' virtual location. No client asks it anything yet: its binder answers only for its descriptor.
 */
public class GaiaLocationService extends Binder {

    private static final String DESCRIPTOR = "com.seltatra.gaia.server.location.IGaiaLocationService";
    private static final GaiaLocationService INSTANCE = new GaiaLocationService();

    private GaiaLocationService() {
        attachInterface(null, DESCRIPTOR);
    }

    public static GaiaLocationService getInstance() {
        return INSTANCE;
    }
}
