package com.lanrelor.ngallery.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.lanrelor.ngallery.cache.AlbumCache;
import com.lanrelor.ngallery.cache.AlbumEntry;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.model.FileMediaItem;
import com.lanrelor.ngallery.model.MediaItem;
import com.lanrelor.ngallery.util.ByteCodec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GalleryTasksTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    private static File write(File dir, String name, String text) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    private static String hidden(String name, String ext, String type) {
        return name + "." + ByteCodec.encode(ext.getBytes()) + type;
    }

    private static byte[] afterHeader(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        return Arrays.copyOfRange(bytes, 32, bytes.length);
    }

    private List<AlbumFile> hide(File album, boolean deleteSource, File... sources) {
        EncryptTask.EncryptRequest request = new EncryptTask.EncryptRequest();
        request.files = new ArrayList<>();
        for (File source : sources) request.files.add(new FileMediaItem(source));
        request.deleteSource = deleteSource;
        request.targetDir = album;
        return new EncryptTask(context, null).doInBackground(request);
    }

    @Test
    public void hidingEncodesNamesKeepsBytesAfterHeaderAndCountsTheAlbum_exportRestoresThem() throws Exception {
        File src = tmp.newFolder("src"), album = tmp.newFolder("vault", "Holiday");
        File photo = write(src, "a.jpg", "photo"), video = write(src, "b.mp4", "video"), bare = write(src, "noext", "x");

        List<AlbumFile> files = hide(album, false, photo, video, bare);
        File hiddenPhoto = new File(album, hidden("a", "jpg", ".22")), hiddenVideo = new File(album, hidden("b", "mp4", ".11"));
        assertEquals(Arrays.asList(hiddenPhoto.getPath(), hiddenVideo.getPath()),
                Arrays.asList(files.get(0).getAbsolutePath(), files.get(1).getAbsolutePath()));
        assertArrayEquals("photo".getBytes(), afterHeader(hiddenPhoto));
        assertArrayEquals("video".getBytes(), afterHeader(hiddenVideo));
        assertTrue(photo.exists() && video.exists());
        AlbumEntry entry = AlbumCache.getInstance().getEntry(album.getAbsolutePath());
        assertEquals(1, entry.getImageCount());
        assertEquals(1, entry.getVideoCount());

        hide(album, true, photo, video);
        assertFalse(photo.exists() || video.exists());
        assertTrue(new File(album, hidden("a_1", "jpg", ".22")).exists());
        assertEquals(4, entry.getFileCount());

        File out = new File(tmp.getRoot(), "out");
        DecryptExportTask export = new DecryptExportTask(context, null);
        export.setKeepFileNames(true);
        DecryptExportTask.ExportRequest request = new DecryptExportTask.ExportRequest();
        request.files = files;
        request.directory = out;
        List<ExportedFile> exported = export.doInBackground(request);
        assertEquals(2, exported.size());
        assertEquals("photo", new String(Files.readAllBytes(new File(out, "a.jpg").toPath()), "UTF-8"));
        assertEquals("video", new String(Files.readAllBytes(new File(out, "b.mp4").toPath()), "UTF-8"));
    }

    @Test
    public void aPickedPhotoDeletedBeforeTheImportIsReportedAsAGalleryError_theOtherIsHidden() throws Exception {
        File src = tmp.newFolder("src"), album = tmp.newFolder("vault", "Picked");
        File kept = write(src, "a.jpg", "photo"), gone = write(src, "b.jpg", "photo");
        assertTrue(gone.delete());

        assertEquals(1, hide(album, false, kept, gone).size());
        Map<String, String> keys = Crashlytics.getInstance().getKeys();
        assertEquals(context.getPackageName(), keys.get("PKG"));
        assertTrue(keys.containsKey("PROCESS_NAME"));
        assertEquals("GALLERY_ERROR", keys.get("type"));
        List<Throwable> reported = Crashlytics.getInstance().getExceptions();
        assertTrue(reported.get(reported.size() - 1) instanceof FileNotFoundException);
    }

    @Test
    public void movingTakesAFreeNameInTheTargetAlbumAndMovesPlainFiles() throws Exception {
        File from = tmp.newFolder("vault", "A"), to = tmp.newFolder("vault", "B");
        String name = hidden("p", "png", ".22");
        File moving = write(from, name, "new"), plain = write(from, "q.png", "plain");
        write(to, name, "old");
        AlbumFile first = new AlbumFile(moving), second = new AlbumFile(plain);

        new MoveFilesTask(context, Arrays.asList(first, second), to, null).doInBackground();

        assertFalse(moving.exists() || plain.exists());
        assertEquals("old", new String(Files.readAllBytes(new File(to, name).toPath()), "UTF-8"));
        assertEquals("new", new String(Files.readAllBytes(new File(to, hidden("p_1", "png", ".22")).toPath()), "UTF-8"));
        assertTrue(new File(to, "q.png").exists());
    }

    @Test
    public void scanningAnAlbumTellsImagesFromVideos() throws Exception {
        File album = tmp.newFolder("vault", "Mixed");
        write(album, hidden("a", "jpg", ".22"), "");
        write(album, hidden("b", "mp4", ".11"), "");
        write(album, "c.png", "");
        write(album, "d.mp4", "");
        write(album, ".nomedia", "");
        write(album, "e.txt", "");

        ArrayList<AlbumFile> files = new ArrayList<>();
        FileScanner.scanFiles(files, album.getAbsolutePath(), -1);
        files.sort((x, y) -> x.getName().compareTo(y.getName()));

        assertEquals(4, files.size());
        int[] types = new int[4];
        for (int i = 0; i < 4; i++) types[i] = files.get(i).getMediaType();
        assertArrayEquals(new int[]{1, 2, 1, 2}, types);
        assertTrue(files.get(0).isEncrypted());
        assertFalse(files.get(2).isEncrypted());
    }

    @Test
    public void renamingAnAlbumRenamesItsFolderAndCacheEntry_anEmptyNameIsRefused() throws Exception {
        File album = tmp.newFolder("vault", "Old");
        AlbumFile file = new AlbumFile(write(album, "x.jpg", ""));
        AlbumCache.getInstance().getEntry(album.getAbsolutePath()).addFile(file);
        Exception[] error = new Exception[1];
        CreateAlbumTask.CreateAlbumListener listener = new CreateAlbumTask.CreateAlbumListener() {
            @Override
            public void onSuccess() {
                AlbumCache.getInstance().renameAlbum(album.getAbsolutePath(), "New");
            }

            @Override
            public void onError(Exception e) {
                error[0] = e;
            }
        };

        CreateAlbumTask empty = new CreateAlbumTask(album.getAbsolutePath(), " ", listener);
        empty.onPostExecute(empty.doInBackground());
        assertTrue(error[0] instanceof IllegalArgumentException);
        assertTrue(album.exists());

        error[0] = null;
        CreateAlbumTask rename = new CreateAlbumTask(album.getAbsolutePath(), "New", listener);
        rename.onPostExecute(rename.doInBackground());
        assertNull(error[0]);
        File renamed = new File(album.getParentFile(), "New");
        assertTrue(renamed.isDirectory() && !album.exists());
        AlbumEntry entry = AlbumCache.getInstance().getAlbumOf(file);
        assertEquals(renamed.getAbsolutePath(), entry.getFolder().getId());
        assertEquals("New", entry.getFolder().getName());
        assertTrue(new File(file.getAbsolutePath()).exists());
    }
}
