/*
 * Module entry that opens the how-to-hide screen when launched, and supplies its icon and name as
 * resource IDs for the ResourceModule base to use.
 */
package com.seltatra.hider.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.launcher3.R;
import com.seltatra.hider.module.api.ResourceModule;
import com.seltatra.hider.ui.HowToHideActivity;

/**
 * HowToHideModule
 */

public class HowToHideModule extends ResourceModule {

    public HowToHideModule(Context context) {
        super(context);
    }

    @Override
    public void onLaunch(Activity context) {
        // The calling Activity starts the screen itself, so the intent needs no new-task flag.
        context.startActivity(new Intent(context, HowToHideActivity.class));
    }

    @Override
    protected int getIconResId() {
        return R.drawable.hider_ic_module_howtohide;
    }

    @Override
    protected int getNameResId() {
        return R.string.module_name_howtohide;
    }

}
