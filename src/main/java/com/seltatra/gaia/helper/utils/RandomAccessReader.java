package com.seltatra.gaia.helper.utils;

import android.support.annotation.NonNull;

import com.seltatra.gaia.ClassTags;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class RandomAccessReader implements Closeable {

    private static final String TAG = ClassTags.tagOf(RandomAccessReader.class);

    private final File file;
    private final RandomAccessFile randomAccessFile;
    private final byte[] buffer = new byte[8];
    private boolean swapBytes = true;
    private ArrayList<RandomAccessReader> children;

    public RandomAccessReader(@NonNull File file) throws FileNotFoundException {
        this.file = file;
        this.randomAccessFile = new RandomAccessFile(this.file, "r");
    }

    public RandomAccessReader(String file) throws FileNotFoundException {
        this(new File(file));
    }

    public void setSwapBytes(boolean swapBytes) {
        this.swapBytes = swapBytes;
    }

    public void seek(long pos) throws IOException {
        this.randomAccessFile.seek(pos);
    }

    public final int readBytes(byte[] dest) throws IOException {
        int readCount = this.randomAccessFile.read(dest);
        return readCount;
    }

    public final int readChars(@NonNull char[] dest) throws IOException {
        byte[] temp = new byte[dest.length];
        int readCount = this.randomAccessFile.read(temp);
        for (int i = 0; i < dest.length; i++) {
            dest[i] = (char) temp[i];
        }
        return readCount;
    }

    public final short readShort() throws IOException {
        short s = this.randomAccessFile.readShort();
        return this.swapBytes ? (short) ((s & 0xFF00) >>> 8 | (s & 0xFF) << 8) : s;
    }

    public final int readInt() throws IOException {
        int i = this.randomAccessFile.readInt();
        return this.swapBytes ? i << 24 | (i & 0xFF00) << 8 | (i & 0xFF0000) >>> 8 | (i & ~0xFFFFFF) >>> 24 : i;
    }

    public final void readInts(@NonNull int[] dest) throws IOException {
        for (int i = 0; i < dest.length; i++) {
            dest[i] = this.readInt();
        }
    }

    public int peekInt() throws IOException {
        long pos = this.randomAccessFile.getFilePointer();
        int val = this.readInt();
        this.randomAccessFile.seek(pos);
        return val;
    }

    public final long readLong() throws IOException {
        if (this.swapBytes) {
            this.randomAccessFile.readFully(this.buffer, 0, 8);
            return (long) this.buffer[7] << 56 |
                    (long) (this.buffer[6] & 0xFF) << 48 |
                    (long) (this.buffer[5] & 0xFF) << 40 |
                    (long) (this.buffer[4] & 0xFF) << 32 |
                    (long) (this.buffer[3] & 0xFF) << 24 |
                    (long) (this.buffer[2] & 0xFF) << 16 |
                    (long) (this.buffer[1] & 0xFF) << 8 |
                    (long) (this.buffer[0] & 0xFF);
        } else {
            return this.randomAccessFile.readLong();
        }
    }

    public final int readBytes(@NonNull byte[] dest, int off, int len) throws IOException {
        int readCount = this.randomAccessFile.read(dest, off, len);
        return readCount;
    }

    public long getPosition() throws IOException {
        return this.randomAccessFile.getFilePointer();
    }

    public File getFile() {
        return file;
    }

    public FileChannel getChannel() {
        return this.randomAccessFile.getChannel();
    }

    public long getLength() throws IOException {
        return this.randomAccessFile.length();
    }

    public void addChild(RandomAccessReader child) {
        if (this.children == null) {
            this.children = new ArrayList<>();
        }
        this.children.add(child);
    }

    @Override
    public void close() {
        try {
            this.randomAccessFile.close();
        } catch (IOException e) {
            Logger.logException(TAG, e);
        }
        if (this.children != null) {
            for (RandomAccessReader c : this.children) {
                c.close();
            }
        }
    }
}
