package com.seltatra.hider.vault.commons;

import android.content.Context;

import com.seltatra.commons.pref.PrefItem;

// 认证状态: 是否启用了pin锁 (存于偏好), 以及本次进入应用是否已解锁 (内存中, 应用退出时lockAll)
public class CertificateModel implements VaultAuth {
    private static final String ITEM_PIN_ENABLED = "ITEM_PIN_ENABLED";
    private static final CertificateModel INSTANCE = new CertificateModel();

    public static CertificateModel getInstance() {
        return INSTANCE;
    }

    private final PrefItem<Boolean> pinEnabledItem =
            new PrefItem<>(HiderPreferences.HOLDER.get(null), ITEM_PIN_ENABLED, false, Boolean.class);
    private volatile boolean certificated = false;

    private CertificateModel() {
    }

    @Override
    public boolean checkPin(Context context) {
        return certificated || !isPinEnabled(context);
    }

    @Override
    public boolean isPinEnabled(Context context) {
        return pinEnabledItem.get(context);
    }

    @Override
    public void setPinEnabled(Context context, boolean enable) {
        pinEnabledItem.set(context, enable);
    }

    @Override
    public void lockAll() {
        certificated = false;
    }

    @Override
    public void unlockAll() {
        certificated = true;
    }
}
