package com.seltatra.gaia.client.fix;

import android.content.Context;
import android.os.Build;
import android.os.DropBoxManager;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.core.HookManager;
import com.seltatra.gaia.client.manager.ErrorReporter;
import com.seltatra.gaia.exception.ReflectException;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.helper.utils.Reflector;
import com.seltatra.gaia.naked.compat.android.app.ContextImplCompat2;
import com.seltatra.gaia.naked.metadata.android.app.ContextImplCAG;
import com.seltatra.gaia.naked.metadata.android.content.ContentResolverCAG;

public class ContextFixer {
    private static final String TAG = ClassTags.tagOf(ContextFixer.class);

    public static void fixContext(Context context) {
        Logger.verbose(TAG, "fixContext start on: %s", context);
        
        try {
            // Test if the Context is valid
            context.getPackageName();
        } catch (Throwable e) {
            ErrorReporter
            .getInstance().report(e, "UNKNOWN", "UNKNOWN", "FIX_CONTEXT", null);
            Logger.error(TAG, "fixContext over due to context.getPackageName() Exception on "
                    + ClientCore.get().getProcessName(), e);
            return;
        }

        
        HookManager
        .get().injectHook(com.seltatra.gaia.client.hook.pm.PackageManagerHook.class);



        Context contextImpl = ContextImplCompat2.Util.getContextImpl(context);
        
        ContextImplCAG.G.mPackageManager().set(contextImpl, null);
        try {
            contextImpl.getPackageManager();
        } catch (Throwable e) {
            Logger.error(TAG, "fixContext guest over due to getPackageManager Exception on "
                    + ClientCore.get().getProcessName(), e);
        }

        if (!ClientCore.get().isGuestProcess()) {
            Logger.debug(TAG, "fixContext guest over on " + ClientCore.get().getProcessName());
            return;
        }
        
        DropBoxManager dropBoxManager = (DropBoxManager) contextImpl
                .getSystemService(Context.DROPBOX_SERVICE);

        com.seltatra.gaia.client.hook.proxies.dropbox.DropBoxManagerHook dropboxManagerHook = HookManager
        .get().getHook(com.seltatra.gaia.client.hook.proxies.dropbox.DropBoxManagerHook.class);
        if (dropboxManagerHook != null) {
            try {
                Reflector.on(dropBoxManager)
                                .set("mService", dropboxManagerHook.getProxyFactory().getProxy());
            } catch (ReflectException e) {
                Logger.error(TAG, "fixContext over due to reflect exception on "
                        + ClientCore.get().getProcessName(), e);
            }
        }

        // Fix the PackageName of ContextImpl
        String realPkg = ClientCore.get().getHostPackageName();
        ContextImplCAG.G.mBasePackageName().set(contextImpl, realPkg);
        if (Build.VERSION.SDK_INT >= 19) {
            ContextImplCAG.K19
                    .mOpPackageName()
                    .set(contextImpl, realPkg);
        }
        if (Build.VERSION.SDK_INT >= 18) {
            ContentResolverCAG.A.ContextImpl.J18
                    .mPackageName()
                    .set(contextImpl.getContentResolver(), realPkg);
        }

        Logger.verbose(TAG, "after fix mBasePackageName: %s", ContextImplCAG.G.mBasePackageName().get(contextImpl));
        Logger.verbose(TAG, "fixContext over on: %s", contextImpl);
    }
}
