/*
 * Installs a proxy on the storage binder registered as "mount" and wraps it in MountBinderHook. On
 * Nougat MR1 and later, including the preview, it uses the storage manager stub; before that, the
 * mount service stub. On Lollipop MR1 and earlier, install also edits the platform Environment's
 * per-user external app directories once the base install has run.
 */
package com.seltatra.gaia.client.hook.mount;

import android.os.IInterface;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.hook.BaseServiceProxy;
import com.seltatra.gaia.client.hook.ProxyFactory;
import com.seltatra.gaia.helper.compat.DeviceInfo;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;
import com.seltatra.gaia.naked.metadata.android.os.EnvironmentCAG;
import com.seltatra.gaia.naked.metadata.android.os.mount.IMountServiceCAG;
import com.seltatra.gaia.naked.metadata.android.os.storage.IStorageManagerCAG;
import com.seltatra.gaia.os.GaiaEnvironment;

import java.io.File;

/**
 * android.os.mount.IMountService
 * <p>
 * replace specific method of {@link 'android.os.mount.IMountService'}
 */
public class MountManagerHook extends BaseServiceProxy {

    private static final String TAG = ClassTags.tagOf(MountManagerHook.class);

    public MountManagerHook() {
        super("mount", getStorageService());
    }

    @Override
    protected ProxyFactory<IInterface> createProxy(IInterface obj) {
        return new MountBinderHook(obj);
    }

    @Override
    public void install() {
        super.install();
        if (DeviceInfo.isLollipopMr1OrEarlier()) {
            // point the first external app dir of the current user at the virtual sdcard
            final File sdcardDir = GaiaEnvironment.getSdcardDir();
            Object currentUser = EnvironmentCAG.G.
                    sCurrentUser().get();
            File[] f = EnvironmentCAG.G.UserEnvironmentN.L.
                    mExternalDirsForApp().get(currentUser);
            // A null or empty array is skipped without logging. Otherwise only element zero is
            // overwritten, in place, in the array the reflective field read returned.
            if (f != null && f.length > 0) {
                f[0] = sdcardDir;
                Logger.debug(TAG, "hook() set 5.0 special sdcard path: ", sdcardDir.getPath());
            }
        }
    }

    private static NakedStaticMethod<IInterface> getStorageService() {
        // The version check runs once, when the constructor passes the chosen accessor to super.
        if (DeviceInfo.isNougatMr1OrLaterPreview()) {
            return IStorageManagerCAG.G.Stub.asInterface();
        } else {
            return IMountServiceCAG.G.Stub.asInterface();
        }
    }
}
