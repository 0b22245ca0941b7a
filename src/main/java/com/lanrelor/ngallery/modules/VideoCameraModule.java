package com.lanrelor.ngallery.modules;

import android.app.Activity;
import android.content.Context;

import com.lanrelor.ngallery.AlbumClassifier;
import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.ui.CameraLauncher;
import com.seltatra.hider.module.api.ResourceModule;

/**
 * Records a video straight into the gallery's camera album.
 */
public class VideoCameraModule extends ResourceModule {

    public VideoCameraModule(Context context) {
        super(context);
    }

    @Override
    public void onLaunch(Activity activity) {
        CameraLauncher.launchCameraForVideo(activity, AlbumClassifier.getInstance().getCameraDir());
    }

    @Override
    protected int getIconResId() {
        return R.drawable.gallery_ic_module_videocamera;
    }

    @Override
    protected int getNameResId() {
        return R.string.module_name_videocamera;
    }
}
