package com.seltatra.gaia.os;

import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.manager.ActivityManagerProxy;

/**
 * Virtual users of gaia, with the uid arithmetic of android.os.UserHandle: a vuid is
 * vuserId * PER_USER_RANGE + vappId.
 */
public class GaiaUserHandle {

    public static final int PER_USER_RANGE = 100000;

    /** All virtual users (broadcast target). */
    public static final GaiaUserHandle VUSER_ALL = new GaiaUserHandle(-1);

    private final int vuserId;

    public GaiaUserHandle(int vuserId) {
        this.vuserId = vuserId;
    }

    public int getIdentifier() {
        return vuserId;
    }

    public static int getVuserId(int vuid) {
        return vuid / PER_USER_RANGE;
    }

    /** The app id of a uid, without its user. */
    public static int getVappId(int uid) {
        return uid % PER_USER_RANGE;
    }

    public static int getVuid(int vuserId, int appId) {
        return vuserId * PER_USER_RANGE + getVappId(appId);
    }

    /** The virtual user this guest process runs as. */
    public static int myVuserId() {
        return getVuserId(ClientCore.get().getVuid());
    }

    /** The virtual user of the caller; outside a call from another guest, this process's. */
    public static int getCallingVuserId() {
        int callingVuid = ActivityManagerProxy.getInstance().getVuidForPid(CallerIdentity.getCallingPid());
        return getVuserId(callingVuid > 0 ? callingVuid : ClientCore.get().getVuid());
    }
}
