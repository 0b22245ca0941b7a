package com.seltatra.gaia.helper.utils;

import com.seltatra.gaia.exception.BadStrEncodeException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.List;

/**
 * bytes工具类
 */
public class ByteTools {
    public final static boolean DEBUG = false;
    public final static String CHARSET_NAME = "utf-8";


    public final static Charset UTF8 = Charset.forName(CHARSET_NAME);

    /**
     * string转字节数组
     *
     * @param s
     * @return
     * @throws BadStrEncodeException
     */
    public static byte[] strToBytes(String s)
            throws BadStrEncodeException {
        try {
            return s.getBytes(UTF8);
        } catch (RuntimeException e) {
            throw new BadStrEncodeException("ByteTools.strToBytes() fail: " + e.getMessage(), e);
        }
    }

    /**
     * string转字节数组
     *
     * @param s
     * @param charset
     * @return
     * @throws BadStrEncodeException
     */
    public static byte[] strToBytes(String s, Charset charset)
            throws BadStrEncodeException {
        try {
            return s.getBytes(charset);
        } catch (RuntimeException e) {
            throw new BadStrEncodeException("ByteTools.strToBytes() fail: " + e.getMessage(), e);
        }
    }

    /**
     * bytes转str
     *
     * @param bytes
     * @return
     * @throws BadStrEncodeException
     */
    public static String bytesToStr(byte[] bytes)
            throws BadStrEncodeException {
        try {
            return new String(bytes, UTF8);
        } catch (RuntimeException e) {
            throw new BadStrEncodeException("ByteTools.bytesToStr() fail: " + e.getMessage(), e);
        }
    }

    /**
     * bytes转str
     *
     * @param bytes
     * @param charset
     * @return
     * @throws BadStrEncodeException
     */
    public static String bytesToStr(byte[] bytes, Charset charset)
            throws BadStrEncodeException {
        try {
            return new String(bytes, charset);
        } catch (RuntimeException e) {
            throw new BadStrEncodeException("ByteTools.bytesToStr() fail: " + e.getMessage(), e);
        }
    }


    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * hex字符串转字节数组
     *
     * @param hexString hex字符串
     */
    public static byte[] hexToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return new byte[0];
        }
        byte[] ret = new byte[hexString.length() / 2];
        for (int i = 0; i < ret.length; i++) {
            char hex_h = hexString.charAt(2 * i);
            char hex_l = hexString.charAt(2 * i + 1);
            int h = hexCharToByte(hex_h) * 16;
            int l = hexCharToByte(hex_l);
            ret[i] = (byte) (h + l);
        }
        return ret;
    }

    private static byte hexCharToByte(char c) {
        if (c >= '0' && c <= '9') {
            return (byte) (c - '0');
        } else if (c >= 'a' && c <= 'f') {
            return (byte) (c - 'a' + 10);
        } else if (c >= 'A' && c <= 'F') {
            return (byte) (c - 'A' + 10);
        } else {
            return 0;
        }
    }

    /**
     * 转16进制字符串
     *
     * @param bytes
     * @return
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        char[] chars = new char[2 * bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            chars[2 * i + 1] = HEX_DIGITS[(b) & 0xf];
            chars[2 * i] = HEX_DIGITS[(byte) (b >>> 4) & 0xf];
        }
        return new String(chars);
    }

    public static int readInt(byte[] src, int pos, boolean bigEndian) {
        if (bigEndian)
            return ((src[pos] & 0xff) << 24) + 0 +
                    ((src[pos + 1] & 0xff) << 16) +
                    ((src[pos + 2] & 0xff) << 8) +
                    (src[pos + 3] & 0xff);
        else
            return (src[pos] & 0xff) + 0 +
                    ((src[pos + 1] & 0xff) << 8) +
                    ((src[pos + 2] & 0xff) << 16) +
                    ((src[pos + 3] & 0xff) << 24);

    }

    public static String toHex(int b, boolean upperCase) {
        String hex = Integer.toHexString(b & 0xff);
        if (upperCase) hex = hex.toUpperCase();
        if (hex.length() == 1) {
            return "0" + hex;
        } else {
            return hex;
        }
    }

    /**
     * 把int转成byte[4]
     *
     * @param num
     * @param bigEndian
     * @return
     */
    public static byte[] intToBytes(long num, boolean bigEndian) {
        byte[] byteNum = new byte[4];
        if (bigEndian) {
            byteNum[0] = (byte) ((num >> 24) & 0xFF);
            byteNum[1] = (byte) ((num >> 16) & 0xFF);
            byteNum[2] = (byte) ((num >> 8) & 0xFF);
            byteNum[3] = (byte) (num & 0xFF);
        } else {
            byteNum[0] = (byte) (num & 0xFF);
            byteNum[1] = (byte) (num >> 8 & 0xFF);
            byteNum[2] = (byte) (num >> 16 & 0xFF);
            byteNum[3] = (byte) (num >> 24 & 0xFF);
        }
        return byteNum;
    }

    public static List<Integer> indexesOf(byte[] array, byte[] target) {
        List<Integer> indexes = new LinkedList<Integer>();
        for (int i = 0; i < (array.length - target.length) + 1; ++i) {
            boolean found = true;
            for (int j = 0; j < target.length; ++j) {
                if (array[i + j] != target[j]) {
                    found = false;
                    break;
                }
            }
            if (found) indexes.add(i);
        }
        return indexes;
    }


    /**
     * 复制字节数组
     *
     * @param src
     * @param offset
     * @param size
     * @return
     */
    public static byte[] copyBytes(byte[] src, int offset, int size) {
        byte[] bytes = new byte[size];
        System.arraycopy(src, offset, bytes, 0, size);
        return bytes;
    }

    public static byte[] readStream(InputStream is, int buffer_size, int file_limit) {
        if (is == null)
            return null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[buffer_size];
        int len, fileSize = 0;
        try {
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
                fileSize += len;
                if (file_limit >= 0 && fileSize > file_limit)
                    return null;
            }
            return bos.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
            }
        }
    }
}
