package com.seltatra.gaia.helper.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.Adler32;

/**
 * The checksum and signature fields of a dex header, computed over the bytes that follow each field.
 */
public class DexChecksum {

    /** SHA-1 of dex[from..]: the 20-byte signature. */
    public static byte[] calcSignature(byte[] dex, int from) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(dex, from, dex.length - from);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adler-32 of dex[from..], little-endian: the 4-byte checksum. */
    public static byte[] calcChecksum(byte[] dex, int from) {
        Adler32 adler = new Adler32();
        adler.update(dex, from, dex.length - from);
        long value = adler.getValue();
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }
}
