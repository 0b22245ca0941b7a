package com.lanrelor.ngallery.image.glide.loader;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.lanrelor.ngallery.crypto.FileEncryptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a hidden image's bytes: its file past the header.
 */
public class EncryptedOriginLoader implements ModelLoader<EncryptedOriginModel, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(EncryptedOriginModel model, int width, int height, Options options) {
        return new LoadData<>(new ObjectKey(model), new Fetcher(model.getPath()));
    }

    @Override
    public boolean handles(EncryptedOriginModel model) {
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
                stream = new FileInputStream(path);
                long skipped = 0;
                while (skipped < FileEncryptor.HEADER_SIZE) {
                    long n = stream.skip(FileEncryptor.HEADER_SIZE - skipped);
                    if (n <= 0) throw new IOException("no header: " + path);
                    skipped += n;
                }
                callback.onDataReady(stream);
            } catch (IOException e) {
                callback.onLoadFailed(e);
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

    public static class Factory implements ModelLoaderFactory<EncryptedOriginModel, InputStream> {
        @Override
        public ModelLoader<EncryptedOriginModel, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new EncryptedOriginLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
