package com.lanrelor.ngallery.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.lanrelor.ngallery.AlbumClassifier;
import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.callback.ItemActionListener;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.model.AlbumFolder;
import com.lanrelor.ngallery.player.FloatingPlayerManager;
import com.lanrelor.ngallery.task.DecryptExportTask;
import com.lanrelor.ngallery.task.ExportedFile;
import com.lanrelor.ngallery.task.FileScanner;
import com.lanrelor.ngallery.task.MoveFilesTask;
import com.lanrelor.ngallery.ui.actions.AddToAlbumAction;
import com.lanrelor.ngallery.ui.actions.RemoveAlbumFilesAction;
import com.lanrelor.ngallery.ui.actions.RenameAlbumAction;
import com.lanrelor.ngallery.ui.actions.ShareAction;
import com.lanrelor.ngallery.ui.album.AlbumFileAdapter;
import com.lanrelor.ngallery.ui.album.ItemSelector;
import com.seltatra.commons.lazy.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An album's photos and videos: a video plays, a long press starts selecting files to move, remove,
 * share or export; the floating menu takes a photo or a video or imports into this album.
 */
public class AlbumActivity extends AppCompatActivity implements FloatingMenuFragment.MenuActionListener {
    private static final int SPAN_COUNT = 4;

    private String albumDir;
    private AlbumFileAdapter adapter;
    private ItemSelector<AlbumFile> selector;
    private FloatingPlayerManager floatingPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        albumDir = getIntent().getStringExtra(GalleryActivity.EXTRA_KEY_ALBUM_DIR);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(AlbumFolder.getDisplayAlbumName(this, new File(albumDir)));
        RecyclerView fileList = (RecyclerView) findViewById(R.id.rv_album_files);
        fileList.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        adapter = new AlbumFileAdapter(this, DensityUtil.getScreenWidth(this) / SPAN_COUNT, new ItemActionListener<View>() {
            @Override
            public void onItemSelected(View view, int position) {
                openFile(view, adapter.getFiles().get(position));
            }

            @Override
            public void onItemDeselected(View view, int position) {
                selector = adapter.enterSelectionMode();
                adapter.selectPosition(position);
                invalidateOptionsMenu();
            }
        });
        fileList.setAdapter(adapter);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.floating_menu_container, FloatingMenuFragment.newInstance(false))
                    .commit();
        }
        floatingPlayer = new FloatingPlayerManager(this);
        floatingPlayer.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AlbumClassifier.getInstance().isSecureWindowEnabled(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        AlbumClassifier.getInstance().onActivityResumed(this);
        loadFiles();
        floatingPlayer.refreshVisibility();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AlbumClassifier.getInstance().onActivityPaused(this);
    }

    private void loadFiles() {
        new AsyncTask<String, Void, ArrayList<AlbumFile>>() {
            @Override
            protected ArrayList<AlbumFile> doInBackground(String... dirs) {
                ArrayList<AlbumFile> files = new ArrayList<>();
                FileScanner.scanFiles(files, dirs[0], -1);
                return files;
            }

            @Override
            protected void onPostExecute(ArrayList<AlbumFile> files) {
                adapter.setFiles(files);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, albumDir);
    }

    private void openFile(View view, AlbumFile file) {
        if (file.getMediaType() == 2) {
            boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            VideoPlayActivity.launch(this, view, file, landscape ? 1 : 2);
        }
    }

    private void exitSelection() {
        adapter.exitSelectionMode();
        selector = null;
        invalidateOptionsMenu();
        loadFiles();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_album, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.setGroupVisible(R.id.group_album_selection, selector != null);
        menu.findItem(R.id.menu_rename_album).setVisible(selector == null);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.menu_rename_album) {
            new RenameAlbumAction(albumDir)
                    .setOnSuccessListener(name -> onRenamed(name))
                    .setOnErrorListener((error, message) -> showMessage(getString(R.string.album_rename_failed)))
                    .start(this);
        } else if (id == R.id.menu_select_all) {
            adapter.toggleAll();
        } else if (id == R.id.menu_move) {
            List<AlbumFile> files = selector.getSelectedItems();
            new AddToAlbumAction(getString(R.string.dialog_title_move_to), Collections.singletonList(albumDir))
                    .setOnSuccessListener(dir -> moveFiles(files, dir))
                    .start(this);
        } else if (id == R.id.menu_remove) {
            new RemoveAlbumFilesAction(selector.getSelectedItems())
                    .setOnSuccessListener(files -> exitSelection())
                    .start(this);
        } else if (id == R.id.menu_share) {
            new ShareAction(selector.getSelectedItems())
                    .setOnSuccessListener(files -> exitSelection())
                    .setOnErrorListener((error, message) -> showMessage(message))
                    .start(this);
        } else if (id == R.id.menu_export) {
            export(selector.getSelectedItems());
        }
        return true;
    }

    private void onRenamed(String name) {
        albumDir = new File(new File(albumDir).getParentFile(), name).getAbsolutePath();
        setTitle(name);
        loadFiles();
    }

    private void moveFiles(List<AlbumFile> files, File dir) {
        new MoveFilesTask(this, files, dir, new MoveFilesTask.MoveCallback() {
            @Override
            public void onMoveComplete() {
                exitSelection();
            }

            @Override
            public void onMoveError() {
                exitSelection();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void export(List<AlbumFile> files) {
        DecryptExportTask.ExportRequest request = new DecryptExportTask.ExportRequest();
        request.files = files;
        request.directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        new DecryptExportTask(this, new DecryptExportTask.ExportCallback() {
            @Override
            public void onExportCancelled() {
            }

            @Override
            public void onExportFailed(Throwable error) {
                showMessage(getString(R.string.export_failed));
            }

            @Override
            public void onExportSucceeded(List<ExportedFile> exported) {
                showMessage(getString(R.string.export_done, exported.size()));
                exitSelection();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }

    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        if (selector != null) {
            exitSelection();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onTakePhoto() {
        CameraLauncher.launchCameraForPhoto(this, new File(albumDir));
    }

    @Override
    public void onTakeVideo() {
        CameraLauncher.launchCameraForVideo(this, new File(albumDir));
    }

    @Override
    public void onAddAlbum() {
    }

    @Override
    public void onImport() {
        startActivity(new Intent(this, ImportMainActivity.class).putExtra(GalleryActivity.EXTRA_KEY_ALBUM_DIR, albumDir));
    }
}
