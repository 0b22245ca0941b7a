/*
 * Declares how the vault is configured, set up with a minimum PIN length, initialised, cleared and
 * reset. It also declares how activities are locked, unlocked or sent to the vault page, and it
 * hands out a VaultAuth and a VaultPrompt per context.
 */
package com.seltatra.hider.vault.commons;

import android.app.Activity;
import android.content.Context;

public interface VaultController {
    boolean isVaultEnabled(Context context);

    void setConfig(VaultConfig config);

    // 显示Vault页
    boolean shouldShowVault(Activity activity);

    // 锁,如果可锁
    void lockActivity(Activity activity, boolean smoothly);

    // 取消锁,如果可解锁
    void unlockActivity(Activity activity);

    // 跳转到Vault设置页开始设置
    void startVaultSetup(Context context, int requestCode, int minPinLength);

    // 初始化Vault数据
    void initVault(Context context);

    // 关闭Vault
    void clearVault(Context context);

    VaultAuth getAuth(Context context);

    VaultPrompt getPrompt(Context context);

    void reset();
}
