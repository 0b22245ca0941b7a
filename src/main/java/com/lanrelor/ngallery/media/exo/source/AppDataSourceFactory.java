package com.lanrelor.ngallery.media.exo.source;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.lanrelor.ngallery.crypto.FileEncryptor;
import com.lanrelor.ngallery.filehide.FileTypes;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Data sources for the gallery's videos: a hidden video is read past its 32-byte header, a plain one whole.
 */
public class AppDataSourceFactory implements DataSource.Factory {
    private final TransferListener listener;

    public AppDataSourceFactory(Context context, String userAgent, TransferListener listener) {
        this.listener = listener;
    }

    @Override
    public DataSource createDataSource() {
        AppDataSource source = new AppDataSource();
        if (listener != null) {
            source.addTransferListener(listener);
        }
        return source;
    }

    private static class AppDataSource extends BaseDataSource {
        private RandomAccessFile file;
        private Uri uri;
        private long offset;
        private long bytesRemaining;

        AppDataSource() {
            super(false);
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            uri = dataSpec.uri;
            transferInitializing(dataSpec);
            String path = uri.getPath();
            offset = FileTypes.isHideFile(path) ? FileEncryptor.HEADER_SIZE : 0;
            file = new RandomAccessFile(path, "r");
            file.seek(offset + dataSpec.position);
            bytesRemaining = dataSpec.length == C.LENGTH_UNSET ? file.length() - offset - dataSpec.position : dataSpec.length;
            transferStarted(dataSpec);
            return bytesRemaining;
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength) throws IOException {
            if (readLength == 0) {
                return 0;
            }
            if (bytesRemaining == 0) {
                return C.RESULT_END_OF_INPUT;
            }
            int read = file.read(buffer, offset, (int) Math.min(bytesRemaining, readLength));
            if (read > 0) {
                bytesRemaining -= read;
                bytesTransferred(read);
            }
            return read;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() throws IOException {
            uri = null;
            if (file != null) {
                file.close();
                file = null;
                transferEnded();
            }
        }
    }
}
