package com.lanrelor.ngallery.util;

import android.util.Base64;

/**
 * Base64 text of the bytes of a hidden file's extension; safe inside a file name.
 */
public class ByteCodec {
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP;

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, FLAGS);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, FLAGS);
    }
}
