/*
 * Adds a settings entry to the launcher's default options popup; tapping it looks up the module
 * registered as "hider.setting" and launches it with the launcher saved when the popup was built.
 * One instance, held in an InitOnce built from the private constructor, is handed out by
 * getInstance.
 */
package com.seltatra.hider.launcher;

import android.view.View;

import com.android.launcher3.Launcher;
import com.android.launcher3.R;
import com.android.launcher3.extension.OptionsPopupViewExtension;
import com.android.launcher3.views.OptionsPopupView;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.hider.modules.config.ModuleConfigs;
import com.seltatra.hider.modules.config.model.ModuleInfo;

import java.util.List;

public class LauncherOptionsExtension implements OptionsPopupViewExtension {
    /**
     * Set only in onShowDefaultOptions, so launchHiderSettings relies on the popup having been
     * shown first.
     */
    private Launcher launcher;

    private static InitOnce<LauncherOptionsExtension> INSTANCE = new InitOnce<>(() -> new LauncherOptionsExtension());

    public static OptionsPopupViewExtension getInstance() {
        return INSTANCE.get();
    }

    private LauncherOptionsExtension() { }

    @Override
    public void onShowDefaultOptions(Launcher launcher, List<OptionsPopupView.OptionItem> items) {
        this.launcher = launcher;
        // add hider setting item
        items.add(new OptionsPopupView.OptionItem(R.string.module_name_setting, R.drawable.ic_setting, 4, v -> launchHiderSettings(v)));
    }

    /**
     * Returns false without launching anything when the registry has no "hider.setting" module,
     * true after onLaunch.
     */
    private boolean launchHiderSettings(View v) {
        ModuleInfo info = ModuleConfigs.getRegistry(v.getContext()).getModule("hider.setting");
        if(info == null) {
            return false;
        }
        info.getModule().onLaunch(launcher);
        return true;
    }
}
