/*
 * Asks its NameCodec for up to 10000 candidates and returns the first path with no existing file,
 * or null; the codec's count carries over between calls.
 */
package com.lanrelor.ngallery.filehide;

import java.io.File;

/**
 * 生成一个尚不存在的文件路径
 *
 */

public class NameEncryptor {

    private NameCodec pathGenerator;

    public NameEncryptor(NameCodec pathGenerator) {
        this.pathGenerator = pathGenerator;
    }


    public String nextFreePath() {
        String path;
        for (int i = 0; i < 10000; i++) {
            path = pathGenerator.nextName();
            if (!new File(path).exists()) {
                return path;
            }
        }
        return null;
    }

}
