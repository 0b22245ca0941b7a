/*
 * Module entry that shows the rate-us dialog over the calling activity when launched; its icon and
 * name come from drawable and string resource IDs handed to ResourceModule.
 */
package com.seltatra.hider.modules;

import android.app.Activity;
import android.content.Context;

import com.android.launcher3.R;
import com.seltatra.hider.module.api.ResourceModule;
import com.seltatra.hider.ui.RateUsDialog;

/**
 * RateUsModule
 */
public class RateUsModule extends ResourceModule {

    public RateUsModule(Context context) {
        super(context);
    }

    @Override
    public void onLaunch(Activity context) {
        RateUsDialog.show(context);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.hider_ic_module_rateus;
    }

    @Override
    protected int getNameResId() {
        return R.string.module_name_rateus;
    }

}
