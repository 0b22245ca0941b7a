package com.seltatra.gaia.server.am;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * The guests' PendingIntents, found by the binder of the host PendingIntent that stands for each and by the
 * uuid its shell intent carries. Asking again for the same PendingIntent (type, owner, tag, request code,
 * intent) gives the same record, as Android does.
 */
public class PendingIntentRegistry {

    private final HashMap<String, PendingIntentRecord> byUuid = new HashMap<>();
    private final HashMap<IBinder, PendingIntentRecord> byBinder = new HashMap<>();
    private final HashMap<List<Object>, PendingIntentRecord> byIdentity = new HashMap<>();

    private static List<Object> identityOf(int type, int vuid, String packageName, String tag, int requestCode, Intent intent) {
        return Arrays.asList(type, vuid, packageName, tag, requestCode, intent == null ? null : new Intent.FilterComparison(intent));
    }

    /** The record of a PendingIntent; null with FLAG_NO_CREATE when there is none. */
    public synchronized PendingIntentRecord createRecord(int type, int vuid, String packageName, String tag, int requestCode,
                                                         Intent[] intents, String[] resolvedTypes, int flags) {
        Intent last = intents == null || intents.length == 0 ? null : intents[intents.length - 1];
        List<Object> identity = identityOf(type, vuid, packageName, tag, requestCode, last);
        PendingIntentRecord record = byIdentity.get(identity);
        if (record != null) {
            if ((flags & PendingIntent.FLAG_CANCEL_CURRENT) == 0) {
                if ((flags & PendingIntent.FLAG_UPDATE_CURRENT) != 0) {
                    record.intents = intents;
                    record.resolvedTypes = resolvedTypes;
                }
                return record;
            }
            remove(record);
        }
        if ((flags & PendingIntent.FLAG_NO_CREATE) != 0) {
            return null;
        }
        record = new PendingIntentRecord(type, vuid, packageName, tag, requestCode, intents, resolvedTypes,
                UUID.randomUUID().toString());
        byIdentity.put(identity, record);
        byUuid.put(record.uuid, record);
        return record;
    }

    /** The host PendingIntent made for a record, known by its binder (key). */
    public synchronized void addPendingIntent(String uuid, String packageName, IBinder key, PendingIntent pendingIntent) {
        PendingIntentRecord record = byUuid.get(uuid);
        if (record == null || !record.packageName.equals(packageName)) {
            return;
        }
        record.pendingIntent = pendingIntent;
        record.binder = key;
        if (key != null) {
            byBinder.put(key, record);
        }
    }

    public synchronized void addPendingIntentSend(IBinder token, Intent fillInIntent, String resolvedType, IBinder whiteListToken,
                                                  String finishedReceiver, int requestCode, int flagsMask, int flagsValues,
                                                  Bundle options) {
        PendingIntentRecord record = byBinder.get(token);
        if (record != null) {
            record.sender = new PendingIntentRecord.PendingIntentSender(fillInIntent, resolvedType, whiteListToken,
                    finishedReceiver, requestCode, flagsMask, flagsValues, options);
        }
    }

    public synchronized PendingIntentRecord getRecord(IBinder token) {
        return token == null ? null : byBinder.get(token);
    }

    public synchronized PendingIntentRecord getRecordByUuid(String uuid) {
        return uuid == null ? null : byUuid.get(uuid);
    }

    public synchronized PendingIntentRecord.PendingIntentSender getSender(IBinder token) {
        PendingIntentRecord record = getRecord(token);
        return record == null ? null : record.sender;
    }

    public synchronized PendingIntentRecord.PendingIntentSender getSenderByUuid(String uuid) {
        PendingIntentRecord record = getRecordByUuid(uuid);
        return record == null ? null : record.sender;
    }

    /** The PendingIntent was cancelled. */
    public synchronized void removeRecord(IBinder token) {
        PendingIntentRecord record = getRecord(token);
        if (record != null) {
            remove(record);
        }
    }

    private void remove(PendingIntentRecord record) {
        byUuid.remove(record.uuid);
        if (record.binder != null) {
            byBinder.remove(record.binder);
        }
        byIdentity.values().remove(record);
    }
}
