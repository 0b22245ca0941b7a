package com.seltatra.gaia.client.hook.mount;

import com.seltatra.gaia.client.hook.NamedMethodHook;
import com.seltatra.gaia.client.hook.ParamMethodHook;

/**
 * The hooks of the storage service (IMountService / IStorageManager) MountBinderHook registers: the
 * calls that name the calling package and uid get the host's.
 */
public class MountHookTarget {

    /** getVolumeList(int uid, String packageName, int flags). */
    static class GetVolumeList extends ParamMethodHook {
        GetVolumeList() {
            super("getVolumeList", 0);
        }
    }

    /** mkdirs(String callingPkg, String path): the guest's app dirs on external storage. */
    static class Mkdirs extends NamedMethodHook {
        Mkdirs() {
            super("mkdirs");
        }
    }
}
