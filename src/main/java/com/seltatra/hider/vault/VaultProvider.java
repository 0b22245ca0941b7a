package com.seltatra.hider.vault;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.seltatra.hider.vault.commons.ActivityCounter;
import com.seltatra.hider.vault.commons.CertificateModel;

// <package>.vault.provider: 各进程的Activity启动计数与认证状态都在主进程里
public class VaultProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        switch (method) {
            case "incStartActivity":
                ActivityCounter.getInstance().increment();
                return null;
            case "decStartActivity":
                ActivityCounter.getInstance().decrement();
                return null;
            case "getModel":
                Bundle model = new Bundle();
                model.putBoolean("KEY_CERTIFICATED", CertificateModel.getInstance().checkPin(getContext()));
                model.putBoolean("KEY_ISSETUP", CertificateModel.getInstance().isPinEnabled(getContext()));
                return model;
            default:
                return super.call(method, arg, extras);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
