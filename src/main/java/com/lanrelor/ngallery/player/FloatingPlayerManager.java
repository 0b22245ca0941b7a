package com.lanrelor.ngallery.player;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.ui.VideoPlayActivity;
import com.lanrelor.ngallery.ui.layout.FloatingRoundDockLayout;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.seltatra.commons.lazy.DensityUtil;
import com.seltatra.commons.lazy.LogTags;

public class FloatingPlayerManager {
    private static final String TAG = LogTags.tagOf(FloatingPlayerManager.class);

    private Activity activity;
    private FloatingRoundDockLayout dockLayout;
    private SimpleExoPlayerView playerView;

    public FloatingPlayerManager(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View root = inflater.inflate(R.layout.layout_floating_player, contentView);
        dockLayout = (FloatingRoundDockLayout) root.findViewById(R.id.floating_dock_layout);
        ViewCompat.setElevation(dockLayout, DensityUtil.dp2px(activity, 20));
        dockLayout.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.black));
        dockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "layout onclick");
                VideoPlayActivity.launch(activity, dockLayout, null, -1);
            }
        });
        dockLayout.reset();
    }

    public void refreshVisibility() {
        ExoPlayerManager manager = ExoPlayerManager.getInstance(activity);
        if (manager.isPrepared()) {
            dockLayout.setVisibility(View.VISIBLE);
            dockLayout.reset();
            playerView = createPlayerView();
            manager.setView(playerView);
        } else {
            dockLayout.setVisibility(View.GONE);
        }
    }

    private SimpleExoPlayerView createPlayerView() {
        SimpleExoPlayerView simpleExoPlayerView = new SimpleExoPlayerView(activity);
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        simpleExoPlayerView.setLayoutParams(layoutParams);
        simpleExoPlayerView.setUseController(false);
        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        dockLayout.removeAllViewsInLayout();
        dockLayout.addView(simpleExoPlayerView);
        return simpleExoPlayerView;
    }
}
