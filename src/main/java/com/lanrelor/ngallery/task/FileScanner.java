/*
 * Builds album models from the file system without recursion. scanFolders turns each visible
 * subdirectory into an AlbumFolder whose id is its absolute path, and can load it at once.
 * loadFolder scans that id as a directory with scanFiles. scanFiles makes one AlbumFile for each
 * supported, non-hidden file, with its media type, metadata and encryption flag.
 */
package com.lanrelor.ngallery.task;

import com.lanrelor.ngallery.filehide.FileTypes;
import com.lanrelor.ngallery.util.DebugLog;
import com.lanrelor.ngallery.util.FileUtils;
import com.lanrelor.ngallery.util.MimeUtils;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.model.AlbumFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileScanner {
    private static final String TAG = DebugLog.tagFor(FileScanner.class);

    public static void loadFolder(AlbumFolder folder) {
        // -1 is passed on as the filter value.
        loadFolder(folder, -1);
    }

    public static void loadFolder(AlbumFolder folder, int filter) {
        final ArrayList<AlbumFile> files = new ArrayList<>();
        scanFiles(files, folder.getId(), filter);
        // Files are only added when at least one was found, so an empty or unreadable folder is
        // left untouched.
        if (!files.isEmpty()) {
            folder.addAlbumFiles(files);
        }
    }

    /**
     * Directories fail the isFile check even when their name matches a supported type.
     */
    public static boolean isSupportedFile(File file) {
        return file.isFile() && FileTypes.isSupported(file.getAbsolutePath());
    }

    public static boolean isVideoFile(File file) {
        // A file counts as video if either the FileTypes path check or the MIME type from its path
        // says so.
        return FileTypes.isVideo(file.getAbsolutePath()) || MimeUtils.isVideoMime(FileTypes.getMimeType(file.getAbsolutePath()));
    }

    public static void scanFiles(ArrayList<AlbumFile> albumFiles, String path, int filter) {
        List<File> files = FileUtils.listFiles(path);
        // A null listing, which is not the same as an empty one, is logged and leaves the list
        // unchanged.
        if (files == null) {
            DebugLog.debug(TAG, "list " + path + " is null");
            return;
        }

        for (File file : files) {
            // 支持的文件类型并且不是隐藏文件
            if (!isSupportedFile(file) || file.getName().startsWith(".")) continue;

            AlbumFile albumFile = new AlbumFile();
            if (!isVideoFile(file)) {
                // Everything that is not a video is tagged as media type 1, and videos as type 2.
                albumFile.setMediaType(1);
            } else {
                albumFile.setMediaType(2);
            }
            albumFile.setPath(file);
            albumFile.setName(FileUtils.getFileName(file));
            albumFile.setTitle(FileUtils.getFileNameWithoutExtension(file));
            // The bucket name is the name of the scanned directory itself, so every file from one
            // scan shares it.
            albumFile.setBucketName(FileUtils.getFileName(path));
            albumFile.setModifyDate(file.lastModified());
            // No location is read, so the coordinates are always set to zero.
            albumFile.setLatitude(0);
            albumFile.setLongitude(0);
            albumFile.setSize(file.length());
            // Names that FileTypes.isPlain rejects are taken to be encrypted.
            if(FileTypes.isPlain(file.getAbsolutePath())) {
                albumFile.setEncrypted(false);
            } else {
                albumFile.setEncrypted(true);
            }

            albumFiles.add(albumFile);
        }
    }

    public static void scanFolders(ArrayList<AlbumFolder> albumFolders, String directory, boolean needFiles) {
        List<File> files = FileUtils.listFiles(directory);
        if (files == null) {
            return;
        }

        for (File file : files) {
            // 文件夹过滤
            if (!file.isDirectory() || file.getName().startsWith(".")) continue;

            AlbumFolder albumFolder = new AlbumFolder();
            // The id holds the full path because loadFolder scans the id as a directory.
            albumFolder.setId(file.getAbsolutePath());
            albumFolder.setName(file.getName());
            if (needFiles) {
                loadFolder(albumFolder);
            }
            albumFolders.add(albumFolder);
        }
    }
}
