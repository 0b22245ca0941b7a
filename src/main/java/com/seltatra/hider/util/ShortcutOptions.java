/*
 * Finds and builds launcher shortcuts for hidden apps, guest apps, APKs and modules. Both lookups
 * scan the launcher's background data model while holding its lock. The guest, APK and module
 * builders render a badged icon, set the title and point an ACTION_MAIN intent at a component
 * under an encoded or module package. Module shortcuts also carry a data-version extra, which
 * getDataVersion reads back.
 */
package com.seltatra.hider.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Process;

import com.android.launcher3.AppInfo;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.graphics.LauncherIcons;
import com.android.launcher3.util.ItemInfoMatcher;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.remote.ApkInfo;
import com.seltatra.gaia.remote.GuestAppInfo;
import com.seltatra.hider.launcher.HiddenAppInfo;
import com.seltatra.hider.module.api.ModuleEntry;
import com.seltatra.hider.modules.config.model.ModuleInfo;
import com.seltatra.hider.ui.LoadingActivity;

import java.util.ArrayList;

public class ShortcutOptions {

    /**
     * Intent extra key for a module's data version; when it is absent, the version reads as 0.
     */
    private static final String DATA_VERSION_EXTRA = "EXTRA_DATA_VERSION";

    //
    // Utils
    //

    public static ShortcutInfo findShortcutByPackage(final String packageName) {
        // Holding the model lock keeps itemsIdMap from changing during the scan. The method
        // returns the first shortcut whose target package equals packageName, or null if none
        // does; when several match, iteration order decides which is returned.
        synchronized (LauncherModel.sBgDataModel) {
            for (ItemInfo info : LauncherModel.sBgDataModel.itemsIdMap) {
                if (!(info instanceof ShortcutInfo)) {
                    continue;
                }

                ShortcutInfo shortcutInfo = (ShortcutInfo) info;
                ComponentName cn = shortcutInfo.getTargetComponent();
                if (cn == null) {
                    continue;
                }

                if (!cn.getPackageName().equals(packageName)) {
                    continue;
                }

                return shortcutInfo;
            }
            return null;
        }
    }

    /**
     * Unlike findShortcutByPackage, this collects every match and returns an empty list, not null,
     * when there are none. Shortcuts without a target component are skipped before the matcher
     * sees them.
     */
    public static ArrayList<ShortcutInfo> findShortcuts(final ItemInfoMatcher matcher) {
        synchronized (LauncherModel.sBgDataModel) {
            ArrayList<ShortcutInfo> shortcutInfos = new ArrayList<>();
            for (ItemInfo info : LauncherModel.sBgDataModel.itemsIdMap) {
                if (!(info instanceof ShortcutInfo)) {
                    continue;
                }

                ShortcutInfo shortcutInfo = (ShortcutInfo) info;
                ComponentName cn = shortcutInfo.getTargetComponent();
                if (cn == null) {
                    continue;
                }

                if (!matcher.matches(shortcutInfo, cn)) {
                    continue;
                }

                shortcutInfos.add(shortcutInfo);
            }
            return shortcutInfos;
        }
    }

    //
    // Shortcut Utils
    //

    public static ShortcutInfo createGuestShortcut(Context context, GuestAppInfo appInfo) {
        ApkInfo apkInfo = new ApkInfo(appInfo.packageName, appInfo.apkPath, appInfo.splitCodePaths);
        int clientApi = ClientCore.getInstance().getHostTargetSdkVersion();
        ApplicationInfo info = appInfo.getApplicationInfo(0);
        // The icon API level is the guest app's own targetSdkVersion, falling back to the host's
        // target SDK when no ApplicationInfo comes back.
        int iconApiLevel = info != null ? info.targetSdkVersion : clientApi;
        ShortcutInfo shortcut = new ShortcutInfo();

        LauncherIcons li = LauncherIcons.obtain(context);
        Drawable drawable = Drawable.createFromPath(appInfo.getIconFile().getAbsolutePath());
        // obtain and recycle are paired, so li is handed back right after the bitmap is applied
        // and must not be used afterward.
        li.createBadgedIconBitmap(drawable, Process.myUserHandle(), iconApiLevel).applyTo(shortcut);
        li.recycle();

        final String name = apkInfo.getName();
        shortcut.title = name;

        // The intent targets LoadingActivity under the alias from PackageAlias.encode, not under
        // the real package name.
        String target = PackageAlias.encode(apkInfo.pkgName);
        ComponentName targetComp = new ComponentName(target, LoadingActivity.class.getCanonicalName());
        Intent m_intent = new Intent(Intent.ACTION_MAIN);
        m_intent.setComponent(targetComp);
        shortcut.intent = m_intent;

        return shortcut;
    }

    public static ShortcutInfo createAppShortcut(Context context, AppInfo appInfo) {
        // Shortcut building is left entirely to HiddenAppInfo.makeShortcut.
        HiddenAppInfo info = new HiddenAppInfo(appInfo);
        return info.makeShortcut();
    }

    public static ShortcutInfo createApkShortcut(Context context, final ApkInfo info) {
        int clientApi = ClientCore.getInstance().getHostTargetSdkVersion();
        PackageInfo packageInfo = info.getPackageInfo();
        int iconApiLevel = -1;
        if (packageInfo != null) {
            iconApiLevel = packageInfo.applicationInfo.targetSdkVersion;
        }
        ShortcutInfo shortcut = new ShortcutInfo();

        LauncherIcons li = LauncherIcons.obtain(context);
        // The icon comes from the APK info itself, not from an icon file path as for guest apps.
        Drawable drawable = info.getIconDrawable(context);
        // the badge is always created with a fixed API level
        li.createBadgedIconBitmap(drawable, Process.myUserHandle(), 24).applyTo(shortcut);
        li.recycle();

        final String name = info.getName();
        shortcut.title = name;

        String target = PackageAlias.encode(info.pkgName);
        ComponentName targetComp = new ComponentName(target, LoadingActivity.class.getCanonicalName());
        Intent m_intent = new Intent(Intent.ACTION_MAIN);
        m_intent.setComponent(targetComp);
        shortcut.intent = m_intent;

        return shortcut;
    }

    public static ShortcutInfo createModuleShortcut(Context context, ModuleInfo info) {
        ModuleEntry module = info.getModule();
        ShortcutInfo shortcut = new ShortcutInfo();

        LauncherIcons li = LauncherIcons.obtain(context);
        Drawable original = module.getIcon();
        li.createBadgedIconBitmap(original, Process.myUserHandle(), 24).applyTo(shortcut);
        li.recycle();

        shortcut.title = module.getName();

        // The component pairs the module's encoded package with the module's class name, so the
        // intent identifies the module entry.
        ComponentName targetComp = new ComponentName(info.getEncodedPkg(), module.getClass().getCanonicalName());
        Intent m_intent = new Intent(Intent.ACTION_MAIN);
        m_intent.setComponent(targetComp);
        shortcut.intent = m_intent;

        // This must run after the intent is assigned, because putDataVersion writes into
        // shortcut.intent.
        putDataVersion(info, shortcut);

        return shortcut;
    }

    //
    // ShortcutInfo extra data
    //

    public static void putDataVersion(ModuleInfo info, ShortcutInfo shortcut) {
        shortcut.intent.putExtra(DATA_VERSION_EXTRA, info.getDataVersion());
    }

    public static int getDataVersion(ShortcutInfo info) {
        // Shortcuts built without putDataVersion read as version 0.
        return info.intent.getIntExtra(DATA_VERSION_EXTRA, 0);
    }

    public static void updateInstallProgress(ShortcutInfo si, int progress) {
        // Below 100, status bits 2 and 8 are set; at 100 or more, the status is left untouched
        // here. Example: progress 40 on status 0 gives status 10, then setInstallProgress(40).
        if (progress < 100) {
            si.status |= 2;
            si.status |= 8;
        }
        si.setInstallProgress(progress);
    }

}
