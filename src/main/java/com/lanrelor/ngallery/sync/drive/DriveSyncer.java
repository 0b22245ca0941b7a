/*
 * Mirrors the media folders under the configured album directory with one folder per app in the
 * signed-in user's Google Drive. start finds or creates that app folder on the Drive root, lists
 * its children, scans the local folders and counts their files. It then merges remote folders that
 * share a title and pairs remote with local folders through FolderMatcher. Each pair, and then
 * each file pair found by FileMatcher, goes through SyncComparator with its last-synced record to
 * choose download, upload, delete on either side, or a child sync. All steps share the clients,
 * context, sync folder and the lock-guarded counters set up by start, so start must run first.
 */
package com.lanrelor.ngallery.sync.drive;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.lanrelor.ngallery.AlbumClassifier;
import com.lanrelor.ngallery.ErrorReporter;
import com.lanrelor.ngallery.filehide.FileTypes;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.model.AlbumFolder;
import com.lanrelor.ngallery.network.NetworkMonitor;
import com.lanrelor.ngallery.stats.Stats;
import com.lanrelor.ngallery.sync.SyncExecutors;
import com.lanrelor.ngallery.sync.SyncRecords;
import com.lanrelor.ngallery.sync.SyncStateStore;
import com.lanrelor.ngallery.sync.SyncStatus;
import com.lanrelor.ngallery.sync.Syncer;
import com.lanrelor.ngallery.sync.compare.ComparisonInput;
import com.lanrelor.ngallery.sync.compare.SyncComparator;
import com.lanrelor.ngallery.sync.model.FileLastSyncedInfo;
import com.lanrelor.ngallery.task.FileScanner;
import com.lanrelor.ngallery.util.FileUtils;
import com.lanrelor.ngallery.utils.NetworkUtils;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveClient;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.DriveResourceClient;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataBuffer;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.seltatra.commons.lazy.LogTags;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Only one instance exists, made in the static block; each start call overwrites the clients,
 * context and account fields, so every later step of a run reads the values from the most recent
 * start.
 */
public class DriveSyncer implements Syncer<GoogleSignInAccount> {

    private static final String TAG = LogTags.tagOf(DriveSyncer.class);
    /**
     * Tag for logging each change the sync makes to either side (merge, add, remove), kept apart
     * from the general TAG.
     */
    private static final String changeTag = LogTags.tagOf("SYNC_CHANGE");
    /**
     * A task from Tasks.call that completes with null; the SYNC file case shares it and attaches
     * its own success listener, so that listener runs without any remote request.
     */
    private static Task nullTask = Tasks.call(() -> null);
    /**
     * Joined with the package name to form the Drive folder title; for a package "a.b" the title
     * is "APP_FOLDER_a.b".
     */
    private final static String appFolderPrefix = "APP_FOLDER_";
    private static DriveSyncer instance;

    static {
        instance = new DriveSyncer();
    }

    private DriveClient driveClient;
    private DriveResourceClient resourceClient;
    private SyncComparator comparator;
    /**
     * Set while the root's children are listed, and used as the parent when the app folder has to
     * be created.
     */
    private DriveFolder rootFolder;
    /**
     * The app folder chosen for this run; addRemoteFolder creates new remote album folders under
     * it.
     */
    private DriveFolder syncFolder;
    private Context context;
    private GoogleSignInAccount account;
    /**
     * These four counters are reset at the start of each comparison pass, changed by listeners on
     * several threads, and pushed to SyncStatus by reportCounts.
     */
    private int remoteImageCount = 0;
    private int remoteVideoCount = 0;
    private int localImageCount = 0;
    private int localVideoCount = 0;
    /**
     * Monitor for every counter update; the count and uncount helpers each synchronize on it.
     */
    private Object lock = new Object();

    private DriveSyncer() {
        comparator = new SyncComparator();
    }

    /**
     * Pushes a snapshot of the counters; setCounts takes video counts first (remote, local) and
     * image counts second (remote, local).
     */
    private void reportCounts() {
        SyncStatus.getInstance().setCounts(remoteVideoCount, localVideoCount, remoteImageCount, localImageCount);
    }

    /**
     * Media type 1 adds to the image count and type 2 to the video count; any other type changes
     * nothing.
     */
    private void countRemoteFile(AlbumFile file) {
        synchronized (lock) {
            int mtype = file.getMediaType();
            if (mtype == 1) {
                remoteImageCount++;
            } else if (mtype == 2) {
                remoteVideoCount++;
            }
        }
    }

    private void countLocalFile(AlbumFile file) {
        synchronized (lock) {
            int mtype = file.getMediaType();
            if (mtype == 1) {
                localImageCount++;
            } else if (mtype == 2) {
                localVideoCount++;
            }
        }
    }
     /**
      * Classifies by path through FileTypes rather than by AlbumFile media type, because after a
      * download only the local path is at hand.
      */
     private void countRemotePath(String path) {
        synchronized (lock) {
            if (FileTypes.isImage(path)) {
                remoteImageCount++;
            } else if (FileTypes.isVideo(path)) {
                remoteVideoCount++;
            }
        }
    }

    private void countLocalPath(String path) {
        synchronized (lock) {
            if (FileTypes.isImage(path)) {
                localImageCount++;
            } else if (FileTypes.isVideo(path)) {
                localVideoCount++;
            }
        }
    }

    /**
     * Takes the lock once around the loop; uncountFile locks the same object again, which Java
     * monitors allow, so the whole folder is subtracted as one step.
     */
    private void uncountFolder(AlbumFolder folder) {
        synchronized (lock) {
            for (AlbumFile file : folder.getAlbumFiles()) {
                uncountFile(file);
            }
        }
    }

    /**
     * Only the local counters go down; remote counts are left unchanged when a local file is
     * deleted.
     */
    private void uncountFile(AlbumFile file) {
        synchronized (lock) {
            int mtype = file.getMediaType();
            if (mtype == 1) {
                localImageCount--;
            } else if (mtype == 2) {
                localVideoCount--;
            }
        }
    }


    public static DriveSyncer getInstance() {
        return instance;
    }

    private String getAppFolderName(Context context) {
        return appFolderPrefix + context.getPackageName();
    }

    /**
     * Moves every child of srcFolder into destFolder, then deletes srcFolder. The one-element set
     * becomes each child's full parent set, so each child leaves the source.
     */
    private Task<Void> reparentChildren(final Metadata srcFolder, final Metadata destFolder) {
        Set<DriveId> destSet = new HashSet<DriveId>();
        destSet.add(destFolder.getDriveId());

        return resourceClient.listChildren(srcFolder.getDriveId().asDriveFolder())
                .onSuccessTask((buffer) -> reparentBuffer(destSet, srcFolder, buffer));
    }

    /**
     * The folder delete is chained with onSuccessTask after whenAll, so it runs only once every
     * move has succeeded. If any move fails, the source folder stays and the returned task fails.
     */
    private Task reparentBuffer(final Set<DriveId> destSet, final Metadata srcFolder, final MetadataBuffer buffer) {
        List<Task<?>> tasks = new ArrayList<>();
        for (Metadata child : buffer) {
            Task moveTask = resourceClient.setParents(child.getDriveId().asDriveResource(), destSet);
            tasks.add(moveTask);
        }
        return Tasks.whenAll(tasks).
                onSuccessTask((v) -> deleteFolder(srcFolder, v));
    }

    private Task deleteFolder(final Metadata srcFolder, Void v) {
        return resourceClient.delete(srcFolder.getDriveId().asDriveResource());
    }

    /**
     * Needs at least two entries, all folders or all files, or it throws. The entry with the
     * greatest modified time is kept; with times 100, 300, 300 the strict > keeps the first 300.
     * For folders, every other copy's children are moved into the kept one and the emptied copy is
     * deleted. For files nothing is changed remotely, and only the kept entry is returned.
     */
    private Task<Metadata> mergeDuplicates(List<Metadata> mfiles) {
        if (mfiles.size() < 2) {
            throw new IllegalStateException("merge files less then 2");
        }
        Log.d(changeTag, "MERGE FOLDER or FILE: " + mfiles.get(0).getTitle() + " x " + mfiles.size());
        boolean isFolder = mfiles.get(0).isFolder();
        for (Metadata m1 : mfiles) {
            if (m1.isFolder() != isFolder) {
                throw new IllegalStateException("can not merge file and folder : " + mfiles.get(0).getTitle());
            }
        }
        Metadata latest = null;
        long maxModified = -1;
        for (Metadata m1 : mfiles) {
            long t = m1.getModifiedDate().getTime();
            if (t > maxModified) {
                maxModified = t;
                latest = m1;
            }
        }
        // Folders are merged by moving the children of every older duplicate into the latest one
        List<Task<?>> tasks = new ArrayList<>();
        if (isFolder) {
            for (Metadata m1 : mfiles) {
                if (m1 != latest) {
                    Task t = reparentChildren(m1, latest);
                    tasks.add(t);
                }
            }
        }

        Metadata mresult = latest;
        return Tasks.whenAll(tasks).onSuccessTask((v) -> resolveMerged(mresult, v));
    }

    /**
     * Wraps the kept entry in a completed task so it can be the result of the whenAll
     * continuation.
     */
    private static Task resolveMerged(Metadata mresult, Void v) {
        return Tasks.call(() -> mresult);
    }

    /**
     * Groups entries by title in a HashMap. Single titles pass through and each repeated title
     * goes through mergeDuplicates. The result lists the singles first and the merged survivors
     * after them, in HashMap order rather than input order. For titles A, B, A the result is B
     * followed by the kept A. The task fails if any merge fails.
     */
    private Task<List<Metadata>> groupDuplicateTitles(List<Metadata> files) {
        Map<String, List<Metadata>> names = new HashMap<>();
        for (Metadata metadata : files) {
            String name = metadata.getTitle();
            List<Metadata> group = names.get(name);
            if (group == null) {
                group = new ArrayList<>();
                names.put(name, group);
            }
            group.add(metadata);
        }

        List<Metadata> result = new ArrayList<>();
        List<Task<Metadata>> mergeTasks = new ArrayList<>();
        for (List<Metadata> mfiles : names.values()) {
            if (mfiles.size() > 1) {
                Task<Metadata> mergeTask = mergeDuplicates(mfiles);
                mergeTasks.add(mergeTask);
            } else if (mfiles.size() == 1) {
                Metadata mdata = mfiles.get(0);
                result.add(mdata);
            }
        }
        return Tasks.<Metadata>whenAllSuccess(mergeTasks).onSuccessTask((mdata) -> mergeLists(result, mdata));
    }

    private static Task mergeLists(List<Metadata> result, List<Metadata> mdata) {
        // mdata is the whenAllSuccess list of merged survivors; appendAll adds it after the single
        // entries already in result.
        return Tasks.call(() -> appendAll(mdata, result));
    }

    private static List<Metadata> appendAll(List<Metadata> first, List<Metadata> second) {
        // A null list from the merge step leaves the single entries unchanged.
        if (first != null) {
            second.addAll(first);
        }
        return second;
    }

    private List<Metadata> filterFolders(List<Metadata> mList) {
        List<Metadata> fList = new ArrayList<>();
        for (Metadata metadata : mList) {
            if (metadata.isFolder()) {
                fList.add(metadata);
            }
        }
        return fList;
    }

    private List<Metadata> filterFiles(List<Metadata> mList) {
        List<Metadata> fileList = new ArrayList<>();
        for (Metadata metadata : mList) {
            if (!metadata.isFolder()) {
                fileList.add(metadata);
            }
        }
        return fileList;
    }


    /**
     * Resolves the app folder: gets the Drive root, lists its children and keeps the folders whose
     * title equals the app folder name. With none it creates one under the root. With one or more
     * it merges them into a single folder and returns that. Each failure listener only logs; a
     * failure still passes down the onSuccessTask chain and fails the returned task.
     */
    private Task<DriveFolder> getAppFolderTask(Context context) {
        String appFolderName = getAppFolderName(context);
        Log.d(TAG, "getAppFolderTaskB");
        return resourceClient.getRootFolder()
                .addOnCompleteListener((task) -> {
                    Log.d(TAG, "getRootFolder oncomplete success:" + task.isSuccessful());
                })
                .addOnFailureListener((ex) -> {
                    Log.e(TAG, "get app folder failed 0", ex);
                })
                .onSuccessTask((driveFolder) -> {
            Log.d(TAG, "get root children");
            // Stored so the create call in the next step has the root as the parent.
            rootFolder = driveFolder;
            return resourceClient.listChildren(driveFolder);
        })
                .addOnFailureListener((ex) -> {
                    Log.e(TAG, "get app folder failed 1", ex);
                })
                .onSuccessTask((metadatas) -> {
                    Log.d(TAG, "ROOT Children: " + countMetadata(metadatas));
                    List<Metadata> appList = new ArrayList<>();
                    for (Metadata metadata : metadatas) {
                        if (appFolderName.equals(metadata.getTitle()) && metadata.isFolder()) {
                            appList.add(metadata);
                        }
                    }
                    if (appList.size() == 0) {
                        Log.d(changeTag, "NOT erFOUND APP FOLDER");
                        MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                                .setTitle(appFolderName)
                                .build();
                        Task<DriveFolder> folderTask = resourceClient.createFolder(rootFolder, changeSet);
                        return folderTask;
                    } else {
                        // Every entry here has the same title, so grouping leaves exactly one
                        // folder: the merged survivor when there were several, or the only match.
                        return groupDuplicateTitles(filterFolders(appList))
                                .onSuccessTask((folders) -> firstFolderTask(folders));
                    }
                })
                .addOnFailureListener((ex) -> {
                    Log.e(TAG, "get app folder failed", ex);
                });
    }

    private static Task firstFolderTask(List<Metadata> folders) {
        return Tasks.call(() -> firstFolder(folders));
    }

    private static DriveFolder firstFolder(List<Metadata> folders) {
        // Takes the first entry's DriveId as a folder; the list holds one entry when it comes from
        // the app folder lookup.
        return folders.get(0).getDriveId().asDriveFolder();
    }

    private Task<DriveFolder> fetchAppFolder(Context context) {
        return resourceClient.getAppFolder()
                .addOnFailureListener((ex) -> {
                    Log.e(TAG, "getAppFolder not successful", ex);
                });
    }


    @Override
    public void start(final Context context, GoogleSignInAccount account) {
        Log.d(TAG, "start syncing");
        SyncStatus.getInstance().setStatus(2);
        this.context = context;
        this.account = account;
        driveClient = Drive.getDriveClient(context, account);
        resourceClient = Drive.getDriveResourceClient(context, account);
        Log.d(TAG, "get resource client");

        getAppFolderTask(context)
                .onSuccessTask((folder) -> listSyncChildren(context, folder))
                .onSuccessTask(SyncExecutors.BACKGROUND, (children) -> syncLocalAndRemote(children))
                .addOnSuccessListener((v) -> {
                    onSyncSuccess(context, v);
                })
                .addOnFailureListener((error) -> {
                    onSyncFailure(context, error);
                });

    }

    private Task<MetadataBuffer> listSyncChildren(Context context, DriveFolder folder) {
        Log.d(TAG, "get app folder");
        // Throwing inside this continuation fails the chained task, so a wifi-only setting on
        // another network ends the run through onSyncFailure before any listing.
        if (NetworkUtils.isWifiOnly(context)) {
            if (!NetworkMonitor.getInstance().isWifi()) {
                throw new IllegalStateException("SYNC OVER WIFI ONLY AND NETWORK is NOT WIFI");
            }
        }
        // Saved before listing because later folder creation uses it as the parent.
        syncFolder = folder;
        return resourceClient.listChildren(folder);
    }

    /**
     * Scans the local album directory into lfolders, resets all four counters and counts every
     * local file, then reports. It copies the remote children out of the buffer and keeps only
     * folders, so plain files at the top of the app folder are not synced. Duplicate remote titles
     * are merged before the folders are matched.
     */
    private Task<Void> syncLocalAndRemote(MetadataBuffer children) {
        ArrayList<AlbumFolder> lfolders = new ArrayList<>();
        FileScanner.scanFolders(lfolders, AlbumClassifier.getConfig().getDirectory().getAbsolutePath(), true);

        remoteImageCount = 0;
        remoteVideoCount = 0;
        localImageCount = 0;
        localVideoCount = 0;
        for (AlbumFolder al : lfolders) {
            for (AlbumFile file : al.getAlbumFiles()) {
                countLocalFile(file);
            }
        }
        Log.d(TAG, "sync count local images:" + localImageCount + " videos:" + localVideoCount);
        reportCounts();

        FolderMatcher matcher = new FolderMatcher();
        int childCount = 0;
        List<Metadata> mlist = new ArrayList<>();
        for (Metadata child : children) {
            Log.d(TAG, "remote " + ++childCount + ": " + describeMetadata(child));
            mlist.add(child);
        }

        List<Metadata> folders = filterFolders(mlist);
        return groupDuplicateTitles(folders)
                .onSuccessTask((groupResult) -> matchFolders(lfolders, matcher, groupResult));
    }

    /**
     * FolderMatcher hands each remote and local folder pair to syncFolderPair and returns their
     * tasks. whenAll completes when all of them finish and fails if any failed; the complete
     * listener logs either outcome.
     */
    private Task<Void> matchFolders(ArrayList<AlbumFolder> lfolders, FolderMatcher matcher, List<Metadata> groupResult) {
        Log.d(TAG, "match folders left:" + groupResult.size() + " right:" + lfolders.size());
        return Tasks.whenAll(matcher.match(groupResult, lfolders, (m, al) -> {
            return syncFolderPair(m, al);
        }))
                .addOnCompleteListener((result) -> {
                    logSyncComplete(result);
                });
    }

    private Task syncFolderPair(Metadata m, AlbumFolder al) {
        Log.d(TAG, "folder pair: left:" + describeMetadata(m) + " right:" + describeFolder(al));
        return syncFolder(m, al);
    }

    private static void logSyncComplete(Task result) {
        Log.d(TAG, "SYNC COMPLETE ################################# isSuccessful:" + result.isSuccessful());
    }

    private static void onSyncSuccess(Context context, Void v) {
        // Records the success and sets status 1 only after every folder pair task has succeeded.
        Stats.syncSucceeded(context);
        SyncStatus.getInstance().setStatus(1);
    }

    private static void onSyncFailure(Context context, Exception error) {
        Stats.syncFailed(context);
        Log.e(TAG, "SYNC COMPLETE ################################# FAILED:", error);
        // The toast text uses the exception message, so for the wifi check it reads "Sync failed
        // due to SYNC OVER WIFI ONLY AND NETWORK is NOT WIFI".
        String msg = "Sync failed due to " + error.getMessage();
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        SyncStatus.getInstance().setStatus(3);
        ErrorReporter.report(context, error);
    }

    private String describeMetadata(Metadata metadata) {
        if (metadata != null) {
            return "Metadata isFolder:" + metadata.isFolder() + " name:" + metadata.getTitle();
        }
        return null;
    }

    private String describeFolder(AlbumFolder al) {
        if (al != null) {
            return "AlbumFolder:" + al.getName();
        }
        return null;
    }

    private String describeFile(AlbumFile alFile) {
        if (alFile != null) {
            return "AlbumFile:" + alFile.getName();
        }
        return null;
    }


    /**
     * The record is keyed by the local folder path. With no local folder the path is built from
     * the remote title under the album directory, the same path a local copy would have, so a
     * folder that was synced before and is now gone locally still finds its record. Returns null
     * when both sides are null.
     */
    private FileLastSyncedInfo getFolderSyncInfo(Context context, Metadata m, AlbumFolder al) {
        if (al != null) {
            return SyncRecords.getInstance().getFolderSyncInfo(context, al.getFile());
        } else if (m != null) {
            return SyncRecords.getInstance().getFolderSyncInfo(context, new File(AlbumClassifier.getConfig().getDirectory(), m.getTitle()));
        }
        return null;
    }

    /**
     * Like getFolderSyncInfo but for files: a remote-only file is looked up as alf's folder plus
     * the remote title, so alf must be non-null in that case.
     */
    private FileLastSyncedInfo getFileSyncInfo(Context context, Metadata m, AlbumFile al, AlbumFolder alf) {
        if (al != null) {
            return SyncRecords.getInstance().getFileSyncInfo(context, new File(al.getAbsolutePath()));
        } else if (m != null) {
            return SyncRecords.getInstance().getFileSyncInfo(context, new File(alf.getFile(), m.getTitle()));
        }
        return null;
    }

    /**
     * Compares remote metadata with the local folder and its record, then dispatches on the
     * result. Any value other than the five handled ones throws.
     */
    private Task syncFolder(final Metadata m, final AlbumFolder al) {
        final FileLastSyncedInfo lastSyncedInfo = getFolderSyncInfo(context, m, al);
        File folder = al != null ? al.getFile() : null;
        int compareResult = comparator.compare(new RemoteComparisonInput(m),
                new ComparisonInput(folder, lastSyncedInfo));
        // 1: add local, 2: remove local, 5: add remote, 6: remove remote, 9: sync contents
        switch (compareResult) {
            case SyncComparator.ADD_LOCAL:
                return addLocalFolder(m);
            case SyncComparator.REMOVE_LOCAL:
                return removeLocalFolder(al);
            case SyncComparator.ADD_REMOTE:
                return addRemoteFolder(al);
            case SyncComparator.REMOVE_REMOTE:
                return removeRemoteFolder(m);
            case SyncComparator.SYNC:
                // The folder record takes the remote modified time only after its children sync
                // succeeds, so a failed child sync leaves the old record in place for the next
                // run.
                return syncFolderChildren(m, al, false).addOnSuccessListener((r) -> updateFolderSyncTime(al, m, r));
            default:
                throw new IllegalStateException("UNKNOWN Compara result: " + compareResult);
        }
    }

    private void updateFolderSyncTime(AlbumFolder al, Metadata m, Object r) {
        // r is ignored; the remote folder's modified date is the value stored.
        saveFolderSyncTime(context, al, m.getModifiedDate().getTime());
    }

    /**
     * Stores the server modified time next to the current wall-clock time as the folder's
     * last-synced record.
     */
    public void saveFolderSyncTime(Context context, AlbumFolder al, long lastModified) {
        FileLastSyncedInfo syncInfo = new FileLastSyncedInfo();
        syncInfo.setLastModifedFromServer(lastModified);
        syncInfo.setLastSyncedTime(System.currentTimeMillis());
        SyncRecords.getInstance().saveFolderSyncInfo(context, al.getFile(), syncInfo);
    }

    /**
     * File counterpart of saveFolderSyncTime, keyed by the given file path.
     */
    public void saveFileSyncTime(Context context, File file, long lastModified) {
        FileLastSyncedInfo syncInfo = new FileLastSyncedInfo();
        syncInfo.setLastModifedFromServer(lastModified);
        syncInfo.setLastSyncedTime(System.currentTimeMillis());
        SyncRecords.getInstance().saveFileSyncInfo(context, file, syncInfo);
    }

    /**
     * Runs saveFileSyncTime on the background executor and returns a task, so it can be chained as
     * the last step of an upload.
     */
    public Task<Void> saveFileSyncTimeAsync(Context context, File file, long lastModified) {
        return Tasks.call(SyncExecutors.BACKGROUND, () -> {
            saveFileSyncTime(context, file, lastModified);
            return null;
        });
    }

    /**
     * With recursive true the remote side is treated as empty, which a newly created remote folder
     * is, so every local file is compared against no remote entry. With false the remote children
     * are listed and the files are matched on the thread pool. The listeners only log; the
     * returned task keeps the sync task's outcome.
     */
    private Task syncFolderChildren(final Metadata m, final AlbumFolder al, boolean recursive) {
        final DriveFolder folder = m.getDriveId().asDriveFolder();
        Task syncTask;
        if (recursive) {
            syncTask = syncAlbumFiles(new ArrayList<>(), folder, al);
        } else {
            syncTask = resourceClient.listChildren(folder)
                    .onSuccessTask(AsyncTask.THREAD_POOL_EXECUTOR, (children) -> {
                        return syncRemoteAlbum(m, folder, al, children);
                    });
        }
        return syncTask
                .addOnSuccessListener(SyncExecutors.BACKGROUND, (s) -> logAlbumSyncSuccess(al, s))
                .addOnFailureListener((error) -> logAlbumSyncFailure(al, error));
    }

    private Task syncRemoteAlbum(Metadata m, DriveFolder folder, AlbumFolder al, MetadataBuffer children) {
        // Copies out of the MetadataBuffer into a list so the matcher gets a plain List.
        List<Metadata> flist = new ArrayList<>();
        for (Metadata child : children) {
            flist.add(child);
        }
        Log.d(TAG, "list remote album: " + m.getTitle() + " children:" + flist.size());
        return syncAlbumFiles(flist, folder, al);
    }

    private static void logAlbumSyncSuccess(AlbumFolder al, Object s) {
        Log.d(TAG, "sync files for album success:" + al.getName());
    }

    private static void logAlbumSyncFailure(AlbumFolder al, Exception error) {
        Log.e(TAG, "sync files for album failed:" + al.getName(), error);
    }


    /**
     * Drops local files of media type 2 before matching; remote entries are not filtered the same
     * way. FileMatcher pairs the remote and local entries, and whenAll fails if any file pair
     * fails.
     */
    private Task syncAlbumFiles(List<Metadata> mfiles, DriveFolder folder, AlbumFolder al) {
        List<AlbumFile> allFiles = al.getAlbumFiles();
        List<AlbumFile> afiles = new ArrayList<>();
        // Videos are not synced
        for (AlbumFile af : allFiles) {
            if (af.getMediaType() == 2) {
                continue;
            }
            afiles.add(af);
        }
        FileMatcher filematcher = new FileMatcher();
        return Tasks.whenAll(filematcher.match(mfiles, afiles, (m, albumFile) -> {
            return syncFilePair(folder, al, m, albumFile);
        })).addOnSuccessListener((v) -> {
            logAlbumSynced(al, v);
        }).addOnFailureListener((ex) -> {
            logAlbumSyncFailed(al, ex);
        });
    }

    private Task syncFilePair(DriveFolder folder, AlbumFolder al, Metadata m, AlbumFile albumFile) {
        return syncFile(m, folder, albumFile, al);
    }

    private static void logAlbumSynced(AlbumFolder al, Void v) {
        Log.d(TAG, "sync album success " + al.getName());
    }

    private static void logAlbumSyncFailed(AlbumFolder al, Exception ex) {
        Log.e(TAG, "sync album failed " + al.getName(), ex);
    }


    /**
     * Uses a null local file when af is null, so the comparator sees a remote-only entry. The
     * record lookup follows getFileSyncInfo.
     */
    private Task syncFile(Metadata m1, DriveFolder folder, AlbumFile af, AlbumFolder al) {
        RemoteComparisonInput comp = new RemoteComparisonInput(m1);
        FileLastSyncedInfo lastSyncedInfo = getFileSyncInfo(context, m1, af, al);
        File localFile = null;
        if (af != null) {
            localFile = new File(af.getAbsolutePath());
        }
        int compareResult = comparator.compare(comp, new ComparisonInput(localFile, lastSyncedInfo));

        // 1: download, 2: remove local, 5: upload, 6: remove remote, 9: already in sync
        switch (compareResult) {
            case SyncComparator.ADD_LOCAL:
                return downloadFile(m1, al);
            case SyncComparator.REMOVE_LOCAL:
                return removeLocalFile(af);
            case SyncComparator.ADD_REMOTE:
                return uploadFile(af, folder);
            case SyncComparator.REMOVE_REMOTE:
                return removeRemoteFile(m1, al);
            case SyncComparator.SYNC:
                // Nothing to transfer; the shared completed task only triggers onFileSynced on the
                // background executor.
                return nullTask
                        .addOnSuccessListener(SyncExecutors.BACKGROUND, (v) ->
                                onFileSynced(af, m1, v));
            default:
                throw new IllegalStateException("UNKNOWN Compara result: " + compareResult);
        }

    }

    /**
     * An in-sync file exists remotely, so it adds to the remote counters; it also refreshes its
     * record with the remote modified time.
     */
    private void onFileSynced(AlbumFile af, Metadata m1, Object v) {
        countRemoteFile(af);
        reportCounts();
        saveFileSyncTime(context, new File(af.getAbsolutePath()), m1.getModifiedDate().getTime());
    }

    /**
     * Deletes the folder on the background executor. On success it subtracts its files from the
     * local counts and drops its record. A failure is only logged here but still fails the
     * returned task.
     */
    private Task removeLocalFolder(AlbumFolder al) {
        Log.d(changeTag, "TASK Remove LocalFolder : " + al.getName());
        return Tasks.call(SyncExecutors.BACKGROUND, () ->
                deleteLocalFolder(al)).addOnSuccessListener(SyncExecutors.BACKGROUND, (v) ->
                onLocalFolderRemoved(al, v)
        ).addOnFailureListener((ex) -> {
            logLocalFolderRemoveFailed(al, ex);
        });
    }

    private static Boolean deleteLocalFolder(AlbumFolder al) {
        return FileUtils.deleteDirectory(al.getFile());
    }

    /**
     * Uses the AlbumFolder's file list as scanned, so the subtraction matches what was counted at
     * the start of the run.
     */
    private void onLocalFolderRemoved(AlbumFolder al, Boolean v) {
        uncountFolder(al);
        reportCounts();
        SyncRecords.getInstance().removeFolderSyncInfo(context, al.getFile());
        Log.d(TAG, "remove Local folder success " + al.getName());
    }

    private static void logLocalFolderRemoveFailed(AlbumFolder al, Exception ex) {
        Log.e(TAG, "remove Local folder failed " + al.getName(), ex);
    }

    /**
     * Deletes the remote folder. On success it drops the record stored under the album directory
     * path that matches the remote title.
     */
    private Task removeRemoteFolder(final Metadata m) {
        Log.d(changeTag, "TASK Remove RemoteFolder : " + m.getTitle());
        return resourceClient.delete(m.getDriveId().asDriveFolder()).addOnSuccessListener(SyncExecutors.BACKGROUND, (v) -> {
            onRemoteFolderRemoved(m, v);
        }).addOnFailureListener((ex) -> {
            logRemoteFolderRemoveFailed(m, ex);
        });
    }

    private void onRemoteFolderRemoved(Metadata m, Void v) {
        SyncRecords.getInstance().removeFolderSyncInfo(context, new File(AlbumClassifier.getConfig().getDirectory(), m.getTitle()));
        Log.e(TAG, "remote remote folder success " + m.getTitle());
    }

    private static void logRemoteFolderRemoveFailed(Metadata m, Exception ex) {
        Log.e(TAG, "remove remote folder failed " + m.getTitle(), ex);
    }

    /**
     * Deletes the local file on the background executor, then updates the counts and drops its
     * record on success.
     */
    private Task removeLocalFile(AlbumFile af) {
        Log.d(changeTag, "TASK Remove LocalFile : " + af.getAbsolutePath());
        return Tasks.call(SyncExecutors.BACKGROUND, () -> {
            return deleteFile(af);
        }).addOnSuccessListener(SyncExecutors.BACKGROUND, (v) -> {
            onLocalFileRemoved(af, v);
        }).addOnFailureListener((ex) -> {
            logLocalFileRemoveFailed(af, ex);
        });
    }

    private static File deleteFile(AlbumFile af) {
        // Returns the File so the success listener can drop the record for that same path.
        File file = new File(af.getAbsolutePath());
        file.delete();
        return file;
    }

    private void onLocalFileRemoved(AlbumFile af, File v) {
        uncountFile(af);
        reportCounts();
        SyncRecords.getInstance().removeFileSyncInfo(context, v);
        Log.e(TAG, "remove Local file success " + af.getName());
    }

    private static void logLocalFileRemoveFailed(AlbumFile af, Exception ex) {
        Log.e(TAG, "remove Local file failed " + af.getName(), ex);
    }

    /**
     * Deletes the remote file. Its record path is al's folder plus the remote title, the same key
     * that getFileSyncInfo uses for a remote-only file.
     */
    private Task removeRemoteFile(final Metadata m, AlbumFolder al) {
        Log.d(changeTag, "TASK Remove remote file : " + al.getName() + " / " + m.getTitle());
        return resourceClient.delete(m.getDriveId().asDriveFile())
                .addOnSuccessListener(SyncExecutors.BACKGROUND, (v) -> {
                    onRemoteFileRemoved(al, m, v);
                }).addOnFailureListener((ex) -> {
                    logRemoteFileRemoveFailed(m, ex);
                });
    }

    private void onRemoteFileRemoved(AlbumFolder al, Metadata m, Void v) {
        SyncRecords.getInstance().removeFileSyncInfo(context, new File(al.getFile(), m.getTitle()));
        Log.e(TAG, "remote remote file success " + m.getTitle());
    }

    private static void logRemoteFileRemoveFailed(Metadata m, Exception ex) {
        Log.e(TAG, "remove remote file failed " + m.getTitle(), ex);
    }

    /**
     * Creates a remote folder titled with the local folder name under syncFolder, reads its
     * metadata back, then checks it in matchRemoteFolder.
     */
    private Task addRemoteFolder(final AlbumFolder al) {
        Log.d(changeTag, "TASK Add remote folder : " + al.getName());

        MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                .setTitle(al.getName())
                .build();

        return resourceClient.createFolder(syncFolder, changeSet)
                .onSuccessTask(SyncExecutors.BACKGROUND, (folder) -> {
                    return getFolderMetadata(folder);
                }).onSuccessTask(SyncExecutors.BACKGROUND, (m1) -> {
                    return matchRemoteFolder(al, m1);
                });
    }

    private Task<Metadata> getFolderMetadata(DriveFolder folder) {
        return resourceClient.getMetadata(folder);
    }

    /**
     * When the created folder's title equals the local name, it saves the folder record and
     * uploads every local file through a recursive child sync. Otherwise the new remote folder is
     * deleted and nothing is uploaded.
     */
    private Task matchRemoteFolder(AlbumFolder al, Metadata m1) {
        Log.d(TAG, "addRemoteFolderTask " + al.getName() + " == metadata.getTitle() : " +
                m1.getTitle().equals(al.getName()));

        if (m1.getTitle().equals(al.getName())) {
            saveFolderSyncTime(context, al, m1.getModifiedDate().getTime());
            return syncFolderChildren(m1, al, true).addOnSuccessListener((s) -> {
                logRemoteFolderUploaded(al, s);
            }).addOnFailureListener((error) -> {
                logRemoteFolderUploadFailed(al, error);
            });
        } else {
            Log.d(TAG, "remove error new remote folder " + m1.getTitle());
            return resourceClient.delete(m1.getDriveId().asDriveFolder());
        }
    }

    private static void logRemoteFolderUploaded(AlbumFolder al, Object s) {
        Log.d(TAG, "addRemoteFolderTask upload folder success " + al.getName());
    }

    private static void logRemoteFolderUploadFailed(AlbumFolder al, Exception error) {
        Log.e(TAG, "addRemoteFolderTask upload folder failed " + al.getName(), error);
    }

    /**
     * Creates the local directory from the remote title, saves the folder record, then syncs the
     * remote children into it. If creation fails, the log listener runs, the child sync is skipped
     * and the task fails.
     */
    private Task addLocalFolder(final Metadata m) {
        Log.d(changeTag, "TASK Add local folder : " + m.getTitle());
        return Tasks.call(SyncExecutors.BACKGROUND, () -> {
            return createLocalFolder(m);
        }).addOnSuccessListener(SyncExecutors.BACKGROUND, (folder) -> {
            onLocalFolderAdded(m, folder);
        }).addOnFailureListener((error) -> {
            logLocalFolderAddFailed(m, error);
        }).onSuccessTask(SyncExecutors.BACKGROUND, (folder) -> {
            return syncFolderContents(m, folder);
        });
    }

    /**
     * Builds base/name and checks that its canonical path starts with the canonical base path plus
     * a separator. For base /a, the name "x" gives /a/x and passes, while "../b" resolves to /b
     * and throws. An IOException from canonicalising also ends in IllegalStateException.
     */
    private static File childOf(File base, String name) {
        File child = new File(base, name);
        try {
            String basePath = base.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            if (!child.getCanonicalPath().startsWith(prefix)) {
                throw new IllegalStateException("Remote title resolves outside its folder: " + name);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return child;
    }

    /**
     * The new AlbumFolder has no files and zero counts, so its later child sync treats the local
     * side as empty.
     */
    private static AlbumFolder createLocalFolder(Metadata m) {
        File folder = childOf(AlbumClassifier.getConfig().getDirectory(), m.getTitle());
        FileUtils.ensureDirectory(folder);
        AlbumFolder al = new AlbumFolder();
        al.setName(folder.getName());
        al.setId(folder.getAbsolutePath());
        al.setImgCount(0);
        al.setVidCount(0);
        return al;
    }

    private void onLocalFolderAdded(Metadata m, AlbumFolder folder) {
        saveFolderSyncTime(context, folder, m.getModifiedDate().getTime());
        Log.d(TAG, "add local folder success : " + folder.getName());
    }

    private static void logLocalFolderAddFailed(Metadata m, Exception error) {
        Log.d(TAG, "add local File folder failed : " + m.getTitle(), error);
    }

    private Task syncFolderContents(final Metadata m, final AlbumFolder al) {
        return syncFolderChildren(m, al, false);
    }

    private Task downloadFile(final Metadata m1, final AlbumFolder al) {
        // Checks wifi-only before opening the remote file. The throw happens in the caller's code
        // rather than in a returned task.
        Log.d(changeTag, "TASK Add local file : " + al.getName() + " / " + m1.getTitle());

        if (NetworkUtils.isWifiOnly(context)) {
            if (!NetworkMonitor.getInstance().isWifi()) {
                throw new IllegalStateException("SYNC OVER WIFI ONLY AND NETWORK is NOT WIFI");
            }
        }

        // The target path goes through childOf, so a remote title that resolves outside the album
        // folder throws before anything is opened.
        final File localFile = childOf(new File(al.getFile().getAbsolutePath()), m1.getTitle());
        return resourceClient.openFile(m1.getDriveId().asDriveFile(), DriveFile.MODE_READ_ONLY)
                .onSuccessTask(SyncExecutors.BACKGROUND, (dc) -> {
                    return writeDownload(localFile, dc);
                }).addOnSuccessListener(SyncExecutors.BACKGROUND, (v) -> {
                    onDownloadSuccess(localFile, m1, al, v);
                }).addOnFailureListener((ex) -> {
                    logDownloadFailed(al, m1, ex);
                });
    }

    /**
     * Overwrites the target (append false). Both streams are closed by try-with-resources before
     * discardContents releases the read-only contents.
     */
    private Task<Void> writeDownload(File localFile, DriveContents dc) throws IOException {
        try (FileOutputStream fos = new FileOutputStream(localFile, false);
             InputStream ins = dc.getInputStream()) {
            copyStream(ins, fos);
        }
        return resourceClient.discardContents(dc);
    }

    /**
     * A downloaded file now exists on both sides, so it adds to both the remote and local
     * counters, classified by path.
     */
    private void onDownloadSuccess(File localFile, Metadata m1, AlbumFolder al, Void v) {
        countRemotePath(localFile.getPath());
        countLocalPath(localFile.getPath());
        reportCounts();
        saveFileSyncTime(context, localFile, m1.getModifiedDate().getTime());
        Log.d(TAG, "download file success: " + al.getName() + " / " + m1.getTitle());
    }

    private static void logDownloadFailed(AlbumFolder al, Metadata m1, Exception ex) {
        Log.d(TAG, "download file Failed: " + al.getName() + " / " + m1.getTitle(), ex);
    }

    /**
     * Checks wifi-only, then marks the file's state 1 before any request. A failure sets it to 0,
     * and a verified upload sets it to 2.
     */
    private Task uploadFile(final AlbumFile af, final DriveFolder folder) {
        Log.d(changeTag, "TASK Add remote file : " + af.getAbsolutePath());
        if (NetworkUtils.isWifiOnly(context)) {
            if (!NetworkMonitor.getInstance().isWifi()) {
                String msg = "SYNC OVER WIFI ONLY AND NETWORK is NOT WIFI";
                throw new IllegalStateException(msg);
            }
        }
        SyncStateStore.getInstance().setState(context, af, 1);
        final Task<DriveContents> contentsTask = resourceClient.createContents();
        return contentsTask
                .onSuccessTask(SyncExecutors.BACKGROUND, (c) -> {
                    return writeUpload(af, folder, c);
                }).addOnFailureListener((ex) -> {
                    onUploadFailed(af, ex);
                }).onSuccessTask((m1) -> {
                    return onUploadVerified(af, m1);
                });
    }

    /**
     * Copies the local bytes into the new contents and closes both streams. It then creates a file
     * titled with the local name in the given folder and returns that file's metadata.
     */
    private Task<Metadata> writeUpload(AlbumFile af, DriveFolder folder, DriveContents c) throws IOException {
        try (OutputStream os = c.getOutputStream();
             FileInputStream fis = new FileInputStream(af.getAbsolutePath())) {
            copyStream(fis, os);
        }
        MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                .setTitle(af.getName())
                .build();
        return resourceClient.createFile(folder, changeSet, c)
                .onSuccessTask((file) -> {
                    return getFileMetadata(file);
                });
    }

    private Task<Metadata> getFileMetadata(DriveFile file) {
        return resourceClient.getMetadata(file);
    }

    private void onUploadFailed(AlbumFile af, Exception ex) {
        SyncStateStore.getInstance().setState(context, af, 0);
        Log.e(TAG, "addRemoteFileTask upload failed " + af.getAbsolutePath(), ex);
    }

    /**
     * A matching title counts the file as remote, marks state 2 and saves its record on the
     * background executor. A different title sets state 0 and deletes the uploaded file, so the
     * task result is the delete.
     */
    private Task onUploadVerified(AlbumFile af, Metadata m1) {
        if (af.getName().equals(m1.getTitle())) {
            Log.d(TAG, "addRemoteFileTask upload success " + af.getAbsolutePath());
            countRemoteFile(af);
            reportCounts();
            SyncStateStore.getInstance().setState(context, af, 2);
            return saveFileSyncTimeAsync(context, new File(af.getAbsolutePath()), m1.getModifiedDate().getTime());
        } else {
            SyncStateStore.getInstance().setState(context, af, 0);
            Log.e(TAG, "addRemoteFileTask failed inconsistent name remove remote: " + af.getAbsolutePath());
            return resourceClient.delete(m1.getDriveId().asDriveResource());
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1 at end of stream; the caller owns and
     * closes both streams.
     */
    private void copyStream(InputStream ins, OutputStream os) throws IOException {
        byte[] buffer = new byte[1024];
        int size = 0;
        while ((size = ins.read(buffer)) > 0) {
            os.write(buffer, 0, size);
        }
    }

    /**
     * Walks the whole buffer and logs each title with its index starting at 0; used only for the
     * root listing log.
     */
    private int countMetadata(MetadataBuffer metadatas) {
        int count = 0;
        for (Metadata child : metadatas) {
            Log.d(TAG, "countMetadataBuffer " + count + ": " + child.getTitle());
            count++;
        }
        return count;
    }

    private boolean isMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true;
        } else {
            return false;
        }
    }

    private static class Flags {
        public static final boolean enabled = true;

        public static class FlagGroup {
            public static class FlagLeafA {
                public static final boolean second = true;
                public static final boolean first = true;
            }

            public static class FlagLeafB {
                public static final boolean second = true;
                public static final boolean first = true;
            }
        }

        public static class FlagSet {
            public static class FlagSetA {
                public static final boolean second = true;
                public static final boolean first = true;
            }

            public static class FlagSetB {
                public static final boolean second = true;
                public static final boolean first = true;
            }
        }
    }
}
