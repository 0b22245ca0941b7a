package com.seltatra.gaia.remote;

import android.content.ComponentName;
import android.content.Intent;

/**
 * The guest intent a stub activity was started for, read from the stub's intent: the guest intent, the guest
 * component it resolved to, its package and the virtual user. intent is null when the stub intent holds none.
 */
public class RemoteIntentInfo {

    private static final String KEY_INTENT = "GaiaKey@_guest_intent_";
    private static final String KEY_USER_ID = "GaiaKey@_vuser_id_";

    public Intent intent;
    public ComponentName component;
    public String packageName;
    public int userId;

    public RemoteIntentInfo(Intent stubIntent) {
        intent = stubIntent.getParcelableExtra(KEY_INTENT);
        userId = stubIntent.getIntExtra(KEY_USER_ID, 0);
        if (intent != null) {
            component = intent.getComponent();
            packageName = component != null ? component.getPackageName() : intent.getPackage();
        }
    }
}
