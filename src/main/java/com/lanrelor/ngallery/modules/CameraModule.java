package com.lanrelor.ngallery.modules;

import android.app.Activity;
import android.content.Context;

import com.lanrelor.ngallery.AlbumClassifier;
import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.ui.CameraLauncher;
import com.seltatra.hider.module.api.ResourceModule;

/**
 * Takes a photo straight into the gallery's camera album.
 */
public class CameraModule extends ResourceModule {

    public CameraModule(Context context) {
        super(context);
    }

    @Override
    public void onLaunch(Activity activity) {
        CameraLauncher.launchCameraForPhoto(activity, AlbumClassifier.getInstance().getCameraDir());
    }

    @Override
    protected int getIconResId() {
        return R.drawable.gallery_ic_module_camera;
    }

    @Override
    protected int getNameResId() {
        return R.string.module_name_camera;
    }
}
