package com.lanrelor.ngallery.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.lanrelor.ngallery.AlbumClassifier;
import com.lanrelor.ngallery.GalleryConfig;
import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.filehide.FileTypes;
import com.lanrelor.ngallery.filehide.PathInfo;
import com.lanrelor.ngallery.filehide.PathParser;
import com.lanrelor.ngallery.image.glide.loader.EncryptedOriginModel;
import com.lanrelor.ngallery.image.glide.loader.EncryptedVideoModel;
import com.lanrelor.ngallery.media.exo.source.AppDataSourceFactory;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.modules.CameraModule;
import com.lanrelor.ngallery.modules.GalleryModule;
import com.lanrelor.ngallery.modules.VideoCameraModule;
import com.lanrelor.ngallery.player.ExoPlayerManager;
import com.lanrelor.ngallery.ui.actions.ShareAction;
import com.seltatra.hider.vault.VaultManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GalleryScreensTest {
    private File albums;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps each authority's roots in a static cache; every test has its own storage
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        home = Robolectric.buildActivity(Activity.class).setup().get();
        albums = new File(Environment.getExternalStorageDirectory(), ".vaultDialerGallery");
        AlbumClassifier.init(home, GalleryConfig.newBuilder(home).setStorageDir(albums.getPath()).build(),
                VaultManager.getInstance());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
        ExoPlayerManager.getInstance(home).release();
    }

    @Test
    public void theGalleryModuleShowsTheAlbumsWithTheirCounts() throws Exception {
        hide(new File(albums, "Trips"), "a.jpg", new byte[]{1});
        hide(new File(albums, "Trips"), "b.png", new byte[]{2});
        hide(new File(albums, "Trips"), "c.mp4", new byte[]{3});

        new GalleryModule(home).onLaunch(home);
        Intent opened = shadowOf(home).getNextStartedActivity();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, opened).setup().get();
        RecyclerView list = gallery.findViewById(R.id.rv_albums);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        View item = laidOut(list).getChildAt(0);
        assertEquals("Trips", ((TextView) item.findViewById(R.id.tv_album_title)).getText().toString());
        assertEquals("2 photos, 1 videos", ((TextView) item.findViewById(R.id.tv_album_desc)).getText().toString());
    }

    @Test
    public void anAlbumListsItsFilesAndAsksForTheirThumbnails() throws Exception {
        File trips = new File(albums, "Trips");
        Set<String> hidden = new HashSet<>(Arrays.asList(hide(trips, "a.jpg", new byte[]{1}), hide(trips, "b.mp4", new byte[]{2})));
        Activity album = openAlbum();
        RecyclerView files = laidOut((RecyclerView) album.findViewById(R.id.rv_album_files));

        assertEquals("Trips", album.getTitle().toString());
        assertEquals(2, files.getChildCount());
        Set<Object> thumbnails = new HashSet<>();
        Set<String> names = new HashSet<>();
        for (int i = 0; i < files.getChildCount(); i++) {
            Object thumbnail = files.getChildAt(i).findViewById(R.id.iv_gallery_content_image).getTag(R.id.glide_tag_id);
            thumbnails.add(thumbnail);
            names.add(FileTypes.decodeFileName(new File((String) thumbnail).getName()));
        }
        assertEquals(hidden, thumbnails);
        assertEquals(new HashSet<>(Arrays.asList("a.jpg", "b.mp4")), names);
    }

    @Test
    public void aSelectedFileMovesToTheAlbumPickedForIt() throws Exception {
        File trips = new File(albums, "Trips"), family = new File(albums, "Family");
        String moving = hide(trips, "a.jpg", new byte[]{1});
        hide(trips, "b.jpg", new byte[]{2});
        family.mkdirs();
        Activity album = openAlbum();
        RecyclerView files = laidOut((RecyclerView) album.findViewById(R.id.rv_album_files));
        for (int i = 0; i < files.getChildCount(); i++) {
            View cover = files.getChildAt(i).findViewById(R.id.iv_gallery_content_image);
            if (moving.equals(cover.getTag(R.id.glide_tag_id))) files.getChildAt(i).performLongClick();
        }

        shadowOf(album).clickMenuItem(R.id.menu_move);
        RecyclerView choices = laidOut((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_album_list));
        for (int i = 0; i < choices.getChildCount(); i++) {
            TextView title = choices.getChildAt(i).findViewById(R.id.tv_album_title);
            if ("Family".equals(title.getText().toString())) choices.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(moving).exists());
        assertEquals(new HashSet<>(Arrays.asList("a.jpg")), decodedNames(family));
        assertEquals(new HashSet<>(Arrays.asList("b.jpg")), decodedNames(trips));
    }

    @Test
    public void importingHidesThePickedDeviceFilesIntoTheAlbum() throws Exception {
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        pictures.mkdirs();
        Files.write(new File(pictures, "one.jpg").toPath(), new byte[]{1, 2});
        Files.write(new File(pictures, "two.jpg").toPath(), new byte[]{3, 4});
        File trips = new File(albums, "Trips");
        trips.mkdirs();

        ImportMainActivity importer = Robolectric.buildActivity(ImportMainActivity.class,
                new Intent().putExtra("EXTRA_KEY_ALBUM_DIR", trips.getPath())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        laidOut((RecyclerView) importer.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView device = importer.findViewById(R.id.rv_host_dir);
        click(device, "Pictures");
        click(device, "one.jpg");
        click(device, "two.jpg");
        importer.findViewById(R.id.btn_host_dir_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(importer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(importer).getResultCode());
        List<AlbumFile> returned = shadowOf(importer).getResultIntent().getParcelableArrayListExtra(ImportMainActivity.EXTRA_RETURN_ALBUMFILES);
        assertEquals(2, returned.size());
        assertEquals(new HashSet<>(Arrays.asList("one.jpg", "two.jpg")), decodedNames(trips));
        assertArrayEquals(new byte[]{1, 2}, shown(new File(returned.get(0).getAbsolutePath())));
        assertFalse(new File(pictures, "one.jpg").exists() || new File(pictures, "two.jpg").exists());
    }

    @Test
    public void theCameraModulesHandTheirCaptureToTheCameraAlbum() throws Exception {
        new VideoCameraModule(home).onLaunch(home);
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals(1, video.getIntExtra("KEY_INPUT_FUNCTION", -1));
        new CameraModule(home).onLaunch(home);
        Intent photo = shadowOf(home).getNextStartedActivity();
        assertEquals(AlbumClassifier.getInstance().getCameraDir().getPath(), photo.getStringExtra("EXTRA_KEY_ALBUM_DIR"));

        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, photo).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File shot = new File(photo.getStringExtra("KEY_INPUT_FILE_PATH"));
        Files.write(shot.toPath(), new byte[]{7, 8, 9});
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(camera.isFinishing());
        assertFalse(shot.exists());
        File[] hidden = AlbumClassifier.getInstance().getCameraDir().listFiles();
        assertEquals(1, hidden.length);
        assertTrue(FileTypes.isEncryptedImage(hidden[0].getName()));
        assertArrayEquals(new byte[]{7, 8, 9}, shown(hidden[0]));
    }

    @Test
    public void theVideoScreenPlaysAHiddenVideoPastItsHeader() throws Exception {
        AlbumFile image = new AlbumFile(new File(hide(new File(albums, "Trips"), "a.jpg", new byte[]{1})));
        VideoPlayActivity refused = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent().putExtra(VideoPlayActivity.EXTRA_PLAY_ALBUM_FILE, image)).create().get();
        assertTrue(refused.isFinishing());
        assertFalse(ExoPlayerManager.getInstance(home).isPrepared());

        byte[] clip = {10, 20, 30, 40, 50};
        AlbumFile video = new AlbumFile(new File(hide(new File(albums, "Trips"), "clip.mp4", clip)));
        video.setMediaType(2);
        Robolectric.buildActivity(VideoPlayActivity.class, new Intent()
                .putExtra(VideoPlayActivity.EXTRA_PLAY_ALBUM_FILE, video)
                .putExtra(VideoPlayActivity.EXTRA_PLAYER_ORIENTATION, 2)).setup();

        assertTrue(ExoPlayerManager.getInstance(home).isPrepared());
        assertEquals(video.getAbsolutePath(), ExoPlayerManager.getInstance(home).getAlbumFile().getAbsolutePath());
        DataSource source = new AppDataSourceFactory(home, "test", null).createDataSource();
        assertEquals(clip.length, source.open(new DataSpec(Uri.parse(video.getAbsolutePath()))));
        byte[] read = new byte[16];
        int n = source.read(read, 0, read.length);
        source.close();
        assertArrayEquals(clip, Arrays.copyOf(read, n));
    }

    @Test
    public void hiddenThumbnailsComeFromTheRegisteredGlideModelsPastTheHeader() throws Exception {
        String hidden = hide(new File(albums, "Trips"), "a.jpg", new byte[]{4, 5, 6});
        List<ModelLoader<EncryptedOriginModel, ?>> loaders =
                Glide.get(home).getRegistry().getModelLoaders(new EncryptedOriginModel(hidden));
        assertFalse(Glide.get(home).getRegistry().getModelLoaders(new EncryptedVideoModel(hidden)).isEmpty());

        Object[] data = new Object[1];
        loaders.get(0).buildLoadData(new EncryptedOriginModel(hidden), 100, 100, new Options()).fetcher
                .loadData(Priority.NORMAL, new DataFetcher.DataCallback<Object>() {
                    public void onDataReady(Object stream) { data[0] = stream; }
                    public void onLoadFailed(Exception e) { throw new AssertionError(e); }
                });
        byte[] read = new byte[16];
        int n = ((InputStream) data[0]).read(read);
        assertArrayEquals(new byte[]{4, 5, 6}, Arrays.copyOf(read, n));
    }

    @Test
    public void sharingSendsAReadableShownCopyThroughTheFileProvider() throws Exception {
        AlbumFile file = new AlbumFile(new File(hide(new File(albums, "Trips"), "a.jpg", new byte[]{5, 6})));
        file.setMediaType(1);
        file.setEncrypted(true);

        new ShareAction(file).start(home);
        shadowOf(Looper.getMainLooper()).idle();

        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // (left open: closing a provider's descriptor needs java.io opened to Robolectric)
        InputStream in = home.getContentResolver().openInputStream(uri);
        byte[] read = new byte[16];
        assertArrayEquals(new byte[]{5, 6}, Arrays.copyOf(read, in.read(read)));
    }

    // opens the first album of the gallery by a tap on it
    private Activity openAlbum() throws Exception {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView albumList = gallery.findViewById(R.id.rv_albums);
        waitFor(() -> albumList.getAdapter().getItemCount() > 0);
        laidOut(albumList).getChildAt(0).findViewById(R.id.tv_album_title).performClick();
        Intent opened = shadowOf(gallery).getNextStartedActivity();
        Activity album = Robolectric.buildActivity(AlbumActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return album;
    }

    private static String hide(File album, String name, byte[] content) throws IOException {
        album.mkdirs();
        PathParser parser = new PathParser(new PathInfo(new File(album, name).getPath()));
        File hidden = new File(parser.getName() + parser.getSuffix());
        try (FileOutputStream out = new FileOutputStream(hidden)) {
            out.write(new byte[32]);
            out.write(content);
        }
        return hidden.getAbsolutePath();
    }

    private static byte[] shown(File hidden) throws IOException {
        byte[] all = Files.readAllBytes(hidden.toPath());
        return Arrays.copyOfRange(all, 32, all.length);
    }

    private static Set<String> decodedNames(File album) {
        Set<String> names = new HashSet<>();
        for (File file : album.listFiles()) {
            names.add(FileTypes.decodeFileName(file.getName()));
        }
        return names;
    }

    private static void click(RecyclerView list, String name) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (name.equals(((TextView) child.findViewById(R.id.tv_album_folder_name)).getText().toString())) {
                child.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }


    private interface Condition {
        boolean holds();
    }

    private static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.holds(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.holds());
    }
}
