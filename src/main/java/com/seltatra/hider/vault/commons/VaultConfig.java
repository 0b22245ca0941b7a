/*
 * Holds the settings a VaultController receives through setConfig. The application, the vault
 * switch and the package name are fixed by the constructor, while the listener, hidden state, icon
 * aliases and name and icon resources are set afterwards. Each optional pair has a flag that
 * becomes true only when its setter runs, so callers can tell unset nulls or zeros from real
 * values.
 */
package com.seltatra.hider.vault.commons;

import android.app.Application;

public class VaultConfig {
    private Application application;
    private boolean vaultEnabled;
    private String packageName;
    private VaultListener listener;
    private boolean hidden;
    private String originAlias;
    private String disguiseAlias;
    /**
     * Becomes true once setIconAliases runs, even if either alias passed was null.
     */
    private boolean iconAliasesSet;
    private int nameRes;
    private int iconRes;
    /**
     * Becomes true once setNameAndIcon runs; until then nameRes and iconRes read 0.
     */
    private boolean nameAndIconSet;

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

    public void setIconAliases(String originAlias, String disguiseAlias) {
        this.originAlias = originAlias;
        this.disguiseAlias = disguiseAlias;
        this.iconAliasesSet = true;
    }

    public String getOriginAlias() {
        return originAlias;
    }

    public String getDisguiseAlias() {
        return disguiseAlias;
    }

    public boolean isIconAliasesSet() {
        return iconAliasesSet;
    }

    public void setNameAndIcon(int nameRes, int iconRes) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.nameAndIconSet = true;
    }

    public boolean isNameAndIconSet() {
        return nameAndIconSet;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
