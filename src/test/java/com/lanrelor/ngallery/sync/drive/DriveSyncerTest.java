package com.lanrelor.ngallery.sync.drive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveResourceClient;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.tasks.Task;
import com.google.common.io.ByteStreams;
import com.lanrelor.ngallery.AlbumClassifier;
import com.lanrelor.ngallery.GalleryConfig;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.sync.SyncRecords;
import com.lanrelor.ngallery.sync.SyncStateStore;
import com.lanrelor.ngallery.sync.SyncStatus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DriveSyncerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private final DriveResourceClient drive = Drive.getDriveResourceClient(context, null);
    private File album;

    @Before
    public void setUp() throws Exception {
        File root = tmp.newFolder("vault");
        AlbumClassifier.init(context, GalleryConfig.newBuilder(context).setStorageDir(root.getPath()).build(), null);
        album = new File(root, "Trip");
        album.mkdirs();
        write(album, "a.x.22", "photo a");
        write(album, "b.x.22", "photo b");
        write(album, "e.x.22", "photo e");
        write(album, "v.x.11", "video");
    }

    private static File write(File dir, String name, String text) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    private static <T> T await(Task<T> task) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!task.isComplete()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("task timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!task.isSuccessful()) throw task.getException();
        return task.getResult();
    }

    private int sync() throws Exception {
        DriveSyncer.getInstance().start(context, GoogleSignInAccount.createDefault());
        long deadline = System.currentTimeMillis() + 10000;
        while (SyncStatus.getInstance().getStatus() == 2) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("sync timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(5);
        }
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        return SyncStatus.getInstance().getStatus();
    }

    private Metadata child(DriveFolder folder, String title) throws Exception {
        for (Metadata m : await(drive.listChildren(folder))) {
            if (m.getTitle().equals(title)) return m;
        }
        return null;
    }

    private DriveFolder appFolder() throws Exception {
        return child(await(drive.getRootFolder()), "APP_FOLDER_" + context.getPackageName()).getDriveId().asDriveFolder();
    }

    private DriveFolder remoteAlbum(String title) throws Exception {
        return child(appFolder(), title).getDriveId().asDriveFolder();
    }

    private List<String> titles(DriveFolder folder) throws Exception {
        List<String> titles = new ArrayList<>();
        for (Metadata m : await(drive.listChildren(folder))) titles.add(m.getTitle());
        Collections.sort(titles);
        return titles;
    }

    private byte[] remoteBytes(Metadata m) throws Exception {
        DriveContents contents = await(drive.openFile(m.getDriveId().asDriveFile(), DriveFile.MODE_READ_ONLY));
        byte[] bytes = ByteStreams.toByteArray(contents.getInputStream());
        await(drive.discardContents(contents));
        return bytes;
    }

    private void addRemoteFile(DriveFolder folder, String title, String text) throws Exception {
        DriveContents contents = await(drive.createContents());
        try (OutputStream out = contents.getOutputStream()) {
            out.write(text.getBytes("UTF-8"));
        }
        await(drive.createFile(folder, new MetadataChangeSet.Builder().setTitle(title).build(), contents));
    }

    @Test
    public void firstSyncUploadsAlbumImagesIntoTheAppFolderAndRecordsThem() throws Exception {
        assertEquals(1, sync());

        DriveFolder remote = remoteAlbum("Trip");
        assertEquals(Arrays.asList("a.x.22", "b.x.22", "e.x.22"), titles(remote));
        assertArrayEquals("photo a".getBytes("UTF-8"), remoteBytes(child(remote, "a.x.22")));
        File a = new File(album, "a.x.22");
        assertNotNull(SyncRecords.getInstance().getFileSyncInfo(context, a));
        assertNotNull(SyncRecords.getInstance().getFolderSyncInfo(context, album));
        assertEquals(2, SyncStateStore.getInstance().getState(context, new AlbumFile(a)));
    }

    @Test
    public void nextSyncSkipsUnchangedFilesAndAppliesDeletionsAndAdditionsOfEitherSide() throws Exception {
        assertEquals(1, sync());
        DriveFolder remote = remoteAlbum("Trip");
        Metadata remoteA = child(remote, "a.x.22");
        await(drive.delete(child(remote, "b.x.22").getDriveId().asDriveResource()));
        addRemoteFile(remote, "c.x.22", "photo c");
        DriveFolder shared = await(drive.createFolder(appFolder(), new MetadataChangeSet.Builder().setTitle("Shared").build()));
        addRemoteFile(shared, "d.x.22", "photo d");
        assertTrue(new File(album, "e.x.22").delete());

        assertEquals(1, sync());

        // a was skipped, b deleted remotely is removed here, c is downloaded, e deleted here is removed remotely
        assertEquals(remoteA.getDriveId(), child(remote, "a.x.22").getDriveId());
        assertEquals(Arrays.asList("a.x.22", "c.x.22"), titles(remote));
        assertFalse(new File(album, "b.x.22").exists());
        assertArrayEquals("photo c".getBytes("UTF-8"), Files.readAllBytes(new File(album, "c.x.22").toPath()));
        File d = new File(album.getParentFile(), "Shared/d.x.22");
        assertArrayEquals("photo d".getBytes("UTF-8"), Files.readAllBytes(d.toPath()));
    }

    @Test
    public void wifiOnlyWithoutWifiFailsTheSyncSayingWhyAndUploadsNothing() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("gallery_sync_wifi_only", true).commit();

        assertEquals(3, sync());

        assertTrue(ShadowToast.getTextOfLatestToast().contains("WIFI ONLY"));
        assertTrue(titles(appFolder()).isEmpty());
    }

    @Test
    public void syncEntryWithoutSignedInAccountSaysSoAndDoesNotStart() {
        SyncStatus.getInstance().setStatus(0);

        assertFalse(DriveSyncStarter.start(context));

        assertEquals(context.getString(com.lanrelor.ngallery.R.string.sync_sign_in_first), ShadowToast.getTextOfLatestToast());
        assertEquals(0, SyncStatus.getInstance().getStatus());
    }
}
