package com.seltatra.gaia.remote;

import android.content.Intent;

/**
 * A guest PendingIntent carried by a host shell intent (ClassTags.*_SHELL_CLASS): the server writes it into
 * the shell intent, the shell component reads it back when the PendingIntent is sent.
 */
public class PendingIntentData {

    private static final String KEY_UUID = "GaiaKey@_pi_uuid_";
    private static final String KEY_INTENT = "GaiaKey@_guest_intent_";
    private static final String KEY_FOREGROUND = "GaiaKey@_pi_foreground_";
    private static final String KEY_USER_ID = "GaiaKey@_vuser_id_";

    public String uuid;
    public Intent intent;
    public boolean foreground;
    public int userId;

    public PendingIntentData(String uuid, Intent intent, boolean foreground, int userId) {
        this.uuid = uuid;
        this.intent = intent;
        this.foreground = foreground;
        this.userId = userId;
    }

    /** Reads the data a shell intent carries. */
    public PendingIntentData(Intent shellIntent) {
        uuid = shellIntent.getStringExtra(KEY_UUID);
        intent = shellIntent.getParcelableExtra(KEY_INTENT);
        foreground = shellIntent.getBooleanExtra(KEY_FOREGROUND, false);
        userId = shellIntent.getIntExtra(KEY_USER_ID, 0);
    }

    public void writeTo(Intent shellIntent) {
        shellIntent.putExtra(KEY_UUID, uuid);
        shellIntent.putExtra(KEY_INTENT, intent);
        shellIntent.putExtra(KEY_FOREGROUND, foreground);
        shellIntent.putExtra(KEY_USER_ID, userId);
    }
}
