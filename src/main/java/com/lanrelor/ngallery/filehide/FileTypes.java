/*
 * Classifies media paths by name alone: a ".22" suffix marks a hidden image, ".11" a hidden video,
 * and ".temp" an older hidden format whose recovered real name decides its kind. Plain files fall
 * back to MimeUtils and the platform MIME map. encodeFileName and decodeFileName convert between a
 * plain name and its hidden form by encoding the extension with ByteCodec, and the class also
 * builds random byte buffers and cancels AsyncTasks.
 */
package com.lanrelor.ngallery.filehide;

import android.os.AsyncTask;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.lanrelor.ngallery.util.ByteCodec;
import com.lanrelor.ngallery.util.DebugLog;
import com.lanrelor.ngallery.util.FileUtils;
import com.lanrelor.ngallery.util.MimeUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Random;

public class FileTypes {
    private static final String TAG = DebugLog.tagFor(FileTypes.class);
    private static final String TEMP_SUFFIX = ".temp";

    public static boolean isHideFile(String path) {
        return path.endsWith(".22") || path.endsWith(".11") || isTempFile(path);
    }

    public static boolean isTempFile(String path) {
        return path.trim().endsWith(TEMP_SUFFIX);
    }

    public static boolean isEncryptedImage(String path) {
        return path.endsWith(".22");
    }

    /**
     * Only ".temp" files qualify, and only when the real name recovered by FileUtils looks like an
     * image to MimeUtils.
     */
    public static boolean isOldVersionImage(String path) {
        if (!isTempFile(path)) return false;
        DebugLog.debug("HideMediaUtils", "getOldVerHideMediaRealName(path) = " + FileTypes.getOldVerRealName(path)
                + "ImageUtils.isImage(getOldVerHideMediaRealName(path))="
                + MimeUtils.isImage(FileTypes.getOldVerRealName(path)));
        return MimeUtils.isImage(FileTypes.getOldVerRealName(path));
    }

    public static boolean isEncryptedVideo(String path) {
        return path.endsWith(".11");
    }

    /**
     * Any ".temp" file that is not an old-version image counts as a video, so each ".temp" file is
     * one or the other.
     */
    public static boolean isPendingVideo(String path) {
        return FileTypes.isEncryptedVideo(path) || (FileTypes.isTempFile(path) && (!FileTypes.isOldVersionImage(path)));
    }

    public static boolean isPlain(String path) {
        return !isHideFile(path);
    }

    /**
     * Hidden paths are judged by suffix and plain paths by name, so ".11" files are never images.
     */
    public static boolean isImage(String path) {
        return isEncryptedImage(path) || isOldVersionImage(path) || (isPlain(path) && MimeUtils.isImage(path));
    }

    public static boolean isVideo(String path) {
        return isPendingVideo(path) || (isPlain(path) && MimeUtils.isVideoMime(getMimeType(path)));
    }

    public static boolean isSupported(String path) {
        return isHideFile(path) || isImage(path) || isVideo(path);
    }

    public static String getMimeType(String path) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getExtension(path).toLowerCase());
    }

    public static String getOldVerRealName(String path) {
        return FileUtils.getOldVersionRealName(path);
    }

    /**
     * Only sizeInbytes / 4 ints are written, so a size of 10 fills 8 bytes; flip then sets the
     * limit to the bytes written and the position to zero for reading.
     */
    public static ByteBuffer createRandomBuffer(int sizeInbytes) {
        ByteBuffer bb = ByteBuffer.allocate(sizeInbytes);
        Random ran = new Random(System.currentTimeMillis());
        for (int i = 0; i < sizeInbytes / 4; i++) {
            bb.putInt(ran.nextInt());
        }
        ((Buffer) bb).flip();
        return bb;
    }

    /**
     * Keeps the base name and replaces the extension with its UTF-8 bytes encoded by ByteCodec,
     * then adds ".22" for images or ".11" otherwise, so "pic.jpg" becomes "pic.", then the encoded
     * "jpg", then ".22".
     */
    public static String encodeFileName(String filename) {
        try {
            String suffix = MimeUtils.isImage(filename) ? ".22" : ".11";
            String fileExten = ByteCodec.encode(FileUtils.getExtension(filename).getBytes("utf-8"));
            StringBuilder stringBuilder = new StringBuilder(filename);
            int extenIndex = stringBuilder.lastIndexOf(".");

            stringBuilder.delete(extenIndex, stringBuilder.length());
            filename = stringBuilder.append(".").append(fileExten).append(suffix).toString();

        } catch (Exception e) {
            return null;
        }
        return filename;
    }

    /**
     * Reverses encodeFileName: strips ".22" or ".11", decodes the text after the remaining last
     * dot as UTF-8 and restores it as the extension.
     */
    public static String decodeFileName(String filename) {
        try {
            // ".temp" names use the older FileUtils scheme instead of the codec.
            if (isTempFile(filename)) {
                return getOldVerRealName(filename);
            }

            StringBuilder stringBuilder = new StringBuilder(filename);
            // drop the ".11"/".22" type suffix before locating the encoded extension
            stringBuilder.delete(stringBuilder.lastIndexOf("."), stringBuilder.length());
            int extenIndex = stringBuilder.lastIndexOf(".");
            String fileExten = stringBuilder.substring(extenIndex + 1, stringBuilder.length());
            String orignExten = new String(ByteCodec.decode(fileExten), "utf-8");
            stringBuilder.delete(extenIndex, stringBuilder.length()).append(".").append(orignExten);
            filename = stringBuilder.toString();

        } catch (Exception e) {
            Log.e(TAG, "decodeFileName " + filename, e);
            return null;
        }
        return filename;
    }

    /**
     * Null and finished tasks are skipped; cancel(true) also interrupts a running task.
     */
    public static void cancelTask(AsyncTask task) {
        if (task != null && (task.getStatus() != AsyncTask.Status.FINISHED)) {
            task.cancel(true);
        }
    }
}
