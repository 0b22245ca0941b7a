package com.seltatra.gaia.server.device;

import android.os.Binder;
import android.os.IBinder;

/**
 * "device": the guests' virtual device. No client asks it anything yet: its binder answers only for its descriptor.
 */
public class DeviceService extends Binder {

    private static final String DESCRIPTOR = "com.seltatra.gaia.server.device.IDeviceService";
    private static final DeviceService INSTANCE = new DeviceService();

    private DeviceService() {
        attachInterface(null, DESCRIPTOR);
    }

    public static IBinder getInstance() {
        return INSTANCE;
    }
}
