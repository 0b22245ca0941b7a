package com.seltatra.gaia.helper.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.zip.Adler32;

@RunWith(RobolectricTestRunner.class)
public class DexExtractorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void dexInsideAnOatIsExtractedWithAValidHeader() throws Exception {
        byte[] dex = new byte[0x70];
        System.arraycopy("dex\n035\0".getBytes("US-ASCII"), 0, dex, 0, 8);
        ByteBuffer.wrap(dex).order(ByteOrder.LITTLE_ENDIAN).putInt(32, dex.length);
        Arrays.fill(dex, 0x40, 0x70, (byte) 7);
        byte[] oat = new byte[400];
        System.arraycopy(dex, 0, oat, 100, dex.length);
        File file = folder.newFile("base.odex");
        FileOutputStream out = new FileOutputStream(file);
        out.write(oat);
        out.close();

        List<byte[]> found = DexExtractor.extractDexFromOat(file);
        assertEquals(1, found.size());
        byte[] fixed = found.get(0);
        assertEquals(dex.length, fixed.length);

        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        sha1.update(fixed, 32, fixed.length - 32);
        assertArrayEquals(sha1.digest(), Arrays.copyOfRange(fixed, 12, 32));
        Adler32 adler = new Adler32();
        adler.update(fixed, 12, fixed.length - 12);
        assertEquals((int) adler.getValue(), ByteBuffer.wrap(fixed).order(ByteOrder.LITTLE_ENDIAN).getInt(8));
    }
}
