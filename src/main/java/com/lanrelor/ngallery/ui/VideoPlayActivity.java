/*
 * Full-screen player screen that drives the shared ExoPlayerManager instance and, when leaving,
 * shrinks the player view toward the thumbnail position before finishing. It either starts a new
 * file passed as an AlbumFile extra with its orientation, or, with no extra, reattaches to the
 * file already prepared in the shared player without restarting it. Touch handling on the player
 * view is custom: a tap toggles the playback controls, whose visibility also shows or hides the
 * toolbar. A horizontal drag creates a SeekGesture that previews a target time and seeks when the
 * finger lifts. Back and the up button minimize; only the close menu item releases the player
 * here.
 */
package com.lanrelor.ngallery.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrelor.ngallery.AlbumClassifier;
import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.util.DebugLog;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.player.ExoPlayerManager;
import com.lanrelor.ngallery.filehide.FileTypes;
import com.lanrelor.ngallery.ui.layout.ThumbnailLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.seltatra.commons.lazy.DensityUtil;

import java.io.File;

/**
 * general fullscreen video player
 * this class calls {@link ExoPlayerManager} to play video
 */
public class VideoPlayActivity extends AppCompatActivity {

    public static final String EXTRA_PLAY_ALBUM_FILE = "PLAY_ALBUM_FILE";
    /**
     * Orientation code: 1 means landscape and 2 portrait, as mapped by setPlayerOrientation;
     * onCreate falls back to -1 when it is absent.
     */
    public static final String EXTRA_PLAYER_ORIENTATION = "EXTRA_KEY_PLAYER_ORIENTATION";

    /**
     * A drag across the full span used by SeekGesture moves playback by this many milliseconds,
     * that is 60 seconds.
     */
    private static final long SEEK_RANGE_MS = 60000;
    private static final int ANIMATION_DURATION = 200;
    /**
     * Mirrors the controller visibility reported by its listener; togglePlayerControls reads it to
     * choose between hide and show.
     */
    private boolean controlsVisible;
    /**
     * Non-null only while a horizontal drag is in progress; the touch listener creates it and
     * clears it when the finger lifts.
     */
    private SeekGesture seekGesture;
    private boolean exitingToPortrait = false;

    private static final String TAG = DebugLog.tagFor(VideoPlayActivity.class);

    private ExoPlayerManager playerController;
    private PlayerView playerView;
    private Toolbar toolbar;
    private RelativeLayout swipeControls;
    private ImageView fastForwardIcon;
    private ImageView fastRewindIcon;
    private TextView seekToText;
    private TextView seekTotalText;
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The manager comes from getInstance, so a player prepared by an earlier screen is the one
        // checked below.
        if (playerController == null ) {
            playerController = ExoPlayerManager.getInstance(this);
        }

        AlbumFile input = getIntent().getParcelableExtra(EXTRA_PLAY_ALBUM_FILE);
        // A file that is not a video ends the screen before any layout is set.
        if (input != null) {
            if (!FileTypes.isVideo(input.getAbsolutePath())) {
                DebugLog.logWarning(TAG, input.getAbsolutePath() + " is not a video");
                finish();
                return;
            }
        }
        int videoOrientation = getIntent().getIntExtra(EXTRA_PLAYER_ORIENTATION, -1);
        Log.d(TAG, "onCreate albumFile:" + input + " videoOrientation:" + videoOrientation);
        boolean shouldPlay = true;
        // With no file passed in, the screen resumes whatever the shared player already holds. It
        // reuses that player's file and orientation and skips play so playback is not restarted.
        // If nothing is prepared there is nothing to show, so it throws.
        if (input == null) {
            if (!playerController.isPrepared()) {
                throw new IllegalStateException("no video to play");
            } else {
                input = playerController.getAlbumFile();
                videoOrientation = playerController.getOrientation();
                shouldPlay = false;
            }
        }
        // Requested before the layout is inflated; an unknown code such as -1 only logs and keeps
        // the current orientation.
        setPlayerOrientation(videoOrientation);

        setContentView(R.layout.activity_video_play);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_minimize);
        swipeControls = (RelativeLayout) findViewById(R.id.player_swipe_controls);
        fastForwardIcon = (ImageView) findViewById(R.id.iv_fast_forward_ic);
        fastRewindIcon = (ImageView) findViewById(R.id.iv_fast_rewind_ic);
        seekToText = (TextView) findViewById(R.id.tv_seek_to);
        seekTotalText = (TextView) findViewById(R.id.tv_seek_total);
        rootView = findViewById(R.id.player_activity_root);

        initPlayer(input, videoOrientation, shouldPlay);

        getSupportActionBar().setTitle(getFileNameWithoutExtension(input.getAbsolutePath()));
        exitingToPortrait = false;
    }

    @Override
    public void onBackPressed() {
        // Back minimizes through the shrink animation instead of closing directly, and does not
        // release the shared player.
        shrinkToThumbnail();
    }

    private void exitFromLandscape() {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            shrinkToThumbnail();
        } else {
            exitingToPortrait = true;
            setPlayerOrientation(2);
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shrinkToThumbnail();
                }
            }, 500);
        }
    }

    /*
     * player orientation 1 requests landscape, 2 requests portrait
     */
    private void setPlayerOrientation(int playerOrientation) {
        // Each branch requests an orientation only when it differs from the one already requested.
        if (playerOrientation == 1) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (playerOrientation == 2){
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            Log.e(TAG, "no EXTRA_KEY_PLAYER_ORIENTATION found");
        }
    }

    /**
     * Takes the text between the last separator and the last dot, then drops one more trailing
     * extension. /sdcard/a/clip.mp4 gives clip, and so does clip.tar.mp4. When no dot follows the
     * last separator, as in /dir.x/file or /a/.hidden, the whole path is returned unchanged.
     */
    private String getFileNameWithoutExtension(String filePath) {
        String fileName = filePath.trim();
        int lastDotIndex = fileName.lastIndexOf('.');
        int lastSpIndex = filePath.lastIndexOf(File.separator);
        lastSpIndex++;
        if (lastSpIndex < lastDotIndex) {
            String nameWithExt = filePath.substring(lastSpIndex, lastDotIndex);
            int dotPos = nameWithExt.lastIndexOf(".");
            if (dotPos > 0) {
                nameWithExt = nameWithExt.substring(0, dotPos);
            }
            return nameWithExt;
        } else {
            return filePath;
        }
    }

    /**
     * Called only from the close menu item.
     */
    private void releasePlayer() {
        if (playerController != null) {
            playerController.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The secure flag is only added here. The classifier is told about each resume here and
        // about each pause in onPause.
        if (AlbumClassifier.getInstance().isSecureWindowEnabled(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        AlbumClassifier.getInstance().onActivityResumed(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_video_player, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up minimizes like back. The close item releases the shared player before finishing, so
        // only that path frees it.
        if (id == android.R.id.home) {
            shrinkToThumbnail();
        } else if (id == R.id.menu_close_player) {
            // close player and exit
            releasePlayer();
            finish();
        }
        return true;
    }

    /**
     * animate player shrink to it's thumbnail
     */
    private void shrinkToThumbnail() {
        // withEndAction needs Jelly Bean; on older versions the screen just finishes without the
        // shrink.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            playerView.hideController();
            final int originWidth = playerView.getWidth();
            final int originHeight = playerView.getHeight();
            // The thumbnail is a square of ThumbnailLayout.SIZE_DP, so each axis gets its own
            // scale. For example, a 1080 x 608 px player shrinking to 300 px gives an xScale of
            // about 0.28 and a yScale of about 0.49.
            int thumbnailWidth = DensityUtil.dpToPx(this, ThumbnailLayout.SIZE_DP);
            int thumbnailHeight = DensityUtil.dpToPx(this, ThumbnailLayout.SIZE_DP);
            float xScale = (float) thumbnailWidth / originWidth;
            float yScale = (float) thumbnailHeight / originHeight;
            PointF topoint = com.lanrelor.ngallery.ui.layout.ThumbnailLayout.getThumbnailPosition(this);
            // The target is shifted down by the status bar height, since this window runs full
            // screen.
            topoint.set(topoint.x, topoint.y + DensityUtil.getStatusBarHeight(this));
            // In landscape the thumbnail coordinates are rotated: the old y becomes x, and y
            // becomes the screen width minus the old x and the thumbnail width.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                float newX = topoint.y;
                float newY = DensityUtil.getScreenWidth(this) - topoint.x - thumbnailWidth;
                topoint = new PointF(newX, newY);
            }
            Log.d(TAG, "topoint x:" + topoint.x + " y:" + topoint.y
                       + " xScale:" + xScale + " yScale:" + yScale);
            // The pivot is the top-left corner, so the translation puts that corner exactly on the
            // target point while the view scales.
            playerView.setPivotX(0);
            playerView.setPivotY(0);
            playerView.animate().scaleX(xScale).scaleY(yScale).translationX(topoint.x)
                    .translationY(topoint.y).setDuration(ANIMATION_DURATION)
                    .setInterpolator(new DecelerateInterpolator())
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            // A zero transition stops a system animation from playing after the
                            // custom shrink.
                            overridePendingTransition(0, 0);
                        }
                    }).start();
        } else {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
    }

    /**
     * Starts playback only for a newly passed file. It then links controller visibility to the
     * toolbar, installs the custom touch listener and attaches the view to the shared player. Any
     * exception is logged and shown as a toast, and the screen stays open.
     */
    private void initPlayer(AlbumFile item, int videoOrientation, boolean shouldPlay) {
        try {
            playerView = (PlayerView) findViewById(R.id.player_view);
            if (shouldPlay) {
                playerController.play(this, item, videoOrientation);
            }
            playerView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
                @Override
                public void onVisibilityChange(int visibility) {

                    if (visibility == View.VISIBLE) {
                        DebugLog.debug(TAG, "controller visible");
                        toolbar.setVisibility(View.VISIBLE);
                        controlsVisible = true;
                    } else {
                        DebugLog.debug(TAG, "controller invisible");
                        toolbar.setVisibility(View.INVISIBLE);
                        controlsVisible = false;
                    }
                }
            });
            playerView.setKeepScreenOn(true);
            // This listener returns true for every event, so the view's own touch handling does
            // not run; taps reach the controls through togglePlayerControls instead.
            playerView.setOnTouchListener(touchListener);

            playerController.setView(playerView);
            Log.d(TAG, "onCreate VideoSurfaceView(:"
                    + playerView.getVideoSurfaceView());

        } catch (Exception e) {
            Log.e(TAG, "loadGalleryAsync exoplayer exception", e);
            Toast.makeText(this, getString(R.string.video_unavailable), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Leaving item null sends no extras, which makes onCreate reattach to the shared player. On
     * API 21 and later the screen opens with a scale-up from a widget-sized rectangle offset by
     * half the widget's width and height.
     */
    public static void launch(Context context, View widget, AlbumFile item, int videoOrientation) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        if (item != null) {
            intent.putExtra(EXTRA_PLAY_ALBUM_FILE, item);
            intent.putExtra(EXTRA_PLAYER_ORIENTATION, videoOrientation);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            int w = widget.getWidth();
            int h = widget.getHeight();
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(
                    widget, w/2, h/2, w, h);
            context.startActivity(intent, options.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Captures the player's duration and current position when the drag starts, then maps
     * horizontal finger travel to a target time. Starting a gesture cancels any pending hide of
     * the seek overlay and shows it.
     */
    private class SeekGesture {

        private long startPosition;
        private long duration;
        private int viewSpan;
        private float startX;
        private float startY;
        private float lastX;
        private float lastY;

        SeekGesture(float startX, float startY) {
            this.startX = startX;
            this.startY = startY;
            lastX = startX;
            lastY = startY;

            duration = playerController.getDuration();
            startPosition = playerController.getCurrentPosition();
            seekTotalText.setText(formatTime(duration));
            swipeControls.removeCallbacks(hideSwipeControls);
            swipeControls.setVisibility(View.VISIBLE);
            // The span is the screen width in portrait and the screen height otherwise.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                viewSpan = DensityUtil.getScreenWidth(VideoPlayActivity.this);
            } else {
                viewSpan = DensityUtil.getScreenHeight(VideoPlayActivity.this);
            }


        }

        long updatePosition(float newX, float newY) {
            // The direction icons follow only the latest move step, while the target time uses
            // total travel from the drag start. Reversing mid-drag therefore flips the icon before
            // the time falls back below the start.
            float distanceX = newX - lastX;
            float distance = newX - startX;

            if (distanceX > 0f) {
                fastForwardIcon.setVisibility(View.VISIBLE);
                fastRewindIcon.setVisibility(View.INVISIBLE);
            } else if (distanceX < 0f) {
                fastForwardIcon.setVisibility(View.INVISIBLE);
                fastRewindIcon.setVisibility(View.VISIBLE);
            }
            long longDistance = distanceToMillis(distance);
            long seekPosition = startPosition + longDistance;
            // Clamped to the clip. With 50 s played of a 60 s clip, a drag worth +30 s stops at 60
            // s, and one worth -80 s stops at 0.
            if (seekPosition > duration) {
                seekPosition = duration;
            } else if (seekPosition < 0) {
                seekPosition = 0;
            }
            seekToText.setText(formatTime(seekPosition));
            lastX = newX;
            lastY = newY;
            return seekPosition;
        }

        /**
         * The travelled fraction of the span scales SEEK_RANGE_MS: 540 px on a 1080 px span is
         * 0.5, giving 30000 ms. Leftward drags give negative values.
         */
        long distanceToMillis(float distance) {
            float seekRatio = distance / viewSpan;
            long seekMillis = (long) (seekRatio * SEEK_RANGE_MS);
            return seekMillis;
        }

        /**
         * Seeks the view's player to the final target and schedules the overlay to hide after
         * three seconds.
         */
        void finishSeek(float finalX, float finalY) {
            long position = updatePosition(finalX, finalY);
            playerView.getPlayer().seekTo(position);
            swipeControls.postDelayed(hideSwipeControls,3000);
        }
    }

    /**
     * Hides the seek overlay only if no new drag has started during the delay; a new SeekGesture
     * also removes the pending callback.
     */
    private Runnable hideSwipeControls = new Runnable() {
        @Override
        public void run() {
            if (seekGesture == null) {
                swipeControls.setVisibility(View.GONE);
            }
        }
    };

    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        // Finger-down time and position, reset to -1 after each lift; only the position is used,
        // to start a gesture.
        private long downTime = -1;
        private float downX = -1;
        private float downY = -1;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            float newX = motionEvent.getRawX();
            float newY = motionEvent.getRawY();
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();
                    downX = newX;
                    downY = newY;
                    break;
                case MotionEvent.ACTION_UP:
                    // On lift, a drag ends with a seek, and any other touch counts as a tap that
                    // toggles the controls.
                    if (seekGesture != null) {
                        seekGesture.finishSeek(newX, newY);
                        seekGesture = null;
                    } else {
                        togglePlayerControls();
                    }
                    downTime = -1;
                    downX = -1;
                    downY = -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (seekGesture != null) {
                        // already in seeking
                        seekGesture.updatePosition(newX, newY);
                    } else {
                        // A drag becomes a seek once the finger is more than 10 px horizontally
                        // from where it went down; vertical motion alone never starts one. The
                        // gesture starts from the down point, so those first pixels count toward
                        // the seek.
                        if (Math.abs(newX - downX) > 10) {
                            seekGesture = new SeekGesture(downX, downY);
                            long position = seekGesture.updatePosition(newX, newY);
                        }
                    }
                    break;

            }


            return true;
        }
    };

    /**
     * Splits milliseconds into hours, minutes and seconds, dropping leftover milliseconds and
     * showing hours only when non-zero. For example, 65000 ms gives 01:05 and 3725000 ms gives
     * 01:02:05.
     */
    private String formatTime(long playerPosition) {
        StringBuffer sb = new StringBuffer();
        int hours = (int) (playerPosition / (3600*1000));
        long minusHours = playerPosition%(3600*1000);
        int minutes = (int) (minusHours / (60*1000));
        long minusMinutes = minusHours % (60*1000);
        int seconds = (int) (minusMinutes / 1000);
        if (hours > 0) {
            sb.append(String.format("%02d", hours));
            sb.append(":");
        }
        sb.append(String.format("%02d", minutes));
        sb.append(":");
        sb.append(String.format("%02d", seconds));
        return sb.toString();
    }

    private void togglePlayerControls() {
        Log.d(TAG, "togglePlayerControls isPlayControlsVisible:" + controlsVisible);
        if (controlsVisible) {
            playerView.hideController();
        } else {
            playerView.showController();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        // Pairs with onActivityResumed in onResume, so the classifier sees each pause of this
        // screen.
        AlbumClassifier.getInstance().onActivityPaused(this);
    }
}
