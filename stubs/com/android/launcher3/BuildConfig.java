// Stand-in for the host's generated BuildConfig (com.android.launcher3), which the build does not generate:
// the gallery's ad keys read by GalleryModules.
package com.android.launcher3;

public final class BuildConfig {
    public static final String GALLERY_MAIN_BOARD_BANNER_AD = "";
    public static final String OPEN_ALBUM_AD = "";
}
