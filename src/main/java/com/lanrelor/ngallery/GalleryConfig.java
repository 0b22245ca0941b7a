package com.lanrelor.ngallery;

import android.content.Context;

import com.seltatra.bugreport.commons.BugReporter;
import com.seltatra.logging.SessionListener;

import java.io.File;

/**
 * How the host sets up the gallery: where it keeps its albums, who hears of sessions and bugs, its ads.
 */
public class GalleryConfig {

    public interface SessionListenerProvider {
        SessionListener get(Context context);
    }

    private boolean enabled;
    private File directory;
    private SessionListenerProvider sessionListener;
    private BugReporter bugReporter;
    private String authority;
    private String mainBoardBannerAds;
    private String openAlbumAds;
    private boolean debug;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public File getDirectory() {
        return directory;
    }

    public SessionListener getSessionListener(Context context) {
        return sessionListener == null ? null : sessionListener.get(context);
    }

    public BugReporter getBugReporter() {
        return bugReporter;
    }

    public static class Builder {
        private final GalleryConfig config = new GalleryConfig();

        public Builder setEnabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder setStorageDir(String dir) {
            config.directory = new File(dir);
            return this;
        }

        public Builder setSessionListener(SessionListenerProvider provider) {
            config.sessionListener = provider;
            return this;
        }

        public Builder setBugReporter(BugReporter reporter) {
            config.bugReporter = reporter;
            return this;
        }

        public Builder setAuthority(String authority) {
            config.authority = authority;
            return this;
        }

        public Builder setMainBoardBannerAds(String adKey) {
            config.mainBoardBannerAds = adKey;
            return this;
        }

        public Builder setOpenAlbumAds(String adKey) {
            config.openAlbumAds = adKey;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public GalleryConfig build() {
            return config;
        }
    }
}
