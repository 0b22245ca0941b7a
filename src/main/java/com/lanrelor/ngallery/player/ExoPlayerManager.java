/*
 * Owns a single shared ExoPlayer instance that plays one AlbumFile at a time and can be attached
 * to any PlayerView. play tears down any earlier player, builds a progressive media source from
 * the file's path and a new player, then starts playback. setView binds the live player to a view.
 * release drops the player, and that is what isPrepared reports on. A shared listener logs player
 * events and, at the end of a video, re-prepares the same source in a paused state.
 */
package com.lanrelor.ngallery.player;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.media.exo.source.AppDataSourceFactory;
import com.lanrelor.ngallery.util.DebugLog;
import com.lanrelor.ngallery.model.AlbumFile;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;
import com.seltatra.commons.lazy.LogTags;

public class ExoPlayerManager {
    private static final String TAG = LogTags.tagOf(ExoPlayerManager.class);

    private SimpleExoPlayer player;
    private static ExoPlayerManager instance;
    private ProgressiveMediaSource mediaSource;
    private PlayerView playerView;

    /**
     * Lazy singleton with double-checked locking. The context argument is not stored.
     */
    public static ExoPlayerManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ExoPlayerManager.class) {
                if (instance == null) {
                    instance = new ExoPlayerManager();
                }
            }
        }

        return instance;
    }

    /**
     * The file that was passed to the latest play; release does not clear it.
     */
    private AlbumFile albumFile;
    private AspectRatioFrameLayout contentFrame;
    private View surfaceView;
    /**
     * Passed in by the caller of play and handed back unchanged by getOrientation.
     */
    private int orientation;

    public int getOrientation() {
        return orientation;
    }

    private ExoPlayerManager() {
    }

    /**
     * Stops and frees the player and then nulls it, so isPrepared turns false. Calling it when
     * nothing is playing does nothing.
     */
    public void release() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        if (mediaSource != null) {
            mediaSource = null;
        }
    }

    public AlbumFile getAlbumFile() {
        return albumFile;
    }

    /**
     * True from a play call until the next release.
     */
    public boolean isPrepared() {
        return player != null;
    }

    /**
     * Any running player is released first, so at most one player exists at a time.
     */
    public void play(Context context, AlbumFile albumFile, int orientation) {

        if (isPrepared()) {
            release();
        }

        this.albumFile = albumFile;
        this.orientation = orientation;

        // The absolute path is used directly as the URI, so an AlbumFile whose path is "/x/y.mp4"
        // yields a URI with that path and no scheme.
        Uri uri = Uri.parse(albumFile.getAbsolutePath());
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        AppDataSourceFactory dataSourceFactory = new AppDataSourceFactory(context, Util.getUserAgent(context, "aitrip"), bandwidthMeter);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // The custom data source factory feeds a progressive source. That source needs no
        // manifest, so it suits single local files.
        mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(uri);

        player = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();

        player.prepare(mediaSource);
        // Playback starts as soon as buffering allows, with no separate start call.
        player.setPlayWhenReady(true);

        // The listener is attached after prepare. Its callbacks read the player and mediaSource
        // fields, so they act on whatever player is current.
        player.addListener(eventListener);
    }

    /**
     * Every callback except STATE_ENDED only logs.
     */
    private Player.EventListener eventListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            DebugLog.debug(TAG, "播放: onTimelineChanged 周期总数 " + timeline);
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            DebugLog.debug(TAG, "播放: TrackGroupArray  ");
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            DebugLog.debug(TAG, "播放: onLoadingChanged  " + player.getBufferedPosition());
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            DebugLog.debug(TAG, "onPlayerStateChanged: playWhenReady = "+String.valueOf(playWhenReady)
                    + " playbackState = "+playbackState);
            switch (playbackState) {
                case Player.STATE_IDLE:
                    Log.d(TAG, "ExoPlayer ========== STATE_IDLE");
                    break;
                case Player.STATE_BUFFERING:
                    Log.d(TAG, "ExoPlayer ========== STATE_BUFFERING");
                    break;
                case Player.STATE_READY:
                    Log.d(TAG, "ExoPlayer ========== STATE_READY");
                    break;
                case Player.STATE_ENDED:
                    // After the end, the same source is prepared again and left paused, so the
                    // view shows a ready player instead of one stuck in the ended state.
                    player.prepare(mediaSource);
                    player.setPlayWhenReady(false);
                    Log.d(TAG, "ExoPlayer ========== STATE_ENDED");
                    break;
                default:
                    Log.d(TAG, "ExoPlayer ========== UNKNOWN STATE:"+playbackState);
                    break;
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            DebugLog.debug(TAG, "播放: onRepeatModeChanged  ");
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            DebugLog.debug(TAG, "播放: onPlayerError  ");
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            DebugLog.debug(TAG, "播放: onPlaybackParametersChanged  ");
        }

        @Override
        public void onSeekProcessed() {
        }
    };

    /**
     * Hands the current player to the view; before any play this binds null. The frame and surface
     * are cached, and the controller is shown at once.
     */
    public void setView(PlayerView playerView) {
        Log.d(TAG, "setView playerInView:" + playerView.getPlayer());
        playerView.setPlayer(player);
        this.playerView = playerView;
        contentFrame = (AspectRatioFrameLayout) playerView.findViewById(R.id.exo_content_frame);
        surfaceView = playerView.getVideoSurfaceView();
        playerView.showController();
    }

    /**
     * Reads from the player that play created, so it needs a play with no release since.
     */
    public long getDuration() {
        return player.getDuration();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }
}
