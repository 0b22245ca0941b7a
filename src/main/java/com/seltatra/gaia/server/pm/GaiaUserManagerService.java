package com.seltatra.gaia.server.pm;

import android.content.Context;
import android.os.Binder;

import com.seltatra.gaia.helper.compat.bit32bit64.FileCompat;
import com.seltatra.gaia.helper.io.GFile;
import com.seltatra.gaia.os.GaiaEnvironment;

import java.io.IOException;

/**
 * "user": the users of the virtual space, and the data dirs each user has of a guest package (in the mirror when
 * the package's code is there). Nothing creates a user yet, so the space has its first user only. No client asks
 * the binder anything yet: it answers only for its descriptor.
 */
public class GaiaUserManagerService extends Binder {

    private static final String DESCRIPTOR = "com.seltatra.gaia.server.pm.IGaiaUserManagerService";

    private static GaiaUserManagerService instance;

    private final int[] userIds = {0};

    /** Told when the processes of a stopped user are gone. */
    public interface UserStopCallback {
        void onUserStopped(int userId);
    }

    private GaiaUserManagerService() {
        attachInterface(null, DESCRIPTOR);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new GaiaUserManagerService();
        }
    }

    public static GaiaUserManagerService getInstance() {
        return instance;
    }

    public int[] getUserIds() {
        return userIds.clone();
    }

    /** Makes the data dirs of the package for each user. */
    public static void createUserData(PackageSettingG ps, int[] userIds) throws IOException {
        for (int userId : userIds) {
            for (GFile dir : userDataDirs(userId, ps.packageName)) {
                FileCompat.mkdirs(dir, 0771, ps.isInstalledInMirror());
            }
        }
    }

    public static void removeUserData(PackageSettingG ps, int[] userIds) {
        for (int userId : userIds) {
            for (GFile dir : userDataDirs(userId, ps.packageName)) {
                FileCompat.delete(dir, ps.isInstalledInMirror());
            }
        }
    }

    /** Removes the data of the package of each user it has a state for. */
    public static void removeAllUserData(PackageSettingG ps) {
        removeUserData(ps, ps.getVuserIds());
    }

    private static GFile[] userDataDirs(int userId, String packageName) {
        return new GFile[]{GaiaEnvironment.getUserAppDataDir(userId, packageName),
                GaiaEnvironment.getUserDeDataDir(userId, packageName),
                GaiaEnvironment.getUserExtDataDir(userId, packageName)};
    }
}
