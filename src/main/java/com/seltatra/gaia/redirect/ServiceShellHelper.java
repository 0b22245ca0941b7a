package com.seltatra.gaia.redirect;

import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;

import com.seltatra.gaia.client.core.ClientCore;

/**
 * A guest service runs inside the host's stub service of its guest process (GuestServiceStub$Guest&lt;vpid&gt;).
 * The shell intent that starts/binds the stub carries the guest intent, the service and the server's record.
 */
public class ServiceShellHelper {

    private static final String HOST_PACKAGE = "com.app.hider.master.vault.dialer";
    private static final String STUB_SERVICE_CLASS = "com.seltatra.gaia.client.stub.GuestServiceStub$Guest";
    private static final String KEY_GUEST_INTENT = "GaiaKey@_guest_intent_";
    private static final String KEY_SERVICE_INFO = "GaiaKey@_service_info_";
    private static final String KEY_RECORD = "GaiaKey@_service_record_";

    public static Intent createShellIntent(Intent intent, String type, ServiceInfo info, int vpid, IBinder record) {
        Intent shellIntent = new Intent();
        shellIntent.setClassName(HOST_PACKAGE, STUB_SERVICE_CLASS + vpid);
        shellIntent.setType(type);
        shellIntent.putExtra(KEY_GUEST_INTENT, intent);
        shellIntent.putExtra(KEY_SERVICE_INFO, info);
        Bundle recordBundle = new Bundle();
        recordBundle.putBinder(KEY_RECORD, record);
        shellIntent.putExtra(KEY_RECORD, recordBundle);
        return shellIntent;
    }

    /** The stub service of this guest process. */
    public static Intent getShellServiceIntent() {
        Intent shellIntent = new Intent();
        shellIntent.setClassName(HOST_PACKAGE, STUB_SERVICE_CLASS + ClientCore.get().getVpid());
        return shellIntent;
    }

    public static StubRecord getStubRecord(Intent shellIntent) {
        return new StubRecord(shellIntent);
    }

    /** What a shell intent carries. */
    public static class StubRecord {
        public final Intent intent;
        public final ServiceInfo info;
        public final IBinder binder;

        StubRecord(Intent shellIntent) {
            intent = shellIntent.getParcelableExtra(KEY_GUEST_INTENT);
            info = shellIntent.getParcelableExtra(KEY_SERVICE_INFO);
            Bundle recordBundle = shellIntent.getBundleExtra(KEY_RECORD);
            binder = recordBundle == null ? null : recordBundle.getBinder(KEY_RECORD);
        }
    }
}
