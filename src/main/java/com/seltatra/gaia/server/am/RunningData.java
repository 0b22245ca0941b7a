/*
 * Tracks the running state of guest apps in one process-wide singleton: virtual pid slots, process
 * records, activity and task records, and service records with their connections. Virtual pids
 * come from two VpidPool ranges, 0..63 for normal processes and 200..250 for mirror processes.
 * Each slot's PidDist entry is loaded from files in the pid-dist directory and saved back to them
 * through PidDistStore, so init must run before any pid query. Processes, activities and services
 * each have their own ReentrantReadWriteLock. The get*, add* and remove* methods take that lock
 * themselves, while the public find*, index*, *Unlocked and purge variants expect the caller to
 * already hold it around their map access.
 */
package com.seltatra.gaia.server.am;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.KeyValueFormatter;
import com.seltatra.gaia.client.stub.ServiceConnectionProxy;
import com.seltatra.gaia.helper.ParcelFileStore;
import com.seltatra.gaia.helper.collection.BoundedMap;
import com.seltatra.gaia.helper.collection.KeyedMap;
import com.seltatra.gaia.helper.collection.MultiMap;
import com.seltatra.gaia.helper.interfaces.ParcelableG;
import com.seltatra.gaia.helper.utils.ComponentUtils;
import com.seltatra.gaia.helper.utils.FileUtils;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.helper.utils.UriUtils;
import com.seltatra.gaia.helper.compat.bit32bit64.AliveTaskIdsProvider;
import com.seltatra.gaia.os.GaiaEnvironment;
import com.seltatra.gaia.os.GaiaUserHandle;
import com.seltatra.gaia.os.ParceledListSliceG;
import com.seltatra.gaia.remote.GaiaTaskInfo;
import com.seltatra.gaia.remote.GuestProcessInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RunningData {

    private static final String LOG_TAG = ClassTags.tagOf(RunningData.class);

    /**
     * Built eagerly and does no work in its constructor; the vpid pools exist only after init()
     * has run.
     */
    private static final RunningData INSTANCE = new RunningData();

    public static RunningData getInstance() {
        return INSTANCE;
    }

    /**
     * Pool for vpids 0..63; the pool for mirror processes covers 200..250. Both stay null until
     * init() gets past building them.
     */
    private VpidPool normalPids;
    private VpidPool mirrorPids;

    private RunningData() {

    }

    /**
     * Loads every saved PidDist, orders them by last access and hands the same list to both pools.
     * Each pool keeps only the entries whose vpid falls inside its own range.
     */
    void init() {

		/*
         * read file to distribute pid
		 */
        try {
            List<PidDist> pidDistList = new LinkedList<>();
            File pidDistDir = GaiaEnvironment.getPidDistDir();
            File[] pidDistFiles = pidDistDir.listFiles();
            // listFiles returns null when the directory is missing or cannot be read, and that
            // case is handled as an empty directory.
            for (File fInFile : pidDistFiles == null ? new File[0] : pidDistFiles) {
                // A new store is made for each file, so a file version recorded while reading one
                // file never carries over to the next; files that yield null are skipped.
                PidDist pidDist = (PidDist) new PidDistStore(fInFile).load();
                if (pidDist != null) {
                    pidDistList.add(pidDist);
                }
            }
            PidDist[] pidDistArray = pidDistList.toArray(new PidDist[pidDistList.size()]);
            // PidDist.compareTo orders by lastAccessTS, so the array runs from the least recently
            // accessed entry to the most recent.
            Arrays.sort(pidDistArray);

            List<PidDist> sortedPidDistList = Arrays.asList(pidDistArray);

            normalPids = new VpidPool(
                    0,
                    63,
                    sortedPidDistList
            );

            mirrorPids = new VpidPool(
                    200,
                    250,
                    sortedPidDistList
            );
        } catch (Exception e) {
            // If anything above throws, the failure is only logged and any pool not yet assigned
            // stays null.
            Logger.error(LOG_TAG, "RunningData.init() failed: " + e.getMessage(), e);
        }
    }

    /**
     * Any vpid above 63 goes to the mirror pool, and everything else goes to the normal pool,
     * including negative values. A vpid such as 100 lies in neither range, so the mirror pool's
     * scan finds no entry and returns null.
     */
    public GuestProcessInfo getGuestProcessInfo(int vpid) {
        if (vpid > 63) {
            return mirrorPids.getProcessInfo(vpid);
        } else {
            return normalPids.getProcessInfo(vpid);
        }
    }

    /**
     * One range of virtual pids, with one PidDist per slot kept in a bounded map keyed by uuid
     * (vuid plus process name). Its methods are synchronized on the pool, so allocation is
     * serialized per pool no matter which outer lock the caller holds.
     */
    private static class VpidPool {
        private LinkedHashSet<Integer> vpids;
        private BoundedMap<String, PidDist> dists;

        private VpidPool(int vpidFrom, int vpidTo, List<PidDist> pidDists) {
            if (vpidFrom > vpidTo) {
                throw new IllegalArgumentException(
                        "vpidMin(" + vpidFrom + ") > vpidMax(" + vpidTo + ")"
                );
            }
            // Slot count of the range, for example 250 - 200 + 1 = 51 for the mirror pool. It
            // sizes the vpid set, the used set and the bound of the dists map.
            final int vpidMaxCount = vpidTo - vpidFrom + 1;
            vpids = new LinkedHashSet<>(vpidMaxCount);
            for (int i = vpidFrom; i <= vpidTo; i++) {
                vpids.add(i);
            }

            // Collects the vpids already claimed by loaded entries inside this range, so those
            // slots get no placeholder.
            final Set<Integer> usedVpids = new HashSet<>(vpidMaxCount);
            dists = new BoundedMap<>(vpidMaxCount);
            for (PidDist pidDist : pidDists) {
                if (!vpids.contains(pidDist.vpid)) {
                    continue;
                }
                usedVpids.add(pidDist.vpid);
            }
            // Every unclaimed slot receives a placeholder entry. Placeholders are inserted into
            // the map before any loaded entry.
            for (int vpid : vpids) {
                // it's in use, skip
                if (usedVpids.contains(vpid)) {
                    continue;
                }
                // The placeholder's process name is "fake_N" and its vuid is 0, so genUuid gives a
                // key such as "0_fake_7" for vpid 7. That key can never equal a real
                // vuid_processName key unless a guest process is actually named that way.
                String uuid = fakeUuid(vpid);
                PidDist pidDist = new PidDist(
                        0,
                        vpid,
                        null,
                        uuid
                );
                dists.put(pidDist.uuid, pidDist);
            }
            // Loaded entries are inserted after the placeholders, in the sorted order from init
            // (oldest access first); entries outside the range are ignored.
            for (PidDist pidDist : pidDists) {
                if (!vpids.contains(pidDist.vpid)) {
                    continue;
                }
                dists.put(pidDist.uuid, pidDist);
            }
        }

        private String fakeUuid(int vpid) {
            return "fake_" + String.valueOf(vpid);
        }

        /**
         * Creates the entry for vuid and processName with vpid -1, puts it into the bounded map
         * and adopts the vpid of the entry the map hands back. It then stamps the access time and
         * writes the entry to the file named by that vpid. Each slot therefore has one file, and
         * the file is overwritten whenever the slot is handed to another process.
         */
        private synchronized PidDist
        allocatePidDist(final int vuid, final String packageName, final String processName) {
            PidDist p = new PidDist(
                    vuid,
                    -1,
                    packageName,
                    processName
            );
            // the new entry takes over the vpid of the entry handed back by the map
            PidDist old = dists.put(p.uuid, p);
            // An entry read from a version 1 or older file holds vpid -1, so taking its slot
            // yields -1, which queryGuestProcessVpid reports as "not found".
            p.vpid = old.vpid;
            p.packageName = packageName;
            p.lastAccessTS = System.currentTimeMillis();
            Logger.verbose(LOG_TAG, "queryPidDist revoke old pidDist%s to new pidDist%s", old, p);
            // Saving before returning means the assignment is seen again by init on the next
            // start.
            new PidDistStore(GaiaEnvironment.getPidDistFile(p.vpid)).save(p);
            return p;
        }

        /**
         * Refreshes an entry only if the entry stored under vuid plus processName still holds the
         * given vpid; otherwise it does nothing. The replacement gets the current time but is not
         * written to a file.
         */
        private synchronized void updatePidDist(
                final int vpid,
                final int vuid,
                final String packageName,
                final String processName
        ) {
            final String uuid = PidDist.genUuid(vuid, processName);
            PidDist p = dists.get(uuid);
            if (p == null || vpid != p.vpid) {
                return;
            }

            PidDist updated = new PidDist(vuid, vpid, packageName, processName);
            updated.lastAccessTS = System.currentTimeMillis();

            dists.put(p.uuid, updated);
        }

        /**
         * Finds the entry for a vpid by a linear scan of the map. It returns null when no entry
         * has that vpid, or when the entry's vuid is negative, as it is for entries read from
         * files older than version 3.
         */
        private synchronized GuestProcessInfo getProcessInfo(int vpid) {
            PidDist pidDist = null;
            for (PidDist p : dists.values()) {
                if (p.vpid == vpid) {
                    pidDist = p;
                    break;
                }
            }
            if (pidDist == null) {
                return null;
            }
            if (pidDist.vuid < 0)
                return null;

            GuestProcessInfo guestPidInfo = new GuestProcessInfo();
            guestPidInfo.packageName = pidDist.packageName;
            guestPidInfo.processName = pidDist.processName;
            guestPidInfo.vuid = pidDist.vuid;
            guestPidInfo.vpid = pidDist.vpid;
            return guestPidInfo;
        }
    }

    /**
     * Free slots are the pool size minus the records counted by putProcess. For example, with 3
     * mirror processes it returns 51 - 3 = 48.
     */
    public int getFreeSlotCount(boolean isHideMirrorProcess) {
        // Called before the read lock is taken, because refreshPidState needs the write lock and a
        // ReentrantReadWriteLock read lock cannot be upgraded to a write lock.
        refreshPidState();
        final Lock lock = processLock.readLock();
        lock.lock();
        try {
            // free slots: the mirror pool holds vpids 200..250, the normal pool 0..63
            if (isHideMirrorProcess) {
                return 51 - mirrorProcessCount;

            } else {
                return 64 - normalProcessCount;
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns the vpid for a guest process, -1 when its slot holds no usable vpid, or -1 when
     * another live process record already uses that vpid. The read lock is enough here because the
     * pool synchronizes its own allocation.
     */
    public int queryGuestProcessVpid(
            final boolean isHideMirrorProcess,
            final int vuid,
            final String packageName,
            final String processName
    ) {
        // Must come before taking the read lock; see getFreeSlotCount.
        refreshPidState();
        final Lock lock = processLock.readLock();
        lock.lock();
        try {
            // The allocation has already been stored and saved to its file by the time the
            // conflict check below runs, and a conflict does not undo it.
            final int vpid;
            if (isHideMirrorProcess) {
                vpid = mirrorPids.allocatePidDist(vuid, packageName, processName).vpid;
            } else {
                vpid = normalPids.allocatePidDist(vuid, packageName, processName).vpid;
            }
            if (vpid < 0) {
                Logger.warn(
                        LOG_TAG,
                        "queryGuestProcessVpid(mirror:%s) not found vpid: %s",
                        isHideMirrorProcess,
                        processName
                );
                return vpid;
            }
            // A record bound to the same vpid with the same process name and vuid is the same
            // guest coming back, and it passes. Any other record on that vpid yields -1.
            for (ProcessRecordG processRecord : processesByBinder.values()) {
                if (processRecord.vpid == vpid) {
                    if (!processRecord.processName.equals(processName) || processRecord.vuid != vuid) {
                        Logger.error(
                                LOG_TAG,
                                "queryGuestProcessVpid(mirror:%s) process conflict: %s",
                                isHideMirrorProcess, processRecord
                        );
                        return -1;
                    }
                }
            }

            return vpid;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Guards processesByName, processesByVpid, processesByBinder and the two process counters.
     */
    private final ReentrantReadWriteLock processLock = new ReentrantReadWriteLock();

    /**
     * Returns a new list built from the vpid index, leaving out records whose vpid is negative.
     */
    public List<ProcessRecordG> getAllProcesses() {
        final Lock lock = processLock.readLock();
        lock.lock();
        try {
            List<ProcessRecordG> processes = new ArrayList<>();
            for (int i = 0; i < processesByVpid.size(); i++) {
                ProcessRecordG p = processesByVpid.valueAt(i);
                if (p.vpid >= 0) {
                    processes.add(p);
                }
            }
            return processes;
        } finally {
            lock.unlock();
        }
    }

    /**
     * A process can host several packages, so the match is by membership in packageNames rather
     * than by a single package field.
     */
    public List<ProcessRecordG> getProcessesByPackage(String packageName, int userId) {
        final Lock lock = processLock.readLock();
        lock.lock();
        try {
            List<ProcessRecordG> processes = new ArrayList<>();
            KeyedIndex.Cursor<String, ProcessRecordG> cursor = processesByName.iterator();
            while (cursor.hasNext()) {
                ProcessRecordG p = cursor.next();
                // a userId of -1 matches every user
                if ((userId == -1 || p.userId == userId) && p.packageNames.contains(packageName)) {
                    processes.add(p);
                }
            }
            return processes;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Process records keyed by process name plus vuid. putProcess and removeProcessFromIndex keep
     * the normal and mirror counters in step with this index.
     */
    private final KeyedIndex<String, ProcessRecordG> processesByName = new KeyedIndex<>();
    /**
     * Process records keyed by vpid.
     */
    private final MultiMap<ProcessRecordG> processesByVpid = new MultiMap<>();
    /**
     * Process records keyed by the binder of their app thread; queryGuestProcessVpid scans these
     * values for vpid conflicts.
     */
    private final HashMap<IBinder, ProcessRecordG> processesByBinder = new HashMap<>();

    public ProcessRecordG getProcessByVpid(int vpid) {
        final Lock lock = processLock.readLock();
        lock.lock();
        try {
            return processesByVpid.get(vpid);
        } finally {
            lock.unlock();
        }
    }

    public ProcessRecordG getProcessByName(String processName, int vuid) {
        final Lock lock = processLock.readLock();
        lock.lock();
        try {
            return processesByName.get(processName, vuid);
        } finally {
            lock.unlock();
        }
    }

    public ProcessRecordG getProcessByBinder(IBinder binder) {
        final Lock lock = processLock.readLock();
        lock.lock();
        try {
            return processesByBinder.get(binder);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Registers the record in all three indexes under the write lock. Its app thread must be
     * non-null, since its binder is used as a key.
     */
    public void addProcess(ProcessRecordG record) {
        final Lock lock = processLock.writeLock();
        lock.lock();
        try {
            // Runs first so that a record being replaced under the same name and vuid has its
            // counter released before the new one is counted.
            putProcess(record);
            processesByVpid.put(record.getVpid(), record);
            processesByBinder.put(record.getAppThread().asBinder(), record);
            Logger.info(LOG_TAG, "ProcessRecord %s was added", record);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns the record that was removed, or null when no record holds the vpid, in which case
     * nothing changes.
     */
    public ProcessRecordG removeProcessByVpid(int vpid) {
        final Lock lock = processLock.writeLock();
        lock.lock();
        try {
            final ProcessRecordG exist = processesByVpid.get(vpid);
            if (exist != null) {
                removeProcessFromIndex(exist);
                processesByVpid.remove(exist.getVpid());
                // A record whose app thread has since been cleared has no binder to look up, so
                // its binder-index entry is left as it is.
                if (exist.getAppThread() != null)
                    processesByBinder.remove(exist.getAppThread().asBinder());
                Logger.debug(LOG_TAG, "ProcessRecord %s was removed", exist);
            }
            return exist;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Same clean-up as removeProcessByVpid, but for a record the caller already holds; the record
     * is not looked up first.
     */
    public void removeProcess(ProcessRecordG record) {
        final Lock lock = processLock.writeLock();
        lock.lock();
        try {
            removeProcessFromIndex(record);
            processesByVpid.remove(record.getVpid());
            if (record.getAppThread() != null)
                processesByBinder.remove(record.getAppThread().asBinder());
            Logger.debug(LOG_TAG, "ProcessRecord %s was removed", record);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Counts of records currently in the name index, split by isMirror(). getFreeSlotCount
     * subtracts these counts from the pool sizes.
     */
    private int normalProcessCount = 0;
    private int mirrorProcessCount = 0;

    /**
     * Puts the record into the name index and counts it by kind. Must run under the process write
     * lock.
     */
    private void putProcess(final ProcessRecordG record) {
        ProcessRecordG old = processesByName.get(record.processName, record.vuid);
        if (old != null) {
            // A different record under the same name and vuid means the older process is
            // superseded, so it is killed before the index entry is replaced.
            if (!record.equals(old)) {
                Logger.warn(LOG_TAG, "NEVER HAPPEN: %s changed to %s, vpid changed", old, record);
                old.kill();
            }
            // Releases the old record's counter. The old record still holds its own vpid, so the
            // vpid check in removeProcessFromIndex passes.
            removeProcessFromIndex(old);
        }
        processesByName.put(record.processName, record.vuid, record);
        if (record.isMirror()) {
            mirrorProcessCount++;
        } else {
            normalProcessCount++;
        }
    }

    /**
     * Removes a record from the name index and decrements its kind's counter, but only if the
     * index entry really is this record as judged by vpid.
     */
    private void removeProcessFromIndex(final ProcessRecordG record) {
        ProcessRecordG exist = processesByName.remove(record.processName, record.vuid);
        if (exist != null) {
            // The name slot has since been taken by a newer record, so it is restored and counted
            // as before. For example, if A (vpid 5) was replaced by B (vpid 7) under the same
            // name, removing A finds B, puts B back and leaves the counters alone.
            if (exist.getVpid() != record.getVpid()) {
                processesByName.put(exist.processName, exist.vuid, exist);
                return;
            }
            if (exist.isMirror()) {
                mirrorProcessCount--;
            } else {
                normalProcessCount--;
            }
        }
    }

    /**
     * Runs onPidStateChanged under the process write lock. Callers invoke it before taking any
     * process lock of their own.
     */
    private void refreshPidState() {
        final Lock lock = processLock.writeLock();
        lock.lock();
        try {
            onPidStateChanged();
        } finally {
            lock.unlock();
        }
    }

    private void onPidStateChanged() {
    }

    public void onProcessGone(int vpid, String reason) {
    }

    /**
     * Guards activitiesByToken, activitiesByKey, taskRecords and the links between activity
     * records and their tasks.
     */
    private final ReentrantReadWriteLock activityLock = new ReentrantReadWriteLock();
    /**
     * Activity records keyed by token. Records without a token are never entered here, so the
     * token-based removals below do not find them.
     */
    private final HashMap<IBinder, ActivityRecordG> activitiesByToken = new HashMap<>();
    /**
     * Activity records keyed by their key string; every indexed activity is present here.
     */
    private final HashMap<String, ActivityRecordG> activitiesByKey = new HashMap<>();
    /**
     * Task records keyed by task id. The searches below walk it from the highest index to the
     * lowest.
     */
    private final MultiMap<TaskRecord> taskRecords = new MultiMap<>();

    /**
     * Exposed so that callers can hold the activity lock across several of the unlocked find*,
     * index* and remove* calls.
     */
    public ReentrantReadWriteLock getActivityLock() {
        return activityLock;
    }

    public ActivityRecordG getActivityByToken(IBinder token) {
        final Lock lock = activityLock.readLock();
        lock.lock();
        try {
            return findActivityByToken(token);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Does not lock; the caller holds activityLock.
     */
    public ActivityRecordG findActivityByToken(IBinder token) {
        return activitiesByToken.get(token);
    }

    public ActivityRecordG getActivityByKey(String key) {
        final Lock lock = activityLock.readLock();
        lock.lock();
        try {
            return findActivityByKey(key);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Does not lock; the caller holds activityLock.
     */
    public ActivityRecordG findActivityByKey(String key) {
        return activitiesByKey.get(key);
    }

    public ActivityRecordG getActivity(Intent intent, ActivityInfo info, boolean available) {
        final Lock lock = activityLock.readLock();
        lock.lock();
        try {
            return findActivity(intent, info, available);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Searches every task, from the highest index down, for a runnable activity matching the
     * launch. Within a task it checks activities in list order, from bottom to top, and returns
     * the first match.
     */
    public ActivityRecordG findActivity(Intent intent, ActivityInfo info, boolean available) {

        ComponentName componentName = intent.getComponent();
        // When info describes an alias, the comparison uses the alias's target class instead of
        // the intent's component.
        if (info.targetActivity != null) {
            componentName = new ComponentName(
                    info.packageName,
                    ComponentUtils.buildTargetClass(info.packageName, info.targetActivity)
            );
        }

        int taskIndex = taskRecords.size();
        while (--taskIndex >= 0) {
            final TaskRecord taskRecord = taskRecords.valueAt(taskIndex);

            for (ActivityRecordG activity : taskRecord.activities) {
                // Runnability is always checked with available = true, whatever the argument says.
                // This call takes the read lock again, which a ReentrantReadWriteLock allows
                // whether the thread holds the read lock or the write lock.
                if (isActivityRunnable(activity, true)) {
                    // With available set, matching is by Intent.filterEquals (action, data, type,
                    // class, package and categories); without it, only the component is compared.
                    if (available) {
                        if (activity.intent.filterEquals(intent)) {
                            return activity;
                        }
                    } else {
                        if (activity.component.equals(componentName)) {
                            return activity;
                        }
                    }
                }
            }
        }

        return null;
    }

    public ActivityRecordG
    getMatchingActivity(ActivityRecordG activityRecord) {
        final Lock lock = activityLock.readLock();
        lock.lock();
        try {
            return findMatchingActivity(activityRecord);
        } finally {
            lock.unlock();
        }
    }

    public ActivityRecordG
    findMatchingActivity(ActivityRecordG activityRecord) {

        final String affinity = activityRecord.affinity;
        final ComponentName componentName = activityRecord.component;
        // The new record's data URI, or null when its intent carries none; it is compared against
        // each task's own intent data.
        final boolean hasDataUri = ComponentUtils.hasUriData(activityRecord.intent);
        final Uri currentDataUri;
        if (hasDataUri) {
            currentDataUri = activityRecord.intent.getData();
        } else {
            currentDataUri = null;
        }

        /**
         * prefer activity whose component and data uri are same
         * otherwise take first activity whose taskAffinity is same
         * if there is no matched activity on the current stack, null will be returned
         */
        ActivityRecordG affinityMatchingRecord = null;

        int taskIndex = taskRecords.size();
        while (--taskIndex >= 0) {
            TaskRecord taskRecord = taskRecords.valueAt(taskIndex);

            // Only the topmost available activity of each task is considered, and tasks that have
            // none are skipped entirely. Tasks whose top activity has launchMode 3 are skipped as
            // well.
            ActivityRecordG topActivityRecord = findTopActivity(taskRecord, true);
            if (topActivityRecord != null
                    && topActivityRecord.launchMode != 3) {
                Intent intent = taskRecord.intent;
                final boolean dataUri = ComponentUtils.hasUriData(intent);
                final Uri dataUriOfTaskRecord;
                if (dataUri) {
                    dataUriOfTaskRecord = intent.getData();
                } else {
                    dataUriOfTaskRecord = null;
                }

                // The match uses the task's own intent: same component as the new record and the
                // same data URI. Such a match returns at once and wins over any affinity match
                // found earlier in the scan.
                if (intent != null
                        && intent.getComponent() != null
                        && intent.getComponent().equals(componentName)
                        && UriUtils.isSame(currentDataUri, dataUriOfTaskRecord)) {
                    return topActivityRecord;
                } else if (!hasDataUri && !dataUri && affinityMatchingRecord == null) {
                    // The affinity fallback is kept only when neither the new record nor the task
                    // intent has data, and only the first such task found is kept, which is the
                    // highest-index one.
                    if (taskRecord.affinity != null && taskRecord.affinity.equals(affinity)) {
                        affinityMatchingRecord = topActivityRecord;
                    }
                }
            }

        }
        return affinityMatchingRecord;
    }

    public TaskRecord getTask(int taskId) {
        final Lock lock = activityLock.readLock();
        lock.lock();
        try {
            return findTask(taskId);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Does not lock; the caller holds activityLock.
     */
    public TaskRecord findTask(int taskId) {
        return taskRecords.get(taskId);
    }

    public TaskRecord getTaskByAffinity(String affinity, boolean available) {
        final Lock lock = activityLock.readLock();
        lock.lock();
        try {
            return findTaskByAffinity(affinity, available);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns the highest-index task with this affinity that still has an active activity. The
     * affinity argument must be non-null, because equals is called on it; tasks with a null
     * affinity never match.
     */
    public TaskRecord findTaskByAffinity(String affinity, boolean available) {
        int taskIndex = taskRecords.size();
        while (--taskIndex >= 0) {
            TaskRecord taskRecord = taskRecords.valueAt(taskIndex);
            if (affinity.equals(taskRecord.affinity)
                    && hasActiveActivityUnlocked(taskRecord, available)) {
                return taskRecord;
            }
        }
        return null;
    }

    public TaskRecord getTaskByIntent(Intent intent, boolean available) {
        final Lock lock = activityLock.readLock();
        lock.lock();
        try {
            return findTaskByIntent(intent, available);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Compares only the component of the given intent with that of each task's intent; tasks
     * without an intent are skipped. It returns the highest-index task that matches and has an
     * active activity.
     */
    public TaskRecord findTaskByIntent(Intent intent, boolean available) {
        int taskIndex = taskRecords.size();
        while (--taskIndex >= 0) {
            TaskRecord taskRecord = taskRecords.valueAt(taskIndex);
            if (taskRecord.intent != null
                    && ComponentUtils.isSameComponent(intent.getComponent(), taskRecord.intent.getComponent())
                    && hasActiveActivityUnlocked(taskRecord, available)) {
                return taskRecord;
            }
        }
        return null;
    }

    public void addActivity(final ActivityRecordG activityRecord) {
        final Lock lock = activityLock.writeLock();
        lock.lock();
        try {
            indexActivity(activityRecord);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Does not lock. A record without a token is indexed by key only, and an existing record under
     * the same token or key is replaced.
     */
    public void indexActivity(final ActivityRecordG activityRecord) {
        if (activityRecord.token != null) {
            activitiesByToken.put(activityRecord.token, activityRecord);
        }
        activitiesByKey.put(activityRecord.key, activityRecord);
    }

    public void addTask(final TaskRecord taskRecord) {
        final Lock lock = activityLock.writeLock();
        lock.lock();
        try {
            indexTask(taskRecord);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Does not lock; any task already stored under the same id is replaced.
     */
    public void indexTask(final TaskRecord taskRecord) {
        taskRecords.put(taskRecord.taskId, taskRecord);
    }

    /** The activity's stub runs in task taskId: its task takes that id, or it joins the task that has it. */
    public void moveToTask(final ActivityRecordG activityRecord, final int taskId) {
        final Lock lock = activityLock.writeLock();
        lock.lock();
        try {
            // Nothing is moved when the activity has no task, or when it is already in the task
            // stored under taskId.
            TaskRecord from = activityRecord.task;
            TaskRecord target = taskRecords.get(taskId);
            if (from == null || from == target) {
                return;
            }
            // No task holds taskId yet, so the activity's whole task is re-keyed. For example,
            // task 12 with all its activities becomes task 30, and the record's taskId field
            // changes with it.
            if (target == null) {
                taskRecords.remove(from.taskId);
                from.taskId = taskId;
                taskRecords.put(taskId, from);
                return;
            }
            // The activity is appended to the end of the target's list, which findActivityBelow
            // treats as the top.
            from.activities.remove(activityRecord);
            target.activities.add(activityRecord);
            activityRecord.task = target;
            // A source task left without activities is dropped from the index.
            if (from.activities.isEmpty()) {
                taskRecords.remove(from.taskId);
            }
        } finally {
            lock.unlock();
        }
    }

    public void removeTaskIfEmpty(final TaskRecord taskRecord) {
        final Lock lock = activityLock.writeLock();
        lock.lock();
        try {
            // The identity check keeps this from removing a different task that now holds the same
            // id, such as one re-keyed by moveToTask.
            if (taskRecord.activities.isEmpty() && taskRecords.get(taskRecord.taskId) == taskRecord) {
                taskRecords.remove(taskRecord.taskId);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Calls removeActivityRecord without an iterator, so the token entry is removed directly.
     */
    public void removeActivity(final ActivityRecordG activityRecord) {
        final Lock lock = activityLock.writeLock();
        lock.lock();
        try {
            removeActivityRecord(activityRecord, null);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Unlinks a record from the key index and from its task without locking. When an iterator is
     * passed, iterator.remove() drops the element from whichever collection that iterator walks.
     * The caller therefore passes an iterator over the collection it is looping on, so that
     * collection is never changed outside the iterator.
     */
    public void removeActivityRecord(
            final ActivityRecordG activityRecord
            , final Iterator<ActivityRecordG> activityRecordIterator
    ) {
        // In removeActivitiesByVpid the iterator walks activitiesByToken.values(), so this call
        // removes the token entry.
        if (activityRecordIterator != null) {
            activityRecordIterator.remove();
        } else {
            activitiesByToken.remove(activityRecord.token);
        }
        activitiesByKey.remove(activityRecord.key);

        if (activityRecord.task != null) {
            // Skipped when the caller has already set task to null; purgeStaleRecords does so
            // because its iterator is walking this very list.
            activityRecord.task.activities.remove(activityRecord);
            activityRecord.task = null;
        }
    }

    /**
     * Removes and returns every activity whose process has this vpid, found by walking the token
     * index. Records without a token or without a process are never returned.
     */
    public List<ActivityRecordG> removeActivitiesByVpid(int vpid) {
        final Lock lock = activityLock.writeLock();
        lock.lock();
        try {
            List<ActivityRecordG> activityRecords = new LinkedList<>();

            Iterator<ActivityRecordG> iterator =
                    activitiesByToken.values().iterator();
            while (iterator.hasNext()) {
                ActivityRecordG activityRecord = iterator.next();
                // Records with no process are left alone, as are records whose process has a
                // different vpid.
                if ((activityRecord.process != null) && (vpid == activityRecord.process.getVpid())) {
                    removeActivityRecord(activityRecord, iterator);
                    activityRecords.add(activityRecord);
                }
            }
            return activityRecords;
        } finally {
            lock.unlock();
        }
    }

    public void releaseDeadActivities() {
        final Lock lock = activityLock.writeLock();
        lock.lock();
        try {
            purgeStaleRecords();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Drops activity records in tasks the system no longer reports as alive, and records whose own
     * isAlive() is false, then drops tasks left empty. Does not lock; the caller holds the
     * activity write lock.
     */
    public void purgeStaleRecords() {
        final Set<Integer> aliveTaskIds = AliveTaskIdsProvider.mergeAliveTaskIds();
        int taskIndex = taskRecords.size();
        while (--taskIndex >= 0) {
            TaskRecord taskRecord = taskRecords.valueAt(taskIndex);

            // If the provider returns an empty set, every task counts as dead and all activity
            // records are released.
            final boolean isTaskAlive =
                    !aliveTaskIds.isEmpty() && aliveTaskIds.contains(taskRecord.taskId);
            Iterator<ActivityRecordG> activityRecordIterator = taskRecord.activities.iterator();
            while (activityRecordIterator.hasNext()) {
                ActivityRecordG activityRecord = activityRecordIterator.next();
                if (!isTaskAlive) {
                    Logger.verbose(
                            LOG_TAG,
                            "task(%s) not alive already, release activity record: %s",
                            taskRecord.taskId,
                            activityRecord
                    );
                    // task is cleared first so removeActivityRecord does not remove from the list
                    // being walked; the iterator removes it instead. The token entry has to be
                    // dropped here, because the iterator walks the task list and not the token
                    // map.
                    activityRecord.task = null;
                    activitiesByToken.remove(activityRecord.token);
                    removeActivityRecord(activityRecord, activityRecordIterator);
                    continue;
                }
                if (!activityRecord.isAlive()) {
                    Logger.verbose(
                            LOG_TAG,
                            "process not respond, release activity record: %s",
                            activityRecord
                    );
                    activityRecord.task = null;
                    activitiesByToken.remove(activityRecord.token);
                    removeActivityRecord(activityRecord, activityRecordIterator);
                }
            }

            // Runs for every task after its clean-up, including tasks that were already empty
            // before the purge.
            if (taskRecord.activities.isEmpty()) {
                Logger.error(LOG_TAG, "TaskRecord(affinity:" + taskRecord.affinity + ") is empty, will release");
                taskRecords.remove(taskRecord.taskId);
            }
        }
    }

    /**
     * True when any activity of the task passes isActivityAvailable with the given flag.
     */
    public boolean hasActiveActivity(TaskRecord taskRecord, boolean availableOnly) {
        final Lock lock = activityLock.readLock();
        lock.lock();
        try {
            return hasActiveActivityUnlocked(taskRecord, availableOnly);
        } finally {
            lock.unlock();
        }
    }

    public boolean
    hasActiveActivityUnlocked(TaskRecord taskRecord, boolean availableOnly) {
        for (ActivityRecordG activityRecord : taskRecord.activities) {
            if (isActivityAvailable(activityRecord, availableOnly)) {
                return true;
            }
        }
        return false;
    }

    public boolean
    checkActivityAvailable(final ActivityRecordG activityRecord, boolean availableOnly) {
        final Lock lock = activityLock.readLock();
        lock.lock();
        try {
            return isActivityAvailable(activityRecord, availableOnly);
        } finally {
            lock.unlock();
        }
    }

    /**
     * An activity counts as available unless its status is STARTING, CREATING, FINISHING or
     * DESTROYED. When availableOnly is set, a finished activity does not count either. With
     * availableOnly false, a finished activity still counts as long as its status is none of those
     * four.
     */
    public boolean isActivityAvailable(ActivityRecordG activityRecord, boolean availableOnly) {
        return !((availableOnly && activityRecord.finished) ||
                activityRecord.status == ActivityRecordG.Status.STARTING ||
                activityRecord.status == ActivityRecordG.Status.CREATING ||
                activityRecord.status == ActivityRecordG.Status.FINISHING ||
                activityRecord.status == ActivityRecordG.Status.DESTROYED);
    }

    public boolean isActivityRunnable(ActivityRecordG activityRecord, boolean available) {
        final Lock lock = activityLock.readLock();
        lock.lock();
        try {
            return isActivityRunnableUnlocked(activityRecord, available);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Runnable means still attached to a task and available by isActivityAvailable.
     */
    public boolean isActivityRunnableUnlocked(ActivityRecordG activityRecord, boolean available) {
        return activityRecord.task != null && isActivityAvailable(activityRecord, available);
    }

    public ActivityRecordG getTopActivity(TaskRecord taskRecord, boolean available) {
        final Lock lock = activityLock.readLock();
        lock.lock();
        try {
            return findTopActivity(taskRecord, available);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Passing null as the record to skip makes findActivityBelow return the last available
     * activity in the list, which is the top of the task.
     */
    public ActivityRecordG findTopActivity(TaskRecord taskRecord, boolean available) {
        return findActivityBelow(taskRecord, null, available);
    }

    public ActivityRecordG getActivityBelow
            (TaskRecord taskRecord, ActivityRecordG activityRecord, boolean available) {
        final Lock lock = activityLock.readLock();
        lock.lock();
        try {
            return findActivityBelow(taskRecord, activityRecord, available);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Walks the task from its last activity to its first and returns the first available record
     * other than the given one. The walk starts at the top, not at the given record's position, so
     * the result can lie above it.
     */
    public ActivityRecordG findActivityBelow
            (TaskRecord taskRecord, ActivityRecordG activityRecord, boolean available) {
        Iterator<ActivityRecordG> iterator =
                taskRecord.activities.descendingIterator();
        while (iterator.hasNext()) {
            ActivityRecordG r = iterator.next();
            if (r == activityRecord) {
                continue;
            }
            // Takes the read lock for each record it checks, which a ReentrantReadWriteLock allows
            // while this thread holds either the read or the write lock.
            if (checkActivityAvailable(r, available)) {
                return r;
            }
        }
        return null;
    }

    /**
     * Returns null when the task is unknown, when it has no available top activity, or when it has
     * no intent. Otherwise the result carries the task's base intent and component together with
     * the top activity's component.
     */
    public GaiaTaskInfo getTaskInfo(int taskId) {
        final Lock lock = activityLock.readLock();
        lock.lock();
        try {
            TaskRecord taskRecord = findTask(taskId);
            if (taskRecord == null) {
                return null;
            }
            ActivityRecordG top = findTopActivity(taskRecord, true);
            if (top == null) {
                return null;
            }
            if (taskRecord.intent == null) {
                return null;
            }

            return new GaiaTaskInfo(
                    taskRecord.taskId,
                    taskRecord.intent,
                    taskRecord.intent.getComponent(),
                    top.component
            );
        } finally {
            lock.unlock();
        }
    }

    /*
     *
     * Service related
     *
     */
    private final ReentrantReadWriteLock serviceLock = new ReentrantReadWriteLock();
    /**
     * Service records keyed by component plus vuid. The vuid comes from GaiaUserHandle.getVuserId
     * of the application uid, which addService, removeService and getServiceRecord all use.
     */
    private final KeyedIndex<ComponentName, ServiceRecord> services = new KeyedIndex<>();
    /**
     * Connection records from all services, grouped by the binder of the client's connection
     * object.
     */
    private final KeyedMap<IBinder, ArrayList<ConnectionRecord>> connectionsByBinder = new KeyedMap<>();

    /**
     * The argument is compared against each record's process vpid. Only the service index entries
     * are removed, and the connection lists are not touched.
     */
    public List<ServiceRecord> removeServicesByPid(int pid) {
        List<ServiceRecord> serviceRecords = new LinkedList<>();
        final Lock lock = serviceLock.writeLock();
        lock.lock();
        try {
            KeyedIndex.Cursor<ComponentName, ServiceRecord> cursor = services.iterator();
            while (cursor.hasNext()) {
                ServiceRecord r = cursor.next();
                if (r.process != null && r.process.getVpid() == pid) {
                    serviceRecords.add(r);
                    cursor.remove();
                }
            }
            return serviceRecords;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Derives the same component and vuid key that addService stores under, so a record added for
     * a ServiceInfo is found again through the same ServiceInfo.
     */
    public ServiceRecord
    getServiceRecord(ServiceInfo info, boolean includeDestroying) {
        ComponentName comp = ComponentUtils.toComponentName(info);
        final int vuid = GaiaUserHandle.getVuserId(info.applicationInfo.uid);
        return findServiceRecord(comp, vuid, includeDestroying);
    }

    public ServiceRecord
    findServiceRecord(ComponentName name, int vuid, boolean includeDestroying) {
        final Lock lock = serviceLock.readLock();
        lock.lock();
        try {
            ServiceRecord record = services.get(name, vuid);
            if (record == null) {
                return null;
            }
            // A record marked destroying is returned only when includeDestroying is set.
            if (!(!record.destroying || includeDestroying)) {
                return null;
            }
            return record;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns the list of records kept for this connection's binder, or null when that binder has
     * no connections.
     */
    public ArrayList<ConnectionRecord> getConnections(ServiceConnectionProxy connection) {
        final Lock lock = serviceLock.readLock();
        lock.lock();
        try {
            return connectionsByBinder.get(connection.asBinder());
        } finally {
            lock.unlock();
        }
    }

    /**
     * Stores the record under the key derived from its serviceInfo, replacing any record already
     * under that key.
     */
    public void addService(ServiceRecord r) {
        final Lock lock = serviceLock.writeLock();
        lock.lock();
        try {
            final ComponentName name = ComponentUtils.toComponentName(r.serviceInfo);
            final int vuid = GaiaUserHandle.getVuserId(r.serviceInfo.applicationInfo.uid);
            services.put(name, vuid, r);
        } finally {
            lock.unlock();
        }
    }

    public void removeService(ServiceRecord r) {
        removeServiceByName(
                ComponentUtils.toComponentName(r.serviceInfo),
                GaiaUserHandle.getVuserId(r.serviceInfo.applicationInfo.uid)
        );
    }

    public void removeServiceByName(ComponentName name, int vuid) {
        final Lock lock = serviceLock.writeLock();
        lock.lock();
        try {
            services.remove(name, vuid);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Links one connection into six places: the service's list for the client binder, the binding,
     * the intent binding, the client activity if there is one, the client process, and
     * connectionsByBinder. removeConnection undoes each of these.
     */
    public void addConnection(ConnectionRecord c) {
        final Lock lock = serviceLock.writeLock();
        lock.lock();
        try {
            final IBinder binder = c.connection.asBinder();
            ServiceBinding binding = c.binding;
            ServiceRecord service = binding.service;
            // The per-service list is created on first use for each client binder, so
            // service.connections holds one list per distinct binder.
            ArrayList<ConnectionRecord> clist = service.connections.get(binder);
            if (clist == null) {
                clist = new ArrayList<>();
                service.connections.put(binder, clist);
            }
            clist.add(c);
            binding.connections.add(c);
            binding.intentBinding.connections.add(c);
            if (c.activity != null) {
                c.activity.connections.add(c);
            }
            binding.client.connections.add(c);
            ArrayList<ConnectionRecord> servicelist = connectionsByBinder.get(binder);
            if (servicelist == null) {
                servicelist = new ArrayList<>();
                connectionsByBinder.put(binder, servicelist);
            }
            servicelist.add(c);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Unlinks the connection from every place addConnection put it, and drops per-binder lists
     * once they are empty.
     */
    public void removeConnection(
            ConnectionRecord c,
            ProcessRecordG dyingProc,
            ActivityRecordG dyingAct
    ) {
        final Lock lock = serviceLock.writeLock();
        lock.lock();
        try {
            final IBinder binder = c.connection.asBinder();
            ServiceBinding b = c.binding;
            ServiceRecord service = b.service;
            ArrayList<ConnectionRecord> clist = service.connections.get(binder);
            if (clist != null) {
                clist.remove(c);
                if (clist.size() == 0) {
                    service.connections.remove(binder);
                }
            }
            b.connections.remove(c);
            b.intentBinding.connections.remove(c);
            // When the binding has no connections left, its client process is also removed from
            // the intent binding's apps.
            if (b.connections.size() == 0) {
                b.intentBinding.apps.remove(b.client);
            }

            // The dying activity's and dying process's own connection lists are not changed here,
            // so a caller tearing those records down can walk those lists while calling this
            // method.
            if (c.activity != null && c.activity != dyingAct) {
                c.activity.connections.remove(c);
            }
            if (b.client != dyingProc) {
                b.client.connections.remove(c);
            }

            ArrayList<ConnectionRecord> servicelist = connectionsByBinder.get(binder);
            if (servicelist != null) {
                servicelist.remove(c);
                if (servicelist.size() == 0) {
                    connectionsByBinder.remove(binder);
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Builds RunningServiceInfo entries for services whose hosting process belongs to userId.
     * Services with no process are left out.
     */
    public ParceledListSliceG<ActivityManager.RunningServiceInfo> getRunningServices(
            int maxNum,
            int flags,
            int userId
    ) {
        final Lock lock = serviceLock.readLock();
        lock.lock();
        try {
            final List<ActivityManager.RunningServiceInfo> list =
                    new ArrayList<>(services.size());
            KeyedIndex.Cursor<ComponentName, ServiceRecord> cursor = services.iterator();
            while (cursor.hasNext()) {
                ServiceRecord r = cursor.next();
                if (r.process != null && r.process.userId == userId) {
                    ActivityManager.RunningServiceInfo info =
                            new ActivityManager.RunningServiceInfo();
                    info.uid = r.process.vuid;
                    info.pid = r.process.getVpid();
                    // Takes processLock for reading while serviceLock is held, so the lock order
                    // here is the service lock before the process lock.
                    ProcessRecordG ps = getProcessByVpid(info.pid);
                    if (ps != null) {
                        info.process = ps.processName;
                        info.clientPackage = ps.applicationInfo.packageName;
                    }
                    info.activeSince = r.activeSince;
                    info.lastActivityTime = r.lastActivityTime;
                    // Counts distinct client binders, not connection records. One client binding
                    // twice through the same connection object counts as 1.
                    info.clientCount = r.connections.size();
                    info.service = ComponentUtils.toComponentName(r.serviceInfo);
                    info.started = r.started;
                    list.add(info);
                }
            }
            return new ParceledListSliceG<>(list);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The record for one vpid slot: which vuid and process hold it, and when it was last handed
     * out. uuid is the key in a pool's map.
     */
    private static class PidDist
    implements Parcelable, Comparable<PidDist> {

        private static final int CURRENT_VERSION = 0x0003;

        /**
         * For example, vuid 10 and process "app:svc" give "10_app:svc".
         */
        private static String genUuid(final int vuid, final String processName) {
            return new StringBuilder()
                    .append(vuid)
                    .append("_")
                    .append(processName)
                    .toString();
        }

        /**
         * The uuid is derived from vuid and processName, and the access time starts at now.
         */
        private PidDist(
                final int vuid,
                final int vpid,
                final String packageName,
                final String processName
        ) {
            this.vuid = vuid;
            this.vpid = vpid;
            this.uuid = PidDist.genUuid(vuid, processName);
            this.packageName = packageName;
            this.processName = processName;
            this.lastAccessTS = System.currentTimeMillis();
        }

        private int vuid;
        private int vpid;

        private String uuid;
        private String packageName;
        private String processName;

        private long lastAccessTS;

        /**
         * Orders by lastAccessTS ascending, with equal times comparing as 0; init relies on this
         * order when sorting the loaded entries.
         */
        @Override
        public int compareTo(@NonNull PidDist another) {
            if (lastAccessTS > another.lastAccessTS) {
                return 1;
            } else if (lastAccessTS < another.lastAccessTS) {
                return -1;
            }
            return 0;
        }

        @Override
        public String toString() {
            final StringBuilder builder = new StringBuilder();
            builder.append("(");
            KeyValueFormatter.append(builder, "vpid", vpid);
            KeyValueFormatter.append(builder, "uuid", uuid);
            KeyValueFormatter.append(builder, "processName", processName);
            KeyValueFormatter.append(builder, "lastAccessTS", lastAccessTS);
            KeyValueFormatter.finish(builder);
            return builder.toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The two-argument createFromParcel reads the layout of the given version; the plain one
         * assumes the current layout.
         */
        public static final ParcelableG.VersionedCreator<PidDist> CREATOR = new ParcelableG.VersionedCreator<PidDist>() {

            @Override
            public PidDist createFromParcel(Parcel source, int version) {
                return new PidDist(source, version);
            }

            @Override
            public PidDist createFromParcel(final Parcel source) {
                return new PidDist(source, CURRENT_VERSION);
            }

            @Override
            public PidDist[] newArray(int size) {
                return new PidDist[size];
            }
        };

        /**
         * Reads the field layout of the given version. For a version 2 file, vuid becomes -1
         * without being read, vpid and uuid are read, packageName is null, and processName and
         * lastAccessTS are read. The vpid and uuid values are read even for version 1 and older,
         * so the parcel stays in step before they are discarded.
         */
        private PidDist(final Parcel source, final int version) {
            if (version >= 3) {
                vuid = source.readInt();
            } else {
                vuid = -1;
            }
            vpid = source.readInt();
            uuid = source.readString();
            if (version <= 1) {
                // version 1 and older entries keep no vpid or uuid
                vpid = -1;
                uuid = null;
            }
            if (version >= 3) {
                packageName = source.readString();
            } else {
                packageName = null;
            }
            processName = source.readString();
            lastAccessTS = source.readLong();
        }

        /**
         * Always writes the version 3 layout, in the same order as the constructor reads it for
         * version 3 and later.
         */
        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeInt(vuid);
            dest.writeInt(vpid);
            dest.writeString(uuid);
            dest.writeString(packageName);
            dest.writeString(processName);
            dest.writeLong(lastAccessTS);
        }
    }

    /**
     * Stores one PidDist per file. A magic header is written before the content, and the file's
     * version is remembered so older layouts can still be read.
     */
    private static class PidDistStore extends ParcelFileStore {

        /**
         * Written by writeMagic and compared in full by checkMagic, which returns false if any
         * character differs.
         */
        private final static char[] HEADER = new char[] {
                'p',
                'i',
                'd',
                'D',
                'i',
                's',
                't'
        };
        private final static int VERSION = 0x00000003;

        /**
         * The version used to parse content; it stays at VERSION unless onVersionConflict records
         * the file's own version.
         */
        private int fileVersion = VERSION;

        private PidDistStore(final File file) {
            super(file);
        }

        @Override
        public void writeMagic(final Parcel parcel) {
            parcel.writeCharArray(HEADER);
        }

        @Override
        public boolean checkMagic(final Parcel parcel) {
            return Arrays.equals(parcel.createCharArray(), HEADER);
        }

        @Override
        public void writeContent(Object o, Parcel p) {
            writePidDist((PidDist) o, p);
        }

        @Override
        public Object readContent(Parcel p) {
            return readPidDist(p);
        }

        public void writePidDist(final PidDist pidDist, final Parcel parcel) {
            pidDist.writeToParcel(parcel, 0);
        }

        public PidDist readPidDist(final Parcel parcel) {
            // Parses with fileVersion, so a file saved in an older layout is read with that
            // layout.
            return PidDist.CREATOR.createFromParcel(parcel, fileVersion);
        }

        @Override
        public boolean onVersionConflict(final int fileVersion, final int currentVersion) {
            Logger.info(
                    LOG_TAG,
                    "onVersionConflict " +
                            "fileVersion=%d vs currentVersion=%d",
                    fileVersion, currentVersion
            );
            // Recording the file's version and returning true lets readPidDist parse the older
            // layout.
            this.fileVersion = fileVersion;
            return true;
        }

        @Override
        public void reset() {
            // Deletes the file backing this store.
            FileUtils.delete(getFile());
        }

        @Override
        public int getCurrentVersion() {
            return PidDistStore.VERSION;
        }
    }

}
