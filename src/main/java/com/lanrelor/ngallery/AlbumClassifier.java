package com.lanrelor.ngallery;

import android.app.Activity;
import android.content.Context;

import com.lanrelor.ngallery.model.AlbumFolder;
import com.lanrelor.ngallery.network.NetworkMonitor;
import com.seltatra.logging.SessionListener;

import java.io.File;

/**
 * The gallery's storage and where it meets the host: albums are the folders of the storage root,
 * thumbnails and shared copies live in its dot-folders, the vault hook guards the screens.
 */
public class AlbumClassifier {
    private static final String CAMERA_ALBUM = "Camera";
    private static final String TRASH_ALBUM = "Trash";
    private static final String THUMBNAIL_DIR = ".thumbnails";
    private static final String SHARE_DIR = ".share";

    private static AlbumClassifier instance;

    private final GalleryConfig config;
    private final VaultHook vaultHook;

    private AlbumClassifier(GalleryConfig config, VaultHook vaultHook) {
        this.config = config;
        this.vaultHook = vaultHook;
    }

    public static void init(Context context, GalleryConfig config, VaultHook vaultHook) {
        instance = new AlbumClassifier(config, vaultHook);
        NetworkMonitor.getInstance().register(context.getApplicationContext());
    }

    public static AlbumClassifier getInstance() {
        return instance;
    }

    public static GalleryConfig getConfig() {
        return instance.config;
    }

    public File getAlbumsDir() {
        return config.getDirectory();
    }

    public File getCameraDir() {
        return new File(getAlbumsDir(), CAMERA_ALBUM);
    }

    public File getThumbnailDir() {
        return new File(config.getDirectory(), THUMBNAIL_DIR);
    }

    public File getShareDir() {
        return new File(config.getDirectory(), SHARE_DIR);
    }

    public boolean isCameraAlbum(AlbumFolder folder) {
        return folder.getFile().equals(new File(getAlbumsDir(), CAMERA_ALBUM));
    }

    public boolean isTrashAlbum(AlbumFolder folder) {
        return folder.getFile().equals(new File(getAlbumsDir(), TRASH_ALBUM));
    }

    public boolean isSecureWindowEnabled(Activity activity) {
        return vaultHook.shouldSecureScreen(activity);
    }

    public void onActivityResumed(Activity activity) {
        SessionListener listener = config.getSessionListener(activity);
        if (listener != null) listener.onStart(activity);
        vaultHook.onActivityResumed(activity);
    }

    public void onActivityPaused(Activity activity) {
        SessionListener listener = config.getSessionListener(activity);
        if (listener != null) listener.onStop(activity);
        vaultHook.onActivityPaused(activity);
    }
}
