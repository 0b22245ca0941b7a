package com.lanrelor.ngallery.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.ui.GalleryActivity;
import com.seltatra.hider.module.api.ResourceModule;

/**
 * Opens the vault gallery: its albums.
 */
public class GalleryModule extends ResourceModule {

    public GalleryModule(Context context) {
        super(context);
    }

    @Override
    public void onLaunch(Activity activity) {
        activity.startActivity(new Intent(activity, GalleryActivity.class));
    }

    @Override
    protected int getIconResId() {
        return R.drawable.gallery_ic_module_gallery;
    }

    @Override
    protected int getNameResId() {
        return R.string.module_name_gallery;
    }
}
