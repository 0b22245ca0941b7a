package com.seltatra.gaia.server.am;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * A PendingIntent a guest asked for: its owner, what it starts, and the host PendingIntent that stands for it
 * (whose shell intent carries uuid).
 */
public class PendingIntentRecord {

    final int type;
    final int vuid;
    final String packageName;
    final String tag;
    final int requestCode;
    final String uuid;
    Intent[] intents;
    String[] resolvedTypes;
    IBinder binder;
    PendingIntent pendingIntent;
    PendingIntentSender sender;

    PendingIntentRecord(int type, int vuid, String packageName, String tag, int requestCode,
                        Intent[] intents, String[] resolvedTypes, String uuid) {
        this.type = type;
        this.vuid = vuid;
        this.packageName = packageName;
        this.tag = tag;
        this.requestCode = requestCode;
        this.intents = intents;
        this.resolvedTypes = resolvedTypes;
        this.uuid = uuid;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUuid() {
        return uuid;
    }

    public Intent[] getIntents() {
        return intents;
    }

    /** The last send of the PendingIntent: what the sender filled in and asked for. */
    public static class PendingIntentSender {
        public final Intent fillInIntent;
        public final String resolvedType;
        public final IBinder whiteListToken;
        public final String finishedReceiver;
        public final int requestCode;
        public final int flagsMask;
        public final int flagsValues;
        public final Bundle options;

        PendingIntentSender(Intent fillInIntent, String resolvedType, IBinder whiteListToken, String finishedReceiver,
                            int requestCode, int flagsMask, int flagsValues, Bundle options) {
            this.fillInIntent = fillInIntent;
            this.resolvedType = resolvedType;
            this.whiteListToken = whiteListToken;
            this.finishedReceiver = finishedReceiver;
            this.requestCode = requestCode;
            this.flagsMask = flagsMask;
            this.flagsValues = flagsValues;
            this.options = options;
        }
    }
}
