package com.lanrelor.ngallery.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.lanrelor.ngallery.AlbumClassifier;
import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.cache.AlbumCache;
import com.lanrelor.ngallery.cache.AlbumEntry;
import com.lanrelor.ngallery.listener.ItemActionListener;
import com.lanrelor.ngallery.sync.drive.DriveSyncStarter;
import com.lanrelor.ngallery.ui.actions.CreateAlbumAction;
import com.lanrelor.ngallery.ui.actions.RenameAlbumAction;
import com.lanrelor.ngallery.ui.album.AlbumAdapter;
import com.lanrelor.ngallery.util.DebugLog;
import com.seltatra.commons.lazy.DensityUtil;

/**
 * The gallery's main screen: its albums, and the floating menu to take a photo or a video, add an album
 * or import.
 */
public class GalleryActivity extends AppCompatActivity implements FloatingMenuFragment.MenuActionListener {
    private static final String TAG = DebugLog.tagFor(GalleryActivity.class);
    private static final int SPAN_COUNT = 2;
    static final String EXTRA_KEY_ALBUM_DIR = "EXTRA_KEY_ALBUM_DIR";

    private AlbumAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        RecyclerView albumList = (RecyclerView) findViewById(R.id.rv_albums);
        albumList.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        adapter = new AlbumAdapter(this, DensityUtil.getScreenWidth(this) / SPAN_COUNT, new ItemActionListener<View>() {
            @Override
            public void onItemClick(View view, int position) {
                openAlbum(adapter.getAlbums().get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
                new RenameAlbumAction(adapter.getAlbums().get(position).getFolder().getId())
                        .setOnSuccessListener(name -> loadAlbums())
                        .start(GalleryActivity.this);
            }
        });
        albumList.setAdapter(adapter);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.floating_menu_container, FloatingMenuFragment.newInstance(true))
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AlbumClassifier.getInstance().isSecureWindowEnabled(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        AlbumClassifier.getInstance().onActivityResumed(this);
        loadAlbums();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AlbumClassifier.getInstance().onActivityPaused(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_gallery, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_sync) {
            return DriveSyncStarter.start(this);
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadAlbums() {
        AlbumCache.getInstance().load(this, cache -> adapter.patchAlbums(cache.getAlbums()),
                error -> Log.e(TAG, "load albums", error));
    }

    private void openAlbum(AlbumEntry album) {
        startActivity(new Intent(this, AlbumActivity.class)
                .putExtra(EXTRA_KEY_ALBUM_DIR, album.getFolder().getId()));
    }

    @Override
    public void onTakePhoto() {
        CameraLauncher.launchCameraForPhoto(this, AlbumClassifier.getInstance().getCameraDir());
    }

    @Override
    public void onTakeVideo() {
        CameraLauncher.launchCameraForVideo(this, AlbumClassifier.getInstance().getCameraDir());
    }

    @Override
    public void onAddAlbum() {
        new CreateAlbumAction().setOnSuccessListener(folder -> loadAlbums()).start(this);
    }

    @Override
    public void onImport() {
        startActivity(new Intent(this, ImportMainActivity.class));
    }
}
