package com.seltatra.hider.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.hider.launcher.HiderLauncherExtension;
import com.seltatra.hider.launcher.SecureActivityHandler;
import com.seltatra.hider.modules.config.ModuleConfigs;
import com.seltatra.hider.modules.config.model.ModuleInfo;
import com.seltatra.hider.util.PackageAlias;
import com.seltatra.commons.lazy.LogTags;

/**
 * Opens what a hider shortcut on the home stands for: the home starts it with the shortcut's alias package in
 * {@link Intent#EXTRA_PACKAGE_NAME}; a module's alias launches the module, a hidden app's opens it in gaia.
 */
public class LoadingActivity extends Activity {

    private static final String TAG = LogTags.tagOf(LoadingActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String alias = getIntent().getStringExtra(Intent.EXTRA_PACKAGE_NAME);
        Logger.debug(TAG, "open %s", alias);
        if (PackageAlias.isModulePackage(alias)) {
            ModuleInfo info = ModuleConfigs.getRegistry(this).getModule(PackageAlias.decodePackage(alias));
            if (info != null) {
                // on the home, which stays while a module's dialog waits for the user
                info.getModule().onLaunch(SecureActivityHandler.getInstance().getActivity());
            }
        } else if (PackageAlias.isGuestPackage(alias)) {
            HiderLauncherExtension.getInstance().getGuestAppManager().launchGuestApp(PackageAlias.decodePackage(alias));
        }
        finish();
    }
}
