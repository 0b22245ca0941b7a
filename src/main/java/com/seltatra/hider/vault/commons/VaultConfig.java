package com.seltatra.hider.vault.commons;

import android.app.Application;

public class VaultConfig {
    private Application application;
    private boolean vaultEnabled;
    private String packageName;
    private VaultListener listener;
    private boolean hidden;
    private String account;
    private String secret;
    private boolean credentialsSet;
    private int minLength;
    private int maxLength;
    private boolean lengthRangeSet;

    public VaultConfig(Application application, boolean vaultEnabled, String packageName) {
        this.application = application;
        this.vaultEnabled = vaultEnabled;
        this.packageName = packageName;
    }

    public void setListener(VaultListener listener) {
        this.listener = listener;
    }

    public Application getApplication() {
        return application;
    }

    public boolean isVaultEnabled() {
        return vaultEnabled;
    }

    public String getPackageName() {
        return packageName;
    }

    public VaultListener getListener() {
        return listener;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setCredentials(String account, String secret) {
        this.account = account;
        this.secret = secret;
        this.credentialsSet = true;
    }

    public String getAccount() {
        return account;
    }

    public String getSecret() {
        return secret;
    }

    public boolean isCredentialsSet() {
        return credentialsSet;
    }

    public void setLengthRange(int minLength, int maxLength) {
        this.maxLength = maxLength;
        this.minLength = minLength;
        this.lengthRangeSet = true;
    }

    public boolean isLengthRangeSet() {
        return lengthRangeSet;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }
}
