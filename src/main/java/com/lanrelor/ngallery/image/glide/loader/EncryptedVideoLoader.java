package com.lanrelor.ngallery.image.glide.loader;

import android.graphics.Bitmap;
import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.lanrelor.ngallery.AlbumClassifier;
import com.lanrelor.ngallery.crypto.FileEncryptor;
import com.lanrelor.ngallery.util.FileUtils;
import com.lanrelor.ngallery.util.PathUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Opens a hidden video's thumbnail (thumbnail folder/ALBUM/NAME), first taking a frame of the video
 * (read past its header) when there is none yet.
 */
public class EncryptedVideoLoader implements ModelLoader<EncryptedVideoModel, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(EncryptedVideoModel model, int width, int height, Options options) {
        return new LoadData<>(new ObjectKey(model), new Fetcher(model.getPath()));
    }

    @Override
    public boolean handles(EncryptedVideoModel model) {
        return true;
    }

    static class Fetcher implements DataFetcher<InputStream> {
        private final String path;
        private InputStream stream;

        Fetcher(String path) {
            this.path = path;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            try {
                File thumb = PathUtils.resolveFile(AlbumClassifier.getInstance().getThumbnailDir(), path);
                if (!thumb.exists()) {
                    writeFrame(thumb);
                }
                stream = new FileInputStream(thumb);
                callback.onDataReady(stream);
            } catch (Exception e) {
                callback.onLoadFailed(e);
            }
        }

        private void writeFrame(File thumb) throws IOException {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
                retriever.setDataSource(new MediaDataSource() {
                    @Override
                    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
                        file.seek(FileEncryptor.HEADER_SIZE + position);
                        return file.read(buffer, offset, size);
                    }

                    @Override
                    public long getSize() throws IOException {
                        return file.length() - FileEncryptor.HEADER_SIZE;
                    }

                    @Override
                    public void close() {
                    }
                });
                Bitmap frame = retriever.getFrameAtTime();
                if (frame == null) {
                    throw new IOException("no frame in " + path);
                }
                FileUtils.ensureDirectory(thumb.getParentFile());
                try (OutputStream out = new FileOutputStream(thumb)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } finally {
                retriever.release();
            }
        }

        @Override
        public void cleanup() {
            try {
                if (stream != null) stream.close();
            } catch (IOException ignored) {
            }
        }

        @Override
        public void cancel() {
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public static class Factory implements ModelLoaderFactory<EncryptedVideoModel, InputStream> {
        @Override
        public ModelLoader<EncryptedVideoModel, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new EncryptedVideoLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
