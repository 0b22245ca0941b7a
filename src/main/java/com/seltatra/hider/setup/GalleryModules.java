/*
 * Configures the album gallery and holds one shared map of module entries keyed by string IDs.
 * setupGallery initializes AlbumClassifier with a storage folder, session listener, bug reporter,
 * authority and ad settings, tied to the VaultManager singleton. getModules builds the map on its
 * first call and returns that same map on every later call.
 */
package com.seltatra.hider.setup;

import android.content.Context;
import android.os.Environment;

import com.android.launcher3.BuildConfig;
import com.lanrelor.ngallery.AlbumClassifier;
import com.lanrelor.ngallery.GalleryConfig;
import com.lanrelor.ngallery.modules.CameraModule;
import com.lanrelor.ngallery.modules.GalleryModule;
import com.lanrelor.ngallery.modules.VideoCameraModule;
import com.seltatra.hider.module.api.ModuleEntry;
import com.seltatra.hider.modules.SettingModule;
import com.seltatra.hider.vault.VaultManager;
import com.seltatra.logging2.EventTracker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GalleryModules {

    public static void setupGallery(Context context){
        // Gallery files go in a dot-prefixed folder under the external storage root, and
        // EventTracker supplies the session listener through a method reference.
        AlbumClassifier.init(context, GalleryConfig.newBuilder(context)
                .setEnabled(true)
                .setStorageDir(Environment.getExternalStorageDirectory().getPath()+"/.vaultDialerGallery")
                .setSessionListener(EventTracker::getSessionListener)
                .setBugReporter(BugReportProvider.getReporter(context))
                .setAuthority("com.seltatra.hide.gallery")
                .setMainBoardBannerAds(BuildConfig.GALLERY_MAIN_BOARD_BANNER_AD)
                .setOpenAlbumAds(BuildConfig.OPEN_ALBUM_AD)
                .setDebug(false)
                .build(), VaultManager.getInstance());
    }

    /**
     * volatile makes the fully built map visible to other threads once it is published.
     */
    private static volatile Map<String, ModuleEntry> moduleMap;

    public static Map<String, ModuleEntry> getModules(Context context){
        // Double-checked locking: the map is filled in a local variable and assigned last, so a
        // reader never sees a half-filled map. Later calls reuse the context passed on the first
        // call.
        if(moduleMap == null){
            synchronized (GalleryModules.class){
                if(moduleMap == null){
                    Map<String, ModuleEntry> map = new ConcurrentHashMap<>();
                    map.put("hider.gallery", new GalleryModule(context));
                    map.put("hider.videocamera", new VideoCameraModule(context));
                    map.put("hider.camera", new CameraModule(context));
                    map.put("hider.setting", new SettingModule(context));
                    moduleMap = map;
                }
            }
        }
        return moduleMap;
    }
}
