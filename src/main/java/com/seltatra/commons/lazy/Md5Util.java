/*
 * Hashes a string with MD5 and returns the digest as lowercase hex.
 */
package com.seltatra.commons.lazy;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    private static final String TAG = "g";

    public static String md5(String text) {
        try {
            MessageDigest md5e = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the same text can hash differently
            // where that charset differs.
            md5e.update(text.getBytes());
            byte[] b = md5e.digest();
            StringBuilder md5ret = new StringBuilder();
            int length = b.length;

            for(int i = 0; i < length; ++i) {
                byte c = b[i];
                String tmp = Integer.toHexString(c & 255);
                // toHexString drops leading zeros, so 0x05 becomes 5 and is padded to 05, keeping
                // the result at 32 characters.
                if (tmp != null && tmp.length() < 2) {
                    tmp = "0" + tmp;
                }

                md5ret.append(tmp);
            }

            return md5ret.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    public Md5Util() {
    }
}
