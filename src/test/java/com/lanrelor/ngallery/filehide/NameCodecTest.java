package com.lanrelor.ngallery.filehide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NameCodecTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void nameIsParsedAndEncodedBackThenNumberedOnCollision() throws Exception {
        String path = new File(folder.getRoot(), "IMG_1.jpg").getPath();
        PathInfo info = new PathInfo(path);
        assertEquals("jpg", info.getExtension());

        NameCodec codec = new NameCodec(info);
        assertEquals(path, codec.nextName());
        assertEquals(info.getName() + "_1.jpg", codec.nextName());

        assertTrue(new File(path).createNewFile());
        assertTrue(new File(info.getName() + "_1.jpg").createNewFile());
        assertEquals(info.getName() + "_2.jpg", new NameEncryptor(new NameCodec(info)).nextFreePath());
    }

    @Test(expected = IllegalStateException.class)
    public void nameWithoutExtensionIsRejected() {
        new PathInfo("dir.d" + File.separator + "name");
    }
}
