package com.lanrelor.ngallery.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.lanrelor.ngallery.AdManager;
import com.lanrelor.ngallery.AlbumClassifier;
import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.analytics.AppAnalytics;
import com.lanrelor.ngallery.callback.ItemActionListener;
import com.lanrelor.ngallery.filehide.FileTypes;
import com.lanrelor.ngallery.util.DebugLog;
import com.lanrelor.ngallery.model.AlbumFolder;
import com.lanrelor.ngallery.model.MediaItem;
import com.lanrelor.ngallery.task.AlbumLoadTask;
import com.lanrelor.ngallery.task.EncryptTask;
import com.lanrelor.ngallery.ui.actions.EncryptFilesTask;
import com.lanrelor.ngallery.ui.album.AlbumFolderAdapter;
import com.lanrelor.ngallery.ui.widget.DividerDecoration;
import com.seltatra.ads.commons2.common.AdListener;

import java.util.ArrayList;
import java.util.List;

public class ImportMainActivity extends AppCompatActivity implements MediaChoiceListener {
    private static final String logTag = DebugLog.tagFor(ImportMainActivity.class);
    private static final String hostDirFragmentTag = "list_host_dir_fragment";
    private SwipeRefreshLayout refreshLayout;
    private ArrayList<AlbumFolder> albumFolders;
    private AlbumFolderAdapter adapter;
    private AlbumLoadTask loadTask;
    private Toolbar toolbar;
    protected LoadingDialog progressDialog;

    private final static String EXTRA_KEY_ALBUM_DIR = "EXTRA_KEY_ALBUM_DIR";
    public final static String EXTRA_RETURN_ALBUMFILES = "EXTRA_RETURN_ALBUMFILES";

    private String albumDir;
    private EncryptTask pendingSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_main);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle(this.getString(R.string.import_media_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AdManager.getInstance().attach(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DividerDecoration dividerItemDecoration = new DividerDecoration(this, 0,
                this.getResources().getDimensionPixelSize(R.dimen.recycle_divider_height),
                this.getResources().getColor(R.color.divide_color));
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new AlbumFolderAdapter(this, new ItemActionListener<View>() {
            @Override
            public void onItemSelected(View view, int position) {
                if (position == 0) {
                    // device
                    HostDirFragment destAlbumSelectFragment = HostDirFragment.newInstance();
                    getSupportFragmentManager().beginTransaction()
                            .replace(
                                    android.R.id.content,
                                    destAlbumSelectFragment,
                                    hostDirFragmentTag)
                            .addToBackStack("list_host_dir_fragment:choice")
                            .commitAllowingStateLoss();

                    AppAnalytics.logImportFromDevice(ImportMainActivity.this);
                } else {
                    AlbumFolder folder = albumFolders.get(position - 1);
                    ImportChoiceFragment fragment = ImportChoiceFragment.newInstance(folder.getAlbumFiles(), folder.getName());
                    getSupportFragmentManager().beginTransaction()
                            .replace(
                                    android.R.id.content,
                                    fragment,
                                    "fragment_choice")
                            .addToBackStack("fragment:choice")
                            .commitAllowingStateLoss();
                    DebugLog.debug(logTag, "fagment was call");

                    AppAnalytics.logImportFromAlbum(ImportMainActivity.this);
                }
            }

            @Override
            public void onItemDeselected(View view, int position) {

            }
        });
        adapter.setShowSpecialLayer(false);
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeColors(Color.GREEN, Color.YELLOW, Color.RED);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAlbums();
            }
        });

        View headView = LayoutInflater.from(this).inflate(R.layout.layout_host_internal_storage_item, null);
        adapter.setHeaderView(headView);
        progressDialog=new LoadingDialog(this,R.style.CustomProgressDialog);
        albumDir = getIntent().getStringExtra(EXTRA_KEY_ALBUM_DIR);

        AdManager.getInstance().setAdListener(new AdListener() {

            @Override
            public void onAdLoaded(Object ad) {
                AppAnalytics.logAdLoaded(getApplicationContext());
            }

            @Override
            public void onAdLoadFailed(Object error) {
            }

            @Override
            public void onAdOpened() {
                AppAnalytics.logAdOpened(getApplicationContext());
            }

            @Override
            public void onAdClicked() {
                AppAnalytics.logAdClicked(getApplicationContext());
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoadCanceled() {
            }

            @Override
            public void onError(Object error) {
            }

            @Override
            public void onAdImpression() {
            }
        });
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
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null &&
                loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        FileTypes.cancelTask(pendingSource);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }


    @Override
    public void finish() {
        super.finish();
        if (loadTask != null &&
                loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        AdManager.getInstance().onHostFinished();
    }

    private void loadAlbums() {
        refreshLayout.setRefreshing(true);
        if (loadTask != null &&
                loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }

        loadTask = new AlbumLoadTask(this, 2, new AlbumLoadTask.AlbumLoadCallback() {
            @Override
            public void onAlbumsLoaded(final ArrayList<AlbumFolder> albumFolders) {
                refreshLayout.setRefreshing(false);
                ImportMainActivity.this.albumFolders = albumFolders;
                adapter.setAlbums(albumFolders);
            }
        });

        ArrayList<String> filterMediaTypes = new ArrayList<>();
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, filterMediaTypes);
    }

    @Override
    public void onChoicesSelected(ArrayList<MediaItem> medias) {
        EncryptFilesTask encryptTask = new EncryptFilesTask(getString(R.string.dialog_title_import_to), medias, albumDir);
        encryptTask.setOnTaskStartListener(this::showProgress);
        encryptTask.setOnTaskCompleteListener(this::hideProgress);
        encryptTask.setOnFailedListener(this::onImportError);
        encryptTask.setOnSuccessListener(this::finishWithAlbumFiles);
        encryptTask.execute(this);
    }

    private void onImportError(Throwable error, String errorMessage) {
        setResult(-1000);
        finish();
    }

    private void finishWithAlbumFiles(List albumFiles) {
        Intent intent = getIntent();
        intent.putExtra(EXTRA_RETURN_ALBUMFILES, (ArrayList) albumFiles);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment instanceof BackPressListener) {
            BackPressListener backPressListener = (BackPressListener) fragment;
            backPressListener.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    protected void showProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.show();
    }

    protected void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
