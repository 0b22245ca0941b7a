package com.lanrelor.ngallery.analytics;

import android.content.Context;

import com.seltatra.logging2.EventTracker;

// The gallery's events: where imports come from and what the import screen's ad does.
public class AppAnalytics {

    public static void logImportFromDevice(Context context) {
        log(context, "gallery_import_from_device");
    }

    public static void logImportFromAlbum(Context context) {
        log(context, "gallery_import_from_album");
    }

    public static void logAdLoaded(Context context) {
        log(context, "gallery_import_ad_loaded");
    }

    public static void logAdOpened(Context context) {
        log(context, "gallery_import_ad_opened");
    }

    public static void logAdClicked(Context context) {
        log(context, "gallery_import_ad_clicked");
    }

    private static void log(Context context, String event) {
        EventTracker.createEventLogger(context, event).log();
    }
}
