/*
 * Collects the permissions apps must hold, drops those already granted, and walks the rest one
 * package group at a time through PermissionActivity. A build method produces a PermissionRequest;
 * start or startForResult pops the last pending group and launches its intent, and
 * onActivityResult records denied permissions from the returned intent and launches the next
 * group. Once no groups remain, startForResult hands the denied set to the callback. Helper groups
 * are checked against the helper package's grants.
 */
package com.seltatra.gaia.helper.compat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.core.ClientFeatures;
import com.seltatra.gaia.client.manager.RemoteAppManager;
import com.seltatra.gaia.client.stub.PermissionActivity;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.remote.ApkInfo;
import com.seltatra.gaia.remote.AppMustPermission;
import com.seltatra.gaia.remote.GuestAppInfo;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionHelper {

    private static final String LOG_TAG = ClassTags.tagOf(PermissionHelper.class);

    /**
     * Buckets must-permissions into launcher and helper maps keyed by declaring package, in
     * insertion order, skipping any permission already queued in that bucket or already granted.
     * Example: A needs CAMERA and B needs CAMERA and MIC, none granted, none in helper: the
     * launcher groups become A:{CAMERA} and B:{MIC}.
     */
    public static PermissionRequest buildRequestForPackage(String pkgName) {
        List<AppMustPermission> pp = ClientFeatures.getInstance().getAppMustPermissions(pkgName);
        // No must-permission list means an empty request, which start ignores and startForResult
        // reports straight to the callback.
        if (pp == null) {
            return new PermissionRequest();
        }

        Set<String> requested4Launcher = new HashSet<>();
        Set<String> requested4Helper = new HashSet<>();
        Map<String, HashSet<String>> denied4Launcher = new LinkedHashMap<>();
        Map<String, HashSet<String>> denied4Helper = new LinkedHashMap<>();

        for (AppMustPermission p : pp) {
            // 根据权限是否需要在helper运行的各自进行分组
            if (p.mustRunInHelper) {
                for (String permission : p.mustPermissions) {


                    if (requested4Helper.contains(permission)
                            || isHelperPermissionGranted(ClientCore.get().getContext(), permission)) {
                        Logger.debug(LOG_TAG, "helper have been granted permission:" + permission);
                        continue;
                    }

                    Set<String> permissionList = denied4Helper.get(p.pkgName);
                    if (permissionList == null) {
                        permissionList = new HashSet<>();
                        denied4Helper.put(p.pkgName, (HashSet<String>) permissionList);
                    }

                    permissionList.add(permission);
                    requested4Helper.add(permission);

                }
            } else {
                for (String permission : p.mustPermissions) {


                    if (requested4Launcher.contains(permission)
                            || isLauncherPermissionGranted(ClientCore.get().getContext(), permission)) {

                        Logger.debug(LOG_TAG, "launcher have been granted permission:" + permission);

                        continue;
                    }

                    Set<String> permissionList = denied4Launcher.get(p.pkgName);
                    if (permissionList == null) {
                        permissionList = new HashSet<>();                //权限申请列表

                        denied4Launcher.put(p.pkgName, (HashSet<String>) permissionList);
                    }

                    permissionList.add(permission);
                    requested4Launcher.add(permission);

                }
            }
        }

        // Launcher groups are added before helper groups; because start pops from the end, helper
        // groups are shown first and later groups come before earlier ones.
        LinkedList<PermissionGroup> requestGroup = new LinkedList<>();

        for (Map.Entry<String, HashSet<String>> g : denied4Launcher.entrySet()) {

            PermissionGroup pg = new PermissionGroup();

            pg.packageName = g.getKey();
            pg.runInHelper = false;
            pg.permissions = g.getValue().toArray(new String[0]);

            requestGroup.add(pg);


        }

        for (Map.Entry<String, HashSet<String>> g : denied4Helper.entrySet()) {
            PermissionGroup pg = new PermissionGroup();

            pg.packageName = g.getKey();
            pg.runInHelper = true;
            pg.permissions = g.getValue().toArray(new String[0]);

            requestGroup.add(pg);
        }

        return new PermissionRequest(requestGroup);
    }

    /**
     * Wraps the given permissions in one group for the current package without checking grants;
     * runInHelper follows whether this is the helper process, and the array is cloned so caller
     * edits don't alter the request.
     */
    public static PermissionRequest buildRequestForPermissions(String... permissions) {
        if (permissions == null || permissions.length <= 0) {
            return new PermissionRequest();
        }
        PermissionGroup pg = new PermissionGroup();

        pg.packageName = ClientCore.get().getPackageName();
        pg.runInHelper = ClassTags.isHelperProcess();
        pg.permissions = permissions.clone();

        return new PermissionRequest(pg);
    }

    public static boolean isHelperPermissionGranted(Context c, String permission) {
        PackageManager pm = c.getPackageManager();
        if (pm == null) {
            return false;
        }
        // A missing PackageManager counts as not granted.
        return pm.checkPermission(permission, "com.app.hider.master.vault.dialer.helper32")
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isLauncherPermissionGranted(Context c, String permission) {
        return ActivityCompat.checkSelfPermission(c, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the permissions not granted to the context, in input order; an empty input yields an
     * empty array.
     */
    public static String[] filterDeniedPermissions(Context c, String... permissions) {
        List<String> denied = new LinkedList<>();
        for (String p : permissions) {
            int permissionCheck = ActivityCompat.checkSelfPermission(c, p);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        final String[] permissionsList = denied.toArray(new String[denied.size()]);
        return permissionsList;
    }

    private static final int REQUEST_CODE = 743;

    public static class PermissionRequest {
        private LinkedList<PermissionGroup> pendingGroups;
        private HashSet<String> deniedPermissions = new HashSet<>();

        private int requestCode = REQUEST_CODE;
        private Context context = null;
        private PermissionCallback callback = null;

        private PermissionRequest() {
            pendingGroups = new LinkedList<>();
        }

        private PermissionRequest(PermissionGroup group) {
            pendingGroups = new LinkedList<>();
            pendingGroups.add(group);
        }

        private PermissionRequest(Collection<PermissionGroup> groupList) {
            pendingGroups = new LinkedList<>(groupList);
        }

        /**
         * Fire-and-forget mode: resetting requestCode and clearing callback makes later results
         * flow back into start. A group whose intent can't be built is skipped by recursing to the
         * next one.
         */
        public void start(Context c) {
            this.context = c;
            this.requestCode = REQUEST_CODE;
            this.callback = null;

            if (pendingGroups.isEmpty()) {
                return;
            }

            PermissionGroup nextTask = pendingGroups.removeLast();

            Intent permissionIntent = createPermissionIntent(nextTask);


            if (permissionIntent == null) {
                start(c);
                return;
            }

            // Needed because c may not be an Activity, and Android requires a new task to start an
            // activity from a non-activity context.
            permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(permissionIntent);

        }

        /**
         * Stores the activity, code and callback so onActivityResult can continue the chain.
         * callback must be non-null, since it is called directly when the queue is empty,
         * receiving every permission denied so far, or an empty array.
         */
        public void startForResult(Activity activity, int requestCode, PermissionCallback callback) {

            this.context = activity;
            this.requestCode = requestCode;
            this.callback = callback;

            if (pendingGroups.isEmpty()) {
                Logger.debug(LOG_TAG, "all permission was granted");
                callback.onPermissionsResult(requestCode,
                        deniedPermissions.toArray(new String[deniedPermissions.size()]));
                return;
            }

            PermissionGroup nextTask = pendingGroups.removeLast();

            Intent permissionIntent = createPermissionIntent(nextTask);

            if (permissionIntent == null) {
                startForResult(activity, requestCode, callback);
                return;
            }

            activity.startActivityForResult(permissionIntent, requestCode);
        }


        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

            // Results with another request code, or arriving before a start call set the context,
            // are ignored.
            if (requestCode != this.requestCode || context == null) {
                return;
            }

            if (data != null) {

                // Denials accumulate across groups in a set, so a permission denied twice is
                // reported once.
                String[] deniedPermissionList = data.getStringArrayExtra("rlt_permissions_denied");
                if (deniedPermissionList != null) {

                    deniedPermissions.addAll(Arrays.asList(deniedPermissionList));
                }
            }

            // A stored callback means startForResult mode, so the context is cast back to the
            // Activity it came from.
            if (callback != null) {
                startForResult((Activity) context, requestCode, callback);
            } else {
                start(context);
            }
        }

        /**
         * Host-package groups use the package name as label with no icon; guest packages take name
         * and icon from the guest's APK info, and an unknown guest yields null so the caller skips
         * that group.
         */
        private Intent createPermissionIntent(PermissionGroup permissionGroup) {
            //create for next permission group
            Intent permissionIntent;

            String pkg = permissionGroup.packageName;
            if (ClassTags.isHostPackage(pkg)) {
                permissionIntent = PermissionActivity.createIntent(
                        pkg, pkg, null, permissionGroup.permissions, permissionGroup.runInHelper);
            } else {
                // 裸空间应用取guest appname
                GuestAppInfo ai = RemoteAppManager.getInstance().getGuestAppInfo(pkg);
                if (ai == null) {
                    return null;
                }
                ApkInfo appInfo = ai.getApkInfo();
                permissionIntent = PermissionActivity.createIntent(
                        pkg, appInfo.getName(), appInfo.getIcon(),
                        permissionGroup.permissions, permissionGroup.runInHelper);
            }

            return permissionIntent;
        }
    }

    private static class PermissionGroup {
        private String packageName;
        private String[] permissions;
        private boolean runInHelper;
    }

    /**
     * Receives the caller's request code and the permissions that stayed denied after every group
     * was shown.
     */
    public interface PermissionCallback {
        void onPermissionsResult(int requestCode, String[] permissions);
    }

}
