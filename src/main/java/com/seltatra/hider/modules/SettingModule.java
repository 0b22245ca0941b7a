/*
 * Module entry that opens the settings screen when launched and reports its icon and name through
 * resource IDs for ResourceModule; GalleryModules registers it under the "hider.setting" key.
 */
package com.seltatra.hider.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.launcher3.R;
import com.seltatra.hider.module.api.ResourceModule;
import com.seltatra.hider.ui.SettingActivity;

/**
 * SettingModule
 */
public class SettingModule extends ResourceModule {

    public SettingModule(Context context) {
        super(context);
    }

    @Override
    public void onLaunch(Activity context) {
        // An explicit intent names the activity class inside this app.
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.hider_ic_module_setting;
    }

    @Override
    protected int getNameResId() {
        return R.string.module_name_setting;
    }

}
