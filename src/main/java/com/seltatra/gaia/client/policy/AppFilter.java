/*
 * Holds fixed groups of package names and provider authorities and answers exact-string membership
 * queries against them through static methods. The static initializer fills every group once, when
 * the class loads, and no method here modifies them afterwards, so callers only read. Each group
 * is queried on its own, so a package placed in several groups answers true to each. For example,
 * com.huawei.hwid is in both the system and browser groups. One query also consults ClassTags, and
 * a separate map turns two game packages into tip keys.
 */
package com.seltatra.gaia.client.policy;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.GmsSupport;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Fixed lists of package names and provider authorities, queried by name.
 */

public class AppFilter {
    private static final String TAG = "b";

    /**
     * The constructor arguments are only initial capacities. Each set grows as needed, so it can
     * hold more entries than the number given here.
     */
    private static final HashSet<String> systemPackages = new HashSet<>(2);
    private static final HashSet<String> browserPackages = new HashSet<>(16);
    private static final HashSet<String> hiderPackages = new HashSet<>(8);
    private static final HashSet<String> launcherPackages = new HashSet<>(8);
    private static final HashSet<String> webviewPackages = new HashSet<>(8);
    private static final HashSet<String> googleServicePackages = new HashSet<>(2);
    private static final HashSet<String> providerAuthorities = new HashSet<>();
    private static final HashSet<String> tencentGamePackages = new HashSet<>();

    private static final HashMap<String, String> tipKeys = new HashMap<>();

    static {
        //系统应用
        systemPackages.add("com.huawei.hwid");
        systemPackages.add("com.huawei.appmarket");
        // The system group's contents also depend on what GmsSupport returns at class load. If
        // that call throws, class initialization fails with ExceptionInInitializerError.
        systemPackages.addAll(GmsSupport.getGmsPackages());

        browserPackages.add("com.google.android.youtube");
        browserPackages.add("com.facebook.orca");
        browserPackages.add("com.facebook.lite");
        browserPackages.add("com.facebook.mlite");
        browserPackages.add("com.facebook.katana");
        browserPackages.add("com.twitter.android");
        browserPackages.add("com.instagram.android");
        browserPackages.add("com.whatsapp");
        browserPackages.add("com.tencent.mobileqq");
        browserPackages.add("com.tencent.mobileqqi");
        browserPackages.add("com.tencent.minihd.qq");
        browserPackages.add("com.tencent.qqlite");
        browserPackages.add("com.tencent.mm");
        browserPackages.add("com.immomo.momo");
        browserPackages.add("com.huawei.hwid");

        //双开工具
        hiderPackages.add("com.lbe.parallel.intl");
        hiderPackages.add("com.parallel.space.lite");
        hiderPackages.add("com.lbe.parallel.intl.arm64");
        hiderPackages.add("com.parallel.space.lite.arm64");

        hiderPackages.add("com.app.hider.master.pro");
        hiderPackages.add("com.app.hider.helper.hider64helper");
        hiderPackages.add("com.app.hider.helper.hider32helper");
        hiderPackages.add("com.app.hider.master.pro");
        hiderPackages.add("com.app.hider.helper.hider64helper");
        hiderPackages.add("com.app.hider.helper.hider32helper");

        hiderPackages.add("com.app.calculator.vault.hider");
        hiderPackages.add("com.calculator.vault.hider.hider64helper");
        hiderPackages.add("com.calculator.vault.hider.hider32helper");

        hiderPackages.add("com.app.hider.master.vault.dialer");
        hiderPackages.add("com.app.hider.master.vault.dialer.helper64");
        hiderPackages.add("com.app.hider.master.vault.dialer.helper32");

        hiderPackages.add("com.app.hider.master.pro.cn");
        hiderPackages.add("com.app.hider.master.pro.cn.helper64");
        hiderPackages.add("com.app.hider.master.pro.cn.helper32");

        hiderPackages.add("com.app.hider.vault.cn");
        hiderPackages.add("com.app.hider.vault.cn.helper64");
        hiderPackages.add("com.app.hider.vault.cn.helper32");

        hiderPackages.add("com.app.hider.master.lite");
        hiderPackages.add("com.app.hider.master.lite.helper64");
        hiderPackages.add("com.app.hider.master.lite.helper32");

        hiderPackages.add("com.app.hider.master.dual.app");
        hiderPackages.add("com.app.hider.master.dual.app.helper64");
        hiderPackages.add("com.app.hider.master.dual.app.helper32");

        // Hide Photo Video
        hiderPackages.add("com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery");
        // hide Gallery
        hiderPackages.add("com.seltatra.hide.gallery");
        hiderPackages.add("com.seltatra.download.adblock.privacy.flash.player.incognito.private_browser.browser");

        launcherPackages.add("com.facebook.appmanager");
        launcherPackages.add("com.huawei.android.launcher.LauncherProvider");

        //WebView
        webviewPackages.add("com.android.providers.downloads");
        webviewPackages.add("com.google.android.webview");
        webviewPackages.add("com.android.webview");
        webviewPackages.add("android");
        webviewPackages.add("com.android.chrome");

        //Google Services
        googleServicePackages.add("com.google.android.gsf");
        googleServicePackages.add("com.google.android.gms");
        googleServicePackages.add("com.android.vending");

        providerAuthorities.add("com.instagram.contentprovider.FamilyAppsUserValuesProvider");
        providerAuthorities.add("com.huawei.android.launcher.settings");
        providerAuthorities.add("com.facebook.appmanager.attribution");
        providerAuthorities.add("com.facebook.appmanager.firstparty.settings");
        // Membership is an exact string match, so this entry matches only the whole string with
        // its semicolon. A lookup of com.android.badge by itself returns false.
        providerAuthorities.add("com.huawei.android.launcher.settings;com.android.badge");
        providerAuthorities.add("telephony");

        //Tencent
        tencentGamePackages.add("com.tencent.tmgp.cf");
        tencentGamePackages.add("com.tencent.tmgp.speedmobile");
        // The keys of this map are exactly the two Tencent game packages added above, so every
        // package for which isTencentGamePackage is true also has a tip key.
        tipKeys.put("com.tencent.tmgp.cf", "tips_warn_tencent_cf");
        tipKeys.put("com.tencent.tmgp.speedmobile", "tips_warn_tencent_speedmobile");
    }

    /**
     * Like the other queries, this is a case-sensitive exact match. A null or any name not added
     * above gives false, because HashSet.contains accepts null and reports it absent.
     */
    public static boolean isSystemPackage(String pkg) {
        return systemPackages.contains(pkg);
    }

    public static boolean isBrowserPackage(String pkg) {
        return browserPackages.contains(pkg);
    }

    public static boolean isHiderPackage(String pkg) {
        return hiderPackages.contains(pkg);
    }

    public static boolean isLauncherPackage(String pkg) {
        return launcherPackages.contains(pkg);
    }

    /**
     * Returns true if ClassTags marks the name or the name is in the WebView group. The tag check
     * runs first, and the set lookup happens only when that check is false.
     */
    public static boolean isProtectedPackage(String pkg) {
        return ClassTags.isTagged(pkg) || webviewPackages.contains(pkg);
    }

    public static boolean isGoogleServicePackage(String pkg) {
        return googleServicePackages.contains(pkg);
    }

    /**
     * Takes a full authority string rather than a package name. An authority containing several
     * names separated by semicolons matches only if that exact combined string was added.
     */
    public static boolean isProviderAuthority(String auth) {
        return providerAuthorities.contains(auth);
    }

    public static boolean isTencentGamePackage(String pkg) {
        return tencentGamePackages.contains(pkg);
    }

    /**
     * Returns the key mapped to the package. For example, com.tencent.tmgp.cf gives
     * tips_warn_tencent_cf. Packages without an entry, and null, give null, so callers must handle
     * a missing key.
     */
    public static String getTipKey(String pkg) {
        return tipKeys.get(pkg);
    }
}
