/*
 * Sets up a guest process's identity when another component asks over the content-provider `call`
 * channel, and replies with a binder and the identity now in effect. `call` drops every request
 * while the core is stopping and routes only one method name to `initProcess`. `initProcess`
 * compares the requested process name and vuid with what `ClientCore` already holds. It either
 * initializes the guest or flags a mismatch, then packs the outcome into a `Bundle`. The
 * data-access overrides do nothing, and the nested subclasses add no members, so each one behaves
 * exactly like the base class.
 */
package com.seltatra.gaia.client.stub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.ProgressTracker;
import com.seltatra.gaia.client.GuestClient;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.helper.compat.BundleHelper;
import com.seltatra.gaia.helper.utils.Logger;

/**
 * Every row or URI operation is a no-op, so the only useful entry point is `call`; instances keep
 * no state of their own and read and write process identity through the `ClientCore` singleton.
 */
public class GuestInitializerProvider extends ContentProvider {
    /**
     * Log tag shared by every `Logger` call in this class and its subclasses.
     */
    private static final String TAG = ClassTags.tagOf(GuestInitializerProvider.class);

    /**
     * Does no setup and reports success, so the provider can be created cheaply; all real work
     * waits until `call` is invoked.
     */
    @Override
    public boolean onCreate() {
        Logger.debug(TAG, "StubContentProvider.onCreate() for "
                + this.getClass().getCanonicalName());
        return true;
    }

    /**
     * Returns null in two cases: while the core is stopping, or for any method name other than the
     * init one. Callers must therefore treat a null result as "not initialized".
     */
    @Override
    public Bundle call(@NonNull String method, String arg, Bundle extras) {
        Logger.info(TAG, "call initGuestProcess method:", method,
                " arg:", arg);
        // Checked before the method name, so even a valid init request is refused once the core is
        // stopping.
        if (ClientCore.getInstance().isStopping()) {
            return null;
        }

        // Calling `equals` on the constant rather than on `method` means this comparison cannot
        // throw even if a null slips through.
        if ("_GAIA|_init_process_".equals(method)) {
            return initProcess(extras);
        }

        return null;
    }

    /**
     * `extras` must be non-null, because its getters are called directly and a null reference
     * would throw. The result is never null: the binder, pid and changed flag are always set.
     */
    private Bundle initProcess(Bundle extras) {
        Logger.warn(TAG, "initGuestProcess() start on process(%s) with extras: %s",
                ClientCore.getInstance().getCurrentProcessName(), extras);
        // Times the whole initialization; it is stopped just before returning so the logged
        // summary covers building the reply as well.
        ProgressTracker progressTracker = new ProgressTracker("initGuestProcess performance");
        progressTracker.start();

        boolean processChanged = false;
        GuestClient guestClient = GuestClient.getInstance();
        // A missing string key yields null and a missing int key yields 0, so an incomplete
        // request still reaches the comparison below with those defaults rather than failing here.
        String processName = extras.getString("GaiaKey@_process_name_");
        String pkgName = extras.getString("GaiaKey@_package_name_");
        int vuid = extras.getInt("GaiaKey@_vuid_");
        int vpid = extras.getInt("GaiaKey@_vpid_");
        // The current identity is read before any `initGuest` call so the comparison sees the
        // state as it was when the request arrived.
        String processNameOld = ClientCore.getInstance().getProcessName();
        int vuidOld = ClientCore.getInstance().getVuid();
        Logger.info(TAG, "initGuestProcess() (processNameOld != null):", (processNameOld != null),
                " (vuid != vuidOld):", (vuid != vuidOld), " !TextUtils.equals(processName, processNameOld)", !TextUtils.equals(processName, processNameOld));

        // A mismatch counts only when an identity already exists. For example, with old name "x:a"
        // and old vuid 10001, a request for vuid 10002 or name "x:b" sets `processChanged` and
        // skips init. If the old name is null, init always runs. If both vuid and name match, init
        // runs again with the incoming values. `TextUtils.equals` treats two nulls as equal and
        // does not throw on null.
        if (processNameOld != null
                && (vuid != vuidOld
                || !TextUtils.equals(processName, processNameOld))) {
            processChanged = true;
            Logger.info(TAG, "initGuestProcess() processChanged");
        } else {
            Logger.error(TAG, "initGuestProcess() init guest process with pkg(%s) processName(%s) vuid(%s) vpid(%s)",
                    pkgName, processName, vuid, vpid);
            // This is the only branch that changes core state. In the mismatch branch the existing
            // identity is left untouched.
            ClientCore.getInstance().initGuest(pkgName, processName, vuid, vpid);
        }

        // The guest client's binder and the real pid are returned on both paths, so the caller
        // gets a handle even when the identity did not match.
        Bundle res = new Bundle();
        BundleHelper.putBinder(res, "GaiaKey@_guest_client_", guestClient.asBinder());
        res.putInt("GaiaKey@_pid_", ClientCore.getInstance().getPid());
        res.putBoolean("GaiaKey@_guest_process_changed_", processChanged);
        // Only on a mismatch are the core's current values echoed back. Since init was skipped on
        // that path, they describe the identity already occupying this process, not the one
        // requested.
        if(processChanged) {
            res.putString("GaiaKey@_process_name_", ClientCore.getInstance().getProcessName());
            res.putString("GaiaKey@_package_name_", ClientCore.getInstance().getPackageName());

            res.putInt("GaiaKey@_vuid_", ClientCore.getInstance().getVuid());
            res.putInt("GaiaKey@_vpid_", ClientCore.getInstance().getVpid());
        }
        Logger.debug(TAG, progressTracker.stop().getSummary());
        return res;
    }

    /**
     * Reports zero rows deleted; the provider stores no rows.
     */
    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * No MIME type is offered for any URI.
     */
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    /**
     * Inserts are ignored and yield no URI.
     */
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Queries always yield a null cursor, so callers must not iterate the result.
     */
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    /**
     * Reports zero rows updated.
     */
    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    /**
     * These 64 subclasses, numbered 0 through 63, inherit every behaviour unchanged. Because each
     * is a distinct class, it can be named on its own, while all of them share the same
     * `ClientCore` singleton within a process.
     */
    public static class Guest0 extends GuestInitializerProvider {}
    public static class Guest1 extends GuestInitializerProvider {}
    public static class Guest2 extends GuestInitializerProvider {}
    public static class Guest3 extends GuestInitializerProvider {}
    public static class Guest4 extends GuestInitializerProvider {}
    public static class Guest5 extends GuestInitializerProvider {}
    public static class Guest6 extends GuestInitializerProvider {}
    public static class Guest7 extends GuestInitializerProvider {}
    public static class Guest8 extends GuestInitializerProvider {}
    public static class Guest9 extends GuestInitializerProvider {}
    public static class Guest10 extends GuestInitializerProvider {}
    public static class Guest11 extends GuestInitializerProvider {}
    public static class Guest12 extends GuestInitializerProvider {}
    public static class Guest13 extends GuestInitializerProvider {}
    public static class Guest14 extends GuestInitializerProvider {}
    public static class Guest15 extends GuestInitializerProvider {}
    public static class Guest16 extends GuestInitializerProvider {}
    public static class Guest17 extends GuestInitializerProvider {}
    public static class Guest18 extends GuestInitializerProvider {}
    public static class Guest19 extends GuestInitializerProvider {}
    public static class Guest20 extends GuestInitializerProvider {}
    public static class Guest21 extends GuestInitializerProvider {}
    public static class Guest22 extends GuestInitializerProvider {}
    public static class Guest23 extends GuestInitializerProvider {}
    public static class Guest24 extends GuestInitializerProvider {}
    public static class Guest25 extends GuestInitializerProvider {}
    public static class Guest26 extends GuestInitializerProvider {}
    public static class Guest27 extends GuestInitializerProvider {}
    public static class Guest28 extends GuestInitializerProvider {}
    public static class Guest29 extends GuestInitializerProvider {}
    public static class Guest30 extends GuestInitializerProvider {}
    public static class Guest31 extends GuestInitializerProvider {}
    public static class Guest32 extends GuestInitializerProvider {}
    public static class Guest33 extends GuestInitializerProvider {}
    public static class Guest34 extends GuestInitializerProvider {}
    public static class Guest35 extends GuestInitializerProvider {}
    public static class Guest36 extends GuestInitializerProvider {}
    public static class Guest37 extends GuestInitializerProvider {}
    public static class Guest38 extends GuestInitializerProvider {}
    public static class Guest39 extends GuestInitializerProvider {}
    public static class Guest40 extends GuestInitializerProvider {}
    public static class Guest41 extends GuestInitializerProvider {}
    public static class Guest42 extends GuestInitializerProvider {}
    public static class Guest43 extends GuestInitializerProvider {}
    public static class Guest44 extends GuestInitializerProvider {}
    public static class Guest45 extends GuestInitializerProvider {}
    public static class Guest46 extends GuestInitializerProvider {}
    public static class Guest47 extends GuestInitializerProvider {}
    public static class Guest48 extends GuestInitializerProvider {}
    public static class Guest49 extends GuestInitializerProvider {}
    public static class Guest50 extends GuestInitializerProvider {}
    public static class Guest51 extends GuestInitializerProvider {}
    public static class Guest52 extends GuestInitializerProvider {}
    public static class Guest53 extends GuestInitializerProvider {}
    public static class Guest54 extends GuestInitializerProvider {}
    public static class Guest55 extends GuestInitializerProvider {}
    public static class Guest56 extends GuestInitializerProvider {}
    public static class Guest57 extends GuestInitializerProvider {}
    public static class Guest58 extends GuestInitializerProvider {}
    public static class Guest59 extends GuestInitializerProvider {}
    public static class Guest60 extends GuestInitializerProvider {}
    public static class Guest61 extends GuestInitializerProvider {}
    public static class Guest62 extends GuestInitializerProvider {}
    public static class Guest63 extends GuestInitializerProvider {}

    /**
     * A second block of 51 empty subclasses, numbered 200 through 250, identical in behaviour to
     * the block above; a new entry needs only another empty subclass declared here.
     */
    public static class Guest200 extends GuestInitializerProvider {}
    public static class Guest201 extends GuestInitializerProvider {}
    public static class Guest202 extends GuestInitializerProvider {}
    public static class Guest203 extends GuestInitializerProvider {}
    public static class Guest204 extends GuestInitializerProvider {}
    public static class Guest205 extends GuestInitializerProvider {}
    public static class Guest206 extends GuestInitializerProvider {}
    public static class Guest207 extends GuestInitializerProvider {}
    public static class Guest208 extends GuestInitializerProvider {}
    public static class Guest209 extends GuestInitializerProvider {}
    public static class Guest210 extends GuestInitializerProvider {}
    public static class Guest211 extends GuestInitializerProvider {}
    public static class Guest212 extends GuestInitializerProvider {}
    public static class Guest213 extends GuestInitializerProvider {}
    public static class Guest214 extends GuestInitializerProvider {}
    public static class Guest215 extends GuestInitializerProvider {}
    public static class Guest216 extends GuestInitializerProvider {}
    public static class Guest217 extends GuestInitializerProvider {}
    public static class Guest218 extends GuestInitializerProvider {}
    public static class Guest219 extends GuestInitializerProvider {}
    public static class Guest220 extends GuestInitializerProvider {}
    public static class Guest221 extends GuestInitializerProvider {}
    public static class Guest222 extends GuestInitializerProvider {}
    public static class Guest223 extends GuestInitializerProvider {}
    public static class Guest224 extends GuestInitializerProvider {}
    public static class Guest225 extends GuestInitializerProvider {}
    public static class Guest226 extends GuestInitializerProvider {}
    public static class Guest227 extends GuestInitializerProvider {}
    public static class Guest228 extends GuestInitializerProvider {}
    public static class Guest229 extends GuestInitializerProvider {}
    public static class Guest230 extends GuestInitializerProvider {}
    public static class Guest231 extends GuestInitializerProvider {}
    public static class Guest232 extends GuestInitializerProvider {}
    public static class Guest233 extends GuestInitializerProvider {}
    public static class Guest234 extends GuestInitializerProvider {}
    public static class Guest235 extends GuestInitializerProvider {}
    public static class Guest236 extends GuestInitializerProvider {}
    public static class Guest237 extends GuestInitializerProvider {}
    public static class Guest238 extends GuestInitializerProvider {}
    public static class Guest239 extends GuestInitializerProvider {}
    public static class Guest240 extends GuestInitializerProvider {}
    public static class Guest241 extends GuestInitializerProvider {}
    public static class Guest242 extends GuestInitializerProvider {}
    public static class Guest243 extends GuestInitializerProvider {}
    public static class Guest244 extends GuestInitializerProvider {}
    public static class Guest245 extends GuestInitializerProvider {}
    public static class Guest246 extends GuestInitializerProvider {}
    public static class Guest247 extends GuestInitializerProvider {}
    public static class Guest248 extends GuestInitializerProvider {}
    public static class Guest249 extends GuestInitializerProvider {}
    public static class Guest250 extends GuestInitializerProvider {}
}
