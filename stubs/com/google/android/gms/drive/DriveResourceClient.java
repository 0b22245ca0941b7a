// Stand-in for the Google Drive Android API's DriveResourceClient (play-services-drive is not served; Drive is
// Google's server): keeps the folders, files, their metadata and contents in a directory of the app
// (<files>/google_drive: <id>.properties and <id>.data per resource) and answers with play-services-tasks Tasks,
// run one at a time on its own thread, the way the real client answers from Google Play services.
package com.google.android.gms.drive;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DriveResourceClient {
    private static final String ROOT_ID = "root";
    private static final String APP_FOLDER_ID = "appDataFolder";
    private static final Executor SERVER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "drive-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private final File dir;

    DriveResourceClient(Context context) {
        dir = new File(context.getFilesDir(), "google_drive");
    }

    public Task<DriveFolder> getRootFolder() {
        return call(() -> new DriveId(ROOT_ID, true).asDriveFolder());
    }

    public Task<DriveFolder> getAppFolder() {
        return call(() -> new DriveId(APP_FOLDER_ID, true).asDriveFolder());
    }

    public Task<MetadataBuffer> listChildren(DriveFolder folder) {
        return call(() -> {
            String parentId = folder.getDriveId().resourceId;
            if (!isFolder(parentId)) {
                throw new FileNotFoundException("no folder " + parentId);
            }
            List<Metadata> children = new ArrayList<>();
            for (String id : ids()) {
                if (parentsOf(read(id)).contains(parentId)) {
                    children.add(metadata(id));
                }
            }
            return new MetadataBuffer(children);
        });
    }

    public Task<Void> setParents(DriveResource resource, Set<DriveId> parents) {
        return call(() -> {
            String id = resource.getDriveId().resourceId;
            Properties props = read(id);
            Set<String> parentIds = new LinkedHashSet<>();
            for (DriveId parent : parents) {
                if (!isFolder(parent.resourceId)) {
                    throw new FileNotFoundException("no folder " + parent.resourceId);
                }
                parentIds.add(parent.resourceId);
            }
            write(id, props.getProperty("title"), Boolean.parseBoolean(props.getProperty("folder")), parentIds);
            return null;
        });
    }

    public Task<Void> delete(DriveResource resource) {
        return call(() -> {
            String id = resource.getDriveId().resourceId;
            read(id);
            remove(id);
            return null;
        });
    }

    public Task<DriveFolder> createFolder(DriveFolder parent, MetadataChangeSet changeSet) {
        return call(() -> {
            String id = create(parent, changeSet, true);
            return new DriveId(id, true).asDriveFolder();
        });
    }

    public Task<Metadata> getMetadata(DriveResource resource) {
        return call(() -> metadata(resource.getDriveId().resourceId));
    }

    public Task<DriveContents> openFile(DriveFile file, int mode) {
        return call(() -> {
            File data = dataFile(file.getDriveId().resourceId);
            if (!data.isFile()) {
                throw new FileNotFoundException("no file " + file.getDriveId().resourceId);
            }
            return new DriveContents(data);
        });
    }

    public Task<Void> discardContents(DriveContents contents) {
        return call(() -> {
            contents.close();
            if (contents.file.getParentFile().equals(tmpDir())) {
                contents.file.delete();
            }
            return null;
        });
    }

    public Task<DriveContents> createContents() {
        return call(() -> {
            File tmp = tmpDir();
            tmp.mkdirs();
            return new DriveContents(File.createTempFile("contents", ".data", tmp));
        });
    }

    public Task<DriveFile> createFile(DriveFolder parent, MetadataChangeSet changeSet, DriveContents contents) {
        return call(() -> {
            contents.close();
            String id = create(parent, changeSet, false);
            File data = dataFile(id);
            if (!contents.file.renameTo(data)) {
                copy(contents.file, data);
            }
            return new DriveId(id, false).asDriveFile();
        });
    }

    private <T> Task<T> call(Callable<T> callable) {
        return Tasks.call(SERVER, callable);
    }

    private String create(DriveFolder parent, MetadataChangeSet changeSet, boolean folder) throws IOException {
        String parentId = parent.getDriveId().resourceId;
        if (!isFolder(parentId)) {
            throw new FileNotFoundException("no folder " + parentId);
        }
        String id = UUID.randomUUID().toString();
        write(id, changeSet.title, folder, Collections.singleton(parentId));
        return id;
    }

    private void remove(String id) throws IOException {
        new File(dir, id + ".properties").delete();
        dataFile(id).delete();
        for (String childId : ids()) {
            Properties props = read(childId);
            Set<String> parents = parentsOf(props);
            if (parents.remove(id)) {
                if (parents.isEmpty()) {
                    remove(childId);
                } else {
                    write(childId, props.getProperty("title"), Boolean.parseBoolean(props.getProperty("folder")), parents);
                }
            }
        }
    }

    private boolean isFolder(String id) throws IOException {
        if (ROOT_ID.equals(id) || APP_FOLDER_ID.equals(id)) {
            return true;
        }
        return new File(dir, id + ".properties").isFile() && Boolean.parseBoolean(read(id).getProperty("folder"));
    }

    private Metadata metadata(String id) throws IOException {
        if (ROOT_ID.equals(id) || APP_FOLDER_ID.equals(id)) {
            return new Metadata(new DriveId(id, true), ROOT_ID.equals(id) ? "My Drive" : "App Folder", 0);
        }
        Properties props = read(id);
        return new Metadata(new DriveId(id, Boolean.parseBoolean(props.getProperty("folder"))),
                props.getProperty("title"), Long.parseLong(props.getProperty("modified")));
    }

    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        String[] names = dir.list();
        if (names != null) {
            for (String name : names) {
                if (name.endsWith(".properties")) {
                    ids.add(name.substring(0, name.length() - ".properties".length()));
                }
            }
        }
        Collections.sort(ids);
        return ids;
    }

    private Properties read(String id) throws IOException {
        File file = new File(dir, id + ".properties");
        if (!file.isFile()) {
            throw new FileNotFoundException("no resource " + id);
        }
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            props.load(in);
        }
        return props;
    }

    private void write(String id, String title, boolean folder, Set<String> parents) throws IOException {
        dir.mkdirs();
        Properties props = new Properties();
        props.setProperty("title", title);
        props.setProperty("folder", String.valueOf(folder));
        props.setProperty("parents", TextUtils.join(",", parents));
        props.setProperty("modified", String.valueOf(System.currentTimeMillis()));
        try (OutputStream out = new FileOutputStream(new File(dir, id + ".properties"))) {
            props.store(out, null);
        }
    }

    private static Set<String> parentsOf(Properties props) {
        Set<String> parents = new LinkedHashSet<>();
        for (String parent : props.getProperty("parents", "").split(",")) {
            if (!parent.isEmpty()) parents.add(parent);
        }
        return parents;
    }

    private File dataFile(String id) {
        return new File(dir, id + ".data");
    }

    private File tmpDir() {
        return new File(dir, "tmp");
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        from.delete();
    }
}
