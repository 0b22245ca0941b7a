package com.seltatra.hider.launcher;

import static com.seltatra.hider.AppStartTest.await;
import static com.seltatra.hider.AppStartTest.icons;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.launcher3.AppInfo;
import com.android.launcher3.DeleteDropTarget;
import com.android.launcher3.Launcher;
import com.android.launcher3.R;
import com.android.launcher3.ShortcutInfo;
import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.apps.GuestAppRegistry;
import com.seltatra.gaia.client.manager.ActivityManagerProxy;
import com.seltatra.gaia.remote.BadgerInfo;
import com.seltatra.gaia.server.am.GuestActivityManagerTest;
import com.seltatra.hider.launcher2.LauncherConnector;
import com.seltatra.hider.ui.HowToHideActivity;
import com.seltatra.hider.ui.LoadingActivity;
import com.seltatra.hider.util.PackageAlias;
import com.seltatra.hider.vault.PinSetupActivity;
import com.seltatra.hider.vault.VaultLockActivity;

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
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // the vault stands before the home: its PIN is set up on the first start, entered while locked
        Intent vault = shadowOf(launcher).getNextStartedActivity();
        if (vault != null) {
            Class<? extends Activity> screen = PinSetupActivity.class.getName().equals(vault.getComponent().getClassName())
                    ? PinSetupActivity.class : VaultLockActivity.class;
            Activity pin = Robolectric.buildActivity(screen, vault).setup().get();
            ((EditText) pin.findViewById(R.id.et_pin)).setText("1234");
            pin.findViewById(R.id.btn_confirm).performClick();
        }
        assertTrue(await(() -> allAppsIcon() != null && icons(launcher.getWorkspace()).size() >= 6));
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

    private TextView hide() {
        launcher.getHotseat().getAllAppsButton().performClick();
        assertTrue(allAppsIcon().performLongClick());
        launcher.getDragController().drop(launcher.getWorkspace());
        assertTrue(await(() -> guestIcon() != null && guestIcon().getText().equals(guestIcon().getContentDescription())));
        return guestIcon();
    }

    @Test
    public void droppedAppIsHiddenAndItsIconOpensItInGaia() {
        TextView icon = hide();
        assertNotNull(GuestAppRegistry.getInstance().getGuestAppInfo(GUEST));
        // hidden already: all apps no longer drags it
        assertTrue(allAppsIcon().performLongClick());

        icon.performClick();
        Intent open = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), open.getComponent().getClassName());
        Robolectric.buildActivity(LoadingActivity.class, open).create();
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent stub = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(stub.toString(), stub.getComponent().getClassName().startsWith(ClassTags.STUB_PREFIX + "Guest"));
    }

    @Test
    public void badgeCountShowsOnTheHiddenAppsIcon() {
        TextView icon = hide();
        BadgerInfo badge = new BadgerInfo();
        badge.packageName = GUEST;
        badge.badgerCount = 3;
        ActivityManagerProxy.getInstance().setBadgerInfo(badge);
        assertTrue(await(() -> icon.getContentDescription().toString().contains("3")));
    }

    @Test
    public void removeAsksAndOnlyYesUninstalls() {
        TextView icon = hide();
        // the host's "Remove" target heads the home
        DeleteDropTarget remove = (DeleteDropTarget) ((ViewGroup) launcher.getDragLayer().getChildAt(0)).getChildAt(0);
        assertTrue(icon.performLongClick());
        launcher.getDragController().drop(remove);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, guestIcon().getVisibility());

        assertTrue(guestIcon().performLongClick());
        launcher.getDragController().drop(remove);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> guestIcon() == null && GuestAppRegistry.getInstance().getGuestAppInfo(GUEST) == null));
    }

    @Test
    public void optionsPopupHoldsTheSettings() {
        launcher.getWorkspace().getChildAt(0).performLongClick();
        boolean found = false;
        for (TextView item : icons(launcher.getDragLayer())) {
            found |= launcher.getString(R.string.module_name_setting).contentEquals(item.getText());
        }
        assertTrue(found);
    }

    @Test
    public void modulesStandWhereTheirStrategiesPutThemAndATapOpensTheModule() {
        TextView howToHide = null;
        for (TextView icon : icons(launcher.getWorkspace())) {
            ShortcutInfo item = (ShortcutInfo) icon.getTag();
            // rate us: LAST_NOT_FIRST, the others: FIRST
            assertEquals(item.getPackageNameInComponent(), item.getPackageNameInComponent().endsWith("rateus"), item.screenId != 0);
            if (item.getPackageNameInComponent().endsWith("howtohide")) {
                howToHide = icon;
            }
        }
        howToHide.performClick();
        Intent open = shadowOf(launcher).getNextStartedActivity();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, open).create().get();
        assertEquals(HowToHideActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateUsAppearsOnceTwoHiddenAppOpensWereCounted() {
        TextView icon = hide();
        for (int opens = 0; opens < 2; opens++) {
            LauncherConnector.showRateUsDialogIfNeeded();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            icon.performClick();
            Robolectric.buildActivity(LoadingActivity.class, shadowOf(launcher).getNextStartedActivity()).create();
        }
        LauncherConnector.showRateUsDialogIfNeeded();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
