package com.lanrelor.ngallery.ui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.lanrelor.ngallery.AlbumClassifier;
import com.lanrelor.ngallery.GalleryConfig;
import com.lanrelor.ngallery.VaultHook;
import com.lanrelor.ngallery.cache.AlbumCache;
import com.lanrelor.ngallery.cache.AlbumEntry;
import com.lanrelor.ngallery.model.AlbumFile;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoveAlbumFilesActionTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void confirmingRemovesTheFilesAndTheirCacheEntries() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        AlbumClassifier.init(activity, GalleryConfig.newBuilder(activity).setStorageDir(tmp.getRoot().getPath()).build(),
                new VaultHook() {
                    public boolean shouldSecureScreen(Activity a) { return true; }
                    public void onActivityResumed(Activity a) { }
                    public void onActivityPaused(Activity a) { }
                });
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File album = tmp.newFolder("Album");
        AlbumFile first = new AlbumFile(new File(album, "a.jpg")), second = new AlbumFile(new File(album, "b.jpg"));
        new File(first.getAbsolutePath()).createNewFile();
        new File(second.getAbsolutePath()).createNewFile();
        AlbumEntry entry = AlbumCache.getInstance().getEntry(album.getAbsolutePath());
        entry.addFile(first);
        entry.addFile(second);
        List<AlbumFile> files = Arrays.asList(first, second);
        Object[] removed = new Object[1];

        new RemoveAlbumFilesAction(files).setOnSuccessListener(result -> removed[0] = result).start(activity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(files, removed[0]);
        assertFalse(new File(first.getAbsolutePath()).exists() || new File(second.getAbsolutePath()).exists());
        assertEquals(0, entry.getFileCount());
    }
}
