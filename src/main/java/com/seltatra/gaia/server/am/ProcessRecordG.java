package com.seltatra.gaia.server.am;

import android.content.pm.ApplicationInfo;
import android.os.IInterface;
import android.util.ArraySet;

import com.seltatra.gaia.client.GuestProcessHandler;
import com.seltatra.gaia.os.GaiaUserHandle;
import com.seltatra.gaia.server.pm.GaiaPackageStore;

import java.util.HashSet;
import java.util.Set;

/**
 * A guest process in a stub slot (vpid): its package, virtual uid, and, once attached, its real pid, the
 * guest client's handler and its ApplicationThread.
 */
public class ProcessRecordG {

    public final ApplicationInfo applicationInfo;
    public final String processName;
    public final int vuid;
    public final int vpid;
    public final int userId;
    public final Set<String> packageNames = new HashSet<>();
    public final ArraySet<ConnectionRecord> connections = new ArraySet<>();

    private int pid;
    private GuestProcessHandler processHandler;
    private IInterface appThread;

    public ProcessRecordG(ApplicationInfo applicationInfo, String processName, int vuid, int vpid) {
        this.applicationInfo = applicationInfo;
        this.processName = processName;
        this.vuid = vuid;
        this.vpid = vpid;
        this.userId = GaiaUserHandle.getVuserId(vuid);
        if (applicationInfo != null) {
            packageNames.add(applicationInfo.packageName);
        }
    }

    public ProcessRecordG(String packageName, String processName, int vuid, int vpid) {
        this(GaiaPackageStore.getInstance().getApplicationInfo(packageName, 0, GaiaUserHandle.getVuserId(vuid)), processName, vuid, vpid);
    }

    /** The process started in its slot: its real pid, the guest client and its ApplicationThread. */
    public void attach(int pid, GuestProcessHandler processHandler, IInterface appThread) {
        this.pid = pid;
        this.processHandler = processHandler;
        this.appThread = appThread;
    }

    public void markDead() {
        processHandler = null;
        appThread = null;
    }

    public void kill() {
        if (pid > 0) {
            android.os.Process.killProcess(pid);
        }
        markDead();
    }

    public int getPid() {
        return pid;
    }

    public int getVpid() {
        return vpid;
    }

    public GuestProcessHandler getProcessHandler() {
        return processHandler;
    }

    /** The process's ApplicationThread; null until attached and after it died. */
    public IInterface getAppThread() {
        return appThread;
    }

    /** Runs in a slot of the mirror pool (vpids 200..250). */
    public boolean isMirror() {
        return vpid >= 200;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProcessRecordG)) {
            return false;
        }
        ProcessRecordG other = (ProcessRecordG) o;
        return vuid == other.vuid && vpid == other.vpid && processName.equals(other.processName);
    }

    @Override
    public int hashCode() {
        return processName.hashCode() * 31 + vuid * 7 + vpid;
    }

    @Override
    public String toString() {
        return "ProcessRecordG{" + processName + " vuid=" + vuid + " vpid=" + vpid + " pid=" + pid + "}";
    }
}
