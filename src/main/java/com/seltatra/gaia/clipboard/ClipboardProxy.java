/*
 * Hooks the system clipboard service for the client process. createInterface reads the current
 * service interface, onInterfaceReady writes the replacement back to the same place, and
 * createHandlers picks which clipboard calls are intercepted. On Nougat MR1-or-later preview
 * builds from non-Samsung makers, that place is the ClipboardManager instance's own service field;
 * on other devices it is a static service reached through the _N24 accessors.
 */
package com.seltatra.gaia.clipboard;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.IInterface;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.binder.ProxyMethodHandler;
import com.seltatra.gaia.binder.ReflectInvocationHandler;
import com.seltatra.gaia.binder.ServiceHook;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.helper.compat.DeviceInfo;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.metadata.android.content.ClipboardManagerCAG;

import java.util.ArrayList;
import java.util.List;

public class ClipboardProxy extends ServiceHook {

    private static final String TAG = ClassTags.tagOf(ClipboardProxy.class);

    @Override
    protected IInterface createInterface() {
        Logger.debug(TAG, "getIInterfaceBase: brand:", Build.BRAND);
        // This condition must match the one in onInterfaceReady, so the replacement is written to
        // the same field the original was read from.
        if (DeviceInfo.isNougatMr1OrLaterPreview() && DeviceInfo.isNotSamsung()) {
            // Read the service instance held by the ClipboardManager
            ClipboardManager clipboardManager = (ClipboardManager) ClientCore.get().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Reads the service field of the context's ClipboardManager instance by reflection.
            return ClipboardManagerCAG.O26.mService().get(clipboardManager);
        }

        return ClipboardManagerCAG._N24.getService().call();
    }

    @Override
    protected void onInterfaceReady(IInterface object) {
        if (DeviceInfo.isNougatMr1OrLaterPreview() && DeviceInfo.isNotSamsung()) {
            // Replace the service instance held by the ClipboardManager
            ClipboardManager clipboardManager = (ClipboardManager) ClientCore.get().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipboardManagerCAG.O26.mService().set(clipboardManager, object);
            return;
        }

        // Sets the static service field, not a field on one manager instance.
        ClipboardManagerCAG._N24.sService().set(object);
    }

    @Override
    protected List<ProxyMethodHandler> createHandlers() {
        List<ProxyMethodHandler> methodInvocationStubs = new ArrayList<>();
        // When clipboard isolation is off, the list stays empty and no clipboard call is
        // intercepted.
        if (ClientCore.get().shouldIsolateClipboard()) {
            methodInvocationStubs.add(new ReflectInvocationHandler("getPrimaryClip"));
            // API 18 and up; on API 17 and below only getPrimaryClip is intercepted.
            if (Build.VERSION.SDK_INT > 17) {
                methodInvocationStubs.add(new ReflectInvocationHandler("setPrimaryClip"));
                methodInvocationStubs.add(new ReflectInvocationHandler("getPrimaryClipDescription"));
                methodInvocationStubs.add(new ReflectInvocationHandler("hasPrimaryClip"));
                methodInvocationStubs.add(new ReflectInvocationHandler("addPrimaryClipChangedListener"));
                methodInvocationStubs.add(new ReflectInvocationHandler("removePrimaryClipChangedListener"));
                methodInvocationStubs.add(new ReflectInvocationHandler("hasClipboardText"));
            }
        }

        return methodInvocationStubs;
    }

    @Override
    protected String getServiceName() {
        return Context.CLIPBOARD_SERVICE;
    }

}
