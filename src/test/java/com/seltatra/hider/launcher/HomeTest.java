package com.seltatra.hider.launcher;

import static com.seltatra.hider.AppStartTest.await;
import static com.seltatra.hider.AppStartTest.icons;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.launcher3.AppInfo;
import com.android.launcher3.DeleteDropTarget;
import com.android.launcher3.Launcher;
import com.android.launcher3.ShortcutInfo;
import com.seltatra.gaia.ClassTags;
import com.seltatra.hider.AppStartTest;
import com.seltatra.gaia.apps.GuestAppRegistry;
import com.seltatra.gaia.client.manager.ActivityManagerProxy;
import com.seltatra.gaia.remote.BadgerInfo;
import com.seltatra.gaia.server.am.GuestActivityManagerTest;
import com.seltatra.hider.launcher2.LauncherConnector;
import com.seltatra.hider.ui.LoadingActivity;
import com.seltatra.hider.util.PackageAlias;
import com.seltatra.hider.utils.preferences.SuccessAppOpenCountPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The home from the app's start: an app of the device hidden by a drop, opened, badged and removed. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String GUEST = "com.seltatra.testguest";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Launcher launcher;

    @Before
    public void startHome() throws Exception {
        // a 64-bit device, as Process.is64Bit() says: the guest installs beside the host, not in the helper
        ShadowBuild.setSupportedAbis(new String[]{"arm64-v8a"});
        // the guest app, installed on the device with its launcher activity
        File apk = tmp.newFile("guest.apk");
        Files.copy(getClass().getClassLoader().getResourceAsStream("guestapk/guest.apk"), apk.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        PackageInfo info = new PackageInfo();
        info.packageName = GUEST;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = GUEST;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.enabled = true;
        ComponentName main = new ComponentName(GUEST, GUEST + ".MainActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);
        // the guest process slots answer the supervisor as a started guest process does
        for (int vpid = 0; vpid < 3; vpid++) {
            Robolectric.buildContentProvider(GuestActivityManagerTest.SlotProvider.class).create(ClassTags.stubAuthority(vpid));
        }
        launcher = AppStartTest.startHome();
        assertTrue(await(() -> allAppsIcon() != null));
    }

    @After
    public void removeGuest() {
        GuestAppRegistry.getInstance().uninstall(GUEST);
    }

    private TextView allAppsIcon() {
        for (TextView icon : icons(launcher.getDragLayer())) {
            if (icon.getTag() instanceof AppInfo && GUEST.equals(((AppInfo) icon.getTag()).packageName)) {
                return icon;
            }
        }
        return null;
    }

    private TextView guestIcon() {
        for (TextView icon : icons(launcher.getWorkspace())) {
            if (PackageAlias.encode(GUEST).equals(((ShortcutInfo) icon.getTag()).getPackageNameInComponent())) {
                return icon;
            }
        }
        return null;
    }

    private Intent open(TextView icon) {
        icon.performClick();
        Intent open = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), open.getComponent().getClassName());
        Robolectric.buildActivity(LoadingActivity.class, open).create();
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static int openCount() {
        return SuccessAppOpenCountPreference.get(RuntimeEnvironment.getApplication()).get();
    }

    @Test
    public void droppedAppIsHiddenOpensInGaiaShowsItsBadgeAndIsRemovedOnYes() {
        // two opens that gaia refuses (the app is not hidden yet) do not count
        for (int i = 0; i < 2; i++) {
            Robolectric.buildActivity(LoadingActivity.class,
                    new Intent().putExtra(Intent.EXTRA_PACKAGE_NAME, PackageAlias.encode(GUEST))).create();
        }
        launcher.getHotseat().getAllAppsButton().performClick();
        assertTrue(allAppsIcon().performLongClick());
        launcher.getDragController().drop(launcher.getWorkspace());
        assertTrue(await(() -> guestIcon() != null && guestIcon().getText().equals(guestIcon().getContentDescription())));
        TextView icon = guestIcon();
        assertNotNull(GuestAppRegistry.getInstance().getGuestAppInfo(GUEST));
        // hidden: all apps no longer lists it
        assertTrue(await(() -> allAppsIcon() == null));

        // opened through LoadingActivity, it runs in a gaia stub; after two opens the home asks for a rating
        LauncherConnector.showRateUsDialogIfNeeded();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Intent stub = open(icon);
        assertTrue(stub.toString(), stub.getComponent().getClassName().startsWith(ClassTags.STUB_PREFIX + "Guest"));
        assertTrue(await(() -> openCount() == 1));
        LauncherConnector.showRateUsDialogIfNeeded();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        open(icon);
        assertTrue(await(() -> openCount() == 2));
        LauncherConnector.showRateUsDialogIfNeeded();
        AlertDialog rateUs = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rateUs.isShowing());
        // "Later": asked again at the next home start; "Rate now": no more
        rateUs.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        LauncherConnector.showRateUsDialogIfNeeded();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(rateUs, again);
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LauncherConnector.showRateUsDialogIfNeeded();
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());

        BadgerInfo badge = new BadgerInfo();
        badge.packageName = GUEST;
        badge.badgerCount = 3;
        ActivityManagerProxy.getInstance().setBadgerInfo(badge);
        assertTrue(await(() -> icon.getContentDescription().toString().contains("3")));

        // the host's "Remove" target heads the home: it asks, cancel keeps the app
        DeleteDropTarget remove = (DeleteDropTarget) ((ViewGroup) launcher.getDragLayer().getChildAt(0)).getChildAt(0);
        assertTrue(icon.performLongClick());
        launcher.getDragController().drop(remove);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, guestIcon().getVisibility());
        // so does Back
        assertTrue(guestIcon().performLongClick());
        launcher.getDragController().drop(remove);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, guestIcon().getVisibility());

        assertTrue(guestIcon().performLongClick());
        launcher.getDragController().drop(remove);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> guestIcon() == null && GuestAppRegistry.getInstance().getGuestAppInfo(GUEST) == null));
        assertTrue(await(() -> allAppsIcon() != null));
    }
}
